/*
 * Supplies a cluster marker image from its item count and a scale factor.
 */
package com.kk.user.course.custom.cluster;

import android.graphics.drawable.Drawable;

public interface ClusterDrawableProvider {

    /**
     * 集合Drawable
     */
    Drawable getDrawAble(int count, float scale);

}
