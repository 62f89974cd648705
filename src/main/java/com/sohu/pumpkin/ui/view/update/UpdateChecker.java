/*
 * Runs the app-update flow for an activity using the ezy update library. The checker asks the
 * Pumpkin API for the latest version on this install's channel, the filter skips non-forced
 * versions the user has declined three or more times, and the prompter shows an UpdateDialog.
 * Cancel counts are kept in shared preferences as one "version#count" string, so only one
 * version's count is stored at a time; addCancelTimes updates it and getCancelTimes reads it back.
 */
package com.sohu.pumpkin.ui.view.update;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sohu.pumpkin.model.LatestInfo;
import com.sohu.pumpkin.model.view.UpdateInfoModel;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.toast.LogUtils;
import com.sohu.pumpkin.toast.PackageUtils;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.sohu.pumpkin.ui.dialog.UpdateDialog;

import ezy.boost.update.UpdateError;
import ezy.boost.update.IUpdateAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.IUpdatePrompter;
import ezy.boost.update.OnFailureListener;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

public class UpdateChecker {
    /**
     * Used as the notification id for the update flow.
     */
    private static final int UPDATE_CODE = 291;
    private static final String CANCEL_TIMES_KEY = "UPDATE_CANCEL_TIMES";

    private UpdateChecker(@NonNull Context context) {
    }

    public static void checkUpdate(BaseActivity activity) {
        UpdateManager.create(activity)
                .setChecker(new IUpdateChecker() {
                    @Override
                    public void check(String version, ezy.boost.update.ICheckAgent updater) {
                        ApiClient.service(PumpkinApi.class)
                                .getLatestVersion(PackageUtils.getUmengChannel())
                                .compose(LifecycleUtils.bind(activity))
                                .subscribe(new ApiObserver<LatestInfo>() {
                                    @Override
                                    public void onResult(LatestInfo model) {
                                        // Converts the server model into the library's UpdateInfo,
                                        // which the filter and prompter then use.
                                        updater.setInfo(model.toUpdate());
                                    }

                                    @Override
                                    protected void onFailure(ApiException ex) {

                                    }
                                });
                    }
                })
                .setPrompter(new IUpdatePrompter() {
                    @Override
                    public void prompt(final IUpdateAgent update) {
                        UpdateDialog dialog = new UpdateDialog(activity);
                        dialog.setUpdateManager(update);
                        dialog.bindUpdateInfo(new UpdateInfoModel(update.getInfo()));
                        dialog.show();
                    }
                })
                .setUpdateFilter(new ezy.boost.update.IUpdateFilter() {
                    @Override
                    public boolean shouldSkip(UpdateInfo update, Context context) {
                        // A forced update is never skipped by this filter; a non-forced version 12
                        // already cancelled 3 times is skipped.
                        return !update.isForce && getCancelTimes(update.versionCode) >= 3;
                    }
                })
                .setNotifyId(UPDATE_CODE)
                .setOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        LogUtils.info(error.getMessage());
                    }
                })
                .check();

    }

    public static void addCancelTimes(int oldVersion, int inc) {
        int times = getCancelTimes(oldVersion);
        // Adding 1 to "12#2" stores "12#3"; if a different version was stored, counting restarts
        // from 0 and overwrites that entry.
        times += inc;

        SpUtils.putString(CANCEL_TIMES_KEY, oldVersion + "#" + times);
    }

    private static int getCancelTimes(int oldVersion) {
        String value = SpUtils.getString(CANCEL_TIMES_KEY);
        // Versions 0 or below always count as never cancelled.
        if (TextUtils.isEmpty(value) || oldVersion <= 0)
            return 0;

        String[] sub = value.split("#");
        // A value without exactly one '#' counts as 0, as do numbers that fail to parse below.
        if (sub.length != 2) {
            return 0;
        }

        int times = 0;
        try {
            int version = Integer.parseInt(sub[0]);
            times = Integer.parseInt(sub[1]);
            // A count recorded for another version is ignored.
            if (oldVersion == version) {
                return times;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
}
