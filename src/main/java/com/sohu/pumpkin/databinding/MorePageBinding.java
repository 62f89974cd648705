/*
 * Binds the more-options selector layout to a MorePage.MoreClickHandler: the first button calls
 * the handler's onReset with the clicked view, and the second calls its onConfirm. The first
 * button gets a reusable MorePageClickListener that holds the current handler and is refreshed
 * whenever the handler is set. The second gets one shared callback that reads mMorePage at click
 * time and forwards through _internalCallbackOnClick. The four tag flow layouts are only exposed
 * as public fields and have no bindings.
 */
package com.sohu.pumpkin.databinding;

import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.view.selector.MorePage;

public class MorePageBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding, which mapBindings finds at slots 3 to 6 after the
        // tagged root and the two buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.directionTagLayout, 3);
        sViewsWithIds.put(R.id.flowTagLayout, 4);
        sViewsWithIds.put(R.id.areaTagLayout, 5);
        sViewsWithIds.put(R.id.floorTagLayout, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.Button firstButton;
    private final android.widget.Button secondButton;
    // variables
    private MorePage.MoreClickHandler mMorePage;
    // OnClickListeners
    private final android.view.View.OnClickListener mCallback1;

    public MorePageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable slots: nothing here is observed, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.areaTagLayout = (com.zhy.view.flowlayout.TagFlowLayout) bindings[5];
        this.directionTagLayout = (com.zhy.view.flowlayout.TagFlowLayout) bindings[3];
        this.floorTagLayout = (com.zhy.view.flowlayout.TagFlowLayout) bindings[6];
        this.flowTagLayout = (com.zhy.view.flowlayout.TagFlowLayout) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (android.widget.Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[2];
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 1, the full-rebind bit, on which the second button's listener is attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 2 is known here and goes to setMorePage; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setMorePage((MorePage.MoreClickHandler) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0, which the 0x3 checks test, so a new handler refreshes the first button's
     * listener; the second button needs no rebind because its callback reads mMorePage on each
     * click.
     */
    public void setMorePage(MorePage.MoreClickHandler morePage) {
        this.mMorePage = morePage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public MorePage.MoreClickHandler getMorePage() {
        return mMorePage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sohu.pumpkin.ui.view.selector.MorePage.MoreClickHandler morePage = mMorePage;
        MorePageClickListener morePageViewClickListenerPageOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both the handler bit and full rebind, so the first button's listener is
        // refreshed in either case.
        if ((dirtyFlags & 0x3L) != 0) {



                if (morePage != null) {
                    // read morePage::onReset
                    MorePageClickListener clickListener;
                    // One MorePageClickListener is kept in mOldClickListener and reused across
                    // passes; only the handler inside it is replaced.
                    if (mOldClickListener == null) {
                        clickListener = new MorePageClickListener();
                        mOldClickListener = clickListener;
                    }
                    else {
                        clickListener = mOldClickListener;
                    }
                    // This branch runs only with a non-null handler, so setPage returns the
                    // listener itself; with a null handler the local stays null and the first
                    // button's listener is removed.
                    morePageViewClickListenerPageOnClickAndroidViewViewOnClickListener = clickListener.setPage(morePage);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstButton.setOnClickListener(morePageViewClickListenerPageOnClickAndroidViewViewOnClickListener);
        }
        // Bit 1 comes only from invalidateAll, so mCallback1 is attached at construction and after
        // any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.secondButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // morePage != null
        boolean morePageJavaLangObjectNull = false;
        // morePage
        com.sohu.pumpkin.ui.view.selector.MorePage.MoreClickHandler morePage = mMorePage;



        // sourceId is not checked because only callback 1 exists; a click while no handler is set
        // does nothing.
        morePageJavaLangObjectNull = (morePage) != (null);
        if (morePageJavaLangObjectNull) {




            morePage.onConfirm();
        }
    }
    /**
     * Holds the handler for the first button. onClick passes the clicked view to onReset without a
     * null check, so the listener is attached only after a setPage call with a non-null handler.
     */
    public static class MorePageClickListener implements android.view.View.OnClickListener{
        private MorePage.MoreClickHandler value;
        public MorePageClickListener setPage(MorePage.MoreClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onReset(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): morePage
        flag 1 (0x2L): null
    flag mapping end*/
    public final com.zhy.view.flowlayout.TagFlowLayout areaTagLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout directionTagLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout floorTagLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout flowTagLayout;
    /**
     * Kept across executeBindings passes so that the same listener instance is reused.
     */
    private MorePageClickListener mOldClickListener;

    public static MorePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MorePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MorePageBinding>inflate(inflater, com.sohu.pumpkin.R.layout.view_more_selector, root, attachToRoot, bindingComponent);
    }

    public static MorePageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MorePageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.view_more_selector, null, false), bindingComponent);
    }

    public static MorePageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root tagged with the expected layout tag, and throws a RuntimeException
     * naming the tag otherwise.
     */
    public static MorePageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_more_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MorePageBinding(bindingComponent, view);
    }
}
