/*
 * Holds a woman's answers in five parts, each with its own getter and setter: f1, f2 and f4 are
 * small nested objects, and f3 and f5 are int arrays. Each field stays null until it is set.
 */
package com.kk.user.presentation.course.custom.model;

import java.io.Serializable;

/**
 * A woman's answers to the custom course questions; sent as JSON.
 */
public class FemaleQuestionsEntity implements Serializable {
    private f1 f1;
    private f2 f2;
    /**
     * Getter and setter pass this array itself, so changes made by a caller show up in the entity.
     */
    private int[] f3;
    private f4 f4;
    private int[] f5;

    public f1 getF1() {
        return f1;
    }

    public void setF1(f1 f1) {
        this.f1 = f1;
    }

    public f2 getF2() {
        return f2;
    }

    public void setF2(f2 f2) {
        this.f2 = f2;
    }

    public int[] getF3() {
        return f3;
    }

    public void setF3(int[] f3) {
        this.f3 = f3;
    }

    public f4 getF4() {
        return f4;
    }

    public void setF4(f4 f4) {
        this.f4 = f4;
    }

    public int[] getF5() {
        return f5;
    }

    public void setF5(int[] f5) {
        this.f5 = f5;
    }

    /**
     * Height (cm) and weight (kg).
     */
    public static class f1 implements Serializable {
        /**
         * Height is a whole number, while weight may have a fraction, e.g. 52.5.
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
     * The body part to improve most.
     */
    public static class f2 implements Serializable {
        /**
         * Stored as an int code; it is 0 when never set.
         */
        private int body;

        public int getBody() {
            return body;
        }

        public void setBody(int body) {
            this.body = body;
        }
    }

    /**
     * The course difficulty.
     */
    public static class f4 implements Serializable {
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
