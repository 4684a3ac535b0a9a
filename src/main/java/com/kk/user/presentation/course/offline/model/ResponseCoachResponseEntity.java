/*
 * Holds one coach's star rating, name, intro, avatar and tag list as public fields of an HTTP
 * response.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseCoachResponseEntity extends HttpResponse {
	public float coach_star;
	public String coach_name;
	public String coach_intro;
	public List<TagEntity> tags;
	public String coach_avatar;
}
