/*
 * Computes a seven-slot body composition array from sex, age, weight, height in centimetres and an
 * impedance value, using one fixed regression set for sex 1 and another for every other value.
 * compute gets BMI first, then converts height to metres for the regressions. Each slot passes
 * through round, which keeps one decimal half-up.
 */
package com.kk.ble_service.bodyfat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BodyCompositionFormula {

    /**
     * sex The current user's gender code, 1 is men, 0 is women.
     * age The current age of the user.
     * weight The weight of the user.
     * height Current height of user.
     * impendence The value of the scale measure impedance.
     */

    public static double[] compute(int sex, int age, double weight, double height, double impendence) {
        System.out.println(sex + "|" + age + "|" + weight + "|" + height + "|" + impendence);
        double[] result = new double[7];
        double soft = 0d;
        double bon = 0d;
        double fat = 0d;
        double shuifen = 0d;

        // Must stay before the next line, because getBmi divides height by 100 itself and would
        // otherwise scale it twice.
        double bmi = getBmi(weight, height);
        height = height / 100.0;
        // Only 1 selects this branch, and 0 or any other code takes the else branch. In both
        // branches soft is built from fat and bon from soft, so these lines must keep their order.
        if (sex == 1) {
            fat = 60.3 - 486583f
                    * height * height / weight
                    / impendence + 9.146 * weight / height / height / impendence - 251.193 * height * height / weight / age
                    + 1625303f / impendence / impendence
                    - 0.0139 * impendence + 0.05975 * age;
            shuifen = 259672.5 * height * height / weight / impendence + 30.849
                    + 0.372 * impendence / height / weight - 2.581 * height * weight / impendence;
            soft = 0.95 * weight - 0.0095 * fat * weight
                    - 0.13;
            bon = 0.0525 * soft + 0.116;
            // Example for sex 1, weight 70, height 1.75, age 30: 1486.1 + 1356.434 - 316.59 +
            // 101.46 = 2627.404, which the later scaling by 0.7 turns into 1839.2.
            result[6] = 21.23 * weight + height * 775.105 - 10.553 * age
                    + 101.46;
        } else {
            fat = 57.621
                    - 186.422 * height * height / weight
                    - 382280f * height * height / weight / impendence + 128.005 * weight / height / impendence - 0.0728 * weight / height + 7816.359 / height / impendence - 3.333 * weight / height / height / age;
            shuifen = 201468.7 * height * height / weight / impendence + 23.018
                    + 421.543 / weight / height + 160.445 * height / weight;
            soft = 0.914 * weight + 1.13 - 0.00914 * fat * weight;
            bon = 0.0944 * soft + -1.22;
            result[6] = 14.877 * weight + height * 279.277 - 7.285 * age
                    + 1014.35;

        }
        // Both ratios are percentages of body weight. A weight of 0 yields infinity or NaN here,
        // and round then maps that to 0.
        double zhicao = bon / weight * 100;
        double jirou = soft / weight * 100;
        result[0] = round(weight, 1);
        result[1] = round(fat, 1);
        result[2] = round(bmi, 1);
        result[3] = round(shuifen, 1);
        result[4] = round(jirou, 1);
        result[5] = round(zhicao, 1);
        result[6] = round(result[6] * 0.7, 1);
        return result;
    }

    public static double round(Double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Any value whose whole part is 0 or less, such as 0.7 or -3.2, returns 0, as do null, NaN
        // and infinities.
        if (v == null || v.longValue() <= 0 || Double.isInfinite(v) || Double.isNaN(v))
            return 0d;
        BigDecimal b = new BigDecimal(v);
        return b.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }


    public static double getBmi(double weight, double height) {
        double bmi = 0;
        // A height of 0 returns 0 instead of dividing. Example: weight 70 and height 175 give 70 /
        // 1.75 / 1.75 = 22.857, which round makes 22.9.
        if (height == 0) {
            return bmi;
        }
        height = height / 100.0;
        bmi = weight / height / height;
        return bmi;
    }
}
