/*
 * Parcelable holder for the result of consuming a course code: a message, the subject's name,
 * cover, type, end time and its display forms, a type image url and class times. writeToParcel and
 * the Parcel constructor must list the fields in the same order and with the same types, because a
 * Parcel is read back by position with no field names.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumeCodeDataEntity implements Parcelable{
    public String message;

    public String subjectName;

    public String subjectCover;

    /**
     * The only int field, written with writeInt and read with readInt. It sits between the
     * Strings, so moving it on one side only would shift every later read.
     */
    public int subjectType;

    public String subjectUseEndTime;

    public String subjectTypeImgUrl;

    public String subjectUseEndTimeStr;

    public String subjectClassTimesStr;

    public ConsumeCodeDataEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null Strings are allowed, since writeString and readString carry null through a Parcel.
        dest.writeString(this.message);
        dest.writeString(this.subjectName);
        dest.writeString(this.subjectCover);
        dest.writeInt(this.subjectType);
        dest.writeString(this.subjectUseEndTime);
        dest.writeString(this.subjectTypeImgUrl);
        dest.writeString(this.subjectUseEndTimeStr);
        dest.writeString(this.subjectClassTimesStr);
    }

    protected ConsumeCodeDataEntity(Parcel in) {
        this.message = in.readString();
        this.subjectName = in.readString();
        this.subjectCover = in.readString();
        this.subjectType = in.readInt();
        this.subjectUseEndTime = in.readString();
        this.subjectTypeImgUrl = in.readString();
        this.subjectUseEndTimeStr = in.readString();
        this.subjectClassTimesStr = in.readString();
    }

    public static final Creator<ConsumeCodeDataEntity> CREATOR = new Creator<ConsumeCodeDataEntity>() {
        @Override
        public ConsumeCodeDataEntity createFromParcel(Parcel source) {
            return new ConsumeCodeDataEntity(source);
        }

        @Override
        public ConsumeCodeDataEntity[] newArray(int size) {
            return new ConsumeCodeDataEntity[size];
        }
    };
}
