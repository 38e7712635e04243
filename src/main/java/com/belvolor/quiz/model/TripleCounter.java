package com.belvolor.quiz.model;

/**
 * Holds three int values, each 0 until set. There is no logic beyond get and set.
 */
public class TripleCounter {

    int first;
    int second;
    int third;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

}
