/*
 * Holds a fight-class list response whose single field is read through getClassVoMap. That field
 * is a ClassVoMapEntity with two description strings, and because there is no setter, nothing in
 * this class assigns it.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

public class ResponseFightClassesList extends HttpResponse {

    private ClassVoMapEntity classVoMap;

    public ClassVoMapEntity getClassVoMap() {
        return classVoMap;
    }


    /**
     * Inner (non-static) class, so each instance holds a reference to an enclosing response
     * object.
     */
    public class ClassVoMapEntity {

        private String classes_description;
        private String description;

        public String getClasses_description() {
            return classes_description;
        }

        public void setClasses_description(String classes_description) {
            this.classes_description = classes_description;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
