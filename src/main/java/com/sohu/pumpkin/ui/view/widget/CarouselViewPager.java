/*
 * A pager that shows a list of URLs through CarouselAdapter and can advance by one page every 2000
 * ms. A handler message drives each tick, and each tick bumps the shared currentItem and schedules
 * the next one. Touches pause the ticking and lifting the finger restarts it; detaching stops it
 * and attaching starts it again if enabled. Page selections reach the outside listener as the raw
 * position modulo the item count.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.ui.adapter.CarouselAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel ViewPager
 */
public class CarouselViewPager extends ViewPager {

    /**
     * An alias for this pager, through which the methods below act.
     */
    private ViewPager pager;
    private List<String> items = new ArrayList<>();
    private CarouselAdapter adapter;

    private OnPageChangeListener pageChangeListener;

    /**
     * The message code that identifies a tick in autoScrollHandler's queue.
     */
    private static final int AUTO_SCROLL_WHAT = 2000;
    private boolean autoScroll;

    /**
     * The raw pager position, written by onPageSelected and incremented by each auto-scroll tick.
     */
    private int currentItem = 0;

    public CarouselViewPager(@NonNull Context context) {
        super(context);
        adapter = new CarouselAdapter();
        init();
    }

    public CarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new CarouselAdapter();
        init();
    }

    private void init() {
        pager = this;
        setupPager();
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    // registers the page change and touch listeners
    private void setupPager() {
        setOffscreenPageLimit(2);
        addOnPageChangeListener(pageListener);
        setOnTouchListener(touchListener);
    }

    // page change listener
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            if (pageChangeListener != null) {
                // The raw position is folded into the item range: with 3 items, position 7 reports
                // 1. An empty list makes this modulo divide by zero.
                pageChangeListener.onPageSelected(currentItem % items.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * margin is given in dp and converted to pixels.
     */
    public void setItemPageMargin(int margin) {
        pager.setPageMargin(ScreenUtils.dp2px(margin));
    }

    public void setItems(List<String> urls, int currentItem, int layoutId) {
        // items must be set here before any selection callback, because onPageSelected takes the
        // modulo of its size.
        items = urls;
        adapter.setUrls(urls);
        adapter.setLayoutId(layoutId);
        setAdapter(adapter);
        // This parameter shadows the field; the field changes only when onPageSelected fires.
        pager.setCurrentItem(currentItem);
    }

    private void setAdapter(CarouselAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnPageClickListener(listener);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Built with no looper argument, so messages run on the thread that created the view.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // setAutoScroll and onAttachedToWindow can each queue a tick; clearing the rest keeps
            // a single tick chain running.
            if (hasMessages(AUTO_SCROLL_WHAT)) {
                removeMessages(AUTO_SCROLL_WHAT);
            }
            // With currentItem at 4, this moves to page 5, and the next tick follows 2000 ms
            // later.
            currentItem++;
            pager.setCurrentItem(currentItem);
            // The tick reschedules itself whatever the flag says; the chain stops only when
            // removeMessages clears it.
            sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, 2000);
        }
    };

    /**
     * true starts ticking, the first page change coming 2000 ms after the call; false drops the
     * queued tick.
     */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        if (this.autoScroll) {
            autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, 2000);
        } else {
            autoScrollHandler.removeMessages(AUTO_SCROLL_WHAT);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking on reattach if auto-scroll was on.
        setAutoScroll(autoScroll);
    }

    /**
     * A closed screen's carousel stops ticking; attached again, it starts again.
     */
    @Override
    protected void onDetachedFromWindow() {
        autoScrollHandler.removeMessages(AUTO_SCROLL_WHAT);
        super.onDetachedFromWindow();
    }

    /**
     * Touching pauses auto-scroll: down and move drop the queued tick, and up or cancel queues a
     * new one 2000 ms later. Returning false leaves the swipe itself to ViewPager.
     */
    View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // With auto-scroll off, touches leave the message queue alone.
            if(CarouselViewPager.this.autoScroll){
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if(CarouselViewPager.this.autoScrollHandler.hasMessages(AUTO_SCROLL_WHAT)){
                            CarouselViewPager.this.autoScrollHandler.removeMessages(AUTO_SCROLL_WHAT);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        CarouselViewPager.this.autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, 2000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(CarouselViewPager.this.autoScrollHandler.hasMessages(AUTO_SCROLL_WHAT)){
                            CarouselViewPager.this.autoScrollHandler.removeMessages(AUTO_SCROLL_WHAT);
                        }
                        break;
                }
            }
            return false;
        }
    };

    /**
     * Listener for communicating events with the CarouselAdapter
     */
    public interface OnItemClickListener {
        /**
         * Called by the CarouselAdapter to handle page clicks
         *
         * @param position the page that was clicked
         */
        void onItemClick(int position);
    }
}
