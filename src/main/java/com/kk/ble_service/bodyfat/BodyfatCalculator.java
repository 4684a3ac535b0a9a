/*
 * Decodes a scale frame and delivers formatted body composition results to a ResultListener.
 * OnCompute reads resistance, weight and an impedance value from fixed byte positions. It takes
 * values from the library object for users under 18 and from BodyCompositionFormula.compute for
 * everyone else. Both paths feed the same one-decimal formatting, which also derives masses from
 * percentages. The class is a singleton that get() creates lazily.
 */
package com.kk.ble_service.bodyfat;

import com.kk.ble_service.business.entity.ResultEntity;
import com.kk.ble_service.business.entity.UserEntity;
import com.kk.ble_service.callback.ResultListener;

import java.text.DecimalFormat;

public class BodyfatCalculator {

    /**
     * Created by the first get() call; the second null check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    private static BodyfatCalculator instance;
    /**
     * The pattern 0.0 prints exactly one decimal, so 14 becomes 14.0.
     */
    private DecimalFormat formatter;

    private BodyfatCalculator() {
        formatter = new DecimalFormat("0.0");
    }

    public static BodyfatCalculator get() {
        if (instance == null) {
            synchronized (BodyfatCalculator.class) {
                if (instance == null) {
                    instance = new BodyfatCalculator();
                }
            }
        }
        return instance;
    }

    /**
     * Calls the listener exactly once: with null for a short frame or a failed under-18
     * calculation, otherwise with the filled ResultEntity. The listener must be non-null, and for
     * a full frame so must entity.
     */
    public void OnCompute(byte[] dates, String mac, UserEntity entity, ResultListener listener) {
        // Null or fewer than 11 bytes is rejected, although only bytes 1 to 7 are read.
        if (dates == null || dates.length < 11) {
            listener.onReceiveData(null);
        } else {
            // Each field is big-endian and unsigned. Bytes 0x01 0xF4 give 500, so resistance is
            // 50.0; weight bytes 0x1B 0x58 give 7000, so weight is 70.00.
            float resistance = ByteUtils.byteArrayToInt(new byte[]{dates[1], dates[2]}) * 0.1f;
            System.out.println("电阻-->>" + resistance);
            float scaleWeight = ByteUtils.byteArrayToInt(new byte[]{dates[3], dates[4]}) * 0.01f;
            System.out.println("体重-->>" + scaleWeight);
            int impedance = ByteUtils.byteArrayToInt(new byte[]{dates[5], dates[6], dates[7]});
            System.out.println("阻抗系数-->>" + impedance);

            System.err.println("---------------------万恶的分割线-------------------");

            ResultEntity resultEntity = new ResultEntity();

            // ----------计算
            com.holtek.libHTBodyfat.a_2 holtekBodyfat = new com.holtek.libHTBodyfat.a_2(scaleWeight, entity.height, this.genderCode(entity.gender), entity.age, impedance);
            int errorType = holtekBodyfat.getBodyfatParameters();
            double weight = 0.0D;
            double bodyFat = 0.0D;
            double water = 0.0D;
            double muscle = 0.0D;
            double bone = 0.0D;
            double bmi = 0.0D;
            double bmr = 0.0D;

            // Set for both age groups. It is 0 whenever the library reports an error, even for
            // adults whose other values come from the formula.
            if (errorType==0) {
                resultEntity.entrailsFat = String.valueOf(holtekBodyfat.h);
            } else {
                resultEntity.entrailsFat = "0";
            }

            // Under 18, a non-zero error code ends the call with a null result. Muscle and bone
            // are converted to percentages of scaleWeight, so that weight must be non-zero.
            if (entity.age < 18) {
                System.out.println("JH errorType:"+errorType);
                if(errorType!=0){
                    listener.onReceiveData(null);
                    return;
                }
                weight = scaleWeight;
                bodyFat = holtekBodyfat.j;
                bmi = holtekBodyfat.f;
                water = holtekBodyfat.k;
                muscle = (holtekBodyfat.l * 100) / weight;
                bone = (holtekBodyfat.i * 100) / weight;
                bmr = holtekBodyfat.g;
                System.out.println("errorType == ErrorNone!!!");
            } else {
                // Adults use resistance rather than the three-byte impedance, and the raw gender
                // code. compute treats that code the same way genderCode does, since only 1 counts
                // as male.
                double[] re = BodyCompositionFormula.compute(entity.gender, entity.age, scaleWeight, entity.height, resistance);
                weight = re[0];
                bodyFat = re[1];
                bmi = re[2];
                water = re[3];
                muscle = re[4];
                bone = re[5];
                bmr = re[6];
            }

            System.out.println("compute weight:"+weight);
            System.out.println("compute fat:"+bodyFat);
            System.out.println("compute bmi:"+bmi);
            System.out.println("compute water:"+water);
            System.out.println("compute muscle:"+muscle);
            System.out.println("compute bone:"+bone);
            System.out.println("compute bmr:"+bmr);
            //----------计算结束

            resultEntity.weight = formatter.format(weight);//体重
            resultEntity.fatRate = formatter.format(bodyFat);//脂肪率
            // Masses are derived from the percentages: 20.0 percent fat at weight 70.0 gives 14.0.
            resultEntity.fatValue = formatter.format(bodyFat * weight / 100);//脂肪含量

            resultEntity.muscleRate = formatter.format(muscle);//肌肉率

            resultEntity.muscleValue = formatter.format(muscle * weight / 100);//肌肉值
            resultEntity.waterRate = formatter.format(water);//水份率
            resultEntity.waterValue = formatter.format(water * weight / 100);//水份值

            resultEntity.skeletonRate = formatter.format(bone);//骨骼
            resultEntity.skeletonValue = formatter.format(bone * weight / 100);//骨骼含量

            resultEntity.userBmi = formatter.format(bmi);
            resultEntity.userBmr = formatter.format(bmr);

            resultEntity.mac = mac;
            resultEntity.resistance = formatter.format(resistance);

            listener.onReceiveData(resultEntity);
        }
    }

    /**
     * Maps 1 to 1 and any other code to 0.
     */
    private int genderCode(int gender) {
        int superiority = 0;//女
        if (gender == 1) superiority = 1;//男
        return superiority;
    }

}
