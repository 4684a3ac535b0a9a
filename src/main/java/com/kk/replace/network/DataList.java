/*
 * Generic response payload that adds a list of items of type T to ApiBase.
 */
package com.kk.replace.network;

import java.util.List;

/**
 * 列表型接口的 data：list 是这一页的条目
 */
public class DataList<T> extends ApiBase {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
