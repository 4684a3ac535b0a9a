/*
 * Order row that can travel between Android components as a Parcelable. writeToParcel writes
 * twelve string fields and one long id to a Parcel, and the protected Parcel constructor, which
 * CREATOR calls, reads them back. A Parcel holds values by position rather than by name, so the
 * write order and the read order must match exactly.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderItemEntity implements Parcelable {
    public String order_no;
    public String service_tele;
    public String payfee1;
    public String avatar;
    public String payfee2;
    public String pay_time;
    public String buy_time;
    public String all_times;
    public String name;
    public String payment_no;
    public String order_uuid;
    public String tele;

    public long order_id;

    /**
     * Leaves every string null and order_id zero until the public fields are assigned.
     */
    public MyOrderItemEntity() {
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_no);
        dest.writeString(this.service_tele);
        dest.writeString(this.payfee1);
        dest.writeString(this.avatar);
        dest.writeString(this.payfee2);
        dest.writeString(this.pay_time);
        dest.writeString(this.buy_time);
        dest.writeString(this.all_times);
        dest.writeString(this.name);
        dest.writeString(this.payment_no);
        dest.writeString(this.order_uuid);
        dest.writeString(this.tele);
        // order_id is written last as a long, so the constructor must also read it last with
        // readLong, after the twelve strings.
        dest.writeLong(this.order_id);
    }

    protected MyOrderItemEntity(Parcel in) {
        this.order_no = in.readString();
        this.service_tele = in.readString();
        this.payfee1 = in.readString();
        this.avatar = in.readString();
        this.payfee2 = in.readString();
        this.pay_time = in.readString();
        this.buy_time = in.readString();
        this.all_times = in.readString();
        this.name = in.readString();
        this.payment_no = in.readString();
        this.order_uuid = in.readString();
        this.tele = in.readString();
        this.order_id = in.readLong();
    }

    public static final Parcelable.Creator<MyOrderItemEntity> CREATOR = new Parcelable.Creator<MyOrderItemEntity>() {
        @Override
        public MyOrderItemEntity createFromParcel(Parcel source) {
            return new MyOrderItemEntity(source);
        }

        @Override
        public MyOrderItemEntity[] newArray(int size) {
            return new MyOrderItemEntity[size];
        }
    };
}
