/*
 * Shows the detail page of one rental unit. It takes the unit id from an intent extra, or from a
 * query parameter of the intent's data URI, and fetches the unit through the API. Only after a
 * result arrives does it build the toolbar, POI strip, image header, furniture pager, housemates
 * list, map and activity entrances. The fetched unit is wrapped in a RentUnitModel that later
 * click handlers (share, steward contact, paying-type popup) read. The star state lives in
 * isStarred, is flipped only after a collection call succeeds, and is handed back to a calling
 * list on back press. Each lifecycle event is forwarded to the embedded map view.
 */
package com.sohu.pumpkin.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemHeaderPicBinding;
import com.sohu.pumpkin.databinding.ItemHousemateBinding;
import com.sohu.pumpkin.databinding.PoiTypeWithoutContentBinding;
import com.sohu.pumpkin.databinding.RentUnitActivityBinding;
import com.sohu.pumpkin.cache.AppLaunchHelper;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.tablayout.TabLayoutWrapper;
import com.sohu.pumpkin.tablayout.TabPage;
import com.sohu.pumpkin.tablayout.ViewPagerTabHelper;
import com.sohu.pumpkin.toast.LogUtils;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.toast.ToastUtils;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.adapter.BindingPagerAdapter;
import com.sohu.pumpkin.ui.adapter.PhotoPagerAdapter;
import com.sohu.pumpkin.ui.dialog.ContactDialog;
import com.sohu.pumpkin.ui.popup.PayingTypePopup;
import com.sohu.pumpkin.ui.popup.SharePopup;
import com.sohu.pumpkin.util.MapUtils;
import com.sohu.pumpkin.util.NetworkRequestHelper;
import com.sohu.pumpkin.util.Urls;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.view.FurnitureModel;
import com.sohu.pumpkin.model.view.POITypeSelectingItem;
import com.sohu.pumpkin.model.view.PriceTypeModel;
import com.sohu.pumpkin.model.view.RentUnitModel;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 房源详情页
 */
public class RentUnitActivity extends ToolbarActivity implements AMap.OnMapClickListener {
    /**
     * These three keys carry the house latitude, longitude and navigation text to NeighborActivity
     * in openNeighborActivity.
     */
    public static final String EXTRA_HOUSE_LAT = "EXTRA_HOUSE_LAT";
    public static final String EXTRA_HOUSE_LON = "EXTRA_HOUSE_LON";
    public static final String EXTRA_HOUSE_GEO_INFO = "EXTRA_HOUSE_GEO_INFO";

    /**
     * Compared in onActivityResult to choose between the share-success and share-canceled toast.
     */
    public static final int REQUEST_CODE_SHARE = 291;
    /**
     * Key under which onBackPressed returns the final star state, together with the list position
     * the caller passed in.
     */
    public static final String EXTRA_STAR_STATE = "EXTRA_STAR_STATE";
    /**
     * Used as the intent extra name, as the query parameter name when reading a URI, and as the
     * extra passed on to ReportActivity.
     */
    public static final String EXTRA_RENT_UNIT_ID = "rentUnitId";
    public static final String EXTRA_RENT_UNIT_HEADER_IMG = "EXTRA_RENT_UNIT_HEADER_IMG";
    public static final String EXTRA_APMT_SHARE_NAME = "EXTRA_APMT_SHARE_NAME";
    /**
     * This key and the one at 97 send the header image map as JSON and the header pager's current
     * index to RentLargeImageActivity.
     */
    public static final String TITLES_AND_IMAGES_MAP_JSON = "TITLES_AND_IMAGES_MAP_JSON";
    /**
     * Holds the ordinal of the POI type tapped in the horizontal strip; it is left unset when the
     * map itself is tapped.
     */
    public static final String EXTRA_SELECTED_POI_TYPE_ID = "EXTRA_SELECTED_POI_TYPE_ID";
    public static final String EXTRA_CURRENT_PAGE_POSITION = "CURRENT_PAGE_POSITION";

