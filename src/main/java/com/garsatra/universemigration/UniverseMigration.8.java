package com.garsatra.universemigration;
import com.garsatra.utility.UniverseMigrationUtility;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class UniverseMigration {
	public enum conditionSheet {
		CLASS, CONDITION, DESCRIPTION, WHERE
	}

	public static String filePath = "";
	public static String mappingPropertiesFilePath = "";

	List<String> classNameValues = new ArrayList<String>();
	List<String> objectNameValues = new ArrayList<String>();
	List<String> typeValues = new ArrayList<String>();
	List<String> descriptionValues = new ArrayList<String>();
	List<String> selectValues = new ArrayList<String>();
	List<String> qualificationValues = new ArrayList<String>();
	List<String> whereValues = new ArrayList<String>();

	public HashMap<String, HashSet<String>> tableColumnMap = new HashMap<String, HashSet<String>>();

	final static Logger logger = Logger.getLogger(UniverseMigration.class);

	final static Logger manualLog = Logger.getLogger("manualLog");

	/** ROLE = FILTERS SECTION IN BO --------- PURPOSE OF THIS METHOD: For each Filter in
	 * BO, to get Filter Name, Description and Filter Definition and the attribute name used in the definition
	 * ------- Source = Conditions sheet in BO Excel Definition file */
	public ArrayList<ArrayList> createFilterObjects() {
		ArrayList<ArrayList> objectList = new ArrayList<ArrayList>();

		try {
			ArrayList<String> classNameList = new ArrayList<String>();
			ArrayList<String> conditionNameList = new ArrayList<String>();
			ArrayList<String> descriptionList = new ArrayList<String>();
			ArrayList<String> whereList = new ArrayList<String>();
			ArrayList<String> conditionAttributeList = new ArrayList<String>();

			FileInputStream l_fileReader = new FileInputStream(filePath);
			Workbook l_workBook = Workbook.getWorkbook(l_fileReader);

			if (l_workBook == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("UniverseMigration::readObjects Unable to read From ExcelSheet = " + filePath);
				}
				return null;
			}

			Sheet l_objectSheet = l_workBook.getSheet("Conditions");
			if (l_objectSheet == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("UniverseMigration::readObjects Unreadable sheet = " + filePath);
				}
				return null;
			}

			int noOfRows = l_objectSheet.getRows();

			// Loop through number of rows in BO excel sheet, Conditions Tab to parse each row and append the values - CLASS, CONDITION, DESCRIPTION and WHERE
			for (int rowIndex = 1; rowIndex < noOfRows; rowIndex++) {
				// A row is kept when any one of the four cells has content, so partly filled rows
				// still produce an entry in every list. Row 0 is skipped as the header.
				if (!isCellEmpty((l_objectSheet.getCell(conditionSheet.CLASS.ordinal(), rowIndex)).getContents())
						|| !isCellEmpty((l_objectSheet.getCell(conditionSheet.CONDITION.ordinal(), rowIndex)).getContents())
						|| !isCellEmpty((l_objectSheet.getCell(conditionSheet.DESCRIPTION.ordinal(), rowIndex)).getContents())
						|| !isCellEmpty((l_objectSheet.getCell(conditionSheet.WHERE.ordinal(), rowIndex)).getContents())) {
					// Every value is wrapped in single quotes. The four lists therefore stay
					// index-aligned, and each WHERE text starts with a quote character.
					classNameList.add("'" + (l_objectSheet.getCell(conditionSheet.CLASS.ordinal(), rowIndex)).getContents() + "'");
					conditionNameList.add("'" + (l_objectSheet.getCell(conditionSheet.CONDITION.ordinal(), rowIndex)).getContents() + "'");
					descriptionList.add("'" + (l_objectSheet.getCell(conditionSheet.DESCRIPTION.ordinal(), rowIndex)).getContents() + "'");
					whereList.add("'" + (l_objectSheet.getCell(conditionSheet.WHERE.ordinal(), rowIndex)).getContents() + "'");
				}
			}
			// Get the Attribute name from the WHERE clause
			String attributeForm = "";
			int i = 0;
			for (String whereStatement : whereList) {
				int index = 0;
				// Check to see that Where clause has the Attribute name in format Table.Attribute or @Prompt
				if (whereStatement.contains(".")) {
					// containsIgnoreCase matches any casing, but indexOf only tries all-lowercase
					// and then all-uppercase. Mixed casing such as "Not In" leaves index at -1, so
					// the statement falls to the else branch.
					if (StringUtils.containsIgnoreCase(whereStatement, "not in")) {
						index = whereStatement.indexOf("not in");
						if (index == -1) {
							index = whereStatement.indexOf("not in".toUpperCase());
						}
					} else if (StringUtils.containsIgnoreCase(whereStatement, "in") && UniverseMigrationUtility.containsWord(whereStatement, "in")) {
						index = whereStatement.indexOf("in");
						if (index == -1) {
							index = whereStatement.indexOf("in".toUpperCase());
						}
					} else if (StringUtils.containsIgnoreCase(whereStatement, "between")) {
						index = whereStatement.indexOf("between");
						if (index == -1) {
							index = whereStatement.indexOf("between".toUpperCase());
						}
					}
					// If one of the search values (not in/in/between) is found, take the part before it to get the attribute name with table name
					if (index > 0) {
						whereStatement = whereStatement.substring(0, index).trim().intern().replaceAll("'", "");
						attributeForm = (whereStatement).substring(whereStatement.lastIndexOf(".") + 1);
					} else { // Else cut the statement after the last dot, then
						// find the = / ) / Space next to the attribute name and take the attribute name alone
						int dotIndex = whereStatement.lastIndexOf(".");
						whereStatement = whereStatement.substring(dotIndex + 1);
						if (whereStatement.contains("=")) {
							int equalIndex = whereStatement.indexOf("=");
							if (whereStatement.contains(")")) {
								int bracketIndex = whereStatement.indexOf(")");
								// When ')' comes before '=', the column was inside a function
								// call. For example, NAME)='X' yields Upper(NAME).
								if (bracketIndex < equalIndex) {
									attributeForm = "Upper(" + whereStatement.substring(0, bracketIndex) + ")";
								} else {
									attributeForm = whereStatement.substring(0, equalIndex);
								}
							} else {
								attributeForm = whereStatement.substring(0, equalIndex);
							}
						} else if (whereStatement.contains(")")) {
							int bracketIndex = whereStatement.indexOf(")");
							attributeForm = whereStatement.substring(0, bracketIndex);
						} else if (whereStatement.contains(" ")) {
							int spaceIndex = whereStatement.indexOf(" ");
							attributeForm = whereStatement.substring(0, spaceIndex);
						}
					}
				} else if (whereStatement.contains("@")) {
					if (StringUtils.containsIgnoreCase(whereStatement, "not in")) {
						index = whereStatement.indexOf("not in");
						if (index == -1) {
							index = whereStatement.indexOf("not in".toUpperCase());
						}
					} else if (StringUtils.containsIgnoreCase(whereStatement, "in") && UniverseMigrationUtility.containsWord(whereStatement, "in")) {
						index = whereStatement.indexOf("in");
						if (index == -1) {
							index = whereStatement.indexOf("in".toUpperCase());
						}
					} else if (StringUtils.containsIgnoreCase(whereStatement, "between")) {
						index = whereStatement.indexOf("between");
						if (index == -1) {
							index = whereStatement.indexOf("between".toUpperCase());
						}
					}
					if (index > 0) {
						whereStatement = whereStatement.substring(0, index).trim().intern().replaceAll("'", "");
						attributeForm = (whereStatement).substring(whereStatement.lastIndexOf(".") + 1);
					} else {
						if (whereStatement.contains("=")) {
							int equalIndex = whereStatement.indexOf("=");
							if (whereStatement.contains(")")) {
								int bracketIndex = whereStatement.indexOf(")");
								if (bracketIndex < equalIndex) {
									// Here no dot was cut, so the text still starts with the
									// quote. substring(1, ...) drops that quote and keeps the text
									// up to the bracket, then adds the bracket back.
									attributeForm = whereStatement.substring(1, bracketIndex) + ")";
								} else {
									attributeForm = whereStatement.substring(0, equalIndex);
								}
							} else {
								attributeForm = whereStatement.substring(0, equalIndex);
							}
						} else if (whereStatement.contains(")")) {
							int bracketIndex = whereStatement.indexOf(")");
							attributeForm = whereStatement.substring(0, bracketIndex);
						} else if (whereStatement.contains(" ")) {
							int spaceIndex = whereStatement.indexOf(" ");
							attributeForm = whereStatement.substring(0, spaceIndex);
						}
					}
				}
				// attributeForm is not reset per statement. When no branch assigns it, the value
				// from the previous WHERE clause is appended again. This keeps the list the same
				// length as whereList.
				conditionAttributeList.add("'" + attributeForm + "'");
			}
			// The outer list order is class, condition, description, where, attribute. Callers
			// read it by position. A missing workbook or sheet returns null. An exception returns
			// whatever has been added so far, which may be an empty list.
			objectList.add(classNameList);
			objectList.add(conditionNameList);
			objectList.add(descriptionList);
			objectList.add(whereList);
			objectList.add(conditionAttributeList);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("UniverseMigration::createFilterObjects Error " + e);
			}
		}
		return objectList;
	}

	public List setExpSrcTables(String idFormStr) throws IOException {
		TableCreation objTableCreation = new TableCreation();
		List<List> list = objTableCreation.createLookupTableAndExpSrcTableForFormId(idFormStr);
		// Only the third list returned by TableCreation is read here, as lookup table strings.
		ArrayList<String> lookupTableList = (ArrayList<String>)list.get(2);
		Map<String, Map<String, String>> Test = new HashMap<String, Map<String, String>>();
		Map<String, String> Test2 = new HashMap<String, String>();
		Map<String, String> Test1 = new HashMap<String, String>();
		List all = new ArrayList();
		String expSrcTable = "";
		String otherTable = "";
		String otherId = "";
		List expSrcTableList = new ArrayList();
		List otherTableList = new ArrayList();
		List otherIdList = new ArrayList();
		for(int i=0;i<lookupTableList.size();i++){

		try{
		String lookupTable = lookupTableList.get(i);
		int k;
		String s;
		// Only lookup strings that mention idFormStr are parsed. The loop then walks them one
		// dot-separated segment at a time.
		if(lookupTable.contains(idFormStr)){
		while (lookupTable.contains(".")) {
			k = lookupTable.indexOf(".");
			s = lookupTable.substring(0, k);
			if (s.contains("'")) {
				s = s.replace("'","");
			}
			// A segment holding '=' is a join condition. The text after the dot, without quotes,
			// is compared with idFormStr to tell the form's own table from another table.
			if (s.contains("=")) {
				String s2 = lookupTable.substring(k+1).replaceAll("'","");
				int l = lookupTable.indexOf("=");
				if(!s2.equals(idFormStr)){
					if(otherTable.length()!=0){
						s = s.substring(l+1);	

						otherTableList.add(","+s);
					}
					else{
						s = s.substring(l+1);

						otherTableList.add(s);

					}
					if(otherId.length()!=0){

						otherIdList.add(","+s2);
					}
					else{
						otherIdList.add(s2);

					}
					Test1.put(otherId, otherTable);
					lookupTable = lookupTable.substring(k+1);
					continue;
				}
				else{
					s = s.substring(l+1);
					if(s.contains("(+)")){
						// The pattern is a character class, so every '(', '+' and ')' is removed,
						// not only the "(+)" sequence.
						s = s.replaceAll("[(+)]","");
						s = s.trim();
					}
				}
			}
			s = "'"+s+"'";
			// Duplicate quoted table names are skipped, so expSrcTableList keeps first-seen order
			// without repeats.
			if(expSrcTableList.size()!=0){
				if(!expSrcTableList.contains(s))
					expSrcTableList.add(s);
			}else{


				expSrcTableList.add(s);
			}

			lookupTable = lookupTable.substring(k+1);

		}
		}}
		catch(Exception ex){
			manualLog.info("Error while getting the expSrcTables while creating syntax for attribute for "+objectNameValues.get(i));
			// On failure, all three lists get "Error" at the same point, so their positions stay
			// matched.
			expSrcTableList.add("Error");
			otherTableList.add("Error");
			otherIdList.add("Error");
		}
		}


		// The returned list order is source tables, other tables, other ids.
		all.add(expSrcTableList);
		all.add(otherTableList);
		all.add(otherIdList);
		Test2.put("expSrcTables", expSrcTable.replaceAll("\"", ""));
		Test.put("expSrcTables", Test2);
		Test.put("other",Test1);

		System.out.println("In UniverseMigration class -- setExpSrcTables method");

		logger.info("In UniverseMigration class -- setExpSrcTables method");
		return all;
	}

	public ArrayList<String> createExpressionsForFact(String selectStmt) { // parse and create expressions from the parts that follow each dot
		ArrayList<String> expressionList = new ArrayList<String>();
		String expression = "";

		try {
			// Each pass cuts the text after the next dot. It then takes the expression up to the
			// first ')', '*' or '-', checked in that order. For example, SUM(T.AMT)*T.QTY gives
			// "AMT" and then, with no delimiter left, "AMT" again.
			while (selectStmt.contains(".")) {
				int dotIndex = selectStmt.indexOf(".");
				int astrixIndex = 0;
				int bracketIndex = 0;
				int hyphenIndex = 0;
				selectStmt = selectStmt.substring(dotIndex + 1, selectStmt.length());
				if (selectStmt.contains(")")) {
					bracketIndex = selectStmt.indexOf(")");
					expression = selectStmt.substring(0, (bracketIndex));
					selectStmt = selectStmt.substring(bracketIndex+1, selectStmt.length());
				} else if (selectStmt.contains("*")) {
					astrixIndex = selectStmt.indexOf("*");
					expression = selectStmt.substring(0, (astrixIndex));
					selectStmt = selectStmt.substring(astrixIndex+1, selectStmt.length());
				} else if (selectStmt.contains("-")) {
					hyphenIndex = selectStmt.indexOf("-");
					expression = selectStmt.substring(0, (hyphenIndex));
					selectStmt = selectStmt.substring(hyphenIndex+1, selectStmt.length());
				}
				expressionList.add(expression);
			}
		} catch (Exception ex) {
			manualLog.info("Check create Fact expression method");
		}
		System.out.println("In UniverseMigration class -- createExpressionsForFact method");

		logger.info("In UniverseMigration class -- createExpressionsForFact method");
		return expressionList;
	}

	public Map<String, Object> mappingBOFunctionsToMSTR() { // load mapping properties then create HashMap of the mapping properties
		Map<String, Object> boToMstrMap = new HashMap<String, Object>();
		try {
			BufferedReader br = null;
			String sCurrentLine = "";
			br = new BufferedReader(new FileReader(mappingPropertiesFilePath));
			// Each line is read as key,value. Only the first two comma-separated fields are used,
			// a later duplicate key overwrites an earlier one, and lines without a comma are
			// skipped.
			while ((sCurrentLine = br.readLine()) != null) {
				if (sCurrentLine.contains(",")) {
					boToMstrMap.put(sCurrentLine.split(",")[0], sCurrentLine.split(",")[1]);
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("UniverseMigration::mappingBOFunctionsToMSTR Mapping file contain incorrect entry !!");
					}
				}
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Unable to load/read Mapping file = " + mappingPropertiesFilePath);
			}
		}
		return boToMstrMap;
	}

	/**
	 * Index w is removed from all seven value lists together so that they stay aligned. The
	 * returned index is one lower, except at 0, so a caller that then increments revisits the
	 * element that shifted into w.
	 */
	private int removeRowFmExcel(int w) {
		classNameValues.remove(w);
		objectNameValues.remove(w);
		typeValues.remove(w);
		descriptionValues.remove(w);
		qualificationValues.remove(w);
		whereValues.remove(w);
		selectValues.remove(w);
		if(w!=0)w--;
		else w = 0;
		return w;
	}

	private Map<String, String> getMarkedMap(Map<String, String> markedSelectMap, int e, int i) {
		markedSelectMap.put("false" + i, objectNameValues.get(e) + "@quli" + classNameValues.get(e) + "@quli" + descriptionValues.get(e)
		+ "@quli" + typeValues.get(e) + "@quli" + selectValues.get(e) + "@quli" + whereValues.get(e) + "@quli" + qualificationValues.get(e));
		return markedSelectMap;
	}

	// Wrap the known column names found in the content string with brackets
