package com.belvolor.quiz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.QuizBackend;

/** Test helper: the server stand-in, a signed-in user stored as the app stores one, and waiting. */
public class Backend {

    /** Starts the server (once per JVM), forgets the last test's database, signs a new user in. */
    public static QuizBackend.User signedIn(String name) throws Exception {
        QuizBackend backend = QuizBackend.start();
        resetDatabase();
        QuizBackend.User user = backend.signUp(name, name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@example.com", "secret");
        App.setUsername(user.username);
        App.setKey(user.key);
        return user;
    }

    /** Drops QuizDatabase's shared instance, which still holds the last test's application. */
    public static void resetDatabase() throws Exception {
        Field instance = QuizDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
