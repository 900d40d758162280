package com.garsatra.universemigration;
import com.garsatra.utility.UniverseMigrationUtility;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Parallel lists hold one entry per object row read from the sheet: class, object, type,
 * description, select, qualification and where values at the same index describe the same object.
 * Any removal must be made from all of them together, or later rows pair with the wrong data.
 */
public class UniverseMigration {
	ArrayList<String> excelSheetValues = new ArrayList<String>();
	List<String> classNameValues = new ArrayList<String>();
	List<String> objectNameValues = new ArrayList<String>();
	List<String> typeValues = new ArrayList<String>();
	List<String> descriptionValues = new ArrayList<String>();
	List<String> selectValues = new ArrayList<String>();
	List<String> qualificationValues = new ArrayList<String>();
	List<String> whereValues = new ArrayList<String>();
	public HashMap<String, HashSet<String>> tableColumnMap = new HashMap<String, HashSet<String>>();
	List<Boolean> complexFactFlag = new ArrayList<Boolean>();
	Map<String, Object> keyValueMap = new HashMap<String, Object>();

	/**
	 * Running position into the lookup list returned by defineLookupAndExpSrcTable. It is
	 * incremented once for every column that reads finalLookupValueslist.get(countLookup), so it
	 * counts generated columns rather than source rows.
	 */
	int countLookup = 0;

	static final Logger logger = Logger
			.getLogger(UniverseMigration.class);
	static final Logger manualLog = Logger
			.getLogger("manualLog");
	/**
	 * Names of the tables that may act as lookup tables, each wrapped in single quotes. This list
	 * must be assigned before createExpression runs, because the case-when and simple DB-function
	 * branches call contains() and pass it on without a null check.
	 */
	List<String> lookuptableValueslist = null;

