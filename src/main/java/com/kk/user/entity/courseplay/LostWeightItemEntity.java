/*
 * Carries share texts, a hint, a status code, a weight change and a text, and moves them between
 * Android components through Parcel. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order (four strings, an int, a float, a string) because Parcel reads are
 * positional. The static CREATOR is what rebuilds instances from a parcel.
 */
package com.kk.user.entity.courseplay;

import android.os.Parcel;
import android.os.Parcelable;

public class LostWeightItemEntity implements Parcelable {

    private String share_url;
    private String share_text;
    private String share_title;
    private String hint;
    private int status;
    /**
     * Written with writeFloat and read with readFloat, so the value round-trips exactly.
     */
    private float weight_delta;
    private String text;

    /**
     * No-arg constructor for building an instance field by field; the Parcel constructor below is
     * the other way in.
     */
    public LostWeightItemEntity() {
    }

    public String getHint() {
        return hint;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public float getWeight_delta() {
        return weight_delta;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWeight_delta(float weight_delta) {
        this.weight_delta = weight_delta;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in LostWeightItemEntity(Parcel); a new field has to be
        // added at the same position in both.
        dest.writeString(this.share_url);
        dest.writeString(this.share_text);
        dest.writeString(this.share_title);
        dest.writeString(this.hint);
        dest.writeInt(this.status);
        dest.writeFloat(this.weight_delta);
        dest.writeString(this.text);
    }

    /**
     * Protected so subclasses can chain to it; strings that were written as null come back as
     * null.
     */
    protected LostWeightItemEntity(Parcel in) {
        this.share_url = in.readString();
        this.share_text = in.readString();
        this.share_title = in.readString();
        this.hint = in.readString();
        this.status = in.readInt();
        this.weight_delta = in.readFloat();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<LostWeightItemEntity> CREATOR = new Parcelable.Creator<LostWeightItemEntity>() {
        @Override
        public LostWeightItemEntity createFromParcel(Parcel source) {
            return new LostWeightItemEntity(source);
        }

        @Override
        public LostWeightItemEntity[] newArray(int size) {
            // Returns an array of the requested size with every element null.
            return new LostWeightItemEntity[size];
        }
    };
}
