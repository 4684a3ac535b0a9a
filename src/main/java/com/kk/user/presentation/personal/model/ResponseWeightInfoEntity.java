/*
 * Response bean for weight information: last and target weights, the weight still to lose, a
 * progress value, and nested people and ranking entities. Each field has a plain getter and
 * setter. Numeric-looking values are held as strings, and the last weight and the weight to lose
 * each have a separate _text variant.
 */
package com.kk.user.presentation.personal.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.weight.WeightPeopleEntity;
import com.kk.user.entity.weight.WeightRankingEntity;

public class ResponseWeightInfoEntity extends HttpResponse{
   /**
    * Kept as a String, so a caller must parse it before doing any arithmetic.
    */
   private String last_weight;
   private String last_weight_text;
   /**
    * Nested entity. It stays null until it is set, and getPeople does not guard against that.
    */
   private WeightPeopleEntity people;
   /**
    * Progress is stored as a string, and no range is enforced here.
    */
   private String progress;
   private WeightRankingEntity ranking;
   private String target_weight;
   /**
    * The class does not derive to_lost_weight_text from this value; the two are set independently.
    */
   private String to_lost_weight;
   private String to_lost_weight_text;
public String getLast_weight() {
	return last_weight;
}
public void setLast_weight(String last_weight) {
	this.last_weight = last_weight;
}
public String getLast_weight_text() {
	return last_weight_text;
}
public void setLast_weight_text(String last_weight_text) {
	this.last_weight_text = last_weight_text;
}
public WeightPeopleEntity getPeople() {
	return people;
}
public void setPeople(WeightPeopleEntity people) {
	this.people = people;
}
public String getProgress() {
	return progress;
}
public void setProgress(String progress) {
	this.progress = progress;
}
public WeightRankingEntity getRanking() {
	return ranking;
}
public void setRanking(WeightRankingEntity ranking) {
	this.ranking = ranking;
}
public String getTarget_weight() {
	return target_weight;
}
public void setTarget_weight(String target_weight) {
	this.target_weight = target_weight;
}
public String getTo_lost_weight() {
	return to_lost_weight;
}
public void setTo_lost_weight(String to_lost_weight) {
	this.to_lost_weight = to_lost_weight;
}
public String getTo_lost_weight_text() {
	return to_lost_weight_text;
}
public void setTo_lost_weight_text(String to_lost_weight_text) {
	this.to_lost_weight_text = to_lost_weight_text;
}
   
   
}
