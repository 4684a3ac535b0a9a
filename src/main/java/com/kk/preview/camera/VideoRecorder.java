/*
 * Wraps one MediaRecorder that writes MPEG-4 clips with H.264 video and AAC audio to a new .mp4
 * path from MediaFileUtils. syncPrepare must run first, because it builds and prepares the
 * recorder that the other methods use. startMediaRecorder and both release methods do nothing
 * while no recorder exists.
 */
package com.kk.preview.camera;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import java.io.IOException;

public final class VideoRecorder {

    private MediaRecorder recorder;
    /**
     * Maps a Surface rotation constant to an orientation hint in degrees. SparseIntArray.get
     * returns 0 for any key that was not appended.
     */
    private static final SparseIntArray orientationHints = new SparseIntArray();

    private String videoPath;

    static {
        orientationHints.append(Surface.ROTATION_0, 90);
        orientationHints.append(Surface.ROTATION_90, 270);
    }

    public VideoRecorder(Activity activity) { }

    public Surface getSurface() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MediaRecorder only hands out its input surface after prepare with a surface video
            // source, so syncPrepare must have run first.
            return recorder.getSurface();
        } else {
            return null;
        }
    }

    public String getVideoPath() {
        return videoPath;
    }


    public void releaseMediaRecorder(){
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no valid data was recorded, and catching it
                // lets reset and release still run.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    public void setReleaseRecorder(){
        if(recorder != null){
            // Releases without stop or reset, for a recorder that was never started, such as after
            // a failed prepare.
            recorder.release();
            recorder = null;
        }
    }

    public void startMediaRecorder(){
        if(recorder != null){
            recorder.start();
        }
    }
    public void syncPrepare(Size size){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The Rect carries the width in left and the height in top. A 1920x1080 size becomes
            // setVideoSize(1920, 1080), with a surface video source and degrees 0, which maps to a
            // 90-degree hint.
            syncPrepare(null, null, new Rect(size.getWidth(),size.getHeight(),0,0), 0);
        }
    }

    public void syncPrepare(android.hardware.Camera camera, Surface preview, Rect rect, int degrees){
        try {
            recorder = new MediaRecorder();
            if (camera != null && preview != null){
                recorder.setCamera(camera);
            }
            // MediaRecorder needs this order: sources first, then the output format, then the
            // output file, encoders and size, and prepare last.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(camera == null? MediaRecorder.VideoSource.SURFACE : MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // type 2: .mp4 video file
            videoPath = MediaFileUtils.getOutputMediaFile(2).getPath();
            recorder.setOutputFile(videoPath);
            // Records at 10,000,000 bits per second and 30 frames per second. Max duration is in
            // milliseconds, so recording stops after 6 seconds.
            recorder.setVideoEncodingBitRate(10000000);
            recorder.setVideoFrameRate(30);
            recorder.setMaxDuration(6000);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if(rect != null) {
                recorder.setVideoSize(rect.left, rect.top);
            }
            if (camera != null && preview != null){
                recorder.setPreviewDisplay(preview);
            }
            recorder.setOrientationHint(orientationHints.get(degrees));
            recorder.prepare();
        } catch (IOException e) {
            // A failed prepare is logged, the recorder is released and cleared, and the caller
            // still gets the failure, as an unprepared start would have thrown.
            e.printStackTrace();
            setReleaseRecorder();
            throw new IllegalStateException(e);
        }
    }
}
