package com.aliyun.player.source;

/**
 * Stand-in for Aliyun's UrlSource, which no registry serves: a stream given by its URL.
 */
public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
