package com.kk.player.services;

public final class R {
    private R() {
    }
}
