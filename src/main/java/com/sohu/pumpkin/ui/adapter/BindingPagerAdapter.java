/*
 * Holds a private copy of the items. For each page the ViewPager asks for, it inflates the layout,
 * lets the subclass bind the item, adds the root view to the container and returns that root as
 * the page's key. destroyItem removes the same view, and isViewFromObject matches a view to its
 * key by identity.
 */
package com.sohu.pumpkin.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter whose pages are data-binding layouts, one page per item. Subclasses fill a page
 * in bindItem.
 */
public abstract class BindingPagerAdapter<E, B extends ViewDataBinding> extends PagerAdapter {

    private final int layoutId;
    private final List<E> items = new ArrayList<>();

    public BindingPagerAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void bindItem(ViewDataBinding binding, E item, int position);

    /**
     * Replaces all items, so a null list clears the pager.
     */
    public void setItems(List<E> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated against the container only for its layout params and attached below, after
        // binding.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutId, container, false);
        bindItem(binding, items.get(position), position);
        // Pending bindings run before the page is added, so it shows its item on its first frame.
        binding.executePendingBindings();
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
