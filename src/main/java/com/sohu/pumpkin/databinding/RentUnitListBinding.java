/*
 * Holds references to the five views of the activity_rent_unit_list layout: the container, list,
 * selector pager, tab strip and app bar. The layout declares no variables and no bound
 * expressions. Its dirty-flag cycle therefore only clears the flag and sets no view values, and
 * callers work with the public fields directly.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.view.selector.RentUnitSelectorPager;
import com.sohu.pumpkin.ui.view.selector.SelectorTab;

public class RentUnitListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The four views found by id take slots 1 to 4; slot 0 is the root container.
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.selector, 2);
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.tab, 4);
    }

    public final com.sohu.pumpkin.ui.view.widget.ShadowLayout appBar;
    private final android.widget.FrameLayout container;
    public final XRecyclerView recyclerView;
    public final RentUnitSelectorPager selectorPager;
    public final SelectorTab tabs;
    private long mDirtyFlags = -1L;

    public RentUnitListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the root container and the four id-carrying views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appBar = (com.sohu.pumpkin.ui.view.widget.ShadowLayout) bindings[3];
        this.container = (android.widget.FrameLayout) bindings[0];
        // Only the root has its tag cleared; the other views are located by id.
        this.container.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[1];
        this.selectorPager = (RentUnitSelectorPager) bindings[2];
        this.tabs = (SelectorTab) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, and executeBindings clears it without touching any view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Inflates activity_rent_unit_list under root with the default component.
     */
    public static RentUnitListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RentUnitListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RentUnitListBinding>inflate(inflater, R.layout.activity_rent_unit_list, root, attachToRoot, bindingComponent);
    }
    public static RentUnitListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then binds, going through the same tag check as bind.
     */
    public static RentUnitListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_rent_unit_list, null, false), bindingComponent);
    }
    public static RentUnitListBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the view carries the activity_rent_unit_list root tag.
     */
    public static RentUnitListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_rent_unit_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RentUnitListBinding(bindingComponent, view);
    }
}
