package com.kk.user.presentation.login.model;

import java.io.Serializable;

/**
 * The splash advertisement: picture, how long it shows and where a tap leads.
 */
public class SplashResEntity implements Serializable {
    public String resUrl;
    public String type;
    public String href;
    public int showSec;
    public boolean adSwitch;
}
