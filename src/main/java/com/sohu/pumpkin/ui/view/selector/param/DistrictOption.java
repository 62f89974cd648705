/*
 * Holds one district id, read through getId; no code here sets it.
 */
package com.sohu.pumpkin.ui.view.selector.param;

/**
 * A district picked in a filter.
 */
public class DistrictOption {

    private String id;

    public String getId() {
        return id;
    }
}
