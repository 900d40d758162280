/*
 * Shared string and character constants for the universe migration: command keywords, folder
 * paths, database and BO function names, regex split patterns, map keys and marker tokens. The
 * class holds only static fields and has no behaviour. BOFunctions reads the BO_ tokens to spot BO
 * functions in select text. ExcelObjectsCollection uses TABLE, FOLDER, ATTRIBUTE, METRIC, FACT,
 * FILTER and DERIVEDTABLE as keys of the map it returns, and DB_False_Str to classify table rows.
 * PROJECT_NAME takes its value from SyntaxCreation.PROJECTNAME.
 */
package com.garsatra.universemigration;

public final class Constants {

	public static final String OPEN_PARENTHESIS = "(";
	public static final String CREATE = "CREATE";
	public static final String DELETE = "DELETE";
	public static final String ADD = "ADD";
	public static final String ALTER = "ALTER";
	public static final String REMOVE = "REMOVE";
	public static final String UPDATE = "UPDATE";
	public static final String SCHEMA = "SCHEMA";
	public static final String GET = "GET";
	public static final String LIST = "LIST";
	public static final String ATTRIBUTE = "ATTRIBUTE";
	public static final String ATTRIBUTES = "ATTRIBUTES";
	public static final String FACT = "FACT";
	public static final String FILTER = "FILTER";
	public static final String METRIC = "METRIC";
	public static final String PROMPT = "PROMPT";
	public static final String CUSTOMGROUP = "CUSTOMGROUP";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String INFOLDER = "IN FOLDER";
	public static final String FOLDER = "FOLDER";
	public static final String ATTRIBUTEFORM = "ATTRIBUTEFORM";
	public static final String ATTRIBUTEFORMEXP = "ATTRIBUTEFORMEXP";
	public static final String FORMCATEGORY = "FORMCATEGORY";
	public static final String FORMTYPE = "FORMTYPE";
	public static final String TEXT = "TEXT";
	public static final String DETAIL = "'DETAIL";
	public static final String EXPRESSION = "EXPRESSION";
	public static final String EXPSRCTABLE = "EXPSOURCETABLES";
	public static final String LOOKUPTABLE = "LOOKUPTABLE";
	public static final String FORPROJECT = "FOR PROJECT";
	/**
	 * Folder paths open with a single quote, and the doubled backslashes in source become single
	 * backslashes at runtime; this path, FACTLOCATION and METRICLOCATION end with a backslash,
	 * while FILTERLOCATION ends with a closing quote.
	 */
	public static final String LOCATION = "\'\\Schema Objects\\Attributes\\";
	public static final String FACTLOCATION = "\'\\SCHEMA Objects\\FACTS\\";
	public static final String METRICLOCATION = "\'\\Public Objects\\Metrics\\";
	public static final String FILTERLOCATION = "\'\\Public Objects\\Filters\'";
	public static final String WHTABLE = "WHTABLE";
	public static final String INPROJECT = "IN PROJECT";
	public static final String PROJECT_NAME = SyntaxCreation.PROJECTNAME;
	/**
	 * These are quoted forms of the qualification values; ExcelObjectsCollection compares the
	 * unquoted cell text "1" and "3" directly and does not use these.
	 */
	public static final String QUALIFICATION_VALUE_ONE = "'1'";
	public static final String QUALIFICATION_VALUE_TWO = "'2'";
	public static final String QUALIFICATION_VALUE_THREE = "'3'";
	public static final String DB_FUNCTION_SUBSTR = "substr";
	public static final String DB_FUNCTION_NVL = "nvl";
	public static final String DB_FUNCTION_COALESCE = "coalesce";
	public static final String LOOKUP = "lookup";
	public static final String CLOSING_PARENTHESIS = ")";
	public static final String OPEN_SQR_BRCKT = "[";
	public static final String CLOSING_SQR_BRCKT = "]";
	public static final String COMMA = ",";
	public static final String DOT = ".";
	public static final String EMPTY_SPACE = "";
	public static final String SINGLE_QUOTES = "'";
	public static final String DOUBLE_QUOTES = "\"";
	public static final String EQUALS = "=";
	public static final String SLASH = "/";
	public static final String REVERSE_SLASH = "\\";
	/**
	 * Read in order, the ApplySimple fragments build a call: ONE + "1,3" + TWO + "COL" + THREE
	 * gives ApplySimple("substring(#0,1,3)",[COL]), and FOUR, "]@[", sits between two bracketed
	 * items.
	 */
	public static final String APPLY_SIMPLE_OPEN_PARENTHESIS = "ApplySimple(";
	public static final String APPLY_SIMPLE_SUBSTR_SYNTAX_ONE = "ApplySimple(\"substring(#0,";
	public static final String APPLY_SIMPLE_SUBSTR_SYNTAX_TWO = ")\",[";
	public static final String APPLY_SIMPLE_SUBSTR_SYNTAX_THREE = "])";
	public static final String APPLY_SIMPLE_SUBSTR_SYNTAX_FOUR = "]@[";
	public static final String COLUMN_NAME = "columnName";
	public static final String SCHEMA_NAME = "schemaName";
	public static final String DB_TABLE_NAME = "DBTableNm";
	public static final String INDEX = "index";
	public static final String VALUE = "value";
	public static final String DB_COLUMN_NAME = "dbcolumnName";
	/**
	 * Split patterns are regular expressions for String.split, so the dot is escaped to mean a
	 * literal dot rather than any character; SPLIT_BY_CLSNGPRNTHS_COMMA splits on the
	 * two-character sequence "),".
	 */
	public static final String SPLIT_BY_DOT = "\\.";
	public static final String SPLIT_BY_COMMA = "\\,";
	public static final String SPLIT_BY_CLSNGPRNTHS_COMMA = "\\),";
	public static char COMMA_CHAR = ',';
	public static char EQUALTO = '=';
	public static char OPENPARENTHESIS = '(';
	public static char CLOSEPARENTHESIS = ')';
	public static char DOT_CHAR = '.';
	public static char SPACE = ' ';
	public static char ASTRIX = '*';
	public static char SINGLE_QUOTE = '\'';
	public static char DOUBLE_QUOTE = '\"';
	public static String DEFAULT = "DEFAULT.";
	/**
	 * BOFunctions matches BO_PROMOPT, BO_REPLACE, BO_SCRIPT, BO_SELECT, BO_VARIABLE and BO_WHERE
	 * ignoring case, so the mixed case here makes no difference there; BO_SUM is not in that list.
	 */
	public static final String BO_SELECT = "@select";
	public static final String BO_PROMOPT = "@Prompt";
	public static final String BO_WHERE = "@Where";
	public static final String BO_VARIABLE = "@Variable";
	public static final String BO_SCRIPT = "@Script";
	/**
	 * Because BOFunctions tests with containsIgnoreCase, any select text containing the word
	 * REPLACE in any case counts as a BO function.
	 */
	public static final String BO_REPLACE = "replace";
	public static final String BO_SUM = "sum";
	public static final String DB_CASE_WHEN = "case when";
	public static final String DB_SUBSTR = "substr";
	public static final String DB_NVL = "nvl";
	public static final String DB_NVL2 = "nvl2";
	public static final String DB_INSTR = "instr";
	public static final String DB_UPPER = "upper";
	public static final String DB_LOWER = "lower";
	public static final String DB_TRIM = "trim";
	public static final String DB_DECODE = "DECODE";
	public static final String DB_DECODE1 = "decode";
	public static final String DB_CASE = "case";
	public static final String DB_WHEN = "when";
	public static final String DB_ELSE = "else";
	public static final String DB_END = "end";
	public static final String DB_NVL_REPLACE = "coalesce";
	public static final String DB_NVL_SPACE = "U+058Q";
	public static final String DB_Schema_Map = "schemaMap";
	public static final String DB_Table_Map = "tableMap";
	public static final String DB_Final_ColumnName = "finalColumnNm";
	public static final String DB_Separator = "@quli";
	/**
	 * Compared ignoring case with the derive-table cell of the Database Tables sheet; a row is a
	 * physical table only when it matches and both the alias and SQL cells are empty.
	 */
	public static final String DB_False_Str = "false";
	public static final String TABLE = "TABLE";
	public static final String HIERARCHY = "HIERARCHY";
	public static final String DERIVEDTABLE = "DERIVEDTABLE";
	public static final boolean IS_APPEND = true;
	public static final boolean IS_NOTAPPEND = false;
	public static final String SUCCESS = "success";
	public static final String FAILED = "failed";
	public static final String TOTALPROMPTCOUNT = "TotalPromptCount";
	public static final String MIGRATEDPROMPTCOUNT = "migratedPromptCount";
	/**
	 * Marker tokens placed in text; the SPLIT_BY_ forms below escape the plus sign, since an
	 * unescaped + is a regex quantifier and would not match the literal marker.
	 */
	public static final String CREATE_ATTRIBUTE_ONLY_ENDOF_CLASS_SEPARATOR = "U+058D";
	public static final String CREATE_ADD_ATTRIBUTE_ENDOF_CLASS_SEPARATOR = "U+058M";
	public static final String SPLIT_BY_CREATE_ATTRIBUTE_ONLY_ENDOF_CLASS_SEPARATOR = "U\\+058D";
	public static final String SPLIT_BY_CREATE_ADD_ATTRIBUTE_ENDOF_CLASS_SEPARATOR = "U\\+058M";
	public static final String DB_TO_CHAR = "to_char";
	public static final String DB_TO_NUMBER = "to_number";
	public static final String DB_TO_DATE = "to_date";
	public static final String DB_DBMS_LOB = "dbms_lob.substr";
	public static final String DB_SIGN = "sign(abs(";
	public static final String BETWEEN = "between";
	public static final String IN = "in";
	public static final String NOT_IN = "not in";
	protected static final String TRUNC = "trunc";
	public static final String FN_CONCAT = "fn concat";

}
