/*
 * Response model for a course area screen: public display strings and JumpEntity targets, plus a
 * private list of OperateArrBean items. Each item implements MultiItemEntity from the
 * com.chad.library adapter library, whose multi-type adapters call getItemType to pick a row
 * layout. getItemType passes the item's jump_obj.action to the static getViewType, which turns
 * that string into one of the three type constants, so the server's action string decides which
 * layout a row gets.
 */
package com.kk.user.entity.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class LiveCourseAreaResponseEntity extends HttpResponse {

    public String nick_name;
    public String user_level;
    public String user_level_pic;
    public String could_cashout_price;
    public String cashout_btn_title;
    public String expire_text;
    public String buy_btn_title;
    public String recommend_title;
    public String recommend_sub_title;
    public String recommend_btn_title;
    public JumpEntity recommend_jump;
    public JumpEntity buy_course_jump;
    public JumpEntity class_list_jump;
    public String bottom_btn_title;
    public String banner_url;
    public String cashout_title;
    public JumpEntity cashout_jump;
    /**
     * Private with a getter and setter, unlike the public fields above, and null when absent.
     */
    private List<OperateArrBean> operate_arr;
    public static int CASH_WITHDRAWAL_TYPE = 2;    // 提现
    public static int NORMAL_TYPE = 1;
    public static int LIVE_ACCOUNT_TYPE = 3;    // 直播账户
    /**
     * Maps an action string to a view type: "to_extract" gives 2, "to_live_account" gives 3, and
     * anything else, null included, gives 1.
     */
    public static int getViewType(String type){
        // The literal comes first so a null type compares false and falls through to NORMAL_TYPE
        // without throwing.
        if ("to_extract".equals(type)){
            return CASH_WITHDRAWAL_TYPE;
        }else if ("to_live_account".equals(type)){
            return  LIVE_ACCOUNT_TYPE;
        }
        return NORMAL_TYPE;
    }
    public List<OperateArrBean> getOperate_arr() {
        return operate_arr;
    }

    public void setOperate_arr(List<OperateArrBean> operate_arr) {
        this.operate_arr = operate_arr;
    }

    public static class OperateArrBean implements MultiItemEntity {

        private String cashout_btn_title;
        private String coin;
        private String could_cashout_price;
        /**
         * Plain int, 0 when unset; nothing in this class reads it.
         */
        private int is_inner;
        private String no_cashout_alert;
        private String title;
        private String icon;
        private String pic_url;
        private JumpEntity jump_obj;


        public String getCashout_btn_title() {
            return cashout_btn_title;
        }

        public String getCoin() {
            return coin;
        }

        public String getCould_cashout_price() {
            return could_cashout_price;
        }

        public int getIs_inner() {
            return is_inner;
        }

        public String getNo_cashout_alert() {
            return no_cashout_alert;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setCashout_btn_title(String cashout_btn_title) {
            this.cashout_btn_title = cashout_btn_title;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCould_cashout_price(String could_cashout_price) {
            this.could_cashout_price = could_cashout_price;
        }

        public void setIs_inner(int is_inner) {
            this.is_inner = is_inner;
        }

        public void setNo_cashout_alert(String no_cashout_alert) {
            this.no_cashout_alert = no_cashout_alert;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public JumpEntity getJump_obj() {
            return jump_obj;
        }

        public void setJump_obj(JumpEntity jump_obj) {
            this.jump_obj = jump_obj;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        @Override
        public int getItemType() {
            // Dereferences jump_obj, so jump_obj must be set before the adapter asks for the type,
            // or this throws NullPointerException.
            return getViewType(jump_obj.action);
        }

        public static class JumpObjBean {

            private String type;
            private String url;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
