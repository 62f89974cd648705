/*
 * Holds a list of top-search entries. Each FiledBean pairs display text with a type code and a
 * field value, and getSelectParam turns one entry into a RentUnitRequestParam created with
 * FROM_SEARCH. It puts the value into the one setter that matches the type. The no-argument
 * constructor reads the current city id from CityCache, while the three-argument constructor
 * leaves cityId null.
 */
package com.sohu.pumpkin.model;

import com.sohu.pumpkin.annotation.BindingField;
import com.sohu.pumpkin.cache.CityCache;

import java.io.Serializable;
import java.util.ArrayList;

public class TopSearch {

    private ArrayList<FiledBean> topSearches;

    public ArrayList<FiledBean> getTopSearches() {
        return topSearches;
    }

    public void setTopSearches(ArrayList<FiledBean> topSearches) {
        this.topSearches = topSearches;
    }

    public static class FiledBean implements Serializable {
        /**
         * getSelectParam compares these codes against type using exact, case-sensitive string
         * matching.
         */
        public static final String TYPE_BLOCK = "BLOCK";
        public static final String TYPE_CIRCLE = "CIRCLE";
        public static final String TYPE_DISTRICT = "DISTRICT";
        public static final String TYPE_KEYWORD = "KEYWORD";
        public static final String TYPE_STATION = "STATION";
        public static final String TYPE_SUBWAY = "SUBWAY";
        public static final String TYPE_APARTMENT = "APARTMENT";

        private static final long serialVersionUID = 1L;
        private String text;
        private String type;
        @BindingField(autoNotify = false)
        private String field;
        private String fieldValue;

        @BindingField(bindable = false)
        private String cityId;

        /**
         * CityCache must already hold a city, because a null from getCity() makes this throw
         * NullPointerException.
         */
        public FiledBean() {
            cityId = CityCache.getInstance().getCity().getCityId();
        }

        /**
         * Unlike the no-argument constructor, this one does not set cityId, so it stays null.
         */
        public FiledBean(String text, String type, String fieldValue) {
            this.text = text;
            this.type = type;
            this.fieldValue = fieldValue;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        /**
         * A switch on a null type throws NullPointerException. An unrecognised type returns a
         * param with no id or keyword set. For example, type "SUBWAY" with fieldValue "5" sets
         * only subwayId to "5".
         */
        public RentUnitRequestParam getSelectParam() {
            RentUnitRequestParam param = new RentUnitRequestParam(RentUnitRequestParam.FROM_SEARCH);
            switch (getType()) {
                case TYPE_BLOCK:
                    param.setBlockId(getFieldValue());
                    break;
                case TYPE_CIRCLE:
                    param.setCircleId(getFieldValue());
                    break;
                case TYPE_DISTRICT:
                    param.setDistrictId(getFieldValue());
                    break;
                case TYPE_STATION:
                    param.setStationId(getFieldValue());
                    break;
                case TYPE_SUBWAY:
                    param.setSubwayId(getFieldValue());
                    break;
                case TYPE_APARTMENT:
                    param.setApartmentId(getFieldValue());
                    break;
                case TYPE_KEYWORD:
                    param.setKeyword(getFieldValue());
                    break;
            }
            return param;
        }
    }




}
