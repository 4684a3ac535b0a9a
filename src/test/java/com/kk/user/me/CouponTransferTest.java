/*
 * Takes a signed-in user from the me tab through the coupon list to the scanner, feeds the scanner
 * a QR image that carries the friend's user_code, and passes the scanner's result back to the
 * coupon screen by hand. It then checks the success screen, checks that the coupon has left the
 * giver's list, and checks that the coupon is in the friend's server data.
 */
package com.kk.user.me;

import android.app.Activity;
import android.content.Intent;

import com.google.ui.CaptureActivity;
import com.google.ui.QrCodeUtils;
import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.presentation.me.view.TransferSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Giving a coupon to a friend by scanning the friend's invite QR code. */
public class CouponTransferTest extends MeAppTest {

    @Test
    public void scanAFriendsCodeToGiveACoupon() throws Exception {
        KKServer.User friend = server.addUser("13900139000", "secret2");
        friend.profile.addProperty("user_code", "KK2000");
        Activity main = meTab();
        click(main, R.id.tv_coupon);
        Activity coupons = next();
        click(coupons, R.id.tv_giving);
        Intent scan = shadowOf(app).getNextStartedActivity();
        CaptureActivity capture = start(scan);
        // the camera is a device: the test hands the scanner the frame it would see
        assertTrue(capture.decodeFrame(QrCodeUtils.createQRImage("KK2000")));
        assertTrue(capture.isFinishing());
        // Robolectric does not route the scanner's result to the screen that started it, so the
        // result code and intent are delivered to the coupon screen here.
        shadowOf(coupons).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        settle();
        Activity done = next();
        assertEquals(TransferSuccessActivity.class, done.getClass());
        assertTrue(seen(done).toString(), seen(done).contains("优惠券已赠送给好友"));
        assertFalse(seen(coupons).toString(), seen(coupons).contains("新人立减券"));
        assertEquals("新人立减券", api().data(friend).coupons.get(2).getAsJsonObject().get("title").getAsString());
    }
}
