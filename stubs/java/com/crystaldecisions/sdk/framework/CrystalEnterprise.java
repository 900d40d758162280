package com.crystaldecisions.sdk.framework;

import com.businessobjects.rebean.wi.ReportEngines;
import com.crystaldecisions.sdk.exception.SDKException;

/**
 * Stand-in for the BusinessObjects Enterprise SDK. The CMS and its sign-in cannot be had: a logon
 * with a user and a CMS name opens a session that serves the report engines; one without either is
 * refused.
 */
public class CrystalEnterprise {

	public static ISessionMgr getSessionMgr() {
		return new ISessionMgr() {
			public IEnterpriseSession logon(String user, String password, String cmsName, String authentication)
					throws SDKException {
				if (user == null || user.isEmpty() || cmsName == null || cmsName.isEmpty()) {
					throw new SDKException("Logon refused: no user or CMS name.");
				}
				return new IEnterpriseSession() {
					public Object getService(String name) throws SDKException {
						if (!name.equals("ReportEngines")) {
							throw new SDKException("No service " + name);
						}
						return new ReportEngines();
					}
				};
			}
		};
	}
}
