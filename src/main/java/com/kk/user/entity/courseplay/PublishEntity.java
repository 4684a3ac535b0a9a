/*
 * Extends SubmitEntity with a reason, a point count, a points hint and a topic uuid, and keeps the
 * combined object parcelable. Both writeToParcel and the Parcel constructor hand off to
 * SubmitEntity first and then handle the four own fields in the same order. The parent's data
 * therefore sits before these fields in the parcel.
 */
package com.kk.user.entity.courseplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

public class PublishEntity extends SubmitEntity {

    private String reason;
    private int point;
    private String points_hint;
    private String topic_uuid;

    public int getPoint() {
        return point;
    }

    public String getPoints_hint() {
        return points_hint;
    }

    public String getReason() {
        return reason;
    }

    public String getTopic_uuid() {
        return topic_uuid;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPoints_hint(String points_hint) {
        this.points_hint = points_hint;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTopic_uuid(String topic_uuid) {
        this.topic_uuid = topic_uuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must be written first because the Parcel constructor calls super(in)
        // before reading the fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.reason);
        dest.writeInt(this.point);
        dest.writeString(this.points_hint);
        dest.writeString(this.topic_uuid);
    }

    public PublishEntity() {
    }

    /**
     * super(in) consumes the parent's part of the parcel; the reads that follow must mirror the
     * write order: string, int, string, string.
     */
    protected PublishEntity(Parcel in) {
        super(in);
        this.reason = in.readString();
        this.point = in.readInt();
        this.points_hint = in.readString();
        this.topic_uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This class has its own CREATOR, so rebuilding from a parcel through PublishEntity yields
     * this subclass and not the parent type.
     */
    public static final Parcelable.Creator<PublishEntity> CREATOR = new Parcelable.Creator<PublishEntity>() {
        @Override
        public PublishEntity createFromParcel(Parcel source) {
            return new PublishEntity(source);
        }

        @Override
        public PublishEntity[] newArray(int size) {
            return new PublishEntity[size];
        }
    };

}
