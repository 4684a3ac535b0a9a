package com.kk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's server (see KKServer): part course. Online courses (library,
 * filters, catalogs, my practices, detail, calories and summaries), the custom plan, gyms, coaches,
 * course packages and orders, class timetables and bookings. Media files of the courses are served
 * under /media/ as small placeholder bytes.
 */
public class CourseApi implements KKServer.Module {
    private KKServer server;
    private JsonObject online;
    private JsonObject gyms;
    /** Group classes by id: gym, subject, day, times, capacity and who enrolled. */
    public final Map<String, Map<String, Object>> classes = new LinkedHashMap<>();
    /** Course packages each user (uuid) bought: user_subject_uuid, subject_show_id, name, left. */
    public final Map<String, List<Map<String, Object>>> subjects = new HashMap<>();
    /** Booked classes: user, classes_id, user_classes_id, user_subject_uuid, status. */
    public final List<Map<String, Object>> bookings = new ArrayList<>();
    private static final String[] SUBJECTS = {"11", "燃脂搏击"};
    /** Private classes each user (uuid) booked with a coach, as SubjectsEntity rows. */
    public final Map<String, List<Map<String, Object>>> privateClasses = new HashMap<>();
    /** The custom plan each user (uuid) made with the questionnaire: its poll_json. */
    public final Map<String, String> plans = new HashMap<>();
    /** The one price table that every module reads (seed course/prices.json): price_code, the subject
     *  whose classes it buys, name, classes, cents; "shop" names the store package that sells it. */
    private JsonArray prices;
    /** Private classes opened by a booking, by classes_id: gym_id, date, start, carpool, users. */
    public final Map<String, Map<String, Object>> opened = new LinkedHashMap<>();
    /** The start times a coach offers each day. */
    private static final String[] HOURS = {"10:00", "14:00", "16:00", "19:00"};
    /** Orders placed with ordersubjectv5, by order_uuid; "paid" stays false until a payment is told. */
    public final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    /** Course codes each user (uuid) added to the practice list. */
    public final Map<String, Set<String>> practices = new HashMap<>();
    /** Calorie uploads and summaries, as posted. */
    public final List<Map<String, String>> calories = new ArrayList<>();
    public final Map<String, Map<String, String>> summaries = new LinkedHashMap<>();

