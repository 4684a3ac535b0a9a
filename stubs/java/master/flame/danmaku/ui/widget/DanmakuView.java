package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDisplayer;

import java.util.List;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView (a renderer), which no registry serves: a plain
 * view that keeps its danmaku in time order and, while started and shown, draws each one moving
 * from the right edge to the left over its duration, on as many lines as the context allows.
 */
public class DanmakuView extends View implements IDanmakuView {
    private static final long FRAME_MS = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Danmakus danmakus = new Danmakus();
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean shown = true;
    private long baseTime;
    private long pausedAt;

    /**
     * Frames are posted on this view's own queue every 16 ms on the UI thread, while the library
     * drives its timer and redraws from DrawHandler on a separate drawing thread.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (started && !paused) {
                timer.update(getCurrentTime());
                if (callback != null) {
                    callback.updateTimer(timer);
                }
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        final float density = getResources().getDisplayMetrics().density;
        parser.setDisplayer(new IDisplayer() {
            @Override
            public float getDensity() {
                return density;
            }

            @Override
            public int getWidth() {
                return DanmakuView.this.getWidth();
            }

            @Override
            public int getHeight() {
                return DanmakuView.this.getHeight();
            }
        });
        // Only a Danmakus result is copied in, so a parser returning any other IDanmakus starts
        // empty here, whereas the library loads whatever the parser returns.
        IDanmakus initial = parser.getDanmakus();
        if (initial instanceof Danmakus) {
            for (BaseDanmaku item : ((Danmakus) initial).snapshot()) {
                danmakus.addItem(item);
            }
        }
        prepared = true;
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
        postInvalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - baseTime;
    }

    @Override
    public void start() {
        if (!started) {
            started = true;
            paused = false;
            baseTime = SystemClock.uptimeMillis();
            removeCallbacks(frame);
            post(frame);
        }
    }

    @Override
    public void pause() {
        if (started && !paused) {
            pausedAt = SystemClock.uptimeMillis();
            paused = true;
            removeCallbacks(frame);
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void resume() {
        if (started && paused) {
            baseTime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            post(frame);
        }
    }

    @Override
    public void show() {
        shown = true;
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    @Override
    public boolean isShown() {
        return shown && super.isShown();
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        removeCallbacks(frame);
        danmakus.clear();
    }

    /**
     * The danmaku under the touch, if any, goes to the click listener; otherwise the view click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Danmakus hit = new Danmakus();
            long now = getCurrentTime();
            List<BaseDanmaku> items = danmakus.snapshot();
            for (int i = 0; i < items.size(); i++) {
                BaseDanmaku item = items.get(i);
                float[] box = place(item, i, now);
                if (box != null && event.getX() >= box[0] && event.getX() <= box[2]
                        && event.getY() >= box[1] && event.getY() <= box[3]) {
                    hit.addItem(item);
                }
            }
            if (!hit.isEmpty()) {
                return clickListener.onDanmakuClick(hit);
            }
            return clickListener.onViewClick(this);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started || config == null) {
            return;
        }
        long now = getCurrentTime();
        List<BaseDanmaku> items = danmakus.snapshot();
        for (int i = 0; i < items.size(); i++) {
            BaseDanmaku item = items.get(i);
            if (now > item.getTime() + item.duration) {
                danmakus.removeItem(item);
                continue;
            }
            float[] box = place(item, i, now);
            if (box != null) {
                config.cacheStuffer.drawDanmaku(item, canvas, box[0], box[1], paint);
                if (callback != null && now - item.getTime() < FRAME_MS) {
                    callback.danmakuShown(item);
                }
            }
        }
        if (callback != null) {
            callback.drawingFinished();
        }
    }

    /**
     * left, top, right, bottom of an item at time now, or null when it is not on screen.
     */
    private float[] place(BaseDanmaku item, int index, long now) {
        if (config == null || now < item.getTime() || now > item.getTime() + item.duration) {
            return null;
        }
        paint.setTextSize((item.textSize > 0 ? item.textSize : 14 * getResources().getDisplayMetrics().density) * config.scaleTextSize);
        float width = config.cacheStuffer.measureWidth(item, paint);
        float height = config.cacheStuffer.measureHeight(item, paint);
        Integer maxLines = config.maximumLinesMap.get(item.getType());
        int lines = Math.max(1, (int) (getHeight() / (height + config.danmakuMargin)));
        if (maxLines != null && maxLines > 0) {
            lines = Math.min(lines, maxLines);
        }
        float progress = (now - item.getTime()) / (float) item.duration;
        // Every item scrolls right to left whatever its type, unlike the library, which keeps
        // fixed top and bottom types in place.
        float left = getWidth() - (getWidth() + width) * progress;
        // The row is just list position modulo the row count, and overlappingEnabledMap is never
        // read, where the library searches for a free row for each item.
        float top = (index % lines) * (height + config.danmakuMargin);
        return new float[]{left, top, left + width, top + height};
    }
}
