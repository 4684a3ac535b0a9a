/*
 * Payment check result that implements Parcelable. writeToParcel writes the nine public fields in
 * a fixed sequence, and the Parcel constructor reads them back in that same sequence, with CREATOR
 * calling that constructor.
 */
package com.kk.user.presentation.common.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

public class ResponsePayCheckEntity extends HttpResponse implements Parcelable {

    /**
     * Public fields are filled from the response and read directly by the pay check page.
     */
    public String subject_name;
    public float deal_price;
    public long status;
    public String tele;
    public String order_uuid;
    public String points;
    public String ware_name;
    public String user_subject_uuid;
    public int pay_fee;

    public ResponsePayCheckEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The typed writes (float for deal_price, long for status, int for pay_fee) must match the
     * typed reads; reading status as an int would misalign every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subject_name);
        dest.writeFloat(this.deal_price);
        dest.writeLong(this.status);
        dest.writeString(this.tele);
        dest.writeString(this.order_uuid);
        dest.writeString(this.points);
        dest.writeString(this.ware_name);
        dest.writeString(this.user_subject_uuid);
        dest.writeInt(this.pay_fee);
    }

    protected ResponsePayCheckEntity(Parcel in) {
        this.subject_name = in.readString();
        this.deal_price = in.readFloat();
        this.status = in.readLong();
        this.tele = in.readString();
        this.order_uuid = in.readString();
        this.points = in.readString();
        this.ware_name = in.readString();
        this.user_subject_uuid = in.readString();
        this.pay_fee = in.readInt();
    }

    /**
     * Used by the framework to rebuild instances; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<ResponsePayCheckEntity> CREATOR = new Parcelable.Creator<ResponsePayCheckEntity>() {
        @Override
        public ResponsePayCheckEntity createFromParcel(Parcel source) {
            return new ResponsePayCheckEntity(source);
        }

        @Override
        public ResponsePayCheckEntity[] newArray(int size) {
            return new ResponsePayCheckEntity[size];
        }
    };
}
