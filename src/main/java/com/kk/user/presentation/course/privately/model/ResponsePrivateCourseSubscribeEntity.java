/*
 * Hint for the booking button, made of a title, a reason and a submit flag. It is both an
 * HttpResponse and Parcelable, so the object that arrives as button_hint in
 * ResponsePrivateCourseDetailEntity can also go through a Parcel. Only these three fields are
 * written and read back.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

/**
 * 预约私教课提示
 */

public class ResponsePrivateCourseSubscribeEntity extends HttpResponse implements Parcelable {
    private String reason;
    /**
     * False by default, both after the empty constructor and when the parcel byte is 0.
     */
    private boolean submit;
    private String title;

    public ResponsePrivateCourseSubscribeEntity() {
    }

    public String getReason() {
        return reason;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reason);
        // The boolean sits between the two strings as one byte, so the constructor must read
        // string, byte, string in that order.
        dest.writeByte(this.submit ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
    }

    protected ResponsePrivateCourseSubscribeEntity(Parcel in) {
        this.reason = in.readString();
        // Any non-zero byte becomes true.
        this.submit = in.readByte() != 0;
        this.title = in.readString();
    }

    /**
     * Rebuilds through the protected Parcel constructor. newArray only allocates.
     */
    public static final Creator<ResponsePrivateCourseSubscribeEntity> CREATOR = new Creator<ResponsePrivateCourseSubscribeEntity>() {
        @Override
        public ResponsePrivateCourseSubscribeEntity createFromParcel(Parcel source) {
            return new ResponsePrivateCourseSubscribeEntity(source);
        }

        @Override
        public ResponsePrivateCourseSubscribeEntity[] newArray(int size) {
            return new ResponsePrivateCourseSubscribeEntity[size];
        }
    };
}
