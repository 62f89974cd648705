/*
 * A plain holder with a getter and a setter for each of its four fields; nothing is checked or
 * derived, so any field may be null until set.
 */
package com.sohu.pumpkin.model;

/**
 * What the shop page shares.
 */
public class ApmtShareInfo {

    private String title;
    private String desc;
    private String pic;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
