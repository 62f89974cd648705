/*
 * Binding adapters that turn the click, long-click and focus events of any View into calls of a
 * BindingCommand. Two of them act at bind time instead: one hands the view itself to a command,
 * the other sets or clears focus. Clicks go through RxView streams and focus goes through a plain
 * listener. Every handler ignores a null command.
 */
package com.sohu.pumpkin.ui.binding.viewadapter.view;

import android.databinding.BindingAdapter;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.sohu.pumpkin.ui.binding.rx.BindingCommand;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 处理控件的onClick，onLongClick事件
 */

public class ViewBindingAdapter {

    /**
     * Number of seconds given with the click stream on the branch where isThrottleFirst is false.
     */
    public final static int DEFAULT_VALUE = 1;

    /**
     * With requireAll false, an unset isThrottleFirst arrives as false.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void bindOnClickCommand(View view, final BindingCommand command, boolean isThrottleFirst) {
        //获得View的点击事件：->主要提供Rx接口方便数据流处理

        if (isThrottleFirst) {
            // With isThrottleFirst true, every click is passed straight on to the command.
            RxView.clicks(view).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    //业务处理；
                    if (command != null) {
                        // A null command makes the click a no-op instead of throwing.
                        command.execute();
                    }
                }
            });
        } else {
            // With isThrottleFirst false, only the first click in each DEFAULT_VALUE-second window
            // reaches the command. For example, taps at 0.0 s, 0.4 s and 1.2 s run it twice.
            RxView.clicks(view).throttleFirst(DEFAULT_VALUE, TimeUnit.SECONDS).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    //业务处理；
                    if (command != null) {
                        command.execute();
                    }
                }
            });
        }

    }

    @BindingAdapter(value = {"onLongClickCommand"}, requireAll = false)
    public static void bindOnLongClickCommand(View view, final BindingCommand command) {
        // Every long click runs the command; no throttling is applied here.
        RxView.longClicks(view).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                //业务处理；
                if (command != null) {
                    command.execute();
                }
            }
        });
    }

    /**
     * 获取当前View，中转View到逻辑对象
     */
    @BindingAdapter(value = {"currentView"}, requireAll = false)
    public static void bindCurrentView(View view, final BindingCommand command) {
        // Hands the view itself to the command once, at bind time, not on any event.
        if (command != null) command.execute(view);
    }

    @BindingAdapter(value = {"requestFocus"})
    public static void bindRequestFocus(View view, Boolean requestFocus) {
        // The bound Boolean is unboxed here, so it must not be null.
        if (requestFocus) {
            // Without focusable-in-touch-mode, requestFocus does nothing while the device is in
            // touch mode.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        } else {
            // A false value takes focus away from this view.
            view.clearFocus();
        }
    }

    @BindingAdapter(value = {"onFocusChangeCommand"})
    public static void bindOnFocusChangeCommand(View view, final BindingCommand<Boolean> command) {
        // Replaces any focus listener set earlier on the view. The command gets true when the view
        // gains focus and false when it loses it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (command != null) command.execute(hasFocus);
            }
        });
    }
}
