/*
 * Gives typed access to the views of the header_page_rent layout. The constructor picks a spacer,
 * a banner image, a recommendation hint text, a RecyclerView and a SelectorTab held in fakeTab out
 * of the mapped view array. Nothing is bound, so setVariable rejects every id and executeBindings
 * only clears the dirty flag reported by hasPendingBindings. The static inflate and bind methods
 * build instances, and bind refuses a root whose tag does not match this layout.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.sohu.pumpkin.R;

public class HeaderPageRentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots by id: space goes to 1, banner to 2 (held in ivBanner), tv_recommend_hint to 3,
        // rvRecommend to 4 and fakeTab to 5. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.tv_recommend_hint, 3);
        sViewsWithIds.put(R.id.rvRecommend, 4);
        sViewsWithIds.put(R.id.fakeTab, 5);
    }
    // views
    public final android.widget.ImageView ivBanner;
    public final com.sohu.pumpkin.ui.view.selector.SelectorTab fakeTab;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView rvRecommend;
    public final android.widget.Space space;
    public final android.widget.TextView tvRecommendHint;

    public HeaderPageRentBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots in all. Only the root's tag is cleared below; the five views found by id keep
        // theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBanner = (android.widget.ImageView) bindings[2];
        this.fakeTab = (com.sohu.pumpkin.ui.view.selector.SelectorTab) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvRecommend = (android.support.v7.widget.RecyclerView) bindings[4];
        this.space = (android.widget.Space) bindings[1];
        this.tvRecommendHint = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a pending pass, and assigning it replaces the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings pass clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is reported as not set.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock is the entire pass, since no view depends on a value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static HeaderPageRentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPageRentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HeaderPageRentBinding>inflate(inflater, com.sohu.pumpkin.R.layout.header_page_rent, root, attachToRoot, bindingComponent);
    }
    public static HeaderPageRentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPageRentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag is checked before
        // construction.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.header_page_rent, null, false), bindingComponent);
    }
    public static HeaderPageRentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderPageRentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this layout's tag, including a null tag, throws a
        // RuntimeException naming the tag found.
        if (!"layout/header_page_rent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderPageRentBinding(bindingComponent, view);
    }
}
