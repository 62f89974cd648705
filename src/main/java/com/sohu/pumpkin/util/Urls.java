/*
 * Constants for the app's own nangua link scheme and paths, plus simple URL prefix checks and an
 * image crop query builder.
 */
package com.sohu.pumpkin.util;

public class Urls {
    public static final String NANGUA_SCHEME = "nangua";

    public static final String RENT_UNIT_ID_KEY = "rentUnitId";
    public static final String RENT_UNIT_FILTER_KEY = "rentUnitFilter";

    public static final String RENT_UNITS_PATH = "/rentUnits";
    public static final String RENT_UNIT_PATH = "/rentUnit";

    public static final String MAIN_PATH = "/main";
    public static final String MAIN_RENT_UNIT_PATH = MAIN_PATH + "/rentUnit";
    public static final String MAIN_APARTMENT_SHOPS_PATH = MAIN_PATH + "/apartmentShops";

    public static boolean isNanguaScheme(String url) {
        // Prefix check only, so any string starting with nangua matches, with or without a colon.
        return url.startsWith(NANGUA_SCHEME);
    }

    /**
     * Returns a query string that begins with ?, e.g. 200 and 100 give
     * ?crop=1&cpos=middle&w=200&h=100, so it is meant for a URL with no query yet.
     */
    public static String buildCropParams(int width, int height) {
        StringBuilder sb = new StringBuilder();
        sb.append("?crop=1&cpos=middle")
                .append("&w=")
                .append(width)
                .append("&h=")
                .append(height);

        return sb.toString();
    }

    public static boolean isHttpUrl(String url) {
        // Also true for https, as only the prefix is compared.
        return url.startsWith("http");
    }
}
