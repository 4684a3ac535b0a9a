/*
 * Callbacks through which the essence list loader reports a loaded page with its share details, or
 * a failure message.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.CircleEntity;

public interface EssenceView {
    void onGetEssenceOk(boolean isRefresh, CircleEntity circle, String shareText, String shareTitle, String shareUrl);

    void onGetEssenceFailed(String message);
}
