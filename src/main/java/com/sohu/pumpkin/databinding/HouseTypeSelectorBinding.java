/*
 * Binds the house type selector layout, a scroll view, two tag layouts and two buttons, to a
 * HouseTypePage.ActionHandler held in page. confirmButton gets a reusable HouseTypeClickListener
 * that forwards to page.onResetClick, and it is reattached whenever page changes. cancelButton
 * gets one fixed listener that calls _internalCallbackOnClick, which forwards to
 * page.onConfirmClick using whatever page holds at click time. dirtyFlags, guarded by this
 * object's lock, tells executeBindings which of these to redo.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.view.selector.HouseTypePage;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HouseTypeSelectorBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by resource id; slots 0 to 2 are the root and the two buttons,
        // found through their tags.
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.shareTagLayout, 4);
        sViewsWithIds.put(R.id.wholeTagLayout, 5);
    }

    private HouseTypePage.ActionHandler page;
    private final LinearLayout rootLayout;
    private final Button confirmButton;
    private final Button cancelButton;
    public final ScrollView scrollView;
    public final TagFlowLayout shareTagLayout;
    public final TagFlowLayout wholeTagLayout;
    /**
     * Created for the first non-null page and reused afterwards; later passes only change which
     * page it holds.
     */
    private HouseTypeClickListener confirmListener;
    private final android.view.View.OnClickListener closeListener;
    private long dirtyFlags = -1;
    public HouseTypeSelectorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (Button) bindings[1];
        this.confirmButton.setTag(null);
        this.cancelButton = (Button) bindings[2];
        this.cancelButton.setTag(null);
        this.scrollView = (ScrollView) bindings[3];
        this.shareTagLayout = (TagFlowLayout) bindings[4];
        this.wholeTagLayout = (TagFlowLayout) bindings[5];
        setRootTag(root);
        // It is the only callback source, so _internalCallbackOnClick ignores sourceId.
        closeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is included in both masks in executeBindings, so a full invalidation
                // attaches both listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPage((HouseTypePage.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(HouseTypePage.ActionHandler page) {
        this.page = page;
        synchronized(this) {
            // Bit 0x1 is part of the 0x3 mask, so a new page reattaches confirmButton's listener
            // but leaves cancelButton alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public HouseTypePage.ActionHandler getPage() {
        return page;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setPage that runs during this pass set
            // new bits and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sohu.pumpkin.ui.view.selector.HouseTypePage.ActionHandler page = this.page;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null page the button's listener is set to null. Otherwise the shared
            // HouseTypeClickListener is created once, given the page and attached, so setPage(a)
            // followed by setPage(b) reuses one object that ends up holding b.
            this.confirmButton.setOnClickListener(((page == null) ? null : ((confirmListener == null) ? (confirmListener = new HouseTypeClickListener()) : confirmListener).bindPage(page)));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on full invalidation; the listener itself reads page at click time.
            this.cancelButton.setOnClickListener(closeListener);
        }
    }
    public static class HouseTypeClickListener implements  android.view.View.OnClickListener{
        private HouseTypePage.ActionHandler page;
        public HouseTypeClickListener bindPage(HouseTypePage.ActionHandler page) {
            this.page = page;
            // Returning null for a null page lets the caller pass the result straight to
            // setOnClickListener.
            return (page == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0){
            // page is non-null whenever this listener is attached, because executeBindings calls
            // bindPage only with a non-null page.
            this.page.onResetClick(arg0);
        }
}
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.sohu.pumpkin.ui.view.selector.HouseTypePage.ActionHandler pageOnConfirmClick = this.page;
        boolean pagePageJavaLangObjectNull = false;



        // With no page, a cancelButton click does nothing.
        pagePageJavaLangObjectNull = (pageOnConfirmClick) != (null);
        if (pagePageJavaLangObjectNull) {


            pageOnConfirmClick.onConfirmClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): null
    flag mapping end*/
    public static HouseTypeSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HouseTypeSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.sohu.pumpkin.R.layout.view_house_type_selector, root, attachToRoot, bindingComponent);
    }
    public static HouseTypeSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HouseTypeSelectorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.view_house_type_selector, null, false), bindingComponent);
    }
    public static HouseTypeSelectorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HouseTypeSelectorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from view_house_type_selector and reports the tag it
        // found.
        if (!"layout/view_house_type_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HouseTypeSelectorBinding(bindingComponent, view);
    }
}
