package master.flame.danmaku.danmaku.parser;

import android.content.res.Resources;

import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Stand-in for DanmakuFlameMaster's BaseDanmakuParser, which no registry serves: gives a danmaku
 * view its first danmaku (parse) and the screen it draws for.
 */
public abstract class BaseDanmakuParser {
    private IDisplayer displayer;
    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    /**
     * The view's screen once it is prepared, else the device screen.
     */
    public IDisplayer getDisplayer() {
        if (displayer == null) {
            displayer = new IDisplayer() {
                @Override
                public float getDensity() {
                    return Resources.getSystem().getDisplayMetrics().density;
                }

                @Override
                public int getWidth() {
                    return Resources.getSystem().getDisplayMetrics().widthPixels;
                }

                @Override
                public int getHeight() {
                    return Resources.getSystem().getDisplayMetrics().heightPixels;
                }
            };
        }
        return displayer;
    }
}
