/*
 * Prepares images for upload or display. decodeSampled downscales while reading a file, and
 * compressImage lowers the JPEG quality in steps of 10 until a size limit is met.
 * compressImageList applies both to a batch and writes the results into FirmwareFileUtil's
 * temporary directory. The class also renders views into bitmaps saved through
 * convertBitmapToFile, converts bitmaps to PNG bytes and applies a two-pass box blur. Methods that
 * produce files report failure as null, and the list method skips failed items.
 */
package com.kk.tool.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩、截图、模糊。
 */
public class ImageUtil {

    /**
     * 按 reqWidth x reqHeight 采样读入，再以 quality 起逐步降低质量，直到不超过 maxKb。
     */
    public static Bitmap compressImage(String path, int reqWidth, int reqHeight, int quality, int maxKb) {
        Bitmap bitmap = decodeSampled(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is first clamped to the range 10–100. The loop stops at 10, so a very large
        // image can still exceed maxKb.
        int q = Math.max(10, Math.min(100, quality));
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        // Integer division floors the size, so 500.9 KB counts as 500 and passes a limit of 500.
        // For example, a run might give 800 KB at quality 90, 620 KB at 80 and 480 KB at 70, then
        // stop.
        while (out.size() / 1024 > maxKb && q > 10) {
            out.reset();
            q -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        }
        byte[] data = out.toByteArray();
        // Decoding the JPEG bytes yields a bitmap that carries the compression loss; if decoding
        // fails, the sampled bitmap is returned instead.
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        return result == null ? bitmap : result;
    }

    /**
     * 按 2 的幂采样读入，采样后宽高仍不小于 reqWidth x reqHeight；文件不存在或读不出时返回 null。
     */
    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4320x7680 file with 1080x1920 requested goes to sample 2 (2160x3840), then 4
        // (1080x1920), then stops because 540 < 1080. The result is a sample size of 4.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把每张图片压缩后存到临时目录，返回压缩后文件的路径；压缩失败的图片被跳过。
     */
    public static List<String> compressImageList(List<String> paths) {
        List<String> result = new ArrayList<>();
        if (paths == null) {
            return result;
        }
        String dir = FirmwareFileUtil.initTempPath(-1);
        if (dir == null) {
            return result;
        }
        for (String path : paths) {
            // Each image uses a 1080x1920 sampling target and a 500 KB limit, starting at quality
            // 90.
            Bitmap bitmap = compressImage(path, 1080, 1920, 90, 500);
            if (bitmap == null) {
                continue;
            }
            // One name is chosen per image, so each retry at a lower quality overwrites the same
            // file.
            String name = FirmwareFileUtil.getRandomName() + ".jpg";
            int q = 90;
            File file = convertBitmapToFile(bitmap, dir, name, q);
            // Re-encoding the already-decoded bitmap produces a file whose size can differ from
            // the one measured inside compressImage, so the 500 KB limit is checked again against
            // the file on disk.
            while (file != null && file.length() / 1024 > 500 && q > 10) {
                q -= 10;
                file = convertBitmapToFile(bitmap, dir, name, q);
            }
            if (file != null) {
                result.add(file.getAbsolutePath());
            }
        }
        return result;
    }

    /**
     * 把 view 画成位图并存到 path；失败返回 null。
     */
    public static Bitmap getViewShot(View view, String path) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (path != null) {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // The view is saved at quality 100; if the write fails, null is returned even though
            // the bitmap was drawn.
            if (convertBitmapToFile(bitmap, parent == null ? "" : parent.getAbsolutePath(), file.getName(), 100) == null) {
                return null;
            }
        }
        return bitmap;
    }

    /**
     * 以 JPEG 存到 dir/name，返回文件；失败返回 null。
     */
    public static File convertBitmapToFile(Bitmap bitmap, String dir, String name, int quality) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        // The result of mkdirs is not checked. A folder that could not be created shows up as an
        // IOException from FileOutputStream, and null is returned.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            LogUtils.e("convertBitmapToFile: " + e.getMessage());
            return null;
        }
    }

    /**
     * 位图转 PNG 字节。
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 方框模糊（横向、纵向各一遍），radius 为模糊半径（像素）。
     */
    public static Bitmap setVagueBitmap(Bitmap source, int radius) {
        if (source == null || radius < 1) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        // The pixels are packed ARGB ints in row-major order with a stride of w.
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The horizontal pass writes into tmp, and the vertical pass reads tmp and writes back
        // into pixels, so the source bitmap is left unchanged.
        blurPass(pixels, tmp, w, h, radius, true);
        blurPass(tmp, pixels, w, h, radius, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * For each pixel along one row or column, averages each channel over the window [i-r, i+r],
     * clipped at the edges so border pixels average fewer samples. Each window is summed afresh,
     * so a pass costs about w·h·(2r+1) reads.
     */
    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in the range 0–255; a signed shift would turn
                    // alpha values above 127 negative.
                    a += (p >>> 24);
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Example: with r=1, an edge pixel averages 2 samples and any other pixel averages
                // 3; integer division truncates each channel mean.
                int value = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }
}
