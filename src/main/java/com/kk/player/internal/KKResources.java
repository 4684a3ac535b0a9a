/*
 * Resolves media names to files in a kkvideo folder on external storage and hands an open file
 * descriptor for the file to a callback.
 */
package com.kk.player.internal;

import android.os.Environment;
import android.text.TextUtils;

import com.kk.player.Function;

import java.io.File;
import java.io.FileInputStream;

public class KKResources {
  public static final String mediaPath = Environment.getExternalStorageDirectory().getAbsolutePath()
      + File.separator + "kkvideo" + File.separator;

  private static File getMediaFile(String path) {
    String _path = getPath(path);
    return _path == null ? null : new File(_path);
  }

  // Maps a path or URL to the file of the same name under mediaPath.
  public static String getPath(String path) {
    if (!TextUtils.isEmpty(path)) {
      path = path.substring(path.lastIndexOf("/") + 1);
      if (!TextUtils.isEmpty(path)) return mediaPath + path;
    }
    return null;
  }


  public static void load(String path, Function.Action action) {
    if (action == null || TextUtils.isEmpty(path)) return;
    File mediaFile = getMediaFile(path);
    if (mediaFile != null) {
      FileInputStream inputStream = null;
      try {
        inputStream = new FileInputStream(mediaFile);
        // The stream is closed in finally once the action returns, so the action must use the
        // descriptor before it returns. On any failure the action is called with null instead.
        action.call(inputStream.getFD());
      } catch (Exception e) {
        e.printStackTrace();
        action.call(null);
      } finally {
        try {
          if (inputStream != null) inputStream.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
