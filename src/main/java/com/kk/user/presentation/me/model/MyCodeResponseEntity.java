/*
 * Reply listing a user's exchanged subjects and exchange codes with a hint message, which can
 * travel as an Android Parcel. Only its own three fields are written, and nothing inherited from
 * HttpResponse goes into the parcel.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class MyCodeResponseEntity extends HttpResponse implements Parcelable{

    public String message_hint;
    public List<ExchangedSubjectEntity> subjects;
    public List<ExchangeCodeEntity> subject_codes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is subjects, message_hint, subject_codes, and the constructor reads them in
        // the same order.
        dest.writeList(this.subjects);
        dest.writeString(this.message_hint);
        dest.writeList(this.subject_codes);
    }

    public MyCodeResponseEntity() {
    }

    protected MyCodeResponseEntity(Parcel in) {
        // Each list is created before readList fills it, so a list that was null when written
        // arrives empty.
        this.subjects = new ArrayList<ExchangedSubjectEntity>();
        in.readList(this.subjects, ExchangedSubjectEntity.class.getClassLoader());
        this.message_hint = in.readString();
        this.subject_codes = new ArrayList<ExchangeCodeEntity>();
        in.readList(this.subject_codes, ExchangeCodeEntity.class.getClassLoader());
    }

    public static final Creator<MyCodeResponseEntity> CREATOR = new Creator<MyCodeResponseEntity>() {
        @Override
        public MyCodeResponseEntity createFromParcel(Parcel source) {
            return new MyCodeResponseEntity(source);
        }

        @Override
        public MyCodeResponseEntity[] newArray(int size) {
            return new MyCodeResponseEntity[size];
        }
    };
}
