/*
 * Returns true when the given string is null or has no characters.
 */
package com.garsatra.utility;

public class StringUtility {

	public static boolean isEmpty(String value)
	{
		if (value == null)
			return true;
		if ("".equals(value))
			return true;
		return false;
	}

}
