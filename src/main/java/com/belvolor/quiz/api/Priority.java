/*
 * Named priority levels from 0 to 1000; NETWORK has the same value as HIGH.
 */
package com.belvolor.quiz.api;

/**
 * Job priorities for the job queue's Params. These fields are not final. HIGH is read when each
 * task is constructed, so a change affects only tasks created afterwards.
 */
public class Priority
{
	public static int LOW = 0;
	public static int MID = 500;
	public static int HIGH = 1000;
	public static int NETWORK = 1000;
}
