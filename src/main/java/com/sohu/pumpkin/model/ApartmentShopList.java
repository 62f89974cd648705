/*
 * total counts every match across pages, so it can exceed the size of centralShops, which holds
 * only this page.
 */
package com.sohu.pumpkin.model;

import java.util.List;

/**
 * A page of apartment shops and the number of all that the filters find.
 */
public class ApartmentShopList {

    private int total;
    private List<ApartmentShop> centralShops;

    public int getTotal() {
        return total;
    }

    public List<ApartmentShop> getCentralShops() {
        return centralShops;
    }
}
