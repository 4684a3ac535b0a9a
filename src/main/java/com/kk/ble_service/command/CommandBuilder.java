/*
 * Builds the byte frames written to the devices. Each public method returns a new array, mostly 20
 * bytes long. Byte 0 holds an opcode, later fields sit at running offsets, and unused positions
 * stay zero as Java initialises them. Two static values carry over between calls. The current
 * sport type is set by getRealTimeMottion and getStartExercise, cleared by getStopExercise and
 * read by getHeart. A rolling sequence number goes into the resistance frame. Multi-byte integers
 * go through ByteUtils.intToByteArray and are copied in whole or as their entries 2 and 3.
 */
package com.kk.ble_service.command;

import androidx.annotation.NonNull;

import com.kk.ble_service.bodyfat.ByteUtils;
import com.kk.ble_service.business.entity.BleActionCommandEntity;
import com.kk.ble_service.business.entity.UserEntity;

import java.util.Locale;

public class CommandBuilder {

    /**
     * Copied into byte 1 of the heart frame. It starts at 0 and goes back to 0 after a stop frame,
     * so a heart frame built before any start or after a stop carries 0.
     */
    private static byte currentSportType=0;//当前运动模式
    /**
     * 获取运动数据
     */
    public static byte[] getHeart(int heartRate) {

        byte[] bytes = new byte[20];
        bytes[0] = 0x16;
        // Depends on call order: the sport type comes from the latest getRealTimeMottion or
        // getStartExercise call, not from a parameter.
        bytes[1] = currentSportType;
        byte[] content = ByteUtils.intToByteArray(heartRate);
        // The whole converted heart rate is copied from byte 2 on, so it must have at most 18
        // entries to fit the 20-byte frame.
        System.arraycopy(content, 0, bytes, 2, content.length);
        return bytes;
    }

    /**
     * 获取实时运动
     */
    public static byte[] getRealTimeMottion(byte sportType, int playTime) {
        // Stored so that later heart frames report the same sport type.
        currentSportType=sportType;
        byte[] bytes = new byte[20];
        bytes[0] = 0x15;
        bytes[1] = sportType;
        byte[] content = ByteUtils.intToByteArray(playTime);
        System.arraycopy(content, 0, bytes, 2, content.length);
        return bytes;
    }

    /**
     * 计算异或校验和（不含最后一个字节）
     */
    private static int calcXorChecksum(byte[] bytes) {
        int checksum = 0;
        // Stops one short of the end because the last slot is where the caller writes the
        // checksum.
        for (int i = 0; i < bytes.length - 1; i++) {
            // Each byte is sign-extended to int first, so bytes of 0x80 or more set the high bits;
            // only the low 8 bits count once the caller casts the result back to byte.
            checksum = checksum ^ bytes[i];
        }
        // The 0xFF mask applies only to the log text; the returned int keeps the sign-extended
        // bits.
        System.out.println("异或校验和：" + Integer.toHexString(checksum & 0xFF));
        return checksum;
    }

    /**
     * Rolling counter written into byte 3 of the resistance frame; it keeps its value between
     * calls.
     */
    private static byte resistanceSeq=0;
    /**
     * 获取阻力轴对应的数据
     * */
    public static byte[] getResistanceWriteData() {
        // Increments before use, so starting from 0 the frames carry 1, 2 … 9, then 0 on the tenth
        // call, and the cycle repeats with values only in 0–9.
        if (++resistanceSeq > 9){
            resistanceSeq=0;
        }
        byte[] byteWrite={
                (byte) 0xfd,(byte) 0x37,(byte) 0x00,resistanceSeq,(byte) 0x00, (byte) 0x00,(byte) 0x00, (byte) 0x00,(byte) 0x00, (byte) 0x00,(byte)0x00
        };
        // Worked example with sequence 1: 0xFD ^ 0x37 = 0xCA, then ^ 0x01 = 0xCB, and the zero
        // bytes change nothing, so the last byte becomes 0xCB.
        byteWrite[byteWrite.length - 1] = (byte) calcXorChecksum(byteWrite);
        return byteWrite;
    }

    public static byte[] getStartExercise(byte sportType, int weight, int fatigue) {
        // Stored so that getHeart frames built during this exercise carry the same sport type.
        currentSportType=sportType;
        byte[] bytes = new byte[20];
        bytes[0] = 0x24;
        bytes[1] = sportType;

        // 体重
        byte[] content = ByteUtils.intToByteArray(weight);
        System.arraycopy(content, 0, bytes, 2, content.length);

        // The offset follows the weight bytes, so the next fields move with whatever length the
        // converter returns.
        int offset = 2 + content.length;

        // Only sport type 0x0A gets a 1 in this flag byte; every other type gets 0.
        if (sportType == 0x0A) {
            bytes[offset++] = 0x01;
        } else {
            bytes[offset++] = 0x00;
        }

        byte[] fatigueByte = ByteUtils.intToByteArray(fatigue);
        // Only entries 2 and 3 of the converted fatigue are sent, so the array needs at least four
        // entries, and entries 0 and 1 are dropped.
        bytes[offset++] = fatigueByte[2];
        bytes[offset++] = fatigueByte[3];

        return bytes;
    }

    public static byte[] getStopExercise(byte sportType, int weight) {
        // Clears the stored sport type so that heart frames after a stop carry 0 in byte 1; this
        // frame still sends the caller's sportType.
        currentSportType=0;
        byte[] bytes = new byte[20];
        bytes[0] = 0x25;
        bytes[1] = sportType;

        // 体重
        byte[] content = ByteUtils.intToByteArray(weight);
        System.arraycopy(content, 0, bytes, 2, content.length);

        return bytes;
    }

