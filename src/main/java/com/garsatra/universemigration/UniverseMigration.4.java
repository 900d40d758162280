package com.garsatra.universemigration;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;
import org.apache.log4j.Logger;

/**
 * Builds lookup-table mappings from spreadsheet data. lookUpList, checkFlagForFormId1 and
 * lookUpListAndFlagList are instance fields, so they grow across calls and every return hands back
 * the same accumulated lists.
 */
public class UniverseMigration {
	public static String filePath = "";
	List<String> lookUpList = new ArrayList<String>();
	List<Boolean> checkFlagForFormId1 = new ArrayList<Boolean>();
	List<List> lookUpListAndFlagList = new ArrayList<List>();
	List<String> tempCoulmNameValueslist = new ArrayList<String>();
	static final Logger logger = Logger.getLogger(UniverseMigration.class);
	static final Logger manualLog = Logger.getLogger("manualLog");

	// call define lookup Table method
	private List<List> defineLookupAndExpSrcTable(List<List> allListValues,int e) {

		System.out.println("Count 5%%%%%%%%%%%%%%%%%%%%"+e);
		ArrayList<String> expSrcTableValues = new ArrayList<String>();
		ArrayList<String> lookUpTableValues = new ArrayList<String>();
		ArrayList<String> columnNameList = new ArrayList<String>();
		List<String> distinctLookuptableValueslist = new ArrayList<String>();
		ArrayList<String> distinctIdBasedLookupTableList = new ArrayList<String>();
		ArrayList<Integer> countLookupTableList = new ArrayList<Integer>();
		ArrayList<String> tempLookuptableValueslist = new ArrayList<String>();
		List<String> lookuptablewithIdList = new ArrayList<String>();
		List<String> otherLookuptablewithIdList = new ArrayList<String>();

		boolean checkFlagForIdForm = false;
		List<List> lookupAndOtherList = new ArrayList<List>();
		for (int r = 0; r < allListValues.size(); r++) {
			if (r == 0) {
				expSrcTableValues.add(allListValues.get(r).get(0).toString());
			} else if (r == 1) {
				lookUpTableValues.add(allListValues.get(r).get(0).toString());
			} else if (r == 2) {
				columnNameList.add(allListValues.get(r).get(0).toString());
			}
		}
		tempCoulmNameValueslist.add(columnNameList.get(0));

		// Get the join lookup tables, count the duplicate lookupTables and,
		// based on that count, add a lookupTable to the final list
		lookupAndOtherList = defineJoinLookupTables();
		distinctLookuptableValueslist = lookupAndOtherList.get(0);
		lookuptablewithIdList = lookupAndOtherList.get(1);
		otherLookuptablewithIdList = lookupAndOtherList.get(2);
		// Each count is how many times a distinct lookup table appears in the id-based list. A
		// count of 1 means the table can be mapped automatically; any other count is logged as
		// manual effort.
		distinctIdBasedLookupTableList = callLookupTableCount();
		int lookupC = 0;
		for (int y = 0; y < distinctLookuptableValueslist.size(); y++) {
			for (int h = 0; h < distinctIdBasedLookupTableList.size(); h++) {
				if (distinctLookuptableValueslist.get(y).toString()
						.equals(distinctIdBasedLookupTableList.get(h).toString())) {
					lookupC++;
				}
			}
			countLookupTableList.add(lookupC);
			lookupC = 0;
		}

		// iterate expSrcTableList with lookuptable list and check if the
		// lookuptable
		// value is present in lookuptablelist
		int sCount = 0, count = 0;
		String lokUpString="";
		// count is never reset between entries of expSrcTableValues, so the check "count ==
		// sCount" holds only while the running total matches the current entry's split length.
		// With a single entry it fires on the last token.
		for (int i = 0; i < expSrcTableValues.size(); i++) {
			String expTableString = expSrcTableValues.get(i).toString();
			String[] s = expTableString.split(",");
			sCount = s.length;
			for (String expTempStr : s) {
				expTempStr = expTempStr.trim();
				expTempStr = expTempStr.replace("\"", "");

				if (expTempStr.contains("\n") || expTempStr.contains("\r")) {
					expTempStr = expTempStr.replaceAll("\n", "");
					expTempStr = expTempStr.replaceAll("\r", "");
				}

				// lokUpString ends up holding the result of the last comparison in this loop, not
				// the last match. A match followed by a non-matching entry is overwritten by
				// expTempStr.
				for (int u = 0; u < distinctLookuptableValueslist.size(); u++) {
					String lookUpStr = distinctLookuptableValueslist.get(u)
							.toString();
					lookUpStr = lookUpStr.replace("\"", "");
					if (expTempStr.equals(lookUpStr)) {
						tempLookuptableValueslist.add(lookUpStr);
						lokUpString=lookUpStr;
					}
					else{
						lokUpString=expTempStr;
					}
				}
				count++;
				if (count == sCount	&& tempLookuptableValueslist.size() == 0) {
					tempLookuptableValueslist.add(expTempStr);
				}
			}

			if (tempLookuptableValueslist.size() > 1) {
				String tempDoublrStr = "";
				int q;
				for (int d = 0; d < tempLookuptableValueslist.size(); d++) {
					String doubleLookup = tempLookuptableValueslist.get(d)
							.toString();
					for (int r = 0; r < distinctLookuptableValueslist.size(); r++) {
						String distLookupStr = distinctLookuptableValueslist
								.get(r);
						if (doubleLookup.equals(distLookupStr)) {
							q = countLookupTableList.get(r);
							if (q == 1) {
								// add(e, ...) inserts at position e and shifts later entries. It
								// throws IndexOutOfBoundsException if e is greater than
								// lookUpList.size().
								lookUpList.add(e,distinctLookuptableValueslist.get(r));
								break;
							} else {
								lookUpList.add("Space");
								manualLog
										.info("More than one lookupTable hence it is a manual effort");
							}
						}
					}
				}
			}else{
				lookUpList.add(e,lokUpString);
			}		

		}//End for expSrcTableValues
		
		// The id-form flag is computed once per call from the final lokUpString. Only that value
		// is checked, not every expression entry.
		checkFlagForIdForm = checkLookupWithIdList(lokUpString,
				lookuptablewithIdList, otherLookuptablewithIdList);
		checkFlagForFormId1.add(checkFlagForIdForm);
		lookUpListAndFlagList.add(lookUpList);
		lookUpListAndFlagList.add(checkFlagForFormId1);
		System.out.println("lookUpList " + lookUpList + "\n" + "coulmnName"
				+ tempCoulmNameValueslist + " checkFlagForIdForm"
				+ checkFlagForIdForm);
		return lookUpListAndFlagList;

	}

