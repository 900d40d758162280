package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

/** Stand-in for the BusinessObjects Enterprise SDK: a CMS session and its services. */
public interface IEnterpriseSession {

	Object getService(String name) throws SDKException;
}
