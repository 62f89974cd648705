/*
 * Connects an apartment unit card to an ApartmentItemViewModel. Two of the model's fields,
 * directionText and floorText, are watched as ObservableFields, so a change to either one rewrites
 * only its own TextView. dirtyFlags has four bits: 0x1 direction changed, 0x2 floor changed, 0x4
 * model replaced, and 0x8 full invalidation. executeBindings registers listeners on the two
 * observables in slots 0 and 1 through updateRegistration. onFieldChange maps those slots back to
 * bits 0x1 and 0x2, which schedules the next pass. That pass reads the house data, builds the
 * display strings and writes only the views whose masks match.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.view.widget.ShadowLayout;
import com.sohu.pumpkin.ui.vm.ApartmentItemViewModel;

public class ItemApartmentUnitBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // labelText and dateText take slots 8 and 9 by id only. They have no bindings, so the
        // constructor leaves their tags untouched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 8);
        sViewsWithIds.put(R.id.textView6, 9);
    }

    // views
    public final ImageView image;
    public final TextView areaText;
    public final TextView labelText;
    public final TextView floorText;
    public final TextView dateText;
    public final TextView directionText;
    public final TextView countText;
    public final TextView priceText;
    public final TextView titleText;
    private final ShadowLayout shadowLayout;
    // variables
    private ApartmentItemViewModel viewModel;
    // bit 0: directionText, bit 1: floorText, bit 2: viewModel, bit 3: everything invalidated
    private long dirtyFlags = -1;

    public ItemApartmentUnitBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 declares two observable slots, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // The size 10 covers the root in slot 0, the seven bound views in slots 1 to 7, and the
        // two id-mapped views in slots 8 and 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.areaText = (TextView) bindings[3];
        this.areaText.setTag(null);
        this.labelText = (TextView) bindings[8];
        this.floorText = (TextView) bindings[4];
        this.floorText.setTag(null);
        this.dateText = (TextView) bindings[9];
        this.directionText = (TextView) bindings[5];
        this.directionText.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        this.priceText = (TextView) bindings[6];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemApartmentUnitBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemApartmentUnitBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemApartmentUnitBinding>inflate(inflater, R.layout.item_apartment_unit, root, attachToRoot, bindingComponent);
    }

    public static ItemApartmentUnitBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemApartmentUnitBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_apartment_unit, null, false), bindingComponent);
    }

    public static ItemApartmentUnitBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemApartmentUnitBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_apartment_unit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemApartmentUnitBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit. Every mask in executeBindings (0xc, 0xd, 0xe)
            // includes it, so one bit refreshes every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            case 24:
                setViewModel(((ApartmentItemViewModel) variable));
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 for directionText and 1
        // for floorText. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDirectionText((android.databinding.ObservableField<java.lang.String>)
                        object, fieldId);
            case 1:
                return onChangeViewModelFloorText((android.databinding.ObservableField<java.lang.String>)
                        object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDirectionText(android.databinding.ObservableField<java.lang.String>
                                                           ViewModelDirectionText, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField reports when its value is set.
        // Returning true makes the base class request a rebind, while any other id returns false
        // and triggers nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFloorText(android.databinding.ObservableField<java.lang.String>
                                                       ViewModelFloorText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ApartmentItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 marks a replaced model. Masks 0xc, 0xd and 0xe all include it, so a new model
            // refreshes every view and moves both registrations.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public ApartmentItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelHouseGetLowestPrice = null;
        // These defaults are what the views show when the model or its house is null: a count of
        // 0, an area of 0, and null text and URL.
        int viewModelHouseGetOnsaleCount = 0;
        java.lang.String stringInt2m = null;
        float viewModelHouseGetArea = 0f;
        com.sohu.pumpkin.model.ApartmentShop.CentralHousesBean viewModelHouse = null;
        java.lang.String stringJavaLangStringViewModelDirectionTextGet = null;
        java.lang.String stringJavaLangStringViewModelFloorTextGet = null;
        com.sohu.pumpkin.ui.vm.ApartmentItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelHouseGetHeadImage = null;
        java.lang.String viewModelBuildRoomSummary = null;
        android.databinding.ObservableField<java.lang.String> viewModelFloorText = null;
        java.lang.String stringViewModelHouseGetOnsaleCount2 = null;
        java.lang.String stringViewModelHouseGetOnsaleCount = null;
        android.databinding.ObservableField<java.lang.String> viewModelDirectionText = null;

        // The masks are: 0xc for model or full invalidation; 0xd, which adds directionText; and
        // 0xe, which adds floorText. A floorText change (0x2) only matches 0xe, so floorText is
        // the only view rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.house
                    viewModelHouse = viewModel.house;
                    // read viewModel.buildRoomSummary()
                    viewModelBuildRoomSummary = viewModel.buildRoomSummary();
                }

                // A null house leaves price and image URL null, the on-sale count at 0 and the
                // area at 0f.
                if (viewModelHouse != null) {
                    // read viewModel.house.lowestPrice
                    viewModelHouseGetLowestPrice = viewModelHouse.getLowestPrice();
                    // read viewModel.house.onsaleCount
                    viewModelHouseGetOnsaleCount = viewModelHouse.getOnsaleCount();
                    // read viewModel.house.area
                    viewModelHouseGetArea = viewModelHouse.getArea();
                    // read viewModel.house.headImage
                    viewModelHouseGetHeadImage = viewModelHouse.getHeadImage();
                }

                // The count text is built as a fixed prefix, then the count, then a fixed suffix.
                // A count of 12 gives prefix + "12" + suffix, and a null house gives prefix + "0"
                // + suffix.
                stringViewModelHouseGetOnsaleCount2 = "\u5269\u4f59" + viewModelHouseGetOnsaleCount;
                stringViewModelHouseGetOnsaleCount = stringViewModelHouseGetOnsaleCount2 + "\u5957";
                // The int cast truncates toward zero, so an area of 85.9f shows as "85" followed
                // by the unit suffix.
                stringInt2m = (int) viewModelHouseGetArea + "m\u00b2";
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.directionText
                    viewModelDirectionText = viewModel.directionText;
                }
                // Registering on every matching pass moves the slot 0 listener to the current
                // model's field. A null field removes the listener, so an old model's field no
                // longer triggers rebinds.
                updateRegistration(0, viewModelDirectionText);

                if (viewModelDirectionText != null) {
                    // read viewModel.directionText.get()
                    stringJavaLangStringViewModelDirectionTextGet = viewModelDirectionText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.floorText
                    viewModelFloorText = viewModel.floorText;
                }
                // Slot 1 works the same way for floorText: it follows the current model's field,
                // and passing null clears the listener.
                updateRegistration(1, viewModelFloorText);

                if (viewModelFloorText != null) {
                    // read viewModel.floorText.get()
                    stringJavaLangStringViewModelFloorTextGet = viewModelFloorText.get();
                }
            }
        }
        // These five views read data that is not observable, so they are rewritten only for a
        // model change (0x4) or a full invalidation (0x8). A change to directionText or floorText
        // alone skips them.
        if ((dirtyFlags & 0xcL) != 0) {
            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImgUrlAndOptions(this.image, viewModelHouseGetHeadImage, com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.bg_placeholder_banner).centerCrop());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, stringInt2m);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, stringViewModelHouseGetOnsaleCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelHouseGetLowestPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelBuildRoomSummary);
        }
        // floorText and directionText are each rewritten only when their own bit or the model or
        // full-invalidation bit is set.
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.floorText, stringJavaLangStringViewModelFloorTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.directionText, stringJavaLangStringViewModelDirectionTextGet);
        }
    }
}
