/*
 * Holds a course search result as public fields filled from the HTTP response. It carries prices
 * and other prices, an order hint, a subject code, related subjects, gyms and carousel jump
 * entries, plus city, gym name, time, date, capacity and enroll-date lists.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.me.model.SubjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程搜索Subject Entity
 */
public class ResponseCourseQuerySubjectEntity extends HttpResponse {
	public String expire_date;
	public String subject_hint1;
	public String subject_time_hint;

	public OrderHintEntity order_hint;

	public List<PricesEntity> prices;
	public String price_title;
	public List<PricesEntity> other_prices;

	/**
	 * Boxed Boolean, so it is null when no value was set; unboxing it straight into a boolean
	 * would throw.
	 */
	public Boolean hasDiscount;

	public SubjectCodeEntity subject_code;

	//行业专题
	public List<SubjectEntity> subject;

	public List<GymsEntity> gyms;
	//轮播ICON
	public List<JumpEntity> loop_pics;

	//更多信息
	public List<String> pics;

	public String view_title;//view上面的title

	public String recommend_gym_id;

	public String classes_times;

	public int gym_people;

	public ArrayList<String> city_list;
	public String city;
	public ArrayList<String> gym_name;
	public ArrayList<String> classes_time;
	public ArrayList<String> classes_date;

	public ArrayList<Integer> capacity;
	public ArrayList<EnrollDateEntity> enroll_date;
	public String qrcode_action;
}
