/*
 * Detail data for one live course, read through public fields. The boxed Long ids and Integer
 * state can be null, while the primitive canLive defaults to false. The attention lists and
 * qualifications hold strings, and coachAOList holds LiveCoachEntity entries.
 */
package com.kk.user.entity.live;

import java.util.List;

public class LiveCourseDetailDataEntity {
    public Long courseId;
    public String roomId;
    public Long id;
    public List<String> attentionClassAfter;
    public List<String> attentionClassBefore;
    public List<String> attentionClassIn;
    public String coach;
    public String consumeKcal;
    public String coverUrl;
    public String equipment;
    public String keyword;
    public List<String> qualifications;
    public String level;
    public String name;
    public String place;
    public String purpose;
    public String startTimeStr;
    public Integer state;
    public String part;
    public boolean canLive;
    public String liveBtnTitle;
    public List<LiveCoachEntity> coachAOList;
    public String uuid;
}
