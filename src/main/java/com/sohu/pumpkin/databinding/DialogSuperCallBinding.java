/*
 * Connects the contact dialog's layout to four values: a handler, an avatar string, a name and a
 * phone number. Each setter stores its value, sets one bit in mDirtyFlags and asks the base class
 * for a rebind. executeBindings then takes those bits under the lock, clears them, and updates
 * only the views whose bits were set. The two buttons get cached listener objects that forward
 * each click to whichever handler was set last. The static inflate and bind methods are the entry
 * points, and all of them end in the constructor.
 */
package com.sohu.pumpkin.databinding;

import android.view.View;

/**
 * Binds dialog_super_call: the steward's avatar, name and phone, and the "call now" and "not now"
 * buttons, whose clicks go to a ContactDialog.ContactHandler.
 */
public class DialogSuperCallBinding extends android.databinding.ViewDataBinding  {

    /**
     * Neither an included layout nor any view id is mapped, so mapBindings finds all six views
     * through their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    // variables
    private com.sohu.pumpkin.ui.dialog.ContactDialog.ContactHandler mHandler;
    /**
     * These fields hold the last values passed to the setters. executeBindings reads them, and the
     * setters never touch a view directly.
     */
    private java.lang.String mSuperAvatar;
    private java.lang.String mSuperName;
    private java.lang.CharSequence mSuperTel;
    // listeners
    private OnCallNowClickListenerImpl mHandlerOnCallNowClickAndroidViewViewOnClickListener;
    private OnDontContactClickListenerImpl mHandlerOnDontContactClickAndroidViewViewOnClickListener;
    // dirty flags, see the mapping at the end of the class
    private long mDirtyFlags = -1L;

