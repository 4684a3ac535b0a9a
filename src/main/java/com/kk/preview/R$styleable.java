/*
 * Attribute array and index for LivePreviewView, where index 0 is the use_texture_view boolean
 * read in its constructor.
 */
package com.kk.preview;

public final class R$styleable {

  public static final int[] LivePreviewView = {
    0x7f04035f
  };

  public static final int LivePreviewView_use_texture_view = 0;

  private R$styleable() {}
}
