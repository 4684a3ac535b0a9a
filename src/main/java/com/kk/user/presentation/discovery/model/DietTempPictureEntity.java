package com.kk.user.presentation.discovery.model;

import com.kk.user.entity.PictureUnitEntity;

import java.io.Serializable;

/**
 * A picture picked for a topic, with its place in the grid (-1 when none).
 */
public class DietTempPictureEntity implements Serializable {
    public PictureUnitEntity pic;
    public int position = -1;
}
