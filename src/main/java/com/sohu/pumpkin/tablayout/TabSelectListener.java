/*
 * Listener base with empty defaults, so callers override only the events they need.
 */
package com.sohu.pumpkin.tablayout;

public class TabSelectListener {
    public void onTabSelected(int position) {}
    public void onTabReselected(int position) {}
}
