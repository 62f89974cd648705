/*
 * Binds a report-reason row: a LinearLayout root holding a TextView for the reason and an
 * ImageView icon, driven by a Boolean selected and a String reason. Each setter sets its own dirty
 * bit, 0x1 for selected and 0x2 for reason, and requests a rebind; invalidateAll sets 0x4.
 * executeBindings tests separate masks, so a reason change only rewrites the text, while a
 * selection change only recolours the text and toggles the icon.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.R;

public class ItemReportBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.ImageView icon;
    // variables
    private Boolean selected;
    private String reason;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // state
    private long dirtyFlags = -1L;

    public ItemReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, all located by binding tags: slot 0 is the root, 1 the text view and 2 the
        // icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to both masks, 0x5 and 0x6, so a full invalidation refreshes the
                // text, its colour and the icon together.
                dirtyFlags = 0x4L;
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
        // Id 16 goes to setSelected and id 10 goes to setReason, each through a cast that throws
        // on a value of the wrong type; any other id returns false.
        boolean variableSet = true;
        // 16: selected, 10: reason
        if (16 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (10 == variableId) {
            setReason((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(Boolean selected) {
        // The field is written outside the lock. Bit 0x1 wakes only the colour and icon branch of
        // executeBindings.
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public Boolean getSelected() {
        return this.selected;
    }
    public void setReason(String reason) {
        // Bit 0x2 wakes only the text branch of executeBindings.
        this.reason = reason;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public String getReason() {
        return this.reason;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both fields are read once, so each value below comes from a single snapshot even if a
        // setter runs during the pass.
        java.lang.Boolean selected = this.selected;
        java.lang.String reason = this.reason;
        int javaLangBooleanSafeUnboxSelectedViewVISIBLEViewINVISIBLE4 = 0;
        boolean javaLangBooleanSafeUnboxSelected = false;
        int textAccentTextDeepBlack = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // read DynamicUtil.safeUnbox(selected)
                javaLangBooleanSafeUnboxSelected = DynamicUtil.safeUnbox(selected);
            if((dirtyFlags & 0x5L) != 0) {
                if(javaLangBooleanSafeUnboxSelected) {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }


                // read DynamicUtil.safeUnbox(selected) ? @color/text_accent : @color/text_deep_black
                textAccentTextDeepBlack = ((javaLangBooleanSafeUnboxSelected) ? (getColorFromResource(this.mboundView1, R.color.text_accent)) : (getColorFromResource(this.mboundView1, R.color.text_deep_black)));


                // read DynamicUtil.safeUnbox(selected) ? View.VISIBLE : View.INVISIBLE
                javaLangBooleanSafeUnboxSelectedViewVISIBLEViewINVISIBLE4 = ((javaLangBooleanSafeUnboxSelected) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Trace: after setReason alone the flags are 0x2. 0x2 & 0x6 is non-zero, so the text is
        // set, while 0x2 & 0x5 is zero, so the colour and the icon are left as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, reason);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setTextColor(textAccentTextDeepBlack);
            this.icon.setVisibility(javaLangBooleanSafeUnboxSelectedViewVISIBLEViewINVISIBLE4);
        }
    }
    public static ItemReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_report, root, attachToRoot, bindingComponent);
    }
    public static ItemReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReportBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_report, null, false), bindingComponent);
    }
    public static ItemReportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReportBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's compiled tag; a null or foreign tag throws.
        if (!"layout/item_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReportBinding(bindingComponent, view);
    }
}