public String modifyContentString(String contentString){
	String modifedValue = "";
	// The "{~}" marker is removed before column names are matched.
	if(contentString.contains("{~}")){
		contentString = contentString.replace("{~}", "");
	}
	// This depends on setTableColumnNameMap having run first, since it reads the "columns" set.
	HashSet<String> values = tableColumnMap.get("columns");
	for (String value : values) { // Traverse through each of the column names
		value = value.replace("\"", "").trim();
		modifedValue = processSelectValue(value, true);
		// Replace the column names with brackets (refer processSelectValue method) if it not found already there but present in the select statement
		if (!StringUtils.containsIgnoreCase(contentString, modifedValue) && StringUtils.containsIgnoreCase(contentString, value) && UniverseMigrationUtility.containsWord(contentString, value)) {
			// The replacement ignores case and quotes both pattern and replacement, so characters
			// in column names are taken literally.
			contentString = contentString.replaceAll("(?i)"+Pattern.quote(value), Matcher.quoteReplacement(modifedValue));
		}
	}
	logger.info("In UniverseMigration class -- modifyContentString method");
	return contentString;
}

// Wrap the selectValue with brackets when appendWithBrackets is set
public String processSelectValue(String selectValue, boolean appendWithBrackets) {
	if (appendWithBrackets) {
		// The end argument is one past the string length.
		selectValue = UniverseMigrationUtility.replaceWithBrackets(selectValue, 0, selectValue.length() + 1);
	}
	logger.info("In UniverseMigration class -- processSelectValue method");
	return selectValue;
}


	// Create a map and populate the data from the Database Schema excel sheet
