/*
 * Photo-capture widget that inflates a layout with capture, flash and camera-switch buttons and
 * puts a full-size camera view beneath them: a SurfaceView on API 17 and lower, a TextureView
 * otherwise. setPreview puts the given controller in picture mode, binds it to that view and
 * registers this class for results, so it must be called before any button is tapped or onRelease
 * runs. Button taps become takePicture, setFacing and setFlash calls. Each picture callback is
 * passed on to the CompleteListener as a file path or the string "CAMERA".
 */
package com.kk.preview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kk.camera.PreviewView;
import com.kk.camera.SurfaceView;
import com.kk.camera.TextureView;

public class LivePicturesView extends FrameLayout implements View.OnClickListener,PreviewFactory.PictureListener {

    private Context context;
    private PreviewController preview;
    private View cameraView;
    //拍照按钮
    private RelativeLayout takePictureButton;
    //闪光灯切换
    private ImageView flashButton;
    //前后摄像头切换
    private RelativeLayout switchCameraButton;
    private FrameLayout pictureContainer;
    private PreviewFactory.CompleteListener previewListener;
    /**
     * Camera facing sent to setFacing; it toggles between 0 and 1 and starts at 0.
     */
    private int facing = 0;

    public LivePicturesView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LivePicturesView(Context context, AttributeSet attr){
        super(context, attr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R$layout.live_pictures_view,this);

        pictureContainer = findViewById(R$id.live_pictures);
        takePictureButton = findViewById(R$id.take_picture);
        switchCameraButton = findViewById(R$id.witchCamera);
        flashButton = findViewById(R$id.take_flash);

        takePictureButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
            cameraView = new SurfaceView(context);
        else
            cameraView = new TextureView(context);

        cameraView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Index 0 puts the camera view first in the container, so it draws behind any children
        // already inflated there.
        pictureContainer.addView(cameraView, 0);
    }

    public void setOnPreviewListener(PreviewFactory.CompleteListener listener) {
        previewListener = listener;
    }

    public void setPreview(PreviewController preview) {
        this.preview = preview;

        if (preview != null) {

            // The mode is set before the surface view because setPreviewSurfaceView builds nothing
            // without a template, and the picture listener comes last because it needs the backend
            // that call creates.
            preview.createRequestMode(PreviewFactory.TemplateType.TEMPLATE_PICTURES);
            // The cast requires the chosen SurfaceView or TextureView class to implement
            // PreviewView.
            preview.setPreviewSurfaceView((PreviewView) cameraView);
            preview.setOnThePictureLinstenr(LivePicturesView.this);
        }
    }


    @Override
    public void getThePath(String path) {
        if (previewListener != null)
            previewListener.complete(path);
    }
    @Override
    public void exception() {
        if (previewListener != null)
            previewListener.complete("CAMERA");
    }

    public void onRelease() {
        preview.onRelease();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R$id.take_picture) {
            preview.takePicture();
        } else if (v.getId() == R$id.witchCamera) {
            if (facing == 0)
                facing = 1;
            else
                facing = 0;

            preview.setFacing(facing);
        }
        // This runs for every click but only acts when the flash button was the one tapped.
        onFlashClick(v);
    }



    //闪光灯模式：0 关闭，1 开启，3 自动
    private int flashMode = 3;

    private void onFlashClick(View v) {
        if (v.getId() == R$id.take_flash) {
            // Cycles auto (3) to off (0) to on (1) and back to auto, and the icon shows the new
            // mode, so from the start value 3 the first tap shows ic_flash_off and sends 0.
            switch (flashMode) {
                case 1:
                    flashButton.setBackgroundResource(R$drawable.ic_flash_auto);
                    flashMode = 3;
                    break;
                case 3:
                    flashButton.setBackgroundResource(R$drawable.ic_flash_off);
                    flashMode = 0;
                    break;
                case 0:
                    flashButton.setBackgroundResource(R$drawable.ic_flash_on);
                    flashMode = 1;
                    break;
            }
            preview.setFlash(flashMode);
        }
    }


}
