package com.kk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see KKServer), part home: the home feed, notice and
 * report pop-ups, coach rating, QR class sign-in, reminders, the invite page, the weight-loss group
 * with its bonus, the weight-loss contest and the 30-day check-in with its gift records.
 */
public class HomeApi implements KKServer.Module {
    /** Notices as the back office publishes them: id, title, createTime, posterUrl, popup, h5_url. */
    public final List<JsonObject> notices = new ArrayList<>();
    /** Body-test reports waiting to be shown, by user uuid: title, date, physical_report_h5. */
    public final Map<String, JsonObject> physicals = new HashMap<>();
    /** Class reports by classes_id: uuid (the report's), user (uuid), score, ranking, calorie, ... */
    public final Map<String, JsonObject> reports = new LinkedHashMap<>();
    /** Coach comments posted, by classes_id. */
    public final Map<String, JsonObject> comments = new HashMap<>();
    /** Classes one can sign in to by QR code, by classes_id: points given. */
    public final Map<String, Integer> classes = new HashMap<>();
    /** Class sign-ins by user uuid (classes_id). */
    public final Map<String, List<String>> signIns = new HashMap<>();
    /** Messages (id) and topic replies (timestamp, s) for the reminder dots. */
    public final List<Long> messages = new ArrayList<>();
    public final List<Long> topicReplies = new ArrayList<>();
    /** Weight-loss group members by uuid; a member has a bonus and an income list. */
    public final Map<String, Member> members = new HashMap<>();
    /** Contest state by uuid (status 2 open, 1 signed up, 3 closed, 4 too few courses left, 5 not yet open). */
    public final Map<String, Integer> contest = new HashMap<>();
    public int contestStatus = 2;
    /** Whether a contest term is published; without one the contest's resources are refused. */
    public boolean contestOpen = true;
    /** Remaining courses a sign-up needs. */
    public final Map<String, Integer> coursesLeft = new HashMap<>();
    /** Contest photos by uuid: beforePic, afterPic. */
    public final Map<String, Map<String, String>> photos = new HashMap<>();
    /** Check-in days by uuid. */
    public final Map<String, List<LocalDate>> checkins = new HashMap<>();
    /** The newest release of the app: build, version, desc, fileurl, force; none at first. */
    public JsonObject release;
    private KKServer server;
    private int termId = 7;

    /** A member of the weight-loss group. */
    public static class Member {
        public String userCode;
        public String groupName = "燃脂小队";
        public double bonus;
        public final List<JsonObject> orders = new ArrayList<>();
    }

    @Override
    public void register(KKServer s) {
        server = s;
        for (JsonElement e : s.seed("home/notices.json").getAsJsonArray()) {
            notices.add(e.getAsJsonObject());
            String poster = e.getAsJsonObject().get("posterUrl").getAsString();
            if (!poster.isEmpty()) {
                s.open(poster, r -> KKServer.Reply.bytes(png(0xFFFF7A2E, 140, 203), "image/png"));
            }
        }
        s.on("AppIndexV14", this::index);
        s.open("appcheck21", this::update);
        s.on("notices/lastestpopup", this::popup);
        s.on("notices/one", this::notice);
        s.on("userindexremindsv2", this::reminds);
        s.on("classescommentformwithreport", this::commentForm);
        s.on("coachcommentsubmit", this::comment);
        s.on("classes_checkin", this::classSignIn);
        s.on("weight_checkin", r -> weightSignIn(r));
        s.on("userinvite", this::invite);
        s.on("loseweightapply", this::apply);
        s.on("loseweightresource", r -> result(s.seed("home/loseweight_resource.json")));
        s.on("loseweightcharge", this::charge);
        s.on("loseweightorderlist", this::orders);
        s.on("loseweightres", r -> contestOpen ? result(s.seed("home/contest.json")) : fail("当前没有减脂大赛"));
        s.on("loseweightfileupload", this::upload);
        s.on("checkin30/index", this::checkin);
        s.on("checkin30/step_list", this::checkinRecords);
        int[] bannerColours = {0xFF4FC3F7, 0xFF81C784, 0xFFBA68C8, 0xFFFF8A65, 0xFFFFD54F};
        int n = 0;
        for (JsonElement e : s.seed("home/index.json").getAsJsonObject().getAsJsonArray("operations")) {
            int colour = bannerColours[n++ % bannerColours.length];
            s.open(e.getAsJsonObject().get("pic").getAsString(), r -> KKServer.Reply.bytes(png(colour, 320, 150), "image/png"));
        }
    }

