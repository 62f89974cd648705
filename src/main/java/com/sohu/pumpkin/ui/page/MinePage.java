/*
 * Builds the user's own page, whose logged-in state comes only from whether a nick name is stored
 * in SpUtils. That state is rebuilt on creation, whenever the page becomes visible, and after
 * returning activities. ClickHandler launches SignInOrUpActivity or ProfileActivity with an
 * EXTRA_FRAGMENT_FLAG value. Request code 1 (login) and request code 2 (openPage with flag 1)
 * return through onActivityResult, which refreshes the nick name with animation when appropriate.
 */
package com.sohu.pumpkin.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.MinePageBinding;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.util.MarketUtils;
import com.sohu.pumpkin.ui.activity.ProfileActivity;
import com.sohu.pumpkin.ui.activity.SignInOrUpActivity;

public class MinePage extends BaseMainPage {

    private MinePageBinding binding;

    public MinePage(Context context) {
        super(context);
        // Inflated once here; createView returns this same root each time.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.page_mine, null, false);
        binding.setVariable(2, new ClickHandler());
        // Sets the initial logged-in state before the page is first shown.
        refreshNickName(false);
    }

    @Override
    public View createView() {
        return binding.getRoot();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            // This page is shown
            refreshNickName(false);
        }
    }

    /**
     * A non-empty stored nick name means logged in; the float_in animation plays only when
     * withAnim is set and the user is logged in.
     */
    public void refreshNickName(boolean withAnim) {
        String nickName = SpUtils.getString("EXTRA_NICK_NAME");
        if (!TextUtils.isEmpty(nickName)) {
            binding.setLoggedIn(true);
            binding.tvNickName.setText(nickName);
            if (withAnim) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.float_in);
                binding.llLoginContainer.startAnimation(anim);
            }
        } else {
            binding.setLoggedIn(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current state untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 1 comes from onLoginClick.
            case 1: {
                refreshNickName(true);
                break;
            }

            // Request code 2 comes from openPage(1); the animation plays only when a non-empty
            // nick name is returned, and null data counts as empty.
            case 2: {
                String nickName = data != null ? data.getStringExtra("EXTRA_NICK_NAME") : "";
                if (!TextUtils.isEmpty(nickName)) {
                    refreshNickName(true);
                } else {
                    refreshNickName(false);
                }

                break;
            }
            default:
                break;
        }
    }

    public class ClickHandler {

        public void onLoginClick(View view) {
            // The cast needs the page's context to be an Activity to start it for a result.
            Activity activity = (Activity) getContext();
            Intent intent = new Intent(activity, SignInOrUpActivity.class);
            activity.startActivityForResult(intent, 1);
        }

        public void onCouponsClick(View view) {
            openPage(0);
        }

        public void onFavoritesClick(View view) {
            openPage(4);
        }

        public void onProfileInfoClick(View view) {
            openPage(1);
        }

        public void onAboutClick(View view) {
            Intent intent = new Intent(getContext(), ProfileActivity.class);
            // This choice always opens ProfileActivity, whatever the login state.
            intent.putExtra("EXTRA_FRAGMENT_FLAG", 2);
            getContext().startActivity(intent);
        }

        public void onFeedbackClick(View view) {
            openPage(3);
        }

        /**
         * Picks the target from the binding's logged-in flag and passes the same flag to either
         * activity, along with the stored nick name and phone number, which may be empty.
         */
        private void openPage(int flag) {

            Class<?> cls = binding.getLoggedIn() ?
                    ProfileActivity.class : SignInOrUpActivity.class;
            Intent intent = new Intent(getContext(), cls);
            intent.putExtra("EXTRA_FRAGMENT_FLAG", flag);

            String nickName = SpUtils.getString("EXTRA_NICK_NAME");
            String phoneNumber = SpUtils.getString("EXTRA_PHONE_NUMBER");
            intent.putExtra("EXTRA_NICK_NAME", nickName);
            intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber);
            // Page 1 reports a changed nick name back through request code 2
            if (1 == flag) {
                Activity activity = (Activity) getContext();
                activity.startActivityForResult(intent, 2);
            } else {
                getContext().startActivity(intent);
            }
        }

        public void onRateClick(View view) {
            MarketUtils.openAppMarket(getContext());
        }
    }

}
