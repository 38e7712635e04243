/*
 * Toggles a topic's selection when its grid cell is tapped. The visibility of the cell's selected
 * overlay serves as the selection state. The activity's selectedTopics collection, selectedCount
 * and next button are kept in step with it.
 */
package com.belvolor.quiz.activity;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.belvolor.quiz.R;
import com.belvolor.quiz.application.App;

class OnBoardTopicClickListener implements AdapterView.OnItemClickListener {
    final OnBoardActivity activity;

    OnBoardTopicClickListener(OnBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A cell whose overlay is GONE matches neither branch, so the tap is ignored.
        if (view.findViewById(R.id.onBoardSelectedImageView).getVisibility() == View.VISIBLE) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 renders the topic icon in greyscale to mark it unselected; selecting
            // the topic clears the filter to restore its colour.
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            ((ImageView) view.findViewById(R.id.onBoardTopicIconImageView)).setColorFilter(filter);

            // Topics are tracked by adapter item id, not by grid position.
            activity.selectedTopics.remove(parent.getAdapter().getItemId(position));
            activity.selectedCount--;

            // Example: with two topics chosen, deselecting one leaves the count at 1 and the
            // button stays enabled. Deselecting the other brings the count to 0, clears the App
            // source and disables the button.
            if (activity.selectedCount <= 0) {
                App.setSource("");
                activity.onBoardNextButton.setEnabled(false);
                activity.onBoardNextButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.onBoardNextButton.setTextColor(activity.getResources().getColor(R.color.hapo_light_black));
            }

            view.findViewById(R.id.onBoardSelectedImageView).setVisibility(View.INVISIBLE);
        } else if (view.findViewById(R.id.onBoardSelectedImageView).getVisibility() == View.INVISIBLE) {
            ((ImageView) view.findViewById(R.id.onBoardTopicIconImageView)).clearColorFilter();
            activity.selectedTopics.add(parent.getAdapter().getItemId(position));
            activity.selectedCount++;

            // The source is set only on the move from 0 to 1 selected topics. Later selections
            // leave it unchanged.
            if (activity.selectedCount == 1) {
                App.setSource("OnBoardActivity");
            } else {
                if (activity.selectedCount <= 0) {
                    App.setSource("");
                }
            }

            // Any positive count enables the next button and gives it the selector background and
            // white text.
            if (activity.selectedCount > 0) {
                activity.onBoardNextButton.setEnabled(true);
                activity.onBoardNextButton.setBackground(activity.getResources().getDrawable(R.drawable.on_board_next_button_selector));
                activity.onBoardNextButton.setTextColor(activity.getResources().getColor(R.color.white));
            }

            view.findViewById(R.id.onBoardSelectedImageView).setVisibility(View.VISIBLE);
        }
    }
}
