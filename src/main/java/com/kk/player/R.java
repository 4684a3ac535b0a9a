package com.kk.player;

public final class R {
  private R() {
  }
}
