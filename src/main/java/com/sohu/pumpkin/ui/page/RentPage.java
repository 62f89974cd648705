/*
 * Runs the main rental list page: one XRecyclerView whose headers hold a banner, a horizontal row
 * of recommendations, a no-data or no-network panel and a score prompt, followed by rent unit rows
 * and a padding footer. loadCityData shows a city's cached banner and recommendations, refreshes
 * them from the API, then calls refreshWithParam, which merges filters into the shared
 * requestParam, resets its offset and loads the first page; loadMoreRents pages on from that
 * offset. ScrollOffsetTracker sums scroll distance so loads and search results can bring the
 * header's tab back to one position, and computeFooterHeight pads short lists so that position
 * stays reachable.
 */
package com.sohu.pumpkin.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.cache.AppLaunchHelper;
import com.sohu.pumpkin.cache.CityCache;
import com.sohu.pumpkin.databinding.HeaderNoDataBinding;
import com.sohu.pumpkin.databinding.HeaderPageRentBinding;
import com.sohu.pumpkin.databinding.HeaderScorePageBinding;
import com.sohu.pumpkin.databinding.ItemRecommendBinding;
import com.sohu.pumpkin.databinding.ItemRentUnitBinding;
import com.sohu.pumpkin.format.RentUnitFormatter;
import com.sohu.pumpkin.model.BannerBean;
import com.sohu.pumpkin.model.RentList;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.toast.CacheManager;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.activity.MainActivity;
import com.sohu.pumpkin.ui.activity.ProfileActivity;
import com.sohu.pumpkin.ui.activity.RentUnitActivity;
import com.sohu.pumpkin.ui.activity.SignInOrUpActivity;
import com.sohu.pumpkin.ui.activity.WebViewActivity;
import com.sohu.pumpkin.ui.dialog.LoadingDialog;
import com.sohu.pumpkin.ui.view.selector.SelectorTab;
import com.sohu.pumpkin.util.MarketUtils;
import com.sohu.pumpkin.util.NetworkRequestHelper;
import com.sohu.pumpkin.util.Urls;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class RentPage extends BaseMainPage {
    private XRecyclerView recyclerView;
    private BaseRecyclerAdapter<RentUnit, ItemRentUnitBinding> adapter;
    /**
     * Running vertical scroll position, read to scroll back to getTopOffset or to the header's
     * bottom.
     */
    private ScrollOffsetTracker offsetTracker;
    private HeaderPageRentBinding headerBinding;
    /**
     * Filters and paging offset shared by loadFirstPage, loadMoreRents, updateScoreHeader and the
     * retry tap; null until the first refreshWithParam call.
     */
    private RentUnitRequestParam requestParam;
    /**
     * Padding view below the rows; computeFooterHeight sets its height at setup and after each
     * first-page load.
     */
    private View footerView;
    private BaseRecyclerAdapter<BannerBean, ItemRecommendBinding> recommendationAdapter;

    /**
     * Header panel that is 200dp tall for an empty result or a failed load and 0 otherwise; its
     * hint text also decides whether a tap on it retries.
     */
    private HeaderNoDataBinding noDataBinding;
    /**
     * The context cast to MainActivity; it ties request lifetimes to the activity and gives access
     * to the selector pager and search tab button.
     */
    private MainActivity mainActivity;
    private LoadingDialog loadingDialog;
    private HeaderScorePageBinding scoreHeaderBinding;

    /**
     * Order matters: initRecyclerView creates the recycler and adapter that initHeaders inflates
     * against and measures in computeFooterHeight. A context that is not a MainActivity fails the
     * cast with a ClassCastException.
     */
    public RentPage(Context context) {
        super(context);
        this.mainActivity = (MainActivity) context;
        loadingDialog = new LoadingDialog(context);
        initRecyclerView();
        initHeaders(context);
    }

    @Override
    public View createView() {
        // Returns the same recycler on every call, built once in the constructor.
        return getRecyclerView();
    }

    /**
     * Builds the recycler with a vertical list, the rent unit adapter, the scroll tracker,
     * load-more paging and the item click that opens a unit.
     */
    private void initRecyclerView() {
        recyclerView = new XRecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<RentUnit, ItemRentUnitBinding>(R.layout.item_rent_unit) {

            @Override
            protected void onBindItem(ViewHolder<ItemRentUnitBinding> holder, RentUnit rentUnit, int position) {
                holder.getBinding().tagLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>() {
                    @Override
                    public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String tag) {
                        return createTagView(position, tag);
                    }
                });
                RentUnitFormatter formatter = new RentUnitFormatter(rentUnit);
                holder.getBinding().setUnit(formatter);

                // The image URL gets crop parameters for an 85dp square, with a placeholder shown
                // until the image loads.
                Glide.with(getContext())
                        .load(rentUnit.getImage() + Urls.buildCropParams(ScreenUtils.dp2px(85), ScreenUtils.dp2px(85)))
                        .placeholder(R.drawable.bg_placeholder_rent_list)
                        .into(holder.getBinding().image);

            }
        };
        offsetTracker = new ScrollOffsetTracker();
        recyclerView.addOnScrollListener(offsetTracker);
        // With pull-to-refresh off, only load-more drives the listener below; onRefresh is left
        // empty and new first pages come from refreshWithParam.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setFootViewText("正在加载...","");

        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMoreRents();
            }
        });
        // Opens the detail screen for the tapped unit, passing its id and image URL as extras.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Context context = getContext();
                Intent intent = new Intent(context, RentUnitActivity.class);
                RentUnit unit = adapter.getData().get(position);
                intent.putExtra("rentUnitId", unit.getRentUnitId());
                intent.putExtra("EXTRA_RENT_UNIT_HEADER_IMG", unit.getImage());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Fetches the next page with requestParam, whose offset points just past the rows already
     * shown. It needs refreshWithParam to have run first, as requestParam is null before that.
     */
    public void loadMoreRents() {
        ApiClient.create(PumpkinApi.class)
                .searchRentUnits(requestParam)
                .compose(LifecycleUtils.bind(mainActivity))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onResult(@NonNull Object response) {
                        handleRents((RentList) response);
                    }

                    public void handleRents(@NonNull RentList rentList) {

                        // Ends the loading footer on every response, before the new rows are
                        // added.
                        recyclerView.loadMoreComplete();
                        if (rentList != null) {
                            adapter.addData(rentList.getRents());
                            // The offset grows by the page size; e.g. offset 20 plus a page of 20
                            // gives 40, still under a total of 45, and the next page of 5 gives
                            // 45, which marks the end of the list.
                            requestParam.setOffset(requestParam.getOffset() + rentList.getRents().size());
                            if (requestParam.getOffset() >= rentList.getTotal()) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // A failed page ends the loading state, so the next scroll to the end asks
                        // again.
                        super.onFailure(e);
                        // Without this the footer would stay in its loading state after an error.
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    /**
     * Shows a city's banner and recommendations from cache first, then from the network, and
     * finally reloads the rent list for that city.
     */
    public void loadCityData(String cityId) {
        final CacheManager cacheManager = CacheManager.getInstance();
        // Cache keys carry the city id, so each city keeps its own banner and recommendations.
        final String recommendKey = "cache_key_image_recommend" + cityId;
        final String bannerKey = "cache_key_image_banner" + cityId;
        PumpkinApi api = ApiClient.create(PumpkinApi.class);
        // A cached banner shows at once when present; the network result below replaces it and
        // rewrites the cache entry.
        BannerBean bean = (BannerBean) cacheManager.get(bannerKey);
        if (bean != null) {
            showBanner(bean);
        }
        api.getBanner(cityId)
                .compose(LifecycleUtils.bind(mainActivity))

                .subscribe(new ApiObserver() {
                    @Override
                    public void onResult(@NonNull Object response) {
                        handleBanner((BannerBean) response);
                    }

                    public void handleBanner(@NonNull BannerBean bean) {
                        if (bean != null) {
                            showBanner(bean);
                            cacheManager.put(bannerKey, bean);
                        }

                    }
                });
        // The cached list is shown even when absent, so a null entry hides the recommendation
        // section until the request returns.
        showRecommendations((ArrayList<BannerBean>) cacheManager.get(recommendKey));

        api.getRecommends(cityId)
                .compose(LifecycleUtils.bind(mainActivity))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onResult(@NonNull Object response) {
                        handleRecommends((ArrayList<BannerBean>) response);
                    }

                    public void handleRecommends(@NonNull ArrayList<BannerBean> recommends) {
                        showRecommendations(recommends);
                        cacheManager.put(recommendKey, recommends);
                    }
                });

        // Passing null drops the current filters: mergeParams returns null, so refreshWithParam
        // starts from a new param and fills in the current city id when it has none.
        refreshWithParam(null);
    }

    /**
     * Hides the hint and the horizontal list for a null or empty list, shows both otherwise, and
     * passes the list to the adapter in either case.
     */
    private void showRecommendations(ArrayList<BannerBean> recommends) {
        if (recommends == null || recommends.size() == 0) {
            headerBinding.tvRecommendHint.setVisibility(View.GONE);
            headerBinding.rvRecommend.setVisibility(View.GONE);
        } else {
            headerBinding.tvRecommendHint.setVisibility(View.VISIBLE);
            headerBinding.rvRecommend.setVisibility(View.VISIBLE);
        }
        recommendationAdapter.setData(recommends);
    }

    /**
     * Shows the banner image and lets a click on it open the banner's link.
     * @param bean the banner data
     */
    private void showBanner(final BannerBean bean) {
        // Requests a crop of screen width minus 30dp by 194dp, then center-crops it with 5dp
        // rounded corners; high priority loads the banner ahead of other images.
        Glide.with(getContext())
                .load(bean.getAvatar() + Urls.buildCropParams(ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30), ScreenUtils.dp2px(194)))
                .placeholder(R.drawable.bg_placeholder_banner)
                .priority(Priority.HIGH)
                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .into(headerBinding.ivBanner);
        // setup onClick event
        headerBinding.ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean from this call; each call installs a new listener, so a click
                // follows the banner shown last, cached or fresh.
                openBannerLink(bean);
            }
        });
    }

    /**
     * Routes a link by its form: an http URL opens in WebViewActivity with the banner's share
     * flag, a URL that Urls.isNanguaScheme accepts goes out as an ACTION_VIEW intent, and an empty
     * or any other URL does nothing.
     */
    private void openBannerLink(BannerBean bean) {
        if (!TextUtils.isEmpty(bean.getUrl())) {
            if (Urls.isHttpUrl(bean.getUrl())) {
                WebViewActivity.start(getContext(), bean.getUrl(), bean.isShare());
            } else if (Urls.isNanguaScheme(bean.getUrl())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The launch is skipped when no activity on the device resolves the URI, which
                // would otherwise make startActivity throw ActivityNotFoundException.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
            }
        }
    }

    // a current param from source 7 keeps itself and only takes the filters of a new param from source 2, 3 or 4
    private RentUnitRequestParam mergeParams(RentUnitRequestParam current, RentUnitRequestParam chosen) {
        // The current param is changed in place and returned, so whatever the search set,
        // including its from value, survives while the seven filter fields come from the selector.
        // In every other case, including a null current or chosen, chosen is returned unchanged.
        if (current != null && chosen != null && current.getFrom() == RentUnitRequestParam.FROM_SEARCH) {
            if (chosen.getFrom() == RentUnitRequestParam.FROM_SELECTOR_RENTAL
                    || chosen.getFrom() == RentUnitRequestParam.FROM_SELECTOR_HOUSE_TYPE
                    || chosen.getFrom() == RentUnitRequestParam.FROM_SELECTOR_MORE) {
                current.setPriceInfo(chosen.getPriceInfo());
                current.setWholeRooms(chosen.getWholeRooms());
                current.setSharedRooms(chosen.getSharedRooms());
                current.setDirects(chosen.getDirects());
                current.setTags(chosen.getTags());
                current.setAreaInfo(chosen.getAreaInfo());
                current.setFloorInfo(chosen.getFloorInfo());
                return current;
            }
        }
        return chosen;
    }

    /**
     * Every call sends a tracking request and an analytics event, then rebuilds requestParam:
     * merged filters, a new param when the merge gives null, the current city when the param has
     * none, and offset 0 so the first page starts at the top.
     */
    public void refreshWithParam(RentUnitRequestParam requestParam) {

        NetworkRequestHelper.sendRequest("nangua_android_list", "all");
        MobclickAgent.onEvent(getContext(), "EVENT_RENT_UNIT_LIST_VIEW");

        this.requestParam = mergeParams(this.requestParam, requestParam);

        if (this.requestParam == null) {
            this.requestParam = new RentUnitRequestParam();
        }
        if (TextUtils.isEmpty(this.requestParam.getCityId())) {
            this.requestParam.setCityId(CityCache.getInstance().getCurrentCity().getCityId());
        }
        this.requestParam.setOffset(0);
        loadFirstPage();
    }

    /**
     * 加载首页数据
     */
    private void loadFirstPage() {
        // Runs before the request so the score prompt matches the new filters; requestParam is
        // non-null here because refreshWithParam sets it first.
        updateScoreHeader();
        ApiClient.create(PumpkinApi.class)
                .searchRentUnits(this.requestParam)
                .compose(LifecycleUtils.bind(mainActivity))
                .subscribe(new ApiObserver<RentList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Shows the loading dialog as the request starts; onFinish dismisses it.
                        loadingDialog.show();
                    }

                    @Override
                    public void onResult(@NonNull RentList rentList) {
                        // If the list is scrolled past the tab's resting position, jump back to it
                        // so new results start under the tab; e.g. offset 900 with getTopOffset
                        // 336 scrolls by -564, while an offset of 200 moves nothing.
                        if(offsetTracker.getOffset() > getTopOffset()) {
                            recyclerView.scrollBy(0, getTopOffset() - offsetTracker.getOffset());
                        }
                        // A total of 0 opens the no-data panel at 200dp and fills the rows with
                        // suggested units instead; the hint text shows only when there are
                        // suggestions, and paging ends.
                        if (rentList.getTotal() == 0) {
                            // show no result page with suggest rent units
                            ViewGroup.LayoutParams params = noDataBinding.getRoot().getLayoutParams();
                            params.height = ScreenUtils.dp2px(200);
                            noDataBinding.getRoot().setLayoutParams(params);

                            noDataBinding.imageHint.setImageResource(R.drawable.img_no_data);
                            if (rentList.getSuggestRentUnits().size() == 0) {
                                noDataBinding.textHint.setText("");
                            } else {
                                noDataBinding.textHint.setText(R.string.no_data_hint);
                            }
                            adapter.setData(rentList.getSuggestRentUnits());
                            recyclerView.setNoMore(true);
                        } else {
                            // show regular page
                            adapter.setData(rentList.getRents());
                            // After the first page the offset equals its size; e.g. 20 rows of a
                            // total of 45 leave load-more on, while 20 of 20 turn it off.
                            requestParam.setOffset(requestParam.getOffset() + rentList.getRents().size());
                            if (requestParam.getOffset() >= rentList.getTotal()) {
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setNoMore(false);
                            }

                            // Collapses the no-data panel to 0 so only results show.
                            ViewGroup.LayoutParams params = noDataBinding.getRoot().getLayoutParams();
                            params.height = ScreenUtils.dp2px(0);
                            noDataBinding.getRoot().setLayoutParams(params);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // Same scroll back to the tab as on success, so the error panel is in
                        // view.
                        if(offsetTracker.getOffset() > getTopOffset()) {
                            recyclerView.scrollBy(0, getTopOffset() - offsetTracker.getOffset());
                        }
                        ViewGroup.LayoutParams params = noDataBinding.getRoot().getLayoutParams();
                        params.height = ScreenUtils.dp2px(200);
                        noDataBinding.getRoot().setLayoutParams(params);

                        // The no-network text set here is what the no-data panel's click listener
                        // checks before retrying.
                        noDataBinding.imageHint.setImageResource(R.drawable.img_no_network);
                        noDataBinding.textHint.setText(R.string.no_network_refresh);
                        // Clearing the rows leaves only the headers and footer.
                        adapter.setData(null);
                        recyclerView.setNoMore(true);
                    }

                    @Override
                    protected void onFinish() {
                        // Posting to a handler on the main looper runs the dismiss on the UI
                        // thread, whatever thread onFinish is called on.
                        new Handler(getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                            }
                        });
                        // Recomputes the footer padding on success and failure alike, since the
                        // row count and the no-data height may both have changed.
                        ViewGroup.LayoutParams params = footerView.getLayoutParams();
                        params.height = computeFooterHeight();
                        footerView.setLayoutParams(params);
                    }
                });
    }

    /**
     * Shows the 109dp score prompt only when AppLaunchHelper asks for it and requestParam carries
     * no filters; otherwise it collapses to 0.
     */
    private void updateScoreHeader() {
        if (AppLaunchHelper.getInstance().shouldShowScoreHeader() && !requestParam.hasParam()) {
            setScoreHeaderHeight(109);
        } else {
            setScoreHeaderHeight(0);
        }
    }

    /**
     * Inflates each header against the recycler without attaching it, wires the recommendation
     * adapter and the retry tap, then adds the headers in order: main header with banner,
     * recommendations and fake tab, no-data panel, score prompt.
     */
    private void initHeaders(Context context) {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_page_rent, recyclerView, false);
        headerBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recommendationAdapter = new BaseRecyclerAdapter<BannerBean, ItemRecommendBinding>(R.layout.item_recommend) {
            @Override
            protected void onBindItem(ViewHolder<ItemRecommendBinding> holder, BannerBean data, int position) {
                // The last recommendation gets no right margin; a recycled card gets the layout's
                // 10dp back.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.getBinding().getRoot().getLayoutParams();
                // E.g. with 4 cards, positions 0 to 2 get 10dp and position 3 gets 0.
                layoutParams.rightMargin = ScreenUtils.dp2px(position == getData().size() - 1 ? 0 : 10);
                holder.getBinding().getRoot().setLayoutParams(layoutParams);
                // Crops to 140 by 90dp with 5dp rounded corners.
                Glide.with(getContext())
                        .load(data.getAvatar() + Urls.buildCropParams(ScreenUtils.dp2px(140), ScreenUtils.dp2px(90)))
                        .placeholder(R.drawable.bg_placeholder_recommond)
                        .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                        .into(holder.getBinding().image);
            }
        };
        recommendationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The same link routing as the banner applies to each recommendation card.
                BannerBean bean = recommendationAdapter.getData().get(position);
                openBannerLink(bean);
            }
        });
        headerBinding.rvRecommend.setAdapter(recommendationAdapter);
        noDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_no_data, recyclerView, false);

        noDataBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when the panel shows the no-network text, so taps on the
                // empty-result panel do nothing; the retry passes requestParam itself, which
                // mergeParams returns unchanged.
                if (getContext().getString(R.string.no_network_refresh).equals(noDataBinding.textHint.getText().toString())) {
                    refreshWithParam(requestParam);
                }
            }
        });
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_place_holder, recyclerView, false);
        scoreHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_score_page, recyclerView, false);
        scoreHeaderBinding.setVariable(2, new ScoreHeaderActions());
        recyclerView.addHeaderView(headerBinding.getRoot());
        recyclerView.setFootView(footerView);
        recyclerView.addHeaderView(noDataBinding.getRoot());
        recyclerView.addHeaderView(scoreHeaderBinding.getRoot());
        // This first footer height is computed before any layout pass, when the header's
        // getHeight() is still 0; loadFirstPage recomputes it after each load.
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        params.height = computeFooterHeight();
        footerView.setLayoutParams(params);
        // The list starts in the no-more state; loadFirstPage turns it off only when the first
        // page leaves rows unloaded.
        recyclerView.setNoMore(true);
    }

    /**
     * Takes a height in dp. The shadow's bottom margin is always -17dp; its top margin is -17dp
     * when the prompt is collapsed and -5dp when it is shown.
     */
    private void setScoreHeaderHeight(int height) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scoreHeaderBinding.scoreItemLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(height);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scoreHeaderBinding.shadowLayout.getLayoutParams();
        if (height == 0) {
            params.topMargin = ScreenUtils.dp2px(-17);
            params.bottomMargin = ScreenUtils.dp2px(-17);
        } else {
            params.topMargin = ScreenUtils.dp2px(-5);
            params.bottomMargin = ScreenUtils.dp2px(-17);
        }
        scoreHeaderBinding.shadowLayout.setLayoutParams(params);
        scoreHeaderBinding.scoreItemLayout.setLayoutParams(layoutParams);
    }

    /**
     * Pads the list so its content reaches at least the screen height minus the status bar plus
     * getTopOffset and 2dp, which keeps the tab's scroll position reachable. E.g. at 3px per dp
     * with a 1920px screen, 72px status bar and top offset 336: target 6 + 336 + 1920 - 72 = 2190;
     * a 600px header, 0 no-data height and 2 rows of 363px total 1326, so the footer gets 864.
     * Content of 2190 or more gets 0. Rows are counted at a fixed 121dp each.
     */
    private int computeFooterHeight() {
        int headerHeight = headerBinding.getRoot().getHeight();
        int noDataHeight = noDataBinding.getRoot().getLayoutParams().height;
        int itemHeight = ScreenUtils.dp2px(121) * adapter.getItemCount();
        int targetHeight = ScreenUtils.dp2px(2)
                + getTopOffset()
                + ScreenUtils.getScreenHeight()
                - ScreenUtils.getStatusBarHeight();
        int total = itemHeight + headerHeight + noDataHeight;
        if (total < targetHeight) {
            return targetHeight - total;
        } else {
            return 0;
        }
    }


    /**
     * Builds one chip for the tag flow layout: small text with 8 by 2dp padding on the tag
     * background, and a 5dp left margin on every chip except the first.
     */
    public View createTagView(int position, String tag) {
        TextView textView = new TextView(getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (position != 0) {
            layoutParams.leftMargin = ScreenUtils.dp2px(5);
        }
        textView.setTextSize(11);
        textView.setIncludeFontPadding(false);
        textView.setPadding(ScreenUtils.dp2px(8), ScreenUtils.dp2px(2), ScreenUtils.dp2px(8), ScreenUtils.dp2px(2));
        textView.setBackgroundResource(R.drawable.rent_list_tag_bg);
        textView.setTextColor(getContext().getResources().getColorStateList(R.color.house_list_tag_border_color));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        textView.setText(tag);
        return textView;
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SelectorTab getSelectorTab() {
        return headerBinding.fakeTab;
    }

    /**
     * Header height less the fake tab and the space view; e.g. 600 - 132 - 30 = 438px.
     */
    public int getStickyOffset() {
        return headerBinding.getRoot().getHeight() - headerBinding.fakeTab.getHeight() - headerBinding.space.getHeight();
    }

    /**
     * Scroll position at which the header's fake tab sits 44dp below the top, the height given to
     * the tab bar. E.g. a 600px header, a 132px tab and 44dp as 132px give 336.
     */
    public int getTopOffset() {
        final int tabBarHeight = ScreenUtils.dp2px(44);
        return headerBinding.getRoot().getHeight() - headerBinding.fakeTab.getHeight() - tabBarHeight;
    }

    /**
     * If the list is farther down than the header's height, it first jumps to that point so the
     * smooth scroll only covers the header; e.g. offset 3000 with a 600px header jumps by -2400,
     * then scrolls smoothly to position 0.
     */
    public void scrollToTop() {
        int offset = offsetTracker.getOffset() - headerBinding.getRoot().getHeight();
        if (offset > 0) {
            recyclerView.scrollBy(0, -offset);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Scrolls smoothly when still above the tab's position, and jumps straight back when at or
     * below it, so a long way up is not animated.
     */
    public void scrollToStickyHeader() {
        if (offsetTracker.getOffset() < getTopOffset()) {
            recyclerView.smoothScrollBy(0, getTopOffset() - offsetTracker.getOffset());
        } else {
            recyclerView.scrollBy(0, getTopOffset() - offsetTracker.getOffset());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result or request code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == MainActivity.REQUEST_SEARCH) {
            // Reads the chosen filters and search text, scrolls to the tab, mirrors the filters in
            // the selector pager, turns the tab button into a search chip with a clear icon and
            // 12dp text, then refreshes with the param.
            RentUnitRequestParam param = (RentUnitRequestParam) data.getSerializableExtra("extra_key_select_param");
            String content = data.getStringExtra("extra_key_search_content");
            scrollToStickyHeader();
            mainActivity.getBinding().selectorPager.setSelectedState(param);
            mainActivity.getBinding().tabButton.setText(content);
            mainActivity.getBinding().tabButton.setBackgroundResource(R.drawable.bg_main_search_text);
            mainActivity.getBinding().tabButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_search, 0);
            mainActivity.getBinding().tabButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            refreshWithParam(param);
        }
    }

    /**
     * Tracks scroll position by summing deltas, since the recycler does not report an absolute
     * offset here.
     */
    private class ScrollOffsetTracker extends RecyclerView.OnScrollListener {
        private int offset;

        public int getOffset() {
            return offset;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Adds each scroll delta, so offset is the net distance scrolled down since the
            // listener was added; it is never reset, including when new data loads.
            offset += dy;
        }
    }

    /**
     * Click handlers bound into the score prompt layout; each one clears the flag that
     * updateScoreHeader consults and collapses the prompt at once.
     */
    public class ScoreHeaderActions {
        public void onSignInClick(View view) {
            Class target = null;
            // The stored sign-in flag picks the screen: the profile for a signed-in user, sign-in
            // or sign-up otherwise.
            if (SpUtils.getBoolean("extra_is _signed")) {
                target = ProfileActivity.class;
            } else {
                target = SignInOrUpActivity.class;
            }
            Intent intent = new Intent(getContext(), target);
            intent.putExtra("EXTRA_FRAGMENT_FLAG", 3);
            intent.putExtra("EXTRA_PHONE_NUMBER", SpUtils.getString("EXTRA_PHONE_NUMBER"));
            intent.putExtra("EXTRA_FROM_FEEDBACK_ITEM", 0);
            getContext().startActivity(intent);
            AppLaunchHelper.getInstance().setScoreHeaderNeeded(false);
            setScoreHeaderHeight(0);
        }

        public void onRateClick(View view) {
            // Opens the app's store page through MarketUtils before hiding the prompt.
            MarketUtils.openAppMarket(getContext());
            AppLaunchHelper.getInstance().setScoreHeaderNeeded(false);
            setScoreHeaderHeight(0);
        }

        public void onDismissClick(View view) {
            // Dismiss only hides the prompt, with no screen opened.
            AppLaunchHelper.getInstance().setScoreHeaderNeeded(false);
            setScoreHeaderHeight(0);
        }
    }



}
