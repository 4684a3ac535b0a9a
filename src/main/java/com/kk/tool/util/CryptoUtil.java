/*
 * Hashes a byte array with MD5 and hex-encodes the 16-byte digest through Md5Util; any exception,
 * including an unavailable algorithm, yields null.
 */
package com.kk.tool.util;

import com.kk.user.utils.Md5Util;

import java.security.MessageDigest;

/**
 * 摘要工具。
 */
public class CryptoUtil {

    /**
     * 数据的 MD5，小写十六进制；出错时返回 null。
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            return Md5Util.bytesToHexString(MessageDigest.getInstance("MD5").digest(buffer));
        } catch (Exception e) {
            return null;
        }
    }
}
