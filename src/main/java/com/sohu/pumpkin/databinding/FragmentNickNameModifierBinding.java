/*
 * Connects a nick-name editing layout to a ClearInputListener. The static inflate and bind methods
 * build an instance, the constructor picks the views out of the mapped array, and setListener
 * stores the listener and marks it dirty. executeBindings then reads the dirty bits and either
 * installs a click handler on ivAction that forwards taps to the listener's clearInput, or removes
 * it. mDirtyFlags is shared by the setter, invalidateAll, hasPendingBindings and executeBindings,
 * and each of them reads or writes it only while holding the object's monitor.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.sohu.pumpkin.R;

public class FragmentNickNameModifierBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills: tvLabel goes to slot 2 and
     * etNickName to slot 3, while slots 0 and 1 hold the root and ivAction.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_label, 2);
        sViewsWithIds.put(R.id.et_nick_name, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView ivAction;
    public final android.widget.EditText etNickName;
    public final android.widget.TextView tvLabel;
    // variables
    private com.sohu.pumpkin.ui.fragment.NickNameModifierFragment.ClearInputListener listener;
    // listeners
    private com.sohu.pumpkin.databinding.FragmentNickNameModifierBinding.NickNameClickListener clickListener;

    public FragmentNickNameModifierBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots are mapped in all. Only the root and ivAction have their tags cleared below;
        // tvLabel and etNickName, found by id, keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etNickName = (android.widget.EditText) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivAction = (android.widget.ImageView) bindings[1];
        this.ivAction.setTag(null);
        this.tvLabel = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Forces the first executeBindings pass to apply the listener as it stands when that pass
        // runs. If it is still null, ivAction gets no click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and bit 0x1 means a changed listener. Assigning
                // here, instead of OR-ing, replaces the all-ones value the field starts with.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a setter or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is recognised. Any other id changes nothing and returns false. A
        // value of the wrong type for id 2 throws ClassCastException from the cast.
        boolean variableSet = true;
        switch(variableId) {
        
            case 2 :
                setListener((com.sohu.pumpkin.ui.fragment.NickNameModifierFragment.ClearInputListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setListener(com.sohu.pumpkin.ui.fragment.NickNameModifierFragment.ClearInputListener listener) {
        this.listener = listener;
        synchronized(this) {
            // OR-ing keeps a pending full rebind (0x2) from being lost when only the listener
            // changes.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2 before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.sohu.pumpkin.ui.fragment.NickNameModifierFragment.ClearInputListener getListener() {
        return listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter running at the same time either
        // lands in this pass or leaves its bit set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sohu.pumpkin.ui.fragment.NickNameModifierFragment.ClearInputListener listener = this.listener;
        com.sohu.pumpkin.databinding.FragmentNickNameModifierBinding.NickNameClickListener listenerOnActionClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the listener bit and the full-rebind bit, so either one refreshes
        // the click handler.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null listener the local stays null, and the setOnClickListener call below
                // removes any earlier handler from ivAction.
                if (listener != null) {
                    // read listener::clearInput
                    if (this.clickListener == null) {
                        // The stub is created once and kept in clickListener, so later passes only
                        // swap the listener it forwards to.
                        listenerOnActionClickAndroidViewViewOnClickListener = new NickNameClickListener();
                        this.clickListener = listenerOnActionClickAndroidViewViewOnClickListener;
                    } else {
                        listenerOnActionClickAndroidViewViewOnClickListener = this.clickListener;
                    }
                    // withListener hands back the same stub here because the listener is non-null.
                    listenerOnActionClickAndroidViewViewOnClickListener = listenerOnActionClickAndroidViewViewOnClickListener.withListener(listener);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivAction.setOnClickListener(listenerOnActionClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class NickNameClickListener implements android.view.View.OnClickListener{
        /**
         * Replaced each time executeBindings rebinds a non-null listener.
         */
        private com.sohu.pumpkin.ui.fragment.NickNameModifierFragment.ClearInputListener listener;

        public NickNameClickListener withListener(com.sohu.pumpkin.ui.fragment.NickNameModifierFragment.ClearInputListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets the caller pass the result straight to
            // setOnClickListener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view, which is ivAction, to clearInput.
            this.listener.clearInput(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component and leaves the work to the four-argument overload.
     */
    public static FragmentNickNameModifierBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNickNameModifierBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's resource id, the parent and the caller's
        // component.
        return android.databinding.DataBindingUtil.<FragmentNickNameModifierBinding>inflate(inflater, com.sohu.pumpkin.R.layout.fragment_nick_name_modifier, root, attachToRoot, bindingComponent);
    }
    public static FragmentNickNameModifierBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNickNameModifierBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root's layout tag is checked
        // before the constructor runs.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.fragment_nick_name_modifier, null, false), bindingComponent);
    }
    public static FragmentNickNameModifierBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNickNameModifierBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this layout's tag, including a null tag, is rejected
        // with a RuntimeException that names the tag found.
        if (!"layout/fragment_nick_name_modifier_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNickNameModifierBinding(bindingComponent, view);
    }
}
