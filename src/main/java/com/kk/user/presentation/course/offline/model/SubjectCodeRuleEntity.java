/*
 * A Parcelable pair of title and text strings, rebuilt from a Parcel through CREATOR and the
 * protected constructor.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectCodeRuleEntity implements Parcelable {
    public String text;
    public String title;

    public SubjectCodeRuleEntity() {
    }

    public static final Creator<SubjectCodeRuleEntity> CREATOR = new Creator<SubjectCodeRuleEntity>() {
        @Override
        public SubjectCodeRuleEntity createFromParcel(Parcel in) {
            return new SubjectCodeRuleEntity(in);
        }

        @Override
        public SubjectCodeRuleEntity[] newArray(int size) {
            return new SubjectCodeRuleEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // text is written before title, and the Parcel constructor reads them in that same order;
        // changing only one side would swap the two values.
        dest.writeString(this.text);
        dest.writeString(this.title);
    }

    protected SubjectCodeRuleEntity(Parcel in) {
        this.text = in.readString();
        this.title = in.readString();
    }
}
