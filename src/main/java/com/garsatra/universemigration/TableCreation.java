/*
 * Turns universe select expressions and the join rows of a spreadsheet into quoted lists of
 * expression-source tables, lookup tables and column names. Two parsers each take one select
 * string and return a List of lists whose positions carry meaning: expression sources first, then
 * lookup tables, then columns, plus a one-element fact-less flag list on some paths. Some
 * expression forms are handed to DBFunctions, and the lists it returns are appended instead. The
 * join reader first calls readPropertiesFile, which stores the workbook path in the static
 * filePath that every instance shares, then reads the Joins sheet and keeps only the conditions
 * that mention a given id. Parsing is done by index arithmetic on the first or last '(', '.', ','
 * and ')' found, so results depend on the exact text layout.
 */
package com.garsatra.universemigration;

import com.garsatra.utility.UniverseMigrationUtility;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**This Class has methods which are responsible to 1.To segregate the expression source and lookup table into sepeate lists.
2. Parse the Excel sheet file and get joins info like expression source and lookup tables, condition expression.
3. Read the properties filepath from Environment.properties file.
**/

public class TableCreation {
	/**
	 * Shared by all instances. It is empty until readPropertiesFile loads it, and it becomes null
	 * if the properties file has no filePath key. createLookupTableAndExpSrcTableForFormId reads
	 * it right after calling readPropertiesFile.
	 */
	public static String filePath = "";
	/**
	 * Trace log for method entry; failures while grouping spreadsheet cells are also logged here.
	 */
	final static Logger logger = Logger.getLogger(TableCreation.class);
	/**
	 * Separate named log that records the join conditions and form ids the parser gives up on,
	 * which need manual work.
	 */
	final static Logger manualLog = Logger.getLogger("manualLog");

	/**The method has embedded code to handle different condition or expression in universe and assign the value to different list
	 *depending upon its type . It perform data cleansing like regular expression replace etc to remove redundate data.
	 * @param selectValue
	 * @param openBrcktBool
	 * @param ColumnValue
	 * @param uCaseFlag
	 * @param flag
	 * @param lookuptableValuesList
	 * @param chckFrFctLssRqurd
	 * @return List<List>
	 **/
	
