package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's BaseCacheStuffer, which no registry serves: draws one danmaku
 * (background, then text) at a place on the canvas.
 */
public abstract class BaseCacheStuffer {

    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, Paint paint) {
        drawBackground(danmaku, canvas, left, top);
        drawText(danmaku, canvas, left, top, paint);
    }

    public float measureWidth(BaseDanmaku danmaku, Paint paint) {
        return paint.measureText(danmaku.text == null ? "" : danmaku.text.toString()) + 2 * danmaku.padding;
    }

    public float measureHeight(BaseDanmaku danmaku, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent + 2 * danmaku.padding;
    }

    protected void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float top, Paint paint) {
        if (danmaku.text == null) {
            return;
        }
        paint.setColor(danmaku.textColor);
        paint.setShadowLayer(2f, 0f, 0f, danmaku.textShadowColor);
        canvas.drawText(danmaku.text.toString(), left + danmaku.padding, top + danmaku.padding - paint.getFontMetrics().ascent, paint);
        paint.clearShadowLayer();
    }

    public abstract void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top);

    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
