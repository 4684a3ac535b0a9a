/*
 * Keeps the logged-in user's profile as a static cached object backed by the "profile" preference,
 * which holds fastjson text. loadProfile parses that text on first use, or again after clear, and
 * returns null when nothing is stored. initProfile replaces the cache and writes it to
 * preferences. Every setter here changes only the cached object, so those edits are lost after
 * clear or a process restart unless initProfile runs again. Apart from getUserUUID, the profile
 * getters and setters dereference loadProfile() directly and need a stored profile; getJsonArray
 * does not touch the profile.
 */
package com.kk.user.event;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.SpUtil;
import com.kk.user.entity.KKUserProfileEntity;
import com.kk.user.utils.CommonUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储UserProfileEntity对象格式
 */

public class UserProfileStore {
    /**
     * Null until initProfile runs or a stored profile is parsed, and reset to null by clear.
     */
    private static KKUserProfileEntity cachedProfile;

    private static KKUserProfileEntity loadProfile() {
        if (cachedProfile == null) {
            // An empty or missing preference leaves the cache null; the stored value is expected
            // to be a String.
            if (!TextUtils.isEmpty((String) SpUtil.get("profile", ""))) {
                cachedProfile = JSON.parseObject(SpUtil.get("profile", "").toString(),
                        KKUserProfileEntity.class);
            }
        }

        return cachedProfile;
    }

    /**
     * Only drops the memory copy. The preference is kept, so the next loadProfile parses it again,
     * without any setter changes made since.
     */
    public static void clear() {
        cachedProfile = null;
    }

    public static String getAddress() {
        // Null or empty becomes an empty string; the mail getters below follow the same rule.
        return TextUtils.isEmpty(loadProfile().getAddress()) ? "" : loadProfile().getAddress();
    }

    public static int getAge() {
        // The age is derived from the birthday string by CommonUtils.yeahToAge.
        return CommonUtils.yeahToAge(loadProfile().getBirthday());
    }

    public static String getAlarmSetting() {
        return loadProfile().getAlarm_setting();
    }

    public static String getAvatarUrl() {
        return loadProfile().getAvatarthumb();
    }

    public static String getBMI() {
        // The BMI string is computed from the stored weight and height by DensityUtil.getBmiStr.
        return DensityUtil.getBmiStr(loadProfile().getWeight(), loadProfile().getHeight());
    }

    public static String getBalance() {
        return loadProfile().getValidCoin();

    }

    public static String getBirthday() {
        return loadProfile().getBirthday();
    }

    public static int getBurn() {
        // Needs the profile's sport data object to be present; getSportTime has the same
        // requirement.
        return loadProfile().getUserSportData().getCalorie();
    }

    public static String getCity() {
        return loadProfile().getCity();
    }

    public static String getCountry() {
        return loadProfile().getCountry();
    }

    public static String getHeaderUrl() {
        return loadProfile().getHeadimgurl();
    }

    public static String getHeight() {
        return String.valueOf(loadProfile().getHeight());
    }

    public static int getHeightValue() {
        return loadProfile().getHeight();
    }

    public static String getIdCard() {
        return loadProfile().getInsurance_id();
    }

    /**
     * Turns each map entry into an object with "key" and "value" fields, in the map's key-set
     * order; an empty map gives an empty array.
     */
    public static JSONArray getJsonArray(Map<String, String> map) {
        // 首先定义 一个JSONArray
        JSONArray jsonArray = new JSONArray();
        // 如果map的size > 0
        if (!map.isEmpty()) {
            // 获取该map的所有的KEY
            Set<String> key = map.keySet();
            // 使用迭代器迭代所有的KEY
            for (String anIt : key) {
                try {
                    // 定义一个JSONObject, 来封装JSONArray的子项
                    JSONObject jsonObject = new JSONObject();
                    // 将Map中当前的键值对放入的jsonObject中
                    jsonObject.put("key", anIt);
                    // With org.json, a null value removes the mapping, so that entry has no
                    // "value" field.
                    jsonObject.put("value", map.get(anIt));
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    // An entry that fails is logged and skipped; the rest are still added.
                    e.printStackTrace();
                }

            }
        }
        return jsonArray;
    }

    public static String getKneecapLeft() {
        return loadProfile().getKneecapleft_mac();
    }

    public static String getKneecapRight() {
        return loadProfile().getKneecapright_mac();
    }

    public static String getLevel() {
        return loadProfile().getLevel();
    }

    public static String getMMember() {
        return loadProfile().getM_member();
    }

    public static String getMacAddress() {
        Log.e("wl", "getMacAddress: " + loadProfile().getArmlet_mac());
        return loadProfile().getArmlet_mac();
    }

