/*
 * Provides a cache directory for scratch files and names for them, and uses both to save video
 * thumbnails. It also reads asset text files and whole firmware files into memory. Scratch files
 * go under kk_temp in the external cache, falling back to the internal cache. They are named from
 * a millisecond timestamp plus four random digits. Read and write failures are logged through
 * LogUtils and reported as null.
 */
package com.kk.tool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.kk.user.KKApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 临时文件目录与文件名。
 */
public class FirmwareFileUtil {
    /**
     * A single shared Random is used, so two calls within the same millisecond usually draw
     * different suffixes.
     */
    private static final Random random = new Random();

    /**
     * 准备临时目录并返回其路径（以 / 结尾）。minFreeBytes 大于 0 时要求目录所在空间至少有这么多可用，
     * 不够或目录建不成时返回 null；-1 表示不检查空间。
     */
    public static String initTempPath(long minFreeBytes) {
        Context context = KKApplication.getApp();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "kk_temp");
        // mkdirs is tried only when the directory is missing, and a failed create returns null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // getUsableSpace counts the bytes this app may write on the volume; for example, asking
        // for 10 MB when 8 MB is usable returns null.
        if (minFreeBytes > 0 && dir.getUsableSpace() < minFreeBytes) {
            return null;
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 时间加随机数组成的不重复文件名（不带扩展名）。
     */
    public static String getRandomName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        // The name is the 17 timestamp digits followed by four zero-padded random digits, such as
        // 0042, for 21 digits in all.
        return time + String.format(Locale.CHINA, "%04d", random.nextInt(10000));
    }

    /**
     * 读出 assets 里的文本文件（UTF-8）；读不到时返回 null。
     */
    public static String readAssets(Context context, String fileName) {
        try {
            java.io.InputStream in = context.getAssets().open(fileName);
            try {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // The bytes are collected before decoding, so a multi-byte UTF-8 character split
                // across two 4096-byte reads is not corrupted.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LogUtils.e("readAssets: " + e.getMessage());
            return null;
        }
    }

    /**
     * 取视频第一帧存成 jpg，返回其路径；取不到时返回 null。
     */
    public static String createVideoThumb(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Time 0 requests the frame at the very start; by default the retriever returns the
            // nearest sync frame.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // Passing -1 skips the free-space check.
            String dir = initTempPath(-1);
            if (dir == null) {
                return null;
            }
            File file = new File(dir + "thumb_" + getRandomName() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (RuntimeException | IOException e) {
            LogUtils.e("createVideoThumb: " + e.getMessage());
            return null;
        } finally {
            try {
                // release runs on every path, including the early null returns, so the native
                // retriever is always freed.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 读出固件文件的全部字节；文件不存在或读不出时返回 null。
     */
    public static byte[] getM4BinFileFromUpdate(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            // Reads the whole file in one call, so memory use equals the file size.
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            LogUtils.e("getM4BinFileFromUpdate: " + e.getMessage());
            return null;
        }
    }
}
