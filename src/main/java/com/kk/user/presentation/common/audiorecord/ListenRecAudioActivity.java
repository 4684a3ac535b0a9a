/*
 * Plays back a recorded clip. One button toggles between playing and stopped, with its image and
 * playState kept in step. The path arrives in the "audio_path" extra; with "is_edit" set the file
 * must exist, and a Save view is added to the title bar that posts event 17 and closes. The
 * AudioPlayer is created while the title config is built, and its completion callback resets the
 * button, so playback that ends on its own or with an error returns the screen to stopped.
 */
package com.kk.user.presentation.common.audiorecord;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.widget.KKAppBar;

import java.io.File;

public class ListenRecAudioActivity extends BaseTitleActivity {

  static {
    String key = ListenRecAudioActivity.class.getName() + "KEY_AUDIO_PATH";
  }

  private final int STATE_STOP = 1;
  private final int STATE_PLAY = 2;

  private ImageView playButton;
  private TextView saveView;
  private int playState = STATE_STOP;
  private boolean isEdit = false;

  private AudioPlayer player = null;

  private Uri audioUri = null;

  /**
   * Confirms the recording by posting event 17 with true, then closes the screen.
   */
  private View.OnClickListener confirmListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      EventBus.getInstance().dispatchEvent(
              new EventBus.EventMessage(17, true));
      finish();
    }
  };

  /**
   * Each tap flips between stopped and playing and swaps the icon to match.
   */
  private View.OnClickListener playClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (playState == STATE_PLAY) {
        stopPlayback();
        playButton.setImageResource(R.drawable.chat_audio_play_1);
        playState = STATE_STOP;
      }
      else if (playState == STATE_STOP) {
        startPlayback(audioUri);
        playButton.setImageResource(R.drawable.chat_audio_play_2);
        playState = STATE_PLAY;
      }
    }
  };

  private void stopPlayback() {
    if (player != null) {
      player.stop();
    }
  }

  @Override
  public void findViews() {
    super.findViews();
    playButton = (ImageView) findViewById(R.id.view_record_rewind);
    playButton.setOnClickListener(playClickListener);
  }

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {

    // The extras are read here because saveView, created below, is placed in the title bar by this
    // method's return statement.
    Intent intent = getIntent();
    if (intent != null) {
      String audioPath = intent.getStringExtra("audio_path");
      isEdit = intent.getBooleanExtra("is_edit", false); 
      if (TextUtils.isEmpty(audioPath)) {
        ToastUtil.showToast(getString(R.string.record_path_error));
        finish();
      }
      else {
        saveView = new TextView(this);
        // In edit mode the path is treated as a local file that must exist; otherwise it is parsed
        // as a Uri exactly as given.
        if (isEdit) {
          File file = new File(audioPath);
          if (!file.exists()) {
            ToastUtil.showToast(getString(R.string.record_path_error));
            finish();
          }
          else {
            saveView.setText(R.string.save);
            saveView.setTextSize(14);
            saveView.setPadding(8, 4, 8, 4);
            saveView.setTextColor(Color.WHITE);
            saveView.setBackgroundResource(R.drawable.bg_default_green);
            saveView.setOnClickListener(confirmListener);

            audioUri = Uri.fromFile(file);
          }
        }
        else {
          audioUri = Uri.parse(audioPath);
        }
        player = new AudioPlayer();
        // Called with either result code; both stop playback and return the button to its stopped
        // image.
        player.setOnCompleteListener(new AudioPlayer.OnCompleteListener() {
          @Override
          public void onComplete(int resultCode) {
            stopPlayback();
            playButton.setImageResource(R.drawable.chat_audio_play_1);
            playState = STATE_STOP;
          }
        });
      }
    }
    else {
      ToastUtil.showToast(getString(R.string.param_error));
      finish();
    }

    return buildDefaultConfig(getString(R.string.title_audio_listen)).setRightObject(saveView);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_listen_rec_audio;
  }

  @Override
  public void onBackPressed() {
    // Back always reports RESULT_OK to the calling activity before closing.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stops and releases playback whenever the screen is no longer visible.
    stopPlayback();
  }

  private void startPlayback(Uri audioUri) {
    // Goes through the context-based overload, which resolves both file Uris and parsed ones.
    player.start(getApplicationContext(), audioUri);
  }

}
