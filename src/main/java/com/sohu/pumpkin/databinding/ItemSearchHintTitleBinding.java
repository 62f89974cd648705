/*
 * Binds the item_search_hint_tilte layout, a single TextView with no variables, so the binding
 * only tracks whether a rebind is pending. The static inflate and bind factories produce a tagged
 * root view and pass it to the constructor. The constructor maps the view, clears its tag and
 * calls invalidateAll. executeBindings then only consumes the dirty flag, because there is nothing
 * to write into the view.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.pumpkin.R;

public class ItemSearchHintTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView title;

    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll narrows it to 0x1; any
     * nonzero value means a rebind is still pending.
     */
    private long dirtyFlags = -1;
    public ItemSearchHintTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Collects exactly one view from the layout; index 0 is the root TextView exposed as
        // title.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.title = (TextView) bindings[0];
        // The tag was only needed to locate the view while mapping, so it is cleared once the
        // reference is held.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which executeBindings reads and resets under the same
        // monitor.
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Every variable id is rejected, so the generic setter always reports that nothing was
        // set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change arriving after this point
        // schedules a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static ItemSearchHintTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchHintTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchHintTitleBinding>inflate(inflater, R.layout.item_search_hint_tilte, root, attachToRoot, bindingComponent);
    }
    public static ItemSearchHintTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchHintTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params before bind checks its
        // tag.
        return bind(inflater.inflate(R.layout.item_search_hint_tilte, null, false), bindingComponent);
    }
    public static ItemSearchHintTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchHintTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this exact layout carries this tag; anything else, including a
        // view with a null tag, throws, and the message shows the tag that was found.
        if (!"layout/item_search_hint_tilte_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchHintTitleBinding(bindingComponent, view);
    }
}
