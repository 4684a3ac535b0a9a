/*
 * Callbacks for class sign-in, report, reservation and homework taps.
 */
package com.kk.user.widget.kkmain.callback;

public interface ClassActionListener {
    void onCourseSignIn();

    void onCourseReport();

    void onMakeReservation();

    void onHomeWork();
}
