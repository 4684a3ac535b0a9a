/*
 * Response with comment questions, a default comment text and a brief report.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class CourseCommentResponseEntity extends HttpResponse {

    public List<CommentQuestionEntity> comment;
    public String default_comment;
    public ReportBriefEntity report;

}
