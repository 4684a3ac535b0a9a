/*
 * Resource ID of the use_texture_view attribute, which LivePreviewView reads through R$styleable.
 */
package com.kk.preview;

public final class R$attr {
  public static final int use_texture_view = 0x7f04035f;

  private R$attr() {}
}
