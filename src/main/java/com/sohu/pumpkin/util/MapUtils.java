/*
 * Map-app helpers: getInstalledMapPackages narrows three navigation apps (Baidu Maps, Amap, Google
 * Maps) to those installed, buildNavigationIntent turns a destination into a view intent aimed at
 * one of them, and getZoomLevel maps a distance to a zoom level. MAP_NAMES gives each package a
 * display name for picking among the installed apps.
 */
package com.sohu.pumpkin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapUtils {
    /**
     * Fixed lookup order; getInstalledMapPackages returns its matches in this order.
     */
    private static final String[] MAP_PACKAGES;

    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String GOOGLE_MAP_PACKAGE = "com.google.android.apps.maps";

    /**
     * ArrayMap keyed by package name, filled once in the static block below.
     */
    public static final Map<String, String> MAP_NAMES = new android.support.v4.util.ArrayMap<>();

    static {
        MAP_NAMES.put(BAIDU_MAP_PACKAGE, "百度地图");
        MAP_NAMES.put(AMAP_PACKAGE, "高德地图");
        MAP_NAMES.put(GOOGLE_MAP_PACKAGE, "地图");

        MAP_PACKAGES = new String[]{
                BAIDU_MAP_PACKAGE,
                AMAP_PACKAGE,
                GOOGLE_MAP_PACKAGE
        };
    }

    public static List<String> getInstalledMapPackages(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> names = new ArrayList<>();
        List<String> installedMapPackages = new ArrayList<>();

        // Installed names are gathered into a list so each candidate can be tested with contains;
        // the result is empty when none of the three is installed.
        for (PackageInfo packageInfo : packageInfos) {
            names.add(packageInfo.packageName);
        }

        for (String mapPackage : MAP_PACKAGES) {
            if (names.contains(mapPackage)) {
                installedMapPackages.add(mapPackage);
            }
        }

        return installedMapPackages;
    }

    public static Intent buildNavigationIntent(String mapPackage, LatLng latLng, String destName) {
        StringBuilder url = new StringBuilder();
        double lat = latLng.latitude;
        double lng = latLng.longitude;

        // Each case builds that app's own URI format; coordinates are appended as raw decimals and
        // only the destination name is URI-encoded.
        switch (mapPackage) {
            case BAIDU_MAP_PACKAGE:
                // coord_type gcj02 states the datum of the passed coordinates, and mode=riding
                // asks for a riding route.
                url.append("baidumap://map/direction?").append("coord_type=").append("gcj02");
                url.append("&destination=name:").append(Uri.encode(destName)).append("|latlng:").append(latLng.latitude).append(",")
                        .append(latLng.longitude);
                url.append("&mode=riding");
                break;
            case AMAP_PACKAGE:
                url.append("amapuri://route/plan/?");
                url.append("did=").append("BGVIS2");
                url.append("&dlat=").append(lat)
                        .append("&dlon=").append(lng)
                        .append("&dname=").append(Uri.encode(destName));
                url.append("&dev=0");
                url.append("&t=0");
                break;
            case GOOGLE_MAP_PACKAGE:
                // The Google case uses an http URL of the form q=lat,lng(name), which setPackage
                // below routes to the Maps app.
                url.append("http://maps.google.com/maps?");
                url.append("q=").append(lat)
                        .append(",")
                        .append(lng)
                        .append("(")
                        .append(Uri.encode(destName))
                        .append(")");
                break;
            // An unknown package leaves url empty, so the intent carries an empty URI but still
            // targets that package.
            default:
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url.toString()));
        intent.setPackage(mapPackage);

        return intent;
    }

    /**
     * Bands are inclusive upper bounds checked in ascending order, so the first match wins: 80 and
     * 100 give 16, 101 gives 15, anything above 1000000 gives 2, and zero or a negative value
     * gives 19.
     */
    public static int getZoomLevel(int distance) {
        // The initial 20 is never returned, as the last branch catches every value the others
        // miss.
        int level = 20;

        if (distance <= 10) {
            level = 19;
        } else if (distance <= 25) {
            level = 18;
        } else if (distance <= 50) {
            level = 17;
        } else if (distance <= 100) {
            level = 16;
        } else if (distance <= 200) {
            level = 15;
        } else if (distance <= 500) {
            level = 14;
        } else if (distance <= 1000) {
            level = 13;
        } else if (distance <= 2000) {
            level = 12;
        } else if (distance <= 5000) {
            level = 11;
        } else if (distance <= 10000) {
            level = 10;
        } else if (distance <= 20000) {
            level = 9;
        } else if (distance <= 30000) {
            level = 8;
        } else if (distance <= 50000) {
            level = 7;
        } else if (distance <= 100000) {
            level = 6;
        } else if (distance <= 200000) {
            level = 5;
        } else if (distance <= 500000) {
            level = 4;
        } else if (distance <= 1000000) {
            level = 3;
        } else if (distance > 1000000) {
            level = 2;
        }

        return level;
    }
}
