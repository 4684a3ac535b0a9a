package com.kk.user.entity;

import java.io.Serializable;

/**
 * One picture in its sizes.
 */
public class PictureUnitEntity implements Serializable {
    public String thumbnail_pic;
    public String bmiddle_pic;
    public String original_pic;
}
