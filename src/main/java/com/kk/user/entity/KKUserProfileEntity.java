/*
 * Plain data holder for a user's profile as it comes back in an HTTP response: personal details,
 * location, contact, body measures, devices, report flags and coaching values. It has no logic of
 * its own; each field is private and reached only through a getter and setter that store or return
 * the value unchanged, with no validation, conversion or derived values. Related values are kept
 * independently, so setting one never updates another, and callers must keep them consistent
 * themselves.
 */
package com.kk.user.entity;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;

/**
 * Extends HttpResponse, so an instance carries whatever that base type defines alongside the
 * profile fields below.
 */
public class KKUserProfileEntity extends HttpResponse {
    private String name ;
    private String city ;
    private int age ;
    private String sex ;
    /**
     * Score and id are primitives, so an unset value reads as 0 rather than null, and callers
     * cannot tell an absent report from one with id 0 by these two alone.
     */
    private float kk_report_score;
    private long kk_report_id;
    /**
     * Boxed Booleans here and below are null until set; unboxing a getter result directly in a
     * condition such as if (getHas_kk_report()) then throws a NullPointerException, so
     * Boolean.TRUE.equals(...) is the safe way to test them.
     */
    private Boolean has_kk_report;
    private Boolean kk_report_read;
    private float phase_init_weight; //闯关初始体重
    private Boolean is_coachstar_opoup; //是否弹教练星层
    /**
     * Held by reference: the getter returns the same object that was passed to the setter, so
     * changes made through either side are visible here.
     */
    private ResultIndexv8Entity.UserSportDataEntity userSportData; //教练数据
    /**
     * Primitive int, so it reads as 0 until set.
     */
    private int playFlag ;

    public void setUserSportData(ResultIndexv8Entity.UserSportDataEntity userSportData) {
        this.userSportData = userSportData;
    }

    public ResultIndexv8Entity.UserSportDataEntity getUserSportData() {
        return userSportData;
    }

