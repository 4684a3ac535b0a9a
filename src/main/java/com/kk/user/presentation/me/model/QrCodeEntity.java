/*
 * Holds one public qrcode_uuid string; nothing here assigns it.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

/**
 * 二维码实体类
 */

public class QrCodeEntity extends HttpResponse {
    public String qrcode_uuid;
}
