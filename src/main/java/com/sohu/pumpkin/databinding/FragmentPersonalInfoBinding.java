/*
 * Binds a four-row personal info layout to a title string, a subtitle string and a
 * PersonalInfoClickHandler. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings then masks those bits so it only touches the views that depend on what
 * changed. Clicks on layoutSecond, layoutThird and layoutFourth go through three small stub
 * listeners, each forwarding to a different handler method; each stub is created once and reused
 * on later passes. The static inflate and bind methods build instances after checking the root
 * view's layout tag.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class FragmentPersonalInfoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id. All six slots come from tagged views mapped in the
        // constructor.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout layoutFirst;
    private final android.widget.LinearLayout layoutSecond;
    private final android.widget.TextView tvFirst;
    private final android.widget.LinearLayout layoutThird;
    private final android.widget.TextView tvSecond;
    private final android.widget.LinearLayout layoutFourth;
    // variables
    private java.lang.String titleText;
    private com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler listener;
    private java.lang.String subtitleText;
    // listeners
    private com.sohu.pumpkin.databinding.FragmentPersonalInfoBinding.PhoneClickListener phoneClickHandler;
    private com.sohu.pumpkin.databinding.FragmentPersonalInfoBinding.ShowDialogClickListener showDialogClickHandler;
    private com.sohu.pumpkin.databinding.FragmentPersonalInfoBinding.NickNameClickListener nickNameClickHandler;

    public FragmentPersonalInfoBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, and 1 to 5 are the nested layouts and texts. Each view has its
        // tag cleared after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutFirst = (android.widget.LinearLayout) bindings[0];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (android.widget.LinearLayout) bindings[1];
        this.layoutSecond.setTag(null);
        this.tvFirst = (android.widget.TextView) bindings[2];
        this.tvFirst.setTag(null);
        this.layoutThird = (android.widget.LinearLayout) bindings[3];
        this.layoutThird.setTag(null);
        this.tvSecond = (android.widget.TextView) bindings[4];
        this.tvSecond.setTag(null);
        this.layoutFourth = (android.widget.LinearLayout) bindings[5];
        this.layoutFourth.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply every binding. With nothing set, both texts get null and
        // the three rows get no click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 title, 0x2 listener, 0x4 subtitle, 0x8 full rebind. Assigning 0x8
                // replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means some binding has not been applied since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 11, 2 and 13 select the title, listener and subtitle setters, and any other id
        // returns false. A value of the wrong type for a known id throws ClassCastException from
        // the cast.
        boolean variableSet = true;
        switch(variableId) {
        
            case 11 :
                setTitleText((java.lang.String) variable);
                break;
            case 2 :
                setListener((com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler) variable);
                break;
            case 13 :
                setSubtitleText((java.lang.String) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setTitleText(java.lang.String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            // OR-ing keeps other pending bits. For example, setting the title before the
            // constructor's pass has run gives 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public java.lang.String getTitleText() {
        return titleText;
    }
    public void setListener(com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Each setter notifies observers of its own property id (here 2) and then schedules a
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler getListener() {
        return listener;
    }
    public void setSubtitleText(java.lang.String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public java.lang.String getSubtitleText() {
        return subtitleText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running at the same time either
        // has its bit seen now or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = this.titleText;
        com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler listener = this.listener;
        com.sohu.pumpkin.databinding.FragmentPersonalInfoBinding.PhoneClickListener listenerOnPhoneClickAndroidViewViewOnClickListener = null;
        java.lang.String subtitleText = this.subtitleText;
        com.sohu.pumpkin.databinding.FragmentPersonalInfoBinding.ShowDialogClickListener listenerShowDialogAndroidViewViewOnClickListener = null;
        com.sohu.pumpkin.databinding.FragmentPersonalInfoBinding.NickNameClickListener listenerOnNickNameClickAndroidViewViewOnClickListener = null;

        // 0xa is the listener bit (0x2) plus the full-rebind bit (0x8). Changing only a text
        // string therefore leaves the click handlers alone.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null listener leaves all three locals null, which removes the click handlers
                // from the three rows below.
                if (listener != null) {
                    // read listener::onPhoneClick
                    if (phoneClickHandler == null) {
                        // Each stub is created on the first pass that has a listener and is kept
                        // in its field, so later passes only swap the handler it calls.
                        phoneClickHandler = new PhoneClickListener();
                    }
                    // withListener returns the stub itself here because listener is non-null.
                    listenerOnPhoneClickAndroidViewViewOnClickListener = phoneClickHandler.withListener(listener);
                    // read listener::showDialog
                    if (showDialogClickHandler == null) {
                        showDialogClickHandler = new ShowDialogClickListener();
                    }
                    listenerShowDialogAndroidViewViewOnClickListener = showDialogClickHandler.withListener(listener);
                    // read listener::onNickNameClick
                    if (nickNameClickHandler == null) {
                        nickNameClickHandler = new NickNameClickListener();
                    }
                    listenerOnNickNameClickAndroidViewViewOnClickListener = nickNameClickHandler.withListener(listener);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Row mapping: layoutSecond calls onNickNameClick, layoutThird calls onPhoneClick and
            // layoutFourth calls showDialog.
            this.layoutSecond.setOnClickListener(listenerOnNickNameClickAndroidViewViewOnClickListener);
            this.layoutThird.setOnClickListener(listenerOnPhoneClickAndroidViewViewOnClickListener);
            this.layoutFourth.setOnClickListener(listenerShowDialogAndroidViewViewOnClickListener);
        }
        // 0x9 is title plus full rebind. For example, calling only setTitleText gives 0x1, which
        // passes this test and fails both 0xa and 0xc, so only tvFirst is updated.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, titleText);
        }
        // 0xc is subtitle plus full rebind, so tvSecond refreshes only when the subtitle changed
        // or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, subtitleText);
        }
    }
    // Listener Stub Implementations
    public static class PhoneClickListener implements android.view.View.OnClickListener{
        /**
         * Set by withListener whenever executeBindings rebinds a non-null handler; onClick calls
         * through it without a null check.
         */
        private com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler listener;

        public PhoneClickListener withListener(com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler listener) {
            this.listener = listener;
            // Null in gives null out, so the caller can hand the result straight to
            // setOnClickListener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked row view to onPhoneClick.
            this.listener.onPhoneClick(arg0);
        }
    }
    public static class ShowDialogClickListener implements android.view.View.OnClickListener{
        private com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler listener;

        public ShowDialogClickListener withListener(com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked row view to showDialog.
            this.listener.showDialog(arg0);
        }
    }
    public static class NickNameClickListener implements android.view.View.OnClickListener{
        private com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler listener;

        public NickNameClickListener withListener(com.sohu.pumpkin.ui.fragment.PersonalInfoFragment.PersonalInfoClickHandler listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked row view to onNickNameClick.
            this.listener.onNickNameClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentPersonalInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's resource id, the parent and the caller's
        // component.
        return android.databinding.DataBindingUtil.<FragmentPersonalInfoBinding>inflate(inflater, com.sohu.pumpkin.R.layout.fragment_personal_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentPersonalInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check runs before
        // construction.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.fragment_personal_info, null, false), bindingComponent);
    }
    public static FragmentPersonalInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly with this layout's tag is accepted. Anything else, null
        // included, throws a RuntimeException naming the tag found.
        if (!"layout/fragment_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalInfoBinding(bindingComponent, view);
    }
}
