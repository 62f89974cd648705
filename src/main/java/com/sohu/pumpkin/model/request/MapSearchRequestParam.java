/*
 * Adds to MapSelectorParam a city id, a map rectangle given by two longitude/latitude corners,
 * optional block and apartment ids, and paging offset and limit. The three constructors fill
 * nothing, only the city, or the city plus the four corner coordinates. Anything not passed to a
 * constructor is filled later through setters.
 */
package com.sohu.pumpkin.model.request;

import com.sohu.pumpkin.ui.view.selector.param.MapSelectorParam;

public class MapSearchRequestParam extends MapSelectorParam {
    private String cityId;
    private double leftLongitude;
    private double leftLatitude;
    private double rightLongitude;
    private double rightLatitude;
    private String blockId;
    private String apartmentId;

    public String getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(String apartmentId) {
        this.apartmentId = apartmentId;
    }

    /**
     * No constructor touches offset or limit, so both stay 0 until their setters are called.
     */
    private int offset;
    private int limit;

    public MapSearchRequestParam() {
    }

    public MapSearchRequestParam(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Arguments come in the order left longitude, left latitude, right longitude, right latitude.
     * Nothing checks them, so swapped values silently describe a different rectangle.
     */
    public MapSearchRequestParam(String cityId, double leftLongitude, double leftLatitude, double rightLongitude, double rightLatitude) {
        this.cityId = cityId;
        this.leftLongitude = leftLongitude;
        this.leftLatitude = leftLatitude;
        this.rightLongitude = rightLongitude;
        this.rightLatitude = rightLatitude;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public double getLeftLongitude() {
        return leftLongitude;
    }

    public void setLeftLongitude(double leftLongitude) {
        this.leftLongitude = leftLongitude;
    }

    public double getLeftLatitude() {
        return leftLatitude;
    }

    public void setLeftLatitude(double leftLatitude) {
        this.leftLatitude = leftLatitude;
    }

    public double getRightLongitude() {
        return rightLongitude;
    }

    public void setRightLongitude(double rightLongitude) {
        this.rightLongitude = rightLongitude;
    }

    public double getRightLatitude() {
        return rightLatitude;
    }

    public void setRightLatitude(double rightLatitude) {
        this.rightLatitude = rightLatitude;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
