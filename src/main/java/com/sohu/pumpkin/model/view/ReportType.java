/*
 * Lists the three reasons a user can report a listing for, and gives each a Chinese label through
 * toString.
 */
package com.sohu.pumpkin.model.view;

import java.util.ArrayList;
import java.util.List;

public enum ReportType {
    RENTUNIT_NOT_EXISTS,FAKE_PRICE,FAKE_IMAGE;

    public static List<ReportType> typeList(){
        List<ReportType> reportTypes = new ArrayList<>();
        // add(index, element) needs index ≤ size, so constants must be added in ordinal order from
        // zero; reordering these lines would throw IndexOutOfBoundsException.
        reportTypes.add(RENTUNIT_NOT_EXISTS.ordinal(),RENTUNIT_NOT_EXISTS);
        reportTypes.add(FAKE_PRICE.ordinal(),FAKE_PRICE);
        reportTypes.add(FAKE_IMAGE.ordinal(),FAKE_IMAGE);
        return reportTypes;
    }

    @Override
    public String toString() {
        String typeStr;
        // The default branch falls back to the enum's own name for any constant without a case.
        switch (this){
            case RENTUNIT_NOT_EXISTS:
                typeStr = "房源不存在";
                break;
            case FAKE_PRICE:
                typeStr = "价格不真实";
                break;
            case FAKE_IMAGE:
                typeStr = "图片不真实";
                break;
            default:
                typeStr = super.toString();
        }
        return typeStr;
    }
}
