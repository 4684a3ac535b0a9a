/*
 * Single callback a screen implements to learn that an upload finished.
 */
package com.kk.user.presentation.personal.view;

public interface UploadOkView {
    void uploadOK();
}
