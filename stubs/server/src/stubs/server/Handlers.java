// The local stand-in for the app's server: one handler per endpoint group, and the state that the
// server keeps in memory (sessions with stars, nicknames and phone numbers, captchas, and what the
// app reported). A session is the "sid" cookie that user/login sets; without one, requests share
// an anonymous session. Error codes (the client reacts to them in PhoneNumModifierFragment and
// NickNameModifierFragment):
//   1000 request not readable          1001 mobile number not 11 digits
//   1003 not signed in (user info)     1004 captcha wrong
//   1005 nickname empty, over 20 characters or unchanged
//   1006 captcha missing, used, expired (5 min) or asked for another purpose
//   1008 text length (feedback 1..300, report up to 300)
//   1009 unknown city                  1010 rent unit, shop or message not found
//   1011 unknown report type           1012 captcha asked again within 60 s
//   1013 more than 10 captchas for a number in a day
//   1014 number already registered to another user
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.LocalServer.ApiError;
import stubs.server.LocalServer.Call;

import static stubs.server.LocalServer.RAW_EMPTY;
import static stubs.server.ServerData.has;
import static stubs.server.ServerData.num;
import static stubs.server.ServerData.objects;
import static stubs.server.ServerData.str;

final class Handlers {
    private static final long CAPTCHA_LIFE = 5 * 60_000L, CAPTCHA_GAP = 60_000L, DAY = 24 * 3600_000L;
    private static final int CAPTCHAS_PER_DAY = 10;
    private static final Map<String, String> DIRECT_LABELS = new HashMap<>();

    static {
        String[] pairs = {"EAST", "东", "SOUTH", "南", "WEST", "西", "NORTH", "北", "NORTHEAST", "东北",
                "NORTHWEST", "西北", "SOUTHEAST", "东南", "SOUTHWEST", "西南", "NORTHSOUTH", "南北", "WESTEAST", "东西"};
        for (int i = 0; i < pairs.length; i += 2) {
            DIRECT_LABELS.put(pairs[i], pairs[i + 1]);
        }
    }

    private static final class User {
        String mobile, nickname;

        User(String mobile, String nickname) {
            this.mobile = mobile;
            this.nickname = nickname;
        }
    }

    private static final class Session {
        final User user;
        final Set<String> stars = new LinkedHashSet<>();
        final Set<Long> read = new HashSet<>();

        Session(User user) {
            this.user = user;
        }
    }

    private static final class Captcha {
        final String code, purpose;
        final long sentAt;
        final int today;
        boolean used;

        Captcha(String code, String purpose, long sentAt, int today) {
            this.code = code;
            this.purpose = purpose;
            this.sentAt = sentAt;
            this.today = today;
        }
    }

    private final ServerData data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Captcha> captchas = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();

    Handlers(ServerData data) {
        this.data = data;
        for (JsonObject u : objects(data.root, "users")) {
            users.put(str(u, "mobile"), new User(str(u, "mobile"), str(u, "nickname")));
        }
    }

    String captchaFor(String mobile) {
        Captcha c = captchas.get(mobile);
        return c == null ? null : c.code;
    }

