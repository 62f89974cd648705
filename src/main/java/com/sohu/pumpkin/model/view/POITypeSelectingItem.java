/*
 * Enumerates four nearby point-of-interest categories. Each has a selected flag that picks a white
 * or orange icon in getResId, and fixed label text in getContent. Enum constants are single
 * instances, so selected is shared by every holder of a constant for the life of the process.
 * initPOITypeList returns those same instances, so toggling an item in one list changes it
 * everywhere.
 */
package com.sohu.pumpkin.model.view;

import com.sohu.pumpkin.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  附近 周边信息
 *
 */

public enum POITypeSelectingItem {

    METRO_STAT(0),//地铁
    BUS_STOP(1),//公交
    GYMNASIUM(2),//运动
    LEISURE(3);// 休闲娱乐

    private int id;

    private boolean selected;

    POITypeSelectingItem(int i) {
        id = i;
    }

    public int getResId() {
        int resId = R.drawable.ic_launcher;
        // Any unmatched id keeps the ic_launcher fallback.
        switch(id) {
            case 0:
                resId = selected ? R.drawable.poi_type_metro_stat_white : R.drawable.poi_type_metro_stat_orange;
                break;
            case 1:
                resId = selected ? R.drawable.poi_type_bus_stop_white : R.drawable.poi_type_bus_stop_orange;
                break;
            case 2:
                resId = selected ? R.drawable.poi_type_gymnasium_white : R.drawable.poi_type_gymnasium_orange;
                break;
            case 3:
                resId = selected ? R.drawable.poi_type_leisure_white : R.drawable.poi_type_leisure_orange;
                break;
        }
        return resId;
    }


    public String getContent() {
        String string = "";
        switch(id) {
            case 0:
                string = "附近地铁";
                break;
            case 1:
                string = "附近公交";
                break;
            case 2:
                string = "附近运动";
                break;
            case 3:
                string = "附近休闲";
                break;
        }
        return string;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Inserts each constant at its ordinal. This works only because they are added in order 0 to
     * 3, so each index equals the list size at insertion. Adding LEISURE first at index 3 on an
     * empty list would throw IndexOutOfBoundsException.
     */
    public static List<POITypeSelectingItem> initPOITypeList() {
        List<POITypeSelectingItem> list =new ArrayList<>();
        list.add(METRO_STAT.ordinal(), METRO_STAT);
        list.add(BUS_STOP.ordinal(), BUS_STOP);
        list.add(GYMNASIUM.ordinal(), GYMNASIUM);
        list.add(LEISURE.ordinal(),LEISURE);
        return list;
    }

}