    public static String getMailCity() {
        return TextUtils.isEmpty(loadProfile().getMail_city()) ? "" : loadProfile().getMail_city();
    }

    public static String getMailName() {
        return TextUtils.isEmpty(loadProfile().getMail_name()) ? "" : loadProfile().getMail_name();
    }

    public static String getMailProvince() {
        return TextUtils.isEmpty(loadProfile().getMail_province()) ? "" : loadProfile().getMail_province();
    }

    public static String getMailTele() {
        return TextUtils.isEmpty(loadProfile().getMail_tele()) ? "" : loadProfile().getMail_tele();
    }

    public static String getName() {
        return loadProfile().getName();
    }

    public static String getPhaseInitWeight() {
        return String.valueOf(loadProfile().getPhase_init_weight());
    }

    public static float getPhaseInitWeightValue() {
        return loadProfile().getPhase_init_weight();
    }

    public static int getPlayFlag() {
        return loadProfile().getPlayFlag();
    }

    public static String getPointsText() {
        return String.valueOf(loadProfile().getPoints());
    }

    public static long getPointsValue() {
        return loadProfile().getPoints();
    }


    public static String getProfileVideoVoice() {
        // Reads the sex field, not the video-voice field. "1" gives 男, and anything else,
        // including null, gives 女.
        if ("1".equals(loadProfile().getSex())) {
            return "男";
        } else {
            return "女";
        }
    }

    public static String getProvince() {
        return loadProfile().getProvince();
    }

    public static String getPulse() {
        return String.valueOf(loadProfile().getPulse());
    }

    public static int getPulseValue() {
        return loadProfile().getPulse();
    }

    public static String getRealName() {
        return loadProfile().getReal_name();
    }

    public static String getRegion() {
        // Joins the non-empty parts with no separator; for example, country 中国, province 广东 and
        // city 深圳 give 中国广东深圳.
        StringBuffer region = new StringBuffer();
        if (!TextUtils.isEmpty(loadProfile().getCountry())) {
            region.append(loadProfile().getCountry());
        }
        if (!TextUtils.isEmpty(loadProfile().getProvince())) {
            region.append(loadProfile().getProvince());
        }
        if (!TextUtils.isEmpty(loadProfile().getCity())) {
            region.append(loadProfile().getCity());
        }

        return region.toString();
    }

    public static String getSex() {
        // Any value other than "1" or "2" gives an empty string.
        if ("1".equals(loadProfile().getSex())) {
            return "男";
        } else if ("2".equals(loadProfile().getSex())) {
            return "女";
        } else {
            return "";
        }
    }

    public static String getSexValue() {
        // Null or empty becomes "0", which getUser parses as gender 0.
        return TextUtils.isEmpty(loadProfile().getSex()) ? "0" : loadProfile().getSex();
    }

    public static int getSportTime() {
        return loadProfile().getUserSportData().getMinute();
    }

    public static int getTargetType() {
        return loadProfile().getTarget_type();
    }

    public static String getTargetWeight() {
        return String.valueOf(loadProfile().getTarget_weight());
    }

    public static float getTargetWeightValue() {
        return loadProfile().getTarget_weight();
    }

    public static String getTele() {
        return loadProfile().getTele();
    }

    public static String getUid() {
        return loadProfile().getUid();
    }

    public static com.kk.ble_service.business.entity.UserEntity getUser() {
        com.kk.ble_service.business.entity.UserEntity user = new com.kk.ble_service.business.entity.UserEntity();
        // The user code must be a numeric string, or Integer.valueOf throws NumberFormatException.
        user.user_id = Integer.valueOf(getUserCode());
        user.gender = Integer.parseInt(getSexValue());
        user.height = getHeightValue();
        user.pulse = getPulseValue();
        user.weight = getWeightValue();
        user.birthday = getBirthday();
        user.age = getAge();
        return user;
    }

    public static int getUserCircleType() {
        return loadProfile().getCircle_user_type();
    }

    public static String getUserCode() {
        return loadProfile().getUser_code();
    }


    public static String getUserID() {
        return loadProfile().getUid();
    }

    public static int getUserType() {
        return loadProfile().getType();
    }

    public static String getUserUUID() {
        // The only getter here that checks for a missing profile; it returns an empty string.
        if (loadProfile() == null) {
            return "";
        }
        return loadProfile().getUuid();
    }

    public static String getVideoVoice() {
        return loadProfile().getVideo_voice();

    }

    public static String getWatchHint() {
        return loadProfile().getWatch_hint();

    }

    public static String getWeight() {
        return String.valueOf(loadProfile().getWeight());
    }

    public static float getWeightValue() {
        return loadProfile().getWeight();
    }

    public static String getYears() {
        return loadProfile().getYears();
    }

