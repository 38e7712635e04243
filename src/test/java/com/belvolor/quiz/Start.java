/*
 * Drives the app screen by screen without a device: each loop step advances the main looper by 100
 * ms, runs any recorded service starts, and builds whatever activity the app asked for, with its
 * intent; show then draws that activity's decor view into a PNG named by its order and class.
 */
package com.belvolor.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belvolor.quiz.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.QuizBackend;

/**
 * Starts the app under Robolectric, its host here (README: "Start the app"): the server stand-in,
 * then App and SplashScreenActivity. It does the host's part only: it runs the main looper and
 * starts the activities and services that the app asks for, printing each screen it opens and
 * saving a picture of it under target/screens/. It stops once the app has been idle for 10 s.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        QuizBackend.start();
        File screens = new File("target/screens");
        // mkdirs creates target/screens when it is missing; its result is ignored.
        screens.mkdirs();
        show(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), screens, 1);
        int shown = 1;
        // idle counts only time without new work: a started service or screen resets it to 0, so
        // the run ends 10 s, or 100 steps, after the last one.
        for (long idle = 0; idle < 10000; idle += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives background threads time to post their results to the looper.
            Thread.sleep(20);
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null) {
                Backend.runStartedServices();
                idle = 0;
            }
            // getNextStartedActivity removes the intent from the queue, so each requested screen
            // is built once.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                show(Robolectric.buildActivity(screen, intent).setup().get(), screens, ++shown);
                idle = 0;
            }
        }
    }

    static void show(Activity activity, File screens, int number) throws Exception {
        // Running pending tasks first lets layout finish, giving the decor view the nonzero width
        // and height that createBitmap needs.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Files are named by order then class, e.g. 2-LandingActivity.png for the second screen
        // opened.
        File file = new File(screens, number + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + file + ")");
    }
}
