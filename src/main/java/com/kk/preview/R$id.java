/*
 * View IDs that the two live views look up with findViewById and compare in their onClick
 * handlers; takeFlaing is the camera-switch button in the recording view.
 */
package com.kk.preview;

public final class R$id {
  public static final int live_gesture = 0x7f09037e;

  public static final int live_pictures = 0x7f09037f;

  public static final int live_preview = 0x7f090380;

  public static final int live_progress = 0x7f090381;

  public static final int live_start = 0x7f090382;

  public static final int status_prompts = 0x7f0905fa;

  public static final int takeFlaing = 0x7f09061a;

  public static final int take_flash = 0x7f09061b;

  public static final int take_picture = 0x7f09061c;

  public static final int witchCamera = 0x7f090954;

  private R$id() {}
}
