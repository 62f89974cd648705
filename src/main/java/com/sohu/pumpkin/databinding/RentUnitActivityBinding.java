/*
 * Holds typed references to the views of the activity_rent_unit layout. It copies values from a
 * RentUnitModel, and click handlers from a DetailActionListener, into those views. Setting either
 * variable ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the views that depend on what changed.
 * Bit 0x1 marks the listener, 0x2 the model and 0x4 a full refresh, so the masks 0x5 and 0x6 pick
 * out the listener work and the model work.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.Tag;
import com.sohu.pumpkin.model.view.RentUnitModel;
import com.sohu.pumpkin.ui.activity.RentUnitActivity;
import com.sohu.pumpkin.ui.binding.SpannableBindingAdapter;
import com.sohu.pumpkin.ui.binding.TagBindingAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

public class RentUnitActivityBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * There are no included sub-layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. These views carry ids but no bound
     * expressions, and they take slots 26 to 37, after the bound views in slots 0 to 25.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 26);
        sViewsWithIds.put(R.id.vp_header_pics, 27);
        sViewsWithIds.put(R.id.tl_header_pics, 28);
        sViewsWithIds.put(R.id.v_divide_line, 29);
        sViewsWithIds.put(R.id.ll_acitvity_parent, 30);
        sViewsWithIds.put(R.id.ll_parent_house_equipment, 31);
        sViewsWithIds.put(R.id.vp_equipments, 32);
        sViewsWithIds.put(R.id.mapview, 33);
        sViewsWithIds.put(R.id.rv_poi_type_selecting, 34);
        sViewsWithIds.put(R.id.apartment_image, 35);
        sViewsWithIds.put(R.id.rv_housemates, 36);
        sViewsWithIds.put(R.id.cardViewCallManager, 37);
    }

    public final ImageView apartmentImage;
    public final ExpandableTextView apartmentIntroText;
    public final TextView apartmentNameText;
    public final TextView apartmentNameTitle;
    public final TextView areaText;
    public final com.sohu.pumpkin.ui.view.widget.ShadowLayout callManagerCard;
    public final TextView directionText;
    public final ExpandableTextView houseIntroText;
    public final TextView floorInfoText;
    public final TextView houseStructureText;
    public final LinearLayout sharedLayout;
    public final LinearLayout activityParent;
    public final LinearLayout houseEquipmentParent;
    public final com.amap.api.maps.TextureMapView mapView;
    private final TextView mboundView1;
    private final TextView mboundView13;
    private final LinearLayout mboundView15;
    private final TextView mboundView16;
    private final LinearLayout mboundView2;
    private final TextView mboundView21;
    private final TextView mboundView22;
    private final TextView mboundView23;
    private final TextView mboundView24;
    private final TextView mboundView25;
    public final TextView navigationText;
    public final TextView lowestPriceText;
    public final TextView lowestPriceDescText;
    public final FrameLayout rootFrame;
    public final RecyclerView housematesList;
    public final RecyclerView poiTypeList;
    public final ScrollView scrollContainer;
    public final TextView showingNameText;
    public final TagFlowLayout tagLayout;
    public final SlidingTabLayout headerTabs;
    public final TabLayout headerPicTabs;
    public final View divideLine;
    public final com.sohu.pumpkin.ui.view.widget.WHViewPager equipmentPager;
    public final ViewPager headerPager;
    private com.sohu.pumpkin.ui.activity.RentUnitActivity.DetailActionListener mActivityListener;
    private com.sohu.pumpkin.model.view.RentUnitModel mRentUnitModel;
    private ContactStewardClickListener mContactStewardClickListener;
    private PayingTypeClickListener mPayingTypeClickListener;
    /**
     * Starts with every bit set so a binding is pending from construction. The constructor's
     * invalidateAll then replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public RentUnitActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns an array of 38 slots, one per bound or id-carrying
        // view. Each cast below depends on its slot holding the view type the layout declares
        // there.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.apartmentImage = (ImageView) bindings[35];
        this.apartmentIntroText = (ExpandableTextView) bindings[19];
        // Clears the tag that was used to locate this bound view once it has been mapped. Views
        // found only by id are not touched this way.
        this.apartmentIntroText.setTag(null);
        this.apartmentNameText = (TextView) bindings[5];
        this.apartmentNameText.setTag(null);
        this.apartmentNameTitle = (TextView) bindings[18];
        this.apartmentNameTitle.setTag(null);
        this.areaText = (TextView) bindings[9];
        this.areaText.setTag(null);
        this.callManagerCard = (com.sohu.pumpkin.ui.view.widget.ShadowLayout) bindings[37];
        this.directionText = (TextView) bindings[12];
        this.directionText.setTag(null);
        this.houseIntroText = (ExpandableTextView) bindings[17];
        this.houseIntroText.setTag(null);
        this.floorInfoText = (TextView) bindings[11];
        this.floorInfoText.setTag(null);
        this.houseStructureText = (TextView) bindings[10];
        this.houseStructureText.setTag(null);
        this.sharedLayout = (LinearLayout) bindings[20];
        this.sharedLayout.setTag(null);
        this.activityParent = (LinearLayout) bindings[30];
        this.houseEquipmentParent = (LinearLayout) bindings[31];
        this.mapView = (com.amap.api.maps.TextureMapView) bindings[33];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.navigationText = (TextView) bindings[7];
        this.navigationText.setTag(null);
        this.lowestPriceText = (TextView) bindings[3];
        this.lowestPriceText.setTag(null);
        this.lowestPriceDescText = (TextView) bindings[4];
        this.lowestPriceDescText.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.housematesList = (RecyclerView) bindings[36];
        this.poiTypeList = (RecyclerView) bindings[34];
        this.scrollContainer = (ScrollView) bindings[26];
        this.showingNameText = (TextView) bindings[6];
        this.showingNameText.setTag(null);
        this.tagLayout = (TagFlowLayout) bindings[8];
        this.tagLayout.setTag(null);
        this.headerTabs = (SlidingTabLayout) bindings[14];
        this.headerTabs.setTag(null);
        this.headerPicTabs = (TabLayout) bindings[28];
        this.divideLine = (View) bindings[29];
        this.equipmentPager = (com.sohu.pumpkin.ui.view.widget.WHViewPager) bindings[32];
        this.headerPager = (ViewPager) bindings[27];
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // Source id 1 is reported back through _internalCallbackOnClick. The callback is assigned
        // before invalidateAll so the first bind pass finds it set.
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind; no view shows model data until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 passes the 0x5, 0x6 and 0x4 tests in
                // executeBindings, so every section rebinds and the other bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, a full refresh included, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 routes to the listener and id 9 to the model. Any other id returns false so the
        // caller knows this layout has no such variable, and a value of the wrong type fails at
        // the cast.
        if (2 == variableId) {
            setActivityListener((com.sohu.pumpkin.ui.activity.RentUnitActivity.DetailActionListener) variable);
        }
        else if (9 == variableId) {
            setRentUnitModel((com.sohu.pumpkin.model.view.RentUnitModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and marks bit 0x1, so the next bind rebuilds the paying-type and steward
     * click handlers. The navigation click needs no rebind because it reads this field at tap
     * time.
     */
    public void setActivityListener(com.sohu.pumpkin.ui.activity.RentUnitActivity.DetailActionListener ActivityListener) {
        this.mActivityListener = ActivityListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.sohu.pumpkin.ui.activity.RentUnitActivity.DetailActionListener getActivityListener() {
        return mActivityListener;
    }
    /**
     * Stores the model and marks bit 0x2, which reruns every text, drawable and visibility update
     * at the next bind. Passing null feeds those views null values and default flags, which hides
     * the shared, intro and count sections.
     */
    public void setRentUnitModel(com.sohu.pumpkin.model.view.RentUnitModel RentUnitModel) {
        this.mRentUnitModel = RentUnitModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.sohu.pumpkin.model.view.RentUnitModel getRentUnitModel() {
        return mRentUnitModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setter called during this pass therefore
        // sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String rentUnitModelPropertyType = null;
        // Both variables are copied into locals once, so the whole pass works from one consistent
        // pair.
        RentUnitActivity.DetailActionListener activityListener = mActivityListener;
        String rentUnitModelShowingName = null;
        SpannableString rentUnitModelDirection = null;
        Drawable rentUnitModelNavigationDrawable = null;
        String rentUnitModelGreeningRate = null;
        List<Tag> rentUnitModelTagList = null;
        String rentUnitModelLowestPrice = null;
        SpannableString rentUnitModelArea = null;
        RentUnitModel rentUnitModel = mRentUnitModel;
        SpannableString rentUnitModelFloorInfo = null;
        String rentUnitModelNavigationInfo = null;
        String rentUnitModelApartmentIntro = null;
        boolean rentUnitModelShared = false;
        String rentUnitModelAptType = null;
        String rentUnitModelHouseIntro = null;
        SpannableString rentUnitModelHouseStructureInfo = null;
        int rentUnitModelOnsaleCount = 0;
        String rentUnitModelGenreOfArchitecture = null;
        String rentUnitModelLowestPriceDesc = null;
        String rentUnitModelApartmentName = null;
        String rentUnitModelBuiltYear = null;
        String onsaleCountText = null;
        String houseIntroSectionTitle = null;
        boolean aptTypeCentralized = false;
        boolean houseIntroEmpty = false;
        boolean aptTypeCentralizedNullSafe = false;
        int sharedLayoutVisibility = 0;
        int onsaleCountVisibility = 0;
        int centralizedHouseVisibility = 0;
        int houseIntroVisibility = 0;
        int headerTabsVisibility = 0;
        PayingTypeClickListener payingTypeClickListener = null;
        ContactStewardClickListener contactStewardClickListener = null;

        // Runs on a listener change or a full refresh. With a null listener both handlers stay
        // null, and the click handlers on mboundView2 and mboundView25 are removed below.
        if ((dirtyFlags & 0x5L) != 0) {
                    if (activityListener != null) {
                        // read activity::onPayingTypeClick
                if (mPayingTypeClickListener == null) {
                    mPayingTypeClickListener = new PayingTypeClickListener();
                }
                payingTypeClickListener = mPayingTypeClickListener.setActivity(activityListener);

                        // read activity::onContactStewardClick
                if (mContactStewardClickListener == null) {
                    mContactStewardClickListener = new ContactStewardClickListener();
                }
                contactStewardClickListener = mContactStewardClickListener.setActivity(activityListener);
                    }
        }
        // Runs on a model change or a full refresh. With a null model every local keeps its
        // default: null texts, shared false, aptType null and an onsale count of 0.
        if ((dirtyFlags & 0x6L) != 0) {

                    if (rentUnitModel != null) {
                        // read rentUnitModel.navigationDrawable
                        rentUnitModelNavigationDrawable = rentUnitModel.getNavigationDrawable();
                        // read rentUnitModel.genreOfArchitecture
                        rentUnitModelGenreOfArchitecture = rentUnitModel.getGenreOfArchitecture();
                        // read rentUnitModel.floorInfo
                        rentUnitModelFloorInfo = rentUnitModel.getFloorInfo();
                        // read rentUnitModel.navigationInfo
                        rentUnitModelNavigationInfo = rentUnitModel.getNavigationInfo();
                        // read rentUnitModel.builtYear
                        rentUnitModelBuiltYear = rentUnitModel.getBuiltYear();
                        // read rentUnitModel.direction
                        rentUnitModelDirection = rentUnitModel.getDirection();
                        // read rentUnitModel.onsaleCount
                        rentUnitModelOnsaleCount = rentUnitModel.getOnsaleCount();
                        // read rentUnitModel.shared
                        rentUnitModelShared = rentUnitModel.isShared();
                        // read rentUnitModel.lowestPrice
                        rentUnitModelLowestPrice = rentUnitModel.getLowestPrice();
                        // read rentUnitModel.houseStructureInfo
                        rentUnitModelHouseStructureInfo = rentUnitModel.getHouseStructureInfo();
                        // read rentUnitModel.lowestPriceDesc
                        rentUnitModelLowestPriceDesc = rentUnitModel.getLowestPriceDesc();
                        // read rentUnitModel.apartmentIntro
                        rentUnitModelApartmentIntro = rentUnitModel.getApartmentIntro();
                        // read rentUnitModel.area
                        rentUnitModelArea = rentUnitModel.getArea();
                        // read rentUnitModel.apartmentName
                        rentUnitModelApartmentName = rentUnitModel.getApartmentName();
                        // read rentUnitModel.tagList
                        rentUnitModelTagList = rentUnitModel.getTagList();
                        // read rentUnitModel.greeningRate
                        rentUnitModelGreeningRate = rentUnitModel.getGreeningRate();
                        // read rentUnitModel.showingName
                        rentUnitModelShowingName = rentUnitModel.getShowingName();
                        // read rentUnitModel.aptType
                        rentUnitModelAptType = rentUnitModel.getAptType();
                        // read rentUnitModel.propertyType
                        rentUnitModelPropertyType = rentUnitModel.getPropertyType();
                        // read rentUnitModel.houseIntro
                        rentUnitModelHouseIntro = rentUnitModel.getHouseIntro();
                    }
                if((dirtyFlags& 0x6L) != 0) {
                    if(rentUnitModelShared) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read "剩余" + rentUnitModel.onsaleCount
                    onsaleCountText = ("剩余" + rentUnitModelOnsaleCount);
                    // read rentUnitModel.shared ? View.VISIBLE : View.GONE
                    sharedLayoutVisibility = ((rentUnitModelShared) ? (View.VISIBLE) : (View.GONE));
                    // read "CENTRALIZED".equals(rentUnitModel.aptType)
                    aptTypeCentralized = ("CENTRALIZED".equals(rentUnitModelAptType));
                    // read TextUtils.isEmpty(rentUnitModel.houseIntro)
                    houseIntroEmpty = TextUtils.isEmpty(rentUnitModelHouseIntro);
                if((dirtyFlags& 0x6L) != 0) {
                    if(aptTypeCentralized) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags& 0x6L) != 0) {
                    if(houseIntroEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read ((rentUnitModel.aptType) != null) ? ((rentUnitModel.aptType).equals("CENTRALIZED")) : (false)
                    aptTypeCentralizedNullSafe = (((rentUnitModelAptType)!= null) ? ((rentUnitModelAptType).equals("CENTRALIZED")):(false));
                if((dirtyFlags& 0x6L) != 0) {
                    if(aptTypeCentralizedNullSafe) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read ("剩余" + rentUnitModel.onsaleCount) + "套可租"
                    onsaleCountText = (onsaleCountText + "套可租");
                    // Example: aptType "CENTRALIZED" hides headerTabs, shows mboundView13 and
                    // mboundView1, and picks the centralized intro title. Any other value, null
                    // included, gives the reverse.
                    headerTabsVisibility = ((aptTypeCentralized) ? (View.GONE) : (View.VISIBLE));
                    // Both section titles are looked up from mboundView16's resources each time
                    // the model is rebound.
                    houseIntroSectionTitle = ((aptTypeCentralized) ? (mboundView16.getResources().getString(R.string.section_intro_of_centr_house)) : (mboundView16.getResources().getString(R.string.section_intro_of_house)));
                    centralizedHouseVisibility = ((aptTypeCentralized) ? (View.VISIBLE) : (View.GONE));
                    // TextUtils.isEmpty is true for null as well as for an empty string, so a
                    // missing house intro hides mboundView15.
                    houseIntroVisibility = ((houseIntroEmpty) ? (View.GONE) : (View.VISIBLE));
                    // The null-checked comparison always gives the same result as
                    // aptTypeCentralized. The count line is therefore shown exactly when aptType
                    // is "CENTRALIZED"; a count of 3 then reads "剩余3套可租".
                    onsaleCountVisibility = ((aptTypeCentralizedNullSafe) ? (View.VISIBLE) : (View.GONE));
        }
        // A null handler here removes any earlier one, so these clicks stop once the listener is
        // cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(payingTypeClickListener);
            this.mboundView25.setOnClickListener(contactStewardClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The two intro views are ExpandableTextView and take their text through setText
            // directly. The span-carrying fields go through SpannableBindingAdapter instead.
            this.apartmentIntroText.setText(rentUnitModelApartmentIntro);
            TextViewBindingAdapter.setText(this.apartmentNameText, rentUnitModelApartmentName);
            // The apartment name fills both the name text and the section title.
            TextViewBindingAdapter.setText(this.apartmentNameTitle, rentUnitModelApartmentName);
            SpannableBindingAdapter.setSpannableText(this.areaText, rentUnitModelArea);
            SpannableBindingAdapter.setSpannableText(this.directionText, rentUnitModelDirection);
            this.houseIntroText.setText(rentUnitModelHouseIntro);
            SpannableBindingAdapter.setSpannableText(this.floorInfoText, rentUnitModelFloorInfo);
            SpannableBindingAdapter.setSpannableText(this.houseStructureText, rentUnitModelHouseStructureInfo);
            this.sharedLayout.setVisibility(sharedLayoutVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, onsaleCountText);
            this.mboundView1.setVisibility(onsaleCountVisibility);
            this.mboundView13.setVisibility(centralizedHouseVisibility);
            this.mboundView15.setVisibility(houseIntroVisibility);
            TextViewBindingAdapter.setText(this.mboundView16, houseIntroSectionTitle);
            TextViewBindingAdapter.setText(this.mboundView21, rentUnitModelGenreOfArchitecture);
            TextViewBindingAdapter.setText(this.mboundView22, rentUnitModelGreeningRate);
            TextViewBindingAdapter.setText(this.mboundView23, rentUnitModelBuiltYear);
            TextViewBindingAdapter.setText(this.mboundView24, rentUnitModelPropertyType);
            // Sets the right-side drawable from the model; with a null model the drawable passed
            // is null.
            TextViewBindingAdapter.setDrawableRight(this.navigationText, rentUnitModelNavigationDrawable);
            TextViewBindingAdapter.setText(this.navigationText, rentUnitModelNavigationInfo);
            TextViewBindingAdapter.setText(this.lowestPriceText, rentUnitModelLowestPrice);
            TextViewBindingAdapter.setText(this.lowestPriceDescText, rentUnitModelLowestPriceDesc);
            TextViewBindingAdapter.setText(this.showingNameText, rentUnitModelShowingName);
            // Hands the tag list to TagBindingAdapter to fill tagLayout; a null model passes a
            // null list.
            TagBindingAdapter.setTagList(this.tagLayout, rentUnitModelTagList);
            this.headerTabs.setVisibility(headerTabsVisibility);
        }
        // Only a full refresh sets bit 0x4. mCallback1 reads the model and listener when clicked,
        // so it never needs reattaching after a variable change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.navigationText.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.sohu.pumpkin.model.view.RentUnitModel rentUnitModel = mRentUnitModel;
        com.sohu.pumpkin.ui.activity.RentUnitActivity.DetailActionListener activity = mActivityListener;
        // rentUnitModel != null
        boolean rentUnitModelNotNull = false;
        // rentUnitModel.hasSubwayInfo()
        boolean rentUnitModelHasSubwayInfo = false;
        // activity != null
        boolean activityNotNull = false;

        rentUnitModelNotNull = (rentUnitModel) != (null);
        if (rentUnitModelNotNull) {
            // hasSubwayInfo is only asked once the model is known to be non-null.
            rentUnitModelHasSubwayInfo = rentUnitModel.hasSubwayInfo();
        }
        activityNotNull = (activity) != (null);
        if (rentUnitModelNotNull) {
            if (rentUnitModelHasSubwayInfo) {
                if (activityNotNull) {
                    activity.onMapTap();
                }
            }
        }
    }
    /**
     * Assigned once in the constructor and attached to navigationText on each full refresh.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Click holder for mboundView2 that forwards clicks to onPayingTypeClick on the current listener.
     */
    public static class PayingTypeClickListener implements android.view.View.OnClickListener {
        private com.sohu.pumpkin.ui.activity.RentUnitActivity.DetailActionListener value;
        /**
         * Returning null for a null listener lets executeBindings pass the result straight to
         * setOnClickListener, which clears the handler.
         */
        public PayingTypeClickListener setActivity(com.sohu.pumpkin.ui.activity.RentUnitActivity.DetailActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPayingTypeClick(arg0); 
        }
    }
    /**
     * Click holder for mboundView25 that forwards clicks to onContactStewardClick. One instance is
     * kept in mContactStewardClickListener and reused across rebinds.
     */
    public static class ContactStewardClickListener implements android.view.View.OnClickListener {
        private com.sohu.pumpkin.ui.activity.RentUnitActivity.DetailActionListener value;
        public ContactStewardClickListener setActivity(com.sohu.pumpkin.ui.activity.RentUnitActivity.DetailActionListener value) {
            this.value = value;
            // As with PayingTypeClickListener, a null listener yields no handler at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContactStewardClick(arg0); 
        }
    }
    /**
     * Inflates activity_rent_unit with the default component. With attachToRoot false, root only
     * supplies layout parameters.
     */
    public static RentUnitActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RentUnitActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RentUnitActivityBinding>inflate(inflater, R.layout.activity_rent_unit, root, attachToRoot, bindingComponent);
    }
    public static RentUnitActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout parameters from the XML are not applied, then
     * binds the result.
     */
    public static RentUnitActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_rent_unit, null, false), bindingComponent);
    }
    public static RentUnitActivityBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root view tagged for the activity_rent_unit layout. Any other view, or one
     * without that tag, throws RuntimeException before a binding is built.
     */
    public static RentUnitActivityBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_rent_unit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RentUnitActivityBinding(bindingComponent, view);
    }
}
