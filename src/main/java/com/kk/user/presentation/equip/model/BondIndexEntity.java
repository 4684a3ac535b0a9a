/*
 * Holds details of a bound device as plain strings on an HttpResponse: name, MAC, version,
 * hardware, phone number, update time and a title. Each getter returns its field unchanged and
 * each setter overwrites it with no checks. Any field never set stays null.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;

public class BondIndexEntity extends HttpResponse {

    /**
     * All seven fields are strings, so times and numbers arrive as text and are not parsed here.
     */
    private String device_name;
    private String device_mac;
    private String version;
    private String hardware;
    private String phone_num;
    private String update_time;
    private String index_title;

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public String getVersion() {
        return version;
    }

    public String getHardware() {
        return hardware;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getIndex_title() {
        return index_title;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setIndex_title(String index_title) {
        this.index_title = index_title;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }
}
