/*
 * Carries the chosen filter ids (district, circle, subway, station, apartments) and the nearby
 * info as plain get/set pairs. As one Serializable object, it can be put whole into a Bundle or
 * Intent.
 */
package com.sohu.pumpkin.ui.view.selector.param;

import com.sohu.pumpkin.model.NearByInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The location and brand filters of the apartment-shop list. Subclasses add the paging fields,
 * so this class declares none of them (Gson refuses a field name declared twice).
 */
public class SelectorParam implements Serializable {

    private String districtId;
    private String circleId;
    private String subwayId;
    private String stationId;
    /**
     * Java serialization of this object succeeds only if NearByInfo is serializable too.
     */
    private NearByInfo nearByInfo;
    /**
     * Stored as the caller's list, not a copy, so later changes to that list show here. The list
     * must also be serializable for this object to serialize.
     */
    private List<String> apartmentIds;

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

    public NearByInfo getNearByInfo() {
        return nearByInfo;
    }

    public void setNearByInfo(NearByInfo nearByInfo) {
        this.nearByInfo = nearByInfo;
    }

    public List<String> getApartmentIds() {
        return apartmentIds;
    }

    public void setApartmentIds(List<String> apartmentIds) {
        this.apartmentIds = apartmentIds;
    }
}
