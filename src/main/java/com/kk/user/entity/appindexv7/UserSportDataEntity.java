/*
 * Carries a user's sport totals, report details and share texts so they can be passed between
 * Android components through a Parcel. An instance is filled through setters after the no-arg
 * constructor. writeToParcel flattens all 21 fields in a fixed order, and CREATOR rebuilds an
 * instance through the protected Parcel constructor, which reads them back in that same order.
 * Several numbers have a separate String twin, such as calorie and calorieStr or totalDay and
 * totalDayStr, and nothing here keeps each pair in agreement.
 */
package com.kk.user.entity.appindexv7;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSportDataEntity implements Parcelable {
    private String calorieStr;
    private String totalMinutesStr;
    private String totalCountStr;
    private int calorie;
    private long id;
    /**
     * A long, while report_startDate is a String; the two are separate fields and neither is
     * derived from the other.
     */
    private long start_date;
    private String sportTitle;
    private int totalCount;
    private String userUuid;
    private String totalDayStr;
    private int totalTime;
    private int totalDay;
    private boolean hasReport;
    private String report_startDate;
    private boolean createReport;
    private String reportUuid;
    private String report_title;
    private String reportUrl;
    private String share_url;
    private String share_text;
    private String share_title;

    /**
     * Leaves every field at its Java default: numbers 0, booleans false, strings null.
     * Parcel.writeString accepts those nulls, and readString returns them as null.
     */
    public UserSportDataEntity() {
    }


    public int getCalorie() {
        return calorie;
    }

    public String getCalorieStr() {
        return calorieStr;
    }

    public long getId() {
        return id;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getReportUuid() {
        return reportUuid;
    }

    public String getReport_startDate() {
        return report_startDate;
    }

    public String getReport_title() {
        return report_title;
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

    public String getSportTitle() {
        return sportTitle;
    }

    public long getStart_date() {
        return start_date;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getTotalCountStr() {
        return totalCountStr;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public String getTotalDayStr() {
        return totalDayStr;
    }

    public String getTotalMinutesStr() {
        return totalMinutesStr;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public boolean isCreateReport() {
        return createReport;
    }

    public boolean isHasReport() {
        return hasReport;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setCalorieStr(String calorieStr) {
        this.calorieStr = calorieStr;
    }

    public void setCreateReport(boolean createReport) {
        this.createReport = createReport;
    }

    public void setHasReport(boolean hasReport) {
        this.hasReport = hasReport;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setReportUuid(String reportUuid) {
        this.reportUuid = reportUuid;
    }

    public void setReport_startDate(String report_startDate) {
        this.report_startDate = report_startDate;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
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

    public void setSportTitle(String sportTitle) {
        this.sportTitle = sportTitle;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalCountStr(String totalCountStr) {
        this.totalCountStr = totalCountStr;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public void setTotalDayStr(String totalDayStr) {
        this.totalDayStr = totalDayStr;
    }

    public void setTotalMinutesStr(String totalMinutesStr) {
        this.totalMinutesStr = totalMinutesStr;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.calorieStr);
        dest.writeString(this.totalMinutesStr);
        dest.writeString(this.totalCountStr);
        dest.writeInt(this.calorie);
        dest.writeLong(this.id);
        dest.writeLong(this.start_date);
        dest.writeString(this.sportTitle);
        dest.writeInt(this.totalCount);
        dest.writeString(this.userUuid);
        dest.writeString(this.totalDayStr);
        dest.writeInt(this.totalTime);
        dest.writeInt(this.totalDay);
        // Booleans are written as a single byte, 1 for true and 0 for false, and the constructor
        // decodes that byte with != 0.
        dest.writeByte(this.hasReport ? (byte) 1 : (byte) 0);
        dest.writeString(this.report_startDate);
        dest.writeByte(this.createReport ? (byte) 1 : (byte) 0);
        dest.writeString(this.reportUuid);
        dest.writeString(this.report_title);
        dest.writeString(this.reportUrl);
        dest.writeString(this.share_url);
        dest.writeString(this.share_text);
        dest.writeString(this.share_title);
    }

    /**
     * Reads the 21 values in exactly the order writeToParcel wrote them. It is reached through
     * CREATOR.createFromParcel when an instance is rebuilt.
     */
    protected UserSportDataEntity(Parcel in) {
        this.calorieStr = in.readString();
        this.totalMinutesStr = in.readString();
        this.totalCountStr = in.readString();
        this.calorie = in.readInt();
        this.id = in.readLong();
        this.start_date = in.readLong();
        this.sportTitle = in.readString();
        this.totalCount = in.readInt();
        this.userUuid = in.readString();
        this.totalDayStr = in.readString();
        this.totalTime = in.readInt();
        this.totalDay = in.readInt();
        // Any nonzero byte reads as true: a hasReport of true was written as 1 and comes back
        // true, and 0 comes back false.
        this.hasReport = in.readByte() != 0;
        this.report_startDate = in.readString();
        this.createReport = in.readByte() != 0;
        this.reportUuid = in.readString();
        this.report_title = in.readString();
        this.reportUrl = in.readString();
        this.share_url = in.readString();
        this.share_text = in.readString();
        this.share_title = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to unparcel this type, so the
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<UserSportDataEntity> CREATOR = new Parcelable.Creator<UserSportDataEntity>() {
        @Override
        public UserSportDataEntity createFromParcel(Parcel source) {
            return new UserSportDataEntity(source);
        }

        @Override
        public UserSportDataEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, to be filled by the
            // caller.
            return new UserSportDataEntity[size];
        }
    };
}