public void setTableColumnNameMap(Sheet databaseTableSheet) throws Exception{
	HashSet<String> tableNames = new HashSet<>();
	HashSet<String> columnNames = new HashSet<>();
	
	int noOfRows1 = databaseTableSheet.getRows();

	// Row 0 is the header. Column 0 holds table names and column 1 holds column names. The sets
	// drop duplicates after quotes are removed and values are trimmed.
	for (int rowIndex = 1; rowIndex < noOfRows1; rowIndex++) {
		String tablename = databaseTableSheet.getCell(0, rowIndex).getContents();
		String columnname = databaseTableSheet.getCell(1, rowIndex).getContents();
		// Remove the double quotes and trims the value
		tableNames.add(tablename.replace("\"", "").trim());
		columnNames.add(columnname.replace("\"", "").trim());
	}
	// Finally map contains two HashSets, one with Table names and other with Column names
	tableColumnMap.put("tables", tableNames);
	tableColumnMap.put("columns", columnNames);
	
	logger.info("In UniverseMigration class -- setTableColumnNameMap method");
}

	// Logic to remove double quotes
public List<String> removeDoubleQuotes(List<String> parameterList) {
	List<String> modifiedList = new ArrayList<>();
	for (String currentItem : parameterList) {
		// Get the words enclosed with double quotes and remove the quotes
		for (String listItem : UniverseMigrationUtility.getListOfWordsWithDoubleQuotes(currentItem)) {
			String modifiedItem = listItem.replace("\"", "");
			// Quotes are removed only from words that match a known table or column name exactly.
			// Other quoted text is left unchanged.
			if (tableColumnMap.get("tables").contains(modifiedItem) || tableColumnMap.get("columns").contains(modifiedItem)) {
				currentItem = currentItem.replace(listItem, modifiedItem);
			}
		}
		modifiedList.add(currentItem);
	}
	
	logger.info("In UniverseMigration class -- removeDoubleQuotes method");
	return modifiedList;
}

}
