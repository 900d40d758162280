/*
 * Reads an Excel workbook whose path comes from a properties file and turns its Joins and Objects
 * sheets into lists of lookup tables, ID form columns, other join tables and shortcut entries,
 * matched up by position. createUniqueLookupAndidFormTable parses each join condition into
 * table.column pairs and reduces them to distinct lists. readFromObjectsSheet fills the shared
 * object name, description and select lists, and createExpressionAndTables with createOtherTables
 * pulls column and table names out of the select text. readObjectandJoinsFromExcel ties these
 * together: for each expression supplied earlier through getexpressionValues it picks a lookup
 * table and an ID form, and it logs cases that need manual work to a separate logger. The lists
 * live in fields between calls, so the order of calls decides what each method sees.
 */
package com.garsatra.universemigration;

import com.garsatra.utility.UniverseMigrationUtility;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class JoinsTableMigration {

	/**
	 * Path of the workbook, set by readPropertiesFile from the filePath key or through
	 * setFilePath; each sheet reader opens this path.
	 */
	private String filePath;
	/**
	 * Receives messages describing work left to do by hand, kept apart from the class logger.
	 */
	static final Logger manualLog = Logger.getLogger("manualLog");

	// declaring string lists
	List<String> excelSheetValues = new ArrayList<String>();
	/**
	 * Object names, descriptions and select texts from the Objects sheet, kept in step by index;
	 * each entry is wrapped in single quotes, and a removed row is removed from all three.
	 */
	List<String> objectNameValues = new ArrayList<String>();
	List<String> descriptionValues = new ArrayList<String>();
	List<String> selectValues = new ArrayList<String>();
	/**
	 * Per-expression qualification values, read at the same index as expressionValues; the quoted
	 * value '3' gives an expression empty lookup and ID form entries.
	 */
	List<String> qualificationList = new ArrayList<String>();
	/**
	 * Distinct lookup table names from the Joins sheet, set by readObjectandJoinsFromExcel;
	 * createOtherTables may append to it.
	 */
	List<String> distinctlookupTable = new ArrayList<String>();
	/**
	 * Holds the three Objects lists in column order, so the split loop in readFromObjectsSheet can
	 * fill list number count in turn.
	 */
	List<List> listOfArrays = new ArrayList<List>();

	/**
	 * Expressions set by getexpressionValues; their count fixes how many lookup and ID form
	 * entries readObjectandJoinsFromExcel returns.
	 */
	List<String> expressionValues = new ArrayList<String>();
	List<String> tableNames = new ArrayList<String>();

	/**
	 * Select text and lookup table name per expression, read at the same index as
	 * expressionValues.
	 */
	List<String> finalSelectValues = new ArrayList<String>();
	List<String> finallookupTableValues = new ArrayList<String>();
	private String fileName = "Script";

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	final static Logger logger = Logger.getLogger(JoinsTableMigration.class);

	// creating a method to read the properties file
	public void readPropertiesFile() throws IOException {
		Properties configFileRead = new Properties();

		// A missing filePath key leaves filePath null, and the sheet readers then fail inside
		// their own catch blocks, which only log the error.
		BufferedReader input = new BufferedReader(new FileReader("C://RKonvert//Environment.properties"));

		configFileRead.load(input);

		filePath = configFileRead.getProperty("filePath");

		System.out.println("In JoinsTableMigration class -- readPropertiesFile method");
		logger.info("In JoinsTableMigration class -- readPropertiesFile method");

	}

	// reading the Joins and Objects sheets and resolving the lookup table
	// and idForm for each expression
	public List<List> readObjectandJoinsFromExcel() throws IOException {

		// reading the filepath from properties file
		readPropertiesFile();

		// creating few unique arrays needed
		ArrayList<ArrayList> list = createUniqueLookupAndidFormTable();
		// The four entries come back as distinct lookup tables, distinct table.column ID forms,
		// distinct other tables and shortcut entries; createUniqueLookupAndidFormTable adds all
		// four even when reading its sheet fails.
		if (list.get(0) != null) {
			// Kept in the field so that createOtherTables can read and extend it.
			distinctlookupTable = list.get(0);
		}

		List<String> distinctidFormTable = new ArrayList<String>();
		if (list.get(1) != null) {
			distinctidFormTable = list.get(1);
		}

		ArrayList<String> distinctJoinsOtherTables = new ArrayList<String>();
		if (list.get(2) != null) {
			distinctJoinsOtherTables = list.get(2);
		}

		ArrayList<String> distinctShortCutList = new ArrayList<>();
		if (list.get(3) != null) {
			distinctShortCutList = list.get(3);
		}

		// creating a method call to read the Objects sheet from
		// Restructured Universe
		readFromObjectsSheet();

		List<String> lookupTable = new ArrayList<String>();
		List<String> idFormTable = new ArrayList<String>();

		// Each pass adds exactly one value to lookupTable and one to idFormTable, so index u of
		// the results matches index u of expressionValues. qualificationList, finalSelectValues
		// and finallookupTableValues are read at the same index; a shorter list makes get throw,
		// and the catch below handles that.
		for (int u = 0; u < expressionValues.size(); u++) {
			try {

				List<String> clmnList = null;

				String uStr = expressionValues.get(u).toString();
				// Quotes are stripped so the column name can be compared with the unquoted names
				// in the ID form entries.
				uStr = uStr.replaceAll("'", "");

				if (StringUtils.containsIgnoreCase(uStr, "ApplySimple(")) {

					if (StringUtils.containsIgnoreCase(uStr, "case") && StringUtils.containsIgnoreCase(uStr, "when")) {
						// For a case/when ApplySimple, the column is the first comma-separated
						// piece after the ^", marker, with the last two characters of the text
						// dropped.
						uStr = uStr.substring(uStr.indexOf("^\",") + 3, uStr.length() - 2);

						System.out.println("uStr :" + uStr);
						if (StringUtils.containsIgnoreCase(uStr, ",")) {

							String[] clmnArr = uStr.split("\\,");
							clmnList = Arrays.asList(clmnArr);

							System.out.println("clmnArr :" + clmnArr);
							System.out.println("clmnList :" + clmnList);
							uStr = clmnList.get(0);

						}

					} else {
						// Any other ApplySimple yields the text between the first [ and the last
						// ].
						uStr = uStr.substring(uStr.indexOf("[") + 1, uStr.lastIndexOf("]")).intern();
					}
				}

				// By precedence the test reads: the original expression lacks case or lacks when,
				// and uStr has an opening parenthesis or has both a closing one and Upper. The
				// column is then the text between the first ( and the first ), so Upper(Col) gives
				// the substring (Col and then Col.
				if ((!StringUtils.containsIgnoreCase(expressionValues.get(u).toString(), "case")
						|| !(StringUtils.containsIgnoreCase(expressionValues.get(u).toString(), "when")))
						&& (uStr.contains("(") || (uStr.contains(")")) && uStr.contains("Upper"))) {

					int openingParenthesisIndex = uStr.indexOf("(");
					int closingParenthesisIndex = uStr.indexOf(")");
					if (openingParenthesisIndex != -1 && closingParenthesisIndex != -1) {
						uStr = uStr.substring(openingParenthesisIndex, closingParenthesisIndex);
						uStr = uStr.replace("(", "");
						uStr = uStr.replace(")", "");
					}
				}

				boolean isRunStatus = false;

				// vStr and wStr are the select text and the lookup table name for the same
				// expression; flag2 is the utility's containsWord answer for the two.
				String vStr = finalSelectValues.get(u).toString();
				// The regex is a character class, so tabs, line feeds, carriage returns and also
				// the | character each become a space.
				vStr = vStr.replaceAll("[\\\t|\\\n|\\\r]", " ");

				String wStr = finallookupTableValues.get(u).toString();
				wStr = wStr.replaceAll("'", "");

				boolean flag2 = UniverseMigrationUtility.containsWord(vStr, wStr);

				// Qualification '3' is checked before the word test, and the expression gets empty
				// lookup and ID form entries.
				if ("'3'".equals(qualificationList.get(u).toString())) {
					lookupTable.add("");
					idFormTable.add("");
					isRunStatus = true;

				} else if (flag2) {

					// count is the number of distinct ID form entries, written table.column, that
					// belong to this lookup table; the comparison with the table part is exact and
					// case-sensitive.
					int count = 0;
					for (int z = 0; z < distinctidFormTable.size(); z++) {

						String Arr[] = distinctidFormTable.get(z).toString().split("\\.");

						if (wStr.equals(Arr[0])) {

							count++;
						}
					}

					Iterator lookupItr = distinctidFormTable.iterator();
					String idForm = null;
					List<String> idFormList = new ArrayList<String>();

					while (lookupItr.hasNext()) {
						String tableWithId = (String) lookupItr.next();
						String[] tableWithIdArr = tableWithId.split("\\.");

						if (wStr.equals(tableWithIdArr[0])) {

							// With several ID forms for the table, the one whose column equals
							// uStr ignoring case is chosen and every candidate goes into
							// idFormList; with exactly one, its column is taken directly.
							if (count > 1) {
								if (uStr.equalsIgnoreCase(tableWithIdArr[1])) {
									idForm = tableWithIdArr[1];
									isRunStatus = true;
								}

								idFormList.add(tableWithIdArr[1]);

							} else {
								idForm = tableWithIdArr[1];
								isRunStatus = true;
							}

						}
					}

					// Example: ID forms Sales.id, Sales.code and Store.id with wStr Sales and uStr
					// code give count 2, idForm code and idFormList [id, code]; the message loop
					// then logs code, the entry at index 1.
					if (count > 1) {
						if (idForm == null) {

							// No column matched uStr, so the first candidate in the distinct list
							// is used.
							idForm = idFormList.get(0);
							isRunStatus = true;

						}

						if (idFormList.size() > 1) {
							for (int i = 1; i < idFormList.size(); i++) {

								// Each candidate from index 1 on is logged as manual work,
								// whichever one was chosen above.
								manualLog.info("Please add the " + "'" + idFormList.get(i).toString() + "' "
										+ "to the attribute " + "'" + objectNameValues.get(u) + "'"
										+ " as the ID form and make it a ID grouping along with the ID form that got automatically migrated. As ID grouping is required for this attribute this goes as the manual activity.");
							}
						}
					}

					else {
						// Only count 0 reaches this point with idForm null; the ID form is then
						// empty, but the lookup table is still recorded.
						if (idForm == null) {
							idForm = "";
							isRunStatus = true;
						}

						isRunStatus = true;

					}

					idFormTable.add(idForm);

					// The table is written back in quotes, like the other values in these lists.
					lookupTable.add("'" + wStr + "'");

				}

				// Neither branch applied, so empty placeholders keep the two lists aligned with
				// the expressions.
				if (isRunStatus == false) {
					lookupTable.add("");
					idFormTable.add("");
				}

			} catch (Exception ex) {

				// Any exception for this expression becomes an Error entry in both lists plus a
				// manual-work message, and the loop moves on.
				manualLog.info("Please check the idForms for correctness for the object" + " "
						+ objectNameValues.get(u));
				idFormTable.add("Error");
				lookupTable.add("Error");
			}

		}

		// Result order: ID forms per expression, distinct other join tables, lookup tables per
		// expression, distinct shortcut entries; callers read them by these positions.
		List<List> resultList = new ArrayList<List>();
		resultList.add(idFormTable);
		resultList.add(distinctJoinsOtherTables);
		resultList.add(lookupTable);
		resultList.add(distinctShortCutList);

		System.out.println("In JoinsTableMigration class -- readObjectandJoinsFromExcel method");
		logger.info("In JoinsTableMigration class -- readObjectandJoinsFromExcel method");

		return resultList;
	}

	// creating a method to read from Objects sheet of Restructured Universe
	@SuppressWarnings({ "deprecation", "unused" })
	public void readFromObjectsSheet() {
		try {

			// Any failure from here on is only logged, and the object lists stay as far as they
			// were filled.
			FileInputStream fs = new FileInputStream(filePath);
			Workbook wb = Workbook.getWorkbook(fs);

			// The order of these adds maps sheet column 1 to names, 3 to descriptions and 4 to
			// select texts in the split loop below; none of the lists is cleared, so rows from an
			// earlier call remain.
			listOfArrays.add(objectNameValues);
			listOfArrays.add(descriptionValues);
			listOfArrays.add(selectValues);

			Sheet sh = wb.getSheet("Objects");

			// used for reading the columns and rows of the worksheet
			int rows = sh.getRows();
			int columns = sh.getColumns();
			// Only columns 1, 3 and 4 are read, each from top to bottom, with a ,, marker after
			// the last row so the flat list can be cut back into columns.
			for (int col = 0; col < 8; col++) {

				if (col == 1 || col == 3 || col == 4) {

					for (int row = 0; row < rows; row++) {

						// storing values into a string
						excelSheetValues.add(sh.getCell(col, row).getContents());

						if (row == rows - 1) {
							excelSheetValues.add(",,");
						}
					}

				}

			}

			int count = 0;
			int index = 0;

			for (int i = 0; i < excelSheetValues.size(); i++) {
				try {
					// == compares references; it matches the marker because both uses of the
					// literal ,, are the same interned String.
					if (excelSheetValues.get(i) == ",,") {

						// Values between the previous marker and this one go, quoted, into the
						// list for the current column, and count then moves to the next list.
						// Example: column 1 with rows r0, r1 gives 'r0' and 'r1' in
						// objectNameValues.
						for (int j = index; j < i; j++) {
							// storing values into each array separately
							listOfArrays.get(count).add("'" + excelSheetValues.get(j).toString() + "'");

						}

						count++;
						index = i + 1;
					}

				} catch (Exception e) {
					logger.error("Error : " + e);
				}

			}

			// Row 0 of each column is removed from all three lists together.
			if ((objectNameValues.size() != 0) || (descriptionValues.size() != 0) || (selectValues.size() != 0)) {
				objectNameValues.remove(0);
				descriptionValues.remove(0);
				selectValues.remove(0);

			}

			// Rows with an empty name are removed from all three lists; v-- makes the row that
			// moved into v get checked too.
			for (int v = 0; v < objectNameValues.size(); v++) {
				if ("''".equals(objectNameValues.get(v).toString())) {
					objectNameValues.remove(v);
					descriptionValues.remove(v);
					selectValues.remove(v);
					v--;
				}
			}

			// Rows whose select text contains >= and rows named Label in any letter case are
			// removed the same way.
			for (int w = 0; w < objectNameValues.size(); w++) {
				if (selectValues.get(w).toString().contains(">=")) {
					objectNameValues.remove(w);
					descriptionValues.remove(w);
					selectValues.remove(w);
					w--;
					// the row that shifted into w is tested on the next pass
					continue;
				}

				if ("'Label'".equalsIgnoreCase(objectNameValues.get(w).toString())) {
					objectNameValues.remove(w);
					descriptionValues.remove(w);
					selectValues.remove(w);
					w--;
				}

			}

		} catch (Exception e) {
			logger.error("Error : " + e);
		}

	}

	// creating a method to search for unique columnNames and otherTables
	// from select stmt
	public ArrayList<ArrayList> createExpressionAndTables(ArrayList<String> selectValuesList) {

		// creating an array list to store other tables
		ArrayList<String> otherTableValues = new ArrayList<String>();
		ArrayList<String> tempOtherTableValues = new ArrayList<String>();
		ArrayList<ArrayList> list = new ArrayList<ArrayList>();

		// creating arraylist to store column name value
		ArrayList<String> columnNameValues = new ArrayList<String>();
		ArrayList<String> columnNameList = new ArrayList<String>();

		String selectValue;
		selectValue = "";
		String columnName = "";

		int dotIndex = 0;
		int commaIndex = 0;

		// iterating over the select values read from the Objects sheet
		for (int e = 0; e < selectValues.size(); e++) {

			// The loop reads the selectValues field, so readFromObjectsSheet must have filled it;
			// each entry still carries its surrounding quotes.
			selectValue = selectValues.get(e);

			if (columnNameValues.size() != 0) {
				columnNameValues.clear();
			}

			// The bound is re-read as selectValue shrinks. Each pass takes the text after the
			// first dot, up to an end marker, as a column name. The end is the first comma, the
			// first ) when it comes earlier or when the comma is at index 0, the first ) when
			// there is no comma, or else the end of the text.
			for (int k = 0; k < selectValue.length(); k++) {

				if (selectValue.contains(".")) {
					dotIndex = selectValue.indexOf('.');

					if (selectValue.contains(",")) {
						commaIndex = selectValue.indexOf(',');

						if (selectValue.contains(")")) {
							int closingParenthesisIndex = selectValue.indexOf(')');
							if (closingParenthesisIndex < commaIndex) {
								commaIndex = closingParenthesisIndex;
							} else if (commaIndex == 0) {
								commaIndex = closingParenthesisIndex;
							}
						}

					} else if (selectValue.contains(")")) {
						commaIndex = selectValue.indexOf(')');
					} else {
						commaIndex = selectValue.length();
					}

					// Text before a comma or ")" that holds no dot has no column; the search goes on
					// after it.
					if (dotIndex > commaIndex) {
						selectValue = selectValue.substring(commaIndex + 1, selectValue.length());
						continue;
					}
					// Example: 'Sales.volume' (with its quotes) has its dot at 6 and no comma or
					// ), so the column is volume' from index 7 to 14. As the end marker is the end
					// of the text, nothing is cut, and every remaining pass adds the same name
					// again; the duplicate removal below collapses these.
					columnName = selectValue.substring((dotIndex + 1), commaIndex);
					columnNameValues.add(columnName);

					if (commaIndex != selectValue.length()) {
						selectValue = selectValue.substring(commaIndex + 1, selectValue.length());
					}
				}
			}

			// A name is kept if some entry at index 1 or later differs from it, ignoring case, and
			// it is not kept yet; the last entry is then added if missing. [x, x] gives [x] only
			// through that last step, and [x, y] gives [x, y].
			ArrayList<String> tempColumnName = new ArrayList<String>();

			for (int a = 0; a < columnNameValues.size(); a++) {
				for (int b = 1; b < columnNameValues.size(); b++) {

					if (!columnNameValues.get(a).toString().equalsIgnoreCase(columnNameValues.get(b).toString())
							&& !tempColumnName.contains(columnNameValues.get(a))) {

						tempColumnName.add(columnNameValues.get(a).toString());
					}
				}
			}

			// A select text with no dot leaves columnNameValues empty, and get(-1) then throws out
			// of this method.
			if (!tempColumnName.contains(columnNameValues.get(columnNameValues.size() - 1))) {
				tempColumnName.add(columnNameValues.get(columnNameValues.size() - 1).toString());
			}

			for (int i = 0; i < tempColumnName.size(); i++) {
				// Quotes left from the sheet, as in volume', are stripped before the name is
				// recorded.
				if (tempColumnName.get(i).toString().contains("'")) {
					String t = tempColumnName.get(i).toString();
					t = t.replace("'", "");

					tempColumnName.set(i, t);
				}

				columnNameList.add(tempColumnName.get(i).toString());

			}

			selectValue = selectValues.get(e);

			boolean flag = false;
			// With several distinct columns, createOtherTables runs once per column in column
			// mode, and each call adds one table entry.
			if (tempColumnName.size() > 1) {
				flag = true;
				for (int colSize = 0; colSize < tempColumnName.size(); colSize++) {
					tempOtherTableValues = createOtherTables(selectValue, flag,
							tempColumnName.get(colSize).toString());
					for (int a = 0; a < tempOtherTableValues.size(); a++) {
						otherTableValues.add(tempOtherTableValues.get(a).toString());
					}

					// For each column after the first, the object name at the new entry's position
					// is duplicated in the shared objectNameValues, so that list grows along with
					// otherTableValues. When that position is past the end, the entry one place
					// earlier is used.
					if (colSize != 0) {

						int index = otherTableValues.size() - 1;
						if (index < objectNameValues.size()) {
							objectNameValues.add(index, objectNameValues.get(index));

						} else {
							index = otherTableValues.size() - 2;
							objectNameValues.add(index, objectNameValues.get(index));
						}
					}

				}

			} else {
				flag = false;
				// With a single column, plain mode is used; columnName holds the last name found
				// in the scan above.
				tempOtherTableValues = createOtherTables(selectValue, flag, columnName);

				for (int a = 0; a < tempOtherTableValues.size(); a++) {
					otherTableValues.add(tempOtherTableValues.get(a).toString());
				}

			}
		}

		// Returns the recorded column names for all select texts and the table entries produced
		// for them.
		list.add(columnNameList);
		list.add(otherTableValues);

		System.out.println("In JoinsTableMigration class -- createExpressionAndTables method");
		logger.info("In JoinsTableMigration class -- createExpressionAndTables method");
		return list;

	}

	// creating a method to search for otherTables from select stmt
	public ArrayList<String> createOtherTables(String selectValue, boolean flag, String ColumnValue) {
		// Returns a list with exactly one entry: a quoted table name, a comma-joined run of quoted
		// names, or '' when no name is found. flag false treats selectValue as a whole, and flag
		// true keeps only parts that mention ColumnValue.
		int bracketCount;
		ArrayList<String> tables = new ArrayList<String>();
		String expSrcTableName = "";
		ArrayList<String> expSrcTableValues = new ArrayList<String>();
		bracketCount = 0;
		if (!flag) {
			// for select statement like Does Datawarehouse @_Select has ({CAT.prt_name})::({PMO03Z1.nav_sv_dim.cat_id})::(@Aggregate_Aware (SUM (Sales.volume),MAX (Back_Order.BOs )) )
			// return table as ('Sales','Back_Order')

			String tempSelectStmt = selectValue;

			// Counts the ( characters by cutting the text after each one.
			while ((tempSelectStmt.length() != 0) && tempSelectStmt.contains("(")) {
				int bracketIndex = tempSelectStmt.indexOf("(");
				tempSelectStmt = tempSelectStmt.substring(bracketIndex + 1, tempSelectStmt.length());

				bracketCount++;

			}

			tempSelectStmt = selectValue;

			String metricFunctionName = "";
			if (bracketCount > 1) {
				// With two or more, the walk records at each ( the text from the last cut up to
				// one character before it. After the loop metricFunctionName holds the piece
				// before the last (, so x (MAX (A.c1)) gives MAX.
				while ((tempSelectStmt.length() != 0) && tempSelectStmt.contains("(")) {
					int bracketIndex = tempSelectStmt.indexOf("(");

					bracketCount++;
					if (bracketCount != 0) {
						metricFunctionName = tempSelectStmt.substring(0, bracketIndex - 1);
					}

					tempSelectStmt = tempSelectStmt.substring(bracketIndex + 1, tempSelectStmt.length());
				}

			}
			// an empty function name would match every select value and never shrink it
			if (!metricFunctionName.isEmpty() && selectValue.contains(metricFunctionName)) {
				// Each occurrence of the name is cut away and the text up to the next dot becomes
				// a table; the tables are then joined as 'T1','T2'.
				while (selectValue.contains(metricFunctionName)) {

					int metricFunctionNameIndex = selectValue.indexOf(metricFunctionName);
					int metricFunctionNameLength = metricFunctionName.length();

					selectValue = selectValue.substring((metricFunctionNameIndex + metricFunctionNameLength),
							selectValue.length());

					if (selectValue.contains(".")) {

						int dotIndex = selectValue.indexOf(".");

						tables.add(selectValue.substring(0, dotIndex));

					}
				}

				for (int x = 0; x < tables.size(); x++) {

					if (x != 0) {

						expSrcTableName = expSrcTableName.concat("," + "'" + tables.get(x).toString() + "'");

					} else {

						expSrcTableName = expSrcTableName.concat("'" + tables.get(x).toString() + "'");
					}
				}

				expSrcTableValues.add(expSrcTableName);

			}

			else if (selectValue.contains("@aggregate_aware")) {

				// splitting the value with ()
				if (selectValue.contains("(")) {

					// Example: @aggregate_aware(Sales.volume,Back.bo) becomes
					// Sales.volume,Back.bo) and yields Sales, then Back; with no comma left and a
					// ) present the loop ends, giving 'Sales','Back'. The match on
					// @aggregate_aware is case-sensitive.
					int openingParenthesisIndex = selectValue.indexOf("(");
					selectValue = selectValue.substring(openingParenthesisIndex + 1, selectValue.length());

					while (selectValue.contains(".")) {

						int dotIndex = selectValue.indexOf(".");
						String selectStmt = selectValue.substring(0, dotIndex);

						// Line breaks inside a table name are removed so the name stays on one
						// line.
						if (selectStmt.contains("\n") || selectStmt.contains("\r")) {

							selectStmt = selectStmt.replaceAll("\n", "");
							selectStmt = selectStmt.replaceAll("\r", "");
						}

						if (expSrcTableName.length() != 0) {
							expSrcTableName = expSrcTableName.concat("," + "'" + selectStmt + "'");

						} else {
							expSrcTableName = expSrcTableName.concat("'" + selectStmt + "'");
						}

						if (selectValue.contains(",")) {
							int commaIndex = selectValue.indexOf(",");
							selectValue = selectValue.substring(commaIndex + 1, selectValue.length());

						} else if (selectValue.contains(")")) {
							selectValue = "";
						}
					}

				}

				expSrcTableValues.add(expSrcTableName);

				// for select values like ucase (sales_roster.prt_name)
			} else if (selectValue.contains("ucase")) {

				// The text inside the first ( up to the first ), then the part before the dot, so
				// ucase (sales_roster.prt_name) gives sales_roster.
				if (selectValue.contains("(")) {
					int openingParenthesisIndex = selectValue.indexOf('(');
					selectValue = selectValue.substring(openingParenthesisIndex + 1, selectValue.length());
				}

				if (selectValue.contains(")")) {
					int closingParenthesisIndex = selectValue.indexOf(')');
					selectValue = selectValue.substring(0, closingParenthesisIndex);
				}

				if (selectValue.contains(".")) {
					int dotIndex = selectValue.indexOf('.');
					selectValue = selectValue.substring(0, dotIndex);
				}

				expSrcTableName = selectValue;

				expSrcTableValues.add("'" + expSrcTableName + "'");

				// if selectValues is not having a expression
			} else {

				// for values like Warehouse.cat_prt_name being passed as
				// selectValues
				if (selectValue.contains(".")) {
					// Index 1 skips the opening quote that values from the Objects sheet carry, so
					// 'Warehouse.cat_prt_name' gives Warehouse.
					int dotIndex = selectValue.indexOf('.');
					selectValue = selectValue.substring(1, dotIndex);

					if ("Article_Color_Lookup".equals(selectValue)) {
						// Each entry of distinctlookupTable that differs from this name adds
						// another copy of the name; the appended copies match it and add nothing
						// more.
						for (int r = 0; r < distinctlookupTable.size(); r++) {

							if (!"Article_Color_Lookup".equals(distinctlookupTable.get(r).toString())) {

								distinctlookupTable.add("Article_Color_Lookup");

							}
						}
					}
				}
				// This branch always returns '' as the table entry, whatever the select text held.
				expSrcTableName = "";
				expSrcTableValues.add("'" + expSrcTableName + "'");

			}
		}

		else {

			if (selectValue.contains("@aggregate_aware")) {
				// splitting the value with ()
				if (selectValue.contains("(")) {

					int openingParenthesisIndex = selectValue.indexOf("(");
					// Column mode cuts after the first ( and drops the last two characters before
					// splitting on commas. Example: @aggregate_aware(SUM(A.x),SUM(B.y)) with
					// ColumnValue y gives pieces SUM(A.x) and SUM(B.y; only the second yields B,
					// so the result is 'B'.
					selectValue = selectValue.substring(openingParenthesisIndex + 1, selectValue.length() - 2);

				}

				// splitting the value with comma
				String resultsplit[] = selectValue.split(",");

				String s;

				for (String s1 : resultsplit) {
					s = s1;

					// contains is a plain substring test, so a column name that appears inside
					// another piece's text also selects that piece.
					if ((s.contains(ColumnValue)) && (s.contains("."))) {

						// splitting the value with .
						int dotIndex = s.indexOf(".");
						s = s.substring(0, dotIndex);

						// removing the braces from the value
						if (s.contains(")")) {
							int closingParenthesisIndex = s.indexOf(")");
							s = s.substring(0, closingParenthesisIndex);
						}

						if (s.contains("(")) {

							int openingParaenthesisIndex = s.indexOf("(");
							s = s.substring(openingParaenthesisIndex + 1, s.length());

						}

						// removing newLine and carriage return from the value
						if (s.contains("\n") || s.contains("\r")) {

							s = s.replace("\n", "");
							s = s.replace("\r", "");
						}

						if (expSrcTableName.equals("")) {
							expSrcTableName = expSrcTableName.concat("'" + s + "'");

						} else {
							expSrcTableName = expSrcTableName.concat(",'" + s + "'");

						}
					}

				}

				expSrcTableValues.add(expSrcTableName);

				// for select values like ucase
				// (cat.prt_name)
			} else if (selectValue.contains("ucase")) {

				// The text is upper-cased first, so the table name comes back in capitals: ucase
				// (cat.prt_name) gives 'CAT'.
				selectValue = selectValue.toUpperCase();

				if (selectValue.contains("(")) {
					int openingParenthesisIndex = selectValue.indexOf('(');
					selectValue = selectValue.substring(openingParenthesisIndex + 1, selectValue.length());
				}

				if (selectValue.contains(")")) {

					int closingParenthesisIndex = selectValue.indexOf(')');
					selectValue = selectValue.substring(0, closingParenthesisIndex);
				}

				if (selectValue.contains(".")) {
					int dotIndex = selectValue.indexOf('.');
					ColumnValue = selectValue.substring(dotIndex + 1, selectValue.length());
					selectValue = selectValue.substring(0, dotIndex);
				}

				expSrcTableName = selectValue;

				expSrcTableValues.add("'" + expSrcTableName + "'");
			} // for select values like DBMS_LOB.SUBSTR((to_clob
				// (CMV_SV_PLDATA.RPT_CD)),30,1) end as rpt_cd
			else {

				// for values like Warehouse.cat_prt_name being passed as
				// selectValues
				if (selectValue.contains(".")) {
					// As in plain mode, index 1 skips the leading quote; with no dot, the whole
					// select text, its own quotes included, is quoted again.
					int dotIndex = selectValue.indexOf('.');
					selectValue = selectValue.substring(1, dotIndex);

				}

				expSrcTableName = selectValue;

				expSrcTableValues.add("'" + expSrcTableName + "'");
			}
		}

		System.out.println("In JoinsTableMigration class -- createOtherTables method");
		logger.info("In JoinsTableMigration class -- createOtherTables method");
		return expSrcTableValues;

	}

	// creating a method to search for distinct lookup Table and idForm

	public ArrayList<ArrayList> createUniqueLookupAndidFormTable() {

		// creating arraylist for joins sheet values
		ArrayList<String> joinLookupTable = new ArrayList<String>();
		ArrayList<String> cardinalityList = new ArrayList<String>();
		ArrayList<String> lookupTableList = new ArrayList<String>();
		ArrayList<String> shortCutTableList = new ArrayList<String>();
		ArrayList<String> tempShortCutTableList = new ArrayList<String>();
		ArrayList<String> lookupJoinTableList = new ArrayList<String>();
		// declaring arrays to store the idForm table
		ArrayList<String> tempColumnName = new ArrayList<String>();
		ArrayList<String> tempidFormList = new ArrayList<String>();
		ArrayList<String> tempOtherTableList = new ArrayList<String>();

		ArrayList<String> idFormList = new ArrayList<String>();
		ArrayList<String> joinsOtherTable = new ArrayList<String>();

		ArrayList<ArrayList> lookupAndidFormList = new ArrayList<ArrayList>();
		ArrayList<ArrayList> list = new ArrayList<ArrayList>();

		String lookupTableStr;
		lookupTableStr = "";
		String idForm;
		String otherTableValue;
		try {

			// reading the file from the excel
			FileInputStream fs = new FileInputStream(filePath);
			// Any exception in this try is logged and the method goes on with the lists built so
			// far, so it always returns four lists.
			Workbook wb = Workbook.getWorkbook(fs);

			// storing arraylist into array of list
			list.add(lookupTableList);
			// Sheet columns 0, 1 and 2 land in the join condition, shortcut and cardinality lists,
			// in that order.
			list.add(shortCutTableList);
			list.add(cardinalityList);

			Sheet sh = wb.getSheet("Joins");
			// used for reading the columns and rows of the worksheet
			int rows = sh.getRows();

			// Double quotes are stripped from every cell. Cell (0,0) is skipped at read time,
			// while row 0 of the other two columns is removed after the split, so the three lists
			// line up row by row.
			for (int col = 0; col < 3; col++) {
				for (int row = 0; row < rows; row++) {

					if (!((col == 0) && (row == 0))) {
						// storing values into a string
						joinLookupTable.add(sh.getCell(col, row).getContents().replaceAll("\"", ""));
					}

					// Adding a ,,(delimiter) at the end of each array
					if (row == rows - 1) {
						joinLookupTable.add(",,");
					}
				}

			}

			int count = 0;
			int index = 0;

			for (int i = 0; i < joinLookupTable.size(); i++) {
				try {
					// Reference comparison with the shared ,, literal, as in readFromObjectsSheet;
					// each segment is quoted and stored in list number count.
					if (joinLookupTable.get(i) == ",,") {

						for (int j = index; j < i; j++) {
							// storing values into each array separately
							list.get(count).add("'" + joinLookupTable.get(j).toString() + "'");

						}

						count++;
						index = i + 1;
					}

				} catch (Exception e) {
					logger.error("Error : " + e);
				}

			}
			lookupTableList = list.get(0);
			shortCutTableList = (ArrayList<String>) list.get(1);
			cardinalityList = list.get(2);

			lookupTableStr = "";
			idForm = "";
			shortCutTableList.remove(0);
			cardinalityList.remove(0);
			otherTableValue = "";

			for (int r = 0; r < lookupTableList.size(); r++) {

				int e = lookupTableList.size();
				String lookupTableValue = lookupTableList.get(r).toString();
				String partitionStr = "";
				// A condition joined with " and " is split into two. The first part stays at r and
				// the rest is appended at the end. Example: "'A.x=B.y and A.z=B.w'" becomes
				// "'A.x=B.y'" and "'A.z=B.w'". The loop re-reads size(), so appended parts are
				// split again if needed. The split is at the first " and " with its spaces, not at
				// the letters inside a name.
				if (lookupTableValue.contains(" and ")) {

					int andIndex = lookupTableList.get(r).toString().indexOf(" and ")+1;
					partitionStr = lookupTableValue.substring(andIndex + 4, lookupTableValue.length());
					lookupTableValue = lookupTableValue.substring(0, andIndex);
					lookupTableList.set(r, lookupTableValue.trim() + "'");
					lookupTableList.add(e, "'" + partitionStr);
					cardinalityList.add(e, cardinalityList.get(r));
					shortCutTableList.add(e, shortCutTableList.get(r));
				}
			}

			for (int l = 0; l < lookupTableList.size(); l++) {
				String joinData = lookupTableList.get(l).toString();
				String joinDataArr[] = joinData.split("=");
				// Both sides of "=" must carry a table-qualified name. Any other condition is
				// removed from all three parallel lists and logged as manual work, a value without
				// "=" too.
				if (joinDataArr.length > 1 && joinDataArr[0].contains(".") == true && (joinDataArr[1].contains(".") == true)) {

				} else {
					lookupTableList.remove(l);
					cardinalityList.remove(l);
					shortCutTableList.remove(l);
					manualLog.info("The joins condition " + joinData
							+ " has constant Expression and hence it is manual effort.");
					// the next condition has moved into index l
					l--;
				}
			}

			// Each remaining condition is rewritten as table.column=table.column. A (+) on the
			// left is dropped. Upper wrappers are cut at fixed offsets that count the quote still
			// on the text: 'UPPER(A.x) loses seven characters in front and one behind, and
			// UPPER(B.y)' loses six in front and two behind.
			ListIterator<String> lookupTblItr = lookupTableList.listIterator();

			while (lookupTblItr.hasNext()) {
				String lookupTbl = lookupTblItr.next();
				// The filter above ensures an = with text on both sides, so conditionData[1]
				// exists.
				String[] conditionData = lookupTbl.split("=");

				if (conditionData[0].contains("(+)")) {
					conditionData[0] = conditionData[0].replace("(+)", "");
					conditionData[0] = conditionData[0].trim();
				}

				if (conditionData[0].toLowerCase().contains("upper")) {
					conditionData[0] = conditionData[0].substring(7, (conditionData[0].length() - 1));
				}

				if (conditionData[1].toLowerCase().contains("upper")) {
					conditionData[1] = conditionData[1].substring(6, (conditionData[1].length() - 2));
				}

				String[] dataLeft = conditionData[0].split(Pattern.quote("."));
				String[] dataRight = conditionData[1].split(Pattern.quote("."));
				String tableNameLeft = null;
				String tableNameRight = null;
				String columnNameLeft = null;
				String columnNameRight = null;

				// With two, three or four dot-separated parts, the last two are table and column,
				// so Db.Sch.T.c gives T and c; any other count leaves both null, and the rewritten
				// text holds the word null.
				if (dataLeft.length == 4) {
					tableNameLeft = dataLeft[2];
					columnNameLeft = dataLeft[3];
				} else if (dataLeft.length == 3) {
					tableNameLeft = dataLeft[1];
					columnNameLeft = dataLeft[2];
				} else if (dataLeft.length == 2) {
					tableNameLeft = dataLeft[0];
					columnNameLeft = dataLeft[1];
				}

				if (dataRight.length == 4) {
					tableNameRight = dataRight[2];
					columnNameRight = dataRight[3];
				} else if (dataRight.length == 3) {
					tableNameRight = dataRight[1];
					columnNameRight = dataRight[2];
				} else if (dataRight.length == 2) {
					tableNameRight = dataRight[0];
					columnNameRight = dataRight[1];
				}

				System.out.println("tableName for schema is: " + tableNameLeft);
				lookupTblItr.set(tableNameLeft + "." + columnNameLeft + "=" + tableNameRight + "." + columnNameRight);

			}

			// Cardinality sets the direction. For '3' the right side gives the lookup table and ID
			// form and the left side the other table; for '2' and any other value it is the
			// reverse. Example: A.x=B.y with '2' gives lookup A, ID form A.x and other table B.y;
			// with '3' it gives B, B.y and A.x.
			for (int i = 0; i < cardinalityList.size(); i++) {
				lookupTableStr = lookupTableList.get(i).toString();

				if ("'2'".equals(cardinalityList.get(i).toString())) {

					if (lookupTableStr.contains("=")) {
						int equalToIndex = lookupTableStr.indexOf('=');

						otherTableValue = lookupTableStr.substring(equalToIndex + 1, lookupTableStr.length());

						if (otherTableValue.contains("(")) {
							int brckIndex = otherTableValue.indexOf('(');
							otherTableValue = otherTableValue.substring(0, brckIndex);
						}

						lookupTableStr = lookupTableStr.substring(0, equalToIndex);

						if (lookupTableStr.contains(".")) {
							int dotIndex = lookupTableStr.indexOf('.');

							idForm = lookupTableStr;
							if (idForm.contains("(+)")) {
								// The character class removes every (, + and ) in the ID form, not
								// only the (+) group.
								idForm = idForm.replaceAll("[(+)]", "");
								idForm = idForm.trim();
							}
							idForm = idForm.replaceAll("'", "");
							lookupTableStr = lookupTableStr.substring(0, dotIndex);

							if (lookupTableStr.contains("(")) {
								int brckIndex = lookupTableStr.indexOf('(');
								lookupTableStr = lookupTableStr.substring(0, brckIndex);
							}

							lookupTableStr = lookupTableStr.replaceAll("'", "");
						}

						if (otherTableValue.contains("'")) {

							otherTableValue = otherTableValue.replaceAll("'", "");
						}
					}
				} else if ("'3'".equals(cardinalityList.get(i).toString())) {

					if (lookupTableStr.contains("=")) {
						int equalToIndex = lookupTableStr.indexOf('=');
						otherTableValue = lookupTableStr.substring(0, equalToIndex);

						if (otherTableValue.contains("(")) {
							int brckIndex = otherTableValue.indexOf('(');
							otherTableValue = otherTableValue.substring(0, brckIndex);
						}

						lookupTableStr = lookupTableStr.substring(equalToIndex + 1, lookupTableStr.length());

						if (lookupTableStr.contains(".")) {
							// Multiple check for outer join (+)
							int dotIndex = lookupTableStr.indexOf('.');
							idForm = lookupTableStr;
							if (idForm.contains("(+)")) {
								idForm = idForm.replaceAll("[(+)]", "");
								idForm = idForm.trim();
							}
							idForm = idForm.replaceAll("'", "");
							lookupTableStr = lookupTableStr.substring(0, dotIndex);

							if (lookupTableStr.contains("(")) {
								int brckIndex = lookupTableStr.indexOf('(');
								lookupTableStr = lookupTableStr.substring(0, brckIndex);
							}
							lookupTableStr = lookupTableStr.replaceAll("'", "");
						}
					}

					if (otherTableValue.contains("'")) {

						otherTableValue = otherTableValue.replaceAll("'", "");
					}
				} else {
					if (lookupTableStr.contains("=")) {
						int equalToIndex = lookupTableStr.indexOf('=');

						otherTableValue = lookupTableStr.substring(equalToIndex + 1, lookupTableStr.length());

						if (otherTableValue.contains("(")) {
							int brckIndex = otherTableValue.indexOf('(');
							otherTableValue = otherTableValue.substring(0, brckIndex);
						}

						lookupTableStr = lookupTableStr.substring(0, equalToIndex);

						if (lookupTableStr.contains(".")) {
							int dotIndex = lookupTableStr.indexOf('.');
							idForm = lookupTableStr;
							if (idForm.contains("(+)")) {
								idForm = idForm.replaceAll("[(+)]", "");
								idForm = idForm.trim();

								logger.info(lookupTableList.get(i) + "Case of Outer Join. Removing (+) From the Statement");
							}
							idForm = idForm.replaceAll("'", "");
							lookupTableStr = lookupTableStr.substring(0, dotIndex);

							if (lookupTableStr.contains("(")) {
								int brckIndex = lookupTableStr.indexOf('(');
								lookupTableStr = lookupTableStr.substring(0, brckIndex);
							}

							lookupTableStr = lookupTableStr.replaceAll("'", "");
						}

						if (otherTableValue.contains("'")) {
							otherTableValue = otherTableValue.replaceAll("'", "");
						}
					}
				}
				// Each row adds one entry to each of the three lists, so index i in each refers to
				// the same join row; the lookup table and the ID form are wrapped in single
				// quotes, the other table is not.
				lookupTableStr = "'" + lookupTableStr + "'";
				idForm = idForm.replaceAll("\"", "");
				idForm = "'" + idForm + "'";
				idFormList.add(idForm);
				lookupJoinTableList.add(lookupTableStr);
				joinsOtherTable.add(otherTableValue);
			}

		} catch (Exception e) {
			logger.error("Error : " + e);
		}

		// Uses the same duplicate removal as createExpressionAndTables, here on lookup tables.
		// Each kept table takes along the shortcut entry of the row where it is kept, so the two
		// result lists stay paired.
		for (int a = 0; a < lookupJoinTableList.size(); a++) {

			String aStr = lookupJoinTableList.get(a).toString();
			aStr = aStr.replaceAll("'", "");
			aStr = aStr.replaceAll("\"", "");

			for (int b = 1; b < lookupJoinTableList.size(); b++) {
				String bStr = lookupJoinTableList.get(b).toString();
				bStr = bStr.replaceAll("'", "");

				if (!aStr.equalsIgnoreCase(bStr) && !tempColumnName.contains(aStr)) {
					tempColumnName.add(aStr);
					tempShortCutTableList.add(shortCutTableList.get(a));
				}
			}
		}

		// This makes sure the last table is always present, when there is one.
		if (!lookupJoinTableList.isEmpty()) {
			String str = lookupJoinTableList.get(lookupJoinTableList.size() - 1).toString();
			str = str.replaceAll("'", "");
			str = str.replaceAll("\"", "");

			if (!tempColumnName.contains(str)) {
				tempColumnName.add(str);
				tempShortCutTableList.add(shortCutTableList.get(lookupJoinTableList.size() - 1));
			}
		}

		// ID forms and other tables go through the same reduction without a paired list. The last
		// ID form is found through the lookup list's size, which matches because both lists get
		// one entry per row.
		for (int a = 0; a < idFormList.size(); a++) {
			String aStr = idFormList.get(a).toString();
			aStr = aStr.replaceAll("'", "");

			for (int b = 1; b < idFormList.size(); b++) {
				String bStr = idFormList.get(b).toString();
				bStr = bStr.replaceAll("'", "");

				if (!aStr.equalsIgnoreCase(bStr) && !tempidFormList.contains(aStr)) {
					tempidFormList.add(aStr);

				}
			}
		}

		if (!idFormList.isEmpty()) {
			String str1 = idFormList.get(lookupJoinTableList.size() - 1).toString();
			str1 = str1.replaceAll("'", "");
			str1 = str1.replaceAll("\"", "");

			if (!tempidFormList.contains(str1)) {
				tempidFormList.add(str1);

			}
		}

		for (int a = 0; a < joinsOtherTable.size(); a++) {
			String aStr = joinsOtherTable.get(a).toString();
			aStr = aStr.replaceAll("'", "");

			for (int b = 1; b < joinsOtherTable.size(); b++) {
				String bStr = joinsOtherTable.get(b).toString();
				bStr = bStr.replaceAll("'", "");

				if (!aStr.equalsIgnoreCase(bStr) && !tempOtherTableList.contains(aStr)) {
					tempOtherTableList.add(aStr);

				}
			}
		}

		if (!joinsOtherTable.isEmpty()) {
			String str2 = joinsOtherTable.get(joinsOtherTable.size() - 1).toString();
			str2 = str2.replaceAll("'", "");

			if (!tempOtherTableList.contains(str2)) {
				tempOtherTableList.add(str2);

			}
		}

		// Returned positions: distinct lookup tables, distinct ID forms written table.column
		// without quotes, distinct other tables, and the shortcut entries paired with the lookup
		// tables.
		lookupAndidFormList.add(tempColumnName);
		lookupAndidFormList.add(tempidFormList);
		lookupAndidFormList.add(tempOtherTableList);
		lookupAndidFormList.add(tempShortCutTableList);

		System.out.println("In JoinsTableMigration class -- createUniqueLookupAndidFormTable method");
		logger.info("In JoinsTableMigration class -- createUniqueLookupAndidFormTable method");

		return lookupAndidFormList;

	}

	// creating a method to getExpression Values from reading from different
	// sheets
	public void getexpressionValues(List<String> columnNameList, List<String> qualificationValues,
			List<String> selectValuesData, List<String> lookupTableListData) {

		// storing arraylist into arrays
		this.expressionValues = columnNameList;
		// The fields now refer to the caller's own list objects, not copies, so later changes on
		// either side are seen by the other; call this before readObjectandJoinsFromExcel, whose
		// loop runs over expressionValues.
		this.qualificationList = qualificationValues;
		this.finalSelectValues = selectValuesData;
		this.finallookupTableValues = lookupTableListData;

		System.out.println("In JoinsTableMigration class -- getExpressionValues method");
		logger.info("In JoinsTableMigration class -- getExpressionValues method");

	}

}
