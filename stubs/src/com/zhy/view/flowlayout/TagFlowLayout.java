package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the com.zhy FlowLayout library's TagFlowLayout: a FlowLayout that shows one tag per
 * item of its TagAdapter, each in a checkable TagView. A tap toggles the tag's selection (any
 * number of tags may be selected), then tells the adapter and the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final TreeSet<Integer> selected = new TreeSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes are not read, so there is no limit on how many tags can be selected; the
        // library's TagFlowLayout reads a max_select attribute that caps the selection.
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * The selected positions in ascending order, in a new list the caller may change.
     */
    public ArrayList<Integer> getSelectedPosition() {
        return new ArrayList<>(selected);
    }

    /**
     * Selects exactly these positions; null clears the selection.
     */
    public void setSelectedList(int... positions) {
        selected.clear();
        if (positions != null) {
            for (int position : positions) {
                selected.add(position);
            }
        }
        showSelection();
    }

    /**
     * Selects exactly these positions; null clears the selection.
     */
    public void setSelectedList(List<Integer> positions) {
        selected.clear();
        if (positions != null) {
            selected.addAll(positions);
        }
        showSelection();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        int count = adapter.getCount();
        // Positions past the new data have no tag any more.
        selected.tailSet(count).clear();
        for (int i = 0; i < count; i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView container = new TagView(getContext());
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            } else {
                container.setLayoutParams(generateDefaultLayoutParams());
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The frame takes the taps and the tag shows the frame's checked state.
            tagView.setClickable(false);
            tagView.setDuplicateParentStateEnabled(true);
            container.addView(tagView);
            container.setChecked(selected.contains(i));
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(container, position);
                }
            });
            addView(container);
        }
    }

    private void onTagTapped(TagView container, int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        container.setChecked(selected.contains(position));
        adapter.onTagClicked(this, position, container.getTagView());
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(container.getTagView(), position, this);
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(selected.contains(i));
        }
    }
}
