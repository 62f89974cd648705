/*
 * Immutable pair of an image URL and the Glide RequestOptions to load it with; both are set once
 * in the constructor and stay as passed, null included.
 */
package com.sohu.pumpkin.model.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * An image to load with Glide: its URL and the options to load it with.
 */
public class GlideBindImage {
    private final String imageUrl;
    private final RequestOptions options;

    public GlideBindImage(String imageUrl, RequestOptions options) {
        this.imageUrl = imageUrl;
        this.options = options;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public RequestOptions getOptions() {
        return options;
    }
}
