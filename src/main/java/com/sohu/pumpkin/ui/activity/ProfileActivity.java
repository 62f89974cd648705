/*
 * Hosts a single profile page fragment, chosen by the int extra EXTRA_FRAGMENT_FLAG, and
 * SignInOrUpActivity forwards that same extra here after a sign-in.
 */
package com.sohu.pumpkin.ui.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.fragment.AboutUsFragment;
import com.sohu.pumpkin.ui.fragment.FeedbackFragment;
import com.sohu.pumpkin.ui.fragment.MyCouponsFragment;
import com.sohu.pumpkin.ui.fragment.PersonalInfoFragment;
import com.sohu.pumpkin.ui.fragment.StarListFragment;

/**
 * “我的”页各项的承载页：按 EXTRA_FRAGMENT_FLAG 显示 0 优惠券、1 个人信息、2 关于我们、3 意见反馈、4 收藏。
 * 页面放在标题栏下的 R.id.container 中，个人信息页再把修改页压栈放进同一容器。
 */
public class ProfileActivity extends ToolbarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // Skipped when the activity is recreated, so that a second copy is not added over the page
        // the fragment manager restores.
        if (savedInstanceState == null) {
            // A missing extra reads as -1 and falls into the default branch, so the activity fails
            // at start instead of showing an empty page.
            getFragmentManager().beginTransaction()
                    .add(R.id.container, createPage(getIntent().getIntExtra("EXTRA_FRAGMENT_FLAG", -1)))
                    .commit();
        }
    }

    private Fragment createPage(int flag) {
        switch (flag) {
            case 0: {
                // The coupons page is the only one built with arguments, namely the coupon URL
                // under its own key.
                Fragment fragment = new MyCouponsFragment();
                Bundle arguments = new Bundle();
                arguments.putString(MyCouponsFragment.COUPONS_URL_KEY, MyCouponsFragment.COUPONS_URL);
                fragment.setArguments(arguments);
                return fragment;
            }
            case 1:
                return new PersonalInfoFragment();
            case 2:
                return new AboutUsFragment();
            case 3:
                return new FeedbackFragment();
            case 4:
                return new StarListFragment();
            default:
                throw new IllegalArgumentException("unknown EXTRA_FRAGMENT_FLAG " + flag);
        }
    }
}
