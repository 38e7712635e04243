/*
 * Tests where the splash screen routes after its delay. routeAfterSplash() builds the splash, runs
 * the main looper two seconds ahead and checks that the splash finished. It then returns the class
 * of the activity the splash started. The tests show that a signed-in route needs both a stored
 * key and a stored profile, and that a splash paused before its delay starts nothing.
 */
package com.belvolor.quiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.UserProfileSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    String routeAfterSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Running two seconds of queued main-looper work means the splash delay must be two
        // seconds or less, or this test would find nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aSignedOutUserGoesToTheWalkthrough() {
        // There is no setup here, so the route relies on a new app having no key or profile.
        assertEquals(WalkThroughActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void aSignedInUserGoesToTheLandingScreen() throws Exception {
        Backend.freshApp();
        App.setKey("key");
        UserProfileSummary profile = new UserProfileSummary();
        profile.id = 3;
        // Profile id 3 is arbitrary; what matters is that a profile row exists next to the key.
        QuizDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveUserProfile(profile);

        assertEquals(LandingActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void leavingTheSplashScreenInTimeOpensNothing() {
        // pause() comes before any looper time passes. Three seconds is more than the two that
        // trigger routing in the other tests, so the delayed start has surely had its chance.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aKeyWithoutAStoredProfileIsSignedOut() throws Exception {
        Backend.freshApp();
        App.setKey("key");

        // Same key as the signed-in test but with no profile row, so the key alone is not enough
        // to count as signed in.
        assertEquals(WalkThroughActivity.class.getName(), routeAfterSplash());
    }
}
