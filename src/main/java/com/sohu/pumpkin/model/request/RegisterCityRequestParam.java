/*
 * Pairs a registration id with a city code. The only constructor requires both, and the setters
 * can replace either one later.
 */
package com.sohu.pumpkin.model.request;

public class RegisterCityRequestParam {
    private String registrationId;
    private String cityCode;

    public RegisterCityRequestParam(String registrationId, String cityCode) {
        this.registrationId = registrationId;
        this.cityCode = cityCode;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
