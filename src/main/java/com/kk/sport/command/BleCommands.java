/*
 * Builds the byte frames the app writes to the wristband. Every public method starts from frame(),
 * a zero-filled 20-byte array with the command code in byte 0. It then writes its arguments from
 * byte 1 with the put helpers, each of which returns the next free offset, so fields sit back to
 * back. Bytes not written stay zero, so query commands are just the code followed by zeros. No
 * method here sends anything; callers transmit the returned array.
 */
package com.kk.sport.command;

import com.kk.ble_service.bodyfat.ByteUtils;
import com.kk.sport.model.UserInfo2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 腕带指令：每条指令是一个20字节的帧，第0字节是指令码，设备以同一指令码应答
 * (KKBleService.handleCharacteristic 解析应答)。多字节数值按大端写入。
 */
public class BleCommands {

    public static final byte CMD_SETTING = 0x06;
    public static final byte CMD_SET_CLOCK = 0x08;
    public static final byte CMD_USER_CONFIG = 0x09;
    public static final byte CMD_REALTIME_DATA = 0x0A;
    public static final byte CMD_STOP_COURSE = 0x0B;
    public static final byte CMD_USER_PRACTICE = 0x0C;
    public static final byte CMD_HEART_RATE = 0x0D;
    public static final byte CMD_IDENTIFY_ACTION = 0x0E;
    public static final byte CMD_OTA = 0x0F;
    public static final byte CMD_M4_VERSION = 0x10;
    public static final byte CMD_M4_FIRST_PACKAGE = 0x13;
    public static final byte CMD_USER_INFO = 0x14;
    public static final byte CMD_NORDIC_VERSION = 0x17;
    public static final byte CMD_RUN_MODE_HB = 0x18;
    public static final byte CMD_SYNC_INDEX = 0x19;
    public static final byte CMD_REWRITE_DATA = 0x1A;
    public static final byte CMD_DEVICE_ID = 0x1B;
    public static final byte CMD_BATTERY = 0x1C;
    public static final byte CMD_M4_PACKAGE = 0x1D;
    public static final byte CMD_M4_LAST_PACKAGE = 0x1E;
    public static final byte CMD_SYNC_STEP = 0x1F;

    /** 设置类指令的子指令 (第1字节) */
    private static final byte SETTING_VIBRATE = 0x00;
    private static final byte SETTING_LED_ALWAYS_ON = 0x01;
    private static final byte SETTING_SCREEN_ALWAYS_ON = 0x02;

    private static final int FRAME_LENGTH = 20;

    private static byte[] frame(byte cmd) {
        byte[] bytes = new byte[FRAME_LENGTH];
        bytes[0] = cmd;
        return bytes;
    }

    /**
     * Writes whatever ByteUtils.intToByteArray returns for value at offset and returns offset plus
     * that array's length, so callers chain the result instead of hard-coding the field width.
     */
    private static int putInt(byte[] bytes, int offset, int value) {
        byte[] content = ByteUtils.intToByteArray(value);
        System.arraycopy(content, 0, bytes, offset, content.length);
        return offset + content.length;
    }

