/*
 * Shows the about screen: a toolbar with a back button and a menu whose entries share the app,
 * open the privacy or terms page, or start an email. onCreate sets the layout and binds views with
 * ButterKnife before touching the toolbar, because aboutToolbar stays null until that bind. Each
 * menu choice first sends an analytics click event and then starts its intent. Web pages open in
 * Custom Tabs through BrowserLauncher on platform levels above 19, and through a plain view intent
 * on older ones.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvolor.quiz.R;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.browser.BrowserLauncher;
import com.belvolor.quiz.browser.WebActivityFallback;
import com.google.android.gms.analytics.HitBuilders;

/**
 * About Page Activity
 */
public class AboutActivity extends TrackedActivity {

    /**
     * Simple class name used as the start of each analytics event category, for example
     * "AboutActivity action_privacy".
     */
    final String tag = this.getClass().getSimpleName();

    @Bind(R.id.aboutToolbar) Toolbar aboutToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        // Makes the toolbar the action bar, so getSupportActionBar below refers to it and the
        // options menu is inflated into it.
        setSupportActionBar(aboutToolbar);

        //Show Overflow in about activity
        aboutToolbar.showOverflowMenu();
        aboutToolbar.setNavigationIcon(R.drawable.ic_overflow_white);

        // getSupportActionBar can return null, so the empty title is set only when an action bar
        // exists; the empty title leaves the toolbar without text.
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle("");
        }

        aboutToolbar.setNavigationIcon(R.drawable.ic_back_white);

        aboutToolbar.setNavigationOnClickListener(new AboutBackClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_share_app) {
            // The event category joins the tag and the item name, e.g. "AboutActivity
            // action_share_app", with "Clicked" as the action.
            App.getTracker().send(new HitBuilders.EventBuilder(tag + " " + "action_share_app", "Clicked")
                    .build());
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The shared text ends with a store link built from getPackageName(), so it follows
            // the installed package id.
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    "Hey, I just installed this amazing quiz app called Hapo! It lets me play quizzes on various programming topics. You should try it too. You can download Hapo here https://play.google.com/store/apps/details?id=" + getPackageName());
            sharingIntent.setType("text/plain");
            // The chooser lets the user pick a target app under the "Invite your friends!" title.
            startActivity(Intent.createChooser(sharingIntent, "Invite your friends!"));
            return true;
        } else if (id == R.id.action_privacy) {
            App.getTracker().send(new HitBuilders.EventBuilder(tag + " " + "action_privacy", "Clicked")
                    .build());
            // Level 19 and below hands the page URL to whatever app handles ACTION_VIEW. Newer
            // levels go through BrowserLauncher with a default Custom Tabs intent and a
            // WebActivityFallback.
            if (Build.VERSION.SDK_INT <= 19) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.quizapp.example/privacy/")));
            } else {
                BrowserLauncher.openUrl(this, new CustomTabsIntent.Builder().build(), Uri.parse("https://www.quizapp.example/privacy/"), new WebActivityFallback());
            }
            return true;
        } else if (id == R.id.action_terms) {
            App.getTracker().send(new HitBuilders.EventBuilder(tag + " " + "action_terms", "Clicked")
                    .build());
            if (Build.VERSION.SDK_INT <= 19) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.quizapp.example/terms-of-service/")));
            } else {
                BrowserLauncher.openUrl(this, new CustomTabsIntent.Builder().build(), Uri.parse("https://www.quizapp.example/terms-of-service/"), new WebActivityFallback());
            }
            return true;
        } else if (id == R.id.action_contact_us) {
            App.getTracker().send(new HitBuilders.EventBuilder(tag + " " + "action_contact_us", "Clicked")
                    .build());
            // ACTION_SENDTO with a mailto URI limits the choice to email apps, and the subject is
            // prefilled.
            Intent sendEmail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "contact@quizapp.example", null));
            sendEmail.putExtra(Intent.EXTRA_SUBJECT, "Hapo Android App");
            startActivity(sendEmail);
            return true;
        }

        // Items not matched above, including the home button, go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
