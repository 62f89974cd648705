/*
 * Keeps its own list of items and inflates one binding per row from a single layout.
 * onBindViewHolder hands each item to the subclass's onBindItem and sets a click listener that
 * reports the row's position. setData replaces the list and addData appends to it, and both redraw
 * every row with notifyDataSetChanged.
 */
package com.sohu.pumpkin.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are data-binding layouts. Subclasses fill a row in onBindItem.
 * A row tap reports the data index, which stays right when the adapter is wrapped with header rows.
 */
public abstract class BaseRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<B>> {

    private final int layoutId;
    /**
     * Owned by the adapter: setData and addData copy the given items in, and getData exposes this
     * live list.
     */
    private final List<T> data = new ArrayList<>();
    /**
     * Optional; rows ignore taps while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutId, List<T> data) {
        this(layoutId);
        // Routes through setData, so a null list gives an empty adapter.
        setData(data);
    }

    protected abstract void onBindItem(ViewHolder<B> holder, T item, int position);

    @Override
    public ViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent only for its layout params and left unattached, since
        // RecyclerView adds the row itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder<B> holder, final int position) {
        onBindItem(holder, data.get(position), position);
        // Applies the variables set in onBindItem now instead of on the next frame, so a recycled
        // row does not briefly show its previous item.
        holder.getBinding().executePendingBindings();
        // A new listener replaces the old one on every bind, so a recycled row reports the
        // position it was last bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The live list, so any direct change needs a notify call before the rows show it.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still redraws every row.
     */
    public void addData(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

        private final B binding;

        public ViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public B getBinding() {
            return binding;
        }

        public void setVariable(int variableId, Object value) {
            binding.setVariable(variableId, value);
        }
    }
}