    public int getPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }

    public Boolean getIs_coachstar_opoup() {
        return is_coachstar_opoup;
    }

    public void setIs_coachstar_opoup(Boolean is_coachstar_opoup) {
        this.is_coachstar_opoup = is_coachstar_opoup;
    }

    public void setKk_report_id(long kk_report_id) {
        this.kk_report_id = kk_report_id;
    }

    public long getKk_report_id() {
        return kk_report_id;
    }

    public void setPhase_init_weight(float phase_init_weight) {
        this.phase_init_weight = phase_init_weight;
    }

    public float getPhase_init_weight() {
        return phase_init_weight;
    }

    public void setKk_report_score(float kk_report_score) {
        this.kk_report_score = kk_report_score;
    }

    public void setHas_kk_report(Boolean has_kk_report) {
        this.has_kk_report = has_kk_report;
    }

    public void setKk_report_read(Boolean kk_report_read) {
        this.kk_report_read = kk_report_read;
    }

    public Boolean getKk_report_read() {
        return kk_report_read;
    }

    public Boolean getHas_kk_report() {
        return has_kk_report;
    }

    public float getKk_report_score() {
        return kk_report_score;
    }

    /**
     * Unlike the other String fields, which start as null, years starts empty, so getYears returns
     * an empty string until setYears is called, and null only if null is passed in.
     */
    private String years = "";

    /**
     * Numeric codes such as type, target_days and circle_user_type are stored as raw ints; nothing
     * here checks their range, so any value, including a negative one, is accepted.
     */
    private int type;
    private String mail_name;
    private String real_name;
    private String mail_province;
    private String mail_city;
    private String mail_tele;
    private String address;
    private String headimgurl;
    private Boolean is_topic_history_open;//是否展开历史话题
    private Boolean user_update_profile;
    private int target_days; //运动周期
    private String avatarthumb;
    /**
     * uuid and uid are two separate string fields with their own accessors; neither is filled from
     * the other.
     */
    private String uuid;
    private String privilege;
    /**
     * points is a long while validCoin is kept as text, so no parsing or rounding happens in this
     * class; callers converting validCoin must handle a null or non-numeric string.
     */
    private long points;
    private String validCoin;
    private String alarm_setting;

    public void setIs_topic_history_open(Boolean is_topic_history_open) {
        this.is_topic_history_open = is_topic_history_open;
    }

    public Boolean getIs_topic_history_open() {
        return is_topic_history_open;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void setValidCoin(String validCoin) {
        this.validCoin = validCoin;
    }

    public void setAvatarthumb(String avatarthumb) {
        this.avatarthumb = avatarthumb;
    }

    public String getPrivilege() {
        return privilege;
    }

    public long getPoints() {
        return points;
    }

    public String getValidCoin() {
        return validCoin;
    }

    public String getAvatarthumb() {
        return avatarthumb;
    }

    /**
     * Height is an int while the weight values are floats, so a fractional height cannot be held
     * here; weight, target_weight and lost_weight are independent, for example setting weight to
     * 70.5 and target_weight to 65 leaves lost_weight at whatever it was, 0 by default.
     */
    private int height; // 用户身高
    private float weight; // 体重
    private float lost_weight; // 减重量
    private int pulse; // 脉搏频率(一分钟脉搏数)
    private String tele;
    private String m_member;
    private int circle_user_type;

    public void setTarget_days(int target_days) {
        this.target_days = target_days;
    }

    public int getTarget_days() {
        return target_days;
    }

    public void setUser_update_profile(Boolean user_update_profile) {
        this.user_update_profile = user_update_profile;
    }

    public void setMail_name(String mail_name) {
        this.mail_name = mail_name;
    }

    public String getMail_name() {
        return mail_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMail_province() {
        return mail_province;
    }

    public void setMail_province(String mail_province) {
        this.mail_province = mail_province;
    }

    public void setMail_city(String mail_city) {
        this.mail_city = mail_city;
    }

    public void setMail_tele(String mail_tele) {
        this.mail_tele = mail_tele;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getMail_city() {
        return mail_city;
    }

    public Boolean getUser_update_profile() {
        return user_update_profile;
    }

    public String getMail_tele() {
        return mail_tele;
    }

    public String getAddress() {
        return address;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    private float target_weight; // 目标体重

    public float getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(float target_weight) {
        this.target_weight = target_weight;
    }

    public void setM_member(String m_member) {
        this.m_member = m_member;
    }

    public void setCircle_user_type(int circle_user_type) {
        this.circle_user_type = circle_user_type;
    }

    public String getM_member() {
        return m_member;
    }

    public int getCircle_user_type() {
        return circle_user_type;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setAlarm_setting(String alarm_setting) {
        this.alarm_setting = alarm_setting;
    }

    public String getAlarm_setting() {
        return alarm_setting;
    }

    public float getLost_weight() {
        return lost_weight;
    }

    public void setLost_weight(float lost_weight) {
        this.lost_weight = lost_weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public int getPulse() {
        return pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    /**
     * Declared above its field; Java resolves fields regardless of declaration order, so this
     * reads the target_type declared below.
     */
    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    /**
     * level is kept as text while target_type is an int code that defaults to 0.
     */
    private String level;
    private int target_type;

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_code() {
        return user_code;
    }

    private String user_code;
    /**
     * MAC strings are stored exactly as given, with no format or case check, so any comparison
     * against them must agree on formatting.
     */
    private String kneecapright_mac ;
    private String kneecapleft_mac ;


    public String getKneecapright_mac() {
        return kneecapright_mac;
    }

    public void setKneecapright_mac(String kneecapright_mac) {
        this.kneecapright_mac = kneecapright_mac;
    }

    public String getArmlet_mac() {
        return armlet_mac;
    }

    public void setArmlet_mac(String armlet_mac) {
        this.armlet_mac = armlet_mac;
    }

    public String getKneecapleft_mac() {
        return kneecapleft_mac;
    }

    public void setKneecapleft_mac(String kneecapleft_mac) {
        this.kneecapleft_mac = kneecapleft_mac;
    }

    private String armlet_mac ;

    private String insurance_id; //保险用户id
    private String video_voice;//视频还是音频
    private String watch_hint;

    public String getWatch_hint() {
        return watch_hint;
    }

    public void setWatch_hint(String watch_hint) {
        this.watch_hint = watch_hint;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public String getInsurance_id() {
        return insurance_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * reward is a long, so it reads as 0 rather than null until set.
     */
    private long reward;
    private String uid;
    private long online_subject_id; //在线教练游戏id
    private long online_subject_timestamp; //在线教练游戏时间
    /**
     * device_mac is separate from the kneecap and armlet MAC fields; setting one does not fill the
     * others.
     */
    private String device_mac;
    private String country; //国家
    private String province; //省份

    public long getReward() {
        return reward;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getYears() {
        return years;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo_voice() {
        return video_voice;
    }

    public void setVideo_voice(String video_voice) {
        this.video_voice = video_voice;
    }

    /**
     * birthday, age and years are stored independently: setting a new birthday leaves age and
     * years unchanged, so code reading age must not assume it matches birthday.
     */
    private String birthday;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getOnline_subject_id() {
        return online_subject_id;
    }

    public void setOnline_subject_id(long online_subject_id) {
        this.online_subject_id = online_subject_id;
    }

    public long getOnline_subject_timestamp() {
        return online_subject_timestamp;
    }

    /**
     * Stored as given; no unit or time-zone conversion is applied to the timestamp.
     */
    public void setOnline_subject_timestamp(long online_subject_timestamp) {
        this.online_subject_timestamp = online_subject_timestamp;
    }
}
