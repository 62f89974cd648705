/*
 * Builds the pages of a carousel pager from a list of urls, each page inflated from one
 * data-binding layout and given its url. getCount decides whether the pages loop, instantiateItem
 * maps a pager position back onto the list, and a tap reports the url's index to the listener
 * handed in from the pager. The urls, the layout id and the listener are meant to be set before
 * the pager asks for pages.
 */
package com.sohu.pumpkin.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.ui.view.widget.CarouselViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of CarouselViewPager: one data-binding page per url (variable 14). With two urls or more
 * the pages repeat without end, page n showing url n % size, so auto-scroll can keep going forward.
 */
public class CarouselAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount is 0 before setUrls. Replacing the list does not notify the pager,
     * and a null list would fail in getCount.
     */
    private List<String> urls = new ArrayList<>();
    private int layoutId;
    private CarouselViewPager.OnItemClickListener pageClickListener;

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setOnPageClickListener(CarouselViewPager.OnItemClickListener listener) {
        this.pageClickListener = listener;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages and one url gives a single page that cannot loop. Two or
        // more give Integer.MAX_VALUE, so the pager never reaches an end.
        return urls.size() > 1 ? Integer.MAX_VALUE : urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the pager position onto the list: with three urls, position 7 gives index 1. The
        // pager never asks for a page when the count is 0, so the modulo never divides by zero.
        final int index = position % urls.size();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutId, container, false);
        binding.setVariable(14, urls.get(index));
        // Runs the binding now, so the page shows its url before it is added to the container.
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageClickListener != null) {
                    // Reports the url index captured above, not the pager position.
                    pageClickListener.onItemClick(index);
                }
            }
        });
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
