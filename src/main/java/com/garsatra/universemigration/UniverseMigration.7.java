package com.garsatra.universemigration;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;
import org.apache.log4j.Logger;

public class UniverseMigration {
	
	public static String filePath = "";
	ArrayList<String> excelSheetValues = new ArrayList<>();
	boolean isTablesWrite = false;
	public static String scriptManualFilePath = "";
	public static String myScriptManualFilePath = "";
	public static String scriptForTable = "";
	public static String scriptForAttribute = "";
	public static String scriptForFact = "";
	public static String scriptForFilter = "";
	public static String scriptForMetric = "";
	public static String scriptForCustomGroup = "";
	public static String manualJavaLog = "";
	static final Logger logger = Logger.getLogger(UniverseMigration.class);
	static final Logger manualLog = Logger.getLogger("manualLog");
	
	public enum databaseTablesSheet {
		TABLE_NAME, ORIGINAL_TABLE, DERIVE_TABLE, SQLQUERY
	}
	//This function checks the lookup table and id form from join tab of excel sheet
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<List> checkLookupTableAndId(String objLookup) {
		int e = 0;
		List<String> joinLookupTable = new ArrayList<String>();
		List<String> cardinalityList = new ArrayList<String>();
		List<String> lookupTableList = new ArrayList<String>();
		List<String> shortCutTableList = new ArrayList<String>();
		List<String> lookupJoinTableList = new ArrayList<String>();
		List<String> joinsOtherTable = new ArrayList<String>();
		List<List> list = new ArrayList<List>();
		List<List> allList = new ArrayList<List>();
		try {
			FileInputStream fs = new FileInputStream(filePath);
			Workbook wb = Workbook.getWorkbook(fs);
			// The order of these lists must match the column order (lookup, shortcut,
			// cardinality), because the separator count picks the target list.
			list.add(lookupTableList);
			list.add(shortCutTableList);
			list.add(cardinalityList);
			Sheet sh = wb.getSheet("Joins");
			int rows = sh.getRows();
			// Only the first three columns are read, column by column, and each column's values
			// end with a ",," marker. So for rows = 3 the flat list is c0r1, ",,", c0r0, c0r1,
			// c0r2, ",,", c1r0, c1r1, c1r2, ",,".
			for (int col = 0; col < 3; col++) {
				for (int row = 0; row < rows; row++) {
					if (col == 0 && row == 0)
					
					{
					} else {
					joinLookupTable.add(sh.getCell(col, row).getContents().replaceAll("\"", ""));
					}
					if (row == rows - 1) {
						joinLookupTable.add(",,");
					}
				}
			}
			int count = 0, index = 0;
			for (int i = 0; i < joinLookupTable.size(); i++) {
				try {
					// The identity check matches only the ",," literal added above, because equal
					// string literals are the same interned object. A ",," read from a cell is a
					// separate object and is treated as data.
					if (joinLookupTable.get(i) == ",,") {
						for (int j = index; j < i; j++) {
							list.get(count).add(
									"'" + joinLookupTable.get(j).toString() + "'");
						}
						count++;
						index = i + 1;
					}
				} catch (Exception e1) {
					logger.error("Error : " + e1);
				}
			}
			lookupTableList = list.get(0);
			cardinalityList = list.get(2);
			String lookupTableStr = "", idForm = "";
			// Column 0 skipped its header row while reading, but columns 1 and 2 did not, so their
			// header rows are dropped here to keep all three lists index-aligned.
			cardinalityList.remove(0);
			shortCutTableList.remove(0);
			String otherTableStr = "";
			for (int r = 0; r < lookupTableList.size(); r++) {
				// e is the current size, so a partition split off a condition is appended at the
				// end. The loop visits it later, so a second " and " is split again.
				e = lookupTableList.size();
				String lookupTableValue = lookupTableList.get(r).toString();
				int andIndex;
				String partitionStr = "";
				if (lookupTableValue.contains(" and ")) {
					// indexOf finds the first "and" anywhere, even inside a name. The +4 skips
					// "and " to reach the partition condition.
					andIndex = lookupTableList.get(r).toString()
							.indexOf("and");
					partitionStr = lookupTableValue.substring(
							andIndex + 4, lookupTableValue.length());
					lookupTableValue = lookupTableValue.substring(0, andIndex);
					lookupTableList.set(r, lookupTableValue.trim() + "'");
					lookupTableList.add(e, "'" + partitionStr);
					// The split-off condition copies the cardinality and shortcut of its source
					// row, so the three lists stay aligned.
					cardinalityList.add(e, cardinalityList.get(r));
					shortCutTableList.add(e, shortCutTableList.get(r));
				}
			}
			for(int l=0;l<lookupTableList.size();l++) {
				String joinData1 = lookupTableList.get(l).toString();
				String []joinDataArr = joinData1.split("=");
				// Only conditions with a dot on both sides of '=' are kept. Any other row is
				// removed from all three lists at the same index.
				if(joinDataArr[0].contains(".") && joinDataArr[1].contains(".")) {
				}else
				{
					lookupTableList.remove(l);
					cardinalityList.remove(l);
					shortCutTableList.remove(l);
					// the next entry moved into this index
					l--;
					manualLog.info("The joins condition "+ joinData1+" has constant Expression and hence it is manual effort.");
				}	
			}
			ListIterator<String> lookupTblItr = lookupTableList.listIterator();

		while (lookupTblItr.hasNext()) {
				 String lookupTbl = lookupTblItr.next();
				 
				 String[] conditionData = lookupTbl.split("=");
				 if(conditionData[0].contains("(+)"))
					 conditionData[0].replace("(+)", "");
					 conditionData[0].trim();
				 if (conditionData[0].toLowerCase().contains("upper")){
					 conditionData[0]=conditionData[0].substring(7,conditionData[0].length()-1);
				 }
				 if(conditionData[1].toLowerCase().contains("upper"))
				 {
					 conditionData[1]=conditionData[1].substring(6,conditionData[1].length()-2);
				 }
				
			 String[] dataLeft=conditionData[0].split(Pattern.quote("."));
			 String[] dataRight=conditionData[1].split(Pattern.quote("."));
			 String tableNameLeft=null,tableNameRight=null,columnNameLeft=null,columnNameRight=null;
			 // For 4 parts the last two are used as table and column, and likewise for 3 or 2
			 // parts. Any other count leaves the names null, and they are written as "null".
			 if(dataLeft.length==4)
			 {
			
			 tableNameLeft=dataLeft[2];
			 columnNameLeft=dataLeft[3];
			 
			 }
			 else if(dataLeft.length==3)
			 {
			
			 tableNameLeft=dataLeft[1];
			 columnNameLeft=dataLeft[2];
			 }
			 else if(dataLeft.length==2)
			 {
				 tableNameLeft=dataLeft[0];
				 columnNameLeft=dataLeft[1];
			 }
			 System.out.println("tableName for schema is: "+tableNameLeft);
			 if(dataRight.length==4)
			 {
			
			 tableNameRight=dataRight[2];
			 columnNameRight=dataRight[3];
			
			 }
			 else if(dataRight.length==3)
			 {
			
			 tableNameRight=dataRight[1];
			 columnNameRight=dataRight[2];
			 
			 }
			 else if(dataRight.length==2)
			 {
				 tableNameRight=dataRight[0];
				 columnNameRight=dataRight[1];
			 }
			
			 System.out.println("tableName for schema is: "+tableNameLeft);
			 // The entry is rewritten in place as table.column=table.column, dropping any schema
			 // or database prefix.
			 lookupTblItr.set(tableNameLeft+"."+columnNameLeft+"="+tableNameRight+"."+columnNameRight);
			 
			}
		System.out.println("lookupTableList :"+lookupTableList);
		// Cardinality '2' takes the left side as the lookup table and the right as the other
		// table. '3' swaps the sides. Any other value behaves like '2', but quotes are stripped
		// only when the left side has a dot.
		for (int i = 0; i < cardinalityList.size(); i++) {
				lookupTableStr = lookupTableList.get(i).toString();
				if("'2'".equals(cardinalityList.get(i).toString())) {

					if(lookupTableStr.contains("=")){
						int equalToIndex = lookupTableStr.indexOf('=');
						
						otherTableStr = lookupTableStr.substring(
							equalToIndex+1, lookupTableStr.length());
					// Anything from the first '(' onward is cut from the other side.
					if(otherTableStr.contains("(")){
						int brckIndex = otherTableStr.indexOf('(');
						
						otherTableStr = otherTableStr.substring(0,brckIndex);
					}
					
					lookupTableStr = lookupTableStr.substring(0, equalToIndex);
					if(lookupTableStr.contains("(+)")||otherTableStr.contains("(+)"))
					{
						// The character class removes every '(', '+' and ')' one by one, not only
						// the "(+)" sequence.
						lookupTableStr=lookupTableStr.replaceAll("[(+)]", "");
						otherTableStr=otherTableStr.replaceAll("[(+)]", "");
					}
					if(otherTableStr.contains("'")){
						lookupTableStr=lookupTableStr.replace("'","");
						otherTableStr=otherTableStr.replaceAll("'", "");
				
					}
					}
					}
				else if("'3'".equals(cardinalityList.get(i).toString())){
				
					if(lookupTableStr.contains("=")){
					int equalToIndex = lookupTableStr.indexOf('=');
					
					otherTableStr = lookupTableStr.substring(0, equalToIndex);
					if(otherTableStr.contains("(")){
						int brckIndex = otherTableStr.indexOf('(');
						otherTableStr = otherTableStr.substring(0,brckIndex);
					}
					lookupTableStr = lookupTableStr.substring(equalToIndex+1, lookupTableStr.length());
					}
					if(otherTableStr.contains("'")){
						lookupTableStr=lookupTableStr.replace("'","");
						otherTableStr=otherTableStr.replaceAll("'", "");
				}
					if(lookupTableStr.contains("(+)")||otherTableStr.contains("(+)"))
					{
						lookupTableStr=lookupTableStr.replaceAll("[(+)]", "");
						otherTableStr=otherTableStr.replaceAll("[(+)]", "");
					}
			}
				else{
					if(lookupTableStr.contains("=")){
						int equalToIndex = lookupTableStr.indexOf('=');
						otherTableStr = lookupTableStr.substring(
						equalToIndex+1, lookupTableStr.length());
					if(otherTableStr.contains("(")){
						int brckIndex = otherTableStr.indexOf('(');
						
						otherTableStr = otherTableStr.substring(0,brckIndex);
						
					}
					lookupTableStr = lookupTableStr.substring(0, equalToIndex);
					
					if(lookupTableStr.contains(".")){
						if(otherTableStr.contains("'")){
						lookupTableStr=lookupTableStr.replace("'","");
						otherTableStr=otherTableStr.replaceAll("'", "");
						}
				}
					
					if(lookupTableStr.contains("(+)")||otherTableStr.contains("(+)"))
					{
						lookupTableStr=lookupTableStr.replaceAll("[(+)]", "");
						otherTableStr=otherTableStr.replaceAll("[(+)]", "");
					}
				}
				}
				
				// When an entry has no '=', otherTableStr keeps the value from the previous entry.
				lookupTableStr = "'"+lookupTableStr+"'";
				lookupJoinTableList.add(lookupTableStr);
				joinsOtherTable.add("'"+otherTableStr + "'");

			}
			// Both result lists have one entry per cardinality row, in the same order.
			allList.add(lookupJoinTableList);
			allList.add(joinsOtherTable);
		} catch (Exception e1) {
			logger.error("Error : " + e1);
		}		
		// After an exception the result may be empty or hold only part of the lists, so callers
		// must check the size.
		return allList;

	}
	
