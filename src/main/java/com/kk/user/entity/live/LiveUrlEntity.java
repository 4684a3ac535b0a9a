package com.kk.user.entity.live;

public class LiveUrlEntity {
    public String live_title;
    public String live_url_http;
    public String live_url_rtmp;
    public int is_default = 0;
}
