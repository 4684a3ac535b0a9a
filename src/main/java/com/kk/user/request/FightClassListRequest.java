package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the group classes of a category in a city, or in one gym of it.
 */
public class FightClassListRequest extends BaseRequest {
    private String cat_id;
    private String city_id;
    private String city_name;
    private String gym_id;

    public FightClassListRequest(String tag, int requestCode, HttpDataListener listener,
                                 String cat_id, String city_id, String city_name, String gym_id) {
        super(tag, requestCode, listener);
        this.cat_id = cat_id;
        this.city_id = city_id;
        this.city_name = city_name;
        this.gym_id = gym_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getGym_id() {
        return gym_id;
    }
}
