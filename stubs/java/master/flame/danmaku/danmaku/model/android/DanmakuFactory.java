package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuFactory, which no registry serves: makes danmaku whose
 * on-screen time follows the context's scroll speed.
 */
public class DanmakuFactory {
    public static final long MIN_DANMAKU_DURATION = 3800;
    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    public BaseDanmaku createDanmaku(int type) {
        BaseDanmaku danmaku = new BaseDanmaku(type);
        danmaku.duration = (long) (MIN_DANMAKU_DURATION * context.scrollSpeedFactor);
        return danmaku;
    }
}
