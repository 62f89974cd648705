/*
 * Binds the activity_report layout to a ReportActivityCallbacks listener so that clicks on
 * mboundView1 reach its submit method. setListener records bit 0x1 and invalidateAll records bit
 * 0x2. executeBindings takes and clears both under the lock and, if either was set, attaches a
 * reused ReportClickListener holder, or clears the handler when the listener is null. The report
 * item list and content field are public fields for the activity to fill and read.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.pumpkin.R;

public class ReportActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The list and edit field are found by id in slots 2 and 3. Slots 0 and 1 hold the root
        // and the bound submit view.
        sViewsWithIds.put(R.id.rv_report_items, 2);
        sViewsWithIds.put(R.id.et_report_content, 3);
    }

    public final EditText contentEdit;
    private final android.widget.LinearLayout mboundView0;
    private final TextView mboundView1;
    public final RecyclerView itemsList;
    private com.sohu.pumpkin.ui.activity.ReportActivity.ReportActivityCallbacks mListener;
    private ReportClickListener mReportClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReportActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentEdit = (EditText) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.itemsList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and passes the 0x3 test, so the click handler is
                // attached on the first bind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 is known, and its value must be a ReportActivityCallbacks or the cast throws.
        // Every other id returns false.
        if (2 == variableId) {
            setListener((com.sohu.pumpkin.ui.activity.ReportActivity.ReportActivityCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and sets bit 0x1 so the next bind attaches or removes the submit
     * handler.
     */
    public void setListener(com.sohu.pumpkin.ui.activity.ReportActivity.ReportActivityCallbacks Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.sohu.pumpkin.ui.activity.ReportActivity.ReportActivityCallbacks getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so only setListener or invalidateAll cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setListener call during this pass
        // schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sohu.pumpkin.ui.activity.ReportActivity.ReportActivityCallbacks listener = mListener;
        ReportClickListener reportClickListener = null;


        // Runs on a listener change or a full refresh; with a null listener reportClickListener
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (listener != null) {
                        // read listener::submit
                        reportClickListener = (((mReportClickListener == null) ? (mReportClickListener = new ReportClickListener()) : mReportClickListener).setListener(listener));
                    }
        }
        // A null handler removes the previous one, so submit clicks stop once the listener is
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(reportClickListener);
        }
    }

    /**
     * Click holder for mboundView1 that forwards clicks to submit on the current listener.
     */
    public static class ReportClickListener implements android.view.View.OnClickListener{
        private com.sohu.pumpkin.ui.activity.ReportActivity.ReportActivityCallbacks value;
        /**
         * The single holder kept in mReportClickListener is reused. This swaps its target and
         * returns null for a null listener so the caller clears the handler.
         */
        public ReportClickListener setListener(com.sohu.pumpkin.ui.activity.ReportActivity.ReportActivityCallbacks value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.submit(arg0); 
        }
    }
    /**
     * Inflates activity_report under root with the default component.
     */
    public static ReportActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ReportActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ReportActivityBinding>inflate(inflater, R.layout.activity_report, root, attachToRoot, bindingComponent);
    }
    public static ReportActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then binds, going through the same tag check as bind.
     */
    public static ReportActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_report, null, false), bindingComponent);
    }
    public static ReportActivityBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the root view carries the activity_report layout tag.
     */
    public static ReportActivityBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReportActivityBinding(bindingComponent, view);
    }
}
