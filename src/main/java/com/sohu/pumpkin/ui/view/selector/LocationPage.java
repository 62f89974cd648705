/*
 * Drives a three-column location filter: a first column of top-level groups (district, subway line
 * and a nearby entry), a second column of the chosen group's entries, and a third column of
 * stations. Data comes from a per-city cache or from two API calls merged with a bundled nearby
 * entry, then showLocations() fills the adapters and sets dataLoaded. The selection listeners
 * cascade from column to column: a user click records the committed indices in selectedTab,
 * selectedDistrict and selectedStation and reports a filter and a label through LocationCallback.
 * restoreFilter() maps saved ids back to indices, and buildQueryParam() turns the indices into a
 * query string.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemLevelFirstBinding;
import com.sohu.pumpkin.databinding.ItemLevelListBinding;
import com.sohu.pumpkin.model.Location;
import com.sohu.pumpkin.model.LocationCache;
import com.sohu.pumpkin.model.NearByInfo;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.network.function.ResponseMapper;
import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.view.widget.SingleChoiceListView;
import com.sohu.pumpkin.util.LocationHelper;
import com.sohu.pumpkin.toast.CacheManager;
import com.sohu.pumpkin.toast.LogUtils;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.toast.StreamUtils;
import com.sohu.pumpkin.toast.ToastUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LocationPage extends BaseSelectorPage {

    private LinearLayout container;
    private SingleChoiceListView districtList;
    private SingleChoiceListView subwayList;
    private View divider;
    private SingleChoiceListView stationList;

    /**
     * One adapter per column; the second and third reuse the same item layout, and the second
     * holds either districts or subway lines, both modelled as Location.Subway.
     */
    private BaseRecyclerAdapter<Location, ItemLevelFirstBinding> districtAdapter;
    private BaseRecyclerAdapter<Location.Subway, ItemLevelListBinding> subwayAdapter;
    private BaseRecyclerAdapter<Location.Subway.Station, ItemLevelListBinding> stationAdapter;
    private LocationCallback callback;
    private List<Location> locations;
    private ObservableBoolean dataLoaded;
    /**
     * Shared by the distance click and the location reply: the distance index is stored first, and
     * latitude and longitude are filled in once a fix arrives.
     */
    private NearByInfo nearbyInfo = new NearByInfo();

    /**
     * The committed selection: the first-column group, the entry index in the second column and
     * the station index in the third, with -1 meaning none; the on-screen columns may differ from
     * these while the user browses.
     */
    private int selectedTab = 0;
    private int selectedDistrict = -1;
    private int selectedStation = -1;

    public interface LocationCallback {

        void onFilterChanged(String districtSubwayId, String districtStationId, String subwayLineId, String subwayStationId, NearByInfo nearbyInfo);

        void onTextChanged(String text);

        void onClear();

    }

    public LocationPage(Context context) {
        super(context);
        // Goes true once showLocations() has run, so applyFilter() can wait for data before
        // mapping ids to indices.
        dataLoaded = new ObservableBoolean();
        initViews();
    }

    @Override
    public View createView() {
        return container;
    }

    /**
     * Columns are added left to right as first column, second column, divider, stations; the
     * divider and station column stay hidden until a second-column entry with stations is chosen.
     */
    private void initViews() {
        container = new LinearLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.HORIZONTAL);
        districtList = createListView(0);
        subwayList = createListView(1);
        stationList = createListView(2);
        divider = createDivider();
        container.addView(districtList);
        container.addView(subwayList);
        container.addView(divider);
        container.addView(stationList);
        divider.setVisibility(View.GONE);
        stationList.setVisibility(View.GONE);

        districtAdapter = new BaseRecyclerAdapter<Location, ItemLevelFirstBinding>(R.layout.item_level_first) {
            @Override
            protected void onBindItem(ViewHolder<ItemLevelFirstBinding> holder, Location data, int position) {
                holder.setVariable(6, data.getName());
            }
        };
        subwayAdapter = new BaseRecyclerAdapter<Location.Subway, ItemLevelListBinding>(R.layout.item_level_list) {
            @Override
            protected void onBindItem(ViewHolder<ItemLevelListBinding> holder, Location.Subway data, int position) {
                holder.setVariable(6, data.getSubwayName());
            }
        };
        stationAdapter = new BaseRecyclerAdapter<Location.Subway.Station, ItemLevelListBinding>(R.layout.item_level_list) {
            @Override
            protected void onBindItem(ViewHolder<ItemLevelListBinding> holder, Location.Subway.Station data, int position) {
                holder.setVariable(6, data.getStationName());
            }
        };
        districtList.setLayoutManager(new LinearLayoutManager(getContext()));
        subwayList.setLayoutManager(new LinearLayoutManager(getContext()));
        stationList.setLayoutManager(new LinearLayoutManager(getContext()));
        districtList.setAdapter(districtAdapter);
        subwayList.setAdapter(subwayAdapter);
        stationList.setAdapter(stationAdapter);
        // Starts on the first group; before data arrives the listener below does nothing because
        // locations is still null.
        districtList.setSelectPosition(0);//默认列表
        districtList.setOnSelectChangedListener(new SingleChoiceListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(int position, boolean selectByUser) {
                // Switching groups hides the station column and reloads the second column; the
                // committed entry is highlighted again only when returning to the committed group,
                // otherwise the second column is left unselected.
                if (locations != null) {
                    Location location = locations.get(position);
                    divider.setVisibility(View.GONE);
                    stationList.setVisibility(View.GONE);
                    if (location != null) {
                        subwayAdapter.setData(location.getSubways());//地铁列表
                    }
                    if (position == selectedTab) {
                        subwayList.setSelectPosition(selectedDistrict);
                    } else {
                        subwayList.setSelectPosition(-1);
                    }
                }
            }
        });
        subwayList.setOnSelectChangedListener(new SingleChoiceListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(int position, boolean selectByUser) {
                // The committed station is re-highlighted only if both the group and the entry
                // match the committed ones.
                if (districtList.getSelectPosition() == selectedTab && position == selectedDistrict) {
                    stationList.setSelectPosition(selectedStation);
                } else {
                    stationList.setSelectPosition(-1);
                }
                // Entry 0 is the catch-all item added in loadLocations, so picking it clears the
                // location filter: all four ids and nearbyInfo are sent as null and the default
                // label is shown.
                if (position == 0) { //默认项
                    stationList.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    setSelectedIndices(districtList.getSelectPosition(), position, -1);//记录选中位置
                    if (callback != null && selectByUser) {
                        callback.onClear();
                        callback.onFilterChanged(null, null, null, null, null);
                        callback.onTextChanged(getContext().getResources().getString(R.string.selector_location));
                    }
                } else {
                    // An entry with stations opens the station column; an entry without stations
                    // is treated as a nearby distance choice.
                    Location.Subway subway = subwayAdapter.getData().get(position);
                    if (subway != null) {
                        if (subway.getStations() != null && subway.getStations().size() > 0) {
                            if (stationList.getVisibility() == View.GONE) {
                                stationList.setVisibility(View.VISIBLE);//站名列表
                                divider.setVisibility(View.VISIBLE);//分隔线
                            }
                            stationAdapter.setData(subway.getStations());
                        } else {
                            // The second-column position itself is stored as the distance, so
                            // distance 2 means the third entry of the nearby group.
                            nearbyInfo.setDistance(position);//记录距离
                            setSelectedIndices(districtList.getSelectPosition(), position, -1);
                            if (callback != null && selectByUser) {//回调部分
                                callback.onClear();
                                callback.onTextChanged(subway.getSubwayName());
                                // A filter is sent only after a location reply arrives; on a
                                // nonzero error code only a toast is shown, so no filter is
                                // reported.
                                LocationHelper.requestLocation((BaseActivity) getContext(), new LocationHelper.LocationCallback() {
                                    @Override
                                    public void onLocationReceived(AMapLocation location) {
                                        if (location.getErrorCode() == 0) {
                                            nearbyInfo.setLat(location.getLatitude());
                                            nearbyInfo.setLon(location.getLongitude());
                                            callback.onFilterChanged(null, null, null, null, nearbyInfo);
                                            LogUtils.info("------", location.getAdCode());
                                        } else {
                                            ToastUtils.showShort("定位失败");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
        stationList.setOnSelectChangedListener(new SingleChoiceListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(int position, boolean selectByUser) {
                // Only user clicks report a filter; stations chosen by code (for example while
                // restoring) just update the highlight.
                if (selectByUser && callback != null) {//用户点击时触发回调
                    Location.Subway.Station station = stationAdapter.getData().get(position);
                    setSelectedIndices(districtList.getSelectPosition(), subwayList.getSelectPosition(), position);//记录选中位置
                    //回调部分
                    if (districtList.getSelectPosition() == 0) { //区域
                        if (position == 0) {//不限
                            Location.Subway district = subwayAdapter.getData().get(subwayList.getSelectPosition());
                            callback.onClear();
                            callback.onFilterChanged(district.getSubwayId(), null, null, null, null);
                            callback.onTextChanged(district.getSubwayName());
                        } else {//站点筛选
                            callback.onClear();
                            callback.onFilterChanged(null, station.getStationId(), null, null, null);
                            callback.onTextChanged(station.getStationName());
                        }
                    } else if (districtList.getSelectPosition() == 1) {//地铁
                        if (position == 0) {//地铁线路下不限
                            Location.Subway subway = subwayAdapter.getData().get(subwayList.getSelectPosition());
                            callback.onClear();
                            callback.onFilterChanged(null, null, subway.getSubwayId(), null, null);
                            callback.onTextChanged(subway.getSubwayName());
                        } else {//站点筛选
                            callback.onClear();
                            callback.onFilterChanged(null, null, null, station.getStationId(), null);
                            callback.onTextChanged(station.getStationName());
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载区域和地铁数据
     *
     * @param cityId 城市ID
     */
    public void loadLocations(final String cityId) {
        // A cached list is used only while the current time is before its expiry time; otherwise
        // it is fetched again.
        CacheManager cacheManager = CacheManager.getInstance();
        Gson gson = new Gson();
        LocationCache locationCache = (LocationCache) cacheManager.getObject("cache_key_location_data_" + cityId);
        if (locationCache != null) {
            long expireTime = locationCache.getExpireTime();
            if (System.currentTimeMillis() < expireTime) {//缓存尚未过期
                showLocations(locationCache.getLocations());
                return;
            }
        }
        PumpkinApi api = ApiClient.create(PumpkinApi.class);
        // concat subscribes to the districts call and then the subways call in order, which the
        // counter below relies on to name the first result as the district group and the second as
        // the subway group.
        Single.concat(api.getDistricts(cityId), api.getSubways(cityId))
                .map(new ResponseMapper())
                .map(new Function<Location, Location>() {

                    // Counts emissions inside this one mapper instance, so each loadLocations call
                    // starts again at 1.
                    int count = 0;

                    @Override
                    public Location apply(@NonNull Location location) throws Exception {
                        count++;
                        if (count == 1) {
                            location.setName("区域");
                        } else {
                            location.setName("地铁");
                        }
                        // A catch-all station with id -1 is put first in every entry, so station
                        // index 0 always means any station of that entry.
                        for (Location.Subway subway : location.getSubways()) {
                            Location.Subway.Station defaultStation = new Location.Subway.Station();
                            defaultStation.setStationName("不限");
                            defaultStation.setStationId("-1");
                            subway.getStations().add(0, defaultStation);
                        }
                        // A catch-all entry with id -1 is put first in each group, which is why
                        // second-column position 0 clears the filter and real entries start at 1.
                        Location.Subway defaultSub = new Location.Subway();
                        defaultSub.setSubwayName("不限");
                        defaultSub.setSubwayId("-1");
                        location.getSubways().add(0, defaultSub);
                        return location;
                    }

                }).toList()
                .map(new Function<List<Location>, List<Location>>() {

                    @Override
                    public List<Location> apply(@NonNull List<Location> locations) throws Exception {
                        //加入附近列表
                        String json = StreamUtils.readToString(getContext().getResources().openRawResource(R.raw.nearby_info));
                        // The nearby entry from the raw resource is appended after the two fetched
                        // groups, making it group index 2; it gets no catch-all entry inserted
                        // here.
                        Location nearbyLocation = gson.fromJson(json, Location.class);
                        locations.add(nearbyLocation);
                        //缓存数据
                        LocationCache cache = new LocationCache();
                        // The expiry is 432,000,000 ms ahead, which is 5 days (432,000,000 /
                        // 86,400,000).
                        cache.setExpireTime(System.currentTimeMillis() + 432000000);
                        cache.setLocations(locations);
                        cacheManager.putObject("cache_key_location_data_" + cityId, cache);
                        return locations;
                    }

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<Location>>() {
                    // Runs on the main thread because of observeOn, so the adapters can be updated
                    // directly.
                    @Override
                    public void onResult(@NonNull List<Location> locations) {
                        showLocations(locations);
                    }

                });
    }

    private void setSelectedIndices(int selectedTab, int selectedDistrict, int selectedStation) {
        this.selectedTab = selectedTab;
        this.selectedDistrict = selectedDistrict;
        this.selectedStation = selectedStation;
    }

    /**
     * Fills the second column with the first group's entries and the station adapter with the
     * first entry's stations, so the first group is ready to browse before any click.
     */
    private void showLocations(List<Location> data) {
        this.locations = data;
        districtAdapter.setData(locations);
        if (locations != null && locations.get(0) != null) {
            List<Location.Subway> districts = locations.get(0).getSubways();
            if (districts != null && districts.get(0) != null) {
                subwayAdapter.setData(districts);
                List<Location.Subway.Station> stations = districts.get(0).getStations();
                if (stations != null && stations.size() > 0) {
                    stationAdapter.setData(stations);
                }
            }
        }
        // Setting this fires any callbacks that applyFilter registered while the data was loading.
        dataLoaded.set(true);
    }

    @Override
    public void reset() {
        // Goes back to the first group with nothing committed, and shows the default label.
        restoreSelection(0, -1, -1);
        if (callback != null) {
            callback.onTextChanged(getContext().getString(R.string.selector_location));
        }
    }

    @Override
    public void applySelection() {
        // Only the first column is set here; restoring the second column and the stations from the
        // committed indices is left to the column listeners.
        districtList.setSelectPosition(selectedTab);
    }

    /**
     * Stores the indices before moving the first column, because its listener reads selectedTab
     * and selectedDistrict to choose what to highlight in the next column.
     */
    private void restoreSelection(int selectedTab, int selectedDistrict, int selectedStation) {
        setSelectedIndices(selectedTab, selectedDistrict, selectedStation);
        districtList.setSelectPosition(selectedTab);
    }

    private View createDivider() {
        View v = new View(getContext());
        v.setBackgroundResource(R.color.slash_color);
        // A 0.5 dp wide, 400 dp tall line between the second column and the station column.
        v.setLayoutParams(new LinearLayoutCompat.LayoutParams(ScreenUtils.dp2px(0.5f), ScreenUtils.dp2px(400)));
        return v;
    }

    /**
     * viewType 0 gives a fixed 130 dp grey first column, 1 gives a white second column that takes
     * the remaining width by weight, and any other value gives a white 122.5 dp (245 / 2) station
     * column; all are 400 dp tall.
     */
    private SingleChoiceListView createListView(int viewType) {
        SingleChoiceListView list = new SingleChoiceListView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ScreenUtils.dp2px(400));
        /*不同类型的列表需要单独配置*/
        if (viewType == 0) {//区域列表
            params.width = ScreenUtils.dp2px(130);
            list.setBackgroundColor(Color.parseColor("#F8F8F8"));
        } else if (viewType == 1) {//地铁列表
            params.width = 0;//使用权重
            params.weight = 1.0f;
            list.setBackgroundColor(Color.WHITE);
        } else {//站名列表
            params.width = ScreenUtils.dp2px(245f / 2.0f);
            list.setBackgroundColor(Color.WHITE);
        }
        list.setLayoutParams(params);
        return list;
    }

    /**
     * If the data is not loaded yet, the restore is deferred to a property callback on dataLoaded,
     * so calling this before loadLocations finishes still takes effect.
     */
    public void applyFilter(final String districtSubwayId, final String districtStationId, final String subwayLineId, final String subwayStationId, final NearByInfo nearbyInfo) {
        if (dataLoaded.get()) {
            restoreFilter(districtSubwayId, districtStationId, subwayLineId, subwayStationId, nearbyInfo);
        } else {
            dataLoaded.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int propertyId) {
                    if (dataLoaded.get()) { //数据加载成功
                        restoreFilter(districtSubwayId, districtStationId, subwayLineId, subwayStationId, nearbyInfo);
                    }
                }
            });
        }
    }

    /**
     * Checks ids in priority order: a district or line id first, then a station id, then nearby
     * info, with the district group taking precedence over the subway group at each level. The
     * label stays the default string when no id matches.
     */
    private void restoreFilter(String districtSubwayId, String districtStationId, String subwayLineId, String subwayStationId, NearByInfo nearByInfo) {
        String label = getContext().getResources().getString(R.string.selector_location);
        if (!TextUtils.isEmpty(districtSubwayId) || !TextUtils.isEmpty(subwayLineId)) {
            int tab = 0;
            String targetDistrictSub;//目标地铁ID
            if (!TextUtils.isEmpty(districtSubwayId)) {
                tab = 0;
                targetDistrictSub = districtSubwayId;
            } else {
                tab = 1;
                targetDistrictSub = subwayLineId;
            }

            // Scans the chosen group's entries by id; on a match it commits that entry with
            // station 0, the catch-all station.
            for (int district = 0; district < locations.get(tab).getSubways().size(); district++) {
                Location.Subway ds = locations.get(tab).getSubways().get(district);
                if (ds.getSubwayId().equals(targetDistrictSub)) {//找到与该地铁匹配的项
                    label = ds.getSubwayName();
                    restoreSelection(tab, district, 0);
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(districtStationId) || !TextUtils.isEmpty(subwayStationId)) {
            int tab = 0;
            String targetStationId;
            if (!TextUtils.isEmpty(districtStationId)) {
                tab = 0;
                targetStationId = districtStationId;
            } else {
                tab = 1;
                targetStationId = subwayStationId;
            }
            // The labelled break stops both loops at the first station whose id matches.
            search:
            for (int district = 0; district < locations.get(tab).getSubways().size(); district++) {
                Location.Subway subway = locations.get(tab).getSubways().get(district);
                for (int station = 0; station < subway.getStations().size(); station++) {
                    Location.Subway.Station s = subway.getStations().get(station);
                    if (s.getStationId().equals(targetStationId)) {//找到与该站点匹配的项
                        restoreSelection(tab, district, station);
                        label = s.getStationName();
                        break search;
                    }
                }
            }
        } else {
            if (nearByInfo != null) {
                // Only distances 1 to 3 are restored, used directly as entry indices in the nearby
                // group (index 2); a distance outside that range leaves the label and selection
                // unchanged.
                if (nearByInfo.getDistance() >= 1 && nearByInfo.getDistance() <= 3) {
                    restoreSelection(2, nearByInfo.getDistance(), -1);//恢复选中项
                    label = locations.get(2).getSubways().get(nearByInfo.getDistance()).getSubwayName();
                }
            } else {//未选中任何选项
                restoreSelection(0, -1, -1);
            }
        }
        if (callback != null) {
            callback.onTextChanged(label);
        }
    }

    /**
     * Returns an empty string when nothing, or only a catch-all entry (index 0), is committed.
     * Otherwise it encodes group, entry index, id and station: group 0, entry 3 with id x and
     * station 0 gives districts$3-x$0, and station 2 with id y gives districts$3-x$2-y.
     */
    public String buildQueryParam() {
        StringBuilder builder = new StringBuilder();
        if (selectedDistrict <= 0) {
            return builder.toString();
        } else {
            if (selectedTab == 2) { //附近
                // For the nearby group the entry index is followed by longitude, latitude and the
                // stored distance; entry 2 gives around$2- followed by lon,lat,2.
                builder.append("around$" + selectedDistrict + "-" + nearbyInfo.getLon() + "," + nearbyInfo.getLat() + "," + nearbyInfo.getDistance());
                return builder.toString();
            } else {
                if (selectedTab == 0) {
                    builder.append("districts$");
                } else if (selectedTab == 1) {
                    builder.append("subways$");
                }
                Location.Subway subway = locations.get(selectedTab).getSubways().get(selectedDistrict);
                builder.append(selectedDistrict + "-" + subway.getSubwayId() + "$");
                if (selectedStation == 0) {
                    builder.append("0");
                } else {
                    Location.Subway.Station station = subway.getStations().get(selectedStation);
                    builder.append(selectedStation + "-" + station.getStationId());
                }
                return builder.toString();
            }
        }
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

}
