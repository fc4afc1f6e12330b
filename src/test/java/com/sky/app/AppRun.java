/*
 * Starts the app as a user would and reports its first screen: the screen's class, each visible
 * text, and a PNG of the window. It waits about two seconds of real time while running the main
 * looper, so pictures loaded in the background are drawn before the capture.
 */
package com.sky.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The start a user runs: mvn test -Dtest=AppRun. Launches the app against a fresh stub server,
 * prints the screen it opens with its visible texts, and saves that screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        Activity screen = AppDriver.start();
        // lets the pictures arrive
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a 100 ms sleep and a looper run give background loads about two
            // seconds, and their callbacks run on the main thread.
            Thread.sleep(100);
            idleMainLooper();
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.visibleTexts(decor)) {
            System.out.println("  " + text);
        }
        // The bitmap matches the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the module root under mvn.
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
