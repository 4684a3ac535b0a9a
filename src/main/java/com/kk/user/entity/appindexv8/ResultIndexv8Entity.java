/*
 * Holds one response built from many blocks: sport statistics, meal, course lists, private,
 * offline and homework classes, two class-entry lists, a standard course section, three lists of
 * JumpEntity, a share flag and a live class. It extends HttpResponse and adds only fields with
 * plain getters and setters, which store and return references without copying or checking. Object
 * fields stay null and the boolean stays false until set, so readers must handle missing blocks.
 * The static nested classes describe the shapes of several blocks and, being static, can be built
 * without an outer instance.
 */
package com.kk.user.entity.appindexv8;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.AppOfflineClassEntity;
import com.kk.user.entity.appindexv7.Courses;
import com.kk.user.entity.appindexv7.PrivateCourseEntity;

import java.util.List;

public class ResultIndexv8Entity extends HttpResponse {
    private UserSportDataEntity userSportData;
    private AppMealEntity meal;
    /**
     * Course list of the v7 Courses type; it is null, not empty, until setCourses is called.
     */
    private List<Courses> courses;
    /**
     * private_course and offline_class are single objects from the v7 package, each null until its
     * setter runs.
     */
    private PrivateCourseEntity private_course;
    private AppOfflineClassEntity offline_class;
    private List<IndexClasses1Entity> index_classes1;
    private List<IndexClasses2Entity> index_classes2;
    /**
     * A single section object, not a list, unlike the two index_classes lists above it.
     */
    private StandarCourseEntity standar_course;

    /**
     * Entries are JumpEntity objects, the same type used by operations and recommend_gym, so all
     * three lists can be handled by the same code.
     */
    private List<JumpEntity> middle_4block;
    /**
     * Primitive boolean, so an unset share flag reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean is_share;

    /**
     * operations and recommend_gym, like middle_4block, hold JumpEntity items rather than the
     * nested OperationsEntity or Middle4blockEntity types.
     */
    private List<JumpEntity> operations;

    private List<JumpEntity> recommend_gym;
    private LiveClassEntity live_class;


    /**
     * Groups one meal's bar texts, suggested time, picture and suggested calorie, all as Strings,
     * with a nested MealEntity. Because suggest_calorie is text while MealEntity's kcal values are
     * ints, comparing them needs a parse first.
     */
    public static class MealsEntity{

        private String meal_bar_left;
        private String meal_bar_right;
        private String suggest_time;
        private String meals_pic;
        private String suggest_calorie;
        /**
         * scheme_id : 454
         * total_kcal : 391
         * real_Kcal : 391
         * mealType : 0
         * is_set_scheme : 0
         */

        private MealEntity meal;

        /**
         * Each getter returns the field as stored; empty text and null are both possible and
         * neither is normalised.
         */
        public String getMeal_bar_left() {
            return meal_bar_left;
        }

        public String getMeal_bar_right() {
            return meal_bar_right;
        }

        public String getSuggest_time() {
            return suggest_time;
        }

        public String getMeals_pic() {
            return meals_pic;
        }

        public String getSuggest_calorie() {
            return suggest_calorie;
        }

        public MealEntity getMeal() {
            return meal;
        }

        public void setMeal_bar_left(String meal_bar_left) {
            this.meal_bar_left = meal_bar_left;
        }

        public void setMeal_bar_right(String meal_bar_right) {
            this.meal_bar_right = meal_bar_right;
        }

        public void setSuggest_time(String suggest_time) {
            this.suggest_time = suggest_time;
        }

        public void setMeals_pic(String meals_pic) {
            this.meals_pic = meals_pic;
        }

        public void setSuggest_calorie(String suggest_calorie) {
            this.suggest_calorie = suggest_calorie;
        }

        public void setMeal(MealEntity meal) {
            this.meal = meal;
        }

        /**
         * Its five int fields default to 0, so a value of 0 may mean either a real zero or a field
         * that was never set.
         */
        public static class MealEntity {
            private int scheme_id;
            /**
             * total_kcal and real_Kcal are separate ints, and nothing here computes one from the
             * other or checks that they match.
             */
            private int total_kcal;
            private int real_Kcal;
            private int mealType;
            private int is_set_scheme;

            /**
             * Refers to another MealEntity of the same type, so instances can chain. The chain
             * ends where this field is null, which is its state on a new instance, so a loop
             * following getMeal stops only at a null link.
             */
            private MealEntity meal;

            public int getScheme_id() {
                return scheme_id;
            }

            public int getTotal_kcal() {
                return total_kcal;
            }

            public int getReal_Kcal() {
                return real_Kcal;
            }

            public int getMealType() {
                return mealType;
            }

            /**
             * is_set_scheme is an int, not a boolean, so any int value, not just 0 or 1, can be
             * stored.
             */
            public int getIs_set_scheme() {
                return is_set_scheme;
            }

