/*
 * Runs the splash with storage and the overlay granted, follows the intent it starts into a
 * MainActivity built from that intent, and gives the main screen about two seconds of real time to
 * load. It then draws the window's decor view into a bitmap and writes it as a PNG. Native
 * graphics mode makes the drawing produce real pixels, and the qualifiers fix the screen at
 * 360x640 dp at xhdpi, 720x1280 px.
 */
package com.cc.moxingvoice;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cc.moxingvoice.ui.main.MainActivity;
import com.cc.moxingvoice.ui.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone would: the user grants storage and the overlay, the splash runs into
 * the main screen, and what the main screen shows is written to target/main-screen.png.
 * Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);

        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Real time longer than the splash's one-second delay that StartTest checks, so its next
        // activity has been started.
        Thread.sleep(1500);
        Intent next = shadowOf(start).getNextStartedActivity();
        // Building MainActivity from the splash's own intent keeps any extras it passes.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Twenty rounds of a 100 ms sleep and an idle give worker threads about two seconds and
        // run the results they post to the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = main.getWindow().getDecorView();
        // Sized to the laid-out decor view; ARGB_8888 keeps four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Resolved against the working directory; the target folder must already exist or the
        // stream fails to open.
        File png = new File(System.getProperty("user.dir"), "target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen written to " + png);
    }
}
