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
    /** Notices as the back office publishes them: id, title, createTime, posterUrl, popup; each has its page notice.html?id. */
    public final List<JsonObject> notices = new ArrayList<>();
    /** Body-test reports waiting to be shown, by user uuid: title, date, physical_report_h5 and the figures weight, fat_rate, bmi, muscle. */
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
    /** Classes left in the user's packages (CourseApi.subjects) that a sign-up needs. */
    public static final int COURSES_NEEDED = 4;
    /** Contest photos by uuid: beforePic, afterPic (their served URLs). */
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
        /** The day the member joined; the group's days run from the first member's. */
        public LocalDate since = LocalDate.now();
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
        // the page of any notice in the store
        s.open("notice.html", r -> {
            for (JsonObject n : notices) {
                if (n.get("id").getAsString().equals(r.param("id"))) {
                    return html(n.get("title").getAsString(), "<p>" + n.get("createTime").getAsString() + "</p>"
                            + (n.has("abstractJson") ? "<p>" + n.getAsJsonObject("abstractJson").get("content").getAsString() + "</p>" : ""));
                }
            }
            return null;
        });
        s.open("home/plan.png", r -> KKServer.Reply.bytes(png(0xFF3AA76D, 160, 90), "image/png"));
        for (String[] p : new String[][]{{"contest/rule.html", "减脂大赛规则"}, {"contest/share.html", "21天减脂大赛"},
                {"loseweight/rule.html", "减肥接龙规则"}, {"loseweight/share.html", "一起减肥接龙"}, {"loseweight/recommend.html", "推荐好友"}}) {
            page(p[0], p[1]);
        }
        s.open("report/detail.html", r -> reportPage("运动报告", reportByUuid(r.param("uuid"))));
        s.open("report/share.html", r -> reportPage("我的运动报告", reportByUuid(r.param("uuid"))));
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
        s.open("invite/index.html", this::invitePage);
        s.open("marketing/checkin12/signingift.html", this::giftPage);
        s.open("checkin30/rule.html", r -> {
            StringBuilder rules = new StringBuilder("<p>每天签到一次，连续签到12天为一轮，签到当天可得以下礼品：</p>");
            for (JsonElement e : s.seed("home/checkin.json").getAsJsonObject().getAsJsonArray("checkin_point")) {
                rules.append(prizes(e.getAsJsonObject()));
            }
            return html("签到规则", rules.toString());
        });
        s.on("loseweightapply", this::apply);
        s.on("loseweightresource", r -> {
            JsonObject res = s.seed("home/loseweight_resource.json").getAsJsonObject();
            res.addProperty("ruleUrl", s.url() + "kas/" + res.get("ruleUrl").getAsString());
            JsonObject share = res.getAsJsonObject("shareInfo");
            share.addProperty("url", s.url() + "kas/" + share.get("url").getAsString());
            return result(res);
        });
        s.on("loseweightcharge", this::charge);
        s.on("loseweightorderlist", this::orders);
        s.on("loseweightres", r -> {
            JsonObject res = s.seed("home/contest.json").getAsJsonObject();
            res.addProperty("activeRuleUrl", s.url() + "kas/" + res.get("activeRuleUrl").getAsString());
            JsonObject share = res.getAsJsonObject("share");
            share.addProperty("share_url", s.url() + "kas/" + share.get("share_url").getAsString());
            return contestOpen ? result(res) : fail("当前没有减脂大赛");
        });
        s.on("loseweightfileupload", this::upload);
        s.on("checkin30/index", this::checkin);
        s.on("checkin30/step_list", this::checkinRecords);
        int[] bannerColours = {0xFF4FC3F7, 0xFF81C784, 0xFFBA68C8, 0xFFFF8A65, 0xFFFFD54F, 0xFF9575CD};
        int n = 0;
        for (JsonElement e : s.seed("home/index.json").getAsJsonObject().getAsJsonArray("operations")) {
            int colour = bannerColours[n++ % bannerColours.length];
            s.open(e.getAsJsonObject().get("pic").getAsString(), r -> KKServer.Reply.bytes(png(colour, 320, 150), "image/png"));
        }
        for (JsonElement e : s.seed("home/index.json").getAsJsonObject().getAsJsonArray("recommend_gym")) {
            int colour = bannerColours[n++ % bannerColours.length];
            s.open(e.getAsJsonObject().get("pic").getAsString(), r -> KKServer.Reply.bytes(png(colour, 320, 160), "image/png"));
        }
    }

    /**
     * AppIndexV14: the catalogue feed with the user's own data: minutes and kcal of the classes
     * signed in to and the courses trained, the plan card (questionnaire, next course, weight report
     * once every course of the plan is trained) and the homework (the plan's and practice list's courses).
     */
    private Object index(Req r) {
        JsonObject feed = server.seed("home/index.json").getAsJsonObject();
        for (JsonElement op : feed.getAsJsonArray("operations")) {
            op.getAsJsonObject().addProperty("pic", server.url() + "kas/" + op.getAsJsonObject().get("pic").getAsString());
            JsonObject share = op.getAsJsonObject().getAsJsonObject("share");
            if (share != null) { // the promo video shares the served video
                op.getAsJsonObject().addProperty("url", server.url() + op.getAsJsonObject().get("url").getAsString());
                share.addProperty("share_url", server.url() + share.get("share_url").getAsString());
            }
        }
        for (JsonElement g : feed.getAsJsonArray("recommend_gym")) {
            g.getAsJsonObject().addProperty("pic", server.url() + "kas/" + g.getAsJsonObject().get("pic").getAsString());
        }
        if (!r.param("user_uuid").isEmpty() && !r.param("user_uuid").equals(r.uuid())) {
            return KKServer.Reply.status(403, "not this user");
        }
        CourseApi course = server.module(CourseApi.class);
        List<String> mine = signIns.getOrDefault(r.uuid(), new ArrayList<>());
        double kg = r.user.profile.get("weight").getAsDouble();
        double kcal = 0;
        int minutes = 0;
        for (String id : mine) {
            Map<String, Object> c = course.classes.get(id);
            int m = c == null ? 60 : (int) java.time.Duration.between(java.time.LocalTime.parse(String.format("%5s", c.get("start")).replace(' ', '0')),
                    java.time.LocalTime.parse(String.format("%5s", c.get("end")).replace(' ', '0'))).toMinutes();
            minutes += m;
            kcal += 8 * (kg > 0 ? kg : 60) * m / 60; // 8 MET for a group class
        }
        List<String> trained = new ArrayList<>();
        for (Map<String, String> up : course.calories) {
            if (r.uuid().equals(up.get("user"))) {
                minutes += (int) (Double.parseDouble(up.getOrDefault("duration", "0")) / 60);
                kcal += Double.parseDouble(up.get("calorie"));
                trained.add(up.get("course_code"));
            }
        }
        JsonObject sport = feed.getAsJsonObject("userSportData");
        sport.addProperty("totalCount", mine.size());
        sport.addProperty("totalCountStr", String.valueOf(mine.size()));
        sport.addProperty("totalTime", minutes);
        sport.addProperty("totalMinutesStr", String.valueOf(minutes));
        sport.addProperty("minute", minutes);
        sport.addProperty("calorie", (int) Math.round(kcal));
        sport.addProperty("calorieStr", "你目前累计消耗" + Math.round(kcal) + "千卡卡路里");

        boolean plan = course.plans.containsKey(r.uuid());
        java.util.Set<String> practice = course.practices.getOrDefault(r.uuid(), new java.util.HashSet<>());
        JsonArray homework = new JsonArray();
        JsonObject next = null;
        int done = 0, total = 0;
        JsonArray standard = new JsonArray();
        for (JsonElement e : server.seed("course/online.json").getAsJsonObject().getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            String code = c.get("course_code").getAsString();
            total++;
            // 标准课程: each catalog course as its detail (onlinecoursedetail) knows it, status 1 once added
            JsonObject tile = new JsonObject();
            tile.addProperty("course_code", code);
            tile.add("course_circle_id", c.get("course_circle_id"));
            tile.add("course_name", c.get("name"));
            tile.addProperty("course_info", c.get("duration").getAsString() + " · 难度" + c.get("difficulty_number").getAsInt());
            tile.add("course_pic", c.get("app_pic_url"));
            tile.addProperty("status", practice.contains(code) ? 1 : 0);
            standard.add(tile);
            done += trained.contains(code) ? 1 : 0;
            next = next == null && !trained.contains(code) ? c : next;
            if (plan || practice.contains(code)) {
                JsonObject h = new JsonObject();
                for (String k : new String[]{"name", "apparatus", "target_bodys", "enroll_number", "course_circle_id", "app_pic_url", "difficulty_number"}) {
                    h.add(k, c.get(k));
                }
                h.add("video_duration", c.get("duration"));
                h.addProperty("courseCode", code);
                homework.add(h);
            }
        }
        feed.add("courses", homework);
        feed.getAsJsonObject("standar_course").add("standar_course_list", standard);
        feed.add("live_class", server.gson.toJsonTree(server.module(LiveServerApi.class).homeClass()));
        JsonObject card = feed.getAsJsonObject("private_course");
        JsonObject picture = new JsonObject();
        picture.addProperty("private_poll_pic", server.url() + "kas/home/plan.png");
        if (!plan) {
            picture.addProperty("private_poll_text", "定制你的减脂计划");
            card.add("private_poll", picture);
        } else if (next == null) {
            card.add("private_feedback", picture);
        } else {
            JsonObject detail = new JsonObject();
            detail.add("course_name", next.get("name"));
            detail.addProperty("people", "已有 " + course.plans.size() + " 人参加");
            detail.addProperty("progress", (float) done / total);
            detail.addProperty("course_difficulty", next.get("difficulty_number").getAsInt());
            detail.addProperty("progress_text", "已完成 " + done + "/" + total);
            detail.addProperty("progress_stage", "第1周");
            detail.add("course_uuid", next.get("course_code"));
            detail.addProperty("subject_pic", server.url() + "kas/home/plan.png");
            detail.add("course_circle_id", next.get("course_circle_id"));
            card.add("private_course_detail", detail);
        }
        return feed;
    }

    /** A served page of the back office: its title as the page. */
    private void page(String path, String title) {
        byte[] html = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        server.open(path, r -> KKServer.Reply.bytes(html, "text/html; charset=utf-8"));
    }

    /** A page of the user's data: its title and body. */
    static KKServer.Reply html(String title, String body) {
        return KKServer.Reply.bytes(("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private KKServer.User userByUuid(String uuid) {
        for (KKServer.User u : server.users.values()) {
            if (u.uuid.equals(uuid)) {
                return u;
            }
        }
        return null;
    }

    /** One day of the check-in board and its gifts, as a line of a page. */
    private static String prizes(JsonObject point) {
        StringBuilder line = new StringBuilder("<p>" + point.get("icon_text").getAsString() + "：");
        for (JsonElement p : point.getAsJsonArray("prize")) {
            line.append(p.getAsJsonObject().get("text").getAsString()).append(" ");
        }
        return line.append(point.getAsJsonArray("prize").size() == 0 ? "无" : "").append("</p>").toString();
    }

    /** marketing/checkin12/signingift.html?uuid: the user's check-in days and the gifts of the round so far. */
    private Object giftPage(Req r) {
        if (userByUuid(r.param("uuid")) == null) {
            return null;
        }
        List<LocalDate> days = checkins.getOrDefault(r.param("uuid"), new ArrayList<>());
        StringBuilder body = new StringBuilder("<p>已签到 " + days.size() + " 天</p>");
        JsonArray points = server.seed("home/checkin.json").getAsJsonObject().getAsJsonArray("checkin_point");
        for (int i = days.size() / 12 * 12; i < days.size(); i++) {
            body.append(prizes(points.get(i % 12).getAsJsonObject()));
        }
        return html("签到有礼", body.toString());
    }

    /** invite/index.html?uuid: the user's invite code with the invite's rules and offer. */
    private Object invitePage(Req r) {
        KKServer.User u = userByUuid(r.param("uuid"));
        if (u == null) {
            return null;
        }
        JsonObject invite = server.seed("me/invite.json").getAsJsonObject();
        return html("邀请好友", "<p>我的邀请码 " + u.profile.get("user_code").getAsString() + "</p><p>" + invite.get("share_user_code_title").getAsString()
                + "，" + invite.get("share_user_code_desc").getAsString() + "</p><p>" + invite.get("reward_rules").getAsString() + "</p>");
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

    /** Every notice, newest first, with its page and poster as served. */
    JsonArray noticeList() {
        List<JsonObject> all = new ArrayList<>(notices);
        all.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject n : all) {
            JsonObject c = n.deepCopy();
            c.addProperty("h5_url", server.url() + "kas/notice.html?id=" + n.get("id").getAsString());
            c.addProperty("posterUrl", n.get("posterUrl").getAsString().isEmpty() ? "" : server.url() + "kas/" + n.get("posterUrl").getAsString());
            out.add(c);
        }
        return out;
    }

    /** notices/lastestpopup: the newest pop-up notice (one with a poster) after lastId, the waiting body-test report, the unrated class report. */
    private Object popup(Req r) {
        long lastId = Long.parseLong(r.param("lastId").isEmpty() ? "0" : r.param("lastId"));
        JsonObject out = new JsonObject();
        JsonObject newest = null;
        for (JsonObject n : notices) {
            if (n.get("popup").getAsInt() == 1 && !n.get("posterUrl").getAsString().isEmpty() && n.get("id").getAsLong() > lastId
                    && (newest == null || n.get("id").getAsLong() > newest.get("id").getAsLong())) {
                newest = n;
            }
        }
        if (newest != null) {
            newest = newest.deepCopy();
            newest.addProperty("posterUrl", server.url() + "kas/" + newest.get("posterUrl").getAsString());
            newest.addProperty("h5_url", server.url() + "kas/notice.html?id=" + newest.get("id").getAsString());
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
                out.add("notice", n.deepCopy());
                out.getAsJsonObject("notice").addProperty("h5_url", server.url() + "kas/notice.html?id=" + n.get("id").getAsString());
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

    /** A class report's page: the figures of its record that its pop-up card shows. */
    private static KKServer.Reply reportPage(String title, JsonObject report) {
        if (report == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        for (String[] f : new String[][]{{"score", "综合得分 "}, {"ranking", "排名 "}, {"calorie", "消耗(千卡) "}, {"lost_weight", "减重(kg) "}, {"body", ""}}) {
            if (report.has(f[0]) && !report.get(f[0]).getAsString().isEmpty()) {
                body.append("<p>").append(f[1]).append(report.get(f[0]).getAsString()).append("</p>");
            }
        }
        return html(title, body.toString());
    }

    Object reportUrl(JsonObject report) {
        if (report == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        String uuid = report.get("uuid").getAsString();
        out.addProperty("app_h5", server.url() + "kas/report/detail.html?uuid=" + uuid);
        out.addProperty("share_h5", server.url() + "kas/report/share.html?uuid=" + uuid);
        out.addProperty("share_title", "我的运动报告");
        out.addProperty("share_text", "本节课得分 " + report.get("score").getAsString());
        return out;
    }

    /** classescommentformwithreport: the class report with the rating questions, or has_comment once rated. */
    Object commentForm(Req r) {
        String id = r.param("classes_id");
        JsonObject report = report(r, id);
        if (report == null) {
            return null;
        }
        JsonObject out = server.seed("home/comment_form.json").getAsJsonObject();
        out.addProperty("classes_id", id);
        out.addProperty("coach_id", report.get("coach_id").getAsLong());
        out.addProperty("has_comment", comments.containsKey(id) || report.has("hasUserCommented") && report.get("hasUserCommented").getAsBoolean());
        JsonObject rep = report.deepCopy();
        rep.addProperty("classes_id", id);
        out.add("report", rep);
        return out;
    }

    /** A class report of the user: one of the pop-up's, else one of me's report list (MeApi) with its score and calorie. */
    private JsonObject report(Req r, String id) {
        if (reports.containsKey(id)) {
            return reports.get(id);
        }
        for (JsonElement e : server.module(MeApi.class).data(r.user).reports) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("classes_id").getAsString().equals(id)) {
                JsonObject rep = new JsonObject();
                rep.add("uuid", m.get("uuid"));
                rep.addProperty("user", r.uuid());
                rep.add("score", m.get("report_score"));
                rep.addProperty("ranking", "");
                rep.add("calorie", m.get("train_calorie"));
                rep.addProperty("lost_weight", "");
                rep.addProperty("body", "");
                rep.addProperty("coach_id", m.get("subject_show_id").getAsLong());
                rep.add("hasUserCommented", m.get("hasUserCommented"));
                return rep;
            }
        }
        return null;
    }

    /** coachcommentsubmit: every question of the form rated 1-5 once; tags from the form. */
    private Object comment(Req r) {
        String id = r.param("classes_id");
        JsonObject report = report(r, id);
        if (report == null || comments.containsKey(id) || report.has("hasUserCommented") && report.get("hasUserCommented").getAsBoolean()) {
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
        for (JsonElement e : server.module(MeApi.class).data(r.user).reports) {
            if (e.getAsJsonObject().get("classes_id").getAsString().equals(id)) {
                e.getAsJsonObject().addProperty("hasUserCommented", true);
            }
        }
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
            r.user.profile.addProperty("points", r.user.profile.get("points").getAsInt() + points);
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
        op.addProperty("url", server.url() + "kas/invite/index.html?uuid=" + r.uuid());
        op.addProperty("title", "邀请好友");
        JsonArray ops = new JsonArray();
        ops.add(op);
        JsonObject out = new JsonObject();
        out.add("operations", ops);
        return out;
    }

    /**
     * loseweightapply. GET: the user's contest state (status 2 open, 1/6 joined, 3 closed), read by
     * the contest page, with myInfo only for a member of a weight-loss group, which the group page
     * reads (none: not in a group). POST: signs up for the contest when the user's packages have
     * the classes left that it needs.
     */
    private Object apply(Req r) {
        String uuid = r.uuid();
        int status = contest.getOrDefault(uuid, contestStatus);
        if ("POST".equals(r.method)) {
            JsonObject res = new JsonObject();
            int left = 0;
            for (Map<String, Object> sub : server.module(CourseApi.class).packages(r)) {
                left += (int) Double.parseDouble(String.valueOf(sub.get("left")));
            }
            if (status == 1 || status == 6) {
                res.addProperty("status", 1);
            } else if (status == 3 || status == 5) {
                res.addProperty("status", status);
            } else if (left < COURSES_NEEDED) {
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
        res.addProperty("status", status);
        Map<String, String> pics = photos.getOrDefault(uuid, new HashMap<>());
        res.addProperty("beforePic", pics.get("beforePic"));
        res.addProperty("afterPic", pics.get("afterPic"));
        JsonObject recommend = res.getAsJsonObject("recommend");
        recommend.addProperty("url", server.url() + "kas/" + recommend.get("url").getAsString());
        // The figures of every group: members, classes signed in to and weight lost (kg) since the phase began.
        Map<String, Double> lost = new HashMap<>();
        double all = 0;
        JsonArray mates = new JsonArray();
        for (Map.Entry<String, Member> e : members.entrySet()) {
            double kg = lost(e.getKey());
            all += kg;
            lost.merge(e.getValue().groupName, kg, Double::sum);
            if (m != null && !e.getKey().equals(uuid) && e.getValue().groupName.equals(m.groupName) && mates.size() < 3) {
                JsonObject mate = new JsonObject();
                KKServer.User who = user(e.getKey());
                mate.addProperty("userName", who == null ? "" : who.profile.get("name").getAsString());
                mate.addProperty("attendClassesStr", "上课" + signIns.getOrDefault(e.getKey(), new ArrayList<>()).size() + "次");
                mate.addProperty("valideLoseWeightStr", String.format("%.1f斤", kg * 2));
                mate.addProperty("datavalid", kg > 0);
                mates.add(mate);
            }
        }
        res.addProperty("enrollNum", members.size());
        res.addProperty("collectedWeightStr", String.format("%.1f", all));
        res.addProperty("overDays", members.values().stream().map(e -> e.since).min(LocalDate::compareTo)
                .map(d -> java.time.temporal.ChronoUnit.DAYS.between(d, LocalDate.now())).orElse(0L));
        res.remove("myInfo");
        if (m != null) {
            JsonObject my = server.seed("home/loseweight_group.json").getAsJsonObject().getAsJsonObject("myInfo");
            my.addProperty("userCode", m.userCode);
            my.addProperty("groupName", m.groupName);
            my.addProperty("amountReward", String.format("%.2f", m.bonus));
            my.addProperty("attendClassCnt", signIns.getOrDefault(uuid, new ArrayList<>()).size());
            my.addProperty("valideLoseWeightStr", String.format("%.1f斤", lost(uuid) * 2));
            my.addProperty("groupLoseWeigth", String.format("%.1f", lost.get(m.groupName)));
            my.addProperty("groupRanking", 1 + lost.values().stream().filter(kg -> kg > lost.get(m.groupName)).count());
            my.addProperty("groupDataValid", lost.get(m.groupName) > 0);
            my.add("groupInfos", mates);
            res.add("myInfo", my);
        }
        return result(res);
    }

    private KKServer.User user(String uuid) {
        return server.users.values().stream().filter(u -> u.uuid.equals(uuid)).findFirst().orElse(null);
    }

    /** Weight lost (kg) since the user's phase began, from the weight records. */
    private double lost(String uuid) {
        List<double[]> w = server.module(StartApi.class).weights.get(uuid);
        KKServer.User u = user(uuid);
        return w == null || w.isEmpty() || u == null ? 0 : Math.max(0, u.profile.get("phase_init_weight").getAsDouble() - w.get(w.size() - 1)[0]);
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
            res.addProperty("status", 1);
            res.addProperty("msg", String.format(type == 1 ? "%.2f元已转入ID为%s的橙V账户" : "%.2f元提现已提交，将转入支付宝账户%s",
                    m.bonus, type == 1 ? m.userCode : r.param("aliyAccount")));
            m.bonus = 0;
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
                String path = "photo/" + r.uuid() + "/" + name + ".jpg";
                server.open(path, q -> KKServer.Reply.bytes(file, "image/jpeg"));
                String url = server.url() + "kas/" + path;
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
        out.getAsJsonObject("text").addProperty("text2", server.url() + "kas/" + out.getAsJsonObject("text").get("text2").getAsString());
        // the days left to the board's end (this year's), its last day counted
        java.time.MonthDay end = java.time.MonthDay.parse(out.get("end").getAsString());
        long left = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), end.atYear(LocalDate.now().getYear())) + 1;
        out.getAsJsonObject("text").addProperty("text5", "还剩 " + left + " 天");
        out.getAsJsonObject("text").addProperty("text6", "活动截止 " + end.getMonthValue() + "月" + end.getDayOfMonth() + "日");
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
            item.addProperty("title", point.get("icon_text").getAsString());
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
