package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BRVAH's MultiItemEntity, which no registry serves: an item that names its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
