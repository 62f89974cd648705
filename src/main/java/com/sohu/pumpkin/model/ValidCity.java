/*
 * Holds the list of valid cities, each City having an id, a name and a code. City equality and
 * hashing use only cityCode, so two cities with the same code but different ids or names are equal
 * in sets and in lookups such as contains. The one-argument constructor builds such a value from a
 * code alone.
 */
package com.sohu.pumpkin.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 城市实体
 *
 */
public class ValidCity implements Serializable {

    static final long serialVersionUID = 257;

    private ArrayList<City> validCities;

    /**
     * 城市实体
     */
    public static class City implements Serializable {

        static final long serialVersionUID = 257;

        private String cityId;
        private String name;
        private String cityCode;

        public City() {
        }

        public City(String cityId, String name, String cityCode) {
            this.cityId = cityId;
            this.name = name;
            this.cityCode = cityCode;
        }

        public City(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            City city = (City) o;

            // Two null codes count as equal; otherwise the codes are compared with String.equals.
            return cityCode != null ? cityCode.equals(city.cityCode) : city.cityCode == null;

        }

        @Override
        public int hashCode() {
            // Returns 0 for a null code, which keeps hashCode consistent with equals.
            return cityCode != null ? cityCode.hashCode() : 0;
        }
    }

    public ArrayList<City> getValidCities() {
        return validCities;
    }

    public void setValidCities(ArrayList<City> validCities) {
        this.validCities = validCities;
    }
}