    /**
     * The root view must carry the tag that bind checks. The constructor ends by invalidating
     * everything, so the first pass fills every view.
     */
    public DialogSuperCallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 views: root at 0, avatar at 1, name at 2, phone at 3, "call now" at 4, "not now" at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Setting the tag to null clears the binding tag that mapBindings matched this view by.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root, so the binding can be looked up again from that view.
        setRootTag(root);
        // Without this call, nothing is shown until some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The 0x10 bit alone is enough, because every block
                // mask in executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings has cleared the flags. A setter
            // called in between makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // A value of the wrong type for a known id fails in the cast. An unknown id returns false
        // and changes nothing.
        boolean variableSet = true;
            switch (variableId) {
                // 2 handler, 17 superAvatar, 18 superName, 19 superTel. Other ids return false.
                case 2 :
                    setHandler((com.sohu.pumpkin.ui.dialog.ContactDialog.ContactHandler) variable);
                    break;
                case 17 :
                    setSuperAvatar((java.lang.String) variable);
                    break;
                case 18 :
                    setSuperName((java.lang.String) variable);
                    break;
                case 19 :
                    setSuperTel((java.lang.CharSequence) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    /**
     * The field is stored before the bit is set, so the rebind that follows sees the new handler.
     * Passing null removes both click listeners on the next pass.
     */
    public void setHandler(com.sohu.pumpkin.ui.dialog.ContactDialog.ContactHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding under id 2, the same id
        // setVariable maps to the handler.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.sohu.pumpkin.ui.dialog.ContactDialog.ContactHandler getHandler() {
        return mHandler;
    }
    /**
     * Only the avatar block (mask 0x12) runs again for this change. The name, phone and buttons
     * are left alone.
     */
    public void setSuperAvatar(java.lang.String superAvatar) {
        this.mSuperAvatar = superAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public java.lang.String getSuperAvatar() {
        return mSuperAvatar;
    }
    public void setSuperName(java.lang.String superName) {
        this.mSuperName = superName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public java.lang.String getSuperName() {
        return mSuperName;
    }
    /**
     * This takes a CharSequence rather than a String, so styled text passes through to the
     * TextView as it is.
     */
    public void setSuperTel(java.lang.CharSequence superTel) {
        this.mSuperTel = superTel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public java.lang.CharSequence getSuperTel() {
        return mSuperTel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // None of the variables is observable, so no field change can mark anything dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setter that runs after this sets
        // its bit again and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so one pass binds one consistent set of values.
        com.sohu.pumpkin.ui.dialog.ContactDialog.ContactHandler handler = mHandler;
        java.lang.String superAvatar = mSuperAvatar;
        java.lang.String superName = mSuperName;
        java.lang.CharSequence superTel = mSuperTel;
        OnCallNowClickListenerImpl handlerOnCallNowClickAndroidViewViewOnClickListener = null;
        OnDontContactClickListenerImpl handlerOnDontContactClickAndroidViewViewOnClickListener = null;

        // Mask 0x11 means the handler bit or the rebind-all bit. For example, after setHandler the
        // flags are 0x1, 0x1 & 0x11 is non-zero, and the listeners are rebuilt.
        if (( (dirtyFlags & 0x11L) != 0)) {

                // With a null handler both listener locals stay null, and the block at the end
                // then detaches the buttons' listeners.
                if (handler != null) {
                    // read handler::onCallNowClick
                    handlerOnCallNowClickAndroidViewViewOnClickListener = (((mHandlerOnCallNowClickAndroidViewViewOnClickListener == null) ? (mHandlerOnCallNowClickAndroidViewViewOnClickListener = new OnCallNowClickListenerImpl()) : mHandlerOnCallNowClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onDontContactClick
                    handlerOnDontContactClickAndroidViewViewOnClickListener = (((mHandlerOnDontContactClickAndroidViewViewOnClickListener == null) ? (mHandlerOnDontContactClickAndroidViewViewOnClickListener = new OnDontContactClickListenerImpl()) : mHandlerOnDontContactClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // batch finished
        if (( (dirtyFlags & 0x12L) != 0)) {

            // Passes the avatar string, possibly null, to ImageBindingAdapter.setImgUrl for the
            // ImageView.
            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImgUrl(this.mboundView1, superAvatar);
        }
        // For example, after setSuperName alone the flags are 0x4. 0x4 & 0x14 is non-zero, while
        // 0x4 & 0x12, 0x4 & 0x18 and 0x4 & 0x11 are all zero, so only the name view is updated.
        if (( (dirtyFlags & 0x14L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, superName);
        }
        if (( (dirtyFlags & 0x18L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, superTel);
        }
        // This is applied after the listeners are computed above, and under the same mask. A null
        // local therefore replaces any listener set by an earlier pass.
        if (( (dirtyFlags & 0x11L) != 0)) {

            this.mboundView4.setOnClickListener(handlerOnCallNowClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlerOnDontContactClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnCallNowClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the handler that clicks go to. It is changed through setValue on every rebind
         * that has a non-null handler.
         */
        private com.sohu.pumpkin.ui.dialog.ContactDialog.ContactHandler value;
        /**
         * Returns null for a null handler, so the caller ends up with no listener rather than one
         * that points at nothing.
         */
        public OnCallNowClickListenerImpl setValue(com.sohu.pumpkin.ui.dialog.ContactDialog.ContactHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler. executeBindings attaches this object only
            // after setting a non-null value.
            this.value.onCallNowClick(arg0); 
        }
    }
    public static class OnDontContactClickListenerImpl implements android.view.View.OnClickListener{
        private com.sohu.pumpkin.ui.dialog.ContactDialog.ContactHandler value;
        public OnDontContactClickListenerImpl setValue(com.sohu.pumpkin.ui.dialog.ContactDialog.ContactHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDontContactClick(arg0); 
        }
    }

    /**
     * Uses the default DataBindingComponent and leaves creating the binding to DataBindingUtil.
     */
    public static DialogSuperCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogSuperCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogSuperCallBinding>inflate(inflater, com.sohu.pumpkin.R.layout.dialog_super_call, root, attachToRoot, bindingComponent);
    }
    public static DialogSuperCallBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogSuperCallBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the root's tag through bind before creating the
        // binding.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.dialog_super_call, null, false), bindingComponent);
    }
    public static DialogSuperCallBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogSuperCallBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from dialog_super_call carries this tag. Any other view throws
        // instead of being cast wrongly.
        if (!"layout/dialog_super_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSuperCallBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): superAvatar
        flag 2 (0x4L): superName
        flag 3 (0x8L): superTel
        flag 4 (0x10L): rebind all
    flag mapping end*/
}
