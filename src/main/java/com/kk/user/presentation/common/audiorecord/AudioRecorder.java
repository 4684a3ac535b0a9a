/*
 * Records microphone audio as AAC in an MPEG-4 container to a given file, capped at 20 seconds,
 * and exposes a scaled amplitude for level meters. The recorder is built in start(path, ...) only
 * when none is held. stop releases it and clears the field, so the next start builds a fresh one.
 */
package com.kk.user.presentation.common.audiorecord;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;

import java.io.IOException;

public class AudioRecorder {

  private MediaRecorder recorder = null;
  private double amplitudeEma = 0;

  public AudioRecorder() {

  }

  /**
   * Divides MediaRecorder's peak amplitude since the previous call by 2700; returns 0 when no
   * recorder is active.
   */
  public double getAmplitude() {
    if (recorder != null) {
      return (recorder.getMaxAmplitude() / 2700.0);
    }
    else return 0;
  }

  public double getAmplitudeEMA() {
    // Moving average that weights the newest reading 0.6: a previous value of 5.0 and a reading of
    // 10.0 give 8.0.
    amplitudeEma = 0.6 * getAmplitude() + 0.4 * amplitudeEma;
    return amplitudeEma;
  }

  public void pause() {
    if (recorder != null) {
      // Before API 24 MediaRecorder has no pause, so the recording is stopped instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) recorder.pause();
      else recorder.stop();
    }
  }

  public void start(String path, MediaRecorder.OnInfoListener infoListener, MediaRecorder.OnErrorListener errorListener) {
    String state = Environment.getExternalStorageState();
    // Does nothing when external storage is not mounted, leaving the recorder null.
    if (!state.equals(Environment.MEDIA_MOUNTED)) {
      return;
    }
    if (recorder == null) {
      recorder = new MediaRecorder();
      recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      recorder.setMaxDuration(20000);
      recorder.setOnInfoListener(infoListener);
      recorder.setOnErrorListener(errorListener);
      recorder.setOutputFile(path);
      try {
        recorder.prepare();
        recorder.start();
        amplitudeEma = 0;
      } catch (IllegalStateException ex) {
        System.out.print(ex.getMessage());
        recorder.release();
        recorder = null;
      } catch (IOException e) {
        System.out.print(e.getMessage());
        recorder.release();
        recorder = null;
      }
    }
  }

  public void stop() {
    if (recorder != null) {
      try {
        // Exceptions from stop are swallowed so that reset and release still run.
        recorder.stop();
      } catch (Exception ex) {
      }
      recorder.reset();
      recorder.release();
      recorder = null;
    }
  }

  /**
   * Counterpart of pause: resumes on API 24 and above.
   */
  public void start() {
    if (recorder != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) recorder.resume();
      else recorder.start();
    }
  }

}
