/*
 * Plain holder of one course item's fields, with no methods and no Parcel support.
 */
package com.kk.user.presentation.me.model;

public class MyCourseItemEntity {
    public String name;
    public String info;
    public String order_uuid;
    public String user_subject_uuid;
    public String subject_show_ids;
    public String classes_times;
    public String subject_show_id;
    public String buy_date;
    public String start_date;
    public String expire_date;
    public boolean classes_isover;
    public String control_type_url;
    public boolean is_over;
    public boolean is_in;
    public boolean is_first;
    /**
     * insuranced and isAgree start as true, unlike the other booleans, which default to false.
     * Code that reads them before they are set sees these defaults.
     */
    public boolean insuranced = true;
    public long user_subject_id;
    public boolean isclose;
    public boolean popup;
    public String text;
    public String ele_list_tip;
    public String zy_tip;

    public int ele_agreement_flag;
    public boolean isAgree = true;
    
}
