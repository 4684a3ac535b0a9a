/*
 * Draws movable stickers over the ImageView's own picture and saves the combined picture. Each
 * Sticker holds a Drawable with bounds at its intrinsic size, plus a Matrix that places it. onDraw
 * applies each matrix in list order, so later stickers lie on top, and touch hit tests walk the
 * list backwards for the same reason. The sticker found on ACTION_DOWN stays the target until the
 * finger lifts. One pointer moves it by the change since the last event, and two pointers scale it
 * about its center by the change in their distance.
 */
package com.kk.user.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.kk.tool.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸视图：底图是ImageView自己显示的图片，贴纸画在底图之上。
 * 单指拖动按下的贴纸，双指缩放它；save把底图连同贴纸存成JPEG文件。
 */
public class StickerView extends ImageView {

    private static class Sticker {
        final Drawable drawable;
        final Matrix matrix = new Matrix();

        Sticker(Drawable drawable) {
            this.drawable = drawable;
        }

        /**
         * Maps the touch point back through the inverse matrix into the drawable's unscaled
         * bounds; a matrix that cannot be inverted, such as one with a zero scale, matches
         * nothing.
         */
        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            if (!matrix.invert(inverse)) {
                return false;
            }
            float[] point = {x, y};
            inverse.mapPoints(point);
            return drawable.getBounds().contains((int) point[0], (int) point[1]);
        }
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker touched;
    private float lastX;
    private float lastY;
    private float lastSpacing;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 加一张贴纸，放在视图中央，宽度约为视图宽度的三分之一 */
    public void addSticker(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // Each sticker draws with its own Drawable instance, since its bounds are set below; a
        // drawable with no constant state is used as given.
        Drawable copy = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable;
        // Drawables with no intrinsic size, which report -1, get 200 px instead.
        int w = copy.getIntrinsicWidth() > 0 ? copy.getIntrinsicWidth() : 200;
        int h = copy.getIntrinsicHeight() > 0 ? copy.getIntrinsicHeight() : 200;
        copy.setBounds(0, 0, w, h);
        Sticker sticker = new Sticker(copy);
        // Before layout the width counts as three sticker widths, so the scale comes out as 1.
        float viewWidth = getWidth() > 0 ? getWidth() : w * 3;
        float viewHeight = getHeight() > 0 ? getHeight() : h * 3;
        // A view 900 px wide and a 100 px drawable give scale 3 and a 300 px sticker, which is
        // moved right by (900 - 300) / 2 = 300.
        float scale = viewWidth / 3f / w;
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
        stickers.add(sticker);
        invalidate();
    }

    public int getStickersCount() {
        return stickers.size();
    }

    /** 把当前画面（底图和贴纸）存成JPEG，失败时删除不完整的文件 */
    public void save(File file) {
        // createBitmap rejects a zero size, so a view that has not been laid out saves a 1x1
        // picture.
        int width = getWidth() > 0 ? getWidth() : 1;
        int height = getHeight() > 0 ? getHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no transparency, so uncovered pixels are filled white first.
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        File dir = file.getAbsoluteFile().getParentFile();
        if (ImageUtil.convertBitmapToFile(bitmap, dir.getPath(), file.getName(), 90) == null) {
            file.delete();
        }
        bitmap.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                // 最上面的贴纸优先
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        touched = stickers.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return touched != null || super.onTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpacing = spacing(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) {
                    break;
                }
                // Scales by the ratio of the finger distances, so 100 to 150 px gives 1.5. The
                // scale is about the center of the sticker's current on-screen bounds, so it grows
                // in place.
                if (event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    if (lastSpacing > 0 && spacing > 0) {
                        float scale = spacing / lastSpacing;
                        RectF bounds = new RectF(touched.drawable.getBounds());
                        touched.matrix.mapRect(bounds);
                        touched.matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
                    }
                    lastSpacing = spacing;
                } else {
                    touched.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Zero makes the next two-finger move only record a distance, instead of scaling
                // against a stale one.
                lastSpacing = 0;
                // 抬起一指后以剩下那一指继续拖动
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Restarting from the remaining finger's point keeps the next one-finger move from
                // jumping by the distance between the fingers.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = null;
                break;
        }
        return super.onTouchEvent(event);
    }

    private static float spacing(MotionEvent event) {
        // Fewer than two pointers give 0, which the move handling treats as no distance.
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
