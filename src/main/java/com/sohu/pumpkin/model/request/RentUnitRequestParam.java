/*
 * Holds the criteria for a paged rent-unit query: city, offset, and keyword, block and apartment
 * searches, on top of the location and filter fields inherited from SelectorChangeParam. Its
 * helpers fill it from a top-search entry, copy it from another selector, and test whether any
 * criterion is set. They can also clear either just the search and location part or the whole set.
 */
package com.sohu.pumpkin.model.request;

import android.text.TextUtils;

import com.sohu.pumpkin.annotation.ParamIgnore;
import com.sohu.pumpkin.model.TopSearch;
import com.sohu.pumpkin.ui.view.selector.param.SelectorBase;
import com.sohu.pumpkin.ui.view.selector.param.SelectorChangeParam;

import java.io.Serializable;

public class RentUnitRequestParam extends SelectorChangeParam implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 0x00010002L;

    private String cityId;
    private int offset;
    private String keyword;
    private String blockId;
    private String apartmentId;
    @ParamIgnore
    private boolean isSearching;
    private final int limit = 20;

    public boolean isSearching() {
        return isSearching;
    }

    public void setSearching(boolean searching) {
        isSearching = searching;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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


    public static final int FROM_SELECTOR_URI = 6;

    /**
     * Returns true if any single criterion is present: a non-empty block, apartment, keyword or
     * location id, a non-null nearby info, or a non-empty room, direction, tag, area or floor
     * list. Empty strings and empty lists count as absent. Price info and city id are not checked,
     * so a query holding only a price range gives false.
     */
    public boolean hasParam() {
        boolean ret = false;
        ret = !TextUtils.isEmpty(getBlockId()) ? true : ret;
        ret = !TextUtils.isEmpty(getApartmentId()) ? true : ret;
        ret = !TextUtils.isEmpty(getKeyword()) ? true : ret;
        ret = !TextUtils.isEmpty(getDistrictId()) ? true : ret;
        ret = !TextUtils.isEmpty(getCircleId()) ? true : ret;
        ret = !TextUtils.isEmpty(getSubwayId()) ? true : ret;
        ret = !TextUtils.isEmpty(getStationId()) ? true : ret;
        ret = getNearByInfo() != null ? true : ret;
        ret = getNearByInfo() != null ? true : ret;
        ret = getSharedRooms() != null && getSharedRooms().size() > 0 ? true : ret;
        ret = getWholeRooms() != null && getWholeRooms().size() > 0 ? true : ret;
        ret = getDirects() != null && getDirects().size() > 0 ? true : ret;
        ret = getTags() != null && getTags().size() > 0 ? true : ret;
        ret = getAreaInfo() != null && getAreaInfo().size() > 0 ? true : ret;
        ret = getFloorInfo() != null && getFloorInfo().size() > 0 ? true : ret;
        return ret;
    }

    /**
     * Copies only the price, room, direction, tag, area and floor filters; location ids and nearby
     * info are left untouched. A null argument does nothing.
     */
    public void copyNonLocationParam(SelectorChangeParam selectorChangeParam) {
        if (selectorChangeParam != null) {
            setPriceInfo(selectorChangeParam.getPriceInfo());
            setSharedRooms(selectorChangeParam.getSharedRooms());
            setWholeRooms(selectorChangeParam.getWholeRooms());
            setDirects(selectorChangeParam.getDirects());
            setTags(selectorChangeParam.getTags());
            setAreaInfo(selectorChangeParam.getAreaInfo());
            setFloorInfo(selectorChangeParam.getFloorInfo());
        }
    }

    /**
     * Sets exactly one field, chosen by the entry's type, and leaves all other fields as they
     * were; an unlisted type is ignored. Example: type "SUBWAY" with value "12" sets only the
     * subway id to "12".
     */
    public void set(TopSearch.FiledBean filedBean) {
        switch (filedBean.getType()) {
            case "BLOCK":
                setBlockId(filedBean.getFieldValue());
                break;
            case "KEYWORD":
                setKeyword(filedBean.getFieldValue());
                break;
            case "APARTMENT":
                setApartmentId(filedBean.getFieldValue());
                break;
            case "DISTRICT":
                setDistrictId(filedBean.getFieldValue());
                break;
            case "SUBWAY":
                setSubwayId(filedBean.getFieldValue());
                break;
            case "CIRCLE":
                setCircleId(filedBean.getFieldValue());
                break;
            case "STATION":
                setStationId(filedBean.getFieldValue());
                break;
        }
    }

    @Override
    public void copy(SelectorBase selectorBase) {
        // The base copy runs first. The three search fields are copied only when the source is
        // also a RentUnitRequestParam; city id and offset are never taken from the source.
        super.copy(selectorBase);
        if (selectorBase instanceof RentUnitRequestParam) {
            RentUnitRequestParam rentUnitRequestParamOther = (RentUnitRequestParam) selectorBase;
            setBlockId(rentUnitRequestParamOther.blockId);
            setKeyword(rentUnitRequestParamOther.keyword);
            setApartmentId(rentUnitRequestParamOther.apartmentId);
        }
    }

    /**
     * Clears search text and all location criteria but keeps the non-location filters that
     * copyNonLocationParam handles.
     */
    public void clearSearchParam() {
        blockId = null;
        keyword = null;
        apartmentId = null;
        setDistrictId(null);
        setCircleId(null);
        setStationId(null);
        setSubwayId(null);
        setNearByInfo(null);
    }

    @Override
    public void clear() {
        // After the base clear, also drops the three fields declared here; city id and offset are
        // kept.
        super.clear();
        blockId = null;
        keyword = null;
        apartmentId = null;
    }
}
