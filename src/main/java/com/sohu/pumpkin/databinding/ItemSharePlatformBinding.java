/*
 * Binds the item_share_platform layout, a LinearLayout holding an icon and a title, to a
 * SharePlatformModel. setModel, or setVariable with id 15, stores the model, sets dirty bit 0x1
 * and requests a rebind. executeBindings later reads the model's title and resId and pushes them
 * into the TextView and ImageView. Bit 0x2 is set by invalidateAll at construction, so the first
 * pass writes the views even if no model has been set.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.view.SharePlatformModel;

public class ItemSharePlatformBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ImageView icon;

    /**
     * The container and title stay private because only executeBindings writes to them; the icon
     * is public.
     */
    private final android.widget.LinearLayout container;

    private final android.widget.TextView title;


    // variables
    private SharePlatformModel model;

    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full invalidate; -1 lasts only until the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public ItemSharePlatformBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Three views are mapped: index 0 is the container root, 1 the icon and 2 the title, which
        // explains the out-of-order assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, leaving only the invalidate bit 0x2, which
            // executeBindings treats like a model change because both fall inside mask 0x3.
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
            // Id 15 is the model variable's id, the same value setModel passes to
            // notifyPropertyChanged.
            case 15 :
                setModel((com.sohu.pumpkin.model.view.SharePlatformModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setModel(com.sohu.pumpkin.model.view.SharePlatformModel model) {
        // The field is written before the dirty bit is set, so the pass triggered by requestRebind
        // sees the new model.
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public SharePlatformModel getModel() {
        return model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults reach the views when the model is null: the title gets null text and the
        // icon gets resource id 0.
        int modelResId = 0;
        java.lang.String modelTitle = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once into a local, so a setModel arriving during this pass cannot mix
        // values from two models.
        com.sohu.pumpkin.model.view.SharePlatformModel model = this.model;

        // Mask 0x3 covers both a model change (0x1) and a full invalidate (0x2); with dirtyFlags 0
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                // read model.title
                modelTitle = model.getTitle();
                // read model.resId
                modelResId = model.getResId();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
            // The resource id is applied through the app's own image adapter instead of a plain
            // setImageResource call.
            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImageResId(this.icon, modelResId);
        }
    }

    public static ItemSharePlatformBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSharePlatformBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSharePlatformBinding>inflate(inflater, R.layout.item_share_platform, root, attachToRoot, bindingComponent);
    }
    public static ItemSharePlatformBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSharePlatformBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied before bind validates
        // the root tag.
        return bind(inflater.inflate(R.layout.item_share_platform, null, false), bindingComponent);
    }
    public static ItemSharePlatformBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSharePlatformBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that was not inflated from item_share_platform fails here with a RuntimeException
        // naming the tag that was found.
        if (!"layout/item_share_platform_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSharePlatformBinding(bindingComponent, view);
    }
}
