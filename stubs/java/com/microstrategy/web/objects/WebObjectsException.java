package com.microstrategy.web.objects;

/** Stand-in for the MicroStrategy Web SDK: the error of a session or object call. */
public class WebObjectsException extends Exception {

	public WebObjectsException(String message) {
		super(message);
	}
}
