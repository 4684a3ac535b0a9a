/*
 * Holds the sport report reply: the class and coach, questions to comment on, comment tags, hints,
 * the report figures and whether a comment already exists.
 */
package com.kk.user.presentation.common.messagepop.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.presentation.course.online.model.CommentTagEntity;

import java.util.List;

/**
 * 运动报告 服务器返回数据实体类
 */
public class ResponseSportReportEntity extends HttpResponse {
    public String classes_id;
    public long coach_id;
    public List<CommentBean> comment;
    //课程点评tag
    public List<CommentTagEntity> tags;

    //运动提示信息
    public List<String> hints;
    public  ReportBean report;
    public boolean has_comment;

    public static class CommentBean {
        public String question;//点评提示问题
        public int question_id;//问题唯一id
    }
    public static class ReportBean {
        public String classes_id;
        public String coach_text;
        public String lost_weight;
        /**
         * ranking is the only numeric figure here; weight lost, score and calorie arrive as
         * strings.
         */
        public int  ranking;
        public String body;
        public String score;
        public String calorie;
    }
}
