/*
 * Parcelable holder for one booking screen's choices: the date (shown form and value), the gym's
 * name, id and address, the start times that can be picked, a url, the ids of an existing class
 * being rescheduled, and an int tag. Fields are public and set directly after the empty
 * constructor. The Parcel constructor rebuilds an instance by reading the fields in the same order
 * writeToParcel wrote them.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 预约新课程实体
 */
public class NewPrivateCourseEntity implements Parcelable {
    public String mDate;
    public String mDateValue;
    public String mGym;
    public String mGymId;
    public String mGymAddress;
    public List<ResponsePrivateCourseEntity.SubjectsEntity> mAvailableStartTimeEntities; //可选上课时间
    public String url;
    public String mOldUserClassId;                      //调课ID
    public String mOldClassId;
    public String mUserSubjectUuid;
    /**
     * A plain int, so it is 0 unless a caller sets it. It is written last and read last.
     */
    public int mIntentTag;

    public NewPrivateCourseEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. The Parcel constructor reads in the same
        // order, so adding or moving a field here without the same change there shifts every later
        // value.
        dest.writeString(this.mDate);
        dest.writeString(this.mDateValue);
        dest.writeString(this.mGym);
        dest.writeString(this.mGymId);
        dest.writeString(this.mGymAddress);
        // A null list is written as length -1 and comes back null from createTypedArrayList, so an
        // unset list stays null after the round trip rather than becoming empty.
        dest.writeTypedList(this.mAvailableStartTimeEntities);
        dest.writeString(this.url);
        dest.writeString(this.mOldUserClassId);
        dest.writeString(this.mOldClassId);
        dest.writeString(this.mUserSubjectUuid);
        dest.writeInt(this.mIntentTag);
    }

    protected NewPrivateCourseEntity(Parcel in) {
        this.mDate = in.readString();
        this.mDateValue = in.readString();
        this.mGym = in.readString();
        this.mGymId = in.readString();
        this.mGymAddress = in.readString();
        // Each element is rebuilt through SubjectsEntity.CREATOR, so the list holds new
        // SubjectsEntity objects, not the ones that were written.
        this.mAvailableStartTimeEntities = in.createTypedArrayList(ResponsePrivateCourseEntity.SubjectsEntity.CREATOR);
        this.url = in.readString();
        this.mOldUserClassId = in.readString();
        this.mOldClassId = in.readString();
        this.mUserSubjectUuid = in.readString();
        this.mIntentTag = in.readInt();
    }

    public static final Creator<NewPrivateCourseEntity> CREATOR = new Creator<NewPrivateCourseEntity>() {
        @Override
        public NewPrivateCourseEntity createFromParcel(Parcel source) {
            return new NewPrivateCourseEntity(source);
        }

        @Override
        public NewPrivateCourseEntity[] newArray(int size) {
            return new NewPrivateCourseEntity[size];
        }
    };
}
