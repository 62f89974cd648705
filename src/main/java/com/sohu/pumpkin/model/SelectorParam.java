/*
 * Carries the filter state for a rental search: which entry point produced it, the paging offset,
 * location ids, keyword, price and several multi-value filters. The accessors store and return
 * values without checks or copies, so null or an empty list stands for a filter that was not
 * chosen. hasParam reads these fields to tell whether any real filter is set, leaving out the
 * city, the source and the paging values. The class is Serializable, so an instance can be written
 * out and restored as a whole.
 */
package com.sohu.pumpkin.model;

import android.text.TextUtils;

import com.sohu.pumpkin.annotation.FromType;

import java.io.Serializable;
import java.util.List;

/**
 * @Filename SelectorParam
 * @Description 搜索实体，注意一定加序列化
 */
public class SelectorParam implements Serializable {

    /**
     * Source codes stored in from; the values run from 0 to 7, and 5 is not defined among them.
     */
    public static final int FROM_JUST_INIT = 0;//刚刚初始化
    public static final int FROM_SELECTOR_LOCATION = 1;//区域筛选
    public static final int FROM_SELECTOR_RENTAL = 2;//租金
    public static final int FROM_SELECTOR_HOUSE_TYPE = 3;//户型
    public static final int FROM_SELECTOR_MORE = 4;//更多
    public static final int FROM_SELECTOR_URI = 6;//uri跳转
    public static final int FROM_SEARCH = 7;//从全局搜索

    /**
     * Changing this number makes instances serialized under the old value fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 0x10002L;
    @FromType
    private int from = FROM_JUST_INIT;
    /**
     * Fixed at 20 for every instance: it is final, initialised inline, and has neither a getter
     * nor a setter here.
     */
    private final int limit = 20;
    /**
     * Defaults to 0; no range is enforced, so a negative value is stored as given.
     */
    private int offset;

    private String cityId;
    private String districtId;
    private String circleId;
    private String subwayId;
    private String stationId;
    private String blockId;
    private String apartmentId;
    /**
     * Serializing this object only succeeds if the NearByInfo and RangeParam instances held here
     * are serializable too.
     */
    private NearByInfo nearByInfo;
    private RangeParam priceInfo;
    private String keyword;

    /**
     * The lists are kept as passed in, so later edits to a caller's list show up here; they must
     * also be serializable lists for the whole object to serialize.
     */
    private List<String> sharedRooms;
    private List<String> wholeRooms;
    private List<String> directs;
    private List<String> tags;
    private List<RangeParam> areaInfo;
    private List<RangeParam> floorInfo;

    public SelectorParam() {
    }

    public SelectorParam(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(String apartmentId) {
        this.apartmentId = apartmentId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getSubwayId() {
        return subwayId;
    }

    public void setSubwayId(String subwayId) {
        this.subwayId = subwayId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public NearByInfo getNearByInfo() {
        return nearByInfo;
    }

    public void setNearByInfo(NearByInfo nearByInfo) {
        this.nearByInfo = nearByInfo;
    }

    public RangeParam getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(RangeParam priceInfo) {
        this.priceInfo = priceInfo;
    }

    public List<String> getSharedRooms() {
        return sharedRooms;
    }

    public void setSharedRooms(List<String> sharedRooms) {
        this.sharedRooms = sharedRooms;
    }

    public List<String> getWholeRooms() {
        return wholeRooms;
    }

    public void setWholeRooms(List<String> wholeRooms) {
        this.wholeRooms = wholeRooms;
    }

    public List<String> getDirects() {
        return directs;
    }

    public void setDirects(List<String> directs) {
        this.directs = directs;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<RangeParam> getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(List<RangeParam> areaInfo) {
        this.areaInfo = areaInfo;
    }

    public List<RangeParam> getFloorInfo() {
        return floorInfo;
    }

    public void setFloorInfo(List<RangeParam> floorInfo) {
        this.floorInfo = floorInfo;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Starts false and lets each check only flip result to true, never back, so every check runs
     * and their order does not matter. Strings count when non-null and non-empty, nearByInfo and
     * priceInfo when non-null, and lists when they hold at least one element. cityId, from and
     * offset are not checked, so a param with only cityId "1" and offset 40 returns false.
     */
    public boolean hasParam() {
        boolean result = false;
        result = !TextUtils.isEmpty(blockId) ? true : result;
        result = !TextUtils.isEmpty(apartmentId) ? true : result;
        result = !TextUtils.isEmpty(keyword) ? true : result;
        result = !TextUtils.isEmpty(districtId) ? true : result;
        result = !TextUtils.isEmpty(circleId) ? true : result;
        result = !TextUtils.isEmpty(subwayId) ? true : result;
        result = !TextUtils.isEmpty(stationId) ? true : result;
        result = nearByInfo != null ? true : result;
        result = priceInfo != null ? true : result;
        // An empty list counts as unset: sharedRooms = [] leaves result unchanged, while a list
        // with one entry sets it to true.
        result = (sharedRooms != null && sharedRooms.size() > 0) ? true : result;
        result = (wholeRooms != null && wholeRooms.size() > 0) ? true : result;
        result = (directs != null && directs.size() > 0) ? true : result;
        result = (tags != null && tags.size() > 0) ? true : result;
        result = (areaInfo != null && areaInfo.size() > 0) ? true : result;
        result = (floorInfo != null && floorInfo.size() > 0) ? true : result;
        return result;
    }
}
