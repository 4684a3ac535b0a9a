/*
 * Models an HTTP response that lists dates and, separately, class offerings grouped under string
 * keys in a Hashtable. DateVoList entries carry date and week strings plus a selection flag that
 * starts true. ClassVoMap entries carry a class's descriptive, timing, capacity and price fields,
 * all as strings. The two collections are linked only by the keys callers use for the Hashtable,
 * since no lookup between them exists here, and both top-level fields are public as well as having
 * accessors.
 */
package com.kk.user.entity.fight;

import com.kk.http.base.HttpResponse;

import java.util.Hashtable;
import java.util.List;

public class FightMakeAnPEntity extends HttpResponse {
    /**
     * Public and mutable, so code can assign it without the setter; null until assigned.
     */
    public List<DateVoList> dateVoList;
    /**
     * Hashtable throws NullPointerException on a null key or value and synchronizes each single
     * call; get on a missing key returns null, not an empty list.
     */
    public Hashtable<String, List<ClassVoMap>> classVoMap;

    /**
     * Non-static inner class: each instance holds a reference to an enclosing FightMakeAnPEntity
     * and can only be created through one, unlike the static ClassVoMap below.
     */
    public class DateVoList {
        /**
         * The initializer runs on construction, so each entry built through the constructor counts
         * as selected until setSelect(false) is called.
         */
        private boolean isSelect = true;
        private String date_str;
        private String date_title1;
        private String date_title2;
        private String week_str;

        public String getDate_str() {
            return date_str;
        }

        public String getDate_title1() {
            return date_title1;
        }

        public String getDate_title2() {
            return date_title2;
        }

        public String getWeek_str() {
            return week_str;
        }

        /**
         * The getter uses the is prefix and the setter is setSelect, so bean-style introspection
         * sees one boolean property named select.
         */
        public boolean isSelect() {
            return isSelect;
        }


        public void setDate_str(String date_str) {
            this.date_str = date_str;
        }

        public void setDate_title1(String date_title1) {
            this.date_title1 = date_title1;
        }

        public void setDate_title2(String date_title2) {
            this.date_title2 = date_title2;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setWeek_str(String week_str) {
            this.week_str = week_str;
        }


    }

    /**
     * Static nested class, so instances need no outer response object.
     */
    public static class ClassVoMap {

        private String description;
        /**
         * Counts such as capcity_num and enroll_num are strings; comparing them as numbers needs
         * parsing, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String capcity_num;
        private String class_id;
        private String classes_description;
        private String end_time_str;
        private String enroll_num;
        private String name;
        private String pic;
        /**
         * price and price_cent are separate strings, and nothing here keeps them consistent with
         * each other.
         */
        private String price;
        private String price_cent;
        private String price_code;
        private String start_time_str;
        private String sub_price_title;
        private String subject_show_id;
        private String times_str;

        public String getCapcity_num() {
            return capcity_num;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getClasses_description() {
            return classes_description;
        }

        public String getDescription() {
            return description;
        }

        public String getEnd_time_str() {
            return end_time_str;
        }

        public String getEnroll_num() {
            return enroll_num;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_cent() {
            return price_cent;
        }

        public String getPrice_code() {
            return price_code;
        }

        public String getStart_time_str() {
            return start_time_str;
        }

        public String getSub_price_title() {
            return sub_price_title;
        }

        public String getSubject_show_id() {
            return subject_show_id;
        }

        public String getTimes_str() {
            return times_str;
        }

        public void setCapcity_num(String capcity_num) {
            this.capcity_num = capcity_num;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setClasses_description(String classes_description) {
            this.classes_description = classes_description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnd_time_str(String end_time_str) {
            this.end_time_str = end_time_str;
        }

        public void setEnroll_num(String enroll_num) {
            this.enroll_num = enroll_num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrice_cent(String price_cent) {
            this.price_cent = price_cent;
        }

        public void setPrice_code(String price_code) {
            this.price_code = price_code;
        }

        public void setStart_time_str(String start_time_str) {
            this.start_time_str = start_time_str;
        }

        public void setSub_price_title(String sub_price_title) {
            this.sub_price_title = sub_price_title;
        }

        public void setSubject_show_id(String subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public void setTimes_str(String times_str) {
            this.times_str = times_str;
        }

        @Override
        public String toString() {
            // Lists the fields in declaration order, apart from classes_description, each one
            // quoted; string concatenation prints unset fields as null.
            return "ClassVoMap{" +
                    "description='" + description + '\'' +
                    ", capcity_num='" + capcity_num + '\'' +
                    ", class_id='" + class_id + '\'' +
                    ", end_time_str='" + end_time_str + '\'' +
                    ", enroll_num='" + enroll_num + '\'' +
                    ", name='" + name + '\'' +
                    ", pic='" + pic + '\'' +
                    ", price='" + price + '\'' +
                    ", price_cent='" + price_cent + '\'' +
                    ", price_code='" + price_code + '\'' +
                    ", start_time_str='" + start_time_str + '\'' +
                    ", sub_price_title='" + sub_price_title + '\'' +
                    ", subject_show_id='" + subject_show_id + '\'' +
                    ", times_str='" + times_str + '\'' +
                    '}';
        }
    }

    public List<DateVoList> getDateVoList() {
        return dateVoList;
    }

    /**
     * Returns the stored Hashtable itself, so edits through it change this response.
     */
    public Hashtable<String, List<ClassVoMap>> getClassVoMap() {
        return classVoMap;
    }

    public void setDateVoList(List<DateVoList> dateVoList) {
        this.dateVoList = dateVoList;
    }

    public void setClassVoMap(Hashtable<String, List<ClassVoMap>> classVoMap) {
        this.classVoMap = classVoMap;
    }


}