	//Writes the syntax to a script file
		public void writeToScriptFile(String fileContents,String boObject) {
			try
			{
				FileOutputStream outStream = null;
				if(boObject.equals("TABLE"))
					outStream = new FileOutputStream(scriptForTable);
				else if(boObject.equals("ATTRIBUTES"))
					outStream = new FileOutputStream(scriptForAttribute);
				else if(boObject.equals("FACT"))
					outStream = new FileOutputStream(scriptForFact);
				else if(boObject.equals("FILTER"))
					outStream = new FileOutputStream(scriptForFilter);
				else if(boObject.equals("METRIC"))
					outStream = new FileOutputStream(scriptForMetric);
				else if(boObject.equals("CUSTOMGROUP"))
					outStream = new FileOutputStream(scriptForCustomGroup);
				
				// Each char is written as a single byte, keeping only its low 8 bits.
				for (int j = 0; j < fileContents.length(); j++) {
					outStream.write(fileContents.charAt(j));
					
				}
				outStream.close();
				// The batch run comes after close so it sees the complete script file.
				runBatchFile(boObject);
			}
			catch(Exception e)
			{
				logger.error("Error : " + e);
			}	
			logger.info("WRITES THE SYNTAX TO A SCRIPT FILE");
			logger.info("In UniverseMigration class -- writeToScriptFile method");
		}
		
