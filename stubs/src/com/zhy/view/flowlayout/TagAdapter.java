package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the com.zhy FlowLayout library's TagAdapter, in the form this app uses: it can
 * start without data and take it later through setData, which redraws the TagFlowLayout it is set
 * on. onTagClicked is told of every tap after the tap has toggled the tag's selection.
 */
public abstract class TagAdapter<T> {
    private List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter() {
    }

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Replaces the data and redraws the tags.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called after a tap on the tag at position has toggled its selection. Does nothing by default.
     */
    public void onTagClicked(TagFlowLayout parent, int position, View view) {
    }
}
