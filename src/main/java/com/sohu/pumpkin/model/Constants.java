package com.sohu.pumpkin.model;

/**
 * <pre>
 *     desc   : 常量
 * </pre>
 */
@SuppressWarnings("unused")
public class Constants {

    // sp key env
    public static final String SP_KEY_ENV = "sp_key_env";

    // 中文 whole 整租
    public static final String cnWHOLE = "整租";

    // 中文 shared 合租
    public static final String cnSHARED = "合租";

    // English shared 合租
    public static final String enSHARED = "SHARED";

    // extra key
    public static final String EXTRA_IS_SIGNED = "extra_is _signed";

    // extra key close
    public static final String EXTRA_KEY_CLOSE = "EXTRA_KEY_CLOSE";

    // title
    public static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";

    // url
    public static final String EXTRA_KEY_URL = "extra_key_url";

    // share
    public static final String EXTRA_KEY_SHARE = "extra_key_share";

    // from feedback item
    public static final String EXTRA_FROM_FEEDBACK_ITEM = "EXTRA_FROM_FEEDBACK_ITEM";

    // search content
    public static final String EXTRA_KEY_SEARCH_CONTENT = "extra_key_search_content";

    // select param
    public static final String EXTRA_KEY_SELECT_PARAM = "extra_key_select_param";

    /**
     * Trace ids share the "nangua_android_" prefix. The housekeeper id below is also the start of
     * the "_now" and "_not_now" ids further down.
     */
    public static final String TRACE_ID_LIST = "nangua_android_list";

    public static final String TRACE_ID_CONTRACT_HOUSEKEEPER = "nangua_android_guanjia";

    public static final String TRACE_ID_RENTUNIT_DETAIL = "nangua_android_detail";

    /**
     * Unlike the ids around it, this value carries no "nangua_android_" prefix.
     */
    public static final String TRACE_KEY_ALL = "all";

    // 立即联系管家埋点
    public static final String TRACE_ID_CONTRACT_HOUSEKEEPER_NOW = "nangua_android_guanjia_now";

    // 暂不联系管家埋点
    public static final String TRACE_ID_CONTRACT_HOUSEKEEPER_NOT_NOW = "nangua_android_guanjia_not_now";

    // apartment type
    public static final String APARTMENT_TYPE_CENTRALIZED = "CENTRALIZED";            // 集中式


    // 城市列表缓存
    public static final String CACHE_KEY_CITY_LIST = "cache_key_city_list";

    // 城市          区域以及地铁 缓存前缀
    public static final String CACHE_KEY_LOCATION_DATA_PREFIX = "cache_key_location_data_";

    // image banner 缓存
    public static final String CACHE_KEY_IMAGE_BANNER = "cache_key_image_banner";

    //  image 推荐      优选品牌
    public static final String CACHE_KEY_IMAGE_RECOMMEND = "cache_key_image_recommend";
}
