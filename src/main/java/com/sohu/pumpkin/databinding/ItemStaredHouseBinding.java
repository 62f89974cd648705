/*
 * Binds the item_stared_house layout, a ShadowLayout card showing a rent unit's image, a composed
 * title, price, price type, subway info and a status label, to two variables. rentUnit (id 6, bit
 * 0x1) supplies the text and image. available (id 21, bit 0x2) chooses text colors, image alpha
 * and one of two fixed status labels. Each setter sets its bit and requests a rebind.
 * executeBindings then recomputes only the group whose bit, or the invalidate bit 0x4 that the
 * constructor sets, is dirty. The container is found by view id and is exposed for outside use;
 * this binding never writes to it.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.StarList;
import com.sohu.pumpkin.ui.view.widget.ShadowLayout;

public class ItemStaredHouseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the id R.id.root to binding index 7, so mapBindings finds that view by its id instead
     * of by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root, 7);
    }

    // views
    public final ImageView image;

    /**
     * These five text views stay private because only executeBindings writes to them; image,
     * container and shadow are public.
     */
    private final TextView title;

    private final TextView price;

    private final TextView priceType;

    private final TextView subwayInfo;

    private final TextView status;

    public final LinearLayout container;

    public final ShadowLayout shadow;


    // variables
    private StarList.RentUnitsBean rentUnit;
    /**
     * A boxed Boolean, so it can be null; executeBindings then unboxes it to false, which selects
     * the rented look.
     */
    private Boolean available;

    /**
     * Bit 0x1 marks a rentUnit change, 0x2 an available change and 0x4 a full invalidate; -1 lasts
     * only until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    public ItemStaredHouseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Eight slots: 0 is the ShadowLayout root, 1 to 6 are the tagged image and text views, and
        // 7 is the id-mapped container.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.price = (TextView) bindings[3];
        this.price.setTag(null);
        this.priceType = (TextView) bindings[4];
        this.priceType.setTag(null);
        this.subwayInfo = (TextView) bindings[5];
        this.subwayInfo.setTag(null);
        this.status = (TextView) bindings[6];
        this.status.setTag(null);
        // The container is located by id, not by a binding tag, so unlike the other views its tag
        // is left unchanged.
        this.container = (LinearLayout) bindings[7];
        this.shadow = (ShadowLayout) bindings[0];
        this.shadow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x4 still refreshes both groups, because it falls inside both masks
            // used by executeBindings, 0x5 and 0x6.
            dirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 21 is available and id 6 is rentUnit, matching the ids that their setters pass to
            // notifyPropertyChanged.
            case 21 :
                setAvailable((java.lang
                        .Boolean) variable);
                break;
            case 6 :
                setRentUnit((com.sohu.pumpkin.model.StarList.RentUnitsBean) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setRentUnit(com.sohu.pumpkin.model.StarList.RentUnitsBean rentUnit) {
        // The field is stored before the bit is set, so the rebind that follows reads the new
        // unit.
        this.rentUnit = rentUnit;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public StarList.RentUnitsBean getRentUnit() {
        return rentUnit;
    }
    public void setAvailable(Boolean available) {
        // Only bit 0x2 is set here, so a change to available alone recolors the views without
        // re-reading the rent unit.
        this.available = available;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public Boolean getAvailable() {
        return available;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults are used when rentUnit is null: the strings stay null, area is 0.0 and
        // bedroomCount is 0.
        java.lang.String modelBlockName = null;
        int statusTextColor = 0;
        java.lang.String modelPrice = null;
        double modelArea = 0.0;
        java.lang.String modelPriceType = null;
        int priceTextColor = 0;
        java.lang.String modelImage = null;
        int priceTypeTextColor = 0;
        boolean availableBoolean = false;
        int titleTextColor = 0;
        int subwayInfoTextColor = 0;
        java.lang.String statusText = null;
        java.lang.String modelSubwayInfo = null;
        java.lang.String modelRentalType = null;
        float imageAlpha = 0.0f;
        java.lang.String modelDirect = null;
        int modelBedroomCount = 0;
        java.lang.String rentalTypeAreaBlockNameBedroomCountJavaLangObjectDirect = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once into locals, so setters called during the pass cannot mix
        // old and new values.
        com.sohu.pumpkin.model.StarList.RentUnitsBean rentUnit = this.rentUnit;
        java.lang.Boolean available = this.available;

        // Mask 0x5 selects a rentUnit change or a full invalidate; the title is only rebuilt in
        // that case.
        if ((dirtyFlags & 0x5L) != 0) {

            if (rentUnit != null) {
                // read rentUnit.blockName
                modelBlockName = rentUnit.getBlockName();
                // read rentUnit.image
                modelImage = rentUnit.getImage();
                // read rentUnit.priceType
                modelPriceType = rentUnit.getPriceType();
                // read rentUnit.direct
                modelDirect = rentUnit.getDirect();
                // read rentUnit.price
                modelPrice = rentUnit.getPrice();
                // read rentUnit.subwayInfo
                modelSubwayInfo = rentUnit.getSubwayInfo();
                // read rentUnit.area
                modelArea = rentUnit.getArea();
                // read rentUnit.rentalType
                modelRentalType = rentUnit.getRentalType();
                // read rentUnit.bedroomCount
                modelBedroomCount = rentUnit.getBedroomCount();
            }

                // read (rentalType) + ("-")
                java.lang.String rentalTypeJavaLangObjectNull = modelRentalType + ("-");


                // read ((rentalType) + ("-")) + (area)
                java.lang.String rentalTypeAreaJavaLangObjectNull = rentalTypeJavaLangObjectNull + (modelArea);


                // read ((((rentalType) + ("-")) + (area))) + ("m²-")
                java.lang.String rentalTypeAreaM = rentalTypeAreaJavaLangObjectNull + ("m²-");


                // read (((((rentalType) + ("-")) + (area))) + ("m²-")) + (blockName)
                java.lang.String rentalTypeAreaBlockNameM = rentalTypeAreaM + (modelBlockName);


                // read ((((((rentalType) + ("-")) + (area))) + ("m²-")) + (blockName)) + ("-")
                java.lang.String rentalTypeAreaBlockNameJavaLangObjectNull = rentalTypeAreaBlockNameM + ("-");


                // read (((((((rentalType) + ("-")) + (area))) + ("m²-")) + (blockName)) + ("-")) + (bedroomCount)
                java.lang.String rentalTypeAreaBlockNameBedroomCount = rentalTypeAreaBlockNameJavaLangObjectNull + (modelBedroomCount);


                // read ((((((((rentalType) + ("-")) + (area))) + ("m²-")) + (blockName)) + ("-")) + (bedroomCount)) + ("居室")
                java.lang.String rentalTypeAreaBlockNameBedroomCountJavaLangObjectNull = rentalTypeAreaBlockNameBedroomCount + ("居室");


                // read (((((((((rentalType) + ("-")) + (area))) + ("m²-")) + (blockName)) + ("-")) + (bedroomCount)) + ("居室")) + ("-")
                java.lang.String rentalTypeAreaBlockNameBedroomCountJavaLangObjectNull1 = rentalTypeAreaBlockNameBedroomCountJavaLangObjectNull + ("-");


                // read ((((((((((rentalType) + ("-")) + (area))) + ("m²-")) + (blockName)) + ("-")) + (bedroomCount)) + ("居室")) + ("-")) + (direct)
                rentalTypeAreaBlockNameBedroomCountJavaLangObjectDirect = rentalTypeAreaBlockNameBedroomCountJavaLangObjectNull1 + (modelDirect);

        }
        // Mask 0x6 selects an available change or a full invalidate; only the color, alpha and
        // status values depend on it.
        if ((dirtyFlags & 0x6L) != 0) {

                // read available, false when null
                availableBoolean = DynamicUtil.safeUnbox(available);
            if((dirtyFlags & 0x6L) != 0) {
                    if(availableBoolean) {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
            }
                // read available ? @color/text_accent : @color/text_rented
                statusTextColor = availableBoolean ? getColorFromResource(status, R.color.text_accent) : getColorFromResource(status, R.color.text_rented);
                // read available ? @color/text_primary : @color/text_rented
                titleTextColor = availableBoolean ? getColorFromResource(title, R.color.text_primary) : getColorFromResource(title, R.color.text_rented);

                // read available ? @color/text_light : @color/text_rented
                priceTypeTextColor = availableBoolean ? getColorFromResource(priceType, R.color.text_light) : getColorFromResource(priceType, R.color.text_rented);
                // read available ? @color/text_deep_black : @color/text_rented
                priceTextColor = availableBoolean ? getColorFromResource(price, R.color.text_deep_black) : getColorFromResource(price, R.color.text_rented);
                // read available ? @color/text_light : @color/text_rented
                subwayInfoTextColor = availableBoolean ? getColorFromResource(subwayInfo, R.color.text_light) : getColorFromResource(subwayInfo, R.color.text_rented);

            // For example, available true gives alpha 1.0 and the available label; false or null
            // gives alpha 0.5 and the rented label.
            imageAlpha= availableBoolean ? 1.0f : 0.5f;
                // read available ? "待出租" : "已出租"
                statusText = availableBoolean ? "待出租" : "已出租";
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // View.setAlpha exists only from API 11, so on older builds the image keeps full
            // opacity.
            if(getBuildSdkInt()>= 11) {
                this.image.setAlpha(imageAlpha);
            }
            this.title.setTextColor(titleTextColor);
            this.price.setTextColor(priceTextColor);
            this.priceType.setTextColor(priceTypeTextColor);
            this.subwayInfo.setTextColor(subwayInfoTextColor);

            // The status view gets both its label and its color from the same flag, so both always
            // agree.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusText);
            this.status.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setImgUrl receives null when rentUnit is null.
            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImgUrl(this.image, modelImage);
            // With rentalType A, area 45.5, blockName B, bedroomCount 2 and direct S, the composed
            // title reads A-45.5m²-B-2居室-S.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, rentalTypeAreaBlockNameBedroomCountJavaLangObjectDirect);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceType, modelPriceType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subwayInfo, modelSubwayInfo);
        }
    }

    public static ItemStaredHouseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemStaredHouseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemStaredHouseBinding>inflate(inflater, R.layout.item_stared_house, root, attachToRoot, bindingComponent);
    }
    public static ItemStaredHouseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemStaredHouseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params from the parent are not generated
        // before the tag check.
        return bind(inflater.inflate(R.layout.item_stared_house, null, false), bindingComponent);
    }
    public static ItemStaredHouseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemStaredHouseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the marker for this layout, including a null tag, and
        // reports the tag that was found.
        if (!"layout/item_stared_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStaredHouseBinding(bindingComponent, view);
    }
}
