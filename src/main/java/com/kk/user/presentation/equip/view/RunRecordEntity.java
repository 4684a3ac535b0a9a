/*
 * Holds one run's figures. Start time, distance, speed and calories are text, duration is a long,
 * step is a float, and cadence and total steps are ints. Every accessor carries a Run_ prefix that
 * the fields lack, and the duration pair is spelled durantion, so callers must use those names.
 */
package com.kk.user.presentation.equip.view;

public class RunRecordEntity {
	private String startTime;
	private long duration;
	private String distance;
	private String speed;
	/**
	 * step is a float while totalStep is a whole count; both are stored as given, with no checks.
	 */
	private float step;
	private int cadence;//步频
	private int totalStep;//总的走的步数；
	private String cal;
	
	public int getRun_cadence() {
		return cadence;
	}
	public String getRun_cal() {
		return cal;
	}
	public String getRun_distance() {
		return distance;
	}
	public long getRun_durantion() {
		return duration;
	}
	public String getRun_speed() {
		return speed;
	}
	public String getRun_startTime() {
		return startTime;
	}
	public float getRun_step() {
		return step;
	}
	public int getRun_totalStep() {
		return totalStep;
	}
	public void setRun_cadence(int cadence) {
		this.cadence = cadence;
	}
	public void setRun_cal(String cal) {
		this.cal = cal;
	}
	public void setRun_distance(String distance) {
		this.distance = distance;
	}
	public void setRun_durantion(long durantion) {
		this.duration = durantion;
	}
	public void setRun_speed(String speed) {
		this.speed = speed;
	}
	public void setRun_startTime(String startTime) {
		this.startTime = startTime;
	}
	public void setRun_step(float step) {
		this.step = step;
	}
	public void setRun_totalStep(int totalStep) {
		this.totalStep = totalStep;
	}
}
