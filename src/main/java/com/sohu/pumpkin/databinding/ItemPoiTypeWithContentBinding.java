/*
 * Binds a POI type item and a Boolean visibility flag to an icon and a text in the
 * item_poi_type_with_content layout. Setters store the value, set a dirty bit and request a
 * rebind. executeBindings snapshots and clears the bits. When the item bit or invalidate-all is
 * set, it reads the resource id and content from the item; when the flag bit or invalidate-all is
 * set, it maps the flag to VISIBLE or GONE for the text. inflate and bind check the layout tag
 * before constructing the binding.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.view.POITypeSelectingItem;

public class ItemPoiTypeWithContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The container is located by its id into slot 3, not by a binding tag. The other three
        // views fill slots 0 to 2 through their tags.
        viewsWithIds.put(R.id.container, 3);
    }
    // views
    public final LinearLayout container;
    public final TextView contentText;
    public final ImageView icon;
    /**
     * Holds the RelativeLayout from slot 0. The constructor's View parameter has the same name, so
     * this.root and root refer to different things there.
     */
    private final RelativeLayout root;
    // variables
    private POITypeSelectingItem item;
    private Boolean visible;

    /**
     * Bits: 0x1 item, 0x2 visible, 0x4 invalidate-all. -1 sets all of them until invalidateAll
     * leaves only 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemPoiTypeWithContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // Unlike the other three views, the container's tag is not cleared, since it was found
        // through viewsWithIds.
        this.container = (LinearLayout) bindings[3];
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // This uses the View parameter, not the root field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
            // variable id of item
            case 6 :
                // Id 6 routes to setItem and id 16 to setVisible; other ids return false. A value
                // of the wrong type fails on the cast.
                setItem((POITypeSelectingItem) variable);
                break;
            // variable id of visible
            case 16 :
                setVisible((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(POITypeSelectingItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public POITypeSelectingItem getItem() {
        return this.item;
    }

    public void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            // Only the visibility bit is set, so the next pass changes contentText's visibility
            // and leaves the icon and text content as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public Boolean getVisible() {
        return this.visible;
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
            // The flags are read and reset together under the lock, so a setter called during the
            // pass leaves its bit for the next one.
            mDirtyFlags = 0;
        }
        POITypeSelectingItem item = this.item;
        String itemContent = null;
        int itemResId = 0;
        Boolean visible = this.visible;
        int visibleViewVISIBLEViewGONE = 0;

        // 0x5 matches the item or invalidate-all. A null item leaves the content null and the
        // resource id 0, and both are still passed to the views below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                itemResId = item.getResId();
                itemContent = item.getContent();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null visible unboxes to false, so contentText is GONE by default. For example,
            // setVisible(true) gives flags 0x2, and 0x2 & 0x6 = 2, so the text becomes VISIBLE.
            boolean visibleBoolean0 = DynamicUtil.safeUnbox(visible);

            if((dirtyFlags & 0x6L) != 0) {
                if(visibleBoolean0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            visibleViewVISIBLEViewGONE = visibleBoolean0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, itemContent);
            // The icon is set through ImageBindingAdapter with the raw resource id, 0 included.
            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImageResId(this.icon, itemResId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only contentText's visibility is bound; the icon's visibility is not touched here.
            this.contentText.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }

    public static ItemPoiTypeWithContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPoiTypeWithContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPoiTypeWithContentBinding>inflate(inflater, R.layout.item_poi_type_with_content, root, attachToRoot, bindingComponent);
    }
    public static ItemPoiTypeWithContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPoiTypeWithContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_poi_type_with_content, null, false), bindingComponent);
    }
    public static ItemPoiTypeWithContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPoiTypeWithContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's tag. A null or different tag raises a
        // RuntimeException naming the tag found.
        if (!"layout/item_poi_type_with_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPoiTypeWithContentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): visible
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
