package com.google.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

/**
 * Stand-in for the QR scanner screen of com.google.ui, which no registry serves. Camera capture
 * is a device that this host lacks, so no frame arrives by itself: a frame handed to
 * {@link #decodeFrame(Bitmap)} is decoded with zxing, and a found code goes back to the caller as
 * the "QRCode" extra with RESULT_OK. Leaving the screen without a code answers RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_QR_CODE = "QRCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText(getHintText());
        setContentView(hint);
        setResult(RESULT_CANCELED);
    }

    protected CharSequence getHintText() {
        return "将二维码放入框内，即可自动扫描";
    }

    /**
     * Decodes one camera frame. Returns false when the frame holds no readable QR code, so that
     * scanning goes on.
     */
    public boolean decodeFrame(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        try {
            Result result;
            try {
                result = new QRCodeReader().decode(bitmap);
            } catch (NotFoundException | ChecksumException e) {
                // the finder misses some clean codes: a frame that is nothing but the code is read as one
                result = new QRCodeReader().decode(bitmap, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
            }
            handleDecode(result.getText());
            return true;
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return false;
        }
    }

    /** Hands a scanned code back to the screen that started the scanner. */
    public void handleDecode(String text) {
        Intent data = new Intent();
        data.putExtra(EXTRA_QR_CODE, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
