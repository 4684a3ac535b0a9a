/*
 * Parcelable report of eight values. Seven of them are ReportItemEntity key/value pairs and one is
 * a target_text string. The CREATOR rebuilds an instance through the protected Parcel constructor.
 * That constructor reads the fields back in the exact order writeToParcel wrote them.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PollResultEntity implements Parcelable {
    public ReportItemEntity bmi;
    public String target_text;
    public ReportItemEntity foodCalorie;
    public ReportItemEntity standardWeight;
    public ReportItemEntity difficulty;
    public ReportItemEntity bmiType;
    public ReportItemEntity basicCalorie;
    public ReportItemEntity hurtBodys;

    /**
     * Required by Android to unparcel this type. Both methods just delegate to the constructor or
     * to array allocation.
     */
    public static final Creator<PollResultEntity> CREATOR = new Creator<PollResultEntity>() {
        @Override
        public PollResultEntity createFromParcel(Parcel in) {
            return new PollResultEntity(in);
        }

        @Override
        public PollResultEntity[] newArray(int size) {
            return new PollResultEntity[size];
        }
    };

    public PollResultEntity() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Field order here is bmi, target_text, foodCalorie, standardWeight, difficulty, bmiType,
        // basicCalorie, hurtBodys. writeParcelable also records a null or the class name for each
        // item.
        dest.writeParcelable(bmi, flags);
        dest.writeString(target_text);
        dest.writeParcelable(foodCalorie, flags);
        dest.writeParcelable(standardWeight, flags);
        dest.writeParcelable(difficulty, flags);
        dest.writeParcelable(bmiType, flags);
        dest.writeParcelable(basicCalorie, flags);
        dest.writeParcelable(hurtBodys, flags);
    }

    /**
     * Reads must follow the write order exactly. For example, swapping two reads would load
     * difficulty into standardWeight, and would misread the stream if the types differ.
     */
    protected PollResultEntity(Parcel in) {
        bmi = in.readParcelable(ReportItemEntity.class.getClassLoader());
        target_text = in.readString();
        foodCalorie = in.readParcelable(ReportItemEntity.class.getClassLoader());
        standardWeight = in.readParcelable(ReportItemEntity.class.getClassLoader());
        difficulty = in.readParcelable(ReportItemEntity.class.getClassLoader());
        bmiType = in.readParcelable(ReportItemEntity.class.getClassLoader());
        basicCalorie = in.readParcelable(ReportItemEntity.class.getClassLoader());
        hurtBodys = in.readParcelable(ReportItemEntity.class.getClassLoader());
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
