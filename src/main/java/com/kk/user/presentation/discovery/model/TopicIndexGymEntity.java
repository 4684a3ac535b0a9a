package com.kk.user.presentation.discovery.model;

import java.io.Serializable;

/**
 * The gym (and its coach) shown on top of the topic circle.
 */
public class TopicIndexGymEntity implements Serializable {
    public String gym_id;
    public String gym_name;
    public String coach_name;
    public String coach_avatar;
}
