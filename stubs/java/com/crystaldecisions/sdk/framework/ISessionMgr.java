package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

/** Stand-in for the BusinessObjects Enterprise SDK: signs in to a CMS. */
public interface ISessionMgr {

	IEnterpriseSession logon(String user, String password, String cmsName, String authentication) throws SDKException;
}
