/*
 * Gathers string literals shared through interface inheritance, so any type that extends or
 * implements this interface can use them unqualified. Every field in an interface is implicitly
 * public, static and final, so the modifiers written here change nothing. The first group holds
 * single characters and upper-case command words. The second group holds named keys whose text
 * matches their own identifiers.
 */
package com.garsatra.constants;

public interface ICommonConstatnts {
	
	public static final String PLUS 				= "+";
	public static final String MINUS 				= "-";
	public static final String ASTERISK 			= "*";
	public static final String FORWARDSLASH 		= "\\";
	public static final String DOUBLEQUOTE 			= "\"";
	public static final String SINGLEQUOTE 			= "\"";
	public static final String SINGLEQUOTE1 		= "'";
	public static final String UNDERSCORE 			= "_";
	public static final String EQUAL 				= "=";
	public static final String DOT 					= ".";
	/**
	 * This is two single-quote characters, a quoted empty literal, not an empty Java string.
	 */
	public static final String EMPTYVALUE 			= "''"; 
	public static final String BLANK 				= "BLANK";
	public static final String CREATE 				= "CREATE";
	public static final String DELETE 				= "DELETE";
	public static final String ADD 					= "ADD";
	public static final String ALTER 				= "ALTER";
	public static final String REMOVE 				= "REMOVE";
	public static final String UPDATE 				= "UPDATE";
	public static final String SCHEMA 				= "SCHEMA";
	public static final String GET 					= "GET";
	public static final String LIST 				= "LIST";
	public static final String ATTRIBUTE 			= "ATTRIBUTE";
	public static final String ATTRIBUTES 			= "ATTRIBUTES";
	
	/**
	 * Each value spells out its own field name. Changing a value changes every key built from it,
	 * while code that refers to the field by name keeps compiling.
	 */
	public static final String classNameValues = "classNameValues";
	public static final String objectNameValues = "objectNameValues";
	public static final String typeValues = "typeValues";
	public static final String descriptionValues = "descriptionValues";
	public static final String selectValues = "selectValues";
	public static final String whereValues = "whereValues";
	public static final String qualificationValues = "qualificationValues";
	public static final String expSrcTableList = "expSrcTableList";
	public static final String lookupTableList = "lookupTableList";
	public static final String columnNameList = "columnNameList";
	public static final String idFormList = "idFormList";
	public static final String distinctShortCutList = "distinctShortCutList";
	public static final String heterogeneousFlag = "heterogeneousFlag";
	public static final String complexFactFlag = "complexFactFlag";
	public static final String markedAttrList = "markedAttrList";
	public static final String checkIdFormFlag = "checkIdFormFlag";

}
