package com.kk.user.presentation.course.offline.model;

import java.io.Serializable;

/**
 * The discount of an inviter code.
 */
public class InviteDiscountEntity implements Serializable {
    public String user_code;
    public int price_off_cent;
}
