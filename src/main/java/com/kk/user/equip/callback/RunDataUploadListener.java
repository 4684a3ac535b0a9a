/*
 * Receives a run data upload result with its request code as text, or only that code on failure.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.UploadRunDataEntity;

public interface RunDataUploadListener {
    void onRunDataUploadSuccess(UploadRunDataEntity uploadRunDataEntity, String requestCode);

    void onRunDataUploadFailed(String requestString);
}
