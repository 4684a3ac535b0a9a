/*
 * Holds the four string values of a class-list query next to the tag, request code and listener
 * that BaseRequest keeps. FightClassListTask reads them through the getters and sends only the
 * ones that are not empty.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the group classes of a subject show in one gym; the fields carry the classesList query names.
 */
public class FightClassListRequest extends BaseRequest {
    /**
     * This is passed as a string, not a flag. An empty or null value keeps the key out of the
     * query map.
     */
    private String get_price;
    private String gym_id;
    private String subject_show_ids;
    private String user_uuid;

    public FightClassListRequest(String tag, int requestCode, HttpDataListener listener,
                                 String get_price, String gym_id, String subject_show_ids, String user_uuid) {
        super(tag, requestCode, listener);
        this.get_price = get_price;
        this.gym_id = gym_id;
        this.subject_show_ids = subject_show_ids;
        this.user_uuid = user_uuid;
    }

    public String getGet_price() {
        return get_price;
    }

    public String getGym_id() {
        return gym_id;
    }

    public String getSubject_show_ids() {
        return subject_show_ids;
    }

    public String getUser_uuid() {
        return user_uuid;
    }
}
