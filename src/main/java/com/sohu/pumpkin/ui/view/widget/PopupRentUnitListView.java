/*
 * Bottom popup layout whose second child is an XRecyclerView list. It can be dragged between two
 * rest tops: topPosition, recorded at the first intercepted event, and topPosition - scrollOffset.
 * dispatchTouchEvent runs the interception logic on every event. That logic tracks drag direction
 * in dragAccum, whether the popup sits at the lower rest top (onTop), and whether the list is at
 * its end, and from these decides whether the popup moves itself by layout(). On release it
 * animates to one of the rest tops, or slides by translationY. notifyScrollThreshold reports
 * crossing 10px from topPosition in either direction. statusListener must be set before touches or
 * animations reach it, since it is called without a null check.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;

public class PopupRentUnitListView extends LinearLayout {
    private static final String TAG = "PopupRentUnitListView";

    private Scroller scroller;
    /**
     * Duration in milliseconds for both the ValueAnimator and the ObjectAnimator used on release.
     */
    public static int ANIM_DURATION = 300;
    private boolean expanded = true;
    private boolean intercepting = false;
    /**列表卷至底部*/
    public boolean listAtEnd;
    /**拖动弹窗处于顶部*/
    public boolean onTop;
    /**
     * Reference top that every offset is measured from; null until the first intercepted event.
     */
    private Integer topPosition;
    /**
     * Cached on the first isListAtEnd call and never recomputed.
     */
    private Integer firstItemTop;
    private int downY;
    private int moveY;
    private int deltaY;
    private int lastY;
    private int dy;
    private int offset;
    private XRecyclerView recyclerView;
    private PopupStatusListener statusListener;
    private boolean popupHidden;
    /**拖动弹窗尚未恢复位置*/
    private boolean pendingReset;
    private boolean dragReject;
    /**触摸的动作*/
    public int action;
    /**向下拖动弹窗距离*/
    public static int scrollOffset;
    /**弹窗高度*/
    public static int popupHeight;
    /**
     * Sum of dy since ACTION_DOWN or since the last change of direction. Above 5 sets expanded to
     * false, below 5 sets it to true, and exactly 5 leaves it unchanged.
     */
    int dragAccum;

    public PopupRentUnitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(context);

        // Stored negative, so topPosition - scrollOffset lies that many pixels below topPosition.
        scrollOffset = -(int) getContext().getResources()
                .getDimension(R.dimen.rentunit_list_popup_window_scroll);

        popupHeight = (int) getContext().getResources()
                .getDimension(R.dimen.rentunit_list_popup_window_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reaching topPosition or above clears the hidden flag, so the next move past the
        // threshold reports onScrolledAway again.
        if (topPosition != null && getTop() <= topPosition) {
            popupHidden = false;
        }
    }

    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Running the logic here means the tracking sees every event, even when the ViewGroup
        // would skip its own interception call. The return value is ignored at this point.
        onInterceptTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


        if (topPosition == null) {
            topPosition = getTop();
        }

        // onTop is true only when the top exactly equals the lower rest top.
        if (getTop() == topPosition - scrollOffset) {
            onTop = true;
        } else {
            onTop = false;
        }

        listAtEnd = isListAtEnd();

        action = ev.getAction();


        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new gesture: both reference Ys and the accumulated drag reset.
                downY = (int) ev.getRawY();
                lastY = (int)ev.getRawY();
                dragAccum = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                //判断手指移动方法
                moveY = (int) ev.getRawY();
                int oldValue = dy;
                dy = moveY -lastY;
                // A change of direction restarts the accumulation. For example, dy of +3 then +4
                // sums to 7 and sets expanded to false; a following -2 resets the sum to -2 and
                // sets it back to true.
                if ( (oldValue > 0 &&dy <0) || (oldValue <0 && dy>0)) {
                    dragAccum = 0;
                }

                dragAccum += dy;

                // Projected distance of the top above topPosition after applying this move's dy;
                // it is negative below topPosition.
                offset = topPosition - (getTop() + dy);
                if (dragAccum < 5) {
                    expanded = true;
                }else if (dragAccum > 5)
                {
                    expanded = false;
                }
                System.out.println("cxx:" + dragAccum + ":" + expanded);
                //弹窗位置未恢复,弹窗不动，弹窗在顶部且列表到底时，恢复展开状态
                if (pendingReset && dy == 0 && onTop && listAtEnd) {
                    pendingReset = false;
                    expanded = true;
                }
                //不在弹窗顶部时，拦截事件以拖动弹窗
                if (!onTop && !dragReject) {
                    if (!intercepting) intercepting = true;
                    dragReject = false;
                }

                //弹窗在顶部，不拦截列表事件
                if (expanded && onTop) {
                    if (intercepting) {
                        intercepting = false;
                    }
                    dragReject = false;
                }

                //非展开状态，但列表不到底，不拦截列表事件，并标记弹窗位置未恢复
                if (!expanded && !listAtEnd) {
                    if (intercepting) intercepting = false;
                    dragReject = true;
                    pendingReset = true;
                }

                if (!dragReject && !expanded && listAtEnd && onTop) {
                    if (!intercepting){
                        intercepting = true;
                    }
                }


                lastY = (int) ev.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                deltaY = (int) ev.getRawY() - downY;
                //列表到底且允许拖动弹窗时，根据偏移量让弹窗回到顶部或底部
                if (listAtEnd && !dragReject && deltaY != 0) {
                    // A positive offset while expanded animates to the lower rest top. The other
                    // expanded case, and the collapsing case with a positive offset, animate back
                    // to topPosition.
                    if (offset>0 && expanded) {
                        animateTo(0, getTop(), 0, topPosition - scrollOffset, 1);
                        setOnTop(true);

                    }
                    else if (offset <=0 && expanded) {

                            setOnTop(false);
                            animateTo(0, getTop(), 0, topPosition, 2);

                    } else if (!expanded && offset > 0) {

                        setOnTop(false);
                        animateTo(0, getTop(), 0, topPosition, 2);

                    }
                    else if (!expanded && offset <= 0) {

                        setOnTop(false);
                        // Slides by translation instead of layout, to popupHeight - scrollOffset +
                        // offset, and reports start and end to the listener.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", popupHeight - scrollOffset +offset).setDuration(ANIM_DURATION);
                        animator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        statusListener.onDragStarted();
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        statusListener.onOpened();
                                        popupHidden = false;

                                    }
                                });
                        animator.start();


                    }


                    intercepting = false;
                    // Clearing dy lets computeScroll apply scroller offsets again.
                    dy = 0;

                } else {
                    dragReject = false;
                }
                break;
        }

        // Recomputed for every action, so the ACTION_DOWN event itself (delta 0) always returns
        // false.
        deltaY = (int) ev.getRawY() - downY;

        if (deltaY != 0) {

            if (intercepting) {
                // The popup moves itself by dy only while offset is below scrollOffset. For
                // example, with a scrollOffset of -200, offset must be under -200.
                if (offset < scrollOffset) {
                    layout(getLeft(), getTop() + dy, getRight(), getBottom() + dy);
                    setOnTop(false);
                }
            }
            notifyScrollThreshold(offset);
            //返回intercepting拦截标志值
            return intercepting;
        }

        return false;
    }

    private void notifyScrollThreshold(int offset) {
        // Uses hysteresis around 10px: 11 reports away, 9 reports back, and exactly 10 changes
        // nothing.
        if (!popupHidden && offset > 10) {
            statusListener.onScrolledAway();
            popupHidden = true;
        } else if (popupHidden && offset < 10) {
            statusListener.onScrolledBack();
            popupHidden = false;
        }
    }

    /**
     * 判断列表是否拉到底部
     */
    public boolean isListAtEnd() {
        // Requires child 1 to be an XRecyclerView with a LinearLayoutManager; otherwise the casts
        // throw.
        recyclerView = (XRecyclerView) getChildAt(1);

        //获取最后一个可见view的位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        View lastView = layoutManager.findViewByPosition(lastItem);

        // Item 1's top before any scroll, worked back from the last visible item.
        if (firstItemTop == null) {
            // For example, last visible position 5 with top 300 and height 100 gives 300 - 4 * 100
            // = -100.
            firstItemTop = lastView.getTop() - (lastItem - 1) * lastView.getHeight();
        }
        int itemHeight = lastView.getHeight();

        //获取最后一个可见view的偏移量
        int lastItemBottom = lastItem * itemHeight - lastView.getTop() + firstItemTop;

        if (lastItemBottom == itemHeight) {
            return true;
        }
        return false;
    }


    public void applyDefaultLayout() {
        setLayoutParams(getReLayoutParams());
    }

    /**
     * Same params as the default, plus a bottom margin of -scrollOffset, a positive number of
     * pixels.
     */
    public void applyHiddenLayout() {
        RelativeLayout.LayoutParams params = getReLayoutParams();
        params.bottomMargin = -scrollOffset;
        setLayoutParams(params);
    }

    public RelativeLayout.LayoutParams getReLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                popupHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    /**
     * Animates the top from t to b by calling layout() on each frame, keeping the current height.
     */
    public void animateTo(int l, int t, int r, int b, int i) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(t, b).setDuration(ANIM_DURATION);
        valueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        int top = (int) animation.getAnimatedValue();
                        int bottom = (int) animation.getAnimatedValue() + getHeight();

                        // action holds the last touch action, so an animation cancels itself if a
                        // move arrives while it runs.
                        if (action != MotionEvent.ACTION_MOVE) {
                            layout(getLeft(), top, getRight(), bottom);
                            notifyScrollThreshold(topPosition - getTop());

                            // Params are swapped only on exact equality with a rest top, so that
                            // layout survives the next pass.
                            if (top == topPosition - scrollOffset) {
                                applyDefaultLayout();
                            } else if (top == topPosition) {
                                applyHiddenLayout();
                            }
                        } else {
                            animation.cancel();
                        }
                    }
                });
        valueAnimator.start();
    }


    @Override
    public void computeScroll() {
        // Scroller positions are applied only when no drag delta is pending.
        if (scroller.computeScrollOffset() && dy == 0) {
            offsetTopAndBottom(scroller.getCurrY() - getTop());
            postInvalidate();
        }

        super.computeScroll();
    }

    public void setOnPopupViewStatusChangedListener(PopupStatusListener listener) {
        this.statusListener = listener;
    }

    public interface PopupStatusListener {
        void onOpened();

        void onDragStarted();

        void onScrolledAway();

        void onScrolledBack();
    }

}
