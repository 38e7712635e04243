/*
 * A background job that fetches topics, either in one unpaged request or as one numbered page, and
 * lets listeners save them. The page value picks the path: a positive page goes to
 * TopicsPageRequest with the page listeners, and anything else goes to TopicsBulkRequest with the
 * bulk listeners. onRun only queues the Volley request. The listeners later read context, tag and
 * refreshLayout from this job, and reuse objects, currentObject and topicStats as scratch while
 * parsing.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Service loads the topics
 * Invoke this service passing the context. It will invoke the actual URL from
 * where its configured topic is fetched.
 *
 * @see QuizDatabase
 */
public class TopicsLoader extends Job {

    final String tag = getClass().getSimpleName();
    Context context;
    /**
     * Scratch fields written by the listeners during parsing; after a response they hold the last
     * entry read.
     */
    JSONObject topicStats;
    JSONArray objects;
    JSONObject currentObject;
    /**
     * Neither constructor sets this, so every use checks it for null.
     */
    SwipeRefreshLayout refreshLayout;
    int page;

    /**
     * Leaves page at 0, which onRun treats as the unpaged request.
     */
    public TopicsLoader(Context context) {
        super(new Params(Priority.NETWORK));
        this.context = context;
    }

    public TopicsLoader(Context context, int page) {
        super(new Params(Priority.NETWORK));
        this.context = context;
        this.page = page;
    }

    @Override
    public void onAdded() {
        // Nothing
    }

    @Override
    public void onRun() {
        // The two tests cover every int: 0 or a negative number means the bulk request, and a
        // positive number means a page. For page 3 the page URL ends in "?page=3".
        if (page <= 0) {
            fetchTopics();
        }
        else if(page>0) {
            fetchTopicsPage(page);
        }
    }

    private void fetchTopics(){
        RequestQueue queue = App.getRequestQueue(context);
        JsonObjectRequest request = new TopicsBulkRequest(this, Method.POST,
                "https://api.belvolor.com/mquiz/v1/topic/topics-list-verbose/",
                new TopicsBulkListener(this), new TopicsBulkErrorListener(this));
        // A 20 s first timeout, 3 retries and a multiplier of 1.0 give timeouts of 20, 40, 80 and
        // 160 s.
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 20, 3, 1.0f));
        queue.add(request);
    }

    private void fetchTopicsPage(final int page){
        RequestQueue queue = App.getRequestQueue(context);
        JsonObjectRequest request = new TopicsPageRequest(this, Method.POST,
                "https://api.belvolor.com/mquiz/v1/topic/topics-list-verbose/?page="+page,
                new TopicsPageListener(this), new TopicsPageErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 20, 3, 1.0f));
        queue.add(request);
    }

    @Override
    protected void onCancel() {
        // Cancelling the job also stops the refresh spinner if one is set.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        return false;
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }
}
