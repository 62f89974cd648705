/*
 * Binds the item_update_info layout, a LinearLayout holding one TextView, to a single String
 * variable. setText, or setVariable with id 22, stores the string, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then copies the string into the TextView whenever that bit or the
 * invalidate bit 0x2 is set. The static factories inflate or check the tagged root before
 * constructing the binding.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.R;

public class ItemUpdateInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout container;

    /**
     * Private because the text only reaches it through executeBindings; outside code sets the
     * variable instead.
     */
    private final android.widget.TextView textView;


    // variables
    private String text;

    /**
     * Bit 0x1 marks a text change and 0x2 a full invalidate; -1 lasts only until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    public ItemUpdateInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Two views are mapped: index 0 is the container root and index 1 the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the invalidate bit remains afterwards, and it still satisfies mask 0x3 in
            // executeBindings, so the view gets its first write.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 22 is the same value that setText passes to notifyPropertyChanged.
            case 22 :
                setText((java.lang.String) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setText(java.lang.String text) {
        // The new string is stored before the dirty bit is set, so the rebind it requests reads
        // the new value.
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public java.lang.String getText() {
        return text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String text = null;
        // The flags are read and cleared under the lock, so a setText arriving after the copy
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once into a local; a null string is passed on as is, and the view then
        // gets null text.
        text = this.text;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Any nonzero flag in mask 0x3 rewrites the text, even if the string is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    public static ItemUpdateInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUpdateInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemUpdateInfoBinding>inflate(inflater, R.layout.item_update_info, root, attachToRoot, bindingComponent);
    }
    public static ItemUpdateInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUpdateInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind receives a detached root whose tag it then verifies.
        return bind(inflater.inflate(R.layout.item_update_info, null, false), bindingComponent);
    }
    public static ItemUpdateInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUpdateInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the view did not come from item_update_info, naming the tag that was found.
        if (!"layout/item_update_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUpdateInfoBinding(bindingComponent, view);
    }
}
