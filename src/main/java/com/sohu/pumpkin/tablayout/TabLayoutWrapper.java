/*
 * Adapts the support-library TabLayout to ITabLayoutWrapper. addTab can put a custom layout on
 * each new tab, setOnTabSelectListener keeps the adapter it registers in selectedListener, and
 * setCurrentTab uses that field to reattach the adapter after a programmatic select, so the helper
 * does not take its own selection for a user tap.
 */
package com.sohu.pumpkin.tablayout;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

public class TabLayoutWrapper implements ITabLayoutWrapper {
    private TabLayout tabLayout;
    /**
     * Zero means no custom view; any other value is a layout resource set on every tab created
     * afterwards.
     */
    private int customViewLayoutId = 0;
    /**
     * Null until setOnTabSelectListener runs; setCurrentTab reinstalls whatever it holds, so
     * calling it before then leaves no listener attached.
     */
    private TabLayout.OnTabSelectedListener selectedListener;

    public TabLayoutWrapper(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public TabLayoutWrapper(TabLayout tabLayout, int customViewLayoutId) {
        this.tabLayout = tabLayout;
        this.customViewLayoutId = customViewLayoutId;
    }

    @Override
    public void clear() {
        tabLayout.removeAllTabs();
    }

    @Override
    public void addTab(String title) {
        TabLayout.Tab tab = tabLayout.newTab();
        if (customViewLayoutId != 0) {
            tab.setCustomView(customViewLayoutId);
        }
        tabLayout.addTab(tab.setText(title));
    }

    /**
     * Selects the tab itself, so a later tap on the tab left behind counts as a selection; the
     * listener is off meanwhile, as the pager is already there.
     */
    @Override
    public void setCurrentTab(int tabIndex) {
        tabLayout.setOnTabSelectedListener(null);
        // tabIndex must lie between 0 and the tab count minus one, since getTabAt returns null
        // outside that range.
        tabLayout.getTabAt(tabIndex).select();
        tabLayout.setOnTabSelectedListener(selectedListener);
    }

    @Override
    public void setOnTabSelectListener(TabSelectListener listener) {
        // The assignment inside the call stores the adapter for setCurrentTab; unselect events are
        // ignored.
        tabLayout.setOnTabSelectedListener(selectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(tab.getPosition());
            }
        });
    }

    @Override
    public void setupWithTitles(ViewPager viewPager, String[] titles) {
        for (String title : titles) {
            addTab(title);
        }
    }
}
