/*
 * Order query result that can be passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor walk the fields in the same order, and CREATOR rebuilds instances
 * through that constructor. class_list_jump crosses the parcel as a JSON string because it has no
 * parcel form of its own.
 */
package com.kk.user.presentation.common.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseOrderQueryEntity extends HttpResponse implements Parcelable {

    public int class_times;
    public int code;
    public String msg;
    public int pay_fee;
    public String product_name;
    public String service_phone;
    public String subject_show_ids;
    public String success_msg;
    public String success_sub_msg;
    public String user_subject_uuid;
    public List<String> pics;
    public String points;
    public String is_live_order;
    public String live_pic;
    public JumpEntity class_list_jump;

    public ResponseOrderQueryEntity() {
    }

    /**
     * Only the text "true", in any letter case, gives true; null or any other value gives false.
     */
    public boolean isLiveOrder() {
        return Boolean.parseBoolean(is_live_order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here must keep the position of its matching read in the Parcel constructor; a new
     * field has to be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.class_times);
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeInt(this.pay_fee);
        dest.writeString(this.product_name);
        dest.writeString(this.service_phone);
        dest.writeString(this.subject_show_ids);
        dest.writeString(this.success_msg);
        dest.writeString(this.success_sub_msg);
        dest.writeString(this.user_subject_uuid);
        dest.writeStringList(this.pics);
        dest.writeString(this.points);
        dest.writeString(this.is_live_order);
        dest.writeString(this.live_pic);
        // JumpEntity is not Parcelable, so it travels as JSON; null stays null.
        dest.writeString(JSON.toJSONString(this.class_list_jump));
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel has no field names and one
     * misplaced read shifts every later field.
     */
    protected ResponseOrderQueryEntity(Parcel in) {
        this.class_times = in.readInt();
        this.code = in.readInt();
        this.msg = in.readString();
        this.pay_fee = in.readInt();
        this.product_name = in.readString();
        this.service_phone = in.readString();
        this.subject_show_ids = in.readString();
        this.success_msg = in.readString();
        this.success_sub_msg = in.readString();
        this.user_subject_uuid = in.readString();
        // Rebuilds pics as an ArrayList from the list written by writeStringList.
        this.pics = in.createStringArrayList();
        this.points = in.readString();
        this.is_live_order = in.readString();
        this.live_pic = in.readString();
        this.class_list_jump = JSON.parseObject(in.readString(), JumpEntity.class);
    }

    /**
     * Required by the Parcelable contract; newArray only allocates an array of the requested size
     * with every slot null.
     */
    public static final Parcelable.Creator<ResponseOrderQueryEntity> CREATOR = new Parcelable.Creator<ResponseOrderQueryEntity>() {
        @Override
        public ResponseOrderQueryEntity createFromParcel(Parcel source) {
            return new ResponseOrderQueryEntity(source);
        }

        @Override
        public ResponseOrderQueryEntity[] newArray(int size) {
            return new ResponseOrderQueryEntity[size];
        }
    };
}
