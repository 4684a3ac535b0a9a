package com.kk.user.presentation.discovery.model;

import com.kk.user.entity.PictureUnitEntity;

import java.io.Serializable;

/**
 * The pictures of a report.
 */
public class TopicPicsEntity implements Serializable {
    public PictureUnitEntity pic1;
}
