package com.microstrategy.web.objects;

/** Stand-in for the MicroStrategy Web SDK: the projects of the server. */
public class WebProjectSource {

	private final WebIServerSession session;

	WebProjectSource(WebIServerSession session) {
		this.session = session;
	}

	public WebProjectInstances getAccessibleProjects() throws WebObjectsException {
		return new WebProjectInstances(session.open().projects());
	}
}
