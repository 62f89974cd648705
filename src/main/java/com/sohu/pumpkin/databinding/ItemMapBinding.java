/*
 * Binds one String variable to the single TextView of the item_map layout. setText stores the
 * value, sets its dirty bit and requests a rebind. executeBindings takes and clears the bits under
 * the object's lock, and writes the text when the text bit or the invalidate-all bit is set. The
 * static inflate and bind methods check the layout tag, construct the binding, and the constructor
 * schedules a first full bind.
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

public class ItemMapBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final TextView textView;
    // variables
    private String text;

    /**
     * 0x1 marks the text and 0x2 a full rebind. The starting -1 sets all bits, so a pending bind
     * is reported before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps the one tagged view into a single-slot array, then clears its tag once the TextView
        // is held.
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
            case 7 :
                // The text variable's id is 7 here, and setText notifies with the same 7, so the
                // two must stay in step. Any other id returns false.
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
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public String getText() {
        return this.text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        // No observed fields are registered, because the super constructor gets 0, so nothing here
        // reacts and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock, so a setText during the pass sets
            // a bit that the next pass picks up.
            mDirtyFlags = 0;
        }
        String textJavaLangStringNull = null;
        // 0x3 matches the text bit or invalidate-all. A snapshot of 0x1 gives 0x1 & 0x3 = 1 and
        // the text is written, while 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            textJavaLangStringNull = text;
            TextViewBindingAdapter.setText(this.textView, textJavaLangStringNull);
        }
    }

    public static ItemMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMapBinding>inflate(inflater, R.layout.item_map, root, attachToRoot, bindingComponent);
    }
    public static ItemMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMapBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_map, null, false), bindingComponent);
    }
    public static ItemMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's tag. Otherwise, including a null tag, a
        // RuntimeException names the tag found.
        if (!"layout/item_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMapBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