	public List<List> callExpSrcAndLookup(String selectValue, boolean openBrcktBool, String ColumnValue, boolean uCaseFlag,
			boolean flag, List<String> lookuptableValuesList, Boolean chckFrFctLssRqurd){
		
		// Built up as a comma-separated run of single-quoted names, e.g. 'A','B'; double quotes
		// are stripped from each name before it is added.
		String expSrcTableName="";
		String lookupTableName="";
		String columnName="";
		// Result container with fixed positions (expression sources, lookup tables, columns, then
		// a fact-less flag on the non-flag path), so callers index into it.
		List<List> allList = new ArrayList<List>();
		ArrayList<String> expSrclist = new ArrayList<String>();
		ArrayList<String> expSrcTableValues=new ArrayList<String>();
		ArrayList<String> lookUpTableValues=new ArrayList<String>();
		ArrayList<String> columnNameValues=new ArrayList<String>();
		int bracketCount=0;
		int openingParenthesisIndex =0;
		int closingParenthesisIndex =0;
		String tempSelectStmt ="";
		String metricFunctionName ="";		
		// With flag false, one select expression is parsed. With flag true, selectValue is treated
		// as a join or arithmetic expression, and ColumnValue is the anchor used to find the
		// tables around it.
		if (!flag) {
			// With openBrcktBool set, the value is read as a function call. The branches below
			// fall back to the comma form and then the plain table.column form when no function
			// name is found before a '('.
			if (openBrcktBool) {
				// count the opening brackets
				tempSelectStmt = selectValue;
				// Counts every '(' by cutting the text after each one, e.g. "total(sum(A.X))"
				// gives 2.
				while (tempSelectStmt.length() != 0 && tempSelectStmt.contains("(")) {
					int bracketIndex = tempSelectStmt.indexOf("(");
					bracketCount++;
					tempSelectStmt = tempSelectStmt.substring(bracketIndex + 1, tempSelectStmt.length());
				}
				//Longest Agg function fn cal total(sigmetric_shrt_txt(metric_dsply_cd)),
				tempSelectStmt = selectValue;
				tempSelectStmt = tempSelectStmt.replaceAll("\r", "");
				tempSelectStmt = tempSelectStmt.replaceAll("\n", "");
				// With nested calls, the name kept is the text between the first and second '('.
				// For "total(sum(A.X))" the first pass cuts to "sum(A.X))" and the second stops
				// with "sum".
				if (bracketCount>1) {
					bracketCount=0;
					while (tempSelectStmt.length() !=0  && tempSelectStmt.contains("(")) {
						int bracketIndex = tempSelectStmt.indexOf("(");
						bracketCount++;
						if(bracketCount==2){
						metricFunctionName = tempSelectStmt.substring(0, bracketIndex);
						break;
						}
						tempSelectStmt = tempSelectStmt.substring(bracketIndex + 1, tempSelectStmt.length());
					}
				}
				//Scenario for handling sgl function like fn cnt(dsply_cd),xxx  or fn last(dscr_txt),xxx`
				else{
				// With a single call, the name is everything before the '(', e.g. "cnt(A.X)" gives
				// "cnt".
				if (tempSelectStmt.contains("(")) {
					int bracIndex = tempSelectStmt.indexOf("(");
					metricFunctionName = tempSelectStmt.substring(0, bracIndex);
				}
				}
				// An empty name means nothing stood before a '(' or there was no '(' at all; the
				// comma form and then the plain form are tried instead.
				if(metricFunctionName.length()!=0){
				if (selectValue.contains(metricFunctionName)) {					
					// Each pass cuts selectValue just past the next occurrence of the function
					// name, so the loop ends once no occurrence remains. Every pass can add one
					// table and overwrite ColumnValue, so the last call's column wins. For
					// "sum(A.X)" the cut leaves "(A.X)", giving table A and column X.
					while (selectValue.contains(metricFunctionName)) {						
						int metricFunctionNameIndex = selectValue.indexOf(metricFunctionName);
						int metricFunctionNameLength = metricFunctionName.length();
						selectValue = selectValue.substring(metricFunctionNameIndex + metricFunctionNameLength,
								selectValue.length());
						selectValue=selectValue.trim();
						if (selectValue.contains(".")) { // selectValue-AT3DHRTS.SRC_CD)
							int dotIndex = selectValue.indexOf(".");
							if (selectValue.contains("(")) {
								openingParenthesisIndex = selectValue.indexOf("(");
								// Skips the '(' itself so the table name starts after it.
								openingParenthesisIndex = openingParenthesisIndex+1 ;
							}else{
								openingParenthesisIndex =0;
							}
							// A '(' that lies after the dot belongs to something else, so the
							// table is read from the start of the text.
							if(openingParenthesisIndex>dotIndex){
								openingParenthesisIndex =0;
							}
							expSrclist.add(selectValue.substring(openingParenthesisIndex, dotIndex));
							if (selectValue.contains(")")) {
								closingParenthesisIndex = selectValue.indexOf(")");
								// The column is the text between the dot and the first ')';
								// without a ')' ColumnValue keeps its previous value.
								ColumnValue = selectValue.substring(dotIndex + 1, closingParenthesisIndex);
							}
						}
					}
					// Joins the collected tables into 'A','B' form, trimming each one and dropping
					// its double quotes.
					for (int x = 0; x < expSrclist.size(); x++) {
						String exp = expSrclist.get(x).toString();
						exp=exp.trim();
						exp=exp.replace("\"", "");
						if (x != 0) {
							expSrcTableName = expSrcTableName.concat(new StringBuilder(",'").append(exp).append("'").toString());
						} else {
							expSrcTableName = expSrcTableName.concat("'"+exp+"'");
						}
					}
					expSrcTableValues.add(expSrcTableName);
					// lookupTableName is still empty here, so this adds ''; the lookup list is
					// rebuilt after the branches anyway.
					lookUpTableValues.add("'"+lookupTableName+"'");
					columnNameValues.add("'"+ColumnValue+"'");
				}
			}	// No Fn function			
			//Scenario to handle selectStmt like [A.NTNL_ID,   A.SOCL_SCT_ID] or select stmt like [C.COMN_ETY_ID,C.EFCTV_END_DT,td_json_keys(BLTR_ATRBT)[8]]
				 else if (selectValue.contains(",")) {
					// Only the last comma matters: the scan runs from the end and the labelled
					// break stops at the first hit. The text before that comma holds the
					// expression-source columns. The text after it, minus its final character,
					// holds the lookup column. Index 0 is never checked, so a comma in first
					// position is ignored.
					shortloop:for ( int j=selectValue.length()-1;j>0;j--){
						char comma = selectValue.charAt(j);
						int afterComma = 0;
						int beforeComma = 0; 
						 if (comma ==','){
							afterComma = j+1;
							beforeComma =j-1 ;
							expSrcTableName=selectValue.substring(0, beforeComma + 1);
							lookupTableName= selectValue.substring(afterComma,selectValue.length()-1);
							// Each comma part with a dot contributes the text before its first
							// dot; parts without a dot, such as a bare function call, are skipped.
							String[] expSrcTableArray = expSrcTableName.split(",");
							expSrcTableName ="";
							for(String str: expSrcTableArray){
								if (str.contains(".")) {
									int dotIndex = str.indexOf(".");
									str = str.substring(0, dotIndex);
									str=str.trim();
									str=str.replace("\"", "");
								if(expSrcTableName.equals("")){
									expSrcTableName = expSrcTableName.concat("'"+str+"'");
								}else{
									expSrcTableName = expSrcTableName.concat(new StringBuilder(",'").append(str).append("'").toString());
								}
								}		
							}
							// Parentheses and line breaks left over from a leading function call
							// are removed from the joined names.
							if( expSrcTableName.contains("(")){
								expSrcTableName = expSrcTableName.replace("(", "");
								expSrcTableName=expSrcTableName.replaceAll("\r","");
								expSrcTableName=expSrcTableName.replaceAll("\n","");
							}
							if( lookupTableName.contains(".")){
								if(lookupTableName.contains(",")){
									int commaIndex= lookupTableName.indexOf(",");
									int dotIndex = lookupTableName.indexOf(".");
									if(commaIndex>dotIndex){
										lookupTableName = lookupTableName.substring(commaIndex, dotIndex).replace("\"","");
										lookUpTableValues.add("'"+lookupTableName+"'");
										expSrcTableName = expSrcTableName.concat(new StringBuilder(",'").append(lookupTableName).append("'").toString());
										expSrcTableValues.add(expSrcTableName);
									}break shortloop;									
								}
								// The lookup table is also appended to the expression-source
								// names, so that entry lists every table involved. The column is
								// the text after the dot with one more final character dropped,
								// then cut at any ')'.
								String tempLookupTable=lookupTableName;
								int dotIndex = lookupTableName.indexOf(".");
								int length =tempLookupTable.length()-1;
								lookupTableName = lookupTableName.substring(0, dotIndex);
								lookupTableName = lookupTableName.replace("\"","");
								lookUpTableValues.add("'"+lookupTableName+"'");								
								expSrcTableName = expSrcTableName.concat(new StringBuilder(",'").append(lookupTableName).append("'").toString());
								expSrcTableValues.add(expSrcTableName);								
								columnName = tempLookupTable.substring(dotIndex+1,length);	
								if(columnName.contains(")")){
									int bracketIndex =columnName.indexOf(")");
									columnName= columnName.substring(0, bracketIndex);									
								}
								columnNameValues.add("'"+columnName+"'");	
							}	
							break shortloop;
						}					
					}
				}	// no Fn function ,no comma either
					// Select stmt like [A.DT_ID]
				 else {
					// Plain table.column form. When a ')' is present, the value is cut at
					// Constants.CLOSEPARENTHESIS, then split at Constants.DOT_CHAR, and the same
					// table becomes both expression source and lookup. Without a dot both names
					// stay empty and ColumnValue keeps the caller's value.
					if (selectValue.contains(")")) {
						closingParenthesisIndex = selectValue.indexOf(Constants.CLOSEPARENTHESIS);
						selectValue = selectValue.substring(0, closingParenthesisIndex);
					}

					if (selectValue.contains(".")) {
						int dotIndex = selectValue.indexOf(Constants.DOT_CHAR);
						ColumnValue = selectValue.substring(dotIndex + 1, selectValue.length());
						// uCaseFlag wraps the column as Upper(COL).
						if (uCaseFlag) {
							ColumnValue = new StringBuilder("Upper(").append(ColumnValue).append(")").toString();
						}

						expSrcTableName = selectValue.substring(0, dotIndex);
						lookupTableName =selectValue.substring(0, dotIndex);
					}
					expSrcTableName = expSrcTableName.trim().replace("\"", "");
					lookupTableName = lookupTableName.trim().replace("\"", "");
					expSrcTableName=expSrcTableName.trim();
					expSrcTableValues.add("'"+expSrcTableName+"'");
					lookUpTableValues.add("'"+lookupTableName+"'");
					columnNameValues.add("'"+ColumnValue+"'");
				}
			} 
			//Scenario of Function or column name without fn  where A has only one value like "fn to date(PU at_det.date,mm-dd-yyyyy),xxx"
		
		else {
			// With openBrcktBool false, the value is read as table.column, optionally inside one
			// call or one pair of wrapping characters.
			int bracIndex = 0;
			if(selectValue.contains(".")){
				String[] selectData=selectValue.split(Pattern.quote("."));
				
				// Three dot parts are read as prefix.table.column, e.g. "S.T.C" gives table T and
				// column C; single quotes are removed from the column.
				if(selectData.length==3){
					expSrcTableName = selectData[1];
					ColumnValue = selectData[2];
					ColumnValue = ColumnValue.replaceAll("'", "");
					lookupTableName=selectData[1];
				}else{
				
				int dotIndex = selectValue.indexOf(".");	
				if(selectValue.contains("(")){
					bracIndex= selectValue.indexOf("(");
					metricFunctionName = selectValue.substring(0, bracIndex);
				}
				// Without a '(' the first character is taken as a wrapper and skipped, so
				// "[A.COL]" gives table A. With a '(' the table is the text between the '(' and
				// the dot.
				if(bracIndex!= 0){
					expSrcTableName = selectValue.substring(bracIndex+1, dotIndex);}
				else{
					expSrcTableName = selectValue.substring(1, dotIndex);
				}

				// With a ')' the column runs from the dot to it. Without one, the last character
				// is dropped as the closing wrapper, so "[A.COL]" gives COL.
				if (selectValue.contains(")")) {
					dotIndex = selectValue.indexOf(".");
					closingParenthesisIndex = selectValue.indexOf(")");
					ColumnValue = selectValue.substring(dotIndex + 1, closingParenthesisIndex);
					lookupTableName=selectValue.substring(bracIndex+1, dotIndex);
				} else {
					dotIndex = selectValue.indexOf(".");
					int length = selectValue.length();
					ColumnValue = selectValue.substring(dotIndex + 1, length-1);
					lookupTableName=selectValue.substring(1, dotIndex);
				}
				if (uCaseFlag) {
					ColumnValue = new StringBuilder("Upper(").append(ColumnValue).append(")").toString();
				}
			}
			}
			// Common tail for the non-function form: names are trimmed, stripped of double quotes
			// and single-quoted, so an empty name becomes ''.
			expSrcTableName = expSrcTableName.trim().replace("\"", "");
			lookupTableName = lookupTableName.trim().replace("\"", "");
			expSrcTableName=expSrcTableName.trim();
			expSrcTableValues.add("'"+expSrcTableName+"'");
			lookUpTableValues.add("'"+lookupTableName+"'");
			columnNameValues.add("'"+ColumnValue+"'");			
		}
			// Only the first expression-source entry feeds the fact-less check; on the function
			// path it can list several tables, e.g. 'A','B'.
			expSrcTableName = expSrcTableValues.get(0);
			Boolean isFactLessObject = false;
			// Several tables: UniverseMigrationUtility picks the lookup names from
			// lookuptableValuesList. A null answer marks the object fact-less, and an empty one
			// leaves lookupTableName unchanged. One table: it is also the lookup table, quotes
			// included.
			if (chckFrFctLssRqurd && (expSrcTableName != null && expSrcTableName.length() > 0)) {
				
			   if(expSrcTableName.contains(",")){
				StringBuilder lookupTable = new UniverseMigrationUtility().getLookUpTblNms(expSrcTableName,lookuptableValuesList);
				if(lookupTable==null){
					isFactLessObject=true;
				}
				else if (lookupTable.length() > 0) {
					lookupTableName = lookupTable.toString();
				}
			   }else {
					lookupTableName = expSrcTableName;
				}
			}
			// The lookup list is replaced by one entry. It is trimmed and has its double quotes
			// removed but is not re-wrapped in single quotes, so its quoting depends on where the
			// name came from.
			lookUpTableValues = new ArrayList<String>();
			lookupTableName = lookupTableName.trim().replace("\"", "");
			lookUpTableValues.add(lookupTableName);
			// The order is fixed: expression sources, lookup, columns, then a one-element "true"
			// or "false" list.
			allList.add(expSrcTableValues);
			allList.add(lookUpTableValues);
			allList.add(columnNameValues);
			List<String> isFactLess = new ArrayList<String>();
			isFactLess.add(isFactLessObject.toString());
			allList.add(isFactLess);
		}
	else {			
			//  when * is there in expression
			if(selectValue.contains("*") ||selectValue.contains("*") ||selectValue.contains("*") ||selectValue.contains("*") ){
				boolean dflag =false;				
				// Line breaks are removed only when a CR LF pair is present; a lone LF stays.
				if(selectValue.contains("\r\n")){
					selectValue = selectValue.replace("\r", "");
					selectValue = selectValue.replace("\n", "");
				}
				// Drops everything up to the first '('; with no '(' indexOf is -1 and the whole
				// text is kept.
				int openingBracket = selectValue.indexOf("(");			
				selectValue=selectValue.substring(openingBracket+1, selectValue.length());
				String str ="";
				ArrayList<String> selectValueArray = new ArrayList<String>();
				String firstElements="";
				String secondElement="";
				// firstElements is the text before the first ColumnValue and secondElement the
				// rest after it; both stay empty if ColumnValue is absent.
				if (selectValue.contains(ColumnValue)) {
					int colLength= ColumnValue.length() ;
					int colStart = selectValue.indexOf(ColumnValue);				
					firstElements =	selectValue.substring(0, colStart);					
					secondElement =	selectValue.substring(colStart+colLength, selectValue.length());
				}
				selectValueArray.add(firstElements);
				selectValueArray.add(secondElement);
				// The second part must contain ColumnValue again and is cut before that
				// occurrence. Otherwise dflag is set, the loop breaks and nothing is added, so the
				// three result lists come back empty. Example: "sum(PA.AMT * PB.AMT)" with AMT
				// yields the parts "PA." and " * PB.", giving 'PA','PB' and column 'AMT'.
				for(int count=0; count< selectValueArray.size();count++){
					String firstElement = selectValueArray.get(count);
					if (count == selectValueArray.size()-1){
						if(firstElement.contains(ColumnValue)){
							dflag=false;
							int colStart = firstElement.indexOf(ColumnValue);
							firstElement =	firstElement.substring(0, colStart);	
						}else{
							dflag=true;
						}
					}
					if(dflag){
						break;
					}
					int astrixIndex = 0;
					int minusIndex = 0;
					int plusIndex = 0;
					int divideIndex = 0;
					int bracketIndex = 0;
					if (firstElement.contains(".")){	//PA. PINCT_ID*PA. PINCT_CD
						int dotIndex = firstElement.indexOf(".");						
						if(firstElement.contains("*")){
							astrixIndex = firstElement.indexOf("*");
						}
						if(firstElement.contains("-")){
							minusIndex = firstElement.indexOf("-");
						}
						if(firstElement.contains("\\")){
							divideIndex = firstElement.indexOf("\\");
						}
						if(firstElement.contains("+")){
							plusIndex = firstElement.indexOf("+");
						}
						if(firstElement.contains("(")){
							bracketIndex = firstElement.indexOf("(");
						}
						// chosenIndex is the largest of the first '*', '-', backslash and '+'
						// positions, each 0 when absent. It is raised to the first '(' if that
						// lies further right, and the table is the text after it. In " * PB." the
						// '*' at 1 gives " PB.", which becomes PB once dots are removed and the
						// text is trimmed.
						int chosenIndex = astrixIndex > minusIndex && astrixIndex > divideIndex && astrixIndex > plusIndex
								? astrixIndex
								: minusIndex > divideIndex && minusIndex > plusIndex ? minusIndex
										: divideIndex > plusIndex ? divideIndex : plusIndex;
						if(chosenIndex <=bracketIndex){
							chosenIndex = bracketIndex;
						}
						// With no operator or bracket, or one at position 0, the table is the text
						// before the dot; "PA." gives PA.
						if (chosenIndex == 0) {
							str = firstElement.substring(0, dotIndex);
							str = str.trim();
						} else {
							str = firstElement.substring(chosenIndex + 1, firstElement.length());
							if (str.contains(".")) {
								str=str.replace(".", "");
							}
							str = str.trim();
						}	
						str = str.replace("\"", "");
						if(expSrcTableName.equals("")){
							expSrcTableName = expSrcTableName.concat("'"+str+"'");
						}
						else {
							// The duplicate check is a substring test, so a name contained in one
							// already collected is not added.
							if(expSrcTableName.contains(str)){
							}else{
							expSrcTableName = expSrcTableName.concat(new StringBuilder(",'").append(str).append("'").toString());
							}
						}	
					}
				}
				// The lookup entry on this path is an empty string, not ''.
				if(!dflag){
					ColumnValue=ColumnValue.trim();
					columnNameValues.add("'"+ ColumnValue +"'");
					expSrcTableValues.add(expSrcTableName);
					lookUpTableValues.add("");
				}
				
			} else { // Typical join scenario 
				// Join form: each comma part that contains ColumnValue and a dot contributes the
				// text before its first dot, with up to two leading '(' prefixes cut off. For
				// "fn(A.ID,B.ID)" with ID this gives 'A','B'. An empty ColumnValue matches every
				// part.
				String[] expSrcTableArray = selectValue.split(",");
				for (String str : expSrcTableArray) {
					if (str.contains(ColumnValue) && str.contains(".")) {
						int dotIndex = str.indexOf(".");
						str = str.substring(0, dotIndex);
						if (str.contains(")")) {
							closingParenthesisIndex = str.indexOf(")");
							str = str.substring(0, dotIndex);
						}
						if (str.contains("(")) {
							closingParenthesisIndex = str.indexOf("(");
							str = str.substring(closingParenthesisIndex + 1, str.length());;
						}
						if (str.contains("(")) {
							openingParenthesisIndex = str.indexOf("(");
							str = str.substring(openingParenthesisIndex+1, str.length());
						}
						str = str.replace("\"", "");
						if(expSrcTableName.equals("")){
							expSrcTableName = expSrcTableName.concat("'"+str+"'");
						}else{
						expSrcTableName = expSrcTableName.concat(new StringBuilder(",'").append(str).append("'").toString());
						}
					}
				}
				columnNameValues.add("'"+ColumnValue+"'");

				expSrcTableValues.add(expSrcTableName);
				ArrayList<String> validLookupName = new ArrayList<String>();
				// Every comma part holding ColumnValue is reduced the same way to get the lookup
				// table, and the last one wins, so "fn(A.ID,B.ID)" gives B. With a single matching
				// part that has no dot, lookupTableName keeps its previous value.
				for (int r = 0; r < expSrcTableArray.length; r++) {
					if (r < expSrcTableArray.length) {
						if (expSrcTableArray[r].contains(ColumnValue)) {
							validLookupName.add(expSrcTableArray[r]);
						}
					}
				}
				for (int t = 0; t < validLookupName.size(); t++) {
					String lookupNameStr = validLookupName.get(t);

					if (validLookupName.size() > 1) {
						for (int u = 0; u < lookuptableValuesList.size(); u++) {
							if (lookupNameStr.equals(lookuptableValuesList.get(u).toString())) {
								break;
							}
						}
						if (lookupNameStr.contains(".")) {
							int p = lookupNameStr.indexOf(".");
							lookupNameStr = lookupNameStr.substring(0, p);
							if (lookupNameStr.contains(")")) {
								closingParenthesisIndex = lookupNameStr.indexOf(")");
								lookupNameStr = lookupNameStr.substring(0, closingParenthesisIndex);
							}
							if (lookupNameStr.contains("(")) {
								openingParenthesisIndex = lookupNameStr.indexOf("(");
								lookupNameStr = lookupNameStr.substring(openingParenthesisIndex+1,
										lookupNameStr.length());
							}
						}
						lookupTableName = lookupNameStr;

					} else {
						if (lookupNameStr.contains(".")) {
							int p = lookupNameStr.indexOf(".");
							lookupNameStr = lookupNameStr.substring(0, p);
							if (lookupNameStr.contains(")")) {
								closingParenthesisIndex = lookupNameStr.indexOf(")");
								lookupNameStr = lookupNameStr.substring(0, closingParenthesisIndex);
							}
							if (lookupNameStr.contains("(")) {
								closingParenthesisIndex = lookupNameStr.indexOf("(");
								lookupNameStr = lookupNameStr.substring(closingParenthesisIndex+1,
										lookupNameStr.length());
							}
							lookupTableName = lookupNameStr;
						}
					}
				}
				lookupTableName=lookupTableName.replace("\"", "");
				lookUpTableValues.add("'"+lookupTableName+"'");
			}
			
		// The flag path returns three lists and no fact-less list.
		allList.add(expSrcTableValues);
		allList.add(lookUpTableValues);
		allList.add(columnNameValues);
		}
		System.out.println("In TableCreation class -- callExpSrcAndLookup method");
		logger.info("In TableCreation class -- callExpSrcAndLookup method");
		return allList;
	}



