/*
 * Runs as a Robolectric test with native graphics, so real pixels are drawn. It starts the shared
 * stub server, brings IndexActivity up, and advances the main looper for a set time so the
 * activity's requests can be answered. Then it draws the decor view into a bitmap and saves it as
 * a PNG.
 */
package com.norriren.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norriren.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the stub API server, launches IndexActivity, lets it load for
 * a few seconds and writes the screen to target/app-start.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The wait length comes from the start.seconds system property, five by default. It must
        // end inside the ten-second limit of TestServer.waitUntil, or the run fails with a
        // timeout.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 5) * 1000;
        // The condition watches only the wall clock, not the screen, so the looper is pumped for
        // the whole period.
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);

        View decor = activity.getWindow().getDecorView();
        // setup() has taken the activity through layout, so the decor view has a real size for the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen written to " + out.getAbsolutePath());
    }
}
