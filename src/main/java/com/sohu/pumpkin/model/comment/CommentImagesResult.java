/*
 * Holds a single image URL, read and written through accessors.
 */
package com.sohu.pumpkin.model.comment;

public class CommentImagesResult {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
