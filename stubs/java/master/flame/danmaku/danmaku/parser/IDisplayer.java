package master.flame.danmaku.danmaku.parser;

/**
 * Stand-in for DanmakuFlameMaster's IDisplayer, which no registry serves: the screen that danmaku
 * are drawn for.
 */
public interface IDisplayer {
    float getDensity();

    int getWidth();

    int getHeight();
}
