/*
 * Compares by value: equals and hashCode both treat two nulls at the same end as equal. Only ceil
 * can change after construction, and that changes the hash, so a range changed while it sits in a
 * hash set or map is no longer found.
 */
package com.sohu.pumpkin.model;

import java.io.Serializable;

/**
 * A range filter (price, area, floor); a null end is open. Equal ranges match a preset.
 */
public class RangeParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer floor;
    private Integer ceil;

    public RangeParam(Integer floor, Integer ceil) {
        this.floor = floor;
        this.ceil = ceil;
    }

    public Integer getFloor() {
        return floor;
    }

    public Integer getCeil() {
        return ceil;
    }

    public void setCeil(Integer ceil) {
        this.ceil = ceil;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RangeParam)) {
            return false;
        }
        RangeParam other = (RangeParam) o;
        return (floor == null ? other.floor == null : floor.equals(other.floor))
                && (ceil == null ? other.ceil == null : ceil.equals(other.ceil));
    }

    @Override
    public int hashCode() {
        // Example: (1000, 2000) hashes to 31*1000+2000 = 33000, and (1000, null) to 31000.
        return 31 * (floor == null ? 0 : floor.hashCode()) + (ceil == null ? 0 : ceil.hashCode());
    }
}
