/*
 * Click handler that routes a tap to the hosting activity's back handling.
 */
package com.belvolor.quiz.fragment;

import android.view.View;

class OtherUserExistsBackClickListener
  implements View.OnClickListener
{
  final OtherUserExistsFragment fragment;

  OtherUserExistsBackClickListener(OtherUserExistsFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * The toolbar's back arrow behaves like the system back button.
   */
  @Override
  public void onClick(View view)
  {
    // getActivity is null once the fragment is detached, so a tap then would throw.
    this.fragment.getActivity().onBackPressed();
  }
}
