/*
 * Connects the sign-in layout's two buttons to a SignInHandler. There are no observable fields, so
 * the only inputs are setHandler, which raises 0x1, and invalidateAll, which raises 0x2. Either
 * one makes executeBindings wrap the handler in two reusable listener objects and attach them to
 * the buttons. The two text inputs are located by resource id and carry no binding of their own.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

/**
 * Binds activity_sign_in_or_up. The handler variable serves the captcha button and the sign-in
 * button; the two inputs and the captcha button are public fields.
 */
public class ActivitySignInOrUpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views are found by resource id instead of a binding tag: the phone number lands in
        // slot 3 and the captcha in slot 4 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sohu.pumpkin.R.id.et_phone_number, 3);
        sViewsWithIds.put(com.sohu.pumpkin.R.id.et_captcha, 4);
    }
    // views
    public final com.sohu.pumpkin.ui.view.widget.CountDownTimerButton btnGetCaptcha;
    public final android.widget.Button btnSignIn;
    public final android.widget.EditText etCaptcha;
    public final android.widget.EditText etPhoneNumber;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.sohu.pumpkin.ui.activity.SignInOrUpActivity.SignInHandler mHandler;
    // listeners
    private OnClickListenerImpl mHandlerOnCaptchaClickAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on first need and reused on every later pass; only their
     * handler is swapped.
     */
    private OnClickListenerImpl1 mHandlerOnSignInClickAndroidViewViewOnClickListener;

    public ActivitySignInOrUpBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 means there are no observable slots, so onFieldChange never has a change to
        // record.
        super(bindingComponent, root, 0);
        // There are five entries: 0 root, 1 captcha button and 2 sign-in button from their tags, 3
        // and 4 from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnGetCaptcha = (com.sohu.pumpkin.ui.view.widget.CountDownTimerButton) bindings[1];
        this.btnGetCaptcha.setTag(null);
        this.btnSignIn = (android.widget.Button) bindings[2];
        this.btnSignIn.setTag(null);
        // The two inputs get no setTag(null), since they were found by id rather than by a binding
        // tag.
        this.etCaptcha = (android.widget.EditText) bindings[4];
        this.etPhoneNumber = (android.widget.EditText) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This schedules the first pass, which gives the buttons their listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the next pass attaches both listeners again
                // from the current handler.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so the binding already counts as pending before
            // invalidateAll runs.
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

            // Variable id 2 is the only one accepted. A value of another type throws
            // ClassCastException, and any other id returns false.
            case 2 :
                setHandler((com.sohu.pumpkin.ui.activity.SignInOrUpActivity.SignInHandler) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(com.sohu.pumpkin.ui.activity.SignInOrUpActivity.SignInHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This uses the same id 2 as setVariable to tell observers of this binding that the
        // variable changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.sohu.pumpkin.ui.activity.SignInOrUpActivity.SignInHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change applies.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a handler set during the pass
            // starts another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerOnCaptchaClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnSignInClickAndroidViewViewOnClickListener = null;
        com.sohu.pumpkin.ui.activity.SignInOrUpActivity.SignInHandler handler = mHandler;

        // Either bit in 0x3 rebuilds the listeners. For example, 0x1 from setHandler gives 0x1 &
        // 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler both locals stay null, so the buttons below lose their click
                // listeners. The cached objects keep the old handler but are no longer attached.
                if (handler != null) {
                    // read handler::onCaptchaClick
                    handlerOnCaptchaClickAndroidViewViewOnClickListener = (((mHandlerOnCaptchaClickAndroidViewViewOnClickListener == null) ? (mHandlerOnCaptchaClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnCaptchaClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onSignInClick
                    handlerOnSignInClickAndroidViewViewOnClickListener = (((mHandlerOnSignInClickAndroidViewViewOnClickListener == null) ? (mHandlerOnSignInClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnSignInClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.btnGetCaptcha.setOnClickListener(handlerOnCaptchaClickAndroidViewViewOnClickListener);
            this.btnSignIn.setOnClickListener(handlerOnSignInClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the handler the captcha button calls, and only setValue changes it.
         */
        private com.sohu.pumpkin.ui.activity.SignInOrUpActivity.SignInHandler value;
        public OnClickListenerImpl setValue(com.sohu.pumpkin.ui.activity.SignInOrUpActivity.SignInHandler value) {
            this.value = value;
            // A null handler yields no listener at all, instead of one whose onClick would have
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed to onCaptchaClick. value is non-null whenever this object
            // is attached, because executeBindings calls setValue only with a handler.
            this.value.onCaptchaClick(arg0);
        }
    }
    /**
     * This follows the same scheme as OnClickListenerImpl, routed to onSignInClick for the sign-in
     * button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.sohu.pumpkin.ui.activity.SignInOrUpActivity.SignInHandler value;
        public OnClickListenerImpl1 setValue(com.sohu.pumpkin.ui.activity.SignInOrUpActivity.SignInHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignInClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    //end

    public static ActivitySignInOrUpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // This overload uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySignInOrUpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySignInOrUpBinding>inflate(inflater, com.sohu.pumpkin.R.layout.activity_sign_in_or_up, root, attachToRoot, bindingComponent);
    }
    public static ActivitySignInOrUpBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySignInOrUpBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the caller attaches the returned root.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.activity_sign_in_or_up, null, false), bindingComponent);
    }
    public static ActivitySignInOrUpBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySignInOrUpBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_sign_in_or_up is accepted; otherwise a RuntimeException
        // reports the tag it found.
        if (!"layout/activity_sign_in_or_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySignInOrUpBinding(bindingComponent, view);
    }
}
