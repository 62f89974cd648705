/*
 * The fields have no getters; toUpdate is the only way out, copying them into a new
 * CustmzUpdateInfo on each call.
 */
package com.sohu.pumpkin.model;

import ezy.boost.update.UpdateInfo;

/**
 * The newest version the server offers; the update check compares it with the app's own.
 */
public class LatestInfo {

    private int versionCode;
    private String versionName;
    private String title;
    private String updateContent;
    private String url;
    private boolean isForce;

    public UpdateInfo toUpdate() {
        CustmzUpdateInfo info = new CustmzUpdateInfo();
        info.versionCode = versionCode;
        info.versionName = versionName;
        // title goes to updateTitle; the other fields keep their names.
        info.updateTitle = title;
        info.updateContent = updateContent;
        info.url = url;
        info.isForce = isForce;
        return info;
    }
}
