/*
 * Groups right knee pad data with an integer device type and a user uuid string, all kept as
 * private fields.
 */
package com.kk.user.presentation.equip.model;

import com.kk.user.presentation.course.online.model.KneepadRDataBean;

/**
 * 同步右护膝历史记录数据
 */
public class UploadRKneeHistoryEntity {

    private KneepadRDataBean kneepadRData;
    private int deviceType;
    private String userUuid;
}