	/**
	 * createExpression
	 * 1) creates Expression Source table and Lookup table for each column of attribute,metric and filter.
	 * 2) Identifies the columns from BO file and calls createExpSrcAndLookupTables to create 
	 * Expression Source table & Lookup table for each column.
	 * 3) passes the Expression source and Lookup table to the method that writes the script
	 * 
	 * @param selectValues
	 * @throws IOException
	 */
	public void createExpression(List<String> selectValues) throws IOException {
		ArrayList<String> expSrcTableValues = new ArrayList<String>();
		ArrayList<String> lookUpTableValues = new ArrayList<String>();
		ArrayList<String> columnNameValues = new ArrayList<String>();
		ArrayList<String> columnNameList = new ArrayList<String>();
		ArrayList<Boolean> markedAttrList = new ArrayList<Boolean>();
		ArrayList<Boolean> heterogeneousFlagList = new ArrayList<Boolean>();
		ArrayList<Boolean> complexFactFlag = new ArrayList<Boolean>();
		List<List> allListValues = new ArrayList<List>();
		List<List> allListValuesFrAgg = new ArrayList<List>();
		List<List> allListValuesFrFnC = new ArrayList<List>();
		ArrayList<String> expSrcTableValuesFrAgg1 = new ArrayList<String>();
		ArrayList<String> lookUpTableValuesFrAgg1 = new ArrayList<String>();
		ArrayList<String> columnNameValuesFrAgg1 = new ArrayList<String>();
		ArrayList<String> expSrcTableValuesFrAgg2 = new ArrayList<String>();
		ArrayList<String> lookUpTableValuesFrAgg2 = new ArrayList<String>();
		ArrayList<String> columnNameValuesFrAgg2 = new ArrayList<String>();

		List<String> finalLookupValueslist = new ArrayList<String>();
		List<Boolean> finalFlagValueslist = new ArrayList<Boolean>();
		List<List> finalLookupValuesAndFlaglist = new ArrayList<List>();
		String selectValue = "";
		String orgnlselectValue = "";
		String newSelectValue = "";
		String columnName = "";
		int dotIndex = 0;
		int commaIndex = 0;
		int chosenIndex = 0;
		Map<String, String> markedSelectMap = new HashMap<String, String>();
		int i = 0;

		// The bound is read on every pass because several branches remove the current row from
		// selectValues. Each of those branches also decrements e so the following row, now at
		// index e, is processed next.
		for (int e = 0; e < selectValues.size(); e++) {

			selectValue = selectValues.get(e);
			orgnlselectValue = selectValues.get(e);

			// removing [ and ] from the select value
			selectValue = selectValue.substring(1, selectValue.length() - 1)
					.trim();
			selectValue = "'" + selectValue + "'";

			int length = 0;
			String data = null;
			Boolean isFactLessObject = false;

			Boolean chckFrFctLssRqurd = false;

			// Case expressions are resolved through the database rather than by parsing the text.
			// The "case" plus "when" test also catches forms where other text separates the two
			// words.
			if (StringUtils
					.containsIgnoreCase(selectValue.toString(), "case when")
					|| (StringUtils.containsIgnoreCase(selectValue.toString(),
							"case") && StringUtils.containsIgnoreCase(
							selectValue.toString(), "when"))) {
				try {
					// The flags are added before the database call. If the call throws,
					// removeCreateExpression receives these lists so the entries just added for
					// this row can be removed with the rest of it.
					markedAttrList.add(true);
					heterogeneousFlagList.add(false);
					complexFactFlag.add(false);
					Map<String, Map<String, String>> dbDataMap = DBFunctions
							.getMSTRData(selectValue);
					Map<String, String> tableMap = dbDataMap.get("tableMap");

					System.out.println("finalColumnNm :"
							+ tableMap.get("finalColumnNm"));
					String endstr = null;

					// Qualification '3' adds the "{~}" suffix wherever it is used. In this branch
					// endstr is computed but not appended to the column name.
					if ("'3'".equals(qualificationValues.get(e).toString())) {
						endstr = "{~}";
					}
					columnNameList.add("\"" + tableMap.get("finalColumnNm")
							+ "\"");

					System.out.println("tableMap :" + tableMap);

					// The column-name entry is taken out first, so the loop below reads only
					// values of the form table.column. The part before the first dot becomes the
					// table name.
					tableMap.remove("finalColumnNm");
					Set<Map.Entry<String, String>> tblentrySet = tableMap.entrySet();

					StringBuilder expSrcTblSB = new StringBuilder();
					StringBuilder lookupTblSB = new StringBuilder();
					Set<String> tblSet = new HashSet<String>();
					for (Map.Entry<String, String> tblentry : tblentrySet) {
						String tblNm = tblentry.getValue();
						tblNm = tblNm.substring(0, tblNm.indexOf("."));

						// Each table name is added once. For example, with values T1.A, T1.B and
						// T2.C the source string becomes 'T1','T2' (the order follows the
						// HashMap).
						if (!tblSet.contains(tblNm)) {
							if (expSrcTblSB.length() == 0) {
								expSrcTblSB.append("'" + tblNm + "'");
							} else {
								expSrcTblSB.append(",'" + tblNm + "'");
							}
						}

						tblSet.add(tblNm);
					}

					Map<String, String> schemaMap = dbDataMap.get("schemaMap");
					Set<Map.Entry<String, String>> entrySet = schemaMap.entrySet();

					Set<String> schmTblSet = new HashSet<String>();
					for (Map.Entry<String, String> schmentry : entrySet) {
						String str = schmentry.getValue();
						// Only the trailing column is stripped, so "S.T.C" leaves "S.T".
						// Collecting these in a set removes duplicate schema.table pairs.
						str = str.substring(0, str.lastIndexOf(".")).intern();
						schmTblSet.add(str);
					}

					// With several tables, only the ones found in lookuptableValueslist become
					// lookup tables. With exactly one table, that table is used whether or not it
					// is in the list.
					if (schmTblSet.size() > 1) {
						Iterator<String> itr = schmTblSet.iterator();
						while (itr.hasNext()) {
							String tblNm = (String) itr.next();
							tblNm = tblNm.substring(tblNm.indexOf(".") + 1,
									tblNm.length()).intern();

							if (lookuptableValueslist.contains("'" + tblNm
									+ "'")) {
								if (lookupTblSB.length() == 0) {
									lookupTblSB.append("'" + tblNm + "'");
								} else {
									lookupTblSB.append(",'" + tblNm + "'");
								}
							}
						}
					} else if (schmTblSet.size() == 1) {
						String str = new ArrayList<String>(schmTblSet).get(0);
						str = str.substring(str.indexOf(".") + 1, str.length())
								.intern();
						lookupTblSB.append("'" + str + "'");
					}
					expSrcTableValues
							.add(expSrcTblSB.toString().replaceAll("\"", ""));
					lookUpTableValues.add(lookupTblSB.toString().replaceAll(
							"\"", ""));
					// These three lists are passed in the fixed order source, lookup, column.
					// defineLookupAndExpSrcTable reads its input by that position.
					allListValues.add(expSrcTableValues);
					allListValues.add(lookUpTableValues);
					allListValues.add(columnNameList);

					finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
							allListValues, countLookup);

					finalLookupValueslist = finalLookupValuesAndFlaglist.get(0);
					finalFlagValueslist = finalLookupValuesAndFlaglist.get(1);

					countLookup++;
				} catch (Exception e1) {
					manualLog
							.info("Error in getMSTRData/defineLookupAndExpSrcTable function for "
									+ objectNameValues.get(e));
					UniverseMigrationUtility.removeCreateExpression(classNameValues, objectNameValues, typeValues,
							descriptionValues, expSrcTableValues, lookUpTableValues, columnNameList,
							qualificationValues, selectValues, whereValues,heterogeneousFlagList,complexFactFlag,
							markedAttrList,finalFlagValueslist,e);
					// Steps back so the next iteration revisits index e, which
					// removeCreateExpression has emptied by removing the failed row.
					e = e - 1;
				}
			}

			else if (DBFunctions.containsDBFunction(selectValue.toString())
				&& (!selectValue.toString().toLowerCase().contains("@select"))
				&& (!selectValue.toString().toLowerCase().contains("case"))
				&& (!selectValue.toString().toLowerCase().contains("ucase"))) {

			// simple fact DB function like Trim, substring etc.
			allListValues = createExpSrcAndLookupTables((selectValue), false, "",
					lookuptableValueslist, chckFrFctLssRqurd);
			String expSrc = allListValues.get(0).toString();
			// A comma in the source-table result means the function reads more than one table.
			// Such rows are dropped from every row list here, before any output entry has been
			// added for them.
			if (expSrc.contains(",")) {
				objectNameValues.remove(e);
				classNameValues.remove(e);
				whereValues.remove(e);
				descriptionValues.remove(e);
				typeValues.remove(e);
				selectValues.remove(e);
				qualificationValues.remove(e);

				e = (e - 1);
				continue;

			}
			isFactLessObject = false;
			// By convention the last inner list of the result holds the fact-less flag as a "true"
			// or "false" string in its first element.
			if (allListValues.size() > 0) {
				isFactLessObject = Boolean.valueOf((String) (allListValues)
						.get(allListValues.size() - 1).get(0));

			}
			if (!isFactLessObject) {
				finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
						allListValues, countLookup);
				finalLookupValueslist = finalLookupValuesAndFlaglist.get(0);
				finalFlagValueslist = finalLookupValuesAndFlaglist.get(1);

			// Within the result, index 0 is the source table, 1 is the lookup table and 2 is the
			// column name. The lookup entry is taken from finalLookupValueslist after the loop
			// rather than from index 1.
			for (int r = 0; r < allListValues.size(); r++) {

				if (r == 0) {

					expSrcTableValues
							.add(allListValues.get(r).get(0).toString());

				} else {
					if (r == 2) {
				
						String cNMStr = allListValues.get(r).get(0).toString();
						int countNo = 0;
						/***to replace unnecessary quotes***/
						if((!StringUtils.containsIgnoreCase(cNMStr,"coalesce"))){
						cNMStr = cNMStr.replaceAll("\'", "");
						}
						else{
							cNMStr = cNMStr.substring(1,cNMStr.length()-1);
							
						}
						
						/*** handle ApplySimple function ***/
						if(StringUtils.containsIgnoreCase(cNMStr, "ApplySimple(")){
						
							String endstr = "";
						
						// Several ApplySimple calls in one value are split on "])," so each
						// becomes its own column. The split removes the "])", so it is added back
						// below. For example, "ApplySimple(x,[a]),ApplySimple(y,[b])" produces the
						// columns "ApplySimple(x,[a])" and "ApplySimple(y,[b])" followed by "])".
						if(StringUtils.containsIgnoreCase(cNMStr, "]),")){
							
							String cLmnArr[] = cNMStr.split("\\]\\),");
							
							for(String cLmn: cLmnArr){
								complexFactFlag.add(false);
								heterogeneousFlagList.add(false);
							
							if(StringUtils.containsIgnoreCase(cLmn, "ApplySimple(")){
								
								// Only the first column of a split value is marked. Each later
								// column is unmarked and recorded in markedSelectMap under the
								// running counter i.
								if(countNo!=0) 
								{
									markedAttrList.add(false);
									markedSelectMap = getMarkedMap(markedSelectMap, e, i);
									i++;
								}
								else
									markedAttrList.add(true);
								
								expSrcTableValues
								.add(allListValues.get(0).get(0).toString());
								
									lookUpTableValues
											.add(allListValues.get(1).get(0).toString());
	
								if("'3'".equals(qualificationValues.get(e).toString())){
									endstr = "{~}";
								}
								columnNameList.add("\""+cLmn + "])" + endstr+"\"");
								countNo++;
							}
							else
							{
								if(countNo!=0)
								{
									markedAttrList.add(false);
									markedSelectMap = getMarkedMap(markedSelectMap, e, i);
									i++;
								}
								else
									markedAttrList.add(true);
								columnNameList.add("'"+cLmn+"'");
								countNo++;
							}
						
					}
						}else{
							
							markedAttrList.add(true);
							heterogeneousFlagList.add(false);
							complexFactFlag.add(false);
							{
							
							if("'3'".equals(qualificationValues.get(e).toString())){
								endstr = "{~}";
							}
							columnNameList.add("\"" + cNMStr + endstr + "\"");
							countNo++;
							}
						
						}
						} else
						{
							// Index 1 (the lookup result) also lands here, so it adds one unmarked
							// flag set together with a column entry taken from that inner list.
							markedAttrList.add(false);
							heterogeneousFlagList.add(false);
							complexFactFlag.add(false);
							columnNameList.add(allListValues
									.get(r).get(0).toString());
						}

					}

				}
			}
			lookUpTableValues.add(finalLookupValueslist.get(countLookup)
					.toString());
			countLookup++;
			} else {
				logger.info(objectNameValues.get(e)
						+ " is a fact less object , so will be handled by manual");

				// removeRowFmExcel returns the adjusted index, which keeps the same-slot revisit
				// rule.
				e = removeRowFmExcel(e);
				continue;
			}

		}

