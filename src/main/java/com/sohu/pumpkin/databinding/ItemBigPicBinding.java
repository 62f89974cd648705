/*
 * Binds an image URL and a set of image options to a zoomable image view inside a two-view item
 * layout. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and, if any bit is set, hands both
 * current values to ImageBindingAdapter.setTouchImage. Neither value is observed, so changes
 * inside them show only after a setter or invalidateAll runs again.
 */
package com.sohu.pumpkin.databinding;

import android.view.View;

public class ItemBigPicBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because both views are located by their binding tags.
        sViewsWithIds = null;
    }
    // views
    private final it.sephiroth.android.library.imagezoom.ImageViewTouch picView;
    /**
     * Root layout, kept only so its tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    // variables
    private String mImageUrl;
    private com.sohu.pumpkin.model.view.GlideResOptions mResOptions;
    // dirty flags, see the mapping at the end of the class
    private long mDirtyFlags = -1L;

    public ItemBigPicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observer slots: neither variable is watched for internal changes, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.picView = (it.sephiroth.android.library.imagezoom.ImageViewTouch) bindings[1];
        this.picView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind; mDirtyFlags is -1 until then, so hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside mask 0x7, so the image call runs on the next pass even if both
                // values are still null.
                mDirtyFlags = 0x4L;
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
            // Id 14 is the image URL and id 12 the options; any other id returns false, and a
            // value of the wrong type fails the cast.
            switch (variableId) {
                case 14 :
                    setImageUrl((String) variable);
                    break;
                case 12 :
                    setResOptions((com.sohu.pumpkin.model.view.GlideResOptions) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized(this) {
            // One bit is enough, because the adapter call reads both values; the current options
            // are passed again as well.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public String getImageUrl() {
        return mImageUrl;
    }
    public void setResOptions(com.sohu.pumpkin.model.view.GlideResOptions resOptions) {
        this.mResOptions = resOptions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        // Requests a rebind; the adapter call itself is deferred to executeBindings.
        super.requestRebind();
    }
    public com.sohu.pumpkin.model.view.GlideResOptions getResOptions() {
        return mResOptions;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs mid-bind leaves a new bit
        // and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        com.sohu.pumpkin.model.view.GlideResOptions resOptions = mResOptions;

        // Any of the three bits reruns the whole call. Example: setImageUrl alone gives 0x1, 0x1 &
        // 0x7 is non-zero, and setTouchImage gets the new URL plus the unchanged options.
        if (( (dirtyFlags & 0x7L) != 0)) {

            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setTouchImage(this.picView, resOptions, imageUrl);
        }
    }

    /**
     * Overloads without a DataBindingComponent use DataBindingUtil's default component.
     */
    public static ItemBigPicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBigPicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemBigPicBinding>inflate(inflater, com.sohu.pumpkin.R.layout.item_big_pic, root, attachToRoot, bindingComponent);
    }
    public static ItemBigPicBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBigPicBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates the root tag in bind.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.item_big_pic, null, false), bindingComponent);
    }
    public static ItemBigPicBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBigPicBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged as version 0 of item_big_pic is accepted; anything else throws
        // RuntimeException.
        if (!"layout/item_big_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBigPicBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): resOptions
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