	/** This method is used to handle OtherCaeWhen condition .
	 * @param selectValue
	 * @param openBrcktBool
	 * @param ColumnValue
	 * @param uCaseFlag
	 * @param flag
	 * @param lookuptableValuesList
	 * @param chckFrFctLssRqurd
	 * @return List<List>
	 **/
	public List<List> callExpSrcAndLookupForConcat(String selectValue, boolean openBrcktBool, String ColumnValue, boolean uCaseFlag,
			boolean flag,List<String> lookuptableValuesList, Boolean chckFrFctLssRqurd){
		List<String> expSrcTableValues=new ArrayList<String>();
		List<String> lookUpTableValues=new ArrayList<String>();
		List<String> columnNameValues=new ArrayList<String>();
		
		// Holds the result of DBFunctions.callFnConcat; only its "schemaMap" and "tableMap"
		// entries are read.
		Map<String, Map<String, String>> dbDataMap = new HashMap<String, Map<String, String>>();
		Map<String, Map<String, String>> dbDataMap1 = new HashMap<String, Map<String, String>>();
		List<List> allList = new ArrayList<List>();
		
		
		
		String selectValueRemain="";
		String expSrcTableName="";
		String expSrcConcatTableName="";
		String lookupTableName="";
		String columnName="";
		String tempSelectValue ="";
		// Never set to true in this method, so every fact-less list built here holds "false".
		Boolean isFactLessObject = false;
		// tempSelectValue is the text the branches below work on. It is the whole value when that
		// starts with '{ or names one of the listed functions (matched case-insensitively);
		// otherwise it is the text after the first '('. With neither a '(' nor a leading '{ it
		// stays empty, no branch matches, and an empty list is returned.
		if(selectValue.startsWith("'{")){
			tempSelectValue=selectValue;
		}
		else if(selectValue.contains("(")){
			int openBracket=selectValue.indexOf("(");
			if(StringUtils.containsIgnoreCase(selectValue, "sign(abs(") || StringUtils.containsIgnoreCase(selectValue, "nvl") || StringUtils.containsIgnoreCase(selectValue, "char") || StringUtils.containsIgnoreCase(selectValue, "decode") || StringUtils.containsIgnoreCase(selectValue, "abs") || StringUtils.containsIgnoreCase(selectValue, "substr") || StringUtils.containsIgnoreCase(selectValue, "trunc")){
				tempSelectValue=selectValue;
			}
			else
				tempSelectValue=selectValue.substring(openBracket+1, selectValue.length());
		}
		
		// Without flag, brace-delimited concat pieces are tried first. Then one function keyword
		// is chosen in the order substr/nvl, to_char, decode, sign, abs, trunc, and the first
		// match wins; text with both decode and sign takes the decode path.
		if (!flag) {
			if(tempSelectValue.contains("{")){
				// Splits on '{'. Pieces holding "fn concat" go to DBFunctions.callFnConcat, and
				// only the last such piece's result is kept; the other pieces are scanned for
				// table.column parts.
				String[] fnCocatTable = tempSelectValue.split("\\{");
				int fnCocatTableLength=fnCocatTable.length;
				int tempCount =0;
				for(String str: fnCocatTable){
					
					// A piece that is only a CR LF pair counts toward tempCount without adding a
					// table.
					if(str.equals("\r\n") ){

						tempCount++;
					}
					expSrcConcatTableName="";
					if(!str.contains("fn concat")){
						String[] expSrcTableArray = str.split(",");
						for(String s : expSrcTableArray){
							if(s.equals("\r\n")){
							}
							if (s.contains(".")) {
								int dotIndex = s.indexOf(".");
								str = s.substring(dotIndex + 1, s.length());
								s = s.substring(0, dotIndex);
								// tempCount grows with every table appended. Once it equals the
								// number of '{' pieces, further dotted parts set the lookup table
								// instead of being appended. columnName keeps the text after the
								// dot of the last part seen.
								if(tempCount != fnCocatTableLength){
								tempCount++;
								if(expSrcTableName.equals("")){
									 expSrcTableName = expSrcTableName.concat(new StringBuilder("'").append(s).append("'").toString());						 
									}else{
										expSrcTableName = expSrcTableName.concat(new StringBuilder(",'").append(s).append("'").toString());
									}
								 
								columnName = str;
								}else{
									// s is the table in front of the dot
									lookupTableName = s;
									columnName=str;
								}
							}
						}
						
					}else{
						dbDataMap = DBFunctions.callFnConcat(str);
					}
				}
				
				// When fact-less checking is on and there are several tables,
				// UniverseMigrationUtility is asked. A null answer falls back to the first listed
				// table, still quoted; an empty answer keeps lookupTableName. A single table is
				// its own lookup.
				if (chckFrFctLssRqurd && (expSrcTableName != null && expSrcTableName.length() > 0)) {
					if(expSrcTableName.contains(",")){
						StringBuilder lookupTable = new UniverseMigrationUtility().getLookUpTblNms(expSrcTableName,lookuptableValuesList);
						if(lookupTable==null){
							lookupTableName = expSrcTableName.substring(0, expSrcTableName.indexOf(","));
						}
						else if (lookupTable.length() > 0) {
							lookupTableName = lookupTable.toString();
						}
					}
					else {
						lookupTableName = expSrcTableName;
					}
				}				
				expSrcTableValues.add(expSrcTableName);				
				columnNameValues.add("'"+ColumnValue+"'");				
				// Single quotes are removed and then put back once, so a quoted name from the
				// check above is not double-quoted; 'A','B' becomes 'A,B'.
				lookupTableName=lookupTableName.replace("'", "");				
				lookUpTableValues.add("'"+lookupTableName+"'");				
				// The map stays empty when no piece held "fn concat".
				if (dbDataMap != null && !dbDataMap.isEmpty()) {
					// For each schemaMap value with a dot, the middle part between the first and
					// last dot is added with a ~ prefix to both table lists, e.g. "DB.TAB.COL"
					// gives ~TAB. tableMap's finalColumnNm goes to the column list with the same
					// prefix.
					Map<String, String> schemaMap = dbDataMap.get("schemaMap");
					Map<String, String> tableMap = dbDataMap.get("tableMap");
					Set<String> keys = schemaMap.keySet();
					for (String key : keys) {
						String tableName = schemaMap.get(key);
						if (tableName.contains(".")) {
							int dotIndex = tableName.indexOf(".");
							int lastIndex = tableName.lastIndexOf(".");
							tableName = tableName.substring(dotIndex + 1, lastIndex);
							System.out.println(tableName);
							expSrcTableValues.add("~" + tableName + "");
							lookUpTableValues.add("~" + tableName + "");
						}
					}
					String finalColumnNm = "";
					if (tableMap != null) {
						finalColumnNm = tableMap.get("finalColumnNm");
						columnNameValues.add("~" + finalColumnNm + "");
					}
				}		
				// Four lists, as in callExpSrcAndLookup, with the fact-less flag last.
				allList.add(expSrcTableValues);
				allList.add(lookUpTableValues);
				allList.add(columnNameValues);
				List<String> isFactLess = new ArrayList<String>();
				isFactLess.add(isFactLessObject.toString());
				allList.add(isFactLess);
			}
		else if(StringUtils.containsIgnoreCase(tempSelectValue,"substr" ) || StringUtils.containsIgnoreCase(tempSelectValue, "nvl")){				
				System.out.println("substr and nvl**********");
				Map<String, String> sbStrPlnMap = new HashMap<String, String>();
				if(StringUtils.containsIgnoreCase(tempSelectValue,"substr")){
				sbStrPlnMap.put("sbStrList", tempSelectValue);
				}else if(StringUtils.containsIgnoreCase(tempSelectValue, "nvl")){
					// When the first nvl argument holds spaces, they are replaced by a fixed
					// marker string and the value is rebuilt from the first two comma parts only.
					tempSelectValue = tempSelectValue.trim();
					String[] nvlArr = tempSelectValue.split("\\,");
					if (StringUtils.contains(nvlArr[0].trim(), " ")) {
					System.out.println("nvlArr :"+nvlArr[0]);
					nvlArr[0] = nvlArr[0].replace(" ", "U+058Q");
					System.out.println("nvlArr :"+nvlArr[0]);
					tempSelectValue=(nvlArr[0].trim()+","+nvlArr[1]);
					System.out.println("tempSelectValue :"+tempSelectValue);
					}
					sbStrPlnMap.put("nvlStr", tempSelectValue);
				}
				allList.addAll(DBFunctions.othrCaseWhnDBFunction(sbStrPlnMap, lookuptableValuesList,chckFrFctLssRqurd));
		}else if(StringUtils.containsIgnoreCase(tempSelectValue,"to_char" ) ){				
			Map<String, String> toCharMap = null;
			toCharMap = new HashMap<String, String>();
			toCharMap.put("tochar", tempSelectValue);
			allList.addAll(DBFunctions.othrCaseWhnDBFunction(toCharMap, lookuptableValuesList,chckFrFctLssRqurd));			
		}else if(StringUtils.containsIgnoreCase(tempSelectValue,"decode" ) ){				
			Map<String, String> todecode = null;
			todecode = new HashMap<String, String>();			
			todecode.put("decode", tempSelectValue);			
			allList.addAll(DBFunctions.othrCaseWhnDBFunction(todecode, lookuptableValuesList,chckFrFctLssRqurd));			
		}else if(StringUtils.containsIgnoreCase(tempSelectValue,"sign" ) ){				
			Map<String, String> tosignMap = null;
			tosignMap = new HashMap<String, String>();
			tosignMap.put("sign", tempSelectValue);
			allList.addAll(DBFunctions.othrCaseWhnDBFunction(tosignMap, lookuptableValuesList,chckFrFctLssRqurd));			
		}else if(StringUtils.containsIgnoreCase(tempSelectValue,"abs" ) ){				
			Map<String, String> toabsMap = null;
			toabsMap = new HashMap<String, String>();
			toabsMap.put("abs", tempSelectValue);
			allList.addAll(DBFunctions.othrCaseWhnDBFunction(toabsMap, lookuptableValuesList,chckFrFctLssRqurd));			
		}else if(StringUtils.containsIgnoreCase(tempSelectValue,"trunc" ) ){				
			Map<String, String> totruncMap = null;
			totruncMap = new HashMap<String, String>();
			totruncMap.put("trunc", tempSelectValue);
			allList.addAll(DBFunctions.othrCaseWhnDBFunction(totruncMap, lookuptableValuesList,chckFrFctLssRqurd));			
		}
		}
		else{
			// With flag set, concat pieces are matched against ColumnValue. Without braces only
			// the decode form and then the sign form are handed to DBFunctions, and anything else
			// returns an empty list.
			List<String> firstElements=new ArrayList<String>();
			List<String> secondElement=new ArrayList<String>();
			if(tempSelectValue.contains("{")){
				String strConcat = "";
				// Pieces holding "fn concat" are joined into strConcat for one callFnConcat call
				// below; the other pieces are used only when they contain ColumnValue.
				String[] expSrcTableArray = tempSelectValue.split("\\{");
				for (String str : expSrcTableArray) {
					if(str.contains("fn concat")){
						strConcat = strConcat + str;
						
					}else{
				if (str.contains(ColumnValue)) {
					int dotIndex = str.indexOf(".");
					int commaIndex = str.indexOf(",");
					int brcktIndex =0;
				
					if(str.contains("(")){
			
					}
						// brcktIndex is the first '(' or -1, so without a bracket the table below
						// is read from the start of the piece. The last character of the piece is
						// dropped first.
						brcktIndex = str.indexOf("(");
					str = str.substring(0, str.length()-1);
					// A comma before the dot marks an argument list, and the table is the text
					// between that comma and the dot. Otherwise the table is the text between the
					// '(' and the dot: the piece "fn ucase(A.COL)}" gives table A and, after
					// cutting at ')', column COL.
					if(str.contains(",")){
						expSrcConcatTableName = str.substring(commaIndex+1, dotIndex);
						if(expSrcTableName.equals("")){
							 expSrcTableName = expSrcTableName.concat(new StringBuilder("'").append(expSrcConcatTableName).append("'").toString());						 
							}else{
								expSrcTableName = expSrcTableName.concat(new StringBuilder(",'").append(expSrcConcatTableName).append("'").toString());
							}
						columnName = str.substring(dotIndex+1,str.length());
						if(columnName.contains(")")){
							int bracketIndex =columnName.indexOf(")");
							columnName= columnName.substring(0, bracketIndex);													
						}	
					}else if (str.contains(".")){
						if(dotIndex>brcktIndex){
							 expSrcConcatTableName = str.substring(brcktIndex+1,dotIndex);
							 if(expSrcTableName.equals("")){
								 expSrcTableName = expSrcTableName.concat(new StringBuilder("'").append(expSrcConcatTableName).append("'").toString());						 
								}else{
									expSrcTableName = expSrcTableName.concat(new StringBuilder(",'").append(expSrcConcatTableName).append("'").toString());
								}	
						}
						columnName = str.substring(dotIndex+1,str.length());
						if(columnName.contains(")")){
							int bracketIndex =columnName.indexOf(")");
							columnName= columnName.substring(0, bracketIndex);													
						}
					}
					// Every matching piece adds its column and the growing expSrcTableName string,
					// so later entries repeat earlier tables.
					columnNameValues.add("'"+columnName+"'");
					expSrcTableValues.add(expSrcTableName);
					// The lookup table comes from the pieces that contain the extracted column.
					// Each is cut before its dot and stripped of ')' and '(' prefixes, and the
					// last one wins. With a single piece, a leading comma-separated part is also
					// dropped.
					ArrayList<String> validLookupName = new ArrayList<String>();
					for(int r =0;r<expSrcTableArray.length;r++){					
						if(r<expSrcTableArray.length){
							if(expSrcTableArray[r].contains(columnName )){
								validLookupName.add(expSrcTableArray[r]);
							}
						}
					}
					for(int t =0; t<validLookupName.size();t++){
						String lookupString=validLookupName.get(t);
						if(validLookupName.size()>1){
							for(int u=0; u<lookuptableValuesList.size();u++){
								if(lookupString.equals(lookuptableValuesList.get(u).toString())){
									break;
								}
							}
							if(lookupString.contains(".")){
								int p =lookupString.indexOf(".");
								lookupString = lookupString.substring(0, p);
								if (lookupString.contains(")")) {
								int closingParenthesisIndex = lookupString.indexOf(")");
								lookupString = lookupString.substring(0, closingParenthesisIndex);								
								}
								if (lookupString.contains("(")) {
									int openingParenthesisIndex = lookupString.indexOf("(");
									lookupString = lookupString.substring(openingParenthesisIndex+1, lookupString.length());								
								}
							}
							lookupTableName =lookupString;
						}else{
							if(lookupString.contains(".")){
								int p =lookupString.indexOf(".");
								lookupString = lookupString.substring(0, p);
								if (lookupString.contains(")")) {
								int closingParenthesisIndex = lookupString.indexOf(")");
								lookupString = lookupString.substring(0, closingParenthesisIndex);								
								}
								if (lookupString.contains("(")) {
									int openingParenthesisIndex = lookupString.indexOf("(");
									lookupString = lookupString.substring(openingParenthesisIndex+1, lookupString.length());								
								}
								if(lookupString.contains(",")){
									int q = lookupString.indexOf(",");
									lookupString = lookupString.substring(q+1, lookupString.length());
								}
								lookupTableName =lookupString;
							}
						}								
					}

					lookUpTableValues.add("'"+lookupTableName+"'");																	
					
				
				// The same three list objects are added to allList again for every matching piece.
				allList.add(expSrcTableValues);
				allList.add(lookUpTableValues);
				allList.add(columnNameValues);
				}
				}
			}
			
			// The combined concat pieces are parsed in one call. Middle parts of dotted schemaMap
			// values are added single-quoted, and finalColumnNm unquoted, before the three lists
			// are added to allList once more.
			if(tempSelectValue.contains("fn concat")){
				dbDataMap1 = DBFunctions.callFnConcat(strConcat);
				if (dbDataMap1 != null) {
					Map<String, String> schemaMap = dbDataMap1.get("schemaMap");
					Map<String, String> tableMap = dbDataMap1.get("tableMap");
					Set<String> keys = schemaMap.keySet();
					for (String key : keys) {
						String tableName = schemaMap.get(key);
						if (tableName.contains(".")) {
							int dotIndex = tableName.indexOf(".");
							int lastIndex = tableName.lastIndexOf(".");
							tableName = tableName.substring(dotIndex + 1, lastIndex);
							System.out.println(tableName);
							expSrcTableValues.add("'" + tableName + "'");
							lookUpTableValues.add("'" + tableName + "'");
						}
					}
					String finalColumnNm = "";
					if (tableMap != null) {
						finalColumnNm = tableMap.get("finalColumnNm");
						columnNameValues.add(finalColumnNm);
					}
				}		
				allList.add(expSrcTableValues);
				allList.add(lookUpTableValues);
				allList.add(columnNameValues);
			}
			}
			
			else if(StringUtils.containsIgnoreCase(tempSelectValue,"decode" ) ){
				Map<String, String> todecode = null;
				todecode = new HashMap<String, String>();
				todecode.put("decode", tempSelectValue);
				allList.addAll(DBFunctions.othrCaseWhnDBFunction(todecode, lookuptableValuesList,chckFrFctLssRqurd));
			}else if(StringUtils.containsIgnoreCase(tempSelectValue,"sign" ) ){				
				Map<String, String> tosignMap = null;
				tosignMap = new HashMap<String, String>();
				tosignMap.put("sign", tempSelectValue);
				allList.addAll(DBFunctions.othrCaseWhnDBFunction(tosignMap, lookuptableValuesList,chckFrFctLssRqurd));			
			}
		}
		
		System.out.println("In TableCreation class -- callExpSrcAndLookupForConcat method");
		logger.info("In TableCreation class -- callExpSrcAndLookupForConcat method");

		return allList;
	}
	
