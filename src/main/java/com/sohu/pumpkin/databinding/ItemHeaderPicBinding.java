/*
 * Binds a single image URL to a layout whose root is itself a RoundedImageView. setImageUrl stores
 * the URL, sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the
 * lock. If the URL bit or the rebind-all bit 0x2 is set, it hands the URL to
 * ImageBindingAdapter.setImgUrlWithPlaceHolder with a literal 0 as the third argument.
 */
package com.sohu.pumpkin.databinding;

import android.view.View;

public class ItemHeaderPicBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the only view is found by its binding tag.
        sViewsWithIds = null;
    }
    // views
    public final com.makeramen.roundedimageview.RoundedImageView roundedImage;
    // variables
    private String mImageUrl;
    // dirty flags, see the mapping at the end of the class
    private long mDirtyFlags = -1L;

    public ItemHeaderPicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observer slots: the URL is a plain String, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // One view only: the root at slot 0 is the image itself, with no wrapper layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.roundedImage = (com.makeramen.roundedimageview.RoundedImageView) bindings[0];
        this.roundedImage.setTag(null);
        setRootTag(root);
        // Starts the first bind; mDirtyFlags is -1 until then, so hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so the image call runs on the first pass even before
                // any URL is set.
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
                // Id 14 is the only variable accepted; other ids return false, and a non-String
                // value fails the cast.
                case 14 :
                    setImageUrl((String) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    /**
     * No equality check is made, so setting the same URL again still marks the view dirty and
     * repeats the image call on the next pass.
     */
    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a URL set during the bind leaves a new bit and
        // causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;

        // A null URL is passed to the adapter as is whenever this mask matches.
        if ((dirtyFlags & 0x3L) != 0) {

            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImgUrlWithPlaceHolder(this.roundedImage, imageUrl, 0);
        }
    }

    public static ItemHeaderPicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHeaderPicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemHeaderPicBinding>inflate(inflater, com.sohu.pumpkin.R.layout.item_header_pic, root, attachToRoot, bindingComponent);
    }
    public static ItemHeaderPicBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHeaderPicBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates the root tag in bind.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.item_header_pic, null, false), bindingComponent);
    }
    public static ItemHeaderPicBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHeaderPicBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged as version 0 of item_header_pic is accepted; anything else throws
        // RuntimeException.
        if (!"layout/item_header_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHeaderPicBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
