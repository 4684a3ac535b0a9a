/*
 * A Parcelable holder for a package offer: button text, hint, numeric price, price text and a
 * title. CREATOR passes the parcel to the protected constructor, which rebuilds the object.
 * writeToParcel and that constructor must list the same fields in the same order.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeciaPackageEntity implements Parcelable {
    public String button_text;
    public String hint;
    public double price;
    public String price_text;
    public String tilte;

    public SpeciaPackageEntity() {
    }

    public static final Creator<SpeciaPackageEntity> CREATOR = new Creator<SpeciaPackageEntity>() {
        @Override
        public SpeciaPackageEntity createFromParcel(Parcel in) {
            return new SpeciaPackageEntity(in);
        }

        @Override
        public SpeciaPackageEntity[] newArray(int size) {
            return new SpeciaPackageEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is button_text, hint, price, price_text, tilte. Any field reordered or
        // added here must be changed the same way in the Parcel constructor, or each read lands on
        // the wrong value.
        dest.writeString(this.button_text);
        dest.writeString(this.hint);
        dest.writeDouble(this.price);
        dest.writeString(this.price_text);
        dest.writeString(this.tilte);
    }

    protected SpeciaPackageEntity(Parcel in) {
        this.button_text = in.readString();
        this.hint = in.readString();
        this.price = in.readDouble();
        this.price_text = in.readString();
        this.tilte = in.readString();
    }


}
