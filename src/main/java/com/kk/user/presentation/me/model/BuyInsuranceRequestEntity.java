/*
 * Request that sends a subject uuid with the insured person's name, phone and id. The values are
 * set once in the constructor and read back through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class BuyInsuranceRequestEntity extends BaseRequest {

    private String user_subject_uuid;
    private String insurance_name;
    private String insurance_tele;
    private String insurance_id;

    /**
     * The four Strings are assigned by position, so passing them in another order compiles but
     * mislabels the data.
     */
    public BuyInsuranceRequestEntity(String url, int method, HttpDataListener listener, String user_subject_uuid, String insurance_name, String insurance_tele, String insurance_id) {
        super(url, method, listener);

        this.user_subject_uuid = user_subject_uuid;
        this.insurance_name = insurance_name;
        this.insurance_tele = insurance_tele;
        this.insurance_id = insurance_id;
    }

    public String getInsurance_id() {
        return insurance_id;
    }

    public String getInsurance_name() {
        return insurance_name;
    }

    public String getInsurance_tele() {
        return insurance_tele;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }
}
