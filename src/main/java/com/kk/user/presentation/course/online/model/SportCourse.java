/*
 * Response listing the filter options for browsing sport courses: sort orders, gender, target body
 * area and apparatus, each a list of name and para pairs. All four lists reuse OrdersBean, so one
 * item type serves every filter group.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class SportCourse extends HttpResponse {

    private List<OrdersBean> apparatus;

    private List<OrdersBean> gender;

    private List<OrdersBean> orders;

    private List<OrdersBean> target_body;

    public List<OrdersBean> getApparatus() {
        return apparatus;
    }

    public List<OrdersBean> getGender() {
        return gender;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public List<OrdersBean> getTarget_body() {
        return target_body;
    }

    public void setApparatus(List<OrdersBean> apparatus) {
        this.apparatus = apparatus;
    }

    public void setGender(List<OrdersBean> gender) {
        this.gender = gender;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public void setTarget_body(List<OrdersBean> target_body) {
        this.target_body = target_body;
    }

    /**
     * One filter option: name is its label and para its value; status starts true on every newly
     * constructed option and changes only through setStatus.
     */
    public static class OrdersBean {
        private String name;
        private String para;
        private boolean status = true;

        public String getName() {
            return name;
        }

        public String getPara() {
            return para;
        }

        public boolean isStatus() {
            return status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPara(String para) {
            this.para = para;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
