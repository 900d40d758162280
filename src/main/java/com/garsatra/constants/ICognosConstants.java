/*
 * Inherits every shared constant from ICommonConstatnts and adds none of its own.
 */
package com.garsatra.constants;

public interface ICognosConstants extends ICommonConstatnts {
	
}
