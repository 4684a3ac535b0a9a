package com.holtek.libHTBodyfat;

/**
 * Stand-in for the scale vendor's body-fat library (com.holtek.libHTBodyfat), which no registry
 * serves. It keeps the names that BodyfatCalculator reads and computes body composition from
 * weight, height, sex, age and the scale's impedance with published bioimpedance formulas
 * (Deurenberg 1991 for fat-free mass, Katch-McArdle for BMR).
 */
public class a_2 {

    public static final int ERROR_NONE = 0;
    public static final int ERROR_IMPEDANCE = 1;
    public static final int ERROR_AGE = 2;
    public static final int ERROR_WEIGHT = 3;
    public static final int ERROR_HEIGHT = 4;

    /** BMI */
    public double f;
    /** basal metabolic rate, kcal */
    public double g;
    /** visceral fat index */
    public int h;
    /** bone mass, kg */
    public double i;
    /** body fat, % */
    public double j;
    /** body water, % */
    public double k;
    /** muscle mass, kg */
    public double l;

    private final double weight;
    private final int height;
    private final int sex;
    private final int age;
    private final int impedance;

    /**
     * @param weight    kg
     * @param height    cm
     * @param sex       1 man, 0 woman
     * @param age       years
     * @param impedance ohm
     */
    public a_2(double weight, int height, int sex, int age, int impedance) {
        this.weight = weight;
        this.height = height;
        this.sex = sex;
        this.age = age;
        this.impedance = impedance;
    }

    /** Fills the fields and answers ERROR_NONE, or the first input out of range. */
    public int getBodyfatParameters() {
        if (impedance < 200 || impedance > 1200) return ERROR_IMPEDANCE;
        if (age < 6 || age > 99) return ERROR_AGE;
        if (weight < 10 || weight > 200) return ERROR_WEIGHT;
        if (height < 90 || height > 220) return ERROR_HEIGHT;

        double meters = height / 100.0;
        f = weight / (meters * meters);
        double fatFree = 0.406 * height * height / impedance + 0.36 * weight + 5.58 * meters + 0.56 * sex - 6.48;
        fatFree = Math.max(0.3 * weight, Math.min(fatFree, 0.97 * weight));
        j = (weight - fatFree) * 100 / weight;
        k = 0.73 * fatFree * 100 / weight;
        i = 0.05 * fatFree;
        l = fatFree - i;
        g = 370 + 21.6 * fatFree;
        h = (int) Math.max(1, Math.round(j * 0.4 + age * 0.1 - 5));
        return ERROR_NONE;
    }
}
