/*
 * Holds a download's source url and target savePath as public mutable fields, with no checks.
 */
package com.kk.database.model;

/**
 * 一个下载任务：地址和保存路径。
 */
public class DownLoadEntity {
    public String url;
    public String savePath;

    public DownLoadEntity() {
    }

    public DownLoadEntity(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }
}