    private RentUnitActivityBinding binding;
    private TextureMapView mapView;
    private AMap aMap;
    private LatLng houseLatLng;
    private String navigationInfo;
    private SharePopup shareDialog;
    /**
     * Set from the server response in bindUnit, then flipped only inside a successful add or
     * remove collection callback.
     */
    private boolean isStarred;
    /**
     * Stays null until the fetch succeeds; the share, steward and share-title code read it.
     */
    private RentUnitModel rentUnitModel;
    /**
     * Taken from the model in bindUnit and given to PayingTypePopup when the popup is first
     * opened.
     */
    private List<PriceTypeModel> payingTypeList;
    private String rentUnitId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and then set as the content view, so the root can be hidden as
        // a whole while loading.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_rent_unit,
                null, false);
        setContentView(binding.getRoot());

        mapView = binding.mapView;
        // 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // 设置手势等的可用性
        UiSettings uiSettings = aMap.getUiSettings();
        // With every gesture off, the map acts as a static preview; taps reach onMapClick,
        // registered in setupMap, which opens the neighbor page instead.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setZoomControlsEnabled(false);

        // The extra is tried first. When it is empty, the same name is read as a query parameter
        // of the intent's data URI.
        rentUnitId = getIntent().getStringExtra(EXTRA_RENT_UNIT_ID);
        if (TextUtils.isEmpty(rentUnitId)) {
            rentUnitId = getIntent().getData().getQueryParameter(EXTRA_RENT_UNIT_ID);
        }
        // 防止闪屏,获取数据后再展示页面
        ApiClient.create(PumpkinApi.class).getRentUnit(rentUnitId)
                .compose(LifecycleUtils.bind(this))
                .subscribe(new ApiObserver<RentUnit>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The root is made INVISIBLE rather than GONE, so the layout keeps its
                        // place while nothing half-filled is shown.
                        binding.getRoot().setVisibility(View.INVISIBLE);
                        showLoading();
                    }

                    @Override
                    protected void onResult(final RentUnit rentUnit) {
                        LogUtils.info(rentUnit.toString());
                        // The toolbar has to be built before bindUnit, because bindUnit reads
                        // menuItems.get(0) to set the star icon, and menuItems is only filled by
                        // setupToolBar.
                        setupViews();
                        bindUnit(rentUnit);
                        // 处理活动
                        showActivityEntrances(rentUnit);
                        // The bottom-bar handlers are attached only once the model exists, since
                        // they read rentUnitModel and payingTypeList.
                        binding.setActivityListener(new DetailActionListener());
                        // Returns the scroll container to the top after all content views have
                        // been added.
                        binding.scrollContainer.smoothScrollTo(0, 0);
                    }

                    @Override
                    protected void onFinish() {
                        // Reveals the page and removes the loading indicator shown in onSubscribe.
                        binding.getRoot().setVisibility(View.VISIBLE);
                        hideLoading();
                    }
                });

        // Sends the detail tag twice, once with "all" and once with this unit's id, followed by
        // the analytics event and the launch-helper mark.
        NetworkRequestHelper.sendRequest("nangua_android_detail", "all");
        NetworkRequestHelper.sendRequest("nangua_android_detail", rentUnitId);
        MobclickAgent.onEvent(this, "EVENT_RENT_UNIT_DETAIL_VIEW");
        AppLaunchHelper.getInstance().markRentUnitChecked();
    }

    // 展示活动入口
    private void showActivityEntrances(RentUnit unit) {
        final List<RentUnit.ActivityBean> activities = unit.getActivityList();
        if (activities != null && activities.size() > 0) {
            binding.activityParent.setVisibility(View.VISIBLE);
            binding.divideLine.setVisibility(View.VISIBLE);
            // At most three entries are added; for example, five activities yield entries for
            // indices 0, 1 and 2 only.
            for (int j = 0; j < activities.size() && j < 3; j++) {
                // This local variable shadows the field named binding, which is why the parent
                // container is reached through this.binding below.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                        R.layout.activity_entrance_item, null, false);
                // Each entry view is bound to its activity bean before it is added to the parent.
                binding.setVariable(24, activities.get(j));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = ScreenUtils.dp2px(5);
                layoutParams.bottomMargin = ScreenUtils.dp2px(5);
                binding.getRoot().setLayoutParams(layoutParams);
                // The loop index becomes the view id, so the click listener can map v.getId() back
                // to the activity whose URL it opens.
                binding.getRoot().setId(j);
                this.binding.activityParent.addView(binding.getRoot());
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.start(RentUnitActivity.this,
                                activities.get(v.getId()).getUrl(), false);
                    }
                });
            }
        }
    }

    private void setupViews() {
        setupToolBar();
        setupPoiList();
    }

    /**
     * Holds the views returned by addMenuItems in the order the items were added; index 0 is the
     * star item that bindUnit updates.
     */
    private List<ToolBar.MenuItemView> menuItems;

    /**
     * 设置toolbar的按钮
     */
    private void setupToolBar() {
        // Ids 1, 2 and 3 given here are the values the switch below matches on: star, report and
        // share.
        List<ToolBar.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new ToolBar.MenuItem(1, R.string.action_star, R.drawable.ic_star_normal));
        menuItems.add(new ToolBar.MenuItem(2, R.string.action_report, R.drawable.ic_report));
        menuItems.add(new ToolBar.MenuItem(3, R.string.action_share, R.drawable.ic_share));
        this.menuItems = getToolbar().addMenuItems(menuItems);

        getToolbar().setOnMenuItemClickListener(new ToolBar.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(ToolBar.MenuItemView menuItemView) {
                switch (menuItemView.getMenu().getId()) {
                    case 1:
                        toggleStar(menuItemView.getMenuImageView());
                        break;
                    case 2:
                        // Reporting needs a login. When checkLoggedIn fails it has already opened
                        // sign-in, and the report page is not started.
                        if (checkLoggedIn()) {
                            Intent intent = new Intent(context, ReportActivity.class);
                            intent.putExtra(EXTRA_RENT_UNIT_ID, rentUnitId);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        // share() reads rentUnitModel, which is set before this listener is
                        // installed from onResult.
                        share();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupPoiList() {
        RecyclerView poiTypeList = binding.poiTypeList;
        // The same list is passed to the adapter and read back in the click handler, so adapter
        // positions index it directly.
        final List<POITypeSelectingItem> items = POITypeSelectingItem.initPOITypeList();
        poiTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BaseRecyclerAdapter<POITypeSelectingItem, PoiTypeWithoutContentBinding> adapter =
                new BaseRecyclerAdapter<POITypeSelectingItem, PoiTypeWithoutContentBinding>(R.layout.item_poi_type_without_content) {
                    @Override
                    protected void onBindItem(ViewHolder<PoiTypeWithoutContentBinding> holder, POITypeSelectingItem item, int position) {
                        PoiTypeWithoutContentBinding binding = holder.getBinding();
                        // Every bound item is forced to unselected in both the binding and the
                        // model, so the strip never shows a selection; a tap only opens the
                        // neighbor page.
                        binding.setSelected(false);
                        item.setSelected(false);
                        binding.setItem(item);
                    }
                };

        adapter.setData(items);
        poiTypeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped POI type so NeighborActivity opens with that type preselected.
                openNeighborActivity(items.get(position));
            }
        });
    }

    /**
     * Reads houseLatLng and navigationInfo, which setupLocation writes during bindUnit.
     */
    private void openNeighborActivity(POITypeSelectingItem item) {
        Intent intent = new Intent(this, NeighborActivity.class);
        intent.putExtra(EXTRA_HOUSE_LAT, houseLatLng.latitude);
        intent.putExtra(EXTRA_HOUSE_LON, houseLatLng.longitude);
        intent.putExtra(EXTRA_HOUSE_GEO_INFO, navigationInfo);
        // A null item, coming from a map tap, leaves the POI type extra unset; otherwise the enum
        // ordinal is sent.
        if (item != null) {
            intent.putExtra(EXTRA_SELECTED_POI_TYPE_ID, item.ordinal());
        }
        startActivity(intent);
    }

    // 设置地图
    private void setupMap() {
        // Map taps are routed to this activity's onMapClick.
        aMap.setOnMapClickListener(this);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.poi_marker_house_position);
        // An anchor of (0.5, 0.5) centres the marker icon on the house coordinate instead of
        // pinning its bottom edge there.
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(bitmapDescriptor)
                .position(houseLatLng);
        // 添加Marker覆盖物
        aMap.addMarker(markerOptions);
        // The camera centres on the house with a 30-degree tilt and the zoom level MapUtils gives
        // for 100. moveCamera applies it at once, without animation.
        CameraPosition mCameraPosition = new CameraPosition.Builder().target(houseLatLng)
                .tilt(30) // 设置倾斜度
                .zoom(MapUtils.getZoomLevel(100)) // 设置缩放级别
                .build();
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));
    }

    /**********************3-1.底部栏点击事件*********************/

    public class DetailActionListener implements PayingTypePopup.OnPayingTypeSelectedListener {
        /**
         * The popup and the dialog are created on first click and then reused for the rest of the
         * activity's life.
         */
        private PayingTypePopup payingTypePopup;
        private ContactDialog stewardDialog;

        public void onPayingTypeClick(View view) {
            if (payingTypePopup == null) {
                // The list is captured when the popup is created; later clicks reuse the same
                // popup and do not read payingTypeList again.
                payingTypePopup = new PayingTypePopup(context, payingTypeList);
                payingTypePopup.setOnPriceSelectedListener(this);
            }
            payingTypePopup.show(binding.rootFrame);
        }

        public void onContactStewardClick(View view) {
            // Does nothing until the unit has been loaded into rentUnitModel.
            if (rentUnitModel != null) {
                // 上报点击管家事件日志
                MobclickAgent.onEvent(context, "EVENT_CONTACT_STEWARD_CLICK");
                NetworkRequestHelper.sendRequest("nangua_android_guanjia", "all");
                NetworkRequestHelper.sendRequest("nangua_android_guanjia", rentUnitModel.getApartmentId());
                if (stewardDialog == null) {
                    stewardDialog = new ContactDialog(context);
                    // Contact details are set only when the dialog is first created, so later
                    // clicks show the same details.
                    stewardDialog.setContactInfo(rentUnitModel.getSuperName(), rentUnitModel.getSuperTel(),
                            rentUnitModel.getSuperAvatar(), rentUnitModel.getSpannedSuperTel(), rentUnitModel.getApartmentId());
                }
                stewardDialog.show();
            }
        }

        public void onMapTap() {
            // Passes null for the position; onMapClick ignores it and only checks that houseLatLng
            // has been set.
            RentUnitActivity.this.onMapClick(null);
        }

        @Override
        public void onPriceTypeSelected(int price, String desc) {
            // For example, a price of 3200 renders as "￥3200元/月", with digit formatting fixed by
            // Locale.CHINA.
            binding.lowestPriceText.setText(String.format(Locale.CHINA, "￥%d元/月", price));
            binding.lowestPriceDescText.setText(desc);
        }
    }

    /**
     * Login is judged only by a non-empty stored phone number. Without one, the sign-in page is
     * started and false is returned, so callers just stop.
     */
    private boolean checkLoggedIn() {
        boolean loggedIn = true;
        if (TextUtils.isEmpty(SpUtils.getString("EXTRA_PHONE_NUMBER"))) {
            startActivity(new Intent(this, SignInOrUpActivity.class));
            loggedIn = false;
        }
        return loggedIn;
    }

    private void toggleStar(final ImageView starIcon) {
        if (!checkLoggedIn()) {
            return;
        }
        // The current state picks the call: a starred unit is removed, otherwise it is added. The
        // flag and icon change only in onResult, so a failed call leaves both as they were.
        if (isStarred) {
            ApiClient.create(PumpkinApi.class).removeRentUnitCollection(rentUnitId)
                    .compose(LifecycleUtils.bind(this))
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        public void onResult(Void o) {
                            // Flipping here, only after the server confirms, keeps isStarred
                            // matched to what onBackPressed later reports.
                            isStarred = !isStarred;
                            updateStarIcon(starIcon, isStarred);
                            ToastUtils.showShort(R.string.toast_unstar_successfully);
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            showLoading();
                        }

                        @Override
                        protected void onFinish() {
                            hideLoading();
                        }
                    });
        } else {
            ApiClient.create(PumpkinApi.class).addRentUnitCollection(rentUnitId)
                    .compose(LifecycleUtils.bind(this))
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        public void onResult(Void o) {
                            isStarred = !isStarred;
                            updateStarIcon(starIcon, isStarred);
                            ToastUtils.showShort(R.string.toast_star_successfully);
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            showLoading();
                        }

                        @Override
                        protected void onFinish() {
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * 更新收藏状态
     *
     * @param starIcon 　收藏按钮
     * @param starred 当前状态
     */
    private void updateStarIcon(ImageView starIcon, boolean starred) {
        starIcon.setImageResource(starred ? R.drawable.ic_star_red : R.drawable.ic_star_normal);
        // Only the change to starred plays the pulse, scaling both axes 1 → 1.5 → 1 together over
        // 500 ms; unstarring just swaps the icon.
        if (starred) { // 有点击收藏的动画
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(starIcon, "scaleX", 1, 1.5f, 1);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(starIcon, "scaleY", 1, 1.5f, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animatorX).with(animatorY);
            animatorSet.setDuration(500);
            animatorSet.start();
        }
    }

    //分享操作
    private void share() {
        if (shareDialog == null) {
            shareDialog = new SharePopup(context);
        }
        // Centralized apartments share a title from buildShareTitle and a text made of the lowest
        // price and the navigation info on two lines. Any other type shares its showing name with
        // the app slogan.
        if ("CENTRALIZED".equals(rentUnitModel.getAptType())) {
            shareDialog.show(binding.rootFrame, rentUnitModel.getShareUrl(),
                    new UMImage(this, rentUnitModel.getHeaderImg()),
                    buildShareTitle(),
                    rentUnitModel.getLowestPrice() + "\n" + rentUnitModel.getNavigationInfo());
        } else if (!"CENTRALIZED".equals(rentUnitModel.getAptType())) {
            shareDialog.show(binding.rootFrame, rentUnitModel.getShareUrl(),
                    new UMImage(this, rentUnitModel.getHeaderImg()),
                    rentUnitModel.getShowingName(),
                    getResources().getString(R.string.nangua_slogan));
        }

    }

    /**
     * 构建分享标题
     */
    public String buildShareTitle() {
        StringBuilder builder = new StringBuilder();
        // The optional share name comes from the launching intent, not from the fetched unit.
        String apmtShareName = getIntent().getStringExtra(EXTRA_APMT_SHARE_NAME);
        // For example, 2 bedrooms and share name "A" give "2居室(A)  " followed by the apartment
        // name; without a share name it is "2居室  " followed by the name.
        builder.append(rentUnitModel.getBedRoomCount()).append("居室")
                .append(TextUtils.isEmpty(apmtShareName) ? "  " : "(" + apmtShareName + ")  ")
                .append(rentUnitModel.getApartmentName());
        return builder.toString();
    }

    private void showFabAnimation(final View view) {
        // Plays the enter animation on the given view.
        Animation fabEnterAnim = AnimationUtils.loadAnimation(this, R.anim.fab_enter_anim);
        view.startAnimation(fabEnterAnim);
        fabEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible as the enter animation starts, so it can stay hidden in
                // the layout until then.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /************************3-4. 地图交互 ************************************/
    //地图单击事件
    @Override
    public void onMapClick(LatLng latLng) {
        // 单击地图，打开附近页面
        if (houseLatLng != null) {
            // Opens the neighbor page with no POI type preselected; taps are ignored until
            // setupLocation has set houseLatLng.
            openNeighborActivity(null);
        }

    }

    /************************3-5. 分享监听 ************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is first forwarded to the share SDK; then only the share request code
        // produces a toast.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHARE) {
            ToastUtils.showShort(resultCode == RESULT_OK ? R.string.toast_share_successfully : R.string.toast_share_canceled);
        }
    }

    /***************************4. 地图的生命周期过程**************************/

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
        // Releases what UMShareAPI holds for this activity, after the map view has been destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        // The default of -1 means the page was not opened from a star list. Only for a position of
        // 0 or more is a result set, for example star state plus position 4, so the caller can
        // update that row.
        int starListPos = getIntent().getIntExtra("EXTRA_STAR_LIST_POS", -1);
        if (starListPos >= 0) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_STAR_STATE, isStarred);
            intent.putExtra("EXTRA_STAR_LIST_POS", starListPos);
            setResult(RESULT_OK, intent);
        }
        // Finishes directly, so the result set above is delivered to the caller.
        finish();

    }

    /***************************绑定数据**************************/

    private void bindUnit(RentUnit rentUnit) {
        // The model built here is kept in the field for the toolbar and bottom-bar handlers, and
        // the paying types are pulled from it.
        rentUnitModel = new RentUnitModel(rentUnit, this);
        binding.setRentUnitModel(rentUnitModel);
        payingTypeList = rentUnitModel.getPayingTypeList();
        //setup
        setupImageHeader(rentUnitModel);
        setupFurniture(rentUnitModel);
        // setupLocation sets houseLatLng before it calls setupMap, which places the marker and
        // camera there.
        setupLocation(rentUnitModel);
        // Loads the apartment image with centre-inside then circle crop, and uses the same
        // placeholder while loading and on error.
        Glide.with(this).load(rentUnitModel.getApartmentImage())
                .placeholder(R.drawable.bg_placeholder_rent_list)
                .error(R.drawable.bg_placeholder_rent_list)
                .transforms(new CenterInside(), new CircleCrop()).into(binding.apartmentImage);
        setupHousemates(rentUnitModel, rentUnitModel.isShared());

        // 绑定收藏信息
        isStarred = rentUnit.isCollected();
        // menuItems is filled by setupToolBar, which onResult runs before bindUnit.
        updateStarIcon(menuItems.get(0).getMenuImageView(), isStarred);
        // The call-manager card is revealed through the enter animation once binding is done.
        showFabAnimation(binding.callManagerCard);
    }


    private void setupLocation(RentUnitModel model) {
        houseLatLng = new LatLng(model.getLat(), model.getLon());
        navigationInfo = model.getNavigationInfo();
        setupMap();
    }

    private void setupFurniture(RentUnitModel model) {
        ViewPager pager = binding.equipmentPager;
        // 公寓
        List<List<FurnitureModel>> furnitureList = new ArrayList<>();
        // A centralized apartment gets a single page of public furniture, or the whole section is
        // hidden when that list is empty. Other types get one page per equipment group, with tabs.
        if ("CENTRALIZED".equals(model.getAptType())) {
            if (model.getPublicFurniture().size() == 0) {
                binding.houseEquipmentParent.setVisibility(View.GONE);
            } else {
                //公寓公用家具处理
                furnitureList.add(model.getPublicFurniture());
                PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(context, furnitureList);
                pager.setAdapter(photoPagerAdapter);
                pager.getAdapter().notifyDataSetChanged();
            }
        } else {//房屋配套
            LinkedHashMap<String, List<FurnitureModel>> equipmentMap = model.getEquipmentMap();
            // Because a LinkedHashMap keeps insertion order, the pages from values() and the
            // titles from keySet() line up index for index: the third key labels the third page.
            pager.setAdapter(new PhotoPagerAdapter(context, new ArrayList<>(equipmentMap.values())));
            pager.getAdapter().notifyDataSetChanged();
            // 在ViewPager基础上多了tabs
            SlidingTabLayout headerTabs = binding.headerTabs;
            headerTabs.setViewPager(pager, equipmentMap.keySet().toArray(new String[equipmentMap.keySet().size()]));
        }
    }

    private void setupHousemates(RentUnitModel model, boolean isShared) {
        List<RentUnit.RoomMatesBean> housemateList = model.getHousemateList();
        // Housemates show only for a shared unit with at least one roommate; in every other case
        // the whole shared section is hidden.
        if (isShared && housemateList != null && housemateList.size() > 0) {
            // 室友
            RecyclerView housematesList = binding.housematesList;
            housematesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseRecyclerAdapter<RentUnit.RoomMatesBean, ItemHousemateBinding> adapter =
                    new BaseRecyclerAdapter<RentUnit.RoomMatesBean, ItemHousemateBinding>(R.layout.item_housemate) {
                        @Override
                        protected void onBindItem(ViewHolder<ItemHousemateBinding> holder, RentUnit.RoomMatesBean item, int position) {
                            holder.getBinding().setRoomMate(item);
                        }
                    };
            adapter.setData(housemateList);
            housematesList.setAdapter(adapter);
        } else {
            binding.sharedLayout.setVisibility(View.GONE);
        }
    }

    // 多个标题页的内容，图？文
    private void setupImageHeader(RentUnitModel model) {
        final LinkedHashMap<String, List<String>> titlesAndImages = model.getTitleAndImages();
        ViewPagerTabHelper.Builder<String> builder = new ViewPagerTabHelper.Builder<>();
        // Adds one tab page per title, in the map's insertion order, each holding that title's
        // image URLs.
        for (String title : titlesAndImages.keySet()) {
            builder.addPage(new TabPage(title, titlesAndImages.get(title)));
        }
        //如果只展示“其他图片”，则不展示tablayout
        if (!hasNonDefaultImages(titlesAndImages)) {
            // INVISIBLE keeps the tab strip's space, so the pager below does not shift when only
            // the "other pictures" group exists.
            binding.headerPicTabs.setVisibility(View.INVISIBLE);
        }

        // Adds a gap between header pages, and the offscreen limit of 2 keeps up to two pages on
        // each side of the current one alive.
        binding.headerPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.horizontal_margin));
        binding.headerPager.setOffscreenPageLimit(2);
        builder.setViewPager(binding.headerPager)
                .setTabWrapper(new TabLayoutWrapper(binding.headerPicTabs))
                .setAdapter(new BindingPagerAdapter<String, ItemHeaderPicBinding>(R.layout.item_header_pic) {
                    // Each image URL gets crop parameters for 320×180 dp, converted to pixels,
                    // appended before it is bound.
                    @Override
                    protected void bindItem(ViewDataBinding binding, String url, int position) {
                        // 图片地址后拼接裁剪参数
                        binding.setVariable(14, url + Urls.buildCropParams(ScreenUtils.dp2px(320),
                                ScreenUtils.dp2px(180)));

                        binding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, RentLargeImageActivity.class);
                                // The whole title-to-images map is sent as JSON, with complex map
                                // key serialization enabled, so the large-image page can rebuild
                                // every group.
                                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                                intent.putExtra(TITLES_AND_IMAGES_MAP_JSON, gson.toJson(titlesAndImages));
                                // Reads the activity's pager through RentUnitActivity.this, since
                                // the parameter named binding shadows the field here.
                                intent.putExtra(EXTRA_CURRENT_PAGE_POSITION, RentUnitActivity.this.binding.headerPager.getCurrentItem());
                                startActivity(intent);

                            }
                        });
                    }
                })
                .build();
    }


    private boolean hasNonDefaultImages(LinkedHashMap<String, List<String>> titlesAndImages) {
        boolean nonDefault = true;
        // Returns false only when the map has exactly one key and that key equals the localized
        // "other pictures" title; an empty map or any other key gives true.
        if (titlesAndImages.size() == 1 && titlesAndImages.containsKey(context.getString(R.string.tab_other_pic))) {
            nonDefault = false;
        }
        return nonDefault;
    }

}
