package com.kk.user.presentation.me.model;

import java.io.Serializable;

/**
 * An order shown on the account page.
 */
public class MyAccountOrderEntity implements Serializable {
    public String picture;
}
