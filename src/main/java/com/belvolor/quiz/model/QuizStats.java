/*
 * A mutable holder of three quiz counters that callers fill through the setters and read back
 * through the getters; the fields are package-private, so classes in this package can also reach
 * them directly.
 */
package com.belvolor.quiz.model;

/**
 * Holds a quiz's wrong answers, correct answers and total score, each 0 until set. There is
 * no logic beyond get and set.
 */
public class QuizStats {

    int wrongAnswers;

    int correctAnswers;

    int totalScore;

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public void setWrongAnswers(int wrongAnswers) {
        this.wrongAnswers = wrongAnswers;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public void setCorrectAnswers(int correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
