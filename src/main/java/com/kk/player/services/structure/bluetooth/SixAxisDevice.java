/*
 * Holds one six-axis motion sample (an action id, roll, pitch, yaw, x, y, z and an action cycle,
 * all ints) so it can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because the Parcel stores only
 * the bare ints with no field names.
 */
package com.kk.player.services.structure.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

public class SixAxisDevice implements Parcelable {
    private int action_id;

    private int roll;
    private int x;
    private int y;

    private int z;
    private int pitch;
    private int action_cycle;
    private int yaw;

    public SixAxisDevice() {
    }

    @Override
    public String toString() {
        return "action_id = " + action_id + " ; roll = " + roll + " ; x = " + x + " ; y = " + y + " ; z = " + z
                + " ; pitch = " + pitch + " ; action_cycle = " + action_cycle + " ; yaw = " + yaw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: action_id, roll, x, y, z, pitch, action_cycle, yaw.
        dest.writeInt(this.action_id);
        dest.writeInt(this.roll);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.z);
        dest.writeInt(this.pitch);
        dest.writeInt(this.action_cycle);
        dest.writeInt(this.yaw);
    }

    /**
     * Reads the ints back in exactly the order writeToParcel wrote them; reordering either side
     * silently swaps field values.
     */
    protected SixAxisDevice(Parcel in) {
        this.action_id = in.readInt();
        this.roll = in.readInt();
        this.x = in.readInt();
        this.y = in.readInt();
        this.z = in.readInt();
        this.pitch = in.readInt();
        this.action_cycle = in.readInt();
        this.yaw = in.readInt();
    }

    /**
     * Android calls this creator to rebuild instances and arrays when reading SixAxisDevice
     * objects out of a Parcel.
     */
    public static final Parcelable.Creator<SixAxisDevice> CREATOR = new Parcelable.Creator<SixAxisDevice>() {
        @Override
        public SixAxisDevice createFromParcel(Parcel source) {
            return new SixAxisDevice(source);
        }

        @Override
        public SixAxisDevice[] newArray(int size) {
            return new SixAxisDevice[size];
        }
    };
}
