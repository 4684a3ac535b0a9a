/*
 * Hold-to-record video widget that drives a PreviewController in recording mode from gesture and
 * progress-bar callbacks. showUp starts recording and the progress bar, and swipeUp and restore
 * switch the prompt and bar colour. cancel stops recording and deletes the file, while complete or
 * success stops it and hands the video path to the CompleteListener. A recording shorter than one
 * second is not delivered: the view locks, and a message one second later stops the recorder,
 * deletes the file and unlocks. A recorder exception sets aborted, which blocks completion and the
 * pending unlock until the next showUp.
 */
package com.kk.preview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.camera.PreviewView;
import com.kk.camera.SurfaceView;
import com.kk.camera.TextureView;
import com.kk.preview.camera.MediaFileUtils;
import com.kk.preview.view.LiveGesture;
import com.kk.preview.view.LiveProgress;

/**
 * 视频录制控件
 */

public final class LivePreviewView extends FrameLayout
        implements
        LiveGesture.GestureListener,
        LiveProgress.CompletionListener,
        PreviewFactory.RecordListener,
        View.OnClickListener {


    private Context context;
    private ImageView startButton;
    private FrameLayout previewContainer;
    private PreviewController preview;
    private LiveProgress progress;
    private LiveGesture gesture;
    private TextView promptText;

    /**
     * Defaults to true and only the attribute constructor can turn it off, so it must be read
     * before initViews picks the camera view class.
     */
    private boolean useTextureView = true;
    private View cameraView;

    private PreviewFactory.CompleteListener previewListener;
    /**
     * Guards complete so that only the first of complete and success in each recording stops the
     * recorder; showUp sets it and complete clears it.
     */
    private boolean recording = true;
    /**
     * Stays LOCKING while a too-short recording waits for its delayed cleanup, and showUp ignores
     * presses until the handler sets UNLOCK again.
     */
    private PreviewFactory.LockState lockState = PreviewFactory.LockState.UNLOCK;
    /**
     * Built with the no-argument Handler, so messages run on the looper of the thread that created
     * the view; message code 0 is the delayed unlock sent by complete.
     */
    private Handler unlockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (preview == null) return;
            // Does nothing once exception has marked the recording aborted.
            if (aborted) return;
            preview.stopMediaRecorder();
            MediaFileUtils.deleMediaFile(preview.videoPath());
            lockState = PreviewFactory.LockState.UNLOCK;
            startButton.setVisibility(VISIBLE);
        }
    };
    /**
     * Set by exception and cleared by showUp; while it is set, complete and the unlock handler
     * return early.
     */
    private boolean aborted;
    private ImageView switchButton;

    private int facing = 0;
    /**
     * Wall-clock time in milliseconds at which showUp started recording, which complete uses to
     * measure duration.
     */
    private long recordStartTime;

    public LivePreviewView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LivePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = this.context.getTheme().obtainStyledAttributes(attrs, R$styleable.LivePreviewView, 0, 0);
            try {
                // Falls back to the field's current value, true, when the attribute is absent, and
                // recycling in finally frees the TypedArray even if reading throws.
                useTextureView = typedArray.getBoolean(R$styleable.LivePreviewView_use_texture_view, useTextureView);
            } finally {
                typedArray.recycle();
            }
        }

        initViews();
    }

    @Override
    public void onClick(View v) {
        // takeFlaing is the camera-switch button here; facing toggles between 0 and 1 and goes to
        // the controller, so setPreview must have been called first.
        if (v.getId() == R$id.takeFlaing) {
            if (facing == 0)
                facing = 1;
            else
                facing = 0;

            preview.setFacing(facing);
        }
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R$layout.live_preview_view,this);
        startButton = (ImageView) findViewById(R$id.live_start);
        previewContainer = (FrameLayout) findViewById(R$id.live_preview);
        progress = (LiveProgress) findViewById(R$id.live_progress);
        gesture = (LiveGesture) findViewById(R$id.live_gesture);
        promptText = (TextView) findViewById(R$id.status_prompts);
        switchButton = (ImageView)findViewById(R$id.takeFlaing);
        switchButton.setOnClickListener(this);

        gesture.setOnLiveGestureListener(this);
        progress.setonLiveProgressListener(this);

        // Same SDK split as LivePicturesView, unless use_texture_view is false. The chosen class must implement PreviewView.
        if (!useTextureView || Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
            cameraView = new SurfaceView(context);
        else
            cameraView = new TextureView(context);


        cameraView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Index 0 keeps the camera view behind the other children of the container.
        previewContainer.addView(cameraView, 0);
    }


    public void setOnPreviewListener(PreviewFactory.CompleteListener listener) {
        previewListener = listener;
    }

    public void setPreview(PreviewController preview) {
        this.preview = preview;

        if (preview != null) {

            // The template must be set before setPreviewSurfaceView builds the backend, and the
            // record listener can only attach once that backend exists.
            preview.createRequestMode(PreviewFactory.TemplateType.TEMPLATE_RECORD);
            preview.setPreviewSurfaceView((PreviewView) cameraView);
            preview.setOnPreviewLinstenr(LivePreviewView.this);
        }
    }

    @Override
    public void exception(PreviewFactory.ErrorType errorType) {
        aborted = true;
        // Dropping a pending unlock keeps the delayed stop-and-delete from running after an error.
        if (unlockHandler.hasMessages(0))
            unlockHandler.removeMessages(0);
        progress.onDestroy();
        // previewListener must be set before an error arrives, and it receives the error name
        // string in place of a path.
        switch (errorType) {
            case CAMERA:
                previewListener.complete("CAMERA");
                break;
            case RECORD_AUDIO:
                previewListener.complete("RECORD_AUDIO");
                break;
        }
    }

    @Override
    public void videoSize(int childWidth) {
        // Gives the gesture area full width and a height equal to childWidth, pinned to the
        // bottom; these params work only if the gesture's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, childWidth);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        gesture.setLayoutParams(params);
    }

    @Override
    public void showUp() {
        // Presses made while LOCKING are ignored, so a new recording cannot start until the
        // previous short one has been cleaned up.
        if (lockState == PreviewFactory.LockState.UNLOCK) {
            // A new press clears any earlier error so that complete can work again for this
            // recording.
            aborted = false;

            recording = true;
            promptText.setText(R$string.move_up);
            promptText.setVisibility(VISIBLE);
            progress.setVisibility(VISIBLE);
            progress.invalidateProgress();
            //录制的时候隐藏按钮
            startButton.setVisibility(GONE);
            preview.startMediaRecorder();
            recordStartTime = System.currentTimeMillis();
            Log.e(LivePreviewView.class.getSimpleName(), recordStartTime + "");
        }
    }

    @Override
    public void swipeUp() {
        promptText.setText(R$string.let_go);
        progress.invalidateRed();
    }

    @Override
    public void restore() {
        promptText.setText(R$string.move_up);
        progress.invalidateGreen();
    }

    @Override
    public void cancel() {
        promptText.setVisibility(GONE);
        progress.setVisibility(GONE);
        progress.invalidateReset();
        startButton.setVisibility(VISIBLE);

        // Cancelled recordings are stopped and their file removed, so nothing reaches the
        // CompleteListener.
        preview.stopMediaRecorder();
        MediaFileUtils.deleMediaFile(preview.videoPath());
    }

    @Override
    public void success() {
        // Shares the guards in complete, so whichever of the two fires first ends the recording
        // and the other returns early.
        complete();
    }

    @Override
    public void complete() {
        Log.e(LivePreviewView.class.getSimpleName(), "complete");
        if (!recording) return;

        if (aborted) return;
        recording = false;
        //阻断进度条，结束录制
        promptText.setVisibility(GONE);
        progress.setVisibility(GONE);
        progress.invalidateReset();
        long duration = System.currentTimeMillis() - recordStartTime;
        // For example, a release at 600 ms locks the view and queues message 0 for 1000 ms later,
        // so the recorder keeps running until then and the file is deleted; a release at 2500 ms
        // stops at once and delivers the path.
        if (duration < 1000) {
            lockState = PreviewFactory.LockState.LOCKING;
            unlockHandler.sendEmptyMessageDelayed(0, 1000);
            return;
        }
        preview.stopMediaRecorder();
        // The path is read after stopMediaRecorder returns.
        previewListener.complete(preview.videoPath());
        startButton.setVisibility(VISIBLE);
    }

    public void onRelease() {
        // Requires setPreview to have been given a controller.
        preview.onRelease();
    }

}
