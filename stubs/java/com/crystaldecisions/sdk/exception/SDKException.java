package com.crystaldecisions.sdk.exception;

/** Stand-in for the BusinessObjects Enterprise SDK: the error of a CMS call. */
public class SDKException extends Exception {

	public SDKException(String message) {
		super(message);
	}
}
