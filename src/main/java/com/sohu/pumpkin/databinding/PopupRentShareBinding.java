/*
 * Binds the rent share popup layout, a container holding an apartment name TextView, a
 * RecyclerView of share platforms and an ImageButton, to a SharePopup.ShareClickHandler held in
 * shareData. The only bound behaviour is the button's click: executeBindings attaches a reusable
 * ShareClickListener that forwards to shareData.onCloseClick, or clears the listener when
 * shareData is null. The name and list views are only exposed as public fields for outside code to
 * fill.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.popup.SharePopup;

public class PopupRentShareBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apartment_name, 2);
        // Slots 2 and 3 are found by resource id; slots 0 and 1, the container and the button, are
        // found through their tags.
        sViewsWithIds.put(R.id.rv_share_platforms, 3);
    }

    private SharePopup.ShareClickHandler shareData;
    public final TextView apartmentName;
    private final LinearLayout container;
    private final ImageButton shareButton;
    public final RecyclerView platformList;
    /**
     * Created lazily for the first non-null shareData and reused afterwards.
     */
    private ShareClickListener shareListener;
    private long dirtyFlags = -1;
    public PopupRentShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 container, 1 button, 2 name, 3 list. Only slots 0 and 1 have their tag
        // cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.apartmentName = (TextView) bindings[2];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.shareButton = (ImageButton) bindings[1];
        this.shareButton.setTag(null);
        this.platformList = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is part of the 0x3 mask, so a full invalidation attaches the button
                // listener just as a shareData change does.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id returns false.
        if (2 == variableId) {
            setShareData((SharePopup.ShareClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareData(SharePopup.ShareClickHandler shareData) {
        this.shareData = shareData;
        synchronized(this) {
            // Bit 0x1 makes the next pass reattach or clear the button's listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public SharePopup.ShareClickHandler getShareData() {
        return shareData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setShareData that runs during this pass
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sohu.pumpkin.ui.popup.SharePopup.ShareClickHandler shareData = this.shareData;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null shareData leaves the button with no listener. Otherwise the shared
            // ShareClickListener is created once, given the handler and attached, so later calls
            // only swap its data.
            this.shareButton.setOnClickListener(((shareData == null) ? null : ((shareListener == null) ? (shareListener = new ShareClickListener()) : shareListener).bindData(shareData)));
        }
    }
    public static class ShareClickListener implements  android.view.View.OnClickListener{
        private SharePopup.ShareClickHandler data;
        public ShareClickListener bindData(SharePopup.ShareClickHandler data) {
            this.data = data;
            // Returning null for null data lets the result go straight to setOnClickListener.
            return (data == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0){
            // data is non-null whenever this listener is attached, since bindData is called only
            // with non-null shareData.
            this.data.onCloseClick(arg0);
        }
}
    /* flag mapping
        flag 0 (0x1L): shareData
        flag 1 (0x2L): null
    flag mapping end*/
    public static PopupRentShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PopupRentShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.sohu.pumpkin.R.layout.popup_rent_share, root, attachToRoot, bindingComponent);
    }
    public static PopupRentShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PopupRentShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.popup_rent_share, null, false), bindingComponent);
    }
    public static PopupRentShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PopupRentShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from popup_rent_share and reports the tag it found.
        if (!"layout/popup_rent_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupRentShareBinding(bindingComponent, view);
    }
}
