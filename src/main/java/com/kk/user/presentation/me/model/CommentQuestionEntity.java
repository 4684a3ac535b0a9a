package com.kk.user.presentation.me.model;

import java.io.Serializable;

/**
 * One question of a class comment form and the mark given.
 */
public class CommentQuestionEntity implements Serializable {
    public int question_id;
    public int mark;
}
