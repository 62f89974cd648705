/*
 * Binds the item_rental_list layout, whose root is a single TextView, to one String variable.
 * setText records the value, sets dirty bit 0x1 and requests a rebind; executeBindings writes the
 * string into the root on the next pass. invalidateAll sets bit 0x2, which forces a write even if
 * setText was never called, so the view's first text comes from the binding.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.R;

public class ItemRentalListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mboundView0;
    // variables
    private String text;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // state
    private long dirtyFlags = -1L;

    public ItemRentalListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: sViewsWithIds is null because the only view is the root, and the root is
        // located by its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 marks a text change; executeBindings accepts
                // either through the mask 0x3.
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
        // Only id 6 is accepted. The value is cast to String, so a non-String throws
        // ClassCastException; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 6: text
        if (6 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(String text) {
        // The field is written outside the lock and only the dirty bit is synchronized. The
        // observers are notified first, and then a rebind is scheduled rather than run now.
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public String getText() {
        return this.text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing the flags under the lock means a setText that arrives during this pass sets
            // a new bit for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // Trace: after the constructor the flags are 0x2, and 0x2 & 0x3 is non-zero, so the first
        // pass writes the text even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, text);
        }
    }
    public static ItemRentalListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRentalListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_rental_list, root, attachToRoot, bindingComponent);
    }
    public static ItemRentalListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRentalListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rental_list, null, false), bindingComponent);
    }
    public static ItemRentalListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRentalListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or a tag from another layout, fails equals and throws, so a foreign view is
        // never cast to TextView.
        if (!"layout/item_rental_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRentalListBinding(bindingComponent, view);
    }
}
