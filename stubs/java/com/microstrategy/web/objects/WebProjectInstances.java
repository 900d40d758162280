package com.microstrategy.web.objects;

import java.util.List;

/** Stand-in for the MicroStrategy Web SDK: a list of projects. */
public class WebProjectInstances {

	private final List<String> names;

	WebProjectInstances(List<String> names) {
		this.names = names;
	}

	public int size() {
		return names.size();
	}

	public WebProjectInstance get(int index) {
		return new WebProjectInstance(names.get(index));
	}
}
