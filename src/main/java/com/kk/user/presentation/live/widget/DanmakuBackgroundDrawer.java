/*
 * Draws a background for the danmaku library: items tagged with a ColorTag get a filled rounded
 * rectangle sized from their own text, which is measured with a shared paint.
 */
package com.kk.user.presentation.live.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/**
 * 弹幕背景：带 ColorTag 的弹幕画一个该颜色的圆角底，其余弹幕没有背景
 */
public class DanmakuBackgroundDrawer extends SpannedCacheStuffer {

    /**
     * Reused across calls, so drawing allocates no new paints or rectangles.
     */
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        if (!(danmaku.tag instanceof ColorTag)) {
            return;
        }
        bgPaint.setColor(((ColorTag) danmaku.tag).color);
        // A non-positive text size keeps the paint's previous size instead of measuring with zero.
        measurePaint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : measurePaint.getTextSize());
        float width = measureWidth(danmaku, measurePaint);
        float height = measureHeight(danmaku, measurePaint);
        rect.set(left, top, left + width, top + height);
        // 两端半圆
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
    }

    /**
     * 弹幕的背景色，放在 BaseDanmaku.tag 里
     */
    public static class ColorTag {
        /**
         * ARGB colour value handed straight to Paint.setColor.
         */
        public final int color;

        public ColorTag(int color) {
            this.color = color;
        }
    }
}
