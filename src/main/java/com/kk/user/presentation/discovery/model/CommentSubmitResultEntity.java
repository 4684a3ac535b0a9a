/*
 * Result of submitting a comment: the parent's submit fields plus the new comment's UUID, which
 * can travel in a Parcel.
 */
package com.kk.user.presentation.discovery.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

public class CommentSubmitResultEntity extends SubmitEntity {
    public String topic_comment_uuid;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first and read first in the Parcel constructor, so
        // topic_comment_uuid must stay after the super call in both places.
        super.writeToParcel(dest, flags);
        dest.writeString(this.topic_comment_uuid);
    }

    public CommentSubmitResultEntity() {
    }

    protected CommentSubmitResultEntity(Parcel in) {
        super(in);
        this.topic_comment_uuid = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<CommentSubmitResultEntity> CREATOR = new Parcelable.Creator<CommentSubmitResultEntity>() {
        @Override
        public CommentSubmitResultEntity createFromParcel(Parcel source) {
            return new CommentSubmitResultEntity(source);
        }

        @Override
        public CommentSubmitResultEntity[] newArray(int size) {
            return new CommentSubmitResultEntity[size];
        }
    };
}
