/*
 * Builds a request that passes url, method and listener to BaseRequest and keeps four extra values
 * (two class ids, a boolean flag and a subject uuid) in public fields that can be changed after
 * construction.
 */
package com.kk.user.entity.fight;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCourseSeniority extends BaseRequest {
    public String classes_id;
    public String old_class_id;
    public boolean tk_flag;
    public String user_subject_uuid;
    public RequestCourseSeniority(String url, int method, HttpDataListener httpDataListener, String classes_id, String old_class_id, boolean tk_flag, String user_subject_uuid) {
        super(url, method, httpDataListener);
        this.classes_id = classes_id;
        this.old_class_id = old_class_id;
        this.tk_flag = tk_flag;
        this.user_subject_uuid = user_subject_uuid;
    }
}
