/*
 * Holds one int id, 0 by default, read and written through getSubject_show_id and
 * setSubject_show_id.
 */
package com.kk.user.index.model;

public class SubjectShowEntity {

	private int subjectShowId;

	public int getSubject_show_id() {
		return subjectShowId;
	}

	public void setSubject_show_id(int subject_show_id) {
		this.subjectShowId = subject_show_id;
	}
}
