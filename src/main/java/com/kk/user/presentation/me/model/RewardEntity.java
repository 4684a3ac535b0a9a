/*
 * Parcelable record of one reward, so it can cross Android component boundaries. writeToParcel and
 * the Parcel constructor must handle the eight fields in the same order, and CREATOR is the entry
 * point Android uses to rebuild instances.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardEntity implements Parcelable{
    public String date;
    public String description;
    public long id;
    public String reward;
    public int reward_status;
    public int reward_type;
    public String status_hint;
    public String user;

    public RewardEntity() {
    }


    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.description);
        dest.writeLong(this.id);
        dest.writeString(this.reward);
        dest.writeInt(this.reward_status);
        dest.writeInt(this.reward_type);
        dest.writeString(this.status_hint);
        dest.writeString(this.user);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping two reads, such as id
     * and reward, would put a long into a string slot and corrupt every later field.
     */
    protected RewardEntity(Parcel in) {
        this.date = in.readString();
        this.description = in.readString();
        this.id = in.readLong();
        this.reward = in.readString();
        this.reward_status = in.readInt();
        this.reward_type = in.readInt();
        this.status_hint = in.readString();
        this.user = in.readString();
    }

    public static final Creator<RewardEntity> CREATOR = new Creator<RewardEntity>() {
        @Override
        public RewardEntity createFromParcel(Parcel source) {
            return new RewardEntity(source);
        }

        @Override
        public RewardEntity[] newArray(int size) {
            return new RewardEntity[size];
        }
    };
}
