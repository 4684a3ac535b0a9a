/*
 * Profile data for a personal topic page; points is an Integer, so it stays null until set.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;

public class PersonalTopicIndexResponseEntity extends HttpResponse {
    public String avatarthumb;
    public String level;
    public String province;
    public String city;
    public String sex;
    public String name;
    public Integer points;
}
