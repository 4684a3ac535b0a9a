/*
 * Hosts a full-screen LivePreviewView and turns the single string it reports through complete()
 * into an activity result. Known error names map to RESULT_ERROR with a message, null or empty
 * maps to RESULT_CANCELED, and anything else is treated as the file path. The controller made in
 * onCreate is released in onDestroy.
 */
package com.kk.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.kk.preview.LivePreviewView;
import com.kk.preview.PreviewController;
import com.kk.preview.PreviewFactory;

/**
 * 录制视频：全屏相机预览，按住录制、上移取消。录好后以 RESULT_OK 返回，"path" 为视频文件；
 * 相机或录音打不开时以 RESULT_ERROR 返回，"path" 为提示文字。
 */
public class MediaActivity extends AppCompatActivity implements PreviewFactory.CompleteListener {

    /**
     * 出错时的返回码，调用方据此把 "path" 当作提示显示
     */
    public static final int RESULT_ERROR = -8;

    private LivePreviewView previewView;
    private PreviewController preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewView = new LivePreviewView(this);
        setContentView(previewView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The factory builds the controller with this activity as context. The field keeps it so
        // onDestroy can release it.
        preview = PreviewFactory.newPreviewInstance(this);
        previewView.setOnPreviewListener(this);
        previewView.setPreview(preview);
    }

    @Override
    public void complete(String result) {
        Intent data = new Intent();
        // Error names are compared before the emptiness check. equals with a null result is false,
        // so null falls through to the cancel branch.
        if (PreviewFactory.ErrorType.CAMERA.name().equals(result)) {
            data.putExtra("path", "无法打开相机，请检查相机权限");
            setResult(RESULT_ERROR, data);
        } else if (PreviewFactory.ErrorType.RECORD_AUDIO.name().equals(result)) {
            data.putExtra("path", "无法录音，请检查录音权限");
            setResult(RESULT_ERROR, data);
        } else if (result == null || result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            data.putExtra("path", result);
            setResult(RESULT_OK, data);
        }
        // Every branch sets a result before finish, so the caller always receives one of three
        // codes.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before onCreate assigned preview; release
        // runs before super.onDestroy.
        if (preview != null) {
            preview.onRelease();
        }
        super.onDestroy();
    }
}
