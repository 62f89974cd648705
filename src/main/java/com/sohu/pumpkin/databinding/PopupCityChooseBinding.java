/*
 * Binds the city chooser popup layout, which declares no variables. It finds six views and exposes
 * the city list, back button, location row and two text views as public fields, keeping only the
 * root private. Click handling and text for these views are left to callers. executeBindings has
 * no view work and only clears the dirty flags that invalidateAll set.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sohu.pumpkin.R;

public class PopupCityChooseBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Five views are located by id into slots 1 to 5. Slot 0, the root, is found by its binding tag,
   * which is why only rlRoot gets setTag(null) in the constructor.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_location, 1);
    sViewsWithIds.put(R.id.tv_location, 2);
    sViewsWithIds.put(R.id.tv_city_hint, 3);
    sViewsWithIds.put(R.id.cityList, 4);
    sViewsWithIds.put(R.id.ibBack, 5);
  }
  // views
  public final com.sohu.pumpkin.ui.view.widget.SingleChoiceListView cityList;
  public final android.widget.ImageButton ibBack;
  public final android.widget.LinearLayout llLocation;
  private final android.widget.RelativeLayout rlRoot;
  public final android.widget.TextView tvCityHint;
  public final android.widget.TextView tvLocation;

  private long mDirtyFlags = -1L;

  public PopupCityChooseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Six slots, the root plus the five id entries; each cast below throws ClassCastException if
    // the layout's view at that slot has another type.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.cityList = (com.sohu.pumpkin.ui.view.widget.SingleChoiceListView) bindings[4];
    this.ibBack = (android.widget.ImageButton) bindings[5];
    this.llLocation = (android.widget.LinearLayout) bindings[1];
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.tvCityHint = (android.widget.TextView) bindings[3];
    this.tvLocation = (android.widget.TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit this binding uses; any nonzero value makes hasPendingBindings
        // return true.
        mDirtyFlags = 0x1L;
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
      // Always false, because this layout has no variables.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clearing the flags is all a pass does here.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  public static PopupCityChooseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PopupCityChooseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      return android.databinding.DataBindingUtil.<PopupCityChooseBinding>inflate(inflater, R.layout.popup_city_choose, root, attachToRoot, bindingComponent);
  }
  public static PopupCityChooseBinding inflate(android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PopupCityChooseBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      // Inflates without a parent and with attachToRoot false, then runs the tag check in bind.
      return bind(inflater.inflate(R.layout.popup_city_choose, null, false), bindingComponent);
  }
  public static PopupCityChooseBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PopupCityChooseBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // A view whose tag is not popup_city_choose's layout tag is rejected with a RuntimeException
    // that includes that tag.
    if (!"layout/popup_city_choose_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PopupCityChooseBinding(bindingComponent, view);
  }
}
