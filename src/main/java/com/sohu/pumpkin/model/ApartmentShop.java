/*
 * A read-only shop record: only the house type has a setter, so values arrive through
 * reflection-based parsing such as Gson, whose annotation sits on nameX. The shop holds its house
 * types in centralHouses, and each house type carries its own id, price text and counts.
 */
package com.sohu.pumpkin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An apartment shop (集中式公寓门店) with its house types.
 */
public class ApartmentShop {

    private String id;
    private String name;
    private String headImage;
    private String address;
    private String blockName;
    private String shareUrl;
    private String apartmentName;
    private String apartmentIntro;
    /**
     * The shop's lowest price is an int, while each house type keeps lowestPrice as a String, so
     * comparing the two needs a conversion.
     */
    private int minPrice;
    private int houseCount;
    private int totalOnsaleCount;
    private int totalFloor;
    /**
     * Coordinates are doubles here, unlike the float lat and lon of RentUnit.
     */
    private double lat;
    private double lon;
    /**
     * The list getters return the stored lists themselves; a key absent from the parsed data
     * leaves the field null, so callers check before iterating.
     */
    private List<String> images;
    private List<CentralHousesBean> centralHouses;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getAddress() {
        return address;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public String getApartmentIntro() {
        return apartmentIntro;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public int getTotalOnsaleCount() {
        return totalOnsaleCount;
    }

    public int getTotalFloor() {
        return totalFloor;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public List<String> getImages() {
        return images;
    }

    public List<CentralHousesBean> getCentralHouses() {
        return centralHouses;
    }

    /**
     * One house type of the shop; id is its rent unit.
     */
    public static class CentralHousesBean {

        private String id;
        /**
         * The JSON key stays "name" whatever this field is called; dropping the annotation would
         * make the parser look for "nameX" instead.
         */
        @SerializedName("name")
        private String nameX;
        private int bedroomCount;
        private int livingRoomCount;
        private int bathroomCount;
        private int floor;
        private int totalFloor;
        private String direct;
        private String lowestPrice;
        private int onsaleCount;
        private float area;
        private String headImage;

        public String getId() {
            return id;
        }

        public String getNameX() {
            return nameX;
        }

        public int getBedroomCount() {
            return bedroomCount;
        }

        public int getLivingRoomCount() {
            return livingRoomCount;
        }

        public int getBathroomCount() {
            return bathroomCount;
        }

        public int getFloor() {
            return floor;
        }

        public int getTotalFloor() {
            return totalFloor;
        }

        /**
         * The only setter in the file, so totalFloor is the one house-type value code can
         * overwrite after parsing.
         */
        public void setTotalFloor(int totalFloor) {
            this.totalFloor = totalFloor;
        }

        public String getDirect() {
            return direct;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public int getOnsaleCount() {
            return onsaleCount;
        }

        public float getArea() {
            return area;
        }

        public String getHeadImage() {
            return headImage;
        }
    }
}
