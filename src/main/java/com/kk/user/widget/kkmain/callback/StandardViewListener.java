/*
 * Callback that receives a tapped system course's uuid and course circle id.
 */
package com.kk.user.widget.kkmain.callback;

public interface StandardViewListener {
    /**
     * 系统课程点击回调
     */
    void onStandarViewClick(String courseUuid, String course_circle_id);
}
