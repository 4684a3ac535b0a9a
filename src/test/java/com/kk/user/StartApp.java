package com.kk.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see the README): with the server replacement running, Robolectric has created
 * KKApplication; this starts the manifest's launcher activity as Android does, runs the main looper
 * through the splash and every screen it opens, prints the visible texts of each screen and dialog,
 * and saves a PNG of each under target/screens/. It presses nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    private final File dir = new File(System.getProperty("basedir", ""), "target/screens");
    private final List<Object> shown = new ArrayList<>();
    private int count;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        System.out.println("server replacement at " + server.url());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(launch);
        for (int second = 0; second < 15; second++) {
            settle();
            show(screen);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                screen = start(started);
                continue;
            }
            pass(Duration.ofSeconds(1));
        }
    }

    private void show(Activity screen) throws Exception {
        if (!shown.contains(screen) && !screen.isFinishing()) {
            shown.add(screen);
            save(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        }
        for (Dialog d : dialogs()) {
            if (!shown.contains(d)) {
                shown.add(d);
                save(d.getClass().getSimpleName(), d.getWindow().getDecorView());
            }
        }
    }

    private void save(String name, View root) throws Exception {
        count++;
        System.out.println("== screen " + count + ": " + name);
        for (String t : texts(root)) {
            System.out.println("   " + t);
        }
        File file = new File(dir, String.format("%02d-%s.png", count, name));
        png(root, file);
        System.out.println("   saved " + file);
    }

    /** Draws the view tree as the screen shows it (with native graphics) into a PNG file. */
    public static void png(View root, File file) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
