/*
 * Adapts one ApartmentShop for a list row, returning its image, name and address and building the
 * price and availability texts. On click it passes the shop id to the StringCallback supplied at
 * construction.
 */
package com.sohu.pumpkin.search.shop;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.sohu.pumpkin.callback.StringCallback;
import com.sohu.pumpkin.model.ApartmentShop;

/**
 * 公寓店列表项
 */

public class ApartmentShopItemViewModel {
    private ApartmentShop shop;
    private StringCallback listener;

    public ApartmentShopItemViewModel(ApartmentShop shop, StringCallback listener) {
        this.shop = shop;
        this.listener = listener;
    }

    public String getHeadImageUrl() {
        return shop.getHeadImage();
    }

    public String getShopName() {
        return shop.getName();
    }

    public SpannableString getPriceText() {
        // The last 4 characters are always the suffix "元/月起", so everything before them is the
        // price. For 2500, "2500" gets 17dp orange and the suffix gets 14dp grey.
        SpannableString priceText = new SpannableString(shop.getMinPrice() + "元/月起");
        priceText.setSpan(new AbsoluteSizeSpan(17, true), 0, priceText.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setSpan(new AbsoluteSizeSpan(14, true), priceText.length() - 4, priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setSpan(new ForegroundColorSpan(Color.parseColor("#F38D39")), 0, priceText.length() - 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), priceText.length() - 4, priceText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceText;
    }

    public String getAddress() {
        return shop.getAddress();
    }

    public String getHouseInfo() {
        // With 3 layouts and 12 units available, this reads "户型/3个 可租/12套".
        return "户型/" + shop.getHouseCount() + "个 " + "可租/" + shop.getTotalOnsaleCount() + "套";
    }

    public void onClick() {
        String id = shop.getId();
        listener.onResult(id);
    }
}
