/*
 * Hosts a WebView that shows the coupon page passed in the arguments and lets that page ask the
 * app for its login session id. onActivityCreated calls setupTitle, which stores the activity,
 * before setupWebView, so pageUrl, which posts work to that activity, can use it. When the
 * starting URL's scheme, host and port match one of the two coupon URL constants, a bridge object
 * is exposed to page script. Each bridge call checks the page's current URL again on the main
 * thread before reading cookies.
 */
package com.sohu.pumpkin.ui.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.cookie.PersistentCookieJar;
import com.sohu.pumpkin.toast.PackageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MyCouponsFragment extends BaseFragment {
    public static final String TEST_COUPONS_URL = "http://m.coupons-test.example/bj/nangua/me/coupon/?rmhead=true";
    public static final String COUPONS_URL = "https://m.coupons.example/bj/nangua/me/coupon/?rmhead=true";

    public static final String COUPONS_URL_KEY = "extra_key_coupons_url";
    private Activity activity;
    private WebView webView;
    /**
     * Holds every name/value pair parsed from matching cookies across all bridge calls; entries
     * are overwritten by later pairs but never removed.
     */
    private HashMap<String, String> cookieMap = new HashMap<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coupons, container, false);
        webView = (WebView) view.findViewById(R.id.webView);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTitle();
        setupWebView();
    }

    private void setupWebView() {
        final WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        String userAgent = settings.getUserAgentString();
        // The page receives the WebView's default user agent followed by the app's version name
        // between fixed markers.
        settings.setUserAgentString(userAgent + " NanguaApp_" + PackageUtils.getVersionName() + "_Android");
        settings.setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        // Mixed content mode exists only from Lollipop (API 21); older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        Bundle arguments = getArguments();
        // A missing key gives an empty string, so nothing loads. The arguments bundle itself must
        // be set, since it is not null-checked.
        String url = arguments.getString(COUPONS_URL_KEY, "");
        if (!TextUtils.isEmpty(url)) {
            // The bridge is attached only when the initial URL matches one of the two known coupon
            // origins, and answers only while the page shown is still of one of them. Any other URL
            // still loads, but without the bridge.
            if (isCouponsUrl(url)) {
                webView.addJavascriptInterface(new CouponsJsBridge(), "android");
            }
            webView.loadUrl(url);
        }
    }

    private static boolean isCouponsUrl(String url) {
        Uri target = Uri.parse(url);
        for (String known : new String[]{COUPONS_URL, TEST_COUPONS_URL}) {
            Uri base = Uri.parse(known);
            if (base.getScheme().equalsIgnoreCase(target.getScheme())
                    && base.getHost().equalsIgnoreCase(target.getHost())
                    && base.getPort() == target.getPort()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The URL of the page the WebView shows now, read on the main thread, as WebView requires;
     * page script calls the bridge on another thread.
     */
    private String pageUrl() {
        // Wrapping the read in a FutureTask lets the script-calling thread block on get until the
        // main thread has run it.
        FutureTask<String> url = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return webView.getUrl();
            }
        });
        activity.runOnUiThread(url);
        try {
            // Waits with no timeout; any exception, such as an interruption, gives an empty
            // string, which has no scheme and so fails isCouponsUrl.
            return url.get();
        } catch (Exception e) {
            return "";
        }
    }

    private void setupTitle() {
        // Stores the activity that pageUrl later posts its task to.
        activity = getActivity();
        activity.setTitle(R.string.title_my_coupons);
    }


    private class CouponsJsBridge {
        @JavascriptInterface
        public String getSessionId() {
            String sessionId = "";
            // Gives an empty string unless the page shown now is on a coupon origin, so navigating
            // elsewhere after load stops the bridge from returning a session id.
            if (!isCouponsUrl(pageUrl())) {
                return sessionId;
            }
            PersistentCookieJar persistentCookieJar = PersistentCookieJar.getInstance(getActivity());
            List<Cookie> cookies = persistentCookieJar.getCookies();
            for (Cookie cookie : cookies) {
                // A cookie matches when okhttp's domain, path and secure rules would send it to
                // the login path under the API base URL.
                boolean containsDomain = cookie.matches(HttpUrl.parse(ApiClient.getBaseUrl() + "/user/login"));
                if (containsDomain) {
                    // Splits the cookie's header form on ';' and each piece on its first '=', so
                    // "sid=ab=c; path=/" gives sid -> "ab=c" and path -> "/". A piece without '=',
                    // such as "secure", maps to an empty value.
                    String[] pairs = cookie.toString().split(";");
                    for (int i = 0; i < pairs.length; i++) {
                        String[] single = pairs[i].split("=", 2);
                        String key = single[0].trim();
                        String value = single.length > 1 ? single[1].trim() : "";
                        cookieMap.put(key, value);
                    }
                    // Reads sid from the shared map, so with several matching cookies the last one
                    // parsed wins. A matching cookie without sid returns a value kept from an
                    // earlier cookie or call, or null if none was ever stored.
                    sessionId = cookieMap.get("sid");
                }
            }
            return sessionId;
        }
    }

}
