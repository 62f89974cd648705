/*
 * Drives RentUnitActivity under Robolectric against the local server, together with the screens it
 * starts: report, large pictures, web view and the neighbourhood map extras. Each test builds the
 * intent a caller would and opens the screen with open(), which polls until the root is visible
 * and the price is bound. The binding is read by reflection. Server answers arrive off the main
 * thread, so waitFor alternates idling the main looper with short sleeps. signIn goes through the
 * API and then writes preferences so star and report act for a signed-in user; toasts, popups,
 * dialogs and started intents are read from Robolectric shadows.
 */
package com.sohu.pumpkin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.RentUnitActivityBinding;
import com.sohu.pumpkin.model.ShareInfo;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.FormParams;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.testing.VariantServer;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The rent-unit detail screen against the local server, started as its callers start it: a list
 * row (bj01, a shared flat), a star-list row and a link (bj22, a centralized apartment).
 */
@RunWith(RobolectricTestRunner.class)
public class RentUnitActivityTest {

    /**
     * The application that intents are built on; its shadow records popups and permissions.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called for its effect before each test; the server is fetched again wherever its records
        // or captchas are needed.
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void listRowShowsTheSharedUnit() {
        // bj01 is the shared flat, opened as a list row opens it.
        RentUnitActivityBinding b = binding(open(listRow("bj01")));

        assertEquals("¥3200元/月", text(b.lowestPriceText));
        assertEquals("月付", text(b.lowestPriceDescText));
        // The on-sale label is hidden for a shared flat; the centralized unit in the next test
        // shows it.
        assertEquals(View.GONE, onsaleLabel(b).getVisibility());
        assertEquals("合租·望京花园3室1厅-01卧室", text(b.showingNameText));
        assertEquals(Arrays.asList("免押金", "独立阳台", "支持月付"), texts(b.tagLayout));
        assertEquals("朝阳-望京花园，距离15号线望京450米", text(b.navigationText));
        assertEquals("18m²", text(b.areaText));
        assertEquals("3室1厅", text(b.houseStructureText));
        assertEquals("5/18层", text(b.floorInfoText));
        assertEquals("南", text(b.directionText));
        // The picture tabs and the header pager agree: six titles, six pages.
        assertEquals(Arrays.asList("01卧", "户型图", "客厅", "卫生间", "厨房", "其他"), titles(b.headerPicTabs));
        assertEquals(6, b.headerPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, b.sharedLayout.getVisibility());
        assertEquals(2, b.housematesList.getAdapter().getItemCount());
        // equipment per room, under the sliding tabs
        assertEquals(Arrays.asList("公共空间", "01卧"), texts(b.headerTabs));
        assertEquals(2, b.equipmentPager.getAdapter().getCount());
        // A positive height means the equipment pager was measured with its content.
        assertTrue(b.equipmentPager.getHeight() > 0);
        View sofa = findText(b.equipmentPager.getChildAt(0), "沙发");
        // The sofa entry on the first room page must be both shown and laid out with a height.
        assertTrue(sofa.isShown() && sofa.getHeight() > 0);
        assertTrue(text(b.apartmentNameTitle).length() > 0);
        assertEquals(View.VISIBLE, b.activityParent.getVisibility());
        // This unit has one activity entrance; bj22 has two.
        assertEquals(1, b.activityParent.getChildCount());
        assertNotNull(findText(b.activityParent, "信用免押金，入住更轻松"));
    }

    @Test
    public void linkOpensTheCentralizedUnitOfItsQuery() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("nangua://app/rentUnit?rentUnitId=bj22"));
        // The link must resolve through the manifest to RentUnitActivity. The class is then set
        // explicitly so Robolectric builds that screen with the link's data.
        assertEquals(RentUnitActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        RentUnitActivityBinding b = binding(open(link.setClass(app, RentUnitActivity.class)));

        assertEquals("¥4300元/月", text(b.lowestPriceText));
        assertEquals("年付", text(b.lowestPriceDescText));
        // A centralized unit shows how many of its units remain for rent, here 6.
        assertEquals("剩余6套可租", text(onsaleLabel(b)));
        assertEquals(View.VISIBLE, onsaleLabel(b).getVisibility());
        assertEquals(View.GONE, b.sharedLayout.getVisibility());
        // the public furniture on one page, without tabs
        assertEquals(View.GONE, b.headerTabs.getVisibility());
        assertEquals(1, b.equipmentPager.getAdapter().getCount());
        RecyclerView furniture = (RecyclerView) b.equipmentPager.getChildAt(0);
        assertEquals(4, furniture.getAdapter().getItemCount());
        assertEquals(2, b.activityParent.getChildCount());
    }

    @Test
    public void payingTypeChangesThePriceShown() {
        // bj22 opens as a list row. The tap on the price block, the price text's parent, opens the
        // paying-type popup with four types.
        RentUnitActivityBinding b = binding(open(listRow("bj22")));
        ((View) b.lowestPriceText.getParent()).performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView types = popup.getContentView().findViewById(R.id.rv_paying_type);
        assertEquals(4, types.getAdapter().getItemCount());

        // Row 1 is quarterly payment: the popup closes, and the price and its label are rebound to
        // that type.
        types.getChildAt(1).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("￥4520元/月", text(b.lowestPriceText));
        assertEquals("季付", text(b.lowestPriceDescText));
    }

    @Test
    public void signedInUserStarsAndUnstarsAndTheStarListGetsTheState() throws Exception {
        // Each signed-in test uses its own mobile number, so starring or reporting in one test
        // does not show up as server state in another.
        signIn("13800000801");
        // 4 is the row position in the star list that started the screen; it must come back in the
        // result.
        Intent row = new Intent(app, RentUnitActivity.class).putExtra("rentUnitId", "bj22")
                .putExtra("EXTRA_STAR_LIST_POS", 4);
        RentUnitActivity activity = open(row);
        ToolBar.MenuItemView star = menuItem(activity, 1);

        star.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // latestToast returns null until a toast exists, and the constant-first equals
                // treats that as not yet done.
                return "收藏成功".equals(latestToast());
            }
        });
        // The server, not just the icon, must record the star.
        assertTrue(collected("bj22"));
        assertEquals(R.drawable.ic_star_red, shadowOf(star.getMenuImageView().getDrawable()).getCreatedFromResId());

        star.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已取消收藏".equals(latestToast());
            }
        });
        assertFalse(collected("bj22"));
        assertEquals(R.drawable.ic_star_normal, shadowOf(star.getMenuImageView().getDrawable()).getCreatedFromResId());

        // Back returns RESULT_OK with the final state: after star then unstar the state is false.
        // The defaults true and -1 make a missing extra fail.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("EXTRA_STAR_STATE", true));
        assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra("EXTRA_STAR_LIST_POS", -1));
    }

    @Test
    public void starAndReportAskForSignInFirst() {
        RentUnitActivity activity = open(listRow("bj01"));

        // Without a sign-in, star (id 1) and report (id 2) both start the sign-in screen instead.
        menuItem(activity, 1).performClick();
        assertEquals(SignInOrUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menuItem(activity, 2).performClick();
        assertEquals(SignInOrUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportSendsTheChosenReasonAndTextThenCloses() throws Exception {
        signIn("13800000802");
        RentUnitActivity detail = open(listRow("bj01"));
        menuItem(detail, 2).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The report screen receives the unit's id under rentUnitId.
        assertEquals("bj01", next.getStringExtra("rentUnitId"));

        final ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        idle();
        RecyclerView reasons = report.findViewById(R.id.rv_report_items);
        assertEquals(Arrays.asList("房源不存在", "价格不真实", "图片不真实"), texts(reasons));
        // The first reason starts checked. Tapping row 1 moves the check, which shows as
        // visibility, INVISIBLE when off.
        assertEquals(View.VISIBLE, checkOf(reasons, 0).getVisibility());
        reasons.getChildAt(1).performClick();
        idle();
        assertEquals(View.INVISIBLE, checkOf(reasons, 0).getVisibility());
        assertEquals(View.VISIBLE, checkOf(reasons, 1).getVisibility());

        ((EditText) report.findViewById(R.id.et_report_content)).setText("月租比写的高五百");
        findText(report.getWindow().getDecorView(), "提交").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return report.isFinishing();
            }
        });
        assertEquals("举报成功，感谢你的反馈", latestToast());
        // Only the last received report is checked, since other tests may have sent reports to the
        // same server.
        List<JsonObject> reports = TestServer.get().received("reports");
        JsonObject sent = reports.get(reports.size() - 1);
        assertEquals("bj01", sent.get("rentUnitId").getAsString());
        // The second reason is sent as FAKE_PRICE.
        assertEquals("FAKE_PRICE", sent.get("reportType").getAsString());
        assertEquals("月租比写的高五百", sent.get("msg").getAsString());
    }

    @Test
    public void refusedReportKeepsTheScreenAndItsText() throws Exception {
        Intent intent = new Intent(app, ReportActivity.class).putExtra("rentUnitId", "bj01");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // A 301-character text leads to the failure toast; the screen stays open and keeps all of
        // the text.
        char[] tooLong = new char[301];
        Arrays.fill(tooLong, '长');
        EditText content = report.findViewById(R.id.et_report_content);
        content.setText(new String(tooLong));
        findText(report.getWindow().getDecorView(), "提交").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "举报失败，请稍后再试".equals(latestToast());
            }
        });
        assertFalse(report.isFinishing());
        assertEquals(301, content.getText().length());
    }

    @Test
    public void shareSendsTheCentralizedUnitWithItsBuiltTitle() {
        RentUnitActivity activity = open(listRow("bj22"));
        // Menu id 3 is share; idling lets the platform popup appear.
        menuItem(activity, 3).performClick();
        idle();
        RecyclerView platforms = shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_share_platforms);
        // Five platforms in this order; row 0 is the first.
        assertEquals(Arrays.asList("微信", "朋友圈", "微博", "QQ", "短信"), texts(platforms));
        platforms.getChildAt(0).performClick();

        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        UMWeb web = (UMWeb) share.getMedia().get(0);
        assertTrue(web.toUrl().endsWith("rentUnits/bj22?sharefrom=android"));
        // The centralized unit's title joins its layout and apartment name with two spaces. The
        // description is the price, a line break, then the navigation text.
        assertEquals("1居室  栖居公寓", web.getTitle());
        assertEquals("¥4300元/月\n海淀-知春栖居中心，距离10号线知春路500米", web.getDescription());
        assertEquals("分享成功", latestToast());
    }

    @Test
    public void shareSendsAFlatWithItsNameAndTheSlogan() {
        RentUnitActivity activity = open(listRow("bj01"));
        menuItem(activity, 3).performClick();
        idle();
        RecyclerView platforms = shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_share_platforms);
        // Row 3 of the same list is QQ. A shared flat is sent with its showing name as title and
        // the app slogan as description.
        platforms.getChildAt(3).performClick();

        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.QQ, share.getPlatform());
        UMWeb web = (UMWeb) share.getMedia().get(0);
        assertEquals("合租·望京花园3室1厅-01卧室", web.getTitle());
        assertEquals(app.getString(R.string.nangua_slogan), web.getDescription());
    }

    @Test
    public void stewardCallDialsTheStewardsNumber() {
        // Granted before the screen opens so the call can be started directly.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        RentUnitActivity activity = open(listRow("bj22"));
        ((ViewGroup) binding(activity).callManagerCard).getChildAt(0).performClick();
        idle();
        // The tap shows a dialog with the steward's name and number before anything is dialled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertNotNull(findText(content, "周管家"));
        assertNotNull(findText(content, "4006002002 转 8002"));

        findText(content, "立即通话").performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        // The extension follows two pauses: 4006002002 转 8002 becomes 4006002002,,8002.
        assertEquals("4006002002,,8002", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void unitWithoutAStewardNumberStillOpens() throws Exception {
        // This server's data has superTel removed from the first rent unit. It is stopped in
        // finally, even when the assertion fails.
        VariantServer server = VariantServer.start(new VariantServer.Change() {
            public void apply(JsonObject data) {
                data.getAsJsonArray("rentUnits").get(0).getAsJsonObject().remove("superTel");
            }
        });
        try {
            // A bound price shows that the screen opened despite the missing number.
            assertEquals("¥3200元/月", text(binding(open(listRow("bj01"))).lowestPriceText));
        } finally {
            server.stop();
        }
    }

    @Test
    public void pictureTapOpensTheLargePictureAtThatPicture() {
        RentUnitActivity activity = open(listRow("bj01"));
        RentUnitActivityBinding b = binding(activity);
        // Jumps to page 3 without animation, then idles so the jump is applied before the tap.
        b.headerPager.setCurrentItem(3, false);
        idle();
        b.headerPager.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentLargeImageActivity.class.getName(), next.getComponent().getClassName());

        // The large-picture screen is built from the started intent and must open on the same page
        // and tab.
        RentLargeImageActivity large = Robolectric.buildActivity(RentLargeImageActivity.class, next).setup().get();
        idle();
        ViewPager pager = large.findViewById(R.id.vp_large_pics);
        TabLayout tabs = large.findViewById(R.id.tl_large_pics);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals(Arrays.asList("01卧", "户型图", "客厅", "卫生间", "厨房", "其他"), titles(tabs));
        assertEquals(3, selectedTab(tabs));
    }

    @Test
    public void largePictureTabsFollowTheFirstSwipe() {
        // Two groups: 01卧 covers pages 0 and 1, 客厅 page 2. The selected tab follows the group of
        // the current page.
        Intent intent = new Intent(app, RentLargeImageActivity.class)
                .putExtra("TITLES_AND_IMAGES_MAP_JSON", "{\"01卧\":[\"img/a.png\",\"img/b.png\"],\"客厅\":[\"img/c.png\"]}")
                .putExtra("CURRENT_PAGE_POSITION", 0);
        RentLargeImageActivity large = Robolectric.buildActivity(RentLargeImageActivity.class, intent).setup().get();
        ViewPager pager = large.findViewById(R.id.vp_large_pics);
        TabLayout tabs = large.findViewById(R.id.tl_large_pics);
        assertEquals(0, selectedTab(tabs));

        // Page 2 is the first picture of the second group, so tab 1 becomes selected.
        pager.setCurrentItem(2, false);
        idle();
        assertEquals(1, selectedTab(tabs));
    }

    @Test
    public void largePictureTabsPassAnEmptyGroupAndATapOnTheFirstGoesBack() {
        // The empty middle group adds a tab but no pages, so pages 0 and 1 map to tab 0 and page 2
        // to tab 2.
        Intent intent = new Intent(app, RentLargeImageActivity.class)
                .putExtra("TITLES_AND_IMAGES_MAP_JSON", "{\"01卧\":[\"img/a.png\",\"img/b.png\"],\"户型图\":[],\"客厅\":[\"img/c.png\"]}")
                .putExtra("CURRENT_PAGE_POSITION", 0);
        RentLargeImageActivity large = Robolectric.buildActivity(RentLargeImageActivity.class, intent).setup().get();
        ViewPager pager = large.findViewById(R.id.vp_large_pics);
        TabLayout tabs = large.findViewById(R.id.tl_large_pics);
        // Steps through page 1 first, so the move to page 2 crosses the empty group.
        pager.setCurrentItem(1, false);
        idle();
        pager.setCurrentItem(2, false);
        idle();
        assertEquals(2, selectedTab(tabs));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        idle();
        // The click on the first view of the tab strip leads the pager back to page 0 and selects
        // tab 0.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, selectedTab(tabs));
    }

    @Test
    public void activityEntranceOpensItsPageInTheWebView() {
        RentUnitActivity activity = open(listRow("bj01"));
        // The first activity entrance starts the web view screen, which is then built from that
        // intent.
        binding(activity).activityParent.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("https://m.rent.example/activity/deposit-free",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // This page's toolbar has no menu items, unlike the pushed page below that carries share
        // info.
        assertEquals(0, ((ViewGroup) web.getToolbar().findViewById(R.id.toolbar_menu)).getChildCount());
    }

    @Test
    public void pushedPageSharesItsShareInfo() {
        // the extras PushReceiver puts
        Intent pushed = new Intent(app, WebViewActivity.class)
                .putExtra("extra_key_url", "https://m.rent.example/topic/spring")
                .putExtra("extra_key_share_info", new ShareInfo("春季租房节", "好房低至八折", "img/share.png"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, pushed).setup().get();
        assertEquals("https://m.rent.example/topic/spring",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // Menu id 1 on the web view screen opens the share popup, and row 1 is WEIXIN_CIRCLE; the
        // pushed share info fills the shared page.
        menuItem(web, 1).performClick();
        idle();
        RecyclerView platforms = shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_share_platforms);
        platforms.getChildAt(1).performClick();
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        UMWeb page = (UMWeb) share.getMedia().get(0);
        assertEquals("https://m.rent.example/topic/spring", page.toUrl());
        assertEquals("春季租房节", page.getTitle());
        assertEquals("好房低至八折", page.getDescription());
    }

    @Test
    public void mapAndPoiTypeOpenTheNeighbourhood() {
        RentUnitActivity activity = open(listRow("bj01"));
        RentUnitActivityBinding b = binding(activity);

        // Tapping the map passes the flat's place and geo text, and no POI type.
        b.mapView.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(NeighborActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(39.998471, map.getDoubleExtra("EXTRA_HOUSE_LAT", 0), 1e-5);
        assertEquals(116.470953, map.getDoubleExtra("EXTRA_HOUSE_LON", 0), 1e-5);
        assertEquals("朝阳-望京花园，距离15号线望京450米", map.getStringExtra("EXTRA_HOUSE_GEO_INFO"));
        assertFalse(map.hasExtra("EXTRA_SELECTED_POI_TYPE_ID"));

        // Tapping POI type row 2 adds its ordinal, 2.
        b.poiTypeList.getChildAt(2).performClick();
        Intent poi = shadowOf(activity).getNextStartedActivity();
        assertEquals(NeighborActivity.class.getName(), poi.getComponent().getClassName());
        assertEquals(2, poi.getIntExtra("EXTRA_SELECTED_POI_TYPE_ID", -1));
    }

    // ---- helpers ----

    /** As RentPage starts it from a list row. */
    private Intent listRow(String rentUnitId) {
        // Also passes a header image path built from the id; bj01 gives img/unit-bj01.png.
        return new Intent(app, RentUnitActivity.class).putExtra("rentUnitId", rentUnitId)
                .putExtra("EXTRA_RENT_UNIT_HEADER_IMG", "img/unit-" + rentUnitId + ".png");
    }

