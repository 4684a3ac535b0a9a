/*
 * Wraps one list of JumpEntity items in the public field Advertising; the constructor stores the
 * reference it is given.
 */
package com.kk.user.entity.main;

import com.kk.user.entity.JumpEntity;

import java.util.List;

public class KKAdvertisingEntity {

    public List<JumpEntity> Advertising;

    public KKAdvertisingEntity(List<JumpEntity> Advertising) {
        this.Advertising = Advertising;
    }

}
