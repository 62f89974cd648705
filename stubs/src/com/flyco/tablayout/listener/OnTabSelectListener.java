package com.flyco.tablayout.listener;

/**
 * Stand-in for the flyco TabLayout library's tab-select listener: told when a tap selects a tab
 * or taps the tab already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
