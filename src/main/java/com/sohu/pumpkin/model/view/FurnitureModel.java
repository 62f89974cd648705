/*
 * Enumerates furnishing items, each with a numeric type from 1 to 15. toString maps the type to a
 * Chinese display label and getResId maps it to a drawable, while fromStringList rebuilds
 * constants from their names. Both switches key on type rather than on the constant. A new
 * constant therefore needs a case in each switch, or it falls back to name() and ic_launcher.
 */
package com.sohu.pumpkin.model.view;

import android.support.annotation.DrawableRes;

import com.sohu.pumpkin.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  房屋配置的模型
 * 
 *
 */

public enum FurnitureModel {

    BED(1),//床
    WARDROBE(2),//衣柜
    AIRCONDITION(3),//空调
    CHAIRS(4),// 椅子
    SOFA(5),//沙发
    TV(6),//TV
    WIFI(7),//WIFI
    COOKER(8), // 灶
    HEATER(9), // 热水器
    REFRIGIRATER(10), // 冰箱
    VENTILATOR(11), // 油烟机
    MICROWAVE(12), // 微波炉
    OVEN(13), // 电烤箱
    WASHMACHINE(14), // 洗衣机
    DESK(15); // 桌子
    /**
     * Set once per constant and read only by the two switches. For the current constants it equals
     * ordinal()+1, but the code relies on this field and not on the ordinal.
     */
    private int type;


    FurnitureModel(int i) {
        type = i;
    }

    /**
     * Returns the label rather than the constant name, so the output cannot be passed back to
     * valueOf. For example, TV has type 6 and yields "电视".
     */
    @Override
    public String toString() {
        String desc = name();
        switch (type) {
            case 1:
                desc = "床";
                break;
            case 2:
                desc = "衣柜";
                break;
            case 3:
                desc = "空调";
                break;
            case 4:
                desc = "椅子";
                break;
            case 5:
                desc = "沙发";
                break;
            case 6:
                desc = "电视";
                break;
            case 7:
                desc = "WIFI";
                break;
            case 8:
                desc = "燃气灶";
                break;
            case 9:
                desc = "热水器";
                break;
            case 10:
                desc = "冰箱";
                break;
            case 11:
                desc = "油烟机";
                break;
            case 12:
                desc = "微波炉";
                break;
            case 13:
                desc = "电烤箱";
                break;
            case 14:
                desc = "洗衣机";
                break;
            case 15:
                desc = "桌子";
                break;
        }
        return desc;
    }

    /**
     * Each string must exactly match a constant name such as "BED", or valueOf throws
     * IllegalArgumentException. A null list or null element throws NullPointerException. Input
     * order and duplicates are kept.
     */
    public static List<FurnitureModel> fromStringList(List<String> list) {
        List<FurnitureModel> modelList = new ArrayList<>();
        for (String s : list) {
            modelList.add(FurnitureModel.valueOf(s));
        }
        return modelList;
    }

    /**
     * Falls back to ic_launcher when type has no matching case.
     */
    @DrawableRes
    public int getResId() {
        int resId = R.drawable.ic_launcher;
        switch (type) {
            case 1:
                resId = R.drawable.equipment_bed;
                break;
            case 2:
                resId = R.drawable.equipment_wardrobe;
                break;
            case 3:
                resId = R.drawable.equipment_aircondition;
                break;
            case 4:// 椅子
                resId = R.drawable.equipment_chairs;
                break;
            case 5:
                resId = R.drawable.equipment_sofa;
                break;
            case 6:
                resId = R.drawable.equipment_tv;
                break;
            case 7:
                resId = R.drawable.equipment_wifi;
                break;
            case 8:
                resId = R.drawable.equipment_cooker;
                break;
            case 9:
                resId = R.drawable.equipment_heater;
                break;
            case 10:
                resId = R.drawable.equipment_refrigirater;
                break;
            case 11:
                resId = R.drawable.equipment_ventilator;
                break;
            case 12:
                resId = R.drawable.equipment_microwave;
                break;
            case 13:
                resId = R.drawable.equipment_oven;
                break;
            case 14:
                resId = R.drawable.equipment_washmachine;
                break;
            case 15:
                resId = R.drawable.equipment_desk;
                break;
        }
        return resId;
    }


}
