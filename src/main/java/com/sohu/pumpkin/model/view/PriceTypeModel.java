/*
 * Pairs a payment period with a monthly price and a deposit, and computes the total once in the
 * constructor. Instances sort by monthly price, then by period length.
 */
package com.sohu.pumpkin.model.view;

import android.support.annotation.NonNull;

public class PriceTypeModel implements Comparable<PriceTypeModel>{
    private PriceType mPriceType;

    private int totalPrice;

    private int monthlyPrice;

    public int getDeposit() {
        return deposit;
    }
    private int deposit;

    public PriceTypeModel(PriceType priceType, int monthlyPrice, int deposit) {
        mPriceType = priceType;
        // Computes months times monthly price, so SEASON at 2000 gives 6000. A null priceType
        // throws NullPointerException, and the int product can overflow for very large prices.
        totalPrice = priceType.getMonthNum() * monthlyPrice;
        this.monthlyPrice = monthlyPrice;
        this.deposit = deposit;
    }

    public String getPriceType() {
        return mPriceType.toString();
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getMonthlyPrice() {
        return monthlyPrice;
    }

    /**
     * Sorts by monthly price ascending, then by months ascending, so at an equal 2000 monthly
     * price MONTH comes before YEAR. Deposit and totalPrice play no part in the order.
     */
    @Override
    public int compareTo(@NonNull PriceTypeModel o) {
        if (monthlyPrice == o.monthlyPrice) {
            return mPriceType.getMonthNum() == o.mPriceType.getMonthNum() ?
                    0 : (mPriceType.getMonthNum() < o.mPriceType.getMonthNum() ? -1 : 1);
        } else {
            return monthlyPrice < o.monthlyPrice ? -1 : 1;
        }
    }
}
