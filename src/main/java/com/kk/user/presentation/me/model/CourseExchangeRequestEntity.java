/*
 * Request that exchanges a subject code, sending the insured person's name, phone and id with it.
 * All four values are fixed at construction and read only through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CourseExchangeRequestEntity extends BaseRequest {

    private String subjectCode;
    private String insuranceName;
    private String insuranceTele;
    private String insuranceId;

    /**
     * The code comes first and the insurance fields follow in name, phone, id order, all Strings
     * assigned by position.
     */
    public CourseExchangeRequestEntity(String url, int method, HttpDataListener listener,
                                       String subjectCode, String insuranceName,
                                       String insuranceTele, String insuranceId) {
        super(url, method, listener);

        this.subjectCode = subjectCode;
        this.insuranceName = insuranceName;
        this.insuranceTele = insuranceTele;
        this.insuranceId = insuranceId;

    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getInsuranceTele() {
        return insuranceTele;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

}
