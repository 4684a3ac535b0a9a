/*
 * Holds stateless helpers for image files. getPicType sniffs the format from the first bytes of a
 * stream, compressImage re-encodes a file as JPEG through ImageUtil, and getFileNameNoEx trims an
 * extension.
 */
package com.kk.user.utils;

import android.graphics.Bitmap;

import com.kk.tool.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件工具：按文件头判断格式、压缩成 JPEG、去掉扩展名。
 */
public class ImageUtils {

    /**
     * 读文件头判断图片格式："jpg"、"png"、"gif"、"bmp"、"webp"，认不出时返回 null。会关闭 is。
     */
    public static String getPicType(InputStream is) {
        byte[] head = new byte[12];
        try {
            // One read call fills up to 12 bytes, and fewer than 4 means no format can be told. If
            // 4 to 11 bytes arrive, the rest stay zero, so the webp test cannot match.
            int n = is.read(head);
            if (n < 4) {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // Java bytes are signed, so 0xFF reads as -1; masking with 0xff compares the unsigned
        // value.
        if ((head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8) {
            return "jpg";
        }
        if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        }
        if (head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F' && head[8] == 'W' && head[9] == 'E') {
            return "webp";
        }
        return null;
    }

    /**
     * 把 srcPath 的图片按 quality（0~100）压缩成 JPEG 存到 outPath，返回 outPath；失败时文件不存在。
     */
    public static String compressImage(String srcPath, String outPath, int quality) {
        Bitmap bitmap = ImageUtil.decodeSampled(srcPath, 1080, 1080);
        // When decoding fails no file is written, yet outPath is still returned, so callers must
        // check that the file exists.
        if (bitmap != null) {
            File out = new File(outPath);
            ImageUtil.convertBitmapToFile(bitmap, out.getAbsoluteFile().getParent(), out.getName(), quality);
        }
        return outPath;
    }

    /**
     * 去掉文件名（或路径）最后的扩展名。
     */
    public static String getFileNameNoEx(String filename) {
        if (filename == null) {
            return null;
        }
        int dot = filename.lastIndexOf('.');
        int slash = filename.lastIndexOf('/');
        // The dot must follow the last slash, so "a.b/c" stays whole while "dir/photo.jpg" gives
        // "dir/photo".
        if (dot > slash && dot > -1) {
            return filename.substring(0, dot);
        }
        return filename;
    }
}
