/*
 * Connects the feedback screen's layout to one variable, a FeedbackSubmitter, which receives
 * clicks on the submit button. The text box and the character counter are found by id and exposed
 * unbound, so reading the text and updating the count are left to the binding's user. setListener
 * marks a dirty bit and requests a rebind. executeBindings then points a cached listener object at
 * the current submitter, or removes the button's listener when none is set.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

/**
 * Binds fragment_feedback. The submitter variable serves the submit button; the text box and the
 * character count are public fields.
 */
public class FragmentFeedbackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The edit box and the counter go into slots 2 and 3 by id, because no expression binds
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sohu.pumpkin.R.id.feedback_edit, 2);
        sViewsWithIds.put(com.sohu.pumpkin.R.id.char_count, 3);
    }
    // views
    public final android.widget.TextView charCount;
    public final android.widget.EditText feedbackEdit;
    private final android.widget.LinearLayout mboundView0;
    /**
     * The submit button is public, and it is also bound by tag to the listener in executeBindings.
     */
    public final android.widget.Button submitButton;
    // variables
    private com.sohu.pumpkin.ui.fragment.FeedbackFragment.FeedbackSubmitter mListener;
    // listeners
    private OnClickListenerImpl mListenerSubmitAndroidViewViewOnClickListener;

    public FragmentFeedbackBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root is 0, the submit button 1, and the two views mapped by id are 2 and
        // 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.charCount = (android.widget.TextView) bindings[3];
        this.feedbackEdit = (android.widget.EditText) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views, the root and the button, have their binding tags cleared.
        this.submitButton = (android.widget.Button) bindings[1];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit, so the first pass runs the listener block even before a
        // submitter is set. At that point it attaches nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the rebind-all bit and discards any other pending bit, since mask 0x3
                // covers both.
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

            // Id 2 is the only variable. Any other id returns false.
            case 2 :
                setListener((com.sohu.pumpkin.ui.fragment.FeedbackFragment.FeedbackSubmitter) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null submitter removes the button's listener on the next pass.
     */
    public void setListener(com.sohu.pumpkin.ui.fragment.FeedbackFragment.FeedbackSubmitter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.sohu.pumpkin.ui.fragment.FeedbackFragment.FeedbackSubmitter getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The submitter is not observable, so field callbacks never mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setListener call after this point is
        // handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listenerSubmitAndroidViewViewOnClickListener = null;
        com.sohu.pumpkin.ui.fragment.FeedbackFragment.FeedbackSubmitter listener = mListener;

        // Mask 0x3 means the listener bit or the rebind-all bit, the only two bits this binding
        // uses.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a submitter the local stays null, and the click listener below is
                // cleared.
                if (listener != null) {
                    // read listener::submit
                    listenerSubmitAndroidViewViewOnClickListener = (((mListenerSubmitAndroidViewViewOnClickListener == null) ? (mListenerSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerSubmitAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.submitButton.setOnClickListener(listenerSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the submitter that clicks go to. Each rebind with a non-null submitter replaces
         * it.
         */
        private com.sohu.pumpkin.ui.fragment.FeedbackFragment.FeedbackSubmitter value;
        public OnClickListenerImpl setValue(com.sohu.pumpkin.ui.fragment.FeedbackFragment.FeedbackSubmitter value) {
            this.value = value;
            // Returns null for a null submitter, so no listener is attached rather than one that
            // points at nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the submit button's view to the submitter.
            this.value.submit(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
    //end

    public static FragmentFeedbackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFeedbackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns the binding for it.
        return android.databinding.DataBindingUtil.<FragmentFeedbackBinding>inflate(inflater, com.sohu.pumpkin.R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }
    public static FragmentFeedbackBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFeedbackBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through bind's tag check.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.fragment_feedback, null, false), bindingComponent);
    }
    public static FragmentFeedbackBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFeedbackBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_feedback carries this tag. Any other view throws.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedbackBinding(bindingComponent, view);
    }
}
