/*
 * Screen for press-and-hold voice recording. Pressing the record button starts an AAC recording
 * into a new temporary file, releasing it finishes, and a short upward swipe cancels and deletes
 * the file. While recording, a Handler refreshes the volume icon and elapsed time every 300 ms and
 * posts a finish message after 20 seconds; the recorder's own max-duration callback can also
 * finish. A finished recording of at least one second goes to PublishTopicActivity or onto the
 * EventBus, chosen by the "from" extra, and the screen closes.
 */
package com.kk.user.presentation.common.audiorecord;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.tool.util.FirmwareFileUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.widget.KKAppBar;

import java.io.File;

public class AudioRecordActivity extends BaseTitleActivity {

  /**
   * Interval in milliseconds between volume and timer refreshes while recording.
   */
  private static final int RECORD_SPAN = 300;
  private static final int MAX_RECORD_DURATION = 20000; //20 second
  private static final int MUST_RECORD_DURATION = 1000; //1 second

  private static final int UPDATE_AMPLITUDE = 1000;
  private static final int RECORD_FINISH = 1001;
  private static final int RECORD_CANCEL = 2000;

  private static final int STATE_INITIAL = 1;
  private static final int STATE_RECORDING = 2;

  private AudioRecorder recorder;
  private ImageView volumeImage;
  private ImageView recordButton;
  private TextView timeView;
  private String audioPath;
  private String tempDir;
  private long startTime;
  private int fromSource = 0;
  private int state = STATE_INITIAL;
  private float downX = 0.0F;
  private float downY = 0.0F;

