/*
 * Parcelable record of one topic comment. It holds the text, two time strings, a numeric id and
 * UUIDs, and the author's name, UUID, avatar, type and level. It also holds the name, UUID and
 * type of the commented user.
 */
package com.kk.user.presentation.discovery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicCommentEntity implements Parcelable {
    public String avatarthumb;
    public String comment;
    public String create_time;
    public String screen_time;
    /**
     * The numeric id is a long and travels with writeLong and readLong; the UUID string is a
     * separate field.
     */
    public long topic_comment_id;
    public String topic_comment_uuid;
    public String topic_uuid;
    public String user_name;
    public String user_uuid;
    public int circle_user_type;
    public String commented_user_name;
    public String commented_user_uuid;
    public int commented_circle_user_type;
    public String level;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatarthumb);
        dest.writeString(this.comment);
        dest.writeString(this.create_time);
        dest.writeString(this.screen_time);
        dest.writeLong(this.topic_comment_id);
        dest.writeString(this.topic_comment_uuid);
        dest.writeString(this.topic_uuid);
        dest.writeString(this.user_name);
        dest.writeString(this.user_uuid);
        // The two int fields are written together before the commented user's strings, unlike the
        // field order. The Parcel constructor mirrors this, so both methods must change together.
        dest.writeInt(this.circle_user_type);
        dest.writeInt(this.commented_circle_user_type);
        dest.writeString(this.commented_user_name);
        dest.writeString(this.commented_user_uuid);
        dest.writeString(this.level);
    }

    public TopicCommentEntity() {
    }

    /**
     * Reads the fields in exactly the write order: 4 strings, a long, 4 strings, 2 ints, 3
     * strings. A mismatch shifts every later value.
     */
    protected TopicCommentEntity(Parcel in) {
        this.avatarthumb = in.readString();
        this.comment = in.readString();
        this.create_time = in.readString();
        this.screen_time = in.readString();
        this.topic_comment_id = in.readLong();
        this.topic_comment_uuid = in.readString();
        this.topic_uuid = in.readString();
        this.user_name = in.readString();
        this.user_uuid = in.readString();
        this.circle_user_type = in.readInt();
        this.commented_circle_user_type = in.readInt();
        this.commented_user_name = in.readString();
        this.commented_user_uuid = in.readString();
        this.level = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild comments from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<TopicCommentEntity> CREATOR = new Parcelable.Creator<TopicCommentEntity>() {
        @Override
        public TopicCommentEntity createFromParcel(Parcel source) {
            return new TopicCommentEntity(source);
        }

        @Override
        public TopicCommentEntity[] newArray(int size) {
            return new TopicCommentEntity[size];
        }
    };
}
