/*
 * Coupon-list response whose mycouponlist holds MyCouponListEntity items, plain beans with a
 * getter and setter for each field plus Parcel support. writeToParcel writes all eighteen fields
 * in declaration order, and the protected Parcel constructor, called by CREATOR, reads them back
 * in that same order. A Parcel stores values by position only, so the two sequences must stay
 * aligned.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 优惠券我的详情实体类
 */

public class ResponseCouponEntity extends HttpResponse {

    /**
     * Public and not initialized here, so it stays null until assigned.
     */
    public List<MyCouponListEntity> mycouponlist;


    /**
     * Static nested, so items are built without an enclosing response.
     */
    public static class MyCouponListEntity implements Parcelable {

        private String coupon_key;
        private String coupon_uuid;
        /**
         * Held as a long and written with writeLong; writing or reading it as an int instead would
         * shift every later value in the Parcel.
         */
        private long expire_time;
        /**
         * has_used, is_expired and usable are ints rather than booleans, and each goes through
         * writeInt and readInt.
         */
        private int has_used;
        private int is_expired;
        private String pic;
        /**
         * price is an int beside the separate price_str string; nothing in this class derives one
         * from the other, so each must be set on its own.
         */
        private int price;
        private int status;
        private String price_str;
        private int subject_show_id;
        private String title;
        private int type;
        private int usable;
        private int usable_price;
        private String usable_price_str;
        private String user_uuid;
        /**
         * The only collection field, written with writeStringList and rebuilt with
         * createStringArrayList.
         */
        private List<String> condition;
        private String user_coupon_uuid;

        /**
         * Leaves every string and the condition list null and every number zero until the setters
         * run.
         */
        public MyCouponListEntity() {
        }

        public List<String> getCondition() {
            return condition;
        }

        public String getCoupon_key() {
            return coupon_key;
        }

        public String getCoupon_uuid() {
            return coupon_uuid;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public int getHas_used() {
            return has_used;
        }

        public int getIs_expired() {
            return is_expired;
        }

        public String getPic() {
            return pic;
        }

        public int getPrice() {
            return price;
        }

        public String getPrice_str() {
            return price_str;
        }

        public int getStatus() {
            return status;
        }

        public int getSubject_show_id() {
            return subject_show_id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUsable() {
            return usable;
        }

        public int getUsable_price() {
            return usable_price;
        }

        public String getUsable_price_str() {
            return usable_price_str;
        }

        public String getUser_coupon_uuid() {
            return user_coupon_uuid;
        }

        public String getUser_uuid() {
            return user_uuid;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through
         * getCondition.
         */
        public void setCondition(List<String> condition) {
            this.condition = condition;
        }

        public void setCoupon_key(String coupon_key) {
            this.coupon_key = coupon_key;
        }

        public void setCoupon_uuid(String coupon_uuid) {
            this.coupon_uuid = coupon_uuid;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public void setHas_used(int has_used) {
            this.has_used = has_used;
        }

        public void setIs_expired(int is_expired) {
            this.is_expired = is_expired;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPrice_str(String price_str) {
            this.price_str = price_str;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubject_show_id(int subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsable(int usable) {
            this.usable = usable;
        }

        public void setUsable_price(int usable_price) {
            this.usable_price = usable_price;
        }

        public void setUsable_price_str(String usable_price_str) {
            this.usable_price_str = usable_price_str;
        }

        public void setUser_coupon_uuid(String user_coupon_uuid) {
            this.user_coupon_uuid = user_coupon_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        /**
         * Returns 0 because no file descriptors are part of the written data.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is fixed: two strings, then expire_time as a long, then has_used and
         * is_expired as ints, then pic, price and so on through condition and user_coupon_uuid.
         * For example, moving user_uuid after condition here without the same move in the Parcel
         * constructor would make that constructor read the condition list's data as user_uuid.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.coupon_key);
            dest.writeString(this.coupon_uuid);
            dest.writeLong(this.expire_time);
            dest.writeInt(this.has_used);
            dest.writeInt(this.is_expired);
            dest.writeString(this.pic);
            dest.writeInt(this.price);
            dest.writeInt(this.status);
            dest.writeString(this.price_str);
            dest.writeInt(this.subject_show_id);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeInt(this.usable);
            dest.writeInt(this.usable_price);
            dest.writeString(this.usable_price_str);
            dest.writeString(this.user_uuid);
            dest.writeStringList(this.condition);
            dest.writeString(this.user_coupon_uuid);
        }

        /**
         * Must mirror writeToParcel read for read; reads are positional, so each readString,
         * readInt or readLong here pairs with the write at the same index there.
         */
        protected MyCouponListEntity(Parcel in) {
            this.coupon_key = in.readString();
            this.coupon_uuid = in.readString();
            this.expire_time = in.readLong();
            this.has_used = in.readInt();
            this.is_expired = in.readInt();
            this.pic = in.readString();
            this.price = in.readInt();
            this.status = in.readInt();
            this.price_str = in.readString();
            this.subject_show_id = in.readInt();
            this.title = in.readString();
            this.type = in.readInt();
            this.usable = in.readInt();
            this.usable_price = in.readInt();
            this.usable_price_str = in.readString();
            this.user_uuid = in.readString();
            // Returns a fresh list of the written strings; if condition was null when written,
            // this yields null as well.
            this.condition = in.createStringArrayList();
            this.user_coupon_uuid = in.readString();
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild items; newArray
         * only allocates, leaving every slot null.
         */
        public static final Parcelable.Creator<MyCouponListEntity> CREATOR = new Parcelable.Creator<MyCouponListEntity>() {
            @Override
            public MyCouponListEntity createFromParcel(Parcel source) {
                return new MyCouponListEntity(source);
            }

            @Override
            public MyCouponListEntity[] newArray(int size) {
                return new MyCouponListEntity[size];
            }
        };
    }
}
