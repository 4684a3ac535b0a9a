package com.kk.user.entity;

import java.io.Serializable;

/**
 * The saved account and password used for the silent login.
 */
public class LoginUserEntity implements Serializable {
    private String name;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
