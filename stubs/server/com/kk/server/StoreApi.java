package com.kk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
    private JsonObject seed;
    /** Mall exchange records by user uuid, newest first. */
    private final Map<String, List<JsonObject>> mallRecords = new HashMap<>();
    /** Gift exchange logs by user uuid, newest first. */
    private final Map<String, List<JsonObject>> giftLogs = new HashMap<>();
    private long nextLogId = 1;
    /** Paid orders by order uuid: only a test's own call ({@link #paid}) marks one paid. */
    private final Map<String, JsonObject> paidOrders = new HashMap<>();

    @Override
    public void register(KKServer s) {
        server = s;
        seed = s.seed("store/store.json").getAsJsonObject();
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

    /** subjectqueryv9: the package's prices; an unknown package has none. */
    private Object subjectQuery(Req r) {
        JsonObject c = course(r);
        JsonObject out = new JsonObject();
        out.addProperty("subject_hint1", c == null ? "" : c.get("subject_hint1").getAsString());
        out.add("prices", c == null ? new JsonArray() : c.get("prices"));
        out.add("other_prices", c == null ? new JsonArray() : c.get("other_prices"));
        return out;
    }

    /** Marks an order paid, as the payment provider would tell the server; the user earns the points. */
    public synchronized void paid(KKServer.User u, String orderUuid, String wareName, int feeCents, int earned) {
        u.profile.addProperty("points", points(u) + earned);
        JsonObject order = new JsonObject();
        order.addProperty("uuid", u.uuid);
        order.addProperty("ware_name", wareName);
        order.addProperty("pay_fee", feeCents);
        paidOrders.put(orderUuid, order);
    }

    /** paycheckv2: status 1 with the ware, fee and the user's points once the order is paid, else 0. */
    private Object payCheck(Req r) {
        JsonObject order = paidOrders.get(r.param("order_uuid"));
        JsonObject out = new JsonObject();
        out.addProperty("order_uuid", r.param("order_uuid"));
        boolean ok = order != null && order.get("uuid").getAsString().equals(r.user.uuid);
        out.addProperty("status", ok ? 1 : 0);
        out.addProperty("ware_name", ok ? order.get("ware_name").getAsString() : "");
        out.addProperty("pay_fee", ok ? order.get("pay_fee").getAsInt() : 0);
        out.addProperty("points", String.valueOf(points(r.user)));
        return out;
    }
}
