/*
 * Gives a ViewPager one page per inner list of furniture. Each page is a fresh RecyclerView grid
 * whose adapter binds every FurnitureModel into the item_furniture layout. Nothing is reused:
 * instantiateItem builds a new grid and adapter every time, and destroyItem only removes the grid
 * from the container.
 */
package com.sohu.pumpkin.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemFurnitureBinding;
import com.sohu.pumpkin.model.view.FurnitureModel;

import java.util.List;

/**
 * One page per furniture list: a grid of icons with their names (item_furniture).
 */
public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Columns per grid row: a page of 12 items lays out as rows of 5, 5 and 2.
     */
    private static final int SPAN_COUNT = 5;

    private final Context context;
    private final List<List<FurnitureModel>> pages;

    public PhotoPagerAdapter(Context context, List<List<FurnitureModel>> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // Turns off nested scrolling for the grid, so it does not pass its scrolls on to a
        // scrolling parent.
        grid.setNestedScrollingEnabled(false);
        BaseRecyclerAdapter<FurnitureModel, ItemFurnitureBinding> adapter =
                new BaseRecyclerAdapter<FurnitureModel, ItemFurnitureBinding>(R.layout.item_furniture) {
                    @Override
                    protected void onBindItem(ViewHolder<ItemFurnitureBinding> holder, FurnitureModel item, int position) {
                        holder.getBinding().setFurniture(item);
                    }
                };
        adapter.setData(pages.get(position));
        grid.setAdapter(adapter);
        // Full width and as tall as its rows, so the page height follows the number of items on
        // that page.
        container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return grid;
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
