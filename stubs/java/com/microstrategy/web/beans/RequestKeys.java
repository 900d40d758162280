package com.microstrategy.web.beans;

/** Stand-in for the MicroStrategy Web SDK: the named values of a request. */
public interface RequestKeys {

	void add(String name, String value);

	String getValue(String name);
}
