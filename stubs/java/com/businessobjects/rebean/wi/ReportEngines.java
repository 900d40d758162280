package com.businessobjects.rebean.wi;

/** Stand-in for the BusinessObjects report engine SDK: the report engines of a CMS session. */
public class ReportEngines {

	public enum ReportEngineType {
		FC_REPORT_ENGINE, WI_REPORT_ENGINE
	}

	public ReportEngine getService(ReportEngineType type) {
		return new ReportEngine();
	}
}
