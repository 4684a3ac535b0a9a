/*
 * Android Parcelable holder for share text, title, link and picture, so it can travel through a
 * Parcel; the four strings are written and read back in one fixed order.
 */
package com.kk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareEntity implements Parcelable {

    public String share_text;
    public String share_title;
    public String share_url;
    public String share_pic;

    public ShareEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor; writeString accepts null
        // and readString returns it as null.
        dest.writeString(this.share_text);
        dest.writeString(this.share_title);
        dest.writeString(this.share_url);
        dest.writeString(this.share_pic);
    }

    protected ShareEntity(Parcel in) {
        this.share_text = in.readString();
        this.share_title = in.readString();
        this.share_url = in.readString();
        this.share_pic = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ShareEntity> CREATOR = new Parcelable.Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel source) {
            return new ShareEntity(source);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };
}
