/*
 * String resource IDs; LivePreviewView shows move_up and let_go as prompts while recording.
 */
package com.kk.preview;

public final class R$string {
  public static final int app_name = 0x7f11007d;

  public static final int let_go = 0x7f1101af;

  public static final int move_up = 0x7f1101d2;

  public static final int start_recording = 0x7f1102af;

  private R$string() {}
}
