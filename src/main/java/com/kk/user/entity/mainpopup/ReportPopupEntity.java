/*
 * Parcelable holder for a report popup with ten fields, each with a getter and setter: eight
 * strings plus an int ranking and a long classes value. writeToParcel and the Parcel constructor
 * move the fields in one shared order that starts with score rather than with the first declared
 * field. CREATOR passes incoming parcels to that constructor.
 */
package com.kk.user.entity.mainpopup;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportPopupEntity implements Parcelable {

    /**
     * ranking and classes are primitives, so a fresh instance has 0 for both, while every string
     * field starts as null.
     */
    private int ranking;
    private String calorie;
    private String weight;
    private String body;
    private long classes;
    private String coach_text;
    private String score;
    private String lost_weight;
    private String classes_id;
    private String uuid;

    public String getBody() {
        return body;
    }

    public String getCalorie() {
        return calorie;
    }

    public long getClasses() {
        return classes;
    }

    public String getCoach_text() {
        return coach_text;
    }

    public String getLost_weight() {
        return lost_weight;
    }

    public int getRanking() {
        return ranking;
    }

    public String getScore() {
        return score;
    }

    public String getWeight() {
        return weight;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setClasses(long classes) {
        this.classes = classes;
    }

    public void setCoach_text(String coach_text) {
        this.coach_text = coach_text;
    }

    public void setLost_weight(String lost_weight) {
        this.lost_weight = lost_weight;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static final Parcelable.Creator<ReportPopupEntity> CREATOR = new Parcelable.Creator<ReportPopupEntity>() {
        @Override
        public ReportPopupEntity createFromParcel(Parcel source) {
            return new ReportPopupEntity(source);
        }

        @Override
        public ReportPopupEntity[] newArray(int size) {
            return new ReportPopupEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is score, ranking, calorie, weight, body, classes, coach_text, lost_weight,
        // classes_id, uuid, using writeInt for ranking and writeLong for classes. The constructor
        // must read the same types in the same slots, because reading an int where a long was
        // written misaligns every later field.
        dest.writeString(this.score);
        dest.writeInt(this.ranking);
        dest.writeString(this.calorie);
        dest.writeString(this.weight);
        dest.writeString(this.body);
        dest.writeLong(this.classes);
        dest.writeString(this.coach_text);
        dest.writeString(this.lost_weight);
        dest.writeString(this.classes_id);
        dest.writeString(this.uuid);
    }


    public ReportPopupEntity() {
    }


    /**
     * Mirrors writeToParcel field for field. classes_id and uuid come last, so a new field
     * appended at the end of both methods leaves the earlier slots unchanged.
     */
    protected ReportPopupEntity(Parcel in) {
        this.score = in.readString();
        this.ranking = in.readInt();
        this.calorie = in.readString();
        this.weight = in.readString();
        this.body = in.readString();
        this.classes = in.readLong();
        this.coach_text = in.readString();
        this.lost_weight = in.readString();
        this.classes_id = in.readString();
        this.uuid = in.readString();
    }
}
