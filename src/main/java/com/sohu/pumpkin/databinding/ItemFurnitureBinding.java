/*
 * Binds a furniture model to a two-view item: an icon comes from the model's getResId() and a
 * label from its toString(). The setter sets one dirty bit and requests a rebind. executeBindings
 * reads and clears the bits under the lock, pulls both values from the model, then passes them to
 * ImageBindingAdapter.setImageResId and TextViewBindingAdapter.setText. The model itself is not
 * observed, so edits inside it show only after setFurniture or invalidateAll.
 */
package com.sohu.pumpkin.databinding;

import android.view.View;

public class ItemFurnitureBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because every bound view is located by its binding tag.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView iconView;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView nameView;
    // variables
    private com.sohu.pumpkin.model.view.FurnitureModel mFurniture;
    // dirty flags, see the mapping at the end of the class
    private long mDirtyFlags = -1L;

    public ItemFurnitureBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observer slots, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0);
        // Maps the root and two tagged children into slots 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        // Starts the first bind; mDirtyFlags is -1 until then, so hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so the first pass writes the icon and text even with
                // no model set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                // Id 6 is the only variable; other ids return false, and a value of the wrong type
                // fails the cast.
                case 6 :
                    setFurniture((com.sohu.pumpkin.model.view.FurnitureModel) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setFurniture(com.sohu.pumpkin.model.view.FurnitureModel furniture) {
        this.mFurniture = furniture;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced; setting the same model again still forces a
            // refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public com.sohu.pumpkin.model.view.FurnitureModel getFurniture() {
        return mFurniture;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a setFurniture call
            // during the bind schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sohu.pumpkin.model.view.FurnitureModel furniture = mFurniture;
        java.lang.String furnitureToString = null;
        // These defaults are used when furniture is null: resource id 0 and null text are still
        // handed to the adapters.
        int furnitureGetResId = 0;

        // 0x3 covers the model bit and the rebind-all bit; with only these two inputs, every pass
        // that has any bit set takes this branch.
        if (( (dirtyFlags & 0x3L) != 0)) {

                // Both getters are called together, so a model change always refreshes the icon
                // and the label as a pair.
                if (furniture != null) {
                    // read furniture.getResId()
                    furnitureGetResId = furniture.getResId();
                    // read furniture.toString()
                    furnitureToString = furniture.toString();
                }
        }

        // Same mask as above: both values are computed first and then written, so the views change
        // only after both are read.
        if (( (dirtyFlags & 0x3L) != 0)) {

            // Example: a null model sends 0 to setImageResId and null to setText.
            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImageResId(this.iconView, furnitureGetResId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, furnitureToString);
        }
    }

    public static ItemFurnitureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFurnitureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemFurnitureBinding>inflate(inflater, com.sohu.pumpkin.R.layout.item_furniture, root, attachToRoot, bindingComponent);
    }
    public static ItemFurnitureBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFurnitureBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates the root tag in bind.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.item_furniture, null, false), bindingComponent);
    }
    public static ItemFurnitureBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFurnitureBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged as version 0 of item_furniture is accepted; anything else throws
        // RuntimeException.
        if (!"layout/item_furniture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFurnitureBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): furniture
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
