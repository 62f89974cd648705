/*
 * Binds a shop-list screen to a view model. The model's shops list feeds the recycler through a
 * binding adapter, and its emptyState integer picks which of three views is visible. Setters and
 * observer callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and touches only the views whose inputs changed. The
 * shops list and emptyState are watched in observer slots 0 and 1 and re-registered on each pass
 * that reads them, so swapping the model moves the listeners too. A click on contentLayout comes
 * back through _internalCallbackOnClick and reloads the model.
 */
package com.sohu.pumpkin.databinding;

import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.ApartmentShop;

public class ApartmentShopListBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views that carry no binding tag and are found by resource id instead; each value
     * is the slot that view takes in the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectorPager, 4);
        sViewsWithIds.put(R.id.selectorTab, 5);
    }
    // views
    public final android.widget.LinearLayout contentLayout;
    /**
     * Found by id through sViewsWithIds at slot 4; no binding expression here writes to it, so the
     * caller drives it directly.
     */
    public final com.sohu.pumpkin.ui.view.selector.ApartmentShopSelectorPager selectorPager;
    public final android.widget.LinearLayout selectorLayout;
    public final com.sohu.pumpkin.ui.view.selector.SelectorTab selectorTab;
    /**
     * Read only inside executeBindings and the click callback; replacing it sets bit 0x4, so both
     * watched fields are read again from the new model.
     */
    private com.sohu.pumpkin.search.shop.ApartmentShopListViewModel mViewModel;
    public final com.jcodecraeer.xrecyclerview.XRecyclerView shopList;
    /**
     * Root FrameLayout at slot 0, kept only so its tag can be cleared.
     */
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.databinding.generated.callback.OnClickListener mCallback1;
    // dirty flags, see the mapping at the end of the class
    private long mDirtyFlags = -1L;

    /**
     * Passes 2 to the superclass as the number of observer slots, matching local field ids 0 and 1
     * handled in onFieldChange.
     */
    public ApartmentShopListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Walks the six-view tree once: slots 0 to 3 are tagged views, and slots 4 and 5 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.contentLayout.setTag(null);
        // Callback id 1 is the sourceId later handed to _internalCallbackOnClick; the listener
        // calls back into this binding.
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.selectorPager = (com.sohu.pumpkin.ui.view.selector.ApartmentShopSelectorPager) bindings[4];
        this.selectorLayout = (android.widget.LinearLayout) bindings[2];
        this.selectorLayout.setTag(null);
        this.selectorTab = (com.sohu.pumpkin.ui.view.selector.SelectorTab) bindings[5];
        this.shopList = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[3];
        this.shopList.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; mDirtyFlags starts at -1, so hasPendingBindings already
        // reports true before this runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x8 rather than OR-ing it in; 0x8 is part of every mask
                // in executeBindings, so it forces every step there.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 24, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
            switch (variableId) {
                case 24 :
                    // A value of another type fails this cast with ClassCastException.
                    setViewModel((com.sohu.pumpkin.search.shop.ApartmentShopListViewModel) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.sohu.pumpkin.search.shop.ApartmentShopListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new model refreshes the list and the
            // visibilities.
            mDirtyFlags |= 0x4L;
        }
        // Fires property id 24 to listeners of this binding before the rebind is requested.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.sohu.pumpkin.search.shop.ApartmentShopListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the shops slot and 1 the emptyState slot, as registered by
        // updateRegistration in executeBindings; returning true means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onShopListChanged((android.databinding.ObservableList<ApartmentShop>) object, fieldId);
            case 1 :
                return onEmptyStateChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onShopListChanged(android.databinding.ObservableList<ApartmentShop> ShopListInstance, int fieldId) {
        // Only field id 0 marks the list dirty; any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmptyStateChanged(android.databinding.ObservableInt emptyStateInstance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is only in mask 0xe, so an emptyState change redoes the
                        // visibilities without calling the list adapter.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so a change that arrives
        // mid-bind sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableList<ApartmentShop> shopListShops = null;
        // Read once into a local so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        com.sohu.pumpkin.search.shop.ApartmentShopListViewModel viewModel = mViewModel;
        int selectorLayoutVisibility;
        int shopListVisibility;
        int contentLayoutVisibility;

        // 0xf covers the four input bits; derived bits 0x10 and above are only ever added to the
        // local copy.
        if (( (dirtyFlags & 0xfL) != 0)) {

            // 0xd means shops, view model or rebind-all changed; a change to emptyState alone
            // skips the list here.
            if (( (dirtyFlags & 0xdL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.shops
                    shopListShops = viewModel.shops;
                }
                // Runs even when the value is null, so slot 0 always follows the current model's
                // list, or none.
                updateRegistration(0, shopListShops);
            }
            else {
                // Placeholder only; the adapter call below needs a 0xd bit, which is unset in this
                // branch.
                shopListShops = null;
            }

            if (( (dirtyFlags & 0xeL) != 0)) {
                android.databinding.ObservableInt viewModelEmptyState = null;
                // Defaults to 0, so a null model or a null emptyState shows shopList, as if the
                // state were 0.
                int emptyState = 0;

                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.emptyState;
                }
                // Runs even for null, so slot 1 follows the current model's emptyState, or none.
                updateRegistration(1, viewModelEmptyState);

                if (viewModelEmptyState != null) {
                    // read viewModel.emptyState.get()
                    emptyState = viewModelEmptyState.get();
                }
                // At most one of the three is true; a value outside 0 to 2 leaves all false and
                // hides all three views. Example: emptyState 2 makes contentLayout VISIBLE, while
                // selectorLayout and shopList become GONE.
                boolean emptyStateIs2 = emptyState == 2;
                boolean emptyStateIs1 = emptyState == 1;
                boolean emptyStateIs0 = emptyState == 0;

                // Records which way each comparison went in bits 0x10 to 0x200 of the local copy,
                // as listed in the flag mapping.
                if (( (dirtyFlags & 0xeL) != 0)) {
                    if (emptyStateIs2) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if (( (dirtyFlags & 0xeL) != 0)) {
                    if (emptyStateIs1) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if (( (dirtyFlags & 0xeL) != 0)) {
                    if (emptyStateIs0) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.emptyState.get() == 1?View.VISIBLE:View.GONE
                selectorLayoutVisibility = (emptyStateIs1) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.emptyState.get() == 0?View.VISIBLE:View.GONE
                shopListVisibility = (emptyStateIs0) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.emptyState.get() == 2?View.VISIBLE:View.GONE
                contentLayoutVisibility = (emptyStateIs2) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                // Placeholder values (0 is View.VISIBLE) that are never applied, since the
                // visibility block below needs a 0xe bit, which is unset here.
                contentLayoutVisibility = 0;
                shopListVisibility = 0;
                selectorLayoutVisibility = 0;
            }
        }
        else {
            // Nothing changed, so these placeholders pass no check below and nothing is written.
            shopListVisibility = 0;
            selectorLayoutVisibility = 0;
            shopListShops = null;
            contentLayoutVisibility = 0;
        }

        // Visibility is updated on view model, emptyState or rebind-all changes; a change to shops
        // alone leaves it untouched.
        if (( (dirtyFlags & 0xeL) != 0)) {

            this.selectorLayout.setVisibility(selectorLayoutVisibility);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.shopList.setVisibility(shopListVisibility);
        }
        // The listener is attached only on a full rebind, since mCallback1 never changes after
        // construction.
        if (( (dirtyFlags & 0x8L) != 0)) {

            this.contentLayout.setOnClickListener(mCallback1);
        }
        // Runs for shops, view model or rebind-all changes and hands the adapter the list read
        // above.
        if (( (dirtyFlags & 0xdL) != 0)) {

            // With no model, null is passed to setItems as is.
            com.sohu.pumpkin.ui.binding.ApartmentShopBindingAdapter.setItems(this.shopList, shopListShops);
        }
    }

    /**
     * sourceId is ignored because mCallback1 is the only callback; a click while no model is set
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.sohu.pumpkin.search.shop.ApartmentShopListViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.reload();
        }
    }

    /**
     * The overloads that take no DataBindingComponent fall back to DataBindingUtil's default
     * component.
     */
    public static ApartmentShopListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout under the given parent, which can attach it, and
     * build this binding.
     */
    public static ApartmentShopListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ApartmentShopListBinding>inflate(inflater, com.sohu.pumpkin.R.layout.activity_apartment_shop_list, root, attachToRoot, bindingComponent);
    }
    public static ApartmentShopListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then checks the root tag through bind.
     */
    public static ApartmentShopListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.activity_apartment_shop_list, null, false), bindingComponent);
    }
    public static ApartmentShopListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ApartmentShopListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for version 0 of this layout; any other view throws
        // RuntimeException.
        if (!"layout/activity_apartment_shop_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApartmentShopListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.shops
        flag 1 (0x2L): viewModel.emptyState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): rebind all
        flag 4 (0x10L): viewModel.emptyState.get() == 1 is false
        flag 5 (0x20L): viewModel.emptyState.get() == 1 is true
        flag 6 (0x40L): viewModel.emptyState.get() == 0 is false
        flag 7 (0x80L): viewModel.emptyState.get() == 0 is true
        flag 8 (0x100L): viewModel.emptyState.get() == 2 is false
        flag 9 (0x200L): viewModel.emptyState.get() == 2 is true
    flag mapping end*/
}
