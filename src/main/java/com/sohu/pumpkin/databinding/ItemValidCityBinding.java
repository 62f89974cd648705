/*
 * Binds the item_valid_city layout, whose root is a single TextView, to one String variable.
 * setText, or setVariable with id 6, stores the string, marks bit 0x1 dirty and requests a rebind.
 * executeBindings writes the string to the view whenever that bit or the invalidate bit 0x2 set by
 * the constructor is present. The static factories inflate or validate the tagged root before
 * calling the constructor.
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

public class ItemValidCityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.TextView textView;


    // variables
    private java.lang.String text;

    /**
     * Bit 0x1 marks a text change and 0x2 a full invalidate; the initial -1 is replaced by 0x2
     * when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public ItemValidCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Only one view is mapped, and index 0 is the root TextView itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate bit, which mask 0x3 in executeBindings still treats as
            // dirty.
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
            // Here id 6 selects the text variable, the same id that setText passes to
            // notifyPropertyChanged.
            case 6 :
                setText((java.lang.String) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setText(java.lang.String text) {
        // Stores the string before marking it dirty, so the rebind that follows sees the new
        // value.
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public java.lang.String getText() {
        return text;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String text = null;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so changes made after this point are
            // picked up by a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        text = this.text;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null string is passed through, so the view shows null text until setText supplies
            // a value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    public static ItemValidCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemValidCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemValidCityBinding>inflate(inflater, R.layout.item_valid_city, root, attachToRoot, bindingComponent);
    }
    public static ItemValidCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemValidCityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the detached root to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_valid_city, null, false), bindingComponent);
    }
    public static ItemValidCityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemValidCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the item_valid_city root carries this tag; any other view, including one with a
        // null tag, throws a RuntimeException.
        if (!"layout/item_valid_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemValidCityBinding(bindingComponent, view);
    }
}
