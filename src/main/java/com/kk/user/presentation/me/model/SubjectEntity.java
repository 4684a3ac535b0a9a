/*
 * Parcelable course record holding schedule times, coach, gym, insurance, pricing and enrollment
 * data, with plain getters and setters for most fields. writeToParcel and the Parcel constructor
 * handle all 28 fields in one fixed order, and CREATOR lets Android rebuild an instance from a
 * parcel, so the record can be passed between Android components. The gym is a nested GymEntity
 * written as a Parcelable, and the discount flag is a boxed Boolean so it can stay null. Any field
 * added to the class has to be written and read at the same position in both parcel methods.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.presentation.discovery.model.GymEntity;

/**
 * 课程信息
 */
public class SubjectEntity implements Parcelable {

    /**
     * Kept as a plain int alongside enroll_number; nothing in this class compares the two.
     */
    private int capacity;
    /**
     * Each time below comes as a pair: a display string and a separate _stamp string. Both are
     * stored as strings, and neither is derived from the other here.
     */
    private String classes_end_time;
    private String classes_end_time_stamp;
    private String classes_start_time;
    private String classes_start_time_stamp;
    private String coach_id;
    private String description;
    /**
     * The numeric distance and the distance_show string are set independently; changing one does
     * not update the other.
     */
    private double distance;
    private String distance_show;
    private String end_time;
    private String end_time_stamp;
    private int enroll_number;
    /**
     * 场馆信息
     */
    private GymEntity gym;
    private String id;
    private String insurance_id;
    private String insurance_name;
    private String insurance_tele;
    private int leave_times;
    private String name;
    /**
     * Price is a string, so no arithmetic happens on it in this class.
     */
    private String price;
    private String start_time;
    private String start_time_stamp;
    private String subject_show_id;
    private int status;
    private int subject_weekday;
    private String comment;
    /**
     * 课程性别要求
     */
    private int gender;
    /**
     * 记录该课程是否有优惠
     */
    private Boolean hasDiscount;

    /**
     * The no-argument constructor leaves every object field null and every number zero, with
     * hasDiscount null rather than false.
     */
    public SubjectEntity() {
    }

    public int getCapacity() {
        return this.capacity;
    }

    public String getClasses_end_time() {
        return this.classes_end_time;
    }

    public String getClasses_end_time_stamp() {
        return this.classes_end_time_stamp;
    }

    public String getClasses_start_time() {
        return this.classes_start_time;
    }

    public String getClasses_start_time_stamp() {
        return this.classes_start_time_stamp;
    }

    public String getCoach_id() {
        return this.coach_id;
    }

    public String getDescription() {
        return this.description;
    }

    public double getDistance() {
        return this.distance;
    }

