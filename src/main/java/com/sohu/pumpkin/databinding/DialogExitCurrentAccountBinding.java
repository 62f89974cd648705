/*
 * Connects the exit-account dialog's confirm and cancel texts to an ExitAccountHandler. setHandler
 * raises 0x1 and invalidateAll raises 0x2. A pass with either bit wraps the handler in two
 * reusable click listeners and attaches them, or clears both listeners when the handler is null.
 * Nothing observable is registered, so the views change only through those two calls.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

/**
 * Binds dialog_exit_current_account. Its one variable, the handler, serves the confirm and the
 * cancel button.
 */
public class DialogExitCurrentAccountBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views; mapBindings finds all three by binding tag.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private com.sohu.pumpkin.ui.dialog.ExitAccountDialog.ExitAccountHandler mHandler;
    // listeners
    private OnClickListenerImpl mHandlerOnConfirmExitClickAndroidViewViewOnClickListener;
    /**
     * The listener objects are created on the first pass that has a handler and reused afterwards,
     * with only their handler replaced.
     */
    private OnClickListenerImpl1 mHandlerOnCancelClickAndroidViewViewOnClickListener;

    public DialogExitCurrentAccountBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 means no observable slots, so onFieldChange never records a change.
        super(bindingComponent, root, 0);
        // There are three tagged views: 0 root, 1 confirm text, 2 cancel text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This schedules the first pass, which attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the 0x3 mask, so the next pass rebinds both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this is also true before the constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {

            // Id 2 is the only variable; any other id returns false, and a value of the wrong type
            // throws ClassCastException.
            case 2 :
                setHandler((com.sohu.pumpkin.ui.dialog.ExitAccountDialog.ExitAccountHandler) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(com.sohu.pumpkin.ui.dialog.ExitAccountDialog.ExitAccountHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified under the same id 2.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.sohu.pumpkin.ui.dialog.ExitAccountDialog.ExitAccountHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a handler set during the pass
            // brings another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerOnConfirmExitClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnCancelClickAndroidViewViewOnClickListener = null;
        com.sohu.pumpkin.ui.dialog.ExitAccountDialog.ExitAccountHandler handler = mHandler;

        // For example, after setHandler the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null handler leaves both locals null, so the two texts lose their click
                // listeners.
                if (handler != null) {
                    // read handler::onConfirmExitClick
                    handlerOnConfirmExitClickAndroidViewViewOnClickListener = (((mHandlerOnConfirmExitClickAndroidViewViewOnClickListener == null) ? (mHandlerOnConfirmExitClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnConfirmExitClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onCancelClick
                    handlerOnCancelClickAndroidViewViewOnClickListener = (((mHandlerOnCancelClickAndroidViewViewOnClickListener == null) ? (mHandlerOnCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnCancelClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(handlerOnConfirmExitClickAndroidViewViewOnClickListener);
            // The cancel text gets its listener in the same step as the confirm text, so both
            // always follow the same handler.
            this.mboundView2.setOnClickListener(handlerOnCancelClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.sohu.pumpkin.ui.dialog.ExitAccountDialog.ExitAccountHandler value;
        public OnClickListenerImpl setValue(com.sohu.pumpkin.ui.dialog.ExitAccountDialog.ExitAccountHandler value) {
            this.value = value;
            // This returns null for a null handler so that no listener gets attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is forwarded to onConfirmExitClick; value is non-null here because
            // only a non-null handler is ever passed in.
            this.value.onConfirmExitClick(arg0);
        }
    }
    /**
     * This uses the same scheme, routed to onCancelClick for the cancel text.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.sohu.pumpkin.ui.dialog.ExitAccountDialog.ExitAccountHandler value;
        public OnClickListenerImpl1 setValue(com.sohu.pumpkin.ui.dialog.ExitAccountDialog.ExitAccountHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    //end

    public static DialogExitCurrentAccountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // This overload uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogExitCurrentAccountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogExitCurrentAccountBinding>inflate(inflater, com.sohu.pumpkin.R.layout.dialog_exit_current_account, root, attachToRoot, bindingComponent);
    }
    public static DialogExitCurrentAccountBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogExitCurrentAccountBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the caller attaches the returned root.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.dialog_exit_current_account, null, false), bindingComponent);
    }
    public static DialogExitCurrentAccountBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogExitCurrentAccountBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for dialog_exit_current_account is accepted; any other view raises a
        // RuntimeException naming its tag.
        if (!"layout/dialog_exit_current_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogExitCurrentAccountBinding(bindingComponent, view);
    }
}
