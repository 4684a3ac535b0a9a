/*
 * Holds a recharge response as a code, a message and a ResEntity payload, all reached through
 * setters and getters. ResEntity in turn pairs a list of PrivatePriceInfosEntity price options
 * with one UserInfoEntity profile. Every class here implements Serializable and stores plain
 * values. No method validates, converts or copies anything, so each getter hands back exactly what
 * the matching setter stored, and unset fields keep Java defaults (null, 0, false). ResEntity and
 * its two nested types are inner classes, so an instance can only be created through an instance
 * of the class around it.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.List;

public class ResponseOrangeRecharge extends HttpResponse implements Serializable {

	/**
	 * Holds the response code. It stays 0 until setCode runs, so callers cannot tell an unset code
	 * from a real 0.
	 */
	private int code;
	/**
	 * Null until setRes is called; getRes does not create an empty payload, so readers must check
	 * for null.
	 */
	private ResEntity res;
	/**
	 * Message text from the response; null until setMsg is called.
	 */
	private String msg;

	public void setCode (int code) {
		this.code = code;
	}

	public void setRes (ResEntity res) {
		this.res = res;
	}

	public void setMsg (String msg) {
		this.msg = msg;
	}

	public int getCode () {
		return code;
	}

	public ResEntity getRes () {
		return res;
	}

	public String getMsg () {
		return msg;
	}

	/**
	 * Because this inner class implements Serializable, Java serialization also writes the
	 * enclosing ResponseOrangeRecharge through the hidden outer reference. That outer class must
	 * therefore stay serializable too.
	 */
	public class ResEntity implements Serializable {

		/**
		 * Price options in the order they were set. The list is stored by reference, so later
		 * changes to the passed list show up here.
		 */
		private List<PrivatePriceInfosEntity> privatePriceInfos;
		/**
		 * The single user profile for this response; null unless setUserInfo was called.
		 */
		private UserInfoEntity userInfo;

		public void setPrivatePriceInfos (List<PrivatePriceInfosEntity> privatePriceInfos) {
			this.privatePriceInfos = privatePriceInfos;
		}

		public void setUserInfo (UserInfoEntity userInfo) {
			this.userInfo = userInfo;
		}

		public List<PrivatePriceInfosEntity> getPrivatePriceInfos () {
			return privatePriceInfos;
		}

		public UserInfoEntity getUserInfo () {
			return userInfo;
		}

		/**
		 * Nested one level deeper, so creating one needs a ResEntity instance, which in turn needs
		 * a ResponseOrangeRecharge.
		 */
		public class PrivatePriceInfosEntity implements Serializable {

			private String subtitle;
			/**
			 * Kept as a String with no format check.
			 */
			private String price_code;
			/**
			 * The price arrives as a String, not a number, so code that adds or compares prices
			 * must parse it first. As text, "99.00" does not equal "99".
			 */
			private String price;
			/**
			 * Read through isOther; false unless setOther(true) was called.
			 */
			private boolean other;
			private String title;

			public void setSubtitle (String subtitle) {
				this.subtitle = subtitle;
			}

			public void setPrice_code (String price_code) {
				this.price_code = price_code;
			}

			public void setPrice (String price) {
				this.price = price;
			}

			public void setOther (boolean other) {
				this.other = other;
			}

			public void setTitle (String title) {
				this.title = title;
			}

			public String getSubtitle () {
				return subtitle;
			}

			public String getPrice_code () {
				return price_code;
			}

			public String getPrice () {
				return price;
			}

			public boolean isOther () {
				return other;
			}

			public String getTitle () {
				return title;
			}
		}

		/**
		 * Inner class of ResEntity that holds the user's profile flat, with no nested objects.
		 * Weights, ids and timestamps mix String and numeric types, and each getter returns the
		 * raw stored form.
		 */
		public class UserInfoEntity implements Serializable {

			/**
			 * target_weight and phase_init_weight are Strings while weight is a double, so
			 * comparing them needs parsing. For example, target_weight "60.5" must become 60.5
			 * before it can be compared with weight.
			 */
			private String target_weight;
			private String phase_init_weight_time;
			/**
			 * Int fields such as pulse, age and height default to 0 when never set, which reads
			 * the same as a real zero.
			 */
			private int pulse;
			private int age;
			private String video_voice;
			/**
			 * uuid, online_subject_id and recommand_user_uuid are all plain Strings with no format
			 * check.
			 */
			private String uuid;
			/**
			 * lost_weight is an int while weight is a double, so a fractional loss cannot be held
			 * here.
			 */
			private int lost_weight;
			private int online_subject_days;

			private int height;
			private String sex;
			private double weight;
			private String online_subject_id;
			private int target_type;
			private String watch_hint;

			private String birthday;
			private String level;
			private int kk_report_id;
			private String alarm_setting;
			/**
			 * Stored as a String, not a long, so any time arithmetic needs parsing first.
			 */
			private String online_subject_timestamp;
			private String tele;
			private String recommand_user_uuid;
			private int target_days;
			/**
			 * Boolean flags like this one default to false and are read through is-prefixed
			 * getters, which gives names such as isHas_watch_keep_light.
			 */
			private boolean has_watch_keep_light;
			private String avatarthumb;

			private boolean has_watch_breath_light;
			private String phase_init_weight;
			/**
			 * user_type, type and circle_user_type are three separate int fields; nothing in this
			 * class links them or limits their values.
			 */
			private int user_type;
			private int onlineTrainDays;
			private boolean has_kk_report;
			private String name;
			private String country;
			private String real_name;
			private String city;
			private int type;
			private int circle_user_type;
			/**
			 * Held as a plain String field of a Serializable object, so it is included whenever a
			 * UserInfoEntity is serialized.
			 */
			private String password;
			private int points;
			private String province;
			private int reward;
			private String privilege;

			/**
			 * kk_report_read sits beside has_kk_report, kk_report_id and kk_report_score, but the
			 * class enforces no link among them. A report id may be set while has_kk_report is
			 * false.
			 */
			private boolean kk_report_read;
			private String insurance_id;

			/**
			 * createTime and birthday are Strings, so their format is whatever the sender
			 * supplied.
			 */
			private String createTime;
			private String headimgurl;

			/**
			 * A double, unlike the int counters around it, so fractional scores are kept.
			 */
			private double kk_report_score;
			private boolean is_topic_history_open;
			private boolean user_update_profile;
			private String user_code;
			private String private_poll_uuid;
			private boolean is_coachstar_opoup;
			/**
			 * validCoin is a String while points and reward are ints, so summing them requires
			 * parsing validCoin first.
			 */
			private String validCoin;

			public void setTarget_weight (String target_weight) {
				this.target_weight = target_weight;
			}

			public void setPhase_init_weight_time (String phase_init_weight_time) {
				this.phase_init_weight_time = phase_init_weight_time;
			}

			public void setPulse (int pulse) {
				this.pulse = pulse;
			}

			public void setAge (int age) {
				this.age = age;
			}

			public void setVideo_voice (String video_voice) {
				this.video_voice = video_voice;
			}

			public void setUuid (String uuid) {
				this.uuid = uuid;
			}

			public void setLost_weight (int lost_weight) {
				this.lost_weight = lost_weight;
			}

			public void setOnline_subject_days (int online_subject_days) {
				this.online_subject_days = online_subject_days;
			}

			public void setHeight (int height) {
				this.height = height;
			}

			public void setSex (String sex) {
				this.sex = sex;
			}

			public void setWeight (double weight) {
				this.weight = weight;
			}

			public void setOnline_subject_id (String online_subject_id) {
				this.online_subject_id = online_subject_id;
			}

			public void setTarget_type (int target_type) {
				this.target_type = target_type;
			}

			public void setWatch_hint (String watch_hint) {
				this.watch_hint = watch_hint;
			}

			public void setBirthday (String birthday) {
				this.birthday = birthday;
			}

			public void setLevel (String level) {
				this.level = level;
			}

			public void setKk_report_id (int kk_report_id) {
				this.kk_report_id = kk_report_id;
			}

			public void setAlarm_setting (String alarm_setting) {
				this.alarm_setting = alarm_setting;
			}

			public void setOnline_subject_timestamp (String online_subject_timestamp) {
				this.online_subject_timestamp = online_subject_timestamp;
			}

			public void setTele (String tele) {
				this.tele = tele;
			}

			public void setRecommand_user_uuid (String recommand_user_uuid) {
				this.recommand_user_uuid = recommand_user_uuid;
			}

			public void setTarget_days (int target_days) {
				this.target_days = target_days;
			}

			public void setHas_watch_keep_light (boolean has_watch_keep_light) {
				this.has_watch_keep_light = has_watch_keep_light;
			}

			public void setAvatarthumb (String avatarthumb) {
				this.avatarthumb = avatarthumb;
			}

			public void setHas_watch_breath_light (boolean has_watch_breath_light) {
				this.has_watch_breath_light = has_watch_breath_light;
			}

			public void setPhase_init_weight (String phase_init_weight) {
				this.phase_init_weight = phase_init_weight;
			}

			public void setUser_type (int user_type) {
				this.user_type = user_type;
			}

			public void setOnlineTrainDays (int onlineTrainDays) {
				this.onlineTrainDays = onlineTrainDays;
			}

			public void setHas_kk_report (boolean has_kk_report) {
				this.has_kk_report = has_kk_report;
			}

			public void setName (String name) {
				this.name = name;
			}

			public void setCountry (String country) {
				this.country = country;
			}

			public void setReal_name (String real_name) {
				this.real_name = real_name;
			}

			public void setCity (String city) {
				this.city = city;
			}

			public void setType (int type) {
				this.type = type;
			}

			public void setCircle_user_type (int circle_user_type) {
				this.circle_user_type = circle_user_type;
			}

			public void setPassword (String password) {
				this.password = password;
			}

			public void setPoints (int points) {
				this.points = points;
			}

			public void setProvince (String province) {
				this.province = province;
			}

			public void setReward (int reward) {
				this.reward = reward;
			}

			public void setPrivilege (String privilege) {
				this.privilege = privilege;
			}

			public void setKk_report_read (boolean kk_report_read) {
				this.kk_report_read = kk_report_read;
			}

			public void setInsurance_id (String insurance_id) {
				this.insurance_id = insurance_id;
			}

			public void setCreateTime (String createTime) {
				this.createTime = createTime;
			}

			public void setHeadimgurl (String headimgurl) {
				this.headimgurl = headimgurl;
			}

			public void setKk_report_score (double kk_report_score) {
				this.kk_report_score = kk_report_score;
			}

			public void setIs_topic_history_open (boolean is_topic_history_open) {
				this.is_topic_history_open = is_topic_history_open;
			}

			public void setUser_update_profile (boolean user_update_profile) {
				this.user_update_profile = user_update_profile;
			}

			public void setUser_code (String user_code) {
				this.user_code = user_code;
			}

			public void setPrivate_poll_uuid (String private_poll_uuid) {
				this.private_poll_uuid = private_poll_uuid;
			}

			public void setIs_coachstar_opoup (boolean is_coachstar_opoup) {
				this.is_coachstar_opoup = is_coachstar_opoup;
			}

			public void setValidCoin (String validCoin) {
				this.validCoin = validCoin;
			}

			public String getTarget_weight () {
				return target_weight;
			}

			public String getPhase_init_weight_time () {
				return phase_init_weight_time;
			}

			public int getPulse () {
				return pulse;
			}

			public int getAge () {
				return age;
			}

			public String getVideo_voice () {
				return video_voice;
			}

			public String getUuid () {
				return uuid;
			}

			public int getLost_weight () {
				return lost_weight;
			}

			public int getOnline_subject_days () {
				return online_subject_days;
			}

			public int getHeight () {
				return height;
			}

			public String getSex () {
				return sex;
			}

			public double getWeight () {
				return weight;
			}

			public String getOnline_subject_id () {
				return online_subject_id;
			}

			public int getTarget_type () {
				return target_type;
			}

			public String getWatch_hint () {
				return watch_hint;
			}

			public String getBirthday () {
				return birthday;
			}

			public String getLevel () {
				return level;
			}

			public int getKk_report_id () {
				return kk_report_id;
			}

			public String getAlarm_setting () {
				return alarm_setting;
			}

			public String getOnline_subject_timestamp () {
				return online_subject_timestamp;
			}

			public String getTele () {
				return tele;
			}

			public String getRecommand_user_uuid () {
				return recommand_user_uuid;
			}

			public int getTarget_days () {
				return target_days;
			}

			public boolean isHas_watch_keep_light () {
				return has_watch_keep_light;
			}

			public String getAvatarthumb () {
				return avatarthumb;
			}

			public boolean isHas_watch_breath_light () {
				return has_watch_breath_light;
			}

			public String getPhase_init_weight () {
				return phase_init_weight;
			}

			public int getUser_type () {
				return user_type;
			}

			public int getOnlineTrainDays () {
				return onlineTrainDays;
			}

			public boolean isHas_kk_report () {
				return has_kk_report;
			}

			public String getName () {
				return name;
			}

			public String getCountry () {
				return country;
			}

			public String getReal_name () {
				return real_name;
			}

			public String getCity () {
				return city;
			}

			public int getType () {
				return type;
			}

			public int getCircle_user_type () {
				return circle_user_type;
			}

			public String getPassword () {
				return password;
			}

			public int getPoints () {
				return points;
			}

			public String getProvince () {
				return province;
			}

			public int getReward () {
				return reward;
			}

			public String getPrivilege () {
				return privilege;
			}

			public boolean isKk_report_read () {
				return kk_report_read;
			}

			public String getInsurance_id () {
				return insurance_id;
			}

			public String getCreateTime () {
				return createTime;
			}

			public String getHeadimgurl () {
				return headimgurl;
			}

			public double getKk_report_score () {
				return kk_report_score;
			}

			/**
			 * The field name already starts with is_, so the getter doubles the prefix as
			 * isIs_topic_history_open.
			 */
			public boolean isIs_topic_history_open () {
				return is_topic_history_open;
			}

			public boolean isUser_update_profile () {
				return user_update_profile;
			}

			public String getUser_code () {
				return user_code;
			}

			public String getPrivate_poll_uuid () {
				return private_poll_uuid;
			}

			public boolean isIs_coachstar_opoup () {
				return is_coachstar_opoup;
			}

			public String getValidCoin () {
				return validCoin;
			}
		}
	}
}
