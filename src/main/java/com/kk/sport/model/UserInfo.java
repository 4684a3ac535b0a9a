/*
 * Serializable plain bean holding a user profile: id, height, weight as a float, age, sex and
 * resting heart rate (staticHb). Setters store values without any checks. UserInfo2 extends it and
 * exposes staticHb as pulse, which BleCommands.putUser writes into band frames.
 */
package com.kk.sport.model;

import java.io.Serializable;

/**
 * User profile as the band reports it back (command 0x14).
 */
public class UserInfo implements Serializable {
    private int user_id;
    private int height;
    /**
     * A float so hundredths survive; putUser rounds it and splits it into whole and hundredths
     * bytes.
     */
    private float weight;
    private int age;
    private int sex;
    private int staticHb;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStaticHb() {
        return staticHb;
    }

    public void setStaticHb(int staticHb) {
        this.staticHb = staticHb;
    }
}
