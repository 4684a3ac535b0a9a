package com.kk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's server (see KKServer), part live: the live course area and
 * timetable (also on the gateway), class detail, the room check, gifts, coins and their records,
 * recharge orders, class and order records and the withdraw pages. Live classes, gifts and
 * products come from seed/live/live.json; a class's state and day follow its start time. The purchase
 * page names the seed's live course and its price, an article's page holds its seed text; every other
 * seed picture, media file and page it hands out is served as a plain placeholder of its type.
 */
public class LiveServerApi implements KKServer.Module {
    private static final long MIN = 60_000L;
    private KKServer server;
    private JsonObject seed;
    /** The seed's classes are placed from this moment; just after midnight it is 00:10, so that the class begun 10 minutes before is still today's. */
    private final long now = Math.max(System.currentTimeMillis(),
            java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() + 10 * MIN);
    private final Map<String, Integer> coins = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private final Map<String, Long> rewards = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> attended = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    /** Users who bought the live course: full access in the room. */
    public final Map<String, List<Map<String, Object>>> courseOrders = new HashMap<>();
    private final Map<String, Long> trialLeft = new HashMap<>();
    /** When each user's trial began (their first look into a room): the trial runs on from there. */
    private final Map<String, Long> trialStart = new HashMap<>();
    private final Map<String, JsonObject> wx = new HashMap<>();
    private final Map<String, String> cash = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> cashouts = new HashMap<>();

