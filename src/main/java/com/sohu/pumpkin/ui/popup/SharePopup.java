/*
 * Shows a bottom share sheet with a horizontal row of platforms and shares a web page to the one
 * tapped. show stores the page URL, title, description and thumbnail, dims the hosting activity
 * and opens the sheet; a tap then builds the share content for that platform. SMS is sent through
 * the system messaging app with an ACTION_SENDTO intent, while the other platforms go through a
 * UMeng ShareAction whose callback shows a toast for success, failure or cancel. The dismiss
 * listener set in the constructor restores the activity window to full alpha.
 */
package com.sohu.pumpkin.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemSharePlatformBinding;
import com.sohu.pumpkin.databinding.PopupRentShareBinding;
import com.sohu.pumpkin.model.view.SharePlatformModel;
import com.sohu.pumpkin.ui.activity.RentUnitActivity;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.toast.LogUtils;
import com.sohu.pumpkin.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class SharePopup extends PopupWindow {

    private static final String DEFAULT_IMAGE_URL = "http://img.example/share_default.png";
    private Context context;
    private PopupRentShareBinding binding;
    /**
     * url, image, title and description are filled by show and read by shareTo, so show must run
     * before any platform is tapped.
     */
    private String url;
    private UMImage image;
    private String title;
    private String description;
    /**
     * Rebuilt on every shareTo and then used by doShare, so it always belongs to the latest tap.
     */
    private com.umeng.socialize.ShareAction shareAction;

    public SharePopup(Context context) {
        super(context);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.popup_rent_share, null, false);
        binding.setShareData(new ShareClickHandler());
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.popupWindowAnim);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setupPlatforms(context);

        setFocusable(true);

        // Registered once here, so every dismissal undoes the 0.5 dim applied in show.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public void show(View anchor, String webPageUrl, UMImage image, String title, String description) {
        this.url = webPageUrl;
        this.title = title;
        // A null image falls back to DEFAULT_IMAGE_URL, so shareTo always has an image for Weibo.
        this.image = image == null ? new UMImage(context, DEFAULT_IMAGE_URL) : image;
        this.description = description;
        setWindowAlpha(0.5f);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void setupPlatforms(Context context) {
        RecyclerView platformList = binding.platformList;
        // Horizontal row with one item per platform from SharePlatformModel.sharePlatformList; the
        // same list backs the click handler, so a position maps to its platform.
        platformList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        BaseRecyclerAdapter<SharePlatformModel, ItemSharePlatformBinding> adapter = new BaseRecyclerAdapter<SharePlatformModel, ItemSharePlatformBinding>(R.layout.item_share_platform) {

            @Override
            protected void onBindItem(ViewHolder<ItemSharePlatformBinding> holder, SharePlatformModel platform, int position) {
                // 15: binding variable id of the share platform
                holder.setVariable(15, platform);
            }
        };
        final List<SharePlatformModel> platforms = SharePlatformModel.sharePlatformList();
        adapter.setData(platforms);
        platformList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shareTo(platforms.get(position));
            }
        });
    }

    private void shareTo(SharePlatformModel sharePlatform) {
        // The web card built here is used for QQ, WeChat and WeChat Moments; Weibo and SMS do not
        // attach it.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(image);
        shareAction = new com.umeng.socialize.ShareAction((Activity) context);

        SHARE_MEDIA platform = null;
        switch (sharePlatform) {
            case SINA_WEIBO:
                platform = SHARE_MEDIA.SINA;
                image.setDescription(description);
                // Weibo gets text plus the image instead of the web card: for title A, description
                // B and url u the text is A, two spaces, B, the fixed tag and then u, so the link
                // travels inside the text.
                shareAction.withText(title + "  " + description + "@南瓜租房 " + url).withMedia(image);
                break;
            case QQ:
                platform = SHARE_MEDIA.QQ;
                shareAction.withMedia(web);
                break;
            case WECHAT:
                platform = SHARE_MEDIA.WEIXIN;
                shareAction.withMedia(web);
                break;
            case SMS:
                platform = SHARE_MEDIA.SMS;
                // SMS attaches no media; the intent branch below handles it.
                break;
            case FRIENDS_CIRCLE:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareAction.withMedia(web);
                break;
        }

        if (SHARE_MEDIA.SMS.equals(platform)) {
            // An smsto: URI with no number leaves the recipient for the user to enter; sms_body
            // pre-fills the message with the title, the url and a fixed suffix.
            Uri smsUri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
            intent.putExtra("sms_body", title + " " + url + " 来自【南瓜租房】");
            // 291: request code of the SMS share
            ((Activity) context).startActivityForResult(intent, RentUnitActivity.REQUEST_CODE_SHARE);
        } else {
            doShare(platform);
        }
    }

    private void doShare(SHARE_MEDIA platform) {
        // Sends through UMeng to the platform chosen above; the callback only shows toasts and, on
        // error, logs the platform keyword, and the popup stays open in every case.
        shareAction
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(R.string.toast_share_successfully);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort(R.string.toast_share_failed);
                        LogUtils.error(SharePopup.class.getSimpleName(), "share to " + share_media.toSnsPlatform().mKeyword + " failed");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(R.string.toast_share_canceled);
                    }
                })
                .share();
    }

    /**
     * Requires an Activity context; exactly 1f clears FLAG_DIM_BEHIND and any other alpha sets it.
     */
    public void setWindowAlpha(float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Bound to the layout through setShareData; closing checks isShowing first, so a second close
     * tap does nothing.
     */
    public class ShareClickHandler {

        public void onCloseClick(View view) {
            if (isShowing()) {
                dismiss();
            }
        }

    }

}
