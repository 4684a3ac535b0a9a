/*
 * Holds one exchanged subject with a nested SubjectEntity and ExchangedCodeDetailEntity, plus
 * display strings and a class count, and moves it through an Android Parcel. The two nested
 * objects are written first, each with its class, and the constructor reads them back in that
 * order with their own class loaders.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangedSubjectEntity implements Parcelable {

    public ExchangedSubjectEntity(){

    }

    public SubjectEntity subject;
    public ExchangedCodeDetailEntity subject_code;
    public String subject_show_avatar;
    /**
     * The only numeric field, and it defaults to 0.
     */
    public int classes_number;
    public String subject_date;
    public String subject_time;
    public String subject_name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nested object left null is written as null and read back as null, so readers of
        // subject or subject_code need a null check.
        dest.writeParcelable(this.subject, flags);
        dest.writeParcelable(this.subject_code, flags);
        dest.writeString(this.subject_show_avatar);
        dest.writeInt(this.classes_number);
        dest.writeString(this.subject_date);
        dest.writeString(this.subject_time);
        dest.writeString(this.subject_name);
    }

    protected ExchangedSubjectEntity(Parcel in) {
        this.subject = in.readParcelable(SubjectEntity.class.getClassLoader());
        this.subject_code = in.readParcelable(ExchangedCodeDetailEntity.class.getClassLoader());
        this.subject_show_avatar = in.readString();
        this.classes_number = in.readInt();
        this.subject_date = in.readString();
        this.subject_time = in.readString();
        this.subject_name = in.readString();
    }

    public static final Creator<ExchangedSubjectEntity> CREATOR = new Creator<ExchangedSubjectEntity>() {
        @Override
        public ExchangedSubjectEntity createFromParcel(Parcel source) {
            return new ExchangedSubjectEntity(source);
        }

        @Override
        public ExchangedSubjectEntity[] newArray(int size) {
            return new ExchangedSubjectEntity[size];
        }
    };
}
