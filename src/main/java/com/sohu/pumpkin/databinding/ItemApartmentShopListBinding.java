/*
 * Connects a shop list item layout to an ApartmentShopItemViewModel. setViewModel stores the model
 * and sets bit 0. executeBindings then reads address, price text, shop name, head image URL and
 * house info from the model, and writes them into four TextViews and an ImageView. Taps on the
 * inner RelativeLayout go through one callback object created in the constructor. That callback
 * calls back into _internalCallbackOnClick, which acts on whatever view model is current at tap
 * time. The click listener is attached only on a full invalidation, because it does not depend on
 * the model.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.search.shop.ApartmentShopItemViewModel;
import com.sohu.pumpkin.ui.view.widget.ShadowLayout;

/**
 * The Listener interface receives taps from the shared OnClickListener wrapper, together with the
 * source id that the wrapper was created with.
 */
public class ItemApartmentShopListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView image;
    public final TextView addressText;
    public final TextView shopNameText;
    public final TextView priceText;
    // views
    private final ShadowLayout shadowLayout;
    private final RelativeLayout itemLayout;
    private final TextView houseInfoText;
    // variables
    private ApartmentShopItemViewModel viewModel;
    // listeners
    private final android.view.View.OnClickListener clickCallback;
    // bit 0: viewModel changed, bit 1: everything invalidated
    private long dirtyFlags = -1;

    public ItemApartmentShopListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 7 covers slots 0 to 6: the root ShadowLayout, the RelativeLayout, the image and
        // four TextViews. No id-only views exist, so sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.houseInfoText = (TextView) bindings[3];
        this.houseInfoText.setTag(null);
        this.addressText = (TextView) bindings[6];
        this.addressText.setTag(null);
        this.shopNameText = (TextView) bindings[4];
        this.shopNameText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public static ItemApartmentShopListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemApartmentShopListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemApartmentShopListBinding>inflate(inflater, R.layout.item_apartment_shop_list, root, attachToRoot, bindingComponent);
    }

    public static ItemApartmentShopListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemApartmentShopListBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_apartment_shop_list, null, false), bindingComponent);
    }

    public static ItemApartmentShopListBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemApartmentShopListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_apartment_shop_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemApartmentShopListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unconsumed bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 24 is the only one accepted. Any other id returns false, and a wrong
            // value type throws ClassCastException at the cast.
            case 24:
                setViewModel(((ApartmentShopItemViewModel) variable));
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(ApartmentShopItemViewModel viewModel) {
        // Only bit 0 is set here. The click listener, which is gated on bit 1, is therefore not
        // re-attached when the model changes.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public ApartmentShopItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelGetAddress = null;
        // Price text is a SpannableString, which is a CharSequence, so any spans it carries reach
        // priceText through setText.
        android.text.SpannableString viewModelGetPriceText = null;
        java.lang.String viewModelGetShopName = null;
        java.lang.String viewModelGetHeadImageUrl = null;
        java.lang.String viewModelGetHouseInfo = null;
        com.sohu.pumpkin.search.shop.ApartmentShopItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, all five locals stay null, and the views below are given null
            // text and a null image URL.
            if (viewModel != null) {
                // read viewModel.address
                viewModelGetAddress = viewModel.getAddress();
                // read viewModel.priceText
                viewModelGetPriceText = viewModel.getPriceText();
                // read viewModel.shopName
                viewModelGetShopName = viewModel.getShopName();
                // read viewModel.headImageUrl
                viewModelGetHeadImageUrl = viewModel.getHeadImageUrl();
                // read viewModel.houseInfo
                viewModelGetHouseInfo = viewModel.getHouseInfo();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The head image uses the same banner placeholder and center-crop options as the other
            // list items.
            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImgUrlAndOptions(this.image, viewModelGetHeadImageUrl, com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.bg_placeholder_banner).centerCrop());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.houseInfoText, viewModelGetHouseInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelGetAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, viewModelGetShopName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelGetPriceText);
        }
        // Only bit 1 (full invalidation) attaches the listener. That bit is set by invalidateAll,
        // for example from the constructor, so a model change alone does not re-attach it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.itemLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        boolean viewModelJavaLangObjectNull = false;
        // Reads the field at tap time rather than at bind time, so a tap after setViewModel acts
        // on the new model. With a null model the tap does nothing. sourceId is not checked
        // because there is only one callback.
        com.sohu.pumpkin.search.shop.ApartmentShopItemViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }
}
