/*
 * Builds the rental listing page as one XRecyclerView, with rent-unit items below stacked header
 * views: a banner and recommendation row, a score prompt, a card for the apartment stored in
 * ApartmentManager, and a no-data or no-network panel. A single RentUnitRequestParam holds the
 * filters, search flag, city id and paging offset. Selector changes, city changes, search results
 * and header filter buttons rewrite it and call refreshRentList, which restarts from offset 0 and
 * replaces the list. loadRentList, driven by load-more, appends the next page. A scroll listener
 * keeps the running scroll offset so the page can bring the list back to the sticky point under
 * the toolbar, and a footer placeholder is sized so that point can always be reached.
 */
package com.sohu.pumpkin.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.HeaderCommentPageBinding;
import com.sohu.pumpkin.databinding.HeaderNoDataBinding;
import com.sohu.pumpkin.databinding.HeaderPageRentBinding;
import com.sohu.pumpkin.databinding.HeaderScorePageBinding;
import com.sohu.pumpkin.databinding.ItemRecommendBinding;
import com.sohu.pumpkin.databinding.ItemRentUnitBinding;
import com.sohu.pumpkin.manager.ApartmentManager;
import com.sohu.pumpkin.manager.AppContextHolder;
import com.sohu.pumpkin.manager.LoginManager;
import com.sohu.pumpkin.manager.ScorePromptManager;
import com.sohu.pumpkin.navigation.RentNavigator;
import com.sohu.pumpkin.model.BannerBean;
import com.sohu.pumpkin.model.RentList;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.ShareInfo;
import com.sohu.pumpkin.model.TopSearch;
import com.sohu.pumpkin.model.ValidCity;
import com.sohu.pumpkin.model.request.RentUnitRequestParam;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.BannerApi;
import com.sohu.pumpkin.network.api.RentUnitApi;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.adapter.RentUnitAdapter;
import com.sohu.pumpkin.ui.activity.ApartmentCommentActivity;
import com.sohu.pumpkin.ui.activity.ApartmentShopListActivity;
import com.sohu.pumpkin.ui.activity.MainActivity;
import com.sohu.pumpkin.ui.activity.MapSearchActivity;
import com.sohu.pumpkin.ui.activity.ProfileActivity;
import com.sohu.pumpkin.ui.activity.RentUnitActivity;
import com.sohu.pumpkin.ui.activity.SignInOrUpActivity;
import com.sohu.pumpkin.ui.activity.WebViewActivity;
import com.sohu.pumpkin.ui.dialog.LoadingDialog;
import com.sohu.pumpkin.ui.view.selector.SelectorTab;
import com.sohu.pumpkin.ui.view.selector.model.SelectorChangeParam;
import com.sohu.pumpkin.ui.view.widget.ShadowLayout;
import com.sohu.pumpkin.util.EventStatistics;
import com.sohu.pumpkin.util.FeedbackUtils;
import com.sohu.pumpkin.util.ImageUrlUtils;
import com.sohu.pumpkin.toast.CacheManager;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RentUnitPage extends BaseMainPage implements RentNavigator {

    /**
     * Both cache keys get the city id appended in loadHeaderData, so each city keeps its own
     * cached banner and recommendation list.
     */
    private static final String CACHE_KEY_IMAGE_RECOMMEND = "cache_key_image_recommend";
    private static final String CACHE_KEY_IMAGE_BANNER = "cache_key_image_banner";
    /**
     * Sizes in dp, turned into pixels with ScreenUtils.dp2px where used. BANNER_PADDING_DP is
     * subtracted from the screen width to get the banner image width requested from the server.
     */
    private static final float BANNER_PADDING_DP = 30.0F;
    private static final float BANNER_HEIGHT_DP = 194.0F;
    private static final float BANNER_CORNERS_DP = 5.0F;
    private static final float RECOMMEND_WIDTH_DP = 140.0F;
    private static final float RECOMMEND_HEIGHT_DP = 90.0F;
    private static final float NO_DATA_HEIGHT_DP = 200.0F;
    /**
     * Per-item height that computeFooterHeight multiplies by the adapter's item count to estimate
     * how tall the list content is.
     */
    private static final float RECENT_ITEM_HEIGHT_DP = 121.0F;
    /**
     * Toolbar height that getStickyOffset subtracts to find where the selector tab meets the
     * toolbar.
     */
    private static final float TOOLBAR_HEIGHT_DP = 44.0F;
    /**
     * Heights given to setHeaderHeight when the score or comment header is shown; passing 0
     * collapses the header instead.
     */
    private static final int SCORE_HEADER_HEIGHT_DP = 109;
    private static final int COMMENT_HEADER_HEIGHT_DP = 109;
    /**
     * Compared with SelectorChangeParam.getChosen(); a change on this tab ends search mode in
     * onSelectorChanged.
     */
    private static final int SELECTOR_LOCATION_INDEX = 1;
    /**
     * onActivityResult handles a result only when it carries this request code together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_SELECT_SEARCH = 4096;
    private static final String SHARE_APP_TITLE =
            "\u5357\u74dc\u79df\u623f\uff0c\u53ea\u79df\u771f\u623f\u6e90\uff01";
    /**
     * Intent extra keys attached to the activities started from this page and its header actions.
     */
    private static final String BUNDLE_RENT_UNIT_ID = "rentUnitId";
    private static final String BUNDLE_RENT_UNIT_HEADER_IMG = "EXTRA_RENT_UNIT_HEADER_IMG";
    private static final String BUNDLE_FRAGMENT_FLAG = "EXTRA_FRAGMENT_FLAG";
    private static final String BUNDLE_FROM_FEEDBACK_ITEM = "EXTRA_FROM_FEEDBACK_ITEM";
    private static final String BUNDLE_FROM_COMMENT_ITEM = "EXTRA_FROM_COMMENT_ITEM";
    /**
     * Extra under which onActivityResult reads the chosen TopSearch.FiledBean.
     */
    private static final String EXTRA_KEY_SELECT_PARAM = "extra_key_select_param";
    /**
     * Event names logged at the start of each refreshRentList call.
     */
    private static final String EVENT_NANGUA_ANDROID_LIST = "nangua_android_list";
    private static final String EVENT_ATTR_ALL = "all";
    private static final String EVENT_RENT_UNIT_LIST_VIEW = "EVENT_RENT_UNIT_LIST_VIEW";
    /**
     * The single value put into the whole-room or shared-room filter list by the header filter
     * actions.
     */
    private static final String JSON_UNLIMITED = "UNLIMITED";

    /**
     * The page's only view: getView returns it, and the headers, footer placeholder and rent items
     * all live inside it.
     */
    private XRecyclerView recyclerView;
    private BaseRecyclerAdapter<RentUnit, ItemRentUnitBinding> rentAdapter;
    private HeaderPageRentBinding headerBinding;
    private HeaderNoDataBinding noDataBinding;
    private HeaderScorePageBinding scoreBinding;
    private HeaderCommentPageBinding commentBinding;
    /**
     * Blank footer whose height is recomputed after each refresh, so the list stays tall enough to
     * scroll the header up to the sticky point.
     */
    private View footerPlaceholder;

    private BaseRecyclerAdapter<BannerBean, ItemRecommendBinding> recommendAdapter;
    /**
     * Gives the running scroll offset used by the sticky, refresh and scroll-to-top logic; it is
     * the listener added to recyclerView in initRecyclerView.
     */
    private ScrollOffsetListener scrollListener;

    /**
     * Shared query state. refreshRentList sets the city id and resets the offset to 0, and each
     * received page adds its number of rents to the offset.
     */
    private final RentUnitRequestParam requestParam = new RentUnitRequestParam();

    private MainActivity mainActivity;
    private LoadingDialog loadingDialog;

    public RentUnitPage(Context context) {
        super(context);
        // The context is cast to MainActivity, so the page can only be built inside it. The
        // activity is also used to bind requests to its lifecycle and to reach its selector bar
        // and search text.
        mainActivity = (MainActivity) context;
        loadingDialog = new LoadingDialog(context);
        // Order matters: initHeaders inflates into recyclerView, adds header views to it and reads
        // rentAdapter through computeFooterHeight, so initRecyclerView must run first.
        initRecyclerView();
        initHeaders(context);
        initDataManager(context);
    }

    @Override
    public View getView() {
        return getRecyclerView();
    }

    /**
     * Pull-to-refresh is off and onRefresh does nothing. Only load-more is used, and each
     * load-more appends a page through loadRentList.
     */
    private void initRecyclerView() {
        recyclerView = new XRecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rentAdapter = new RentUnitAdapter(this, true);
        scrollListener = new ScrollOffsetListener();
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(rentAdapter);
        recyclerView.setFootViewText("正在加载...", "");
        // Load-more is enabled here, but initHeaders then calls setNoMore(true), so it stays
        // inactive until a refresh reports more rents than were shown.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadRentList();
            }
        });
    }

    private void initDataManager(Context context) {
        ApartmentManager.getInstance(context).init();
    }

    /**
     * Appends the next page at the current offset. Example: after a first page of 20 the offset is
     * 20; a second page of 20 makes it 40, and with a total of 40 setNoMore(true) stops further
     * load-more calls.
     */
    public void loadRentList() {
        ApiClient.create(RentUnitApi.class)
                .fetchRentList(requestParam)
                .compose(LifecycleUtils.bind(mainActivity))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onResult(@io.reactivex.annotations.NonNull Object rentList) {
                        // The observer is untyped here, so the result arrives as Object and is
                        // cast to RentList.
                        handleRentList((RentList) rentList);
                    }

                    public void handleRentList(@io.reactivex.annotations.NonNull RentList rentList) {
                        // loadMoreComplete runs before the null check, so the footer leaves its
                        // loading state even when no list arrives.
                        recyclerView.loadMoreComplete();
                        if (rentList != null) {
                            rentAdapter.addData(rentList.getRents());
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
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    /**
     * Shows the cached banner and recommendations for the current city at once, then requests
     * fresh ones. Each network result replaces the view and overwrites the cache. The rent list
     * refresh at the end starts without waiting for either header request.
     */
    public void loadHeaderData() {
        String cityId = AppContextHolder.get().getCurrentCity().getCityId();
        final CacheManager cache = CacheManager.getInstance();
        final String recommendKey = CACHE_KEY_IMAGE_RECOMMEND + cityId;
        final String bannerKey = CACHE_KEY_IMAGE_BANNER + cityId;
        final BannerApi bannerApi = ApiClient.create(BannerApi.class);
        // The cached banner is shown only when one exists; otherwise the image keeps its current
        // content until the network result arrives.
        final BannerBean cachedBannerBean = (BannerBean) cache.get(bannerKey);
        if (cachedBannerBean != null) {
            showBanner(cachedBannerBean);
        }
        bannerApi.fetchBanner(cityId)
                .compose(LifecycleUtils.bind(mainActivity))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onResult(@io.reactivex.annotations.NonNull Object o) {
                        handleBanner((BannerBean) o);
                    }

                    public void handleBanner(@io.reactivex.annotations.NonNull BannerBean bannerBean) {
                        // A null banner result leaves both the shown banner and the cache as they
                        // are.
                        if (bannerBean != null) {
                            showBanner(bannerBean);
                            cache.put(bannerKey, bannerBean);
                        }
                    }
                });
        ArrayList<BannerBean> cachedRecommends = (ArrayList<BannerBean>) cache.get(recommendKey);
        // Called even when the cache has nothing, which hides the recommendation row until data
        // arrives.
        showRecommendList(cachedRecommends);
        bannerApi.fetchRecommendations(cityId)
                .compose(LifecycleUtils.bind(mainActivity))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onResult(@io.reactivex.annotations.NonNull Object o) {
                        handleRecommendList((ArrayList<BannerBean>) o);
                    }

                    public void handleRecommendList(@io.reactivex.annotations.NonNull ArrayList<BannerBean> banners) {
                        // Unlike the banner, this result is shown and cached even when null or
                        // empty; showRecommendList then hides the row.
                        showRecommendList(banners);
                        cache.put(recommendKey, banners);
                    }
                });
        refreshRentList();
    }

    /**
     * A null or empty list hides the whole recommendation layout; the adapter still receives the
     * list exactly as given.
     */
    private void showRecommendList(ArrayList<BannerBean> banners) {
        if (banners == null || banners.size() == 0) {
            headerBinding.recommendLayout.setVisibility(View.GONE);
        } else {
            headerBinding.recommendLayout.setVisibility(View.VISIBLE);
        }
        recommendAdapter.setData(banners);
    }

    private void showBanner(final BannerBean bannerBean) {
        // The wanted pixel size is appended to the avatar URL: screen width minus
        // BANNER_PADDING_DP by BANNER_HEIGHT_DP. Example at density 3 on a 1080px wide screen:
        // 1080 − 90 = 990 wide and 194 × 3 = 582 high.
        Glide.with(getContext())
                .load(bannerBean.getAvatar()
                        + ImageUrlUtils.buildSizedUrl(ScreenUtils.getScreenWidth()
                                - ScreenUtils.dp2px(BANNER_PADDING_DP), ScreenUtils.dp2px(BANNER_HEIGHT_DP)))
                .placeholder(R.drawable.bg_placeholder_banner)
                .centerCrop()
                .priority(Priority.HIGH)
                .transform(new CenterCrop(), new RoundedCorners((ScreenUtils.dp2px(BANNER_CORNERS_DP))))
                .into(headerBinding.bannerImage);
        // The listener is replaced on every call, so a click always opens the bean shown last,
        // cached or fresh.
        headerBinding.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBanner(bannerBean);
            }
        });
    }

    /**
     * A URL that ImageUrlUtils treats as http opens in WebViewActivity, with share info only when
     * the bean is marked shareable. A deep link goes out as an ACTION_VIEW intent, started only if
     * some activity resolves it. An empty URL, or any other kind, does nothing.
     */
    private void openBanner(final BannerBean bannerBean) {
        if (!TextUtils.isEmpty(bannerBean.getUrl())) {
            if (ImageUrlUtils.isHttpUrl(bannerBean.getUrl())) {
                ShareInfo shareInfo = (bannerBean.isShare() ?
                        new ShareInfo(SHARE_APP_TITLE, bannerBean.getAvatar()) : null);
                WebViewActivity.start(getContext(), bannerBean.getUrl(), shareInfo);
            } else if (ImageUrlUtils.isDeepLink(bannerBean.getUrl())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerBean.getUrl()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
            }
        }
    }

    /**
     * While searching, a change on any tab except the location tab keeps the search and copies
     * only the non-location filters. Choosing the location tab ends the search and rebuilds the
     * param from the change. Without a search the param is always rebuilt. In every case the list
     * then reloads from offset 0.
     */
    public void onSelectorChanged(SelectorChangeParam changeParam) {
        if (requestParam.isSearching()) {
            if (changeParam.getChosen() != SELECTOR_LOCATION_INDEX) {
                requestParam.copyNonLocationParam(changeParam);
            } else {
                requestParam.setSearching(false);
                requestParam.clear();
                requestParam.copy(changeParam);
            }
        } else {
            requestParam.clear();
            requestParam.copy(changeParam);
        }
        refreshRentList();
    }

    @Override
    public void onRentUnitClick(String rentUnitId) {
        Intent intent = new Intent(getContext(), RentUnitActivity.class);
        intent.putExtra(BUNDLE_RENT_UNIT_ID, rentUnitId);
        getContext().startActivity(intent);
    }

    /**
     * Filters are cleared and the header and list reload. Both read the city id from
     * AppContextHolder, so it must already hold the new city when this is called.
     */
    public void onCityChanged(ValidCity.City city) {
        requestParam.clear();
        loadHeaderData();
    }

    /**
     * Leaves search mode and clears only the search fields, keeping other filters, then reloads
     * from offset 0.
     */
    public void resetSearch() {
        requestParam.setSearching(false);
        requestParam.clearSearchParam();
        refreshRentList();
    }

    /**
     * Replaces the list from offset 0 for the current city. If the list is scrolled past the
     * sticky point, the result handlers first scroll it back, so new results start right under the
     * selector tab.
     */
    private void refreshRentList() {
        EventStatistics.logEvent(
                EVENT_NANGUA_ANDROID_LIST, EVENT_ATTR_ALL);
        MobclickAgent.onEvent(getContext(), EVENT_RENT_UNIT_LIST_VIEW);
        requestParam.setCityId(AppContextHolder.get().getCurrentCity().getCityId());
        requestParam.setOffset(0);
        // updateCommentHeader also updates the score header, whose visibility depends on
        // requestParam.hasParam(), so it runs after the param has its final value.
        updateCommentHeader();
        ApiClient.create(RentUnitApi.class).
                fetchRentList(requestParam)
                .compose(LifecycleUtils.bind(mainActivity))
                .subscribe(new ApiObserver<RentList>() {

                    @Override
                    public void onSubscribe(
                            @io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // The loading dialog opens when the subscription starts and is dismissed
                        // in onFinish.
                        loadingDialog.show();
                    }

                    @Override
                    public void onResult(@io.reactivex.annotations.NonNull RentList rentList) {
                        if (scrollListener.getScrollOffset() > getStickyOffset()) {
                            recyclerView.scrollBy(0, getStickyOffset() - scrollListener.getScrollOffset());
                        }
                        // With total 0, the no-data panel grows to NO_DATA_HEIGHT_DP and the
                        // adapter shows suggested units instead. The hint text appears only when
                        // there are suggestions. Load-more is switched off because there is
                        // nothing to page.
                        if (rentList.getTotal() == 0) {
                            ViewGroup.LayoutParams layoutParams = noDataBinding.getRoot().getLayoutParams();
                            layoutParams.height = ScreenUtils.dp2px(NO_DATA_HEIGHT_DP);
                            noDataBinding.getRoot().setLayoutParams(layoutParams);
                            noDataBinding.noDataImage.setImageResource(R.drawable.img_no_data);
                            if (rentList.getSuggestRentUnits().size() == 0) {
                                noDataBinding.noDataText.setText("");
                            } else {
                                noDataBinding.noDataText.setText(R.string.no_data_hint);
                            }
                            rentAdapter.setData(rentList.getSuggestRentUnits());
                            recyclerView.setNoMore(true);
                        } else {
                            rentAdapter.setData(rentList.getRents());
                            // The offset was reset to 0, so it now equals the number of rents
                            // shown. For example, 20 rents of a total of 55 leave the offset at 20
                            // with load-more on; 55 of 55 turn it off.
                            requestParam.setOffset(requestParam.getOffset() + rentList.getRents().size());
                            if (requestParam.getOffset() >= rentList.getTotal()) {
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setNoMore(false);
                            }
                            ViewGroup.LayoutParams layoutParams = noDataBinding.getRoot().getLayoutParams();
                            // Collapses the no-data panel to zero height so it takes no room above
                            // the results.
                            layoutParams.height = ScreenUtils.dp2px(0);
                            noDataBinding.getRoot().setLayoutParams(layoutParams);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException apiException) {
                        // On failure the list is cleared, load-more is stopped and the panel shows
                        // the no-network image and text. That exact text is what the panel's click
                        // handler checks before retrying.
                        if (scrollListener.getScrollOffset() > getStickyOffset()) {
                            recyclerView.scrollBy(0, getStickyOffset() - scrollListener.getScrollOffset());
                        }
                        ViewGroup.LayoutParams layoutParams = noDataBinding.getRoot().getLayoutParams();
                        layoutParams.height = ScreenUtils.dp2px(NO_DATA_HEIGHT_DP);
                        noDataBinding.getRoot().setLayoutParams(layoutParams);
                        noDataBinding.noDataImage.setImageResource(R.drawable.img_no_network);
                        noDataBinding.noDataText.setText(R.string.no_network_refresh);
                        rentAdapter.setData(null);
                        recyclerView.setNoMore(true);
                    }

                    @Override
                    protected void onFinish() {
                        // Dismissal is posted through a Handler on the main looper, so it runs on
                        // the UI thread whatever thread onFinish runs on.
                        new Handler(RentUnitPage.this.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                            }
                        });
                        // Recomputed after the adapter content and no-data panel height have
                        // changed, since both feed into computeFooterHeight.
                        ViewGroup.LayoutParams layoutParams = footerPlaceholder.getLayoutParams();
                        layoutParams.height = computeFooterHeight();
                        footerPlaceholder.setLayoutParams(layoutParams);
                    }
                });
    }

    /**
     * The score header is shown only when no apartment is stored, the prompt manager allows it and
     * no filter is set. Otherwise it collapses to height 0.
     */
    public void updateScoreHeader() {
        if (!ApartmentManager.hasApartment()
                && ScorePromptManager.get().shouldShowPrompt()
                && !requestParam.hasParam()) {
            setHeaderHeight(SCORE_HEADER_HEIGHT_DP, scoreBinding.scoreLayout, scoreBinding.scoreShadow);
        } else {
            setHeaderHeight(0, scoreBinding.scoreLayout, scoreBinding.scoreShadow);
        }
    }

    /**
     * With a stored apartment, the comment header expands, shows the apartment info and opens that
     * apartment's unit on click; otherwise it collapses. The call to updateScoreHeader at the end
     * keeps the score header hidden while an apartment exists.
     */
    public void updateCommentHeader() {
        if (ApartmentManager.hasApartment()) {
            setHeaderHeight(COMMENT_HEADER_HEIGHT_DP, commentBinding.commentLayout, commentBinding.commentShadow);
            commentBinding.apartmentInfoText.setText(ApartmentManager.getApartment().getApartmentInfo());
            commentBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), RentUnitActivity.class);
                    intent.putExtra(BUNDLE_RENT_UNIT_ID, ApartmentManager.getApartment().getRentUnitId());
                    intent.putExtra(BUNDLE_RENT_UNIT_HEADER_IMG, ApartmentManager.getApartment().getImage());
                    getContext().startActivity(intent);
                }
            });
        } else {
            setHeaderHeight(0, commentBinding.commentLayout, commentBinding.commentShadow);
        }
        updateScoreHeader();
    }

    /**
     * Each header is inflated against recyclerView without being attached, then added in this
     * order: main header, score prompt, comment card, no-data panel, followed by the footer
     * placeholder.
     */
    private void initHeaders(Context context) {

        //init header binding
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.header_page_rent, recyclerView, false);
        headerBinding.recommendList.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        // Snaps the horizontal recommendation row so an item aligns to its start edge after a
        // fling.
        new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(GravityCompat.START)
                .attachToRecyclerView(headerBinding.recommendList);
        recommendAdapter = new BaseRecyclerAdapter<BannerBean, ItemRecommendBinding>(R.layout.item_recommend) {
            @Override
            protected void onBindItem(ViewHolder<ItemRecommendBinding> holder, BannerBean bannerBean, int position) {
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) holder.getBinding().getRoot().getLayoutParams();
                // Every item but the last gets a negative right margin, which pulls the next item
                // 12.5dp to the left. The last gets 0 so the row ends flush.
                if (position == getData().size() - 1) {
                    lps.rightMargin = ScreenUtils.dp2px(0);
                } else {
                    lps.rightMargin = ScreenUtils.dp2px(-12.5f);
                }
                holder.getBinding().getRoot().setLayoutParams(lps);
                Glide.with(RentUnitPage.this.getContext())
                        .load(bannerBean.getAvatar()
                                + ImageUrlUtils.buildSizedUrl(ScreenUtils.dp2px(RECOMMEND_WIDTH_DP),
                                ScreenUtils.dp2px(RECOMMEND_HEIGHT_DP)))
                        .placeholder(R.drawable.bg_placeholder_recommond)
                        .transform(new CenterCrop(), new RoundedCorners((ScreenUtils.dp2px(BANNER_CORNERS_DP))))
                        .into(holder.getBinding().recommendImage);
            }
        };
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the adapter's data list directly.
                BannerBean bannerBean = recommendAdapter.getData().get(position);
                openBanner(bannerBean);
            }
        });
        headerBinding.recommendList.setAdapter(recommendAdapter);
        // init no data header binding
        noDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.header_no_data, recyclerView, false);
        noDataBinding.noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only when the panel shows the no-network text; the no-data state,
                // with or without hint, ignores taps.
                if (getContext().getString(R.string.no_network_refresh)
                        .equals(noDataBinding.noDataText.getText().toString())) {
                    refreshRentList();
                }
            }
        });
        //init footer placeholder
        footerPlaceholder =
                LayoutInflater.from(getContext()).inflate(R.layout.footer_place_holder,
                        recyclerView, false);
        // One RentUnitActions instance is shared by the main, score and comment header bindings.
        RentUnitActions rentActions = new RentUnitActions();
        // init score prompt header
        scoreBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.header_score_page, recyclerView, false);
        scoreBinding.setVariable(3, rentActions);
        // init comment header
        commentBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.header_comment_page, recyclerView, false);
        commentBinding.setVariable(3, rentActions);
        //init bindings
        headerBinding.setActions(rentActions);
        // add headers
        recyclerView.addHeaderView(headerBinding.getRoot());
        recyclerView.addHeaderView(scoreBinding.getRoot());
        recyclerView.addHeaderView(commentBinding.getRoot());
        recyclerView.addHeaderView(noDataBinding.getRoot());
        recyclerView.setFootView(footerPlaceholder);
        // Computed before any layout pass, when the main header's measured height is still 0;
        // refreshRentList recomputes it once content is loaded.
        ViewGroup.LayoutParams layoutParams = footerPlaceholder.getLayoutParams();
        layoutParams.height = computeFooterHeight();
        footerPlaceholder.setLayoutParams(layoutParams);
        // Keeps load-more inactive until refreshRentList finds more rents than it showed.
        recyclerView.setNoMore(true);
    }

    /**
     * A dp of 0 collapses the layout. The shadow's top margin moves with it, −5dp when shown and
     * −17dp when collapsed, while its bottom margin stays −17dp. Both params are set back on their
     * views so the new sizes apply.
     */
    private void setHeaderHeight(int dp, RelativeLayout relativeLayout, ShadowLayout shadowLayout) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(dp);
        ViewGroup.MarginLayoutParams shadowLayoutParams = (ViewGroup.MarginLayoutParams) shadowLayout.getLayoutParams();
        if (dp == 0) {
            shadowLayoutParams.topMargin = ScreenUtils.dp2px(-17);
            shadowLayoutParams.bottomMargin = ScreenUtils.dp2px(-17);
        } else {
            shadowLayoutParams.topMargin = ScreenUtils.dp2px(-5);
            shadowLayoutParams.bottomMargin = ScreenUtils.dp2px(-17);
        }
        shadowLayout.setLayoutParams(shadowLayoutParams);
        relativeLayout.setLayoutParams(layoutParams);
    }

    // Footer height needed so the list can always scroll the header up to the sticky position.
    private int computeFooterHeight() {
        // minHeight estimates the content height and maxHeight is what is needed to reach the
        // sticky point. Example: header 600px, no-data 0, 5 items at 242px give 1810; sticky 400 +
        // screen 1920 − status bar 50 + 4 gives 2274, so the footer is 464px. Content taller than
        // that gets a footer of 0.
        int minHeight = headerBinding.getRoot().getHeight()
                + noDataBinding.getRoot().getLayoutParams().height
                + ScreenUtils.dp2px(RECENT_ITEM_HEIGHT_DP) * rentAdapter.getItemCount();
        int maxHeight = getStickyOffset() + ScreenUtils.getScreenHeight()
                - ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(2);
        return minHeight < maxHeight ? maxHeight - minHeight : 0;
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The selector tab lives inside the main header binding.
     */
    public SelectorTab getSelectorTab() {
        return headerBinding.selectorTab;
    }


    /**
     * The main header's height less its selector tab and title bar.
     */
    public int getExpandedHeaderHeight() {
        return headerBinding.getRoot().getHeight()
                - headerBinding.selectorTab.getHeight() - headerBinding.titleBar.getHeight();
    }

    /**
     * Scroll offset at which the selector tab sits just under the toolbar. Example: header 900px,
     * tab 120px, toolbar 44dp at density 3 (132px) gives 648.
     */
    public int getStickyOffset() {
        int toolbarHeight = ScreenUtils.dp2px(TOOLBAR_HEIGHT_DP);
        return headerBinding.getRoot().getHeight()
                - headerBinding.selectorTab.getHeight() - toolbarHeight;
    }

    public void scrollToTop() {
        // When the list is scrolled deeper than the header's height, it jumps back by the extra
        // first, so smoothScrollToPosition(0) only animates the last stretch.
        int toScrollOffset = scrollListener.getScrollOffset() - headerBinding.getRoot().getHeight();
        if (toScrollOffset > 0) {
            recyclerView.scrollBy(0, -toScrollOffset);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    public void scrollToSticky() {
        // When above the sticky point the distance is positive and goes through smoothScrollBy.
        // When past it, scrollBy moves back by a negative distance.
        if (scrollListener.getScrollOffset() < getStickyOffset()) {
            recyclerView.smoothScrollBy(0, getStickyOffset() - scrollListener.getScrollOffset());
        } else {
            recyclerView.scrollBy(0, getStickyOffset() - scrollListener.getScrollOffset());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only this page's search result, whose extra must be a TopSearch.FiledBean. The
        // search replaces every filter and turns on search mode. The list moves to the sticky
        // point, and the main activity's selector bar and search text show the query with a clear
        // icon before the reload.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_SEARCH) {
            final TopSearch.FiledBean bean = (TopSearch.FiledBean) data.getSerializableExtra(EXTRA_KEY_SELECT_PARAM);
            requestParam.clear();
            requestParam.set(bean);
            requestParam.setSearching(true);
            scrollToSticky();
            //fill in main tab bar search result
            mainActivity.getMainBinding().selectorBar.setSelectorParam(requestParam);
            mainActivity.getMainBinding().searchText.setText(bean.getText());
            mainActivity.getMainBinding().searchText.setBackgroundResource(R.drawable.bg_main_search_text);
            mainActivity.getMainBinding().searchText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_clear_search, 0);
            mainActivity.getMainBinding().searchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mainActivity.getMainBinding().selectorBar.refresh();
            //refresh rent list
            refreshRentList();
        }
    }

    // Click handlers bound to the header layouts.
    public class RentUnitActions {
        /**
         * Each of the three prompt actions disables the prompt and collapses the score header at
         * once, without waiting for a refresh.
         */
        public void dismissScorePrompt(View view) {
            ScorePromptManager.get().setPromptEnabled(false);
            setHeaderHeight(0, scoreBinding.scoreLayout, scoreBinding.scoreShadow);
        }

        public void onProfileClick(View view) {
            // Logged-in users go to the profile screen and others to sign-in; the extras are the
            // same either way.
            Class activityClass = LoginManager.get().isLoggedIn() ?
                    ProfileActivity.class : SignInOrUpActivity.class;
            Intent intent = new Intent(getContext(), activityClass);
            intent.putExtra(BUNDLE_FRAGMENT_FLAG, 3);
            intent.putExtra(BUNDLE_FROM_FEEDBACK_ITEM, 0);
            getContext().startActivity(intent);
            ScorePromptManager.get().setPromptEnabled(false);
            setHeaderHeight(0, scoreBinding.scoreLayout, scoreBinding.scoreShadow);
        }

        public void onFeedbackClick(View view) {
            FeedbackUtils.openFeedback(getContext());
            ScorePromptManager.get().setPromptEnabled(false);
            setHeaderHeight(0, scoreBinding.scoreLayout, scoreBinding.scoreShadow);
        }

        /**
         * Unlike the prompt actions, this leaves the comment header as it is.
         */
        public void onCommentClick(View view) {
            Class activityClass = LoginManager.get().isLoggedIn() ?
                    ApartmentCommentActivity.class : SignInOrUpActivity.class;
            Intent intent = new Intent(getContext(), activityClass);
            intent.putExtra(BUNDLE_FROM_COMMENT_ITEM, BUNDLE_FROM_COMMENT_ITEM);
            getContext().startActivity(intent);
        }

        public void onRefreshClick(View view) {
            // Clears the stored apartment. updateCommentHeader then collapses the comment card and
            // may bring the score prompt back.
            ApartmentManager.clear();
            updateCommentHeader();
        }

        public void openMapSearch() {
            Intent intent = new Intent(getContext(), MapSearchActivity.class);
            getContext().startActivity(intent);
        }

        public void openShopList() {
            Intent intent = new Intent(getContext(), ApartmentShopListActivity.class);
            getContext().startActivity(intent);
        }

        public void onWholeRoomsFilter() {
            // Replaces all filters with one whole-room filter, syncs the main selector bar, then
            // reloads. The scroll to the sticky point happens before the reload, so results start
            // under the tab.
            scrollToSticky();
            List<String> filters = new ArrayList<>();
            filters.add(JSON_UNLIMITED);
            requestParam.clear();
            requestParam.setWholeRooms(filters);
            mainActivity.getMainBinding().selectorBar.setSelectorParam(requestParam);
            refreshRentList();
        }

        public void onSharedRoomsFilter() {
            // Does the same as onWholeRoomsFilter for shared rooms; clearing before building the
            // list gives the same result.
            scrollToSticky();
            requestParam.clear();
            List<String> filters = new ArrayList<>();
            filters.add(JSON_UNLIMITED);
            requestParam.setSharedRooms(filters);
            mainActivity.getMainBinding().selectorBar.setSelectorParam(requestParam);
            refreshRentList();
        }
    }

    // Tracks the accumulated vertical scroll distance of the list.
    private class ScrollOffsetListener extends RecyclerView.OnScrollListener {

        /**
         * Sum of every vertical delta reported since creation. RecyclerView also reports scrollBy
         * and smoothScrollBy calls through onScrolled, so the sum follows programmatic scrolls
         * too.
         */
        private int scrollOffset;

        public int getScrollOffset() {
            return scrollOffset;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollOffset += dy;
        }
    }
}
