/*
 * Holds one listing and turns a few raw values into display text: getLowestPrice styles price,
 * getSubwayInfo joins the subway fields, getDirect maps a direction code through DIRECT_MAP, and
 * getMaxThreeTags trims tags. Nested beans describe the rooms, roommates, offers and the owning
 * apartment. The static DIRECT_MAP is filled once when the class loads, before any instance can
 * call getDirect. Most fields are a plain getter and setter pair with no checks, so values come
 * back exactly as set.
 */
package com.sohu.pumpkin.model;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.sohu.pumpkin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Filename RentUnit
 * @Description 房源
 */

public class RentUnit {

    /**
     * rentalType is not checked against these two codes; isShared tests for SHARED only.
     */
    public static final String RENTAL_TYPE_WHOLE = "WHOLE";
    public static final String RENTAL_TYPE_SHARED = "SHARED";

    /**
     * These codes are the only keys put into DIRECT_MAP, so getDirect finds a label only for these
     * exact uppercase strings.
     */
    public static final String DIRECT_EAST = "EAST";
    public static final String DIRECT_SOUTH = "SOUTH";
    public static final String DIRECT_WEST = "WEST";
    public static final String DIRECT_NORTH = "NORTH";
    public static final String DIRECT_NORTHEAST = "NORTHEAST";
    public static final String DIRECT_NORTHWEST = "NORTHWEST";
    public static final String DIRECT_SOUTHEAST = "SOUTHEAST";
    public static final String DIRECT_SOUTHWEST = "SOUTHWEST";
    public static final String DIRECT_NORTHSOUTH = "NORTHSOUTH";
    public static final String DIRECT_WESTEAST = "WESTEAST";
    /**
     * Maps the direction codes above to their Chinese labels for getDirect. The field is public,
     * static and not final, so any code can replace or modify it for every instance at once.
     */
    public static ArrayMap<String, String> DIRECT_MAP = new ArrayMap<>();

    //静态块，初始化朝向映射为MAP
    static {
        // Runs once when the class is first initialized, so DIRECT_MAP already holds all ten
        // labels before any RentUnit exists.
        DIRECT_MAP.put(DIRECT_EAST, "东");
        DIRECT_MAP.put(DIRECT_SOUTH, "南");
        DIRECT_MAP.put(DIRECT_WEST, "西");
        DIRECT_MAP.put(DIRECT_NORTH, "北");
        DIRECT_MAP.put(DIRECT_NORTHEAST, "东北");
        DIRECT_MAP.put(DIRECT_NORTHWEST, "西北");
        DIRECT_MAP.put(DIRECT_SOUTHEAST, "东南");
        DIRECT_MAP.put(DIRECT_SOUTHWEST, "西南");
        // The label order does not follow the code name: WESTEAST maps to 东西, not 西东.
        DIRECT_MAP.put(DIRECT_NORTHSOUTH, "南北");
        DIRECT_MAP.put(DIRECT_WESTEAST, "东西");
    }

    /**
     * Only this field feeds getLowestPrice; the other price and deposit fields are not read there.
     */
    private int price;//最低价
    /**
     * The period prices and deposits are stored apart from price and from each other; nothing here
     * derives one from another, for example priceYear from priceMonth.
     */
    private int priceMonth;//月租
    private int priceSeason;//季租
    private int priceHalfYear;//半年租
    private int priceYear;//年租金
    private int depositMonth;//月租押金
    private int depositSeason;//季租押金
    private int depositHalfYear;//半年租押金
    private int depositYear;//年租押金
    private String shareUrl;
    /**
     * Read through isCollected and written through setCollected; the field itself keeps the is
     * prefix.
     */
    private boolean isCollected;
    private String rentUnitId;
    /**
     * Stored apart from the bedrooms list; nothing here keeps the count equal to that list's size.
     */
    private int bedroomCount;
    /**
     * WHOLE 整租, SHARED 合租
     */
    private String rentalType;
    private String image;
    private String propertyType;
    private String districtName;
    private String subwayLine;
    private String subwayStation;
    /**
     * getSubwayInfo appends "m" to this number, so it reads as metres there.
     */
    private int subwayDistance;
    private int livingRoomCount;
    private float area;
    private int floor;
    private int totalFloor;
    private String direct;
    /**
     * getTags returns this very list and setTags stores the caller's list itself, so edits on
     * either side show through getTags and getMaxThreeTags.
     */
    private List<String> tags;
    private String houseTypeImg;
    /**
     * Like the other list fields these come back as stored; only getMaxThreeTags replaces null
     * with an empty list, so callers of the other getters check for null.
     */
    private List<BedroomsBean> bedrooms;
    private List<LivingRoomsBean> livingRooms;
    private List<BathroomsBean> bathrooms;
    private List<KitchensBean> kitchens;
    private List<RoomMatesBean> roomMates;
    private ApartmentBean apartment;
    /**
     * A float keeps about seven significant digits: near 116 the step between floats is about
     * 7.6e-6, so 116.397128 survives only to about five decimals.
     */
    private float lon;
    private float lat;
    private String constructType;
    /**
     * openYear and greenRate are the only boxed numbers here; every int field reads 0 when unset,
     * so for those 0 cannot be told apart from missing.
     */
    private Integer openYear;
    private Integer greenRate;
    private String superName;
    private String superTel;
    private String superHeadImg;
    private String intro;
    private String blockName;
    /**
     * CENTRALIZED for a unit in an apartment shop: its title starts with shopName, and its showing
     * name ends with this name.
     */
    private String aptType;
    private String name;
    private String shopName;
    private String apartmentName;
    private int onsaleCount;
    private List<String> publicFurniture;
    private List<String> apartmentImages;
    private List<OthersRoomsBean> othersRooms;
    private List<ActivityBean> activityList;

