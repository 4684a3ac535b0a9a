/*
 * Result of publishing a topic: the parent's submit fields plus the awarded points, a hint text
 * and the new topic's UUID. It is parcelable, so it can be passed between components.
 */
package com.kk.user.presentation.discovery.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

public class PublishTopicResponseEntity extends SubmitEntity {

    public int points;
    public String points_hint;
    public String topic_uuid;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, then points, points_hint and topic_uuid. The Parcel
        // constructor reads in this exact order, so any new field must be added at the same spot
        // on both sides.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.points);
        dest.writeString(this.points_hint);
        dest.writeString(this.topic_uuid);
    }

    public PublishTopicResponseEntity() {
    }

    protected PublishTopicResponseEntity(Parcel in) {
        super(in);
        this.points = in.readInt();
        this.points_hint = in.readString();
        this.topic_uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PublishTopicResponseEntity> CREATOR = new Parcelable.Creator<PublishTopicResponseEntity>() {
        @Override
        public PublishTopicResponseEntity createFromParcel(Parcel source) {
            return new PublishTopicResponseEntity(source);
        }

        @Override
        public PublishTopicResponseEntity[] newArray(int size) {
            return new PublishTopicResponseEntity[size];
        }
    };

}
