/*
 * A dropdown filter panel: a FrameLayout that stacks a translucent mask under a non-swipeable
 * pager of four selector pages (location, rent, house type, more). Each page's listener writes its
 * picks into one shared SelectorParam, stamps which page the change came from, and hands that same
 * object to the OnChosenListener; display text goes out separately with a tab index from 0 to 3.
 * show slides the pager down over the mask, and hide, which a tap on the mask also triggers, hides
 * both and reports the page that was open. loadLocations fills the location page from a per-city
 * cache, or from two network calls plus a bundled nearby list when the cache is missing or stale.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.Location;
import com.sohu.pumpkin.model.LocationCache;
import com.sohu.pumpkin.model.NearByInfo;
import com.sohu.pumpkin.model.RangeParam;
import com.sohu.pumpkin.model.SelectorParam;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.LocationService;
import com.sohu.pumpkin.network.function.ResponseMapper;
import com.sohu.pumpkin.ui.adapter.PageAdapter;
import com.sohu.pumpkin.ui.page.SelectorPage;
import com.sohu.pumpkin.ui.view.widget.NoScrollViewPager;
import com.sohu.pumpkin.toast.CacheManager;
import com.sohu.pumpkin.toast.StreamUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectorPager extends FrameLayout {

    /**
     * The single parameter object that every page listener mutates and passes by reference to
     * onChosen, so a receiver that keeps it sees later changes unless it copies the values; it
     * starts with from set to FROM_SELECTOR_LOCATION.
     */
    private final SelectorParam selectorParam = new SelectorParam(SelectorParam.FROM_SELECTOR_LOCATION);
    /**
     * The order of this list defines the tab indices used by show, hide and onSelectedText: 0
     * location, 1 rental, 2 house type, 3 more.
     */
    private List<SelectorPage> pages;
    private LocationPage locationPage;
    private RentalPage rentalPage;
    private HouseTypePage houseTypePage;
    private MorePage morePage;
    private NoScrollViewPager viewPager;
    private View maskView;

    private OnChosenListener chosenListener;
    private OnHideListener hideListener;

    /**
     * onSelectedText receives the tab index and the page's display text; onChosen receives the
     * shared selectorParam after the page's fields and from have been set.
     */
    public interface OnChosenListener {
        void onSelectedText(int tabIndex, String text);

        void onChosen(SelectorParam selectorParam);
    }

    /**
     * Receives the index of the page that was current when the panel was hidden.
     */
    public interface OnHideListener {
        void onHide(int pageIndex);
    }

    public SelectorPager(Context context) {
        this(context, null);
    }

    public SelectorPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        viewPager = new NoScrollViewPager(context);
        viewPager.setOffscreenPageLimit(2);
        maskView = createMaskView();
        // The mask is added before the pager, so it sits below it in the FrameLayout and only
        // receives taps that land outside the pager.
        addView(maskView);
        addView(viewPager);
        initPages();
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    private View createMaskView() {
        View v = new View(this.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(layoutParams);
        // ARGB colour with alpha 0x66, that is 102 of 255 or about 40 percent opaque black.
        v.setBackgroundColor(Color.parseColor("#66000000"));
        return v;
    }

    private void initPages() {
        locationPage = new LocationPage(getContext());
        rentalPage = new RentalPage(getContext());
        houseTypePage = new HouseTypePage(getContext());
        morePage = new MorePage(getContext());
        pages = new ArrayList<SelectorPage>();
        pages.add(locationPage);
        pages.add(rentalPage);
        pages.add(houseTypePage);
        pages.add(morePage);
        viewPager.setAdapter(new PageAdapter(pages));
        // Each listener overwrites only its own page's fields, so filters chosen on other pages
        // stay in the shared param; from tells the receiver which page triggered the event.
        locationPage.setListener(new LocationPage.LocationListener() {
            @Override
            public void onLocationSelected(String districtId, String circleId, String subwayId, String stationId, NearByInfo nearByInfo) {
                selectorParam.setDistrictId(districtId);
                selectorParam.setCircleId(circleId);
                selectorParam.setSubwayId(subwayId);
                selectorParam.setStationId(stationId);
                selectorParam.setNearByInfo(nearByInfo);
                selectorParam.setFrom(SelectorParam.FROM_SELECTOR_LOCATION);
                if (chosenListener != null) {
                    chosenListener.onChosen(selectorParam);
                }
            }

            @Override
            public void onTextSelected(String text) {
                if (chosenListener != null) {
                    chosenListener.onSelectedText(0, text);
                }
            }
        });
        rentalPage.setListener(new RentalPage.RentalListener() {
            @Override
            public void onRentalSelected(RangeParam rangeParam) {
                selectorParam.setPriceInfo(rangeParam);
                selectorParam.setFrom(SelectorParam.FROM_SELECTOR_RENTAL);
                if (chosenListener != null) {
                    chosenListener.onChosen(selectorParam);
                }
            }

            @Override
            public void onTextSelected(String text) {
                if (chosenListener != null) {
                    chosenListener.onSelectedText(1, text);
                }
            }
        });
        houseTypePage.setListener(new HouseTypePage.HouseTypeListener() {
            @Override
            public void onHouseTypeSelected(List<String> sharedRooms, List<String> wholeRooms) {
                selectorParam.setSharedRooms(sharedRooms);
                selectorParam.setWholeRooms(wholeRooms);
                selectorParam.setFrom(SelectorParam.FROM_SELECTOR_HOUSE_TYPE);
                if (chosenListener != null) {
                    chosenListener.onChosen(selectorParam);
                }
            }

            @Override
            public void onTextSelected(String text) {
                if (chosenListener != null) {
                    chosenListener.onSelectedText(2, text);
                }
            }
        });
        morePage.setListener(new MorePage.MoreListener() {
            @Override
            public void onMoreSelected(List<String> directs, List<String> tags, List<RangeParam> areaInfo, List<RangeParam> floorInfo) {
                selectorParam.setDirects(directs);
                selectorParam.setTags(tags);
                selectorParam.setAreaInfo(areaInfo);
                selectorParam.setFloorInfo(floorInfo);
                selectorParam.setFrom(SelectorParam.FROM_SELECTOR_MORE);
                if (chosenListener != null) {
                    chosenListener.onChosen(selectorParam);
                }
            }

            @Override
            public void onTextSelected(String text) {
                if (chosenListener != null) {
                    chosenListener.onSelectedText(3, text);
                }

            }
        });
    }

    /**
     * Resets all four pages first, so earlier selections are cleared even when the data then comes
     * from the cache. The cache key is per cityId, and an entry is used only while the current
     * time is before its expire time; a missing or expired entry falls through to the network.
     */
    public void loadLocations(final String cityId) {
        resetPages();

        final CacheManager cacheManager = CacheManager.getInstance();
        final Gson gson = new Gson();
        LocationCache locationCache = (LocationCache) cacheManager.get("cache_key_location_data_" + cityId);
        if (locationCache != null) {
            long expire = locationCache.getExpireTime();
            if (System.currentTimeMillis() < expire) {
                locationPage.setLocations(locationCache.getLocations());
                return;
            }
        }
        LocationService service = ApiClient.create(LocationService.class);
        // concat subscribes to the district call and only then to the subway call, so the results
        // arrive in that order, which the counter below relies on to name them.
        Single.concat(service.getDistrictLocation(cityId), service.getSubwayLocation(cityId))
                .map(new ResponseMapper<Location>())
                .map(new Function<Location, Location>() {
                    // the first emitted location holds the districts, the second the subways
                    int count = 0;
                    @Override
                    public Location apply(@NonNull Location location) throws Exception {
                        // count belongs to this Function instance, and a new instance is built on
                        // each loadLocations call, so it restarts from 0 every time.
                        count++;
                        if (count == 1) {
                            location.setName("区域");
                        } else {
                            location.setName("地铁");
                        }
                        // Runs for both emitted locations: every subway line gets a 不限 station
                        // with id -1 at index 0, then the location gets a 不限 subway with id -1 at
                        // index 0. This relies on getSubways() and getStations() returning mutable
                        // lists.
                        for (Location.Subway subway : location.getSubways()) {
                            Location.Subway.Station station = new Location.Subway.Station();
                            station.setStationName("不限");
                            station.setStationId("-1");
                            subway.getStations().add(0, station);
                        }
                        Location.Subway subway =  new Location.Subway();
                        subway.setSubwayName("不限");
                        subway.setSubwayId("-1");
                        location.getSubways().add(0, subway);
                        return location;
                    }
                })
                .toList()
                .map(new Function<List<Location>, List<Location>>() {
                    @Override
                    public List<Location> apply(@NonNull List<Location> locations) throws Exception {
                        // The nearby list is read from the bundled raw JSON resource, parsed with
                        // Gson and appended as a third entry, giving district, subway, nearby in
                        // that order.
                        String json = StreamUtils.readToString(getResources().openRawResource(R.raw.nearby_info));
                        Location location = gson.fromJson(json, Location.class);
                        locations.add(location);
                        LocationCache cache = new LocationCache();
                        // cached location data expires after five days
                        cache.setExpireTime(System.currentTimeMillis() + 432000000L);
                        cache.setLocations(locations);
                        // The cache is written in this step, before the result is delivered to the
                        // main thread, so it is stored even if onResult never runs.
                        cacheManager.put("cache_key_location_data_" + cityId, cache);
                        return locations;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<Location>>() {
                    @Override
                    public void onResult(@NonNull List<Location> locations) {
                        locationPage.setLocations(locations);
                    }
                });
    }

    public void setOnChosenListener(OnChosenListener chosenListener) {
        this.chosenListener = chosenListener;
    }

    public void setOnHideListener(OnHideListener hideListener) {
        this.hideListener = hideListener;
    }

    /**
     * Switches pages without animation and does not change visibility.
     */
    public void setCurrentItem(int position) {
        viewPager.switchPage(position, false);
    }

    /**
     * The pager's visibility is the showing flag; hide makes it INVISIBLE and show makes it
     * VISIBLE.
     */
    public boolean isShowing() {
        return viewPager.getVisibility() == View.VISIBLE;
    }

    /**
     * tabIndex must be 0 to 3, otherwise pages.get throws IndexOutOfBoundsException. The page is
     * told it is visible before the switch, then the pager is placed one full height above its
     * position and animated back to 0 over 600 ms; if the pager has not been laid out its height
     * is 0 and no slide is visible.
     */
    public void show(int tabIndex) {
        SelectorPage selectorPage = pages.get(tabIndex);
        selectorPage.onVisibilityChanged(true);
        viewPager.switchPage(tabIndex, false);
        this.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        viewPager.setTranslationY(-viewPager.getHeight());
        viewPager.setVisibility(VISIBLE);
        viewPager.animate().translationY(0).setDuration(600).start();

    }

    public void hide() {
        // The guard makes repeated calls, such as several quick mask taps, notify the page and the
        // hide listener only once.
        if (isShowing()) {
            SelectorPage selectorPage = pages.get(viewPager.getCurrentItem());
            selectorPage.onVisibilityChanged(false);
            maskView.setVisibility(GONE);
            viewPager.setVisibility(INVISIBLE);
            this.setVisibility(INVISIBLE);
            if (hideListener != null) {
                // getCurrentItem is unaffected by the visibility changes above, so this is the
                // same index whose page was notified.
                hideListener.onHide(viewPager.getCurrentItem());
            }
        }
    }

    /**
     * Every page must be a BaseSelectorPage, or the cast throws ClassCastException. Only the page
     * UIs are reset; selectorParam keeps its values.
     */
    public void resetPages() {
        for (int i = 0; i < pages.size(); i++) {
            BaseSelectorPage page = (BaseSelectorPage) pages.get(i);
            page.reset();
        }

    }

    /**
     * Only the location page is reset. With fireEvent true, the location fields of the shared
     * param are cleared and sent to onChosen while the other filters stay; with false, the param
     * still holds the old location values although the page no longer shows them.
     */
    public void reset(boolean fireEvent) {
        locationPage.reset();

        if (fireEvent) {
            selectorParam.setDistrictId(null);
            selectorParam.setCircleId(null);
            selectorParam.setSubwayId(null);
            selectorParam.setStationId(null);
            selectorParam.setNearByInfo(null);
            selectorParam.setFrom(SelectorParam.FROM_SELECTOR_LOCATION);
            if (chosenListener != null) {
                chosenListener.onChosen(selectorParam);
            }
        }
    }

    /**
     * Copies each field value into the shared param (list and range references are shared, not
     * copied) but leaves from unchanged, then pushes the same values into each page's UI; a null
     * param changes nothing.
     */
    public void setSelectedState(SelectorParam param) {
        if (param != null) {
            selectorParam.setDistrictId(param.getDistrictId());
            selectorParam.setCircleId(param.getCircleId());
            selectorParam.setSubwayId(param.getSubwayId());
            selectorParam.setStationId(param.getStationId());
            selectorParam.setNearByInfo(param.getNearByInfo());
            selectorParam.setPriceInfo(param.getPriceInfo());
            selectorParam.setWholeRooms(param.getWholeRooms());
            selectorParam.setSharedRooms(param.getSharedRooms());
            selectorParam.setDirects(param.getDirects());
            selectorParam.setTags(param.getTags());
            selectorParam.setFloorInfo(param.getFloorInfo());
            selectorParam.setAreaInfo(param.getAreaInfo());
            locationPage.setSelectedState(param.getDistrictId(), param.getCircleId(), param.getSubwayId(), param.getStationId(), param.getNearByInfo());
            rentalPage.setSelectedState(param.getPriceInfo());
            houseTypePage.setSelectedState(param.getSharedRooms(), param.getWholeRooms());
            morePage.setSelectedState(param.getDirects(), param.getTags(), param.getAreaInfo(), param.getFloorInfo());
        }
    }
}
