/*
 * A horizontal strip of equal-width tabs built from the titles attribute, in which at most one tab
 * is checked at a time. Clicking a tab checks it and unchecks the one before it. Clicking the
 * checked tab again unchecks it, and each change is reported to the listener with the tab's text
 * view, its position and its new state. The selected field is shared by selectTab, clearSelection
 * and resetTabs and holds -1 when no tab is checked.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.ui.view.widget.CheckableFrameLayout;

public class SelectorTab extends LinearLayout {

    private CharSequence[] titles;
    /**
     * Index of the checked tab, or INVALID_POS (-1) when none is checked.
     */
    private int selected = INVALID_POS;
    private static final int INVALID_POS = -1;

    private OnTabSelectListener listener;

    public SelectorTab(Context context) {
        this(context, null);
    }

    public SelectorTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // get attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorTab);
        // If the attribute is absent, titles stays null and no tabs are built.
        titles = typedArray.getTextArray(R.styleable.SelectorTab_titles);
        typedArray.recycle();

        if (titles != null) {
            for (int iter = 0; iter < titles.length; iter++) {
                final CheckableFrameLayout layout = createTabItem();
                TextView tab = createTabText();
                // The text view takes its drawable state from the checkable parent, so its color
                // state list follows the tab's checked state.
                tab.setDuplicateParentStateEnabled(true);
                layout.addView(tab);
                tab.setText(titles[iter]);
                addView(layout);
                // A final copy of the loop index for the click listener to capture.
                final int pos = iter;
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(pos);
                    }
                });
            }
        }
    }

    public void selectTab(final int pos) {
        int prev = selected;
        // When nothing is selected, prev is -1 and getChildAt returns null, which is why prevTab
        // is null-checked below.
        CheckableFrameLayout prevTab = (CheckableFrameLayout) getChildAt(prev);
        CheckableFrameLayout curTab = (CheckableFrameLayout) getChildAt(pos);
        TextView tv = (TextView) curTab.getView();
        // With tab 2 checked, clicking 2 unchecks it, sets selected to -1 and reports false;
        // clicking 1 instead unchecks 2, checks 1 and reports true.
        if (prev == pos) {
            // unselected a selected tab
            curTab.setChecked(false);
            selected = INVALID_POS;
            if (listener != null) {
                listener.onTabSelected(tv, pos, false);
            }
        } else {
            if (prevTab != null) {
                prevTab.setChecked(false);
            }
            selected = pos;
            curTab.setChecked(true);
            if (listener != null) {
                listener.onTabSelected(tv, pos, true);
            }
        }
    }

    /**
     * Unchecks every tab but leaves any text changed through setTabText.
     */
    public void clearSelection() {
        for (int i = 0; i < titles.length; i++) {
            CheckableFrameLayout curTab = (CheckableFrameLayout) getChildAt(i);
            curTab.setChecked(false);
        }
        selected = INVALID_POS;
    }

    /**
     * Like clearSelection, but also restores each tab's original title; child 0 of each tab is the
     * text view added in init.
     */
    public void resetTabs() {
        for (int i = 0; i < titles.length; i++) {
            CheckableFrameLayout curTab = (CheckableFrameLayout) getChildAt(i);
            curTab.setChecked(false);
            TextView tv = (TextView) curTab.getChildAt(0);
            tv.setText(titles[i]);
        }
        selected = INVALID_POS;
    }

    private CheckableFrameLayout createTabItem() {
        CheckableFrameLayout layout = new CheckableFrameLayout(getContext());
        layout.setBackgroundResource(R.color.white);
        // A width of 0 with weight 1 makes every tab take an equal share of the strip's width.
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        layout.setLayoutParams(lp);
        return layout;
    }

    private TextView createTabText() {
        TextView tvTab = new TextView(getContext());
        tvTab.setBackgroundResource(R.color.white);
        // This id is how setTabText finds the text view inside a tab.
        tvTab.setId(R.id.tab_text);
        tvTab.setGravity(Gravity.CENTER);
        tvTab.setTextColor(getResources().getColorStateList(R.color.location_text_color));
        tvTab.setCompoundDrawablePadding(ScreenUtils.dp2px(5));
        Drawable imgDrawable = getResources().getDrawable(R.drawable.location_drawable_right);
        // setCompoundDrawables draws nothing without bounds, so they are set here from the
        // drawable's minimum size.
        imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
        tvTab.setCompoundDrawables(null, null, imgDrawable, null);
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvTab.setMaxLines(1);
        tvTab.setEllipsize(TextUtils.TruncateAt.END);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
            .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        flp.leftMargin = ScreenUtils.dp2px(4);
        flp.rightMargin = ScreenUtils.dp2px(4);
        tvTab.setLayoutParams(flp);
        return tvTab;
    }

    /**
     * pos must be a valid tab index; otherwise getChildAt returns null and the lookup fails.
     */
    public void setTabText(int pos, String title) {
        View v = getChildAt(pos);
        TextView tvTab = (TextView) v.findViewById(R.id.tab_text);
        tvTab.setText(title);
    }

    public int getSelectedPosition() {
        return selected;
    }

    public interface OnTabSelectListener {
        void onTabSelected(View tab, int pos, boolean isSelected);
    }
}
