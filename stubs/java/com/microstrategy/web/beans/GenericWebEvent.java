package com.microstrategy.web.beans;

/** Stand-in for the MicroStrategy Web SDK: the names of the event keys of a request. */
public class GenericWebEvent {

	public static final String URL_EVENT_NAME = "evt";
	public static final String URL_SOURCE_NAME = "src";
}
