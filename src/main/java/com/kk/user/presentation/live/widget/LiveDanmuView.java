/*
 * Shows live-stream comments as scrolling danmaku on three stacked layers: a message layer, a
 * title layer and a content layer. Each layer has its own view, its own DanmakuContext and its own
 * parser. The add and send methods build each danmaku on a background thread and hand it to the
 * matching view. The title and content layers follow an on/off switch saved in SPUtils, and the
 * message layer ignores that switch. The view registers itself as a lifecycle observer of the
 * hosting activity, so its context must be an AppCompatActivity, and it pauses, resumes and
 * releases all three layers with that activity.
 */
package com.kk.user.presentation.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.kk.tool.util.SPUtils;
import com.kk.user.R;
import com.kk.user.utils.SpanUtils;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiveDanmuView extends FrameLayout implements LifecycleObserver {

    /**
     * Each view is paired with the config and parser declared beside it, and buildDanmaku depends
     * on that pairing.
     */
    private final IDanmakuView msgDanmuView;
    private final IDanmakuView titleDanmuView;
    private final IDanmakuView contentDanmuView;
    private final DanmakuContext msgDanmuConfig;
    private final DanmakuContext titleDanmuConfig;
    private final DanmakuContext contentDanmuConfig;
    /**
     * Each parser yields an empty list, so no danmaku exist until the add and send methods supply
     * them at runtime.
     */
    private final BaseDanmakuParser msgDanmuEngine;
    private final BaseDanmakuParser titleDanmuEngine;
    private final BaseDanmakuParser contentDanmuEngine;

    /**
     * Each add or send call submits one task here. onDestroy shuts the pool down, after which
     * further submissions are rejected by the executor.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    public LiveDanmuView(@NonNull Context context) {
        this(context, null);
    }

    public LiveDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDanmuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view itself; the layout must contain the three ids below, each a
        // danmaku view.
        LayoutInflater.from(context).inflate(R.layout.view_live_danmu, this);

        msgDanmuView = findViewById(R.id.danmakuView);
        titleDanmuView = findViewById(R.id.titleDanmakuView);
        contentDanmuView = findViewById(R.id.contentDanmakuView);

        // The message layer gets one line at speed factor 2. Through createConfig, the title layer
        // gets one line and the content layer two lines, both at speed factor 1.5.
        msgDanmuConfig = createConfigWithSpeed(1, 2);
        titleDanmuConfig = createConfig(1);
        contentDanmuConfig = createConfig(2);

        msgDanmuEngine = new DefaultDanmakuEngine();
        titleDanmuEngine = new DefaultDanmakuEngine();
        contentDanmuEngine = new DefaultDanmakuEngine();

        // The saved switch is read once here; the message layer is passed true, so it is never
        // hidden at setup.
        boolean open = isOpen();
        setupDanmuView(msgDanmuView, msgDanmuConfig, msgDanmuEngine, true);
        setupDanmuView(titleDanmuView, titleDanmuConfig, titleDanmuEngine, open);
        setupDanmuView(contentDanmuView, contentDanmuConfig, contentDanmuEngine, open);

        ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);
    }

    /**
     * The visible flag only takes effect once preparation completes, in the prepared callback.
     */
    private void setupDanmuView(IDanmakuView danmuView, DanmakuContext config, BaseDanmakuParser engine, boolean visible) {
        // Only SurfaceView-based danmaku views need this; putting the surface on top with a
        // transparent pixel format lets the video show through behind the comments.
        if (danmuView instanceof SurfaceView) {
            SurfaceView view = (SurfaceView) danmuView;
            //设置当前SurfaceView 背景透明
            view.setZOrderOnTop(true);
            view.setZOrderMediaOverlay(true);
            view.getHolder().setFormat(PixelFormat.TRANSPARENT);
        }
        danmuView.setCallback(new DrawHandler.Callback() {

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                // Rendering starts only after the library reports the view prepared. A hidden
                // layer still runs, so a later show in switchDanmu displays current comments
                // without a restart.
                danmuView.start();
                if (!visible) {
                    danmuView.hide();
                }
            }
        });
        // Only the content layer reacts to taps.
        if(danmuView == contentDanmuView)
                danmuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                    @Override
                    public boolean onDanmakuClick(IDanmakus danmakus) {
                        // Reports a tap as handled only when the touched set has a last element,
                        // that is, when a danmaku was actually hit.
                        return danmakus.last() != null;
                    }

                    @Override
                    public boolean onDanmakuLongClick(IDanmakus danmakus) {
                        return false;
                    }

                    @Override
                    public boolean onViewClick(IDanmakuView danmakuView) {
                        return false;
                    }
                });
        danmuView.prepare(engine, config); // prepare 之后才能开启渲染
    }

    /**
     * Shares every setting with createConfigWithSpeed except the speed, which is fixed at 1.5.
     */
    private DanmakuContext createConfig(int maxLine) {
        return createConfigWithSpeed(maxLine, 1.5f);
    }

    /**
     * Both maps hold a single entry under key 1, so the line cap and overlap prevention apply only
     * to danmaku of that type; buildDanmaku creates every danmaku as type 1, so they all fall
     * under these limits. A new context is created per call, so the three layers never share
     * settings.
     */
    private DanmakuContext createConfigWithSpeed(int maxLine, float speedFactor) {
        Map<Integer, Boolean> overlappingMap = new HashMap<>();
        overlappingMap.put(1, true);
        Map<Integer, Integer> maxLinesMap = new HashMap<>();
        maxLinesMap.put(1, maxLine);
        DanmakuContext config = DanmakuContext.create();
        config
                // 设置弹幕样式
                .setDanmakuStyle(3, 2, 2f, 100)
                // 设置是否合并重复弹幕
                .setDuplicateMergingEnabled(false)
                // 设置滚动速度
                .setScrollSpeedFactor(speedFactor)
                // 设置字体缩放比例
                .setScaleTextSize(1.3f)
                // 设置最大显示行数
                .setMaximumLines(maxLinesMap)
                // 设置防弹幕重叠
                .preventOverlapping(overlappingMap)
                // 设置弹幕间距
                .setDanmakuMargin(10)
                .setCacheStuffer(new DanmakuBackgroundDrawer(), null);
        return config;
    }

    public boolean isOpen(){
        // Defaults to true, so title and content are shown until the user turns them off.
        return SPUtils.getInstance("danmu").getBoolean("isOpen",true);
    }

    /**
     * The choice is saved before the views change, so the next construction of this view starts in
     * the same state; the message layer is not affected.
     */
    public void switchDanmu(boolean isOpen){
        SPUtils.getInstance("danmu").put("isOpen",isOpen);
        if(isOpen){
            titleDanmuView.show();
            contentDanmuView.show();
        }else{
            titleDanmuView.hide();
            contentDanmuView.hide();
        }
    }

    public void addMsgDanmu(CharSequence message) {
        executor.execute(() -> {
            // Built inside the task, so span building happens off the caller's thread; the leading
            // and trailing spaces pad the icon and text inside the coloured background.
            SpannableStringBuilder builder = new SpanUtils()
                    .append("  ")
                    .appendImage(R.drawable.live_danmu_dagnsheng2x,2)
                    .append(" "+message+"  ")
                    .create();

            BaseDanmaku danmaku = buildDanmaku(msgDanmuConfig, 0, builder);
            if (danmaku == null) return;
            // The colour has alpha 0x80, roughly half opaque, so the background behind the message
            // is translucent.
            danmaku.tag = new DanmakuBackgroundDrawer.ColorTag(0x80E45825);
            msgDanmuView.addDanmaku(danmaku);
        });
    }

    public void addTitleDanmu(CharSequence message) {
        executor.execute(() -> {
            BaseDanmaku danmaku = buildDanmaku(titleDanmuConfig, 0, message);
            if (danmaku == null) return;
            // Overrides the white that buildDanmaku sets by default.
            danmaku.textColor =0xFFEE823D;
            titleDanmuView.addDanmaku(danmaku);
        });
    }

    public void addContentDanmu(CharSequence message) {
        executor.execute(() -> {
            BaseDanmaku danmaku = buildDanmaku(contentDanmuConfig, 0, message);
            if (danmaku == null) return;
            contentDanmuView.addDanmaku(danmaku);
        });
    }

    public void sendDanmu(CharSequence message) {
        executor.execute(() -> {
            SpannableStringBuilder builder = new SpanUtils()
                    .appendImage(R.drawable.live_danmu_openblue2x,2)
                    .append(" ")
                    .append(message)
                    .setUnderline()
                    .create();
            // Priority 10 instead of the 0 used elsewhere marks comments sent through this method;
            // they go to the content layer with an icon and underline.
            BaseDanmaku danmaku = buildDanmaku(contentDanmuConfig,10,builder);
            if (danmaku == null) return;
            contentDanmuView.addDanmaku(danmaku);
        });
    }

    /**
     * Picks the view and parser by comparing the config reference against the three fields; a
     * config that matches none returns null, and every caller then drops the message.
     */
    @Nullable
    private BaseDanmaku buildDanmaku(DanmakuContext config, int type, CharSequence message) {
        // 根据配置找到对应的弹幕视图和解析器
        IDanmakuView danmuView;
        BaseDanmakuParser engine;
        if (config == msgDanmuConfig) {
            danmuView = msgDanmuView;
            engine = msgDanmuEngine;
        } else if (config == titleDanmuConfig) {
            danmuView = titleDanmuView;
            engine = titleDanmuEngine;
        } else if (config == contentDanmuConfig) {
            danmuView = contentDanmuView;
            engine = contentDanmuEngine;
        } else {
            return null;
        }
        BaseDanmaku danmaku = config.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null) return null;
        danmaku.text = message;
        danmaku.padding = 5;
        danmaku.priority = (byte) type;
        danmaku.isLive = true;
        // Scheduled 200 ahead of the view's current time so the danmaku enters just after the
        // present moment of the live timeline.
        danmaku.setTime(danmuView.getCurrentTime() + 200);
        // Scales with the displayer's density: at density 3.0 the size is 15 × 2.4 = 36, at
        // density 2.0 it is 15 × 1.4 = 21.
        danmaku.textSize = 15 * (engine.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.BLACK;
        return danmaku;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Only layers that are both prepared and paused are resumed; a layer still preparing
        // starts itself in its prepared callback.
        if (msgDanmuView.isPrepared() && msgDanmuView.isPaused()) {
            msgDanmuView.resume();
        }
        if (titleDanmuView.isPrepared() && titleDanmuView.isPaused()) {
            titleDanmuView.resume();
        }
        if (contentDanmuView.isPrepared() && contentDanmuView.isPaused()) {
            contentDanmuView.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Unprepared layers are skipped because there is nothing running to pause yet.
        if (msgDanmuView.isPrepared()) {
            msgDanmuView.pause();
        }
        if (titleDanmuView.isPrepared()) {
            titleDanmuView.pause();
        }
        if (contentDanmuView.isPrepared()) {
            contentDanmuView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // shutdownNow discards queued tasks and interrupts running ones, so comments still pending
        // may never reach a view; the views are released afterwards.
        executor.shutdownNow();
        msgDanmuView.release();
        titleDanmuView.release();
        contentDanmuView.release();
    }

    /**
     * Supplies no initial danmaku; it exists so that prepare has a parser and a displayer for
     * density.
     */
    private static class DefaultDanmakuEngine extends BaseDanmakuParser {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    }
}
