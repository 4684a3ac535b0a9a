/*
 * Handlers registered in register() answer the app's "me" requests by reading and changing
 * per-user records that data() builds from the seed JSON files the first time a user appears;
 * every later call to data() rebuilds the user's course list from the course module's package
 * rows, so bookings and sign-ins change shared record objects rather than copies. register() must
 * run first, because it sets the server, the exchange-code table and the invite seed that data()
 * and the handlers use. The code table is shared by all users, and data() and addCodes() add codes
 * to it. A paid class booking is stored as unpaid, and the class is booked only when paid() is
 * called for that order.
 */
package com.kk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.kk.server.StartApi.submit;

/**
 * Part of the stand-in for the app's server (see KKServer): the "me" part's endpoints, i.e. phone
 * binding, password, logout, feedback, orders and card records, coupons and transfers, exchange
 * codes, rewards, reports, notices (the home part's store) and the inbox. Each user's lists start from the seed files in
 * stubs/server/seed/me and change with what the user posts.
 */
public class MeApi implements KKServer.Module {
    private KKServer server;
    private final Map<String, Data> data = new HashMap<>();
    /** Exchange codes that exist, from the seed; each can be used once. */
    private JsonObject codes;
    private JsonObject invite;
    public final Set<String> usedCodes = new HashSet<>();
    /** Paid (seven-star) bookings by order uuid: the request that placed it and whether it is paid. */
    public final Map<String, Object[]> sevenStarOrders = new java.util.LinkedHashMap<>();
    /** Feedback as the server kept it: content and phone. */
    public final List<String[]> feedback = new ArrayList<>();

    /** One user's records. */
    public static class Data {
        public JsonArray courses, coupons, rewards, health, reports, inbox;
        /** The user's own gift codes (usersubjectcodelist). */
        public JsonObject mycodes;
        /** The data center's reports that the user created, by period type and start date. */
        public final Map<String, JsonObject> sportReports = new HashMap<>();
        public final JsonArray exchanges = new JsonArray();
        /** Courses got with exchange codes, newest first. */
        public final JsonArray codeCourses = new JsonArray();
        /** Commission records, newest first; withdrawals are kept as negative records. */
        public JsonArray commissions;
        /** The WeChat account bound for cash rewards (its nickname), or null. */
        public String wechat;
        /** Withdrawal applications as the server kept them. */
        public final List<Map<String, String>> withdrawals = new ArrayList<>();
    }

