/*
 * Holds a named list of items, each with a description, an enum string and a RangeParam, and
 * converts between positions in that list and the values stored there. getEnumList and
 * getRangeList turn a list of indexes into values. getSelectedListByEnum and
 * getSelectedListByRange do the reverse by scanning items for equal values. ItemBean.toString
 * returns its description.
 */
package com.sohu.pumpkin.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*
 * 数据模型
 * 
 */
public class TagItemModel {

    private String name;

    private List<ItemBean> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * Each index must lie within items, or get throws IndexOutOfBoundsException. The result
     * follows the order of the index list, and duplicate indexes give duplicate entries.
     */
    public List<String> getEnumList(ArrayList<Integer> selectedIndexList) {
        List<String> enumList = new ArrayList();
        for (int i : selectedIndexList) {
            enumList.add(items.get(i).getEnum());
        }
        return enumList;
    }

    public List<RangeParam> getRangeList(ArrayList<Integer> selectedIndexList) {
        List<RangeParam> rangeList = new ArrayList();
        for (int i : selectedIndexList) {
            rangeList.add(items.get(i).getRange());
        }
        return rangeList;
    }

    /**
     * For each wanted enum in input order, every item with an equal enum adds its index, so the
     * output is not sorted. For example, items [A,B,C] with input [C,A] give [2,0]. A null or
     * empty input returns an empty list, and an item whose enum is null throws
     * NullPointerException at equals.
     */
    public ArrayList<Integer> getSelectedListByEnum(List<String> selectedEnumList) {
        ArrayList<Integer> selectedIndexList = new ArrayList<>();
        if (selectedEnumList == null || selectedEnumList.size() == 0) {
            return selectedIndexList;
        }
        for (String e : selectedEnumList) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getEnum().equals(e)) {
                    selectedIndexList.add(i);
                }
            }
        }
        return selectedIndexList;
    }

    /**
     * Matches in the same way as the enum lookup, but uses RangeParam.equals, so results depend on
     * how RangeParam defines equality. An item with a null range throws at equals.
     */
    public ArrayList<Integer> getSelectedListByRange(List<RangeParam> selectedRangeList) {
        ArrayList<Integer> selectedIndexList = new ArrayList<>();
        if (selectedRangeList == null || selectedRangeList.size() == 0) {
            return selectedIndexList;
        }
        for (RangeParam e : selectedRangeList) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getRange().equals(e)) {
                    selectedIndexList.add(i);
                }
            }
        }
        return selectedIndexList;
    }

    public static class ItemBean {
        private String description;

        /**
         * Gson maps the JSON key "enum", a Java keyword, onto this field.
         */
        @SerializedName("enum")
        private String enumX;

        private RangeParam range;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEnum() {
            return enumX;
        }

        public void setEnum(String enumX) {
            this.enumX = enumX;
        }

        public RangeParam getRange() {
            return range;
        }

        public void setRange(RangeParam range) {
            this.range = range;
        }

        @Override
        public String toString() {
            return description;
        }
    }
}
