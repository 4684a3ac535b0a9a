/*
 * Drawable resource IDs; LivePicturesView uses the three flash icons to show the current flash
 * mode after each tap.
 */
package com.kk.preview;

public final class R$drawable {
  public static final int ic_camera = 0x7f080271;

  public static final int ic_flash_auto = 0x7f0802e6;

  public static final int ic_flash_off = 0x7f0802e7;

  public static final int ic_flash_on = 0x7f0802e8;

  public static final int ic_pricture = 0x7f08038d;

  public static final int ic_switch_camera = 0x7f0803c7;

  public static final int ic_switch_pricture = 0x7f0803c8;

  public static final int preview_btn = 0x7f080520;

  private R$drawable() {}
}