            public MealEntity getMeal() {
                return meal;
            }

            public void setScheme_id(int scheme_id) {
                this.scheme_id = scheme_id;
            }

            public void setTotal_kcal(int total_kcal) {
                this.total_kcal = total_kcal;
            }

            public void setReal_Kcal(int real_Kcal) {
                this.real_Kcal = real_Kcal;
            }

            public void setMealType(int mealType) {
                this.mealType = mealType;
            }

            public void setIs_set_scheme(int is_set_scheme) {
                this.is_set_scheme = is_set_scheme;
            }

            public void setMeal(MealEntity meal) {
                this.meal = meal;
            }

            /**
             * Describes one meal by id, type code, type name and total kcal, with its foods.
             * getFoods returns the stored list itself, which is null until setFoods runs, so
             * callers check it before iterating.
             */
            public static class Meal1Entity {
                private int id;
                private int meal_type;
                private String meal_type_name;
                private int total_kcal;
                /**
                 * fid : 81
                 * name : 本来牛奶
                 * weight : 250
                 * unit : g
                 * kCal : 158
                 * kCal_unit : 70
                 * unit2 : 毫升
                 * ingredient : 午餐肉
                 * tag : 【适宜人群】孕早期适用，减重期适用，减脂期适用，运动期适用
                 */

                private List<FoodsEntity> foods;

                public int getId() {
                    return id;
                }

                public int getMeal_type() {
                    return meal_type;
                }

                public String getMeal_type_name() {
                    return meal_type_name;
                }

                /**
                 * Returns the stored total as sent; it is not summed from the foods' kCal values.
                 */
                public int getTotal_kcal() {
                    return total_kcal;
                }

                public List<FoodsEntity> getFoods() {
                    return foods;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMeal_type(int meal_type) {
                    this.meal_type = meal_type;
                }

                public void setMeal_type_name(String meal_type_name) {
                    this.meal_type_name = meal_type_name;
                }

                public void setTotal_kcal(int total_kcal) {
                    this.total_kcal = total_kcal;
                }

                public void setFoods(List<FoodsEntity> foods) {
                    this.foods = foods;
                }

                /**
                 * One food item. Weight, unit and fid are Strings while kCal and kCal_unit are
                 * ints, so arithmetic on weight needs parsing, and a non-numeric weight would fail
                 * at that parse, not here.
                 */
                public static class FoodsEntity {
                    private String fid;
                    private String name;
                    private String weight;
                    private String unit;
                    private int kCal;
                    private int kCal_unit;
                    private String unit2;
                    private String thumbnail_url;
                    private String picture_url;
                    private String ingredient;
                    /**
                     * tag holds the whole label text as one String, and nothing here splits it
                     * into parts.
                     */
                    private String tag;

                    public String getFid() {
                        return fid;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public int getKCal() {
                        return kCal;
                    }

                    public int getKCal_unit() {
                        return kCal_unit;
                    }

                    public String getUnit2() {
                        return unit2;
                    }

                    public String getThumbnail_url() {
                        return thumbnail_url;
                    }

                    public String getPicture_url() {
                        return picture_url;
                    }

                    public String getIngredient() {
                        return ingredient;
                    }

                    public String getTag() {
                        return tag;
                    }

                    public void setFid(String fid) {
                        this.fid = fid;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    public void setKCal(int kCal) {
                        this.kCal = kCal;
                    }

                    public void setKCal_unit(int kCal_unit) {
                        this.kCal_unit = kCal_unit;
                    }

                    public void setUnit2(String unit2) {
                        this.unit2 = unit2;
                    }

                    public void setThumbnail_url(String thumbnail_url) {
                        this.thumbnail_url = thumbnail_url;
                    }

                    public void setPicture_url(String picture_url) {
                        this.picture_url = picture_url;
                    }

                    public void setIngredient(String ingredient) {
                        this.ingredient = ingredient;
                    }

                    public void setTag(String tag) {
                        this.tag = tag;
                    }
                }
            }
        }
    }

    /**
     * One entry of the first class list, holding a title, subtitle, display id, background, int
     * type and alert message. type and subject_show_id are ints that read 0 when unset.
     */
    public static class IndexClasses1Entity {
        /**
         * title : 体重管理
         * sub_title : 体重管理提醒
         * subject_show_id : 8
         */

        private String title;
        private String sub_title;
        private int subject_show_id;
        private String background;
        private int type;
        private String alert_msg;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public int getSubject_show_id() {
            return subject_show_id;
        }

        public String getBackground() {
            return background;
        }

        public int getType() {
            return type;
        }

