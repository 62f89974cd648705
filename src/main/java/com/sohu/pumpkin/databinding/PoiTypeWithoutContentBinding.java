/*
 * Binds the item_poi_type_without_content layout, a ShadowLayout root holding one ImageView, to a
 * POITypeSelectingItem. setItem stores the item, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x4. executeBindings reads the item's resource id and hands it to
 * ImageBindingAdapter.setImageResId for the image. The static factories reach the constructor only
 * after the root's layout tag has been checked.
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
import com.sohu.pumpkin.model.view.POITypeSelectingItem;
import com.sohu.pumpkin.ui.binding.ImageBindingAdapter;
import com.sohu.pumpkin.ui.view.widget.ShadowLayout;

public class PoiTypeWithoutContentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ShadowLayout mboundView0;
    public final android.widget.ImageView image;
    // variables
    private POITypeSelectingItem item;
    private Boolean selected;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // state
    private long dirtyFlags = -1L;

    public PoiTypeWithoutContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, both located by binding tags: slot 0 is the root and slot 1 the image. No id
        // map is needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask 0x5 used in executeBindings covers both an item change (0x1) and this
                // full refresh (0x4).
                dirtyFlags = 0x4L;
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
        // Id 6 goes to setItem and id 16 goes to setSelected, each through a cast that throws on a
        // value of the wrong type; any other id returns false.
        boolean variableSet = true;
        // 6: item, 16: selected
        if (6 == variableId) {
            setItem((POITypeSelectingItem) variable);
        }
        else if (16 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(POITypeSelectingItem item) {
        // The field is written outside the lock; only the dirty bit is synchronized. Observers are
        // notified before the rebind is scheduled.
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public POITypeSelectingItem getItem() {
        return this.item;
    }
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
    public Boolean getSelected() {
        return this.selected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing the flags under the lock lets a setItem that arrives during this pass mark
            // the next pass.
            this.dirtyFlags = 0;
        }
        int itemResId = 0;
        POITypeSelectingItem item = this.item;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, itemResId stays 0, and 0 is what reaches setImageResId.
                if (item != null) {
                    // read item.resId
                    itemResId = item.getResId();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Trace: straight after the constructor the flags are 0x4, and 0x4 & 0x5 is non-zero,
            // so the image is bound once with id 0 before any item is set.
            ImageBindingAdapter.setImageResId(this.image, itemResId);
        }
    }
    public static PoiTypeWithoutContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PoiTypeWithoutContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_poi_type_without_content, root, attachToRoot, bindingComponent);
    }
    public static PoiTypeWithoutContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PoiTypeWithoutContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_poi_type_without_content, null, false), bindingComponent);
    }
    public static PoiTypeWithoutContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PoiTypeWithoutContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's compiled tag; a null or foreign tag fails equals and
        // throws.
        if (!"layout/item_poi_type_without_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PoiTypeWithoutContentBinding(bindingComponent, view);
    }
}
