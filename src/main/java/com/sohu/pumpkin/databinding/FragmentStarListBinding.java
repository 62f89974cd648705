/*
 * Switches a star list layout between its XRecyclerView and an empty-state layout, driven by a
 * nullable Boolean showList. setShowList stores the value, sets a dirty bit and requests a rebind.
 * executeBindings unboxes the value and gives the two views opposite visibilities, so one is
 * VISIBLE while the other is GONE. The dirty flag is shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings, and each of them reads or writes it under the object's
 * lock. Instances come from the static inflate and bind methods, which check the root view's
 * layout tag.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class FragmentStarListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id. All three slots (root, recyclerView, emptyLayout) are tagged
        // views whose tags are cleared after mapping.
        sViewsWithIds = null;
    }
    // views
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout emptyLayout;
    // variables
    private java.lang.Boolean showList;

    public FragmentStarListBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyLayout = (android.widget.LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Forces a first pass. If showList is still null by then, emptyLayout is shown and
        // recyclerView is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means showList changed and 0x2 means a full rebind. Assigning here
                // replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 maps to setShowList, and other ids return false. A non-Boolean value for id 3
        // throws ClassCastException from the cast.
        boolean variableSet = true;
        switch(variableId) {
        
            case 3 :
                setShowList((java.lang.Boolean) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setShowList(java.lang.Boolean showList) {
        this.showList = showList;
        synchronized(this) {
            // OR-ing keeps a pending full rebind (0x2) from being lost when only showList changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public java.lang.Boolean getShowList() {
        return showList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running at the same time is
        // either seen now or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showList = this.showList;
        int showListViewGONEViewVISIBLE = 0;
        int showListViewVISIBLEViewGONE = 0;
        boolean showListGetValue = false;

        // 0x3 is true when showList changed or a full rebind was requested.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read showList.getValue()
                    showListGetValue = android.databinding.DynamicUtil.safeUnbox(showList);
                if((dirtyFlags & 0x3L) != 0) {
                    if(showListGetValue) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
            // Example: showList true gives emptyLayout GONE and recyclerView VISIBLE. False, or
            // null, which safeUnbox turns into false, gives the reverse.
            showListViewGONEViewVISIBLE = (showListGetValue) ? View.GONE : View.VISIBLE;
            showListViewVISIBLEViewGONE = (showListGetValue) ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both visibilities are set in the same step, so the two views are never left showing
            // at once.
            this.emptyLayout.setVisibility(showListViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(showListViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentStarListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStarListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentStarListBinding>inflate(inflater, com.sohu.pumpkin.R.layout.fragment_star_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentStarListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStarListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag is checked before
        // construction.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.fragment_star_list, null, false), bindingComponent);
    }
    public static FragmentStarListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStarListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this layout's tag, including a null tag, throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_star_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStarListBinding(bindingComponent, view);
    }
}
