/*
 * Immutable holder of what a page shares, set once in the constructor. It is Serializable so it
 * can ride in an intent extra, and the fixed serialVersionUID keeps that form stable.
 */
package com.sohu.pumpkin.model;

import java.io.Serializable;

/**
 * What a web page shares (title, text, picture URL); it travels as an intent extra.
 */
public class ShareInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String image;

    public ShareInfo(String title, String content, String image) {
        this.title = title;
        this.content = content;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