    List<JsonObject> received(String kind) {
        return received.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private Session session(Call c) {
        return sessions.computeIfAbsent(c.sid == null ? "" : c.sid, k -> new Session(new User(null, null)));
    }

    // ---- rent units ----

    /** POST rentUnits/search: RentList {total, rentUnits (page of offset/limit), suggestRentUnits}. */
    Object search(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : data.units.values()) {
            if (data.matches(u, c.body)) {
                found.add(u);
            }
        }
        // Nothing found: a few other units of the city; otherwise an empty list.
        List<JsonObject> suggest = new ArrayList<>();
        JsonObject city = new JsonObject();
        city.addProperty("cityId", c.body("cityId"));
        for (JsonObject u : found.isEmpty() ? data.units.values() : new ArrayList<JsonObject>()) {
            if (suggest.size() < 5 && data.matches(u, city)) {
                suggest.add(u);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", found.size());
        r.add("rentUnits", rows(page(found, num(c.body, "offset"), num(c.body, "limit") > 0 ? num(c.body, "limit") : 20)));
        r.add("suggestRentUnits", rows(suggest));
        return r;
    }

    private JsonArray rows(List<JsonObject> units) {
        JsonArray a = new JsonArray();
        for (JsonObject u : units) {
            a.add(data.row(u));
        }
        return a;
    }

    /** GET rentUnits/{id}: the full RentUnit, isCollected from the session's stars. */
    Object rentUnit(Call c) {
        JsonObject u = data.unit(unitOf(c.path(1)));
        u.addProperty("isCollected", session(c).stars.contains(c.path(1)));
        return u;
    }

    private JsonObject unitOf(String id) {
        JsonObject u = data.units.get(id);
        if (u == null) {
            throw new ApiError(1010, "房源不存在或已下架");
        }
        return u;
    }

    /** POST / DELETE rentUnits/{id}/collections: star or unstar; void. */
    Object collection(Call c) {
        unitOf(c.path(1));
        Set<String> stars = session(c).stars;
        if ("POST".equals(c.method)) {
            stars.add(c.path(1));
        } else {
            stars.remove(c.path(1));
        }
        return null;
    }

    /** GET user/collections?offset&limit: StarList, the latest star first. */
    Object collections(Call c) {
        List<String> ids = new ArrayList<>(session(c).stars);
        Collections.reverse(ids);
        JsonArray rows = new JsonArray();
        for (String id : page(ids, c.query("offset", 0), c.query("limit", 10))) {
            JsonObject u = data.unit(data.units.get(id)), r = new JsonObject();
            for (String k : new String[]{"rentUnitId", "image", "blockName", "area", "bedroomCount"}) {
                r.add(k, u.get(k));
            }
            r.addProperty("price", String.valueOf(num(u, "price")));
            r.addProperty("priceType", "元/月");
            r.addProperty("direct", DIRECT_LABELS.get(str(u, "direct")));
            boolean subway = has(u, "subwayLine") && has(u, "subwayStation");
            r.addProperty("subwayInfo", subway ? "距离" + str(u, "subwayLine") + str(u, "subwayStation")
                    + num(u, "subwayDistance") + "m" : "");
            r.addProperty("rentalType", "SHARED".equals(str(u, "rentalType")) ? "合租" : "整租");
            r.addProperty("unrentable", num(u, "onsaleCount") == 0);
            rows.add(r);
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", ids.size());
        r.add("rentUnits", rows);
        return r;
    }

    /** POST rentUnits/{id}/reports {msg, reportType}: kept; void. */
    Object report(Call c) {
        unitOf(c.path(1));
        String type = c.body("reportType"), msg = c.body("msg") == null ? "" : c.body("msg");
        if (!Arrays.asList("RENTUNIT_NOT_EXISTS", "FAKE_PRICE", "FAKE_IMAGE").contains(type)) {
            throw new ApiError(1011, "请选择举报类型");
        }
        if (msg.length() > 300) {
            throw new ApiError(1008, "举报说明不能超过300字");
        }
        keep("reports", c, "rentUnitId", c.path(1));
        return null;
    }

    /** POST user/feedbacks {msg}: 1..300 characters, kept; void. */
    Object feedback(Call c) {
        String msg = c.body("msg");
        if (msg == null || msg.isEmpty() || msg.length() > 300) {
            throw new ApiError(1008, "反馈内容应为1-300个字");
        }
        keep("feedbacks", c, null, null);
        return null;
    }

    private void keep(String kind, Call c, String key, String value) {
        JsonObject o = c.body.deepCopy();
        if (key != null) {
            o.addProperty(key, value);
        }
        o.addProperty("mobile", session(c).user.mobile);
        received(kind).add(o);
    }

    // ---- search ----

    /** GET rentUnits/topSearches?cityId: TopSearch, the city's entries, the most searched first. */
    Object topSearches(Call c) {
        JsonObject city = cityOf(c);
        List<JsonObject> tops = objects(city, "topSearches");
        final Map<JsonObject, Integer> searched = new HashMap<>();
        for (JsonObject t : tops) {
            int n = 0;
            for (JsonObject record : received("searchRecords")) {
                n += str(t, "type").equals(str(record, "type")) && str(t, "fieldValue").equals(str(record, "fieldValue"))
                        && str(city, "cityId").equals(str(record, "cityId")) ? 1 : 0;
            }
            searched.put(t, n);
        }
        List<JsonObject> sorted = new ArrayList<>(tops);
        sorted.sort((a, b) -> searched.get(b) - searched.get(a));
        JsonArray list = new JsonArray();
        for (JsonObject t : sorted) {
            JsonObject o = t.deepCopy();
            o.add("cityId", city.get("cityId"));
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("topSearches", list);
        return r;
    }

    /**
     * GET rentUnits/searchHits?cityId&keyword&limit: SearchHint, the city's brands, districts, lines,
     * stations, circles, blocks and block addresses whose name holds the keyword, with <em>…</em>
     * around it; count = the units that a tap on the hint finds (hints that find none are left out).
     */
    Object searchHints(Call c) {
        String keyword = c.query("keyword") == null ? "" : c.query("keyword").trim(), cityId = c.query("cityId");
        int limit = c.query("limit", 10);
        JsonObject r = new JsonObject();
        r.addProperty("keyword", keyword);
        JsonArray apartments = new JsonArray(), districts = new JsonArray(), subways = new JsonArray(),
                stations = new JsonArray(), circles = new JsonArray(), blocks = new JsonArray(), addresses = new JsonArray();
        for (JsonObject b : data.brands.values()) {
            JsonObject h = hint(apartments, limit, keyword, cityId, "apartmentId", str(b, "apartmentId"), str(b, "name"));
            if (h != null) {
                h.add("image", b.get("image"));
            }
        }
        for (Map.Entry<String, JsonObject> d : data.districts.entrySet()) {
            hint(districts, limit, keyword, cityId, "districtId", d.getKey(), str(d.getValue(), "name"));
        }
        for (Map.Entry<String, JsonObject> l : data.lines.entrySet()) {
            hint(subways, limit, keyword, cityId, "subwayId", l.getKey(), str(l.getValue(), "name"));
        }
        for (Map.Entry<String, JsonObject> s : data.stations.entrySet()) {
            JsonObject h = hint(stations, limit, keyword, cityId, "stationId", s.getKey(), str(s.getValue(), "name"));
            if (h != null) {
                h.add("subwayName", data.lines.get(data.stationLine.get(s.getKey())).get("name"));
            }
        }
        for (Map.Entry<String, JsonObject> ci : data.circles.entrySet()) {
            JsonObject h = hint(circles, limit, keyword, cityId, "circleId", ci.getKey(), str(ci.getValue(), "name"));
            if (h != null) {
                h.add("districtName", data.districts.get(data.circleDistrict.get(ci.getKey())).get("name"));
                h.add("circleName", ci.getValue().get("name"));
            }
        }
        for (JsonObject b : data.blocks.values()) {
            for (String field : new String[]{"name", "address"}) {
                JsonObject h = hint("name".equals(field) ? blocks : addresses, limit, keyword, cityId, "blockId",
                        str(b, "blockId"), str(b, field));
                if (h != null) {
                    h.add("districtName", data.districts.get(str(b, "districtId")).get("name"));
                    h.add("circleName", data.circles.get(str(b, "circleId")).get("name"));
                }
            }
        }
        r.add("apartments", apartments);
        r.add("districts", districts);
        r.add("subways", subways);
        r.add("stations", stations);
        r.add("circles", circles);
        r.add("blocks", blocks);
        r.add("addresses", addresses);
        return r;
    }

    /** Adds a hint {id, name, count} to the group if the name holds the keyword and the hint finds units. */
    private JsonObject hint(JsonArray group, int limit, String keyword, String cityId, String field, String id, String name) {
        int at = name.toLowerCase().indexOf(keyword.toLowerCase());
        if (keyword.isEmpty() || at < 0 || group.size() >= limit) {
            return null;
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("cityId", cityId);
        filter.addProperty(field, id);
        int count = data.count(filter);
        if (count == 0) {
            return null;
        }
        JsonObject h = new JsonObject();
        h.addProperty("id", id);
        h.addProperty("name", name.substring(0, at) + "<em>" + name.substring(at, at + keyword.length()) + "</em>"
                + name.substring(at + keyword.length()));
        h.addProperty("count", count);
        group.add(h);
        return h;
    }

    /** POST rentUnits/searchRecords {text, type, field, fieldValue, cityId}: kept; empty 200. */
    Object searchRecord(Call c) {
        received("searchRecords").add(c.body.deepCopy());
        return RAW_EMPTY;
    }

    // ---- user ----

    /** POST user/loginCaptchas and user/mobileCaptchas {mobile}: a 6-digit code "by SMS"; void. */
    Object captcha(Call c) {
        String purpose = c.path(1), mobile = validMobile(c.body("mobile"));
        if ("mobile".equals(purpose)) {
            notTaken(c, mobile);
        }
        long now = System.currentTimeMillis();
        Captcha last = captchas.get(mobile);
        if (last != null && now - last.sentAt < CAPTCHA_GAP) {
            throw new ApiError(1012, "验证码发送过于频繁，请" + ((CAPTCHA_GAP - (now - last.sentAt)) / 1000 + 1) + "秒后再试");
        }
        int today = last != null && last.sentAt / DAY == now / DAY ? last.today + 1 : 1;
        if (today > CAPTCHAS_PER_DAY) {
            throw new ApiError(1013, "今日获取验证码次数已达上限，请明天再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(mobile, new Captcha(code, purpose, now, today));
        System.out.println("local server: captcha for " + mobile + " (" + purpose + ") is " + code);
        return null;
    }

    /** POST user/login {mobile, captcha}: signs in (or up), sets the cookie sid; SignedResult. */
    Object login(Call c) {
        String mobile = validMobile(c.body("mobile"));
        useCaptcha(mobile, c.body("captcha"), "login");
        User user = users.computeIfAbsent(mobile, m -> new User(m, "用户" + m.substring(7)));
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sid = new StringBuilder();
        for (byte b : bytes) {
            sid.append(String.format("%02x", b));
        }
        sessions.put(sid.toString(), new Session(user));
        c.responseHeaders.add("Set-Cookie", "sid=" + sid + "; Path=/");
        return signed(user);
    }

    /** GET api/v1/user/info: SignedResult of the session's user. */
    Object userInfo(Call c) {
        User user = session(c).user;
        if (user.mobile == null) {
            throw new ApiError(1003, "请先登录");
        }
        return signed(user);
    }

    private static JsonObject signed(User user) {
        JsonObject r = new JsonObject();
        r.addProperty("nickname", user.nickname);
        r.addProperty("mobile", user.mobile);
        return r;
    }

    /** PUT user/mobile {mobile, captcha}: the session's user takes the new number; void. */
    Object mobile(Call c) {
        String mobile = validMobile(c.body("mobile"));
        notTaken(c, mobile);
        useCaptcha(mobile, c.body("captcha"), "mobile");
        User user = session(c).user;
        if (user.mobile != null) {
            users.remove(user.mobile);
        }
        user.mobile = mobile;
        users.put(mobile, user);
        return null;
    }

    /** POST user/nickname (form nickname=…): void. */
    Object nickname(Call c) {
        String nickname = c.body("nickname");
        User user = session(c).user;
        if (nickname == null || nickname.isEmpty() || nickname.length() > 20) {
            throw new ApiError(1005, "昵称应为1-20个字");
        }
        if (nickname.equals(user.nickname)) {
            throw new ApiError(1005, "新昵称不能与原昵称相同");
        }
        user.nickname = nickname;
        return null;
    }

    private static String validMobile(String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) {
            throw new ApiError(1001, "请输入正确的11位手机号");
        }
        return mobile;
    }

    private void notTaken(Call c, String mobile) {
        User owner = users.get(mobile);
        if (owner != null && owner != session(c).user) {
            throw new ApiError(1014, "该手机号已被注册");
        }
    }

    private void useCaptcha(String mobile, String code, String purpose) {
        Captcha last = captchas.get(mobile);
        if (last == null || last.used || !last.purpose.equals(purpose)
                || System.currentTimeMillis() - last.sentAt > CAPTCHA_LIFE) {
            throw new ApiError(1006, "验证码已失效，请重新获取");
        }
        if (!last.code.equals(code)) {
            throw new ApiError(1004, "验证码错误");
        }
        last.used = true;
    }

    /** GET user/messages?offset&limit: a page of Message, the newest first, read per session. */
    Object messages(Call c) {
        List<JsonObject> all = objects(data.root, "messages");
        all.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject m : page(all, c.query("offset", 0), c.query("limit", 10))) {
            JsonObject o = m.deepCopy();
            o.addProperty("read", session(c).read.contains(m.get("baseId").getAsLong()));
            list.add(o);
        }
        return list;
    }

    /** PUT user/messages/{baseId}/read: void. */
    Object messageRead(Call c) {
        for (JsonObject m : objects(data.root, "messages")) {
            if (m.get("baseId").getAsString().equals(c.path(1))) {
                session(c).read.add(m.get("baseId").getAsLong());
                return null;
            }
        }
        throw new ApiError(1010, "消息不存在");
    }

    // ---- common, cms, app ----

    /** GET common/validCities: ValidCity {validCities: [{cityId, name, cityCode}]}. */
    Object validCities(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject city : data.cities.values()) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"cityId", "name", "cityCode"}) {
                o.add(k, city.get(k));
            }
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("validCities", list);
        return r;
    }

    /**
     * GET common/districts and common/subways?cityId: Location {name, subways: [{subwayId,
     * subwayName, stations: [{stationId, stationName}]}]}; for districts the "subways" are the
     * districts and the "stations" their business circles.
     */
    Object location(Call c) {
        boolean districts = "districts".equals(c.path(1));
        JsonArray list = new JsonArray();
        for (JsonObject d : objects(cityOf(c), districts ? "districts" : "subways")) {
            JsonObject o = new JsonObject();
            o.add("subwayId", d.get(districts ? "districtId" : "subwayId"));
            o.add("subwayName", d.get("name"));
            JsonArray stations = new JsonArray();
            for (JsonObject s : objects(d, districts ? "circles" : "stations")) {
                JsonObject st = new JsonObject();
                st.add("stationId", s.get(districts ? "circleId" : "stationId"));
                st.add("stationName", s.get("name"));
                stations.add(st);
            }
            o.add("stations", stations);
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("name", districts ? "区域" : "地铁");
        r.add("subways", list);
        return r;
    }

    /** GET cms/banner, cms/startPage (BannerBean) and cms/recommends (a list of them) ?cityId. */
    Object cms(Call c) {
        JsonElement e = cityOf(c).get(c.path(1));
        return e == null ? null : e.deepCopy();
    }

    private JsonObject cityOf(Call c) {
        JsonObject city = data.cities.get(c.query("cityId"));
        if (city == null) {
            throw new ApiError(1009, "暂未开通该城市");
        }
        return city;
    }

    /** GET android/latest?channel: the newest LatestInfo of the data, for every channel. */
    Object latest(Call c) {
        JsonObject newest = null;
        for (JsonObject v : objects(data.root, "versions")) {
            newest = newest == null || num(v, "versionCode") > num(newest, "versionCode") ? v : newest;
        }
        return newest == null ? null : newest.deepCopy();
    }

    /** GET newInc?traceId&traceKey (the page-view counter): kept; empty 200. */
    Object traffic(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("traceId", c.query("traceId"));
        o.addProperty("traceKey", c.query("traceKey"));
        received("traffic").add(o);
        return RAW_EMPTY;
    }

    // ---- apartment shops ----

    /** POST centralShops (ApartmentShopRequestParam): ApartmentShopList {total, centralShops}. */
    Object shops(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : data.shops.values()) {
            if (data.shopMatches(s, c.body)) {
                found.add(s);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : page(found, num(c.body, "offset"), num(c.body, "limit") > 0 ? num(c.body, "limit") : 10)) {
            list.add(data.shop(s));
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", found.size());
        r.add("centralShops", list);
        return r;
    }

    /** GET centralShops/{id}: ApartmentShop with its centralHouses. */
    Object shop(Call c) {
        JsonObject s = data.shops.get(c.path(1));
        if (s == null) {
            throw new ApiError(1010, "公寓不存在");
        }
        return data.shop(s);
    }

    /** GET centralShops/brandList?cityId: the brands [{apartmentId, name}] with units in the city. */
    Object brands(Call c) {
        String cityId = str(cityOf(c), "cityId");
        JsonArray list = new JsonArray();
        for (JsonObject b : data.brands.values()) {
            for (JsonObject u : data.units.values()) {
                if (cityId.equals(data.cityOf(u)) && str(b, "apartmentId").equals(str(u, "apartmentId"))) {
                    JsonObject o = new JsonObject();
                    o.add("apartmentId", b.get("apartmentId"));
                    o.add("name", b.get("name"));
                    list.add(o);
                    break;
                }
            }
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return all.subList(from, Math.min(from + Math.max(limit, 0), all.size()));
    }
}
