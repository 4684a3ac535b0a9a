/*
 * Serves device and run endpoints through KKServer, and keeps all of its state in the public
 * in-memory collections: owners, records with recordUsers, runs and hearts. Binding writes owners
 * and the user's profile entry KEY_mac, which deviceIndex reads back. Posted offline records and
 * run reports feed the list, day-summary, watch, partition and run-report endpoints, and days
 * groups type 0 records by their start date. Device data comes from the seed equip/devices.json,
 * where keys starting with kneecap map to knee. register reads the armlet and knee entries' url
 * when it is called, so that seed must hold both before registration.
 */
package com.kk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see KKServer): the devices (bind check, bind and
 * unbind, device page, firmware check, offline records of the band and knee pads) and the runs
 * (total distance, run reports) of part equip.
 */
public class EquipApi implements KKServer.Module {
    /** Who holds each device: "device_key/mac" to the user's uid. */
    public final Map<String, String> owners = new HashMap<>();
    /** Offline records posted by uploadoffrecord: the JSON body and its user. */
    public final List<JsonObject> records = new ArrayList<>();
    public final Map<JsonObject, String> recordUsers = new HashMap<>();
    /** Run reports posted by uploadrunreport, each with its fields and user. */
    public final List<Map<String, String>> runs = new ArrayList<>();
    /** Heart rates measured by the watch: uid, heart_rate, date. */
    public final List<Map<String, String>> hearts = new ArrayList<>();
    private KKServer server;

    @Override
    public void register(KKServer s) {
        server = s;
        s.on("checkdevicebinding", this::checkBinding);
        s.on("devicebinding", this::binding);
        s.on("deviceindex", this::deviceIndex);
        s.on("deviceupdate", this::deviceUpdate);
        s.on("uploadoffrecord", this::uploadRecord);
        s.on("armletsportlist", this::armletList);
        s.on("getrundistance", this::runDistance);
        s.on("uploadrunreport", this::uploadRun);
        s.on("ustat2/partition", this::partition);
        s.open("runreport", this::runReport);
        s.on("runrecordlist", this::runList);
        s.on("watchdatahistory", this::watchDays);
        s.on("uploadwatchheartrate", this::uploadHeart);
        s.on("watchheartratelist", this::hearts);
        s.on("watchindex", this::watchIndex);
        s.on("watchtodaydata", this::watchToday);
        for (String key : new String[]{"armlet", "knee"}) {
            s.open(device(key).get("url").getAsString(), r -> KKServer.Reply.bytes(firmware(key), "application/zip"));
        }
    }

    private static String deviceKey(String key) {
        return key.startsWith("kneecap") ? "knee" : key;
    }

    private JsonObject device(String key) {
        JsonElement d = server.seed("equip/devices.json").getAsJsonObject().get(deviceKey(key));
        return d == null ? null : d.getAsJsonObject();
    }

    /** is_binding 1: the device is free (or already this user's), 0: another account holds it. */
    private Object checkBinding(Req r) {
        String owner = owners.get(r.param("device_key") + "/" + r.param("device_mac").toUpperCase());
        Map<String, Object> m = new HashMap<>();
        boolean free = owner == null || owner.equals(r.user.uid);
        m.put("is_binding", free ? 1 : 0);
        m.put("reason", free ? "" : "设备已被绑定");
        return m;
    }

    /** is_binding "1" binds the device to the user, "2" unbinds it; the profile keeps KEY_mac. */
    private Object binding(Req r) {
        String key = r.param("device_key");
        String mac = r.param("device_mac").toUpperCase();
        String state = r.param("is_binding");
        if (device(key) == null || mac.isEmpty()) {
            return StartApi.submit(false, "设备参数错误");
        }
        String slot = key + "/" + mac;
        if ("1".equals(state)) {
            String owner = owners.get(slot);
            if (owner != null && !owner.equals(r.user.uid)) {
                return StartApi.submit(false, "设备已被绑定");
            }
            owners.put(slot, r.user.uid);
            r.user.profile.addProperty(key + "_mac", mac);
        } else if ("2".equals(state)) {
            if (!r.user.uid.equals(owners.get(slot))) {
                return StartApi.submit(false, "未绑定该设备");
            }
            owners.remove(slot);
            r.user.profile.addProperty(key + "_mac", "");
        } else {
            return StartApi.submit(false, "is_binding");
        }
        return StartApi.submit(true, "");
    }

