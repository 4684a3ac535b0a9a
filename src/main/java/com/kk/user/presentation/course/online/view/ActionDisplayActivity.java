/*
 * Full-screen activity that plays one action video from the path extra of its launching intent and
 * keeps the screen awake while it runs. The NetworkPlayer is the whole content view: it is paused
 * with the activity and released on destroy, and when it reports its own destroy the activity
 * finishes. Playback completing does nothing.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.kk.player.Function;
import com.kk.user.widget.player.NetworkPlayer;

/**
 * 全屏播放动作视频页面
 */
public class ActionDisplayActivity extends Activity implements Function.OnPlayerCompleteListener {
    private NetworkPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player = new NetworkPlayer(this);
        // Requires the launching intent to carry extras with a path string.
        player.setPlayerSource(getIntent().getExtras().getString("path"));
        player.setOnPlayerCompleteListener(this);
        setContentView(player);
    }

    @Override
    protected void onDestroy() {
        player.onDestroy();
        player = null;

        super.onDestroy();
    }

    @Override
    public void onKKDestroy() {
        finish();
    }

    @Override
    protected void onPause() {
        if (player != null) {
            player.onPause();
        }
        super.onPause();
    }

    @Override
    public void onKKPlayerComplete() {
    }

}
