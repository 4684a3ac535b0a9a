/*
 * Layout resource IDs that the photo view and the recording view inflate into themselves.
 */
package com.kk.preview;

public final class R$layout {
  public static final int live_pictures_view = 0x7f0c01f0;

  public static final int live_preview_view = 0x7f0c01f1;

  private R$layout() {}
}
