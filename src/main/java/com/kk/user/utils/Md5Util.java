/*
 * MD5 helpers for strings and files. Both end in bytesToHexString, which yields lowercase hex, and
 * any exception is logged and gives null or false.
 */
package com.kk.user.utils;

import com.kk.tool.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {
    /**
     * Writes two lowercase hex digits per byte, high nibble first. Masking drops sign extension,
     * e.g. byte -1 gives "ff" and 10 gives "0a". Null or empty input returns null.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            sb.append(Integer.toHexString((bytes[i] >> 4) & 0xf));
            sb.append(Integer.toHexString(bytes[i] & 0xf));
        }
        return sb.toString();
    }

    /**
     * 字符串（UTF-8）的 32 位小写 MD5；str 为 null 时返回 null。
     */
    public static String md5Digest32(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return bytesToHexString(digest.digest(str.getBytes("UTF-8")));
        } catch (Exception e) {
            LogUtils.e("md5Digest32: " + e.getMessage());
            return null;
        }
    }

    public static boolean verifyFileMd5(File file, String destMd5) {
        boolean isVerify = false;
        if (file == null) {
            return isVerify;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream is = new FileInputStream(file)) {
                byte[] buffer = new byte[4096];
                long readed = 0;
                long total = file.length();
                int read_size = 0;
                // Reads until the count reaches the length taken up front. An interrupt ends the
                // loop early, and the comparison then uses a partial digest.
                while (readed < total && !Thread.interrupted()) {
                    read_size = is.read(buffer);
                    readed += read_size;
                    digest.update(buffer, 0, read_size);
                }
            }
            String md5value = bytesToHexString(digest.digest());
            // Case-insensitive, so an uppercase expected hash also matches; a null destMd5 gives
            // false.
            isVerify = md5value.equalsIgnoreCase(destMd5);
        } catch (Exception e) {
            LogUtils.e("-----false" + e.getMessage());
            return false;
        }

        if (isVerify) {
            return true;
        } else {
            return false;
        }
    }
}
