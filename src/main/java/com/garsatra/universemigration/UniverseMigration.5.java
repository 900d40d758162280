package com.garsatra.universemigration;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class UniverseMigration {
	
	public static String filePath = "";
	static final Logger logger = Logger.getLogger(UniverseMigration.class);
	static final Logger  manualLog = Logger.getLogger("manualLog");
	List<String> lookupTableListWithId = null;
	List<String> otherLookupTableListWithId =null;

	private List<List> defineJoinLookupTables(){	
		ArrayList<String> joinLookupTable = new ArrayList<String>();
		ArrayList<String> cardinalityList = new ArrayList<String>();
		ArrayList<String> lookupTableList = new ArrayList<String>();
		ArrayList<String> lookupJoinTableList = new ArrayList<String>();
		List<String> tempLookupJoinTables = new ArrayList<String>();
		ArrayList<String> shortCutTableList = new ArrayList<String>();
		List<String> lookupTableListWithId = new ArrayList<String>();
		ArrayList<String> shortCutTableList1 = new ArrayList<String>();
		List<String> otherLookupTableListWithId =new ArrayList<String>();
		ArrayList<String> tempLookupJoinTables2 = new ArrayList<String>();
		List<List> allLookupAndOtherTableList  = new ArrayList<List>();
		
		try {
			FileInputStream fs = new FileInputStream( filePath);
			Workbook wb = Workbook.getWorkbook(fs);
			ArrayList<ArrayList> list = new ArrayList<ArrayList>();			
			list.add(lookupTableList);
			list.add(shortCutTableList);
			list.add(cardinalityList);

			Sheet sh = wb.getSheet("Joins");

			int TotalNoOfRows = sh.getRows();

			for (int col = 0; col < 3; col++) {
				for (int row = 0; row < TotalNoOfRows; row++) {
					// Cell (0,0) of the first column is skipped as the header; the header rows of
					// the other two columns are kept and dropped later by the remove(0) calls.
					if (col != 0 || row != 0) {
						joinLookupTable.add(((sh.getCell(col, row)).getContents()).replaceAll("\"", ""));
					}
					if (row == TotalNoOfRows - 1) {
						// After each column's last row, a ",," marker is appended so the flat list
						// can be cut back into one list per column.
						joinLookupTable.add(",,");
					}
				}
			}

			int k=0, l=0;
	
			for (int i2 = 0; i2 < joinLookupTable.size(); i2++) {
				try {
					// The == test relies on the marker being the same interned literal added
					// above, so it matches only the marker and not cell text that happens to read
					// ",,".
					if (joinLookupTable.get(i2) == ",,") {
						for (int j2 = l; j2 < i2; j2++) {
							// Each value is wrapped in single quotes. Later steps count on these
							// quotes, for example when the cardinality is compared with "'2'".
							list.get(k).add("'" + joinLookupTable.get(j2).toString() + "'");
						}
						// k selects the target list in the order lookup, shortcut, cardinality,
						// which is the column order 0, 1, 2 of the Joins sheet.
						k++;
						l = i2 + 1;
					}
				} catch (Exception e) {
					logger.error("Error : "+e);
				}

			}


			cardinalityList = list.get(2);
			lookupTableList = list.get(0);
			shortCutTableList = list.get(1);

			String lookupTableStr= "";
			String otherLookupTableStr = "";

			// Only these two lists lose their first entry because the lookup column's header was
			// never added.
			cardinalityList.remove(0);
			shortCutTableList.remove(0);
/*below code is to handle joins with conditions joined by 'and' in joins section which is of the form RX_ORG_DIM.ORG_ID = RX_OP_UNIT_DIM.OU_ID and RX_OP_UNIT_DIM.IS_CURRENT_REC=-1'*/
			for (int r = 0; r < lookupTableList.size(); r++) {
				String data = lookupTableList.get(r).toString();
				if(data.contains("(+)")){
					// The character class removes every '(', '+' and ')', not only the "(+)"
					// sequence.
					data =data.replaceAll("[(+)]", "");
	 				data =data.trim();
					lookupTableList.set(r,data);
					}
				String rightData= "";
				if(data.contains(" and ")) {
					int k2 = ((lookupTableList.get(r).toString()).indexOf("and"));
					// The offset of 4 skips "and " to reach the right-hand condition.
					rightData = data.substring(k2+4).intern();
					data = data.substring(0, k2).intern();
					lookupTableList.set(r,data.trim()+"'");
					lookupTableList.add(lookupTableList.size(),"'"+rightData);
					cardinalityList.add(cardinalityList.size(),cardinalityList.get(r));
					shortCutTableList.add(shortCutTableList.size(), shortCutTableList.get(r));
				
				}
				
			}
			
			for(int l2=0; l2<lookupTableList.size();l2++){
				
				String joinData =lookupTableList.get(l2).toString();
				String[] joinDataArr=joinData.split("=");
				if((!(joinDataArr[0].contains(".") && joinDataArr[1].contains(".")))){
					lookupTableList.remove(l2);
					cardinalityList.remove(l2);
					shortCutTableList.remove(l2);
					manualLog.info("The joins condition " +joinData +" has constant Expression and hence it is manual effort.");
					// the next entry has moved into this index, so check it again
					l2--;
					}
			}
		
			ListIterator<String> lookupTblItr=lookupTableList.listIterator();
/*below code splits the condition into tables and columns*/			
			while(lookupTblItr.hasNext()){
				String lookupTbl =lookupTblItr.next();
				String[] conditionData =lookupTbl.split("=");
				if(conditionData[0].contains("(+)")){
					conditionData[0].replace("(+)", "");
					conditionData[0].trim();
				}
				if(conditionData[0].toLowerCase().contains("upper")){
					// Skips "upper(" at the start of the left side. This assumes it sits at offset
					// 0 after the leading quote was lost in the split.
					conditionData[0]=conditionData[0].substring(6, conditionData[0].length());
				}
				if(conditionData[1].toLowerCase().contains("upper")){
					// Drops "upper(" and the trailing character from the right side.
					conditionData[1]=conditionData[1].substring(5, (conditionData[1].length()-1));
				}
				String [] dataLeft =conditionData[0].split(Pattern.quote("."));
				String [] dataRight =conditionData[1].split(Pattern.quote("."));
				String tableNameLeft =null;
				String tableNameRight =null;
				String columnNameLeft = null;
				String columnNameRight = null;
				
				// Dotted names with 4, 3 or 2 parts are read by taking the last two parts as table
				// and column. For example, "DB.SCH.T.C" gives table T and column C. Any other
				// count leaves both as null.
				if(dataLeft.length==4){
					tableNameLeft = dataLeft[2];
			 		columnNameLeft=dataLeft[3];
			 	}
				else if(dataLeft.length==3){
					tableNameLeft = dataLeft[1];
					columnNameLeft=dataLeft[2];
			 	}	
				else if(dataLeft.length==2){
					tableNameLeft = dataLeft[0];
					columnNameLeft=dataLeft[1];
				}
				System.out.println("tableName for schema is: "+tableNameLeft);
				
				if(dataRight.length==4){
					tableNameRight = dataRight[2];
					columnNameRight=dataRight[3];
			 	}	
				else if(dataRight.length==3){
					tableNameRight = dataRight[1];
					columnNameRight=dataRight[2];
			 	}	
				else if(dataRight.length==2){
					tableNameRight = dataRight[0];
					columnNameRight=dataRight[1];
				}
				System.out.println("tableName for schema is: "+tableNameLeft);
				// Each entry is rewritten in place as "table.column=table.column" with no quotes,
				// so the lists still line up with cardinalityList.
				lookupTblItr.set(tableNameLeft +"."+columnNameLeft+"="+tableNameRight+"."+columnNameRight);
			}
           System.out.println("lookupTableList :"+lookupTableList);
			// The cardinality decides which side is the lookup. With '2' or the default case, the
			// left side is the lookup. With '3', the right side is the lookup and the left side
			// goes to the other list.
			for (int j3 = 0; j3 < cardinalityList.size(); j3++) {

				lookupTableStr = lookupTableList.get(j3).toString();

				if ("'2'".equals(cardinalityList.get(j3).toString())) {
					if(lookupTableStr.contains("=")){
						int equalToIndex = lookupTableStr.indexOf('=');
						otherLookupTableStr=lookupTableStr.substring(equalToIndex+1, lookupTableStr.length());
						lookupTableStr = lookupTableStr.substring(0, equalToIndex);
						// These add to the instance fields rather than the same-named local lists
						// returned below.
						lookupTableListWithId.add(lookupTableStr);
						otherLookupTableListWithId.add(otherLookupTableStr);
						if(lookupTableStr.contains(".")){
							int dotIndex = (lookupTableStr.indexOf('.'));
							// Only the table name before the first dot is kept as the lookup
							// table.
							lookupTableStr = lookupTableStr.substring(0, dotIndex);
							lookupTableStr=lookupTableStr.replaceAll("'", "");
							if(lookupTableStr.contains("(+)"))
							{
								
								lookupTableStr=lookupTableStr.replaceAll("[(+)]", "");
								lookupTableStr=lookupTableStr.trim();
							}
						}
					}
					
				} else if ("'3'".equals(cardinalityList.get(j3).toString())) {
					if(lookupTableStr.contains("=")){
						int equalToIndex = lookupTableStr.indexOf('=');
						otherLookupTableStr=lookupTableStr.substring(0, equalToIndex);
						lookupTableStr = lookupTableStr.substring(equalToIndex + 1, lookupTableStr.length());
						lookupTableListWithId.add(lookupTableStr);
						otherLookupTableListWithId.add(otherLookupTableStr);
						if(lookupTableStr.contains(".")){
							int dotIndex = (lookupTableStr.indexOf('.'));
							lookupTableStr = lookupTableStr.substring(0, dotIndex);
							lookupTableStr=lookupTableStr.replaceAll("'", "");
							if(lookupTableStr.contains("(+)"))
							{
								
								lookupTableStr=lookupTableStr.replaceAll("[(+)]", "");
								lookupTableStr=lookupTableStr.trim();
							}
						}
						
					}
				} else {
					if(lookupTableStr.contains("=")){
						int equalToIndex = lookupTableStr.indexOf('=');
						otherLookupTableStr=lookupTableStr.substring(equalToIndex+1, lookupTableStr.length());
						lookupTableStr = lookupTableStr.substring(0, equalToIndex);
						lookupTableStr = lookupTableStr.substring(0, equalToIndex);
						lookupTableListWithId.add(lookupTableStr);
						otherLookupTableListWithId.add(otherLookupTableStr);
						if(lookupTableStr.contains(".")){
							int dotIndex = (lookupTableStr.indexOf('.'));
							lookupTableStr = lookupTableStr.substring(0, dotIndex);
							lookupTableStr=lookupTableStr.replaceAll("'", "");
							if(lookupTableStr.contains("(+)"))
							{
								
								lookupTableStr=lookupTableStr.replaceAll("[(+)]", "");
								lookupTableStr=lookupTableStr.trim();
							}
						}
						
					}

				}
				lookupTableStr = lookupTableStr.replaceAll("\"", "");
				// Each entry is quoted again, so the unique-table check compares quoted names.
				lookupTableStr = "'" + lookupTableStr + "'";
				
				lookupJoinTableList.add(lookupTableStr);
			}// end of for

		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error : "+e);
		}

		// Builds a list of lookup table names without duplicates. A name is added if it differs
		// from at least one other entry. The check just after adds the last entry if it is still
		// absent.
		for (int i3 = 0; i3 < lookupJoinTableList.size(); i3++) {
			for (int j3 = 1; j3 < lookupJoinTableList.size(); j3++) {

				if (!((lookupJoinTableList.get(i3).toString()).equalsIgnoreCase(lookupJoinTableList.get(j3).toString()))) {
					if(!(tempLookupJoinTables.contains(lookupJoinTableList.get(i3)))){		// created set for lookup tables to get unique list
						tempLookupJoinTables.add(lookupJoinTableList.get(i3).toString());
					}
				}

			}
		}

		// This throws if no joins were read, because get(-1) is called on an empty list.
		if(!(tempLookupJoinTables.contains(lookupJoinTableList.get(lookupJoinTableList.size()-1)))){
			tempLookupJoinTables.add(lookupJoinTableList.get(lookupJoinTableList.size()-1).toString());
		}
		System.out.println("In UniverseMigration class -- defineJoinLookupTables method");
		logger.info("In UniverseMigration class -- defineJoinLookupTables method");
		logger.info("CREATED SET OF UNIQUE LOOKUP TABLES");
		// The result order is fixed: unique lookup tables, lookup-side columns, then other-side
		// columns.
		allLookupAndOtherTableList.add(tempLookupJoinTables);
		allLookupAndOtherTableList.add(lookupTableListWithId);
		allLookupAndOtherTableList.add(otherLookupTableListWithId);			
		return allLookupAndOtherTableList;
	}

	/**
	 * Expressions containing concat, DECODE, substr, nvl, to_char, sign or trunc go to the concat
	 * handler. All other expressions go to the general handler.
	 */
	public  List<List> createExpSrcAndLookupTables(String selectValue, Boolean flag, String ColumnValue, 
			List<String> lookuptableValuesList, Boolean chckFrFctLssRqurd){		
		String tempSelectValue = "";
		int openBracket=0;
		boolean openBrcktBool=false;
		boolean uCaseFlag=false;
		TableCreation objTableCreation = new TableCreation();
		List<List> allList=null;
		
		if(selectValue.contains("{fn concat")|| StringUtils.containsIgnoreCase(selectValue, "DECODE") || StringUtils.containsIgnoreCase(selectValue, "substr") || StringUtils.containsIgnoreCase(selectValue, "nvl") || selectValue.toLowerCase().contains("to_char") || selectValue.toLowerCase().contains("sign") || selectValue.toLowerCase().contains("abs(trunc") || selectValue.toLowerCase().contains("trunc")){
			allList = objTableCreation.callExpSrcAndLookupForConcat(selectValue, openBrcktBool, ColumnValue, uCaseFlag, flag, lookuptableValuesList, chckFrFctLssRqurd);
		}
		else {
			
			if(selectValue.contains("ucase")){
				uCaseFlag=true;
			}
			
			if(selectValue.contains("@aggregate_aware(")){
				openBrcktBool=true;
				// For @aggregate_aware, everything from the first '(' onward is passed on with the
				// bracket flag set.
				openBracket=selectValue.indexOf("(");
				tempSelectValue=selectValue.substring(openBracket, selectValue.length());
			}
			else{
				openBrcktBool=false;
				tempSelectValue=selectValue;
			}
			allList=objTableCreation.callExpSrcAndLookup(tempSelectValue, openBrcktBool, ColumnValue, uCaseFlag, flag, lookuptableValuesList, chckFrFctLssRqurd);
		}
		System.out.println("In UniverseMigration class -- createExpSrcAndLookupTables method");
        logger.info("In UniverseMigration class -- createExpSrcAndLookupTables method");
		return allList;
	}

}
