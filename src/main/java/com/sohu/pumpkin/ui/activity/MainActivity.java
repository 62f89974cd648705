/*
 * Hosts a two-page ViewPager (the listing page and the personal page) and drives a collapsing
 * header from the listing page's RecyclerView scroll. ScrollListener sums the vertical deltas and
 * feeds handleScroll. handleScroll slides the shadow header, toolbar, title and selector
 * container, and swaps which bars are shown as the running offset crosses the page's sticky and
 * top offsets. Two selector tab bars, one inside the listing page and one pinned in the header,
 * are kept in step, and choices made in the selector pager refresh the listing page. City
 * selection, back handling and deep links from onCreate or onNewIntent all act on that same
 * listing page.
 */
package com.sohu.pumpkin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.cache.CityCache;
import com.sohu.pumpkin.databinding.ActivityMainBinding;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.model.ValidCity;
import com.sohu.pumpkin.toast.LogUtils;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.ui.adapter.PageAdapter;
import com.sohu.pumpkin.ui.page.ContextPage;
import com.sohu.pumpkin.ui.page.MinePage;
import com.sohu.pumpkin.ui.page.RentPage;
import com.sohu.pumpkin.ui.popup.CityChoosePopup;
import com.sohu.pumpkin.ui.view.selector.RentUnitSelectorPager;
import com.sohu.pumpkin.ui.view.selector.SelectorPanel;
import com.sohu.pumpkin.ui.view.selector.SelectorTab;
import com.sohu.pumpkin.ui.view.update.UpdateChecker;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Request code used when starting the search screen for a result; onActivityResult forwards
     * every result to both pages.
     */
    public static final int REQUEST_SEARCH = 9;
    public static final int PAGE_RENT = 1;
    public static final int PAGE_MINE = 2;

    /**
     * Scroll distance past which the header gets its drop shadow; both the page-change handler and
     * handleScroll compare the running offset against it.
     */
    private static final int HEADER_SHADOW_OFFSET = ScreenUtils.dp2px(8);

    private ActivityMainBinding binding;

    private RentPage rentPage;
    private MinePage minePage;
    /**
     * Index 0 is the listing page and index 1 the personal page, matching the ViewPager positions
     * and the tab titles set below.
     */
    private List<ContextPage> pages;

    private CityChoosePopup cityPopup;
    /**
     * Shared by the scroll callbacks, the page-change handler and the tab handler, which all read
     * its running offset.
     */
    private ScrollListener scrollListener;

    @Override
    protected boolean isStatisticsEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for both permissions at startup; the answer goes to onResult, and the setup below
        // proceeds without depending on it.
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                onResult(granted);
            }

            public void onResult(Boolean granted) throws Exception {

            }

        });
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The selector panel starts hidden and opens only when a header tab is selected.
        binding.selectorPager.hidePanel();

        minePage = new MinePage(this);
        rentPage = new RentPage(this);
        pages = new ArrayList<>();
        pages.add(rentPage);
        pages.add(minePage);

        //采用RecyclerView.OnScrollListener 处理MainActivity滚动事件
        scrollListener = new ScrollListener();
        // Only the listing page's list is observed, so the header reacts to that page's scrolling
        // alone.
        rentPage.getRecyclerView().addOnScrollListener(scrollListener);
        binding.viewPager.setAdapter(new PageAdapter(pages));

        // One title per page, in the same order as the pages list.
        binding.mainTab.setViewPager(binding.viewPager, new String[]{"房源", "我的"});
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With two pages the other page is the one not at position; it is told it is
                // hidden before the selected page is told it is visible, e.g. position 0 hides
                // page 1 and then shows page 0.
                pages.get(position == 0 ? 1 : 0).onVisibleChanged(false);
                pages.get(position).onVisibleChanged(true);
                // The toolbar belongs to the listing page only; scrollY is not reset on page
                // changes, so returning to page 0 restores the shadow that matches the list's last
                // offset.
                if (position == 0) {
                    binding.toolBar.setVisibility(View.VISIBLE);
                    //如果不在顶部，则需要有下方阴影
                    if (scrollListener.getScrollY() > HEADER_SHADOW_OFFSET) {
                        binding.shadowLayout.setShadowColor(getResources().getColor(R.color.default_shadow_color));
                    } else {
                        binding.shadowLayout.setShadowColor(Color.TRANSPARENT);
                    }
                } else if (position == 1) {
                    binding.toolBar.setVisibility(View.INVISIBLE);
                    binding.shadowLayout.setShadowColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        //房源页的类型selector被点击
        rentPage.getSelectorTab().setListener(new SelectorTab.OnTabSelectListener() {
            @Override
            public void onTabSelected(View tab, int position, boolean isSelected) {
                // Acts only on a selection, and only while the list is still above the sticky
                // selector; otherwise the page's own bar keeps the selection.
                if (isSelected) {
                    int scrollPos = scrollListener.getScrollY();
                    if (scrollPos < rentPage.getTopOffset()) {
                        //点击立即滚动到sticky选择器的位置
                        int delta = rentPage.getTopOffset() - scrollPos;
                        rentPage.getRecyclerView().smoothScrollBy(0, delta);
                        // Hands the selection over to the pinned header bar and clears it in the
                        // page's bar, so the highlight moves rather than being duplicated.
                        binding.selectorTab.selectTab(rentPage.getSelectorTab().getSelectedPosition());
                        rentPage.getSelectorTab().clearSelection();
                    }
                }
            }
        });
        //总的类型selector被点击
        binding.selectorTab.setListener(new SelectorTab.OnTabSelectListener() {
            @Override
            public void onTabSelected(View tab, int position, boolean isSelected) {
                // Selecting a tab opens the panel on it; unselecting it closes the panel.
                if (isSelected) {
                    binding.selectorPager.showPage(position);
                } else {
                    binding.selectorPager.hidePanel();
                }
            }
        });

        //选择器选中选项
        binding.selectorPager.setOnChosenListener(new RentUnitSelectorPager.SelectorChosenListener() {
            @Override
            public void onParamsChosen(RentUnitRequestParam param) {
                // A confirmed choice reloads the listing with the new parameters and drops the
                // header tab highlight.
                rentPage.refreshWithParam(param);
                binding.selectorTab.clearSelection();
            }

            @Override
            public void onTitleChanged(int tabPosition, String newTitle) {
                // Both tab bars get the same title so they stay identical.
                binding.selectorTab.setTabText(tabPosition, newTitle);
                rentPage.getSelectorTab().setTabText(tabPosition, newTitle);

                // Tab 0 is the location tab; its button is reset to the plain look (no background,
                // no drawables, 14dp text) and the default text that onLocationClick later
                // compares against.
                if (tabPosition == 0) {
                    binding.tabButton.setBackgroundResource(0);
                    binding.tabButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    binding.tabButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    binding.tabButton.setText(R.string.where_to_live);
                }
            }
        });

        // However the panel hides, the header tab selection is cleared so no tab stays highlighted
        // without its panel.
        binding.selectorPager.setOnHideListener(new SelectorPanel.OnHideListener() {
            @Override
            public void onHide(int tabPosition) {
                binding.selectorTab.clearSelection();
            }
        });
        // Exposes ClickHandler to the layout's data binding so click attributes can call its
        // methods.
        binding.setPresenter(new ClickHandler());

        // The popup starts from the cached city, the same one selectCity applies just below.
        cityPopup = new CityChoosePopup(this, CityCache.getInstance().getCity());
        cityPopup.setOnCitySelectedListener(new CityChoosePopup.OnCitySelectedListener() {
            @Override
            public void onCitySelected(ValidCity.City city) {
                selectCity(city);
            }
        });

        // Applies the cached city at startup exactly as a popup choice does: it saves the city,
        // loads its data and resets both tab bars.
        selectCity(CityCache.getInstance().getCity());
        UpdateChecker.checkUpdate(this);

        // A launch URI is handled only after all views and listeners exist, because handleUri
        // drives the listing page and the selector pager.
        Uri uri = getIntent().getData();
        if (uri != null) {
            handleUri(uri);
        }
    }

    /**
     * Saves the city first, then updates the selector's location title, reloads the listing for
     * the city id, shows the name on the city button and resets both tab bars.
     */
    private void selectCity(ValidCity.City city) {
        CityCache.getInstance().saveCity(city);
        binding.selectorPager.setLocationTitle(city.getCityId());
        rentPage.loadCityData(city.getCityId());
        binding.textButton.setText(city.getName());
        binding.selectorTab.resetTabs();
        rentPage.getSelectorTab().resetTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPageSelected for the whole screen: the current page learns it is visible on
        // resume and hidden on pause.
        pages.get(binding.viewPager.getCurrentItem()).onVisibleChanged(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pages.get(binding.viewPager.getCurrentItem()).onVisibleChanged(false);
    }

    /**
     * RecyclerView reports only per-callback deltas, so this sums them into a running offset from
     * the top that the page-change and tab handlers read.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        private int scrollY;

        public int getScrollY() {
            return scrollY;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollY += dy;
            // Passes the new total together with the delta so handleScroll can find the previous
            // total as scrollY - dy and detect threshold crossings.
            handleScroll(scrollY, dy);
        }
    }

    /**
     * @param scrollY 累计滚动值
     * @param dy      New increment
     */
    private void handleScroll(int scrollY, int dy) {
        // The header travels at most 44dp up, while the selector container and title slide right
        // by up to 33dp, i.e. 33/44 of each vertical step.
        int maxTranslation = ScreenUtils.dp2px(44);
        int maxMove = ScreenUtils.dp2px(33);

        if (dy > 0) {//向上滑动
            // True only for the step that moves the total from at or below the shadow offset to
            // above it; with an offset of 24px, a step from 20 to 30 matches, but a step from 30
            // to 40 does not.
            if (scrollY > HEADER_SHADOW_OFFSET && scrollY - dy <= HEADER_SHADOW_OFFSET) {
                //显示原本的阴影
                binding.shadowLayout.setShadowColor(getResources().getColor(R.color.default_shadow_color));
            }

            // 底部tab与sticky不重合的地方
            if (scrollY > rentPage.getStickyOffset()) {
                // On the step that crosses the sticky offset, the bars are swapped and dy is
                // trimmed to the part beyond it; e.g. sticky 500 with the total going from 480 to
                // 530 leaves dy 30.
                if (scrollY - dy <= rentPage.getStickyOffset()) {
                    /*
                    mainTab收起时的状态
                     */
                    dy = scrollY - rentPage.getStickyOffset();

                    binding.mainTab.setVisibility(View.INVISIBLE);
                    binding.titleText.setVisibility(View.VISIBLE);

                    binding.menuButton.setVisibility(View.VISIBLE);
                    binding.textButton.setVisibility(View.INVISIBLE);

                    binding.shadowLayout.setShadowColor(Color.TRANSPARENT);
                }

                // Acts only while the header has not yet reached its full upward travel of
                // -maxTranslation.
                if (binding.shadowLayout.getTranslationY() > -maxTranslation) {
                    //Selector收起时，整体向上移动
                    if (binding.shadowLayout.getTranslationY() - dy <= -maxTranslation) { //阴影底部选择框视觉完全隐藏时修改
                        //剩余运动量
                        dy = (int) binding.shadowLayout.getTranslationY() + maxTranslation;

                        // When this step would reach full travel, dy has just been cut to the
                        // distance left, and the pinned selector bar appears.
                        binding.selectorTab.setVisibility(View.VISIBLE);

                        //隐藏shadow头部之后加上模糊边框
                        binding.shadowLayout.setShadowColor(getResources().getColor(R.color.default_shadow_color));
                    }
                    // Applies the possibly trimmed dy, so translation never passes
                    // -maxTranslation; e.g. at -40 with max 44 and dy 10, dy becomes 4 and the
                    // result is -44.
                    binding.shadowLayout.setTranslationY(binding.shadowLayout.getTranslationY() - dy);
                    // The horizontal shift is proportional to the vertical step: dy 22 with max 44
                    // gives ratio 0.5, which is 16.5 when maxMove is 33.
                    float ratio = dy * 1.0f / maxTranslation;

                    float moveX = ratio * maxMove;

                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.selectorContainer.getLayoutParams();
                    // The margin grows only while at or below 54dp; the downward branch shrinks it
                    // only while at or above 21dp.
                    if (lp.leftMargin <= ScreenUtils.dp2px(54)) {
                        lp.leftMargin = (int) (lp.leftMargin + moveX);
                        binding.selectorContainer.setLayoutParams(lp);
                    }
                    binding.titleText.setTranslationX(binding.titleText.getTranslationX() + moveX);
                    // The toolbar is shifted opposite to the shadow layout by the same dy.
                    binding.toolBar.setTranslationY(binding.toolBar.getTranslationY() + dy);
                }

            }

        } else { //向下滑动
            // Mirror of the upward test: true only for the step that brings the total from at or
            // above the shadow offset to below it.
            if (scrollY < HEADER_SHADOW_OFFSET && scrollY - dy >= HEADER_SHADOW_OFFSET) {
                // 取消原本的阴影
                binding.shadowLayout.setShadowColor(Color.TRANSPARENT);
            }
            // Expanding happens only below the top offset; remain is the share of dy, which is
            // negative here, that is undone on the header.
            if (scrollY < rentPage.getTopOffset()) {
                //先处理向下滑动收起 Selector
                int remain = dy;
                // When this step crosses the top offset, only the part below it counts; e.g. top
                // 600 with the total going from 620 to 580 gives remain -20 instead of -40.
                if (scrollY - dy >= rentPage.getTopOffset()) { //到顶之前收起
                    remain = scrollY - rentPage.getTopOffset();  //remain用于收起Selector
                }


                //位移Select
                if (binding.shadowLayout.getTranslationY() < 0f) {
                    //Selector展开时的状态
                    if (binding.shadowLayout.getTranslationY() <= -maxTranslation) { //Selector完全展开之后
                        // At full collapse the pinned selector bar is removed and the shadow
                        // cleared as expansion begins.
                        binding.selectorTab.setVisibility(View.GONE);
                        binding.shadowLayout.setShadowColor(Color.TRANSPARENT);
                        LogUtils.info("" + binding.shadowLayout.getTranslationY());
                    }

                    // Clamps so translation never rises above 0; at -10 with remain -30, remain
                    // becomes -10 and translation ends at exactly 0.
                    if (binding.shadowLayout.getTranslationY() - remain > 0) {
                        remain = (int) binding.shadowLayout.getTranslationY();
                    }

                    binding.shadowLayout.setTranslationY(binding.shadowLayout.getTranslationY() - remain);

                    // remain is negative here, so moveX is negative and the container and title
                    // slide back left.
                    float ratio = remain * 1.0f / maxTranslation;
                    float moveX = ratio * maxMove;

                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.selectorContainer.getLayoutParams();
                    if (lp.leftMargin >= ScreenUtils.dp2px(21)) {
                        lp.leftMargin = (int) (lp.leftMargin + moveX);
                        binding.selectorContainer.setLayoutParams(lp);
                    }

                    binding.titleText.setTranslationX(binding.titleText.getTranslationX() + moveX);
                    binding.toolBar.setTranslationY(binding.toolBar.getTranslationY() + remain);
                }
                // Crossing back below the sticky offset reverses the swap made in the upward
                // branch: the bottom tab bar and city button return, and the title and menu go
                // away.
                if (scrollY < rentPage.getStickyOffset() && scrollY - dy >= rentPage.getStickyOffset()) {
                    binding.mainTab.setVisibility(View.VISIBLE);
                    binding.shadowLayout.setShadowColor(getResources().getColor(R.color.default_shadow_color));

                    binding.titleText.setVisibility(View.GONE);
                    binding.menuButton.setVisibility(View.GONE);
                    binding.textButton.setVisibility(View.VISIBLE);
                }

            }


        }
    }

    public ActivityMainBinding getBinding() {
        return binding;
    }

    @Override
    public void onBackPressed() {
        // Back closes overlays first, the city popup and then the selector panel. While the menu
        // button is shown, which happens after the list passes the sticky offset, it scrolls to
        // the top instead; only otherwise does it leave.
        if (cityPopup.isShowing()) {
            cityPopup.dismiss();
        } else if (binding.selectorPager.isShowing()) {
            binding.selectorPager.hidePanel();
        } else if (binding.menuButton.getVisibility() == View.VISIBLE) {
            rentPage.scrollToTop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both pages, whatever its request code.
        rentPage.onActivityResult(requestCode, resultCode, data);
        minePage.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This instance is reused for the new intent, so setIntent makes later getIntent calls
        // return it.
        setIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            handleUri(uri);
        }
    }

    public class ClickHandler {
        public void showCityPopup() {
            // Anchored to the root view at the top of the window with no offset.
            cityPopup.showAtLocation(binding.getRoot(), Gravity.TOP, 0, 0);
        }

        public void openSearch() {
            // The result returns through onActivityResult under REQUEST_SEARCH, and the custom
            // enter animation replaces the default transition.
            startActivityForResult(new Intent(context, SearchActivity.class), REQUEST_SEARCH);
            overridePendingTransition(R.anim.search_enter, 0);
        }

        public void onLocationClick() {
            // The button text doubles as state. The default text means no location filter is set,
            // so a click opens search; any other text makes a click reset the button and clear the
            // selector's choice.
            if (getString(R.string.where_to_live).equals(binding.tabButton.getText().toString())) {
                openSearch();
            } else {
                binding.tabButton.setBackgroundResource(0);
                binding.tabButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.tabButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                binding.tabButton.setText(R.string.where_to_live);
                binding.selectorPager.clearSelection(true);
            }
        }

        public void onBackClick() {
            // The header back button closes an open panel first; otherwise it scrolls the list to
            // the top.
            if (binding.selectorPager.isShowing()) {
                binding.selectorPager.hidePanel();
            } else {
                rentPage.scrollToTop();
            }
        }
    }

    /**
     * Dispatches on the URI path alone, and any path other than the three below is ignored.
     */
    private void handleUri(Uri uri) {
        if (uri.getPath().equals("/main")) {
            String filterParam = uri.getQueryParameter("rentUnitFilter");
            if (!TextUtils.isEmpty(filterParam)) {
                // The list is moved to the sticky header before the filter is parsed, so it moves
                // even if parsing then fails.
                rentPage.scrollToStickyHeader();
                try {
                    final RentUnitRequestParam param = new Gson().fromJson(filterParam, RentUnitRequestParam.class);
                    param.setFrom(RentUnitRequestParam.FROM_SELECTOR_URI); //from==6 表示来自scheme跳转
                    binding.selectorPager.setSelectedState(param);
                    // Selector state is applied now, and the list refresh runs on the main looper
                    // 300 ms later; param is final so the Runnable can capture it.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rentPage.refreshWithParam(param);
                        }
                    }, 300);
                } catch (Exception e) {
                }
            }
        } else if (uri.getPath().equals("/main/rentUnit")) {
            String rentUnitId = uri.getQueryParameter("rentUnitId");
            if (!TextUtils.isEmpty(rentUnitId)) {
                // The detail screen opens only for a non-empty id, which is passed on under the
                // same extra name.
                Intent intent = new Intent(context, RentUnitActivity.class);
                intent.putExtra("rentUnitId", rentUnitId);
                startActivity(intent);
            }
        } else if (uri.getPath().equals("/main/apartmentShops")) {
            startActivity(new Intent(context, ApartmentShopListActivity.class));
        }
    }

}
