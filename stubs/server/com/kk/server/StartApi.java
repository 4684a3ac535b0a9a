/*
 * Sign-in, registration, SMS codes, the profile, WeChat sign-in, weight records and avatars are
 * answered from seed files and in-memory fields of this object, so unlike a real server nothing it
 * records here outlives the process.
 */
package com.kk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in for the app's server (see KKServer): sign-in, registration, SMS codes,
 * the profile, push channel and the launch resources (part start).
 */
public class StartApi implements KKServer.Module {
    private final Random random = new Random();
    private KKServer server;
    /** Weight records per user uuid, as {kg, time}. */
    public final Map<String, List<double[]>> weights = new HashMap<>();
    /** WeChat's side: the openid each authorization code stands for, and the openids bound to a user (uid). */
    public final Map<String, String> wechatCodes = new HashMap<>();
    public final Map<String, String> wechatUsers = new HashMap<>();
    /** Openids that passed tcheck without an account, by the cookie that tcheck set. */
    private final Map<String, String> pendingWechat = new HashMap<>();
    /** Gym scale codes already scanned (scale:t). */
    private final java.util.Set<String> scannedCodes = new java.util.HashSet<>();
    /** The photos (topicpublishv3's pics) of the weight records that have one, by record. */
    public final Map<double[], JsonElement> weightPhotos = new java.util.IdentityHashMap<>();
    /** Avatars uploaded, by uuid. */
    public final Map<String, byte[]> avatars = new HashMap<>();

    @Override
    public void register(KKServer s) {
        server = s;
        s.open("ulogin", this::login);
        s.open("smscode", this::smsCode);
        s.open("uregister", this::register);
        s.open("ufgtpsd", this::forgetPassword);
        s.open("adresource", r -> {
            JsonObject ad = s.seed("start/ad.json").getAsJsonObject();
            ad.addProperty("resUrl", s.url() + "kas/" + ad.get("resUrl").getAsString());
            return result(ad);
        });
        s.open("ads/spring.png", this::adPicture);
        s.open("appresource", this::resources);
        s.open("resource/blank.png", r -> KKServer.Reply.bytes(HomeApi.png(0xFFFFE0CC, 160, 120), "image/png"));
        s.on("uprofile", r -> r.user.profile);
        s.on("updateprofiles", this::updateProfiles);
        s.on("upchannelid", r -> {
            r.user.profile.addProperty("channelid", r.param("channelid"));
            return submit(!r.param("channelid").isEmpty(), "channelid");
        });
        s.open("tcheck", this::thirdPartyCheck);
        s.open("teleskipregister", this::skipBindTele);
        s.open("download/kktest.apk", r -> {
            JsonObject offered = s.module(HomeApi.class).release;
            // The download is only a short text line naming a build, served with the APK content
            // type; it is not an installable Android package.
            return KKServer.Reply.bytes(("kktest build " + (offered != null ? offered : s.seed("start/release.json").getAsJsonObject())
                    .get("build")).getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
        });
        s.on("updateweighttarget", this::weightTarget);
        s.on("userweightinfo", this::weightInfo);
        s.on("uavatar", this::avatar);
        s.on("weightcheckin", this::weightCheckin);
        s.open("avatar", r -> avatars.containsKey(r.param("u")) ? KKServer.Reply.bytes(avatars.get(r.param("u")), "image/jpeg") : null);
    }

    /**
     * appresource?version: the resources that AppResourceManager hands on (share text, blank pages'
     * picture and button, the group bonus texts); version 0 when the caller holds the current ones.
     */
    private Object resources(Req r) {
        JsonObject res = server.seed("start/resource.json").getAsJsonObject();
        if (r.param("version").equals(res.get("version").getAsString())) {
            res = new JsonObject();
            res.addProperty("version", 0);
        }
        for (Map.Entry<String, JsonElement> e : res.entrySet()) {
            if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("button")) {
                e.getValue().getAsJsonObject().addProperty("background", server.url() + "kas/resource/blank.png");
            }
        }
        res.addProperty("localtime", System.currentTimeMillis());
        return res;
    }

