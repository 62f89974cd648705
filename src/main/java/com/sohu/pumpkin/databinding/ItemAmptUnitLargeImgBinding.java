/*
 * Loads one image URL into a layout whose root is a single ImageView. setImageUrl records the URL,
 * sets bit 0 and schedules a rebind. executeBindings then passes the URL to ImageBindingAdapter
 * together with Glide request options that show a banner placeholder and center-crop the result.
 * Because the image is the layout root, mapBindings needs only one slot and no id map.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.sohu.pumpkin.R;

public class ItemAmptUnitLargeImgBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ImageView image;
    // variables
    private String imageUrl;
    // bit 0: imageUrl changed, bit 1: everything invalidated
    private long dirtyFlags = -1;

    public ItemAmptUnitLargeImgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 1 is just the root ImageView in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemAmptUnitLargeImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAmptUnitLargeImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAmptUnitLargeImgBinding>inflate(inflater, R.layout.item_ampt_unit_large_img, root, attachToRoot, bindingComponent);
    }

    public static ItemAmptUnitLargeImgBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAmptUnitLargeImgBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_ampt_unit_large_img, null, false), bindingComponent);
    }

    public static ItemAmptUnitLargeImgBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAmptUnitLargeImgBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_ampt_unit_large_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAmptUnitLargeImgBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit. It is assigned rather than OR-ed because mask 0x3
            // already covers the URL bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 14 is the only one accepted. Any other id returns false.
            case 14:
                setImageUrl(((String) variable));
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setImageUrl(String imageUrl) {
        // The URL is stored before the dirty bit is set, so the rebind that follows reads the new
        // value.
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the bits and clears them under the lock. A setImageUrl call during this pass
            // then sets a bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        // Any set bit reloads the image: a URL change or a full invalidation. A null URL is still
        // passed on to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            // A new RequestOptions is built on each pass, with the banner placeholder drawable and
            // center-crop scaling.
            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImgUrlAndOptions(this.image, imageUrl, com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.bg_placeholder_banner).centerCrop());
        }
    }
}
