/*
 * Rating control built as a horizontal row of checkbox stars, each inflated from starLayout and
 * given its index as its id. A tap goes through checkListener, which fills every star up to the
 * tapped one and clears the rest. touchListener handles a finger moving sideways off the pressed
 * star, working out how many star slots it has travelled. setStarChecked detaches the listener
 * while changing one star, so programmatic updates do not cascade. The score is selectedIndex + 1.
 * While checkable is false, onInterceptTouchEvent takes all touches, so the row is read-only.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.sohu.pumpkin.R;

import java.util.ArrayList;
import java.util.List;

public class CommentStarView extends LinearLayout {
    /**
     * These are static, so every instance shares them; a constructor with attributes overwrites
     * them for all later instances.
     */
    private static int starCount = 5;
    //项目间距
    private static float starSpacing;
    private static int starLayout = R.layout.star_checkbox;
    //可勾选=可评价
    private boolean checkable;
    //当前选中项索引
    private int selectedIndex;
    //是否正在拖动
    private boolean dragging = false;

    private List<CheckBox> stars = new ArrayList<>();

    public CommentStarView(Context context) {
        super(context);
        initStars(context);
    }

    public CommentStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.CommentStarView);
        // Falls back to 10 when the attribute is absent; the one-argument constructor uses
        // whatever value is currently stored.
        starSpacing = typed.getDimension(R.styleable.CommentStarView_starSpacing, 10f);
        starLayout = typed.getResourceId(R.styleable.CommentStarView_starLayout, R.layout.star_checkbox);
        typed.recycle();

        initStars(context);
    }

    private void initStars(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < starCount; i++) {
            View parent = LayoutInflater.from(context).inflate(starLayout, null);
            CheckBox star = (CheckBox) parent.findViewById(R.id.checkbox_star);
            // Both listeners read the star's position from this id, so ids must stay equal to list
            // indexes.
            star.setId(i);
            stars.add(star);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            // The spacing is also applied before the first star.
            params.leftMargin = (int) starSpacing;
            parent.setLayoutParams(params);

            addView(parent);

            star.setOnTouchListener(touchListener);
            star.setOnCheckedChangeListener(checkListener);
        }
    }

    private void setStarChecked(int i, boolean checked) {
        // Without detaching, setChecked would fire checkListener again for every star it touches.
        stars.get(i).setOnCheckedChangeListener(null);
        stars.get(i).setChecked(checked);
        stars.get(i).setOnCheckedChangeListener(checkListener);
    }

    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            selectedIndex = buttonView.getId();

            // When not dragging, a tap on an already checked star re-checks it, so the rating
            // stays at that star instead of dropping. For example, tapping the third star again
            // keeps the score at 3.
            if (!isChecked) {
                if (!dragging) {
                    setStarChecked(selectedIndex, true);
                    isChecked = true;
                } else {
                    //取消选中
                    for (int i = selectedIndex + 1; i < starCount; i++) {
                        setStarChecked(i, false);
                    }
                }
            }

            //根据选中的索引，更新该索引左侧的视觉选中状态
            if (isChecked) {
                // For example, selectedIndex 2 checks stars 0 to 2 and clears stars 3 and 4.
                for (int i = 0; i <= selectedIndex; i++) {
                    setStarChecked(i, true);
                }
                for (int i = selectedIndex + 1; i < starCount; i++) {
                    setStarChecked(i, false);
                }
            }
        }
    };

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Reset on every event, so dragging is true only while handling a leftward move.
            dragging = false;

            CheckBox checkBox = (CheckBox) v;
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float unitWidth = v.getWidth();
                // The finger is more than half a star width left of the pressed star. The slot
                // count truncates toward zero and is added to the pressed id. Example: id 3, width
                // 40, spacing 10, x -60 gives -60/50 = -1.2, truncated to -1, so count is 2. Stars
                // 0 and 1 are checked, star 2 is cleared, the pressed star is unchecked, and
                // selectedIndex becomes 1.
                if (x + unitWidth / 2 < 0) {
                    dragging = true;

                    int count = (int) (x / (unitWidth + starSpacing)) + checkBox.getId();
                    if (count > 0) {
                        checkBox.setChecked(false);
                    }

                    for (int i = count > 1 ? count : 1; i < checkBox.getId(); i++) {
                        setStarChecked(i, false);
                    }
                    for (int i = 0; i < count; i++) {
                        selectedIndex = count - 1;
                        setStarChecked(i, true);
                    }
                } else if (x > unitWidth / 2 + starSpacing) {

                    int count = (int) (x / (unitWidth + starSpacing)) + checkBox.getId();
                    for (int i = checkBox.getId(); i <= count && i < starCount; i++) {
                        selectedIndex = count < starCount ? count : (starCount - 1);
                        if (i == checkBox.getId()) {
                            checkBox.setChecked(true);
                        } else {
                            setStarChecked(i, true);
                        }
                    }
                    for (int i = count + 1; i < starCount; i++) {
                        setStarChecked(i, false);
                    }
                }
            }
            // Returning false lets the checkbox still handle its own click.
            return false;
        }
    };

    /**
     * Clears all stars, then checks star score - 1 through the listener, which fills the stars to
     * its left. Score 0 leaves everything clear with selectedIndex -1. Scores outside 0 to 5 throw
     * on the list access.
     */
    public void setChecked(int score) {
        clearStars();
        if (score == 0) {
            stars.get(0).setChecked(false);
        } else {
            stars.get(score - 1).setChecked(true);
        }
    }

    //清空勾选
    public void clearStars() {
        for (int i = 0; i < starCount; i++) {
            setStarChecked(i, false);
        }
        selectedIndex = -1;
    }

    public void setCheckable(boolean checkable){
        this.checkable = checkable;
    }

    /**
     * Returns 0 after clearStars, otherwise a value from 1 to 5.
     */
    public int getScore() {
        return selectedIndex + 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // checkable starts false, so the row ignores touches until setCheckable(true) is called.
        return !checkable;
    }
}
