/*
 * Response for a course-booking screen, holding availability with a reason, city choices, a
 * recommended gym id, gyms, classes and any earlier booking.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

public class BookCourseEntity extends HttpResponse {

    /**
     * Starts as true, so the flag reads as available unless a value overwrites it.
     */
    public boolean available = true;
    public String city;
    public List<String> city_list;
    public String reason;
    public long recommend_gym_id;
    public OldCourseEntity old_classes;
    public List<GymsEntity> gyms;
    public List<BookClassesEntity> classes;
}
