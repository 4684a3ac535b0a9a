/*
 * A gift item from an HTTP response that can also travel between Android components as a Parcel.
 * writeToParcel flattens the fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order. The static CREATOR is what the platform calls to rebuild instances
 * from a Parcel. Only the fields declared here are written, so nothing held in the HttpResponse
 * superclass survives a round trip through a Parcel.
 */
package com.kk.user.presentation.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class GiftsEntity extends HttpResponse implements Parcelable {
    public long daily_stock; //每日库存数量
    public String description; //简要描述
    public String description_html; //html代码
    public String end_date; //结束日期
    public long id;  //商品id
    public long launch_number; //投放总数量
    public String name; //商品名称
    public String notice; //小黄条
    public List<String> pics; //图片
    public int point; //所需悠币
    public float price; //市场价
    public long priority; //排序
    public String start_date; //开始日期
    public String start_time; //开始时间
    public String title1;
    public String title_pic;
    public long type;
    public long timestamp;  //后台发送的时间戳

    /**
     * The no-arg constructor lets an instance be created empty and filled field by field, apart
     * from the Parcel path.
     */
    public GiftsEntity() {
    }

    @Override
    public int describeContents() {
        // Returning 0 flags no special contents, such as file descriptors, inside the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the reading constructor. If a field is added,
        // removed or swapped here but not there, every later read takes the wrong bytes.
        dest.writeLong(this.daily_stock);
        dest.writeString(this.description);
        dest.writeString(this.description_html);
        dest.writeString(this.end_date);
        dest.writeLong(this.id);
        dest.writeLong(this.launch_number);
        dest.writeString(this.name);
        dest.writeString(this.notice);
        // writeStringList is matched by createStringArrayList on the reading side, so pics comes
        // back as an ArrayList.
        dest.writeStringList(this.pics);
        dest.writeInt(this.point);
        dest.writeFloat(this.price);
        dest.writeLong(this.priority);
        dest.writeString(this.start_date);
        dest.writeString(this.start_time);
        dest.writeString(this.title1);
        dest.writeString(this.title_pic);
        dest.writeLong(this.type);
        dest.writeLong(this.timestamp);
    }

    /**
     * This reads in exactly the order writeToParcel wrote, from daily_stock through to timestamp.
     */
    protected GiftsEntity(Parcel in) {
        this.daily_stock = in.readLong();
        this.description = in.readString();
        this.description_html = in.readString();
        this.end_date = in.readString();
        this.id = in.readLong();
        this.launch_number = in.readLong();
        this.name = in.readString();
        this.notice = in.readString();
        this.pics = in.createStringArrayList();
        this.point = in.readInt();
        this.price = in.readFloat();
        this.priority = in.readLong();
        this.start_date = in.readString();
        this.start_time = in.readString();
        this.title1 = in.readString();
        this.title_pic = in.readString();
        this.type = in.readLong();
        this.timestamp = in.readLong();
    }

    /**
     * Android finds this static field by its name CREATOR when it unparcels a GiftsEntity.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<GiftsEntity> CREATOR = new Parcelable.Creator<GiftsEntity>() {
        @Override
        public GiftsEntity createFromParcel(Parcel source) {
            return new GiftsEntity(source);
        }

        @Override
        public GiftsEntity[] newArray(int size) {
            return new GiftsEntity[size];
        }
    };
}