    public String getDistance_show() {
        return this.distance_show;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public String getEnd_time_stamp() {
        return this.end_time_stamp;
    }

    public int getEnroll_number() {
        return this.enroll_number;
    }

    /**
     * May return null when no gym was set; a null gym also survives a parcel round trip as null.
     */
    public GymEntity getGym() {
        return this.gym;
    }

    /**
     * Returns the boxed value, which is null until set; unboxing it directly into a boolean would
     * then throw NullPointerException.
     */
    public Boolean getHasDiscount() {
        return hasDiscount;
    }

    public String getId() {
        return this.id;
    }

    public String getInsurance_id() {
        return this.insurance_id;
    }

    public String getInsurance_name() {
        return this.insurance_name;
    }

    public String getInsurance_tele() {
        return this.insurance_tele;
    }

    public int getLeave_times() {
        return this.leave_times;
    }

    public String getName() {
        return this.name;
    }

    public String getPrice() {
        return this.price;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public String getStart_time_stamp() {
        return this.start_time_stamp;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSubject_show_id() {
        return this.subject_show_id;
    }

    public int getSubject_weekday() {
        return this.subject_weekday;
    }

    /**
     * Setters store the value as given, with no range or null checks.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setClasses_end_time(String classes_end_time) {
        this.classes_end_time = classes_end_time;
    }

    public void setClasses_end_time_stamp(String classes_end_time_stamp) {
        this.classes_end_time_stamp = classes_end_time_stamp;
    }

    public void setClasses_start_time(String classes_start_time) {
        this.classes_start_time = classes_start_time;
    }

    public void setClasses_start_time_stamp(String classes_start_time_stamp) {
        this.classes_start_time_stamp = classes_start_time_stamp;
    }

    public void setCoach_id(String coach_id) {
        this.coach_id = coach_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistance_show(String distance_show) {
        this.distance_show = distance_show;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnd_time_stamp(String end_time_stamp) {
        this.end_time_stamp = end_time_stamp;
    }

    public void setEnroll_number(int enroll_number) {
        this.enroll_number = enroll_number;
    }

    public void setGym(GymEntity gym) {
        this.gym = gym;
    }

    /**
     * Passing null is allowed, and a null value is carried through the parcel as null.
     */
    public void setHasDiscount(Boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public void setInsurance_name(String insurance_name) {
        this.insurance_name = insurance_name;
    }

    public void setInsurance_tele(String insurance_tele) {
        this.insurance_tele = insurance_tele;
    }

    public void setLeave_times(int leave_times) {
        this.leave_times = leave_times;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStart_time_stamp(String start_time_stamp) {
        this.start_time_stamp = start_time_stamp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_show_id(String subject_show_id) {
        this.subject_show_id = subject_show_id;
    }

    public void setSubject_weekday(int subject_weekday) {
        this.subject_weekday = subject_weekday;
    }

    @Override
    public int describeContents() {
        // Zero because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the Parcel constructor reads these same 28 values
        // back in this exact sequence, and no field names are stored.
        dest.writeInt(this.capacity);
        dest.writeString(this.classes_end_time);
        dest.writeString(this.classes_end_time_stamp);
        dest.writeString(this.classes_start_time);
        dest.writeString(this.classes_start_time_stamp);
        dest.writeString(this.coach_id);
        dest.writeString(this.description);
        dest.writeDouble(this.distance);
        dest.writeString(this.distance_show);
        dest.writeString(this.end_time);
        dest.writeString(this.end_time_stamp);
        dest.writeInt(this.enroll_number);
        // writeParcelable records the GymEntity class name before its data, so readParcelable can
        // find the right CREATOR; a null gym writes a null marker instead.
        dest.writeParcelable(this.gym, flags);
        dest.writeString(this.id);
        dest.writeString(this.insurance_id);
        dest.writeString(this.insurance_name);
        dest.writeString(this.insurance_tele);
        dest.writeInt(this.leave_times);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.start_time);
        dest.writeString(this.start_time_stamp);
        dest.writeString(this.subject_show_id);
        dest.writeInt(this.status);
        dest.writeInt(this.subject_weekday);
        dest.writeString(this.comment);
        // gender is written as an int, so an unset value travels as zero.
        dest.writeInt(this.gender);
        // writeValue tags the value with its type, which lets a null Boolean be written and read
        // back as null instead of false.
        dest.writeValue(this.hasDiscount);
    }

    /**
     * Mirrors writeToParcel field for field; if one read used the wrong type or position, for
     * example readInt where a string was written for classes_end_time, every later field would be
     * read from the wrong bytes.
     */
    protected SubjectEntity(Parcel in) {
        this.capacity = in.readInt();
        this.classes_end_time = in.readString();
        this.classes_end_time_stamp = in.readString();
        this.classes_start_time = in.readString();
        this.classes_start_time_stamp = in.readString();
        this.coach_id = in.readString();
        this.description = in.readString();
        this.distance = in.readDouble();
        this.distance_show = in.readString();
        this.end_time = in.readString();
        this.end_time_stamp = in.readString();
        this.enroll_number = in.readInt();
        // GymEntity's class loader is passed so the nested Parcelable's class can be resolved when
        // this parcel is read.
        this.gym = in.readParcelable(GymEntity.class.getClassLoader());
        this.id = in.readString();
        this.insurance_id = in.readString();
        this.insurance_name = in.readString();
        this.insurance_tele = in.readString();
        this.leave_times = in.readInt();
        this.name = in.readString();
        this.price = in.readString();
        this.start_time = in.readString();
        this.start_time_stamp = in.readString();
        this.subject_show_id = in.readString();
        this.status = in.readInt();
        this.subject_weekday = in.readInt();
        this.comment = in.readString();
        this.gender = in.readInt();
        // readValue returns Object, hence the cast; a null written for hasDiscount comes back as
        // null.
        this.hasDiscount = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild SubjectEntity instances and
     * arrays from parcels.
     */
    public static final Parcelable.Creator<SubjectEntity> CREATOR = new Parcelable.Creator<SubjectEntity>() {
        @Override
        public SubjectEntity createFromParcel(Parcel source) {
            return new SubjectEntity(source);
        }

        @Override
        public SubjectEntity[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new SubjectEntity[size];
        }
    };
}