	/** This method is used to handle lookup table and experession source table using excel parsing
	 * @param idFormStr
	 * @return List<List>
	 * @throws IOException
	 **/
	public List<List> createLookupTableAndExpSrcTableForFormId( String idFormStr) throws IOException{
		// Must run first, because it sets the static filePath that the workbook is opened from.
		readPropertiesFile();
		List<String> joinLookupTable =new ArrayList<String>();
		List<String> cardinalityList =new ArrayList<String>();
		List<String> lookupTableList =new ArrayList<String>();
		List<List> list =new ArrayList<List>();
		List<String> lookupJoinTableList =new ArrayList<String>();
		List<String> shortCutTableList =new ArrayList<String>();
		ArrayList<String> expJoinTableList =new ArrayList<String>();
	try{
		FileInputStream fs=new FileInputStream(filePath);
		Workbook wb=Workbook.getWorkbook(fs);	
		// Slots 0, 1 and 2 receive the cells of sheet columns 0, 1 and 2: join conditions,
		// shortcut tables and cardinality.
		list.add(lookupTableList);
		list.add(shortCutTableList);
		list.add(cardinalityList);		 

		Sheet sh = wb.getSheet("Joins");		 
		int rows =sh.getRows();
		int columns= sh.getColumns();
		// Reads the first three columns one after another, skipping only the top cell of column 0.
		// A ,, marker follows each column's last row so the flat list can be split back into
		// columns. A sheet with no rows adds no markers.
		for(int col = 0; col< 3;col++){
			for (int row = 0; row < rows; row++) {
				if (col != 0 || row != 0) {
					joinLookupTable.add(sh.getCell(col, row).getContents().replaceAll("\"", ""));
				}
				 if(row == rows -1){
					 joinLookupTable.add(",,");
				 }
			}			
		}
		int count = 0;
		int index = 0;
		// Each marker closes a group: the cells since the previous marker are single-quoted and
		// added to the list in slot count, so the first group fills the join conditions.
		for (int i = 0; i < joinLookupTable.size();i++) {
			try {
				if (joinLookupTable.get(i) == ",,") {
					for (int j = index; j < i; j++) {						
							list.get(count).add("'" + joinLookupTable.get(j).toString() + "'");						
					}
					count++;
					index = i + 1;
				}
			} catch (Exception e) {
				logger.error("Error : " + e);

			}
		}
		shortCutTableList= list.get(1);
		cardinalityList= list.get(2);
		lookupTableList= list.get(0);
		// Columns 1 and 2 still hold their header cell, which is removed here so all three lists
		// line up row by row.
		cardinalityList.remove(0);
		shortCutTableList.remove(0);
		String s = "";
		String t = "";
		// This condition is added in case a join lines have and condition like FACT_CONS_TRANS.RNAU_CONG_FACT_NO (+)
		//= RNAU_CONG.RNAU_CONG_FACT_NO (+) and RNAU_CONG.RNAU_CONG_SUBFACT_NO (+)=1
				for(int r =0;r<lookupTableList.size(); r++){
					String l = lookupTableList.get(r).toString();
					if(l.contains("(+)")){
						l= l.replaceAll("[(+)]","");
						l = l.trim();
						lookupTableList.set(r, l);
					}
					String m="";
					if(l.contains(" and ")){
						// k is the index of the conjunction " and " (past its space), not of those
						// letters inside a table or column name. The second condition is appended
						// at the end of the list and copies row r's cardinality and shortcut, so
						// the three lists keep equal length.
						int k = lookupTableList.get(r).toString().indexOf(" and ")+1;
						 // For "'A.X=B.X and B.Y=C.Y'" the entry becomes 'A.X=B.X' and 'B.Y=C.Y'
						 // is appended. Because the loop bound is re-read each pass, the appended
						 // entry is split again if it holds another " and ".
						 m= l.substring(k + 4);
						l = l.substring(0,k);
						lookupTableList.set(r, l.trim()+"'");
						
						lookupTableList.add(lookupTableList.size(),"'" + m );
						cardinalityList.add(cardinalityList.size(), 	cardinalityList.get(r));
						shortCutTableList.add(shortCutTableList.size(), shortCutTableList.get(r));
					}
				}
				
				// A condition is kept only when both sides of '=' hold a '.', i.e. both are
				// table.column; a condition without '=' is removed with the manual-effort log line
				// too.
				for (int l1 =0; l1< (lookupTableList).size(); l1++){
					String joinData = lookupTableList.get(l1).toString();
					String[] joinDataArr= joinData.split("=");			
					if(!(joinDataArr.length > 1 && joinDataArr[0].contains(".") && joinDataArr[1].contains("."))){
						// l1 steps back, so the element that moves into slot l1 is checked too.
						lookupTableList.remove(l1);
						cardinalityList.remove(l1);
						shortCutTableList.remove(l1);
						manualLog.info("The joins condition "+joinData +
								" has constant Expression and hence it is manual effort.");
						l1--;
					}
				}
				//This loop is add to handle join data condition to convert table name with Schema
				ListIterator<String> lookupTblItr = lookupTableList.listIterator();
				while (lookupTblItr.hasNext()) {
					String lookupTbl = lookupTblItr.next();					
					String [] conditionData = lookupTbl.split("=");
					// Only the left side loses (+) here; the right side keeps it.
					if(conditionData[0].contains("(+)")){
						conditionData[0] = conditionData[0].replace("(+)", "");
						conditionData[0] = conditionData[0].trim();
					}
					// Takes the leading "'upper(" and the closing ")" off the left side, and
					// "upper(" and the trailing ")'" off the right; both assume "upper(" is at the
					// very start of that side, so a leading space shifts the cut.
					if(conditionData[0].toLowerCase().contains("upper")){
						conditionData[0]=conditionData[0].substring(7, conditionData[0].length()-1);
					}
					if(conditionData[1].toLowerCase().contains("upper")){
						conditionData[1]=conditionData[1].substring(6, conditionData[1].length()-2);
					}
					// Dot parts are read from the right. Four parts take the third and fourth,
					// three take the second and third, and two take both, so DB.SCH.TAB.COL gives
					// TAB.COL. Any other count leaves the names null, and they are joined as the
					// text null.
					String[] dataLeft= conditionData[0].split(Pattern.quote("."));
					String[] dataRight = conditionData[1].split(Pattern.quote("."));
					String tableNameLeft = null;
					String tableNameRight = null;
					String columnNameLeft = null;
					String columnNameRight = null;
					if(dataLeft.length == 4){
						tableNameLeft = dataLeft[2]; 
						columnNameLeft = dataLeft[3]; 
					}else if(dataLeft.length == 3){
						tableNameLeft = dataLeft[1];	
						columnNameLeft = dataLeft[2];	
					}else if(dataLeft.length == 2){
						tableNameLeft = dataLeft[0];	
						columnNameLeft = dataLeft[1];	
					}
					System.out.println("tableName for schema is: " + tableNameLeft);
					if(dataRight.length == 4){
						tableNameRight = dataRight[2];
						columnNameRight = dataRight[3];
					}else if(dataRight.length == 3){
						tableNameRight = dataRight[1];
						columnNameRight = dataRight[2];
					}else if(dataRight.length == 2){
						tableNameRight = dataRight[0];
						columnNameRight = dataRight[1];
					}
					System.out.println("tableName for schema is: " + tableNameLeft);
					lookupTblItr.set(tableNameLeft+"."+columnNameLeft+"="+tableNameRight+"."+columnNameRight);
			
				}
		System.out.println("lookupTableList :" + lookupTableList);
		String otherId="";
		String lookUpId ="";
		String lookupTable="";
		String expSrcTable="";
		// The column groups are replaced by the three result lists built below.
		list.clear();
		// Handles each condition whose text contains idFormStr (a substring test). s becomes the
		// lookup side and t the other side: the left side for cardinality '2' and for any unlisted
		// value, the right side for '3'. Quotes and '(', '+', ')' characters are removed. The
		// column names go to lookUpId and otherId, which keep the previous row's value when a side
		// has no dot.
		for (int i = 0; i < cardinalityList.size(); i++) {
			s= lookupTableList.get(i).toString();
			if(s.contains(idFormStr)){
				if ("'2'".equals(cardinalityList.get(i).toString())) {
					if(s.contains("=")){
					int k = s.indexOf('=');
					t = s.substring(k+1,s.length());
					s = s.substring(0,k);
					if(s.contains(".")){
						int l = s.indexOf('.');
						lookUpId=s.substring(l+1,s.length()).replaceAll("'", "");
						s = s.substring(0,l);
						s=s.replaceAll("'", "");
						if(s.contains("(+)")){
							s= s.replaceAll("[(+)]","");
							s = s.trim();
						}
					}
					if(t.contains(".")){
						int l = t.indexOf('.');
						otherId=t.substring(l+1,t.length()).replaceAll("'", "");
						t = t.substring(0,l);
						t=t.replaceAll("'", "");
						if(t.contains("(+)")){
							t= t.replaceAll("[(+)]","");
							t = t.trim();
						}
					}
					}
				}else if ("'3'".equals(cardinalityList.get(i).toString())) {
					if(s.contains("=")){
					int k = s.indexOf('=');
					t = s.substring(0,k);
					s = s.substring(k+1, s.length());
					if(s.contains(".")){
						int l = s.indexOf('.');
						otherId=s.substring(l+1,s.length()).replaceAll("'", "");
						s = s.substring(0,l);
						s=s.replaceAll("'", "");
						if(s.contains("(+)")){
							s= s.replaceAll("[(+)]","");
							s = s.trim();
						}
					}
					if(t.contains(".")){
						int l = t.indexOf('.');
						lookUpId=t.substring(l+1,t.length()).replaceAll("'", "");
						t = t.substring(0,l);
						t=t.replaceAll("'", "");
						if(t.contains("(+)")){
							t= t.replaceAll("[(+)]","");
							t = t.trim();
						}
					}
					}
				}else if(s.contains("=")){
					int k = s.indexOf('=');
					t = s.substring(k+1,s.length()).replaceAll("'", "");
					s = s.substring(0,k);
					if(s.contains(".")){
						int l = s.indexOf('.');
						lookUpId=s.substring(l+1,s.length()).replaceAll("'", "");
						s = s.substring(0,l);
						s=s.replaceAll("'", "");
						if(s.contains("(+)")){
							s= s.replaceAll("[(+)]","");
							s = s.trim();
						}
					}
					if(t.contains(".")){
						int l = t.indexOf('.');
						otherId=t.substring(l+1,t.length()).replaceAll("'", "");
						t = t.substring(0,l);
						t=t.replaceAll("'", "");
						if(t.contains("(+)")){
							t= t.replaceAll("[(+)]","");
							t = t.trim();
						}
					}
				}
				s = "'"+s+"'";
				// Matching column names add the other table too: A.ID=B.ID with cardinality 2
				// gives t = 'B','A'. Different column names leave t as just the lookup table.
				if(lookUpId.equals(otherId)){
					t = "'"+t+"'"+","+ s ;
				}else{
					t=s;
				}
				// lookupTable collects each distinct lookup table by substring test; when s is
				// already there, it is removed from t so it is not added twice below.
				if(lookupTable.length()!=0 ){
					if(!lookupTable.contains(s)){
					lookupTable = lookupTable.concat(","+s);}
					else
						{ t = t.replaceAll(","+s,"");}
				}else{					
					lookupTable = s;
				}
				// expSrcTable appends each part of t not already contained in it, giving one
				// comma-separated string.
				if(expSrcTable.length()!=0 ){
					 String tArray[] = t.split(",");
					 for(int u1=0; u1<tArray.length; u1++){
						 String g1= tArray[u1];					 
					 if(!expSrcTable.contains(g1)){
						 expSrcTable = expSrcTable.concat(","+ g1);						 
					 }
					 }
				}else{
					expSrcTable=t;					
				}
			}								
		}
		// Each of these two lists holds a single string covering all matching rows; an id with no
		// matching row yields empty strings.
		lookupJoinTableList.add(lookupTable);
		expJoinTableList.add(expSrcTable);				 
		
		// Returned order: expression sources, lookup tables, then the cleaned
		// table.column=table.column conditions.
		list.add(expJoinTableList);
		list.add(lookupJoinTableList) ;	
		list.add(lookupTableList); 
		}catch (Exception e) {
			// On any failure the id is logged for manual work and the lists are returned as built
			// so far. If the failure came before the clear above, the three column groups stay in
			// front of them.
			manualLog.info("Please check the expSrc for "+idFormStr);
			list.add(expJoinTableList);
			list.add(lookupJoinTableList);
			list.add(lookupTableList);
		}
		System.out.println("In TableCreation class -- createLookupTableAndExpSrcTableForFormId method");
		logger.info("In TableCreation class -- createLookupTableAndExpSrcTableForFormId method");
		return list;
	}
	
	/** This method is used to read the excel filepath from application properties
	 * @throws IOException
	 **/
	public void readPropertiesFile() throws IOException {
		Properties configFileRead = new Properties(); 
		// Reads a fixed properties file; a missing file raises an IOException to the caller.
		BufferedReader input = new BufferedReader( new FileReader( "C://RKonvert//Environment.properties" ) );
		configFileRead.load(input);
		// getProperty returns null when the key is absent, which leaves filePath null.
		filePath = configFileRead.getProperty("filePath"); 
		System.out.println("In TableCreation class -- readPropertiesFile method");
		logger.info("In TableCreation class -- readPropertiesFile method");
	}
}
