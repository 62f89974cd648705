/*
 * Binds the rent paying type popup layout to one click handler. setPayingType stores it, sets
 * dirty bit 0x1 and schedules a rebind, and executeBindings then wires the close button to the
 * handler's onCloseClick. One cached listener is created on the first pass with a non-null handler
 * and re-pointed on later passes. The apartment name text and the paying type recycler are public
 * fields for callers to fill; the binding itself sets only the close button's listener.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sohu.pumpkin.R;

public class PopupRentPayingTypeBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // apartment_name and rv_paying_type are located by id into slots 2 and 3; ibClose in slot 1
    // and the root in slot 0 come from binding tags.
    sViewsWithIds.put(R.id.apartment_name, 2);
    sViewsWithIds.put(R.id.rv_paying_type, 3);
  }
  // views
  public final android.widget.TextView tvApartmentName;
  private final android.widget.LinearLayout rootLayout;
  private final android.widget.ImageButton ibClose;
  public final android.support.v7.widget.RecyclerView rvPayingType;
  // variables
  private com.sohu.pumpkin.ui.popup.PayingTypePopup.PayingTypeClickHandler payingType;
  // listeners
  private PayingTypeClickListener clickListenerPayingTypeOnCloseClickAndroidViewViewOnClickListener;

  // 0x1: payingType changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  public PopupRentPayingTypeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Four slots; the two tag-found views, rootLayout and ibClose, get their tags cleared below.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.tvApartmentName = (android.widget.TextView) bindings[2];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.ibClose = (android.widget.ImageButton) bindings[1];
    this.ibClose.setTag(null);
    this.rvPayingType = (android.support.v7.widget.RecyclerView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; together with 0x1 it forms the mask 0x3 used in
        // executeBindings.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 2 is accepted; any other id returns false and stores nothing.
    boolean variableSet = true;
      // 2: payingType
      switch(variableId) {
        case 2 :
          setPayingType((com.sohu.pumpkin.ui.popup.PayingTypePopup.PayingTypeClickHandler) variable);
          break;
        default :
          variableSet = false;
            break;
      }
    return variableSet;
  }

  public void setPayingType(com.sohu.pumpkin.ui.popup.PayingTypePopup.PayingTypeClickHandler payingType) {
    // The field is written before the dirty bit is set, so the next pass reads the new handler.
    this.payingType = payingType;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells property observers that variable id 2 changed, then queues the rebind.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public com.sohu.pumpkin.ui.popup.PayingTypePopup.PayingTypeClickHandler getPayingType() {
    return payingType;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock, so a setPayingType call during the pass sets
    // a fresh bit and queues another rebind.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.sohu.pumpkin.ui.popup.PayingTypePopup.PayingTypeClickHandler payingType = this.payingType;
    PayingTypeClickListener payingTypeOnCloseClickAndroidViewViewOnClickListener = null;

    // Mask 0x3 covers a handler change and a full rebind. Example: setPayingType(null) after a
    // handler was set gives flags 0x1. The listener local stays null and ibClose's listener is
    // cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      if (payingType != null) {
        // read payingType::onCloseClick
        PayingTypeClickListener payingTypeOnCloseClickAndroidViewViewOnClickListenerTemp = clickListenerPayingTypeOnCloseClickAndroidViewViewOnClickListener;
        // Reuses the cached listener or creates it once, then points it at the current handler.
        payingTypeOnCloseClickAndroidViewViewOnClickListener = ((payingTypeOnCloseClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerPayingTypeOnCloseClickAndroidViewViewOnClickListener = new PayingTypeClickListener()) : payingTypeOnCloseClickAndroidViewViewOnClickListenerTemp).setValue(payingType);
      }
    }
    // Same mask as the block above, so the listener computed there is always the one assigned
    // here.
    if ((dirtyFlags & 0x3L) != 0) {

        this.ibClose.setOnClickListener(payingTypeOnCloseClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class PayingTypeClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.popup.PayingTypePopup.PayingTypeClickHandler value;
    public PayingTypeClickListener setValue(com.sohu.pumpkin.ui.popup.PayingTypePopup.PayingTypeClickHandler value) {
        this.value = value;
        // Returns null for a null handler, so the close button gets no listener instead of one
        // with nothing to call.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // Reached only through ibClose, which receives this listener only after setValue was given a
      // non-null handler.
      this.value.onCloseClick(view); 
    }
  }
  public static PopupRentPayingTypeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PopupRentPayingTypeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      return android.databinding.DataBindingUtil.<PopupRentPayingTypeBinding>inflate(inflater, R.layout.popup_rent_paying_type, root, attachToRoot, bindingComponent);
  }
  public static PopupRentPayingTypeBinding inflate(android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PopupRentPayingTypeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.popup_rent_paying_type, null, false), bindingComponent);
  }
  public static PopupRentPayingTypeBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view's tag must name popup_rent_paying_type; otherwise a RuntimeException reports the tag
   * found.
   */
  public static PopupRentPayingTypeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/popup_rent_paying_type_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PopupRentPayingTypeBinding(bindingComponent, view);
  }
}
