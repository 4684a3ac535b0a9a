/*
 * Extends HttpResponse and gathers the sections of an index screen: sport data, records, private
 * and standard courses, offline and homework classes, operation jumps and meals, plus a share
 * flag. Each section is null until its setter runs, so readers check every part before use.
 */
package com.kk.user.entity.appindexv7;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class AppIndexV7Entity extends HttpResponse {

    private UserSportDataEntity userSportData;

    private RecordsEntity records;

    private PrivateCourseEntity private_course;

    private StandarCourseEntity standar_course;

    /**
     * offline_class and homework_class both use AppOfflineClassEntity; only the field names tell
     * them apart, and homework_class's accessors sit at the end of the class.
     */
    private AppOfflineClassEntity offline_class;
    private AppOfflineClassEntity homework_class;

    /**
     * Null until set; the setter keeps the passed list itself, so later changes to that list are
     * visible here.
     */
    private List<JumpEntity> operations;

    private AppMealEntity meals;

    private boolean is_share;


    public UserSportDataEntity getUserSportData() {
        return userSportData;
    }

    public RecordsEntity getRecords() {
        return records;
    }

    public PrivateCourseEntity getPrivate_course() {
        return private_course;
    }

    public StandarCourseEntity getStandar_course() {
        return standar_course;
    }

    public AppOfflineClassEntity getOffline_class() {
        return offline_class;
    }

    public List<JumpEntity> getOperations() {
        return operations;
    }

    public void setUserSportData(UserSportDataEntity userSportData) {
        this.userSportData = userSportData;
    }

    public void setRecords(RecordsEntity records) {
        this.records = records;
    }

    public void setPrivate_course(PrivateCourseEntity private_course) {
        this.private_course = private_course;
    }

    public void setStandar_course(StandarCourseEntity standar_course) {
        this.standar_course = standar_course;
    }

    public void setOffline_class(AppOfflineClassEntity offline_class) {
        this.offline_class = offline_class;
    }

    public void setOperations(List<JumpEntity> operations) {
        this.operations = operations;
    }

    public AppMealEntity getMeals() {
        return meals;
    }

    public void setMeals(AppMealEntity meals) {
        this.meals = meals;
    }

    /**
     * Named is_share rather than isIs_share, so JavaBeans-style introspection derives a different
     * property name from it than from setIs_share and may not pair the two.
     */
    public boolean is_share() {
        return is_share;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public AppOfflineClassEntity getHomework_class() {
        return homework_class;
    }

    public void setHomework_class(AppOfflineClassEntity homework_class) {
        this.homework_class = homework_class;
    }
}
