/*
 * Declares the callbacks that hand an implementer a page of announcements, one announcement's
 * details, or a page of reminders. One error callback carrying a message is shared by all three.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;

public interface AnnounceRemindView {
    /**
     * isHasNext tells the implementer whether another page of announcements follows this one.
     */
    void onGetAnnounceOk(boolean isHasNext,AnnounceResponseEntity announceResponseEntity);

    void onGetDataError(String msg);
    void onGetAnnounceDetailOk(AnnounceDetailResponseEntity announceDetailResponseEntity);
    void onGetRemindOk(boolean isHasNext,RemindResponseEntity remindResponseEntity);
}
