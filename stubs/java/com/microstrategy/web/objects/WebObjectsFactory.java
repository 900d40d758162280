package com.microstrategy.web.objects;

/**
 * Stand-in for the MicroStrategy Web SDK: a factory holding one session, whose project source and
 * object source work over the metadata store of stubs/ (standin.mstr.MetadataStore).
 */
public class WebObjectsFactory {

	private final WebIServerSession session = new WebIServerSession();

	public static WebObjectsFactory getInstance() {
		return new WebObjectsFactory();
	}

	public WebIServerSession getIServerSession() {
		return session;
	}

	public WebProjectSource getProjectSource() {
		return new WebProjectSource(session);
	}

	public WebObjectSource getObjectSource() {
		return new WebObjectSource(session);
	}
}
