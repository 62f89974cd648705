/*
 * Holds a two-level tree per tab, subways and their stations, and is Serializable with fixed
 * version numbers so the filter data can be stored and read back. Both lists start empty and have
 * getters but no setters, so they are filled by adding to the live list a getter returns.
 */
package com.sohu.pumpkin.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the location filter: for 区域 the "subways" are the districts and their "stations"
 * the business circles; for 地铁 the lines and their stations.
 */
public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * A Location built with its constructor returns an empty list here, not null.
     */
    private List<Subway> subways = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Subway> getSubways() {
        return subways;
    }

    public static class Subway implements Serializable {

        /**
         * Each nested class has its own serialVersionUID; changing one makes copies of that class
         * stored before unreadable.
         */
        private static final long serialVersionUID = 1L;

        private String subwayId;
        private String subwayName;
        private List<Station> stations = new ArrayList<>();

        public String getSubwayId() {
            return subwayId;
        }

        public void setSubwayId(String subwayId) {
            this.subwayId = subwayId;
        }

        public String getSubwayName() {
            return subwayName;
        }

        public void setSubwayName(String subwayName) {
            this.subwayName = subwayName;
        }

        public List<Station> getStations() {
            return stations;
        }

        public static class Station implements Serializable {

            private static final long serialVersionUID = 1L;

            private String stationId;
            private String stationName;

            public String getStationId() {
                return stationId;
            }

            public void setStationId(String stationId) {
                this.stationId = stationId;
            }

            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }
        }
    }
}
