/*
 * Checks that App.clearPreferences resets the key, username and user id to empty strings but
 * leaves the onboarding source in its separate preferences.
 */
package com.belvolor.quiz.application;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void logoutClearsTheUserButKeepsTheOnboardingSource() {
        App.setKey("secret");
        App.setUsername("ann");
        App.setUserId("7");
        App.setSource("On Board");

        App.clearPreferences();

        assertEquals("", App.getKey());
        assertEquals("", App.getUsername());
        assertEquals("", App.getStoredUserId());
        // The source is read directly from sourcePrefs, the store clearPreferences must not touch.
        assertEquals("On Board", App.sourcePrefs.getString("source", ""));
    }
}
