/*
 * Connects the about screen's layout to one variable, a version string. That string is shown after
 * the prefix "版本 " in a single TextView. The expandable intro view is found by id and only exposed
 * as a field, so filling it is left to the binding's user. As in the other bindings, the setter
 * marks a dirty bit and executeBindings rebinds only when that bit or the rebind-all bit is set.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

/**
 * Binds fragment_about_us. The version variable fills the version line; the intro is a public
 * field that the fragment fills.
 */
public class FragmentAboutUsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the intro's id to slot 2, so mapBindings puts it in bindings[2] without a binding
        // tag.
        sViewsWithIds.put(com.sohu.pumpkin.R.id.expandable_intro, 2);
    }
    // views
    public final me.chensir.expandabletextview.ExpandableTextView expandableIntro;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // variables
    private java.lang.String mVersion;

    public FragmentAboutUsBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The intro was found by id and no expression binds it, so its tag is not cleared.
        this.expandableIntro = (me.chensir.expandabletextview.ExpandableTextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit, so the version line is written on the first pass even before
        // setVersion runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's initial all-ones value with only the rebind-all bit.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {

            // Id 23 is the only variable. Any other id returns false.
            case 23 :
                setVersion((java.lang.String) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1. The next pass rebuilds the version text, whose mask 0x3 includes this bit.
     */
    public void setVersion(java.lang.String Version) {
        this.mVersion = Version;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public java.lang.String getVersion() {
        return mVersion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The version is a plain String, not an observable, so no field callback ever marks it
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String version = mVersion;
        java.lang.String javaLangStringVersion = null;

        // Mask 0x3 means the version bit or the rebind-all bit. For example, setVersion("1.2")
        // gives flags 0x1, and the view then shows "版本 1.2".
        if ((dirtyFlags & 0x3L) != 0) {



                // read ("版本 ") + (version)
                javaLangStringVersion = ("版本 ") + (version);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringVersion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): version
        flag 1 (0x2L): null
    flag mapping end*/
    //end

    public static FragmentAboutUsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAboutUsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns the binding for it.
        return android.databinding.DataBindingUtil.<FragmentAboutUsBinding>inflate(inflater, com.sohu.pumpkin.R.layout.fragment_about_us, root, attachToRoot, bindingComponent);
    }
    public static FragmentAboutUsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAboutUsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through bind's tag check.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.fragment_about_us, null, false), bindingComponent);
    }
    public static FragmentAboutUsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAboutUsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_about_us carries this tag. Any other view throws.
        if (!"layout/fragment_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutUsBinding(bindingComponent, view);
    }
}
