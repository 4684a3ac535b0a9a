/*
 * Check result extending SubmitEntity with public fields read directly: titles and texts,
 * JumpEntity targets, an embedded ImEntity, try_left_sec and a list of LiveUrlEntity stream
 * options.
 */
package com.kk.user.entity.live;

import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.SubmitEntity;

import java.util.List;

public class LiveClassCheckResponseEntity extends SubmitEntity {

    public String live_icon;
    public int try_status;
    public JumpEntity screen_jump;
    public String title;
    public ImEntity im;
    public JumpEntity buy_course_jump;
    public String pause_title;
    public String skip_check_text;
    /**
     * Long and unconverted, so it is 0 when absent.
     */
    public long try_left_sec;
    public String try_status_text;
    public String try_over_alert_title;
    public String try_over_alert_left;
    public String skip_try_text;
    public String try_over_alert_right;
    public String skip_try_alert_title;
    public int try_over_alert_right_jump_type;
    public String try_unscreen_title;
    public String gif_url;
    public List<LiveUrlEntity> live_url_arr;

}
