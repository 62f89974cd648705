/*
 * Binds the apartment selector layout: it looks up the root LinearLayout, two buttons and a
 * TagFlowLayout, and sends clicks on the two buttons to a SelectionActions handler. The
 * constructor builds two listeners that call back into _internalCallbackOnClick with source ids 1
 * and 2. Its closing invalidateAll schedules the first executeBindings, which attaches those
 * listeners to the buttons. The handler is read from the page field only when a click arrives, so
 * setPage can swap it at any time without reattaching anything. dirtyFlags, guarded by this
 * object's lock, records what still needs binding.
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

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.view.selector.ApartmentPage;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApartmentSelectorBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the tag layout is found by resource id and lands in slot 3; slots 0 to 2 are the
        // root and the two buttons, found through their tags.
        sViewsWithIds.put(R.id.flowTagLayout, 3);
    }

    private ApartmentPage.SelectionActions page;
    public final TagFlowLayout tagFlowLayout;
    private final LinearLayout rootLayout;
    private final Button leftButton;
    private final Button rightButton;
    private final android.view.View.OnClickListener rightClickListener;
    private final android.view.View.OnClickListener leftClickListener;
    /**
     * Starts at -1, so every bit counts as pending until the constructor's invalidateAll narrows
     * it to 0x2.
     */
    private long dirtyFlags = -1;
    public ApartmentSelectorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 root, 1 left button, 2 right button, 3 tag layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tagFlowLayout = (TagFlowLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton = (Button) bindings[1];
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[2];
        this.rightButton.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 are the sourceId values that _internalCallbackOnClick switches on: 1
        // leads to onReset and 2 leads to onConfirm.
        rightClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        leftClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and it is the one executeBindings tests before attaching
                // the click listeners.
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
        // Id 2 is the only variable this layout accepts; any other id returns false so the caller
        // can tell it was not applied.
        if (2 == variableId) {
            setPage((ApartmentPage.SelectionActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(ApartmentPage.SelectionActions page) {
        this.page = page;
        synchronized(this) {
            // Bit 0x1 marks the page as changed, but executeBindings tests only 0x2, so a new page
            // causes a pass that touches no view; clicks still reach the new page because they
            // read the field.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public ApartmentPage.SelectionActions getPage() {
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
        // Copying and clearing under the lock means a setPage that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sohu.pumpkin.ui.view.selector.ApartmentPage.SelectionActions page = this.page;

        if ((dirtyFlags & 0x2L) != 0) {
            this.leftButton.setOnClickListener(leftClickListener);
            this.rightButton.setOnClickListener(rightClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.sohu.pumpkin.ui.view.selector.ApartmentPage.SelectionActions page = this.page;
                boolean pagePageJavaLangObjectNull = false;



                // A click before setPage, or after setPage(null), does nothing.
                pagePageJavaLangObjectNull = (page) != (null);
                if (pagePageJavaLangObjectNull) {


                    page.onReset();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.sohu.pumpkin.ui.view.selector.ApartmentPage.SelectionActions pageOnConfirm = this.page;
                boolean pageOnConfirmPageJavaLangObjectNull = false;



                // Same guard as case 1: with no page, the confirm click is dropped.
                pageOnConfirmPageJavaLangObjectNull = (pageOnConfirm) != (null);
                if (pageOnConfirmPageJavaLangObjectNull) {


                    pageOnConfirm.onConfirm();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): null
    flag mapping end*/
    public static ApartmentSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ApartmentSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.sohu.pumpkin.R.layout.view_apartment_selector, root, attachToRoot, bindingComponent);
    }
    public static ApartmentSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ApartmentSelectorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.view_apartment_selector, null, false), bindingComponent);
    }
    public static ApartmentSelectorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ApartmentSelectorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from view_apartment_selector. For example, a view whose
        // tag is null fails and the message ends in "null".
        if (!"layout/view_apartment_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApartmentSelectorBinding(bindingComponent, view);
    }
}