        public String getAlert_msg() {
            return alert_msg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setSubject_show_id(int subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAlert_msg(String alert_msg) {
            this.alert_msg = alert_msg;
        }
    }

    /**
     * A lighter entry for the second class list with only a title and a background, both null
     * until set.
     */
    public static class IndexClasses2Entity {
        /**
         * title : 产后恢复
         */

        private String title;
        private String background;

        public String getTitle() {
            return title;
        }

        public String getBackground() {
            return background;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBackground(String background) {
            this.background = background;
        }

    }

    /**
     * Standard-course section made of a header bar object, a second bar held as a plain String and
     * a list of course items. The two bars differ in type, so one is read through getBar_text1 and
     * the other is used as text directly.
     */
    public static class StandarCourseEntity {
        /**
         * standar_course_bar : {"bar_text1":"训练标准  科学方法"}
         */

        private StandarCourseBarEntity standar_course_bar;
        private String standar_my_course_bar;
        /**
         * course_circle_id : 25
         * course_info : 健身（减脂、塑型、提升心肺、缓解压力）
         * course_code : 31
         * course_name : 燃脂训练营2.0
         * status : 1
         */

        private List<StandarCourseListEntity> standar_course_list;

        public StandarCourseBarEntity getStandar_course_bar() {
            return standar_course_bar;
        }

        public String getStandar_my_course_bar() {
            return standar_my_course_bar;
        }

        /**
         * Returns the stored list, which is null until setStandar_course_list runs.
         */
        public List<StandarCourseListEntity> getStandar_course_list() {
            return standar_course_list;
        }

        public void setStandar_course_bar(StandarCourseBarEntity standar_course_bar) {
            this.standar_course_bar = standar_course_bar;
        }

        public void setStandar_my_course_bar(String standar_my_course_bar) {
            this.standar_my_course_bar = standar_my_course_bar;
        }

        public void setStandar_course_list(List<StandarCourseListEntity> standar_course_list) {
            this.standar_course_list = standar_course_list;
        }

        public static class StandarCourseBarEntity {
            private String bar_text1;

            public String getBar_text1() {
                return bar_text1;
            }

            public void setBar_text1(String bar_text1) {
                this.bar_text1 = bar_text1;
            }
        }

        /**
         * One course item. The id and code are Strings even though the sample above shows numbers,
         * so compare them with equals, not as numbers. status is an int and reads 0 when unset.
         */
        public static class StandarCourseListEntity {
            private String course_circle_id;
            private String course_info;
            private String course_code;
            private String course_pic;
            private String course_name;
            private int status;

            public String getCourse_circle_id() {
                return course_circle_id;
            }

            public String getCourse_info() {
                return course_info;
            }

            public String getCourse_code() {
                return course_code;
            }

            public String getCourse_pic() {
                return course_pic;
            }

            public String getCourse_name() {
                return course_name;
            }

            public int getStatus() {
                return status;
            }

            public void setCourse_circle_id(String course_circle_id) {
                this.course_circle_id = course_circle_id;
            }

            public void setCourse_info(String course_info) {
                this.course_info = course_info;
            }

            public void setCourse_code(String course_code) {
                this.course_code = course_code;
            }

            public void setCourse_pic(String course_pic) {
                this.course_pic = course_pic;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * Totals are kept twice, as ints for arithmetic and as ready-made sentences for display. The
     * class does not rebuild the sentences when the numbers change, so the matching setters must
     * be called together to keep the two consistent.
     */
    public static class UserSportDataEntity {
        /**
         * id : 2595102
         * minute : 4
         * totalCount : 228
         * totalTime : 22121455
         * totalDay : 39
         * calorie : 2860
         * sportTitle : null
         * totalMinutesStr : 共参与4次，累计燃脂时间1435分钟
         * totalDayStr : 你是坚持运动、打卡签到的第39天
         * calorieStr : 你目前累计消耗2860千卡卡路里
         */

        private int id;
        /**
         * minute and totalCount are independent ints, and nothing here derives one from another or
         * from totalTime.
         */
        private int minute;
        private int totalCount;
        /**
         * totalTime is an int capped at 2,147,483,647. The sample 22121455 fits, but a larger
         * total would not.
         */
        private int totalTime;
        private int totalDay;
        private int calorie;
        private String sportTitle;
        /**
         * totalCountStr is not in the sample above; like the other Strings it stays null until
         * setTotalCountStr runs.
         */
        private String totalCountStr;
        private String totalMinutesStr;
        private String totalDayStr;
        private String calorieStr;

        public int getId() {
            return id;
        }

        public int getMinute() {
            return minute;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public int getCalorie() {
            return calorie;
        }

        /**
         * sportTitle is a String and may be null, as in the sample above, and no default text is
         * supplied.
         */
        public String getSportTitle() {
            return sportTitle;
        }

        public String getTotalCountStr() {
            return totalCountStr;
        }

        public String getTotalMinutesStr() {
            return totalMinutesStr;
        }

        public String getTotalDayStr() {
            return totalDayStr;
        }

        public String getCalorieStr() {
            return calorieStr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public void setSportTitle(String sportTitle) {
            this.sportTitle = sportTitle;
        }

        public void setTotalCountStr(String totalCountStr) {
            this.totalCountStr = totalCountStr;
        }

        public void setTotalMinutesStr(String totalMinutesStr) {
            this.totalMinutesStr = totalMinutesStr;
        }

        public void setTotalDayStr(String totalDayStr) {
            this.totalDayStr = totalDayStr;
        }

        public void setCalorieStr(String calorieStr) {
            this.calorieStr = calorieStr;
        }


    }

    /**
     * The list getters below hand out the stored list objects, so any change made through a
     * returned list is seen by this response too.
     */
    public List<Courses> getCourses() {
        return courses;
    }

    public List<IndexClasses1Entity> getIndex_classes1() {
        return index_classes1;
    }

    public List<IndexClasses2Entity> getIndex_classes2() {
        return index_classes2;
    }

    public PrivateCourseEntity getPrivate_course() {
        return private_course;
    }

    public List<JumpEntity> getRecommend_gym() {
        return recommend_gym;
    }

    public List<JumpEntity> getOperations() {
        return operations;
    }

    public List<JumpEntity> getMiddle_4block() {
        return middle_4block;
    }

    /**
     * getIs_share and isIs_share both read is_share and always agree, so either can be used.
     */
    public boolean getIs_share() {
        return is_share;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public StandarCourseEntity getStandar_course() {
        return standar_course;
    }

    /**
     * Setters store the given list reference directly, so later changes the caller makes to that
     * list show up here.
     */
    public void setCourses(List<Courses> courses) {
        this.courses = courses;
    }

    public void setIndex_classes1(List<IndexClasses1Entity> index_classes1) {
        this.index_classes1 = index_classes1;
    }

    public void setIndex_classes2(List<IndexClasses2Entity> index_classes2) {
        this.index_classes2 = index_classes2;
    }

    public void setPrivate_course(PrivateCourseEntity private_course) {
        this.private_course = private_course;
    }


    public void setStandar_course(StandarCourseEntity standar_course) {
        this.standar_course = standar_course;
    }

    public void setOperations(List<JumpEntity> operations) {
        this.operations = operations;
    }

    public void setMiddle_4block(List<JumpEntity> middle_4block) {
        this.middle_4block = middle_4block;
    }

    /**
     * Stores the flag that both getIs_share and isIs_share read.
     */
    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setRecommend_gym(List<JumpEntity> recommend_gym) {
        this.recommend_gym = recommend_gym;
    }

    public LiveClassEntity getLive_class() {
        return live_class;
    }

    /**
     * Replaces the live-class block. Passing null clears it, with no check.
     */
    public void setLive_class(LiveClassEntity live_class) {
        this.live_class = live_class;
    }

    /**
     * Entry with a picture, type and action, all Strings. type holds text, so checks must use
     * equals rather than ==.
     */
    public static class OperationsEntity {
        /**
         * type : 1
         * action : add_training
         */

        private String pic;
        private String type;
        private String action;

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getAction() {
            return action;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }

    /**
     * Like OperationsEntity but with a url instead of an action; its type is also a String and is
     * compared by value.
     */
    public static class Middle4blockEntity {
        /**
         * type : 1
         */

        private String pic;
        private String type;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * meal is typed as AppMealEntity from the v7 package, not the nested MealsEntity declared
     * above, so this getter exposes that type.
     */
    public AppMealEntity getMeal() {
        return meal;
    }

    /**
     * Replaces the meal block without making a copy.
     */
    public void setMeal(AppMealEntity meal) {
        this.meal = meal;
    }

    public UserSportDataEntity getUserSportData() {
        return userSportData;
    }

    public void setUserSportData(UserSportDataEntity userSportData) {
        this.userSportData = userSportData;
    }

    public AppOfflineClassEntity getOffline_class() {
        return offline_class;
    }

    public void setOffline_class(AppOfflineClassEntity offline_class) {
        this.offline_class = offline_class;
    }

    /**
     * homework_class and homework_text_default are declared at the end of the class. Java lets
     * methods use fields declared later, so these accessors work as written.
     */
    public AppOfflineClassEntity getHomework_class() {
        return homework_class;
    }

    public String getHomework_text_default() {
        return homework_text_default;
    }

    public void setHomework_class(AppOfflineClassEntity homework_class) {
        this.homework_class = homework_class;
    }

    public void setHomework_text_default(String homework_text_default) {
        this.homework_text_default = homework_text_default;
    }

    /**
     * A separate AppOfflineClassEntity reference from offline_class. The two share a type, but
     * setting one leaves the other untouched.
     */
    private AppOfflineClassEntity homework_class;
    private String homework_text_default;

}
