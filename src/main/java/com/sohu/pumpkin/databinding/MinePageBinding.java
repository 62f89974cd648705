package com.sohu.pumpkin.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sohu.pumpkin.R;

/**
 * Binds page_mine to a ClickHandler and a loggedIn flag. The handler feeds seven click listeners,
 * and loggedIn decides whether llLoginContainer or tvGuest is shown.
 */
public class MinePageBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // tvNickName has no binding expression, so it is found by its id and lands in slot 9 of the
    // mapped array.
    sViewsWithIds.put(R.id.text_nick_name, 9);
  }
  // views
  public final android.widget.LinearLayout llLoginContainer;
  private final android.widget.ScrollView scrollView;
  private final android.widget.TextView tvGuest;
  private final android.widget.LinearLayout llSettings;
  private final android.widget.LinearLayout llAbout;
  private final android.widget.LinearLayout llFeedback;
  private final android.widget.LinearLayout llService;
  private final android.widget.LinearLayout llCoupon;
  private final android.widget.LinearLayout llHelp;
  public final android.widget.TextView tvNickName;
  // variables
  private com.sohu.pumpkin.ui.page.MinePage.ClickHandler handler;
  private Boolean loggedIn;
  // listeners
  private FeedbackClickListener clickListenerFeedback;
  private HelpClickListener clickListenerHelp;
  private AboutClickListener clickListenerAbout;
  private CouponClickListener clickListenerCoupon;
  private ServiceClickListener clickListenerService;
  private GuestClickListener clickListenerGuest;
  private SettingsClickListener clickListenerSettings;

  // 0x1: handler changed, 0x2: loggedIn changed, 0x4: full rebind
  private long mDirtyFlags = -1L;

  public MinePageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has 10 slots, 0 to 9. Slots 0 to 8 are the views whose tags are cleared below.
    // Slot 9 is tvNickName, and its tag is left as it is.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.llLoginContainer = (android.widget.LinearLayout) bindings[2];
    this.llLoginContainer.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.tvGuest = (android.widget.TextView) bindings[1];
    this.tvGuest.setTag(null);
    this.llSettings = (android.widget.LinearLayout) bindings[3];
    this.llSettings.setTag(null);
    this.llAbout = (android.widget.LinearLayout) bindings[4];
    this.llAbout.setTag(null);
    this.llFeedback = (android.widget.LinearLayout) bindings[5];
    this.llFeedback.setTag(null);
    this.llService = (android.widget.LinearLayout) bindings[6];
    this.llService.setTag(null);
    this.llCoupon = (android.widget.LinearLayout) bindings[7];
    this.llCoupon.setTag(null);
    this.llHelp = (android.widget.LinearLayout) bindings[8];
    this.llHelp.setTag(null);
    this.tvNickName = (android.widget.TextView) bindings[9];
    setRootTag(root);
    // Marks everything dirty so the first pass sets both the listeners and the visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, and replaces the initial -1. Bit 0x4 falls in both the 0x5
        // and 0x6 masks of executeBindings, so every view is reapplied.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This stays true after any setter or invalidateAll until executeBindings resets the flags
        // to zero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // An unknown id returns false and leaves the binding untouched. A value of the wrong type for
    // id 2 or 5 throws ClassCastException at the cast.
    boolean variableSet = true;
      // 2: handler, 5: loggedIn
      switch(variableId) {
        case 2 :
          setHandler((com.sohu.pumpkin.ui.page.MinePage.ClickHandler) variable);
          break;
        case 5 :
          setLoggedIn((java.lang.Boolean) variable);
          break;
        default :
          variableSet = false;
            break;
      }
    return variableSet;
  }

  /**
   * handler may be null. The next pass then sets every row's click listener to null, so the rows
   * stop reacting to clicks.
   */
  public void setHandler(com.sohu.pumpkin.ui.page.MinePage.ClickHandler handler) {
    this.handler = handler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    // This only requests a rebind. The views change on the next pass, which reads whatever handler
    // is set by then.
    super.requestRebind();
  }
  public com.sohu.pumpkin.ui.page.MinePage.ClickHandler getHandler() {
    return handler;
  }
  /**
   * A null value is bound as logged out, because safeUnbox turns it into false.
   */
  public void setLoggedIn(Boolean loggedIn) {
    this.loggedIn = loggedIn;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public Boolean getLoggedIn() {
    return loggedIn;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound here, so no field change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock. A setter that runs during this pass marks the
    // next pass and is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.sohu.pumpkin.ui.page.MinePage.ClickHandler handler = this.handler;
    int loggedInViewVISIBLEViewGONE = 0;
    java.lang.Boolean loggedIn = this.loggedIn;
    int loggedInViewGONEViewVISIBLE = 0;

    GuestClickListener handlerOnLoginClickAndroidViewViewOnClickListener = null;
    FeedbackClickListener handlerOnHistoryClickAndroidViewViewOnClickListener = null;
    HelpClickListener handlerOnFeedbackClickAndroidViewViewOnClickListener = null;
    AboutClickListener handlerOnFavoritesClickAndroidViewViewOnClickListener = null;
    CouponClickListener handlerOnSettingsClickAndroidViewViewOnClickListener = null;
    ServiceClickListener handlerOnProfileClickAndroidViewViewOnClickListener = null;
    SettingsClickListener handlerOnOrdersClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x5L) != 0) {
      // Each listener object is created once and kept in its field. Later passes point the same
      // instance at the new handler. With a null handler the locals stay null.
      if (handler != null) {
        // read handler::onHistoryClick
        FeedbackClickListener handlerOnHistoryClickAndroidViewViewOnClickListenerTemp = clickListenerFeedback;
        handlerOnHistoryClickAndroidViewViewOnClickListener = ((handlerOnHistoryClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerFeedback = new FeedbackClickListener()) : handlerOnHistoryClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onFeedbackClick
        HelpClickListener handlerOnFeedbackClickAndroidViewViewOnClickListenerTemp = clickListenerHelp;
        handlerOnFeedbackClickAndroidViewViewOnClickListener = ((handlerOnFeedbackClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerHelp = new HelpClickListener()) : handlerOnFeedbackClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onFavoritesClick
        AboutClickListener handlerOnFavoritesClickAndroidViewViewOnClickListenerTemp = clickListenerAbout;
        handlerOnFavoritesClickAndroidViewViewOnClickListener = ((handlerOnFavoritesClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerAbout = new AboutClickListener()) : handlerOnFavoritesClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onSettingsClick
        CouponClickListener handlerOnSettingsClickAndroidViewViewOnClickListenerTemp = clickListenerCoupon;
        handlerOnSettingsClickAndroidViewViewOnClickListener = ((handlerOnSettingsClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerCoupon = new CouponClickListener()) : handlerOnSettingsClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onProfileClick
        ServiceClickListener handlerOnProfileClickAndroidViewViewOnClickListenerTemp = clickListenerService;
        handlerOnProfileClickAndroidViewViewOnClickListener = ((handlerOnProfileClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerService = new ServiceClickListener()) : handlerOnProfileClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onLoginClick
        GuestClickListener handlerOnLoginClickAndroidViewViewOnClickListenerTemp = clickListenerGuest;
        handlerOnLoginClickAndroidViewViewOnClickListener = ((handlerOnLoginClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerGuest = new GuestClickListener()) : handlerOnLoginClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onOrdersClick
        SettingsClickListener handlerOnOrdersClickAndroidViewViewOnClickListenerTemp = clickListenerSettings;
        handlerOnOrdersClickAndroidViewViewOnClickListener = ((handlerOnOrdersClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerSettings = new SettingsClickListener()) : handlerOnOrdersClickAndroidViewViewOnClickListenerTemp).setValue(handler);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        if((dirtyFlags & 0x6L) != 0) {
            if(android.databinding.DynamicUtil.safeUnbox(loggedIn)) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }
        // logged in: show the login container, hide the guest prompt
        loggedInViewVISIBLEViewGONE = ((android.databinding.DynamicUtil.safeUnbox(loggedIn)) ? (View.VISIBLE) : (View.GONE));
        // Before setLoggedIn is ever called, loggedIn is null. The container is then GONE and
        // tvGuest is VISIBLE.
        loggedInViewGONEViewVISIBLE = ((android.databinding.DynamicUtil.safeUnbox(loggedIn)) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Which row calls which handler method: tvGuest calls onLoginClick, llSettings
        // onOrdersClick, llAbout onFavoritesClick, llFeedback onHistoryClick, llService
        // onProfileClick, llCoupon onSettingsClick, llHelp onFeedbackClick.
        this.tvGuest.setOnClickListener(handlerOnLoginClickAndroidViewViewOnClickListener);
        this.llSettings.setOnClickListener(handlerOnOrdersClickAndroidViewViewOnClickListener);
        this.llAbout.setOnClickListener(handlerOnFavoritesClickAndroidViewViewOnClickListener);
        this.llFeedback.setOnClickListener(handlerOnHistoryClickAndroidViewViewOnClickListener);
        this.llService.setOnClickListener(handlerOnProfileClickAndroidViewViewOnClickListener);
        this.llCoupon.setOnClickListener(handlerOnSettingsClickAndroidViewViewOnClickListener);
        this.llHelp.setOnClickListener(handlerOnFeedbackClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // After any pass that touches 0x6, exactly one of these two views is VISIBLE.
        this.llLoginContainer.setVisibility(loggedInViewVISIBLEViewGONE);
        this.tvGuest.setVisibility(loggedInViewGONEViewVISIBLE);
    }
  }
  /**
   * setValue returns null for a null handler, so the view gets no listener at all. A listener
   * attached here therefore always holds a non-null value when onClick runs.
   */
  public static class GuestClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public GuestClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onLoginClick(view); 
    }
  }
  public static class FeedbackClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public FeedbackClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onHistoryClick(view); 
    }
  }
  public static class ServiceClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public ServiceClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onProfileClick(view); 
    }
  }
  public static class CouponClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public CouponClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onSettingsClick(view); 
    }
  }
  public static class AboutClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public AboutClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onFavoritesClick(view); 
    }
  }
  public static class HelpClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public HelpClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onFeedbackClick(view); 
    }
  }
  public static class SettingsClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public SettingsClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onOrdersClick(view); 
    }
  }
  public static MinePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static MinePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      return android.databinding.DataBindingUtil.<MinePageBinding>inflate(inflater, R.layout.page_mine, root, attachToRoot, bindingComponent);
  }
  public static MinePageBinding inflate(android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static MinePageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      // The layout is inflated without a parent, so the root's layout_ attributes are ignored
      // until the view is added to a parent.
      return bind(inflater.inflate(R.layout.page_mine, null, false), bindingComponent);
  }
  public static MinePageBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static MinePageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only the root view of page_mine carries this tag. Any other view throws here.
    if (!"layout/page_mine_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MinePageBinding(bindingComponent, view);
  }
}