    /** Starts the screen and waits until the unit has arrived and is bound. */
    private static RentUnitActivity open(Intent intent) {
        RentUnitActivity activity = Robolectric.buildActivity(RentUnitActivity.class, intent).setup().get();
        final RentUnitActivityBinding b = binding(activity);
        // The unit counts as bound once the root is visible and the price text is not empty.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return b.getRoot().getVisibility() == View.VISIBLE && text(b.lowestPriceText).length() > 0;
            }
        });
        return activity;
    }

    /** Signs in through the server's API, as the sign-in screen does, with the markers it keeps. */
    private static void signIn(String mobile) {
        // Requests a captcha, logs in with the captcha the server issued for that number, then
        // writes the sign-in flag and the phone number to preferences.
        PumpkinApi api = ApiClient.create(PumpkinApi.class);
        api.requestLoginCaptcha(new FormParams.FormParamsBuilder().add("mobile", mobile).build()).blockingGet();
        api.login(new FormParams.FormParamsBuilder().add("mobile", mobile)
                .add("captcha", TestServer.get().captchaFor(mobile)).build()).blockingGet();
        SpUtils.putBoolean("extra_is _signed", true);
        SpUtils.putString("EXTRA_PHONE_NUMBER", mobile);
    }

    /** Whether the signed-in session has starred the unit, as the server says. */
    private static boolean collected(String rentUnitId) {
        // Fetches the unit from the server again and reads its collected flag.
        return ApiClient.create(PumpkinApi.class).getRentUnit(rentUnitId).blockingGet().getData().isCollected();
    }

    private static RentUnitActivityBinding binding(RentUnitActivity activity) {
        try {
            // The binding is a private field of the activity, read by reflection; any reflection
            // failure becomes an AssertionError.
            Field field = RentUnitActivity.class.getDeclaredField("binding");
            field.setAccessible(true);
            return (RentUnitActivityBinding) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The on-sale count, the first view of the price block. */
    private static TextView onsaleLabel(RentUnitActivityBinding b) {
        // Climbs two levels up from the price text and takes child 0 of that view.
        return (TextView) ((ViewGroup) b.lowestPriceText.getParent().getParent()).getChildAt(0);
    }

    private static ToolBar.MenuItemView menuItem(ToolbarActivity activity, int id) {
        // Items are matched by the id of their menu, not by position; no match throws an
        // AssertionError.
        ViewGroup menu = activity.getToolbar().findViewById(R.id.toolbar_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            ToolBar.MenuItemView item = (ToolBar.MenuItemView) menu.getChildAt(i);
            if (item.getMenu().getId() == id) {
                return item;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    private static ImageView checkOf(RecyclerView reasons, int row) {
        // Child 1 of a reason row is its check image.
        return (ImageView) ((ViewGroup) reasons.getChildAt(row)).getChildAt(1);
    }

    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The tab the strip shows as current. */
    private static int selectedTab(TabLayout tabs) {
        // Child 0 of the TabLayout is the strip holding one view per tab. Returns -1 when no tab
        // is selected and fails on a second selected one.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int selected = -1;
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).isSelected()) {
                assertEquals("one selected tab", -1, selected);
                selected = i;
            }
        }
        return selected;
    }

    /** The texts of the view's text views, in layout order. */
    private static List<String> texts(View view) {
        // Collects depth-first, so nested groups contribute in child order; views that are neither
        // text views nor groups add nothing.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Depth-first, first match in child order, or null; a caller that clicks the result then
     * throws if the text is absent.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String latestToast() {
        // Null before any toast, so conditions can compare without their own null check.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers come on the io thread and are posted to the main looper, which runs them when idled. */
    private static void waitFor(Callable<Boolean> done) {
        try {
            // Polls the condition every 20 ms for up to 10 s of wall-clock time, idling the main
            // looper between polls, then asserts once more. The timeout AssertionError is an Error
            // and passes the catch unchanged, while exceptions thrown by the condition are
            // wrapped.
            long end = System.currentTimeMillis() + 10000;
            while (!done.call() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                idle();
            }
            assertTrue("timed out", done.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
