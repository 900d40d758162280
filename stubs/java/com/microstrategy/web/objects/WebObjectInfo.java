package com.microstrategy.web.objects;

/** Stand-in for the MicroStrategy Web SDK: an object of the metadata, known by its id. */
public class WebObjectInfo {

	String id;
	String path;

	public String getID() {
		return id;
	}
}