	/**
	 * Returns true when the last join whose table part equals lokUpString has the same id column
	 * on both sides. Later matching joins overwrite earlier results. The two lists are
	 * index-paired, and the first loop edits them in place.
	 */
	public boolean checkLookupWithIdList(String lokUpString,
			List<String> lookuptablewithIdList,
			List<String> otherLookuptablewithIdList) {
		ArrayList<String> lookupIdList = new ArrayList<String>();
		ArrayList<String> otherlookupIdList = new ArrayList<String>();
		boolean checkFlagForIdForm = false;
		for (int i = 0; i < lookuptablewithIdList.size(); i++) {
			String lookupStr = "";
			String otherLookupStr = "";
			lookupStr = lookuptablewithIdList.get(i).toString();
			otherLookupStr = otherLookuptablewithIdList.get(i).toString();
			if (lookupStr.contains("(+)")) {
				// The character class removes every '(', '+' and ')' one by one, not just the
				// "(+)" outer-join marker. For example, "T.ID(+)" becomes "T.ID", and "A(B)"
				// becomes "AB".
				lookupStr = lookupStr.replaceAll("[(+)]", "");
				lookuptablewithIdList.set(i, lookupStr);
			}
			if (otherLookupStr.contains("(+)")) {
				otherLookupStr = otherLookupStr.replaceAll("[(+)]", "");
				otherLookuptablewithIdList.set(i, otherLookupStr);
			}
		}
		for (int i = 0; i < lookuptablewithIdList.size(); i++) {
			try {
				String lookupId = "";
				String otherTableId = "";
				String lookupStr = lookuptablewithIdList.get(i).toString();
				String otherLookupStr = otherLookuptablewithIdList.get(i)
						.toString();
				// Text after the first dot is the id. If an entry has no dot, nothing is added, so
				// lookupIdList and otherlookupIdList can drift out of step with the join indexes.
				// The try/catch below then swallows the IndexOutOfBoundsException that results.
				if (lookupStr.contains(".")) {
					int dotIndex = lookupStr.indexOf('.');
					lookupId = lookupStr.substring(dotIndex + 1,
							lookupStr.length());
					lookupId = lookupId.replaceAll("\'", "");
					lookupIdList.add(lookupId);
				}
				if (otherLookupStr.contains(".")) {
					int dotIndex = otherLookupStr.indexOf('.');
					otherTableId = otherLookupStr.substring(dotIndex + 1,
							otherLookupStr.length());
					otherTableId = otherTableId.replaceAll("\'", "");
					otherlookupIdList.add(otherTableId);
				}
			} catch (Exception ex) {
				manualLog.info("Error getting checkIdForm flag");
			}
		}
		for (int i = 0; i < lookuptablewithIdList.size(); i++) {
			try {
				String str = "", lookupId = "", otherLookupId = "";
				str = lookuptablewithIdList.get(i).toString();
				str = str.replaceAll("\'", "");
				lokUpString = lokUpString.replaceAll("\'", "");
				String[] strSplit = str.split("\\.");
				str = strSplit[0];
				if (str.equals(lokUpString)) {
					lookupId = lookupIdList.get(i).toString();
					otherLookupId = otherlookupIdList.get(i).toString();
					if (lookupId.equals(otherLookupId)) {
						checkFlagForIdForm = true;
					} else {
						checkFlagForIdForm = false;
					}
				}
			} catch (Exception ex) {
				manualLog.info("Error in getting idForm");
			}
		}
		return checkFlagForIdForm;

	}