    /************************************** 简单的存储********************************************/
    public static void initProfile(KKUserProfileEntity profile) {
        // The only method here that writes the profile back to preferences.
        cachedProfile = profile;
        SpUtil.put("profile", JSON.toJSONString(profile));
    }

    public static boolean isCoachstarPopup() {
        return loadProfile().getIs_coachstar_opoup();
    }

    public static boolean isOpenTopicHistory() {
        return loadProfile().getIs_topic_history_open();
    }

    public static boolean isUserUpdateProfile() {
        return loadProfile().getUser_update_profile();
    }


    public static void modifyRegion(String province, String city) {
        // Changes only the cached object; the "profile" preference is not updated.
        loadProfile().setProvince(province);
        loadProfile().setCity(city);
    }

    /**
     * Always returns true. extra1 is stored as the mail province and extra2 as the mail city, in
     * memory only.
     */
    public static boolean saveMailInfo(String name, String tele, String extra1, String extra2, String address) {
        loadProfile().setMail_name(name);
        loadProfile().setMail_tele(tele);
        loadProfile().setMail_province(extra1);
        loadProfile().setMail_city(extra2);
        loadProfile().setAddress(address);
        return true;
    }

    public static void setAlarmSetting(String alarm_setting) {
        loadProfile().setAlarm_setting(alarm_setting);
    }

    public static void setAvatarthumb(String thumb) {
        loadProfile().setAvatarthumb(thumb);
    }

    public static void setBirthDay(String extra) {
        loadProfile().setBirthday(extra);
    }

    public static void setCity(String extra) {
        loadProfile().setCity(extra);
    }

    public static void setHeadimgurl(String head) {
        loadProfile().setHeadimgurl(head);
    }

    public static void setHeight(String height) {
        // Null or non-numeric text makes Integer.valueOf throw.
        loadProfile().setHeight(Integer.valueOf(height));
    }

    public static void setIsCoachstarPopup(boolean status) {
        loadProfile().setIs_coachstar_opoup(status);
    }

    public static void setIsTopicHistoryOpen(boolean isHistoryOpen) {
        loadProfile().setIs_topic_history_open(isHistoryOpen);
    }

    public static void setKneecapLeftMac(String mac) {

        loadProfile().setKneecapleft_mac(mac);


    }

    public static void setKneecapRightMac(String mac) {

        loadProfile().setKneecapright_mac(mac);


    }

    public static void setMacAddress(String mac) {
        Log.e("wl", "setMacAddress: " + mac);
        loadProfile().setArmlet_mac(mac);


    }

    public static void setName(String name) {
        loadProfile().setName(name);
    }

    public static void setPhaseInitWeight(String phase_init_weight) {
        // Null or non-numeric text makes Float.parseFloat throw.
        loadProfile().setPhase_init_weight(Float.parseFloat((phase_init_weight)));
    }

    public static void setPlayFlag(int playFlag) {
        loadProfile().setPlayFlag(playFlag);
    }

    public static void setPoints(long p) {
        loadProfile().setPoints(p);
    }

    public static void setProfileVideoVoice(int voice) {
        loadProfile().setVideo_voice(String.valueOf(voice));
    }

    public static void setProvince(String extra) {
        loadProfile().setProvince(extra);
    }

    public static void setPulse(String pulse) {
        // Null or empty input is ignored, but non-numeric text still throws in parseInt.
        if (TextUtils.isEmpty(pulse)) {
            return;
        }
        loadProfile().setPulse(Integer.parseInt(pulse));
    }

    public static void setRealName(String realName) {
        loadProfile().setReal_name(realName);
    }

    public static void setSexValue(String sex) {
        loadProfile().setSex(sex);
    }

    public static void setSexValue(int sex) {
        // Stores the number as a decimal string; for example, 1 becomes "1", which getSex shows as
        // 男.
        loadProfile().setSex(String.valueOf(sex));

    }

    public static void setTargetType(int targetType) {
        loadProfile().setTarget_type(targetType);
    }

    public static void setTargetWeight(Float weight) {
        loadProfile().setTarget_weight(weight);
    }

    public static void setTargetWeight(String weight) {
        // Non-numeric text or null makes Float.valueOf throw.
        loadProfile().setTarget_weight(Float.valueOf(weight));
    }


    public static void setTele(String extra) {
        loadProfile().setTele(extra);
    }

    public static void setUid(String uid) {
        loadProfile().setUid(uid);
    }

    public static void setVideoVoice(String video_voice) {
        loadProfile().setVideo_voice(video_voice);
    }

    public static void setWeight(float weight) {

        loadProfile().setWeight(weight);

    }

    public static void setYears(String years) {
        loadProfile().setYears(years);
    }
}
