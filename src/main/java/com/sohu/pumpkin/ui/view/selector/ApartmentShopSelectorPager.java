/*
 * Combines a location page and an apartment-brand page into one selector panel and merges their
 * choices into a single ApartmentShopSelectorParam. Each page change updates its own fields of
 * that param and passes the whole param to the OnChosenListener. Label changes are reported with
 * the page index, 0 for location and 1 for brand, matching their order in getPages.
 * getH5FilterPath joins the query strings from both pages for use in an H5 address.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.sohu.pumpkin.cache.CityCache;
import com.sohu.pumpkin.model.NearByInfo;
import com.sohu.pumpkin.model.selector.ApartmentShopSelectorParam;
import com.sohu.pumpkin.ui.page.ContextPage;

import java.util.ArrayList;
import java.util.List;

public class ApartmentShopSelectorPager extends SelectorPanel {
    private LocationPage locationPage;
    private ApartmentPage apartmentPage;

    /**
     * The same instance is mutated and handed out on every change, so a listener that keeps it
     * sees later updates.
     */
    private final ApartmentShopSelectorParam param = new ApartmentShopSelectorParam();

    private OnChosenListener chosenListener;

    public interface OnChosenListener {
        void onTextChosen(int index, String text);

        void onParamChosen(ApartmentShopSelectorParam param);
    }

    public ApartmentShopSelectorPager(@NonNull Context context) {
        this(context, null);
    }

    public ApartmentShopSelectorPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        String cityId = CityCache.getInstance().getCity().getCityId();
        // locationPage is assigned in getPages, so this line relies on getPages having run before
        // the constructor body.
        locationPage.loadLocations(cityId);
    }

    @Override
    public List<ContextPage> getPages() {
        List<ContextPage> pages = new ArrayList<>();
        locationPage = new LocationPage(getContext());
        apartmentPage = new ApartmentPage(getContext());

        pages.add(locationPage);
        pages.add(apartmentPage);

        locationPage.setCallback(new LocationPage.LocationCallback() {
            @Override
            public void onFilterChanged(String districtId, String circleId, String subwayId, String stationId, NearByInfo nearbyInfo) {
                param.setDistrictId(districtId);
                param.setCircleId(circleId);
                param.setSubwayId(subwayId);
                param.setStationId(stationId);
                param.setNearByInfo(nearbyInfo);
                if (chosenListener != null) {
                    chosenListener.onParamChosen(param);
                }
            }

            @Override
            public void onClear() {
                // 关闭选择页
                hidePanel();
            }

            @Override
            public void onTextChanged(String label) {
                if (chosenListener != null) {
                    chosenListener.onTextChosen(0, label);
                }
            }
        });

        apartmentPage.setSelectionListener(new ApartmentPage.SelectionListener() {
            @Override
            public void onLabelChanged(String label) {
                if (chosenListener != null) {
                    chosenListener.onTextChosen(1, label);
                }
            }

            @Override
            public void onIdsChanged(List<String> apartmentIds) {
                param.setApartmentIds(apartmentIds);
                if (chosenListener != null) {
                    chosenListener.onParamChosen(param);
                    // The panel closes after a brand confirmation only when a listener is set.
                    hidePanel();
                }
            }
        });

        return pages;
    }

    /**
     * 获取H5地址中对应的字符串
     */
    public String getH5FilterPath() {
        // Location "d1" and brands "b3$7" give "d1~b3$7": each non-empty part is added with a
        // trailing separator, and the last separator is removed afterwards.
        StringBuilder builder = new StringBuilder();
        String locationParam = locationPage.buildQueryParam();
        String apartmentParam = apartmentPage.getFilterValue();

        if (!TextUtils.isEmpty(locationParam))
            builder.append(locationParam + "~");
        if (!TextUtils.isEmpty(apartmentParam))
            builder.append(apartmentParam + "~");
        if (builder.length() > 0)
            builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    public void setOnChosenListener(OnChosenListener listener) {
        this.chosenListener = listener;
    }
}
