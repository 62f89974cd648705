/*
 * Keeps the search screen's views in step with a SearchViewModel through one dirty-flag word. Each
 * observable that the view model exposes holds a registration slot, and a change there sets one
 * bit. setViewModel sets another bit, and invalidateAll sets the bit for one-time wiring. A later
 * pass of executeBindings takes and clears the flags under the lock, re-reads and re-registers
 * only the fields whose mask matches, and then pushes the values into the views. Typed text flows
 * back through the text watcher into keyword, and clicks return through _internalCallbackOnClick
 * keyed by callback id.
 */
package com.sohu.pumpkin.databinding;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.SearchHint;
import com.sohu.pumpkin.model.TopSearch;
import com.sohu.pumpkin.search.SearchViewModel;

/**
 * Binds activity_search to a SearchViewModel. The keyword box and viewModel.keyword follow each
 * other both ways; hasHints shows the hint list in place of the hot searches and the history;
 * hintResult feeds the hint list, topSearchItems and historyItems the two tag layouts; the clear,
 * cancel and clear-history texts call clearKeyword, onSearchClick and clearHistory.
 */
public class ActivitySearchBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-only views: mapBindings finds every view below by
     * its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.zhy.view.flowlayout.TagFlowLayout historyTags;
    /**
     * The hint list is shown only while hasHints is true, and SearchHintBindingAdapter fills it
     * from hintResult.
     */
    public final android.support.v7.widget.RecyclerView hintList;
    public final com.zhy.view.flowlayout.TagFlowLayout hotTags;
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2, mboundView3 and mboundView7 are the clickable texts wired to callbacks 1, 2 and
     * 3.
     */
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    /**
     * This scroll view holds the hot searches and the history, and its visibility is always the
     * opposite of hintList's.
     */
    private final android.widget.ScrollView mboundView5;
    private final android.widget.TextView mboundView7;
    public final android.widget.EditText searchInput;
    // variables
    private SearchViewModel mViewModel;
    // listeners
    private final android.databinding.generated.callback.OnClickListener mCallback1;
    private final android.databinding.generated.callback.OnClickListener mCallback2;
    private final android.databinding.generated.callback.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword.get()
            //         is viewModel.keyword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = searchInput.getText().toString();
            // localize variables for thread safety
            SearchViewModel viewModel = mViewModel;
            android.databinding.ObservableField<java.lang.String> viewModelKeyword = null;

            // With a null view model or a null keyword field the typed text is dropped; nothing is
            // queued to apply it later.
            if ((viewModel) != (null)) {

                viewModelKeyword = viewModel.keyword;
                if ((viewModelKeyword) != (null)) {

                    // Setting keyword fires slot 0, so the value comes back to the box on the next
                    // pass as a keyword rebind.
                    viewModelKeyword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Every change of the box's text reaches the inverse binding above.
    private final android.text.TextWatcher searchInputTextWatcher = new android.text.TextWatcher() {
        // Only afterTextChanged does any work; the other two callbacks are empty.
        @Override
        public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // This runs after every edit, so keyword follows the box character by character, not
            // only on submit.
            searchInputandroidTextAttrChanged.onChange();
        }
    };
    // dirty flags, see the mapping at the end of the class
    private long mDirtyFlags = -1L;

    public ActivitySearchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Five observed slots: 0 keyword, 1 hasHints, 2 hintResult, 3 topSearchItems, 4 historyItems.
        super(bindingComponent, root, 5);
        // The bindings array is indexed by the number in each view's binding tag: 0 root, 1 input,
        // 2 and 3 the clear and cancel texts, 4 hint list, 5 scroll view, 6 hot tags, 7
        // clear-history text, 8 history tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.historyTags = (com.zhy.view.flowlayout.TagFlowLayout) bindings[8];
        // The tag is cleared once the view has been found, and the same is done for every view
        // below.
        this.historyTags.setTag(null);
        this.hintList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.hintList.setTag(null);
        this.hotTags = (com.zhy.view.flowlayout.TagFlowLayout) bindings[6];
        this.hotTags.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.searchInput = (android.widget.EditText) bindings[1];
        this.searchInput.setTag(null);
        // This stores the binding on the root view so that later lookups from that view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Without this call no pass would run until some property changed, and the click listeners
        // and the text watcher would stay unattached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, yet every mask in executeBindings contains 0x40. The next pass
                // therefore re-reads all five fields and also attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1L the field holds before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is accepted, cast to SearchViewModel; any other id returns false. An
        // object of another type throws ClassCastException.
        if (24 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SearchViewModel ViewModel) {
        // The reference is stored before the bit is raised inside the lock, so a pass that takes
        // 0x20 reads this view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every field mask from 0x61 to 0x70, so a new view model makes the next
            // pass re-read and re-register all five fields. 0x40 stays clear, so the listeners are
            // not attached again.
            mDirtyFlags |= 0x20L;
        }
        // This uses the same id 24 as setVariable and tells observers of this binding that the
        // variable changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasHints((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelHintResult((android.databinding.ObservableField<SearchHint>) object, fieldId);
            case 3 :
                return onChangeViewModelTopSearchItems((android.databinding.ObservableList<TopSearch.FiledBean>) object, fieldId);
            case 4 :
                return onChangeViewModelHistoryItems((android.databinding.ObservableArrayList<TopSearch.FiledBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(android.databinding.ObservableField<java.lang.String> ViewModelKeyword, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Returning true makes the base class schedule a
        // rebind, while false drops the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasHints(android.databinding.ObservableBoolean ViewModelHasHints, int fieldId) {
        // This sets 0x2, which the 0x62 masks turn into a re-read of hasHints and new visibilities
        // for the hint list and the scroll view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintResult(android.databinding.ObservableField<SearchHint> ViewModelHintResult, int fieldId) {
        // This sets 0x4, so the next pass re-reads hintResult and hands it to bindSearchHint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopSearchItems(android.databinding.ObservableList<TopSearch.FiledBean> ViewModelTopSearchItems, int fieldId) {
        // This sets 0x8, which only hands the list reference to setTags on hotTags again; this
        // class does not read the list's contents.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryItems(android.databinding.ObservableArrayList<TopSearch.FiledBean> ViewModelHistoryItems, int fieldId) {
        // This sets 0x10, which rebinds historyTags in the same way.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step. A change that lands during the pass
        // raises a fresh bit and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelKeyword = null;
        java.lang.String viewModelKeywordGet = null;
        android.databinding.ObservableBoolean viewModelHasHints = null;
        boolean viewModelHasHintsGet = false;
        int viewModelHasHintsViewVISIBLEViewGONE = 0;
        int viewModelHasHintsViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<SearchHint> viewModelHintResult = null;
        SearchHint viewModelHintResultGet = null;
        android.databinding.ObservableList<TopSearch.FiledBean> viewModelTopSearchItems = null;
        android.databinding.ObservableArrayList<TopSearch.FiledBean> viewModelHistoryItems = null;
        // One read of mViewModel serves the whole pass, so a concurrent setViewModel cannot mix
        // two view models in one update.
        SearchViewModel viewModel = mViewModel;

        // 0x7f covers all seven flags; with none set, the read phase is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the keyword bit, the view-model bit or the one-time bit. For example, flags
            // of 0x20 after setViewModel give 0x20 & 0x61 = 0x20, so keyword is read again.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelKeyword = viewModel.keyword;
                    }
                    // This is called even with null: a null view model leaves the slot registered
                    // to nothing, which drops the listener on the previous keyword field.
                    updateRegistration(0, viewModelKeyword);


                    // A null keyword field leaves viewModelKeywordGet null, and setText below
                    // receives that null as it is.
                    if (viewModelKeyword != null) {
                        // read viewModel.keyword.get()
                        viewModelKeywordGet = viewModelKeyword.get();
                    }
            }
            // If the view model or hasHints is null, hasHintsGet stays false, so the hint list is
            // GONE and the scroll view VISIBLE.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasHints
                        viewModelHasHints = viewModel.hasHints;
                    }
                    updateRegistration(1, viewModelHasHints);


                    if (viewModelHasHints != null) {
                        // read viewModel.hasHints.get()
                        viewModelHasHintsGet = viewModelHasHints.get();
                    }


                    // read viewModel.hasHints.get() ? View.VISIBLE : View.GONE
                    viewModelHasHintsViewVISIBLEViewGONE = ((viewModelHasHintsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.hasHints.get() ? View.GONE : View.VISIBLE
                    viewModelHasHintsViewGONEViewVISIBLE = ((viewModelHasHintsGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null hintResult field or value reaches bindSearchHint as null.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hintResult
                        viewModelHintResult = viewModel.hintResult;
                    }
                    updateRegistration(2, viewModelHintResult);


                    if (viewModelHintResult != null) {
                        // read viewModel.hintResult.get()
                        viewModelHintResultGet = viewModelHintResult.get();
                    }
            }
            // Only the list reference is read and registered, so changes the list reports come in
            // through onChangeViewModelTopSearchItems.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topSearchItems
                        viewModelTopSearchItems = viewModel.topSearchItems;
                    }
                    updateRegistration(3, viewModelTopSearchItems);
            }
            // historyItems follows the same pattern in slot 4.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.historyItems
                        viewModelHistoryItems = viewModel.historyItems;
                    }
                    updateRegistration(4, viewModelHistoryItems);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            com.sohu.pumpkin.ui.binding.TagBindingAdapter.setTags(this.historyTags, viewModelHistoryItems);
        }
        // Both visibilities are set together so that exactly one of the two areas shows. For
        // example, hasHints true gives the hint list VISIBLE and the scroll view GONE.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            this.hintList.setVisibility(viewModelHasHintsViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelHasHintsViewGONEViewVISIBLE);
        }
        // The hint list is filled whether or not it is visible at the moment.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            com.sohu.pumpkin.ui.binding.recyclerview.SearchHintBindingAdapter.bindSearchHint(this.hintList, viewModelHintResultGet);
        }
        // Hot searches go through the same setTags adapter as history, only with the
        // topSearchItems list.
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            com.sohu.pumpkin.ui.binding.TagBindingAdapter.setTags(this.hotTags, viewModelTopSearchItems);
        }
        // Only the one-time bit attaches the listeners, so setViewModel never adds them again. The
        // watcher is removed before it is added so that a second invalidateAll does not register
        // it twice and double every keyword update.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.searchInput.removeTextChangedListener(searchInputTextWatcher);
            this.searchInput.addTextChangedListener(searchInputTextWatcher);
        }
        // The text is applied last, after the watcher attachment above, so the watcher sees any
        // change this makes to the box.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelKeywordGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        SearchViewModel viewModel = mViewModel;
        // With no view model the clicks do nothing, though the callbacks stay attached.
        if ((viewModel) == (null)) {
            return;
        }
        // sourceId is the id each callback received in the constructor: 1 on mboundView2, 2 on
        // mboundView3, 3 on mboundView7.
        switch(sourceId) {
            case 1: {
                // viewModel.clearKeyword()
                viewModel.clearKeyword();
                break;
            }
            case 2: {
                // viewModel.onSearchClick()
                viewModel.onSearchClick();
                break;
            }
            case 3: {
                // viewModel.clearHistory()
                viewModel.clearHistory();
                break;
            }
        }
    }

    /**
     * This overload uses the default DataBindingComponent.
     */
    public static ActivitySearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_search into root, or beside it, and builds this
        // binding from the result.
        return android.databinding.DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the caller must attach the returned root
        // itself.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }
    public static ActivitySearchBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_search is accepted. Any other view is rejected with a
        // RuntimeException naming the tag it carries.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.keyword
        flag 1 (0x2L): viewModel.hasHints
        flag 2 (0x4L): viewModel.hintResult
        flag 3 (0x8L): viewModel.topSearchItems
        flag 4 (0x10L): viewModel.historyItems
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
