package org.fourthline.cling.support.model;

/**
 * Stand-in for Cling's TransportState, which no registry serves: the states of a renderer.
 */
public enum TransportState {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, PAUSED_RECORDING, RECORDING, NO_MEDIA_PRESENT, CUSTOM
}
