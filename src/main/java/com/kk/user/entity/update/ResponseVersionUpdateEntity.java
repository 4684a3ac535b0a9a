/*
 * Version-update response that Android's Parcelable mechanism can copy between components.
 * writeToParcel writes build, fileurl, force, version and desc in that order, and the Parcel
 * constructor reads them back in the same order. The order in which the fields are declared does
 * not matter, since version is declared last yet sent fourth. Only the write and read sequences
 * must match.
 */
package com.kk.user.entity.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

public class ResponseVersionUpdateEntity extends HttpResponse  implements Parcelable{




	private int build;

	private String desc;

	private String fileurl;

	private boolean force;

	public int getBuild() {
		return build;
	}

	public String getDesc() {
		return desc;
	}

	public String getFileurl() {
		return fileurl;
	}

	public String getVersion() {
		return version;
	}

	public boolean isForce() {
		return force;
	}

	public void setBuild(int build) {
		this.build = build;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	private String version;

	public static final Creator<ResponseVersionUpdateEntity> CREATOR = new Creator<ResponseVersionUpdateEntity>() {
		public ResponseVersionUpdateEntity createFromParcel(Parcel source) {
			return new ResponseVersionUpdateEntity(source);
		}

		public ResponseVersionUpdateEntity[] newArray(int size) {
			return new ResponseVersionUpdateEntity[size];
		}
	};

	public ResponseVersionUpdateEntity() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors or other special objects are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the five fields declared in this class are written here. Nothing inherited from
		// HttpResponse is put into the parcel.
		dest.writeInt(this.build);
		dest.writeString(this.fileurl);
		// force goes as a single byte, 1 or 0, and the reader treats any nonzero byte as true.
		dest.writeByte(this.force ? (byte) 1 : (byte) 0);
		dest.writeString(this.version);
		dest.writeString(this.desc);
	}

	/**
	 * Must read in exactly the sequence writeToParcel writes. Adding a field means inserting it at
	 * the same position in both methods, or later values are read into the wrong fields.
	 */
	protected ResponseVersionUpdateEntity(Parcel in) {
		this.build = in.readInt();
		this.fileurl = in.readString();
		this.force = in.readByte() != 0;
		this.version = in.readString();
		this.desc = in.readString();
	}
}
