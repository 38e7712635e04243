/*
 * Exposes the QuizQuestions table for read-only queries; cursors watch the same contentUri clients
 * query.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The QuizQuestions table.
 */
public class QuizQuestionProvider extends TableProvider {
    public static final Uri contentUri = uriOf(QuizQuestionProvider.class);

    public QuizQuestionProvider() {
        super("QuizQuestions", contentUri);
    }
}