    /** AppIndexV14: the catalogue feed, with the user's own sport data counted from the sign-ins. */
    private Object index(Req r) {
        JsonObject feed = server.seed("home/index.json").getAsJsonObject();
        for (JsonElement op : feed.getAsJsonArray("operations")) {
            op.getAsJsonObject().addProperty("pic", server.url() + "kas/" + op.getAsJsonObject().get("pic").getAsString());
        }
        if (!r.param("user_uuid").isEmpty() && !r.param("user_uuid").equals(r.uuid())) {
            return KKServer.Reply.status(403, "not this user");
        }
        int count = signIns.getOrDefault(r.uuid(), new ArrayList<>()).size();
        JsonObject sport = feed.getAsJsonObject("userSportData");
        sport.addProperty("totalCount", count);
        sport.addProperty("totalCountStr", String.valueOf(count));
        sport.addProperty("totalTime", count * 60);
        sport.addProperty("totalMinutesStr", String.valueOf(count * 60));
        return feed;
    }

    /** appcheck21?build: the newest release when it is newer than the caller's build, else build -1. */
    private Object update(Req r) {
        if (release != null && release.get("build").getAsInt() > r.intParam("build", 0)) {
            return release;
        }
        JsonObject none = new JsonObject();
        none.addProperty("build", -1);
        return none;
    }

    /** notices/lastestpopup: the newest pop-up notice after lastId, the waiting body-test report, the unrated class report. */
    private Object popup(Req r) {
        long lastId = Long.parseLong(r.param("lastId").isEmpty() ? "0" : r.param("lastId"));
        JsonObject out = new JsonObject();
        JsonObject newest = null;
        for (JsonObject n : notices) {
            if (n.get("popup").getAsInt() == 1 && n.get("id").getAsLong() > lastId
                    && (newest == null || n.get("id").getAsLong() > newest.get("id").getAsLong())) {
                newest = n;
            }
        }
        if (newest != null && !newest.get("posterUrl").getAsString().isEmpty()) {
            newest = newest.deepCopy();
            newest.addProperty("posterUrl", server.url() + "kas/" + newest.get("posterUrl").getAsString());
        }
        out.add("notice", newest);
        out.add("physical", physicals.get(r.uuid()));
        JsonObject report = null;
        for (Map.Entry<String, JsonObject> e : reports.entrySet()) {
            if (e.getValue().get("user").getAsString().equals(r.uuid()) && !comments.containsKey(e.getKey())) {
                report = e.getValue().deepCopy();
                report.addProperty("classes_id", e.getKey());
            }
        }
        out.add("report", report);
        return out;
    }

    private Object notice(Req r) {
        for (JsonObject n : notices) {
            if (n.get("id").getAsString().equals(r.param("id"))) {
                JsonObject out = new JsonObject();
                out.add("notice", n);
                return out;
            }
        }
        return null;
    }

    /** userindexremindsv2: messages newer than messageId, topic replies after timestamp. */
    private Object reminds(Req r) {
        long messageId = Long.parseLong(r.param("messageId").isEmpty() ? "0" : r.param("messageId"));
        long timestamp = Long.parseLong(r.param("timestamp").isEmpty() ? "0" : r.param("timestamp"));
        JsonObject out = new JsonObject();
        out.addProperty("message_size", messages.stream().filter(id -> id > messageId).count());
        out.addProperty("topics_reminds_size", topicReplies.stream().filter(t -> t > timestamp).count());
        return out;
    }

    JsonObject reportByUuid(String uuid) {
        for (JsonObject rep : reports.values()) {
            if (rep.get("uuid").getAsString().equals(uuid)) {
                return rep;
            }
        }
        return null;
    }

