package com.sohu.pumpkin.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.toast.PackageUtils;
import com.sohu.pumpkin.toast.StreamUtils;
import com.sohu.pumpkin.toast.ToastUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketUtils {

    public static String getChannelMarketPackage(Context context) {
        Gson gson = new Gson();
        InputStream is = context.getResources().openRawResource(R.raw.channel_pacakge_map);
        String packageJson = StreamUtils.readToString(is);
        // LinkedHashMap keeps the JSON's key order, which the fallback loop relies on when several
        // listed markets are installed.
        Map<String, String> channelPackageMap =
                gson.fromJson(packageJson, new TypeToken<LinkedHashMap<String, String>>() {}.getType());

        List<String> installedPackageNames = getInstalledPackageNames(context);
        String marketPackageName;
        // Also taken when the channel has no entry in the map; marketPackageName stays null if no
        // listed market is installed.
        if (!installedPackageNames.contains(channelPackageMap.get(PackageUtils.getUmengChannel()))) {
            // fall back to the first installed market listed in the map
            marketPackageName = null;
            Iterator<String> iterator = channelPackageMap.values().iterator();
            while (iterator.hasNext()) {
                String candidate = iterator.next();
                if (installedPackageNames.contains(candidate)) {
                    marketPackageName = candidate;
                    break;
                }
            }
        } else {
            marketPackageName = channelPackageMap.get(PackageUtils.getUmengChannel());
        }

        return marketPackageName;
    }

    public static List<String> getInstalledPackageNames(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        // A null result from the package manager gives an empty list.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }

        return packageNames;
    }

    public static void openAppMarket(Context context) {
        try {
            String packageName = getChannelMarketPackage(context);

            if (packageName != null) {
                launchMarket(context, packageName);
            } else {
                if (findDefaultMarketPackage(context) != null) {
                    launchMarket(context, findDefaultMarketPackage(context));
                } else {
                    ToastUtils.showShort("未找到应用市场");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String findDefaultMarketPackage(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.APP_MARKET");
        // Returns the package of the activity the system resolves for the market category, or null
        // when none matches.
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if (cn != null) {
            return cn.getPackageName();
        } else {
            return null;
        }
    }

    private static void launchMarket(Context context, String marketName) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(marketName);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
