/*
 * Gathers what a brand apartment page shows: the apartment itself, two lists of banner entries,
 * two lists of rent units, a list of shops and a share URL. Every field is set and read through
 * plain accessors, and lists are stored and returned as the same references, with no copying or
 * null checks.
 */
package com.sohu.pumpkin.model;

import java.util.List;

public class BrandApartment {
	private Apartment apartment;
    private List<BannerBean> banners;
    /**
     * Recommendations reuse the banner entry type, so each one carries the same type, share flag,
     * avatar and URL.
     */
    private List<BannerBean> recommends;
    private List<RentUnit> boutiqueRentUnits;
    private List<RentUnit> nearbyRentUnits;
    private List<ApartmentShop> boutiqueShops;
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * The accessor pair is named getBanner/setBanner, so bean-style tools see the property as
     * "banner" even though the field is banners.
     */
    public List<BannerBean> getBanner() {
        return banners;
    }

    public void setBanner(List<BannerBean> banners) {
        this.banners = banners;
    }

    public List<BannerBean> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<BannerBean> recommends) {
        this.recommends = recommends;
    }

    public Apartment getApartment() {
        return apartment;
    }

    public void setApartment(Apartment apartment) {
        this.apartment = apartment;
    }

    public List<RentUnit> getBoutiqueRentUnits() {
        return boutiqueRentUnits;
    }

    public void setBoutiqueRentUnits(List<RentUnit> boutiqueRentUnits) {
        this.boutiqueRentUnits = boutiqueRentUnits;
    }

    public List<RentUnit> getNearbyRentUnits() {
        return nearbyRentUnits;
    }

    public void setNearbyRentUnits(List<RentUnit> nearbyRentUnits) {
        this.nearbyRentUnits = nearbyRentUnits;
    }

    public List<ApartmentShop> getBoutiqueShops() {
        return boutiqueShops;
    }

    public void setBoutiqueShops(List<ApartmentShop> boutiqueShops) {
        this.boutiqueShops = boutiqueShops;
    }
}
