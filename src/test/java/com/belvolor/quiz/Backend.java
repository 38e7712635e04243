/*
 * Gives the Robolectric tests one shared setup path. freshApp resets JVM-wide state left by an
 * earlier test. The sign-in helpers create a user through QuizBackend and store its key, username
 * and profile through App and QuizDatabase. queue and playQuiz hand jobs to a JobManager built
 * from the app's own configuration, so the app's code does the network work. The waiting helpers
 * all go through await, which drives the main looper and any started services and fails the test
 * after 30 seconds.
 */
package com.belvolor.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.belvolor.quiz.api.CreateTestTask;
import com.belvolor.quiz.api.TestSubmitTask;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.model.Question;
import com.belvolor.quiz.model.UserProfileSummary;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.QuizBackend;

/** Test helper: the server stand-in, a signed-in user stored as the app stores one, and waiting. */
public class Backend {

    /** Starts from a fresh app and server, and signs a new user in. */
    public static QuizBackend.User signedIn(String name) throws Exception {
        // freshApp must run before any App or QuizDatabase call, since it nulls their shared
        // instances.
        freshApp();
        QuizBackend.User user = user(name);
        // Only the username and key are stored here; no profile row or user id is saved, unlike
        // signedInWithProfile.
        App.setUsername(user.username);
        App.setKey(user.key);
        return user;
    }

    /** Signs a new user in, with the profile stored as the app stores it after login. */
    public static QuizBackend.User signedInWithProfile(String name) throws Exception {
        freshApp();
        return signIn(user(name));
    }

