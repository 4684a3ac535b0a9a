package com.kk.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for a knee pad (advertised as "KK_KneeCap"), a Bluetooth LE device that can't be had.
 * Robolectric's Bluetooth shadows put it on air: it advertises its name, offers the UART service
 * (notify 6e400003, write 6e400002) and the battery level (180f/2a19), and answers the app's
 * 20-byte frames: bind 0x11, user info 0x05, time 0x07, firmware 0x17, OTA 0x0F (then its bootloader,
 * {@link DfuBootloader}, advertises as "KK_DFU"), start/stop
 * exercise 0x24/0x25, live motion 0x15 (the test's readings), history 0x1C (a session header or the all-0xFF end) and 0x1D (a page of
 * 11-byte details, or 0xFFFF to close the session). Its readings are what the test gives it.
 */
public class KneePad {
    public static final String NAME = "KK_KneeCap";
    private static final UUID UART = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    private static final UUID LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** One recorded session: the header fields; it has duration / 10 details. */
    public static class Session {
        public int sportType, startTime, duration, steps, cal, distance;

        public Session(int sportType, int startTime, int duration, int steps, int cal, int distance) {
            this.sportType = sportType;
            this.startTime = startTime;
            this.duration = duration;
            this.steps = steps;
            this.cal = cal;
            this.distance = distance;
        }
    }

    public final String mac;
    public final String name;
    public boolean acceptBind = true;
    public int bindError = 1;
    public int major = 1;
    public int minor = 2;
    public int battery = 80;
    public final List<Session> sessions = new ArrayList<>();
    /** The live readings of the sport going on: steps, kcal and distance (0.1 m). */
    public int steps, cal, distance;
    /** The frames the app wrote, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    /** After an OTA command the pad restarts as its DFU bootloader, one MAC above. */
    public DfuBootloader bootloader;
    private int sessionIndex;
    BluetoothGatt gatt;
    BluetoothGattCallback app;
    private BluetoothGattCharacteristic tx;

    public KneePad(String mac) {
        this(mac, NAME);
    }

    public KneePad(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    /** Starts advertising: the phone's running scans and those to come see it. */
    public KneePad onAir() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        ScanResult advert = new ScanResult(device, null, -55, SystemClock.elapsedRealtimeNanos());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advert);
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
        }
        return this;
    }

    public boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The link drops (out of range, switched off). */
    public void goAway() {
        shadowOf(gatt).notifyDisconnection(mac);
    }

    /** Sends one notification frame to the phone, as the pad does during a sport. */
    public synchronized void send(byte... frame) {
        tx.setValue(frame);
        app.onCharacteristicChanged(gatt, tx);
    }

    /** Whether the app wrote a frame starting with this code. */
    public boolean got(int code) {
        synchronized (received) {
            for (byte[] f : received) {
                if ((f[0] & 0xFF) == code) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void connected(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt sg = shadowOf(g);
        app = sg.getGattCallback();
        BluetoothGattService uart = new BluetoothGattService(UART, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(tx);
        uart.addCharacteristic(new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattService battery = new BluetoothGattService(BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic level = new BluetoothGattCharacteristic(LEVEL,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        level.setValue(new byte[]{(byte) this.battery});
        battery.addCharacteristic(level);
        sg.addDiscoverableService(uart);
        sg.addDiscoverableService(battery);
        sg.allowCharacteristicNotification(tx);
        sg.allowCharacteristicNotification(level);
        sg.setGattCallback(new Relay());
        new Handler(Looper.getMainLooper()).post(() -> sg.notifyConnection(mac));
    }

    /** The radio between the pad and the phone: hands the phone's callback on and hears its writes. */
    class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] frame = c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            received.add(frame);
            answer(frame);
        }
    }

    protected synchronized void answer(byte[] f) {
        switch (f[0]) {
            case 0x11:
                send((byte) 0x11, f[1], f[2], (byte) (acceptBind ? 1 : 0), (byte) (acceptBind ? 0 : bindError));
                break;
            case 0x05:
            case 0x07:
            case 0x24:
            case 0x25:
                send(f[0], (byte) 1);
                break;
            case 0x0F:
                send((byte) 0x0F, (byte) 1);
                bootloader = new DfuBootloader(mac.substring(0, 15) + String.format("%02X", (Integer.parseInt(mac.substring(15), 16) + 1) & 0xFF));
                new Handler(Looper.getMainLooper()).post(bootloader::onAir);
                break;
            case 0x17:
                send((byte) 0x17, (byte) major, (byte) minor);
                break;
            case 0x15:
                byte[] m = new byte[29];
                m[0] = 0x15;
                m[1] = f[1];
                put(m, 2, steps);
                put(m, 6, cal);
                put(m, 10, distance);
                m[14] = 60;
                m[15] = 20;
                send(m);
                break;
            case 0x1C:
                send(header());
                break;
            case 0x1D:
                int page = ((f[6] & 0xFF) << 8) | (f[7] & 0xFF);
                if (page == 0xFFFF) {
                    sessionIndex++;
                } else {
                    send(page(sessions.get(sessionIndex), page));
                }
                break;
            default:
                break;
        }
    }

    private byte[] header() {
        byte[] h = new byte[22];
        h[0] = 0x1C;
        if (sessionIndex >= sessions.size()) {
            java.util.Arrays.fill(h, 1, 22, (byte) 0xFF);
            sessionIndex = 0;
            sessions.clear();
            return h;
        }
        Session s = sessions.get(sessionIndex);
        h[1] = (byte) s.sportType;
        put(h, 2, s.startTime);
        put(h, 6, s.duration);
        put(h, 10, s.steps);
        put(h, 14, s.cal);
        put(h, 18, s.distance);
        return h;
    }

    /** Page n (from 1) of a session: up to 21 details of 11 bytes, one per 10 s. */
    private byte[] page(Session s, int n) {
        int count = Math.min(21, s.duration / 10 - (n - 1) * 21);
        byte[] p = new byte[8 + 11 * Math.max(0, count)];
        p[0] = 0x1D;
        p[1] = (byte) s.sportType;
        put(p, 2, s.startTime);
        p[6] = (byte) (n >> 8);
        p[7] = (byte) n;
        for (int i = 0; i < count; i++) {
            int o = 8 + i * 11;
            p[o] = 60;     // intensity
            p[o + 1] = 20; // knee pressure
            p[o + 2] = 0x0A; // speed 0x0A0 = 160, then step frequency and the rest
            p[o + 3] = 0x05;
        }
        return p;
    }

    private static void put(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }
}
