/*
 * Static helpers that convert between byte arrays and numbers in big-endian order and format
 * single bytes as bit or hex strings. One helper parses a device action frame into a
 * BLEActionReceiveResultEntity and passes it to a ReceiveResultListener.
 */
package com.kk.ble_service.bodyfat;

import com.kk.ble_service.business.entity.BLEActionReceiveResultEntity;
import com.kk.ble_service.callback.ReceiveResultListener;
import com.kk.ble_service.command.DeviceType;

public class ByteUtils {

    /**
     * 字节数组转换成int
     */
    public static int byteArrayToInt(byte[] b) {
        // Big-endian, with each byte read as unsigned: {0x01, 0xF4} gives 500, and an empty array
        // gives 0. Four bytes with the top bit set wrap negative, so FF FF FF FF gives -1.
        int intValue = 0;
        int s = b.length;
        for (int i = 0; i < s; i++){
            intValue += (b[i]&0xFF)<<(8*(s - 1 - i));
        }
        return intValue;
    }

    public static long byteArrayToLong(byte[] b) {
        long intValue = 0;
        int s = b.length;
        for (int i = 0; i < s; i++){
            intValue += ((long) (b[i]&0xFF))<<(8*(s - 1 - i));
        }
        return intValue;
    }


    public static String getBit(byte b) {
        int temp = b;
        StringBuffer sb=new StringBuffer();
        // Most significant bit first, always eight characters: 5 gives 00000101 and -1 gives
        // 11111111.
        sb.append((temp>>7)&0x1).append((temp>>6)&0x1).append((temp>>5)&0x1).append((temp>>4)&0x1).append((temp>>3)&0x1).append((temp>>2)&0x1).append((temp>>1)&0x1).append((temp>>0)&0x1);
        return sb.toString();
    }

    /**
     * Two upper-case hex digits, e.g. 0x0A gives "0A" and -1 gives "FF".
     */
    public static String byteTohex(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    public static byte hexTobyte(String hex){
        // Parsed as a short, then narrowed, so FF gives 255 and then -1. Text outside the short
        // range throws NumberFormatException.
        return (byte) Short.parseShort(hex, 16);
    }

    /**
     * Needs at least 9 bytes. Byte 0 is the command, bytes 1 to 4 are a big-endian type, and bytes
     * 5 to 8 are single unsigned values. With a null listener the parsed entity is dropped.
     */
    public static void parseActionResultData(byte[] dates, ReceiveResultListener listener, DeviceType deviceType) {
        BLEActionReceiveResultEntity resultEntity = new BLEActionReceiveResultEntity();
        resultEntity.actionCMD = dates[0] & 0xFF;
        int actionType = ByteUtils.byteArrayToInt(new byte[]{dates[1], dates[2], dates[3], dates[4]});
        resultEntity.actionType = actionType;
        resultEntity.actionIdentifier = dates[5] & 0xFF;
        resultEntity.actionCount = dates[6] & 0xFF;
        resultEntity.actionFinishCount = dates[7] & 0xFF;
        resultEntity.actionScore = dates[8] & 0xFF;
        if (listener != null) {
            listener.onReceiveRestltData(resultEntity, deviceType);
        }
    }

    //  int 转 字节数组
    public static byte[] intToByteArray(int a){
        // Inverse of byteArrayToInt for four bytes: 0x01020304 gives {1, 2, 3, 4}.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (a >> 24 & 0xFF);
        bytes[1] = (byte) (a >> 16 & 0xFF);
        bytes[2] = (byte) (a >> 8 & 0xFF);
        bytes[3] = (byte) (a & 0xFF);
        return bytes;
    }

    //  long 转 字节数组
    public static byte[] longToByteArray(long a){
        byte[] bytes = new byte[8];
        bytes[0] = (byte) (a >> 56 & 0xFF);
        bytes[1] = (byte) (a >> 48 & 0xFF);
        bytes[2] = (byte) (a >> 40 & 0xFF);
        bytes[3] = (byte) (a >> 32 & 0xFF);
        bytes[4] = (byte) (a >> 24 & 0xFF);
        bytes[5] = (byte) (a >> 16 & 0xFF);
        bytes[6] = (byte) (a >> 8 & 0xFF);
        bytes[7] = (byte) (a & 0xFF);
        return bytes;
    }

}
