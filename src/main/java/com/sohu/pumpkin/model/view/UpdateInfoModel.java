/*
 * Copies an update-check result from the update library into a view model and splits its release
 * notes into lines.
 */
package com.sohu.pumpkin.model.view;

import com.sohu.pumpkin.model.CustmzUpdateInfo;

import ezy.boost.update.UpdateInfo;

import java.util.Arrays;
import java.util.List;

public class UpdateInfoModel {
    private String versionName;
    private int versionCode;
    private List<String> infoList;
    private String apkUrl;
    private boolean isForce;

    private String title;

    public UpdateInfoModel(UpdateInfo updateInfo) {
        versionName = updateInfo.versionName;
        versionCode = updateInfo.versionCode;
        apkUrl = updateInfo.url;
        isForce = updateInfo.isForce;
        // Only a CustmzUpdateInfo carries a title; any other UpdateInfo gets "".
        title = (updateInfo instanceof CustmzUpdateInfo) ? ((CustmzUpdateInfo) updateInfo).updateTitle : "";
        // updateContent must be non-null, or split throws NullPointerException.
        infoList = parseInfoList(updateInfo.updateContent);
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getInfoList() {
        return infoList;
    }

    private List<String> parseInfoList(String updateContent) {
        // String.split drops trailing empty strings, so "a\nb\n" gives ["a", "b"]. Arrays.asList
        // returns a fixed-size list, so callers cannot add or remove lines.
        return Arrays.asList(updateContent.split("\n"));
    }

    public boolean isForce() {
        return isForce;
    }
}
