/*
 * Holds one banner entry as a serializable bean: a type string, a share flag, an avatar and a URL,
 * each read and written through plain getters and setters with no checks.
 */
package com.sohu.pumpkin.model;

import java.io.Serializable;

/**
 * banner数据
 */
public class BannerBean implements Serializable {

    /**
     * Intended values for bannerType; setBannerType does not restrict the field to these two.
     */
    public final static String TYPE_IMAGE = "IMAGE";
    public final static String TYPE_VIDEO = "VIDEO";

    /**
     * A fixed serial version keeps serialized forms matching while this value stays unchanged.
     */
    private final static long serialVersionUID = 128L;

    private String bannerType;
    private boolean isShare;
    private String avatar;
    private String url;

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
