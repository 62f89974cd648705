/*
 * Adds a paging offset and a fixed limit of ten to SelectorParam. Both set overloads copy location
 * criteria from a parent source and then reset the offset to zero, so paging restarts from the
 * first page.
 */
package com.sohu.pumpkin.model.request;

import com.sohu.pumpkin.ui.view.selector.param.DistrictOption;
import com.sohu.pumpkin.ui.view.selector.param.SelectorParam;

public class ApartmentShopRequestParam extends SelectorParam {
    private final int limit = 10;

    public void set(SelectorParam parentParam) {
        setCircleId(parentParam.getCircleId());
        setDistrictId(parentParam.getDistrictId());
        setStationId(parentParam.getStationId());
        setSubwayId(parentParam.getSubwayId());
        setNearByInfo(parentParam.getNearByInfo());
        setApartmentIds(parentParam.getApartmentIds());
        this.offset =0;
    }

    /**
     * Only the district id changes here; circle, station, subway, nearby and apartment values keep
     * whatever was set before.
     */
    public void set(DistrictOption parentParam) {
        setDistrictId(parentParam.getId());
        this.offset =0;
    }

    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
