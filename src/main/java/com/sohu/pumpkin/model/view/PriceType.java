/*
 * Lists payment periods, each with a Chinese label returned by toString and the number of months
 * paid at once: 1, 3, 6 or 12.
 */
package com.sohu.pumpkin.model.view;

/**
 *  价格类型
 * 
 *
 */
public enum PriceType {

    MONTH("月付",1),//月付
    SEASON("季付", 3),//季付
    HALF_YEAR("半年付", 6),//半年付
    YEAR("年付", 12);//年付

    private String name;
    private int monthNum;

    PriceType (String name, int monthNum) {
        this.name = name;
        this.monthNum = monthNum;
    }

    public int getMonthNum() {
        return monthNum;
    }

    @Override
    public String toString() {
        return name;
    }
}
