/*
 * Binds one String variable to the single TextView of the item_level_first layout. setText stores
 * the value, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the object's lock, and writes the text when the text bit or the invalidate-all bit is
 * set. The static inflate and bind methods check the layout tag and construct the binding, and the
 * constructor schedules a first full bind.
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

public class ItemLevelFirstBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final TextView textView;
    // variables
    private String text;

    /**
     * Bit 0x1 marks the text as changed and 0x2 forces a full rebind. The initial -1 has every bit
     * set, so pending bindings are reported even before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemLevelFirstBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the one tagged view, so the array has one slot. includes and viewsWithIds are
        // null because nothing is included and no view is found by id alone.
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
                // Only id 6 is handled, and any other id returns false. A value that is not a
                // String fails on the cast.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared inside the lock, so a setText that arrives during
            // this pass sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String textJavaLangStringNull = null;
        // 0x3 covers both bits. After setText the flags are 0x1, and 0x1 & 0x3 is 1; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 is 2. Either way the current text, null
        // included, is written.
        if ((dirtyFlags & 0x3L) != 0) {
            textJavaLangStringNull = text;
            TextViewBindingAdapter.setText(this.textView, textJavaLangStringNull);
        }
    }

    public static ItemLevelFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLevelFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLevelFirstBinding>inflate(inflater, R.layout.item_level_first, root, attachToRoot, bindingComponent);
    }
    public static ItemLevelFirstBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLevelFirstBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_level_first, null, false), bindingComponent);
    }
    public static ItemLevelFirstBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLevelFirstBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails this equals check, and the
        // exception message names the tag found.
        if (!"layout/item_level_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLevelFirstBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
