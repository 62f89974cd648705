/*
 * Binds the mine page layout to a click handler and a logged-in flag. Each setter stores its
 * value, sets a dirty bit and schedules a rebind. executeBindings later reads and clears those
 * bits under the object lock and updates only the views tied to the inputs that changed. Seven
 * reusable listener objects forward row clicks to the handler; when the handler changes, they are
 * pointed at the new one rather than rebuilt. The logged-in flag switches between the login
 * container and the guest prompt. The static inflate and bind methods create the binding, and bind
 * rejects a root view whose tag does not name this layout.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sohu.pumpkin.R;

public class MinePageBinding extends ViewDataBinding {

  /**
   * Null because this layout includes no other layouts, so mapBindings has nothing extra to
   * resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views located by id rather than by binding tag; text_nick_name fills slot 9 of the ten slots
   * passed to mapBindings.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.text_nick_name, 9);
  }
  // views
  public final android.widget.LinearLayout llLoginContainer;
  private final android.widget.ScrollView scrollView;
  private final android.widget.TextView tvGuest;
  private final android.widget.LinearLayout llCoupons;
  private final android.widget.LinearLayout llFavorites;
  private final android.widget.LinearLayout llProfileInfo;
  private final android.widget.LinearLayout llAbout;
  private final android.widget.LinearLayout llFeedback;
  private final android.widget.LinearLayout llRate;
  public final android.widget.TextView tvNickName;
  // variables
  private com.sohu.pumpkin.ui.page.MinePage.ClickHandler handler;
  /**
   * Boxed, so it may be null; executeBindings reads it through safeUnbox, which turns null into
   * false.
   */
  private Boolean loggedIn;
  // listeners
  private ProfileInfoClickListener clickListenerProfileInfo;
  /**
   * Each listener field, like clickListenerProfileInfo above, starts null and is created on the
   * first rebind that has a non-null handler. It is reused after that, so a later handler change
   * only re-points it.
   */
  private RateClickListener clickListenerRate;
  private FavoritesClickListener clickListenerFavorites;
  private FeedbackClickListener clickListenerFeedback;
  private AboutClickListener clickListenerAbout;
  private GuestClickListener clickListenerGuest;
  private CouponsClickListener clickListenerCoupons;

  // 0x1: handler changed, 0x2: loggedIn changed, 0x4: full rebind
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root's view tree and fills ten slots. Slot 9 comes from the id table and
   * the others from the views' binding tags. Views found by tag have that tag cleared with
   * setTag(null); tvNickName, found by id, keeps its tag. setRootTag stores this binding on the
   * root view.
   */
  public MinePageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The final 0 is the number of observable fields this binding watches, which is why
    // onFieldChange has nothing to handle.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.llLoginContainer = (android.widget.LinearLayout) bindings[2];
    this.llLoginContainer.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.tvGuest = (android.widget.TextView) bindings[1];
    this.tvGuest.setTag(null);
    this.llCoupons = (android.widget.LinearLayout) bindings[3];
    this.llCoupons.setTag(null);
    this.llFavorites = (android.widget.LinearLayout) bindings[4];
    this.llFavorites.setTag(null);
    this.llProfileInfo = (android.widget.LinearLayout) bindings[5];
    this.llProfileInfo.setTag(null);
    this.llAbout = (android.widget.LinearLayout) bindings[6];
    this.llAbout.setTag(null);
    this.llFeedback = (android.widget.LinearLayout) bindings[7];
    this.llFeedback.setTag(null);
    this.llRate = (android.widget.LinearLayout) bindings[8];
    this.llRate.setTag(null);
    this.tvNickName = (android.widget.TextView) bindings[9];
    setRootTag(root);
    // Until this call mDirtyFlags is -1, with every bit set. invalidateAll narrows it to the
    // full-rebind bit 0x4, which both masks 0x5 and 0x6 in executeBindings contain.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 alone already selects every branch in
        // executeBindings, so pending 0x1 or 0x2 bits add nothing.
        mDirtyFlags = 0x4L;
    }
    // requestRebind schedules executeBindings for later, so several setter calls made before it
    // runs fold into one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first pass clears the flags, and again after any setter
        // call.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id other than the two handled returns false and stores nothing, so a caller can tell its
    // variable was ignored.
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

  public void setHandler(com.sohu.pumpkin.ui.page.MinePage.ClickHandler handler) {
    // The field is written before the dirty bit is set, so the pass that sees bit 0x1 reads the
    // new handler.
    this.handler = handler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells property observers that variable id 2 changed; the rebind is queued after that.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public com.sohu.pumpkin.ui.page.MinePage.ClickHandler getHandler() {
    return handler;
  }
  public void setLoggedIn(Boolean loggedIn) {
    // Null is accepted and later shows the guest state, since safeUnbox turns it into false.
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
    // Always false, because this binding was built with zero observed fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock, so a setter that runs during this pass sets
    // fresh bits and queues another rebind instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.sohu.pumpkin.ui.page.MinePage.ClickHandler handler = this.handler;
    int loggedInViewVISIBLEViewGONE = 0;
    java.lang.Boolean loggedIn = this.loggedIn;
    int loggedInViewGONEViewVISIBLE = 0;

    GuestClickListener handlerOnLoginClickAndroidViewViewOnClickListener = null;
    ProfileInfoClickListener handlerOnProfileInfoClickAndroidViewViewOnClickListener = null;
    RateClickListener handlerOnRateClickAndroidViewViewOnClickListener = null;
    FavoritesClickListener handlerOnFavoritesClickAndroidViewViewOnClickListener = null;
    FeedbackClickListener handlerOnFeedbackClickAndroidViewViewOnClickListener = null;
    AboutClickListener handlerOnAboutClickAndroidViewViewOnClickListener = null;
    CouponsClickListener handlerOnCouponsClickAndroidViewViewOnClickListener = null;

    // Mask 0x5 means the handler changed or a full rebind is due. With a null handler every
    // listener local stays null, so the block at the end clears all seven click listeners.
    if ((dirtyFlags & 0x5L) != 0) {
      if (handler != null) {
        // read handler::onProfileInfoClick
        ProfileInfoClickListener handlerOnProfileInfoClickAndroidViewViewOnClickListenerTemp = clickListenerProfileInfo;
        // Takes the cached listener or creates it once. setValue stores the handler and returns
        // the listener itself, since the handler is non-null here.
        handlerOnProfileInfoClickAndroidViewViewOnClickListener = ((handlerOnProfileInfoClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerProfileInfo = new ProfileInfoClickListener()) : handlerOnProfileInfoClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onRateClick
        RateClickListener handlerOnRateClickAndroidViewViewOnClickListenerTemp = clickListenerRate;
        handlerOnRateClickAndroidViewViewOnClickListener = ((handlerOnRateClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerRate = new RateClickListener()) : handlerOnRateClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onFavoritesClick
        FavoritesClickListener handlerOnFavoritesClickAndroidViewViewOnClickListenerTemp = clickListenerFavorites;
        handlerOnFavoritesClickAndroidViewViewOnClickListener = ((handlerOnFavoritesClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerFavorites = new FavoritesClickListener()) : handlerOnFavoritesClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onFeedbackClick
        FeedbackClickListener handlerOnFeedbackClickAndroidViewViewOnClickListenerTemp = clickListenerFeedback;
        handlerOnFeedbackClickAndroidViewViewOnClickListener = ((handlerOnFeedbackClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerFeedback = new FeedbackClickListener()) : handlerOnFeedbackClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onAboutClick
        AboutClickListener handlerOnAboutClickAndroidViewViewOnClickListenerTemp = clickListenerAbout;
        handlerOnAboutClickAndroidViewViewOnClickListener = ((handlerOnAboutClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerAbout = new AboutClickListener()) : handlerOnAboutClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onLoginClick
        GuestClickListener handlerOnLoginClickAndroidViewViewOnClickListenerTemp = clickListenerGuest;
        handlerOnLoginClickAndroidViewViewOnClickListener = ((handlerOnLoginClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerGuest = new GuestClickListener()) : handlerOnLoginClickAndroidViewViewOnClickListenerTemp).setValue(handler);
        // read handler::onCouponsClick
        CouponsClickListener handlerOnCouponsClickAndroidViewViewOnClickListenerTemp = clickListenerCoupons;
        handlerOnCouponsClickAndroidViewViewOnClickListener = ((handlerOnCouponsClickAndroidViewViewOnClickListenerTemp == null) ? (clickListenerCoupons = new CouponsClickListener()) : handlerOnCouponsClickAndroidViewViewOnClickListenerTemp).setValue(handler);
      }
    }
    // Mask 0x6 means loggedIn changed or a full rebind is due. Example: setLoggedIn(true) alone
    // leaves flags at 0x2. Then 0x2 & 0x5 is 0, so the listeners are left alone, while 0x2 & 0x6
    // is 2, so both visibilities are recomputed.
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
        // Always the opposite of the value above, so the binding makes exactly one of
        // llLoginContainer and tvGuest visible; a null loggedIn gives GONE and VISIBLE.
        loggedInViewGONEViewVISIBLE = ((android.databinding.DynamicUtil.safeUnbox(loggedIn)) ? (View.GONE) : (View.VISIBLE));
    }
    // Same mask as the block that built the listeners, so the values assigned here are the ones
    // just computed, or null when the handler is null.
    if ((dirtyFlags & 0x5L) != 0) {

        // Which row calls which handler method: tvGuest calls onLoginClick, llCoupons
        // onCouponsClick, llFavorites onFavoritesClick, llProfileInfo onProfileInfoClick, llAbout
        // onAboutClick, llFeedback onFeedbackClick, llRate onRateClick.
        this.tvGuest.setOnClickListener(handlerOnLoginClickAndroidViewViewOnClickListener);
        this.llCoupons.setOnClickListener(handlerOnCouponsClickAndroidViewViewOnClickListener);
        this.llFavorites.setOnClickListener(handlerOnFavoritesClickAndroidViewViewOnClickListener);
        this.llProfileInfo.setOnClickListener(handlerOnProfileInfoClickAndroidViewViewOnClickListener);
        this.llAbout.setOnClickListener(handlerOnAboutClickAndroidViewViewOnClickListener);
        this.llFeedback.setOnClickListener(handlerOnFeedbackClickAndroidViewViewOnClickListener);
        this.llRate.setOnClickListener(handlerOnRateClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.llLoginContainer.setVisibility(loggedInViewVISIBLEViewGONE);
        // tvGuest takes both a listener and a visibility; its visibility changes only under 0x6,
        // and its listener only under 0x5.
        this.tvGuest.setVisibility(loggedInViewGONEViewVISIBLE);
    }
  }
  /**
   * Holds the current handler in value and sends the clicked view to onLoginClick.
   */
  public static class GuestClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public GuestClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        // Returns null for a null handler, so executeBindings can hand setOnClickListener null
        // instead of a listener with nothing to call.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onLoginClick(view); 
    }
  }
  /**
   * Same shape as GuestClickListener, forwarding to onProfileInfoClick; the classes below repeat
   * it for about, feedback, favorites, rate and coupons.
   */
  public static class ProfileInfoClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public ProfileInfoClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onProfileInfoClick(view); 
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
      this.value.onAboutClick(view); 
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
      this.value.onFeedbackClick(view); 
    }
  }
  public static class FavoritesClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public FavoritesClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onFavoritesClick(view); 
    }
  }
  public static class RateClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public RateClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onRateClick(view); 
    }
  }
  public static class CouponsClickListener implements android.view.View.OnClickListener {
    private com.sohu.pumpkin.ui.page.MinePage.ClickHandler value;
    public CouponsClickListener setValue(com.sohu.pumpkin.ui.page.MinePage.ClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.value.onCouponsClick(view); 
    }
  }
  /**
   * Inflates R.layout.page_mine through DataBindingUtil with the default component; the
   * four-argument form takes an explicit component.
   */
  public static MinePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static MinePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      return android.databinding.DataBindingUtil.<MinePageBinding>inflate(inflater, R.layout.page_mine, root, attachToRoot, bindingComponent);
  }
  /**
   * With no parent given, the view is inflated detached and passed straight to bind.
   */
  public static MinePageBinding inflate(android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static MinePageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.page_mine, null, false), bindingComponent);
  }
  public static MinePageBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static MinePageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root's tag must name this layout. A view from another layout fails here with a
    // RuntimeException that reports the tag it found.
    if (!"layout/page_mine_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MinePageBinding(bindingComponent, view);
  }
}
