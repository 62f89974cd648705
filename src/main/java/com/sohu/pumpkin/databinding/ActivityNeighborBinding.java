/*
 * Holds typed references to the neighbour screen's root layout, map, selector list and masking
 * view, with no data bound to them. setVariable rejects every id and executeBindings only clears
 * the dirty flags. Callers use inflate or bind and then reach the views through the public fields.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amap.api.maps.MapView;
import com.sohu.pumpkin.R;

public class ActivityNeighborBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map, the selector list and the masking view are found by id through this table. Only the
     * root, slot 0, is found by binding tag and has that tag cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final MapView mapView;
    public final View maskingView;
    public final LinearLayout rootLayout;
    public final RecyclerView selectorList;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.rv_selectors, 2);
        sViewsWithIds.put(R.id.masking_view, 3);
    }

    public ActivityNeighborBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mapView = (MapView) bindings[1];
        this.maskingView = (View) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectorList = (RecyclerView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding sets. executeBindings clears it without touching
            // any view.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * There is no case besides default, so every variable id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
        }

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are still taken and cleared under the lock, so hasPendingBindings turns false
     * after one pass.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public static ActivityNeighborBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNeighborBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_neighbor, root, attachToRoot, bindingComponent);
    }

    public static ActivityNeighborBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNeighborBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_neighbor, null, false), bindingComponent);
    }

    public static ActivityNeighborBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNeighborBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must be the root of the activity_neighbor layout, identified by its tag;
        // otherwise a RuntimeException reports the tag it found.
        if (!"layout/activity_neighbor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityNeighborBinding(bindingComponent, view);
        }
    }
}
