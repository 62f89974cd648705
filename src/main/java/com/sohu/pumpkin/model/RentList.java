/*
 * Result of a listing query: the total count, the rent units returned, and optional suggested
 * units.
 */
package com.sohu.pumpkin.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 列表返回结果封装
 * </pre>
 */
@SuppressWarnings("unused")
public class RentList {

    private int total;

    /**
     * Starts as an empty list, so getRents is non-null until setRents replaces it. The suggested
     * list has no default and stays null until it is set.
     */
    private List<RentUnit> rentUnits = new ArrayList<>();

    // 推荐房源
    private List<RentUnit> suggestRentUnits;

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

    public List<RentUnit> getRents() {
        return rentUnits;
    }

    public void setRents(List<RentUnit> rentUnits) {
        this.rentUnits = rentUnits;
    }
}
