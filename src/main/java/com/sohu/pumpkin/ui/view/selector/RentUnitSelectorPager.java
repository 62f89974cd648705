/*
 * Assembles the rent-unit selector from four pages (location, rental, house type, more) and merges
 * their callbacks into one shared RentUnitRequestParam. Each page's filter callback writes its own
 * fields into that object, tags it with setFrom to name the page that changed it, and forwards the
 * whole object to the SelectorChosenListener. Title callbacks are forwarded with tab index 0 to 3,
 * which is the order the pages are added. The page fields stay null until getPages runs, so
 * setLocationTitle, clearSelection and setSelectedState rely on it having been called first.
 * setSelectedState loads an external request into the shared one and pushes each part back into
 * its page.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.pumpkin.model.NearByInfo;
import com.sohu.pumpkin.model.RangeParam;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.ui.page.ContextPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源筛选条件视图
 *
 */
public class RentUnitSelectorPager extends SelectorPanel {

    private LocationPage locationPage;
    private RentalPage rentalPage;
    private HouseTypePage houseTypePage;
    private MorePage morePage;
    /**
     * A single instance is mutated in place, and the same reference is passed to every
     * onParamsChosen call, so a receiver that keeps it sees later changes.
     */
    private final RentUnitRequestParam requestParam = new RentUnitRequestParam();
    private SelectorChosenListener listener;

    public RentUnitSelectorPager(Context context) {
        this(context, null);
    }

    public RentUnitSelectorPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<ContextPage> getPages() {
        ArrayList<ContextPage> pages = new ArrayList<>();
        locationPage = new LocationPage(getContext());
        rentalPage = new RentalPage(getContext());
        houseTypePage = new HouseTypePage(getContext());
        morePage = new MorePage(getContext());

        pages.add(locationPage);
        pages.add(rentalPage);
        pages.add(houseTypePage);
        pages.add(morePage);

        locationPage.setCallback(new LocationPage.LocationCallback() {
            @Override
            public void onFilterChanged(String districtId, String circleId,
                                        String subwayId, String siteInfoId, NearByInfo nearByInfo) {
                // Only the location fields are overwritten; price, room and "more" filters already
                // in the request are kept.
                requestParam.setDistrictId(districtId);
                requestParam.setCircleId(circleId);
                requestParam.setSubwayId(subwayId);
                requestParam.setStationId(siteInfoId);
                requestParam.setNearByInfo(nearByInfo);
                requestParam.setFrom(RentUnitRequestParam.FROM_SELECTOR_LOCATION);
                // Unlike the other pages, the location callback does not hide the panel; hiding
                // happens through onClear.
                if (null != listener) {
                    listener.onParamsChosen(requestParam);
                }
            }

            @Override
            public void onClear() {
                hidePanel();
            }

            @Override
            public void onTextChanged(String text) {
                if (null != listener) {
                    listener.onTitleChanged(0, text);
                }
            }
        });

        rentalPage.setChangeListener(new RentalPage.RentalChangeListener() {

            @Override
            public void onRangeChanged(RangeParam rangeParam) {
                // A null range means no price limit. The rental page sends null when both ends of
                // its bar are unlimited.
                requestParam.setPriceInfo(rangeParam);
                requestParam.setFrom(RentUnitRequestParam.FROM_SELECTOR_RENTAL);
                if (null != listener) {
                    // The panel is hidden only when a listener is present, and always before the
                    // listener is notified.
                    hidePanel();
                    listener.onParamsChosen(requestParam);
                }
            }

            @Override
            public void onTitleChanged(String text) {
                if (null != listener) {
                    listener.onTitleChanged(1, text);
                }
            }
        });

        houseTypePage.setCallback(new HouseTypePage.HouseTypeCallback() {
            @Override
            public void onSelectionChanged(List<String> shared, List<String> whole) {
                // Shared and whole room lists are replaced together, so an empty choice on one
                // side clears that side.
                requestParam.setSharedRooms(shared);
                requestParam.setWholeRooms(whole);
                requestParam.setFrom(RentUnitRequestParam.FROM_SELECTOR_HOUSE_TYPE);
                if (null != listener) {
                    hidePanel();
                    listener.onParamsChosen(requestParam);
                }
            }

            @Override
            public void onTextChanged(String text) {
                if (null != listener) {
                    listener.onTitleChanged(2, text);
                }
            }
        });

        morePage.setChosenListener(new MorePage.MoreChosenListener() {
            @Override
            public void onTextChanged(String title) {
                if (null != listener) {
                    listener.onTitleChanged(3, title);
                }
            }

            @Override
            public void onFilterChanged(List<String> directions, List<String> tags,
                                        List<RangeParam> areaInfo, List<RangeParam> floorInfo) {
                // All four "more" groups are replaced at once, matching how MorePage reports them
                // on confirm.
                requestParam.setDirects(directions);
                requestParam.setTags(tags);
                requestParam.setAreaInfo(areaInfo);
                requestParam.setFloorInfo(floorInfo);
                requestParam.setFrom(RentUnitRequestParam.FROM_SELECTOR_MORE);
                if (null != listener) {
                    hidePanel();
                    listener.onParamsChosen(requestParam);
                }
            }
        });

        return pages;
    }

