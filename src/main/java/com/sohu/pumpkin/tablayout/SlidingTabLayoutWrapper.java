/*
 * Adapts the flyco SlidingTabLayout to ITabLayoutWrapper: tabs are added one title at a time,
 * setCurrentTab asks for a smooth switch, and the library's select and reselect events are
 * forwarded by position to a TabSelectListener.
 */
package com.sohu.pumpkin.tablayout;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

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
        tabLayout.addNewTab(title);
    }

    @Override
    public void setCurrentTab(int tabIndex) {
        // The true argument requests a smooth, animated switch to the tab.
        tabLayout.setCurrentTab(tabIndex, true);
    }

    @Override
    public void setOnTabSelectListener(TabSelectListener listener) {
        // No reference to this adapter is kept, so unlike TabLayoutWrapper, setCurrentTab here
        // cannot detach the listener while it selects.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                listener.onTabSelected(position);
            }

            @Override
            public void onTabReselect(int position) {
                listener.onTabReselected(position);
            }
        });
    }

    @Override
    public void setupWithTitles(ViewPager viewPager, String[] titles) {
        // As in TabLayoutWrapper, tabs are only added: a tab may hold several pager pages, which
        // the library's setViewPager(viewPager, titles) refuses.
        for (String title : titles) {
            addTab(title);
        }
    }
}
