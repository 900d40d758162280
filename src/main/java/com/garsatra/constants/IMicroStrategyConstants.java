/*
 * Adds command words, script fragments, folder paths and sheet names on top of the shared
 * constants it inherits. Most values are upper-case keywords that are meant to be joined into
 * command text. Paired and prefix-style fragments only become complete once the caller appends
 * more text.
 */
package com.garsatra.constants;

public interface IMicroStrategyConstants extends ICommonConstatnts
{
	public static final String FACT 					= "FACT";
	public static final String FILTER 					= "FILTER";
	public static final String METRIC 					= "METRIC";
	public static final String PROMPT 					= "PROMPT";
	public static final String DESCRIPTION 				= "DESCRIPTION";
	public static final String INFOLDER 				= "IN FOLDER";
	public static final String FOLDER 					= "FOLDER";
	public static final String ATTRIBUTEFORM 			= "ATTRIBUTEFORM";
	public static final String ATTRIBUTEFORMEXP 		= "ATTRIBUTEFORMEXP";
	public static final String FORMCATEGORY 			= "FORMCATEGORY";
	public static final String FORMTYPE 				= "FORMTYPE";
	public static final String FORMDESC 				= "FORMDESC";
	/**
	 * SINGLECHARCONST1 ends with an opening bracket and SINGLECHARCONST2 starts with the closing
	 * bracket and quote, so text must be placed between the two to form one expression.
	 */
	public static final String SINGLECHARCONST1 			= "FORMTYPE TEXT REPORTSORT ASC EXPRESSION \"ApplySimple(^\"999^\",[";
	public static final String SINGLECHARCONST2 			= "])\"" + "MAPPINGMODE MANUAL";
	public static final String TEXT 					= "TEXT";
	public static final String DETAIL 					= "'DETAIL";
	public static final String EXPRESSION 				= "EXPRESSION";
	public static final String EXPSRCTABLE 				= "EXPSOURCETABLES";
	public static final String LOOKUPTABLE 				= "LOOKUPTABLE";
	public static final String FORPROJECT 				= "FOR PROJECT";
	/**
	 * LOCATION, FACTLOCATION, METRICLOCATION and FILTERLOCATION1 start with a single quote and end
	 * with a backslash, leaving the path open for an appended name and closing quote;
	 * FILTERLOCATION is already closed.
	 */
	public static final String LOCATION	 				= "'\\Schema Objects\\Attributes\\";
	public static final String FACTLOCATION	 				= "'\\SCHEMA Objects\\FACTS\\";
	public static final String METRICLOCATION	 				= "'\\Public Objects\\Metrics\\";
	public static final String FILTERLOCATION	 				= "'\\Public Objects\\Filters'";
	public static final String FILTERLOCATION1	 				= "'\\Schema Objects\\attributes\\";
	public static final String WHTABLE 					= "WHTABLE";
	public static final String INPROJECT 				= "IN PROJECT";
	/**
	 * This redeclaration hides the inherited ATTRIBUTES; both hold the same text, so either one
	 * yields the same value.
	 */
	public static final String ATTRIBUTES 				= "ATTRIBUTES";
	
	/**
	 * These are exact sheet tab names, so spelling, spacing and case must match the workbook.
	 */
	public static final String CONTROL_SHEET 		= "Control Sheet";
	public static final String DATABASE_TABLE_SHEET = "Database Tables";
	public static final String DATABASE_COLUMNS_SHEET = "Database Columns";	
	public static final String JOINS_SHEET 			= "Joins";		
	public static final String CONTEXT_SHEET 		= "Contexts";	
	public static final String CLASSE_SHEET 		= "Classes";
	public static final String OBJECTS_SHEET 		= "Objects";		
	public static final String CONDITIONS_SHEET 	= "Conditions";

}
