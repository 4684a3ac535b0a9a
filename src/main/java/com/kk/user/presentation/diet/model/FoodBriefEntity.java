/*
 * Compact food record that implements Android's Parcelable, so it can be flattened into a Parcel
 * and rebuilt. Its values sit behind plain getters and setters. writeToParcel writes all eleven
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. FoodLibraryEntity and ResponseFoodSearchEntity each hold a list of these.
 */
package com.kk.user.presentation.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodBriefEntity implements Parcelable {

    private String id;
    private String pic_url;
    private float kcal;
    private float extra_kcal;
    private String unit;
    private float extra_weight;
    private String name;
    private String thumbnail_url;
    private String symbol_text;
    private int symbol;
    private String tags;

    public float getExtra_kcal() {
        return extra_kcal;
    }

    public float getExtra_weight() {
        return extra_weight;
    }

    public String getId() {
        return id;
    }

    public float getKcal() {
        return kcal;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getSymbol() {
        return symbol;
    }

    public String getSymbol_text() {
        return symbol_text;
    }

    public String getTags() {
        return tags;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getUnit() {
        return unit;
    }

    public void setExtra_kcal(float extra_kcal) {
        this.extra_kcal = extra_kcal;
    }

    public void setExtra_weight(float extra_weight) {
        this.extra_weight = extra_weight;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public void setSymbol_text(String symbol_text) {
        this.symbol_text = symbol_text;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * empty one is what keeps new FoodBriefEntity() compiling.
     */
    public FoodBriefEntity() {
    }

    /**
     * Returns 0, which means the parcel holds no file descriptors; every field is a String or a
     * primitive.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format, and it follows neither the declaration order nor
        // the getters. A new field has to be written here and read in the Parcel constructor at
        // the same position, or every value after it is read into the wrong field.
        dest.writeString(this.id);
        dest.writeFloat(this.kcal);
        dest.writeString(this.name);
        dest.writeString(this.pic_url);
        dest.writeInt(this.symbol);
        dest.writeString(this.symbol_text);
        dest.writeString(this.tags);
        dest.writeString(this.thumbnail_url);
        dest.writeString(this.unit);
        dest.writeFloat(this.extra_weight);
        dest.writeFloat(this.extra_kcal);
    }

    /**
     * Reads must mirror writeToParcel exactly. For example, swapping the name and pic_url reads
     * would silently exchange those two strings. Swapping kcal and name would read a float where a
     * string was written and shift every field after it.
     */
    protected FoodBriefEntity(Parcel in) {
        this.id = in.readString();
        this.kcal = in.readFloat();
        this.name = in.readString();
        this.pic_url = in.readString();
        this.symbol = in.readInt();
        this.symbol_text = in.readString();
        this.tags = in.readString();
        this.thumbnail_url = in.readString();
        this.unit = in.readString();
        this.extra_weight = in.readFloat();
        this.extra_kcal = in.readFloat();
    }

    /**
     * Android finds this public static field by its name when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array whose slots are
     * all null.
     */
    public static final Creator<FoodBriefEntity> CREATOR = new Creator<FoodBriefEntity>() {
        @Override
        public FoodBriefEntity createFromParcel(Parcel source) {
            return new FoodBriefEntity(source);
        }

        @Override
        public FoodBriefEntity[] newArray(int size) {
            return new FoodBriefEntity[size];
        }
    };
}
