/*
 * Binds one String variable to the single TextView of the item_level_list layout. setText stores
 * the value, sets a dirty bit and requests a rebind. executeBindings later resets the bits to zero
 * under the object's lock, and writes the text if the text bit or the invalidate-all bit was set.
 * The static inflate and bind methods verify the layout tag before constructing the binding, and
 * the constructor schedules a first full bind.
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
import android.widget.TextView;

import com.sohu.pumpkin.R;

public class ItemLevelListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final TextView textView;
    // variables
    private String text;

    /**
     * Bit 0x1 is the text and 0x2 is invalidate-all. Starting at -1 sets every bit, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    public ItemLevelListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One tagged view is expected, so bindings has a single slot. Its tag is cleared once the
        // TextView is held.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This overwrites the flags rather than ORing them. A pending 0x1 is dropped, which loses
        // nothing because 0x2 also triggers the text write.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // variable id of text
            case 6 :
                setText((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public String getText() {
        return this.text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        // The super constructor is given 0 observed fields, so no field change can reach here, and
        // false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textJavaLangStringNull = null;
        // On the snapshot taken above, 0x3 matches a text change or a full invalidate. For
        // example, 0x1 & 0x3 = 1 writes the text, while a snapshot of 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            textJavaLangStringNull = text;
            TextViewBindingAdapter.setText(this.textView, textJavaLangStringNull);
        }
    }

    public static ItemLevelListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLevelListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLevelListBinding>inflate(inflater, R.layout.item_level_list, root, attachToRoot, bindingComponent);
    }
    public static ItemLevelListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLevelListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind's tag check to reject a layout that does
        // not match.
        return bind(inflater.inflate(R.layout.item_level_list, null, false), bindingComponent);
    }
    public static ItemLevelListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLevelListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_level_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLevelListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
