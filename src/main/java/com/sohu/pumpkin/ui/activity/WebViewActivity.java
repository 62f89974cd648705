/*
 * Opens a URL in a ProgressWebView with JavaScript enabled and sets the title from each finished
 * page. The two start methods differ in how sharing is allowed: a boolean flag or a ShareInfo
 * object, and either one adds a share item to the toolbar. share builds the popup once, then sends
 * the starting URL with ShareInfo's title, text and image when present, or with the page title
 * otherwise.
 */
package com.sohu.pumpkin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.Constants;
import com.sohu.pumpkin.model.ShareInfo;
import com.sohu.pumpkin.ui.popup.SharePopup;
import com.sohu.pumpkin.ui.view.widget.ProgressWebView;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.umeng.socialize.media.UMImage;

/**
 * 网页：加载url，标题取网页标题；允许分享时标题栏有分享按钮
 */
public class WebViewActivity extends ToolbarActivity {
    public static final String EXTRA_KEY_SHARE_INFO = "extra_key_share_info";

    private ProgressWebView webView;
    private SharePopup sharePopup;
    /**
     * The URL from the intent; share always sends this one, not a page reached by later
     * navigation.
     */
    private String url;
    /**
     * Null when the activity was opened through the boolean start method.
     */
    private ShareInfo shareInfo;

    /**
     * When share is true the page is shared with its own title and the slogan, since no ShareInfo
     * is passed.
     */
    public static void start(Context context, String url, boolean share) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constants.EXTRA_KEY_URL, url);
        intent.putExtra(Constants.EXTRA_KEY_SHARE, share);
        context.startActivity(intent);
    }

    /**
     * A non-null shareInfo allows sharing, with its title, text and picture.
     */
    public static void start(Context context, String url, ShareInfo shareInfo) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constants.EXTRA_KEY_URL, url);
        // ShareInfo travels as a Serializable, and onCreate reads it back with
        // getSerializableExtra.
        intent.putExtra(EXTRA_KEY_SHARE_INFO, shareInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (ProgressWebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // Empty titles are skipped so the toolbar keeps its previous title.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }
        });

        url = getIntent().getStringExtra(Constants.EXTRA_KEY_URL);
        shareInfo = (ShareInfo) getIntent().getSerializableExtra(EXTRA_KEY_SHARE_INFO);
        if (shareInfo != null || getIntent().getBooleanExtra(Constants.EXTRA_KEY_SHARE, false)) {
            // The listener does not check the item id, so any menu click shares.
            getToolbar().addMenuItem(new ToolBar.MenuItem(1, R.string.action_share, R.drawable.ic_share));
            getToolbar().setOnMenuItemClickListener(new ToolBar.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(ToolBar.MenuItemView v) {
                    share();
                }
            });
        }
        // An empty or missing URL leaves the view blank with nothing loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void share() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(this);
        }
        if (shareInfo != null) {
            // A missing image URL gives a null image, so the popup shares without a picture.
            UMImage image = TextUtils.isEmpty(shareInfo.getImage()) ? null : new UMImage(this, shareInfo.getImage());
            sharePopup.show(webView, url, image, shareInfo.getTitle(), shareInfo.getContent());
        } else {
            // Without share info the page's own title goes out with the slogan.
            sharePopup.show(webView, url, null, webView.getTitle(), getString(R.string.nangua_slogan));
        }
    }
}
