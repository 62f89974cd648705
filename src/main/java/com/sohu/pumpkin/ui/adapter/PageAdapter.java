/*
 * Feeds a fixed list of ContextPage objects to a ViewPager, one position per page. It asks each
 * page for its view when the pager needs it and detaches that view again when the pager drops it.
 */
package com.sohu.pumpkin.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.ui.page.ContextPage;

import java.util.List;

/**
 * Shows one ContextPage per pager position. A page keeps its own view, so a page that comes back
 * into the pager shows the same view again.
 */
public class PageAdapter extends PagerAdapter {

    private final List<? extends ContextPage> pages;

    public PageAdapter(List<? extends ContextPage> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).createView();
        // A view still attached to an old parent would make addView throw, so it is detached
        // first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the page itself stays in the list.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
