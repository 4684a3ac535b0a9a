/*
 * Groups eight pieces of index data into one object: user sport data, two class lists from
 * ResultIndexv8Entity, two AppOfflineClassEntity values, an AppMealEntity, the homeWorkDefult
 * string and a list of Courses. Every field is public and is set here only by the constructor, so
 * callers read the fields directly.
 */
package com.kk.user.entity.main;

import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.AppOfflineClassEntity;
import com.kk.user.entity.appindexv7.Courses;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;

import java.util.List;

public class KKExperienceEntity {

    public ResultIndexv8Entity.UserSportDataEntity userSportDataEntity;
    public List<ResultIndexv8Entity.IndexClasses1Entity> indexClasses1;
    public List<ResultIndexv8Entity.IndexClasses2Entity> indexClasses2;
    public AppOfflineClassEntity indexOffline;
    public AppMealEntity appMealEntity;
    public AppOfflineClassEntity homeWorkEntity;
    public String homeWorkDefult;



    public List<Courses> courses;

    /**
     * Takes the eight values in field order and assigns each one as given. The lists are kept by
     * reference, so later changes to a passed list show through, and a null argument leaves the
     * matching field null.
     */
    public KKExperienceEntity(ResultIndexv8Entity.UserSportDataEntity userSportDataEntity,
                              List<ResultIndexv8Entity.IndexClasses1Entity> indexClasses1,
                              List<ResultIndexv8Entity.IndexClasses2Entity> indexClasses2,
                              AppOfflineClassEntity indexOffline,
                              AppMealEntity appMealEntity,
                              AppOfflineClassEntity homeWorkEntity,
                              String homeWorkDefult
                              ,List<Courses> courses) {
        this.userSportDataEntity = userSportDataEntity;
        this.indexClasses1 = indexClasses1;
        this.indexClasses2 = indexClasses2;
        this.indexOffline = indexOffline;
        this.appMealEntity = appMealEntity;
        this.homeWorkEntity = homeWorkEntity;
        this.homeWorkDefult = homeWorkDefult;
        this.courses=courses;
    }
}
