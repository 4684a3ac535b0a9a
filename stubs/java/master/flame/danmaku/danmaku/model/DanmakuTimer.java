package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuTimer, which no registry serves: the play time in ms.
 */
public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long last = currMillisecond;
        currMillisecond = curr;
        return curr - last;
    }
}
