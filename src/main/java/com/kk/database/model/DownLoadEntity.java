package com.kk.database.model;

/**
 * 一个下载任务：地址和保存路径 (表 kk_download 记录其进度：start/end/total/downed)。
 */
public class DownLoadEntity {
    public String url;
    public String savePath;
    public long start;
    public long end;
    public long total;
    public long downed;
    public String lastModify;

    public DownLoadEntity() {
    }

    public DownLoadEntity(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }
}
