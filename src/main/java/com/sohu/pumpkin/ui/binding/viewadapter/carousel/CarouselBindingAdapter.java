/*
 * Data-binding adapters for a CarouselViewPager. One forwards each selected page index to a
 * BindingCommand. The other loads the bound string list into the pager and decides whether
 * auto-scroll runs.
 */
package com.sohu.pumpkin.ui.binding.viewadapter.carousel;

import android.databinding.BindingAdapter;

import com.sohu.pumpkin.ui.binding.rx.BindingCommand;
import com.sohu.pumpkin.ui.view.widget.CarouselViewPager;

import java.util.List;

public class CarouselBindingAdapter {
    @BindingAdapter("onPageChange")
    public static void bindOnPageChange(CarouselViewPager pager, final BindingCommand<Integer> command) {
        pager.setOnPageChangeListener(new CarouselViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                command.execute(position);
            }
        });
    }

    /**
     * With requireAll = true, this adapter is applied only when a layout sets all four attributes
     * together.
     */
    @BindingAdapter(value = {"dataList", "position", "itemLayoutId", "isLoop"}, requireAll = true)
    public static void bindCarousel(CarouselViewPager pager, List<String> dataList,
                                    Integer position, Integer itemLayoutId, boolean isLoop) {
        // A null or empty list leaves the pager untouched, so whatever items it already held stay
        // in place.
        if (dataList != null && dataList.size() > 0) {
            pager.setItems(dataList, position, itemLayoutId);
            // A single item has nothing to scroll to, so auto-scroll is forced off whatever isLoop
            // says; for example, size 3 with isLoop true turns it on.
            if (dataList.size() <= 1) {
                pager.setAutoScroll(false);
            } else {
                pager.setAutoScroll(isLoop);
            }
        }
    }
}
