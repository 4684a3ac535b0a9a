/*
 * Catalogues come from seed JSON read at registration, and exchanges, plans, meal records and
 * search words live only in this object's maps, so unlike a real server they are lost when the
 * process stops.
 */
package com.kk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see KKServer): the store tab (course packages,
 * wares, the points mall and gifts), course purchase and its payment check, diet plans, meal
 * records and the food library, and stickers (part store). Catalogues come from
 * seed/store/*.json; what users post is kept here and shown back.
 */
public class StoreApi implements KKServer.Module {
    private KKServer server;
    /** The stickers: plain discs in these colours (ARGB), drawn as PNG on request. */
    private static final int[] STICKER_COLOURS = {0xFFE84C3D, 0xFFF5B041, 0xFF3DB8A5};
    private JsonObject seed;
    /** Mall exchange records by user uuid, newest first. */
    private final Map<String, List<JsonObject>> mallRecords = new HashMap<>();
    /** Gift exchange logs by user uuid, newest first. */
    private final Map<String, List<JsonObject>> giftLogs = new HashMap<>();
    private long nextLogId = 1;
    private JsonObject diet;
    /** Shares already rewarded: uuid, action and day. */
    private final java.util.Set<String> rewardedShares = new java.util.HashSet<>();
    /** The diet plan each user follows: plan id and the first day (yyyy-MM-dd), by uuid. */
    private final Map<String, String[]> userPlans = new HashMap<>();
    /** Recorded meals by uuid, then "yyyy-MM-dd/meal_type", as the foods posted. */
    private final Map<String, Map<String, JsonArray>> journals = new HashMap<>();
    /** Food search words by uuid, newest first. */
    private final Map<String, List<String>> searchWords = new HashMap<>();

    @Override
    public void register(KKServer s) {
        server = s;
        seed = pictures(s, "store/store.json").getAsJsonObject();
        s.open("courseindexv2", r -> seed.get("courseindexv2"));
        s.open("waresalefoodindex", r -> seed.get("waresalefoodindex"));
        s.open("waresalesportindex", r -> seed.get("waresalesportindex"));
        s.on("GetPointMallList", this::mallList);
        s.open("GetPointMall", this::mallItem);
        s.on("ExchangePointMall", this::mallExchange);
        s.on("GetPointMallRecordList", this::mallRecords);
        s.open("giftdetail", r -> byId(seed.getAsJsonArray("gifts"), r.param("gift_id")));
        s.on("giftexchange", this::giftExchange);
        s.on("gifthistoryv2", this::giftHistory);
        s.open("coursedetailinfo", this::courseDetail);
        s.open("subjectqueryv9", this::subjectQuery);
        s.on("paycheckv2", this::payCheck);
        diet = pictures(s, "store/diet.json").getAsJsonObject();
        s.open("meal/scheme", this::plans);
        s.open("meal/onescheme", this::plan);
        s.open("meal/mealday", this::planDay);
        s.on("usrmeal/setscheme", this::setPlan);
        s.on("usrmeal/jour", this::journal);
        s.on("usrmeal/cal", this::calendar);
        s.on("usrmeal/addjour", this::addJournal);
        s.open("foodml/common", this::foodLibrary);
        s.on("foodml/qword", r -> Collections.singletonMap("qword", history(r)));
        s.on("foodml/search", this::foodSearch);
        s.on("foodml/delqw", this::deleteWords);
        s.open("foodml/info", this::foodInfo);
        s.on("useractionlog", this::share);
        s.open("stickerlist", this::stickers);
        for (int i = 0; i < STICKER_COLOURS.length; i++) {
            int colour = STICKER_COLOURS[i];
            s.open("sticker/" + (i + 1) + ".png", r -> KKServer.Reply.bytes(sticker(colour, true), "image/png"));
        }
    }

    static int points(KKServer.User u) {
        return u.profile.get("points").getAsInt();
    }

