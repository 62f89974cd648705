package com.sohu.pumpkin.tablayout;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Adapter over the flyco SlidingTabLayout.
 */
public class SlidingTabLayoutWrapper implements ITabLayoutWrapper {
    private SlidingTabLayout tabLayout;

    public SlidingTabLayoutWrapper(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void clear() {
        tabLayout.removeAllViews();
    }

    @Override
    public void addTab(String title) {
        tabLayout.a(title);
    }

    @Override
    public void setCurrentTab(int tabIndex) {
        tabLayout.a(tabIndex, true);
    }

    @Override
    public void setOnTabSelectListener(TabSelectListener listener) {
        // Both library callbacks are forwarded unchanged, positions included.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.a.b_2() {
            @Override
            public void a(int position) {
                listener.onTabSelected(position);
            }

            @Override
            public void b(int position) {
                listener.onTabReselected(position);
            }
        });
    }

    @Override
    public void setupWithTitles(ViewPager viewPager, String[] titles) {
        // Unlike TabLayoutWrapper, the pager is handed to the library together with the titles.
        tabLayout.a(viewPager, titles);
    }
}