			else if (StringUtils.containsIgnoreCase(selectValue.toString(), "nvl")
					&& StringUtils.containsIgnoreCase(selectValue.toString(),
							"@select")) {
				// The fact-less check is switched on only for qualification '1'.
				chckFrFctLssRqurd = ((qualificationValues.get(e))
						.equalsIgnoreCase("'1'")) ? true : false;

				try {
					Map<String, List<String>> map = new HashMap<String, List<String>>();
					map.put("objectNameValues", (List<String>) objectNameValues);
					map.put("columnNameList", columnNameList);
					allListValues = new DBFunctions().getNvlSelect(map,
							chckFrFctLssRqurd, selectValue);

					isFactLessObject = false;
					if (allListValues.size() > 0) {

						isFactLessObject = Boolean.valueOf((String) (allListValues)
								.get(allListValues.size() - 1).get(0));
					}
					System.out.println("isFactLessObject :" + isFactLessObject);
					if (!isFactLessObject) {
						markedAttrList.add(true);
						heterogeneousFlagList.add(false);
						complexFactFlag.add(false);
						finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
								allListValues, countLookup);

						finalLookupValueslist = finalLookupValuesAndFlaglist
								.get(0);
						finalFlagValueslist = finalLookupValuesAndFlaglist
								.get(1);

						for (int r = 0; r < allListValues.size(); r++) {

							if (r == 0) {

								expSrcTableValues.add(allListValues.get(r).get(0)
										.toString());

							} else {
								if (r == 2) {

									columnNameList.add(allListValues.get(r).get(0)
											.toString());

								}
							}
						}
						lookUpTableValues.add(finalLookupValueslist.get(
								countLookup).toString());
						countLookup++;
					} else {
						logger.info(objectNameValues.get(e)
								+ " is a fact less object , so will be handled by manual");

						e = removeRowFmExcel(e);

						continue;
					}
				} catch (Exception e1) {
					manualLog
							.info("Error in getNvlSelect/defineLookupAndExpSrcTable function for "
									+ objectNameValues.get(e));
					UniverseMigrationUtility.removeCreateExpression( classNameValues, objectNameValues, typeValues,
							descriptionValues, expSrcTableValues, lookUpTableValues,columnNameList,qualificationValues,
							selectValues, whereValues,heterogeneousFlagList,complexFactFlag,markedAttrList,finalFlagValueslist,e);
						
					e = e - 1;

				}
			} else if ((StringUtils.containsIgnoreCase(
					selectValue.toString(), "@select"))
					&& !(StringUtils.containsIgnoreCase(selectValue.toString(),
							"nvl") || StringUtils.containsIgnoreCase(
							selectValue.toString(), "concat"))) {

			// Expects "@select(Class\Object)". The class name is the text after the last "("
			// before the backslash, and the object name is the text up to the first ")".
			String[] arr = selectValue.split("\\\\");
			String classNm = arr[0].substring(
					arr[0].lastIndexOf("(") + 1, arr[0].length());
			String objNm = arr[1].substring(0, arr[1].indexOf(")"));

			// The search stops before the last row. When the referenced object's own select
			// contains @select, it is left unresolved, which avoids chained references.
			for (int j = 0; j < (classNameValues.size() - 1); j++) {
				if ((classNameValues.get(j).replaceAll("'", ""))
						.equals(classNm)
						&& (objectNameValues.get(j).replaceAll("'", ""))
								.equals(objNm)) {
					if (((StringUtils.containsIgnoreCase(selectValues
							.get(j).toString(), "@select")))) {
						break;
					} else {

						String finalString;
						int index1 = selectValue.indexOf("@");
						int index2 = selectValue.indexOf(")");

						// The "@select(...)" reference is replaced with the referenced object's
						// select text with its quotes removed. The index1 - 1 cut also drops the
						// character just before "@". The rewritten value is written back to
						// selectValues at e.
						String firstPart = selectValue.substring(0,
								index1 - 1);
						String secondPart = selectValue.substring(index2,
								selectValue.length());
						finalString = firstPart + "("
								+ selectValues.get(j).toString().replaceAll("'", "")
								+ secondPart;

						boolean flag = false;
						String tempColumnName = "";
						allListValues = createExpSrcAndLookupTables(
								finalString, flag, tempColumnName,
								lookuptableValueslist, chckFrFctLssRqurd);

						finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
								allListValues, countLookup);
						finalLookupValueslist = finalLookupValuesAndFlaglist.get(0);
						finalFlagValueslist = finalLookupValuesAndFlaglist.get(1);

						for (int r = 0; r < allListValues.size(); r++) {

							if (r == 0) {

								expSrcTableValues.add(allListValues
										.get(r).get(0).toString());

							} else {

								if (r == 2) {

									String colName = allListValues.get(r)
											.get(0).toString();
									colName = colName.substring(1,
											colName.length() - 1);
									// Inner quotes are escaped with "^" before the whole name is
									// quoted again.
									colName = colName.replaceAll("'", "^'");
									colName = "'" + colName + "'";
									columnNameList.add(colName);

								}
							}

						}

						lookUpTableValues.add(finalLookupValueslist
								.get(countLookup).toString());

						markedAttrList.add(true);
						heterogeneousFlagList.add(false);
						complexFactFlag.add(false);

						countLookup++;
						selectValues.set(e, finalString);

					}
				}
			}

			// No column was added for this row (the list is still as long as the count of rows
			// already processed), so the reference was not resolved and the row is dropped.
			if (columnNameList.size() == e) {
				classNameValues.remove(e);
				objectNameValues.remove(e);
				whereValues.remove(e);
				qualificationValues.remove(e);
				descriptionValues.remove(e);
				typeValues.remove(e);
				selectValues.remove(e);
				e = (e - 1);
			}

		} else if (selectValue.toString().replaceAll("'", "").length() == 1
				|| (selectValue.isEmpty()) || selectValue.equals("''")) {
			// Adding the entry for columnName,expSrcTblName, lookupTblName
			// ,marked Attribute, heterogeneous flag lists, finalFlagValueslist.
			expSrcTableValues.add("BLANK");
			lookUpTableValues.add("BLANK");
			columnNameList.add("BLANK");
			markedAttrList.add(true);
			heterogeneousFlagList.add(false);
			complexFactFlag.add(false);
			// Inserting at e keeps the flag list position-aligned with the rows.
			finalFlagValueslist.add(e, false);
		}

		else {

				// plain reference without nvl, brackets or commas: schema.table.column
				if ((!(StringUtils.containsIgnoreCase(selectValue.toString(),
						"nvl"))
						&& !(StringUtils.containsIgnoreCase(
								selectValue.toString(), "("))
						&& !(StringUtils.containsIgnoreCase(
								selectValue.toString(), ")")) && !(StringUtils
							.containsIgnoreCase(selectValue.toString(), ",")))) {
					String[] selectData = selectValue
							.split(Pattern.quote("."));
					// The row lists are indexed without the brackets, so "'S.T.C'" splits into
					// "'S", "T" and "C'", and data becomes "C'". Any other number of parts goes to
					// the general parser below.
					length = selectData.length;
					if (length == 3) {
						data = selectData[2];

					}
				}
			if (length != 3) {
					if (columnNameValues.size() != 0) {
						columnNameValues.clear();
					}

			// This is a scanning loop rather than a per-character loop. Each pass takes one column
			// and cuts selectValue after the delimiter. Setting k to the length ends the scan.
			for (int k = 0; k < selectValue.length(); k++) {

				// Numeric literals yield an empty quoted column and end the scan.
				if (selectValue.matches("'[0-9]*'")
						|| selectValue.matches("'[0-9.]*'")) {
					columnName = "''";
					columnNameValues.add(columnName);
					break;

				}

				else if (selectValue.toLowerCase().contains("@select")) {
					// @select without sum, nvl, case when or to_char: collect
					// the object names it refers to
					boolean dbFuncStat = false;
					String replacedStr = selectValue
							.replace(" ", "");
					if (replacedStr.toLowerCase().contains("sum(")
							|| replacedStr.toLowerCase().contains("nvl(")
							|| replacedStr.toLowerCase().contains(
									"casewhen")
							|| replacedStr.toLowerCase()
									.contains("to_char(")) {
						dbFuncStat = true;
					}

					// Only plain @select references are broken into object names. Values that
					// contain sum(, nvl(, case when or to_char( add a single empty name instead.
					if (!(dbFuncStat)) {
						String[] selectArray = selectValue
								.toLowerCase().split("@select");
						for (int ind = 1; ind <= selectArray.length - 1; ind++) {
							int firstBracketPosition = selectArray[ind]
									.indexOf(("("));

							SyntaxCreation objSyntaxCreation = new SyntaxCreation();
							int closingIndex = objSyntaxCreation
									.findClosingParen(selectArray[ind]
											.toCharArray(),
											firstBracketPosition);
										// finds first corresponding closing
										// bracket
							String insideString = selectArray[ind]
									.substring(
											(firstBracketPosition + 1),
											closingIndex);
						if (insideString.contains("\\")) {
								String[] folderObjectArray = insideString
										.split("\\\\");
								String folderName = folderObjectArray[0];
								String objectName = folderObjectArray[1];
								columnNameValues.add(objectName);
							}
						}
					} else {
							columnNameValues.add("");
					}
				}

				// commaIndex marks where the current column name ends. It is the first comma,
				// narrowed to a closing parenthesis or the earliest arithmetic operator when one
				// of those comes first.
				if (selectValue.contains(".")) {

					dotIndex = selectValue.indexOf('.');
					if (selectValue.contains(",")) {
						commaIndex = selectValue.indexOf(',');

						if (selectValue.contains(")")) {
							int closingParenthesisIndex = selectValue.indexOf(')');
							// The earliest of the operators *, -, + and \ is chosen pairwise. The
							// last matching check wins, so with only some of them present
							// chosenIndex can stay at its previous value, which starts as 0. A
							// chosenIndex of 0 is therefore treated as "none".
							if (selectValue.contains("*")) {
								int astrixIndex = selectValue.indexOf('*');
								if (selectValue.contains("-")) {
									int hyphenIndex = selectValue.indexOf('-');
									if (astrixIndex < hyphenIndex) {
										chosenIndex = astrixIndex;
									}

									else {
										chosenIndex = hyphenIndex;
									}
								}
								if (selectValue.contains("+")) {
									int plusIndex = selectValue.indexOf('+');
									if (astrixIndex < plusIndex) {
										chosenIndex = astrixIndex;
									}

									else {
										chosenIndex = plusIndex;
									}
								}
								if (selectValue.contains("\\")) {
									int divideIndex = selectValue.indexOf('\\');
									if (astrixIndex < divideIndex) {
										chosenIndex = astrixIndex;
									}

									else {
										chosenIndex = divideIndex;
									}
								}

							}

							else if (selectValue.contains("-")) {
								int hyphenIndex = selectValue.indexOf('-');
								if (selectValue.contains("\\")) {
									int divideIndex = selectValue
											.indexOf('\\');
									if (divideIndex < hyphenIndex) {
										chosenIndex = divideIndex;
									}

									else {
										chosenIndex = hyphenIndex;
									}
								}
								if (selectValue.contains("+")) {
									int plusIndex = selectValue.indexOf('+');
									if (hyphenIndex < plusIndex) {
										chosenIndex = hyphenIndex;
									}

									else {
										chosenIndex = plusIndex;
									}
								}
								if (selectValue.contains("*")) {
									int astrixIndex = selectValue.indexOf('*');
									if (hyphenIndex < astrixIndex) {
										chosenIndex = hyphenIndex;
									}

									else {
										chosenIndex = astrixIndex;
									}
								}
							}

							else if (selectValue.contains("+")) {
								int plusIndex = selectValue.indexOf('+');
								if (selectValue.contains("\\")) {
									int divideIndex = selectValue
											.indexOf('\\');
									if (divideIndex < plusIndex) {
										chosenIndex = divideIndex;
									}

									else {
										chosenIndex = plusIndex;
									}
								}
								if (selectValue.contains("-")) {
									int hyphenIndex = selectValue.indexOf('-');
									if (hyphenIndex < plusIndex) {
										chosenIndex = hyphenIndex;
									}

									else {
										chosenIndex = plusIndex;
									}
								}
								if (selectValue.contains("*")) {
									int astrixIndex = selectValue.indexOf('*');
									if (plusIndex < astrixIndex) {
										chosenIndex = plusIndex;
									}

									else {
										chosenIndex = astrixIndex;
									}
								}
							} else if (selectValue.contains("\\")) {
								int divideIndex = selectValue.indexOf('\\');
								if (selectValue.contains("-")) {
									int hyphenIndex = selectValue.indexOf('-');
									if (divideIndex < hyphenIndex) {
										chosenIndex = divideIndex;
									}

									else {
										chosenIndex = hyphenIndex;
									}
								}
								if (selectValue.contains("+")) {
									int plusIndex = selectValue.indexOf('+');
									if (divideIndex < plusIndex) {
										chosenIndex = divideIndex;
									}

									else {
										chosenIndex = plusIndex;
									}
								}
								if (selectValue.contains("*")) {
									int astrixIndex = selectValue.indexOf('*');
									if (divideIndex < astrixIndex) {
										chosenIndex = divideIndex;
									}

									else {
										chosenIndex = astrixIndex;
									}
								}
							}
							if (closingParenthesisIndex < commaIndex) {

								if (chosenIndex < closingParenthesisIndex) {

									if (chosenIndex == 0) {

										commaIndex = closingParenthesisIndex;
									}

									else {
										commaIndex = chosenIndex;
									}
								}

								else {
									commaIndex = closingParenthesisIndex;

								}

							}

							else {
								if (commaIndex == 0) {
									commaIndex = closingParenthesisIndex;

									if (chosenIndex
											< closingParenthesisIndex) {

										if (chosenIndex == 0) {

											commaIndex = closingParenthesisIndex;
										}

										else {
											commaIndex = chosenIndex;
										}
									}

									else {
										commaIndex = closingParenthesisIndex;

									}
								}

							}

						}
					}

					else if (selectValue.contains(")")) {
						commaIndex = selectValue.indexOf(')');

						if (selectValue.contains("*")) {
							int astrixIndex = selectValue.indexOf('*');
							if (selectValue.contains("-")) {
								int hyphenIndex = selectValue.indexOf('-');
								if (astrixIndex < hyphenIndex) {
									chosenIndex = astrixIndex;
								}

								else {
									chosenIndex = hyphenIndex;
								}
							}
							if (selectValue.contains("+")) {
								int plusIndex = selectValue.indexOf('+');
								if (astrixIndex < plusIndex) {
									chosenIndex = astrixIndex;
								}

								else {
									chosenIndex = plusIndex;
								}
							}
							if (selectValue.contains("\\")) {
								int divideIndex = selectValue.indexOf('\\');
								if (astrixIndex < divideIndex) {
									chosenIndex = astrixIndex;
								}

								else {
									chosenIndex = divideIndex;
								}
							}

						}

						else if (selectValue.contains("-")) {
							int hyphenIndex = selectValue.indexOf('-');
							if (selectValue.contains("\\")) {
								int divideIndex = selectValue.indexOf('\\');
								if (divideIndex < hyphenIndex) {
									chosenIndex = divideIndex;
								}

								else {
									chosenIndex = hyphenIndex;
								}
							} else if (selectValue.contains("+")) {
								int plusIndex = selectValue.indexOf('+');
								if (hyphenIndex < plusIndex) {
									chosenIndex = hyphenIndex;
								}

								else {
									chosenIndex = plusIndex;
								}
							} else if (selectValue.contains("*")) {
								int astrixIndex = selectValue.indexOf('*');
								if (hyphenIndex < astrixIndex) {
									chosenIndex = hyphenIndex;
								}

								else {
									chosenIndex = astrixIndex;
								}
							} else {
								chosenIndex = hyphenIndex;
							}
							commaIndex = chosenIndex;
						} else if (selectValue.contains("+")) {
							int plusIndex = selectValue.indexOf('+');
							if (selectValue.contains("\\")) {
								int divideIndex = selectValue.indexOf('\\');
								if (divideIndex < plusIndex) {
									chosenIndex = divideIndex;
								}

								else {
									chosenIndex = plusIndex;
								}
							}
							if (selectValue.contains("-")) {
								int hyphenIndex = selectValue.indexOf('-');
								if (hyphenIndex < plusIndex) {
									chosenIndex = hyphenIndex;
								}

								else {
									chosenIndex = plusIndex;
								}
							}
							if (selectValue.contains("*")) {
								int astrixIndex = selectValue.indexOf('*');
								if (plusIndex < astrixIndex) {
									chosenIndex = plusIndex;
								}

								else {
									chosenIndex = astrixIndex;
								}
							}
						} else if (selectValue.contains("\\")) {
							int divideIndex = selectValue.indexOf('\\');
							if (selectValue.contains("-")) {
								int hyphenIndex = selectValue.indexOf('-');
								if (divideIndex < hyphenIndex) {
									chosenIndex = divideIndex;
								}

								else {
									chosenIndex = hyphenIndex;
								}
							}
							if (selectValue.contains("+")) {
								int plusIndex = selectValue.indexOf('+');
								if (divideIndex < plusIndex) {
									chosenIndex = divideIndex;
								}

								else {
									chosenIndex = plusIndex;
								}
							}
							if (selectValue.contains("*")) {
								int astrixIndex = selectValue.indexOf('*');
								if (divideIndex < astrixIndex) {
									chosenIndex = divideIndex;
								}

								else {
									chosenIndex = astrixIndex;
								}
							}
						}
					}

					else {
						// With no delimiter the column runs to the end of the value.
						commaIndex = selectValue.length();
					}

					// When the first dot comes after the delimiter, the column is read from that
					// dot to the next ")". Only the part after the last dot is kept, so "T.C)"
					// yields "C".
					if (dotIndex > commaIndex) {
						columnName = selectValue.substring(dotIndex,
								selectValue.length());
						if (columnName.contains(")")) {
							int bracketIndex = columnName.indexOf(")");
							columnName = columnName.substring(1, bracketIndex);

							if (columnName.contains(".")) {
								columnName = columnName.substring(columnName
										.lastIndexOf(".") + 1);
							}
						}
					} else {
						columnName = selectValue.substring(dotIndex + 1,
								commaIndex);

						if (columnName.contains(".")) {
							columnName = columnName.substring(columnName
									.lastIndexOf(".") + 1);
							if (columnName.contains(")")) {
								columnName = columnName.replace(")", "");
							}
						}
					}

					// A non-empty name is added here, and the name is added again below after any
					// trailing ")" is trimmed. Duplicates are removed later when tempColumnName is
					// built.
					if (columnName != null
							&& !(columnName.equalsIgnoreCase(""))
							&& !(columnName.equalsIgnoreCase("' '"))) {
						columnNameValues.add(columnName);
					}

					if (columnName.endsWith(")")) {
						columnName = columnName.substring(0,
								columnName.indexOf(")"));
					}
					columnNameValues.add(columnName);

					if (commaIndex != selectValue.length()) {

						if (dotIndex > commaIndex) {
							// cases where comma is before the select word and
							// relevant table field is after the select word
							selectValue = selectValue.substring(commaIndex + 1,
									selectValue.length());
							if (!(selectValue.contains("."))
									|| orgnlselectValue.contains("nvl")) {
								k = selectValue.length();
							}
						} else {

							selectValue = selectValue.trim();
							if (selectValue.length() != 0) {
								if (commaIndex + 1 > selectValue.length()) {
									selectValue = "";
								} else {
									selectValue = selectValue.substring(
											commaIndex + 1,
											selectValue.length());
									if (!(selectValue.contains("."))
											|| orgnlselectValue.contains("nvl")) {
										k = selectValue.length();
									}

								}
							}
						}
					}

				}

				else if (selectValue
						.matches(".*\\d.*")) {
					System.out.println("yes it is a number");
				}
			}

		} else // plain reference without any function: the column part is used directly
		{
			columnNameValues.clear();
			columnNameValues.add(data);

		}

		boolean flag = false;
		boolean marked = false;
		ArrayList<String> tempColumnName = new ArrayList<String>();

		// Collects the distinct names into tempColumnName, compared without case. The last element
		// is added separately so that a list with a single name still yields one entry.
		if (columnNameValues.size() != 0) {
				for (int idxA = 0; idxA < columnNameValues.size(); idxA++) {

					for (int idxB = 1; idxB < columnNameValues.size(); idxB++) {

						if (!(columnNameValues.get(idxA).toString()
								.equalsIgnoreCase(columnNameValues.get(idxB)
								.toString()))) {
					flag = true;

					if (!tempColumnName.contains(columnNameValues
									.get(idxA))) {
						tempColumnName.add(columnNameValues.get(idxA)
						.toString());

					}

								}

							}
				}

    // for condition to cater the last element of columnValues in case of only
    // one item is present in list
    if (!tempColumnName.contains(columnNameValues.get(columnNameValues.size() - 1))) {
        tempColumnName.add(columnNameValues.get(columnNameValues.size() - 1).toString());
						}

    // The original select text (not the consumed remainder) is used from here on.
    selectValue = selectValues.get(e);

    // Several distinct columns with no arithmetic are heterogeneous: one output column per name,
    // with only the first marked.
    if (tempColumnName.size() > 1) {
        if (!selectValue.contains("*") && !selectValue.contains("+") && !selectValue.contains("-") && !selectValue.contains("\\")) {

								for (int z = 0; z < tempColumnName.size(); z++) {

									boolean flag2 = DBFunctions
											.containsDBFunction(selectValue);

									flag = true;
									if (z == 0) {
										marked = true;

									} else {
										marked = false;
										markedSelectMap = getMarkedMap(markedSelectMap, e, i);
										i++;
									
									}

									markedAttrList.add(marked);
									heterogeneousFlagList.add(true);
									complexFactFlag.add(false);

							try {
									allListValues = createExpSrcAndLookupTables(
											selectValue, flag, tempColumnName
													.get(z).toString(),
											lookuptableValueslist,
											chckFrFctLssRqurd);

									finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
											allListValues, countLookup);

									finalLookupValueslist = finalLookupValuesAndFlaglist
											.get(0);
									finalFlagValueslist = finalLookupValuesAndFlaglist
											.get(1);

									for (int r = 0; r < allListValues.size(); r++) {

										if (r == 0) {

											expSrcTableValues.add(allListValues
													.get(r).get(0).toString());

										} else {
											if (r == 2) {

												if (flag2) {
													String columnNameDB = allListValues
															.get(r).get(0)
															.toString();
													columnNameDB = columnNameDB
															.substring(
																	1,
																	columnNameDB
																			.length());
													columnNameList.add("\""
															+ columnNameDB
															+ "\"");
												} else {
													columnNameList.add(allListValues
															.get(r).get(0)
															.toString());
												}

											}

										}

									}
									lookUpTableValues.add(finalLookupValueslist
											.get(countLookup).toString());
									countLookup++;
									// A DB function is emitted once. If its source spans several
									// tables, the row and the entries just added are removed.
									if (flag2) {
									
										String expSrc = allListValues.get(0).toString();
										if (expSrc.contains(",")) {
											objectNameValues.remove(e);
											classNameValues.remove(e);
											whereValues.remove(e);
											descriptionValues.remove(e);
											typeValues.remove(e);
											selectValues.remove(e);
											qualificationValues.remove(e);
											columnNameList.remove(e);
											lookUpTableValues.remove(e);
											expSrcTableValues.remove(e);
											finalFlagValueslist.remove(e-1);
											markedAttrList.remove(e-1);
											heterogeneousFlagList.remove(e-1);
											complexFactFlag.remove(e-1);
											e = (e - 1);

										}
										break;
									}
							} catch (Exception e1) {
								manualLog
										.info("Error in createExpSrcAndLookupTables function for "
												+ objectNameValues.get(e));
								UniverseMigrationUtility.removeCreateExpression(classNameValues,
										objectNameValues, typeValues, descriptionValues,
										expSrcTableValues, lookUpTableValues,columnNameList,
										qualificationValues, selectValues,
										whereValues,heterogeneousFlagList,
										complexFactFlag,markedAttrList,finalFlagValueslist,e);
										e = e - 1;
							}
							// For "fn concat" only the first column is produced.
							if (selectValue.contains("fn concat")) {
								break;
							}
								}
								}

				else {
						// Arithmetic across several columns is a complex fact. The first part gets
						// a null complex flag and the following parts get true.
						if (!("'3'".equals(qualificationValues.get(e)
										.toString()))
								&& !(selectValue.toLowerCase().contains(
										"@select"))) {

							try {
								for (int z = 0; z < tempColumnName.size(); z++) {

									boolean flag2 = DBFunctions
											.containsDBFunction(selectValue);
									heterogeneousFlagList.add(false);
									flag = true;
									marked = true;
									markedAttrList.add(marked);
									if (z == 0) {
										complexFactFlag.add(null);
									} else {
										complexFactFlag.add(true);
									}
									allListValues = createExpSrcAndLookupTables(
											selectValue, flag, tempColumnName
													.get(z).toString(),
											lookuptableValueslist,
											chckFrFctLssRqurd);

									finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
											allListValues, countLookup);
									finalLookupValueslist = finalLookupValuesAndFlaglist
											.get(0);

									// A "Space" lookup stands in for the whole row with
									// placeholders and stops the loop.
									if (finalLookupValueslist.contains("Space")) {
										lookUpTableValues.add("Space");

										expSrcTableValues.add("Space");

										columnNameList.add("Space");

										finalFlagValueslist = finalLookupValuesAndFlaglist
												.get(1);
										break;
									}

									finalFlagValueslist = finalLookupValuesAndFlaglist
											.get(1);

									for (int r = 0; r < allListValues.size(); r++) {

										if (r == 0) {

											expSrcTableValues.add(allListValues
													.get(r).get(0).toString());

										} else if (r == 2) {

												if (flag2) {
													String column = allListValues
															.get(r).get(0)
															.toString()
															.replaceAll("'", "");
													// Quotes are removed first, then two characters are
													// trimmed from each end of the DB-function column.
													column = column.substring(
															2,
															column.length() - 2);
													columnNameList.add("'"
															+ column + "'");
												} else {
													columnNameList.add(allListValues
															.get(r).get(0)
															.toString());
												}

										}

									}
									lookUpTableValues.add(finalLookupValueslist
											.get(countLookup).toString());
									countLookup++;

									if (flag2) {
										break;
									}
								}
							} catch (Exception e1) {
								manualLog
										.info("Error in createExpSrcAndLookupTables function for "
												+ objectNameValues.get(e));
								UniverseMigrationUtility.removeCreateExpression(classNameValues,
										objectNameValues, typeValues, descriptionValues,
										expSrcTableValues, lookUpTableValues,columnNameList,
										qualificationValues, selectValues,
										whereValues,heterogeneousFlagList,
										complexFactFlag,markedAttrList,finalFlagValueslist,e);
										e = e - 1;
							}
						} else {
							try {
								for (int z = 0; z < tempColumnName.size(); z++) {

									heterogeneousFlagList.add(false);
									flag = true;
									marked = true;
									markedAttrList.add(marked);
									if (z == 0) {
										complexFactFlag.add(null);
									} else {
										complexFactFlag.add(true);
									}
									allListValues = createExpSrcAndLookupTables(
											selectValue, flag, tempColumnName
													.get(z).toString(),
											lookuptableValueslist,
											chckFrFctLssRqurd);

									finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
											allListValues, countLookup);
									finalLookupValueslist = finalLookupValuesAndFlaglist
											.get(0);
									finalFlagValueslist = finalLookupValuesAndFlaglist
											.get(1);

									for (int r = 0; r < allListValues.size(); r++) {

										if (r == 0) {

											expSrcTableValues.add(allListValues
													.get(r).get(0).toString());

										} else {
											if (r == 2) {
												columnNameList.add(allListValues
														.get(r).get(0)
														.toString());
											}

										}

									}
									lookUpTableValues.add(finalLookupValueslist
											.get(countLookup).toString());
									countLookup++;

								}
							} catch (Exception e1) {
								manualLog
										.info("Error in createExpSrcAndLookupTables function for "
												+ objectNameValues.get(e));
								UniverseMigrationUtility.removeCreateExpression(classNameValues,
										objectNameValues, typeValues, descriptionValues,
										expSrcTableValues, lookUpTableValues,columnNameList,
										qualificationValues, selectValues,
										whereValues,heterogeneousFlagList,
										complexFactFlag,markedAttrList,finalFlagValueslist,e);
										e = e - 1;
							}
						}
					}
			}

			else {
					flag = false;
					marked = true;

					int countNo = 0;
					int countAttr = 0;
					// a select value holding only a number gets empty entries
					if (selectValue.matches("'[0-9]*'")
							|| selectValue.matches("'[0-9.]*'")) {
						markedAttrList.add(marked);
						heterogeneousFlagList.add(false);
						complexFactFlag.add(false);
						expSrcTableValues.add("''");
						columnNameList.add("''");

						lookUpTableValues.add("''");
						finalFlagValueslist.add(false);

					} else {
						// the fact less check is only required for qualification '1'
						chckFrFctLssRqurd = ((qualificationValues.get(e))
								.equalsIgnoreCase("'1'")) ? true : false;

						try {

							allListValues = createExpSrcAndLookupTables(
									selectValue, flag, tempColumnName.get(0)
											.toString(), lookuptableValueslist,
									chckFrFctLssRqurd);

							isFactLessObject = false;
							if (allListValues.size() > 0) {
								isFactLessObject = Boolean
										.valueOf((String) (allListValues)
												.get(allListValues.size() - 1)
												.get(0));
							}
							System.out.println("isFactLessObject :"
									+ isFactLessObject);
							if (!isFactLessObject) {

								// An aggregate_aware fn concat result carries two columns. Parts
								// marked with "~" belong to the second one, so each list is split
								// into a first part and a second part and both are added. For
								// example, "[A, B, ~C]" gives the source "A, B" and the second
								// source "'C'". Each "~" lookup part increments countAttr and
								// records an unmarked entry.
								if (selectValue.contains("aggregate_aware")
										&& (selectValue.contains("fn concat"))) {
									String expSrcTbl = "";
									String expSrcTbl1 = "";
									String lookUpTblNm1 = "";
									String lookUpTblNm2 = "";
									String finalName1 = "";
									String finalName2 = "";
									for (int z = 0; z < allListValues.size(); z++) {
										if (z == 0) {
											String expSrc = allListValues.get(z)
													.toString();
											String[] expArr = expSrc.split(",");
											markedAttrList.add(true);
											heterogeneousFlagList.add(false);
											complexFactFlag.add(false);

											for (int x = 0; x < expArr.length; x++) {

												if (!(expArr[x].contains("~"))) {
													expSrcTbl = expSrcTbl
															+ (expArr[x]
																	.replaceAll(
																			"\\[",
																			"") + ",");

												} else {
													expSrcTbl1 = expArr[x]
															.replaceAll("~", "")
															.replaceAll("\\]",
																	"");

												}

											}
											expSrcTbl = expSrcTbl.substring(0,
													expSrcTbl.length() - 1);

											expSrcTableValuesFrAgg1
													.add(expSrcTbl);
											expSrcTableValuesFrAgg2
													.add(expSrcTbl1);
											expSrcTableValues.add(expSrcTbl);
											expSrcTableValues.add("'"
													+ expSrcTbl1 + "'");

										}
										if (z == 1) {
											String lookUpTbls = allListValues
													.get(z).toString();
											String[] lookUpTblsArr = lookUpTbls
													.split(",");
											for (int x = 0; x < lookUpTblsArr.length; x++) {
												if (!(lookUpTblsArr[x]
														.contains("~"))) {
													lookUpTblNm1 = lookUpTblNm1
															+ (lookUpTblsArr[x]
																	.replaceAll(
																			"\\[",
																			"") + ",");

												} else {
													countAttr++;
													markedSelectMap = getMarkedMap(
															markedSelectMap, e,
															i);
													i++;
													lookUpTblNm2 = lookUpTblsArr[x]
															.replaceAll("~", "")
															.replaceAll("\\]",
																	"");

												}
											}
											lookUpTblNm1 = lookUpTblNm1
													.substring(
															0,
															lookUpTblNm1.length() - 1);
											lookUpTableValuesFrAgg1
													.add(lookUpTblNm1);
											lookUpTableValuesFrAgg2
													.add(lookUpTblNm2);
											lookUpTableValues.add(lookUpTblNm1);
											lookUpTableValues.add("'"
													+ lookUpTblNm2 + "'");

										}

										if (z == 2) {
											String finalColumn = allListValues
													.get(z).toString();
											int asIndex = 0;
											if (finalColumn.contains("~")) {
												asIndex = finalColumn
														.indexOf("~");
												finalName1 = finalColumn
														.substring(0,
																asIndex - 1)
														.replaceAll("\\[", "")
														.replaceAll(",", "");
												finalName2 = finalColumn
														.substring(
																asIndex + 1,
																finalColumn
																		.length() - 1);
											}
											columnNameValuesFrAgg1
													.add(finalName1);
											columnNameValuesFrAgg2
													.add(finalName2);
											columnNameList.add(finalName1);
											columnNameList.add(finalName2);

										}

									}
									allListValuesFrAgg
											.add(expSrcTableValuesFrAgg1);
									allListValuesFrAgg
											.add(lookUpTableValuesFrAgg1);
									allListValuesFrAgg
											.add(columnNameValuesFrAgg1);

									allListValuesFrFnC
											.add(expSrcTableValuesFrAgg2);
									allListValuesFrFnC
											.add(lookUpTableValuesFrAgg2);
									allListValuesFrFnC
											.add(columnNameValuesFrAgg2);

									finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
											allListValuesFrAgg, countLookup);
									finalLookupValueslist = finalLookupValuesAndFlaglist
											.get(0);
									finalFlagValueslist = finalLookupValuesAndFlaglist
											.get(1);

									// split into 2 separate columns for fn concat
									finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
											allListValuesFrFnC, countLookup);
									finalLookupValueslist = finalLookupValuesAndFlaglist
											.get(0);
									finalFlagValueslist = finalLookupValuesAndFlaglist
											.get(1);

								} else {
									finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
											allListValues, countLookup);
									finalLookupValueslist = finalLookupValuesAndFlaglist
											.get(0);
									finalFlagValueslist = finalLookupValuesAndFlaglist
											.get(1);

									for (int r = 0; r < allListValues.size(); r++) {

										if (r == 0) {

											expSrcTableValues
													.add(allListValues.get(r)
															.get(0).toString());

										} else {
											if (r == 2) {

										String cNMStr = allListValues.get(r).get(0).toString();
										/***to replace unnecessary quotes***/
										if((!StringUtils.containsIgnoreCase(cNMStr,"coalesce"))){
										cNMStr = cNMStr.replaceAll("\'", "");
										}
										else{
											cNMStr = cNMStr.substring(1,cNMStr.length()-1);
											
										}	
						
								/*** handle ApplySimple function ***/
								if(StringUtils.containsIgnoreCase(cNMStr, "ApplySimple(")){
							
									String endstr = "";
								
								if(StringUtils.containsIgnoreCase(cNMStr, "]),")){
									
									String cLmnArr[] = cNMStr.split("\\]\\),");
									
									for(String cLmn: cLmnArr){
										complexFactFlag.add(false);
										heterogeneousFlagList.add(false);
									if(StringUtils.containsIgnoreCase(cLmn, "ApplySimple(")){
										
										if(countNo!=0) 
										{
											markedAttrList.add(false);
											markedSelectMap = getMarkedMap(markedSelectMap, e, i);
											i++;
										}
										else
											markedAttrList.add(true);
										
										expSrcTableValues
										.add(allListValues.get(0).get(0).toString());
										
											lookUpTableValues
													.add(allListValues.get(1).get(0).toString());

										if("'3'".equals(qualificationValues.get(e).toString())){
											endstr = "{~}";
										}
										
										columnNameList.add("\""+cLmn + "])" + endstr+"\"");
										countNo++;
									}
									else
									{
										if(countNo!=0)
										{	markedAttrList.add(false);
											markedSelectMap = getMarkedMap(markedSelectMap, e, i);
											i++;
										}
										else
											markedAttrList.add(true);
										columnNameList.add("'"+cLmn+"'");
										countNo++;
									}
								
							}
								}else{
									
									markedAttrList.add(true);
									heterogeneousFlagList.add(false);
									complexFactFlag.add(false);
									{
									
									if("'3'".equals(qualificationValues.get(e).toString())){
										endstr = "{~}";
									}
									columnNameList.add("\"" + cNMStr + endstr + "\"");
									countNo++;
									}
								
								}

											} else {
												markedAttrList.add(marked);
												heterogeneousFlagList
														.add(false);
												complexFactFlag.add(false);
												columnNameList.add(allListValues
														.get(r).get(0)
														.toString());

											}

										}

									}
									}
									lookUpTableValues
											.add(finalLookupValueslist.get(
													countLookup).toString());
									countLookup++;

								}
								// Adds the flags for the extra "~" column. A count above 1 still
								// adds only one set.
								if (countAttr > 0) {
									markedAttrList.add(false);
									heterogeneousFlagList.add(false);
									complexFactFlag.add(false);
								}

							}

							else {
								logger.info(objectNameValues.get(e)
										+ " is a fact less object , so will be handled by manual");
								e = removeRowFmExcel(e);
								continue;
							}
						} catch (Exception e1) {
							manualLog
									.info("Error in createExpSrcAndLookupTables function for "
											+ objectNameValues.get(e));
							UniverseMigrationUtility.removeCreateExpression(classNameValues,
									objectNameValues, typeValues, descriptionValues,
									expSrcTableValues, lookUpTableValues,columnNameList,
									qualificationValues, selectValues,
									whereValues,heterogeneousFlagList,complexFactFlag,markedAttrList,
									finalFlagValueslist,e);
									e = e - 1;
							}
						}
					}
				} else {

					excelSheetValues.remove(e);
				}
				logger.info("CREATED COLUMNS and their respective EXPSOURCE TABLE and LOOKUP TABLES");

			}

		}// Outer for loop ends for select value

		int x = 0;
		// Fills BLANK rows from the previous row when both rows have the same class and the
		// previous select is not a case expression. At index 0, get(-1) throws, so a leading BLANK
		// row is removed in the catch block.
		for (int ind1 = 0; ind1 < expSrcTableValues.size() - 1; ind1++) {
			x = ind1;

			try {
				if (expSrcTableValues.get(ind1).toString().equals("BLANK")) {

					if (classNameValues.get(ind1 - 1).equals(
							classNameValues.get(ind1))) {
						if (!(selectValues.get(ind1 - 1).toString()
								.toLowerCase().contains("case"))) {
							expSrcTableValues.set(ind1,
									expSrcTableValues.get(ind1 - 1));
							lookUpTableValues.set(ind1,
									lookUpTableValues.get(ind1 - 1));

							columnNameList.set(ind1,
									columnNameList.get(ind1 - 1)
											.replaceAll("'", ""));

							finalFlagValueslist.set(ind1,
									finalFlagValueslist.get(ind1 - 1));
						}
					}

					else {
						manualLog
								.info("Empty select value is not handled at start of class check "
										+ objectNameValues.get(x));
						UniverseMigrationUtility.removeCreateExpression(classNameValues,
								objectNameValues, typeValues, descriptionValues,
								expSrcTableValues, lookUpTableValues,columnNameList,
								qualificationValues, selectValues,
								whereValues,heterogeneousFlagList,complexFactFlag,markedAttrList,finalFlagValueslist,x);
								// Revisits the slot after the removal.
								ind1 = ind1 - 1;

					}
				}
			} catch (Exception e) {
				manualLog
						.info("Empty select value is not handled as first object in excel "
								+ objectNameValues.get(x));
				UniverseMigrationUtility.removeCreateExpression(classNameValues, objectNameValues, typeValues,
						descriptionValues, expSrcTableValues, lookUpTableValues,columnNameList,
						qualificationValues, selectValues, whereValues,heterogeneousFlagList,complexFactFlag,markedAttrList,
						finalFlagValueslist,x);
			}

		}

		// Script generation runs only if at least one column survived.
		if (columnNameList.size() != 0) {
			SyntaxCreation objSyntaxCreation = new SyntaxCreation();
			objSyntaxCreation.setTableColumnMap(tableColumnMap);
			objSyntaxCreation.createScriptFileForAttributes(classNameValues,
					objectNameValues, typeValues, descriptionValues,
					expSrcTableValues, lookUpTableValues, columnNameList,
					markedAttrList, lookuptableValueslist,
					qualificationValues, selectValues, complexFactFlag,
					heterogeneousFlagList, whereValues, keyValueMap,
					finalFlagValueslist, markedSelectMap);

		}

		System.out.println("In UniverseMigration class -- createExpression method");
		logger.info("Exiting from createExpression method in UniverseMigration class -- ");
	}
}
