package com.kk.user.presentation.discovery.model;

import java.io.Serializable;

/**
 * The audio of a topic.
 */
public class TopicAudioEntity implements Serializable {
    public String audio;
    public String audio_length;
}