		public void writeToScriptFileForFail(String fileContents,boolean isAppended) {
			MstrLogFileReader mstrlog = new MstrLogFileReader();
			try
			{
				// The old contents of myScriptManualFilePath are copied before that file is
				// deleted. The manual script itself is written to scriptManualFilePath, appending
				// or overwriting according to isAppended.
				mstrlog.copyDataToOtherFile(myScriptManualFilePath, true);
				File manualFile = new File(myScriptManualFilePath);
				if (manualFile.exists()) {
					manualFile.delete();
				}
				FileOutputStream	outStream = new FileOutputStream(scriptManualFilePath, isAppended);
				for (int j = 0; j < fileContents.length(); j++) {
					
					outStream.write(fileContents.charAt(j));
				}
				
				outStream.close();
				runBatchFileForFail();
			}
			catch(Exception e)
			{
	
					logger.error("Error : " + e.getMessage());
			}	
			logger.info("WRITES THE SYNTAX TO A SCRIPT manual FILE");
		}
		
		/**
		 * This method read the contents of Database Table Sheet One By One.
		 */
		public void readDatabaseTablesFromExcelSheet() {
			try {
				isTablesWrite = true;
				int rowIndex, noOfRows;
				FileInputStream l_fileReader = new FileInputStream(filePath);
				Workbook l_workBook = Workbook.getWorkbook(l_fileReader);
				// Opening the manual log without append and writing nothing clears it at the start
				// of each run.
				BufferedWriter bw = new BufferedWriter(new FileWriter(manualJavaLog));
				bw.write("");
				bw.flush();
				bw.close(); 
				if (l_workBook == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("UniverseMigration::readDatabaseTablesFromExcelSheet Unable to read From ExcelSheet = ").append(filePath).toString());
					}
					return;
				}