    @Override
    public void register(KKServer s) {
        server = s;
        codes = s.seed("me/codes.json").getAsJsonObject();
        invite = s.seed("me/invite.json").getAsJsonObject();
        s.on("hastelebind", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("has_tele_bind", r.user.tele != null && !r.user.tele.isEmpty());
            m.put("tele", r.user.tele);
            return m;
        });
        s.on("usertelebind", r -> bindPhone(r, false));
        s.on("usertelechange", r -> bindPhone(r, true));
        s.on("uchangepsd", this::changePassword);
        s.on("suggestionsubmit", this::feedback);
        s.on("ulogout", this::logout);
        s.on("orderlistv5", r -> one("orders", page(orders(r, false), "order_id", r.param("order_id"), r.intParam("length", 15))));
        s.on("privatecardtradelist", r -> StartApi.result(page(orders(r, true), "order_id", r.param("trade_log_id"), r.intParam("length", 10))));
        s.on("getmycouponlist", r -> one("mycouponlist", data(r).coupons));
        s.on("transferusercoupon", this::transferCoupon);
        s.on("getcouponlist", r -> one("couponlist", usableCoupons(r)));
        s.on("ConsumePrebuildSubjectCodeV3GetSubjectClassName", r -> useCode(r, false));
        s.on("ConsumePrebuildSubjectCodeV3Consume", r -> useCode(r, true));
        s.on("PrebuildSubjectCodeV3GetList", r -> {
            Map<String, Object> m = submit(true, "");
            m.put("data", data(r).exchanges);
            return m;
        });
        s.on("userBonusList", r -> {
            Map<String, Object> m = submit(true, "");
            m.put("code", 0);
            m.put("bonusInfoPartition", data(r).rewards);
            return m;
        });
        s.on("receiveBonus", this::receiveBonus);
        s.on("receiveBonusMoneyPage", this::moneyPage);
        s.on("cashoutcheck", r -> {
            // the WeChat account bound for withdrawals, kept by the live part's module as well
            Object w = s.module(LiveServerApi.class).cashCheck(r);
            if (w instanceof JsonObject) {
                data(r).wechat = ((JsonObject) w).get("nick_name").getAsString();
            }
            return w;
        });
        s.on("queryphysicalreportlist", r -> one("reports", page(data(r).health, "id", r.param("id"), r.intParam("length", 10))));
        s.on("lastphysicalreport", r -> {
            JsonArray list = data(r).health;
            Map<String, Object> m = new HashMap<>();
            m.put("has_report", list.size() > 0);
            m.put("physical_report_h5", list.size() > 0 ? list.get(0).getAsJsonObject().get("url").getAsString() : "");
            m.put("report_hint", list.size() > 0 ? "" : "你还没有体测报告");
            return m;
        });
        // a body-test report of the user's list, else the one the home part's pop-up offers
        s.open("physical/report.html", r -> {
            KKServer.User u = r.user != null ? r.user : userByUuid(r.param("user_uuid"));
            for (JsonElement e : u == null ? new JsonArray() : data(u).health) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.param("id"))) {
                    return physicalPage(e.getAsJsonObject(), e.getAsJsonObject().get("time").getAsString());
                }
            }
            for (Map.Entry<String, JsonObject> e : s.module(HomeApi.class).physicals.entrySet()) {
                if ((u == null || u.uuid.equals(e.getKey())) && e.getValue().get("physical_report_h5").getAsString().endsWith("?id=" + r.param("id"))) {
                    return physicalPage(e.getValue(), e.getValue().get("date").getAsString());
                }
            }
            return null;
        });
        s.on("usertrainreportlistv2", r -> one("reports", page(data(r).reports, "user_report_id", r.param("user_report_id"), r.intParam("length", 10))));
        // class reports of the user's records, else those the home part's classes left
        s.on("usertrainreportdetailh5v2", r -> {
            Object m = reportUrl(data(r).reports, "uuid", r.param("uuid"));
            return m != null ? m : s.module(HomeApi.class).reportUrl(s.module(HomeApi.class).reportByUuid(r.param("uuid")));
        });
        s.on("usertrainreportdetailh5", r -> {
            Object m = reportUrl(data(r).reports, "classes_id", r.param("classes_id"));
            return m != null ? m : s.module(HomeApi.class).reportUrl(s.module(HomeApi.class).reports.get(r.param("classes_id")));
        });
        // the notices of the one notice store (the home part's), each with its page
        s.on("notices/list", r -> one("notices", page(s.module(HomeApi.class).noticeList(), "id", r.param("lastId"), r.intParam("length", 15))));
        s.on("userinboxv2", r -> one("messages", page(data(r).inbox, "id", r.param("messageId"), r.intParam("length", 15))));
        s.on("usersubjectlistv3", this::courses);
        s.on("userofflinesubjectclasseslistv4", this::bookHistory);
        s.on("eleagreement", this::signAgreement);
        s.on("queryreservedclassesv2", this::bookableClasses);
        s.on("queryadjustreservedclassesv2", this::bookableClasses);
        // a class of the course module's timetable is moved in its store of bookings
        s.on("reservedadjustclasses", r -> s.module(CourseApi.class).classes.containsKey(r.param("classes_id"))
                ? s.module(CourseApi.class).adjust(r) : book(r, r.param("old_classes_id")));
        s.on("sevenstarreserveclasses", r -> sevenStarOrder(r, null));
        s.on("sevenstaradjustclasses", r -> sevenStarOrder(r, r.param("old_classes_id")));
        s.on("sevenstarorderquery", r -> {
            Object[] o = sevenStarOrders.get(r.param("order_uuid"));
            if (o == null || !((Req) o[0]).uuid().equals(r.uuid())) {
                return null;
            }
            Map<String, Object> m = o[1] == null ? submit(false, "订单未支付") : (Map<String, Object>) o[1];
            m.put("payed", o[1] != null && (Boolean) m.get("submit"));
            m.put("alert", false);
            return m;
        });
        s.on("userclassdetailv4", r -> {
            JsonObject[] found = bookedClass(r, r.param("classes_id"));
            if (found == null) {
                return null;
            }
            JsonObject cls = found[1];
            String[] when = cls.get("time").getAsString().split(" ");
            Map<String, Object> m = new HashMap<>();
            m.put("name", cls.get("name").getAsString());
            m.put("subject_date", when[0]);
            m.put("subject_time", when.length > 1 ? when[1] : "");
            int booked = 0;
            for (Data d : data.values()) {
                for (JsonElement e : d.courses) {
                    for (JsonElement c : e.getAsJsonObject().getAsJsonArray("classes")) {
                        booked += c.getAsJsonObject().get("classes_id").getAsString().equals(r.param("classes_id")) ? 1 : 0;
                    }
                }
            }
            m.put("people", booked + "人已预约");
            m.put("train_pic", "");
            m.put("report", null);
            m.put("user_subject_uuid", found[0].get("user_subject_uuid").getAsString());
            m.put("classes_id", cls.get("classes_id").getAsString());
            m.put("is_over", cls.get("status").getAsInt() == 2);
            m.put("subject_show_avatar", "");
            Map<String, Object> gym = new HashMap<>();
            gym.put("name", cls.get("address").getAsString().split(" ")[0]);
            gym.put("location", cls.get("address").getAsString());
            m.put("gym", gym);
            return m;
        });
        // the address in the QR code that the gym shows at the class
        s.on("classsignin", r -> {
            JsonObject[] found = bookedClass(r, r.param("classes_id"));
            if (found == null) {
                return submit(false, "没有预约这节课");
            }
            if (found[1].get("status").getAsInt() != 0) {
                return submit(false, "已经签到过了");
            }
            found[1].addProperty("status", 1);
            JsonObject p = r.user.profile;
            p.addProperty("points", p.get("points").getAsLong() + 10);
            // no reason: the screen then shows its own success title
            Map<String, Object> m = submit(true, null);
            m.put("points", 10);
            m.put("points_hint", "签到奖励10K币");
            return m;
        });
        s.on("usersubjectinsurancesubmitv2", r -> {
            if (r.param("insurance_name").trim().isEmpty() || !r.param("insurance_tele").matches("1[3-9]\\d{9}")
                    || !r.param("insurance_id").matches("\\d{17}[\\dXx]")) {
                return submit(false, "投保人信息不完整");
            }
            for (JsonElement e : data(r).courses) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("user_subject_uuid").getAsString().equals(r.param("user_subject_uuid"))) {
                    c.addProperty("insuranced", true);
                    for (String k : new String[]{"insurance_name", "insurance_tele", "insurance_id"}) {
                        c.addProperty(k, r.param(k));
                    }
                    return submit(true, "");
                }
            }
            return submit(false, "课程不存在");
        });
        s.on("rewardindex", r -> {
            Map<String, Object> m = new HashMap<>();
            for (String k : new String[]{"reward_rules", "reward_hint", "share_user_code_title", "share_user_code_desc", "share_user_code_icon"}) {
                m.put(k, invite.get(k).getAsString());
            }
            m.put("reward", String.format(Locale.US, "%.2f", balance(data(r))));
            m.put("reward_money", balance(data(r)));
            m.put("reward_points", "已邀请" + data(r).commissions.size() + "位好友");
            m.put("share_user_code_url", server.url() + "kas/userinvite?user_code=" + r.user.profile.get("user_code").getAsString());
            return m;
        });
        s.on("rewardquery", r -> {
            Map<String, Object> m = one("reward", page(data(r).commissions, "id", r.param("reward_id"), r.intParam("length", 15)));
            m.put("reward_money", balance(data(r)));
            return m;
        });
        s.on("rewardbanklist", r -> one("banks", invite.get("banks")));
        s.on("extrareward", this::withdraw);
        s.on("privateinfo", r -> {
            Map<String, Object> res = one("userInfo", r.user.profile);
            // the orange-V card's prices of the one price table; the "other" one takes the amount typed
            JsonArray prices = new JsonArray();
            for (JsonObject p : server.module(CourseApi.class).prices("subject_show_id", "3")) {
                JsonObject o = new JsonObject();
                o.addProperty("title", p.get("name").getAsString() + (p.has("other") ? "" : " " + p.get("classes").getAsInt() + "节"));
                o.add("subtitle", p.get("subtitle"));
                o.addProperty("price", p.get("price_cent").getAsString());
                o.add("price_code", p.get("price_code"));
                o.addProperty("other", p.has("other"));
                prices.add(o);
            }
            res.put("privatePriceInfos", prices);
            return StartApi.result(res);
        });
        s.on("ustat2/index", r -> one("userSportData", sportData(r, trains(r))));
        s.on("ustat2/trains", r -> {
            List<JsonObject> all = trains(r);
            int from = Math.max(0, r.intParam("p", 1) - 1) * 15;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + 15); i++) {
                page.add(all.get(i));
            }
            Map<String, Object> m = one("sportList", page);
            m.put("run_report_url", server.url() + "kas/runreport?user_uuid=" + r.uuid());
            return m;
        });
        s.on("ustat2/createReport", r -> {
            List<JsonObject> trains = trains(r);
            Map<String, Object> m = submit(!trains.isEmpty(), trains.isEmpty() ? "这段时间还没有运动记录" : "");
            if (!trains.isEmpty()) {
                JsonObject rep = new JsonObject();
                Map<String, Object> sum = sportData(r, trains);
                rep.addProperty("report_title", sum.get("report_title").toString());
                rep.addProperty("reportUrl", server.url() + "kas/sportreport?user_uuid=" + r.uuid() + "&type=" + r.param("type") + "&startDate=" + r.param("startDate"));
                rep.addProperty("share_url", rep.get("reportUrl").getAsString() + "&share=1");
                rep.addProperty("share_title", sum.get("report_title").toString());
                rep.addProperty("share_text", "运动" + trains.size() + "次，消耗" + sum.get("calorie") + "千卡");
                data(r).sportReports.put(r.param("type") + "/" + r.param("startDate"), rep);
                for (String k : rep.keySet()) {
                    m.put(k, rep.get(k).getAsString());
                }
            }
            return m;
        });
        // the report pages: the figures of the period, as the data center's report shows them
        s.open("sportreport", r -> {
            KKServer.User u = userByUuid(r.param("user_uuid"));
            JsonObject rep = u == null ? null : data(u).sportReports.get(r.param("type") + "/" + r.param("startDate"));
            return rep == null ? null : page(rep.get("report_title").getAsString(), rep.get("share_text").getAsString());
        });
        s.open("trainreport", r -> {
            for (Data d : data.values()) {
                for (JsonElement e : d.reports) {
                    JsonObject rep = e.getAsJsonObject();
                    if (rep.get("uuid").getAsString().equals(r.param("uuid"))) {
                        return page(rep.get("subject_name").getAsString() + " 第" + rep.get("classes_sequence").getAsString() + "节",
                                "得分" + rep.get("report_score").getAsString() + "，消耗" + rep.get("train_calorie").getAsString() + "千卡");
                    }
                }
            }
            return null;
        });
        s.open("querydocs", r -> {
            JsonObject docs = server.seed("me/docs.json").getAsJsonObject();
            if (!docs.has(r.param("type"))) {
                return null;
            }
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + docs.get(r.param("type")).getAsString() + "</body></html>";
            return KKServer.Reply.bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        s.on("usersubjectcodelist", r -> {
            JsonObject mine = data(r).mycodes.deepCopy();
            for (JsonElement e : mine.getAsJsonArray("subject_codes")) {
                e.getAsJsonObject().addProperty("hasused", usedCodes.contains(e.getAsJsonObject().get("subject_code").getAsString()));
            }
            mine.add("subjects", new JsonArray());
            return mine;
        });
        s.on("consumesubjectcodev3", this::exchangeForCourse);
        s.on("usersubjectcodehistoryv2", r -> one("subjects", page(data(r).codeCourses, "subject_code_id", r.param("subject_code_id"), r.intParam("length", 15))));
        // the invite QR holds the user's invite ID, which a friend's scan hands to transferusercoupon
        s.on("qrencode", r -> one("qrcode_uuid", r.param("user_uuid").equals(r.uuid()) ? r.user.profile.get("user_code").getAsString() : ""));
    }

    /** The user's records, made from the seed on first use. */
    public synchronized Data data(KKServer.User u) {
        Data d = data.get(u.uuid);
        if (d == null) {
            d = new Data();
            for (JsonElement c : server.seed("me/courses.json").getAsJsonArray()) {
                addPackage(u, c.getAsJsonObject());
            }
            // the seed's paid orders, oldest first, go to the course module's order store, which the order lists read
            for (String seed : new String[]{"me/orders.json", "me/cards.json"}) {
                for (JsonElement e : server.seed(seed).getAsJsonArray()) {
                    Map<String, String> o = new HashMap<>();
                    e.getAsJsonObject().entrySet().forEach(kv -> o.put(kv.getKey(), kv.getValue().getAsString()));
                    o.put("user", u.uuid);
                    o.put("order_uuid", o.get("order_uuid") + "-" + u.id);
                    o.put("paid", "true");
                    o.put("settled", "true");
                    o.put("order_id", server.module(CourseApi.class).nextOrderId(u.uuid));
                    server.module(CourseApi.class).orders.put(o.get("order_uuid"), o);
                }
            }
            d.coupons = server.seed("me/coupons.json").getAsJsonArray();
            for (JsonElement c : d.coupons) {
                c.getAsJsonObject().addProperty("user_uuid", u.uuid);
            }
            d.rewards = server.seed("me/rewards.json").getAsJsonArray();
            d.health = server.seed("me/health.json").getAsJsonArray();
            for (JsonElement e : d.health) {
                e.getAsJsonObject().addProperty("url", server.url() + "kas/" + e.getAsJsonObject().get("url").getAsString() + "&user_uuid=" + u.uuid);
            }
            d.reports = server.seed("me/reports.json").getAsJsonArray();
            for (JsonElement e : d.reports) {
                e.getAsJsonObject().addProperty("h5_url", server.url() + "kas/trainreport?uuid=" + e.getAsJsonObject().get("uuid").getAsString());
            }
            // the user's own gift codes: the seed's, numbered for the user, each an exchange code that exists
            d.mycodes = server.seed("me/mycodes.json").getAsJsonObject();
            for (JsonElement e : d.mycodes.getAsJsonArray("subject_codes")) {
                String seedCode = e.getAsJsonObject().get("subject_code").getAsString();
                String code = seedCode + String.format(Locale.US, "%04d", u.id);
                e.getAsJsonObject().addProperty("subject_code", code);
                codes.add(code, codes.get(seedCode));
            }
            d.inbox = server.seed("me/inbox.json").getAsJsonArray();
            d.commissions = invite.getAsJsonArray("records").deepCopy();
            data.put(u.uuid, d);
        }
        d.courses = courses(u);
        return d;
    }

    /** The user's paid orders of the course module's order store, newest first: the orange-V card's
     *  (subject 3) as card records, the other courses' as course orders. */
    private JsonArray orders(Req r, boolean cards) {
        data(r);
        List<JsonObject> list = new ArrayList<>();
        for (Map<String, String> o : server.module(CourseApi.class).orders.values()) {
            if (!r.uuid().equals(o.get("user")) || !o.containsKey("order_id") || !o.containsKey("subject_show_id")
                    || cards != o.get("subject_show_id").equals("3")) {
                continue;
            }
            long id = Long.parseLong(o.get("order_id"));
            String classes = o.get("classes");
            JsonObject row = new JsonObject();
            row.addProperty("order_id", id);
            row.addProperty("order_no", "KK" + o.get("pay_time").substring(0, 10).replace("-", "") + String.format(Locale.US, "%03d", id));
            row.addProperty("order_uuid", o.get("order_uuid"));
            row.addProperty("name", o.get("name") + ("0".equals(classes) ? "" : " " + classes + (cards ? "节" : "次")));
            row.addProperty("payfee1", yuan(o.getOrDefault("total_cent", o.get("amount_cent"))));
            row.addProperty("payfee2", yuan(o.get("amount_cent")));
            row.addProperty("pay_time", o.get("pay_time"));
            row.addProperty("buy_time", o.get("pay_time").substring(0, 10));
            row.addProperty("all_times", classes);
            row.addProperty("payment_no", "wx" + o.get("order_uuid"));
            row.addProperty("service_tele", "400-000-0000");
            row.addProperty("tele", o.getOrDefault("tele", r.user.tele == null ? "" : r.user.tele));
            row.addProperty("avatar", "");
            if (cards) {
                JsonObject card = new JsonObject();
                for (String k : new String[]{"order_id", "name", "payfee1", "buy_time", "avatar"}) {
                    card.add(k, row.get(k));
                }
                card.addProperty("buy_time_str", o.get("pay_time"));
                card.addProperty("cardUuid", o.get("order_uuid"));
                card.addProperty("statusMsg", "已支付");
                card.addProperty("type", 1);
                card.add("orderDetailInfo", row);
                row = card;
            }
            list.add(row);
        }
        list.sort((a, b) -> Long.compare(b.get("order_id").getAsLong(), a.get("order_id").getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static String yuan(String cents) {
        return String.format(Locale.US, "%.2f", Long.parseLong(cents) / 100.0);
    }

    /** Course codes bought with an order: that many new exchange codes of one class each, added to the user's own codes. */
    void addCodes(KKServer.User u, String name, int count) {
        JsonArray mine = data(u).mycodes.getAsJsonArray("subject_codes");
        String until = java.time.LocalDate.now().plusYears(1).toString();
        for (int i = 0; i < count; i++) {
            String code = String.format(Locale.US, "KC%04d%04d", u.id, codes.size());
            JsonObject subject = new JsonObject();
            subject.addProperty("subjectName", name);
            subject.addProperty("subjectType", 0);
            subject.addProperty("subjectClassTimes", "1");
            subject.addProperty("subjectClassTimesStr", "1次课");
            subject.addProperty("subjectUseEndTimeStr", "有效期至" + until);
            subject.addProperty("subjectTypeImgUrl", "");
            codes.add(code, subject);
            JsonObject c = new JsonObject();
            c.addProperty("code_id", mine.size() == 0 ? 1 : mine.get(mine.size() - 1).getAsJsonObject().get("code_id").getAsLong() + 1);
            c.addProperty("subject_code", code);
            c.addProperty("expire_time", until + " 到期");
            c.addProperty("hasused", false);
            c.addProperty("has_expired", false);
            c.addProperty("is_open", false);
            JsonArray details = new JsonArray();
            for (String[] d : new String[][]{{"课程", name + " 1次"}, {"适用门店", "全部门店"}}) {
                JsonObject kv = new JsonObject();
                kv.addProperty("title", d[0]);
                kv.addProperty("text", d[1]);
                details.add(kv);
            }
            c.add("details", details);
            mine.add(c);
        }
    }

    /** The coupons a price can take, as getcouponlist lists them: valid ones; private (orange-V and personal
     *  training) prices take type-2 coupons, the rest type 1; the price in cents must reach the threshold. */
    JsonArray usableCoupons(Req r) {
        JsonObject price = server.module(CourseApi.class).price(r.param("price_code"));
        int type = price != null && price.get("subject_show_id").getAsString().equals("3") ? 2 : 1;
        int cents = r.intParam("pos_private_price", 0);
        if (cents == 0 && price != null && !price.has("other")) {
            cents = price.get("price_cent").getAsInt() * Math.max(1, r.intParam("order_subject_number", 1));
        }
        JsonArray usable = new JsonArray();
        for (JsonElement e : data(r).coupons) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("status").getAsInt() == 1 && c.get("type").getAsInt() == type && (cents == 0 || c.get("usable_price").getAsInt() * 100 <= cents)) {
                usable.add(c);
            }
        }
        return usable;
    }

    /** The user's courses: the rows of the course module's package store (the one every module reads),
     *  each with me's record of it (classes, insurance), newest first. */
    private JsonArray courses(KKServer.User u) {
        List<Map<String, Object>> rows = server.module(CourseApi.class).subjects.computeIfAbsent(u.uuid, k -> new ArrayList<>());
        long id = 0;
        for (Map<String, Object> row : rows) {
            id = row.get("record") == null ? id : Math.max(id, ((JsonObject) row.get("record")).get("user_subject_id").getAsLong());
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            JsonObject c = (JsonObject) row.get("record");
            if (c == null) {
                c = server.seed("me/courses.json").getAsJsonArray().get(0).getAsJsonObject();
                c.addProperty("user_subject_id", ++id);
                c.addProperty("user_subject_uuid", (String) row.get("user_subject_uuid"));
                c.addProperty("order_uuid", String.valueOf(row.get("order_uuid")));
                c.addProperty("name", (String) row.get("name"));
                c.addProperty("subject_show_id", (String) row.get("subject_show_id"));
                c.addProperty("subject_show_ids", (String) row.get("subject_show_id"));
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                c.addProperty("buy_date", today);
                c.addProperty("start_date", today);
                c.addProperty("expire_date", "");
                c.addProperty("insuranced", false);
                c.addProperty("is_first", true);
                c.add("classes", new JsonArray());
                row.put("record", c);
            }
            if (!c.get("is_over").getAsBoolean()) {
                c.addProperty("classes_times", "剩余 " + row.get("left") + " 次");
            }
            boolean agreed = Boolean.TRUE.equals(row.get("agreed"));
            c.addProperty("ele_agreement_flag", agreed ? 1 : 0);
            // the row's agree switch starts as the package stands: an unsigned one is signed through the dialog
            c.addProperty("isAgree", agreed);
            c.addProperty("ele_list_tip", agreed ? "" : "请先签署电子协议");
            list.add(c);
        }
        list.sort((a, b) -> Long.compare(b.get("user_subject_id").getAsLong(), a.get("user_subject_id").getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Adds a course of me's records to the package store. */
    private void addPackage(KKServer.User u, JsonObject c) {
        Map<String, Object> row = new HashMap<>();
        row.put("user_subject_uuid", c.get("user_subject_uuid").getAsString());
        row.put("subject_show_id", c.get("subject_show_id").getAsString());
        row.put("name", c.get("name").getAsString());
        String left = c.get("classes_times").getAsString().replaceAll("\\D", "");
        row.put("left", left.isEmpty() ? 0 : Integer.parseInt(left));
        row.put("agreed", c.get("ele_agreement_flag").getAsInt() == 1);
        row.put("record", c);
        server.module(CourseApi.class).subjects.computeIfAbsent(u.uuid, k -> new ArrayList<>()).add(row);
    }

    private Data data(Req r) {
        return data(r.user);
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    /** Items whose id is below the last one the app has (none given: from the top), at most length. */
    static JsonArray page(JsonArray list, String idField, String after, int length) {
        long last = after.isEmpty() ? 0 : Long.parseLong(after);
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (out.size() < length && (last <= 0 || e.getAsJsonObject().get(idField).getAsLong() < last)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The page of the user's course report with the given key, to view and to share. */
    private Object reportUrl(JsonArray reports, String key, String value) {
        for (JsonElement e : reports) {
            JsonObject rep = e.getAsJsonObject();
            if (rep.get(key).getAsString().equals(value)) {
                Map<String, Object> m = new HashMap<>();
                m.put("app_h5", rep.get("h5_url").getAsString());
                m.put("share_h5", rep.get("h5_url").getAsString() + "&share=1");
                m.put("share_title", rep.get("subject_name").getAsString());
                m.put("share_text", "第" + rep.get("classes_sequence").getAsString() + "节课 得分" + rep.get("report_score").getAsString());
                return m;
            }
        }
        return null;
    }

    /** usersubjectlistv3: the user's courses, still running (available=1) or over (0), paged by user_subject_id. */
    private Object courses(Req r) {
        JsonArray matching = new JsonArray();
        for (JsonElement e : data(r).courses) {
            if (e.getAsJsonObject().get("is_over").getAsBoolean() == "0".equals(r.param("available"))) {
                matching.add(e);
            }
        }
        Map<String, Object> m = one("subjects", page(matching, "user_subject_id", r.param("user_subject_id"), r.intParam("length", 15)));
        Map<String, Object> agreement = new HashMap<>();
        agreement.put("alert_title", "电子协议");
        agreement.put("alert_tip", "上课前请先阅读并同意电子协议");
        agreement.put("agree_button_title", "同意");
        agreement.put("see_button_title", "查看协议");
        agreement.put("ele_agreement_url", server.url() + "kas/querydocs?type=agreement");
        m.put("ele_agreement_info", agreement);
        return m;
    }

    /** The user's course and booked class with the given classes_id, or null. */
    private JsonObject[] bookedClass(Req r, String classesId) {
        for (JsonElement e : data(r).courses) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("classes")) {
                if (c.getAsJsonObject().get("classes_id").getAsString().equals(classesId)) {
                    return new JsonObject[]{e.getAsJsonObject(), c.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The classes the gyms offer in the coming days, with their dates from today. */
    private JsonArray schedule() {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.seed("me/schedule.json").getAsJsonObject().getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DAY_OF_MONTH, c.remove("daysAhead").getAsInt());
            c.addProperty("reserve_date", new SimpleDateFormat("MM月dd日", Locale.CHINA).format(day.getTime()));
            out.add(c);
        }
        return out;
    }

    private JsonObject scheduled(String classesId) {
        for (JsonElement e : schedule()) {
            if (e.getAsJsonObject().get("classes_id").getAsString().equals(classesId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject gym(JsonObject scheduledClass) {
        for (JsonElement g : server.seed("me/schedule.json").getAsJsonObject().getAsJsonArray("gyms")) {
            if (g.getAsJsonObject().get("id").getAsLong() == scheduledClass.get("gym_id").getAsLong()) {
                return g.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject course(Req r) {
        for (JsonElement e : data(r).courses) {
            if (e.getAsJsonObject().get("user_subject_uuid").getAsString().equals(r.param("user_subject_uuid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** queryreservedclassesv2 / queryadjustreservedclassesv2: what the course can book, less what it has booked. */
    private Object bookableClasses(Req r) {
        JsonObject course = course(r);
        JsonObject seed = server.seed("me/schedule.json").getAsJsonObject();
        Map<String, Object> m = new HashMap<>();
        m.put("available", course != null && !course.get("is_over").getAsBoolean());
        m.put("reason", course == null ? "课程不存在" : "");
        m.put("city", seed.get("city").getAsString());
        m.put("city_list", seed.get("city_list"));
        m.put("gyms", seed.get("gyms"));
        m.put("recommend_gym_id", seed.getAsJsonArray("gyms").get(0).getAsJsonObject().get("id").getAsLong());
        JsonArray classes = new JsonArray();
        for (JsonElement e : schedule()) {
            if (course != null && bookedClass(r, e.getAsJsonObject().get("classes_id").getAsString()) == null) {
                classes.add(e);
            }
        }
        m.put("classes", classes);
        if (course != null) {
            for (JsonElement e : course.getAsJsonArray("classes")) {
                if (e.getAsJsonObject().get("user_classes_id").getAsString().equals(r.param("user_classes_id"))) {
                    Map<String, Object> old = one("gym_name", e.getAsJsonObject().get("address").getAsString().split(" ")[0]);
                    old.put("classes_time", e.getAsJsonObject().get("time").getAsString());
                    m.put("old_classes", old);
                }
            }
        }
        return m;
    }

    /** queryclassesquota for a class of this module's schedule (the course module hands these on). */
    Object quota(Req r) {
        JsonObject c = scheduled(r.param("classes_id"));
        if (c == null) {
            return null;
        }
        Map<String, Object> m = new HashMap<>();
        m.put("gym_name", gym(c).get("name").getAsString());
        m.put("classes_time", c.get("reserve_date").getAsString() + " " + c.get("reserve_time").getAsString() + " ");
        m.put("text", "剩余名额 " + c.get("quota").getAsInt() + " 人");
        m.put("coach_text", c.get("coach").getAsString());
        m.put("need_pay", c.has("price"));
        m.put("show_msg", c.has("price") ? "本节课需支付" + c.get("price").getAsInt() + "元" : "");
        return m;
    }

    /** sevenstarreserveclasses / sevenstaradjustclasses: an unpaid order for a class that costs money. */
    private Object sevenStarOrder(Req r, String oldClassesId) {
        JsonObject c = scheduled(r.param("classes_id"));
        if (course(r) == null || c == null || !c.has("price")) {
            return submit(false, "没有需要支付的课程");
        }
        String orderUuid = "ss-" + (sevenStarOrders.size() + 1);
        sevenStarOrders.put(orderUuid, new Object[]{r, null, oldClassesId});
        Map<String, Object> m = submit(true, "");
        m.put("order_uuid", orderUuid);
        m.put("prepay_id", "wx" + orderUuid);
        m.put("api_key", "");
        m.put("paras", "out_trade_no=" + orderUuid + "&total_fee=" + c.get("price").getAsInt() * 100);
        m.put("description", "本节课需支付" + c.get("price").getAsInt() + "元");
        return m;
    }

    /** The payment service's notice for a seven-star order (WeChat would send it): the class is booked once. */
    public synchronized void paid(String orderUuid) {
        Object[] o = sevenStarOrders.get(orderUuid);
        if (o != null && o[1] == null) {
            o[1] = book((Req) o[0], (String) o[2]);
        }
    }

    /** reserveclasses / reservedadjustclasses: books a class on the course, or moves a booked one to it. */
    private Object book(Req r, String oldClassesId) {
        JsonObject course = course(r);
        JsonObject c = scheduled(r.param("classes_id"));
        if (course == null || c == null) {
            return submit(false, "没有这节课");
        }
        if (bookedClass(r, r.param("classes_id")) != null) {
            return submit(false, "已经预约过这节课");
        }
        JsonArray classes = course.getAsJsonArray("classes");
        JsonObject booked = null;
        if (oldClassesId != null) {
            JsonObject[] old = bookedClass(r, oldClassesId);
            if (old == null || old[1].get("status").getAsInt() != 0) {
                return submit(false, "原课程无法调整");
            }
            booked = old[1];
        } else {
            booked = new JsonObject();
            booked.addProperty("user_classes_id", 70000 + classes.size() + c.get("classes_id").getAsLong() % 1000);
            booked.addProperty("status", 0);
            booked.addProperty("status_pic", "");
            booked.addProperty("is_in", true);
            booked.addProperty("cancel", "取消预约");
            classes.add(booked);
        }
        booked.addProperty("classes_id", c.get("classes_id").getAsLong());
        booked.addProperty("name", course.get("name").getAsString().split(" ")[0]);
        booked.addProperty("address", gym(c).get("name").getAsString() + " " + gym(c).get("location").getAsString());
        booked.addProperty("time", c.get("reserve_date").getAsString() + " " + c.get("reserve_time").getAsString());
        Map<String, Object> m = submit(true, oldClassesId == null ? "预约成功" : "调整成功");
        m.put("alert", false);
        return m;
    }

    /** eleagreement: the user signs the electronic agreement of one of their courses. */
    private Object signAgreement(Req r) {
        data(r);
        if (server.module(CourseApi.class).agree(r)) {
            return StartApi.result("签署成功");
        }
        Map<String, Object> m = StartApi.result("");
        m.put("code", 1);
        m.put("msg", "课程不存在");
        return m;
    }

    /** userofflinesubjectclasseslistv4: the classes booked on one of the user's courses. */
    private Object bookHistory(Req r) {
        for (JsonElement e : data(r).courses) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_subject_uuid").getAsString().equals(r.param("user_subject_uuid"))) {
                Map<String, Object> m = one("classes", c.get("classes"));
                m.put("leave_times", c.get("classes_times").getAsString().replaceAll("\\D", ""));
                return m;
            }
        }
        return null;
    }

    /** What the user can withdraw: the commissions received less the withdrawals. */
    private static double balance(Data d) {
        double sum = 0;
        for (JsonElement e : d.commissions) {
            sum += e.getAsJsonObject().get("reward_money").getAsDouble();
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** extrareward: a withdrawal of commission to a bank card; the amount must be covered. */
    private Object withdraw(Req r) {
        double money;
        try {
            money = Double.parseDouble(r.param("money"));
        } catch (NumberFormatException e) {
            return submit(false, "提现金额不正确");
        }
        Data d = data(r);
        for (String k : new String[]{"bank", "children_bank", "bank_no", "name", "tele"}) {
            if (r.param(k).trim().isEmpty()) {
                return submit(false, "请填写完整的银行卡信息");
            }
        }
        if (money <= 0 || money > balance(d)) {
            return submit(false, "可提现佣金不足");
        }
        Map<String, String> w = new HashMap<>(r.params);
        d.withdrawals.add(w);
        JsonObject rec = new JsonObject();
        rec.addProperty("id", d.commissions.size() == 0 ? 1 : d.commissions.get(0).getAsJsonObject().get("id").getAsLong() + 1);
        rec.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        rec.addProperty("description", "提现到 " + r.param("bank") + " 尾号" + r.param("bank_no").substring(Math.max(0, r.param("bank_no").length() - 4)));
        rec.addProperty("reward", String.format(Locale.US, "-%.2f", money));
        rec.addProperty("reward_money", -money);
        rec.addProperty("reward_status", 2);
        rec.addProperty("reward_type", 2);
        rec.addProperty("status_hint", "审核中");
        rec.addProperty("user", r.param("name"));
        JsonArray list = new JsonArray();
        list.add(rec);
        list.addAll(d.commissions);
        d.commissions = list;
        return submit(true, "申请已提交，预计3个工作日内到账");
    }

    /**
     * The user's sport records in the period that type (0 day, 2 week, 3 month, 1 all) and
     * startDate (yyyy-MM-dd) give, newest first.
     */
    private List<JsonObject> trains(Req r) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long start;
        try {
            start = day.parse(r.param("startDate")).getTime();
        } catch (java.text.ParseException e) {
            start = 0;
        }
        int type = r.intParam("type", 1);
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.setTimeInMillis(start);
        end.add(type == 3 ? java.util.Calendar.MONTH : java.util.Calendar.DAY_OF_MONTH, type == 3 ? 1 : type == 2 ? 7 : 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : records(r)) {
            long time = t.get("createTime").getAsLong();
            if (type == 1 || time >= start && time < end.getTimeInMillis()) {
                out.add(t);
            }
        }
        return out;
    }

    /**
     * Every sport record of the user, newest first: the classes of their courses that they signed in
     * to or that are over (sportType 1), each course played to its end or left in the player (2), and
     * the runs and the band's walks uploaded (the equip part's, 10 and 14).
     */
    public List<JsonObject> records(Req r) {
        List<JsonObject> all = new ArrayList<>();
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        for (JsonElement e : data(r).courses) {
            for (JsonElement ce : e.getAsJsonObject().getAsJsonArray("classes")) {
                JsonObject c = ce.getAsJsonObject();
                if (c.get("status").getAsInt() == 0) {
                    continue;
                }
                // "yyyy-MM-dd HH:mm", or "MM月dd日 HH:mm-HH:mm" as a class booked from the schedule keeps it
                String[] when = c.get("time").getAsString().split(" ");
                String[] hours = (when.length > 1 ? when[1] : "00:00").split("-");
                String date = when[0].matches("\\d\\d月\\d\\d日")
                        ? java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "-" + when[0].substring(0, 2) + "-" + when[0].substring(3, 5) : when[0];
                all.add(classRecord(r, c.get("user_classes_id").getAsLong(), c.get("name").getAsString(), c.get("classes_id").getAsLong(),
                        date, hours[0], hours.length > 1 ? hours[1] : null));
            }
        }
        // the classes of the timetable signed in to by the gym's QR code on the home page
        CourseApi course = server.module(CourseApi.class);
        for (String id : server.module(HomeApi.class).signIns.getOrDefault(r.uuid(), new ArrayList<>())) {
            Map<String, Object> c = course.classes.get(id);
            if (c != null) {
                all.add(classRecord(r, Long.parseLong(id), (String) c.get("name"), Long.parseLong(id), c.get("date").toString(), (String) c.get("start"), (String) c.get("end")));
            }
        }
        // each course the user played to its end or left: the player's calorie upload, with its summary
        for (int i = 0; i < course.calories.size(); i++) {
            Map<String, String> up = course.calories.get(i);
            if (!r.uuid().equals(up.get("user"))) {
                continue;
            }
            String summary = up.getOrDefault("summary_uuid", "");
            JsonObject c = course.course(up.get("course_code"));
            JsonObject t = new JsonObject();
            t.addProperty("id", 10000 + i);
            t.addProperty("sportType", 2);
            t.addProperty("courseName", course.summaries.containsKey(summary) ? course.summaries.get(summary).get("course_name")
                    : c != null ? c.get("name").getAsString() : up.get("course_code"));
            t.addProperty("courseCode", up.get("course_code"));
            t.addProperty("classesId", 0);
            t.addProperty("calorie", (int) Double.parseDouble(up.get("calorie")));
            t.addProperty("duration", (int) Double.parseDouble("0" + up.getOrDefault("duration", "")));
            t.addProperty("summaryUuid", summary);
            t.addProperty("createTime", Long.parseLong(up.get("time")));
            all.add(t);
        }
        all.addAll(server.module(EquipApi.class).sportRecords(r.user.uid));
        all.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        for (JsonObject t : all) {
            if (!t.has("createTimeStr")) {
                t.addProperty("createTimeStr", at.format(new Date(t.get("createTime").getAsLong())));
            }
            t.addProperty("durationMin", t.get("duration").getAsInt() / 60);
            t.addProperty("durationStr", t.get("duration").getAsInt() / 60 + "分钟");
            t.addProperty("userUuid", r.uuid());
        }
        return all;
    }

    /** A class the user did, from start to end (an hour when the end isn't known): the calorie of its report, else 8 MET for the user's weight. */
    private JsonObject classRecord(Req r, long id, String name, long classesId, String date, String start, String end) {
        start = String.format("%5s", start).replace(' ', '0');
        int minutes = end == null ? 60 : (int) java.time.Duration.between(java.time.LocalTime.parse(start),
                java.time.LocalTime.parse(String.format("%5s", end).replace(' ', '0'))).toMinutes();
        double kg = r.user.profile.get("weight").getAsDouble();
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("sportType", 1);
        t.addProperty("courseName", name);
        t.addProperty("courseCode", "");
        t.addProperty("classesId", classesId);
        t.addProperty("calorie", Math.round(8 * (kg > 0 ? kg : 60) * minutes / 60)); // as the home feed counts a group class
        t.addProperty("duration", minutes * 60);
        t.addProperty("summaryUuid", "");
        for (JsonElement re : data(r).reports) {
            if (re.getAsJsonObject().get("classes_id").getAsLong() == classesId) {
                t.addProperty("calorie", re.getAsJsonObject().get("train_calorie").getAsInt());
                t.addProperty("summaryReportUrl", re.getAsJsonObject().get("h5_url").getAsString());
            }
        }
        try {
            t.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date + " " + start).getTime());
        } catch (java.text.ParseException ex) {
            t.addProperty("createTime", 0L);
        }
        return t;
    }

    private KKServer.User userByUuid(String uuid) {
        for (KKServer.User u : server.users.values()) {
            if (u.uuid.equals(uuid)) {
                return u;
            }
        }
        return null;
    }

    /** A body-test report's page: its title, date and the figures of its record. */
    private static KKServer.Reply physicalPage(JsonObject rep, String date) {
        return HomeApi.html(rep.get("title").getAsString(), "<p>体测日期 " + date + "</p><p>体重 " + rep.get("weight").getAsString() + "kg</p><p>体脂率 "
                + rep.get("fat_rate").getAsString() + "%</p><p>BMI " + rep.get("bmi").getAsString() + "</p><p>肌肉量 " + rep.get("muscle").getAsString() + "kg</p>");
    }

    private static KKServer.Reply page(String title, String text) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return KKServer.Reply.bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The totals of the records of one period, as the data center's header shows them. */
    private Map<String, Object> sportData(Req r, List<JsonObject> trains) {
        int calorie = 0;
        int seconds = 0;
        Set<String> days = new HashSet<>();
        for (JsonObject t : trains) {
            calorie += t.get("calorie").getAsInt();
            seconds += t.get("duration").getAsInt();
            days.add(t.get("createTimeStr").getAsString().substring(0, 10));
        }
        String[] titles = {"今日运动", "全部运动", "本周运动", "本月运动"};
        String title = titles[Math.max(0, Math.min(3, r.intParam("type", 1)))];
        Map<String, Object> m = new HashMap<>();
        m.put("sportTitle", title);
        m.put("userUuid", r.uuid());
        m.put("calorie", calorie);
        m.put("totalTime", seconds);
        m.put("totalCount", trains.size());
        m.put("totalDay", days.size());
        m.put("calorieStr", "消耗%" + calorie + "%千卡");
        m.put("totalMinutesStr", "%" + seconds / 60 + "%分钟");
        m.put("totalCountStr", "运动%" + trains.size() + "%次");
        m.put("totalDayStr", "运动%" + days.size() + "%天");
        // the period's report: the one the user created, else one to create where there are records
        JsonObject rep = data(r).sportReports.get(r.param("type") + "/" + r.param("startDate"));
        m.put("hasReport", rep != null);
        m.put("createReport", !trains.isEmpty());
        m.put("report_title", rep != null ? rep.get("report_title").getAsString() : trains.isEmpty() ? "" : title + "报告 " + r.param("startDate"));
        if (rep != null) {
            for (String k : new String[]{"reportUrl", "share_url", "share_title", "share_text"}) {
                m.put(k, rep.get(k).getAsString());
            }
        }
        m.put("report_startDate", r.param("startDate"));
        return m;
    }

    /** usertelebind / usertelechange: tele, psd (plain), smscode. */
    private Object bindPhone(Req r, boolean change) {
        String tele = r.param("tele");
        String code = r.param("smscode");
        for (KKServer.User other : server.users.values()) {
            if (other != r.user && tele.equals(other.tele)) {
                return submit(false, "该手机号已被绑定");
            }
        }
        if (change && !KKServer.md5(r.param("psd")).equals(r.user.psd)) {
            return submit(false, "密码错误");
        }
        if (code.isEmpty() || !code.equals(server.sms.get(tele))) {
            return submit(false, "验证码错误");
        }
        server.sms.remove(tele);
        if (!change) {
            r.user.psd = KKServer.md5(r.param("psd"));
        }
        r.user.tele = tele;
        r.user.profile.addProperty("tele", tele);
        // the bound phone signs in beside the login name; a change moves the login name too, as the app then saves it
        if (change) {
            server.users.remove(r.user.uid);
            server.module(StartApi.class).wechatUsers.replaceAll((openid, uid) -> uid.equals(r.user.uid) ? tele : uid);
            r.user.uid = tele;
            r.user.profile.addProperty("uid", tele);
            server.users.put(tele, r.user);
        }
        return submit(true, change ? "更换成功" : "绑定成功");
    }

    /** uchangepsd: expsd and newpsd are MD5 hashes. */
    private Object changePassword(Req r) {
        if (!r.param("expsd").equalsIgnoreCase(r.user.psd)) {
            return submit(false, "旧密码错误");
        }
        if (r.param("newpsd").length() != 32) {
            return submit(false, "新密码不合法");
        }
        r.user.psd = r.param("newpsd").toLowerCase(Locale.US);
        return submit(true, "修改成功");
    }

    private Object feedback(Req r) {
        String content = r.param("content").trim();
        if (content.length() < 10) {
            return submit(false, "反馈内容不少于10个字");
        }
        feedback.add(new String[]{content, r.param("tele")});
        return submit(true, "");
    }

    private Object logout(Req r) {
        server.sessions.values().removeIf(u -> u == r.user);
        return submit(true, null);
    }

    /** transferusercoupon: moves the coupon to the user whose invite ID (user_code) is given. */
    private Object transferCoupon(Req r) {
        KKServer.User to = null;
        for (KKServer.User u : server.users.values()) {
            if (u != r.user && r.param("user_code").equals(u.profile.get("user_code").getAsString())) {
                to = u;
            }
        }
        if (to == null) {
            return submit(false, "未找到该用户");
        }
        JsonArray mine = data(r).coupons;
        for (int i = 0; i < mine.size(); i++) {
            JsonObject c = mine.get(i).getAsJsonObject();
            if (c.get("user_coupon_uuid").getAsString().equals(r.param("user_coupon_uuid"))) {
                mine.remove(i);
                c.addProperty("user_uuid", to.uuid);
                data(to).coupons.add(c);
                return submit(true, "转赠成功");
            }
        }
        return submit(false, "优惠券不存在");
    }

    /** Checks an exchange code, and with consume uses it up and records the exchange. */
    private Map<String, Object> useCode(Req r, boolean consume) {
        String code = r.param("subject_code").trim().toUpperCase(Locale.US);
        JsonObject subject = codes.has(code) ? codes.getAsJsonObject(code) : null;
        String reason = subject == null ? "兑换码不存在" : usedCodes.contains(code) ? "兑换码已被使用" : "";
        Map<String, Object> m = submit(reason.isEmpty(), reason);
        if (!reason.isEmpty()) {
            return m;
        }
        JsonObject out = subject.deepCopy();
        if (consume) {
            usedCodes.add(code);
            JsonObject record = subject.deepCopy();
            record.addProperty("id", code);
            record.addProperty("consumeTime", String.valueOf(System.currentTimeMillis()));
            record.addProperty("consumeTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            data(r).exchanges.add(record);
            codeCourse(r, code, subject);
            if (subject.get("subjectType").getAsInt() == 0) {
                addCourse(r, subject);
            } else if (subject.get("subjectType").getAsInt() == 1) {
                server.module(LiveServerApi.class).buyCourse(r.uuid(), subject.get("subjectName").getAsString(),
                        subject.get("subjectUseEndTimeStr").getAsString().replaceAll(".*(\\d{4}-\\d{2}-\\d{2}).*", "$1"));
            }
            out.addProperty("message", "兑换成功");
        }
        m.put("data", out);
        return m;
    }

    /** consumesubjectcodev3: uses a code up and adds its course, with the insured person's details, to the user's courses. */
    private Object exchangeForCourse(Req r) {
        Map<String, Object> check = useCode(r, false);
        if (!Boolean.TRUE.equals(check.get("submit"))) {
            return check;
        }
        if (!r.param("insurance_id").isEmpty() && !r.param("insurance_id").matches("\\d{17}[\\dXx]")) {
            return submit(false, "身份证号无效");
        }
        String code = r.param("subject_code").trim().toUpperCase(Locale.US);
        usedCodes.add(code);
        JsonObject subject = codes.getAsJsonObject(code);
        codeCourse(r, code, subject);
        JsonObject c = addCourse(r, subject);
        c.addProperty("insuranced", !r.param("insurance_id").isEmpty());
        c.addProperty("insurance_name", r.param("insurance_name"));
        c.addProperty("insurance_tele", r.param("insurance_tele"));
        c.addProperty("insurance_id", r.param("insurance_id"));
        return submit(true, "兑换成功");
    }

    /** receiveBonusMoneyPage: the cash option of a reward and the WeChat account it goes to. */
    private Object moneyPage(Req r) {
        JsonObject option = option(r, r.intParam("id", -1), "money");
        if (option == null) {
            return submit(false, "奖励不存在");
        }
        Map<String, Object> m = submit(true, "");
        // a user uuid tells the screen that a WeChat account is bound already
        m.put("userUuid", data(r).wechat == null ? "" : r.uuid());
        m.put("nickName", data(r).wechat == null ? "" : data(r).wechat);
        m.put("headUrl", "");
        m.put("openId", data(r).wechat == null ? "" : "wx-" + r.uuid());
        m.put("moneyStr", option.get("subTitle").getAsString());
        m.put("money", Integer.parseInt("0" + option.get("subTitle").getAsString().replaceAll("\\D", "")));
        return m;
    }

    private JsonObject option(Req r, int id, String type) {
        for (JsonElement part : data(r).rewards) {
            for (JsonElement e : part.getAsJsonObject().getAsJsonArray("bonusInfos")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    for (JsonElement o : e.getAsJsonObject().getAsJsonArray("bonusOptions")) {
                        if (o.getAsJsonObject().get("receiveType").getAsString().equals(type)) {
                            return o.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Adds the course that an exchange code gives to the top of the user's courses. */
    private JsonObject addCourse(Req r, JsonObject subject) {
        JsonArray courses = data(r).courses;
        long id = 1;
        for (JsonElement e : courses) {
            id = Math.max(id, e.getAsJsonObject().get("user_subject_id").getAsLong() + 1);
        }
        JsonObject c = courses.get(0).getAsJsonObject().deepCopy();
        c.addProperty("user_subject_id", id);
        c.addProperty("user_subject_uuid", "us-" + id);
        c.addProperty("name", subject.get("subjectName").getAsString());
        c.addProperty("classes_times", "剩余 " + subject.get("subjectClassTimes").getAsString() + " 次");
        c.addProperty("expire_date", subject.get("subjectUseEndTimeStr").getAsString());
        c.addProperty("buy_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        c.add("classes", new JsonArray());
        addPackage(r.user, c);
        data(r);
        return c;
    }

    /** Records a course got with an exchange code, as usersubjectcodehistoryv2 lists it. */
    private void codeCourse(Req r, String code, JsonObject subject) {
        JsonArray list = data(r).codeCourses;
        long now = System.currentTimeMillis();
        JsonObject used = new JsonObject();
        used.addProperty("id", list.size() + 1);
        used.addProperty("subject_code", code);
        used.addProperty("hasUsed", true);
        used.addProperty("consume_timestamp", now);
        used.addProperty("creat_timestamp", now);
        used.addProperty("expire_timestamp", 0);
        used.addProperty("consume_user_uuid", r.uuid());
        used.addProperty("user_uuid", r.uuid());
        used.addProperty("order_uuid", "");
        JsonObject item = new JsonObject();
        item.addProperty("subject_code_id", list.size() + 1);
        item.addProperty("name", subject.get("subjectName").getAsString());
        item.addProperty("classes_times", subject.get("subjectClassTimesStr").getAsString());
        item.addProperty("consume_time", "兑换于 " + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now)));
        item.addProperty("expire_date", subject.get("subjectUseEndTimeStr").getAsString());
        item.addProperty("avatar", subject.get("subjectTypeImgUrl").getAsString());
        item.add("subject_code", used);
        JsonArray older = list.deepCopy();
        while (list.size() > 0) {
            list.remove(0);
        }
        list.add(item);
        list.addAll(older);
    }

    /** receiveBonus: id and receiveType; the reward is marked received with that option. */
    private Object receiveBonus(Req r) {
        for (JsonElement part : data(r).rewards) {
            for (JsonElement e : part.getAsJsonObject().getAsJsonArray("bonusInfos")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("id").getAsInt() != r.intParam("id", -1)) {
                    continue;
                }
                if (b.get("status").getAsBoolean()) {
                    return submit(false, "奖励已领取");
                }
                if ("money".equals(r.param("receiveType")) && data(r).wechat == null) {
                    return submit(false, "请先绑定可提现微信");
                }
                JsonArray kept = new JsonArray();
                for (JsonElement o : b.getAsJsonArray("bonusOptions")) {
                    if (o.getAsJsonObject().get("receiveType").getAsString().equals(r.param("receiveType"))) {
                        kept.add(o);
                    }
                }
                if (kept.size() == 0) {
                    return submit(false, "领取方式不可用");
                }
                b.add("bonusOptions", kept);
                b.addProperty("status", true);
                b.addProperty("exchangeTimeStr", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
                String amount = kept.get(0).getAsJsonObject().get("subTitle").getAsString().replaceAll("\\D", "");
                if ("points".equals(r.param("receiveType")) && !amount.isEmpty()) {
                    JsonObject p = r.user.profile;
                    p.addProperty("points", p.get("points").getAsLong() + Long.parseLong(amount));
                }
                return submit(true, "领取成功");
            }
        }
        return submit(false, "奖励不存在");
    }
}
