/*
 * Lists the feature tags a rent unit can carry, each tied to a numeric id that toString turns into
 * a Chinese display label. fromStringList maps constant names to tags, so it expects names such as
 * "ELEVATOR" rather than the labels toString returns.
 */
package com.sohu.pumpkin.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public enum Tag {

    DEPOSIT_FREE(1),
    FIRST_RENTAL(2),
    BALCONY(3),
    BATHROOM(4),
    CENTRALIZED_HEATER(5),
    INDIVIDUAL_HEATER(6),
    AVAILABLE(7),
    ELEVATOR(8),
    HOUSEKEEPING(9),
    ELECTRONIC_LOCKER(10),
    PAY_MONTHLY(11),
    SHORT_TERM(12),
    CENTRALIZED(13);

    private final int mTagId;

    Tag(int tagId) {
        mTagId = tagId;
    }

    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant and
     * NullPointerException for a null item. A null list also throws. Order and duplicates are
     * kept.
     */
    public static List<Tag> fromStringList(List<String> list) {
        List<Tag> result = new ArrayList<>();
        for (String item : list) {
            result.add(valueOf(item));
        }
        return result;
    }

    /**
     * Returns the label for the tag's id. Every id from 1 to 13 has a case, so the fallback to the
     * constant name applies only to ids added without one.
     */
    @Override
    public String toString() {
        String result;
        switch (mTagId) {
            case 1:
                result = "免押金";
                break;
            case 2:
                result = "首次出租";
                break;
            case 3:
                result = "独立阳台";
                break;
            case 4:
                result = "独立卫生间";
                break;
            case 5:
                result = "集体供暖";
                break;
            case 6:
                result = "独立供暖";
                break;
            case 7:
                result = "随时入住";
                break;
            case 8:
                result = "有电梯";
                break;
            case 9:
                result = "免费保洁";
                break;
            case 10:
                result = "智能门锁";
                break;
            case 11:
                result = "支持月付";
                break;
            case 12:
                result = "可短租";
                break;
            case 13:
                result = "集中式";
                break;
            default:
                result = super.toString();
                break;
        }
        return result;
    }
}
