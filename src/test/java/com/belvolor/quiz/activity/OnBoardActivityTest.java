/*
 * Walks the topic picker that comes before sign-up. Next must do nothing until topics are picked;
 * afterwards it must open sign-up, with the picks stored in App as topic parameters.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class OnBoardActivityTest {

    @Test
    public void chosenTopicsGoOnToSignUp() throws Exception {
        Backend.freshApp();
        OnBoardActivity activity = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        GridView grid = activity.onBoardTopicsGridView;
        // Waits for all four cells to be laid out, since tap clicks real child views.
        await(() -> grid.getChildCount() == 4);

        activity.onBoardNextButton.performClick();
        // Idling the main looper lets any posted activity start run before the check that none
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());

        tap(grid, 0);
        tap(grid, 2);
        // A second tap on the same cell unselects it. That leaves only positions 0 and 3, which
        // give the two ids expected below, in order.
        tap(grid, 2);
        tap(grid, 3);
        activity.onBoardNextButton.performClick();

        assertEquals("On Board", awaitScreen(RegisterActivity.class).getStringExtra("Screen Source"));
        assertEquals("[1,4]", App.getTopicParams().getJSONArray("topic_ids").toString());
    }

    /**
     * Passes the child view and its item id as a real tap would, so a listener that reads either
     * one gets real values.
     */
    static void tap(GridView grid, int position) {
        View cell = grid.getChildAt(position);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
    }
}
