/*
 * Turns one RentUnit into the strings and styled text a listing shows: price, subway distance,
 * rental type, title, floor, top tags and a cropped image address. Every method reads the wrapped
 * unit when it is called, so the output follows later changes to that unit.
 */
package com.sohu.pumpkin.format;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.sohu.pumpkin.model.Constants;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.util.Urls;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : RentUnit格式化
 * </pre>
 */
@SuppressWarnings("unused")
public class RentUnitFormatter {

    private RentUnit rentUnit;

    public RentUnitFormatter(RentUnit rentUnit) {
        this.rentUnit = rentUnit;
    }

    /**
     * Builds "¥<price>/月" and styles it by position. The ¥ and the two-character "/月" suffix are
     * 11dp and the price between them is 15dp. The ¥ and price share one color and the suffix gets
     * another. For price 2500 the text has length 7, giving ranges 0–1, 1–5 and 5–7.
     */
    public SpannableString buildPriceText() {
        String price = "¥" + rentUnit.getPrice() + "/月";
        SpannableString spannableString = new SpannableString(price);
        AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(11, true);
        AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan(15, true);

        spannableString.setSpan(smallSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Every length-2 offset assumes the suffix is exactly two characters, so changing "/月"
        // means changing each of them.
        spannableString.setSpan(bigSizeSpan, 1, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(Color.parseColor("#F38D39"));
        ForegroundColorSpan timeColorSpan = new ForegroundColorSpan(Color.parseColor("#3F3F3F"));
        spannableString.setSpan(priceColorSpan, 0, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(timeColorSpan, spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns "" when the unit has no subway info. Otherwise the line, station and distance are
     * joined with no separators, so line L, station S and distance 300 give "距离LS300m".
     */
    public String buildSubwayText() {
        if (!rentUnit.hasSubwayInfo()) {
            return "";
        }
        return "距离" + rentUnit.getSubwayLine() + rentUnit.getSubwayStation() + rentUnit.getSubwayDistance() + "m";
    }

    public String getRentalTypeText() {
        // Calling equals on the constant means a null rental type gives false instead of an
        // exception. Any value other than the shared code, null included, shows as whole rental.
        return Constants.enSHARED.equals(rentUnit.getRentalType()) ? Constants.cnSHARED : Constants.cnWHOLE;
    }

    /**
     * Returns a new list with at most the first three tags in their original order. It is empty
     * when the unit's tags are null.
     */
    public List<String> getTopTags() {
        List<String> topTags = new ArrayList<>();
        if (rentUnit.getTags() != null) {
            if (rentUnit.getTags().size() <= 3) {
                topTags.addAll(rentUnit.getTags());
            } else {
                for (int i = 0; i < 3; i++) {
                    topTags.add(rentUnit.getTags().get(i));
                }
            }
        }
        return topTags;
    }

    /**
     * Centralized units are named by shop and others by block, so block B with 2 bedrooms facing 南
     * gives "B-2居室-南".
     */
    public String buildTitle() {
        return (isCentralized() ? rentUnit.getShopName() : rentUnit.getBlockName())
                + "-" + rentUnit.getBedroomCount()
                + "居室-" + rentUnit.getDirect();
    }

    /**
     * A floor of 0 shows only the total, as "共18层". Floor 3 of 18 gives "3/18层".
     */
    public String buildFloorText() {
        return rentUnit.getFloor() == 0 ?
                "共" + rentUnit.getTotalFloor() + "层" :
                rentUnit.getFloor() + "/" + rentUnit.getTotalFloor() + "层";
    }

    public String getApartmentName() {
        return rentUnit.getApartmentName();
    }

    /**
     * Appends crop parameters for an 85dp square, converted to pixels for this screen, to the raw
     * image address.
     */
    public String buildImageUrl() {
        return rentUnit.getImage() + Urls.buildCropParams(ScreenUtils.dp2px(85.0F), ScreenUtils.dp2px(85.0F));
    }

    public boolean isCentralized(){
        return rentUnit.isCentralized();
    }

    public float getArea(){
        return rentUnit.getArea();
    }

}
