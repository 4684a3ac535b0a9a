/*
 * Upload result: the stored pictures as picture units and the uploaded video's details.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.PictureUnitEntity;

import java.util.List;

public class FileUploadResponseEntity extends HttpResponse {
    public List<PictureUnitEntity> pics;
    public TopicVideoEntity video;
}
