/*
 * Parcelable holder for one notice popup: a creation time, a title, a long id, a poster address
 * and an int popup value, each with a getter and setter. writeToParcel and the Parcel constructor
 * move the five fields in one fixed order, and CREATOR sends unparcelling to that constructor.
 */
package com.kk.user.entity.mainpopup;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticePopupEntity implements Parcelable {

    private String createTime;
    private String title;
    private long id;
    private String posterUrl;
    private int popup;

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getPopup() {
        return popup;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPopup(int popup) {
        this.popup = popup;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Parcelable.Creator<NoticePopupEntity> CREATOR = new Parcelable.Creator<NoticePopupEntity>() {
        @Override
        public NoticePopupEntity createFromParcel(Parcel source) {
            return new NoticePopupEntity(source);
        }

        @Override
        public NoticePopupEntity[] newArray(int size) {
            return new NoticePopupEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order createTime, id, popup, posterUrl, title is the parcel layout. The
        // protected constructor reads the same sequence, so adding or reordering a field needs the
        // same change in both places.
        dest.writeString(this.createTime);
        dest.writeLong(this.id);
        dest.writeInt(this.popup);
        dest.writeString(this.posterUrl);
        dest.writeString(this.title);
    }


    public NoticePopupEntity() {
    }


    /**
     * Reads must follow the write order exactly because Parcel values carry no names; one mismatch
     * shifts every later field.
     */
    protected NoticePopupEntity(Parcel in) {
        this.createTime = in.readString();
        this.id = in.readLong();
        this.popup = in.readInt();
        this.posterUrl = in.readString();
        this.title = in.readString();
    }
}
