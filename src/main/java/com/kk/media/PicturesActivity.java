/*
 * Hosts a full-screen LivePicturesView and converts the string passed to complete() into an
 * activity result. It reuses MediaActivity's error code. The controller is created in onCreate and
 * released in onDestroy.
 */
package com.kk.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.kk.preview.LivePicturesView;
import com.kk.preview.PreviewController;
import com.kk.preview.PreviewFactory;

/**
 * 拍照：全屏相机预览，可切换前后摄像头和闪光灯。拍好后以 RESULT_OK 返回，"path" 为 JPEG 文件；
 * 相机打不开或拍照失败时以 MediaActivity.RESULT_ERROR 返回，"path" 为提示文字。
 */
public class PicturesActivity extends AppCompatActivity implements PreviewFactory.CompleteListener {

    private LivePicturesView picturesView;
    private PreviewController preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picturesView = new LivePicturesView(this);
        setContentView(picturesView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The field keeps the factory-built controller so onDestroy can release it.
        preview = PreviewFactory.newPreviewInstance(this);
        picturesView.setOnPreviewListener(this);
        picturesView.setPreview(preview);
    }

    @Override
    public void complete(String result) {
        Intent data = new Intent();
        // Only the camera error name is mapped here; any other non-empty result is returned as the
        // path with RESULT_OK.
        if (PreviewFactory.ErrorType.CAMERA.name().equals(result)) {
            data.putExtra("path", "无法打开相机，请检查相机权限");
            setResult(MediaActivity.RESULT_ERROR, data);
        } else if (result == null || result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            data.putExtra("path", result);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Guards against onDestroy running before preview was assigned.
        if (preview != null) {
            preview.onRelease();
        }
        super.onDestroy();
    }
}
