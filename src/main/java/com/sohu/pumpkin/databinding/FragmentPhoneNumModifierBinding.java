/*
 * Gives typed access to the views of a phone number editing layout. The constructor pulls a root,
 * a number label, an input field and a countdown button out of the mapped view array and exposes
 * them as fields. No variables are bound, so setVariable rejects every id and executeBindings does
 * nothing but clear the dirty flag, which only feeds hasPendingBindings. Instances come from the
 * static inflate and bind methods, which check the root view's layout tag.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.sohu.pumpkin.R;

public class FragmentPhoneNumModifierBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots for views found by id: tv_phone_number goes to 1, et_phone_num_or_verifying_code
        // to 2 and btn_get_verify_code_or_timer to 3. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_number, 1);
        sViewsWithIds.put(R.id.et_phone_num_or_verifying_code, 2);
        sViewsWithIds.put(R.id.btn_get_verify_code_or_timer, 3);
    }
    // views
    public final com.sohu.pumpkin.ui.view.widget.CountDownTimerButton btnGetVerifyCode;
    public final android.widget.EditText etVerifyCode;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvPhoneNumber;

    public FragmentPhoneNumModifierBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Only the root's tag is cleared below. The three views found by id keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnGetVerifyCode = (com.sohu.pumpkin.ui.view.widget.CountDownTimerButton) bindings[3];
        this.etVerifyCode = (android.widget.EditText) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPhoneNumber = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a pending pass, and assigning it replaces the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id, known or not, is reported as not set.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock is the entire pass: it ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentPhoneNumModifierBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPhoneNumModifierBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPhoneNumModifierBinding>inflate(inflater, com.sohu.pumpkin.R.layout.fragment_phone_num_modifier, root, attachToRoot, bindingComponent);
    }
    public static FragmentPhoneNumModifierBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPhoneNumModifierBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag is checked before
        // construction.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.fragment_phone_num_modifier, null, false), bindingComponent);
    }
    public static FragmentPhoneNumModifierBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPhoneNumModifierBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this layout's tag, including a null tag, throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_phone_num_modifier_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPhoneNumModifierBinding(bindingComponent, view);
    }
}
