/*
 * Routes a tap on the back control of OtherUserNonExistsFragment to the hosting activity's back
 * handling, as if back were pressed.
 */
package com.belvolor.quiz.fragment;

import android.view.View;

class OtherUserBackClickListener implements View.OnClickListener {
    final OtherUserNonExistsFragment fragment;

    OtherUserBackClickListener(OtherUserNonExistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
