package com.kk.player.services.structure.compute;

/**
 * 运动消耗热量计算（跑步、走路）。
 * 有心率时按心率估算（Keytel 等人的心率-能耗公式，年龄取成人平均 30 岁）；
 * 没有心率时按速度估算（ACSM 走路/跑步代谢公式，8 km/h 以下按走路计）。
 */
public class CalorieCalculator {
    private static final int MALE = 1;              // 性别值 1 为男
    private static final float DEFAULT_AGE = 30f;
    private static final float RUN_SPEED_KMH = 8f;  // 跑步与走路的分界速度
    private static final float KCAL_PER_LITRE_O2 = 5f;

    private CalorieCalculator() {
    }

    /**
     * @param sex       性别值，1 男，其他为女
     * @param weight    体重 kg
     * @param speed     速度 km/h
     * @param heartRate 心率 次/分，0 表示没有心率
     * @param minute    运动时长 分钟
     * @return 消耗的热量 kcal，不小于 0
     */
    public static double computeBurnCalories(int sex, float weight, float speed, int heartRate, float minute) {
        if (weight <= 0 || minute <= 0) {
            return 0;
        }
        double perMinute;
        if (heartRate > 0) {
            if (sex == MALE) {
                perMinute = (-55.0969 + 0.6309 * heartRate + 0.1988 * weight + 0.2017 * DEFAULT_AGE) / 4.184;
            } else {
                perMinute = (-20.4022 + 0.4472 * heartRate - 0.1263 * weight + 0.074 * DEFAULT_AGE) / 4.184;
            }
        } else {
            if (Float.isNaN(speed) || Float.isInfinite(speed) || speed <= 0) {
                return 0;
            }
            double metresPerMinute = speed * 1000.0 / 60.0;
            // 氧耗 ml/kg/min：走路 0.1*S+3.5，跑步 0.2*S+3.5
            double vo2 = (speed < RUN_SPEED_KMH ? 0.1 : 0.2) * metresPerMinute + 3.5;
            perMinute = vo2 * weight / 1000.0 * KCAL_PER_LITRE_O2;
        }
        return Math.max(0, perMinute * minute);
    }
}