    /** ulogin: the name and password come as a Digest answer; a wrong one is told, a missing one challenged. */
    private Object login(Req r) {
        if (r.header("Authorization") == null) {
            return server.challenge();
        }
        KKServer.User u = server.digestUser(r);
        JsonObject out = new JsonObject();
        out.addProperty("login", u != null);
        if (u == null) {
            return out;
        }
        out.addProperty("token", server.startSession(r, u));
        out.addProperty("uuid", u.uuid);
        out.addProperty("uid", u.uid);
        out.add("name", u.profile.get("name")); // null for a member who never gave a nickname
        out.addProperty("sex", u.profile.get("sex").getAsString());
        out.addProperty("headimgurl", u.profile.get("headimgurl").getAsString());
        out.add("profile", u.profile);
        return out;
    }

    private Object smsCode(Req r) {
        String tele = r.param("tele");
        if (!tele.matches("1[3-9]\\d{9}")) {
            return submit(false, "手机号不合法");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        server.sms.put(tele, code);
        // The code is only printed to standard output here, not sent to the phone as a text
        // message the way a real SMS gateway would deliver it.
        System.out.println("[sms gateway] to " + tele + ": 验证码 " + code);
        return submit(true, "");
    }

    private boolean takeCode(String tele, String code) {
        if (code.isEmpty() || !code.equals(server.sms.get(tele))) {
            return false;
        }
        server.sms.remove(tele);
        return true;
    }

    private Object register(Req r) {
        String tele = r.param("uid");
        if (server.account(tele) != null) {
            return submit(false, "该手机号已注册");
        }
        if (!takeCode(tele, r.param("code"))) {
            return submit(false, "验证码错误");
        }
        if (r.param("psd").length() < 6) {
            return submit(false, "密码不合法");
        }
        // an account of phone and password: its password can be changed in the settings
        server.addUser(tele, r.param("psd")).profile.addProperty("type", 3);
        return submit(true, "");
    }

    private Object forgetPassword(Req r) {
        KKServer.User u = server.account(r.param("tele"));
        if (u == null) {
            return submit(false, "该手机号未注册");
        }
        if (!takeCode(r.param("tele"), r.param("code"))) {
            return submit(false, "验证码错误");
        }
        u.psd = KKServer.md5(r.param("newpsd"));
        return submit(true, "");
    }

    /** updateprofiles: profiles = [{"key":..,"value":..}], each value kept in the profile's type. */
    private Object updateProfiles(Req r) {
        JsonElement list = com.google.gson.JsonParser.parseString(r.param("profiles"));
        if (!list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return submit(false, "资料为空");
        }
        for (JsonElement e : (JsonArray) list) {
            JsonObject kv = e.getAsJsonObject();
            String key = kv.get("key").getAsString();
            r.user.profile.add(key, typed(r.user.profile.get(key), kv.get("value").getAsString()));
        }
        return submit(true, "");
    }

    static JsonElement typed(JsonElement old, String value) {
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean()) {
            return new JsonPrimitive("1".equals(value) || "true".equals(value));
        }
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            try {
                return new JsonPrimitive(Double.parseDouble(value));
            } catch (NumberFormatException ignored) {
                // kept as text
            }
        }
        return new JsonPrimitive(value);
    }

    /** tcheck: a WeChat code (tokentype 0) of a bound openid signs in; an unknown openid may register (teleregister). */
    private Object thirdPartyCheck(Req r) {
        String openid = "0".equals(r.param("tokentype")) ? wechatCodes.get(r.param("code")) : null;
        Map<String, Object> out = submit(false, "");
        out.put("teleregister", openid != null && !wechatUsers.containsKey(openid));
        if (openid == null) {
            return out;
        }
        KKServer.User u = server.users.get(wechatUsers.get(openid));
        if (u != null) {
            out.put("submit", true);
            out.put("uid", u.uid);
            out.put("psd", u.psd);
            return out;
        }
        String token = Long.toHexString(random.nextLong());
        pendingWechat.put(token, openid);
        r.setCookie = "KKWX=" + token + "; Path=/";
        return out;
    }

    /** teleskipregister: an account without a phone for the openid that tcheck let through (ResponseBindTeleEntity). */
    private Object skipBindTele(Req r) {
        String cookie = r.header("Cookie") == null ? "" : r.header("Cookie");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("KKWX=(\\w+)").matcher(cookie);
        String openid = m.find() ? pendingWechat.remove(m.group(1)) : null;
        if (openid == null) {
            return submit(false, "请先微信授权");
        }
        KKServer.User u = server.addUser("wx_" + openid, Long.toHexString(random.nextLong()));
        // no phone until one is bound (usertelebind)
        u.tele = null;
        u.profile.remove("tele");
        u.wechatPsd = u.psd;
        wechatUsers.put(openid, u.uid);
        Map<String, Object> out = submit(true, "");
        out.put("uid", u.uid);
        out.put("psd", u.psd);
        return out;
    }

    /** The splash ad's picture, with its MD5 as ETag; a Range request gets just those bytes. */
    private Object adPicture(Req r) throws Exception {
        byte[] png = poster();
        String range = r.header("Range");
        KKServer.Reply reply = KKServer.Reply.bytes(png, "image/png");
        if (range != null && range.matches("bytes=\\d+-\\d+")) {
            String[] ends = range.substring(6).split("-");
            reply.body = java.util.Arrays.copyOfRange(png, Integer.parseInt(ends[0]), Math.min(png.length, Integer.parseInt(ends[1]) + 1));
            reply.status = 206;
        }
        StringBuilder etag = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(png)) {
            etag.append(String.format("%02x", b));
        }
        reply.headers.put("ETag", "\"" + etag + "\"");
        return reply;
    }

    /** A notice's poster: a plain orange card. */
    private static byte[] poster() throws java.io.IOException {
        // The splash ad picture is drawn on each request as a plain 60 by 80 orange rectangle
        // rather than served from a stored image file.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new java.awt.Color(0xEA5500));
        g.fillRect(0, 0, 60, 80);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** updateweighttarget: body data and target weight; the weight starts the phase. */
    private Object weightTarget(Req r) {
        double weight = Double.parseDouble(r.param("weight"));
        double target = Double.parseDouble(r.param("target_weight"));
        if (weight <= 0 || target <= 0 || r.param("height").isEmpty() || r.param("birthday").isEmpty()) {
            return submit(false, "资料不完整");
        }
        JsonObject p = r.user.profile;
        p.addProperty("birthday", r.param("birthday"));
        p.addProperty("height", Double.parseDouble(r.param("height")));
        p.addProperty("weight", weight);
        p.addProperty("phase_init_weight", weight);
        p.addProperty("target_weight", target);
        weights.computeIfAbsent(r.user.uuid, k -> new ArrayList<>()).add(new double[]{weight, System.currentTimeMillis()});
        return submit(true, "");
    }

    /** ResponseWeightInfoEntity: progress from the phase's first weight to the target, people and ranking from all users. */
    private Object weightInfo(Req r) {
        JsonObject p = r.user.profile;
        double init = p.get("phase_init_weight").getAsDouble();
        double target = p.get("target_weight").getAsDouble();
        List<double[]> mine = weights.getOrDefault(r.user.uuid, new ArrayList<>());
        double last = mine.isEmpty() ? p.get("weight").getAsDouble() : mine.get(mine.size() - 1)[0];
        double progress = init == target ? 1 : Math.max(0, Math.min(1, (init - last) / (init - target)));
        Map<String, Object> out = new HashMap<>();
        out.put("target_weight", fmt(target));
        out.put("last_weight", fmt(last));
        out.put("last_weight_text", "当前体重(公斤)");
        out.put("to_lost_weight", fmt(Math.abs(last - target)));
        out.put("to_lost_weight_text", "距目标(公斤)");
        out.put("progress", String.format("%.2f", progress));
        List<Map<String, Object>> people = new ArrayList<>();
        List<Map<String, Object>> ranking = new ArrayList<>();
        List<KKServer.User> users = new ArrayList<>(server.users.values());
        users.sort((a, b) -> Double.compare(lost(b), lost(a)));
        for (KKServer.User u : users) {
            if (weights.containsKey(u.uuid)) {
                ranking.add(person(u, u.profile.get("name").getAsString() + " 已减重%" + fmt(lost(u)) + "%公斤"));
                people.add(person(u, u.profile.get("name").getAsString() + " 记录了%" + weights.get(u.uuid).size() + "%次体重"));
            }
        }
        Map<String, Object> peopleBox = new HashMap<>();
        peopleBox.put("title", "大家都在减");
        peopleBox.put("title1", people.size() + "人在记录体重");
        peopleBox.put("peopleArray", people);
        Map<String, Object> rankBox = new HashMap<>();
        rankBox.put("title", "减重排行");
        rankBox.put("rankingArray", ranking);
        out.put("people", peopleBox);
        out.put("ranking", rankBox);
        return out;
    }

    private double lost(KKServer.User u) {
        List<double[]> w = weights.get(u.uuid);
        return w == null || w.isEmpty() ? 0 : u.profile.get("phase_init_weight").getAsDouble() - w.get(w.size() - 1)[0];
    }

    private Map<String, Object> person(KKServer.User u, String text) {
        Map<String, Object> m = new HashMap<>();
        m.put("name", u.profile.get("name").getAsString());
        m.put("avtar", u.profile.get("headimgurl").getAsString());
        m.put("action", "");
        m.put("text", text);
        return m;
    }

    private static String fmt(double kg) {
        return String.format("%.1f", kg);
    }

    /** topicpublishv3 with tag 6 (handed on by LiveServerApi): a weight record (text = kg, its photo in pics) → ResponseMarkWeightEntity, 10 points. */
    Object markWeight(Req r) {
        double kg;
        try {
            kg = Double.parseDouble(r.param("text"));
        } catch (NumberFormatException e) {
            return submit(false, "体重不合法");
        }
        if (!"6".equals(r.param("tag")) || kg <= 0) {
            return submit(false, "体重不合法");
        }
        List<double[]> mine = weights.computeIfAbsent(r.user.uuid, k -> new ArrayList<>());
        double before = mine.isEmpty() ? r.user.profile.get("phase_init_weight").getAsDouble() : mine.get(mine.size() - 1)[0];
        double[] record = {kg, System.currentTimeMillis()};
        mine.add(record);
        if (!r.param("pics").isEmpty()) {
            weightPhotos.put(record, com.google.gson.JsonParser.parseString(r.param("pics")));
        }
        r.user.profile.addProperty("weight", kg);
        r.user.profile.addProperty("points", r.user.profile.get("points").getAsInt() + 10);
        Map<String, Object> out = submit(true, "");
        out.put("points_hint", "记录体重 积分+10");
        Map<String, Object> w = new HashMap<>();
        double delta = before - kg;
        w.put("weight_delta", delta);
        w.put("hint", delta > 0 ? "比上次轻了%" + fmt(delta) + "%公斤" : null);
        w.put("share_title", "我今天减了" + fmt(delta) + "公斤");
        w.put("share_text", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 体重 " + fmt(kg) + "公斤");
        w.put("share_url", server.url() + "kas/share/weight?u=" + r.user.uuid);
        out.put("weight", w);
        return out;
    }

    /** weightcheckin: the code a gym scale shows (scale, weight, t) records that weight once (SignResultEntity). */
    private Object weightCheckin(Req r) {
        double kg;
        try {
            kg = Double.parseDouble(r.param("weight"));
        } catch (NumberFormatException e) {
            return submit(false, "二维码无效");
        }
        if (r.param("scale").isEmpty() || !scannedCodes.add(r.param("scale") + ":" + r.param("t"))) {
            return submit(false, "该二维码已使用");
        }
        weights.computeIfAbsent(r.user.uuid, k -> new ArrayList<>()).add(new double[]{kg, System.currentTimeMillis()});
        r.user.profile.addProperty("weight", kg);
        Map<String, Object> out = submit(true, "");
        out.put("qrcode_action", "weight_checkin");
        return out;
    }

    /** uavatar: the multipart file avatar becomes the user's head image (ResponseUpAvatarEntity). */
    private Object avatar(Req r) {
        byte[] img = r.files.get("avatar");
        if (img == null || img.length == 0) {
            return submit(false, "头像为空");
        }
        avatars.put(r.user.uuid, img);
        String url = server.url() + "kas/avatar?u=" + r.user.uuid;
        r.user.profile.addProperty("headimgurl", url);
        r.user.profile.addProperty("avatarthumb", url);
        Map<String, Object> out = submit(true, "");
        out.put("headimgurl", url);
        out.put("headimgurl_thumb", url);
        return out;
    }

    /** SubmitEntity: submit and reason. */
    public static Map<String, Object> submit(boolean ok, String reason) {
        Map<String, Object> m = new HashMap<>();
        m.put("submit", ok);
        m.put("reason", reason);
        return m;
    }

    /** ApiResponse2: code 0, res and msg. */
    public static Map<String, Object> result(Object res) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", 0);
        m.put("res", res);
        m.put("msg", "");
        return m;
    }
}
