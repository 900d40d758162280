package com.microstrategy.web.beans;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the MicroStrategy Web SDK: request values kept by name, the last one winning. */
public class GenericRequestKeys implements RequestKeys {

	private final Map<String, String> values = new HashMap<String, String>();

	public void add(String name, String value) {
		values.put(name, value);
	}

	public String getValue(String name) {
		return values.get(name);
	}
}
