/*
 * Holds a man's answers in five parts, each with its own getter and setter: m1 to m4 are small
 * nested objects, and m5 is an int array. Each field stays null until it is set, and the nested
 * objects are Serializable as well, so the whole answer set can be serialized.
 */
package com.kk.user.presentation.course.custom.model;

import java.io.Serializable;

/**
 * A man's answers to the custom course questions; sent as JSON.
 */
public class MaleQuestionsEntity implements Serializable {
    private m1 m1;
    private m2 m2;
    private m3 m3;
    private m4 m4;
    /**
     * Getter and setter pass this array itself, so changes made by a caller show up in the entity.
     */
    private int[] m5;

    public m1 getM1() {
        return m1;
    }

    public void setM1(m1 m1) {
        this.m1 = m1;
    }

    public m2 getM2() {
        return m2;
    }

    public void setM2(m2 m2) {
        this.m2 = m2;
    }

    public m3 getM3() {
        return m3;
    }

    public void setM3(m3 m3) {
        this.m3 = m3;
    }

    public m4 getM4() {
        return m4;
    }

    public void setM4(m4 m4) {
        this.m4 = m4;
    }

    public int[] getM5() {
        return m5;
    }

    public void setM5(int[] m5) {
        this.m5 = m5;
    }

    /**
     * Height (cm) and weight (kg).
     */
    public static class m1 implements Serializable {
        /**
         * Height is a whole number, while weight may have a fraction, e.g. 72.5.
         */
        private int height;
        private double weight;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }

    /**
     * The training target.
     */
    public static class m2 implements Serializable {
        /**
         * Stored as an int code; it is 0 when never set.
         */
        private int target;

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }
    }

    /**
     * The kind of weight loss.
     */
    public static class m3 implements Serializable {
        /**
         * Stored as an int code; it is 0 when never set.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The course difficulty.
     */
    public static class m4 implements Serializable {
        /**
         * An int that is 0 when never set, so an unset difficulty cannot be told apart from a
         * difficulty of 0.
         */
        private int difficulty;

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }
    }
}
