/*
 * Pairs a tab title with the array of pager items shown under that tab; the List constructor
 * converts the list to an array.
 */
package com.sohu.pumpkin.tablayout;

import java.util.List;

public class TabPage<E> {
    private E[] items;
    private String title;

    public TabPage(String title, E[] items) {
        this.title = title;
        this.items = items;
    }

    public TabPage(String title, List<E> items) {
        this.title = title;
        this.items = (E[]) items.toArray();
    }

    public String getTitle() {
        return title;
    }

    public E[] getItems() {
        return items;
    }
}
