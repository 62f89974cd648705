// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch (search SDK). The real search asks the
// provider's servers; this one searches the places in amap-pois.json on the class path: by type code and
// keyword, within the bound's radius, nearest first, a page at a time. The result reaches the listener on the
// main looper, after searchPOIAsyn() returns, with AMap's success code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final int SUCCESS = 1000;
    private static final double EARTH_RADIUS_METRES = 6371000;

    /**
     * The places, read from the class path on the first search.
     */
    private static List<Poi> allPois;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The search runs on the calling thread before this returns, and reads amap-pois.json
        // there on the first call; only the delivery is posted later. The real searchPOIAsyn does
        // its search off the calling thread.
        final PoiResult result = new PoiResult(query, search());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(result, SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<Poi> found = new ArrayList<>();
        for (Poi poi : pois()) {
            if (query.matches(poi) && (bound == null || distanceTo(poi) <= bound.radiusInMeters)) {
                found.add(poi);
            }
        }
        if (bound != null && bound.isDistanceSort && query.distanceSort) {
            Collections.sort(found, new Comparator<Poi>() {
                @Override
                public int compare(Poi a, Poi b) {
                    return Double.compare(distanceTo(a), distanceTo(b));
                }
            });
        }

        // Pages count from 1; page 0 is the first page too.
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            Poi poi = found.get(i);
            page.add(new PoiItem(poi.id, new LatLonPoint(poi.lat, poi.lon), poi.name, poi.address));
        }
        return page;
    }

    private static synchronized List<Poi> pois() {
        if (allPois == null) {
            try (InputStream in = PoiSearch.class.getResourceAsStream("/amap-pois.json")) {
                allPois = Arrays.asList(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        Poi[].class));
            } catch (IOException e) {
                // A failed read throws out of searchPOIAsyn itself. The real search would instead
                // pass a failure code to the listener.
                throw new IllegalStateException(e);
            }
        }
        return allPois;
    }

    /**
     * Great-circle (haversine) distance from the bound's centre, in metres.
     */
    private double distanceTo(Poi poi) {
        double lat1 = bound.center.getLatitude();
        double dLat = Math.toRadians(poi.lat - lat1);
        double dLon = Math.toRadians(poi.lon - bound.center.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(poi.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }

    /**
     * One place in amap-pois.json.
     */
    private static class Poi {
        String id;
        String name;
        String address;
        String type;
        double lat;
        double lon;
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean distanceSort = true;

        /**
         * query: a keyword that the name or address holds ("" for any); ctgr: type codes separated by '|'
         * ("" for any).
         */
        public Query(String query, String ctgr) {
            this.query = query;
            this.ctgr = ctgr;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        private boolean matches(Poi poi) {
            if (!query.isEmpty() && !poi.name.contains(query) && !poi.address.contains(query)) return false;
            if (ctgr.isEmpty()) return true;
            for (String code : ctgr.split("\\|")) {
                // Codes are big, middle and small category, two digits each; trailing "00"s leave a level
                // open, so 050000 takes every 05xxxx and 080100 every 0801xx.
                String prefix = code.trim();
                while (prefix.endsWith("00")) prefix = prefix.substring(0, prefix.length() - 2);
                if (poi.type.startsWith(prefix)) return true;
            }
            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) return false;
            Query other = (Query) o;
            return query.equals(other.query) && ctgr.equals(other.ctgr) && pageSize == other.pageSize
                    && pageNum == other.pageNum && distanceSort == other.distanceSort;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{query, ctgr, pageSize, pageNum, distanceSort});
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