				Sheet l_databaseTableSheet = l_workBook.getSheet("Database Tables");
				Sheet databaseColumnSheet = l_workBook.getSheet("Database Columns");
				try
				{
				// A failure while reading the column sheet is ignored, so tables are still
				// processed.
				setTableColumnNameMap(databaseColumnSheet);
				}catch(Exception e)
				{
					
				}
				if (l_databaseTableSheet == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("UniverseMigration::readDatabaseTablesFromExcelSheet Unreadable sheet = ").append(filePath).toString());
					}
					return;
				}
				noOfRows = l_databaseTableSheet.getRows();
				// Row 0 is the header. Cells are located by the ordinal of the databaseTablesSheet
				// constants, so reordering that enum changes which column is read.
				for (rowIndex = 1; rowIndex < noOfRows; rowIndex++) {
					String cellData = l_databaseTableSheet.getCell(databaseTablesSheet.TABLE_NAME.ordinal(), rowIndex).getContents();
					String derivedTableData = l_databaseTableSheet.getCell(databaseTablesSheet.DERIVE_TABLE.ordinal(), rowIndex).getContents();
					String aliasTableData = l_databaseTableSheet.getCell(databaseTablesSheet.ORIGINAL_TABLE.ordinal(), rowIndex).getContents();
					Boolean aliasTableValue = aliasTableData.isEmpty();
				
					if (!cellData.isEmpty() ) {
						System.out.println("derivedTableData "+derivedTableData);
						// Only "true", in any case, marks a derived table. Any other text,
						// including empty, is treated as false.
						Boolean derivedTableValue = Boolean.parseBoolean(derivedTableData);
						// A non-empty original table marks an alias. It is only logged as manual
						// effort and is never added to the script.
						if(!aliasTableValue) {
							manualLog.info("The table " + cellData+" is an alias table to "+aliasTableData+" hence it is manual effort.");	
						} 
						else
						if(!derivedTableValue) {
						cellData = cellData.replace("\"", "").trim();
						String [] metaData=cellData.split(Pattern.quote("."));
						String tableName = null;
						String schemaName="";
						if (!"".equalsIgnoreCase(cellData)) {
							// With three parts the middle one is the schema. With two parts the
							// first one is. Any other count writes the name with no PREFIX.
							if(metaData.length==3)
							{
								schemaName = metaData[1];
								tableName = metaData[2];
								excelSheetValues.add("'" + tableName+ "' " + "PREFIX " + "'"
								+ schemaName + "'");
							}
							else if(metaData.length==2)
							{
								schemaName = metaData[0];
								tableName = metaData[1];
								excelSheetValues.add("'" + tableName+ "' " + "PREFIX " + "'"
								+ schemaName + "'");
								
							}
							else {
							tableName=cellData;
							excelSheetValues.add("'" + tableName + "' ");
							}	
						}
					}
						else {
							cellData = cellData.replace("\"", "").trim();
							
							String [] metaData=cellData.split(Pattern.quote("."));
							String deriveTableName= "";
							// For a derived table the name after the first dot is used. With more
							// than two parts the logged name stays empty.
							if(metaData.length==2)
							{
								deriveTableName = metaData[1];
								
							}
							else if(metaData.length==1)
							{
								deriveTableName=cellData;
								
							}
							manualLog.info(deriveTableName + " is a derive table Hence it is manual effort.");
						}
					}
				}
				SyntaxCreation objSyntaxCreation = new SyntaxCreation();
				// All rows collected by this instance are passed on at once. excelSheetValues is
				// never cleared, so a second call includes the first call's rows again.
				objSyntaxCreation.createScriptFileForDatabaseTables(excelSheetValues);
			
			} catch (Exception e) {
				manualLog.info("Error in creating table");
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("UniverseMigration::readDatabaseTablesFromExcelSheet").append(e).toString());
				}
			}
		}

		boolean isCellEmpty(String p_cellValue) {

			if (p_cellValue == null) {
				return true;
			}
			// A quoted empty value '' counts as empty, the same as null or "".
			if ("''".equals(p_cellValue) || "".equals(p_cellValue)) {
				return true;
			}
			return false;
		}
		
	
}
