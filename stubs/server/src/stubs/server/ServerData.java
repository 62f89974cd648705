// The local stand-in for the app's server: its data (local-server-data.json) with the joins and the
// filters that the endpoints share. The file holds cities (with districts and their business
// circles, subway lines and stations, banner, recommends, start page, top searches), apartments
// (brands), blocks (小区: city, district, circle, nearest station and its distance, address,
// building facts), shops (集中式 apartment shops), rentUnits, messages, versions and users. Rent
// units and shops name their block, brand and shop by id; names, subway, building facts, prices
// and a shop's houses (its centralised rent units) are joined in here when they are served.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ServerData {
    static final String SHARE_BASE = "https://m.rent.example/";
    /** Unit fields that a list row carries; the detail carries all. */
    private static final String[] ROW_FIELDS = {"rentUnitId", "price", "image", "rentalType", "aptType", "name",
            "shopName", "apartmentName", "blockName", "districtName", "subwayLine", "subwayStation", "subwayDistance",
            "bedroomCount", "livingRoomCount", "area", "floor", "totalFloor", "direct", "tags"};

    final JsonObject root;
    final Map<String, JsonObject> cities = new LinkedHashMap<>(), districts = new LinkedHashMap<>(),
            circles = new LinkedHashMap<>(), lines = new LinkedHashMap<>(), stations = new LinkedHashMap<>(),
            blocks = new LinkedHashMap<>(), brands = new LinkedHashMap<>(), shops = new LinkedHashMap<>(),
            units = new LinkedHashMap<>();
    /** circleId → districtId, stationId → subwayId. */
    final Map<String, String> circleDistrict = new HashMap<>(), stationLine = new HashMap<>();

    ServerData(Reader reader) {
        root = JsonParser.parseReader(reader).getAsJsonObject();
        for (JsonObject city : objects(root, "cities")) {
            cities.put(str(city, "cityId"), city);
            for (JsonObject district : objects(city, "districts")) {
                districts.put(str(district, "districtId"), district);
                for (JsonObject circle : objects(district, "circles")) {
                    circles.put(str(circle, "circleId"), circle);
                    circleDistrict.put(str(circle, "circleId"), str(district, "districtId"));
                }
            }
            for (JsonObject line : objects(city, "subways")) {
                lines.put(str(line, "subwayId"), line);
                for (JsonObject station : objects(line, "stations")) {
                    stations.put(str(station, "stationId"), station);
                    stationLine.put(str(station, "stationId"), str(line, "subwayId"));
                }
            }
        }
        index(blocks, "blocks", "blockId");
        index(brands, "apartments", "apartmentId");
        index(shops, "shops", "id");
        index(units, "rentUnits", "rentUnitId");
    }

    private void index(Map<String, JsonObject> map, String list, String id) {
        for (JsonObject o : objects(root, list)) {
            map.put(str(o, id), o);
        }
    }

    // ---- joins ----

    /** The full RentUnit (the detail), without isCollected. */
    JsonObject unit(JsonObject u) {
        JsonObject r = u.deepCopy();
        JsonObject block = blocks.get(str(u, "blockId"));
        JsonObject brand = brands.get(str(u, "apartmentId"));
        JsonObject shop = shops.get(str(u, "shopId"));
        String stationId = str(block, "stationId");
        r.addProperty("price", price(u));
        r.addProperty("blockName", str(block, "name"));
        r.addProperty("districtName", str(districts.get(str(block, "districtId")), "name"));
        r.addProperty("subwayLine", str(lines.get(stationLine.get(stationId)), "name"));
        r.addProperty("subwayStation", str(stations.get(stationId), "name"));
        r.add("subwayDistance", block.get("subwayDistance"));
        for (String k : new String[]{"constructType", "openYear", "greenRate", "propertyType"}) {
            r.add(k, block.get(k));
        }
        JsonObject apartment = new JsonObject();
        apartment.addProperty("id", str(brand, "apartmentId"));
        for (String k : new String[]{"name", "image", "intro"}) {
            apartment.add(k, brand.get(k));
        }
        r.add("apartment", apartment);
        r.addProperty("apartmentName", str(brand, "name"));
        r.addProperty("shopName", shop == null ? "" : str(shop, "name"));
        r.addProperty("shareUrl", SHARE_BASE + "rentUnits/" + str(u, "rentUnitId"));
        r.remove("blockId");
        r.remove("apartmentId");
        r.remove("shopId");
        return r;
    }

    /** Display labels of the tag codes: a list row shows its tags as they come. */
    private static final Map<String, String> TAG_LABELS = new HashMap<>();

    static {
        String[] pairs = {"DEPOSIT_FREE", "免押金", "FIRST_RENTAL", "首次出租", "BALCONY", "独立阳台", "BATHROOM", "独立卫生间",
                "CENTRALIZED_HEATER", "集体供暖", "INDIVIDUAL_HEATER", "独立供暖", "AVAILABLE", "随时入住", "ELEVATOR", "有电梯",
                "HOUSEKEEPING", "免费保洁", "ELECTRONIC_LOCKER", "智能门锁", "PAY_MONTHLY", "支持月付", "SHORT_TERM", "可短租",
                "CENTRALIZED", "集中式"};
        for (int i = 0; i < pairs.length; i += 2) {
            TAG_LABELS.put(pairs[i], pairs[i + 1]);
        }
    }

    /** A RentList row; its tags are display labels, the detail keeps the codes. */
    JsonObject row(JsonObject u) {
        JsonObject full = unit(u), r = new JsonObject();
        for (String k : ROW_FIELDS) {
            r.add(k, full.get(k));
        }
        JsonArray labels = new JsonArray();
        for (String tag : strings(full, "tags")) {
            labels.add(TAG_LABELS.get(tag));
        }
        r.add("tags", labels);
        return r;
    }

    /** The full ApartmentShop: its houses are its centralised rent units, one house type each. */
    JsonObject shop(JsonObject s) {
        JsonObject r = s.deepCopy();
        JsonObject block = blocks.get(str(s, "blockId"));
        JsonObject brand = brands.get(str(s, "apartmentId"));
        JsonArray houses = new JsonArray();
        int onsale = 0, minOnsale = Integer.MAX_VALUE, minAll = Integer.MAX_VALUE;
        for (JsonObject u : units.values()) {
            if (!str(s, "id").equals(str(u, "shopId"))) {
                continue;
            }
            JsonObject h = new JsonObject();
            h.add("id", u.get("rentUnitId"));
            for (String k : new String[]{"name", "bedroomCount", "livingRoomCount", "floor", "totalFloor", "direct",
                    "onsaleCount", "area"}) {
                h.add(k, u.get(k));
            }
            h.addProperty("bathroomCount", objects(u, "bathrooms").size());
            h.addProperty("lowestPrice", String.valueOf(price(u)));
            h.add("headImage", u.get("image"));
            houses.add(h);
            int count = num(u, "onsaleCount");
            onsale += count;
            minAll = Math.min(minAll, price(u));
            minOnsale = count > 0 ? Math.min(minOnsale, price(u)) : minOnsale;
        }
        r.addProperty("minPrice", minOnsale < Integer.MAX_VALUE ? minOnsale : minAll < Integer.MAX_VALUE ? minAll : 0);
        r.add("address", block.get("address"));
        r.add("blockName", block.get("name"));
        r.add("lat", block.get("lat"));
        r.add("lon", block.get("lon"));
        r.add("apartmentName", brand.get("name"));
        r.add("apartmentIntro", brand.get("intro"));
        r.addProperty("houseCount", houses.size());
        r.addProperty("totalOnsaleCount", onsale);
        r.addProperty("shareUrl", SHARE_BASE + "centralShops/" + str(s, "id"));
        r.add("centralHouses", houses);
        r.remove("blockId");
        r.remove("apartmentId");
        return r;
    }

    /** The lowest of the unit's price options above 0. */
    static int price(JsonObject u) {
        int min = Integer.MAX_VALUE;
        for (String k : new String[]{"priceMonth", "priceSeason", "priceHalfYear", "priceYear"}) {
            int p = num(u, k);
            min = p > 0 ? Math.min(min, p) : min;
        }
        return min == Integer.MAX_VALUE ? 0 : min;
    }

    String cityOf(JsonObject u) {
        return str(blocks.get(str(u, "blockId")), "cityId");
    }

    // ---- filters (a RentUnitRequestParam or ApartmentShopRequestParam as JSON) ----

    /** Whether a unit on sale passes every filter of param, the search body. */
    boolean matches(JsonObject u, JsonObject param) {
        JsonObject block = blocks.get(str(u, "blockId"));
        String keyword = str(param, "keyword");
        return num(u, "onsaleCount") > 0
                && is(param, "cityId", str(block, "cityId"))
                && is(param, "blockId", str(block, "blockId"))
                && is(param, "apartmentId", str(u, "apartmentId"))
                && located(block, param, dbl(u, "lat"), dbl(u, "lon"))
                && (unset(keyword) || text(u).contains(keyword.trim().toLowerCase(Locale.ROOT)))
                && inRange(param.get("priceInfo"), price(u))
                && rooms(u, param)
                && (strings(param, "directs").isEmpty() || strings(param, "directs").contains(str(u, "direct")))
                && strings(u, "tags").containsAll(strings(param, "tags"))
                && anyRange(param, "areaInfo", dbl(u, "area"))
                && anyRange(param, "floorInfo", num(u, "floor"));
    }

    /** Whether a shop passes the city, location and brand filters of param. */
    boolean shopMatches(JsonObject s, JsonObject param) {
        JsonObject block = blocks.get(str(s, "blockId"));
        List<String> brandIds = strings(param, "apartmentIds");
        return is(param, "cityId", str(block, "cityId"))
                && located(block, param, dbl(block, "lat"), dbl(block, "lon"))
                && (brandIds.isEmpty() || brandIds.contains(str(s, "apartmentId")));
    }

    /** The number of units that the filters of param find. */
    int count(JsonObject param) {
        int n = 0;
        for (JsonObject u : units.values()) {
            n += matches(u, param) ? 1 : 0;
        }
        return n;
    }

    /** District, circle, line, station and nearby: nearByInfo.distance 1..3 is the radius in km. */
    private boolean located(JsonObject block, JsonObject param, double lat, double lon) {
        String stationId = str(block, "stationId");
        if (!(is(param, "districtId", str(block, "districtId")) && is(param, "circleId", str(block, "circleId"))
                && is(param, "subwayId", stationLine.get(stationId)) && is(param, "stationId", stationId))) {
            return false;
        }
        JsonElement near = param.get("nearByInfo");
        if (near == null || !near.isJsonObject() || num(near.getAsJsonObject(), "distance") < 1) {
            return true;
        }
        JsonObject n = near.getAsJsonObject();
        return km(dbl(n, "lat"), dbl(n, "lon"), lat, lon) <= num(n, "distance");
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * sharedRooms / wholeRooms hold room-count codes of house_type_selector: UNLIMITED, ONE_ROOM,
     * TWO_ROOMS, THREE_ROOMS, THREE_ROOMS_PLUS, FOUR_ROOMS_PLUS (bedrooms of the flat). With either
     * list set, a unit passes only through the list of its own rental type.
     */
    private static boolean rooms(JsonObject u, JsonObject param) {
        List<String> shared = strings(param, "sharedRooms"), whole = strings(param, "wholeRooms");
        if (shared.isEmpty() && whole.isEmpty()) {
            return true;
        }
        int bedrooms = num(u, "bedroomCount");
        for (String code : "SHARED".equals(str(u, "rentalType")) ? shared : whole) {
            if ("UNLIMITED".equals(code) || "ONE_ROOM".equals(code) && bedrooms == 1
                    || "TWO_ROOMS".equals(code) && bedrooms == 2 || "THREE_ROOMS".equals(code) && bedrooms == 3
                    || "THREE_ROOMS_PLUS".equals(code) && bedrooms >= 3
                    || "FOUR_ROOMS_PLUS".equals(code) && bedrooms >= 4) {
                return true;
            }
        }
        return false;
    }

    /** A RangeParam {floor, ceil}: either end may be missing (open); both ends are inclusive. */
    private static boolean inRange(JsonElement range, double v) {
        if (range == null || !range.isJsonObject()) {
            return true;
        }
        JsonObject r = range.getAsJsonObject();
        return (!has(r, "floor") || v >= dbl(r, "floor")) && (!has(r, "ceil") || v <= dbl(r, "ceil"));
    }

    private static boolean anyRange(JsonObject param, String key, double v) {
        List<JsonObject> ranges = objects(param, key);
        for (JsonObject r : ranges) {
            if (inRange(r, v)) {
                return true;
            }
        }
        return ranges.isEmpty();
    }

    /** What a keyword is looked for in: unit, shop, block, address, district, circle, subway, brand. */
    private String text(JsonObject u) {
        JsonObject block = blocks.get(str(u, "blockId"));
        String stationId = str(block, "stationId");
        StringBuilder text = new StringBuilder();
        for (String s : new String[]{str(u, "name"), str(shops.get(str(u, "shopId")), "name"), str(block, "name"),
                str(block, "address"), str(districts.get(str(block, "districtId")), "name"),
                str(circles.get(str(block, "circleId")), "name"), str(lines.get(stationLine.get(stationId)), "name"),
                str(stations.get(stationId), "name"), str(brands.get(str(u, "apartmentId")), "name")}) {
            text.append(s == null ? "" : s).append('|');
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    /** A filter that is unset (missing, empty or the client's 不限 id "-1") lets everything pass. */
    static boolean is(JsonObject param, String key, String value) {
        String want = str(param, key);
        return unset(want) || want.equals(value);
    }

    static boolean unset(String s) {
        return s == null || s.trim().isEmpty() || "-1".equals(s);
    }

    // ---- JSON helpers ----

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String str(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsString() : null;
    }

    static int num(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsInt() : 0;
    }

    static double dbl(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsDouble() : 0;
    }

    static List<JsonObject> objects(JsonObject o, String k) {
        List<JsonObject> list = new ArrayList<>();
        if (has(o, k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> list = new ArrayList<>();
        if (has(o, k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                if (!e.isJsonNull()) {
                    list.add(e.getAsString());
                }
            }
        }
        return list;
    }
}
