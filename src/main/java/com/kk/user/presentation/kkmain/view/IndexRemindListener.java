/*
 * Callback that receives the remind entity once all reminds have been fetched.
 */
package com.kk.user.presentation.kkmain.view;

import com.kk.user.entity.appindexv7.IndexRemindEntity;

public interface IndexRemindListener {
    void onGetedAllRemind(IndexRemindEntity entity);
}
