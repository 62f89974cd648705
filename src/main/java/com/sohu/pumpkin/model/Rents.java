/*
 * Holds a total count, a main list of rental units and a separate list of suggested units; the
 * constructor starts the main list empty, while the suggestion list stays null until it is set.
 */
package com.sohu.pumpkin.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @Filename Rents
 * @Description 房源列表
 */

public class Rents {

    private int total;
    private List<RentUnit> rentUnits;
    private List<RentUnit> suggestRentUnits;

    public Rents() {
        rentUnits = new ArrayList<>();
    }

    public List<RentUnit> getSuggestRentUnits() {
        return suggestRentUnits;
    }

    public void setSuggestRentUnits(List<RentUnit> suggestRentUnits) {
        this.suggestRentUnits = suggestRentUnits;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the field itself, so a caller adding to this list changes this object.
     */
    public List<RentUnit> getRents() {
        return rentUnits;
    }

    public void setRents(List<RentUnit> rentUnits) {
        this.rentUnits = rentUnits;
    }
}
