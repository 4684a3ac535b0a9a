package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's SpannedCacheStuffer, which no registry serves: draws the text
 * of a danmaku with no background.
 */
public class SpannedCacheStuffer extends BaseCacheStuffer {
    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }
}