    Object reportUrl(JsonObject report) {
        if (report == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        String uuid = report.get("uuid").getAsString();
        out.addProperty("app_h5", "report/detail.html?uuid=" + uuid);
        out.addProperty("share_h5", "report/share.html?uuid=" + uuid);
        out.addProperty("share_title", "我的运动报告");
        out.addProperty("share_text", "本节课得分 " + report.get("score").getAsString());
        return out;
    }

    /** classescommentformwithreport: the class report with the rating questions, or has_comment once rated. */
    Object commentForm(Req r) {
        String id = r.param("classes_id");
        JsonObject report = reports.get(id);
        if (report == null) {
            return null;
        }
        JsonObject out = server.seed("home/comment_form.json").getAsJsonObject();
        out.addProperty("classes_id", id);
        out.addProperty("coach_id", report.get("coach_id").getAsLong());
        out.addProperty("has_comment", comments.containsKey(id));
        JsonObject rep = report.deepCopy();
        rep.addProperty("classes_id", id);
        out.add("report", rep);
        return out;
    }

    /** coachcommentsubmit: every question of the form rated 1-5 once; tags from the form. */
    private Object comment(Req r) {
        String id = r.param("classes_id");
        if (!reports.containsKey(id) || comments.containsKey(id)) {
            return StartApi.submit(false, "不能评价");
        }
        JsonObject form = server.seed("home/comment_form.json").getAsJsonObject();
        JsonArray marks = JsonParser.parseString(r.param("mark")).getAsJsonArray();
        if (marks.size() != form.getAsJsonArray("comment").size()) {
            return StartApi.submit(false, "评分不全");
        }
        for (JsonElement m : marks) {
            int mark = m.getAsJsonObject().get("mark").getAsInt();
            if (mark < 1 || mark > 5) {
                return StartApi.submit(false, "评分不合法");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("coach_id", r.param("coach_id"));
        c.addProperty("comment", r.param("comment"));
        c.add("mark", marks);
        c.addProperty("tags", r.param("tags"));
        comments.put(id, c);
        return StartApi.submit(true, "");
    }

    /** classes_checkin?classes_id: the QR code of a class; once per user and class. */
    private Object classSignIn(Req r) {
        String id = r.param("classes_id");
        JsonObject out = new JsonObject();
        out.addProperty("qrcode_action", "classes_checkin");
        List<String> mine = signIns.computeIfAbsent(r.uuid(), k -> new ArrayList<>());
        Integer points = classes.get(id);
        boolean ok = points != null && !mine.contains(id);
        out.addProperty("submit", ok);
        out.addProperty("reason", points == null ? "课程不存在" : ok ? "" : "已签到");
        if (ok) {
            mine.add(id);
            out.addProperty("points", points);
            out.addProperty("points_hint", "获得" + points + "积分");
        }
        out.addProperty("checkin201812", false);
        return out;
    }

    /** weight_checkin?weight: a weight read from the gym's scale. */
    private Object weightSignIn(Req r) {
        JsonObject out = new JsonObject();
        boolean ok = r.param("weight").matches("\\d+(\\.\\d+)?");
        if (ok) {
            r.user.profile.addProperty("weight", Double.parseDouble(r.param("weight")));
        }
        out.addProperty("submit", ok);
        out.addProperty("reason", ok ? "" : "体重无效");
        return out;
    }

    /** userinvite: the invite page of the user. */
    private Object invite(Req r) {
        JsonObject op = new JsonObject();
        op.addProperty("type", "h5");
        op.addProperty("url", "invite/index.html?uuid=" + r.uuid());
        op.addProperty("title", "邀请好友");
        JsonArray ops = new JsonArray();
        ops.add(op);
        JsonObject out = new JsonObject();
        out.add("operations", ops);
        return out;
    }

    /**
     * loseweightapply. GET: the user's state, read by both the group page (status 0 = not in the
     * group) and the contest page (status 2 open, 1/6 joined, 3 closed); one answer has the fields of
     * both. POST: signs up for the contest.
     */
    private Object apply(Req r) {
        String uuid = r.uuid();
        int status = contest.getOrDefault(uuid, contestStatus);
        if ("POST".equals(r.method)) {
            JsonObject res = new JsonObject();
            if (status == 1 || status == 6) {
                res.addProperty("status", 1);
            } else if (status == 3 || status == 5) {
                res.addProperty("status", status);
            } else if (coursesLeft.getOrDefault(uuid, 10) < 4) {
                res.addProperty("status", 4);
            } else {
                contest.put(uuid, 1);
                res.addProperty("status", 0);
            }
            res.addProperty("termId", termId);
            return result(res);
        }
        Member m = members.get(uuid);
        JsonObject res = server.seed("home/loseweight_group.json").getAsJsonObject();
        res.addProperty("termId", termId);
        res.addProperty("status", m != null ? 1 : status);
        Map<String, String> pics = photos.getOrDefault(uuid, new HashMap<>());
        res.addProperty("beforePic", pics.get("beforePic"));
        res.addProperty("afterPic", pics.get("afterPic"));
        if (m != null) {
            JsonObject my = res.getAsJsonObject("myInfo");
            my.addProperty("userCode", m.userCode);
            my.addProperty("groupName", m.groupName);
            my.addProperty("amountReward", String.format("%.2f", m.bonus));
        } else {
            res.remove("myInfo");
        }
        return result(res);
    }

    /** loseweightcharge: type 1 moves the bonus to the 橙V account, type 2 to an Alipay account. */
    private Object charge(Req r) {
        Member m = members.get(r.uuid());
        JsonObject res = new JsonObject();
        int type = r.intParam("type", 0);
        if (m == null || m.bonus <= 0) {
            res.addProperty("status", 0);
            res.addProperty("msg", "当前没有可提取的奖金");
        } else if (type == 2 && (r.param("aliyAccount").isEmpty() || r.param("aliyUname").isEmpty())) {
            res.addProperty("status", 0);
            res.addProperty("msg", "支付宝账户不完整");
        } else if (type == 1 || type == 2) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.orders.size() + 1);
            o.addProperty("title", type == 1 ? "转入橙V账户" : "提现到支付宝 " + r.param("aliyAccount"));
            o.addProperty("type", 2);
            o.addProperty("info", String.format("-%.2f元", m.bonus));
            o.addProperty("ctimeStr", LocalDate.now().toString());
            o.addProperty("statusInfo", type == 1 ? "已到账" : "处理中");
            m.orders.add(0, o);
            m.bonus = 0;
            res.addProperty("status", 1);
            res.addProperty("msg", "");
        } else {
            res.addProperty("status", 0);
            res.addProperty("msg", "类型错误");
        }
        return result(res);
    }

    private Object orders(Req r) {
        Member m = members.get(r.uuid());
        JsonObject res = new JsonObject();
        res.addProperty("curAmountStr", String.format("%.2f", m == null ? 0 : m.bonus));
        JsonArray list = new JsonArray();
        if (m != null) {
            m.orders.forEach(list::add);
        }
        res.add("loseWeightOrderDetailList", list);
        return result(res);
    }

    /** loseweightfileupload: beforePic or afterPic of a signed-up user; the stored photo's URL comes back. */
    private Object upload(Req r) {
        int status = contest.getOrDefault(r.uuid(), 0);
        if (status != 1 && status != 6) {
            return fail("未报名");
        }
        for (String name : new String[]{"beforePic", "afterPic"}) {
            byte[] file = r.files.get(name);
            if (file != null && file.length > 0) {
                String url = server.url() + "kas/photo/" + r.uuid() + "/" + name + ".jpg";
                photos.computeIfAbsent(r.uuid(), k -> new HashMap<>()).put(name, url);
                JsonObject res = new JsonObject();
                res.addProperty("headimgurl", url);
                return result(res);
            }
        }
        return fail("没有照片");
    }

    /** checkin30/index: checks the user in for today (once a day) and shows the 12-step board. */
    private Object checkin(Req r) {
        List<LocalDate> days = checkins.computeIfAbsent(r.uuid(), k -> new ArrayList<>());
        if (!days.contains(LocalDate.now())) {
            days.add(LocalDate.now());
        }
        JsonObject out = server.seed("home/checkin.json").getAsJsonObject();
        int step = (days.size() - 1) % 12 + 1;
        out.addProperty("step", step);
        JsonObject prize = new JsonObject();
        prize.addProperty("id", (days.size() - 1) / 12 + 1);
        prize.addProperty("step", step);
        out.add("prize", prize);
        return out;
    }

    /** checkin30/step_list: one record per check-in day that reached a prize, newest first. */
    private Object checkinRecords(Req r) {
        JsonObject board = server.seed("home/checkin.json").getAsJsonObject();
        JsonArray points = board.getAsJsonArray("checkin_point");
        List<LocalDate> days = checkins.getOrDefault(r.uuid(), new ArrayList<>());
        JsonArray list = new JsonArray();
        for (int i = days.size() - 1; i >= 0; i--) {
            JsonObject point = points.get(i % 12).getAsJsonObject();
            if (point.getAsJsonArray("prize").size() == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", i / 12 + 1);
            item.addProperty("step", i % 12 + 1);
            item.addProperty("title", "第" + (i % 12 + 1) + "天 " + point.get("icon_text").getAsString());
            item.addProperty("date", days.get(i).toString());
            JsonArray prizes = new JsonArray();
            for (JsonElement p : point.getAsJsonArray("prize")) {
                JsonObject gift = new JsonObject();
                gift.addProperty("desc", p.getAsJsonObject().get("text").getAsString());
                gift.addProperty("comment", "已发放");
                gift.addProperty("icon", p.getAsJsonObject().get("icon").getAsInt());
                prizes.add(gift);
            }
            item.add("prize", prizes);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.add("text", board.getAsJsonObject("records_text"));
        return out;
    }

    /** A plain poster of one colour. */
    static byte[] png(int argb, int w, int h) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, argb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> m = StartApi.result(null);
        m.put("code", 1);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> result(Object res) {
        return StartApi.result(res);
    }
}
