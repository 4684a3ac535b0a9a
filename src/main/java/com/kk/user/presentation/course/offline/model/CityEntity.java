package com.kk.user.presentation.course.offline.model;

import java.io.Serializable;
import java.util.List;

/**
 * A city and its gyms.
 */
public class CityEntity implements Serializable {
    public String city;
    public List<CityGymEntity> gyms;
}
