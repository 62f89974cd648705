/*
 * Binds the rent-range selector layout to a RentalPage.RentalClickHandler: the first button calls
 * onReset and the second calls onConfirm. Both buttons get callback objects created in the
 * constructor and attached on a full binding. Each callback reads mRentalPage when clicked, so a
 * later handler change takes effect without reattaching anything. The list, range text and seek
 * bar are only exposed as public fields.
 */
package com.sohu.pumpkin.databinding;

import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.view.selector.RentalPage;

public class RentalSelectorBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding, found by mapBindings at slots 3 to 5.
        sViewsWithIds.put(R.id.rentalList, 3);
        sViewsWithIds.put(R.id.tvRange, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.Button firstButton;
    private final android.widget.Button secondButton;
    // variables
    private RentalPage.RentalClickHandler mRentalPage;
    // OnClickListeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public RentalSelectorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (android.widget.Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[2];
        this.secondButton.setTag(null);
        this.rentalList = (com.sohu.pumpkin.ui.view.widget.SingleChoiceListView) bindings[3];
        this.seekBar = (com.sohu.pumpkin.ui.view.widget.RangeSeekBar) bindings[5];
        this.tvRange = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 1, the full-rebind bit; it is the only bit executeBindings acts on.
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
     * Only id 2 is known here and goes to setRentalPage; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setRentalPage((RentalPage.RentalClickHandler) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0 and requests a rebind, but executeBindings acts only on bit 1, so no view
     * changes on that pass; clicks still reach the new handler because the callbacks read
     * mRentalPage.
     */
    public void setRentalPage(RentalPage.RentalClickHandler rentalPage) {
        this.mRentalPage = rentalPage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public RentalPage.RentalClickHandler getRentalPage() {
        return mRentalPage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change made during binding waits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sohu.pumpkin.ui.view.selector.RentalPage.RentalClickHandler rentalPage = mRentalPage;
        // The button listeners are attached only on a full rebind, which the constructor's
        // invalidateAll triggers.
        if ((dirtyFlags & 0x2L) != 0) {

            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Callback 1 belongs to the first button and resets, callback 2 to the second and
            // confirms; with no handler set, a click does nothing.
            case 1: {
                // rentalPage
                RentalPage.RentalClickHandler rentalPage = mRentalPage;
                // rentalPage != null
                boolean rentalPageJavaLangObjectNull = false;



                rentalPageJavaLangObjectNull = (rentalPage) != (null);
                if (rentalPageJavaLangObjectNull) {




                    rentalPage.onReset();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // rentalPage
                RentalPage.RentalClickHandler rentalPage = mRentalPage;
                // rentalPage != null
                boolean rentalPageJavaLangObjectNull = false;



                rentalPageJavaLangObjectNull = (rentalPage) != (null);
                if (rentalPageJavaLangObjectNull) {




                    rentalPage.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): rentalPage
        flag 1 (0x2L): null
    flag mapping end*/
    public final com.sohu.pumpkin.ui.view.widget.SingleChoiceListView rentalList;
    /**
     * Public views with no bindings, assigned from their slots in the constructor and left with
     * their tags.
     */
    public final com.sohu.pumpkin.ui.view.widget.RangeSeekBar seekBar;
    public final android.widget.TextView tvRange;

    public static RentalSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RentalSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RentalSelectorBinding>inflate(inflater, com.sohu.pumpkin.R.layout.view_rental_selector, root, attachToRoot, bindingComponent);
    }

    public static RentalSelectorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RentalSelectorBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.view_rental_selector, null, false), bindingComponent);
    }

    public static RentalSelectorBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root tagged with the expected layout tag, and throws a RuntimeException
     * naming the tag otherwise.
     */
    public static RentalSelectorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_rental_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RentalSelectorBinding(bindingComponent, view);
    }
}
