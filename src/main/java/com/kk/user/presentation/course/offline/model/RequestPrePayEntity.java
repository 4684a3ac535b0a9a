/*
 * Carries the inputs for a pre-payment request: location, price code, contact, payment and order
 * types, coin and coupon choices and two int values. Every field is private, set once in the
 * constructor and exposed only through getters, so an instance cannot change after it is built.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestPrePayEntity extends BaseRequest {
    /**
     * Declared first among the fields but passed after all the String arguments in the
     * constructor.
     */
    private int card_face_value;
    private String city;
    private String gym_id;
    private String price_code;
    private String tele;
    private String pay_type;
    private String order_type;
    private String order_subject_number;
    private String user_code;
    private String real_name;
    private String coins_pay;
    private String coins_pay_count;
    private String user_coupon_uuid;
    private int private_flag;

    public String getCoins_pay_count() {
        return coins_pay_count;
    }

    public String getUser_coupon_uuid() {
        return user_coupon_uuid;
    }

    public String getCoins_pay() {
        return coins_pay;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getOrder_subject_number() {
        return order_subject_number;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getTele() {
        return tele;
    }

    public String getGym_id() {
        return gym_id;
    }

    public int getCard_face_value() {
        return card_face_value;
    }

    public String getCity() {
        return city;
    }

    public String getPrice_code() {

        return price_code;
    }

    public int getPrivate_flag() {
        return private_flag;
    }

    /**
     * Seventeen positional parameters, twelve of them Strings in a row, so swapping two of those
     * arguments still compiles; the ints card_face_value and private_flag follow the strings, and
     * url, method and listener come last. coins_pay and coins_pay_count are Strings, not numbers.
     */
    public RequestPrePayEntity(String city, String gym_id, String price_code, String tele, String pay_type, String order_type, String order_subject_number, String user_code, String real_name, String coins_pay, String coins_pay_count, String user_coupon_uuid, int card_face_value, int private_flag, String url, int methos, HttpDataListener httpDataListener) {
        super(url, methos, httpDataListener);
        this.city = city;
        this.gym_id = gym_id;
        this.price_code = price_code;
        this.tele = tele;
        this.pay_type = pay_type;
        this.order_type = order_type;
        this.order_subject_number = order_subject_number;
        this.user_code = user_code;
        this.real_name = real_name;
        this.coins_pay = coins_pay;
        this.coins_pay_count = coins_pay_count;
        this.user_coupon_uuid = user_coupon_uuid;
        this.card_face_value = card_face_value;
        this.private_flag = private_flag;
    }
}
