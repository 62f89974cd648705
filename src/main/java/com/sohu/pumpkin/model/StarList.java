/*
 * Gson fills this page of starred rent units from the server's JSON. Every display text (price,
 * price type, direction, subway, rental type) arrives ready to show, so the list binds the strings
 * as they are. total is sent apart from the list, so it need not equal the size of rentUnits. A
 * field missing from the JSON keeps Java's default: null for the strings and the list, 0 for area
 * and bedroomCount, and false for unrentable.
 */
package com.sohu.pumpkin.model;

import java.util.List;

/**
 * A page of the user's starred rent units, with display texts made by the server.
 */
public class StarList {

    private int total;
    private List<RentUnitsBean> rentUnits;

    public int getTotal() {
        return total;
    }

    public List<RentUnitsBean> getRentUnits() {
        return rentUnits;
    }

    public static class RentUnitsBean {

        private String rentUnitId;
        private String image;
        private String blockName;
        private String price;
        private String priceType;
        private String direct;
        private String subwayInfo;
        private String rentalType;
        private double area;
        private int bedroomCount;
        /**
         * True once the unit is no longer for rent; the list greys such rows out.
         */
        private boolean unrentable;

        public String getRentUnitId() {
            return rentUnitId;
        }

        public String getImage() {
            return image;
        }

        public String getBlockName() {
            return blockName;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getDirect() {
            return direct;
        }

        public String getSubwayInfo() {
            return subwayInfo;
        }

        public String getRentalType() {
            return rentalType;
        }

        public double getArea() {
            return area;
        }

        public int getBedroomCount() {
            return bedroomCount;
        }

        public boolean isUnrentable() {
            return unrentable;
        }
    }
}
