/*
 * Empty base type that RangeBucket extends; it declares no members.
 */
package com.belvolor.quiz.jobs;

public class RangeBase {

}
