package com.belvolor.quiz.api;

/**
 * These fields are not final. defaultDelay is read when each task is constructed, so a change
 * affects only tasks created afterwards.
 */
public class DelayConfig
{
	public static int noDelay = 0;
	public static int shortDelay = 500;
	public static int defaultDelay = 1000;
	public static int NETWORK = 1000;
}
