/*
 * Binds a price-type model and a Boolean highlight flag to three TextViews of the item_paying_type
 * layout. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits, then does two things: it builds the three strings
 * from the model when its bit or invalidate-all is set, and picks two text colors from the flag
 * when its bit or invalidate-all is set. It only writes to the views after both are worked out.
 * inflate and bind check the layout tag and construct the binding.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.view.PriceTypeModel;

public class ItemPayingTypeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout layoutRoot;
    private final TextView typeText;
    private final TextView monthlyText;
    private final TextView depositText;
    // variables
    private PriceTypeModel priceType;
    private Boolean highlighted;

    /**
     * Bits: 0x1 priceType, 0x2 highlighted, 0x4 invalidate-all. -1 sets all of them until the
     * constructor's invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemPayingTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four tagged views fill slots 0 to 3: the root layout and three TextViews. Each tag is
        // cleared once its view is held.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.typeText = (TextView) bindings[1];
        this.typeText.setTag(null);
        this.monthlyText = (TextView) bindings[2];
        this.monthlyText.setTag(null);
        this.depositText = (TextView) bindings[3];
        this.depositText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // variable id of priceType
            case 6 :
                // Id 6 routes to setPriceType and id 16 to setHighlighted; other ids return false.
                // A value of the wrong type fails on the cast.
                setPriceType((PriceTypeModel) variable);
                break;
            // variable id of highlighted
            case 16 :
                setHighlighted((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPriceType(PriceTypeModel PriceType) {
        this.priceType = PriceType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public PriceTypeModel getPriceType() {
        return this.priceType;
    }

    public void setHighlighted(Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            // Only the highlight bit is set, so the next pass recomputes the colors but leaves the
            // three texts as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public Boolean getHighlighted() {
        return this.highlighted;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a setter called during the pass
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        PriceTypeModel priceType = this.priceType;
        Boolean highlighted = this.highlighted;
        String priceTypeGetPriceType = null;
        String priceTypeMonthlyPriceJavaLangObjectsPrice = null;
        String javaLangObjectsDepositText = null;
        int highlightedColorTextAccentColorTextGray = 0;
        int highlightedColorTextAccentColorTextGray1 = 0;

        // 0x5 matches priceType (0x1) or invalidate-all (0x4). A highlight-only change gives 0x2 &
        // 0x5 = 0 and skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
            int priceTypeMonthlyPriceInt0 = 0;
            int priceTypeDepositInt0 = 0;

            // With a null model the two amounts stay 0 and the type string stays null. The price
            // texts are then built around 0 and null is passed as the type text.
            if (priceType != null) {
                priceTypeMonthlyPriceInt0 = priceType.getMonthlyPrice();
                priceTypeDepositInt0 = priceType.getDeposit();
                priceTypeGetPriceType = priceType.getPriceType();
            }

            // Each amount is placed between a fixed prefix and suffix. A monthly price of 1500
            // gives the prefix, then 1500, then the suffix, and the deposit line is built the same
            // way.
            priceTypeMonthlyPriceJavaLangObjectsPrice = ("\u00a5" + priceTypeMonthlyPriceInt0) + "/\u6708";
            javaLangObjectsDepositText = ("\u62bc\u91d1\uff1a\u00a5" + priceTypeDepositInt0) + "\u5143";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null highlighted into false, so an unset flag gives the text_gray
            // colors.
            boolean highlightedBoolean0 = DynamicUtil.safeUnbox(highlighted);

            if((dirtyFlags & 0x6L) != 0) {
                if(highlightedBoolean0) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // Each color is resolved through the target view's own context. Only typeText and
            // monthlyText are recolored, and depositText keeps its color.
            highlightedColorTextAccentColorTextGray = highlightedBoolean0 ? getColorFromResource(typeText, R.color.text_accent) : getColorFromResource(typeText, R.color.text_gray);
            highlightedColorTextAccentColorTextGray1 = highlightedBoolean0 ? getColorFromResource(monthlyText, R.color.text_accent) : getColorFromResource(monthlyText, R.color.text_gray);
        }
        // The texts are written only when the strings above were built. On a highlight-only pass
        // the existing texts are kept rather than overwritten with nulls.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.typeText, priceTypeGetPriceType);
            TextViewBindingAdapter.setText(this.monthlyText, priceTypeMonthlyPriceJavaLangObjectsPrice);
            TextViewBindingAdapter.setText(this.depositText, javaLangObjectsDepositText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.typeText.setTextColor(highlightedColorTextAccentColorTextGray);
            this.monthlyText.setTextColor(highlightedColorTextAccentColorTextGray1);
        }
    }

    public static ItemPayingTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayingTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPayingTypeBinding>inflate(inflater, R.layout.item_paying_type, root, attachToRoot, bindingComponent);
    }
    public static ItemPayingTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayingTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_paying_type, null, false), bindingComponent);
    }
    public static ItemPayingTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayingTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails this check, and the exception
        // names the tag found.
        if (!"layout/item_paying_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPayingTypeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): priceType
        flag 1 (0x2L): highlighted
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
