/*
 * Carries the filters for a rent-unit listing request, plus a from code saying which selector or
 * entry point produced it. Selectors and search set individual fields, and hasParam reports
 * whether any filter is active. clear drops the filters and resets from to FROM_JUST_INIT. The
 * class is Serializable, so an instance can be written and restored with Java serialization.
 */
package com.sohu.pumpkin.model;

import android.text.TextUtils;

import com.sohu.pumpkin.annotation.BindingField;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 房源请求参数
 * </pre>
 */
@SuppressWarnings("unused")
public class RentUnitRequestParam implements Serializable {

    // 初始状态
    public static final int FROM_JUST_INIT = 0;

    // 来源 区域以及地铁选择
    public static final int FROM_SELECTOR_LOCATION = 1;

    // 来源 整租合租选择
    public static final int FROM_SELECTOR_RENTAL = 2;

    // 来源 户型选择
    public static final int FROM_SELECTOR_HOUSE_TYPE = 3;

    // 来源 更多选择
    public static final int FROM_SELECTOR_MORE = 4;

    // 来源 URI
    public static final int FROM_SELECTOR_URI = 6;

    // 来源 搜索
    public static final int FROM_SEARCH = 7;

    /**
     * A fixed serialVersionUID lets previously serialized instances keep deserializing after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = 0x10002L;

    /**
     * Holds one of the FROM_ constants. The constructors and clear set it, and hasParam ignores
     * it.
     */
    @BindingField
    private int from ;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    private String blockId;

    private String apartmentId;

    private String cityId;

    private String districtId;

    private String circleId;

    private String subwayId;

    private String stationId;

    /**
     * hasParam counts nearByInfo and priceInfo as active filters whenever they are non-null,
     * whatever they contain.
     */
    private NearByInfo nearByInfo;

    private RangeParam priceInfo;

    // 搜索关键字
    private String keyword;

    /**
     * Fixed at 20 with no setter. offset is the only paging value callers change, and clear resets
     * neither of them.
     */
    private final int limit = 20;

    private int offset;

    // 合租
    private List<String> sharedRooms;

    // 整租
    private List<String> wholeRooms;

    // 朝向
    private List<String> directs;

    // 标签搜索
    private List<String> tags;

    // 面积限制
    private List<RangeParam> areaInfo;

    // 楼层限制
    private List<RangeParam> floorInfo;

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
     * Returns true when at least one filter is set. A string id or keyword counts when it is
     * non-empty, each list counts when it is non-null with at least one element, and nearByInfo or
     * priceInfo count when non-null. cityId, offset, limit and from are not checked, so a param
     * with only a city chosen returns false.
     */
    public boolean hasParam() {
        boolean hasParam = false;
        if (!TextUtils.isEmpty(blockId)) {
            hasParam = true;
        }
        if (!TextUtils.isEmpty(apartmentId)) {
            hasParam = true;
        }
        if (!TextUtils.isEmpty(keyword)) {
            hasParam = true;
        }
        if (!TextUtils.isEmpty(districtId)) {
            hasParam = true;
        }
        if (!TextUtils.isEmpty(circleId)) {
            hasParam = true;
        }
        if (!TextUtils.isEmpty(subwayId)) {
            hasParam = true;
        }
        if (!TextUtils.isEmpty(stationId)) {
            hasParam = true;
        }
        if (nearByInfo != null) {
            hasParam = true;
        }
        if (priceInfo != null) {
            hasParam = true;
        }
        // A list the caller has emptied counts as no filter, the same as null.
        if (sharedRooms != null && sharedRooms.size() > 0) {
            hasParam = true;
        }
        if (wholeRooms != null && wholeRooms.size() > 0) {
            hasParam = true;
        }
        if (directs != null && directs.size() > 0) {
            hasParam = true;
        }
        if (tags != null && tags.size() > 0) {
            hasParam = true;
        }
        if (areaInfo != null && areaInfo.size() > 0) {
            hasParam = true;
        }
        if (floorInfo != null && floorInfo.size() > 0) {
            hasParam = true;
        }
        return hasParam;
    }

    /**
     * A param built without a source starts as FROM_JUST_INIT.
     */
    public RentUnitRequestParam() {
        this.from = FROM_JUST_INIT;
    }

    /**
     * Takes one of the FROM_ constants; the value is not range-checked.
     */
    public RentUnitRequestParam(int from) {
        this.from = from;
    }

    /**
     * Nulls every filter, cityId included, and sets from back to FROM_JUST_INIT, after which
     * hasParam returns false. offset keeps its value.
     */
    public void clear(){
        cityId = null;
        districtId = null;
        circleId = null;
        subwayId = null;
        stationId = null;
        nearByInfo = null;
        blockId = null;
        keyword = null;
        apartmentId = null;
        priceInfo = null;
        sharedRooms = null;
        wholeRooms = null;
        directs = null;
        tags = null;
        areaInfo = null;
        floorInfo = null;
        setFrom(FROM_JUST_INIT);
    }
}
