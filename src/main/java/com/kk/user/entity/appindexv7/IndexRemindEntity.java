/*
 * Extends HttpResponse with two public int counts that are read and written directly, without
 * accessors.
 */
package com.kk.user.entity.appindexv7;

import com.kk.http.base.HttpResponse;

public class IndexRemindEntity extends HttpResponse{
    public int message_size;

    public int topics_reminds_size;
}
