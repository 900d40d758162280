package com.microstrategy.web.objects;

/** Stand-in for the MicroStrategy Web SDK: one project of the server. */
public class WebProjectInstance {

	private final String projectName;

	WebProjectInstance(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectName() {
		return projectName;
	}
}
