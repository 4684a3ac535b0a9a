/*
 * Request object that carries one profile key/value pair and a binding flag. BaseRequest handles
 * the URL, HTTP method and listener.
 */
package com.kk.user.presentation.personal.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestProfileEntity  extends BaseRequest{


    /**
     * The accessors expose this field as getKey and setKey, not under its own name.
     */
    private String device_key;

    private String value;
    /**
     * Held as a String exactly as passed in, not as a boolean.
     */
    private String is_binding;


    /**
     * The key argument is stored in device_key. All three values are kept unchanged, with no
     * checks for null or empty input.
     */
    public RequestProfileEntity(String fullUrl, int method, HttpDataListener listener, String key, String value, String is_binding) {
        super(fullUrl, method, listener);
        this.device_key=key;
        this.value=value;
        this.is_binding=is_binding;
    }

    public String getIs_binding() {
        return is_binding;
    }

    public void setIs_binding(String is_binding) {
        this.is_binding = is_binding;
    }

    public String getKey() {
        return device_key;
    }

    public void setKey(String key) {
        this.device_key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
