/*
 * Display contract for a course summary screen. Most methods each hand over one ready-made string,
 * such as duration, calories or difficulty. Others pass the per-action duration list, a ShareUrl,
 * a CourseSummaryResponse for redirectURL, and a file path on upload success. The interface fixes
 * no order among these calls.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.model.CourseSummaryResponse;
import com.kk.user.presentation.course.online.model.ShareUrl;

import java.util.List;

public interface CourseSummaryView {

    void shwDuration(String time);

    void showKcal(String kcal);

    void showAction(String action);

    void showSecondary(String secondary);

    void showDifficulty(String difficulty);

    void showTrainingLocation(String trainingLocation);

    void showOverTime(String overTime);

    void showSummary(String summary);

    void showTitle(String title);

    void showCarryOut(String carryOut);

    void showListView(List<CourseEncodeResponse1.ActionDurationTimesBean> entities);

    void showShareUrl(ShareUrl url);

    void redirectURL(CourseSummaryResponse shortUrl);

    void uploadSuccess(String filepath);

}
