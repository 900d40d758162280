package com.businessobjects.rebean.wi;

/** Stand-in for the BusinessObjects report engine SDK: a report engine and its settings. */
public class ReportEngine {

	private String locale;

	public int getStorageTokenStackSize() {
		return 0;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
}
