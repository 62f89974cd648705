/*
 * Binds one String variable to the single TextView of the item_location_list layout. setText
 * stores the value, marks its bit and requests a rebind. executeBindings swaps the bits to zero
 * under the object's lock, and applies the text when the text bit or the invalidate-all bit was
 * set. The static inflate and bind methods check the layout tag and build the binding, and the
 * constructor itself queues a first full bind.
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

public class ItemLocationListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final TextView textView;
    // variables
    private String text;

    /**
     * Bits: 0x1 is the text and 0x2 is invalidate-all. -1 leaves every bit set until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemLocationListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single tagged view is mapped, with no includes and no id-only views. The tag is
        // cleared after the TextView is taken from slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
                // Id 6 is the only one accepted; other ids return false. A non-String value fails
                // on the cast.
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
        // Observers of this binding are told that id 6 changed, and then a pass of executeBindings
        // is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public String getText() {
        return this.text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags together under the lock means a setText during the
            // pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        String textJavaLangStringNull = null;
        // Either bit triggers the write. A snapshot of 0x1 or 0x2 ANDed with 0x3 is nonzero, so
        // the current text, even null, goes to the view.
        if ((dirtyFlags & 0x3L) != 0) {
            textJavaLangStringNull = text;
            TextViewBindingAdapter.setText(this.textView, textJavaLangStringNull);
        }
    }

    public static ItemLocationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLocationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLocationListBinding>inflate(inflater, R.layout.item_location_list, root, attachToRoot, bindingComponent);
    }
    public static ItemLocationListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLocationListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_location_list, null, false), bindingComponent);
    }
    public static ItemLocationListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLocationListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from any other layout fails the equals check, and the exception
        // reports the tag that was found.
        if (!"layout/item_location_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLocationListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
