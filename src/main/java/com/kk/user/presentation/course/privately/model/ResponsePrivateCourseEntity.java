/*
 * Response holding a list of class sessions. Each session is a SubjectsEntity with display strings
 * for date and time, gym name and location, booking flags and the user's own booking ids.
 * SubjectsEntity is Parcelable, so NewPrivateCourseEntity and ResponsePrivateCourseDetailEntity
 * can carry session lists onward. getStringStatus turns a session's cancel flag and numeric status
 * into its label, using the codes in ClassStatus.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 星期课程
 */
public class ResponsePrivateCourseEntity extends HttpResponse {
    /**
     * getSubjects returns this list as is, so callers get null if it was never set.
     */
    private List<SubjectsEntity> subjects;
    /**
     * Status codes that getStringStatus compares against. Any other code has no label and falls
     * through to an empty string.
     */
    public static final class ClassStatus {
        public static final int HAS_SUBCRIBE = 0;   //0=已预约
        public static final int ABSENT = 2;         //2=旷课
        public static final int ON_TIME = 11;       //11=准时
        public static final int BE_LATE = 12;       //12=迟到
    }

    public List<SubjectsEntity> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsEntity> subjects) {
        this.subjects = subjects;
    }

    /**
     * A single session. Fields are private with plain getters and setters, and the three booleans
     * are parcelled as single bytes.
     */
    public static class SubjectsEntity implements Parcelable {
        private int classes_id;                             //可约课程表ID
        private String classes_month;                       //显示的月
        private String classes_date;                        //显示的日
        private String gym_location;                        //健身房地址
        private String gym_name;                            //健身房名字
        private String classes_start_time;                  //课程时间
        private boolean block_booking;                      //禁止预约（预约按钮）
        private String classes_day;                         //对应月日
        private String title;                               //上课提示
        private String enroll_number;                       //已约人数
        private boolean full;                               //是否约满
        private int status;                                //课程状态，见 ClassStatus

        /**
         * An int, so it is 0 when unset.
         */
        private int user_classes_id;                       //用户这节课ID
        private String user_subject_uuid;                   //用户当前拥有的课程ID
        /**
         * Kept separately from classes_start_time. Both are carried and parcelled independently.
         */
        private String start_time;                          //上课时间

        /**
         * Checked before status in getStringStatus, so a cancelled session always gets the 调课
         * label whatever its status is.
         */
        private boolean cancel;  //状态为停课

        /**
         * Leaves ints at 0, booleans false and strings null until the setters run.
         */
        public SubjectsEntity() {
            super();
        }

        public String getClasses_date() {
            return classes_date;
        }

        public String getClasses_day() {
            return classes_day;
        }

        public int getClasses_id() {
            return classes_id;
        }

        public String getClasses_month() {
            return classes_month;
        }

        public String getClasses_start_time() {
            return classes_start_time;
        }

        public String getEnroll_number() {
            return enroll_number;
        }

        public String getGym_location() {
            return gym_location;
        }

        public String getGym_name() {
            return gym_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The cancel flag wins; otherwise status picks the label. For example, cancel false with
         * status 12 gives 迟到, while cancel true with status 2 gives 调课, not 缺勤.
         */
        public String getStringStatus() {
            if (cancel) {
                return "调课";
            }
            // There is no default branch. Every case returns, so an unlisted status leaves the
            // switch and reaches the empty string below.
            switch (status) {
                case ClassStatus.HAS_SUBCRIBE:
                    return "调课";
                case ClassStatus.ABSENT:
                    return "缺勤";
                case ClassStatus.ON_TIME:
                    return "准时";
                case ClassStatus.BE_LATE:
                    return "迟到";
            }
            // Returns an empty string, not null, for any other status such as 1, so the result can
            // be shown without a null check.
            return "";
        }

        public String getTitle() {
            return title;
        }

        public int getUser_classes_id() {
            return user_classes_id;
        }

        public String getUser_subject_uuid() {
            return user_subject_uuid;
        }

        public boolean isBlock_booking() {
            return block_booking;
        }

        public boolean isCancel() {
            return cancel;
        }

        public boolean isFull() {
            return full;
        }

        public void setBlock_booking(boolean block_booking) {
            this.block_booking = block_booking;
        }

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        public void setClasses_date(String classes_date) {
            this.classes_date = classes_date;
        }

        public void setClasses_day(String classes_day) {
            this.classes_day = classes_day;
        }

        public void setClasses_id(int classes_id) {
            this.classes_id = classes_id;
        }

        public void setClasses_month(String classes_month) {
            this.classes_month = classes_month;
        }

        public void setClasses_start_time(String classes_start_time) {
            this.classes_start_time = classes_start_time;
        }

        public void setEnroll_number(String enroll_number) {
            this.enroll_number = enroll_number;
        }

        public void setFull(boolean full) {
            this.full = full;
        }

        public void setGym_location(String gym_location) {
            this.gym_location = gym_location;
        }

        public void setGym_name(String gym_name) {
            this.gym_name = gym_name;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_classes_id(int user_classes_id) {
            this.user_classes_id = user_classes_id;
        }

        public void setUser_subject_uuid(String user_subject_uuid) {
            this.user_subject_uuid = user_subject_uuid;
        }

        /**
         * Lists every field. Booleans and ints print bare, strings print in single quotes, and a
         * null string prints as null.
         */
        @Override
        public String toString() {
            return "SubjectsEntity{" +
                    "classes_id=" + classes_id +
                    ", classes_month='" + classes_month + '\'' +
                    ", classes_date='" + classes_date + '\'' +
                    ", gym_location='" + gym_location + '\'' +
                    ", gym_name='" + gym_name + '\'' +
                    ", classes_start_time='" + classes_start_time + '\'' +
                    ", block_booking=" + block_booking +
                    ", classes_day='" + classes_day + '\'' +
                    ", title='" + title + '\'' +
                    ", enroll_number='" + enroll_number + '\'' +
                    ", full=" + full +
                    ", status=" + status +
                    ", user_classes_id=" + user_classes_id +
                    ", user_subject_uuid='" + user_subject_uuid + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", cancel=" + cancel +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the parcel layout and must match the Parcel constructor read for
            // read, including each value's type (int, string or byte).
            dest.writeInt(this.classes_id);
            dest.writeString(this.classes_month);
            dest.writeString(this.classes_date);
            dest.writeString(this.gym_location);
            dest.writeString(this.gym_name);
            dest.writeString(this.classes_start_time);
            // Stored as a byte: 1 for true, 0 for false.
            dest.writeByte(this.block_booking ? (byte) 1 : (byte) 0);
            dest.writeString(this.classes_day);
            dest.writeString(this.title);
            dest.writeString(this.enroll_number);
            dest.writeByte(this.full ? (byte) 1 : (byte) 0);
            dest.writeInt(this.status);
            dest.writeInt(this.user_classes_id);
            dest.writeString(this.user_subject_uuid);
            dest.writeString(this.start_time);
            dest.writeByte(this.cancel ? (byte) 1 : (byte) 0);
        }

        /**
         * Used by CREATOR. It reads back what writeToParcel wrote, in the same order.
         */
        protected SubjectsEntity(Parcel in) {
            this.classes_id = in.readInt();
            this.classes_month = in.readString();
            this.classes_date = in.readString();
            this.gym_location = in.readString();
            this.gym_name = in.readString();
            this.classes_start_time = in.readString();
            // Any non-zero byte reads as true, so 1 restores true and 0 restores false.
            this.block_booking = in.readByte() != 0;
            this.classes_day = in.readString();
            this.title = in.readString();
            this.enroll_number = in.readString();
            this.full = in.readByte() != 0;
            this.status = in.readInt();
            this.user_classes_id = in.readInt();
            this.user_subject_uuid = in.readString();
            this.start_time = in.readString();
            this.cancel = in.readByte() != 0;
        }

        /**
         * Lets createTypedArrayList(SubjectsEntity.CREATOR) rebuild each session. newArray only
         * allocates the array.
         */
        public static final Creator<SubjectsEntity> CREATOR = new Creator<SubjectsEntity>() {
            @Override
            public SubjectsEntity createFromParcel(Parcel source) {
                return new SubjectsEntity(source);
            }

            @Override
            public SubjectsEntity[] newArray(int size) {
                return new SubjectsEntity[size];
            }
        };
    }
}
