package com.kk.device;

import android.bluetooth.BluetoothAdapter;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the legacy watch (advertised as "KK_Watch"), a Bluetooth LE device that can't be
 * had. Put on air like {@link KneePad} (its UART service: write 6e400002, notify 6e400003), it is
 * also seen by the phone's legacy LE scans, and it answers the 20-byte frames of
 * {@code com.kk.sport.command.BleCommands} with the same command byte, as
 * {@code KKBleService.handleCharacteristic} reads them: user config 0x09 (kept), clock 0x08, M4
 * version 0x10, Nordic version 0x17, battery 0x1C, today's totals 0x19, step records 0x1F (the
 * asked user's, then the all-zero end) and run-mode heart rate 0x18; today's totals written back
 * (0x1A) become its own. Other frames (the vibrate setting 0x06) it only keeps.
 * Its readings are what the test gives it.
 */
public class Watch extends KneePad {
    public static final String NAME = "KK_Watch";

    /** One step record: the user it belongs to, its time (s), steps, kcal and distance. */
    public static class Record {
        public final int userId, time, steps, kcal, distance;

        public Record(int userId, int time, int steps, int kcal, int distance) {
            this.userId = userId;
            this.time = time;
            this.steps = steps;
            this.kcal = kcal;
            this.distance = distance;
        }
    }

    /** The user configured on the watch (0: none). */
    public int userId, height, age, sex, pulse;
    public float weight;
    public int m4Major = 1, m4Minor = 5;
    /** The heart rate it measures; today's totals are steps, cal (kcal) and distance (m). */
    public int heartRate;
    public final List<Record> records = new ArrayList<>();

    public Watch(String mac) {
        super(mac, NAME);
    }

    @Override
    public Watch onAir() {
        super.onAir();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
            scan.onLeScan(adapter.getRemoteDevice(mac), -55, new byte[0]);
        }
        return this;
    }

    @Override
    protected synchronized void answer(byte[] f) {
        byte[] a = new byte[20];
        a[0] = f[0];
        switch (f[0]) {
            case 0x09:
                userId = num(f, 1, 4);
                height = f[5] & 0xFF;
                weight = (f[6] & 0xFF) + (f[7] & 0xFF) / 100f;
                age = f[8] & 0xFF;
                sex = f[9] & 0xFF;
                pulse = f[10] & 0xFF;
                a[5] = 1;
                break;
            case 0x08:
                break;
            case 0x10:
                a[1] = (byte) m4Major;
                a[2] = (byte) m4Minor;
                break;
            case 0x17:
                a[1] = (byte) major;
                a[2] = (byte) minor;
                break;
            case 0x1C:
                a[1] = (byte) battery;
                break;
            case 0x19:
                put(a, 5, 3, steps);
                put(a, 8, 4, distance * 10);
                put(a, 12, 3, cal * 100);
                break;
            case 0x1A:
                steps = num(f, 1, 4);
                distance = num(f, 5, 4);
                cal = num(f, 9, 4);
                return;
            case 0x1F:
                int user = num(f, 1, 4);
                for (Record r : new ArrayList<>(records)) {
                    if (r.userId == user) {
                        byte[] s = new byte[20];
                        s[0] = 0x1F;
                        put(s, 1, 4, user);
                        put(s, 5, 4, r.time);
                        put(s, 9, 2, r.steps);
                        put(s, 11, 2, r.kcal);
                        put(s, 13, 2, r.distance);
                        send(s);
                        records.remove(r);
                    }
                }
                put(a, 1, 4, user);
                break;
            case 0x18:
                a[1] = f[2]; // the mode asked: 0 ends the measure, 1 and 2 read
                if (a[1] != 0) {
                    put(a, 2, 3, steps);
                    a[5] = (byte) heartRate;
                    put(a, 6, 2, cal);
                }
                break;
            default:
                return;
        }
        send(a);
    }

    /** Writes v big-endian in n bytes at b[at]. */
    private static void put(byte[] b, int at, int n, int v) {
        for (int i = n - 1; i >= 0; i--, v >>= 8) {
            b[at + i] = (byte) v;
        }
    }

    private static int num(byte[] b, int at, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) {
            v = v << 8 | (b[at + i] & 0xFF);
        }
        return v;
    }
}
