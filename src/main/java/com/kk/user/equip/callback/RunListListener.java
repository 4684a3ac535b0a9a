/*
 * Receives a page of runs with a flag marking a refresh, or an error message.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.RunListEntity;

public interface RunListListener {

    void onRefreshRunList(boolean isRefresh, RunListEntity model);

    void onRefreshFaild(String msg);

}