    /**
     * Writes the low 16 bits, high byte first: 1000 becomes 0x03 0xE8, and higher bits are
     * dropped, so 70000 goes out as 4464.
     */
    private static int putShort(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >> 8 & 0xFF);
        bytes[offset + 1] = (byte) (value & 0xFF);
        return offset + 2;
    }

    /** 用户资料：id(4) 身高(1) 体重整数(1) 体重小数(1) 年龄(1) 性别(1) 静息心率(1) */
    private static int putUser(byte[] bytes, int offset, UserInfo2 user) {
        offset = putInt(bytes, offset, user.getUser_id());
        // Height, age, sex and pulse keep only their low 8 bits, so values above 255 wrap.
        bytes[offset++] = (byte) user.getHeight();
        // Weight is rounded to hundredths and split into two bytes: 62.5 gives 6250, so 62 and 50;
        // 70.126 gives 7013, so 70 and 13.
        int weight100 = Math.round(user.getWeight() * 100);
        bytes[offset++] = (byte) (weight100 / 100);
        bytes[offset++] = (byte) (weight100 % 100);
        bytes[offset++] = (byte) user.getAge();
        bytes[offset++] = (byte) user.getSex();
        bytes[offset++] = (byte) user.getPulse();
        return offset;
    }

    /** 读取M4固件版本号 */
    public static byte[] createM4versionCheckingData() {
        return frame(CMD_M4_VERSION);
    }

    /** 读取Nordic(NRF51822)固件版本号 */
    public static byte[] checkBleNRF51822Version() {
        return frame(CMD_NORDIC_VERSION);
    }

    /** 读取腕带绑定的ID */
    public static byte[] checkDeviceId() {
        return frame(CMD_DEVICE_ID);
    }

    /** 读取腕带中保存的用户资料 */
    public static byte[] checkUserInformation() {
        return frame(CMD_USER_INFO);
    }

    /** 写入用户资料 */
    public static byte[] createUserConfig(UserInfo2 userInfo2) {
        byte[] bytes = frame(CMD_USER_CONFIG);
        // User fields start at byte 1 right after the command code; the returned offset is not
        // needed because nothing follows them.
        putUser(bytes, 1, userInfo2);
        return bytes;
    }

    /** 清除用户资料：写入一个id为0的空用户 */
    public static byte[] clearUserConfig() {
        // Only the command code is set, so every field createUserConfig would fill reads as zero.
        return frame(CMD_USER_CONFIG);
    }

    /** 打开(0)或关闭(1)心率测量 */
    public static byte[] createHRCmd(int equipHBCloseState) {
        byte[] bytes = frame(CMD_HEART_RATE);
        bytes[1] = (byte) equipHBCloseState;
        return bytes;
    }

    /** 开始识别动作 */
    public static byte[] createIdentifyAction(int needCalorie, int isParachute, int autoJumpState, int netForce,
                                              int netTorque, int workTimeStage1, int speed, byte vibrate) {
        // Layout: target calories in bytes 1-2, parachute flag in 3, auto-jump state in 4. Force,
        // torque, stage-one work time and speed follow as 2-byte values in 5-12, then the vibrate
        // byte in 13. Bytes 14-19 stay zero.
        byte[] bytes = frame(CMD_IDENTIFY_ACTION);
        int offset = putShort(bytes, 1, needCalorie);
        bytes[offset++] = (byte) isParachute;
        bytes[offset++] = (byte) autoJumpState;
        offset = putShort(bytes, offset, netForce);
        offset = putShort(bytes, offset, netTorque);
        offset = putShort(bytes, offset, workTimeStage1);
        offset = putShort(bytes, offset, speed);
        bytes[offset] = vibrate;
        return bytes;
    }

    /** 结束课程 */
    public static byte[] createStopCourse() {
        return frame(CMD_STOP_COURSE);
    }

    /** 开始练习：用户资料、目标卡路里和振动开关 */
    public static byte[] createUserPractice(UserInfo2 userInfo2, int needCalorie, int vibrate) {
        // putUser's end offset is chained, so the calorie target and vibrate byte directly follow
        // the user fields, whatever width the id field takes.
        byte[] bytes = frame(CMD_USER_PRACTICE);
        int offset = putUser(bytes, 1, userInfo2);
        offset = putShort(bytes, offset, needCalorie);
        bytes[offset] = (byte) vibrate;
        return bytes;
    }

    /** 读取实时心率和动作完成度 */
    public static byte[] createRealtimeHBAndActionComplete() {
        return frame(CMD_REALTIME_DATA);
    }

    /** 进入OTA升级模式 */
    public static byte[] enterOTAUpdateMode() {
        return frame(CMD_OTA);
    }

    /** 首次连接时腕带振动 */
    public static byte[] firstConnectVibrate(int vibrate) {
        byte[] bytes = frame(CMD_SETTING);
        bytes[1] = SETTING_VIBRATE;
        bytes[2] = (byte) vibrate;
        return bytes;
    }

    public static byte[] setLEDLightAlwaysOn(boolean isAlwaysOpen) {
        byte[] bytes = frame(CMD_SETTING);
        bytes[1] = SETTING_LED_ALWAYS_ON;
        bytes[2] = (byte) (isAlwaysOpen ? 1 : 0);
        return bytes;
    }

    public static byte[] setScreenAlwaysOn(boolean isAlwaysOpen) {
        byte[] bytes = frame(CMD_SETTING);
        bytes[1] = SETTING_SCREEN_ALWAYS_ON;
        bytes[2] = (byte) (isAlwaysOpen ? 1 : 0);
        return bytes;
    }

    /** 同步系统时间(秒) */
    public static byte[] getSystemCurrentTime(int currentTimeInSec) {
        // The seconds value comes from the caller and is written from byte 1; no clock is read
        // here.
        byte[] bytes = frame(CMD_SET_CLOCK);
        putInt(bytes, 1, currentTimeInSec);
        return bytes;
    }

    /** 跑表模式：查询心率、步数和卡路里 */
    public static byte[] queryRunModeHbData(int avagPalstance, int maxPalstance) {
        byte[] bytes = frame(CMD_RUN_MODE_HB);
        // Average and then maximum, as 2-byte values in bytes 1-2 and 3-4.
        int offset = putShort(bytes, 1, avagPalstance);
        putShort(bytes, offset, maxPalstance);
        return bytes;
    }

    /** 查询剩余电量 */
    public static byte[] querySurplusCapatity() {
        return frame(CMD_BATTERY);
    }

    /** 把服务器上的今日步数、距离和卡路里反写到腕带，各4字节 */
    public static byte[] reWriteDataToEquip(int steps, int distance, int calorie) {
        byte[] bytes = frame(CMD_REWRITE_DATA);
        // Steps, distance and calorie are written in that order, each starting where the previous
        // one ended.
        int offset = putInt(bytes, 1, steps);
        offset = putInt(bytes, offset, distance);
        putInt(bytes, offset, calorie);
        return bytes;
    }

    /** 同步首页数据：0 历史，1 实时 */
    public static byte[] syncIndexDataFromEquip(int historyOrReal) {
        byte[] bytes = frame(CMD_SYNC_INDEX);
        bytes[1] = (byte) historyOrReal;
        return bytes;
    }

    /** 同步某个用户的计步记录 */
    public static byte[] syncStepDataProc(int userId) {
        byte[] bytes = frame(CMD_SYNC_STEP);
        putInt(bytes, 1, userId);
        return bytes;
    }

    /** M4 bin 的头一包：文件长度 */
    public static byte[] createM4BinFirstPackageData(int length) {
        byte[] bytes = frame(CMD_M4_FIRST_PACKAGE);
        putInt(bytes, 1, length);
        return bytes;
    }

    /** M4 bin 的第packageIndex包：编号(2)和16字节数据 */
    public static byte[] createM4FilePackage(int packageIndex, byte[] data) {
        // The package number fills bytes 1-2 and up to 16 data bytes follow in 3-18. A shorter
        // data array leaves the rest zero; a longer one is cut at 16.
        byte[] bytes = frame(CMD_M4_PACKAGE);
        int offset = putShort(bytes, 1, packageIndex);
        System.arraycopy(data, 0, bytes, offset, Math.min(16, data.length));
        return bytes;
    }

    /** M4 bin 的最后一包：16字节异或校验和 */
    public static byte[] createM4FileLastPackage(byte[] checkSum) {
        byte[] bytes = frame(CMD_M4_LAST_PACKAGE);
        // The checksum fills bytes 1-16, cut at 16 bytes or zero-padded like the data packages.
        System.arraycopy(checkSum, 0, bytes, 1, Math.min(16, checkSum.length));
        return bytes;
    }

    /** 日志里用的当前时间 */
    public static String getCurrentTime() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; output looks like 14:05:09.237.
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }
}
