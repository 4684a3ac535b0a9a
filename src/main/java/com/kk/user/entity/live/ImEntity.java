/*
 * Parcelable data holder for a live class's cost, class and room ids, user token and class name,
 * so it can be flattened into an Android Parcel and rebuilt from one. writeToParcel writes the
 * fields and the protected Parcel constructor reads them back, and CREATOR builds instances
 * through that constructor.
 */
package com.kk.user.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

public class ImEntity implements Parcelable {

    public int classes_cost;
    public String classes_uuid;
    public String room_id;
    public String user_token;
    public String classes_name;

    public ImEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here is the whole wire format: the Parcel constructor reads in exactly this
        // order, so adding or reordering a field means changing both places together.
        dest.writeInt(this.classes_cost);
        dest.writeString(this.classes_uuid);
        dest.writeString(this.room_id);
        dest.writeString(this.user_token);
        dest.writeString(this.classes_name);
    }

    protected ImEntity(Parcel in) {
        this.classes_cost = in.readInt();
        this.classes_uuid = in.readString();
        this.room_id = in.readString();
        this.user_token = in.readString();
        this.classes_name = in.readString();
    }

    public static final Parcelable.Creator<ImEntity> CREATOR = new Parcelable.Creator<ImEntity>() {
        @Override
        public ImEntity createFromParcel(Parcel source) {
            return new ImEntity(source);
        }

        @Override
        public ImEntity[] newArray(int size) {
            return new ImEntity[size];
        }
    };
}
