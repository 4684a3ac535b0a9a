/*
 * Carries the texts and link for an agreement prompt and lets Android pass it between components
 * as a Parcelable of five strings.
 */
package com.kk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AgreementInfoEntity implements Parcelable {

    public String agree_button_title;
    public String alert_tip;
    public String alert_title;
    public String ele_agreement_url;
    public String see_button_title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping two lines
        // would put values into the wrong fields.
        dest.writeString(this.agree_button_title);
        dest.writeString(this.alert_tip);
        dest.writeString(this.alert_title);
        dest.writeString(this.ele_agreement_url);
        dest.writeString(this.see_button_title);
    }

    public AgreementInfoEntity() {
    }

    protected AgreementInfoEntity(Parcel in) {
        this.agree_button_title = in.readString();
        this.alert_tip = in.readString();
        this.alert_title = in.readString();
        this.ele_agreement_url = in.readString();
        this.see_button_title = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to size
     * arrays of this type.
     */
    public static final Parcelable.Creator<AgreementInfoEntity> CREATOR = new Parcelable.Creator<AgreementInfoEntity>() {
        @Override
        public AgreementInfoEntity createFromParcel(Parcel source) {
            return new AgreementInfoEntity(source);
        }

        @Override
        public AgreementInfoEntity[] newArray(int size) {
            return new AgreementInfoEntity[size];
        }
    };
}
