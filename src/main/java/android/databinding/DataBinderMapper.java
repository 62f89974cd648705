/*
 * Maps this app's Android layout resource ids and layout tag strings to data binding objects, and
 * binding-field ids to their names. getLayoutId turns a tag of the form "layout/<name>_0" into a
 * layout id, getDataBinder with a single View turns such an id plus an inflated root view into the
 * matching binding by calling that binding's static bind method, and convertBrIdToString reads a
 * name from a fixed array by index. The methods keep no instance state; the only shared data is
 * the static name array in InnerBrLookup. Unknown input yields 0 or null instead of an exception,
 * so callers must check for those results.
 */
package android.databinding;

import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ApartmentShopListBinding;
import com.sohu.pumpkin.databinding.ItemBigPicBinding;
import com.sohu.pumpkin.databinding.ItemFurnitureBinding;
import com.sohu.pumpkin.databinding.ItemHeaderPicBinding;
import com.sohu.pumpkin.databinding.ItemHousemateBinding;
import com.sohu.pumpkin.databinding.ItemLevelFirstBinding;
import com.sohu.pumpkin.databinding.ItemLevelListBinding;
import com.sohu.pumpkin.databinding.ItemLocationListBinding;
import com.sohu.pumpkin.databinding.ItemMapBinding;
import com.sohu.pumpkin.databinding.ItemPayingTypeBinding;
import com.sohu.pumpkin.databinding.ItemPoiTypeWithContentBinding;
import com.sohu.pumpkin.databinding.PoiTypeWithoutContentBinding;
import com.sohu.pumpkin.databinding.ItemRecommendBinding;
import com.sohu.pumpkin.databinding.ItemRentUnitBinding;
import com.sohu.pumpkin.databinding.ItemRentalListBinding;
import com.sohu.pumpkin.databinding.ItemReportBinding;
import com.sohu.pumpkin.databinding.ItemSearchHintListBinding;
import com.sohu.pumpkin.databinding.ItemSearchHintTitleBinding;
import com.sohu.pumpkin.databinding.ItemSharePlatformBinding;
import com.sohu.pumpkin.databinding.ItemStaredHouseBinding;
import com.sohu.pumpkin.databinding.ItemUpdateInfoBinding;
import com.sohu.pumpkin.databinding.ItemValidCityBinding;
import com.sohu.pumpkin.databinding.MinePageBinding;
import com.sohu.pumpkin.databinding.PageRentBinding;
import com.sohu.pumpkin.databinding.PopupCityChooseBinding;
import com.sohu.pumpkin.databinding.PopupMapSelectingBinding;
import com.sohu.pumpkin.databinding.PopupRentPayingTypeBinding;
import com.sohu.pumpkin.databinding.ApmtUnitLargeImgBinding;
import com.sohu.pumpkin.databinding.PopupRentShareBinding;
import com.sohu.pumpkin.databinding.ApartmentSelectorBinding;
import com.sohu.pumpkin.databinding.HouseTypeSelectorBinding;
import com.sohu.pumpkin.databinding.MorePageBinding;
import com.sohu.pumpkin.databinding.RentalSelectorBinding;
import com.sohu.pumpkin.databinding.CentrApmtListBinding;
import com.sohu.pumpkin.databinding.ActivityEntranceItemBinding;
import com.sohu.pumpkin.databinding.ActivityMainBinding;
import com.sohu.pumpkin.databinding.ActivityNeighborBinding;
import com.sohu.pumpkin.databinding.RentUnitActivityBinding;
import com.sohu.pumpkin.databinding.RentUnitListBinding;
import com.sohu.pumpkin.databinding.ReportActivityBinding;
import com.sohu.pumpkin.databinding.ActivitySearchBinding;
import com.sohu.pumpkin.databinding.ActivitySignInOrUpBinding;
import com.sohu.pumpkin.databinding.DialogExitCurrentAccountBinding;
import com.sohu.pumpkin.databinding.DialogSuperCallBinding;
import com.sohu.pumpkin.databinding.DialogUpdateBinding;
import com.sohu.pumpkin.databinding.FragmentAboutUsBinding;
import com.sohu.pumpkin.databinding.FragmentFeedbackBinding;
import com.sohu.pumpkin.databinding.FragmentNickNameModifierBinding;
import com.sohu.pumpkin.databinding.FragmentPersonalInfoBinding;
import com.sohu.pumpkin.databinding.FragmentPhoneNumModifierBinding;
import com.sohu.pumpkin.databinding.FragmentStarListBinding;
import com.sohu.pumpkin.databinding.HeaderNoDataBinding;
import com.sohu.pumpkin.databinding.HeaderPageRentBinding;
import com.sohu.pumpkin.databinding.HeaderScorePageBinding;
import com.sohu.pumpkin.databinding.ItemAmptUnitLargeImgBinding;
import com.sohu.pumpkin.databinding.ItemApartmentShopListBinding;
import com.sohu.pumpkin.databinding.ItemApartmentUnitBinding;

