/*
 * Parcelable HttpResponse that bundles three nested popup payloads: physical, report and notice,
 * each itself Parcelable. writeToParcel writes them in that order, and the Parcel constructor
 * reads them back in the same order. CREATOR calls that constructor when Android rebuilds the
 * object.
 */
package com.kk.user.entity.mainpopup;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

public class NoticePopupBaseEntity extends HttpResponse implements Parcelable {

    private PhysicalPopupEntity physical;
    private ReportPopupEntity report;
    private NoticePopupEntity notice;

    public NoticePopupEntity getNotice() {
        return notice;
    }

    public PhysicalPopupEntity getPhysical() {
        return physical;
    }

    public ReportPopupEntity getReport() {
        return report;
    }

    public void setNotice(NoticePopupEntity notice) {
        this.notice = notice;
    }

    public void setPhysical(PhysicalPopupEntity physical) {
        this.physical = physical;
    }

    public void setReport(ReportPopupEntity report) {
        this.report = report;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it has to stay public
     * static final.
     */
    public static final Parcelable.Creator<NoticePopupBaseEntity> CREATOR = new Parcelable.Creator<NoticePopupBaseEntity>() {
        @Override
        public NoticePopupBaseEntity createFromParcel(Parcel source) {
            return new NoticePopupBaseEntity(source);
        }

        @Override
        public NoticePopupBaseEntity[] newArray(int size) {
            return new NoticePopupBaseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the protected constructor; swapping two writes would read each
        // nested popup into the wrong field. A null field is written as null and comes back as
        // null.
        dest.writeParcelable(this.physical, flags);
        dest.writeParcelable(this.report, flags);
        dest.writeParcelable(this.notice, flags);
    }


    public NoticePopupBaseEntity() {
    }


    protected NoticePopupBaseEntity(Parcel in) {
        // Each read uses the nested class's own class loader so that class's CREATOR can be found.
        this.physical = in.readParcelable(PhysicalPopupEntity.class.getClassLoader());
        this.report = in.readParcelable(ReportPopupEntity.class.getClassLoader());
        this.notice = in.readParcelable(NoticePopupEntity.class.getClassLoader());
    }

}
