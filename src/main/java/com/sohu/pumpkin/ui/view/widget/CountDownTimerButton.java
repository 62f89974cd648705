/*
 * Runs a 60-second CountDownTimer for the button and reports its start, each tick and its end to
 * an optional CountDownUpdater. The button stays disabled from startCountDown until
 * finishCountDown. Both the timer's natural end and cancelCountDown go through finishCountDown, so
 * re-enabling and the finish report happen in one place.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：开始后倒计时60秒，每秒通知一次，计时中不可点击
 */
public class CountDownTimerButton extends Button {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;
    private static final long TICK_MILLIS = 1000;

    private CountDownUpdater updater;
    private CountDownTimer timer;

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpdater(CountDownUpdater updater) {
        this.updater = updater;
    }

    public void startCountDown() {
        // Restarting stops the old timer without a finish report, so the updater sees a second
        // start with no finish in between.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        if (updater != null) {
            updater.onCountDownStart(this);
        }
        // Ticks every second. For example, with 59000 ms left the updater gets 1000 elapsed and
        // 59000 remaining.
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (updater != null) {
                    // Elapsed milliseconds, then the milliseconds left.
                    updater.onCountDownTick(CountDownTimerButton.this, COUNT_DOWN_MILLIS - millisUntilFinished, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                finishCountDown();
            }
        }.start();
    }

    /**
     * Stops a running countdown and resets the button as a finished one does.
     */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        // Runs even when no timer is running, so every call sends the updater a finish report.
        finishCountDown();
    }

    private void finishCountDown() {
        timer = null;
        setEnabled(true);
        if (updater != null) {
            updater.onCountDownFinish(this);
        }
    }

    public interface CountDownUpdater {
        void onCountDownStart(CountDownTimerButton timerButton);

        void onCountDownTick(CountDownTimerButton timerButton, long elapsedMillis, long remainingMillis);

        void onCountDownFinish(CountDownTimerButton timerButton);
    }
}