    @Override
    public void register(KKServer s) {
        server = s;
        online = s.seed("course/online.json").getAsJsonObject();
        prices = s.seed("course/prices.json").getAsJsonArray();
        for (JsonElement e : online.getAsJsonArray("courses")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("actions")) {
                for (String key : new String[]{"video", "audio"}) {
                    s.open(a.getAsJsonObject().get(key).getAsString(), r -> KKServer.Reply.bytes(new byte[64], "application/octet-stream"));
                }
            }
        }
        int[] colours = {0xFFFF8A65, 0xFF4DB6AC};
        for (JsonElement e : online.getAsJsonArray("catalogs")) {
            int colour = colours[e.getAsJsonObject().get("id").getAsInt() % 2];
            s.open(e.getAsJsonObject().get("avatar").getAsString(), r -> KKServer.Reply.bytes(HomeApi.png(colour, 300, 300), "image/png"));
        }
        s.open("media/music.mp3", r -> KKServer.Reply.bytes(new byte[64], "audio/mpeg"));
        s.open("media/promo.mp4", r -> KKServer.Reply.bytes(new byte[64], "video/mp4"));
        s.on("standardrecommendcoursesv2", this::recommend);
        s.on("onlinecourselistv2", this::courseList);
        s.on("onlinecoursecondition", r -> online.get("conditions"));
        s.on("standardcatalogcourselist", r -> {
            Map<String, Object> out = new HashMap<>();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : courses()) {
                if (c.get("catalog_id").getAsString().equals(r.param("sport_catalog_id"))) {
                    list.add(entry(r, c));
                }
            }
            out.put("courses", list);
            return out;
        });
        s.on("standardusercourses", r -> {
            Map<String, Object> out = new HashMap<>();
            List<JsonObject> list = new ArrayList<>();
            for (String code : practice(r)) {
                list.add(entry(r, course(code)));
            }
            out.put("courses", list);
            return out;
        });
        s.on("orderonlinecourse", r -> {
            JsonObject c = course(r.param("course_code"));
            if (c == null) {
                return submit(false, "课程不存在");
            }
            if (!practice(r).add(c.get("course_code").getAsString())) {
                return submit(false, "课程已在计划中");
            }
            c.addProperty("enroll_number", c.get("enroll_number").getAsInt() + 1);
            return submit(true, null);
        });
        s.on("orderonlinecoursedismiss", r -> {
            if (!practice(r).remove(r.param("course_code"))) {
                return submit(false, null);
            }
            JsonObject c = course(r.param("course_code"));
            c.addProperty("enroll_number", c.get("enroll_number").getAsInt() - 1);
            return submit(true, null);
        });
        s.on("coursedetailv4", r -> {
            JsonObject c = course(r.param("course_code"));
            return c == null ? null : courseItem(c);
        });
        s.on("onlinecoursedetail", r -> {
            JsonObject c = course(r.param("course_code"));
            return c == null ? null : detail(r, c, false);
        });
        // A course of the user's plan (course_uuid is its code), shown as the online course detail.
        s.on("privatecoursedetail", r -> {
            JsonObject c = course(r.param("course_uuid"));
            return c == null || !plans.containsKey(r.uuid()) ? null : detail(r, c, true);
        });
        s.open("media/trial.png", r -> KKServer.Reply.bytes(HomeApi.png(0xFF2EA8FF, 320, 180), "image/png"));
        s.on("subjectshowdetailnew", r -> {
            // A trial course: its subject's trial price names it; one picture describes it.
            for (JsonObject p : prices("trial", "true")) {
                if (p.get("subject_show_id").getAsString().equals(r.param("subject_show_id"))) {
                    Map<String, Object> res = new HashMap<>();
                    res.put("id", p.get("subject_show_id").getAsInt());
                    res.put("name", p.get("name").getAsString() + "体验课");
                    res.put("course_list_pic", server.url() + "media/trial.png");
                    res.put("avatarthumb", server.url() + "media/trial.png");
                    res.put("description_piclist", java.util.Collections.singletonList(server.url() + "media/trial.png"));
                    return StartApi.result(res);
                }
            }
            return null;
        });
        gyms = s.seed("course/gyms.json").getAsJsonObject();
        s.on("gymlistforindex", this::allGyms);
        s.on("gymlist", r -> {
            Map<String, Object> out = new HashMap<>();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : gymList()) {
                list.add(gymEntity(g, r));
            }
            out.put("gyms", list);
            out.put("city_list", cities());
            out.put("gym_text", list.size() + "家门店");
            return out;
        });
        s.on("gymdetailv3", this::gymDetail);
        s.on("coachdetail", r -> {
            JsonObject c = coach(r.param("coachID"));
            if (c == null) {
                return null;
            }
            JsonObject out = c.deepCopy();
            out.remove("coach_id");
            out.remove("coach_tele");
            return out;
        });
        java.time.LocalDate today = java.time.LocalDate.now();
        for (JsonObject g : gymList()) {
            for (int day = 0; day < 7; day++) {
                for (int slot = 0; slot < 2; slot++) {
                    Map<String, Object> c = new HashMap<>();
                    String id = String.valueOf(g.get("id").getAsInt() * 1000 + day * 10 + slot);
                    c.put("class_id", id);
                    c.put("gym_id", g.get("id").getAsString());
                    c.put("subject_show_id", SUBJECTS[0]);
                    c.put("name", SUBJECTS[1]);
                    c.put("date", today.plusDays(day));
                    c.put("start", (19 + slot) + ":00");
                    c.put("end", (20 + slot) + ":00");
                    c.put("capacity", 10);
                    c.put("enrolled", new ArrayList<String>());
                    classes.put(id, c);
                }
            }
        }
        s.on("openclasscitylist", this::classCities);
        s.on("gymListNew", this::classGyms);
        s.on("classesList", this::classList);
        s.on("queryclassesquota", this::quota);
        s.on("reserveclasses", this::reserve);
        s.on("classessubjectquery", this::bookingResult);
        s.on("userclassesschedulev4", this::timetable);
        s.on("querypersonalreservedclasses", this::privateQuery);
        s.on("querypersonalclassesdatedetail", this::privateDay);
        s.on("reservepersonalnewclass", r -> privateBook(r, null));
        s.on("reservepersonalclass", r -> {
            Map<String, Object> c = opened.get(r.param("classes_id"));
            return c == null ? privateResult(false, "课程不存在") : privateBook(r, c);
        });
        s.on("adjustnewpersonalclass", r -> privateAdjust(r, null));
        s.on("adjustpersonalclass", r -> {
            Map<String, Object> c = opened.get(r.param("classes_id"));
            return c == null ? privateResult(false, "课程不存在") : privateAdjust(r, c);
        });
        s.on("privategymlist", r -> {
            // The Orange-V card page: the city asked for (else the first with gyms) and its gyms.
            JsonObject res = new JsonObject();
            addGyms(r, res);
            res.add("curCity", res.remove("city"));
            res.add("citys", res.remove("city_list"));
            res.addProperty("viewTitle", "橙V充值");
            res.add("loopPics", new JsonArray());
            res.add("pics", new JsonArray());
            return StartApi.result(res);
        });
        s.on("privateshowpricelist", r -> {
            // Private-class prices: the shown packages, and single classes as the others.
            List<Map<String, Object>> show = new ArrayList<>();
            List<Map<String, Object>> other = new ArrayList<>();
            for (JsonObject row : prices("subject_show_id", "3")) {
                int cents = row.get("price_cent").getAsInt();
                Map<String, Object> p = new HashMap<>();
                p.put("name", row.has("other") ? row.get("name").getAsString() : row.get("name").getAsString() + " " + row.get("classes").getAsInt() + "节");
                p.put("price_code", row.get("price_code").getAsString());
                p.put("price_cent", cents);
                p.put("price", String.valueOf(cents / 100));
                p.put("price_title", "¥" + cents / 100);
                p.put("is_other", row.has("other"));
                (row.has("other") ? other : show).add(p);
            }
            Map<String, Object> res = new HashMap<>();
            res.put("showList", show);
            res.put("otherList", other);
            return StartApi.result(res);
        });
        s.on("gymsubjectshowlist", this::smartGyms);
        s.on("subjectshowlistnew", r -> StartApi.result(gymSubjects(r.param("gym_id"))));
        s.on("courseclasseslist", this::smartClasses);
        s.on("subjectinvitecheck", r -> inviter(r, r.param("inviter_id"), "1".equals(r.param("is_package"))));
        s.on("experiencelist", r -> {
            // Trial courses: each subject with a one-class price.
            List<Map<String, Object>> res = new ArrayList<>();
            for (JsonObject p : prices("trial", "true")) {
                Map<String, Object> m = new HashMap<>();
                m.put("subject_show_id", p.get("subject_show_id").getAsInt());
                m.put("title", p.get("name").getAsString() + "体验课");
                m.put("title1", "单次体验 ¥" + p.get("price_cent").getAsInt() / 100);
                m.put("price_code", p.get("price_code").getAsString());
                m.put("pic", server.url() + "media/trial.png");
                res.add(m);
            }
            return StartApi.result(res);
        });
        s.on("subjectcodeinfo", r -> {
            // The course code: one group class at the one-class price, a ten-code package beside it.
            JsonObject code = price("code");
            int cents = code.get("price_cent").getAsInt();
            int n = code.get("pack").getAsInt();
            int packCents = code.get("pack_cent").getAsInt();
            Map<String, Object> pack = new HashMap<>();
            pack.put("button_text", n + "张套餐");
            pack.put("hint", n + "张课程码，省¥" + (cents * n - packCents) / 100);
            pack.put("price", packCents / 100.0);
            pack.put("price_text", "¥" + packCents / 100);
            pack.put("tilte", "课程码套餐");
            Map<String, Object> rule = new HashMap<>();
            rule.put("title", "使用说明");
            rule.put("text", "每个课程码可兑换一节" + SUBJECTS[1]);
            Map<String, Object> out = new HashMap<>();
            out.put("big_picture", "");
            out.put("picture", "");
            out.put("name", code.get("name").getAsString());
            out.put("number", 1);
            out.put("price", cents / 100.0);
            out.put("qa", rule);
            out.put("info", java.util.Collections.singletonList(rule));
            out.put("service_hint", "");
            out.put("service_hints", java.util.Arrays.asList("随时退", "全国通用"));
            out.put("special_package", pack);
            return out;
        });
        s.on("userpersonalclasseslist", r -> {
            // Newest first; a classes_id asks for the page after that class.
            List<Map<String, Object>> mine = new ArrayList<>(privateClasses.getOrDefault(r.uuid(), new ArrayList<>()));
            mine.sort((a, b) -> (Integer) b.get("classes_id") - (Integer) a.get("classes_id"));
            int after = r.intParam("classes_id", Integer.MAX_VALUE);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> c : mine) {
                if ((Integer) c.get("classes_id") < after && page.size() < r.intParam("length", 10)) {
                    page.add(c);
                }
            }
            Map<String, Object> out = new HashMap<>();
            out.put("subjects", page);
            return out;
        });
        s.on("privatepollsubmit", r -> {
            try {
                com.google.gson.JsonParser.parseString(r.param("poll_json")).getAsJsonObject();
            } catch (RuntimeException e) {
                return submit(false, "问卷数据有误");
            }
            plans.put(r.uuid(), r.param("poll_json"));
            return submit(true, null);
        });
        s.on("privatepollqueryv2", this::plan);
        s.on("privatecoursefeedback", r -> {
            // The weight after a plan stage: kept in the profile; a plan must be running.
            double w;
            try {
                w = Double.parseDouble(r.param("weight"));
            } catch (NumberFormatException e) {
                return submit(false, "体重有误");
            }
            if (w < 20 || w > 300 || !plans.containsKey(r.uuid())) {
                return submit(false, w < 20 || w > 300 ? "体重有误" : "没有进行中的计划");
            }
            r.user.profile.addProperty("weight", w);
            return submit(true, null);
        });
        s.on("privatesubjectcancel", r -> submit(plans.remove(r.uuid()) != null, null));
        s.on("privatecoursecachedetail", r -> {
            JsonObject c = course(r.param("course_uuid"));
            return c == null || !plans.containsKey(r.uuid()) ? null : courseItem(c);
        });
        s.on("subjectorderdetail", r -> {
            // The inviter the user last named on an order, the user's K币 (1 K币 = 1分) with the
            // deduction marked %…% as the payment page fills it in, and the discounts an order has.
            Map<String, String> last = null;
            for (Map<String, String> o : orders.values()) {
                last = o.get("user").equals(r.uuid()) && o.containsKey("invite_off_cent") ? o : last;
            }
            int coins = StoreApi.points(r.user);
            Map<String, Object> invite = new HashMap<>();
            invite.put("user_code", last == null ? "" : last.get("user_code"));
            invite.put("price_off_cent", last == null ? 0 : Integer.parseInt(last.get("invite_off_cent")));
            List<Map<String, Object>> discounts = new ArrayList<>();
            discounts.add(discount("邀请人立减", (Integer) invite.get("price_off_cent")));
            if (coins > 0) {
                discounts.add(discount("K币抵扣", coins));
            }
            Map<String, Object> out = new HashMap<>();
            out.put("coins", coins);
            out.put("coins_text", "K币余额" + coins + "，可抵扣¥%0.00%");
            out.put("invite", invite);
            out.put("price_discount", discounts);
            return out;
        });
        s.on("getusablecouponcount", r -> {
            Map<String, Object> out = new HashMap<>();
            out.put("usable_coupon_count", server.module(MeApi.class).usableCoupons(r).size());
            return out;
        });
        s.on("ordersubjectv5", this::order);
        s.on("orderquey", this::orderQuery);
        s.on("userlastreservegym", r -> {
            // The gym of the user's last booked class, and every gym to choose from.
            Map<String, Object> out = new HashMap<>();
            String last = "";
            for (Map<String, Object> b : bookings) {
                last = b.get("user").equals(r.uuid()) ? (String) classes.get(b.get("classes_id")).get("gym_id") : last;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : gymList()) {
                list.add(gymEntity(g, r));
            }
            out.put("last_gym_id", last);
            out.put("city_list", cities());
            out.put("gyms", list);
            return out;
        });
        s.on("updateordergym", r -> {
            Map<String, String> o = orders.get(r.param("order_uuid"));
            if (o == null || !o.get("user").equals(r.uuid()) || gym(r.param("gym_id")) == null) {
                return submit(false, "订单不存在");
            }
            o.put("gym_id", r.param("gym_id"));
            return submit(true, null);
        });
        s.on("uploadsportcalorie", this::uploadCalorie);
        s.on("uploadclassessummary", this::uploadSummary);
        s.on("coursesummarydetail", this::summaryDetail);
        s.open("coursereport", this::report);
        // The rating form of a class: the same form and class report that home's coach rating uses.
        s.on("classescommentformv3", r -> server.module(HomeApi.class).commentForm(r));
    }

    /** The inviter is another user, named by their numeric id; a package gives more off. */
    private Map<String, Object> inviter(Req r, String id, boolean pack) {
        Map<String, Object> out = new HashMap<>();
        for (KKServer.User u : server.users.values()) {
            if (String.valueOf(u.id).equals(id) && !u.uuid.equals(r.uuid())) {
                int off = pack ? 10000 : 5000;
                out.put("name", u.profile.get("name").getAsString());
                out.put("avatar", "");
                out.put("price_off_cent", off);
                out.put("price_off", String.valueOf(off / 100));
                return out;
            }
        }
        out.put("name", "");
        out.put("price_off_cent", 0);
        out.put("price_off", "0");
        return out;
    }

    private static Map<String, Object> discount(String title, int cents) {
        Map<String, Object> m = new HashMap<>();
        m.put("title", title);
        m.put("price_off_cent", cents);
        return m;
    }

    /** The price row of a code, or null. */
    public JsonObject price(String code) {
        for (JsonElement e : prices) {
            if (e.getAsJsonObject().get("price_code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The price rows whose field has the value (as text). */
    public List<JsonObject> prices(String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : prices) {
            JsonObject p = e.getAsJsonObject();
            if (p.has(field) && p.get(field).getAsString().equals(value)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The user's course packages: the one package store (me's records of the user join it first). */
    public List<Map<String, Object>> packages(Req r) {
        if (r.user != null) {
            server.module(MeApi.class).data(r.user);
        }
        return subjects.computeIfAbsent(r.uuid(), k -> new ArrayList<>());
    }

    static Map<String, Object> submit(boolean ok, String reason) {
        Map<String, Object> m = new HashMap<>();
        m.put("submit", ok);
        m.put("reason", reason);
        return m;
    }

    private Set<String> practice(Req r) {
        return practices.computeIfAbsent(r.uuid(), k -> new LinkedHashSet<>());
    }

    private List<JsonObject> courses() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : online.getAsJsonArray("courses")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject course(String code) {
        for (JsonObject c : courses()) {
            if (c.get("course_code").getAsString().equals(code)) {
                return c;
            }
        }
        return null;
    }

    private String media(String path) {
        return path.isEmpty() ? "" : server.url() + path;
    }

    /** PracticeCoursesEntity of a course for the user: status 1 once added. */
    private JsonObject entry(Req r, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "apparatus", "duration", "difficulty_number", "enroll_number", "course_code",
                "app_pic_url", "app_pic_url_new", "target_bodys", "course_circle_id"}) {
            o.add(k, c.get(k));
        }
        o.addProperty("video_url", media(c.get("video_url").getAsString()));
        if (!c.get("video_url").getAsString().isEmpty()) {
            // a course with a promo video shares that video
            JsonObject share = new JsonObject();
            share.add("share_title", c.get("name"));
            share.addProperty("share_text", c.get("name").getAsString() + " 宣传片");
            share.addProperty("share_url", media(c.get("video_url").getAsString()));
            o.add("share", share);
        }
        boolean joined = practice(r).contains(c.get("course_code").getAsString());
        o.addProperty("status", joined ? 1 : 0);
        o.addProperty("has_join", joined);
        return o;
    }

    private Object recommend(Req r) {
        JsonObject out = new JsonObject();
        JsonArray catalogs = new JsonArray();
        for (JsonElement e : online.getAsJsonArray("catalogs")) {
            JsonObject cat = e.getAsJsonObject().deepCopy();
            cat.addProperty("avatar", media(cat.get("avatar").getAsString()));
            int n = 0;
            for (JsonObject c : courses()) {
                n += c.get("catalog_id").getAsInt() == cat.get("id").getAsInt() ? 1 : 0;
            }
            cat.addProperty("course_count", String.valueOf(n));
            catalogs.add(cat);
        }
        out.add("catalogs", catalogs);
        JsonArray rec = new JsonArray();
        for (JsonObject c : courses()) {
            if (c.get("recommend").getAsBoolean()) {
                rec.add(entry(r, c));
            }
        }
        out.add("recommend_courses", rec);
        return out;
    }

    /** onlinecourselistv2: each non-empty filter must match; orders "hot" by enrolment, "new" by id. */
    private Object courseList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses()) {
            if (matches(r.param("apparatus"), c.get("apparatus").getAsString())
                    && matches(r.param("target_body"), c.get("target_bodys").getAsString())
                    && (r.param("gender").isEmpty() || c.get("gender").getAsString().equals("0")
                    || c.get("gender").getAsString().equals(r.param("gender")))) {
                list.add(c);
            }
        }
        if (r.param("orders").equals("hot")) {
            list.sort(Comparator.comparingInt((JsonObject c) -> c.get("enroll_number").getAsInt()).reversed());
        } else if (r.param("orders").equals("new")) {
            list.sort(Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()).reversed());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            out.add(entry(r, c));
        }
        Map<String, Object> m = new HashMap<>();
        m.put("course", out);
        return m;
    }

    private static boolean matches(String filter, String value) {
        if (filter.isEmpty()) {
            return true;
        }
        for (String f : filter.split(",")) {
            if (value.contains(f)) {
                return true;
            }
        }
        return false;
    }

    /** CourseItem1 with courseJSONv3: one program, one unit, each action with one section of video and voice. */
    JsonObject courseItem(JsonObject c) {
        JsonObject info = new JsonObject();
        info.add("id", c.get("id"));
        info.add("name", c.get("name"));
        info.add("courseCode", c.get("course_code"));
        info.add("apparatus", c.get("apparatus"));
        info.addProperty("difficulty_level", c.get("difficulty_number").getAsString());
        info.addProperty("carl", c.get("calorie").getAsLong());
        info.add("video_duration", c.get("video_duration"));
        JsonArray actions = new JsonArray();
        JsonArray codes = new JsonArray();
        int index = 0;
        int film = 0;
        for (JsonElement e : c.getAsJsonArray("actions")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject action = new JsonObject();
            action.addProperty("type", 1);
            action.addProperty("index", index++);
            for (String k : new String[]{"id", "action_code", "name", "part", "kcal_per_minute"}) {
                action.add(k, a.get(k));
            }
            action.addProperty("thumbnail_pic", "");
            action.addProperty("video_url", media(a.get("video").getAsString()));
            action.addProperty("description", a.get("name").getAsString());
            // Each action: its name over the video (mode 2), recording starts (mode 6), the shown exercise (mode 0).
            JsonArray sections = new JsonArray();
            for (int mode : new int[]{2, 6, 0}) {
                JsonObject section = new JsonObject();
                section.addProperty("index", film++);
                section.add("name", a.get("name"));
                section.addProperty("av_flag", mode == 0 ? 0 : 1);
                section.addProperty("vpt_flag", mode);
                section.addProperty("pic_url", "");
                section.addProperty("text_content", a.get("name").getAsString());
                section.addProperty("video_url", media(a.get("video").getAsString()));
                section.addProperty("video_times", mode == 0 ? a.get("times").getAsInt() : 1);
                section.addProperty("video_action_times", 1);
                section.addProperty("audio_duration", 2);
                JsonObject audio = new JsonObject();
                audio.addProperty("cycle_times", 1);
                JsonArray urls = new JsonArray();
                urls.add(media(a.get("audio").getAsString()));
                audio.add("urls", urls);
                JsonArray audios = new JsonArray();
                audios.add(audio);
                section.add("audio_array", audios);
                sections.add(section);
            }
            action.add("sections", sections);
            actions.add(action);
            codes.add(a.get("action_code"));
        }
        JsonObject unit = new JsonObject();
        unit.addProperty("index", 0);
        unit.addProperty("id", 1);
        unit.addProperty("name", "训练");
        unit.addProperty("bg_music_url", media("media/music.mp3"));
        unit.add("kcal_per_minute", c.getAsJsonArray("actions").get(0).getAsJsonObject().get("kcal_per_minute"));
        unit.add("actions2", actions);
        JsonArray units = new JsonArray();
        units.add(unit);
        JsonObject program = new JsonObject();
        program.addProperty("id", 1);
        program.add("name", c.get("name"));
        program.add("units", units);
        JsonArray programs = new JsonArray();
        programs.add(program);
        info.add("programs", programs);
        info.add("actionCodeList", codes);
        JsonArray music = new JsonArray();
        JsonObject m = new JsonObject();
        m.addProperty("name", "轻快节拍");
        m.addProperty("url", media("media/music.mp3"));
        music.add(m);
        info.add("bg_music_list", music);
        JsonObject item = new JsonObject();
        item.add("id", c.get("id"));
        item.add("name", c.get("name"));
        item.add("courseCode", c.get("course_code"));
        item.add("course_circle_id", c.get("course_circle_id"));
        item.add("target_bodys", c.get("target_bodys"));
        item.addProperty("difficulty_level", c.get("difficulty_number").getAsString());
        item.addProperty("calorie", c.get("calorie").getAsLong());
        item.addProperty("description", c.get("name").getAsString());
        item.addProperty("type", 1);
        item.add("courseJSONv3", info);
        return item;
    }

    /** ResponseVideoDetailEntity: status 1 and "开始训练" once the user added the course, or for a course of the user's plan. */
    private Object detail(Req r, JsonObject c, boolean planned) {
        JsonObject course = new JsonObject();
        for (String k : new String[]{"name", "app_pic_url", "apparatus", "target_bodys", "difficulty_number", "calorie"}) {
            course.add(k, c.get(k));
        }
        // 时长（min）: the video's seconds in minutes
        course.addProperty("video_duration", c.get("video_duration").getAsInt() / 60);
        boolean joined = planned || practice(r).contains(c.get("course_code").getAsString());
        JsonObject out = new JsonObject();
        out.add("course", course);
        out.addProperty("status", joined ? 1 : 0);
        out.addProperty("button_text", joined ? "开始训练" : "加入训练");
        // the session about to be trained counts: the earlier uploads and this one
        int times = 1;
        for (Map<String, String> up : calories) {
            times += up.get("course_code").equals(c.get("course_code").getAsString()) && r.uuid().equals(up.get("user")) ? 1 : 0;
        }
        out.addProperty("times", String.valueOf(times));
        JsonArray users = new JsonArray();
        for (Map.Entry<String, Set<String>> p : practices.entrySet()) {
            if (p.getValue().contains(c.get("course_code").getAsString())) {
                JsonObject u = new JsonObject();
                u.addProperty("headimg_url", "");
                users.add(u);
            }
        }
        out.add("course_users", users);
        out.add("course_user_num", c.get("enroll_number"));
        return out;
    }

    private List<JsonObject> gymList() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : gyms.getAsJsonArray("gyms")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject gym(String id) {
        for (JsonObject g : gymList()) {
            if (g.get("id").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    private JsonObject coach(String id) {
        for (JsonElement e : gyms.getAsJsonArray("coaches")) {
            if (e.getAsJsonObject().get("coach_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<String> cities() {
        List<String> out = new ArrayList<>();
        for (JsonObject g : gymList()) {
            if (!out.contains(g.get("city").getAsString())) {
                out.add(g.get("city").getAsString());
            }
        }
        return out;
    }

    /** Kilometres between two points (haversine). */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** GymsEntity of a gym; with the user's lat/lon (or lot) the distance is filled. */
    JsonObject gymEntity(JsonObject g, Req r) {
        JsonObject o = g.deepCopy();
        o.remove("coaches");
        String lat = r.param("lat");
        String lon = r.param("lon").isEmpty() ? r.param("lot") : r.param("lon");
        // "0.0" is what the app sends without a fix: no place
        if (!lat.isEmpty() && !lon.isEmpty() && (Double.parseDouble(lat) != 0 || Double.parseDouble(lon) != 0)) {
            double d = km(Double.parseDouble(lat), Double.parseDouble(lon), g.get("lat").getAsDouble(), g.get("lon").getAsDouble());
            o.addProperty("distance", d);
            o.addProperty("distance_show", String.format(java.util.Locale.US, "%.1fkm", d));
        } else {
            o.addProperty("distance", 0);
            o.addProperty("distance_show", "");
        }
        return o;
    }

    /** gymlistforindex: the gyms by city, one city when given (else all, also for "全部门店"). */
    private Object allGyms(Req r) {
        List<Map<String, Object>> datas = new ArrayList<>();
        int count = 0;
        String only = r.param("city").equals("全部门店") ? "" : r.param("city");
        for (String city : cities()) {
            if (!only.isEmpty() && !only.equals(city)) {
                continue;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : gymList()) {
                if (g.get("city").getAsString().equals(city)) {
                    JsonObject o = gymEntity(g, r);
                    o.addProperty("type", 1);
                    list.add(o);
                }
            }
            count += list.size();
            Map<String, Object> c = new HashMap<>();
            c.put("city", city);
            c.put("gyms", list);
            datas.add(c);
        }
        Map<String, Object> back = new HashMap<>();
        back.put("back_pic", "");
        back.put("city_count_str", datas.size() + "座城市");
        back.put("gym_count_str", count + "家门店");
        Map<String, Object> out = new HashMap<>();
        out.put("datas", datas);
        out.put("city_list", cities());
        out.put("back_pic_info", back);
        return out;
    }

    private Object gymDetail(Req r) {
        JsonObject g = gym(r.param("gym_id"));
        if (g == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("gym_obj", gymEntity(g, r));
        JsonArray pics = new JsonArray();
        pics.add("");
        out.add("gym_pics", pics);
        out.add("gym_name", g.get("name"));
        out.addProperty("view_title", g.get("name").getAsString());
        out.add("gym_location", g.get("location"));
        out.addProperty("gym_location_title", "门店地址");
        out.add("gym_location_desc", g.get("location_description"));
        out.addProperty("gym_location_desc_title", "交通方式");
        JsonArray coaches = new JsonArray();
        for (JsonElement id : g.getAsJsonArray("coaches")) {
            coaches.add(coach(id.getAsString()));
        }
        out.add("coachs", coaches);
        return out;
    }

    private Object classCities(Req r) {
        List<Map<String, Object>> datas = new ArrayList<>();
        for (String city : cities()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : gymList()) {
                if (g.get("city").getAsString().equals(city)) {
                    list.add(gymEntity(g, r));
                }
            }
            Map<String, Object> c = new HashMap<>();
            c.put("city", city);
            c.put("gyms", list);
            datas.add(c);
        }
        Map<String, Object> out = new HashMap<>();
        out.put("datas", datas);
        out.put("city_list", cities());
        out.put("back_pic", "");
        return out;
    }

    /** The next seven days, as the class pages list them; date_str keys classVoMap. */
    private List<Map<String, Object>> days() {
        List<Map<String, Object>> out = new ArrayList<>();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int day = 0; day < 7; day++) {
            java.time.LocalDate d = today.plusDays(day);
            Map<String, Object> m = new HashMap<>();
            m.put("date_str", d.toString());
            m.put("date_title1", d.getMonthValue() + "." + d.getDayOfMonth());
            m.put("date_title2", day == 0 ? "今天" : "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1));
            m.put("week_str", "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1));
            out.add(m);
        }
        return out;
    }

    private Object classGyms(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : gymList()) {
            if (g.get("city").getAsString().equals(r.param("city"))) {
                list.add(gymEntity(g, r));
            }
        }
        Map<String, Object> out = new HashMap<>();
        out.put("cityList", cities());
        out.put("dateVoList", days());
        out.put("gymList", list);
        return out;
    }

    /** classesList: the gym's classes of the subject by day, with places left. */
    private Object classList(Req r) {
        Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
        for (Map<String, Object> d : days()) {
            byDay.put((String) d.get("date_str"), new ArrayList<>());
        }
        for (Map<String, Object> c : classes.values()) {
            if (!c.get("gym_id").equals(r.param("gym_id")) || !c.get("subject_show_id").equals(r.param("subject_show_ids"))) {
                continue;
            }
            List<?> enrolled = (List<?>) c.get("enrolled");
            Map<String, Object> v = new HashMap<>();
            v.put("class_id", c.get("class_id"));
            v.put("name", c.get("name"));
            v.put("subject_show_id", c.get("subject_show_id"));
            v.put("start_time_str", c.get("start"));
            v.put("end_time_str", c.get("end"));
            v.put("capcity_num", String.valueOf(c.get("capacity")));
            v.put("enroll_num", String.valueOf(enrolled.size()));
            v.put("times_str", c.get("start") + "-" + c.get("end"));
            v.put("description", "剩余" + ((Integer) c.get("capacity") - enrolled.size()) + "位");
            v.put("classes_description", "");
            v.put("pic", "");
            v.put("price", "0");
            v.put("price_cent", "0");
            v.put("price_code", "");
            v.put("sub_price_title", "");
            byDay.get(c.get("date").toString()).add(v);
        }
        Map<String, Object> out = new HashMap<>();
        out.put("dateVoList", days());
        out.put("classVoMap", byDay);
        return out;
    }

    private Map<String, Object> subject(Req r, String uuid) {
        for (Map<String, Object> sub : packages(r)) {
            if (sub.get("user_subject_uuid").equals(uuid)) {
                return sub;
            }
        }
        return null;
    }

    private Object quota(Req r) {
        Map<String, Object> c = classes.get(r.param("classes_id"));
        if (c == null) {
            return server.module(MeApi.class).quota(r);
        }
        Map<String, Object> sub = subject(r, r.param("user_subject_uuid"));
        Map<String, Object> out = new HashMap<>();
        out.put("gym_name", gym((String) c.get("gym_id")).get("name").getAsString());
        out.put("classes_time", c.get("date") + " " + c.get("start") + "-" + c.get("end"));
        out.put("need_pay", false);
        out.put("need_pay_new", false);
        out.put("reserv_tip", "请提前10分钟到店");
        out.put("text", sub == null ? "" : "剩余" + sub.get("left") + "节");
        out.put("show_msg", "");
        out.put("show_msg_new", "");
        return out;
    }

    /** reserveclasses: needs a package of the class's subject with classes left and a free place. */
    private Object reserve(Req r) {
        Map<String, Object> c = classes.get(r.param("classes_id"));
        Map<String, Object> sub = subject(r, r.param("user_subject_uuid"));
        Map<String, Object> out;
        if (c == null || sub == null || !sub.get("subject_show_id").equals(c.get("subject_show_id"))) {
            out = submit(false, "没有可用的课程");
        } else if ((Integer) sub.get("left") <= 0) {
            out = submit(false, "课程次数已用完");
        } else {
            @SuppressWarnings("unchecked")
            List<String> enrolled = (List<String>) c.get("enrolled");
            if (enrolled.contains(r.uuid())) {
                out = submit(false, "您已预约该课程");
            } else if (enrolled.size() >= (Integer) c.get("capacity")) {
                out = submit(false, "该课程已约满");
            } else {
                enrolled.add(r.uuid());
                sub.put("left", (Integer) sub.get("left") - 1);
                Map<String, Object> b = new HashMap<>();
                b.put("user", r.uuid());
                b.put("classes_id", c.get("class_id"));
                b.put("user_classes_id", String.valueOf(bookings.size() + 1));
                b.put("user_subject_uuid", sub.get("user_subject_uuid"));
                b.put("status", 0);
                bookings.add(b);
                out = submit(true, "预约成功");
            }
        }
        out.put("alert", false);
        return out;
    }

    /** reservedadjustclasses (me's handler hands a class of this module here): the user's booking of
     *  old_classes_id moves to classes_id, a class of the same subject with a free place. */
    @SuppressWarnings("unchecked")
    Object adjust(Req r) {
        Map<String, Object> c = classes.get(r.param("classes_id"));
        Map<String, Object> b = null;
        for (Map<String, Object> x : bookings) {
            b = x.get("user").equals(r.uuid()) && x.get("classes_id").equals(r.param("old_classes_id")) ? x : b;
        }
        Map<String, Object> out;
        if (b == null || !Integer.valueOf(0).equals(b.get("status"))) {
            out = submit(false, "原课程无法调整");
        } else if (!c.get("subject_show_id").equals(classes.get(r.param("old_classes_id")).get("subject_show_id"))) {
            out = submit(false, "没有可用的课程");
        } else if (((List<String>) c.get("enrolled")).contains(r.uuid())) {
            out = submit(false, "您已预约该课程");
        } else if (((List<String>) c.get("enrolled")).size() >= (Integer) c.get("capacity")) {
            out = submit(false, "该课程已约满");
        } else {
            ((List<String>) classes.get(b.get("classes_id")).get("enrolled")).remove(r.uuid());
            ((List<String>) c.get("enrolled")).add(r.uuid());
            b.put("classes_id", c.get("class_id"));
            out = submit(true, "调整成功");
        }
        out.put("alert", false);
        return out;
    }

    private Object bookingResult(Req r) {
        Map<String, Object> c = classes.get(r.param("classes_id"));
        if (c == null) {
            return null;
        }
        boolean booked = ((List<?>) c.get("enrolled")).contains(r.uuid());
        Map<String, Object> out = new HashMap<>();
        out.put("ok", booked);
        out.put("success_msg", booked ? "预约成功" : "预约失败");
        out.put("gymName", gym((String) c.get("gym_id")).get("name").getAsString());
        out.put("classesName", c.get("name"));
        out.put("subjectShowId", Integer.parseInt((String) c.get("subject_show_id")));
        out.put("timeStr", c.get("date") + " " + c.get("start") + "-" + c.get("end"));
        out.put("servicePhone", "4000000000");
        out.put("adjustTimes", 1);
        out.put("pics", new String[0]);
        return out;
    }

    /** querypersonalreservedclasses: the city asked for (else the first with gyms), its gyms and the next seven days. */
    private Object privateQuery(Req r) {
        JsonObject out = new JsonObject();
        addGyms(r, out);
        List<Map<String, Object>> dates = new ArrayList<>();
        for (Map<String, Object> d : days()) {
            Map<String, Object> m = new HashMap<>();
            m.put("reserve_date", d.get("date_title1") + " " + d.get("week_str"));
            m.put("reserve_date_str", d.get("date_str"));
            dates.add(m);
        }
        out.add("dates", new com.google.gson.Gson().toJsonTree(dates));
        out.addProperty("introduction", "");
        return out;
    }

    /** A private class as SubjectsEntity: opened (with classes_id) or a free start time. */
    private Map<String, Object> privateRow(String gymId, String date, String start, Map<String, Object> c) {
        java.time.LocalDate d = java.time.LocalDate.parse(date);
        JsonObject g = gym(gymId);
        int users = c == null ? 0 : ((List<?>) c.get("users")).size();
        Map<String, Object> m = new HashMap<>();
        m.put("classes_id", c == null ? 0 : Integer.parseInt((String) c.get("classes_id")));
        m.put("classes_month", d.getMonthValue() + "月");
        m.put("classes_day", String.valueOf(d.getDayOfMonth()));
        m.put("classes_date", d.getMonthValue() + "月" + d.getDayOfMonth() + "日");
        m.put("classes_start_time", start);
        m.put("start_time", start);
        m.put("gym_name", g.get("name").getAsString());
        m.put("gym_location", g.get("location").getAsString());
        m.put("title", c != null && "1".equals(c.get("carpool")) ? "私教拼课" : "私教课");
        m.put("enroll_number", c == null ? "" : "已约%" + users + " /2%人");
        m.put("full", c != null && (!"1".equals(c.get("carpool")) || users >= 2));
        m.put("block_booking", false);
        m.put("cancel", false);
        m.put("status", 0);
        return m;
    }

    /** querypersonalclassesdatedetail: the day's carpool classes one may join, and the start times still free. */
    private Object privateDay(Req r) {
        String gymId = r.param("gym_id");
        String date = r.param("reserve_date_str");
        List<Map<String, Object>> open = new ArrayList<>();
        Set<String> taken = new LinkedHashSet<>();
        for (Map<String, Object> c : opened.values()) {
            // a class that everyone left (moved) frees its time
            if (c.get("gym_id").equals(gymId) && c.get("date").equals(date) && !((List<?>) c.get("users")).isEmpty()) {
                taken.add((String) c.get("start"));
                if ("1".equals(c.get("carpool"))) {
                    open.add(privateRow(gymId, date, (String) c.get("start"), c));
                }
            }
        }
        List<Map<String, Object>> free = new ArrayList<>();
        for (String h : HOURS) {
            if (!taken.contains(h)) {
                free.add(privateRow(gymId, date, h, null));
            }
        }
        Map<String, Object> out = new HashMap<>();
        out.put("classes", open);
        out.put("available_start_times", free);
        out.put("text", open.isEmpty() ? "今天还无人预约私教课哦\n赶快预约吧" : "");
        out.put("button_hint", privateResult(!free.isEmpty(), free.isEmpty() ? "当天已约满" : ""));
        return out;
    }

    private Map<String, Object> privateResult(boolean ok, String reason) {
        Map<String, Object> m = submit(ok, reason);
        m.put("title", ok ? "预约成功" : "预约失败");
        return m;
    }

    /** reservepersonalnewclass opens a class at a free start time; reservepersonalclass joins a carpool class. */
    private Object privateBook(Req r, Map<String, Object> c) {
        if (c == null) {
            String gymId = r.param("gym_id");
            String date = r.param("reserve_date_str");
            boolean day = false;
            for (Map<String, Object> d : days()) {
                day |= d.get("date_str").equals(date);
            }
            if (gym(gymId) == null || !day || !java.util.Arrays.asList(HOURS).contains(r.param("start_time"))) {
                return privateResult(false, "请重新选择时间");
            }
            for (Map<String, Object> o : opened.values()) {
                if (o.get("gym_id").equals(gymId) && o.get("date").equals(date) && o.get("start").equals(r.param("start_time"))
                        && !((List<?>) o.get("users")).isEmpty()) {
                    return privateResult(false, "该时间已被预约");
                }
            }
            c = new HashMap<>();
            c.put("classes_id", String.valueOf(500 + opened.size()));
            c.put("gym_id", gymId);
            c.put("date", date);
            c.put("start", r.param("start_time"));
            c.put("carpool", r.param("is_carpool"));
            c.put("users", new ArrayList<String>());
            opened.put((String) c.get("classes_id"), c);
        }
        @SuppressWarnings("unchecked")
        List<String> users = (List<String>) c.get("users");
        if (users.contains(r.uuid()) || (!users.isEmpty() && (!"1".equals(c.get("carpool")) || users.size() >= 2))) {
            return privateResult(false, users.contains(r.uuid()) ? "您已预约该课程" : "该课程已约满");
        }
        users.add(r.uuid());
        Map<String, Object> row = privateRow((String) c.get("gym_id"), (String) c.get("date"), (String) c.get("start"), c);
        row.put("user_classes_id", 900 + opened.size() * 10 + users.size());
        row.put("user_subject_uuid", "PS-" + r.uuid());
        // a booked class can still be moved (the list's 调课) until it is held
        row.put("cancel", true);
        privateClasses.computeIfAbsent(r.uuid(), k -> new ArrayList<>()).add(row);
        return privateResult(true, "已为您预约%" + row.get("classes_date") + " " + c.get("start") + "%的私教课");
    }

    /** adjustnewpersonalclass / adjustpersonalclass: the user's booked class (old_user_classes_id) is given up for
     *  one at a new time or a carpool class, once that is booked. */
    @SuppressWarnings("unchecked")
    private Object privateAdjust(Req r, Map<String, Object> c) {
        List<Map<String, Object>> mine = privateClasses.getOrDefault(r.uuid(), new ArrayList<>());
        Map<String, Object> old = null;
        for (Map<String, Object> row : mine) {
            old = String.valueOf(row.get("user_classes_id")).equals(r.param("old_user_classes_id")) ? row : old;
        }
        if (old == null || !Boolean.TRUE.equals(old.get("cancel"))) {
            return privateResult(false, "原课程无法调整");
        }
        Map<String, Object> out = (Map<String, Object>) privateBook(r, c);
        if (Boolean.TRUE.equals(out.get("submit"))) {
            mine.remove(old);
            String id = String.valueOf(old.get("classes_id"));
            ((List<String>) opened.get(id).get("users")).remove(r.uuid());
            out.put("reason", "已为您调整到%" + mine.get(mine.size() - 1).get("classes_date") + " " + mine.get(mine.size() - 1).get("start_time") + "%的私教课");
        }
        return out;
    }

    /** subjectqueryv9 (store's handler asks here): the city asked for (else the first with gyms), the cities and the city's gyms. */
    void addGyms(Req r, JsonObject out) {
        String city = cities().contains(r.param("city")) ? r.param("city") : cities().get(0);
        JsonArray list = new JsonArray();
        for (JsonObject g : gymList()) {
            if (g.get("city").getAsString().equals(city)) {
                list.add(gymEntity(g, r));
            }
        }
        out.addProperty("city", city);
        out.add("city_list", new com.google.gson.Gson().toJsonTree(cities()));
        out.add("gyms", list);
    }

    /** eleagreement (me's handler asks here): signs one of the user's packages. */
    boolean agree(Req r) {
        Map<String, Object> sub = subject(r, r.param("user_subject_uuid"));
        if (sub != null) {
            sub.put("agreed", true);
        }
        return sub != null;
    }

    /** The subjects that have classes in the gym, as SubjectShowListBean rows. */
    private List<Map<String, Object>> gymSubjects(String gymId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<Object> seen = new LinkedHashSet<>();
        for (Map<String, Object> c : classes.values()) {
            if (c.get("gym_id").equals(gymId) && seen.add(c.get("subject_show_id"))) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", Integer.parseInt((String) c.get("subject_show_id")));
                m.put("name", c.get("name"));
                m.put("course_title", c.get("name"));
                m.put("course_sub_title", "");
                out.add(m);
            }
        }
        return out;
    }

    /** A gym as GymEntity with the subjects that have classes there. */
    private JsonObject gymWithSubjects(JsonObject g, Req r) {
        JsonObject o = gymEntity(g, r);
        o.add("subject_show_list", new com.google.gson.Gson().toJsonTree(gymSubjects(g.get("id").getAsString())));
        return o;
    }

    /** gymsubjectshowlist: the gym asked for, else the nearest to lat/lot, else the first; and every gym by city. */
    private Object smartGyms(Req r) {
        JsonObject chosen = gym(r.param("gym_id"));
        if (chosen == null) {
            double best = Double.MAX_VALUE;
            for (JsonObject g : gymList()) {
                double d = r.param("lat").isEmpty() || Double.parseDouble(r.param("lat")) == 0 ? 0 : km(Double.parseDouble(r.param("lat")), Double.parseDouble(r.param("lot")),
                        g.get("lat").getAsDouble(), g.get("lon").getAsDouble());
                if (chosen == null || d < best) {
                    chosen = g;
                    best = d;
                }
            }
        }
        Map<String, List<JsonObject>> byCity = new LinkedHashMap<>();
        for (JsonObject g : gymList()) {
            byCity.computeIfAbsent(g.get("city").getAsString(), k -> new ArrayList<>()).add(gymWithSubjects(g, r));
        }
        JsonObject top = new JsonObject();
        top.addProperty("name", SUBJECTS[1]);
        top.addProperty("pic", "");
        top.addProperty("subject_show_id", Integer.parseInt(SUBJECTS[0]));
        top.addProperty("ty", false);
        Map<String, Object> res = new HashMap<>();
        res.put("defaultGym", gymWithSubjects(chosen, r));
        res.put("cityGymMap", byCity);
        res.put("topSubjectShowList", java.util.Collections.singletonList(top));
        return StartApi.result(res);
    }

    /** courseclasseslist: the gym's classes of a subject (0 = all) by day, each with the user's packages for it. */
    private Object smartClasses(Req r) {
        Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
        for (Map<String, Object> d : days()) {
            byDay.put((String) d.get("date_str"), new ArrayList<>());
        }
        String subject = r.param("subject_show_id");
        for (Map<String, Object> c : classes.values()) {
            if (!c.get("gym_id").equals(r.param("gym_id")) || !(subject.equals("0") || c.get("subject_show_id").equals(subject))) {
                continue;
            }
            List<?> enrolled = (List<?>) c.get("enrolled");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> sub : packages(r)) {
                if (sub.get("subject_show_id").equals(c.get("subject_show_id")) && (Integer) sub.get("left") > 0) {
                    boolean agreed = Boolean.TRUE.equals(sub.get("agreed"));
                    Map<String, Object> b = new HashMap<>();
                    b.put("id", sub.get("user_subject_uuid"));
                    b.put("uuid", sub.get("user_subject_uuid"));
                    b.put("title", sub.get("name"));
                    b.put("subject_show_id", sub.get("subject_show_id"));
                    b.put("times_con_str", "剩余" + sub.get("left") + "节");
                    b.put("buy_time_str", "");
                    b.put("sport_plan_str", "");
                    b.put("ele_agreement_flag", agreed ? 1 : 0);
                    b.put("ele_list_tip", agreed ? "" : "请先签署电子协议");
                    b.put("control_type_url", "");
                    b.put("popup", "");
                    mine.add(b);
                }
            }
            int status = enrolled.contains(r.uuid()) ? 3 : enrolled.size() >= (Integer) c.get("capacity") ? 1 : mine.isEmpty() ? 2 : 0;
            Map<String, Object> v = new HashMap<>();
            v.put("class_id", Integer.parseInt((String) c.get("class_id")));
            v.put("name", c.get("name"));
            v.put("subject_show_id", Integer.parseInt((String) c.get("subject_show_id")));
            v.put("start_time_str", c.get("start"));
            v.put("end_time_str", c.get("end"));
            v.put("capcity_num", c.get("capacity"));
            v.put("enroll_num", enrolled.size());
            v.put("status", status);
            v.put("button_title", new String[]{"立即报名", "已约满", "课程详情", "已预约"}[status]);
            v.put("classes_description", "剩余" + ((Integer) c.get("capacity") - enrolled.size()) + "位");
            v.put("pic", "");
            v.put("course_bg_pic", "");
            v.put("user_subject_list", mine);
            byDay.get(c.get("date").toString()).add(v);
        }
        Map<String, Object> agreement = new HashMap<>();
        agreement.put("alert_title", "电子协议");
        agreement.put("alert_tip", "约课前请阅读并同意课程协议");
        agreement.put("agree_button_title", "同意");
        agreement.put("see_button_title", "查看协议");
        agreement.put("ele_agreement_url", server.url() + "agreement.html");
        Map<String, Object> res = new HashMap<>();
        res.put("dateVoList", days());
        res.put("classVoMap", byDay);
        res.put("defaultBgPic", "");
        res.put("eleAgreementInfo", agreement);
        return StartApi.result(res);
    }

    /** userclassesschedulev4: the user's booked classes of the month by day (yyyyMMdd). */
    private Object timetable(Req r) {
        Map<String, List<Map<String, Object>>> byDay = new java.util.TreeMap<>();
        for (Map<String, Object> b : bookings) {
            Map<String, Object> c = classes.get(b.get("classes_id"));
            java.time.LocalDate d = (java.time.LocalDate) c.get("date");
            if (!b.get("user").equals(r.uuid()) || d.getYear() != r.intParam("year", 0) || d.getMonthValue() != r.intParam("month", 0)) {
                continue;
            }
            Map<String, Object> l = new HashMap<>();
            l.put("classes_id", c.get("class_id"));
            l.put("user_classes_id", b.get("user_classes_id"));
            l.put("user_subject_uuid", b.get("user_subject_uuid"));
            l.put("subject_show_id", c.get("subject_show_id"));
            l.put("subject_show_name", c.get("name") + "·" + gym((String) c.get("gym_id")).get("name").getAsString());
            l.put("classes_time", c.get("start") + "-" + c.get("end"));
            l.put("status", b.get("status"));
            l.put("adjust", "调课");
            l.put("is_personal", false);
            byDay.computeIfAbsent(d.toString().replace("-", ""), k -> new ArrayList<>()).add(l);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
            Map<String, Object> day = new HashMap<>();
            day.put("date", e.getKey());
            day.put("status", e.getValue().get(0).get("status"));
            day.put("classes", e.getValue());
            days.add(day);
        }
        Map<String, Object> out = new HashMap<>();
        out.put("classes", days);
        out.put("view_title", "我的课表");
        return out;
    }

    private static JsonObject item(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    /** privatepollqueryv2: the user's plan, the report from the profile, and a week of the library's courses. */
    private Object plan(Req r) {
        JsonObject out = new JsonObject();
        if (!plans.containsKey(r.uuid())) {
            out.addProperty("button_text", "开始计划");
            return out;
        }
        // the height and weight the questionnaire was answered with (m1 / f1), else the profile's
        JsonObject answers = com.google.gson.JsonParser.parseString(plans.get(r.uuid())).getAsJsonObject();
        boolean man = !answers.has("f1");
        JsonObject profile = answers.get(man ? "m1" : "f1") instanceof JsonObject ? answers.getAsJsonObject(man ? "m1" : "f1") : r.user.profile;
        double h = profile.get("height").getAsDouble() / 100;
        double w = profile.get("weight").getAsDouble();
        double bmi = h > 0 ? w / (h * h) : 0;
        JsonObject poll = new JsonObject();
        poll.add("bmi", item("BMI", String.format(java.util.Locale.US, "%.1f", bmi)));
        poll.add("bmiType", item("体型", bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : "偏胖"));
        poll.add("standardWeight", item("标准体重", String.format(java.util.Locale.US, "%.1fkg", 22 * h * h)));
        poll.add("basicCalorie", item("基础代谢", String.format(java.util.Locale.US, "%.0f千卡", 10 * w + 6.25 * h * 100 - 100)));
        poll.add("foodCalorie", item("建议摄入", String.format(java.util.Locale.US, "%.0f千卡", 10 * w + 6.25 * h * 100 + 200)));
        // the answers of the questionnaire: a man's target (m2), difficulty (m4 / f4) and injuries (m5 / f5; 5 is none)
        String[] targets = {"减脂", "塑形", "增肌"};
        int target = man && answers.get("m2") instanceof JsonObject ? answers.getAsJsonObject("m2").get("target").getAsInt() : 2;
        JsonElement level = answers.get(man ? "m4" : "f4");
        String[] parts = {"", "头颈", "腰椎", "肩部", "膝盖", "无", "肘部", "脚踝"};
        StringBuilder hurt = new StringBuilder();
        if (answers.get(man ? "m5" : "f5") instanceof JsonArray) {
            for (JsonElement e : answers.getAsJsonArray(man ? "m5" : "f5")) {
                int part = e.getAsInt();
                if (part > 0 && part < parts.length && part != 5) {
                    hurt.append(hurt.length() == 0 ? "" : "、").append(parts[part]);
                }
            }
        }
        int d = level instanceof JsonObject ? level.getAsJsonObject().get("difficulty").getAsInt() : 0;
        poll.add("difficulty", item("难度", d >= 1 && d <= 3 ? new String[]{"初级", "中级", "高级"}[d - 1] : ""));
        poll.add("hurtBodys", item("伤病部位", hurt.length() == 0 ? "无" : hurt.toString()));
        poll.addProperty("target_text", target >= 1 && target <= 3 ? targets[target - 1] : "");
        out.add("poll_result", poll);
        JsonObject subject = new JsonObject();
        subject.addProperty("name", "14天减脂计划");
        subject.addProperty("app_pic_url", "");
        subject.addProperty("subject_pic", "");
        subject.addProperty("apparatus", "徒手");
        subject.addProperty("target_bodys", "全身");
        subject.addProperty("duration_text", "分钟/天");
        subject.addProperty("calorie_text", "千卡/天");
        subject.addProperty("people", plans.size() + "人参加");
        subject.addProperty("train_term", "14天");
        subject.addProperty("difficulty_number", 2);
        subject.addProperty("calorie", 96);
        subject.addProperty("duration", 12);
        out.add("private_subject", subject);
        JsonArray courses = new JsonArray();
        for (JsonObject c : courses()) {
            JsonObject o = new JsonObject();
            o.add("course_uuid", c.get("course_code"));
            o.add("course_circle_id", c.get("course_circle_id"));
            o.add("name", c.get("name"));
            o.addProperty("status", 0);
            courses.add(o);
        }
        JsonObject week = new JsonObject();
        week.addProperty("name", "第1周");
        week.addProperty("is_expan", true);
        week.addProperty("is_select", true);
        week.add("courses", courses);
        JsonArray weeks = new JsonArray();
        weeks.add(week);
        out.add("private_courses", weeks);
        out.addProperty("button_text", "开始训练");
        out.add("button_course_uuid", courses.get(0).getAsJsonObject().get("course_uuid"));
        out.add("button_course_circle_id", courses.get(0).getAsJsonObject().get("course_circle_id"));
        return out;
    }

    /** ordersubjectv5: a known price code (a card recharge names its amount) and a valid phone make an
     *  unpaid order of the price less the inviter's, the coupon's and the K币's discounts; K币 that pay all
     *  that is left make it a paid order, settled at once. */
    private Object order(Req r) {
        JsonObject price = price(r.param("price_code"));
        boolean pack = "code".equals(r.param("price_code")) && "2".equals(r.param("order_type"));
        int unit = price == null ? 0 : price.has("other") ? r.intParam("card_face_value", 0)
                : pack ? price.get("pack_cent").getAsInt() : price.get("price_cent").getAsInt();
        Map<String, Object> out = new HashMap<>();
        out.put("coins_pay", false);
        out.put("coupon_pay", false);
        if (unit <= 0) {
            out.put("submit", false);
            out.put("reason", "价格已失效，请重新选择");
            return out;
        }
        if (!r.param("tele").matches("1[3-9]\\d{9}")) {
            out.put("submit", false);
            out.put("reason", "手机号不合法");
            return out;
        }
        int number = Math.max(1, r.intParam("order_subject_number", 1));
        Map<String, String> o = fields(r);
        int amount = unit * number;
        if (!r.param("user_code").isEmpty()) {
            int off = (Integer) inviter(r, r.param("user_code"), pack).get("price_off_cent");
            o.put("invite_off_cent", String.valueOf(off));
            amount -= off * number;
        }
        JsonObject coupon = null;
        for (JsonElement e : server.module(MeApi.class).usableCoupons(r)) {
            coupon = e.getAsJsonObject().get("user_coupon_uuid").getAsString().equals(r.param("user_coupon_uuid")) ? e.getAsJsonObject() : coupon;
        }
        if (coupon != null) {
            amount -= coupon.get("price").getAsInt();
        }
        boolean coinsPaid = false;
        if ("1".equals(r.param("coins_pay"))) {
            int coins = Math.max(0, Math.min(Math.min(r.intParam("coins_pay_count", 0), StoreApi.points(r.user)), amount));
            o.put("coins_cent", String.valueOf(coins));
            amount -= coins;
            coinsPaid = coins > 0 && amount <= 0;
        }
        String uuid = java.util.UUID.nameUUIDFromBytes(("order" + orders.size() + r.uuid()).getBytes(StandardCharsets.UTF_8)).toString();
        o.put("order_uuid", uuid);
        o.put("subject_show_id", price.get("subject_show_id").getAsString());
        o.put("name", price.get("name").getAsString() + (price.has("other") ? " ¥" + unit / 100 : ""));
        o.put("classes", String.valueOf(price.get(pack ? "pack" : "classes").getAsInt() * number));
        o.put("total_cent", String.valueOf(unit * number));
        o.put("amount_cent", String.valueOf(Math.max(0, amount)));
        o.put("paid", String.valueOf(coinsPaid));
        orders.put(uuid, o);
        if (coinsPaid) {
            settle(r, o);
        }
        out.put("coins_pay", coinsPaid);
        out.put("submit", true);
        out.put("reason", "");
        out.put("order_uuid", uuid);
        out.put("description", "订单已创建");
        out.put("paras", "order_uuid=" + uuid + "&total_fee=" + o.get("amount_cent"));
        out.put("prepay_id", "wx" + uuid);
        out.put("api_key", "");
        return out;
    }

    /** orderquey: code 1 once the order is paid; the first query of a paid order adds its package to the store
     *  and takes the coupon and K币 that it used. */
    private Object orderQuery(Req r) {
        Map<String, String> o = orders.get(r.param("order_uuid"));
        Map<String, Object> out = new HashMap<>();
        if (o == null || !o.get("user").equals(r.uuid()) || !"true".equals(o.get("paid"))) {
            out.put("code", 0);
            out.put("msg", "订单未支付");
            return out;
        }
        int times = Integer.parseInt(o.get("classes"));
        settle(r, o);
        out.put("code", 1);
        out.put("msg", "");
        out.put("class_times", times);
        out.put("pay_fee", Integer.parseInt(o.get("amount_cent")));
        out.put("product_name", o.get("name"));
        out.put("service_phone", "4000000000");
        out.put("subject_show_ids", o.get("subject_show_id"));
        out.put("user_subject_uuid", o.get("user_subject_uuid"));
        out.put("success_msg", "购买成功");
        out.put("is_live_order", "false");
        out.put("points", String.valueOf(StoreApi.points(r.user)));
        return out;
    }

    /** Once for a paid order: its classes become a package (bought course codes: that many codes of one class),
     *  its coupon is used, its K币 are spent; it gets the user's next order number and its pay time. */
    void settle(Req r, Map<String, String> o) {
        if (o.containsKey("settled")) {
            return;
        }
        o.put("settled", "true");
        int times = Integer.parseInt(o.get("classes"));
        if ("code".equals(o.get("price_code"))) {
            server.module(MeApi.class).addCodes(r.user, o.get("name"), times);
        } else if (times > 0) {
            Map<String, Object> sub = new HashMap<>();
            sub.put("user_subject_uuid", "us-" + o.get("order_uuid"));
            sub.put("subject_show_id", o.get("subject_show_id"));
            sub.put("name", o.get("name") + " " + times + "次");
            sub.put("left", times);
            sub.put("order_uuid", o.get("order_uuid"));
            packages(r).add(sub);
            o.put("user_subject_uuid", (String) sub.get("user_subject_uuid"));
        }
        for (JsonElement e : server.module(MeApi.class).data(r.user).coupons) {
            if (e.getAsJsonObject().get("user_coupon_uuid").getAsString().equals(o.getOrDefault("user_coupon_uuid", ""))) {
                e.getAsJsonObject().addProperty("status", 2);
                e.getAsJsonObject().addProperty("has_used", 1);
            }
        }
        r.user.profile.addProperty("points", StoreApi.points(r.user) - Integer.parseInt(o.getOrDefault("coins_cent", "0")));
        o.put("order_id", nextOrderId(r.uuid()));
        o.put("pay_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date()));
    }

    /** The number of the user's next paid order: one more than the paid orders the user has. */
    String nextOrderId(String user) {
        return String.valueOf(1 + orders.values().stream().filter(o -> user.equals(o.get("user")) && o.containsKey("order_id")).count());
    }

    private Map<String, String> fields(Req r) {
        Map<String, String> m = new LinkedHashMap<>(r.params);
        m.put("user", r.uuid());
        return m;
    }

    /** uploadsportcalorie: kept; points for at least 5 kcal; report_url once a summary is named. */
    private Object uploadCalorie(Req r) {
        Map<String, Object> out = new HashMap<>();
        double kcal;
        try {
            kcal = Double.parseDouble(r.param("calorie"));
        } catch (NumberFormatException e) {
            out.put("submit", false);
            out.put("reason", "数据错误");
            return out;
        }
        Map<String, String> up = fields(r);
        up.put("time", String.valueOf(System.currentTimeMillis()));
        calories.add(up);
        out.put("submit", true);
        out.put("reason", "上传成功");
        out.put("points", kcal >= 5 ? 100 : 0);
        String summary = r.param("summary_uuid");
        out.put("report_url", summary.isEmpty() ? null : server.url() + "kas/coursereport?summary_uuid=" + summary);
        return out;
    }

    private Object uploadSummary(Req r) {
        if (r.param("course_code").isEmpty() || r.param("summary_json").isEmpty()) {
            return submit(false, "数据错误");
        }
        String uuid = java.util.UUID.nameUUIDFromBytes((r.uuid() + summaries.size()).getBytes(StandardCharsets.UTF_8)).toString();
        summaries.put(uuid, fields(r));
        Map<String, Object> out = submit(true, null);
        out.put("summary_uuid", uuid);
        out.put("summary_text", "本次训练完成");
        out.put("share_title", r.param("course_name"));
        out.put("share_text", "我完成了%%次" + r.param("course_name"));
        out.put("share_url", server.url() + "kas/coursesummaryshare?summary_uuid=" + uuid);
        out.put("watch_summary_url", "");
        return out;
    }

    /** coursesummarydetail: the user's own summary, its JSON with the course's name, code and type. */
    private Object summaryDetail(Req r) {
        Map<String, String> m = summaries.get(r.param("summary_uuid"));
        if (m == null || !m.get("user").equals(r.uuid())) {
            return null;
        }
        JsonObject out = com.google.gson.JsonParser.parseString(m.get("summary_json")).getAsJsonObject();
        out.addProperty("course_name", m.get("course_name"));
        out.addProperty("course_code", m.get("course_code"));
        out.addProperty("sport_type", Integer.parseInt(m.get("sport_type")));
        out.addProperty("share_title", m.get("course_name"));
        out.addProperty("share_text", "我完成了" + m.get("course_name"));
        out.addProperty("summary_text", "本次训练完成");
        out.addProperty("share_url", server.url() + "kas/coursesummaryshare?summary_uuid=" + r.param("summary_uuid"));
        return out;
    }

    /** coursereport: the page of a summary: the course, which time, kcal and minutes as uploaded. */
    private Object report(Req r) {
        Map<String, String> m = summaries.get(r.param("summary_uuid"));
        if (m == null) {
            return null;
        }
        JsonObject s = com.google.gson.JsonParser.parseString(m.get("summary_json")).getAsJsonObject();
        return HomeApi.html(s.get("title2").getAsString(), "<p>" + s.get("amountKcal").getAsString() + " kCal</p><p>"
                + s.get("amountTime").getAsInt() / 60 + " 分钟</p>");
    }
}
