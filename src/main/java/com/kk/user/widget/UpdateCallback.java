/*
 * Reports whether an update succeeded or failed through two callbacks without arguments.
 */
package com.kk.user.widget;

public interface UpdateCallback {
    void updateSucesss();
    void updateFail();
}
