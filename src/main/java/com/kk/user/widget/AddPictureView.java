/*
 * Shows the chosen pictures as a grid of fixed-size cells. setPaths copies the paths, and rebuild
 * recreates every cell, decoding each thumbnail at cell size. The plus cell is added while fewer
 * than MAX_COUNT paths are held, and clicks go to the listener if one is set.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时已选的图片：每张一格缩略图，最后一格是"+"。点"+"回调 onPick，点图片回调 onPreview。
 * 选满 MAX_COUNT 张后不再显示"+"。
 */
public class AddPictureView extends GridLayout {

    /**
     * MAX_COUNT below COLUMNS keeps up to three pictures, or two plus the add cell, on one row.
     * setPaths does not cap the list, so five paths show five thumbnails over two rows and no
     * plus.
     */
    public static final int MAX_COUNT = 3;
    private static final int COLUMNS = 4;
    private final List<String> paths = new ArrayList<>();
    private AddPictureListener listener;

    public AddPictureView(Context context) {
        this(context, null);
    }

    public AddPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        rebuild();
    }

    public void setOnPreviewListener(AddPictureListener listener) {
        this.listener = listener;
    }

    /**
     * Paths are copied into the view's own list, so later changes to the caller's list show only
     * after another setPaths. A null list clears the grid to the lone plus cell.
     */
    public void setPaths(List<String> newPaths) {
        paths.clear();
        if (newPaths != null) {
            paths.addAll(newPaths);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        int size = dp(76);
        int margin = dp(4);
        for (int i = 0; i < paths.size(); i++) {
            // A final copy of i is captured for the click, and onPreview always reports isAlbum as
            // true.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            image.setImageBitmap(thumbnail(paths.get(i), size));
            image.setOnClickListener(v -> {
                if (listener != null) listener.onPreview(position, true);
            });
            addView(image, cell(size, margin));
        }
        if (paths.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setTextColor(0xFF999999);
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), 0xFFDDDDDD);
            add.setBackground(bg);
            add.setOnClickListener(v -> {
                if (listener != null) listener.onPick();
            });
            addView(add, cell(size, margin));
        }
    }

    private LayoutParams cell(int size, int margin) {
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * 按格子大小缩小解码，读不到时为 null
     */
    private static Bitmap thumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while both halved sides still reach the cell size: a 4000x3000 file
        // in a 228 px cell stops at 8 and decodes to 500x375. An unreadable file keeps sample 1,
        // and the second decode returns null, leaving the grey background.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private int dp(int value) {
        // The float result is truncated by the cast, so 76 dp at density 2.625 becomes 199 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface AddPictureListener {
        void onPick();

        void onPreview(int position, boolean isAlbum);
    }
}
