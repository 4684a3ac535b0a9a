package com.kk.user.presentation.me.model;

import java.io.Serializable;

/**
 * A message in the inbox.
 */
public class RemindEntity implements Serializable {
    public long id;
    public String title;
    public String content;
    public String screen_time;
}