    static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The mall answers {code, message, data}; data is left out when the request is refused. */
    static Map<String, Object> mall(int code, String message, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private String bodyUuid(Req r) {
        JsonElement uuid = r.json().getAsJsonObject().get("userUuid");
        return uuid == null || uuid.isJsonNull() ? "" : uuid.getAsString();
    }

    private Object mallList(Req r) {
        if (!r.user.uuid.equals(bodyUuid(r))) {
            return mall(403, "用户不匹配", null);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("mall")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("memo");
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userPoints", points(r.user));
        data.add("mallList", items);
        return mall(200, "", data);
    }

    private Object mallItem(Req r) {
        JsonObject item = byId(seed.getAsJsonArray("mall"), r.json().getAsJsonObject().get("id").getAsString());
        return item == null ? mall(404, "商品不存在", null) : mall(200, "", item);
    }

    private Object mallExchange(Req r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject item = byId(seed.getAsJsonArray("mall"), body.get("id").getAsString());
        if (item == null) {
            return mall(404, "商品不存在", null);
        }
        if (!r.user.uuid.equals(bodyUuid(r))) {
            return mall(403, "用户不匹配", null);
        }
        int cost = item.get("points").getAsInt();
        int left = points(r.user) - cost;
        if (left < 0) {
            return mall(40001, "K币不足", null);
        }
        r.user.profile.addProperty("points", left);
        JsonObject record = new JsonObject();
        record.add("name", item.get("name"));
        record.add("image", item.get("image"));
        record.add("rule", item.get("rule"));
        record.addProperty("points", cost);
        record.addProperty("remainPoints", left);
        record.addProperty("createTime", System.currentTimeMillis());
        mallRecords.computeIfAbsent(r.user.uuid, k -> new ArrayList<>()).add(0, record);
        Map<String, Object> data = new HashMap<>();
        data.put("remainPoints", left);
        return mall(200, "", data);
    }

    private Object mallRecords(Req r) {
        if (!r.user.uuid.equals(bodyUuid(r))) {
            return mall(403, "用户不匹配", null);
        }
        List<JsonObject> all = mallRecords.getOrDefault(r.user.uuid, new ArrayList<>());
        int limit = Math.max(1, r.intParam("pageLimit", 10));
        int from = Math.max(0, (r.intParam("pageOffset", 1) - 1) * limit);
        Map<String, Object> content = new HashMap<>();
        content.put("mallRecordList", all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())));
        Map<String, Object> data = new HashMap<>();
        data.put("dataContent", content);
        return mall(200, "", data);
    }

