package com.kk.sport.model;

/**
 * User profile that the app writes to the band (user config and practice commands): the
 * profile the band reports back (UserInfo), with the resting heart rate named pulse.
 */
public class UserInfo2 extends UserInfo {

    public int getPulse() {
        return getStaticHb();
    }

    public void setPulse(int pulse) {
        setStaticHb(pulse);
    }
}
