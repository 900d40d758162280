package com.garsatra.universemigration;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class UniverseMigration {
	
	// column order of the "Objects" sheet
	public enum objectSheet {
		CLASS_NAME,
		OBJECT_NAME,
		TYPE,
		DESCRIPTION,
		SELECT,
		WHERE,
		TABLE_NAME,
		QUALIFICATION
	}
	
	public static String filePath = "";
	
	List<String> classNameValues = new ArrayList<String>();
	List<String> objectNameValues = new ArrayList<String>();
	List<String> typeValues = new ArrayList<String>();
	List<String> descriptionValues = new ArrayList<String>();
	List<String> selectValues = new ArrayList<String>();
	List<String> qualificationValues = new ArrayList<String>();
	List<String> whereValues = new ArrayList<String>();
	Map<String, Object> keyValueMap = new HashMap<String, Object>();

	boolean isTablesWrite = false;
	
	static final Logger logger =  Logger.getLogger(UniverseMigration.class);
	static final Logger manualLog = Logger.getLogger("manualLog");
	
	List<List> allLookupAndOtherList = null;
	List<String> lookuptableValueslist = null;
	List<String> lookupTableListWithId = null;
	List<String> otherLookupTableListWithId = null;
	
	public void readObjectsFromExcelSheet(){
		
		try{
			
			//defining the tables lists for join table and lookup tables
			allLookupAndOtherList = defineJoinLookupTables(); //has lookup table list
			// Index 0 is the plain lookup table list; 1 and 2 are the lists with ids, as returned
			// by defineJoinLookupTables.
			lookuptableValueslist = allLookupAndOtherList.get(0);
			lookupTableListWithId = allLookupAndOtherList.get(1);
			otherLookupTableListWithId = allLookupAndOtherList.get(2);
			
			isTablesWrite = false;
			int l_noOfRows;

			// The stream is opened from the static filePath, which has to be set before this
			// method is called.
			FileInputStream l_fileReader = new FileInputStream(filePath);

			Workbook l_workBook = Workbook.getWorkbook(l_fileReader);
			
			if (l_workBook == null) {
				if(logger.isDebugEnabled()){	
					logger.error("UniverseMigration::readObjects Unable to read From ExcelSheet = " + filePath);
				}
				return;
			}
			
			Sheet l_objectSheet = l_workBook.getSheet("Objects");

			if (l_objectSheet == null) {
				if(logger.isDebugEnabled()){
					logger.error("UniverseMigration::readObjects Unreadable sheet = " + filePath);
				}
				return;
			}
			
			l_noOfRows = l_objectSheet.getRows();

			// Row 0 holds the headers, so data starts at row 1; the row number in the error log
			// adds 1 to match the sheet's own numbering.
			for (int i = 1; i < l_noOfRows; i++) {
				try {
				
				// The SELECT text is wrapped in single quotes before testing, so substring checks
				// see it quoted and the equality test on the qualification compares against "'1'",
				// quotes included.
				String l_selectValue = "'"+ l_objectSheet.getCell(objectSheet.SELECT.ordinal(), i).getContents().toString()+ "'";
				String l_qualificationValue = "'"+ l_objectSheet.getCell(objectSheet.QUALIFICATION.ordinal(), i).getContents().toString()+ Constants.SINGLE_QUOTE;
				
				Boolean hasBOFunction = BOFunctions.containsBOFunction(l_selectValue);
				Boolean hasDBFunction = DBFunctions.containsDBFunction(l_selectValue);

				// A row is processed when at least one column other than TABLE_NAME has text;
				// fully blank rows are skipped silently.
				if (!isCellEmpty(l_objectSheet.getCell(objectSheet.CLASS_NAME.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.TYPE.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.DESCRIPTION.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.SELECT.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.WHERE.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.QUALIFICATION.ordinal(), i).getContents()) ) {
					
					// Rows whose SELECT contains "IIf" are logged and not added to the lists, and
					// this test comes before the @Prompt test.
					if(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().contains("IIf")){
						logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents() + " of Select value "
								+ "Contains \" IIf \" string, so will be handled by manual");
						
					}
					else if (!l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().contains("@Prompt") &&
							!l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().contains("@prompt")){
						
					// sum(case ... ) selects
					if(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().toLowerCase()
								.contains("sum(case")){
						//"sum(case when col1 > col2 AND col3 = 'Activo' then col4 end)"
						String[] arr=l_selectValue.toLowerCase().split("when");
						
						boolean isAndPresent = false;
						int countAnd = 0;;
						// The last piece after the final "when" is not checked; a piece before it
						// with more than one "and" sends the row to manual handling.
						for (int j=0; j< arr.length-1; j++)
						{
							  // countMatches counts "and" anywhere, including inside longer words
							  // such as column names.
							  countAnd = StringUtils.countMatches(arr[j].toLowerCase(), "and");
							  if (countAnd >1 )
							  {
								  isAndPresent =true;
								  break;
							  }
						}
						
						if(isAndPresent)
						{
							logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents() +"  is handled by manual");
							continue;
						}
					}
					else if ((!l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().contains("@Select") &&
							!l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().contains("@select")) || 
								l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().toLowerCase().contains("case") ||
								l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().toLowerCase().contains("nvl") ||
								l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().toLowerCase().contains("max") ||
								l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().toLowerCase().contains("nvl") ||
								l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().toLowerCase().contains("to_char")){
						
						// Any "from" in the SELECT, in any case, is treated as a subquery and left
						// for manual handling.
						if( StringUtils.containsIgnoreCase(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString(),"from")
							){
							logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents() +" with \"Query\" is handled by manual");
							continue;
							
							
						}
						// trunc case to_char
						else if( StringUtils.containsIgnoreCase(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString(),"trunc")
									 && StringUtils.containsIgnoreCase(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString(),"case")
									 && StringUtils.containsIgnoreCase(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString(),"to_char")
								){
							
							logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents() + " is handled by manual");
							continue;
							
						}
						// trunc case
						  else if( StringUtils.containsIgnoreCase(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString(),"trunc")
									 && StringUtils.containsIgnoreCase(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString(),"case")
								){
							logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents() + " is handled by manual");
							continue;
						}
					     // trunc to_char
						  else if( StringUtils.containsIgnoreCase(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString(),"trunc")
									 && StringUtils.containsIgnoreCase(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString(),"to_char")
								){
							logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents() + " is handled by manual");
							continue;
						}
						// abs(@select
						 else if(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().contains("ABS(@Select"))
						  {
							logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents() + " of Select value "
									+ "Contains \" IIf \" string, so will be handled by manual");
							continue;
						  }
						// sysdate	
						else if(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().toLowerCase()
								    .contains("sysdate"))
						{
						logger.info(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents() +" Contains \" sysdate \" string, so will be handled by manual");
						continue;
						}
						// case when selects with qualification '1' and without @select
						else if ((StringUtils.containsIgnoreCase(l_selectValue,"case when") ||
									(StringUtils.containsIgnoreCase(l_selectValue,"case") && StringUtils.containsIgnoreCase(l_selectValue,"when"))) 
									  && l_qualificationValue.equalsIgnoreCase("'1'")
									  && !StringUtils.containsIgnoreCase(l_selectValue, "@select"))
						{
							// A failure while parsing a case-when select is only logged; the row
							// then falls through and is still added to the lists.
							try {
						//Getting a map for schema and column names from case when select column
						Map<String,Map<String,String>>  dbDataMap = DBFunctions.getMSTRData(l_selectValue);
						Map<String,String>  schemaMap = dbDataMap.get("schemaMap");
						
							Set<Map.Entry<String,String>> entrySet = schemaMap.entrySet();
							Set<String> schmTblSet = new HashSet<String>();
							
							for (Map.Entry<String, String> schmentry : entrySet) {
								
								String schemaTableName = schmentry.getValue();
								// Drops the part after the last dot, so a value shaped like
								// "schema.table.column" becomes "schema.table"; the set keeps each
								// schema table once.
								schemaTableName = schemaTableName.substring(0,schemaTableName.lastIndexOf(".")).intern();
								schmTblSet.add(schemaTableName);
							}
							
								// If the deduced schema table list size is more than 1
								if(schmTblSet.size()>1){
									//Will check if formula contains any table which is present in the lookup table list
									Iterator<String> itr  = schmTblSet.iterator();
									int noOfTbls = 0;
									
									while(itr.hasNext()){
										String tblNm = itr.next();
										// Keeps only what follows the first dot, so "schema.table"
										// becomes "table", which is then matched in its quoted
										// form against the lookup list.
										tblNm = tblNm.substring(tblNm.indexOf(".")+1, tblNm.length()).intern();
										if(lookuptableValueslist.contains("'"+tblNm+"'") ){
											noOfTbls++;
											break;
										}
										
									}
									// With no table of the formula in the lookup list, the object
									// counts as fact-less and the row is left for manual handling.
									if(noOfTbls == 0){
										logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents() + " of Select value "
												+ " is a fact less object , so will be handled by manual");
										System.out.println(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents() + " is a fact less object , so will be handled by manual");
										continue;
										
									}
								}
							} catch (Exception ex) {
								manualLog.info("Error during loading case when function from excel for select" + l_selectValue);
							}
						}
						//This is for combination of BO and DB functions
						else if(hasBOFunction ||(hasBOFunction && hasDBFunction)){
							
							// A row with BO functions goes to manual handling only when every one
							// of these exclusions holds; otherwise it is kept and added.
							if(!StringUtils.containsIgnoreCase(l_selectValue,"concat")
									&& ((!StringUtils.containsIgnoreCase(l_selectValue,"case when") &&
											(!StringUtils.containsIgnoreCase(l_selectValue,"case") ||!StringUtils.containsIgnoreCase(l_selectValue,"when")))
										|| !StringUtils.containsIgnoreCase(l_selectValue,"@select"))
									&& !StringUtils.containsIgnoreCase(l_selectValue,"replace(nvl")
									&& (!StringUtils.containsIgnoreCase(l_selectValue,"nvl") || !StringUtils.containsIgnoreCase(l_selectValue,"@select"))
									&& (!StringUtils.containsIgnoreCase(l_selectValue,"max") || !StringUtils.containsIgnoreCase(l_selectValue,"@select"))
									&& (!StringUtils.containsIgnoreCase(l_selectValue,"to_char") || !StringUtils.containsIgnoreCase(l_selectValue,"@select"))) {
									
												logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents()
														+ " of Select value "
														+ " is a either BO or combination fo BO and DB functions , will be handled manually");
												continue;
							}
						}
						// selects containing "!"
						else if( (StringUtils.contains(l_selectValue, "!"))){
						    	  logger.info("This"+ l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents()
								  + " of Select value " + " is a either BO or combination fo BO and DB functions , so will be handled by manual");
						    	  continue;
						}
					}
					// @Select with DB functions
					else if(DBFunctions.containsDBFunction(l_objectSheet.getCell(objectSheet.SELECT.ordinal(),i).getContents().toString().toLowerCase())){
								logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents()
								+ " with \"@Select and DB Functions\" is handled by manual");
						continue;
					}
						
						//Add all the records in data lists
					
						classNameValues.add("'"+l_objectSheet.getCell(objectSheet.CLASS_NAME.ordinal(), i).getContents() + "'");
						objectNameValues.add("'"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(), i).getContents() + "'");
							
							typeValues.add("'"+l_objectSheet.getCell(objectSheet.TYPE.ordinal(), i).getContents() + "'");
							
							String descriptionValue = l_objectSheet.getCell(objectSheet.DESCRIPTION.ordinal(), i).getContents().toString();
							// The description is compared against two single quotes as raw cell
							// text, and only other text passes through addCpBfrSpclChrctr.
							if(!descriptionValue.equalsIgnoreCase("''")) {
								descriptionValue = new Description().addCpBfrSpclChrctr(descriptionValue);
							}
							descriptionValues.add("'"+descriptionValue + "'");
							
						// Only the upper-case "NVL" is lowered here; in that branch the stored
						// text is the quoted copy built above, so it gains a further pair of
						// quotes around it.
						if(l_selectValue.contains("NVL"))
						{
							l_selectValue = l_selectValue.replace("NVL", "nvl");
							
							selectValues.add("'"+l_selectValue.replaceAll("\"", "")+"'");
						}else
						{
							selectValues.add("'"+l_objectSheet.getCell(objectSheet.SELECT.ordinal(), i).getContents().replaceAll("\"", "") + "'");
						}
							
							whereValues.add("'"+l_objectSheet.getCell(objectSheet.WHERE.ordinal(), i).getContents()  + "'");
							qualificationValues.add("'"+l_objectSheet.getCell(objectSheet.QUALIFICATION.ordinal(), i).getContents() + "'");
							
					} else {
						logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents() + " with \"@Prompt\" is handled by manual");
					}
				}
				} catch (Exception ex) {
					manualLog.info("Error while loading the data from excel for row number" + (i + 1));
				}
			}
		
		// Quote cleanup runs once on the finished lists, after every row has been read.
		selectValues = removeDoubleQuotes(selectValues);
		whereValues = removeDoubleQuotes(whereValues);
		qualificationValues = removeDoubleQuotes(qualificationValues);
		descriptionValues = removeDoubleQuotes(descriptionValues);

		//Creating a map containing the BO functions and respective MSTR functions as values
		keyValueMap = mappingBOFunctionsToMSTR();

		// finding and adding the BO functions in the BOFunctionsList and
		// creating distinct expressions
		createExpression(selectValues);
		} catch(Exception e){
			// Errors are logged only when debug logging is on, so at other levels a failed read
			// leaves no trace.
			if(logger.isDebugEnabled()){	
				logger.error("Error : "+e);
			}
		}
	}
	
}
