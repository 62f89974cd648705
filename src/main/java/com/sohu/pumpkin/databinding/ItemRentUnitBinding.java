/*
 * Binds a rental-unit card to one RentUnitFormatter variable. setUnit stores the formatter, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings then reads
 * every display value from the formatter once and pushes the values to the tag layout, the image,
 * seven text views and the visibility of mboundView2. The dirty flags are guarded by the instance
 * lock, but the unit field is not. Each static inflate or bind factory reaches the constructor
 * only after the root's layout tag has been checked.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.format.RentUnitFormatter;
import com.sohu.pumpkin.ui.binding.ImageBindingAdapter;
import com.sohu.pumpkin.ui.binding.TagBindingAdapter;
import com.sohu.pumpkin.ui.view.widget.ShadowLayout;

import java.util.List;

public class ItemRentUnitBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * caption and extraText are reached only through these id entries, at slots 11 and 12, and
     * executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 11);
        sViewsWithIds.put(R.id.textView6, 12);
    }
    // views
    public final com.zhy.view.flowlayout.TagFlowLayout tagLayout;
    public final android.widget.ImageView image;
    private final ShadowLayout mboundView0;
    private final android.widget.TextView mboundView2;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView caption;
    public final android.widget.TextView areaText;
    public final android.widget.TextView extraText;
    public final android.widget.TextView detailText;
    public final android.widget.TextView subwayText;
    public final android.widget.TextView highlightText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView titleText;
    // variables
    private RentUnitFormatter unit;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // state
    private long dirtyFlags = -1L;

    public ItemRentUnitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 is the root, 1 to 10 are the bound views, and 11 to 12 are the id-only
        // views. Slot numbers do not follow field order; mboundView2 is slot 2 and titleText is
        // slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.tagLayout = (com.zhy.view.flowlayout.TagFlowLayout) bindings[10];
        // Clearing the tag removes the marker mapBindings used to find the view, which frees the
        // tag for other use. caption and extraText are located by id, so they get no such call.
        this.tagLayout.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[5];
        this.subtitle.setTag(null);
        this.caption = (android.widget.TextView) bindings[11];
        this.areaText = (android.widget.TextView) bindings[6];
        this.areaText.setTag(null);
        this.extraText = (android.widget.TextView) bindings[12];
        this.detailText = (android.widget.TextView) bindings[7];
        this.detailText.setTag(null);
        this.subwayText = (android.widget.TextView) bindings[9];
        this.subwayText.setTag(null);
        this.highlightText = (android.widget.TextView) bindings[8];
        this.highlightText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[4];
        this.nameText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the unit changed.
                // executeBindings tests the mask 0x3, so either bit refreshes every bound view.
                dirtyFlags = 0x2L;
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
        // Returns true only for id 24, and casts the value to RentUnitFormatter, so a value of
        // another type throws ClassCastException. Any other id changes nothing and returns false.
        boolean variableSet = true;
        // 24: unit
        if (24 == variableId) {
            setUnit((RentUnitFormatter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock; only the dirty bit is synchronized.
     * notifyPropertyChanged tells this binding's observers about the change, and requestRebind
     * schedules executeBindings for later instead of running it now.
     */
    public void setUnit(RentUnitFormatter unit) {
        this.unit = unit;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public RentUnitFormatter getUnit() {
        return this.unit;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter that runs while binding
            // is in progress sets fresh bits for the next pass and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<java.lang.String> rentUnitTopTags = null;
        java.lang.String rentUnitBuildImageUrl = null;
        java.lang.String rentUnitAreaText = null;
        android.text.SpannableString rentUnitBuildPriceText = null;
        int rentUnitIsCentralizedViewVISIBLEViewGONE = 0;
        // The field is read once, so every value below comes from the same formatter even if
        // setUnit runs in the middle of this method.
        RentUnitFormatter unit = this.unit;
        float rentUnitArea = 0f;
        java.lang.String rentUnitBuildFloorText = null;
        java.lang.String rentUnitBuildTitle = null;
        java.lang.String rentUnitBuildSubwayText = null;
        boolean rentUnitIsCentralized = false;
        java.lang.String rentUnitApartmentName = null;
        java.lang.String rentUnitRentalTypeText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null unit, every local keeps its default: the texts and tags stay null,
                // area stays 0f and centralized stays false. The card therefore shows empty texts,
                // an area of "0.0m²", and a hidden mboundView2.
                if (unit != null) {
                    // read unit.buildTitle()
                    rentUnitBuildTitle = unit.buildTitle();
                    // read unit.apartmentName
                    rentUnitApartmentName = unit.getApartmentName();
                    // read unit.area
                    rentUnitArea = unit.getArea();
                    // read unit.buildPriceText()
                    rentUnitBuildPriceText = unit.buildPriceText();
                    // read unit.getRentalTypeText()
                    rentUnitRentalTypeText = unit.getRentalTypeText();
                    // read unit.isCentralized()
                    rentUnitIsCentralized = unit.isCentralized();
                    // read unit.topTags
                    rentUnitTopTags = unit.getTopTags();
                    // read unit.buildImageUrl()
                    rentUnitBuildImageUrl = unit.buildImageUrl();
                    // read unit.buildSubwayText()
                    rentUnitBuildSubwayText = unit.buildSubwayText();
                    // read unit.buildFloorText()
                    rentUnitBuildFloorText = unit.buildFloorText();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(rentUnitIsCentralized) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // This is Java float concatenation: an area of 45.5f yields "45.5m²", and 45f
                // yields "45.0m²" because a float always prints at least one fractional digit.
                rentUnitAreaText = rentUnitArea + "m\u00b2";
                // read unit.isCentralized() ? View.VISIBLE : View.GONE
                rentUnitIsCentralizedViewVISIBLEViewGONE = ((rentUnitIsCentralized) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TagBindingAdapter.setTags(this.tagLayout, rentUnitTopTags);
            // A new RequestOptions is built on every pass, with bg_placeholder_rent_list as the
            // placeholder and a center crop. The URL, which may be null, is passed along with it
            // to ImageBindingAdapter.
            ImageBindingAdapter.setImgUrlAndOptions(this.image, rentUnitBuildImageUrl, com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.bg_placeholder_rent_list).centerCrop());
            this.mboundView2.setVisibility(rentUnitIsCentralizedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitle, rentUnitRentalTypeText);
            TextViewBindingAdapter.setText(this.areaText, rentUnitAreaText);
            TextViewBindingAdapter.setText(this.detailText, rentUnitBuildFloorText);
            TextViewBindingAdapter.setText(this.subwayText, rentUnitBuildSubwayText);
            TextViewBindingAdapter.setText(this.highlightText, rentUnitBuildPriceText);
            // titleText shows buildTitle() and nameText shows the apartment name.
            TextViewBindingAdapter.setText(this.titleText, rentUnitBuildTitle);
            TextViewBindingAdapter.setText(this.nameText, rentUnitApartmentName);
        }
    }
    /**
     * Inflates through DataBindingUtil, which creates this binding for the layout. The overloads
     * without a parent inflate the view detached and then go through bind, which checks the root
     * tag.
     */
    public static ItemRentUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRentUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_rent_unit, root, attachToRoot, bindingComponent);
    }
    public static ItemRentUnitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRentUnitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rent_unit, null, false), bindingComponent);
    }
    public static ItemRentUnitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRentUnitBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's compiled tag. A null or foreign tag fails equals and
        // throws before any view is cast.
        if (!"layout/item_rent_unit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRentUnitBinding(bindingComponent, view);
    }
}