    @Override
    public void register(KKServer s) {
        server = s;
        seed = s.seed("live/live.json").getAsJsonObject();
        registerDiscovery(s);
        s.on("liveonlinehomev3", this::home);
        s.on("liveclasslistnormal", r -> {
            Map<String, Object> m = StartApi.submit(true, "");
            m.put("list", classes(null));
            m.put("detail_jump", jump("to_live_class_detail", "web/live/detail.html?uuid="));
            return m;
        });
        s.on("gateway/api/live/classes/GetDayList", r -> gateway(days()));
        s.on("gateway/api/live/classes/GetClassesListByDay", r -> gateway(classes(r.param("dayStr"))));
        s.on("api/live/classes/GetClassesDetailV2", this::detail);
        s.on("api/live/coach/UpdateCoachLike", this::coachLike);
        s.on("liveclasscheckv2", this::check);
        s.on("liveclassstart", this::classStart);
        s.on("liveclassfinish", r -> StartApi.submit(find(r.param("class_uuid")) != null, ""));
        s.on("api/live/account/GetAccount", this::account);
        JsonArray gifts = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            byte[] animation = server.gson.toJson(seed.get("gift_animation")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            s.open(g.get("animation").getAsString(), r -> KKServer.Reply.bytes(animation, "application/json"));
            g.addProperty("image", pic(g.get("image").getAsString()));
            g.addProperty("animation", server.url() + g.get("animation").getAsString());
            gifts.add(g);
        }
        s.on("api/live/gift/GetGiftList", r -> {
            Map<String, Object> data = new HashMap<>();
            data.put("giftList", gifts);
            return code(data);
        });
        s.on("api/live/record/AddReward", this::reward);
        s.on("api/live/record/GetRewardCoins", r -> {
            Map<String, Object> data = new HashMap<>();
            data.put("coins", rewards.getOrDefault(r.json().getAsJsonObject().get("classUuid").getAsString(), 0L));
            return code(data);
        });
        s.on("api/live/record/GetRecordPageList", this::recordPage);
        s.on("api/live/product/GetProductList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.get("id").getAsLong());
                m.put("name", p.get("name").getAsString());
                m.put("price", p.get("price").getAsInt());
                m.put("priceYuan", String.format(Locale.US, "%.2f", p.get("price").getAsInt() / 100.0));
                m.put("costPriceYuan", String.format(Locale.US, "%.2f", p.get("price").getAsInt() / 100.0));
                list.add(m);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("list", list);
            return code(data);
        });
        s.on("api/protocol/GetProtocol", r -> {
            Map<String, Object> data = new HashMap<>();
            data.put("url", server.url() + seed.get("pay_agreement").getAsString());
            return code(data);
        });
        s.on("api/live/order/AddOrder", this::addOrder);
        s.on("api/live/order/GetOrder", this::getOrder);
        s.on("UserLiveClassList", this::attendList);
        s.on("UserLiveOrderList", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("orderList", courseOrders.getOrDefault(r.uuid(), new ArrayList<>()));
            return m;
        });
        s.on("cashouthome", this::cashHome);
        s.on("cashoutsubmit", this::cashSubmit);
        s.on("cashoutlist", r -> {
            Map<String, Object> m = new HashMap<>();
            List<Map<String, Object>> list = cashouts.getOrDefault(r.uuid(), new ArrayList<>());
            double total = 0;
            for (Map<String, Object> c : list) {
                total += Double.parseDouble((String) c.get("price"));
            }
            m.put("cashout_title", "累计提现(元)");
            m.put("cashout_price", String.format(Locale.US, "%.2f", total));
            m.put("btn_title", "邀请好友赚更多");
            m.put("recommend_jump", jump("to_invite", null));
            m.put("list", list);
            return m;
        });
    }

    /** Records that a user bought the seed's live course (as the web purchase page would), from today. */
    public synchronized void buyCourse(String uuid) {
        JsonObject c = seed.getAsJsonObject("course");
        buyCourse(uuid, c.get("name").getAsString(), day(now + c.get("days").getAsLong() * 24 * 60 * MIN));
    }

    /** Records a live course bought or exchanged (a live card): its name and last day (yyyy-MM-dd). */
    public synchronized void buyCourse(String uuid, String name, String endDay) {
        long end = java.time.LocalDate.parse(endDay).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", "lo-" + (courseOrders.size() + 1));
        o.put("name", name);
        o.put("subjectType", "1");
        o.put("orderType", "1");
        o.put("createTime", String.valueOf(now));
        o.put("createTimeString", day(now));
        o.put("endDate", String.valueOf(end));
        o.put("endDateString", endDay);
        o.put("itemCreateTimeTitle", name + " 购买时间");
        o.put("itemCreateTimeContent", day(now));
        o.put("itemExpireTimeTitle", "到期时间");
        o.put("itemExpireTimeContent", endDay);
        o.put("itemUrl", pic("img/live/month_card.png"));
        o.put("allDaysString", (java.time.LocalDate.parse(endDay).toEpochDay() - java.time.LocalDate.parse(day(now)).toEpochDay()) + "天");
        courseOrders.computeIfAbsent(uuid, k -> new ArrayList<>()).add(o);
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    private static Map<String, Object> jump(String action, String url) {
        Map<String, Object> j = new HashMap<>();
        j.put("action", action);
        j.put("url", url);
        j.put("type", "native");
        return j;
    }

    /** LiveApi entities: code 200, message, data; another code with a message on failure. */
    private static Map<String, Object> code(Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", data == null ? 400 : 200);
        m.put("message", data == null ? "数据不存在" : "ok");
        m.put("data", data);
        return m;
    }

    /** The gateway's ApiResponse: code, message and data {list}. */
    private static Map<String, Object> gateway(List<?> list) {
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return code(data);
    }

    private JsonObject find(String uuid) {
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private long start(JsonObject c) {
        return now + c.get("startOffsetMin").getAsLong() * MIN;
    }

    private long end(JsonObject c) {
        return start(c) + c.get("durationMin").getAsLong() * MIN;
    }

    /** 0 not started, 1 live now, 2 ended. */
    private int state(JsonObject c) {
        long t = System.currentTimeMillis();
        return t < start(c) ? 0 : t < end(c) ? 1 : 2;
    }

    private static String time(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t));
    }

    private List<Map<String, Object>> days() {
        Map<String, Map<String, Object>> out = new java.util.TreeMap<>();
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            long t = start(e.getAsJsonObject());
            Map<String, Object> d = new HashMap<>();
            d.put("dayStr", day(t));
            d.put("weekStr", time(t, "EEEE"));
            long days = Math.round((java.time.LocalDate.parse(day(t)).toEpochDay() - java.time.LocalDate.parse(day(now)).toEpochDay()));
            d.put("weekStrTitle", days == 0 ? "今天" : days == 1 ? "明天" : days == -1 ? "昨天" : time(t, "EEEE"));
            d.put("dayStrTitle", time(t, "d"));
            out.put(day(t), d);
        }
        return new ArrayList<>(out.values());
    }

    /** The classes of one day (yyyy-MM-dd), or all of them for null. */
    private List<Map<String, Object>> classes(String dayStr) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (dayStr != null && !dayStr.equals(day(start(c)))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.get("courseId").getAsLong());
            m.put("courseId", c.get("courseId").getAsLong());
            m.put("roomId", c.get("roomId").getAsString());
            m.put("uuid", c.get("uuid").getAsString());
            m.put("name", c.get("name").getAsString());
            m.put("keyword", c.get("keyword").getAsString());
            m.put("coverUrl", pic(c.get("coverUrl").getAsString()));
            m.put("coach", c.get("coach").getAsString());
            m.put("coachListStrs", c.get("coach").getAsString());
            m.put("consumeKcal", c.get("consumeKcal").getAsString());
            m.put("level", c.get("level").getAsString());
            m.put("startTime", start(c));
            m.put("endTime", end(c));
            m.put("startTimeStr", time(start(c), "MM-dd HH:mm"));
            m.put("state", state(c));
            list.add(m);
        }
        return list;
    }

    /** Serves a plain picture (one light colour, told apart by its path) on the seed's path and gives its absolute address. */
    private String pic(String path) {
        if (path.endsWith(".mp4") || path.endsWith(".mp3") || path.endsWith(".html")) {
            return media(path);
        }
        int[] colours = {0xFFFFD8A8, 0xFFB3E5FC, 0xFFC8E6C9, 0xFFFFF59D, 0xFFE1BEE7};
        int colour = colours[Math.floorMod(path.hashCode(), colours.length)];
        server.open(path, r -> KKServer.Reply.bytes(HomeApi.png(colour, 120, 80), "image/png"));
        return server.url() + path;
    }

    /** Serves a plain placeholder of the path's type: a silent MP3, an MP4 with no tracks, or an empty page; gives its address. */
    private String media(String path) {
        byte[] body;
        String type;
        if (path.endsWith(".mp3")) {
            body = new byte[417 * 20];
            for (int i = 0; i < body.length; i += 417) {
                body[i] = (byte) 0xFF; // MPEG-1 layer III, 128 kbit/s, 44.1 kHz: silent frames
                body[i + 1] = (byte) 0xFB;
                body[i + 2] = (byte) 0x90;
                body[i + 3] = 0x64;
            }
            type = "audio/mpeg";
        } else if (path.endsWith(".mp4")) {
            body = new byte[]{0, 0, 0, 0x14, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 0, 0, 0, 8, 'm', 'o', 'o', 'v'};
            type = "video/mp4";
        } else {
            body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        server.open(path, r -> KKServer.Reply.bytes(body, type));
        return server.url() + path;
    }

    /** The home feed's live card (LiveClassEntity): the class live now, else the next one; null when none is to come. */
    public Map<String, Object> homeClass() {
        JsonObject next = null;
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (state(c) != 2 && (next == null || state(c) > state(next) || state(c) == state(next) && start(c) < start(next))) {
                next = c;
            }
        }
        if (next == null) {
            return null;
        }
        String uuid = next.get("uuid").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bar_text1", "直播课");
        m.put("sub_text1", "每天都有教练带你练");
        m.put("live_class_name", next.get("name").getAsString() + "【直播】");
        m.put("live_class_keyword", next.get("keyword").getAsString());
        m.put("live_class_state", state(next) == 1 ? "直播中" : "课程未开始");
        m.put("live_class_timestr", "直播时间" + time(start(next), "HH:mm") + "-" + time(end(next), "HH:mm"));
        m.put("live_class_background", pic(next.get("coverUrl").getAsString()));
        m.put("live_right_top_background", pic("img/live/home_area.png"));
        m.put("live_right_bottom_background", pic("img/live/home_watch.png"));
        Map<String, Object> detail = jump("to_live_class_detail", null);
        detail.put("action_params", "{\"uuid\":\"" + uuid + "\"}");
        m.put("live_class_jump", detail);
        m.put("live_right_top_jump", jump("to_my_live_class", null));
        Map<String, Object> watch = jump("to_live_player", null);
        watch.put("parameters", "{\"class_uuid\":\"" + uuid + "\"}");
        m.put("live_right_bottom_jump", watch);
        return m;
    }

    private Object home(Req r) {
        JsonObject h = seed.getAsJsonObject("home");
        Map<String, Object> m = new HashMap<>();
        m.put("nick_name", r.user.profile.get("name").getAsString());
        m.put("buy_btn_title", h.get("buy_btn_title").getAsString());
        m.put("buy_course_jump", buyJump());
        m.put("banner_url", pic(h.get("banner_url").getAsString()));
        m.put("user_level_pic", pic(h.get("user_level_pic").getAsString()));
        List<Map<String, Object>> bought = courseOrders.get(r.uuid());
        m.put("expire_text", bought == null ? "未购买直播课" : "有效期至" + bought.get(bought.size() - 1).get("endDateString"));
        JsonArray ops = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("operate")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("coin", String.valueOf(coin(r.uuid())));
            o.addProperty("could_cashout_price", cash(r.uuid()));
            o.addProperty("pic_url", pic(o.get("pic_url").getAsString()));
            o.addProperty("icon", pic(o.get("icon").getAsString()));
            ops.add(o);
        }
        m.put("operate_arr", ops);
        return m;
    }

    /** The purchase page's jump, its page served: the seed's live course and its price (payment stays unpaid). */
    private JsonObject buyJump() {
        JsonObject j = seed.getAsJsonObject("home").getAsJsonObject("buy_course_jump").deepCopy();
        server.open(j.get("url").getAsString(), r -> {
            JsonObject c = seed.getAsJsonObject("course");
            return HomeApi.html(j.get("title").getAsString(), "<p>" + c.get("name").getAsString() + "</p><p>" + c.get("days").getAsString()
                    + "天 ¥" + c.get("price").getAsString() + "</p>");
        });
        j.addProperty("url", server.url() + j.get("url").getAsString());
        return j;
    }

    private Object detail(Req r) {
        JsonObject c = find(r.json().getAsJsonObject().get("uuid").getAsString());
        if (c == null) {
            return code(null);
        }
        JsonObject d = c.deepCopy();
        d.remove("startOffsetMin");
        d.remove("durationMin");
        d.remove("live_url_arr");
        d.addProperty("coverUrl", pic(c.get("coverUrl").getAsString()));
        d.addProperty("startTimeStr", time(start(c), "MM-dd HH:mm"));
        int state = state(c);
        d.addProperty("state", state);
        d.addProperty("canLive", state == 1);
        d.addProperty("liveBtnTitle", state == 0 ? "即将开始" : state == 1 ? "去观看" : "已结束");
        return code(d);
    }

    private Object coachLike(Req r) {
        String id = r.json().getAsJsonObject().get("coachId").getAsString();
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            for (JsonElement co : e.getAsJsonObject().getAsJsonArray("coachAOList")) {
                JsonObject coach = co.getAsJsonObject();
                if (coach.get("id").getAsString().equals(id)) {
                    coach.addProperty("like", coach.get("like").getAsInt() + 1);
                    return code(new HashMap<>());
                }
            }
        }
        return code(null);
    }

    private Object check(Req r) {
        String uuid = r.param("class_uuid");
        JsonObject c = find(uuid);
        if (c == null) {
            return StartApi.submit(false, "课程不存在");
        }
        int state = state(c);
        if (state != 1) {
            return StartApi.submit(false, state == 0 ? "直播还未开始" : "直播已结束");
        }
        Map<String, Object> m = StartApi.submit(true, "");
        Map<String, Object> im = new HashMap<>();
        im.put("room_id", c.get("roomId").getAsString());
        im.put("classes_uuid", uuid);
        im.put("classes_name", c.get("name").getAsString());
        im.put("user_token", r.uuid());
        im.put("classes_cost", 0);
        m.put("im", im);
        m.put("title", "欢迎来到" + c.get("name").getAsString());
        m.put("gif_url", server.url() + "img/live/loading.gif");
        m.put("live_icon", pic("img/live/icon.png"));
        JsonArray urls = c.getAsJsonArray("live_url_arr").deepCopy();
        for (JsonElement e : urls) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("live_url_http", server.url() + u.get("live_url_http").getAsString());
        }
        m.put("live_url_arr", urls);
        m.put("screen_jump", jump("to_dlna_guide", "web/live/dlna.html"));
        m.put("buy_course_jump", buyJump());
        m.put("pause_title", "休息一下吧");
        boolean full = courseOrders.containsKey(r.uuid());
        m.put("try_status", full ? 0 : 1);
        long trial = seed.get("trial_sec").getAsLong();
        long used = (System.currentTimeMillis() - trialStart.computeIfAbsent(r.uuid(), k -> System.currentTimeMillis())) / 1000;
        long left = full ? 0 : Math.max(0, Math.min(trialLeft.getOrDefault(r.uuid(), trial), trial - used));
        m.put("try_left_sec", left);
        m.put("try_status_text", left > 0 ? "免费试看" + (left + 59) / 60 + "分钟" : "试看已结束");
        m.put("try_unscreen_title", "购买后可投屏");
        m.put("skip_try_text", "跳过试看");
        m.put("skip_check_text", "不再提示");
        m.put("skip_try_alert_title", "确定跳过试看吗？");
        m.put("try_over_alert_title", "试看已结束，购买后可继续观看");
        m.put("try_over_alert_left", "结束上课");
        m.put("try_over_alert_right", full ? "继续上课" : "购买课程");
        m.put("try_over_alert_right_jump_type", full ? 0 : 1);
        if (!attendedClass(r.uuid(), uuid)) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", attended.values().stream().mapToInt(List::size).sum() + 1);
            a.put("classUuid", uuid);
            a.put("userUuid", r.uuid());
            a.put("courseName", c.get("name").getAsString());
            a.put("courseKeyword", c.get("keyword").getAsString());
            a.put("courseImageUrl", server.url() + c.get("coverUrl").getAsString());
            a.put("courseTimeStr", time(start(c), "MM-dd HH:mm"));
            a.put("startTime", start(c));
            a.put("endTime", end(c));
            long into = System.currentTimeMillis();
            a.put("intoTime", into);
            a.put("intoTimeStr", time(into, "MM-dd HH:mm"));
            a.put("subjectShowName", c.get("subjectShowName").getAsString());
            a.put("subjectShowType", c.get("subjectShowType").getAsString());
            attended.computeIfAbsent(r.uuid(), k -> new ArrayList<>()).add(0, a);
        }
        return m;
    }

    private boolean attendedClass(String user, String classUuid) {
        for (Map<String, Object> a : attended.getOrDefault(user, new ArrayList<>())) {
            if (classUuid.equals(a.get("classUuid"))) {
                return true;
            }
        }
        return false;
    }

    /** Trial over or skipped: plays on only for a user who bought the course; is_skip 1 ends the trial. */
    private Object classStart(Req r) {
        JsonObject c = find(r.param("class_uuid"));
        if (c == null || state(c) != 1) {
            return null;
        }
        if ("1".equals(r.param("is_skip"))) {
            trialLeft.put(r.uuid(), 0L);
        }
        if (!courseOrders.containsKey(r.uuid())) {
            return KKServer.Reply.status(403, "请先购买直播课");
        }
        Map<String, Object> m = new HashMap<>();
        m.put("live_url_rtmp", c.getAsJsonArray("live_url_arr").get(0).getAsJsonObject().get("live_url_rtmp").getAsString());
        return m;
    }

    private int coin(String uuid) {
        return coins.getOrDefault(uuid, seed.get("start_coin").getAsInt());
    }

    private String cash(String uuid) {
        return cash.getOrDefault(uuid, seed.get("cashout_price").getAsString());
    }

    private Object account(Req r) {
        Map<String, Object> data = new HashMap<>();
        data.put("name", r.user.profile.get("name").getAsString());
        data.put("headimgurl", r.user.profile.get("headimgurl").getAsString());
        data.put("userCode", String.valueOf(r.user.id));
        data.put("coin", coin(r.uuid()));
        return code(data);
    }

    private void record(String user, int type, int coin, String name, Map<String, Object> extra) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> list = records.computeIfAbsent(user, k -> new ArrayList<>());
        m.put("id", "r-" + (list.size() + 1));
        m.put("userUuid", user);
        m.put("type", type);
        m.put("coin", coin);
        m.put("name", name);
        m.put("createTime", System.currentTimeMillis());
        m.put("updateTime", System.currentTimeMillis());
        m.put("inType", 0);
        m.put("outType", 0);
        m.putAll(extra);
        list.add(0, m);
    }

    private Object reward(Req r) {
        JsonObject body = r.json().getAsJsonObject();
        long giftId = body.get("giftId").getAsLong();
        long numId = body.get("giftNumId").getAsLong();
        String classUuid = body.get("classUuid").getAsString();
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsLong() != giftId) {
                continue;
            }
            for (JsonElement n : g.getAsJsonArray("giftNumList")) {
                if (n.getAsJsonObject().get("id").getAsLong() != numId) {
                    continue;
                }
                int number = n.getAsJsonObject().get("number").getAsInt();
                int cost = number * g.get("coin").getAsInt();
                if (find(classUuid) == null) {
                    return error("课程不存在");
                }
                if (coin(r.uuid()) < cost) {
                    return error("余额不足");
                }
                coins.put(r.uuid(), coin(r.uuid()) - cost);
                rewards.merge(classUuid, (long) cost, Long::sum);
                Map<String, Object> extra = new HashMap<>();
                extra.put("giftId", String.valueOf(giftId));
                extra.put("giftNum", number);
                extra.put("outType", 1);
                extra.put("classUuid", classUuid);
                record(r.uuid(), 2, cost, "赠送" + g.get("name").getAsString() + "x" + number, extra);
                Map<String, Object> data = new HashMap<>();
                data.put("coin", coin(r.uuid()));
                return code(data);
            }
        }
        return error("礼物不存在");
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> m = code(null);
        m.put("message", message);
        return m;
    }

    private Object recordPage(Req r) {
        int offset = r.intParam("pageOffset", 0);
        int limit = r.intParam("pageLimit", 10);
        List<Map<String, Object>> all = records.getOrDefault(r.uuid(), new ArrayList<>());
        Map<String, Object> page = new HashMap<>();
        page.put("pageOffset", offset);
        page.put("pageLimit", limit);
        page.put("recordCount", all.size());
        Map<String, Object> content = new HashMap<>();
        content.put("recordList", new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
        Map<String, Object> data = new HashMap<>();
        data.put("pageControl", page);
        data.put("dataContent", content);
        return code(data);
    }

    private Object addOrder(Req r) {
        JsonObject body = r.json().getAsJsonObject();
        long productId = body.get("productId").getAsLong();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsLong() == productId) {
                String orderUuid = UUID.randomUUID().toString();
                Map<String, Object> o = new HashMap<>();
                o.put("user", r.uuid());
                o.put("product", p);
                o.put("paid", false);
                orders.put(orderUuid, o);
                Map<String, Object> params = new HashMap<>();
                params.put("prepay_id", "wx" + orderUuid.replace("-", ""));
                params.put("api_key", "");
                params.put("paras", "out_trade_no=" + orderUuid + "&total_fee=" + p.get("price").getAsInt()
                        + "&pay_type=" + body.get("payType").getAsInt());
                Map<String, Object> data = new HashMap<>();
                data.put("orderUuid", orderUuid);
                data.put("payParams", params);
                return code(data);
            }
        }
        return error("商品不存在");
    }

    /** The payment service's notice for an order (WeChat or Alipay would send it): adds the coins once. */
    public synchronized void paid(String orderUuid) {
        Map<String, Object> o = orders.get(orderUuid);
        if (o == null || (Boolean) o.get("paid")) {
            return;
        }
        o.put("paid", true);
        String user = (String) o.get("user");
        JsonObject p = (JsonObject) o.get("product");
        coins.put(user, coin(user) + p.get("coin").getAsInt());
        Map<String, Object> extra = new HashMap<>();
        extra.put("inType", 1);
        extra.put("orderUuid", orderUuid);
        record(user, 1, p.get("coin").getAsInt(), "充值" + p.get("name").getAsString(), extra);
    }

    public synchronized List<String> orderIds() {
        return new ArrayList<>(orders.keySet());
    }

    private Object getOrder(Req r) {
        Map<String, Object> o = orders.get(r.json().getAsJsonObject().get("orderUuid").getAsString());
        if (o == null || !r.uuid().equals(o.get("user"))) {
            return error("订单不存在");
        }
        if (!(Boolean) o.get("paid")) {
            return error("订单未支付");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("coin", coin(r.uuid()));
        return code(data);
    }

    private Object attendList(Req r) {
        int page = r.intParam("page", 1);
        int size = r.intParam("size", 10);
        List<Map<String, Object>> all = attended.getOrDefault(r.uuid(), new ArrayList<>());
        int from = Math.max(0, (page - 1) * size);
        Map<String, Object> m = StartApi.submit(true, "");
        m.put("classList", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        return m;
    }

    private Object cashHome(Req r) {
        JsonObject w = wx.get(r.uuid());
        Map<String, Object> m = new HashMap<>();
        m.put("exist_wx", w != null);
        m.put("nick_name", w == null ? "" : w.get("nick_name").getAsString());
        m.put("head_url", w == null ? "" : w.get("head_url").getAsString());
        m.put("could_cashout_price", cash(r.uuid()));
        m.put("btn_title", "邀请好友赚更多");
        m.put("recommend_jump", jump("to_invite", null));
        m.put("list", new ArrayList<>());
        return m;
    }

    /** Binds the WeChat account that the auth code names (WeChat's own check can't be had). */
    /** cashoutcheck (answered through MeApi): the WeChat account bound for withdrawals. */
    Object cashCheck(Req r) {
        String code = r.param("code");
        if (code.isEmpty()) {
            return KKServer.Reply.status(400, "code missing");
        }
        JsonObject w = new JsonObject();
        w.addProperty("nick_name", "微信用户" + code.substring(0, Math.min(4, code.length())));
        w.addProperty("head_url", server.url() + "img/wx/" + code + ".png");
        wx.put(r.uuid(), w);
        return w;
    }

    private Object cashSubmit(Req r) {
        if (!wx.containsKey(r.uuid())) {
            return StartApi.submit(false, "请先绑定可提现微信");
        }
        String price = cash(r.uuid());
        if (Double.parseDouble(price) <= 0) {
            return StartApi.submit(false, "没有可提现的金额");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        List<Map<String, Object>> list = cashouts.computeIfAbsent(r.uuid(), k -> new ArrayList<>());
        c.put("id", String.valueOf(list.size() + 1));
        c.put("userUuid", r.uuid());
        c.put("price", price);
        c.put("priceStr", price);
        c.put("priceStrText", "提现" + price + "元");
        long t = System.currentTimeMillis();
        c.put("createTime", String.valueOf(t));
        c.put("timeStr", time(t, "yyyy-MM-dd HH:mm"));
        list.add(0, c);
        cash.put(r.uuid(), "0.00");
        return StartApi.submit(true, "提现成功，" + price + "元将转入微信零钱");
    }

    // ---- discovery: topics, comments, likes, articles, reminds, reports ----

    private JsonObject disc;
    private final List<Topic> topics = new ArrayList<>();
    private final Map<String, JsonObject> articleLikes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> articleComments = new HashMap<>();
    private final Map<String, Integer> complaints = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextTopic = 1000;
    private int nextComment = 1;

    /** One topic of the circle, with its likes and comments. */
    private static class Topic {
        long id;
        String uuid;
        JsonObject author;
        String text;
        long time;
        int essence;
        String essenceImg = "";
        JsonElement pics;
        JsonElement video;
        JsonElement audio;
        final List<Map<String, Object>> likes = new ArrayList<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    private void registerDiscovery(KKServer s) {
        disc = s.seed("live/discovery.json").getAsJsonObject();
        for (JsonElement e : disc.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            Topic t = new Topic();
            t.id = o.get("id").getAsLong();
            t.uuid = "t-" + t.id;
            t.author = author(o.get("author").getAsString());
            t.text = o.get("text").getAsString();
            t.time = now - o.get("minutesAgo").getAsLong() * MIN;
            t.essence = o.get("is_essence").getAsInt();
            t.essenceImg = url(o.get("essence_img").getAsString());
            t.pics = urls(o.getAsJsonArray("picture_object"));
            t.video = media(o.get("video_object"), "video", "video_thumbnail");
            t.audio = media(o.get("audio_object"), "audio");
            topics.add(0, t);
        }
        s.on("discoveryindexv4", r -> {
            Map<String, Object> m = new HashMap<>();
            JsonArray gyms = disc.getAsJsonArray("gyms").deepCopy();
            for (JsonElement g : gyms) {
                g.getAsJsonObject().addProperty("coach_avatar", url(g.getAsJsonObject().get("coach_avatar").getAsString()));
            }
            m.put("gyms", gyms);
            return m;
        });
        s.on("essencetopiclist", r -> circle(r, t -> t.essence == 1));
        s.on("topiclistv4", r -> {
            String gym = r.param("gym_id");
            String coach = null;
            for (JsonElement g : disc.getAsJsonArray("gyms")) {
                if (g.getAsJsonObject().get("gym_id").getAsString().equals(gym)) {
                    coach = g.getAsJsonObject().get("coach_name").getAsString();
                }
            }
            String gymCoach = coach;
            return circle(r, t -> gym.isEmpty() || t.author.get("name").getAsString().equals(gymCoach));
        });
        s.on("topicuserindexv3", r -> circle(r, t -> t.author.get("uuid").getAsString().equals(r.param("userUUID"))));
        s.on("topicindexprofile", r -> {
            JsonObject a = author(r.param("userUUID"));
            if (a == null) {
                return null;
            }
            Map<String, Object> m = new HashMap<>();
            m.put("avatarthumb", a.get("avatar").getAsString());
            m.put("name", a.get("name").getAsString());
            m.put("level", a.get("level").getAsString());
            m.put("sex", "1");
            m.put("province", "");
            m.put("city", "");
            m.put("points", 0);
            return m;
        });
        s.on("queryuserdailycoachweights", r -> {
            Map<String, Object> m = new HashMap<>();
            // the user's weight records (记体重), the day's last one a point, newest first
            List<Map<String, Object>> weights = new ArrayList<>();
            for (double[] w : server.module(StartApi.class).weights.getOrDefault(r.uuid(), new ArrayList<>())) {
                if (!weights.isEmpty() && weights.get(0).get("date").equals(day((long) w[1]))) {
                    weights.remove(0);
                }
                Map<String, Object> p = new HashMap<>();
                p.put("date", day((long) w[1]));
                p.put("weight", String.valueOf(w[0]));
                weights.add(0, p);
            }
            m.put("weights", weights);
            m.put("description", weights.isEmpty() ? "还没有体重记录" : "当前体重" + weights.get(0).get("weight") + "kg");
            return m;
        });
        s.on("topicdetailv2", r -> {
            Topic t = topic(r.param("topic_uuid"));
            Map<String, Object> m = new HashMap<>();
            m.put("topic", t == null ? null : topicJson(t, r.uuid()));
            return m;
        });
        s.on("topiclikev2", r -> {
            Topic t = topic(r.param("topicUUID"));
            if (t == null) {
                return StartApi.submit(false, "话题不存在");
            }
            like(t.likes, r, t.uuid, "1".equals(r.param("like")));
            return StartApi.submit(true, "");
        });
        s.on("topiccommentv2", r -> {
            Topic t = topic(r.param("topicUUID"));
            return comment(r, t == null ? null : t.comments, t == null ? null : t.uuid);
        });
        s.on("topiccommentdeletev2", r -> {
            Topic t = topic(r.param("topicUUID"));
            return StartApi.submit(t != null && deleteComment(t.comments, r.param("topic_comment_uuid"), r.uuid(),
                    t.author.get("uuid").getAsString()), "");
        });
        s.on("topicdeletev2", r -> {
            Topic t = topic(r.param("topicUUID"));
            if (t == null || !t.author.get("uuid").getAsString().equals(r.uuid())) {
                return StartApi.submit(false, "只能删除自己的话题");
            }
            topics.remove(t);
            return StartApi.submit(true, "");
        });
        s.on("topiccomplaintv2", r -> {
            Topic t = topic(r.param("topic_uuid"));
            if (t != null) {
                complaints.merge(t.uuid, 1, Integer::sum);
            }
            return StartApi.submit(t != null, t == null ? "话题不存在" : "");
        });
        s.on("fileupload", this::upload);
        s.open("files", r -> null);
        s.on("topicpublishv3", this::publish);
        s.on("usertopicremindsv2", this::reminds);
        s.on("articlelist", this::articles);
        s.on("articledetail", r -> {
            JsonObject a = article(r.param("article_id"));
            Map<String, Object> m = new HashMap<>();
            if (a != null) {
                JsonObject au = author(a.get("author").getAsString());
                Map<String, Object> d = new HashMap<>();
                d.put("content_title", a.get("content_title").getAsString());
                d.put("content_description", a.get("content_description").getAsString());
                d.put("content_url", articlePage(a));
                d.put("content_share_url", articlePage(a));
                d.put("article_create_time", time(now - a.get("minutesAgo").getAsLong() * MIN, "yyyy-MM-dd HH:mm"));
                d.put("avatar", au.get("avatar").getAsString());
                d.put("user_name", au.get("name").getAsString());
                d.put("article_type", a.get("article_type").getAsInt());
                d.put("circle_user_type", au.get("circle_user_type").getAsInt());
                m.put("article", d);
            } else {
                m.put("article", null);
            }
            return m;
        });
        s.on("articledetailcommentlist", r -> {
            JsonObject a = article(r.param("article_id"));
            if (a == null) {
                return null;
            }
            String id = a.get("id").getAsString();
            List<Map<String, Object>> likes = articleLikeList(id);
            List<Map<String, Object>> all = articleComments.computeIfAbsent(id, k -> new ArrayList<>());
            Map<String, Object> m = new HashMap<>();
            m.put("article_user_uuid", a.get("author").getAsString());
            m.put("like_count", likes.size());
            m.put("is_liked", liked(likes, r.uuid()) ? 1 : 0);
            m.put("likes", likes);
            m.put("comment_count", all.size());
            m.put("comment_count_str", "条评论");
            m.put("comments", page(all, r.param("comment_uuid"), "topic_comment_uuid", r.intParam("length", 15)));
            return m;
        });
        s.on("articledetaillike", r -> {
            JsonObject a = article(r.param("article_id"));
            if (a == null) {
                return StartApi.submit(false, "文章不存在");
            }
            like(articleLikeList(a.get("id").getAsString()), r, a.get("id").getAsString(), "1".equals(r.param("like")));
            return StartApi.submit(true, "");
        });
        s.on("articledetailcomment", r -> {
            JsonObject a = article(r.param("article_id"));
            return comment(r, a == null ? null : articleComments.computeIfAbsent(a.get("id").getAsString(), k -> new ArrayList<>()),
                    r.param("article_id"));
        });
        s.on("articledetailcommentdelete", r -> {
            List<Map<String, Object>> all = articleComments.get(r.param("article_id"));
            return StartApi.submit(all != null && deleteComment(all, r.param("comment_uuid"), r.uuid(), ""), "");
        });
        s.on("articledetailcommentcomplaint", r -> {
            complaints.merge(r.param("comment_uuid"), 1, Integer::sum);
            return StartApi.submit(!r.param("comment_uuid").isEmpty(), "");
        });
    }

    private String url(String path) {
        return path == null || path.isEmpty() ? "" : pic(path);
    }

    private JsonArray urls(JsonArray pics) {
        JsonArray out = new JsonArray();
        for (JsonElement e : pics) {
            JsonObject p = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                p.addProperty(f.getKey(), url(f.getValue().getAsString()));
            }
            out.add(p);
        }
        return out;
    }

    /** A seed topic's video or audio (TopicVideoEntity / TopicAudioEntity), its files on this server. */
    private JsonElement media(JsonElement seedMedia, String... files) {
        if (seedMedia == null) {
            return null;
        }
        JsonObject m = seedMedia.getAsJsonObject().deepCopy();
        for (String f : files) {
            m.addProperty(f, url(m.get(f).getAsString()));
        }
        return m;
    }

    /** A seed author, or a user of the server, as topics show them. */
    private JsonObject author(String uuid) {
        for (JsonElement e : disc.getAsJsonArray("authors")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("avatar", url(a.get("avatar").getAsString()));
                a.addProperty("level", url(a.get("level").getAsString()));
                return a;
            }
        }
        for (KKServer.User u : server.users.values()) {
            if (u.uuid.equals(uuid)) {
                return me(u);
            }
        }
        return null;
    }

    private static JsonObject me(KKServer.User u) {
        JsonObject a = new JsonObject();
        a.addProperty("uuid", u.uuid);
        a.addProperty("name", u.profile.get("name").getAsString());
        a.addProperty("avatar", u.profile.get("headimgurl").getAsString());
        a.addProperty("level", "");
        a.addProperty("circle_user_type", 0);
        return a;
    }

    private Topic topic(String uuid) {
        for (Topic t : topics) {
            if (t.uuid.equals(uuid)) {
                return t;
            }
        }
        return null;
    }

    private static boolean liked(List<Map<String, Object>> likes, String user) {
        for (Map<String, Object> l : likes) {
            if (user.equals(l.get("user_uuid"))) {
                return true;
            }
        }
        return false;
    }

    private void like(List<Map<String, Object>> likes, Req r, String target, boolean on) {
        likes.removeIf(l -> r.uuid().equals(l.get("user_uuid")));
        if (on) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("topic_uuid", target);
            l.put("user_uuid", r.uuid());
            l.put("user_name", r.user.profile.get("name").getAsString());
            l.put("avatarthumb", r.user.profile.get("headimgurl").getAsString());
            l.put("time", System.currentTimeMillis());
            likes.add(0, l);
        }
    }

    private List<Map<String, Object>> articleLikeList(String id) {
        return likeLists.computeIfAbsent(id, k -> new ArrayList<>());
    }

    private final Map<String, List<Map<String, Object>>> likeLists = new HashMap<>();

    /** Adds a comment or a reply (commented_uuid / commented_user_uuid) to the list; checks as the app does. */
    private Object comment(Req r, List<Map<String, Object>> list, String target) {
        String text = r.param("comment").trim();
        Map<String, Object> out = StartApi.submit(false, "");
        if (list == null) {
            out.put("reason", "内容不存在");
            return out;
        }
        if (text.isEmpty() || text.length() > 140) {
            out.put("reason", text.isEmpty() ? "评论不能为空" : "评论不能超过140字");
            return out;
        }
        Map<String, Object> c = newComment(target, text, r.uuid(), r.user.profile.get("name").getAsString(),
                r.user.profile.get("headimgurl").getAsString(), 0, r.param("commented_user_uuid"));
        list.add(c);
        out.put("submit", true);
        out.put("topic_comment_uuid", c.get("topic_comment_uuid"));
        return out;
    }

    /** The comment's writer, or the topic's, may delete it. */
    private static boolean deleteComment(List<Map<String, Object>> list, String uuid, String user, String owner) {
        return list.removeIf(c -> uuid.equals(c.get("topic_comment_uuid")) && (user.equals(c.get("user_uuid")) || user.equals(owner)));
    }

    private Map<String, Object> topicJson(Topic t, String viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(t.id));
        m.put("topic_uuid", t.uuid);
        m.put("user_uuid", t.author.get("uuid").getAsString());
        m.put("user_name", t.author.get("name").getAsString());
        m.put("avatar", t.author.get("avatar").getAsString());
        m.put("level", t.author.get("level").getAsString());
        m.put("circle_user_type", t.author.get("circle_user_type").getAsInt());
        m.put("text", t.text);
        long mins = (System.currentTimeMillis() - t.time) / MIN;
        m.put("screen_time", mins < 1 ? "刚刚" : mins < 60 ? mins + "分钟前" : mins < 24 * 60 ? mins / 60 + "小时前" : day(t.time));
        m.put("essence_img", t.essenceImg);
        m.put("is_essence", t.essence);
        m.put("is_liked", liked(t.likes, viewer) ? 1 : 0);
        m.put("like_count", t.likes.size());
        m.put("comment_count", t.comments.size());
        m.put("picture_object", t.pics == null ? new JsonArray() : t.pics);
        m.put("video_object", t.video);
        m.put("audio_object", t.audio);
        m.put("likes", new ArrayList<>(t.likes));
        m.put("comments", new ArrayList<>(t.comments));
        return m;
    }

    /** CircleEntity: the topics that pass, newest first, after the topicID cursor, length at most. */
    private Object circle(Req r, java.util.function.Predicate<Topic> filter) {
        long before = r.param("topicID").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.param("topicID"));
        int length = r.intParam("length", 12);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Topic t : topics) {
            if (t.id < before && filter.test(t) && list.size() < length) {
                list.add(topicJson(t, r.uuid()));
            }
        }
        Map<String, Object> m = new HashMap<>();
        m.put("is_topic_history_open", true);
        m.put("topics", list);
        m.put("topic_share_title", "来看看我的健身圈");
        m.put("topic_share_text", "一起运动吧");
        m.put("topic_share_url", url("web/share/circle.html"));
        return m;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, String after, String key, int length) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean on = after.isEmpty();
        for (Map<String, Object> c : all) {
            if (on && out.size() < length) {
                out.add(c);
            }
            if (after.equals(c.get(key))) {
                on = true;
            }
        }
        return out;
    }

    /** Keeps the uploaded files (pic1.., video, video_thumbnail) and answers their addresses. */
    private Object upload(Req r) {
        Map<String, Object> m = new HashMap<>();
        List<Map<String, Object>> pics = new ArrayList<>();
        for (int i = 1; r.files.containsKey("pic" + i); i++) {
            String u = keep(r.files.get("pic" + i), ".jpg");
            Map<String, Object> p = new HashMap<>();
            p.put("thumbnail_pic", u);
            p.put("bmiddle_pic", u);
            p.put("original_pic", u);
            pics.add(p);
        }
        m.put("pics", pics);
        if (r.files.containsKey("video")) {
            Map<String, Object> v = new HashMap<>();
            v.put("video", keep(r.files.get("video"), ".mp4"));
            v.put("video_thumbnail", r.files.containsKey("video_thumbnail") ? keep(r.files.get("video_thumbnail"), ".jpg") : "");
            m.put("video", v);
        } else {
            m.put("video", null);
        }
        if (pics.isEmpty() && !r.files.containsKey("video")) {
            return KKServer.Reply.status(400, "no file");
        }
        return m;
    }

    private String keep(byte[] data, String ext) {
        String name = "files/" + UUID.randomUUID() + ext;
        files.put(name, data);
        server.open(name, r -> KKServer.Reply.bytes(data, ext.equals(".mp4") ? "video/mp4" : "image/jpeg"));
        return server.url() + name;
    }

    private Object publish(Req r) {
        if ("6".equals(r.param("tag"))) {
            return server.module(StartApi.class).markWeight(r);
        }
        String text = r.param("text").trim();
        JsonElement pics = r.param("pics").isEmpty() ? null : com.google.gson.JsonParser.parseString(r.param("pics"));
        JsonElement video = r.param("video").isEmpty() ? null : com.google.gson.JsonParser.parseString(r.param("video"));
        Map<String, Object> out = StartApi.submit(false, "");
        if (text.isEmpty() && pics == null && video == null) {
            out.put("reason", "请输入内容");
            return out;
        }
        if (text.length() > 140) {
            out.put("reason", "内容不能超过140字");
            return out;
        }
        Topic t = new Topic();
        t.id = nextTopic++;
        t.uuid = "t-" + t.id;
        t.author = me(r.user);
        t.text = text;
        t.time = System.currentTimeMillis();
        t.pics = pics != null && pics.isJsonArray() ? pics : new JsonArray();
        t.video = video;
        topics.add(0, t);
        out.put("submit", true);
        out.put("reason", "发布成功");
        out.put("points", 5);
        out.put("points_hint", "，积分+5");
        out.put("topic_uuid", t.uuid);
        return out;
    }

    /** Likes and comments by others on the user's topics, after the timestamp (seconds). */
    private Object reminds(Req r) {
        long since = Long.parseLong(r.param("timestamp").isEmpty() ? "0" : r.param("timestamp"));
        List<Map<String, Object>> list = new ArrayList<>();
        long latest = since;
        for (Topic t : topics) {
            if (!t.author.get("uuid").getAsString().equals(r.uuid())) {
                continue;
            }
            List<Map<String, Object>> events = new ArrayList<>(t.likes);
            events.addAll(t.comments);
            for (Map<String, Object> e : events) {
                long at = (Long) e.get("time");
                if (at / 1000 <= since || r.uuid().equals(e.get("user_uuid"))) {
                    continue;
                }
                latest = Math.max(latest, at / 1000);
                JsonObject who = author((String) e.get("user_uuid"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", e.containsKey("comment") ? "topic_comment" : "topic_like");
                m.put("name", who.get("name").getAsString());
                m.put("avatar", who.get("avatar").getAsString());
                m.put("level", who.get("level").getAsString());
                m.put("circle_user_type", who.get("circle_user_type").getAsInt());
                m.put("time", time(at, "MM-dd HH:mm"));
                m.put("text", t.text);
                m.put("comment", e.containsKey("comment") ? (String) e.get("comment") : "");
                m.put("commented_text", t.text);
                m.put("commented_user_name", t.author.get("name").getAsString());
                m.put("commented_user_uuid", t.author.get("uuid").getAsString());
                m.put("topic_uuid", t.uuid);
                m.put("article_id", "");
                m.put("article_type", 0);
                m.put("media_type", t.video != null ? 2 : t.pics != null && t.pics.isJsonArray() && t.pics.getAsJsonArray().size() > 0 ? 1 : 0);
                m.put("picture_object", t.pics);
                m.put("video_object", t.video);
                list.add(m);
            }
        }
        Map<String, Object> m = new HashMap<>();
        m.put("timestamp", latest);
        m.put("reminds", list);
        return m;
    }

    /** A like or comment by another user on a topic (as another phone would post it). */
    public synchronized void othersReact(String topicUuid, String authorUuid, String comment) {
        Topic t = topic(topicUuid);
        JsonObject a = author(authorUuid);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("user_uuid", authorUuid);
        e.put("user_name", a.get("name").getAsString());
        e.put("avatarthumb", a.get("avatar").getAsString());
        e.put("topic_uuid", topicUuid);
        e.put("time", System.currentTimeMillis());
        if (comment == null) {
            t.likes.add(0, e);
        } else {
            e.put("topic_comment_uuid", "c-" + nextComment++);
            e.put("comment", comment);
            t.comments.add(e);
        }
    }

    /** A comment by another user on an article (as another phone would post it). */
    public synchronized void othersCommentOnArticle(String articleId, String authorUuid, String comment) {
        JsonObject a = author(authorUuid);
        articleComments.computeIfAbsent(articleId, k -> new ArrayList<>()).add(newComment(articleId, comment, authorUuid,
                a.get("name").getAsString(), url(a.get("avatar").getAsString()), a.get("circle_user_type").getAsInt(), ""));
    }

    /** A comment as the comment lists show it; to: the user it replies to, or "". */
    private Map<String, Object> newComment(String target, String text, String userUuid, String name, String avatar, int userType, String to) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("topic_comment_id", (long) nextComment);
        c.put("topic_comment_uuid", "c-" + nextComment++);
        c.put("topic_uuid", target);
        c.put("comment", text);
        c.put("user_uuid", userUuid);
        c.put("user_name", name);
        c.put("avatarthumb", avatar);
        c.put("level", "");
        c.put("circle_user_type", userType);
        long t = System.currentTimeMillis();
        c.put("create_time", String.valueOf(t / 1000));
        c.put("screen_time", "刚刚");
        c.put("time", t);
        JsonObject a = to.isEmpty() ? null : author(to);
        c.put("commented_user_uuid", a == null ? "" : to);
        c.put("commented_user_name", a == null ? "" : a.get("name").getAsString());
        c.put("commented_circle_user_type", a == null ? 0 : a.get("circle_user_type").getAsInt());
        return c;
    }

    /** The article's page, served: its title and text from the seed. */
    private String articlePage(JsonObject a) {
        server.open(a.get("content_url").getAsString(), r -> HomeApi.html(a.get("content_title").getAsString(), "<p>" + a.get("text").getAsString() + "</p>"));
        return server.url() + a.get("content_url").getAsString();
    }

    private JsonObject article(String id) {
        for (JsonElement e : disc.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object articles(Req r) {
        int type = r.intParam("article_type", 2);
        String after = r.param("article_id");
        int length = r.intParam("length", 12);
        List<Map<String, Object>> hot = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>();
        boolean on = after.isEmpty();
        for (JsonElement e : disc.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("article_type").getAsInt() != type) {
                continue;
            }
            String id = a.get("id").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("title", a.get("title").getAsString());
            m.put("label", a.get("label").getAsString());
            m.put("show_label", !a.get("label").getAsString().isEmpty());
            m.put("article_img", url(a.get("article_img").getAsString()));
            m.put("screen_time", day(now - a.get("minutesAgo").getAsLong() * MIN));
            m.put("like_count", articleLikeList(id).size());
            m.put("comment_count", articleComments.getOrDefault(id, new ArrayList<>()).size());
            if (a.get("hot").getAsBoolean() && after.isEmpty()) {
                hot.add(m);
            }
            if (on && all.size() < length) {
                all.add(m);
            }
            if (id.equals(after)) {
                on = true;
            }
        }
        Map<String, Object> m = new HashMap<>();
        JsonArray banners = disc.getAsJsonArray("banners").deepCopy();
        for (JsonElement b : banners) {
            b.getAsJsonObject().addProperty("pic", url(b.getAsJsonObject().get("pic").getAsString()));
        }
        m.put("title_pics", after.isEmpty() ? banners : new JsonArray());
        m.put("hot_articles", hot);
        m.put("all_articles", all);
        return m;
    }
}