    private Object giftExchange(Req r) {
        JsonObject gift = byId(seed.getAsJsonArray("gifts"), r.param("gift_id"));
        Map<String, Object> out = new HashMap<>();
        out.put("submit", false);
        out.put("ismail", true);
        if (gift == null) {
            out.put("hint", "礼品不存在");
            return out;
        }
        if (r.param("real_name").isEmpty() || r.param("mail_tele").isEmpty() || r.param("address").isEmpty()) {
            out.put("hint", "收货地址不能为空");
            return out;
        }
        int cost = gift.get("point").getAsInt();
        if (points(r.user) < cost) {
            out.put("hint", "积分不足，无法兑换");
            return out;
        }
        r.user.profile.addProperty("points", points(r.user) - cost);
        JsonObject log = new JsonObject();
        log.addProperty("gift_log_id", nextLogId++);
        log.add("gift_name", gift.get("name"));
        log.addProperty("gift_pic", gift.get("pics").toString());
        log.addProperty("exchange_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        log.addProperty("mail_name", r.param("real_name"));
        log.addProperty("mail_tele", r.param("mail_tele"));
        log.addProperty("address", r.param("mail_province") + r.param("mail_city") + r.param("address"));
        log.addProperty("points", cost);
        giftLogs.computeIfAbsent(r.user.uuid, k -> new ArrayList<>()).add(0, log);
        out.put("submit", true);
        out.put("hint", null);
        return out;
    }

    /** gifthistoryv2: the user's logs older than gift_log_id (when given), at most length of them. */
    private Object giftHistory(Req r) {
        long before = r.param("gift_log_id").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.param("gift_log_id"));
        int length = r.intParam("length", 12);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject log : giftLogs.getOrDefault(r.user.uuid, new ArrayList<>())) {
            if (log.get("gift_log_id").getAsLong() < before && page.size() < length) {
                page.add(log);
            }
        }
        Map<String, Object> out = new HashMap<>();
        out.put("gifts", page);
        return out;
    }

    private JsonObject course(Req r) {
        JsonElement c = seed.getAsJsonObject("courses").get(r.param("subject_show_id"));
        return c == null ? null : c.getAsJsonObject().deepCopy();
    }

    /** coursedetailinfo: the package's pictures and title. */
    private Object courseDetail(Req r) {
        JsonObject c = course(r);
        if (c == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        for (String key : new String[]{"title", "top_pics", "course_detail", "user_effect", "qa"}) {
            out.add(key, c.get(key));
        }
        return out;
    }

    /** subjectqueryv9: the package's prices, from the one price table (a trial's among them). */
    private Object subjectQuery(Req r) {
        JsonObject c = course(r);
        JsonObject out = new JsonObject();
        out.addProperty("subject_hint1", c == null ? "" : c.get("subject_hint1").getAsString());
        JsonArray prices = new JsonArray();
        for (JsonObject p : server.module(CourseApi.class).prices("shop", r.param("subject_show_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("price", String.valueOf(p.get("price_cent").getAsInt() / 100));
            o.add("price_cent", p.get("price_cent"));
            o.add("price_code", p.get("price_code"));
            o.addProperty("price_title", "¥" + p.get("price_cent").getAsInt() / 100);
            o.addProperty("classes_times", p.get("classes").getAsInt() + "次课");
            o.add("discount_str", p.get("discount_str"));
            o.add("subject_show_name", p.get("name"));
            o.addProperty("is_other", false);
            o.addProperty("is_trial", p.has("trial"));
            prices.add(o);
        }
        out.add("prices", prices);
        out.add("other_prices", new JsonArray());
        out.addProperty("view_title", c == null ? "" : c.get("title").getAsString());
        server.module(CourseApi.class).addGyms(r, out);
        return out;
    }

    /** Marks an order of the course orders paid (placing it, if the test names a new one), as the payment
     *  provider would tell the server; the user earns the points. */
    public synchronized void paid(KKServer.User u, String orderUuid, String wareName, int feeCents, int earned) {
        u.profile.addProperty("points", points(u) + earned);
        Map<String, String> order = server.module(CourseApi.class).orders.computeIfAbsent(orderUuid, k -> new HashMap<>());
        order.putIfAbsent("user", u.uuid);
        order.putIfAbsent("name", wareName);
        order.putIfAbsent("amount_cent", String.valueOf(feeCents));
        order.putIfAbsent("classes", "0");
        order.put("paid", "true");
    }

    /** paycheckv2: status 1 with the ware, fee and the user's points once the order is paid, else 0. */
    private Object payCheck(Req r) {
        Map<String, String> order = server.module(CourseApi.class).orders.get(r.param("order_uuid"));
        JsonObject out = new JsonObject();
        out.addProperty("order_uuid", r.param("order_uuid"));
        boolean ok = order != null && order.get("user").equals(r.user.uuid) && "true".equals(order.get("paid"));
        if (ok) {
            server.module(CourseApi.class).settle(r, order);
        }
        out.addProperty("status", ok ? 1 : 0);
        out.addProperty("ware_name", ok ? order.get("name") : "");
        out.addProperty("pay_fee", ok ? Integer.parseInt(order.get("amount_cent")) : 0);
        out.addProperty("points", String.valueOf(points(r.user)));
        return out;
    }

    // ---- diet ----

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private JsonObject planById(String id) {
        return byId(diet.getAsJsonArray("plans"), id);
    }

    /** meal/scheme: ten plans a page, and the user's advised intake when the profile has a weight. */
    private Object plans(Req r) {
        JsonArray all = diet.getAsJsonArray("plans");
        int from = (Math.max(1, r.intParam("p", 1)) - 1) * 10;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + 10); i++) {
            JsonObject p = all.get(i).getAsJsonObject();
            JsonObject brief = new JsonObject();
            brief.add("id", p.get("id"));
            brief.add("name", p.get("name"));
            brief.add("keywords", p.get("keywords"));
            brief.add("kcal_range", p.get("kcal_range"));
            brief.add("user_count", p.get("userCount"));
            brief.add("total_day", p.get("totalDay"));
            brief.add("list_pic_url", p.get("list_pic_url"));
            page.add(brief);
        }
        JsonObject out = new JsonObject();
        double weight = r.user == null ? 0 : r.user.profile.get("weight").getAsDouble();
        out.addProperty("user_kCal_msg", weight > 0 ? "你每天建议摄入" + Math.round(weight * 22) + "千卡" : "");
        out.add("meal_scheme_list", page);
        return out;
    }

    /** The day of the plan that the user is on today, from 1, or 0 before its first day. */
    private int dayOf(String[] userPlan, JsonObject plan) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        long days = (f.parse(today()).getTime() - f.parse(userPlan[1]).getTime()) / 86400000L;
        return days < 0 ? 0 : (int) (days % plan.get("totalDay").getAsInt()) + 1;
    }

    private Object plan(Req r) throws Exception {
        JsonObject plan = planById(r.param("id"));
        if (plan == null) {
            return null;
        }
        String[] mine = r.user == null ? null : userPlans.get(r.user.uuid);
        boolean inUse = mine != null && mine[0].equals(r.param("id"));
        plan.remove("days");
        JsonObject out = new JsonObject();
        out.add("meal_scheme", plan);
        out.addProperty("is_user_scheme", inUse ? 1 : 0);
        out.addProperty("is_set_scheme", mine == null ? 0 : 1);
        out.addProperty("dayno", inUse ? dayOf(mine, planById(mine[0])) : 0);
        return out;
    }

    private Object planDay(Req r) {
        JsonObject plan = planById(r.param("id"));
        int day = r.intParam("dayno", 0);
        if (plan == null || day < 1 || day > plan.getAsJsonArray("days").size()) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("dayno", String.valueOf(day));
        out.add("meal_day_detail", plan.getAsJsonArray("days").get(day - 1));
        return out;
    }

    private Object setPlan(Req r) {
        JsonObject plan = planById(r.param("id"));
        if (plan == null) {
            return StartApi.submit(false, "饮食方案不存在");
        }
        String start = r.param("effect_date").isEmpty() ? today() : r.param("effect_date");
        userPlans.put(r.user.uuid, new String[]{r.param("id"), start});
        return StartApi.submit(true, "");
    }

    private static float kcal(JsonArray foods) {
        float total = 0;
        for (JsonElement f : foods) {
            JsonElement k = f.getAsJsonObject().get("kCal");
            total += k == null ? 0 : k.getAsFloat();
        }
        return total;
    }

    /** usrmeal/jour: the plan's meals of that day; a recorded meal shows what was recorded, with log 1. */
    private Object journal(Req r) throws Exception {
        String day = r.param("day");
        Map<String, JsonArray> mine = journals.getOrDefault(r.user.uuid, new HashMap<>());
        Map<Integer, JsonArray> meals = new java.util.TreeMap<>();
        String[] userPlan = userPlans.get(r.user.uuid);
        if (userPlan != null && day.compareTo(userPlan[1]) >= 0) {
            JsonObject plan = planById(userPlan[0]);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            long days = (f.parse(day).getTime() - f.parse(userPlan[1]).getTime()) / 86400000L;
            JsonArray dayMeals = plan.getAsJsonArray("days").get((int) (days % plan.get("totalDay").getAsInt())).getAsJsonArray();
            for (JsonElement m : dayMeals) {
                meals.put(m.getAsJsonObject().get("meal_type").getAsInt(), m.getAsJsonObject().getAsJsonArray("foods"));
            }
        }
        for (Map.Entry<String, JsonArray> e : mine.entrySet()) {
            if (e.getKey().startsWith(day + "/")) {
                meals.put(Integer.parseInt(e.getKey().substring(day.length() + 1)), e.getValue());
            }
        }
        String[] names = {"", "早餐", "午餐", "晚餐", "加餐"};
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonArray> m : meals.entrySet()) {
            JsonObject meal = new JsonObject();
            meal.addProperty("meal_type", m.getKey());
            meal.addProperty("meal_type_name", m.getKey() < names.length ? names[m.getKey()] : "");
            meal.addProperty("log", mine.containsKey(day + "/" + m.getKey()) ? 1 : 0);
            meal.addProperty("total_kcal", kcal(m.getValue()));
            meal.add("foods", m.getValue());
            out.add(meal);
        }
        return Collections.singletonMap("meals", out);
    }

    private Object calendar(Req r) {
        String month = r.param("month");
        java.util.TreeSet<Integer> days = new java.util.TreeSet<>();
        for (String key : journals.getOrDefault(r.user.uuid, new HashMap<>()).keySet()) {
            if (key.startsWith(month + "-")) {
                days.add(Integer.parseInt(key.substring(month.length() + 1, month.length() + 3)));
            }
        }
        Map<String, Object> out = new HashMap<>();
        out.put("month", month);
        out.put("meal_cal", days);
        return out;
    }

    /** usrmeal/addjour: records today's meal number no with the posted foods. */
    private Object addJournal(Req r) {
        JsonObject meal = com.google.gson.JsonParser.parseString(r.param("meal")).getAsJsonObject();
        JsonArray foods = meal.getAsJsonArray("foods");
        int no = r.intParam("no", 0);
        if (no < 1 || no > 4) {
            return StartApi.submit(false, "餐次不正确");
        }
        if (foods == null || foods.size() == 0) {
            return StartApi.submit(false, "请先添加食物");
        }
        journals.computeIfAbsent(r.user.uuid, k -> new HashMap<>()).put(today() + "/" + no, foods);
        return StartApi.submit(true, "");
    }

    private static JsonObject brief(JsonObject food) {
        JsonObject b = food.deepCopy();
        b.remove("mealtypes");
        b.remove("description");
        b.remove("nutrientElements");
        return b;
    }

    private static Object foodPage(List<JsonObject> foods, int p) {
        int from = (Math.max(1, p) - 1) * 20;
        List<JsonObject> page = foods.subList(Math.min(from, foods.size()), Math.min(from + 20, foods.size()));
        return Collections.singletonMap("foods", page);
    }

    private Object foodLibrary(Req r) {
        List<JsonObject> foods = new ArrayList<>();
        for (JsonElement e : diet.getAsJsonArray("foods")) {
            if (e.getAsJsonObject().getAsJsonArray("mealtypes").contains(new com.google.gson.JsonPrimitive(r.intParam("mealtype", 0)))) {
                foods.add(brief(e.getAsJsonObject()));
            }
        }
        return foodPage(foods, r.intParam("p", 1));
    }

    private List<String> history(Req r) {
        return searchWords.computeIfAbsent(r.user.uuid, k -> new ArrayList<>());
    }

    /** foodml/search: foods whose name holds q, twenty a page; the word joins the user's history. */
    private Object foodSearch(Req r) {
        String q = r.param("q").trim();
        List<String> words = history(r);
        words.remove(q);
        words.add(0, q);
        List<JsonObject> foods = new ArrayList<>();
        for (JsonElement e : diet.getAsJsonArray("foods")) {
            if (!q.isEmpty() && e.getAsJsonObject().get("name").getAsString().contains(q)) {
                foods.add(brief(e.getAsJsonObject()));
            }
        }
        return foodPage(foods, r.intParam("p", 1));
    }

    private Object deleteWords(Req r) {
        List<String> words = history(r);
        boolean ok;
        if ("1".equals(r.param("all"))) {
            ok = !words.isEmpty();
            words.clear();
        } else {
            ok = words.remove(r.param("q"));
        }
        return Collections.singletonMap("ok", ok);
    }

    private Object foodInfo(Req r) {
        JsonObject food = byId(diet.getAsJsonArray("foods"), r.param("id"));
        if (food == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "name", "kcal", "unit", "tags", "description", "nutrientElements"}) {
            info.add(key, food.get(key));
        }
        info.addProperty("symbolText", food.get("symbol_text").getAsString());
        info.addProperty("pictureUrl", food.get("pic_url").getAsString());
        info.addProperty("foodUnit", food.get("unit").getAsString().replace(",", ""));
        return Collections.singletonMap("food", info);
    }

    /** useractionlog: the first share of each kind on a day earns 10 points. */
    private Object share(Req r) {
        String action = r.param("action_type");
        boolean known = action.equals("action_app_share") || action.equals("action_kkpoll_share") || action.equals("action_report_share");
        boolean first = known && rewardedShares.add(r.user.uuid + "/" + action + "/" + today());
        int earned = first ? 10 : 0;
        r.user.profile.addProperty("points", points(r.user) + earned);
        Map<String, Object> out = new HashMap<>(StartApi.submit(known, known ? "" : "未知的行为"));
        out.put("points", earned);
        out.put("points_hint", first ? "分享成功，获得" + earned + "积分" : "");
        return out;
    }

    private Object stickers(Req r) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < STICKER_COLOURS.length; i++) {
            JsonObject sticker = new JsonObject();
            sticker.addProperty("url", server.url() + "kas/sticker/" + (i + 1) + ".png");
            list.add(sticker);
        }
        return Collections.singletonMap("stickers", list);
    }

    /** The seed with its pictures on this server: each pic/NAME.png it names is served as a solid square. */
    private static JsonElement pictures(KKServer s, String name) {
        String text = s.seed(name).toString().replace("http://127.0.0.1/pic/", s.url() + "kas/pic/");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("kas/(pic/[\\w]+\\.png)").matcher(text);
        while (m.find()) {
            String path = m.group(1);
            // Each picture the seed names is drawn as a flat square whose colour comes from its
            // path's hash, standing in for a real photo.
            int colour = 0xFF000000 | (path.hashCode() & 0x7F7F7F);
            s.open(path, r -> KKServer.Reply.bytes(sticker(colour, false), "image/png"));
        }
        return com.google.gson.JsonParser.parseString(text);
    }

    /** A 64 px PNG of one colour: a disc (a sticker) or a square (a picture). */
    private static byte[] sticker(int argb, boolean disc) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(argb, true));
        if (disc) {
            g.fillOval(0, 0, 64, 64);
        } else {
            g.fillRect(0, 0, 64, 64);
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
