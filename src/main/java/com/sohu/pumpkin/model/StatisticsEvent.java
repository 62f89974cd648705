package com.sohu.pumpkin.model;

/**
 * <pre>
 *     desc   : 事件埋点
 * </pre>
 */
@SuppressWarnings("unused")
public class StatisticsEvent {

    // 查看列表
    public static final String EVENT_RENT_UNIT_LIST_VIEW = "EVENT_RENT_UNIT_LIST_VIEW";

    // 查看详情
    public static final String EVENT_RENT_UNIT_DETAIL_VIEW = "EVENT_RENT_UNIT_DETAIL_VIEW";

    // 点击立即联系
    public static final String EVENT_CONTACT_RIGHT_NOW_CLICK = "EVENT_CONTACT_RIGHT_NOW_CLICK";

    // 点击不联系
    public static final String EVENT_DONT_CONTACT_CLICK = "EVENT_DONT_CONTACT_CLICK";

    // 点击联系管家
    public static final String EVENT_CONTACT_STEWARD_CLICK = "EVENT_CONTACT_STEWARD_CLICK";

}