  /**
   * Runs on the main thread. UPDATE_AMPLITUDE reposts itself every RECORD_SPAN, so the refresh
   * loop runs until stopRecorder removes pending messages.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case UPDATE_AMPLITUDE:
          // A raw peak of 16200 scales to 6.0, which selects the third volume icon.
          double amplitude = recorder.getAmplitude();
          updateVolumeIcon(amplitude);
          long elapsed = System.currentTimeMillis() - startTime;
          updateTimer(elapsed);
          Message next = new Message();
          next.what = UPDATE_AMPLITUDE;
          handler.sendMessageDelayed(next, RECORD_SPAN);
          break;
        case RECORD_FINISH:
          finishRecording();
          break;
        case RECORD_CANCEL:
          cancelRecording();
          break;
      }
    }
  };

  /**
   * Fires when the recorder hits its own 20-second limit. finishRecording's state check keeps a
   * recording from being finished twice.
   */
  private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
      if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
        finishRecording();
      }
    }
  };

  private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
      ToastUtil.showToast(getString(2131821447));
      cancelRecording();
    }
  };

  /**
   * Always returns true to consume the gesture, so the button keeps receiving move and up events.
   */
  private View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        downX = event.getX();
        downY = event.getY();
        // Each press records to a new random file name under the temp directory.
        audioPath = tempDir + FirmwareFileUtil.getRandomName() + ".aac";
        startRecording(audioPath);
      } else if (event.getAction() == MotionEvent.ACTION_UP && downX >= 0.0F) {
        if (state == STATE_RECORDING) {
          finishRecording();
        }
      } else if (event.getAction() == MotionEvent.ACTION_MOVE && downX >= 0.0F) {
        float x = event.getX();
        float y = event.getY();
        // swiping up from the button cancels the recording
        if (Math.abs(x - downX) < 15.0F && downY - y > 30.0F) {
          downY = -1.0F;
          downX = -1.0F;
          cancelRecording();
        }
      }
      return true;
    }
  };

  /**
   * Stops the refresh loop and the pending time limit, then stops the recorder. A recording
   * younger than MUST_RECORD_DURATION is first held 500 ms longer by sleeping the calling thread.
   */
  void stopRecorder() {
    handler.removeMessages(UPDATE_AMPLITUDE);
    handler.removeMessages(RECORD_FINISH);
    if (System.currentTimeMillis() - startTime < MUST_RECORD_DURATION) {
      try {
        Thread.sleep(500L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    recorder.stop();
    state = STATE_INITIAL;
  }

  @Override
  public void findViews() {
    super.findViews();
    recordButton = (ImageView) findViewById(R.id.record_btn);
    timeView = (TextView) findViewById(R.id.audio_time_info);
    volumeImage = (ImageView) findViewById(R.id.audio_icon);

    // Without a temp directory no output path can be built, so the screen shows a toast and
    // closes.
    tempDir = FirmwareFileUtil.initTempPath(-1);
    if(tempDir == null){
      ToastUtil.showToast(R.string.sd_card_not_avaliable);

      finish();
    }

    recorder = new AudioRecorder();
    recordButton.setOnTouchListener(touchListener);
  }

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return buildDefaultConfig(getString(R.string.identify_title_voice));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_audiorecord;
  }

  @Override
  protected void initData() {
    super.initData();

    Intent intent = getIntent();
    if (intent != null) {
      // Chooses where finishRecording sends a finished recording; 0 when the extra is absent.
      fromSource = intent.getIntExtra("from", 0);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Leaving the screen mid-recording stops the recorder; the file is kept and not delivered.
    if (state == STATE_RECORDING) {
      stopRecorder();
      state = STATE_INITIAL;
    }
  }

  private void finishRecording() {
    // Returns early when no recording is running, for example when the button is released after a
    // max-duration finish.
    if (state == STATE_INITIAL) {
      return;
    }

    // Recordings under one second are discarded with a toast, and the screen stays open for
    // another try.
    if (System.currentTimeMillis() - startTime < MUST_RECORD_DURATION) {
      ToastUtil.showToast(getString(R.string.record_time_too_short));
      cancelRecording();
    } else {
      stopRecorder();

      // Source 13 opens topic publishing with media type 3 and the file path; any other source
      // posts event 16 carrying the path.
      if (fromSource == 13) {
        Intent intent = new Intent(AudioRecordActivity.this, PublishTopicActivity.class);
        intent.putExtra("media_type", 3);
        intent.putExtra("audio_path", audioPath);
        startActivity(intent);
      }
      else {
        EventBus.getInstance()
                .dispatchEvent(
                        new EventBus.EventMessage(16, audioPath));
      }

      finish();
    }
  }

  private void startRecording(String fileName) {
    // startTime is set before the recorder starts, so the timer and the one-second check both
    // measure from the press.
    startTime = System.currentTimeMillis();
    try {
      recorder.start(fileName, infoListener, errorListener);
    }
    catch (IllegalStateException e) {
      System.out.print(e.getMessage());
    }
    catch (Exception e) {
      ToastUtil.showToast(getString(R.string.record_unsupport));
      finish();
      return;
    }
    state = STATE_RECORDING;
    Message msg = new Message();
    msg.what = UPDATE_AMPLITUDE;
    // Schedules the first refresh and the 20-second finish; stopRecorder clears both.
    handler.sendMessageDelayed(msg, RECORD_SPAN);
    msg = new Message();
    msg.what = RECORD_FINISH;
    handler.sendMessageDelayed(msg, MAX_RECORD_DURATION);
  }

  /**
   * Stops the recorder, resets the timer display to 0:00 and deletes the partial file if it
   * exists.
   */
  private void cancelRecording() {
    stopRecorder();
    updateTimer(0);
    File file = new File(audioPath);
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * Formats as minutes:seconds with seconds zero-padded: 75000 ms is 75 s, giving minute 1 and
   * second 15, shown as "1:15"; 5000 ms shows "0:05".
   */
  private void updateTimer(long milliseconds) {
    if (timeView == null) return;
    long seconds = milliseconds / 1000;
    int minute = (int) (seconds / 60);
    int second = (int) ((seconds - minute * 60) % 60);
    StringBuilder sb = new StringBuilder();
    sb.append(minute);
    sb.append(":");
    if (second < 10) {
      sb.append('0');
    }
    sb.append(second);
    timeView.setText(sb.toString());
  }

  private void updateVolumeIcon(double amplitude) {
    // The truncated amplitude is bucketed in threes: 0-2, 3-5, 6-8 and 9-11 pick icons 1 to 4, and
    // 12 or more (a raw peak of 32400 or above) picks icon 5.
    switch ((int) amplitude) {
      case 0:
      case 1:
      case 2:
        volumeImage.setImageResource(R.drawable.audio_1);
        break;
      case 3:
      case 4:
      case 5:
        volumeImage.setImageResource(R.drawable.audio_2);
        break;
      case 6:
      case 7:
      case 8:
        volumeImage.setImageResource(R.drawable.audio_3);
        break;
      case 9:
      case 10:
      case 11:
        volumeImage.setImageResource(R.drawable.audio_4);
        break;
      default:
        volumeImage.setImageResource(R.drawable.audio_5);
    }
  }
}