	/**
	 * Call lookupTable count
	 */
	private ArrayList<String> callLookupTableCount() {
		ArrayList<String> joinLookupTable = new ArrayList<String>();
		ArrayList<String> cardinalityList = new ArrayList<String>();
		ArrayList<String> lookupTableList = new ArrayList<String>();
		ArrayList<String> lookupJoinTableList = new ArrayList<String>();
		ArrayList<String> tempLookupJoinTables = new ArrayList<String>();
		ArrayList<String> shortCutTableList = new ArrayList<String>();
		ArrayList<String> distinctIdBasedLookupTableList = new ArrayList<String>();
		ArrayList<ArrayList> list = new ArrayList<ArrayList>();
		try {
			FileInputStream fs = new FileInputStream(filePath);
			Workbook wb = Workbook.getWorkbook(fs);
			list.add(lookupTableList);
			list.add(shortCutTableList);
			list.add(cardinalityList);
			Sheet sh = wb.getSheet("Joins");
			int rows = sh.getRows();
			// Columns 0 to 2 are flattened one after another, with ",," after each column as a
			// separator. Cell (0,0) is skipped, while rows 0 of columns 1 and 2 are kept and
			// removed later by remove(0).
			for (int col = 0; col < 3; col++) {
				for (int row = 0; row < rows; row++) {

					if (col == 0 && row == 0) {
						// No logic
					} else
						joinLookupTable.add(sh.getCell(col, row).getContents()
								.replaceAll("\"", ""));
					if (row == rows - 1)
						joinLookupTable.add(",,");
				}
			}

			int count = 0, index = 0;
			for (int i = 0; i < joinLookupTable.size(); i++) {
				try {
					// This is a reference comparison. It works only because the ",," marker is the
					// same interned literal added above; cell contents that happen to read ",,"
					// never match it.
					if (joinLookupTable.get(i) == ",,") {

						for (int j = index; j < i; j++) {
							list.get(count).add(
									"'" + joinLookupTable.get(j).toString()
											+ "'");

						}
						count++;
						index = i + 1;

					}
				} catch (Exception e) {
					logger.error("Error : " + e);
				}
			}

			shortCutTableList = list.get(1);
			cardinalityList = list.get(2);
			lookupTableList = list.get(0);
			String lookupTableStr = "";
			cardinalityList.remove(0);
			shortCutTableList.remove(0);
			// check if the lookup table list has 'and
			for (int r = 0; r < lookupTableList.size(); r++) {
				// e is taken before appending, so the split-off part goes to the end, and its
				// cardinality and shortcut copies stay at the same index. The loop then visits the
				// appended entries as well.
				int e = lookupTableList.size();

				String lookupTableValue = lookupTableList.get(r).toString();

				String partitionStr = "";
				if (lookupTableValue.contains(" and ")) {
					int andIndex = lookupTableList.get(r).toString()
							.indexOf("and");
					// andIndex comes from indexOf("and"), which may hit an earlier "and" inside a
					// name rather than the one found by " and ".
					partitionStr = lookupTableValue.substring(andIndex + 4);
					lookupTableValue = lookupTableValue.substring(0, andIndex);
					lookupTableList.set(r, lookupTableValue.trim() + "'");
					lookupTableList.add(e, "'" + partitionStr);
					cardinalityList.add(e, cardinalityList.get(r));
					shortCutTableList.add(e, shortCutTableList.get(r));

				}
			}
			// Drop join conditions whose sides are not both table.column
			for (int l = 0; l < lookupTableList.size(); l++) {
				String joinData = lookupTableList.get(l).toString();
				String joinDataArr[] = joinData.split("=");
				// A condition without "=" leaves joinDataArr[1] missing, which throws and aborts
				// the whole method through the outer catch.
				if (joinDataArr[0].contains(".") && joinDataArr[1].contains(".")) {
					//Do nothing
				} else {
					lookupTableList.remove(l);
					cardinalityList.remove(l);
					shortCutTableList.remove(l);
					// Stepping back one keeps the next element from being skipped after removal.
					// All three lists are removed at the same index to keep them aligned.
					l--;
					manualLog.info("The joins condition " + joinData + " has constant Expression and hence it is manual effort.");
				}
				
			}
			
			// Reduce each condition to table.column=table.column
			ListIterator<String> lookupTblItr= lookupTableList.listIterator();
			while (lookupTblItr.hasNext()){
				String lookupTbl=lookupTblItr.next();
								String conditionData[] = lookupTbl.split("=");
								if (conditionData[0].contains("(+)")) {
									// The results of replace and trim are discarded, so
									// conditionData[0] keeps its "(+)" here.
									conditionData[0].replace("(+)", "");
									conditionData[0].trim();
								}
								if (conditionData[0].toLowerCase().contains("upper")) {
									// The fixed offsets assume wrappers of set widths. The left
									// side cuts 7 leading characters and 1 trailing one; the right
									// side cuts 6 leading and 2 trailing, allowing for the quote
									// left by the earlier split.
									conditionData[0] = conditionData[0].substring(7, conditionData[0].length() - 1);

								}
								if (conditionData[1].toLowerCase().contains("upper")) {
									conditionData[1] = conditionData[1].substring(6, conditionData[1].length() - 2);
								}
								String dataLeft[] = conditionData[0].split(Pattern.quote("."));
								String dataRight[] = conditionData[1].split(Pattern.quote("."));

								String tableNameLeft = null;
								String tableNameRight = null;
								String columnNameLeft = null;
								String columnNameRight = null;
								
								// Names with 4, 3 or 2 dot parts keep the last two as table and
								// column. Any other count leaves both null, which yields
								// "null.null".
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
								System.out.println("tableName for schema is: " + tableNameLeft);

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
								lookupTblItr.set(tableNameLeft+"."+columnNameLeft+"="+tableNameRight+"."+columnNameRight);
			}
			System.out.println("lookupTableList :" + lookupTableList);
			
			for (int i = 0; i < cardinalityList.size(); i++) {
				lookupTableStr = lookupTableList.get(i).toString();
				// Cardinality '3' takes the right side of the condition; '2' and every other value
				// take the left side. The part kept is the lookup table.column.
				if ("'2'".equals(cardinalityList.get(i).toString())) {
					if (lookupTableStr.contains("=")) {
						int equalToIndex = lookupTableStr.indexOf('=');
						lookupTableStr = lookupTableStr.substring(0,
								equalToIndex);
						lookupTableStr = lookupTableStr.replaceAll("'", "");
						if (lookupTableStr.contains("(+)")) {
							lookupTableStr = lookupTableStr
									.replaceAll("[(+)]", "");
							lookupTableStr = lookupTableStr.trim();
						}
					}
				} else if ("'3'".equals(cardinalityList.get(i).toString())) {
					if (lookupTableStr.contains("=")) {
						int equalToIndex = lookupTableStr.indexOf('=');
						lookupTableStr = lookupTableStr.substring(
								equalToIndex + 1, lookupTableStr.length());
						lookupTableStr = lookupTableStr.replaceAll("'", "");
						if (lookupTableStr.contains("(+)")) {
							lookupTableStr = lookupTableStr
									.replaceAll("[(+)]", "");
							lookupTableStr = lookupTableStr.trim();
						}
					}
				} else {
					if (lookupTableStr.contains("=")) {
						int equalToIndex = lookupTableStr.indexOf('=');
						lookupTableStr = lookupTableStr.substring(0,
								equalToIndex);
						lookupTableStr = lookupTableStr.replaceAll("'", "");
						if (lookupTableStr.contains("(+)")) {
							lookupTableStr = lookupTableStr
									.replaceAll("[(+)]", "");
							lookupTableStr = lookupTableStr.trim();
						}
					}
				}
				lookupTableStr = lookupTableStr.replaceAll("\"", "");
				lookupTableStr = "'" + lookupTableStr + "'";
				lookupJoinTableList.add(lookupTableStr);
			}

			for (int a = 0; a < lookupJoinTableList.size(); a++) {
				// b starts at 1, so the entry at index 0 is compared with itself only through b≥1.
				// Any entry that differs from some other one is added once, and the step below
				// adds the last entry if it is missing. An empty list throws at get(-1).
				for (int b = 1; b < lookupJoinTableList.size(); b++) {
					if (!lookupJoinTableList.get(a).toString()
							.equalsIgnoreCase(lookupJoinTableList.get(b)
									.toString())) {
						if (tempLookupJoinTables
								.contains(lookupJoinTableList.get(a))) {

						} else {
							tempLookupJoinTables.add(lookupJoinTableList
									.get(a).toString());
						}
					}
				}

			}
			if (!tempLookupJoinTables.contains(lookupJoinTableList
					.get(lookupJoinTableList.size() - 1))) {
				tempLookupJoinTables.add(lookupJoinTableList.get(
						lookupJoinTableList.size() - 1).toString());
			}

			for (int g = 0; g < tempLookupJoinTables.size(); g++) {
				String tempStr = "";
				// Entries without a dot become "''", an empty quoted name.
				if (tempLookupJoinTables.get(g).contains(".")) {
					tempStr = tempLookupJoinTables.get(g);
					int dotIndex = tempStr.indexOf('.');
					tempStr = tempStr.substring(0, dotIndex);
					tempStr = tempStr.replaceAll("'", "");
				}
				tempStr = tempStr.replaceAll("\"", "");
				distinctIdBasedLookupTableList.add("'" + tempStr + "'");
			}

			return distinctIdBasedLookupTableList;
		} catch (Exception e) {
			logger.error("Error : " + e);
		}
		return distinctIdBasedLookupTableList;
	}

}
