/*
 * Binds the apartment-shop list screen's views to a CentrApmtListViewModel and a Commands handler
 * through Android data binding. Setters and observable callbacks only record pending work as bits
 * in mDirtyFlags and request a rebind. executeBindings later takes those bits and re-reads only
 * the view-model parts whose bits are set. It then pushes the values into the toolbar, carousel,
 * dot indicator, text views, loading view and list through binding adapters. Five observables of
 * the view model are registered in slots 0 to 4, so a change in any of them comes back through
 * onFieldChange and marks its own bit. Bit 7 stands for a full rebind and is what invalidateAll
 * sets.
 */
package com.sohu.pumpkin.databinding;

import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.vm.CentrApmtListViewModel;

public class CentrApmtListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have an id but no binding expression, with their slots 11 to 14 in the
     * bindings array; mapBindings uses it to find them after the tagged views 0 to 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.tv_ampt_desc_label, 12);
        sViewsWithIds.put(R.id.tv_ampt_unit_list_title, 13);
        sViewsWithIds.put(R.id.view, 14);
    }
    // views
    private final android.widget.FrameLayout frameLayout;
    private final com.sohu.pumpkin.ui.view.widget.LoadingView loadingView;
    private final android.widget.LinearLayout containerLayout;
    private final com.sohu.pumpkin.ui.view.widget.SlidingDotView slidingDotView;
    private final android.widget.TextView tvAmptCount;
    // variables
    private CentrApmtListViewModel.Commands mHandler;
    private CentrApmtListViewModel mViewModel;

    public CentrApmtListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots, matching registrations 0 to 4 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 5);
        // Walks the view tree once and returns 15 entries: indices 0 to 10 are found by their
        // layout tags, 11 to 14 by the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.linearLayout = (android.widget.LinearLayout) bindings[11];
        this.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[7];
        // Each tagged view has its tag cleared once it is found; views 11 to 14, found only by id,
        // are left as they are.
        this.recyclerView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.loadingView = (com.sohu.pumpkin.ui.view.widget.LoadingView) bindings[10];
        this.loadingView.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        this.slidingDotView = (com.sohu.pumpkin.ui.view.widget.SlidingDotView) bindings[4];
        this.slidingDotView.setTag(null);
        this.tvAmptCount = (android.widget.TextView) bindings[5];
        this.tvAmptCount.setTag(null);
        this.toolBar = (com.sohu.pumpkin.ui.view.widget.ToolBar) bindings[1];
        this.toolBar.setTag(null);
        this.tvAmptAddress = (android.widget.TextView) bindings[8];
        this.tvAmptAddress.setTag(null);
        this.tvAmptName = (android.widget.TextView) bindings[9];
        this.tvAmptName.setTag(null);
        this.tvAmptDescLabel = (android.widget.TextView) bindings[12];
        this.tvAmptDesc = (me.chensir.expandabletextview.ExpandableTextView) bindings[6];
        this.tvAmptDesc.setTag(null);
        this.tvAmptUnitListTitle = (android.widget.TextView) bindings[13];
        this.view = (android.view.View) bindings[14];
        this.viewPager = (com.sohu.pumpkin.ui.view.widget.CarouselViewPager) bindings[3];
        this.viewPager.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with bit 7 alone and schedules the
        // first full binding.
        invalidateAll();
    }

    /**
     * Sets exactly bit 7 (0x80) rather than all bits; every mask tested in executeBindings
     * includes 0x80, so one pass refreshes every view and also applies the one-time page margin.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set, that is between a setter or
     * observable change and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 1 goes to setHandler and 24 to setViewModel, and any other id
     * returns false so the caller knows the layout has no such variable; a value of the wrong type
     * fails with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setHandler((CentrApmtListViewModel.Commands) variable);
                break;
            case 24 :
                setViewModel((CentrApmtListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 5 (0x20), which only the 0xa0 checks test, so a new handler rebinds just the
     * share, location and page-change commands and leaves every other view alone.
     */
    public void setHandler(CentrApmtListViewModel.Commands handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public CentrApmtListViewModel.Commands getHandler() {
        return mHandler;
    }

    /**
     * Marks bit 6 (0x40), which is in every view-model mask, so a new view model re-reads all its
     * fields and moves the five observable registrations to its observables; a null view model
     * leaves the views fed with null, 0 or false.
     */
    public void setViewModel(CentrApmtListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public CentrApmtListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateRegistration (0 houseItems, 1 headerLayoutId, 2 currentTab, 3 loadingVisibility, 4
     * shop). Returning true asks for a rebind, and false ignores the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((android.databinding.ObservableArrayList<com.sohu.pumpkin.ui.vm.ApartmentItemViewModel>) object , fieldId);
            case 1 :
                return onChangeHeaderLayoutId((android.databinding.ObservableField<java.lang.Integer>) object , fieldId);
            case 2 :
                return onChangeCurrentTab((android.databinding.ObservableField<java.lang.Integer>) object , fieldId);
            case 3 :
                return onChangeVisibility((android.databinding.ObservableInt) object , fieldId);
            case 4 :
                return onChangeShop((android.databinding.ObservableField<com.sohu.pumpkin.model.ApartmentShop>) object , fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and returns true; notifications for any other field id are
     * ignored. The four handlers below follow the same rule for bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeItems(android.databinding.ObservableArrayList<com.sohu.pumpkin.ui.vm.ApartmentItemViewModel> Items, int fieldId) {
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
    private boolean onChangeHeaderLayoutId(android.databinding.ObservableField<java.lang.Integer> HeaderLayoutId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCurrentTab(android.databinding.ObservableField<java.lang.Integer> CurrentTab, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibility(android.databinding.ObservableInt Visibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShop(android.databinding.ObservableField<com.sohu.pumpkin.model.ApartmentShop> Shop, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock in one step, so a change that arrives while
     * binding sets fresh bits for the next pass instead of being lost. Each mask combines the
     * sources a view depends on: 0xd0 is shop (0x10), viewModel (0x40) and full rebind (0x80), so
     * a pass with only currentTab (0x4) dirty skips every shop text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelHeaderLayoutIdGet = null;
        android.databinding.ObservableArrayList<com.sohu.pumpkin.ui.vm.ApartmentItemViewModel> viewModelHouseItems = null;
        com.sohu.pumpkin.ui.vm.CentrApmtListViewModel.Commands handler = mHandler;
        java.lang.String viewModelShopApartmentName = null;
        com.sohu.pumpkin.model.ApartmentShop viewModelShopGet = null;
        java.lang.String viewModelShopName = null;
        android.databinding.ObservableField<com.sohu.pumpkin.model.ApartmentShop> viewModelShop = null;
        java.lang.String viewModelShopApartmentIntro = null;
        com.sohu.pumpkin.ui.vm.CentrApmtListViewModel viewModel = mViewModel;
        com.sohu.pumpkin.ui.binding.rx.BindingCommand handlerLocationRequested;
        com.sohu.pumpkin.ui.binding.rx.BindingCommand<java.lang.Integer> handlerTabSelected;
        com.sohu.pumpkin.ui.binding.rx.BindingCommand<java.lang.Integer> handlerShareClicked;

        // 0xa0 is the handler bit plus full rebind; with a null handler all three commands stay
        // null and the adapters further down receive null.
        if ((dirtyFlags & 0xa0L) != 0 && handler != null) {
            // read handler.locationRequested, handler.tabSelected, handler.shareClicked
            handlerLocationRequested = handler.locationRequested;
            handlerTabSelected = handler.tabSelected;
            handlerShareClicked = handler.shareClicked;
        }
        else {
            handlerLocationRequested = null;
            handlerTabSelected = null;
            handlerShareClicked = null;
        }
        java.util.List<java.lang.String> viewModelShopImages;
        java.lang.Integer viewModelCurrentTabGet;
        int viewModelLoadingVisibilityGet;
        java.util.List<com.sohu.pumpkin.ui.view.widget.ToolBar.MenuItem> viewModelToolBarItems;
        java.lang.String onsaleCountText;
        boolean clipChildren;
        java.lang.String addressText;
        // 0xdf is every bit except the handler's, so a pass where only the handler changed skips
        // all view-model reads.
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.houseItems
                    viewModelHouseItems = viewModel.houseItems;
                }
                // Registering slot 0 with the current list makes its later changes arrive through
                // onFieldChange; a new view model puts its own list in the slot.
                updateRegistration(0, viewModelHouseItems);
            }
            else {
                viewModelHouseItems = null;
            }
            // Shop is read under headerLayoutId's mask 0xd2 as well, because the carousel binding
            // at the end needs both the header id and the shop's images.
            if ((dirtyFlags & 0xd2L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> viewModelHeaderLayoutId;
                if (viewModel != null) {
                    // read viewModel.headerLayoutId
                    viewModelHeaderLayoutId = viewModel.headerLayoutId;
                    // read viewModel.shop
                    viewModelShop = viewModel.shop;
                }
                else {
                    viewModelHeaderLayoutId = null;
                }
                updateRegistration(1, viewModelHeaderLayoutId);
                updateRegistration(4, viewModelShop);
                if (viewModelHeaderLayoutId != null) {
                    // read viewModel.headerLayoutId.get()
                    viewModelHeaderLayoutIdGet = viewModelHeaderLayoutId.get();
                }
                if (viewModelShop != null) {
                    // read viewModel.shop.get()
                    viewModelShopGet = viewModelShop.get();
                }
                // Text values are built only when shop, view model or full rebind is dirty; a pass
                // with only the header id dirty (0x2) leaves them null, and they are not applied.
                if ((dirtyFlags & 0xd0L) != 0) {
                    int viewModelShopTotalOnsaleCount;
                    java.lang.String viewModelShopAddress;
                    java.lang.String viewModelShopBlockName;
                    // With no shop every string stays null and the on-sale count is 0.
                    if (viewModelShopGet != null) {
                        viewModelShopTotalOnsaleCount = viewModelShopGet.getTotalOnsaleCount();
                        viewModelShopApartmentName = viewModelShopGet.getApartmentName();
                        viewModelShopAddress = viewModelShopGet.getAddress();
                        viewModelShopName = viewModelShopGet.getName();
                        viewModelShopBlockName = viewModelShopGet.getBlockName();
                        viewModelShopApartmentIntro = viewModelShopGet.getApartmentIntro();
                    }
                    else {
                        viewModelShopApartmentIntro = null;
                        viewModelShopBlockName = null;
                        viewModelShopName = null;
                        viewModelShopAddress = null;
                        viewModelShopApartmentName = null;
                        viewModelShopTotalOnsaleCount = 0;
                    }
                    // read "剩余" + viewModel.shop.get().getTotalOnsaleCount() + "套可租"
                    java.lang.String remainingText = "剩余" + viewModelShopTotalOnsaleCount;
                    // Address and block name are joined with no separator, so address "A" and
                    // block "B" give "AB".
                    addressText = viewModelShopAddress + viewModelShopBlockName;
                    onsaleCountText = remainingText + "套可租";
                }
                else {
                    addressText = null;
                    onsaleCountText = null;
                }
                // Images are fetched whenever any 0xd2 bit is set, not only 0xd0, since
                // bindCarousel needs them on header-id changes too.
                if (viewModelShopGet != null) {
                    // read viewModel.shop.get().getImages()
                    viewModelShopImages = viewModelShopGet.getImages();
                }
                else {
                    viewModelShopImages = null;
                }
                // Example: a list of 3 images has size 3 > 1, so clipChildren is false; a list of
                // 1, an empty list or no list gives true.
                if ((dirtyFlags & 0xd0L) != 0) {
                    // children are clipped unless there is more than one image
                    clipChildren = !((viewModelShopImages != null ? viewModelShopImages.size() : 0) > 1);
                }
                else {
                    clipChildren = false;
                }
            }
            else {
                viewModelShopImages = null;
                addressText = null;
                onsaleCountText = null;
                viewModelHeaderLayoutIdGet = null;
                clipChildren = false;
            }
            // currentTab is registered in slot 2, and its value is used only for the dot
            // indicator's position.
            if ((dirtyFlags & 0xc4L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> viewModelCurrentTab;
                if (viewModel != null) {
                    // read viewModel.currentTab
                    viewModelCurrentTab = viewModel.currentTab;
                }
                else {
                    viewModelCurrentTab = null;
                }
                updateRegistration(2, viewModelCurrentTab);
                if (viewModelCurrentTab != null) {
                    // read viewModel.currentTab.get()
                    viewModelCurrentTabGet = viewModelCurrentTab.get();
                }
                else {
                    viewModelCurrentTabGet = null;
                }
            }
            else {
                viewModelCurrentTabGet = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                android.databinding.ObservableInt viewModelLoadingVisibility;
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.loadingVisibility;
                }
                else {
                    viewModelLoadingVisibility = null;
                }
                updateRegistration(3, viewModelLoadingVisibility);
                if (viewModelLoadingVisibility != null) {
                    // read viewModel.loadingVisibility.get()
                    viewModelLoadingVisibilityGet = viewModelLoadingVisibility.get();
                }
                else {
                    // With no view model or observable the visibility falls back to 0, which is
                    // View.VISIBLE, so the loading view is shown.
                    viewModelLoadingVisibilityGet = 0;
                }
            }
            else {
                viewModelLoadingVisibilityGet = 0;
            }
            // toolBarItems is a plain field rather than an observable, so it is re-read only when
            // the view model itself changes or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read viewModel.toolBarItems
                viewModelToolBarItems = viewModel.toolBarItems;
            }
            else {
                viewModelToolBarItems = null;
            }
        }
        else {
            // Only the handler is dirty here; none of the view-model apply blocks below run,
            // because each of their masks needs a bit from 0xdf.
            viewModelShopImages = null;
            viewModelLoadingVisibilityGet = 0;
            viewModelCurrentTabGet = null;
            viewModelHouseItems = null;
            addressText = null;
            onsaleCountText = null;
            viewModelHeaderLayoutIdGet = null;
            viewModelToolBarItems = null;
            clipChildren = false;
        }
        // The apply phase tests the same masks as the read phase, so each view is written only
        // with values read during this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.sohu.pumpkin.ui.binding.ApartmentShopBindingAdapter.setItems(this.recyclerView, viewModelHouseItems);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.loadingView.setVisibility(viewModelLoadingVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.containerLayout.setClipChildren(clipChildren);
            com.sohu.pumpkin.ui.binding.viewadapter.slidingdot.SlidingDotBindingAdapter.bindDatas(this.slidingDotView, viewModelShopImages);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmptCount, onsaleCountText);
            com.sohu.pumpkin.ui.binding.viewadapter.toolbar.ToolBarBindingAdapter.bindTitle(this.toolBar, viewModelShopName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmptAddress, addressText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmptName, viewModelShopApartmentName);
            this.tvAmptDesc.setText(viewModelShopApartmentIntro);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null current tab is passed on to the dot adapter as null.
            com.sohu.pumpkin.ui.binding.viewadapter.slidingdot.SlidingDotBindingAdapter.bindPosition(this.slidingDotView, viewModelCurrentTabGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            com.sohu.pumpkin.ui.binding.viewadapter.toolbar.ToolBarBindingAdapter.bindMenus(this.toolBar, viewModelToolBarItems);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            com.sohu.pumpkin.ui.binding.viewadapter.toolbar.ToolBarBindingAdapter.bindOnMenuItemClick(this.toolBar, handlerShareClicked);
            com.sohu.pumpkin.ui.binding.viewadapter.view.ViewBindingAdapter.bindOnClickCommand(this.tvAmptAddress, handlerLocationRequested, false);
            com.sohu.pumpkin.ui.binding.viewadapter.carousel.CarouselBindingAdapter.bindOnPageChange(this.viewPager, handlerTabSelected);
        }
        // Bit 7 is set only by invalidateAll, so the page margin of 10 is applied on the first
        // binding and after any later invalidateAll, never on ordinary updates.
        if ((dirtyFlags & 0x80L) != 0) {

            this.viewPager.setItemPageMargin(10);
        }
        // The carousel is rebuilt whenever the shop or the header layout id changes; its 0 and
        // true arguments are constant.
        if ((dirtyFlags & 0xd2L) != 0) {

            com.sohu.pumpkin.ui.binding.viewadapter.carousel.CarouselBindingAdapter.bindCarousel(this.viewPager, viewModelShopImages, java.lang.Integer.valueOf(0), viewModelHeaderLayoutIdGet, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.houseItems
        flag 1 (0x2L): viewModel.headerLayoutId
        flag 2 (0x4L): viewModel.currentTab
        flag 3 (0x8L): viewModel.loadingVisibility
        flag 4 (0x10L): viewModel.shop
        flag 5 (0x20L): handler
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    public final com.sohu.pumpkin.ui.view.widget.ToolBar toolBar;
    /**
     * Public views are assigned in the constructor; linearLayout, tvAmptDescLabel,
     * tvAmptUnitListTitle and view have no bindings and are found only through sViewsWithIds.
     */
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;
    public final com.sohu.pumpkin.ui.view.widget.CarouselViewPager viewPager;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.TextView tvAmptDescLabel;
    public final android.widget.TextView tvAmptUnitListTitle;
    public final android.view.View view;
    public final me.chensir.expandabletextview.ExpandableTextView tvAmptDesc;
    public final android.widget.TextView tvAmptAddress;
    public final android.widget.TextView tvAmptName;

    /**
     * Overloads that take no DataBindingComponent use the default component.
     */
    public static CentrApmtListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil, which attaches the layout to root only when attachToRoot
     * is true and returns this binding type.
     */
    public static CentrApmtListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CentrApmtListBinding>inflate(inflater, com.sohu.pumpkin.R.layout.activity_centr_apmt_unit_list, root, attachToRoot, bindingComponent);
    }

    public static CentrApmtListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then binds the new root.
     */
    public static CentrApmtListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.activity_centr_apmt_unit_list, null, false), bindingComponent);
    }

    public static CentrApmtListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root whose tag equals the expected layout tag; any other view, an untagged
     * one included, throws a RuntimeException that names the tag it found.
     */
    public static CentrApmtListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_centr_apmt_unit_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CentrApmtListBinding(bindingComponent, view);
    }
}
