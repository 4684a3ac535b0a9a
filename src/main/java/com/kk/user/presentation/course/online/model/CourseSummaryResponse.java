/*
 * A response carrying share data, a summary uuid, a summary page URL and a summary text, all as
 * public strings.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

public class CourseSummaryResponse extends HttpResponse {
    public String share_url;
    public String share_title;
    public String share_text;
    public String summary_uuid;
    public String watch_summary_url;
    public String summary_text;
}
