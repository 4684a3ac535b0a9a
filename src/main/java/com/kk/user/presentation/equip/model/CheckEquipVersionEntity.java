/*
 * Holds update data for two firmware parts, m4 and nordic. Each is a bean with a description,
 * build number, file URL, version, save path and force flag. The class implements Parcelable, but
 * writeToParcel writes nothing and the Parcel constructor reads nothing, so an instance sent
 * through a Parcel comes back with m4 and nordic null. Either bean may also be null when never
 * set.
 */
package com.kk.user.presentation.equip.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

public class CheckEquipVersionEntity extends HttpResponse implements Parcelable {

    private M4Bean m4;
    private NordicBean nordic;

    public CheckEquipVersionEntity() {
    }

    /**
     * Must read fields in the same order writeToParcel writes them. Both are empty now, so a field
     * added to one must be added to the other.
     */
    protected CheckEquipVersionEntity(Parcel in) {
    }

    public M4Bean getM4() {
        return m4;
    }

    public NordicBean getNordic() {
        return nordic;
    }

    public void setM4(M4Bean m4) {
        this.m4 = m4;
    }

    public void setNordic(NordicBean nordic) {
        this.nordic = nordic;
    }

    /**
     * CREATOR rebuilds instances from a Parcel through the protected constructor and sizes arrays
     * for the platform.
     */
    public static final Creator<CheckEquipVersionEntity> CREATOR = new Creator<CheckEquipVersionEntity>() {
        @Override
        public CheckEquipVersionEntity createFromParcel(Parcel in) {
            return new CheckEquipVersionEntity(in);
        }

        @Override
        public CheckEquipVersionEntity[] newArray(int size) {
            return new CheckEquipVersionEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Has the same fields and accessors as NordicBean, but the two are separate types, so code
     * that handles both must deal with each one on its own.
     */
    public static class M4Bean {

        private String desc;
        /**
         * build is an int, so it compares numerically; version is kept as text.
         */
        private int build;
        private String fileurl;
        private String version;
        private String savePath;
        /**
         * Defaults to false when never set.
         */
        private boolean force;

        public String getDesc() {
            return desc;
        }

        public int getBuild() {
            return build;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getSavePath() {
            return savePath;
        }

        public String getVersion() {
            return version;
        }

        public boolean isForce() {
            return force;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setBuild(int build) {
            this.build = build;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public void setForce(boolean force) {
            this.force = force;
        }
    }

    public static class NordicBean {

        private String desc;
        private int build;
        private String fileurl;
        private String version;
        private String savePath;
        private boolean force;

        public String getDesc() {
            return desc;
        }

        public int getBuild() {
            return build;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getSavePath() {
            return savePath;
        }

        public String getVersion() {
            return version;
        }

        public boolean isForce() {
            return force;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setBuild(int build) {
            this.build = build;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public void setForce(boolean force) {
            this.force = force;
        }
    }

}
