/*
 * Keeps one selected position in a field and shows it on the rows by setting their selected state.
 * select writes the position for taps and for code alike. The position is then pushed to the rows
 * in three places: right after a change, when a row is attached, and after each layout.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;

/**
 * A list with at most one selected row, shown as the row view's selected state. A tap on a row
 * selects it and reports (position, true); a selection set from code reports (position, false),
 * also when that row is selected already, and -1 clears the selection without a report. The
 * selection is kept by position, so it holds across data changes and may be set before the data
 * arrives. Taps come from the rows of a BaseRecyclerAdapter. Without a layout manager from the
 * layout file it lists vertically.
 */
public class SingleChoiceListView extends RecyclerView {
    /**
     * A value of -1 means nothing is selected. Any other value, even one beyond the data, is kept
     * as given.
     */
    private int selectPosition = -1;
    private OnSelectChangedListener listener;

    public interface OnSelectChangedListener {
        void onSelectChanged(int position, boolean byUser);
    }

    public SingleChoiceListView(Context context) {
        this(context, null);
    }

    public SingleChoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super constructor has already applied any layoutManager attribute from the layout
        // file, so this only fills the gap.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Other adapters get no tap hook, so with them only setSelectPosition changes the
        // selection.
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    select(position, true);
                }
            });
        }
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectPosition(int position) {
        select(position, false);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    private void select(int position, boolean byUser) {
        selectPosition = position;
        showSelection();
        // A negative position is stored and shown, but never reported.
        if (position >= 0 && listener != null) {
            listener.onSelectChanged(position, byUser);
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Rows without an adapter position report -1. The selectPosition check keeps such rows
            // from matching an empty selection.
            child.setSelected(selectPosition >= 0 && getChildAdapterPosition(child) == selectPosition);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Covers rows attached between layouts, such as rows scrolled into view, which
        // showSelection has not reached.
        child.setSelected(selectPosition >= 0 && getChildAdapterPosition(child) == selectPosition);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rows may have been bound to other positions by the layout.
        showSelection();
    }
}