    /** A new user on the server only. */
    public static QuizBackend.User user(String name) throws Exception {
        // The nanoTime suffix keeps each email unique, so the same name used in several tests
        // signs up separate users; spaces become dots and the name is lowercased.
        return QuizBackend.start().signUp(name, name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@example.com", "secret");
    }

    /** Stores a user's key and profile as the app does after login, in place of any other's. */
    public static QuizBackend.User signIn(QuizBackend.User user) throws Exception {
        App.setUsername(user.username);
        App.setKey(user.key);
        UserProfileSummary profile = new UserProfileSummary();
        profile.id = user.id;
        profile.userFullName = user.name;
        profile.userAvatar = user.avatar;
        profile.userCover = user.cover;
        // Clearing first leaves only this user's profile, which matters when one test calls signIn
        // again to switch users.
        QuizDatabase.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        QuizDatabase.getInstance(RuntimeEnvironment.getApplication()).saveUserProfile(profile);
        // App keeps the user id as a String, hence the conversion.
        App.setUserId(String.valueOf(user.id));
        return user;
    }

    /** Queues a job on a job manager, as the app does. */
    public static void queue(Job job) {
        Context context = RuntimeEnvironment.getApplication();
        // Each call builds a new JobManager; the job runs in the background, so callers must await
        // its effect.
        new JobManager(context, new JobManagerProvider().createConfiguration(context)).addJobInBackground(job);
    }

    /**
     * Plays a quiz through the app's own jobs: loads a test of the topic, answers the first
     * `correct` questions right with full time points and the rest wrong, and submits it.
     */
    public static void playQuiz(long topicId, int correct) throws Exception {
        // Six questions are answered, the same number playQuiz waits for.
        playQuiz(topicId, correct, 6);
    }

    /** Plays a quiz as above, answering only the first `answered` questions; the rest run out. */
    public static void playQuiz(long topicId, int correct, int answered) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        QuizDatabase database = QuizDatabase.getInstance(context);
        // Clearing first makes the wait below see only this quiz's questions, not a previous
        // quiz's.
        database.clearQuizQuestions();
        queue(new CreateTestTask(context, topicId));
        // Waits for index 5, so at least six questions must arrive before the loop reads them.
        await(() -> database.getQuizQuestion(5) != null);
        JSONArray answers = new JSONArray();
        for (int i = 0; i < answered; i++) {
            Question question = database.getQuizQuestion(i);
            // Option ids in A to D order, so an index from correctOption selects the matching id.
            long[] options = {question.optionAId, question.optionBId, question.optionCId, question.optionDId};
            int right = correctOption(question);
            // A wrong answer takes the next option around, e.g. right 3 gives (3 + 1) % 4 = 0,
            // option A; a correct answer scores the question's time, a wrong one 0.
            answers.put(new JSONObject().put("id", question.mQuestionId)
                    .put("user_answer_id", options[i < correct ? right : (right + 1) % 4])
                    .put("score", i < correct ? question.time : 0));
        }
        // A one-element array lets the anonymous receiver set a flag that the lambda below reads.
        boolean[] submitted = {false};
        // The receiver listens for the action named after QuizSubmitService; the wait ends only
        // when that broadcast arrives.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                submitted[0] = true;
            }
        }, new IntentFilter("com.belvolor.quiz.service.QuizSubmitService"));
        // The test id is read from the first stored question, and a ProgressDialog is passed
        // because TestSubmitTask's constructor takes one.
        queue(new TestSubmitTask(context, new JSONObject().put("test_id", database.getQuizQuestion(0).testId)
                .put("submissions", answers), new ProgressDialog(context)));
        await(() -> submitted[0]);
    }

    /** The index, 0 to 3 for A to D, of the question's correct option. */
    public static int correctOption(Question question) {
        // indexOf returns -1 when no flag equals "true", and playQuiz would then throw on
        // options[-1] for a correct answer.
        return Arrays.asList(question.correctA, question.correctB, question.correctC, question.correctD).indexOf("true");
    }

    /**
     * Starts the server stand-in with a new state, and drops what an earlier test's app left in
     * the JVM, as a new process would: the shared
     * QuizDatabase, LocalBroadcastManager and request queue, which hold that app and its screens' receivers,
     * ButterKnife's click debounce, which waits for a post on that app's looper, and the JVM's cache of HTTP credentials, which a phone's HTTP client does not keep. Animations
     * are off, as a phone's developer setting allows, so that their frames do not run the looper's
     * clock ahead of the timers.
     */
    public static void freshApp() throws Exception {
        QuizBackend.fresh();
        // A scale of 0 makes animators finish at once.
        ValueAnimator.setDurationScale(0);
        // Reflection sets ButterKnife's static enabled flag back to true, so the first click in
        // this test is not dropped while the debounce waits.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Nulling these statics makes their next use build a new object bound to this test's
        // application.
        for (Field instance : new Field[]{QuizDatabase.class.getDeclaredField("instance"),
                LocalBroadcastManager.class.getDeclaredField("mInstance"), App.class.getDeclaredField("requestQueue")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // These JDK-internal classes are reached by reflection; installing a new AuthCache
        // replaces every cached credential.
        Class<?> cache = Class.forName("sun.net.www.protocol.http.AuthCacheImpl");
        Class.forName("sun.net.www.protocol.http.AuthCacheValue")
                .getMethod("setAuthCache", Class.forName("sun.net.www.protocol.http.AuthCache"))
                .invoke(null, cache.getConstructor().newInstance());
    }

    /**
     * The host's part: starts the services that the app asked for, which Robolectric only records.
     */
    public static void runStartedServices() throws ClassNotFoundException {
        Intent intent;
        // Loops until no recorded start is left, so services started by other services run within
        // the same call.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // startCommand(0, 1) passes flags 0 and start id 1; each intent gets a new service
            // instance.
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
    }

    /** Waits until the app starts a screen, which must be the given one, and returns its intent. */
    public static Intent awaitScreen(Class<? extends Activity> screen) throws Exception {
        // peek leaves the intent queued, so the next line can take it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Class names are compared, so any other screen opened first fails the test even if the
        // expected one follows.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the latest toast says the text. */
    public static void awaitToast(String text) throws Exception {
        // Only the latest toast counts, so a matching toast followed by another never satisfies
        // the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Runs the main looper, and the services the app starts, until the condition holds, as the
     * app's callbacks arrive there.
     */
    public static void await(BooleanSupplier condition) throws Exception {
        // The limit is 30 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            // The condition is checked after each pass, so a condition that is already true still
            // gets one pass of looper and services.
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep lets background job and network threads make progress between passes.
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
