/*
 * Common interface that lets ViewPagerTabHelper drive either tab widget: clear, add, select and
 * listen.
 */
package com.sohu.pumpkin.tablayout;

import android.support.v4.view.ViewPager;

public interface ITabLayoutWrapper {
    void clear();

    void addTab(String title);

    void setupWithTitles(ViewPager viewPager, String[] titles);

    void setOnTabSelectListener(TabSelectListener listener);

    void setCurrentTab(int tabIndex);
}