    private Object deviceIndex(Req r) {
        String key = r.param("device_key");
        JsonObject d = device(key);
        if (d == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("index_title", d.get("index_title"));
        out.add("device_name", d.get("device_name"));
        out.add("hardware", d.get("hardware"));
        out.add("phone_num", d.get("phone_num"));
        JsonElement mac = r.user.profile.get(key + "_mac");
        out.addProperty("device_mac", mac == null ? "" : mac.getAsString());
        out.add("version", d.get("version"));
        out.addProperty("update_time", "");
        return out;
    }

    /** succ when the seed's firmware is newer than the device's version "x.0y". */
    private Object deviceUpdate(Req r) {
        JsonObject d = device(r.param("device_key"));
        if (d == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        boolean newer = version(d.get("version").getAsString()) > version(r.param("version"));
        out.addProperty("succ", newer);
        for (String k : new String[]{"title", "content", "thumbnail", "version"}) {
            out.add(k, d.get(k));
        }
        out.addProperty("url", server.url() + "kas/" + d.get("url").getAsString());
        return out;
    }

    /** A firmware package as the DFU library reads it: manifest.json, the image and its init packet. */
    private byte[] firmware(String key) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            StringBuilder image = new StringBuilder(); // 1 KB: the DFU library takes word-aligned images
            while (image.length() < 1024) {
                image.append(String.format("%-31.31s\n", key + " firmware " + device(key).get("version").getAsString() + " #" + image.length() / 32));
            }
            String[][] files = {{"manifest.json", "{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}"},
                    {"app.bin", image.toString()}, {"app.dat", "init"}};
            for (String[] f : files) {
                zip.putNextEntry(new java.util.zip.ZipEntry(f[0]));
                zip.write(f[1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static double version(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** JSON body {type 0 band / 1 left knee / 2 right knee, record{startTime, duration, ..., details[]}}. */
    private Object uploadRecord(Req r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject record = body.has("record") && body.get("record").isJsonObject() ? body.getAsJsonObject("record") : null;
        Map<String, Object> m = new HashMap<>();
        boolean ok = body.has("type") && record != null && record.has("startTime") && record.has("duration");
        if (ok) {
            records.add(body);
            recordUsers.put(body, r.user.uid);
        }
        m.put("succ", ok);
        m.put("reason", ok ? "" : "数据格式错误");
        return m;
    }

    /** The band's records of this user, newest first, page offset (from 1) of limit rows. */
    private Object armletList(Req r) {
        int page = Math.max(1, r.intParam("offset", 1));
        int limit = r.intParam("limit", 20);
        List<JsonObject> mine = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject b = records.get(i);
            if (b.get("type").getAsInt() == 0 && r.user.uid.equals(recordUsers.get(b))) {
                mine.add(b.getAsJsonObject("record"));
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            JsonObject rec = mine.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", i + 1);
            row.addProperty("uuid", "rec-" + rec.get("startTime").getAsLong());
            row.addProperty("cal", rec.get("cal").getAsInt());
            row.addProperty("duartion", rec.get("duration").getAsInt() / 60);
            row.addProperty("kcal_unit", "千卡");
            row.addProperty("start_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(rec.get("startTime").getAsLong() * 1000)));
            row.addProperty("title", "运动");
            row.addProperty("cal_image", "");
            row.addProperty("time_image", "");
            data.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** The user's total run distance (km, two decimals) from the reports posted. */
    private Object runDistance(Req r) {
        double km = 0;
        for (Map<String, String> run : runs) {
            if (r.user.uid.equals(run.get("uid"))) {
                km += version(run.get("distance"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("distance", String.format(java.util.Locale.US, "%.2f", km));
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("status", 1);
        out.addProperty("msg", "");
        return out;
    }

    /** The user's runs, newest first, those with an id below heart_rate_id (the last row shown) when it is sent. */
    private Object runList(Req r) {
        int below = r.intParam("heart_rate_id", Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        for (int i = Math.min(runs.size(), below - 1) - 1; i >= 0 && list.size() < r.intParam("length", 10); i--) {
            Map<String, String> run = runs.get(i);
            if (r.user.uid.equals(run.get("uid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", i + 1);
                row.addProperty("uuid", run.get("uuid"));
                row.addProperty("report_url", server.url() + "kas/runreport?uuid=" + run.get("uuid"));
                row.addProperty("report_json", run.get("report"));
                list.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("runs", list);
        return out;
    }

    /** The user's band/watch records (uploadoffrecord type 0) summed by the day they started, oldest first: date, steps, distance (km), calorie. */
    private List<JsonObject> days(Req r) {
        java.util.TreeMap<String, long[]> byDay = new java.util.TreeMap<>();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject b : records) {
            JsonObject rec = b.getAsJsonObject("record");
            if (b.get("type").getAsInt() == 0 && r.user.uid.equals(recordUsers.get(b))) {
                long[] sum = byDay.computeIfAbsent(day.format(new java.util.Date(rec.get("startTime").getAsLong() * 1000)), d -> new long[3]);
                sum[0] += rec.get("steps").getAsLong();
                sum[1] += rec.get("distance").getAsLong();
                sum[2] += rec.get("cal").getAsLong();
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, long[]> e : byDay.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", e.getKey());
            row.addProperty("steps", String.valueOf(e.getValue()[0]));
            row.addProperty("distance", String.format(java.util.Locale.US, "%.2f", e.getValue()[1] / 1000.0));
            row.addProperty("calorie", String.valueOf(e.getValue()[2]));
            out.add(row);
        }
        return out;
    }

    /** The user's step days, newest first, those below data_id (the last row shown) when it isn't 0, with their summary. */
    private Object watchDays(Req r) {
        List<JsonObject> days = days(r);
        int below = r.intParam("data_id", 0);
        JsonArray list = new JsonArray();
        long steps = 0;
        long kcal = 0;
        for (int i = days.size() - 1; i >= 0; i--) {
            JsonObject day = days.get(i);
            steps += day.get("steps").getAsLong();
            kcal += day.get("calorie").getAsLong();
            if ((below == 0 || i + 1 < below) && list.size() < r.intParam("length", 10)) {
                day.addProperty("data_id", i + 1);
                list.add(day);
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("average_step_title", "日均步数");
        summary.addProperty("average_step", String.valueOf(days.isEmpty() ? 0 : steps / days.size()));
        summary.addProperty("all_kcal_title", "总消耗(千卡)");
        summary.addProperty("all_kcal", String.valueOf(kcal));
        JsonObject out = new JsonObject();
        out.add("summary", summary);
        out.add("datas", list);
        return out;
    }

    /** The watch's home: the user's latest step day and latest heart rate, each with its unit. */
    private Object watchIndex(Req r) {
        List<JsonObject> days = days(r);
        JsonObject out = new JsonObject();
        if (!days.isEmpty()) {
            JsonObject day = days.get(days.size() - 1);
            out.addProperty("distance", day.get("distance").getAsString());
            out.addProperty("kcal", day.get("calorie").getAsInt());
            out.addProperty("steps", day.get("steps").getAsInt());
        }
        out.addProperty("distance_unit", "KM");
        out.addProperty("kcal_unit", "kCal");
        out.addProperty("steps_unit", "步");
        out.addProperty("heart_rate", 0);
        out.addProperty("heart_rate_unit", "BPM");
        for (int i = hearts.size() - 1; i >= 0; i--) {
            if (r.user.uid.equals(hearts.get(i).get("uid"))) {
                out.addProperty("heart_rate", Integer.parseInt(hearts.get(i).get("heart_rate")));
                out.addProperty("heart_rate_time", hearts.get(i).get("date"));
                break;
            }
        }
        return out;
    }

    /** Today's totals of the user's band/watch records (uploadoffrecord type 0 started today): steps, distance, calorie. */
    private Object watchToday(Req r) {
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        int[] sum = new int[3];
        for (JsonObject b : records) {
            JsonObject rec = b.getAsJsonObject("record");
            if (b.get("type").getAsInt() == 0 && r.user.uid.equals(recordUsers.get(b))
                    && today.equals(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(rec.get("startTime").getAsLong() * 1000)))) {
                sum[0] += rec.get("steps").getAsInt();
                sum[1] += rec.get("distance").getAsInt();
                sum[2] += rec.get("cal").getAsInt();
            }
        }
        Map<String, Object> m = new HashMap<>();
        m.put("steps", sum[0]);
        m.put("distance", sum[1]);
        m.put("calorie", sum[2]);
        return m;
    }

    private Object uploadHeart(Req r) {
        int rate = r.intParam("heart_rate", 0);
        if (rate > 0) {
            Map<String, String> heart = new HashMap<>();
            heart.put("uid", r.user.uid);
            heart.put("heart_rate", String.valueOf(rate));
            heart.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date()));
            hearts.add(heart);
        }
        return StartApi.submit(rate > 0, rate > 0 ? "" : "心率无效");
    }

    /** The user's heart rates, newest first, those with an id below heart_rate_id when it isn't 0. */
    private Object hearts(Req r) {
        int below = r.intParam("heart_rate_id", 0);
        JsonArray list = new JsonArray();
        for (int i = hearts.size() - 1; i >= 0 && list.size() < r.intParam("length", 10); i--) {
            Map<String, String> heart = hearts.get(i);
            if (r.user.uid.equals(heart.get("uid")) && (below == 0 || i + 1 < below)) {
                JsonObject row = new JsonObject();
                row.addProperty("heart_rate_id", i + 1);
                row.addProperty("heart_rate", Integer.parseInt(heart.get("heart_rate")));
                row.addProperty("date", heart.get("date"));
                list.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("hearts", list);
        return out;
    }

    /** ustat2/partition: the user's records of one kind (1 classes, 2 online courses, 15 runs, 14 walks, ...), newest first, offset page of limit. */
    private Object partition(Req r) {
        int page = Math.max(1, r.intParam("offset", 1));
        int limit = r.intParam("limit", 20);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : server.module(MeApi.class).records(r)) {
            if (kind(t.get("sportType").getAsInt()) == r.intParam("type", 0)) {
                mine.add(t);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            list.add(mine.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("sportList", list);
        out.addProperty("run_report_url", server.url() + "kas/runreport?user_uuid=" + r.uuid());
        return out;
    }

    /** The tab of the sport record list that a record's sportType belongs to, as the list's labels group them. */
    private static int kind(int sportType) {
        switch (sportType) {
            case 11: case 12: return 1;
            case 3: case 4: case 20: return 2;
            case 10: case 18: case 19: return 15;
            default: return sportType;
        }
    }

    /** The user's uploaded runs (sportType 10, with the run's figures) and the band's walks (14), as sport records. */
    List<JsonObject> sportRecords(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < runs.size(); i++) {
            Map<String, String> run = runs.get(i);
            if (!uid.equals(run.get("uid"))) {
                continue;
            }
            JsonObject report = com.google.gson.JsonParser.parseString(run.get("report")).getAsJsonObject();
            String start = report.has("run_startTime") ? report.get("run_startTime").getAsString() : "";
            JsonObject row = new JsonObject();
            row.addProperty("id", 20000 + i);
            row.addProperty("sportType", 10);
            row.addProperty("calorie", (int) version(run.get("calorie")));
            row.addProperty("duration", (int) version(run.get("duration")));
            row.addProperty("createTime", parse(start, "yyyy-MM-dd HH:mm:ss"));
            if (!start.isEmpty()) {
                row.addProperty("createTimeStr", start);
            }
            row.addProperty("courseName", "跑步 " + run.get("distance") + " km");
            row.addProperty("classesId", 0);
            row.addProperty("summaryReportUrl", server.url() + "kas/runreport?uuid=" + run.get("uuid"));
            row.addProperty("isWear", run.get("is_wear"));
            row.add("extendObj", report);
            out.add(row);
        }
        for (int i = 0; i < records.size(); i++) {
            JsonObject b = records.get(i);
            if (b.get("type").getAsInt() != 0 || !uid.equals(recordUsers.get(b))) {
                continue;
            }
            JsonObject rec = b.getAsJsonObject("record");
            JsonObject row = new JsonObject();
            row.addProperty("id", 30000 + i);
            row.addProperty("sportType", 14);
            row.addProperty("calorie", rec.has("cal") ? rec.get("cal").getAsInt() : 0);
            row.addProperty("duration", rec.get("duration").getAsInt());
            row.addProperty("createTime", rec.get("startTime").getAsLong() * 1000);
            row.addProperty("courseName", "健走 " + (rec.has("steps") ? rec.get("steps").getAsInt() : 0) + "步");
            row.addProperty("classesId", 0);
            out.add(row);
        }
        return out;
    }

    private static long parse(String time, String pattern) {
        try {
            return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** runreport?uuid: the page of one run, from the figures its upload sent; runreport?user_uuid: the list of the user's runs. */
    private Object runReport(Req r) {
        for (KKServer.User u : server.users.values()) {
            if (u.uuid.equals(r.param("user_uuid"))) {
                StringBuilder list = new StringBuilder();
                for (Map<String, String> run : runs) {
                    if (u.uid.equals(run.get("uid"))) {
                        list.append("<p><a href=\"runreport?uuid=").append(run.get("uuid")).append("\">跑步 ").append(run.get("distance")).append(" 公里</a></p>");
                    }
                }
                return HomeApi.html("我的跑步", list.toString());
            }
        }
        for (Map<String, String> run : runs) {
            if (run.get("uuid").equals(r.param("uuid"))) {
                JsonObject report = com.google.gson.JsonParser.parseString(run.get("report")).getAsJsonObject();
                int seconds = (int) version(run.get("duration"));
                return HomeApi.html("跑步报告", "<p>" + (report.has("run_startTime") ? report.get("run_startTime").getAsString() : "") + "</p><p>距离 " + run.get("distance")
                        + " 公里</p><p>用时 " + String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60) + "</p><p>消耗 "
                        + (int) version(run.get("calorie")) + " 千卡</p>");
            }
        }
        return null;
    }

    /** Multipart run report: report_json (run_distance in km, ...), duration, calorie, is_wear, files. */
    private Object uploadRun(Req r) {
        String report = r.param("report_json");
        JsonObject out = new JsonObject();
        if (report.isEmpty()) {
            out.addProperty("submit", false);
            return out;
        }
        JsonObject json = com.google.gson.JsonParser.parseString(report).getAsJsonObject();
        Map<String, String> run = new HashMap<>();
        run.put("uid", r.user.uid);
        run.put("uuid", java.util.UUID.randomUUID().toString());
        run.put("distance", json.has("run_distance") ? json.get("run_distance").getAsString() : "0");
        run.put("duration", r.param("duration"));
        run.put("calorie", r.param("calorie"));
        run.put("is_wear", r.param("is_wear"));
        run.put("files", String.join(",", r.files.keySet()));
        run.put("report", report);
        runs.add(run);
        out.addProperty("submit", true);
        out.addProperty("run_uuid", run.get("uuid"));
        out.addProperty("report_url", server.url() + "kas/runreport?uuid=" + run.get("uuid"));
        return out;
    }
}
