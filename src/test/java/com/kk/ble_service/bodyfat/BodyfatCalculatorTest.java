/*
 * Checks that BodyfatCalculator turns a built scale reading for one user into formatted results
 * passed to the callback, and that unusable readings end in a null result.
 */
package com.kk.ble_service.bodyfat;

import com.kk.ble_service.business.entity.ResultEntity;
import com.kk.ble_service.business.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Body composition from one scale reading, as ScaleDeviceConnection hands it on. */
@RunWith(RobolectricTestRunner.class)
public class BodyfatCalculatorTest {

    private ResultEntity result;

    /**
     * The impedance fills bytes 5 to 7, high byte first; only its low 24 bits are kept.
     */
    private static byte[] reading(int impedance) {
        // resistance 500.0 (5000), weight 55.00 kg (5500), impedance as given
        return new byte[]{0x01, 0x13, (byte) 0x88, 0x15, 0x7C,
                (byte) (impedance >> 16), (byte) (impedance >> 8), (byte) impedance, 0, 0, 0};
    }

    private static UserEntity teenager() {
        UserEntity user = new UserEntity();
        user.height = 165;
        user.age = 15;
        user.gender = 1;
        return user;
    }

    @Test
    public void scaleReadingGivesBodyComposition() {
        // The assertions right after the call rely on the callback having run before OnCompute
        // returns.
        BodyfatCalculator.get().OnCompute(reading(500), "AA:BB", teenager(), r -> result = r);

        assertEquals("55.0", result.weight);
        assertEquals("20.2", result.userBmi);
        assertEquals("17.8", result.fatRate);
        assertEquals("60.0", result.waterRate);
        assertEquals("1346.2", result.userBmr);
        assertEquals("AA:BB", result.mac);
    }

    @Test
    public void badReadingsGiveNoResult() {
        // Presetting a non-null result makes each assertNull prove that the callback was called
        // with null, not skipped.
        result = new ResultEntity();
        // A 5-byte packet and, below, a reading with zero impedance must both yield null.
        BodyfatCalculator.get().OnCompute(new byte[5], "AA:BB", teenager(), r -> result = r);
        assertNull(result);

        result = new ResultEntity();
        BodyfatCalculator.get().OnCompute(reading(0), "AA:BB", teenager(), r -> result = r);
        assertNull(result);
    }
}
