/*
 * Declares one enum per sheet layout, listing the columns in their left-to-right order. The order
 * of the constants is the contract, because ExcelColumnConstants turns each ordinal into a column
 * index. Add new columns at the end of an enum so that existing positions stay the same.
 */
package com.garsatra.mapping;

public class UniverseSheetsMapping {
	
	public static enum databaseTablesSheet {TABLENAME, ORIGINALTABLE}
	public static enum databaseColumnsSheet {TABLENAME, COLUMNNAME, DATATYPE}
	public static enum joinsSheet {JOINEXPRESSION, SHORTCUT, CARDINALITY, OUTERJOIN}
	public static enum contexts {CONTEXTNAME, JOINEXPRESSION, CONTEXTDESCRIPTION}
	public static enum classes {CLASSNAME, PARENTCLASS, CLASSDESCRIPTION}
	public static enum objects {CLASSNAME, OBJECTNAME, TYPE, DESCRIPTION, SELECT, WHERE, TABLENAMES, QUALIFICATION, AGGREGATEFUNCTION,
						   ASSOCIATEDDIMENTION, HASLISTOFVALUES, ALLOWUSERTOEDITLOV, AUTOMATICLOVREFRESHBEFOREUSE, EXPORTLOVWITHUNIVERSE,
						   SECURITYACCESSLEVEL, CANBEUSEDRESULT, CANBEUSEDCONDITION, CANBEUSEDSORT, DATABASEFORMAT, SHOW}
	public static enum conditions {CLASSNAME, CONDITION_NAME, DESCRIPTION, WHERE, TABLENAME, SHOW}

}
