/*
 * Turns one RentUnit listing into display-ready values for a rental-unit screen. The constructor
 * stores the RentUnit and Context and then runs initVariables, which calls the private builders
 * once to fill nearly every field. The public getters mostly return those cached results, though a
 * few read mRent on each call. The builders produce formatted strings, SpannableStrings whose
 * number runs are bold at 14sp, an insertion-ordered map of photo tabs, a map of furniture per
 * space, and the list of pay plans whose minimum gives the lowest-price text.
 */
package com.sohu.pumpkin.model.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RentUnitModel {
    private RentUnit mRent;
    private Context mContext;

    /**
     * Filled by payingTypeList with only the plans that have a positive price, in month, season,
     * half-year, year order.
     */
    private List<PriceTypeModel> mPayingTypeList;
    private String mLowestPrice;
    private String mLowestPriceDesc;
    private List<Tag> mTags;
    private String mCommunityName;
    private String mCommunityIntro;
    private String mShowingName;
    private String mNavigationInfo;
    private SpannableString mDirection;
    /**
     * Keys are "公共空间" for the shared rooms, then one "NN卧" key per bedroom; values are that
     * space's furniture models.
     */
    private LinkedHashMap<String,List<FurnitureModel>> mEquipmentMap;
    private SpannableString mHouseStructureInfo;
    private SpannableString mFloorInfo;
    private SpannableString mArea;
    private SpannableString mSpannedSuperTel;
    /**
     * Maps each tab title to its image URLs, in the order titleAndImages inserts them; headerImg
     * reads the first non-empty entry.
     */
    private LinkedHashMap<String,List<String>> mTitleAndImages;
    private List<RentUnit.RoomMatesBean> mHousemateList;
    private String mHouseIntro;
    private String mApartmentIntro;
    private String mApartmentName;
    private String mApartmentImage;
    private String mGenreOfArchitecture;
    private String mPropertyType;
    private float mLat;
    private float mLon;
    private String mSuperTel;
    private String mSuperName;
    private String mSuperAvatar;
    private boolean isShared;

    private String mShareUrl;
    private String mHeaderImg;
    private String mApartmentId;

    private int onsaleCount;  //房源数量
    private String aptType;
    //公区的家具
    private List<FurnitureModel> mPublicFurniture;
    //卧室总数
    private int bedRoomCount;

    /**
     * mContext and mRent must be assigned before initVariables, because titleAndImages and
     * getSpannedSuperTel read mContext and decodeNavigationInfo reads mRent.
     */
    public RentUnitModel(RentUnit rent,Context context){
        mContext = context;
        mRent = rent;
        initVariables(rent);
    }

    private void initVariables(RentUnit rent) {
        isShared = rent.isShared();

        mEquipmentMap = equipmentMap(rent);
        mTitleAndImages = titleAndImages(rent);

        // Must run after titleAndImages, since it scans the map that call builds.
        mHeaderImg = headerImg(mTitleAndImages);
        mPayingTypeList = payingTypeList(rent);
        // Picks the smallest plan by PriceTypeModel's own ordering; if no price is positive the
        // list is empty and Collections.min throws NoSuchElementException.
        PriceTypeModel minPriceType = Collections.min(mPayingTypeList);
        // Example: a monthly price of 2500 gives "¥2500元/月".
        mLowestPrice = String.format(Locale.CHINA,"¥%d元/月", minPriceType.getMonthlyPrice());
        mLowestPriceDesc = minPriceType.getPriceType();

        mApartmentName = rent.getApartment().getName();
        mShowingName = decodeShowingName(isShared, rent);
        mTags = tagList(rent.getTags());
        mNavigationInfo = decodeNavigationInfo(rent);
        // The int cast truncates the area, so 45.8 becomes "45" before the unit is appended.
        mArea = getSpannedArea((int) rent.getArea() + "");
        mHouseStructureInfo = getSpannedHouseStructureInfo(rent.getBedroomCount(), rent.getLivingRoomCount());
        mFloorInfo = getSpannedFloorInfo(rent.getFloor(), rent.getTotalFloor());

        mApartmentId = rent.getApartment().getId();
        mDirection = getSpannedDirection(rent.getDirect());
        mApartmentIntro = rent.getApartment().getIntro();
        mApartmentImage = rent.getApartment().getImage();

        mHousemateList = rent.getRoomMates();
        mGenreOfArchitecture = rent.getConstructType();
        mHouseIntro = rent.getIntro();
        mLat = rent.getLat();
        mLon = rent.getLon();
        // A missing super tel stays null here; getSpannedSuperTel shows it as empty text.
        mSuperTel = getDialSuperTel(rent.getSuperTel());
        mSpannedSuperTel = getSpannedSuperTel(rent);
        mSuperName = rent.getSuperName();
        mSuperAvatar = rent.getSuperHeadImg();
        mPropertyType = rent.getPropertyType();
        mCommunityName = rent.getBlockName();

        mShareUrl = shareUrl(rent.getShareUrl());
        onsaleCount = rent.getOnsaleCount();
        aptType = rent.getAptType();
        mPublicFurniture = publicFurnitures(rent.getPublicFurniture());
        bedRoomCount = rent.getBedroomCount();
    }

    /**
     * Adds a sharefrom parameter, joining with "&" when a query already exists: "x?a=1" becomes
     * "x?a=1&sharefrom=android" and "x" becomes "x?sharefrom=android". Null or empty input is
     * returned unchanged.
     */
    private String shareUrl(String url){
        if (!TextUtils.isEmpty(url)){
            if (url.contains("?")){
                url = url + "&sharefrom=android";
            } else {
                url += "?sharefrom=android";
            }
        }
        return url;
    }

    /**
     * Returns the first image of the first tab that has any. Returns null when no tab has images,
     * and "" when the map itself is null.
     */
    private String headerImg(LinkedHashMap<String, List<String>> titleAndImages) {
        if(titleAndImages != null){
            for (Map.Entry<String, List<String>> e : titleAndImages.entrySet()){
                if(e.getValue() != null && e.getValue().size() > 0){
                    return e.getValue().get(0);
                }
            }
            return null;
        }else {
            return "";
        }
    }

    /**
     * Doubles every comma, so "10,5" becomes "10,,5"; null stays null.
     */
    private String getDialSuperTel(String tel) {
        return tel == null ? null : tel.replace(",", ",,");
    }

    /**
     * Pools furniture from living rooms, bathrooms and kitchens into one "公共空间" entry placed
     * first. Each bedroom then gets its own entry keyed by its number padded to two digits, so
     * bedroom 3 becomes "03卧".
     */
    private LinkedHashMap<String,List<FurnitureModel>> equipmentMap(RentUnit rent) {
        LinkedHashMap<String,List<FurnitureModel>> result = new LinkedHashMap<>();

        List<RentUnit.BedroomsBean> bedrooms = rent.getBedrooms();

        // The set collapses furniture repeated across rooms, as judged by FurnitureModel's equals
        // and hashCode. Its iteration order is not fixed.
        Set<FurnitureModel> allPublicFur = new HashSet<>();
        List<RentUnit.LivingRoomsBean> livingRooms = rent.getLivingRooms();
        for(RentUnit.LivingRoomsBean livingRoom :livingRooms){
            allPublicFur.addAll(FurnitureModel.fromStringList(livingRoom.getFurniture()));
        }

        List<RentUnit.BathroomsBean> bathrooms = rent.getBathrooms();
        for(RentUnit.BathroomsBean bathroom: bathrooms){
            allPublicFur.addAll(FurnitureModel.fromStringList(bathroom.getFurniture()));
        }

        List<RentUnit.KitchensBean> kitchens = rent.getKitchens();
        for(RentUnit.KitchensBean kitchen:kitchens){
            allPublicFur.addAll(FurnitureModel.fromStringList(kitchen.getFurniture()));
        }

        // The shared entry is left out when no shared room lists any furniture.
        if(allPublicFur.size() > 0){
            result.put("公共空间", new ArrayList<FurnitureModel>(allPublicFur));
        }

        if(bedrooms != null){
            for(RentUnit.BedroomsBean bedroom : bedrooms){
                // Bedrooms with the same number share a key, so the later bedroom's list replaces
                // the earlier one.
                result.put(String.format(Locale.CHINA,"%02d卧",bedroom.getNumber()),
                        FurnitureModel.fromStringList(bedroom.getFurniture()));
            }
        }
        return result;
    }

    //获取公区的家具
    private List<FurnitureModel> publicFurnitures(List<String> data){
        return FurnitureModel.fromStringList(data);
    }

    /**
     * Builds photo tabs in a fixed order: bedrooms, floor plan, living room, bathroom, kitchen,
     * then other. Rooms with no images are skipped.
     */
    private LinkedHashMap<String,List<String>> titleAndImages(RentUnit rent){
        LinkedHashMap<String,List<String>> linkedHashMap = new LinkedHashMap<>();

        List<RentUnit.BedroomsBean> bedrooms = rent.getBedrooms();
        if(bedrooms != null && bedrooms.size() > 0){
            for(RentUnit.BedroomsBean bedroom : bedrooms){
                if(bedroom.getImages() == null || bedroom.getImages().size() <= 0){
                    continue;
                }
                // For centralized units every bedroom uses the same tab title, so only the last
                // bedroom with images keeps its list. Otherwise each bedroom gets its own "NN卧"
                // tab.
                if ("CENTRALIZED".equals(rent.getAptType())){
                    linkedHashMap.put(mContext.getString(R.string.tab_bedroom_pic),bedroom.getImages());
                } else {
                    linkedHashMap.put(String.format(Locale.CHINA,"%02d卧",bedroom.getNumber()),bedroom.getImages());
                }
            }
        }

        if(!TextUtils.isEmpty(rent.getHouseTypeImg())){
            linkedHashMap.put(mContext.getString(R.string.tab_room_type_pic),Arrays.asList(rent.getHouseTypeImg()));
        }

        List<RentUnit.LivingRoomsBean> livingRooms = rent.getLivingRooms();
        if(livingRooms != null && livingRooms.size() > 0){
            for (RentUnit.LivingRoomsBean livingRoom : livingRooms){
                if(livingRoom.getImages() == null || livingRoom.getImages().size() <= 0){
                    continue;
                }
                // Each room kind has one title, so with several living rooms only the last one
                // with images is kept. Bathrooms and kitchens below follow the same rule.
                linkedHashMap.put(mContext.getString(R.string.tab_living_room_pic),livingRoom.getImages());
            }
        }

        List<RentUnit.BathroomsBean> bathrooms = rent.getBathrooms();
        if(bathrooms != null && bathrooms.size() > 0){
            for(RentUnit.BathroomsBean bathroom: bathrooms){
                if(bathroom.getImages() == null || bathroom.getImages().size() <= 0){
                    continue;
                }
                linkedHashMap.put(mContext.getString(R.string.tab_bathroom_pic),bathroom.getImages());
            }
        }

        List<RentUnit.KitchensBean> kitchens = rent.getKitchens();
        if(kitchens != null && kitchens.size() > 0){
            for (RentUnit.KitchensBean kitchen : kitchens){
                if(kitchen.getImages() == null || kitchen.getImages().size() <= 0){
                    continue;
                }
                linkedHashMap.put(mContext.getString(R.string.tab_kitchen_pic),kitchen.getImages());
            }
        }

        List<RentUnit.OthersRoomsBean> othersRooms = rent.getOthersRooms();
        List<String> othersImgs = new ArrayList<>();
        if(othersRooms != null && othersRooms.size() > 0){
            for(RentUnit.OthersRoomsBean other : othersRooms){
                if(other.getImages() == null || other.getImages().size() <= 0){
                    continue;
                }
                othersImgs.addAll(other.getImages());
            }

        }
        // Apartment images are appended after the other-room images in the same list.
        if(rent.getApartmentImages() != null && rent.getApartmentImages().size() > 0){
            othersImgs.addAll(rent.getApartmentImages());
        }
        // Unlike the other tabs, this one is always added, even with an empty list, so the
        // returned map is never empty.
        linkedHashMap.put(mContext.getString(R.string.tab_other_pic),othersImgs);

        return linkedHashMap;
    }

    /**
     * Bolds and enlarges only the first character. A null or empty direction yields an empty
     * SpannableString.
     */
    private SpannableString getSpannedDirection(String direction) {
        SpannableString spannableString;

        if(TextUtils.isEmpty(direction)){
            spannableString = new SpannableString("");
        }else {
            int bigTextSize = ScreenUtils.sp2px(14.0F);

            spannableString = new SpannableString(direction);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(bigTextSize),0,1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    private SpannableString getSpannedSuperTel(RentUnit rent) {
        SpannableString spannableString;
        String tel = rent.getSuperTel();

        if(TextUtils.isEmpty(tel)){
            spannableString = new SpannableString("");
        }else {
            // Each comma becomes " 转 ", so "10,5" becomes "10 转 5" with 转 at index 3.
            tel = tel.replace(",", " 转 ");
            spannableString = new SpannableString(tel);
            // indexOf finds only the first 转; any later one stays inside the trailing gray span.
            int indexOfT = tel.indexOf("转");
            if(indexOfT != -1){
                ForegroundColorSpan textColorSp = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray));
                ForegroundColorSpan spanColorSp = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_month));
                // Traced on "10 转 5": gray covers 0..3, text_month covers 3..4, and gray covers
                // 4..6.
                spannableString.setSpan(textColorSp,0,indexOfT,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(spanColorSp,indexOfT,indexOfT + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan extColorSp = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray));
                spannableString.setSpan(extColorSp,indexOfT + 1,tel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else {
                ForegroundColorSpan textColorSp = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray));
                spannableString.setSpan(textColorSp,0,tel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;

    }

    private SpannableString getSpannedFloorInfo(int floor, int totalFloor) {
        // sp2px converts 14sp to pixels because AbsoluteSizeSpan(int) takes its size in pixels.
        int bigTextSize = ScreenUtils.sp2px(14.0F);
        SpannableString spannableString = new SpannableString(String.format(Locale.CHINA,"%d/%d层",floor,totalFloor));
        // Gives the length of the floor digits, including any sign. Floor 5 of 18 gives "5/18层"
        // with spans over 0..1, and floor -1 gives spans over 0..2.
        int floorTextLength = (floor + "").length();

        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,floorTextLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(bigTextSize),0,floorTextLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private SpannableString getSpannedHouseStructureInfo(int bedroomCount, int livingRoomCount) {
        int bigTextSize = ScreenUtils.sp2px(14.0F);
        SpannableString spannableString = new SpannableString(String.format(Locale.CHINA,"%d室%d厅",bedroomCount,livingRoomCount));

        int bedroomTextLength = (bedroomCount + "").length();
        int livingRoomTextLength = (livingRoomCount + "").length();

        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,bedroomTextLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(bigTextSize),0,bedroomTextLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Example: 2 bedrooms and 1 living room give "2室1厅". The bedroom span is 0..1, and the
        // living-room span starts after "室" at 2 and ends at 3.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),"室".length() + bedroomTextLength,"室".length() + bedroomTextLength + livingRoomTextLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(bigTextSize),"室".length() + bedroomTextLength,"室".length() + bedroomTextLength + livingRoomTextLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Bolds and enlarges only the number, so "45" yields "45m²" with spans over 0..2.
     */
    private SpannableString getSpannedArea(String area) {
        int bigTextSize = ScreenUtils.sp2px(14.0F);
        SpannableString spannableString = new SpannableString( area + "m²");

        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,area.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(bigTextSize),0,area.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    //区 - 商圈， 距离地铁2号线画堂站赛多4408米
    private String decodeNavigationInfo(RentUnit rent) {
        // Builds "district-block" and, when subway data exists, adds "，距离" plus line, station,
        // distance and "米". StringBuilder writes "null" for any null part.
        StringBuilder sb = new StringBuilder();
        sb.append(rent.getDistrictName());
        sb.append("-").append(rent.getBlockName());

        // Checks mRent rather than the argument; the constructor sets mRent first and passes the
        // same object.
        if(mRent.hasSubwayInfo()){
            sb.append("，距离");
            sb.append(rent.getSubwayLine());
            sb.append(rent.getSubwayStation());
            sb.append(rent.getSubwayDistance());
            sb.append("米");
        }
        return sb.toString();
    }

    public boolean hasSubwayInfo(){
        return mRent.hasSubwayInfo();
    }

    private List<PriceTypeModel> payingTypeList(RentUnit rent){
        // The field is created here only on the first call. addPayingTypeModel appends to the
        // field, so the list must exist before the four calls.
        if (mPayingTypeList == null){
            mPayingTypeList = new ArrayList<>();
            addPayingTypeModel(PriceType.MONTH,rent.getPriceMonth(),rent.getDepositMonth());
            addPayingTypeModel(PriceType.SEASON,rent.getPriceSeason(),rent.getDepositSeason());
            addPayingTypeModel(PriceType.HALF_YEAR,rent.getPriceHalfYear(),rent.getDepositHalfYear());
            addPayingTypeModel(PriceType.YEAR,rent.getPriceYear(),rent.getDepositYear());
        }
        return mPayingTypeList;
    }

    /**
     * Drops plans whose price is zero or negative, so an absent plan never shows or wins the
     * lowest price.
     */
    private void addPayingTypeModel(PriceType priceType, int price, int deposit) {
        if (price > 0){
            mPayingTypeList.add(new PriceTypeModel(priceType,price,deposit));
        }
    }

    private String decodeShowingName(boolean isShared, RentUnit rent) {
        StringBuilder sb = new StringBuilder();
        // In the centralized format, living rooms and bathrooms appear only when positive, and the
        // name is added only if present. For example, 1 bedroom, 0 living rooms, 1 bathroom and
        // name A give "整租·1室1卫(A)".
        if ("CENTRALIZED".equals(rent.getAptType())){
            sb.append("整租").append("·").append(rent.getBedroomCount()).append("室")
                    .append(rent.getLivingRoomCount() > 0 ? rent.getLivingRoomCount() + "厅" : "")
                    .append(rent.getBathrooms().size() > 0 ? rent.getBathrooms().size() + "卫" : "")
                    .append(TextUtils.isEmpty(rent.getName()) ? "" : "(" + rent.getName() + ")");
        } else {
            // Other units print the share mode, block name and both counts even when zero, e.g.
            // "合租·<block>3室1厅".
            sb.append(isShared ? "合租" : "整租").append("·").append(rent.getBlockName()).
                    append(rent.getBedroomCount()).append("室").append(rent.getLivingRoomCount()).append("厅");
            List<RentUnit.BedroomsBean> bedrooms = rent.getBedrooms();

            // A shared listing with exactly one bedroom names that bedroom, so bedroom 2 appends
            // "-02卧室".
            if(isShared && bedrooms != null && bedrooms.size() == 1){
                RentUnit.BedroomsBean bedroom = bedrooms.get(0);
                String bedroomIndex = String.format(Locale.CHINA,"%02d",bedroom.getNumber());
                sb.append("-").append(bedroomIndex).append("卧室");
            }
        }
        return sb.toString();
    }


    public List<PriceTypeModel> getPayingTypeList() {
        return mPayingTypeList;
    }

    public String getLowestPrice(){
        return mLowestPrice;
    }

    public String getLowestPriceDesc(){
        return mLowestPriceDesc;
    }

    /**
     * Null input gives null; otherwise Tag.fromStringList converts the strings.
     */
    public List<Tag> tagList(List<String> tagStrs){
        return tagStrs == null ? null : Tag.fromStringList(tagStrs);
    }

    public List<Tag> getTagList() {
        return mTags;
    }

    public String getCommunityName() {
        return mCommunityName;
    }

    public String getCommunityIntro() {
        return mCommunityIntro;
    }

    //合租/整租·商圈+卧室数+厅数
    public String getShowingName() {
        return mShowingName;
    }

    public String getNavigationInfo() {
        return mNavigationInfo;
    }

    /**
     * Returns the chevron only when subway info exists; otherwise returns null.
     */
    public Drawable getNavigationDrawable(){
        return hasSubwayInfo() ? mContext.getResources().getDrawable(R.drawable.light_back_chevron) : null;
    }

    public SpannableString getArea() {
        return mArea;
    }

    public SpannableString getHouseStructureInfo() {
        return mHouseStructureInfo;
    }

    public SpannableString getFloorInfo() {
        return mFloorInfo;
    }

    public SpannableString getDirection() {
        return mDirection;
    }

    public String getHouseIntro(){
        return mHouseIntro;
    }

    public String getApartmentIntro(){
        return mApartmentIntro;
    }

    public String getApartmentName() {
        return mApartmentName;
    }

    public String getApartmentImage() {
        return mApartmentImage;
    }
    public String getGenreOfArchitecture() {
        return TextUtils.isEmpty(mGenreOfArchitecture) ? "暂无" : mGenreOfArchitecture;
    }

    public String getGreeningRate() {
        // Null and 0 both show "暂无", while 35 shows "35%". The null check comes first, so unboxing
        // for the zero test cannot fail.
        return mRent.getGreenRate() == null || mRent.getGreenRate() == 0 ? "暂无" : mRent.getGreenRate() + "%";
    }

    public String getBuiltYear() {
        // Null or 0 gives "暂无"; otherwise returns the year as text.
        return mRent.getOpenYear() == null || mRent.getOpenYear() == 0 ? "暂无" : mRent.getOpenYear().toString();
    }

    public String getPropertyType() {
        return TextUtils.isEmpty(mPropertyType) ? "暂无" : mPropertyType;
    }

    public LinkedHashMap<String, List<String>> getTitleAndImages(){
        return mTitleAndImages;
    }

    public List<RentUnit.RoomMatesBean> getHousemateList() {
        return mHousemateList;
    }

    public float getLat() {
        return mLat;
    }

    public float getLon() {
        return mLon;
    }

    public SpannableString getSpannedSuperTel() {
        return mSpannedSuperTel;
    }

    public String getSuperTel() {
        return mSuperTel;
    }

    public String getSuperName() {
        return mSuperName;
    }

    public String getSuperAvatar() {
        return mSuperAvatar;
    }

    public boolean isShared() {
        return isShared;
    }

    public LinkedHashMap<String, List<FurnitureModel>> getEquipmentMap(){
        return mEquipmentMap;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    /**
     * Stores the value as given, without the sharefrom parameter that shareUrl adds during
     * construction.
     */
    public void setShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    public String getHeaderImg() {
        return mHeaderImg;
    }

    public String getApartmentId() {
        return mApartmentId;
    }

    public int getOnsaleCount() {
        return onsaleCount;
    }

    public void setOnsaleCount(int onsaleCount) {
        this.onsaleCount = onsaleCount;
    }

    public String getAptType() {
        return aptType;
    }

    public void setAptType(String aptType) {
        this.aptType = aptType;
    }

    public List<FurnitureModel> getPublicFurniture() {
        return mPublicFurniture;
    }

    public void setPublicFurniture(List<FurnitureModel> mPublicFurniture) {
        this.mPublicFurniture = mPublicFurniture;
    }

    public int getBedRoomCount() {
        return bedRoomCount;
    }

    /**
     * Changes only this cached count; mHouseStructureInfo and mShowingName keep the count they
     * were built with.
     */
    public void setBedRoomCount(int bedRoomCount) {
        this.bedRoomCount = bedRoomCount;
    }
}
