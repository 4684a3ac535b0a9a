/*
 * Parcelable holder for a physical popup with a title, a date and a physical_report_h5 string,
 * each with a getter and setter. The parcel layout is physical_report_h5, title, date, which
 * differs from the declaration order. writeToParcel and the Parcel constructor both keep that
 * layout, and CREATOR hands incoming parcels to the constructor.
 */
package com.kk.user.entity.mainpopup;

import android.os.Parcel;
import android.os.Parcelable;

public class PhysicalPopupEntity implements Parcelable {

    private String title;
    private String date;
    private String physical_report_h5;

    public String getDate() {
        return date;
    }

    public String getPhysical_report_h5() {
        return physical_report_h5;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPhysical_report_h5(String physical_report_h5) {
        this.physical_report_h5 = physical_report_h5;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Parcelable.Creator<PhysicalPopupEntity> CREATOR = new Parcelable.Creator<PhysicalPopupEntity>() {
        @Override
        public PhysicalPopupEntity createFromParcel(Parcel source) {
            return new PhysicalPopupEntity(source);
        }

        @Override
        public PhysicalPopupEntity[] newArray(int size) {
            return new PhysicalPopupEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence matches the reads in the protected constructor, not the field declaration
        // order, so change both together.
        dest.writeString(this.physical_report_h5);
        dest.writeString(this.title);
        dest.writeString(this.date);
    }


    /**
     * The no-arg constructor leaves all three strings null.
     */
    public PhysicalPopupEntity() {
    }


    protected PhysicalPopupEntity(Parcel in) {
        this.physical_report_h5 = in.readString();
        this.title = in.readString();
        this.date = in.readString();
    }
}