    public void setLocationTitle(String title) {
        // Clears every page and the request before loading locations, so no earlier filter
        // survives a new location title.
        resetPages();
        locationPage.loadLocations(title);
    }

    /**
     * 设置选择条件监听器
     *
     * @param listener
     */
    public void setOnChosenListener(SelectorChosenListener listener) {
        this.listener = listener;
    }

    /**
     * 将筛选条件置为初始状态
     */
    @Override
    public void resetPages() {
        // After the base reset, the shared request is cleared as well, so page state and request
        // start empty together.
        super.resetPages();
        requestParam.clear();
    }

    /**
     * 清除选中的筛选条件
     * @param alsoReset 是否同时重置筛选条件
     */
    public void clearSelection(boolean alsoReset) {
        // Only the location page is reset. With alsoReset the location fields are nulled and the
        // request is re-sent tagged as coming from location, while the other filters stay in
        // place.
        locationPage.reset();
        if (alsoReset) {
            requestParam.setDistrictId(null);
            requestParam.setCircleId(null);
            requestParam.setSubwayId(null);
            requestParam.setStationId(null);
            requestParam.setNearByInfo(null);
            requestParam.setFrom(RentUnitRequestParam.FROM_SELECTOR_LOCATION);
            if (null != listener) {
                listener.onParamsChosen(requestParam);
            }
        }
    }

    public void setSelectedState(RentUnitRequestParam requestParam) {
        // A null argument is ignored. Fields are copied one by one into the owned instance rather
        // than replacing the reference, and the source's setFrom value is not copied.
        if (null != requestParam) {
            this.requestParam.setDistrictId(requestParam.getDistrictId());
            this.requestParam.setCircleId(requestParam.getCircleId());
            this.requestParam.setSubwayId(requestParam.getSubwayId());
            this.requestParam.setStationId(requestParam.getStationId());
            this.requestParam.setNearByInfo(requestParam.getNearByInfo());

            this.requestParam.setPriceInfo(requestParam.getPriceInfo());

            this.requestParam.setWholeRooms(requestParam.getWholeRooms());
            this.requestParam.setSharedRooms(requestParam.getSharedRooms());

            this.requestParam.setDirects(requestParam.getDirects());
            this.requestParam.setTags(requestParam.getTags());
            this.requestParam.setFloorInfo(requestParam.getFloorInfo());
            this.requestParam.setAreaInfo(requestParam.getAreaInfo());

            // Each page gets its own part of the request. Pages that report titles from their
            // apply methods, such as morePage and rentalPage, update their tabs through the
            // callbacks set in getPages.
            locationPage.applyFilter(requestParam.getDistrictId(), requestParam.getCircleId(),
                    requestParam.getSubwayId(), requestParam.getStationId(), requestParam.getNearByInfo());
            rentalPage.applyRange(requestParam.getPriceInfo());
            houseTypePage.applySelection(requestParam.getSharedRooms(), requestParam.getWholeRooms());
            morePage.applyFilter(requestParam.getDirects(), requestParam.getTags( ), requestParam.getAreaInfo( ), requestParam.getFloorInfo());
        }
    }

    /**
     * tabPosition follows the page order in getPages: 0 location, 1 rental, 2 house type, 3 more.
     */
    public interface SelectorChosenListener {
        void onTitleChanged(int tabPosition, String title);
        void onParamsChosen(RentUnitRequestParam requestParam);
    }
}
