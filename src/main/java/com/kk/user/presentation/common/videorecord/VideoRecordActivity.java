/*
 * Runs a hold-to-record video screen. Pressing the record view opens a MediaRecorder on the
 * current Camera, and a Handler loop widens a progress bar every 100 ms. Releasing the press
 * either throws away a take shorter than two seconds or hands the MP4 path onward and closes the
 * screen. The SurfaceHolder callback manages the camera: surfaceCreated opens it, surfaceChanged
 * configures it and starts preview through setupCamera, and surfaceDestroyed releases it. Swiping
 * up, a cancel event or pausing the activity deletes the current file. The touch fields,
 * recordStartTime and videoPath link the touch handling to starting and stopping.
 */
package com.kk.user.presentation.common.videorecord;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.kk.tool.util.FirmwareFileUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.widget.KKAppBar;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VideoRecordActivity extends BaseTitleActivity implements MediaRecorder.OnErrorListener {

    /**
     * Keeps the bar's start time and the screen width; markStart is only called after
     * recorder.start succeeds.
     */
    private ProgressController progressController = new ProgressController();
    private Camera camera; //摄像流
    private boolean previewing = false; //是否处于相机预览模式
    private SurfaceView surfaceView = null; //显示摄像机捕获的图片
    private SurfaceHolder surfaceHolder = null;
    private View progressView = null; //进度条
    private TextView tipView = null;
    private MediaRecorder recorder = null;
    /**
     * Index passed to Camera.open. It starts at 0 and switchCamera advances it modulo the camera
     * count. It is also compared with CAMERA_FACING_BACK to choose the orientation hint.
     */
    private int cameraId = 0;
    /**
     * Set fresh by startRecorder for each take; stop publishes it and discardRecording deletes the
     * file it names.
     */
    private String videoPath = null;
    /**
     * -1 while the current press has no started recording; stop() then publishes nothing.
     */
    private Long recordStartTime = -1l;
    /**
     * Created with the activity, so progressRunnable runs on the thread that built the activity.
     */
    private Handler handler = new Handler();
    /**
     * Read from the "from" intent extra with default 0; stop compares it with 12 to choose how the
     * result is delivered.
     */
    private int from = 0;


    @Override
    protected int getLayoutId() {
        return 2131493048;
    }

    @Override
    public void findViews() {
        super.findViews();
        // Must run before any progress update, because maxwidth stays -1 until then.
        progressController.initWidth();
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        progressView = findViewById(R.id.progressView);
        tipView = (TextView) findViewById(R.id.tipTextView);
        findViewById(R.id.tv_rectime).setOnTouchListener(touchListener);
        findViewById(R.id.ib_changecamera).setOnClickListener(clickListener);
        findViewById(R.id.ib_close).setOnClickListener(clickListener);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // Registering the callback is what opens the camera, once the surface exists.
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131821545));
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (null != intent) {
            from = intent.getIntExtra("from", 0);
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                mr.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A non-negative touchDownX marks an unfinished press. It starts at 0, so this branch also
        // runs before any press; discardRecording copes with a null recorder and a null path.
        // Clearing the markers makes a later ACTION_UP skip stop().
        if (touchDownX >= 0) {
            tipView.setVisibility(View.INVISIBLE);
            touchDownY = touchDownX = -1;
            discardRecording();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the recorder is freed here; the camera is released in surfaceDestroyed.
        releaseRecorder();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_changecamera:
                    long currentTime = System.currentTimeMillis();
                    // Taps less than 2000 ms apart only show a toast; lastClickTime starts at -1,
                    // so the first tap always passes.
                    if (currentTime - lastClickTime < 2000) {
                        ToastUtil.showToast(2131820626);
                    } else {
                        lastClickTime = currentTime;
                        // Opening and configuring the camera runs on a new thread rather than on
                        // the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                switchCamera();
                            }
                        }).start();
                    }
                    break;
                case R.id.ib_close:
                    finish();
                    break;
            }
        }
    };
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progressController.update();
            // Reschedules itself every 100 ms until stopRecorder or discardRecording removes it.
            handler.postDelayed(progressRunnable, 100);
        }
    };

    public void resetCamera() {
        // Deletes any partial file and frees the recorder; the camera stays open for preview.
        discardRecording();
        releaseRecorder();
    }

    public void startRecord(RecordFinishListener recordFinishListener) {
        this.recordFinishListener = recordFinishListener;
        // Reset first so that any failure below leaves stop() with nothing to publish.
        recordStartTime = -1l;
        try {
            // Reapplies preview parameters; returns false when there is no camera or the
            // parameters are rejected.
            boolean result = setupCamera();
            if (result) {
                // A recorder that did not start is released and its file deleted.
                if (startRecorder()) {
                    recordStartTime = System.currentTimeMillis();
                } else {
                    resetCamera();
                }
            } else {
                ToastUtil.showToast(2131820625);
            }
        } catch (IOException e) {
            e.printStackTrace();
            resetCamera();
        } catch (RuntimeException e) {
            e.printStackTrace();
            resetCamera();
        }
    }

    public void stop() {
        if (recordStartTime < 0) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Integer seconds: 1999 ms gives 1 and is discarded, 2000 ms gives 2 and is kept.
        if ((currentTime - recordStartTime) / 1000 < 2) {
            ToastUtil.showToast(2131820628);
            discardRecording();
        } else {
            // The recorder is stopped and released before the path is handed on, so the MP4 is
            // finished first.
            stopRecorder();
            releaseRecorder();
            // When from is 12, PublishTopicActivity gets media type 2 and the path; otherwise
            // event 18 carries the path. The screen closes in both cases.
            if (from == 12) {
                Intent intent = new Intent(this, PublishTopicActivity.class);
                intent.putExtra("publish_media_type", 2);
                intent.putExtra("video_path", videoPath);
                startActivity(intent);
            } else {
                EventBus.EventMessage msg = new EventBus.EventMessage(18, videoPath);
                EventBus.getInstance().dispatchEvent(msg);
            }
            finish();
        }
    }

    private boolean startRecorder() throws IOException, RuntimeException {
        // A new recorder for each take; stop or discardRecording should already have freed the
        // previous one.
        recorder = new MediaRecorder();
        recorder.reset();
        if (camera != null) {
            // The Camera API requires unlocking the camera before MediaRecorder can use it;
            // camera.lock in surfaceDestroyed takes it back.
            camera.unlock();
            recorder.setCamera(camera);
        }
        recorder.setOnErrorListener(this);
        recorder.setPreviewDisplay(surfaceHolder.getSurface());
        // MediaRecorder's state machine needs the sources before the output format, and the format
        // before the encoders, size and prepare. Changing this order throws IllegalStateException.
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Rotation metadata for portrait playback: 90 degrees for the back camera, 270 for any
        // other id.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            recorder.setOrientationHint(90);
        } else {
            recorder.setOrientationHint(270);
        }
        recorder.setVideoSize(640, 480);
        // 384 * 1024 = 393216 bits per second for 640x480 H.264.
        recorder.setVideoEncodingBitRate(384 * 1024);
        String targetFileDir = FirmwareFileUtil.initTempPath(-1);
        if (TextUtils.isEmpty(targetFileDir)) {
            // The recorder is configured but not prepared; startRecord's resetCamera releases it.
            return false;
        }
        // No separator is added, so the directory string must already end with one; the file name
        // is dir + "v" + random name + ".mp4".
        videoPath = targetFileDir + "v" + FirmwareFileUtil.getRandomName() + ".mp4";
        recorder.setOutputFile(videoPath);
        recorder.prepare();
        try {
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(getString(2131821416));
            finish();
            System.out.print(e.getMessage());
            return false;
        }
        // The bar loop starts only after a successful start, and markStart sets the time its width
        // is measured from.
        handler.postDelayed(progressRunnable, 100);
        progressController.markStart();
        return true;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // The listener is detached so that no error callback can reach a released recorder.
            recorder.setOnErrorListener(null);
            try {
                recorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared in every case, so the next startRecorder builds a new instance.
        recorder = null;
    }

    private void stopRecorder() {
        if (recorder != null) {
            recorder.setOnErrorListener(null);
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was captured,
                // such as right after start; this is logged and the cleanup continues.
                recorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.setPreviewDisplay(null);
        }
        // Removed even when there is no recorder, so the bar loop cannot outlive a take.
        handler.removeCallbacks(progressRunnable);
    }

    private void switchCamera() {
        // The old camera is released before the next id is opened.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        int cameraCount = Camera.getNumberOfCameras();
        // With two cameras the ids go 0 to 1, then 1 back to 0.
        cameraId = (cameraId + 1) % cameraCount;
        camera = Camera.open(cameraId);
        boolean switchResult = setupCamera();
        if (switchResult) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                previewing = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(2131820625);
        }
    }

    // Picks the supported preview size closest to 320x240 without exceeding it
    private boolean setupCamera() {
        // Example: for supported sizes 352x288, 176x144 and 160x120, 352x288 is too large; the
        // gaps are 144+96=240 and 160+120=280, so 176x144 wins. If no size fits, 320x240 is kept
        // and setParameters may throw, which gives false.
        int searchWidth = 320;
        int searchHeight = 240;
        if (camera != null) {
            try {
                // Rotates the preview into portrait.
                camera.setDisplayOrientation(90);
                Camera.Parameters parameters = camera.getParameters();
                List<Camera.Size> localSupportPreviewSizes = parameters.getSupportedPreviewSizes();
                int choiceWidth = searchWidth;
                int choiceHeight = searchHeight;
                int choiceReverse = Integer.MAX_VALUE;
                for (int i = 0; i < localSupportPreviewSizes.size(); i++) {
                    int width = localSupportPreviewSizes.get(i).width;
                    int height = localSupportPreviewSizes.get(i).height;
                    if (width <= searchWidth && height <= searchHeight) {
                        int reverse = searchWidth - width + searchHeight - height;
                        if (choiceReverse > reverse) {
                            choiceWidth = width;
                            choiceHeight = height;
                            choiceReverse = reverse;
                        }
                    }
                }
                List<Integer> list = parameters.getSupportedPreviewFormats();
                parameters.setPreviewSize(choiceWidth, choiceHeight);
                // Takes the first supported preview format in the list.
                parameters.setPreviewFormat(list.get(0));
                camera.setParameters(parameters);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            // This callback also runs after surfaceCreated, so this is where preview first starts;
            // later size changes stop preview and restart it with the parameters reapplied.
            if (camera != null) {
                if (previewing) {
                    camera.stopPreview();
                }
                boolean result = setupCamera();
                if (result) {
                    try {
                        camera.setPreviewDisplay(holder);
                        camera.startPreview();
                        previewing = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(2131820625);
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Stored for startRecorder and switchCamera, which both need the surface.
            surfaceHolder = holder;
            try {
                // Camera.open throws when the camera is busy or not permitted; camera then stays
                // null, and the else branch shows a toast and closes the screen.
                camera = Camera.open(cameraId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (camera != null) {
                try {
                    // If the holder cannot be attached, the camera is released and the screen
                    // closes.
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (camera != null) {
                        camera.release();
                        ToastUtil.showToast(getString(2131821397));
                        finish();
                    }
                }
            } else {
                ToastUtil.showToast(getString(2131821416));
                finish();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    // Takes the camera back from MediaRecorder before release.
                    camera.lock();
                    camera.release();
                    camera = null;
                }
                surfaceView = null;
                surfaceHolder = null;
                recorder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * touchDownX/Y are non-negative during an accepted press and set to -1 once it ends by lift,
     * cancel or swipe.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * The time the last press ended; -1 before the first press.
     */
    private long lastTouchTime = -1;
    private long lastClickTime = -1l;
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Whole-second cooldown: 2999 ms gives 2, which is not above 2, so the press
                    // is refused; 3000 ms is accepted. Returning false makes the view ignore the
                    // rest of that gesture.
                    if (lastTouchTime < 0 ||
                            (System.currentTimeMillis() - lastTouchTime) / 1000 > 2) {
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        tipView.setVisibility(View.VISIBLE);
                        startRecord(recordFinishListener);
                    } else {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchDownX >= 0) {
                        float currentX = event.getX();
                        float currentY = event.getY();
                        float moveX = Math.abs(currentX - touchDownX);
                        // Screen Y grows downward, so moving the finger up makes this positive.
                        float moveY = touchDownY - currentY;
                        // Swiping up cancels the recording
                        if (moveX < 15 && moveY > 30) {
                            tipView.setVisibility(View.INVISIBLE);
                            touchDownY = touchDownX = -1;
                            lastTouchTime = System.currentTimeMillis();
                            discardRecording();
                            return false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Checked so that a press already ended by a swipe or by onPause does nothing
                    // here.
                    if (touchDownX >= 0) {
                        tipView.setVisibility(View.INVISIBLE);
                        touchDownY = touchDownX = -1;
                        lastTouchTime = System.currentTimeMillis();
                        // stop() decides between discarding a short take and publishing it.
                        stop();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A gesture cancelled by the system always discards, whatever the press state.
                    tipView.setVisibility(View.INVISIBLE);
                    touchDownY = touchDownX = -1;
                    lastTouchTime = System.currentTimeMillis();
                    discardRecording();
                    break;
                default:
                    break;
            }
            // Consuming ACTION_DOWN is what makes later move and up events arrive.
            return true;
        }
    };

    void discardRecording() {
        // The recorder is stopped and released before the file is deleted, so the file is closed
        // first.
        stopRecorder();
        releaseRecorder();
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (file.exists()) {
                file.delete();
            }
        }
        progressController.reset();
        handler.removeCallbacks(progressRunnable);
    }

    // Grows the progress view across the screen width over 10 seconds
    class ProgressController {
        private long startTime = 0;
        /**
         * Stays -1 until initWidth reads the display width.
         */
        private int maxwidth = -1;

        void initWidth() {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            maxwidth = wm.getDefaultDisplay().getWidth();
        }

        void update() {
            long now = System.currentTimeMillis();
            updateProgress(now);
        }

        void reset() {
            startTime = 0;
            // With startTime 0 and now set to 100, the width becomes maxwidth / 100, such as 10 px
            // on a 1080 px screen.
            updateProgress(100);
        }

        void markStart() {
            startTime = System.currentTimeMillis();
        }

        void updateProgress(long now) {
            // Computed in long arithmetic. Example: 1080 px width after 4000 ms gives
            // 1080*4000/10000 = 432 px. At 10 s the width reaches maxwidth.
            int width = (int) (maxwidth * (now - startTime) / 10000);
            // Once the width reaches the limit, the view is left as it is; nothing here stops the
            // recording.
            if (width < maxwidth) {
                ViewGroup.LayoutParams params = progressView.getLayoutParams();
                params.width = width;
                progressView.setLayoutParams(params);
                progressView.invalidate();
            }
        }

    }

    /**
     * Empty implementation that startRecord receives from the touch listener and stores back into
     * this field.
     */
    private RecordFinishListener recordFinishListener = new RecordFinishListener() {
        @Override
        public void onRecordFinish() {

        }
    };

    public interface RecordFinishListener {
        void onRecordFinish();
    }

}
