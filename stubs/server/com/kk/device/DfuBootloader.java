package com.kk.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the knee pad's DFU bootloader (advertised as "KK_DFU"), the Bluetooth LE device that
 * the pad restarts as after the OTA command. Put on air like {@link KneePad}, it offers Nordic's
 * legacy DFU service (1530: control point 1531 with notifications, packet 1532) and answers the
 * control point as the bootloader does: start (1, the image sizes follow on the packet
 * characteristic), init packet (2,0 … 2,1), a packet receipt notification every n packets (8),
 * receive the image (3), validate (4: all the announced bytes came), activate and reset (5) or reset
 * (6), each of these two ending the link. It keeps the init packet and the image it took.
 */
public class DfuBootloader extends KneePad {
    private static final UUID DFU = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    private static final UUID CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    private static final UUID PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    public final ByteArrayOutputStream init = new ByteArrayOutputStream();
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    /** Whether the image was validated and activated. */
    public boolean activated;
    private int size;
    private int receipts;
    private int packets;
    /** What the packet characteristic takes now: 1 the sizes, 2 the init packet, 3 the image. */
    private int op;
    private BluetoothGattCharacteristic control;

    public DfuBootloader(String mac) {
        super(mac, "KK_DFU");
    }

    @Override
    protected void connected(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt sg = shadowOf(g);
        app = sg.getGattCallback();
        BluetoothGattService dfu = new BluetoothGattService(DFU, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        control = new BluetoothGattCharacteristic(CONTROL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        control.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        dfu.addCharacteristic(control);
        dfu.addCharacteristic(new BluetoothGattCharacteristic(PACKET,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        sg.addDiscoverableService(dfu);
        sg.allowCharacteristicNotification(control);
        sg.setGattCallback(new Radio());
        new Handler(Looper.getMainLooper()).post(() -> sg.notifyConnection(mac));
    }

    /** The radio: the bootloader takes each write before the phone hears it was sent, then notifies. */
    private class Radio extends Relay {
        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            // the phone hears back once it waits for the answer (the library waits only after writing)
            hear(Thread.currentThread(), () -> app.onDescriptorWrite(g, d, status));
        }

        private void hear(Thread phone, Runnable answer) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (phone.getState() == Thread.State.WAITING) {
                    answer.run();
                } else {
                    hear(phone, answer);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            List<byte[]> notes = take(PACKET.equals(c.getUuid()), c.getValue().clone());
            app.onCharacteristicWrite(g, c, status);
            for (byte[] note : notes) {
                control.setValue(note);
                app.onCharacteristicChanged(g, control);
            }
        }
    }

    private synchronized List<byte[]> take(boolean packet, byte[] v) {
        List<byte[]> out = new ArrayList<>();
        if (packet) {
            if (op == 1) {
                size = le(v, 0) + le(v, 4) + le(v, 8);
                op = 0;
                out.add(response(1, size > 0 ? 1 : 4));
            } else if (op == 2) {
                init.write(v, 0, v.length);
            } else if (op == 3) {
                firmware.write(v, 0, v.length);
                if (receipts > 0 && ++packets % receipts == 0) {
                    int n = firmware.size();
                    out.add(new byte[]{0x11, (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)});
                }
                if (firmware.size() >= size) {
                    op = 0;
                    out.add(response(3, firmware.size() == size ? 1 : 4));
                }
            }
            return out;
        }
        switch (v[0]) {
            case 1:
                op = 1;
                break;
            case 2:
                op = v[1] == 0 ? 2 : 0;
                if (op == 0) {
                    out.add(response(2, init.size() > 0 ? 1 : 6));
                }
                break;
            case 8:
                receipts = (v[1] & 0xFF) | (v[2] & 0xFF) << 8;
                break;
            case 3:
                op = size > 0 ? 3 : 0;
                packets = 0;
                firmware.reset();
                if (op == 0) {
                    out.add(response(3, 2));
                }
                break;
            case 4:
                out.add(response(4, size > 0 && firmware.size() == size ? 1 : 5));
                break;
            case 5:
            case 6:
                activated = v[0] == 5 && size > 0 && firmware.size() == size;
                new Handler(Looper.getMainLooper()).post(() -> shadowOf(gatt).notifyDisconnection(mac));
                break;
            default:
                out.add(response(v[0], 3));
                break;
        }
        return out;
    }

    private static byte[] response(int op, int status) {
        return new byte[]{0x10, (byte) op, (byte) status};
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }
}
