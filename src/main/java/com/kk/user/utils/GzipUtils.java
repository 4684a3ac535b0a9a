/*
 * Compresses text into a Base64 string through gzip and turns gzip bytes back into text, all in
 * memory. compressForGzip goes from UTF-8 bytes to gzip to Base64. decompressForGzip takes raw
 * gzip bytes rather than Base64, so output from compressForGzip must be Base64-decoded before it
 * can be passed back. Both methods print the stack trace and return null on an IOException.
 */
package com.kk.user.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**********************
     * Zip压缩后使用base64编码成字符串形式
     *
     * @param text
     * @return
     */
    public static String compressForGzip(String text) {
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzip = null;
        String returnString = null;

        try {
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            // A null text throws NullPointerException here, and that exception is not caught.
            gzip.write(text.getBytes("UTF-8"));
            // Closing the gzip stream before reading the buffer makes it write its remaining
            // compressed data and trailer; reading earlier would give an incomplete stream.
            gzip.close();

            byte[] outByteArray = out.toByteArray();
            out.flush();
            out.close();

            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
            returnString = android.util.Base64.encodeToString(outByteArray, 0);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return returnString;
    }


    /****************
     * zip解压缩后的字节还原成字符串
     *
     * @param compressedStr
     * @return
     */
    public static String decompressForGzip(byte[] compressedStr) {

        ByteArrayOutputStream out = null;
        GZIPInputStream gunzip = null;
        ByteArrayInputStream in = null;

        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(compressedStr);
            gunzip = new GZIPInputStream(in);

            byte[] buffer = new byte[1024];
            int offset = -1;

            // read returns -1 at end of stream, which ends the loop; each pass copies up to 1024
            // bytes.
            while ((offset = gunzip.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, offset);
            }

            gunzip.close();
            in.close();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
            if (gunzip != null) {
                try {
                    gunzip.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        // The bytes are decoded with the platform default charset.
        return out.toString();
    }

}
