/*
 * Action-mode callback for a text field's selection menu in which every method declines or does
 * nothing; the other field callbacks inherit this behaviour unchanged.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Keeps the copy and paste bar from opening on the email field: no action mode is started.
 */
class EmailSelectionCallback implements ActionMode.Callback {
    final Activity activity;

    EmailSelectionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false here makes Android cancel the action mode, so no menu is ever built.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // There is nothing to prepare, because the mode never starts.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