    /**
     * Exact, case-sensitive match; a null or any other aptType gives false.
     */
    public boolean isCentralized() {
        return "CENTRALIZED".equals(aptType);
    }

    public String getAptType() {
        return aptType;
    }

    public String getName() {
        return name;
    }

    public String getShopName() {
        return shopName;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public int getOnsaleCount() {
        return onsaleCount;
    }

    public List<String> getPublicFurniture() {
        return publicFurniture;
    }

    public List<String> getApartmentImages() {
        return apartmentImages;
    }

    public List<OthersRoomsBean> getOthersRooms() {
        return othersRooms;
    }

    public List<ActivityBean> getActivityList() {
        return activityList;
    }


    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getRentUnitId() {
        return rentUnitId;
    }

    public void setRentUnitId(String rentUnitId) {
        this.rentUnitId = rentUnitId;
    }

    /**
     * @return 起租最低价格的显示文本[¥1400/月]
     */
    public SpannableString getLowestPrice() {
        // The span offsets assume exactly one leading symbol and the two-character suffix "/月";
        // changing either text shifts the ranges. For price 1400 the text is "¥1400/月" (length 7):
        // index 0 is the symbol, 1 to 5 the digits, 5 to 7 the unit. A negative price puts the
        // minus sign inside the digit span.
        String priceStr = "¥" + price + "/月";
        // price is an int, so it prints with no grouping or decimals: 12000 gives "¥12000/月", and
        // the digit span then covers indexes 1 to 6. A new SpannableString is built on each call,
        // so styling the result further does not reach other callers.
        SpannableString spanPriceStr = new SpannableString(priceStr);
        // true makes the size count in dp rather than pixels, so it scales with screen density.
        AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(11, true);
        // The three size spans cover [0,1), [1,length-2) and [length-2,length) with no gap or
        // overlap; the two color spans cover [0,length-2) and the rest.
        spanPriceStr.setSpan(unitSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置符号为11号字体
        AbsoluteSizeSpan priceSpan = new AbsoluteSizeSpan(15, true);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at a span's start takes its style and text
        // inserted at its end does not.
        spanPriceStr.setSpan(priceSpan, 1, spanPriceStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置数字为15号字体
        AbsoluteSizeSpan period = new AbsoluteSizeSpan(11, true);
        spanPriceStr.setSpan(period, spanPriceStr.length() - 2, spanPriceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置单位字体
        // Both colors are parsed from their hex strings on every call.
        ForegroundColorSpan priceColor = new ForegroundColorSpan(Color.parseColor("#F38D39"));
        // The accent color covers the symbol as well as the digits, from index 0 up to the unit.
        spanPriceStr.setSpan(priceColor, 0, spanPriceStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置数字的文本颜色
        ForegroundColorSpan periodColor = new ForegroundColorSpan(Color.parseColor("#3F3F3F"));
        spanPriceStr.setSpan(periodColor, spanPriceStr.length() - 2, spanPriceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置单位的文本颜色
        return spanPriceStr;
    }

    /**
     * Returns an empty string, never null, when line or station is missing. The distance is not
     * checked, so 0 still yields a "0m" ending. Example: line "2号线", station "A站", distance 300
     * gives "距离2号线A站300m".
     */
    public String getSubwayInfo() {
        if (!hasSubwayInfo()) {
            return "";
        }
        return "距离" + subwayLine + subwayStation + subwayDistance + "m";
    }

    public boolean hasSubwayInfo() {
        // TextUtils.isEmpty treats null and "" alike; both line and station must be non-empty.
        return !TextUtils.isEmpty(subwayLine) && !TextUtils.isEmpty(subwayStation);
    }

    /**
     * The only input of getLowestPrice, so setting it changes that display text on the next call.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Returns the raw number; getLowestPrice is the styled form of the same value.
     */
    public int getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPriceMonth() {
        return priceMonth;
    }

    public void setPriceMonth(int priceMonth) {
        this.priceMonth = priceMonth;
    }

    public int getDepositMonth() {
        return depositMonth;
    }

    public void setDepositMonth(int depositMonth) {
        this.depositMonth = depositMonth;
    }

    public int getPriceSeason() {
        return priceSeason;
    }

    public void setPriceSeason(int priceSeason) {
        this.priceSeason = priceSeason;
    }

    public int getDepositSeason() {
        return depositSeason;
    }

    public void setDepositSeason(int depositSeason) {
        this.depositSeason = depositSeason;
    }

    public int getPriceHalfYear() {
        return priceHalfYear;
    }

    public void setPriceHalfYear(int priceHalfYear) {
        this.priceHalfYear = priceHalfYear;
    }

    public int getDepositHalfYear() {
        return depositHalfYear;
    }

    public void setDepositHalfYear(int depositHalfYear) {
        this.depositHalfYear = depositHalfYear;
    }

    public int getPriceYear() {
        return priceYear;
    }

    public void setPriceYear(int priceYear) {
        this.priceYear = priceYear;
    }

    public int getDepositYear() {
        return depositYear;
    }

    public void setDepositYear(int depositYear) {
        this.depositYear = depositYear;
    }

    /**
     * Returns the stored code, SHARED or WHOLE; RentUnitFormatter turns it into its label.
     */
    public String getRentalType() {
        return rentalType;
    }

    /**
     * Exact, case-sensitive match: "shared" in lower case, WHOLE or null all return false.
     */
    public boolean isShared() {
        return RENTAL_TYPE_SHARED.equals(rentalType);
    }

    public void setRentalType(String rentalType) {
        this.rentalType = rentalType;
    }

    public int getBedroomCount() {
        return bedroomCount;
    }

    public void setBedroomCount(int bedroomCount) {
        this.bedroomCount = bedroomCount;
    }

    public int getLivingRoomCount() {
        return livingRoomCount;
    }

    public void setLivingRoomCount(int livingRoomCount) {
        this.livingRoomCount = livingRoomCount;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getSubwayLine() {
        return subwayLine;
    }

    public void setSubwayLine(String subwayLine) {
        this.subwayLine = subwayLine;
    }

    public String getSubwayStation() {
        return subwayStation;
    }

    public void setSubwayStation(String subwayStation) {
        this.subwayStation = subwayStation;
    }

    public int getSubwayDistance() {
        return subwayDistance;
    }

    public void setSubwayDistance(int subwayDistance) {
        this.subwayDistance = subwayDistance;
    }

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getTotalFloor() {
        return totalFloor;
    }

    /**
     * floor and totalFloor are set independently; nothing here checks that floor is at most
     * totalFloor.
     */
    public void setTotalFloor(int totalFloor) {
        this.totalFloor = totalFloor;
    }

    /**
     * Returns the label from DIRECT_MAP, not the raw code given to setDirect; a code outside the
     * map has no label there.
     */
    public String getDirect() {
        // ArrayMap.get returns null for a key it does not hold, including a null direct, so
        // callers check the label before showing it. Example: setDirect("WESTEAST") and then
        // getDirect() gives 东西.
        return DIRECT_MAP.get(direct);
    }

    public void setDirect(String direct) {
        // Stores the raw code; no getter returns it unchanged, since getDirect translates it.
        this.direct = direct;
    }

    public String getHouseTypeImg() {
        return houseTypeImg;
    }

    public void setHouseTypeImg(String houseTypeImg) {
        this.houseTypeImg = houseTypeImg;
    }

    public ApartmentBean getApartment() {
        return apartment;
    }

    public void setApartment(ApartmentBean apartment) {
        this.apartment = apartment;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Always returns a new list, never null: empty when tags is null, otherwise at most the first
     * three tags in their original order. Changing the result does not affect tags.
     */
    public List<String> getMaxThreeTags() {
        List<String> ret = new ArrayList<>();
        if (tags != null) {
            // Example: [a, b, c, d, e] takes indexes 0, 1 and 2 and returns [a, b, c], while [a,
            // b] is copied whole.
            if (tags.size() <= 3) {
                ret.addAll(tags);
            } else {
                for (int i = 0; i < 3; i++) {
                    ret.add(tags.get(i));
                }
            }
        }
        return ret;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<BedroomsBean> getBedrooms() {
        return bedrooms;
    }

    public void setBedrooms(List<BedroomsBean> bedrooms) {
        this.bedrooms = bedrooms;
    }

    public List<LivingRoomsBean> getLivingRooms() {
        return livingRooms;
    }

    public void setLivingRooms(List<LivingRoomsBean> livingRooms) {
        this.livingRooms = livingRooms;
    }

    public List<BathroomsBean> getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(List<BathroomsBean> bathrooms) {
        this.bathrooms = bathrooms;
    }

    public List<KitchensBean> getKitchens() {
        return kitchens;
    }

    public void setKitchens(List<KitchensBean> kitchens) {
        this.kitchens = kitchens;
    }

    public List<RoomMatesBean> getRoomMates() {
        return roomMates;
    }

    public void setRoomMates(List<RoomMatesBean> roomMates) {
        this.roomMates = roomMates;
    }

    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public String getConstructType() {
        return constructType;
    }

    public void setConstructType(String constructType) {
        this.constructType = constructType;
    }

    /**
     * Integer, not int, so null means the value is absent; callers must check before unboxing.
     */
    public Integer getGreenRate() {
        return greenRate;
    }

    public void setGreenRate(Integer greenRate) {
        this.greenRate = greenRate;
    }

    public Integer getOpenYear() {
        return openYear;
    }

    /**
     * Both overloads store the same field. The int form autoboxes, so only this Integer form can
     * set it back to null.
     */
    public void setOpenYear(Integer openYear) {
        this.openYear = openYear;
    }

    public void setOpenYear(int openYear) {
        this.openYear = openYear;
    }

    public String getSuperName() {
        return superName;
    }

    public void setSuperName(String superName) {
        this.superName = superName;
    }

    public String getSuperTel() {
        return superTel;
    }

    public void setSuperTel(String superTel) {
        this.superTel = superTel;
    }

    public String getSuperHeadImg() {
        return superHeadImg;
    }

    public void setSuperHeadImg(String superHeadImg) {
        this.superHeadImg = superHeadImg;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * Changes only this object; nothing here passes the change on.
     */
    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Bedroom number and occupant gender for a shared rental; the gender selects the avatar shown.
     */
    public static class RoomMatesBean {
        /**
         * Nothing checks the range; getRoomNoStr formats whatever is stored, so 0 gives "00卧室" and
         * -1 gives "-1卧室".
         */
        private int roomNumber;
        private String gender;

        public int getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(int roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getResId() {
            // Matching is exact and case-sensitive; any other gender, including null, gets the
            // not-checked-in avatar.
            if ("MALE".equals(gender)) {
                return R.drawable.avatar_male;
            }
            if ("FEMALE".equals(gender)) {
                return R.drawable.avatar_female;
            }
            return R.drawable.avatar_no_checkin;
        }

        public String getRoomNoStr() {
            // Pads to at least two digits: room 1 gives "01卧室", 12 gives "12卧室", and 100 or more
            // is not truncated. Locale.CHINA keeps the output independent of the device locale.
            return String.format(Locale.CHINA, "%02d卧室", roomNumber);
        }
    }

    /**
     * Kitchens, bathrooms, living rooms and bedrooms share one shape: a room number plus image and
     * furniture lists, either of which may be null.
     */
    public static class KitchensBean {
        /**
         * The number is set apart from the bean's position in its list; nothing here keeps the two
         * in step.
         */
        private int number;
        private List<String> images;
        private List<String> furniture;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getFurniture() {
            return furniture;
        }

        public void setFurniture(List<String> furniture) {
            this.furniture = furniture;
        }
    }

    /**
     * Same fields and accessors as KitchensBean, but the four room classes are separate types, so
     * a list of one cannot be passed where another is expected.
     */
    public static class BathroomsBean {
        private int number;
        private List<String> images;
        private List<String> furniture;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getFurniture() {
            return furniture;
        }

        public void setFurniture(List<String> furniture) {
            this.furniture = furniture;
        }
    }

    public static class LivingRoomsBean {
        private int number;
        private List<String> images;
        private List<String> furniture;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getFurniture() {
            return furniture;
        }

        public void setFurniture(List<String> furniture) {
            this.furniture = furniture;
        }
    }

    public static class BedroomsBean {
        private int number;
        private List<String> images;
        private List<String> furniture;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getFurniture() {
            return furniture;
        }

        public void setFurniture(List<String> furniture) {
            this.furniture = furniture;
        }
    }

    /**
     * Holds only images, without the number or furniture the other room beans carry, and has no
     * setter, so its list is set only when the object is filled from outside.
     */
    public static class OthersRoomsBean {
        private List<String> images;

        public List<String> getImages() {
            return images;
        }
    }

    /**
     * An offer shown on the detail page; a tap opens url.
     */
    public static class ActivityBean {
        /**
         * No setters: name, tag and url are only read here, so they come filled from outside.
         */
        private String name;
        private String tag;
        private String url;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Apartment summary attached to a listing; RentUnit.getApartment may return null when none was
     * set.
     */
    public static class ApartmentBean {
        private String id;
        private String name;
        private String image;
        private String intro;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