    public static byte[] getSyncTime(@NonNull UserEntity userEntity) {

        byte[] bytes = new byte[20];
        bytes[0] = 0x07;

        int offset = 1;

        // The user id is narrowed to int before conversion, so only its low 32 bits are sent.
        byte[] content = ByteUtils.intToByteArray((int) userEntity.user_id);
        System.arraycopy(content, 0, bytes, offset, content.length);

        offset += content.length;

        // The time is sent in Unix seconds, not milliseconds, and narrowed to int after dividing
        // by 1000.
        long now = System.currentTimeMillis() / 1000;

        content = ByteUtils.intToByteArray((int) now);
        System.arraycopy(content, 0, bytes, offset, content.length);

        return bytes;
    }

    public static byte[] getUserData(@NonNull UserEntity userEntity) {
        byte[] bytes = new byte[20];
        bytes[0] = 0x05;

        int offset = 1;

        byte[] content = ByteUtils.intToByteArray((int) userEntity.user_id);
        System.arraycopy(content, 0, bytes, offset, content.length);

        offset += content.length;

        // Height is narrowed to one byte, so values above 127 look negative in Java but keep their
        // 8-bit pattern; for example, 180 becomes 0xB4.
        bytes[offset++] = (byte) userEntity.height;//身高

        // Weight is split into whole and hundredths parts through text: 65.5 formats as "65.50"
        // and gives bytes 65 and 50. The fixed locale keeps the decimal separator a period, which
        // the split on a dot relies on.
        String[] ws = String.format(Locale.CHINESE, "%.2f", userEntity.weight).split("\\.");

        bytes[offset++] = (byte) Integer.parseInt(ws[0]);
        // %.2f always produces two fraction digits, so this part lies in 0–99 and fits a byte.
        bytes[offset++] = (byte) Integer.parseInt(ws[1]);

        // Age, gender and pulse each take one byte and are cut to their low 8 bits.
        bytes[offset++] = (byte) userEntity.age;
        bytes[offset++] = (byte) userEntity.gender;
        bytes[offset++] = (byte) userEntity.pulse;
        return bytes;
    }

    public static byte[] sendActionData(@NonNull BleActionCommandEntity entity) {
        // The frame is 22 bytes, not 20. After the opcode come actionType and seventeen one-byte
        // positions, so the frame is filled exactly when actionType converts to four entries.
        byte[] bytes = new byte[22];
        bytes[0] = 0x10;
        int offset = 1;

        byte[] actionType = ByteUtils.intToByteArray(entity.actionType);
        System.arraycopy(actionType, 0, bytes, offset, actionType.length);
        offset+= actionType.length;

        bytes[offset++] = (byte) entity.actionIdentifier;
        bytes[offset++] = (byte) entity.actionCount;
        bytes[offset++] = (byte) entity.actionFinishCount;

        byte[] currentTime = ByteUtils.intToByteArray(entity.actionCycleTime);
        // Only entries 2 and 3 of the cycle time are sent, the same two-entry pick used for
        // fatigue in getStartExercise.
        bytes[offset++] = currentTime[2];
        bytes[offset++] = currentTime[3];
        // Twelve one-byte deltas follow: time, then value, for roll, pitch and yaw of set 1, then
        // the same order for set 2.
        bytes[offset++] = (byte) entity.roll1Timedif;
        bytes[offset++] = (byte) entity.roll1Valuedif;
        bytes[offset++] = (byte) entity.pitch1Timedif;
        bytes[offset++] = (byte) entity.pitch1Valuedif;
        bytes[offset++] = (byte) entity.yaw1Timedif;
        bytes[offset++] = (byte) entity.yaw1Valuedif;

        bytes[offset++] = (byte) entity.roll2Timedif;
        bytes[offset++] = (byte) entity.roll2Valuedif;
        bytes[offset++] = (byte) entity.pitch2Timedif;
        bytes[offset++] = (byte) entity.pitch2Valuedif;
        bytes[offset++] = (byte) entity.yaw2Timedif;
        bytes[offset++] = (byte) entity.yaw2Valuedif;

        return bytes;
    }

    public static byte[] getBind(byte type) {
        byte[] bytes = new byte[20];
        // Both getBind overloads use opcode 0x11 with the type in byte 1. This one leaves byte 2
        // at zero, where the other writes a length.
        bytes[0] = 0x11;
        bytes[1] = type;
        return bytes;
    }

    public static byte[] getBind(byte type, byte length) {
        byte[] bytes = new byte[20];
        bytes[0] = 0x11;
        bytes[1] = type;
        bytes[2] = length;
        return bytes;
    }

    public static byte[] getFirmwareVersion() {
        byte[] bytes = new byte[20];
        // Request frame made of the opcode alone; the other 19 bytes stay zero, as in the history,
        // knee history and OTA builders below.
        bytes[0] = 0x17;
        return bytes;
    }

    public static byte[] getHistory() {
        byte[] bytes = new byte[20];
        bytes[0] = 0x1E;
        return bytes;
    }

    public static byte[] getKneeHistory() {
        byte[] bytes = new byte[20];
        // The knee history and original knee history requests differ only in opcode: 0x1C here and
        // 0x1A below.
        bytes[0] = 0x1C;
        return bytes;
    }

    public static byte[] getOTA() {
        byte[] bytes = new byte[20];
        bytes[0] = 0x0F;
        return bytes;
    }

    public static byte[] getOriginalKneeHistory() {
        byte[] bytes = new byte[20];
        bytes[0] = 0x1A;
        return bytes;
    }

    public static byte getCurrentSportType(){
        // Returns the sport type stored by the last start or real-time frame, or 0 after a stop
        // frame or before any.
        return currentSportType;
    }
}
