/*
 * Holds the zero-based column position of each field in every sheet layout, taken from the
 * declaration order of the matching nested enum in UniverseSheetsMapping. The values are set once
 * when the class loads, by calling ordinal(), so reordering or inserting enum constants silently
 * moves every later index here. Because ordinal() is a method call, these fields are not
 * compile-time constants and cannot be used as switch case labels.
 */
package com.garsatra.constants;

import com.garsatra.mapping.UniverseSheetsMapping;

public class ExcelColumnConstants {
	/**
	 * Both sheets put TABLENAME first, so DATABASETABLES_TABLENAME and DATABASECOLUMNS_TABLENAME
	 * are both 0 but come from different enum types.
	 */
	public static final int DATABASETABLES_TABLENAME = UniverseSheetsMapping.databaseTablesSheet.TABLENAME.ordinal();
	public static final int DATABASETABLES_ORIGINALNAME = UniverseSheetsMapping.databaseTablesSheet.ORIGINALTABLE.ordinal();

	public static final int DATABASECOLUMNS_TABLENAME = UniverseSheetsMapping.databaseColumnsSheet.TABLENAME.ordinal();
	public static final int DATABASECOLUMNS_COLUMNNAME = UniverseSheetsMapping.databaseColumnsSheet.COLUMNNAME.ordinal();
	public static final int DATABASECOLUMNS_DATATYPE = UniverseSheetsMapping.databaseColumnsSheet.DATATYPE.ordinal();

	/**
	 * JOINEXPRESSION is 0 in the joins layout but 1 in the contexts layout, so the prefix decides
	 * which index applies.
	 */
	public static final int JOINSHEET_JOINEXPRESSION = UniverseSheetsMapping.joinsSheet.JOINEXPRESSION.ordinal();
	public static final int JOINSHEET_SHORTCUT = UniverseSheetsMapping.joinsSheet.SHORTCUT.ordinal();
	public static final int JOINSHEET_CARDINALITY = UniverseSheetsMapping.joinsSheet.CARDINALITY.ordinal();
	public static final int JOINSHEET_OUTERJOIN = UniverseSheetsMapping.joinsSheet.OUTERJOIN.ordinal();

	public static final int CONTEXTS_CONTEXTNAME = UniverseSheetsMapping.contexts.CONTEXTNAME.ordinal();
	public static final int CONTEXTS_JOINEXPRESSION = UniverseSheetsMapping.contexts.JOINEXPRESSION.ordinal();
	public static final int CONTEXTS_CONTEXTDESCRIPTION = UniverseSheetsMapping.contexts.CONTEXTDESCRIPTION.ordinal();

	public static final int CLASSES_CLASSNAME = UniverseSheetsMapping.classes.CLASSNAME.ordinal();
	public static final int CLASSES_PARENTCLASS = UniverseSheetsMapping.classes.PARENTCLASS.ordinal();
	public static final int CLASSES_CLASSDESCRIPTION = UniverseSheetsMapping.classes.CLASSDESCRIPTION.ordinal();

	/**
	 * The objects layout has twenty columns, so these run from OBJECT_CLASSNAME at 0 to
	 * OBJECT_SHOW at 19; for example, SELECT is the fifth constant, so OBJECT_SELECT is 4.
	 */
	public static final int OBJECT_CLASSNAME = UniverseSheetsMapping.objects.CLASSNAME.ordinal();
	public static final int OBJECT_OBJECTNAME = UniverseSheetsMapping.objects.OBJECTNAME.ordinal();
	public static final int OBJECT_TYPE = UniverseSheetsMapping.objects.TYPE.ordinal();
	public static final int OBJECT_DESCRIPTION = UniverseSheetsMapping.objects.DESCRIPTION.ordinal();
	public static final int OBJECT_SELECT = UniverseSheetsMapping.objects.SELECT.ordinal();
	public static final int OBJECT_WHERE = UniverseSheetsMapping.objects.WHERE.ordinal();
	public static final int OBJECT_TABLENAMES = UniverseSheetsMapping.objects.TABLENAMES.ordinal();
	public static final int OBJECT_QUALIFICATION = UniverseSheetsMapping.objects.QUALIFICATION.ordinal();
	public static final int OBJECT_AGGREGATEFUNCTION = UniverseSheetsMapping.objects.AGGREGATEFUNCTION.ordinal();
	/**
	 * The misspelled ASSOCIATEDDIMENTION must stay as written because it has to match the enum
	 * constant exactly.
	 */
	public static final int OBJECT_ASSOCIATEDDIMENTION = UniverseSheetsMapping.objects.ASSOCIATEDDIMENTION.ordinal();
	public static final int OBJECT_HASLISTOFVALUES = UniverseSheetsMapping.objects.HASLISTOFVALUES.ordinal();
	public static final int OBJECT_ALLOWUSERTOEDITLOV = UniverseSheetsMapping.objects.ALLOWUSERTOEDITLOV.ordinal();
	public static final int OBJECT_AUTOMATICLOVREFRESHBEFOREUSE = UniverseSheetsMapping.objects.AUTOMATICLOVREFRESHBEFOREUSE.ordinal();
	public static final int OBJECT_EXPORTLOVWITHUNIVERSE = UniverseSheetsMapping.objects.EXPORTLOVWITHUNIVERSE.ordinal();
	public static final int OBJECT_SECURITYACCESSLEVEL = UniverseSheetsMapping.objects.SECURITYACCESSLEVEL.ordinal();
	public static final int OBJECT_CANBEUSEDRESULT = UniverseSheetsMapping.objects.CANBEUSEDRESULT.ordinal();
	public static final int OBJECT_CANBEUSEDCONDITION = UniverseSheetsMapping.objects.CANBEUSEDCONDITION.ordinal();
	public static final int OBJECT_CANBEUSEDSORT = UniverseSheetsMapping.objects.CANBEUSEDSORT.ordinal();
	public static final int OBJECT_DATABASEFORMAT = UniverseSheetsMapping.objects.DATABASEFORMAT.ordinal();
	public static final int OBJECT_SHOW = UniverseSheetsMapping.objects.SHOW.ordinal();

	/**
	 * The conditions layout shares CLASSNAME, DESCRIPTION, WHERE and SHOW with objects, but at
	 * other positions: WHERE is 3 here and 5 there, and SHOW is 5 here and 19 there.
	 */
	public static final int CONDITIONS_CLASSNAME = UniverseSheetsMapping.conditions.CLASSNAME.ordinal();
	public static final int CONDITIONS_CONDITION_NAME = UniverseSheetsMapping.conditions.CONDITION_NAME.ordinal();
	public static final int CONDITIONS_DESCRIPTION = UniverseSheetsMapping.conditions.DESCRIPTION.ordinal();
	public static final int CONDITIONS_WHERE = UniverseSheetsMapping.conditions.WHERE.ordinal();
	public static final int CONDITIONS_TABLENAME = UniverseSheetsMapping.conditions.TABLENAME.ordinal();
	public static final int CONDITIONS_SHOW = UniverseSheetsMapping.conditions.SHOW.ordinal();
}
