/*
 * A gift-exchange request: the recipient's name, phone, province, city and street address plus the
 * gift id, layered on BaseRequest's url, request code and result listener. All six values are set
 * once in the constructor and exposed only through getters, so a request cannot be changed after
 * it is built.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestExchangeGiftEntity extends BaseRequest {
    private String address;     //邮寄地址详细信息
    private String gift_id;    //奖品ID
    private String mail_city;   //邮寄城市
    private String mail_province;          //邮寄省份
    private String mail_tele;   //收货电话
    private String real_name;   //收货人姓名

    /**
     * The argument order differs from the field order: real_name, mail_tele, mail_province,
     * mail_city, address, gift_id. Every value is a String, so swapped arguments still compile and
     * silently send the wrong value.
     */
    public RequestExchangeGiftEntity(String real_name, String mail_tele, String mail_province, String mail_city, String address, String gift_id,
                                     String url, int requestCode, HttpDataListener httpDataListener) {
        super(url, requestCode, httpDataListener);
        this.real_name = real_name;
        this.mail_tele = mail_tele;
        this.mail_province = mail_province;
        this.mail_city = mail_city;
        this.address = address;
        this.gift_id = gift_id;
    }

    public String getAddress() {
        return address;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getMail_city() {
        return mail_city;
    }

    public String getMail_province() {
        return mail_province;
    }

    public String getMail_tele() {
        return mail_tele;
    }

    public String getReal_name() {
        return real_name;
    }
}