/**
 * Lookup table between layouts and their binding classes. Every answer comes from a switch or an
 * array index, so adding a layout means adding a case in getDataBinder and usually a matching tag
 * case in getLayoutId, or that layout will resolve to null or 0.
 */
class DataBinderMapper {

    /**
     * Package-visible constant holding 16; nothing in this class reads it, so changing it affects
     * only code elsewhere in the package that may read it.
     */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Holds no fields and does no setup, so one instance can serve any number of lookups and
     * threads without coordination.
     */
    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by layout id and lets its static bind attach to the already-inflated
     * view, passing bindingComponent through unchanged. For example, R.layout.activity_main leads
     * to ActivityMainBinding.bind(view, bindingComponent). An id with no case falls through to
     * null, so the caller must treat null as "this layout has no binding here".
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be compile-time constants, so this switch only compiles while the
        // R.layout fields are constant ints; each case returns directly, so there is no
        // fall-through between layouts.
        switch(layoutId) {
                case R.layout.activity_apartment_shop_list: {
                  return ApartmentShopListBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_apmt_unit_large_img: {
                  return ApmtUnitLargeImgBinding.bind(view, bindingComponent);
                }
                // Binding class names do not always mirror the layout name:
                // activity_centr_apmt_unit_list binds through CentrApmtListBinding, so check the
                // class name in each case before renaming either side.
                case R.layout.activity_centr_apmt_unit_list: {
                  return CentrApmtListBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_entrance_item: {
                  return ActivityEntranceItemBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_main: {
                  return ActivityMainBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_neighbor: {
                  return ActivityNeighborBinding.bind(view, bindingComponent);
                }
                // Here the word order is swapped: activity_rent_unit maps to
                // RentUnitActivityBinding, not a class prefixed with Activity.
                case R.layout.activity_rent_unit: {
                  return RentUnitActivityBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_rent_unit_list: {
                  return RentUnitListBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_report: {
                  return ReportActivityBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_search: {
                  return ActivitySearchBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_sign_in_or_up: {
                  return ActivitySignInOrUpBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_exit_current_account: {
                  return DialogExitCurrentAccountBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_super_call: {
                  return DialogSuperCallBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_update: {
                  return DialogUpdateBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_about_us: {
                  return FragmentAboutUsBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_feedback: {
                  return FragmentFeedbackBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_nick_name_modifier: {
                  return FragmentNickNameModifierBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_personal_info: {
                  return FragmentPersonalInfoBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_phone_num_modifier: {
                  return FragmentPhoneNumModifierBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_star_list: {
                  return FragmentStarListBinding.bind(view, bindingComponent);
                }
                case R.layout.header_no_data: {
                  return HeaderNoDataBinding.bind(view, bindingComponent);
                }
                case R.layout.header_page_rent: {
                  return HeaderPageRentBinding.bind(view, bindingComponent);
                }
                case R.layout.header_score_page: {
                  return HeaderScorePageBinding.bind(view, bindingComponent);
                }
                // The layout is spelled item_ampt_unit_large_img, unlike
                // activity_apmt_unit_large_img above; the two are separate layouts with separate
                // binding classes and must keep their own cases.
                case R.layout.item_ampt_unit_large_img: {
                  return ItemAmptUnitLargeImgBinding.bind(view, bindingComponent);
                }
                case R.layout.item_apartment_shop_list: {
                  return ItemApartmentShopListBinding.bind(view, bindingComponent);
                }
                case R.layout.item_apartment_unit: {
                  return ItemApartmentUnitBinding.bind(view, bindingComponent);
                }
                case R.layout.item_big_pic: {
                  return ItemBigPicBinding.bind(view, bindingComponent);
                }
                case R.layout.item_furniture: {
                  return ItemFurnitureBinding.bind(view, bindingComponent);
                }
                case R.layout.item_header_pic: {
                  return ItemHeaderPicBinding.bind(view, bindingComponent);
                }
                case R.layout.item_housemate: {
                  return ItemHousemateBinding.bind(view, bindingComponent);
                }
                case R.layout.item_level_first: {
                  return ItemLevelFirstBinding.bind(view, bindingComponent);
                }
                case R.layout.item_level_list: {
                  return ItemLevelListBinding.bind(view, bindingComponent);
                }
                case R.layout.item_location_list: {
                  return ItemLocationListBinding.bind(view, bindingComponent);
                }
                case R.layout.item_map: {
                  return ItemMapBinding.bind(view, bindingComponent);
                }
                case R.layout.item_paying_type: {
                  return ItemPayingTypeBinding.bind(view, bindingComponent);
                }
                case R.layout.item_poi_type_with_content: {
                  return ItemPoiTypeWithContentBinding.bind(view, bindingComponent);
                }
                // The with-content and without-content POI layouts differ in naming: the latter
                // drops the Item prefix in PoiTypeWithoutContentBinding.
                case R.layout.item_poi_type_without_content: {
                  return PoiTypeWithoutContentBinding.bind(view, bindingComponent);
                }
                case R.layout.item_recommend: {
                  return ItemRecommendBinding.bind(view, bindingComponent);
                }
                case R.layout.item_rent_unit: {
                  return ItemRentUnitBinding.bind(view, bindingComponent);
                }
                case R.layout.item_rental_list: {
                  return ItemRentalListBinding.bind(view, bindingComponent);
                }
                case R.layout.item_report: {
                  return ItemReportBinding.bind(view, bindingComponent);
                }
                case R.layout.item_search_hint_list: {
                  return ItemSearchHintListBinding.bind(view, bindingComponent);
                }
                // The layout name is spelled item_search_hint_tilte, while the binding class is
                // ItemSearchHintTitleBinding; the case must use the resource name exactly as
                // declared.
                case R.layout.item_search_hint_tilte: {
                  return ItemSearchHintTitleBinding.bind(view, bindingComponent);
                }
                case R.layout.item_share_platform: {
                  return ItemSharePlatformBinding.bind(view, bindingComponent);
                }
                case R.layout.item_stared_house: {
                  return ItemStaredHouseBinding.bind(view, bindingComponent);
                }
                case R.layout.item_update_info: {
                  return ItemUpdateInfoBinding.bind(view, bindingComponent);
                }
                case R.layout.item_valid_city: {
                  return ItemValidCityBinding.bind(view, bindingComponent);
                }
                // page_mine maps to MinePageBinding, with the words in reverse order compared with
                // page_rent and PageRentBinding just below.
                case R.layout.page_mine: {
                  return MinePageBinding.bind(view, bindingComponent);
                }
                case R.layout.page_rent: {
                  return PageRentBinding.bind(view, bindingComponent);
                }
                case R.layout.popup_city_choose: {
                  return PopupCityChooseBinding.bind(view, bindingComponent);
                }
                case R.layout.popup_map_selecting: {
                  return PopupMapSelectingBinding.bind(view, bindingComponent);
                }
                case R.layout.popup_rent_paying_type: {
                  return PopupRentPayingTypeBinding.bind(view, bindingComponent);
                }
                case R.layout.popup_rent_share: {
                  return PopupRentShareBinding.bind(view, bindingComponent);
                }
                // The four view_*_selector layouts map to binding classes without the View prefix,
                // and view_more_selector maps to MorePageBinding rather than a selector-named
                // class.
                case R.layout.view_apartment_selector: {
                  return ApartmentSelectorBinding.bind(view, bindingComponent);
                }
                case R.layout.view_house_type_selector: {
                  return HouseTypeSelectorBinding.bind(view, bindingComponent);
                }
                case R.layout.view_more_selector: {
                  return MorePageBinding.bind(view, bindingComponent);
                }
                case R.layout.view_rental_selector: {
                  return RentalSelectorBinding.bind(view, bindingComponent);
                }
        }
        // Reached only when no case matched, for example with an id of 0 returned by getLayoutId
        // for an unknown tag.
        return null;
    }

    /**
     * Variant for a binding built from several root views at once. It returns null for every id,
     * so none of the layouts listed here can be bound through this overload, and callers must use
     * the single-view method.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No id is examined; the views array and bindingComponent are ignored.
        return null;
    }

    /**
     * Resolves the tag set on a layout's root view to its layout id so the id can then be passed
     * to getDataBinder. Worked case: "layout/page_mine_0" returns R.layout.page_mine. Matching is
     * exact string equality, so "layout/page_mine_1", a differing case, or a tag without the
     * "layout/" prefix all return 0.
     */
    int getLayoutId(String tag) {
        // A switch on a String calls hashCode on it, which would throw NullPointerException for
        // null; this early return keeps a view with no tag on the 0 result instead.
        if (tag == null) {
            // 0 serves as "not found" because Android never assigns 0 as a valid resource id, so
            // callers can test for it without colliding with a real layout.
            return 0;
        }
        // Cases appear in no particular order; the order has no effect on results, since a string
        // switch selects by full equality and each tag appears once.
        switch(tag) {
            case "layout/page_mine_0": {
                return R.layout.page_mine;
            }
            case "layout/dialog_update_0": {
                return R.layout.dialog_update;
            }
            case "layout/popup_rent_share_0": {
                return R.layout.popup_rent_share;
            }
            case "layout/page_rent_0": {
                return R.layout.page_rent;
            }
            case "layout/header_score_page_0": {
                return R.layout.header_score_page;
            }
            case "layout/item_location_list_0": {
                return R.layout.item_location_list;
            }
            case "layout/item_header_pic_0": {
                return R.layout.item_header_pic;
            }
            case "layout/fragment_about_us_0": {
                return R.layout.fragment_about_us;
            }
            case "layout/popup_rent_paying_type_0": {
                return R.layout.popup_rent_paying_type;
            }
            case "layout/item_recommend_0": {
                return R.layout.item_recommend;
            }
            case "layout/item_rental_list_0": {
                return R.layout.item_rental_list;
            }
            case "layout/fragment_phone_num_modifier_0": {
                return R.layout.fragment_phone_num_modifier;
            }
            case "layout/activity_entrance_item_0": {
                return R.layout.activity_entrance_item;
            }
            case "layout/activity_report_0": {
                return R.layout.activity_report;
            }
            case "layout/activity_centr_apmt_unit_list_0": {
                return R.layout.activity_centr_apmt_unit_list;
            }
            case "layout/item_housemate_0": {
                return R.layout.item_housemate;
            }
            case "layout/item_valid_city_0": {
                return R.layout.item_valid_city;
            }
            // Exact matching keeps these two similar tags apart:
            // "layout/item_poi_type_without_content_0" never matches the with_content case and
            // vice versa, whatever order they are listed in.
            case "layout/item_poi_type_without_content_0": {
                return R.layout.item_poi_type_without_content;
            }
            case "layout/item_poi_type_with_content_0": {
                return R.layout.item_poi_type_with_content;
            }
            case "layout/item_report_0": {
                return R.layout.item_report;
            }
            case "layout/item_apartment_shop_list_0": {
                return R.layout.item_apartment_shop_list;
            }
            case "layout/popup_map_selecting_0": {
                return R.layout.popup_map_selecting;
            }
            case "layout/activity_rent_unit_0": {
                return R.layout.activity_rent_unit;
            }
            case "layout/item_level_first_0": {
                return R.layout.item_level_first;
            }
            case "layout/item_apartment_unit_0": {
                return R.layout.item_apartment_unit;
            }
            case "layout/activity_neighbor_0": {
                return R.layout.activity_neighbor;
            }
            case "layout/item_update_info_0": {
                return R.layout.item_update_info;
            }
            case "layout/view_more_selector_0": {
                return R.layout.view_more_selector;
            }
            case "layout/activity_search_0": {
                return R.layout.activity_search;
            }
            case "layout/dialog_exit_current_account_0": {
                return R.layout.dialog_exit_current_account;
            }
            case "layout/activity_main_0": {
                return R.layout.activity_main;
            }
            case "layout/item_paying_type_0": {
                return R.layout.item_paying_type;
            }
            case "layout/item_rent_unit_0": {
                return R.layout.item_rent_unit;
            }
            case "layout/item_big_pic_0": {
                return R.layout.item_big_pic;
            }
            // The tag repeats the tilte spelling of the layout name; a tag written as
            // "layout/item_search_hint_title_0" would fall through to 0.
            case "layout/item_search_hint_tilte_0": {
                return R.layout.item_search_hint_tilte;
            }
            case "layout/view_rental_selector_0": {
                return R.layout.view_rental_selector;
            }
            case "layout/item_share_platform_0": {
                return R.layout.item_share_platform;
            }
            case "layout/fragment_personal_info_0": {
                return R.layout.fragment_personal_info;
            }
            case "layout/item_map_0": {
                return R.layout.item_map;
            }
            case "layout/header_page_rent_0": {
                return R.layout.header_page_rent;
            }
            case "layout/activity_apmt_unit_large_img_0": {
                return R.layout.activity_apmt_unit_large_img;
            }
            case "layout/view_apartment_selector_0": {
                return R.layout.view_apartment_selector;
            }
            case "layout/activity_rent_unit_list_0": {
                return R.layout.activity_rent_unit_list;
            }
            case "layout/fragment_nick_name_modifier_0": {
                return R.layout.fragment_nick_name_modifier;
            }
            case "layout/item_level_list_0": {
                return R.layout.item_level_list;
            }
            case "layout/dialog_super_call_0": {
                return R.layout.dialog_super_call;
            }
            case "layout/activity_sign_in_or_up_0": {
                return R.layout.activity_sign_in_or_up;
            }
            case "layout/popup_city_choose_0": {
                return R.layout.popup_city_choose;
            }
            case "layout/item_ampt_unit_large_img_0": {
                return R.layout.item_ampt_unit_large_img;
            }
            case "layout/item_stared_house_0": {
                return R.layout.item_stared_house;
            }
            case "layout/view_house_type_selector_0": {
                return R.layout.view_house_type_selector;
            }
            case "layout/fragment_feedback_0": {
                return R.layout.fragment_feedback;
            }
            case "layout/item_furniture_0": {
                return R.layout.item_furniture;
            }
            case "layout/header_no_data_0": {
                return R.layout.header_no_data;
            }
            // Each tag's middle part is the same as the R.layout field it returns, so a new case
            // follows the pattern "layout/<layout name>_0" mapped to R.layout.<layout name>.
            case "layout/activity_apartment_shop_list_0": {
                return R.layout.activity_apartment_shop_list;
            }
            case "layout/item_search_hint_list_0": {
                return R.layout.item_search_hint_list;
            }
            case "layout/fragment_star_list_0": {
                return R.layout.fragment_star_list;
            }
        }
        // Reached for any non-null tag without a case, giving the same 0 as the null check so
        // callers handle both alike.
        return 0;
    }

    /**
     * Translates a numeric binding-field id into its name by array index. Worked values: 0 gives
     * "_all", 6 gives "item", 24 gives "viewModel", and 25 or -1 give null since the array holds
     * 25 entries.
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked before indexing, so an out-of-range id yields null instead of an
        // ArrayIndexOutOfBoundsException; callers must therefore handle null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The result is the shared array element itself; the string is immutable, so returning it
        // directly needs no copy.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeping the array in a nested class means it is built by the JVM the first time
     * convertBrIdToString touches it, not when DataBinderMapper is loaded, and class
     * initialization makes that build happen once across threads.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is the id that convertBrIdToString accepts for it, so
         * inserting, removing or reordering entries changes which name every later id yields.
         * Entries run alphabetically after "_all", which sits at index 0.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"eventHandler"
            ,"handler"
            ,"isEmpty"
            ,"isForce"
            ,"isSigned"
            ,"item"
            ,"map"
            ,"mate"
            ,"model"
            ,"name"
            ,"nickName"
            ,"options"
            ,"phoneNumber"
            ,"picUrl"
            ,"platform"
            ,"selected"
            ,"superAvatar"
            ,"superName"
            ,"superTel"
            ,"title"
            ,"toRent"
            ,"updateInfo"
            ,"versionName"
            ,"viewModel"};
    }
}
