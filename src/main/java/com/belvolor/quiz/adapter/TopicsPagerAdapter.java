/*
 * Supplies the two tabs of the topics screen to a pager: position 0 is a MyTopicsFragment titled
 * "My Topics", and position 1 is an AllTopicFragment titled "All Topics".
 */
package com.belvolor.quiz.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvolor.quiz.R;
import com.belvolor.quiz.fragment.AllTopicFragment;
import com.belvolor.quiz.fragment.MyTopicsFragment;

public class TopicsPagerAdapter extends FragmentPagerAdapter {

    /**
     * count, titles and getItem must stay in step. For any position other than 0 or 1, getItem
     * returns null and getPageTitle indexes past the titles array.
     */
    final int count = 2;
    private String[] titles;

    private int[] icons = {R.drawable.ic_home_white, R.drawable.ic_topics_grid_white};
    private Context context;

    public TopicsPagerAdapter(FragmentManager fm, Context mContext) {
        super(fm);

        this.titles = new String[]{"My Topics", "All Topics"};
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        if (position == 0) {
            fragment = new MyTopicsFragment();
        } else if (position == 1) {
            fragment = new AllTopicFragment();
        }

        return fragment;
    }
}
