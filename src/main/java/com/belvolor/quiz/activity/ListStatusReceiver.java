/*
 * Base receiver for list screens. A subclass passes the ids of its list, spinner, blank-slate
 * layout, blank-slate text and retry button, together with its empty-list message, and supplies
 * showList. onReceive reads the "status" extra and sets view visibility for one of three states,
 * finding each view by id on the held activity.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Switches a list screen between list, error and empty states based on the "status" extra of its
 * service's broadcast. The views are looked up by id when a status arrives, after the screen has
 * bound them.
 */
abstract class ListStatusReceiver extends BroadcastReceiver {

    final Activity activity;
    /**
     * These ids are resolved with findViewById on every broadcast, so they must belong to the
     * layout already set on activity, or the lookups return null.
     */
    final int listId, progressBarId, blankSlateLayoutId, blankSlateTextId, blankSlateButtonId;
    /**
     * The message shown in the blank-slate text view when the status is "empty".
     */
    final String emptyText;

    ListStatusReceiver(Activity activity, int listId, int progressBarId, int blankSlateLayoutId,
                       int blankSlateTextId, int blankSlateButtonId, String emptyText) {
        this.activity = activity;
        this.listId = listId;
        this.progressBarId = progressBarId;
        this.blankSlateLayoutId = blankSlateLayoutId;
        this.blankSlateTextId = blankSlateTextId;
        this.blankSlateButtonId = blankSlateButtonId;
        this.emptyText = emptyText;
    }

    /** Rebuilds the list's adapter. */
    abstract void showList();

    @Override
    public void onReceive(
            Context context,
            Intent intent
    ) {
        intent.getIntExtra(
                "resultCode",
                -1
        );
        // The status extra has to be present, because each branch calls equalsIgnoreCase on it.
        String status = intent.getStringExtra("status");
        // Matching ignores case. "ok" hides the blank slate and spinner, shows the list, and
        // rebuilds the adapter.
        if (status.equalsIgnoreCase("ok") && !status.isEmpty()) {
            activity.findViewById(blankSlateLayoutId).setVisibility(
                    View.GONE
            );
            activity.findViewById(listId).setVisibility(
                    View.VISIBLE
            );
            activity.findViewById(progressBarId).setVisibility(
                    View.GONE
            );
            // showList runs after the views are switched, so the rebuilt list is already visible.
            showList();
        } else if (status.equalsIgnoreCase("cancel") && !status.isEmpty()) {
            // "cancel" shows the blank slate with a retry message. The retry button keeps its
            // current visibility.
            activity.findViewById(blankSlateLayoutId).setVisibility(
                    View.VISIBLE
            );
            activity.findViewById(listId).setVisibility(
                    View.GONE
            );
            ((TextView) activity.findViewById(blankSlateTextId)).setText(
                    "Oh-Oh! Something went wrong! Tap retry to try again."
            );
            activity.findViewById(progressBarId).setVisibility(
                    View.GONE
            );
        } else if (status.equalsIgnoreCase("empty") && !status.isEmpty()) {
            // "empty" hides the retry button because there is nothing to retry. Any other status
            // leaves the views unchanged.
            activity.findViewById(listId).setVisibility(
                    View.GONE
            );
            activity.findViewById(blankSlateLayoutId).setVisibility(
                    View.VISIBLE
            );
            // The retry button is hidden only in this branch, and no branch here shows it again,
            // so after an "empty" status it stays hidden until other code changes it.
            activity.findViewById(blankSlateButtonId).setVisibility(
                    View.GONE
            );
            ((TextView) activity.findViewById(blankSlateTextId)).setText(
                    emptyText
            );
            activity.findViewById(progressBarId).setVisibility(
                    View.GONE
            );
        }
    }
}
