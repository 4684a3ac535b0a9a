/*
 * Models a server reply for a list of offline classes: a code, a message and a Res payload that
 * holds a list of date entries, a string-keyed Hashtable of class lists, a default background
 * picture string and an AgreementInfoEntity. Each ClassVoMap in those lists carries its own list
 * of UserSubjectListBean entries. The nested types are plain holders filled through setters or
 * public fields. The one with behaviour is UserSubjectListBean, which implements Parcelable by
 * writing and reading its fields in one fixed order.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.AgreementInfoEntity;

import java.util.Hashtable;
import java.util.List;

/**
 * Extends HttpResponse and adds its own code, msg and res fields with plain accessors and no
 * validation, so res stays null until set and callers reading getRes().classVoMap must check for
 * that first.
 */
public class IntelligentCourseListResult extends HttpResponse {
    private int code;
    private String msg;
    private Res res;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Res getRes() {
        return res;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    /**
     * Payload object whose fields are all public and also have getters and setters, so values can
     * be changed either way and the accessors add no checks.
     */
    public static class Res {
        public List<DateVoList> dateVoList;
        /**
         * A Hashtable, so put rejects null keys and null values with a NullPointerException and
         * each method is synchronized; a lookup for an absent key returns null, not an empty list.
         */
        public Hashtable<String, List<ClassVoMap>> classVoMap;
        public String defaultBgPic;
        public AgreementInfoEntity eleAgreementInfo;

        public List<DateVoList> getDateVoList() {
            return dateVoList;
        }

        public Hashtable<String, List<ClassVoMap>> getClassVoMap() {
            return classVoMap;
        }

        public String getDefaultBgPic() {
            return defaultBgPic;
        }

        public AgreementInfoEntity getEleAgreementInfo() {
            return eleAgreementInfo;
        }

        public void setDateVoList(List<DateVoList> dateVoList) {
            this.dateVoList = dateVoList;
        }

        public void setClassVoMap(Hashtable<String, List<ClassVoMap>> classVoMap) {
            this.classVoMap = classVoMap;
        }

        public void setDefaultBgPic(String defaultBgPic) {
            this.defaultBgPic = defaultBgPic;
        }

        public void setEleAgreementInfo(AgreementInfoEntity eleAgreementInfo) {
            this.eleAgreementInfo = eleAgreementInfo;
        }
    }

    /**
     * One class entry inside a classVoMap list, not Parcelable. Its subject_show_id is an int
     * while UserSubjectListBean keeps subject_show_id as a String, so comparing the two needs a
     * conversion such as Integer.parseInt on the bean's value.
     */
    public static class ClassVoMap {
        private int capcity_num;
        private int enroll_num;
        private String end_time_str;
        private int class_id;
        private String name;
        private String pic;
        private String start_time_str;
        private int status;
        private String course_bg_pic;
        private int subject_show_id;
        private String button_title;
        private String classes_description;
        /**
         * Null until set; the beans in this list are the only part of a ClassVoMap that can be
         * written to a Parcel.
         */
        private List<UserSubjectListBean> user_subject_list;

        public int getCapcity_num() {
            return capcity_num;
        }

        public void setCapcity_num(int capcity_num) {
            this.capcity_num = capcity_num;
        }

        public int getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(int enroll_num) {
            this.enroll_num = enroll_num;
        }

        public String getEnd_time_str() {
            return end_time_str;
        }

        public void setEnd_time_str(String end_time_str) {
            this.end_time_str = end_time_str;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getStart_time_str() {
            return start_time_str;
        }

        public void setStart_time_str(String start_time_str) {
            this.start_time_str = start_time_str;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCourse_bg_pic() {
            return course_bg_pic;
        }

        public void setCourse_bg_pic(String course_bg_pic) {
            this.course_bg_pic = course_bg_pic;
        }

        public int getSubject_show_id() {
            return subject_show_id;
        }

        public void setSubject_show_id(int subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public String getButton_title() {
            return button_title;
        }

        public void setButton_title(String button_title) {
            this.button_title = button_title;
        }

        public String getClasses_description() {
            return classes_description;
        }

        public void setClasses_description(String classes_description) {
            this.classes_description = classes_description;
        }

        public List<UserSubjectListBean> getUser_subject_list() {
            return user_subject_list;
        }

        public void setUser_subject_list(List<UserSubjectListBean> user_subject_list) {
            this.user_subject_list = user_subject_list;
        }
    }

    /**
     * Holder for one entry of Res.dateVoList with four strings and no Parcelable support; date_str
     * is kept as text and is never parsed here.
     */
    public static class DateVoList {
        private String date_str;
        private String date_title1;
        private String date_title2;
        private String week_str;

        public String getDate_str() {
            return date_str;
        }

        public void setDate_str(String date_str) {
            this.date_str = date_str;
        }

        public String getDate_title1() {
            return date_title1;
        }

        public void setDate_title1(String date_title1) {
            this.date_title1 = date_title1;
        }

        public String getDate_title2() {
            return date_title2;
        }

        public void setDate_title2(String date_title2) {
            this.date_title2 = date_title2;
        }

        public String getWeek_str() {
            return week_str;
        }

        public void setWeek_str(String week_str) {
            this.week_str = week_str;
        }
    }


    /**
     * Per-class user entry and the only nested type that implements Parcelable, so a single bean
     * can travel through an Intent or Bundle on its own while its enclosing ClassVoMap cannot.
     */
    public static class UserSubjectListBean implements Parcelable {
        /**
         * These three counters are ints, while use_times below is a String, so any arithmetic
         * between all_times and use_times needs a parse first.
         */
        private int adjust_times;
        private int adjust_use_times;
        private int all_times;
        private String buy_time_str;
        private String create_time;
        private String id;
        private String source_type;
        private String sport_plan_str;
        private String subject_id;
        private String subject_show_id;
        private String times_con_str;
        private String ele_list_tip;
        private String title;
        private String type;
        /**
         * Starts true for every bean built through either constructor; the Parcel constructor then
         * overwrites it with the stored byte, and setAgree is the only other way to change it.
         */
        private boolean isAgree = true;
        private String use_times;
        private String user_uuid;
        /**
         * Kept as an int and carried with writeInt/readInt, unlike isAgree, which travels as a
         * single byte.
         */
        private int ele_agreement_flag;
        private String uuid;
        private String popup;
        private String zy_tip;
        private String text;
        private String control_type_url;


        public int getAdjust_times() {
            return adjust_times;
        }

        public void setAdjust_times(int adjust_times) {
            this.adjust_times = adjust_times;
        }

        public int getAdjust_use_times() {
            return adjust_use_times;
        }

        public void setAdjust_use_times(int adjust_use_times) {
            this.adjust_use_times = adjust_use_times;
        }

        public int getAll_times() {
            return all_times;
        }

        public void setAll_times(int all_times) {
            this.all_times = all_times;
        }

        public String getBuy_time_str() {
            return buy_time_str;
        }

        public void setBuy_time_str(String buy_time_str) {
            this.buy_time_str = buy_time_str;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public String getSport_plan_str() {
            return sport_plan_str;
        }

        public void setSport_plan_str(String sport_plan_str) {
            this.sport_plan_str = sport_plan_str;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_show_id() {
            return subject_show_id;
        }

        public void setSubject_show_id(String subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public String getTimes_con_str() {
            return times_con_str;
        }

        public void setTimes_con_str(String times_con_str) {
            this.times_con_str = times_con_str;
        }

        public String getEle_list_tip() {
            return ele_list_tip;
        }

        public void setEle_list_tip(String ele_list_tip) {
            this.ele_list_tip = ele_list_tip;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUse_times() {
            return use_times;
        }

        public void setUse_times(String use_times) {
            this.use_times = use_times;
        }

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        public int getEle_agreement_flag() {
            return ele_agreement_flag;
        }

        public void setEle_agreement_flag(int ele_agreement_flag) {
            this.ele_agreement_flag = ele_agreement_flag;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getPopup() {
            return popup;
        }

        public void setPopup(String popup) {
            this.popup = popup;
        }

        public String getZy_tip() {
            return zy_tip;
        }

        public void setZy_tip(String zy_tip) {
            this.zy_tip = zy_tip;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getControl_type_url() {
            return control_type_url;
        }

        public void setControl_type_url(String control_type_url) {
            this.control_type_url = control_type_url;
        }

        public boolean isAgree() {
            return isAgree;
        }

        public void setAgree(boolean agree) {
            isAgree = agree;
        }

        public UserSubjectListBean() {
        }


        /**
         * Writes the fields in a fixed order that the Parcel constructor must read back in exactly
         * the same order and with the same types; a field added to one side but not the other
         * shifts every later read onto the wrong bytes. The flags argument is not used. Null
         * strings are allowed, since writeString accepts null and readString returns it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.adjust_times);
            dest.writeInt(this.adjust_use_times);
            dest.writeInt(this.all_times);
            dest.writeString(this.buy_time_str);
            dest.writeString(this.create_time);
            dest.writeString(this.id);
            dest.writeString(this.source_type);
            dest.writeString(this.sport_plan_str);
            dest.writeString(this.subject_id);
            dest.writeString(this.subject_show_id);
            dest.writeString(this.times_con_str);
            dest.writeString(this.ele_list_tip);
            dest.writeString(this.title);
            dest.writeString(this.type);
            // No boolean writer is used, so isAgree is stored as one byte: 1 for true, 0 for
            // false.
            dest.writeByte(this.isAgree ? (byte) 1 : (byte) 0);
            dest.writeString(this.use_times);
            dest.writeString(this.user_uuid);
            dest.writeInt(this.ele_agreement_flag);
            dest.writeString(this.uuid);
            dest.writeString(this.popup);
            dest.writeString(this.zy_tip);
            dest.writeString(this.text);
            dest.writeString(this.control_type_url);
        }

        /**
         * Rebuilds a bean from a Parcel positioned at data written by writeToParcel; the isAgree
         * initializer runs first and is then replaced by the value read.
         */
        protected UserSubjectListBean(Parcel in) {
            this.adjust_times = in.readInt();
            this.adjust_use_times = in.readInt();
            this.all_times = in.readInt();
            this.buy_time_str = in.readString();
            this.create_time = in.readString();
            this.id = in.readString();
            this.source_type = in.readString();
            this.sport_plan_str = in.readString();
            this.subject_id = in.readString();
            this.subject_show_id = in.readString();
            this.times_con_str = in.readString();
            this.ele_list_tip = in.readString();
            this.title = in.readString();
            this.type = in.readString();
            // Any nonzero byte reads as true, so the 1 written above comes back as true and 0 as
            // false.
            this.isAgree = in.readByte() != 0;
            this.use_times = in.readString();
            this.user_uuid = in.readString();
            this.ele_agreement_flag = in.readInt();
            this.uuid = in.readString();
            this.popup = in.readString();
            this.zy_tip = in.readString();
            this.text = in.readString();
            this.control_type_url = in.readString();
        }

        /**
         * Required by Parcelable so Parcel reads can construct beans; createFromParcel delegates
         * to the protected constructor and newArray returns an array of nulls of the requested
         * size.
         */
        public static final Creator<UserSubjectListBean> CREATOR = new Creator<UserSubjectListBean>() {
            @Override
            public UserSubjectListBean createFromParcel(Parcel source) {
                return new UserSubjectListBean(source);
            }

            @Override
            public UserSubjectListBean[] newArray(int size) {
                return new UserSubjectListBean[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }


}
