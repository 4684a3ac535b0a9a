/*
 * Holds the body figures for one request: birthday, height, weight, pulse and target weight. The
 * constructor passes tag, request code and listener to BaseRequest and keeps the five strings,
 * which are then only read back through getters.
 */
package com.kk.user.profile;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class BodyDataRequest extends BaseRequest {

    private String birthday;
    private String height;
    private String weight;
    private String targetWeight;
    private String pulse;

    /**
     * The argument order puts pulse before targetWeight, so callers must pass them in that order,
     * as TargetUploadPresenter does.
     */
    public BodyDataRequest(String tag, int requestCode, HttpDataListener lis, String birthday, String height, String weight, String pulse, String targetWeight) {
        super(tag, requestCode, lis);

        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.pulse = pulse;
        this.targetWeight = targetWeight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getPulse() {
        return pulse;
    }

    public String getTargetWeight() {
        return targetWeight;
    }

    public String getWeight() {
        return weight;
    }
}
