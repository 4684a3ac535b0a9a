package com.kk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in for the app's server (see KKServer): sign-in, registration, SMS codes,
 * the profile, push channel and the launch resources (part start).
 */
public class StartApi implements KKServer.Module {
    private final Random random = new Random();
    private KKServer server;

    @Override
    public void register(KKServer s) {
        server = s;
        s.open("ulogin", this::login);
        s.open("smscode", this::smsCode);
        s.open("uregister", this::register);
        s.open("ufgtpsd", this::forgetPassword);
        s.open("adresource", r -> result(s.seed("start/ad.json")));
        s.open("appresource", r -> {
            JsonObject res = new JsonObject();
            res.addProperty("version", 1);
            res.addProperty("localtime", System.currentTimeMillis() / 1000);
            return res;
        });
        s.on("uprofile", r -> r.user.profile);
        s.on("updateprofiles", this::updateProfiles);
        s.on("upchannelid", r -> submit(!r.param("channelid").isEmpty(), "channelid"));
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
        out.addProperty("name", u.profile.get("name").getAsString());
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
        if (server.users.containsKey(tele)) {
            return submit(false, "该手机号已注册");
        }
        if (!takeCode(tele, r.param("code"))) {
            return submit(false, "验证码错误");
        }
        if (r.param("psd").length() < 6) {
            return submit(false, "密码不合法");
        }
        server.addUser(tele, r.param("psd"));
        return submit(true, "");
    }

    private Object forgetPassword(Req r) {
        KKServer.User u = server.users.get(r.param("tele"));
        if (u == null) {
            return submit(false, "该手机号未注册");
        }
        if (!takeCode(u.uid, r.param("code"))) {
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
