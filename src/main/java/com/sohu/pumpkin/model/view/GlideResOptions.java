/*
 * Holds drawable resource ids for an image's error and placeholder states, plus a holderRotated
 * flag. Both constructors take errorRes before placeHolderRes, and the two-argument form leaves
 * holderRotated false.
 */
package com.sohu.pumpkin.model.view;

import android.support.annotation.DrawableRes;

public class GlideResOptions {

    @DrawableRes
    public int placeHolderRes;

    @DrawableRes
    public int errorRes;

    public boolean holderRotated;

    public GlideResOptions(int errorRes, int placeHolderRes) {
        this.errorRes = errorRes;
        this.placeHolderRes = placeHolderRes;
    }

    public GlideResOptions(int errorRes, int placeHolderRes, boolean holderRotated) {
        this.errorRes = errorRes;
        this.placeHolderRes = placeHolderRes;
        this.holderRotated = holderRotated;
    }
}
