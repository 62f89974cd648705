package com.sohu.pumpkin.tablayout;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

public class TabLayoutWrapper implements ITabLayoutWrapper {
    private TabLayout tabLayout;
    /**
     * 0 leaves new tabs untouched; any other value is applied to every tab added.
     */
    private int initialTabPosition = 0;

    public TabLayoutWrapper(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public TabLayoutWrapper(TabLayout tabLayout, int initialTabPosition) {
        this.tabLayout = tabLayout;
        this.initialTabPosition = initialTabPosition;
    }

    @Override
    public void clear() {
        tabLayout.c();
    }

    @Override
    public void addTab(String title) {
        TabLayout.f tab = tabLayout.b();
        if (initialTabPosition != 0) {
            tab.a(initialTabPosition);
        }
        tabLayout.a(tab.a(title));
    }

    @Override
    public void setCurrentTab(int tabIndex) {
        tabLayout.a(tabIndex, 0, true);
    }

    @Override
    public void setOnTabSelectListener(TabSelectListener listener) {
        tabLayout.a(new TabLayout.c() {
            @Override
            public void a(TabLayout.f tab) {
                listener.onTabSelected(tab.d());
            }

            // Left empty; only the first and third callbacks reach the listener.
            @Override
            public void b(TabLayout.f tab) {
            }

            @Override
            public void c(TabLayout.f tab) {
                listener.onTabReselected(tab.d());
            }
        });
    }

    @Override
    public void setupWithTitles(ViewPager viewPager, String[] titles) {
        // viewPager is not used here; tabs are only added, so pager and tabs stay in step only
        // through listeners such as ViewPagerTabHelper's.
        for (String title : titles) {
            addTab(title);
        }
    }
}
