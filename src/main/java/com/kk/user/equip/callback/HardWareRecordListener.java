/*
 * Receives a hardware record list response, or the error message when the request fails.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.HardWareEquipRecordResponse;

public interface HardWareRecordListener {

    void getRecordListSuccess(HardWareEquipRecordResponse datas);

    void getRecordListFail(String msg);

}
