/*
 * Reads a configuration file into static fields, then a workbook through jxl: Database Tables and
 * Database Columns first, then Objects, with the Joins sheet reread wherever lookup tables are
 * chosen. Object rows whose select needs manual work are logged to manualLog and skipped. The rest
 * fill parallel lists that must stay aligned by index. createExpression turns each row into one or
 * more columns with expression source and lookup tables and hands everything to SyntaxCreation.
 * main then writes each object type's text from the static filecontentMap to its script file and
 * runs cmdmgr on it before moving to the next type.
 */
package com.garsatra.universemigration;

import com.garsatra.constants.ExcelColumnConstants;
import com.garsatra.utility.JoinsTabDataUitilty;
import com.garsatra.utility.UniverseMigrationUtility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * An instance carries the state of one run: the row lists filled by readObjectsFromExcelSheet,
 * tableColumnMap, and the lookup lists and counter that defineLookupAndExpSrcTable and
 * createExpression share. The static fields hold configuration that every instance reads.
 */
public class UniverseMigration {

	/**
	 * The constant ordinals are the column indexes read from the Conditions sheet, so CLASS is
	 * column 0 and WHERE is column 3. Reordering the constants changes which cells are read.
	 */
	public enum conditionSheet{
		CLASS,
		CONDITION,
		DESCRIPTION,
		WHERE;
	}

	/**
	 * The ordinals give the Database Tables sheet columns: TABLE_NAME 0, ORIGINAL_TABLE 1,
	 * DERIVE_TABLE 2 and SQLQUERY 3. readDatabaseTablesFromExcelSheet reads the first three.
	 */
	public enum databaseTablesSheet {
		TABLE_NAME,
		ORIGINAL_TABLE,
		DERIVE_TABLE,
		SQLQUERY;	}

	// column order of the "Objects" sheet
	public enum objectSheet{
		CLASS_NAME,
		OBJECT_NAME,
		TYPE,
		DESCRIPTION,
		/**
		 * SELECT has ordinal 4, so getCell(SELECT.ordinal(), row) reads the fifth column.
		 * Inserting a constant above it would shift every later column that is read.
		 */
		SELECT,
		WHERE,
		TABLE_NAME,
		QUALIFICATION;			
	}


	/**
	 * These three are set by getLoginDetails and passed to cmdmgr after -n, -u and -p. They stay
	 * empty until readPropertiesFile runs.
	 */
	public static String systemIP = "";  // for system IP
	public static String userName = ""; // username
	public static String password = ""; // password
	/**
	 * Path of the workbook. Each sheet reader in this class opens its own stream on it, so
	 * readPropertiesFile must have set it before any of them runs.
	 */
	public static String filePath = ""; 
	public static String fileName = "";
	public static String batchFilePath = "";
	public static String scriptFilePath = "";
	public static String mappingPropertiesFilePath = "";

	/**
	 * The keys are the object type names TABLE, FOLDER, ATTRIBUTE, FACT, FILTER, METRIC and
	 * CUSTOMGROUP, as read in main. The map is shared by every instance because it is static.
	 */
	public static Map<String, String> filecontentMap = new HashMap<String, String>();

	public static String myScriptFilePath = "";
	public static String failedFileName = "";

	/**
	 * Path of the manual script. writeToScriptFileForFail writes it, and runBatchFileForFail
	 * passes it to cmdmgr as -f, with myScriptManualFilePath as the -o output.
	 */
	public static String scriptManualFilePath = "";
	public static String myScriptManualFilePath = "";
	public static String tempscriptFilePath = "";

	public static String fileNameForTable = "";
	public static String fileNameForAttribute = "";
	public static String fileNameForFact = "";
	public static String fileNameForFilter = "";
	public static String fileNameForMetric = "";
	public static String fileNameForCustomGroup = "";

	/**
	 * Script paths, one per object type. writeToScriptFile writes the text here, and runBatchFile
	 * passes the same path to cmdmgr after -f.
	 */
	public static String scriptForTable = "";
	public static String scriptForAttribute = "";
	public static String scriptForFact = "";
	public static String scriptForFilter = "";
	public static String scriptForMetric = "";
	public static String scriptForCustomGroup = "";

	/**
	 * Output paths, one per object type, passed to cmdmgr after -o for the matching script.
	 */
	public static String myScriptTable = "";
	public static String myScriptAttribute = "";
	public static String myScriptFact = "";
	public static String myScriptFilter = "";
	public static String myScriptMetric = "";
	public static String myScriptCustomGroup = "";


	public static String archiveFilePath = "";
	public static String boLogFile = "";
	public static String mstrLogFile = "";
	/**
	 * manualJavaLog is emptied at the start of readDatabaseTablesFromExcelSheet.
	 */
	public static String manualJavaLog = "";
	public static String consolidatedLogFile = "";
	public static String manualAndMstrMergeLog = "";

	public static int addLine;

	/**
	 * One entry per plain table from the Database Tables sheet, either 'TAB' PREFIX 'SCH' or 'TAB'
	 * followed by a space. The list is later handed to SyntaxCreation.
	 */
	ArrayList<String> excelSheetValues = new ArrayList<String>();


	/**
	 * Parallel row lists: index i in each of the seven describes the same object, and every value
	 * is wrapped in single quotes. Any insertion or removal must touch all seven at the same
	 * index, as removeRowFmExcel does. Otherwise later rows are paired with the wrong values.
	 */
	List<String> classNameValues = new ArrayList<String>();
	List<String> objectNameValues = new ArrayList<String>();
	List<String> typeValues  = new ArrayList<String>();
	List<String> descriptionValues = new ArrayList<String>();
	List<String> selectValues = new ArrayList<String>();
	List<String> qualificationValues = new ArrayList<String>(); 
	List<String> whereValues = new ArrayList<String>();


	/**
	 * Holds two sets under the keys tables and columns: the names from the Database Columns sheet,
	 * without double quotes. removeDoubleQuotes and modifyContentString look them up, so
	 * setTableColumnNameMap must fill the map before either runs.
	 */
	public HashMap<String, HashSet<String>> tableColumnMap = new HashMap<String, HashSet<String>>();
	/**
	 * These three are replaced by the lists passed to checkIdForm when that method finishes.
	 */
	List<Boolean> markedAttributeList = new ArrayList();
	List<Boolean> hetrogeneousFlagList = new ArrayList();

	List<Boolean> complexFactFlag = new ArrayList();

	/**
	 * Lookup table per column, shared by all defineLookupAndExpSrcTable calls. Each call inserts
	 * its choice at index countLookup, and createExpression reads it back from there.
	 */
	List<String> lookUpList = new ArrayList();
	/**
	 * One id-form flag per defineLookupAndExpSrcTable call, in call order.
	 */
	List<Boolean> checkFlagForFormId1 = new ArrayList();
	List<List> lookUpListAndFlagList = new ArrayList();

	/**
	 * First column text of each defineLookupAndExpSrcTable call; it is only printed.
	 */
	List<String> tempCoulmNameValueslist = new ArrayList<String>();

	/**
	 * Function mapping loaded by mappingBOFunctionsToMSTR from the mapping file and passed on to
	 * SyntaxCreation.
	 */
	Map<String, Object> keyValueMap = new HashMap();

	/**
	 * Number of lookup choices used so far. It is the index at which defineLookupAndExpSrcTable
	 * inserts, and the index read from lookUpList right after; it is incremented once that entry
	 * has been used.
	 */
	int countLookup = 0;
	List<List> listOfArrays = new ArrayList();
	
	boolean isTablesWrite = false;
	
	public static int numberOfTables = 0;
	public static int numberOfFolders = 0;


	/**
	 * manualLog records every object, join and table left for manual work; logger takes progress
	 * and errors.
	 */
	static final Logger logger = Logger.getLogger(UniverseMigration.class);
	static final Logger manualLog = Logger.getLogger("manualLog");

	/**
	 * Set by readObjectsFromExcelSheet from defineJoinLookupTables: index 0 holds the distinct
	 * lookup tables, index 1 the lookup side of each join and index 2 its other side.
	 * createExpression reads lookuptableValueslist, so that call must have run first.
	 */
	List<List> allLookupAndOtherList = null;
	List<String> lookuptableValueslist = null;
	List<String> lookupTableListWithId = null;
	List<String> otherLookupTableListWithId = null;

	/**
	 * Runs one migration in a fixed order: settings, joins tab, tables, objects, then one script
	 * per type. An exception that reaches the outer catch after the first settings read is logged,
	 * and main returns without writing the remaining scripts.
	 */
	public static void main( String[] args )
	{    	
		UniverseMigration obj = new UniverseMigration();
		JoinsTabDataUitilty joinsObj = new JoinsTabDataUitilty();
		try {
			try {
				// Both calls pass an empty project name, so the project comes from the
				// project.MSTR property and filePath is set before the joins tab is read. The
				// second call rereads every property, and fails main if the file is missing.
				obj.readPropertiesFile("");
			} catch (IOException f) {
				logger.error("Error : "+f);
			}
			joinsObj.readJoinsTab(filePath);
			obj.readPropertiesFile("");		
			// Tables are read first because this also loads tableColumnMap from the Database
			// Columns sheet, which removeDoubleQuotes needs while objects are read.
			obj.readDatabaseTablesFromExcelSheet();

			// Fills the row lists and passes them, through createExpression, to SyntaxCreation.
			// Errors inside are logged there and do not reach main.
			obj.readObjectsFromExcelSheet();

			System.out.println("table script file path is :" + scriptForTable);

			// writeToScriptFile runs cmdmgr and reads its output to the end before it returns, so
			// the types run one after another in this order. A type missing from filecontentMap
			// gives a null text, which writeToScriptFile logs after it has created an empty file.
			// StringUtils.join treats a null part of the ATTRIBUTES text as empty.
			obj.writeToScriptFile(filecontentMap.get("TABLE"), "TABLE");
			// The folders of the classes go first in the attribute script, which runs before the
			// facts, filters and metrics that are created in them.
			obj.writeToScriptFile(StringUtils.join(filecontentMap.get("FOLDER"), filecontentMap.get("ATTRIBUTE")), "ATTRIBUTES");
			obj.writeToScriptFile(filecontentMap.get("FACT"), "FACT");
			obj.writeToScriptFile(filecontentMap.get("FILTER"), "FILTER");
			obj.writeToScriptFile(filecontentMap.get("METRIC"), "METRIC");
			obj.writeToScriptFile(filecontentMap.get("CUSTOMGROUP"), "CUSTOMGROUP");

			System.out.println("Finish-------------->>>");
		}

		catch( Exception e )
		{
			logger.error("Error : "+e);
		}
	}

	/**
	 * This sets the static credentials later passed to cmdmgr: readPropertiesFile sets the
	 * configured ones, fetchProjectName those of its login. It must run before runBatchFile or
	 * runBatchFileForFail, because otherwise the empty defaults are sent.
	 */
	public static void getLoginDetails(String system,String username,String password)
	{
		systemIP = system;  // for system IP
		userName = username; // username
		// The parameter shadows the static field of the same name, so the class name is needed to
		// set the field.
		UniverseMigration.password = password; // password
	}

	/**
	 * Method for reading properties file
	 * @throws IOException exception.
	 */
	public void readPropertiesFile(String projectName) throws IOException
	{

		Properties configFileRead = new Properties();

		// The path is fixed. If the file is missing, FileReader throws FileNotFoundException, an
		// IOException, to the caller; main ignores it on the first call but not on the second.
		BufferedReader input = new BufferedReader(new FileReader("C://RKonvert//Environment.properties"));
		configFileRead.load(input);

		// an explicit project name wins over the one in the properties file
		if(!(projectName == "" || projectName == null)){
			SyntaxCreation.PROJECTNAME = projectName;
			// An explicit name is quoted with a leading space, so Sales gives " 'Sales'", while a
			// name taken from project.MSTR gives "'Sales'".
			SyntaxCreation.PROJECTNAME = " '"+SyntaxCreation.PROJECTNAME+"'";
		}else{
			// getProperty returns null for a missing key, and the concatenation then turns it into
			// the text 'null'.
			SyntaxCreation.PROJECTNAME = configFileRead.getProperty("project.MSTR");
			SyntaxCreation.PROJECTNAME = "'"+SyntaxCreation.PROJECTNAME+"'";
		}

		// Each call rereads every key. A key missing from the file sets its field to null rather
		// than keeping the earlier value.
		fileName = configFileRead.getProperty("fileName");
		batchFilePath = configFileRead.getProperty("batchFilePath");
		filePath = configFileRead.getProperty("filePath");
		scriptFilePath = configFileRead.getProperty("scriptFilePath");
		mappingPropertiesFilePath = configFileRead.getProperty("mappingPropertiesFilePath");
		myScriptFilePath = configFileRead.getProperty("myScriptFilePath");
		failedFileName = configFileRead.getProperty("failedFileName");

		scriptManualFilePath = configFileRead.getProperty("scriptManualFilePath");
		myScriptManualFilePath = configFileRead.getProperty("myScriptManualFilePath");
		tempscriptFilePath = configFileRead.getProperty("tempscriptFilePath");
		fileNameForTable = configFileRead.getProperty("fileNameForTable");
		fileNameForAttribute = configFileRead.getProperty("fileNameForAttribute");
		fileNameForFact = configFileRead.getProperty("fileNameForFact");
		fileNameForFilter = configFileRead.getProperty("fileNameForFilter");
		fileNameForMetric = configFileRead.getProperty("fileNameForMetric");
		fileNameForCustomGroup = configFileRead.getProperty("fileNameForCustomGroup");

		scriptForTable = configFileRead.getProperty("scriptForTable");
		scriptForAttribute = configFileRead.getProperty("scriptForAttribute");
		scriptForFact = configFileRead.getProperty("scriptForFact");
		scriptForFilter = configFileRead.getProperty("scriptForFilter");
		scriptForMetric = configFileRead.getProperty("scriptForMetric");
		scriptForCustomGroup = configFileRead.getProperty("scriptForCustomGroup");

		myScriptTable = configFileRead.getProperty("myScriptTable");
		myScriptAttribute = configFileRead.getProperty("myScriptAttribute");
		myScriptFact = configFileRead.getProperty("myScriptFact");
		myScriptFilter = configFileRead.getProperty("myScriptFilter");
		myScriptMetric = configFileRead.getProperty("myScriptMetric");
		myScriptCustomGroup = configFileRead.getProperty("myScriptCustomGroup");

		archiveFilePath = configFileRead.getProperty("archiveFilePath");
		boLogFile = configFileRead.getProperty("boLogFile");
		mstrLogFile = configFileRead.getProperty("mstrLogFile");
		manualJavaLog = configFileRead.getProperty("manualJavaLog");
		consolidatedLogFile = configFileRead.getProperty("consolidatedLogFile");
		manualAndMstrMergeLog = configFileRead.getProperty("manualAndMstrMergeLog");
		// Copies the configured server, login and password into the static fields that
		// buildCmdmgrCommand reads.
		getLoginDetails(configFileRead.getProperty("iSERVER.MSTR"), configFileRead.getProperty("login.MSTR"), configFileRead.getProperty("pwd.MSTR"));
		logger.info("In UniverseMigration class -- readPropertiesFile method");

	}

	/**
	 * Runs the Command Manager script for the given BO object type.
	 * @param boObject object type of the script to run.
	 * @throws IOException.
	 */
	public void runBatchFile(String boObject) throws IOException  {

		String[] cmdmgrCommand = null;

		Process pr = null;

		// The case chooses the script and the output file for the type. A type with no case leaves
		// cmdmgrCommand null.
		switch (boObject) {
		case "TABLE":{
			cmdmgrCommand = buildCmdmgrCommand(scriptForTable, myScriptTable);
			break;

		} 

		case "ATTRIBUTES":{
			cmdmgrCommand = buildCmdmgrCommand(scriptForAttribute, myScriptAttribute);
			break;

		} 

		case "FACT":{
			cmdmgrCommand = buildCmdmgrCommand(scriptForFact, myScriptFact);
			break;

		}    
		case "FILTER":{
			cmdmgrCommand = buildCmdmgrCommand(scriptForFilter, myScriptFilter);
			break;

		}  

		case "METRIC":{
			cmdmgrCommand = buildCmdmgrCommand(scriptForMetric, myScriptMetric);
			break;

		}

		case "CUSTOMGROUP":{
			cmdmgrCommand = buildCmdmgrCommand(scriptForCustomGroup, myScriptCustomGroup);
			break;

		}	


		}	

		// Every branch runs the same command. For a type not listed, nothing is started and pr
		// stays null, so the getInputStream call below throws NullPointerException to the caller.
		if(boObject.equals("TABLE")){
			pr = Runtime.getRuntime().exec(cmdmgrCommand);

		}else if(boObject.equals("ATTRIBUTES")){
			pr = Runtime.getRuntime().exec(cmdmgrCommand);

		}else if(boObject.equals("FACT")){
			pr = Runtime.getRuntime().exec(cmdmgrCommand);


		}else if(boObject.equals("FILTER")){
			pr = Runtime.getRuntime().exec(cmdmgrCommand);


		}else if(boObject.equals("METRIC")){
			pr = Runtime.getRuntime().exec(cmdmgrCommand);

		}else if(boObject.equals("CUSTOMGROUP")){

			pr = Runtime.getRuntime().exec(cmdmgrCommand);
		}



		// Only standard output is read, and its lines are dropped. The loop ends when cmdmgr
		// closes that stream, which is what makes callers wait for the run to finish.
		InputStream istr = pr.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(istr));
		String line = null;
		// drain the process output until it ends
		for (line = reader.readLine(); line != null; line = reader.readLine()) {
		}
		logger.info("In UniverseMigration class -- runBatchFile method");
	}



	/**
	 * Runs cmdmgr on the manual script with the credentials set by getLoginDetails, and returns
	 * once the process has closed its standard output.
	 */
	public void runBatchFileForFail() throws IOException  {

		String[] cmdmgrCommand = buildCmdmgrCommand(scriptManualFilePath, myScriptManualFilePath);

		Process pr = null;
		pr = Runtime.getRuntime().exec(cmdmgrCommand);

		InputStream istr = pr.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(istr));
		String line = null;
		// drain the process output until it ends
		for (line = reader.readLine(); line != null; line = reader.readLine()) {
		}
		logger.info("In UniverseMigration class -- runBatchFileForFail method");
	}

	/**
	 * The argument order is -n server, -u user, -p password, -f script, -o output. Each value is
	 * its own array element, so exec does not split a path that contains spaces into several
	 * arguments.
	 */
	private String[] buildCmdmgrCommand(String scriptFile, String outputFile) {
		return new String[] {"cmdmgr", "-n", systemIP, "-u", userName, "-p", password, "-f", scriptFile, "-o", outputFile};
	}





	/**
	 * Reads the Objects sheet from row 1 on, logs and skips rows whose select needs manual work,
	 * and adds the rest to the seven row lists. Quote cleanup, loading the function mapping and
	 * createExpression follow. Any exception outside a single row is logged once and ends the
	 * method.
	 */
	public void readObjectsFromExcelSheet(){
		
		try{
			
			//defining the tables lists for join table and lookup tables
			allLookupAndOtherList = defineJoinLookupTables(); //has lookup table list
			lookuptableValueslist = allLookupAndOtherList.get(0);
			lookupTableListWithId = allLookupAndOtherList.get(1);
			otherLookupTableListWithId = allLookupAndOtherList.get(2);
			
			isTablesWrite = false;
			int l_noOfRows;

			// getWorkbook throws on a file it cannot parse, and that exception reaches the outer
			// catch. The null check below only covers a null return.
			FileInputStream l_fileReader = new FileInputStream(filePath);

			Workbook l_workBook = Workbook.getWorkbook(l_fileReader);
			
			if (l_workBook == null) {
				// These messages are logged at error level, but only when debug logging is
				// enabled, so by default a missing workbook or sheet is silent.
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

			// Row 0 is the header. A failure in one row is caught inside the loop and logged as i
			// + 1, the row number a spreadsheet shows, and reading goes on with the next row.
			for (int i = 1; i < l_noOfRows; i++) {
				try {
				
				// l_selectValue is the cell text wrapped in single quotes. Every later test uses
				// either this value or a fresh getContents call on the same cell.
				String l_selectValue = "'"+ l_objectSheet.getCell(objectSheet.SELECT.ordinal(), i).getContents().toString()+ "'";
				String l_qualificationValue = "'"+ l_objectSheet.getCell(objectSheet.QUALIFICATION.ordinal(), i).getContents().toString()+ Constants.SINGLE_QUOTE;
				
				Boolean hasBOFunction = BOFunctions.containsBOFunction(l_selectValue);
				Boolean hasDBFunction = DBFunctions.containsDBFunction(l_selectValue);

				// A row is processed when any one of the seven cells is neither empty nor the
				// two-character text ''. Rows where all seven are blank are passed over without
				// logging.
				if (!isCellEmpty(l_objectSheet.getCell(objectSheet.CLASS_NAME.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.TYPE.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.DESCRIPTION.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.SELECT.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.WHERE.ordinal(), i).getContents())
						|| !isCellEmpty(l_objectSheet.getCell(objectSheet.QUALIFICATION.ordinal(), i).getContents()) ) {
					
					// An IIf row is only logged. It is not added, because the code that adds rows
					// sits inside the @Prompt test's branch. The tests run in this order: IIf,
					// then rows without @Prompt, then the @Prompt else.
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
						// Each piece after a "when" holds that WHEN's condition; one with more than
						// one "and" sends the row to manual handling.
						for (int j=1; j< arr.length; j++)
						{
							  // Worked: for sum(case when col1 > col2 and col3 = 'activo' then
							  // col4 end), the piece after when holds one and, so countAnd is 1
							  // and the row is kept. A second and in that piece makes countAnd 2
							  // and sends the row to manual.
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
						
						// This branch is reached when the select has no @Select, or has one
						// together with case, nvl, max or to_char. A select with @Select and none
						// of these goes instead to the DB-function test further down. The tests
						// below run in order, and the first match skips the row.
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
							// The test above is case-sensitive, so only the exact text ABS(@Select
							// reaches here.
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
							// The row is kept unless its columns span more than one schema.table
							// and none of those tables is a lookup table from the Joins sheet. An
							// exception in this test is logged, and the row is still kept.
							try {
						//Getting a map for schema and column names from case when select column
						Map<String,Map<String,String>>  dbDataMap = DBFunctions.getMSTRData(l_selectValue);
						Map<String,String>  schemaMap = dbDataMap.get("schemaMap");
						
							Set<Map.Entry<String,String>> entrySet = schemaMap.entrySet();
							Set<String> schmTblSet = new HashSet<String>();
							
							for (Map.Entry<String, String> schmentry : entrySet) {
								
								String schemaTableName = schmentry.getValue();
								// Each value is read as schema.table.column, and the text before
								// the last dot names the table: S.T.C gives S.T. The set holds
								// each such table once.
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
										// Keeps what follows the first dot, so S.T becomes T. T is
										// then looked up in its quoted form 'T', the form in which
										// the lookup list stores it.
										tblNm = tblNm.substring(tblNm.indexOf(".")+1, tblNm.length()).intern();
										if(lookuptableValueslist.contains("'"+tblNm+"'") ){
											noOfTbls++;
											break;
										}
										
									}
									// noOfTbls only tells whether a lookup table was found, since
									// the loop stops at the first one.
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
							
							// A select with a BO function is kept only if it contains concat, or
							// replace(nvl, or @select together with a case when, nvl, max or
							// to_char. Otherwise it is logged and skipped.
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
								// Reached for @Select rows without case, nvl, max or to_char. Any
								// DB function sends such a row to manual, so only plain @Select
								// references go on.
								logger.info("This"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(),i).getContents()
								+ " with \"@Select and DB Functions\" is handled by manual");
						continue;
					}
						
						//Add all the records in data lists
					
						classNameValues.add("'"+l_objectSheet.getCell(objectSheet.CLASS_NAME.ordinal(), i).getContents() + "'");
						// Each kept row appends one value to all seven row lists in the same pass,
						// which keeps them aligned by index.
						objectNameValues.add("'"+l_objectSheet.getCell(objectSheet.OBJECT_NAME.ordinal(), i).getContents() + "'");
							
							typeValues.add("'"+l_objectSheet.getCell(objectSheet.TYPE.ordinal(), i).getContents() + "'");
							
							String descriptionValue = l_objectSheet.getCell(objectSheet.DESCRIPTION.ordinal(), i).getContents().toString();
							// A description that is exactly '' is stored unchanged. Any other
							// description is passed through Description.addCpBfrSpclChrctr before
							// it is quoted.
							if(!descriptionValue.equalsIgnoreCase("''")) {
								descriptionValue = new Description().addCpBfrSpclChrctr(descriptionValue);
							}
							descriptionValues.add("'"+descriptionValue + "'");
							
						// Only uppercase NVL is lowercased. This branch stores l_selectValue,
						// which already carries quotes, so NVL(a,b) is stored as ''nvl(a,b)''.
						// Double quotes are removed in both branches.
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
		
		// removeDoubleQuotes returns new lists, so after this these fields point to different
		// objects than during reading. It needs tableColumnMap to hold both keys.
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
			// Every failed read is logged, whatever the log level.
			logger.error("Error : "+e);
		}
	}
	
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
		// One pass over the row lists builds lists with one entry per column. A row may yield
		// several columns or none, and rows that cannot be handled are removed from the row lists
		// during the pass. After the pass, BLANK placeholders are filled from the previous object
		// of the same class. If any column was made, SyntaxCreation receives the row lists, column
		// lists and flags together.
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
		// These Agg1 and Agg2 lists, and the two list groups below, are used only for
		// aggregate_aware selects with fn concat. The part without ~ goes to Agg1 and the part
		// marked with ~ goes to Agg2.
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
		// Holds a copy of the row for each extra, unmarked column, under keys false0, false1 and
		// so on, numbered by i.
		Map<String, String> markedSelectMap = new HashMap<String, String>();
		// i numbers the markedSelectMap keys and only grows during this call.
		int i = 0;

		// e walks the row lists. Where a row is removed inside the loop, e is lowered by one so
		// that the next increment reaches the row that moved into its place.
		for (int e = 0; e < selectValues.size(); e++) {

			selectValue = selectValues.get(e);
			orgnlselectValue = selectValues.get(e);

			// removing [ and ] from the select value
			selectValue = selectValue.substring(1, selectValue.length() - 1)
					.trim();
			// The stored value's outer characters are cut, the rest is trimmed and quotes are put
			// back, so ' S.T.C ' becomes 'S.T.C'.
			selectValue = "'" + selectValue + "'";

			int length = 0;
			String data = null;
			Boolean isFactLessObject = false;

			// Set for each row. The nvl-with-@select branch and the single-name branch turn it on
			// for qualification '1', which asks the table code to detect fact-less objects.
			Boolean chckFrFctLssRqurd = false;

			// A case expression gives exactly one marked column per row. Its expression source is
			// the tables of the referenced columns, and its lookup is the join lookup tables among
			// them.
			if (StringUtils
					.containsIgnoreCase(selectValue.toString(), "case when")
					|| (StringUtils.containsIgnoreCase(selectValue.toString(),
							"case") && StringUtils.containsIgnoreCase(
							selectValue.toString(), "when"))) {
				try {
					markedAttrList.add(true);
					heterogeneousFlagList.add(false);
					complexFactFlag.add(false);
					// getMSTRData returns two maps. In tableMap, the entries other than
					// finalColumnNm are read as table.column; in schemaMap, the values are read as
					// schema.table.column.
					Map<String, Map<String, String>> dbDataMap = DBFunctions
							.getMSTRData(selectValue);
					Map<String, String> tableMap = dbDataMap.get("tableMap");

					System.out.println("finalColumnNm :"
							+ tableMap.get("finalColumnNm"));
					String endstr = null;

					if ("'3'".equals(qualificationValues.get(e).toString())) {
						endstr = "{~}";
					}
					// The column is the final column text wrapped in double quotes.
					columnNameList.add("\"" + tableMap.get("finalColumnNm")
							+ "\"");

					System.out.println("tableMap :" + tableMap);

					// Removing finalColumnNm leaves only the table.column entries for the loop
					// below.
					tableMap.remove("finalColumnNm");
					Set<Map.Entry<String, String>> tblentrySet = tableMap.entrySet();

					StringBuilder expSrcTblSB = new StringBuilder();
					StringBuilder lookupTblSB = new StringBuilder();
					Set<String> tblSet = new HashSet<String>();
					for (Map.Entry<String, String> tblentry : tblentrySet) {
						String tblNm = tblentry.getValue();
						// The text before the first dot is the table. Each table is appended once,
						// in the map's iteration order, so T1.A, T2.B and T1.C give 'T1','T2'.
						tblNm = tblNm.substring(0, tblNm.indexOf("."));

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
						str = str.substring(0, str.lastIndexOf(".")).intern();
						schmTblSet.add(str);
					}

					// With several schema tables, only those in the Joins lookup list become
					// lookups. With exactly one, its table is the lookup whether it is listed or
					// not. With none, the lookup stays empty.
					if (schmTblSet.size() > 1) {
						Iterator<String> itr = schmTblSet.iterator();
						while (itr.hasNext()) {
							String tblNm = itr.next();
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
						// One schema table: the text after its first dot is used, so S.T gives
						// 'T'.
						String str = new ArrayList<String>(schmTblSet).get(0);
						str = str.substring(str.indexOf(".") + 1, str.length())
								.intern();
						lookupTblSB.append("'" + str + "'");
					}
					// Double quotes are removed from both values before they are stored.
					expSrcTableValues
							.add(expSrcTblSB.toString().replaceAll("\"", ""));
					lookUpTableValues.add(lookupTblSB.toString().replaceAll(
							"\"", ""));
					// This row's source, lookup and column are passed in that fixed order, in fresh
					// lists: defineLookupAndExpSrcTable reads the first entry at positions 0 to 2.
					allListValues = new ArrayList<List>();
					allListValues.add(expSrcTableValues.subList(expSrcTableValues.size() - 1, expSrcTableValues.size()));
					allListValues.add(lookUpTableValues.subList(lookUpTableValues.size() - 1, lookUpTableValues.size()));
					allListValues.add(columnNameList.subList(columnNameList.size() - 1, columnNameList.size()));

					// defineLookupAndExpSrcTable inserts its choice into the shared lookUpList at
					// index countLookup. Incrementing the counter after each call keeps that index
					// in step with the calls made.
					finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
							allListValues, countLookup);

					finalLookupValueslist = finalLookupValuesAndFlaglist.get(0);
					finalFlagValueslist = finalLookupValuesAndFlaglist.get(1);

					countLookup++;
				} catch (Exception e1) {
					// The failing row is handed to the utility together with every row and column
					// list and index e, and e is lowered so that the row now at e is processed
					// next.
					manualLog
							.info("Error in getMSTRData/defineLookupAndExpSrcTable function for "
									+ objectNameValues.get(e));
					UniverseMigrationUtility.removeCreateExpression(classNameValues, objectNameValues, typeValues,
							descriptionValues, expSrcTableValues, lookUpTableValues, columnNameList,
							qualificationValues, selectValues, whereValues,heterogeneousFlagList,complexFactFlag,
							markedAttrList,finalFlagValueslist,e);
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
			// allListValues holds the source tables, the lookup tables, the column and, last, a
			// fact-less flag. A source list whose printed form contains a comma, such as [T1, T2],
			// names several tables, and the row is removed from the seven row lists.
			String expSrc = allListValues.get(0).toString();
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
			// Boolean.valueOf gives true only for the text true in any case, so any other last
			// value means the object has a fact.
			if (allListValues.size() > 0) {
				isFactLessObject = Boolean.valueOf((String) (allListValues)
						.get(allListValues.size() - 1).get(0));

			}
			if (!isFactLessObject) {
				finalLookupValuesAndFlaglist = defineLookupAndExpSrcTable(
						allListValues, countLookup);
				finalLookupValueslist = finalLookupValuesAndFlaglist.get(0);
				finalFlagValueslist = finalLookupValuesAndFlaglist.get(1);

			// Index 0 gives the source table and index 2 gives the column. The lookup is taken
			// after the loop, from lookUpList at countLookup.
			for (int r = 0; r < allListValues.size(); r++) {

				if (r == 0) {

					expSrcTableValues
							.add(allListValues.get(r).get(0).toString());

				} else {
					if (r == 2) {
				
						// Quotes are stripped unless the text contains coalesce; in that case only
						// the first and last characters are removed.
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
						
						if(StringUtils.containsIgnoreCase(cNMStr, "]),")){
							
							// An ApplySimple column that holds several calls is split at "])," and
							// each piece becomes a column. The first piece is marked; later ones
							// are unmarked and copied into markedSelectMap. Only ApplySimple
							// pieces add source and lookup entries. The first piece of
							// ApplySimple("x",[a]),ApplySimple("y",[b]) is ApplySimple("x",[a, and
							// "])" is added back to it.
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
	
								// Qualification '3' adds the {~} marker to the column, as in
								// ApplySimple("x",[a]){~}. This is the same marker that
								// modifyContentString strips.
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
							// When the column text has no ApplySimple, the value from
							// allListValues is stored as it is, and the column is not marked.
							markedAttrList.add(false);
							heterogeneousFlagList.add(false);
							complexFactFlag.add(false);
							columnNameList.add(allListValues
									.get(r).get(0).toString());
						}

					}

				}
			}
			// The lookup for this row is the entry that defineLookupAndExpSrcTable inserted at
			// countLookup above.
			lookUpTableValues.add(finalLookupValueslist.get(countLookup)
					.toString());
			countLookup++;
			} else {
				logger.info(objectNameValues.get(e)
						+ " is a fact less object , so will be handled by manual");

				// removeRowFmExcel returns the index to continue from, and continue skips the
				// column step for the removed row.
				e = removeRowFmExcel(e);
				continue;
			}

		}

			else if (StringUtils.containsIgnoreCase(selectValue.toString(), "nvl")
					&& StringUtils.containsIgnoreCase(selectValue.toString(),
							"@select")) {
				// The fact-less check is requested only when the qualification is '1'.
				chckFrFctLssRqurd = ((qualificationValues.get(e))
						.equalsIgnoreCase("'1'")) ? true : false;

				try {
					// getNvlSelect receives objectNameValues and columnNameList themselves in the
					// map, not copies, together with the quoted select.
					Map<String, List<String>> map = new HashMap<String, List<String>>();
					map.put("objectNameValues", objectNameValues);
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

						// Only index 0 (source) and index 2 (column) are taken; the lookup comes
						// from lookUpList after the loop.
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

			int columnsBefore = columnNameList.size();
			// Worked: for 'sum(@Select(Sales\Amount))', the split at the backslash gives
			// 'sum(@Select(Sales and Amount))'. classNm is Sales, the text after the last (, and
			// objNm is Amount, the text before the first ).
			String[] arr = selectValue.split("\\\\");
			String classNm = arr[0].substring(
					arr[0].lastIndexOf("(") + 1, arr[0].length());
			String objNm = arr[1].substring(0, arr[1].indexOf(")"));

			// Only rows before the last are searched. A matching row whose own select uses @select
			// ends the search unresolved; otherwise its select replaces the reference.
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
						// The select text from the character before @ up to the first ) is
						// replaced by ( and the matched row's select without its quotes.
						int index1 = selectValue.indexOf("@");
						int index2 = selectValue.indexOf(")");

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
									// After the outer characters go, each single quote gets a ^ in
									// front, so 'a='b'' becomes 'a=^'b^''.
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
						// The row's select becomes the resolved formula, which is what
						// SyntaxCreation later reads.
						selectValues.set(e, finalString);

					}
				}
			}

			// No column was added for this row, so the reference was not resolved and the row is
			// dropped.
			if (columnNameList.size() == columnsBefore) {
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
			// Reached when the select, without quotes, has one character or none.
			// finalFlagValueslist gets its entry inserted at row index e. All BLANK entries are
			// replaced after the loop by the previous object's values.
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
					// Worked: 'S.T.C' splits into 'S, T and C', so data is C' with the closing
					// quote still on it, and the scan below is skipped.
					String[] selectData = selectValue
							.split(Pattern.quote("."));
					length = selectData.length;
					if (length == 3) {
						data = selectData[2];

					}
				}
			// Any other shape, such as a function, an operator or a two-part name, goes through
			// the scan, which collects candidate column names.
			if (length != 3) {
					if (columnNameValues.size() != 0) {
						columnNameValues.clear();
					}

			// k only caps the loop. Each pass shortens selectValue past the end of one name, and
			// setting k to the remaining length ends the scan.
			for (int k = 0; k < selectValue.length(); k++) {

				// A select of digits, or of digits and dots, yields one empty column '' and ends
				// the scan.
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

					if (!(dbFuncStat)) {
						// Each piece after @select is cut between its first ( and the index that
						// findClosingParen returns. A Class\Object reference there contributes the
						// object name after the backslash. The split runs on a lowercased copy, so
						// names come out lowercase.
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
						// Text without a backslash adds no name.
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

				// Finds where the first column name ends. commaIndex starts at the first comma, or
				// at the first ) when there is no comma, and in some cases moves to the first of
				// *, -, + or backslash. With neither a comma nor a ), it is the end of the string.
				if (selectValue.contains(".")) {

					dotIndex = selectValue.indexOf('.');
					if (selectValue.contains(",")) {
						commaIndex = selectValue.indexOf(',');

						if (selectValue.contains(")")) {
							int closingParenthesisIndex = selectValue.indexOf(')');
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
						commaIndex = selectValue.length();
					}

					// Worked: for 'sum(S.T.C)' the first dot is at 6 and the first ) at 10. The
					// text between them is T.C, cut to C after its last dot. What remains after
					// the ) is a lone quote with no dot, which ends the scan with [C, C].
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

					// Non-empty names are added here and every name once more below, so duplicates
					// such as [C, C] occur. The distinct step after the scan removes them.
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

					// Unless the end was the end of the string, the scan continues on the text
					// after it. It stops once that text has no dot, or when the original select
					// contains nvl.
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
					// This branch only prints. A row that reaches it goes on with whatever names
					// were collected.
					System.out.println("yes it is a number");
				}
			}

		} else // plain reference without any function: the column part is used directly
		{
			// The plain reference's column part becomes the only name; for 'S.T.C' that is C', as
			// split above.
			columnNameValues.clear();
			columnNameValues.add(data);

		}

		boolean flag = false;
		boolean marked = false;
		ArrayList<String> tempColumnName = new ArrayList<String>();

		// Builds tempColumnName, the distinct names in first-seen order. A name is added when it
		// differs from some name at index 1 or later, and the last name is added afterwards if it
		// is missing. [A, B, A] gives [A, B], and [C, C] gives [C].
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

    // selectValue was shortened during the scan, so the stored select is read again.
    selectValue = selectValues.get(e);

    // Several distinct names: without *, +, - or a backslash, each name becomes a heterogeneous
    // column. With an operator, the else branch makes complex-fact columns.
    if (tempColumnName.size() > 1) {
        if (!selectValue.contains("*") && !selectValue.contains("+") && !selectValue.contains("-") && !selectValue.contains("\\")) {

								// One column per name: the first is marked, and each later one is
								// unmarked and copied into markedSelectMap. A select with a DB
								// function stops after its first column, and so does one with fn
								// concat.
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

												// With a DB function, the first character of the
												// column text is cut and the rest is wrapped in
												// double quotes.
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
									if (flag2) {
									
										// A DB-function select with more than one source table is
										// removed at index e, both from the row lists and from the
										// column lists and flags.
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
											finalFlagValueslist.remove(e);
											markedAttrList.remove(e);
											heterogeneousFlagList.remove(e);
											complexFactFlag.remove(e);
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
										// the row is gone, so its later columns are not made
										break;
							}
							if (selectValue.contains("fn concat")) {
								break;
							}
								}
								}

				else {
						// Operator selects with several names give one marked column per name,
						// with complexFactFlag null for the first and true for the rest. Rows with
						// qualification '3' or with @select go to the else, which does the same
						// without the Space and DB-function handling.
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

									// If the shared lookup list holds Space anywhere, this column
									// becomes a Space placeholder and no further names are
									// processed. defineLookupAndExpSrcTable adds Space for a
									// lookup table used by more than one join.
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
													// After the single quotes are gone, two characters
													// are cut from each end and the result is quoted
													// again.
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
							// The same per-name loop, without the Space check or the DB-function
							// trimming, used for rows with qualification '3' or with @select.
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
					// One name usually gives one marked column. An ApplySimple text with several
					// calls is split as in the DB-function branch, and an aggregate_aware select
					// with fn concat gives two columns.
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

								// An aggregate_aware select with fn concat yields two columns. In
								// each printed list, the entries without ~ form the first column's
								// values, joined by commas with [ removed. The entry with ~ forms
								// the second column's value, with ~ and ] removed. Each lookup
								// entry with ~ also records the row in markedSelectMap.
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
												// finalName1 is the text before the character that
												// precedes ~, without [ and commas. finalName2 is
												// the text after ~, without the last character. For
												// example, [a, ~b] gives a and b.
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

									// Both part sets go through defineLookupAndExpSrcTable with
									// the same countLookup, so the second insert lands ahead of
									// the first. The lookups stored for the two columns come from
									// the parts above, and countLookup is not advanced in this
									// branch.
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
								// The second fn concat column gets its flags here, unmarked,
								// matching the markedSelectMap entry recorded for its ~ lookup.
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

					// No names were collected, so the row is removed.
					e = removeRowFmExcel(e);
				}
				logger.info("CREATED COLUMNS and their respective EXPSOURCE TABLE and LOOKUP TABLES");

			}

		}// Outer for loop ends for select value

		// Fills each BLANK from the object just before it in the same class, unless that object's
		// select contains case. A BLANK that comes first in its class is removed and ind1 is
		// stepped back. At index 0, get(ind1 - 1) throws, and the catch removes the row.
		int x = 0;
		for (int ind1 = 0; ind1 < Math.min(expSrcTableValues.size(), classNameValues.size()); ind1++) {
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

							// The copied column drops its single quotes.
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

		// SyntaxCreation gets tableColumnMap first, then all row lists, column lists and flags,
		// the mapping, and the copies of rows kept for unmarked columns.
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
	// call define lookup Table method
	private List<List> defineLookupAndExpSrcTable(List<List> allListValues,int e) {

		// Takes the first source table, lookup table and column in allListValues and chooses one
		// lookup table. It inserts that table into the shared lookUpList at index e, appends an
		// id-form flag and returns the shared lookUpListAndFlagList. Every call rereads the Joins
		// sheet twice, through defineJoinLookupTables and callLookupTableCount.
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
		// Remembers the column; here it is only printed.
		tempCoulmNameValueslist.add(columnNameList.get(0));

		// Get the join lookup tables, count the duplicate lookupTables and,
		// based on that count, add a lookupTable to the final list
		lookupAndOtherList = defineJoinLookupTables();
		distinctLookuptableValueslist = lookupAndOtherList.get(0);
		lookuptablewithIdList = lookupAndOtherList.get(1);
		otherLookuptablewithIdList = lookupAndOtherList.get(2);
		// callLookupTableCount returns one table per distinct join key on the lookup side. So
		// countLookupTableList[y] is how many of those keys use distinct lookup table y, and a
		// table joined on two different columns gets 2.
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
			// lookupC restarts at 0 for each distinct table.
			lookupC = 0;
		}

		// iterate expSrcTableList with lookuptable list and check if the
		// lookuptable
		// value is present in lookuptablelist
		int sCount = 0, count = 0;
		// Whether an entry matches or not, lokUpString ends equal to expTempStr, since a match
		// means the two are equal. So it holds the last source table read, or stays empty when
		// there are no join lookup tables.
		String lokUpString="";
		for (int i = 0; i < expSrcTableValues.size(); i++) {
			String expTableString = expSrcTableValues.get(i).toString();
			// A source value may list several tables, such as 'T1','T2'. Each is trimmed and
			// stripped of double quotes and line breaks before it is compared with the quoted
			// lookup tables.
			String[] s = expTableString.split(",");
			sCount = s.length;
			for (String expTempStr : s) {
				expTempStr = expTempStr.trim();
				expTempStr = expTempStr.replace("\"", "");

				if (expTempStr.contains("\n") || expTempStr.contains("\r")) {
					expTempStr = expTempStr.replaceAll("\n", "");
					expTempStr = expTempStr.replaceAll("\r", "");
				}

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
				// After the last table of the value, if none matched, that table becomes the only
				// candidate.
				if (count == sCount	&& tempLookuptableValueslist.size() == 0) {
					tempLookuptableValueslist.add(expTempStr);
				}
			}

			// With several candidates, each known one used by exactly one join is inserted at
			// index e. One used by more joins adds Space at the end and is logged for manual work.
			// With a single candidate, lokUpString is inserted at e.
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
		
		// The id-form flag is worked out for lokUpString against the join sides from
		// defineJoinLookupTables.
		checkFlagForIdForm = checkLookupWithIdList(lokUpString,
				lookuptablewithIdList, otherLookuptablewithIdList);
		checkFlagForFormId1.add(checkFlagForIdForm);
		// The same two lists are appended on each call, so the returned list grows. Its entries 0
		// and 1 are always lookUpList and checkFlagForFormId1, which are what callers read.
		lookUpListAndFlagList.add(lookUpList);
		lookUpListAndFlagList.add(checkFlagForFormId1);
		System.out.println("lookUpList " + lookUpList + "\n" + "coulmnName"
				+ tempCoulmNameValueslist + " checkFlagForIdForm"
				+ checkFlagForIdForm);
		return lookUpListAndFlagList;

	}

	/**
	 * Returns whether the join whose lookup side is table lokUpString joins equal column names on
	 * both sides; T.ID with U.ID gives true for T. When several joins have that table, the last
	 * one decides, and with none the result is false. The two lists are read by the same index, so
	 * they must be equally long.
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
				// The character class removes every (, + and ) in the text, so T.ID(+) becomes
				// T.ID. The cleaned text is written back into the caller's list.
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
				// The id is the text after the first dot, without quotes.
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
				// Only the text before the first dot is compared, with quotes removed from both
				// sides.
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
		// Rereads the Joins sheet and returns, for each distinct join key on the lookup side, that
		// side's table. The left side is used for cardinality '2' and any other value, the right
		// side for '3'. Distinctness is on table.column and only the table is kept, so a table
		// joined on two columns appears twice. A read failure is logged and returns the list built
		// so far.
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
			// Reads the first three columns top to bottom, skipping only the header cell of column
			// 0, and appends ",," after each column. The flat list is: conditions, marker,
			// shortcut flags with header, marker, cardinalities with header, marker.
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
					// The comparison is by reference, so it matches the ",," literal objects added
					// above as markers.
					if (joinLookupTable.get(i) == ",,") {

						for (int j = index; j < i; j++) {
							// Values between markers are quoted and put into the list for that
							// column: 0 for conditions, 1 for shortcut flags, 2 for cardinalities.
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
			// Columns 1 and 2 still carry their header cell, which is removed here; column 0 never
			// had it.
			cardinalityList.remove(0);
			shortCutTableList.remove(0);
			// check if the lookup table list has 'and
			for (int r = 0; r < lookupTableList.size(); r++) {
				int e = lookupTableList.size();

				String lookupTableValue = lookupTableList.get(r).toString();

				String partitionStr = "";
				// Worked: for 'A.X=B.X and B.F=1', andIndex is 9. 'A.X=B.X' stays at r, and
				// 'B.F=1' is appended with copies of the row's cardinality and shortcut flag. The
				// next loop then drops it, since its right side has no dot.
				if (lookupTableValue.contains(" and ")) {
					int andIndex = lookupTableList.get(r).toString()
							.indexOf(" and ")+1;
					// andIndex is the "and" of " and ", not those letters inside a name.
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
				// A condition without "=" is removed as well.
				if (joinDataArr.length > 1 && joinDataArr[0].contains(".") && joinDataArr[1].contains(".")) {
					//Do nothing
				} else {
					lookupTableList.remove(l);
					cardinalityList.remove(l);
					shortCutTableList.remove(l);
					l--;
					manualLog.info("The joins condition " + joinData + " has constant Expression and hence it is manual effort.");
				}
				
			}
			
			// Reduce each condition to table.column=table.column
			ListIterator<String> lookupTblItr= lookupTableList.listIterator();
			while (lookupTblItr.hasNext()){
				String lookupTbl=lookupTblItr.next();
								// Worked: 'S.A.X=S.B.Y' splits at = into 'S.A.X and S.B.Y'. Three
								// dot parts mean schema.table.column, so the entry becomes
								// A.X=B.Y', with the leading quote gone and the trailing one kept.
								// Four parts drop two prefixes, and two parts keep both.
								String conditionData[] = lookupTbl.split("=");
								if (conditionData[0].contains("(+)")) {
									conditionData[0] = conditionData[0].replace("(+)", "");
									conditionData[0] = conditionData[0].trim();
								}
								if (conditionData[0].toLowerCase().contains("upper")) {
									// Worked: 'upper(S.A.X) loses its first seven characters and
									// its last one, leaving S.A.X; upper(S.B.Y)' loses six at the
									// start and two at the end.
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
				// Cardinality '3' takes the right side as the lookup, while '2' and any other
				// value take the left. (+) and quotes are removed, and the side keeps the form
				// table.column.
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
				// adds the last entry if it is missing.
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
			if (!lookupJoinTableList.isEmpty() && !tempLookupJoinTables.contains(lookupJoinTableList
					.get(lookupJoinTableList.size() - 1))) {
				tempLookupJoinTables.add(lookupJoinTableList.get(
						lookupJoinTableList.size() - 1).toString());
			}

			// Only the table remains, so 'A.X' gives 'A'.
			for (int g = 0; g < tempLookupJoinTables.size(); g++) {
				String tempStr = "";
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

	/**
	 * Rereads the Joins sheet and returns three lists: the distinct lookup tables, quoted, then
	 * for each kept join its lookup side and its other side as table.column. Cardinality '3' makes
	 * the right side the lookup; any other value makes it the left. A read failure is printed and
	 * logged, and the lists hold whatever was built.
	 */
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
					// Only the header cell of column 0 is skipped; the headers of columns 1 and 2
					// are removed from their lists below.
					if (col != 0 || row != 0) {
						joinLookupTable.add(((sh.getCell(col, row)).getContents()).replaceAll("\"", ""));
					}
					if (row == TotalNoOfRows - 1) {
						joinLookupTable.add(",,");
					}
				}
			}

			int k=0, l=0;
	
			for (int i2 = 0; i2 < joinLookupTable.size(); i2++) {
				try {
					if (joinLookupTable.get(i2) == ",,") {
						for (int j2 = l; j2 < i2; j2++) {
							list.get(k).add("'" + joinLookupTable.get(j2).toString() + "'");
						}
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

			cardinalityList.remove(0);
			shortCutTableList.remove(0);
/*below code is to handle joins with conditions joined by 'and' in joins section which is of the form RX_ORG_DIM.ORG_ID = RX_OP_UNIT_DIM.OU_ID and RX_OP_UNIT_DIM.IS_CURRENT_REC=-1'*/
			for (int r = 0; r < lookupTableList.size(); r++) {
				String data = lookupTableList.get(r).toString();
				// Every (, + and ) character is removed before splitting, so A.X(+)=B.X becomes
				// A.X=B.X.
				if(data.contains("(+)")){
					data =data.replaceAll("[(+)]", "");
	 				data =data.trim();
					lookupTableList.set(r,data);
					}
				String rightData= "";
				if(data.contains(" and ")) {
					int k2 = ((lookupTableList.get(r).toString()).indexOf(" and "))+1;
					rightData = data.substring(k2+4).intern();
					data = data.substring(0, k2).intern();
					lookupTableList.set(r,data.trim()+"'");
					lookupTableList.add(lookupTableList.size(),"'"+rightData);
					cardinalityList.add(cardinalityList.size(),cardinalityList.get(r));
					shortCutTableList.add(shortCutTableList.size(), shortCutTableList.get(r));
				
				}
				
			}
			
			// A condition is kept only if it has an = with a dot on both sides. 'B.F=1' is removed
			// together with its cardinality and shortcut flag.
			for(int l2=0; l2<lookupTableList.size();l2++){
				
				String joinData =lookupTableList.get(l2).toString();
				String[] joinDataArr=joinData.split("=");
				if((!(joinDataArr.length > 1 && joinDataArr[0].contains(".") && joinDataArr[1].contains(".")))){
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
					conditionData[0] = conditionData[0].replace("(+)", "");
					conditionData[0] = conditionData[0].trim();
				}
				if(conditionData[0].toLowerCase().contains("upper")){
					// Drops the leading "'upper(" and the closing ")" of the left side.
					conditionData[0]=conditionData[0].substring(7, conditionData[0].length()-1);
				}
				if(conditionData[1].toLowerCase().contains("upper")){
					// Drops "upper(" and the trailing ")'" of the right side.
					conditionData[1]=conditionData[1].substring(6, (conditionData[1].length()-2));
				}
				String [] dataLeft =conditionData[0].split(Pattern.quote("."));
				String [] dataRight =conditionData[1].split(Pattern.quote("."));
				String tableNameLeft =null;
				String tableNameRight =null;
				String columnNameLeft = null;
				String columnNameRight = null;
				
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
				lookupTblItr.set(tableNameLeft +"."+columnNameLeft+"="+tableNameRight+"."+columnNameRight);
			}
           System.out.println("lookupTableList :"+lookupTableList);
			for (int j3 = 0; j3 < cardinalityList.size(); j3++) {

				lookupTableStr = lookupTableList.get(j3).toString();

				// For '2' the left side is the lookup and the right side is the other. Both are
				// stored as table.column, and lookupTableStr is then cut to the table for the
				// distinct list.
				if ("'2'".equals(cardinalityList.get(j3).toString())) {
					if(lookupTableStr.contains("=")){
						int equalToIndex = lookupTableStr.indexOf('=');
						otherLookupTableStr=lookupTableStr.substring(equalToIndex+1, lookupTableStr.length());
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
					
				} else if ("'3'".equals(cardinalityList.get(j3).toString())) {
					if(lookupTableStr.contains("=")){
						int equalToIndex = lookupTableStr.indexOf('=');
						// For '3' the sides swap, and the right side is the lookup.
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
				// Double quotes are removed and the table is quoted, so A becomes 'A'; the list
				// then feeds the distinct step below.
				lookupTableStr = lookupTableStr.replaceAll("\"", "");
				lookupTableStr = "'" + lookupTableStr + "'";
				
				lookupJoinTableList.add(lookupTableStr);
			}// end of for

		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error : "+e);
		}

		// Keeps each table once, in first-seen order, so ['A','B','A'] gives ['A','B'].
		for (int i3 = 0; i3 < lookupJoinTableList.size(); i3++) {
			for (int j3 = 1; j3 < lookupJoinTableList.size(); j3++) {

				if (!((lookupJoinTableList.get(i3).toString()).equalsIgnoreCase(lookupJoinTableList.get(j3).toString()))) {
					if(!(tempLookupJoinTables.contains(lookupJoinTableList.get(i3)))){		// created set for lookup tables to get unique list
						tempLookupJoinTables.add(lookupJoinTableList.get(i3).toString());
					}
				}

			}
		}

		// With no joins read there is no last entry to add.
		if(!lookupJoinTableList.isEmpty() && !(tempLookupJoinTables.contains(lookupJoinTableList.get(lookupJoinTableList.size()-1)))){
			tempLookupJoinTables.add(lookupJoinTableList.get(lookupJoinTableList.size()-1).toString());
		}
		System.out.println("In UniverseMigration class -- defineJoinLookupTables method");
		logger.info("In UniverseMigration class -- defineJoinLookupTables method");
		logger.info("CREATED SET OF UNIQUE LOOKUP TABLES");
		allLookupAndOtherTableList.add(tempLookupJoinTables);
		allLookupAndOtherTableList.add(lookupTableListWithId);
		allLookupAndOtherTableList.add(otherLookupTableListWithId);			
		return allLookupAndOtherTableList;
	}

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
				// Worked: '@aggregate_aware(sum(A.X),sum(B.X))' is passed on from its first (
				// onward, as (sum(A.X),sum(B.X))'.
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

	/**
	 * Walks the attribute rows and inserts extra id-form rows into every parallel list at the end
	 * of each class or of the list. Aggregate_aware rows get a row built from TableCreation's
	 * form-id tables. Other rows get one row per join whose lookup side is the class's row table
	 * and id. index skips past inserted rows, and a failing row is removed through the utility
	 * with index stepped back. Afterwards the instance fields point to these lists.
	 */
	public void checkIdForm( List classNameValues, List columnList, List idFormsValues, List selectValues, List<String> joinValues, List<String> expSrcTable, List<String> lookupList, List<Boolean> markedAttrList, List<String> qualificationValues, List<String> objectNameValues, List<String> typeValues, List<String> descriptionValues, List<Boolean> heterogeneousFlag, List<Boolean> complexFactFlag, List<String> whereValues, List distinctShortCutList, List<Boolean> checkIdFormFlag) throws IOException {
		// These names refer to the same list objects as the parameters, so adds through either
		// name change the caller's lists.
		List<String> tempSelectValue = selectValues;
		List<String> tempColumnName = columnList;
		List<String> tempIdForms = idFormsValues;
		TableCreation objTableCreation = new TableCreation();
		List<String> distinctLookuptableValueslist = new ArrayList<String>();
		List<List> lookUpAndOtherTableWithId=new ArrayList<List>();
		ArrayList<String> distinctIdBasedLookupTableList = new ArrayList<String>();
		List<String> lookupWithId =new ArrayList<String>();
		List<String> otherLookupWithId =new ArrayList<String>();
		List<Integer> countLookupTableList =new ArrayList<Integer>();
		List<List> LookupAndOtherList = new ArrayList<List>();
		LookupAndOtherList = defineJoinLookupTables();
		distinctLookuptableValueslist = LookupAndOtherList.get(0);
		// countLookupTableList[y] counts how many join keys use distinct lookup table y, as in
		// defineLookupAndExpSrcTable.
		distinctIdBasedLookupTableList = callLookupTableCount();
		// count how often each distinct lookup table occurs among the id based lookup tables
		int lookupC = 0;
		for (int y = 0; y < distinctLookuptableValueslist.size(); y++) {
			for (int h = 0; h < distinctIdBasedLookupTableList.size(); h++) {
				if (distinctLookuptableValueslist.get(y).toString().equals(distinctIdBasedLookupTableList.get(h).toString())){
					lookupC++;
				}
				}
			
			countLookupTableList.add(lookupC);
			lookupC = 0;
		}
		// The size is read on each pass, so rows inserted below extend the loop.
		for (int index = 0; index < tempSelectValue.size(); index++) {
			try {
			String idFormStr = tempIdForms.get(index).toString();
			String columnName = tempColumnName.get(index).toString();
			String idFormString = "'" + idFormStr + "'";
			
			if (checkIdFormFlag.get(index).equals(true)) {
				if (tempSelectValue.get(index).toString().contains("@aggregate_aware")) {
					 // An ApplySimple column is reduced to the text between its first [ and its
					 // last ], so ApplySimple("#0",[ID]) gives ID.
					 if (StringUtils.containsIgnoreCase(columnName, "ApplySimple(")) {
						 columnName = columnName
									.substring(columnName.indexOf("[") + 1, columnName.lastIndexOf("]")).intern();
					 }
					// When the column equals the quoted id form, each join that contains the id
					// form adds its left table to the source if it is missing. Source 'F' with
					// join T.ID=F.ID becomes 'F','T'.
					if (idFormString.equals(columnName)) {
						String expSrcTableValue2 = expSrcTable.get(index).toString();
						for (int j=0;j < joinValues.size();j++) {
							 String joinOtherTavble = joinValues.get(j).toString();
							 if (joinOtherTavble.contains(idFormStr) && joinOtherTavble.contains(".")){
								 int pos = joinOtherTavble.indexOf('.');
								 joinOtherTavble= joinOtherTavble.substring(0,pos);
								 joinOtherTavble = joinOtherTavble.replaceAll("\"", "");
								 if(!expSrcTableValue2.contains(joinOtherTavble)) {
									 expSrcTableValue2 = expSrcTableValue2.concat(",'"+joinOtherTavble+"'"); 
								 }
							 }
						}
						expSrcTable.set(index, expSrcTableValue2);
					} 
					else {
						boolean isCreated = false;
						// Only at a class end, when the next row has another class. The search
						// goes back from index past '2' rows and past '3' rows that follow a row
						// of the same class, and stops at the first other row.
						if (index + 1 != classNameValues.size()) {
							if (!classNameValues.get(index).toString()
									.equals(classNameValues.get(index + 1).toString())) {
								int i;
								for (i = index; i >= 0; i--) {
									if ("'2'".equals(qualificationValues.get(i).toString())	|| ("'3'".equals(qualificationValues.get(i).toString()) && i > 0 && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
										continue;
									} else {
										if (tempSelectValue.get(i).toString().contains("@aggregate_aware")) {
											idFormStr = tempIdForms.get(i).toString();
											// The name is the id form followed by the six
											// characters U+058D as literal text, quoted.
											objectNameValues.add(index + 1, "'" + idFormStr + "U+058D" + "'");
											classNameValues.add(index + 1,classNameValues.get(i).toString());
											qualificationValues.add(index + 1, "'1'");
											whereValues.add(index + 1, whereValues.get(index));
											typeValues.add(index + 1, typeValues.get(i).toString());
											descriptionValues.add(index + 1,descriptionValues.get(i).toString());
											markedAttrList.add(index + 1, true);
											heterogeneousFlag.add(index + 1, false);
											complexFactFlag.add(index + 1, false);
											checkIdFormFlag.add(index + 1, true);
											isCreated = true;
											break;
										}
										break;
									}
								}
								// The new row's source and lookup come from TableCreation for the
								// id form, with [, ] and double quotes removed. Several lookup
								// tables are narrowed to one that is used by a single join key and
								// not marked as a shortcut.
								if (isCreated == true) {
									List tableInfo = objTableCreation.createLookupTableAndExpSrcTableForFormId(idFormStr);
									String expSrcTableName = tableInfo.get(0).toString();
									if (expSrcTableName.contains("[") || expSrcTableName.contains("]")
											|| expSrcTableName.contains("\"")) {
										expSrcTableName = expSrcTableName.replace("[", "");
										expSrcTableName = expSrcTableName.replace("]", "");
										expSrcTableName = expSrcTableName.replace("\"", "");
									}
									expSrcTable.add(index + 1, expSrcTableName);

									String lookupTableName = tableInfo.get(1).toString();
									if (lookupTableName.contains("[") || lookupTableName.contains("]")
											|| lookupTableName.contains("\"")) {
										lookupTableName = lookupTableName.replace("[", "");
										lookupTableName = lookupTableName.replace("]", "");
										lookupTableName = lookupTableName.replace("\"", "");
									}
									if (lookupTableName.contains("\n") || lookupTableName.contains("\r")) {
										lookupTableName = lookupTableName.replace("\n", "");
										lookupTableName = lookupTableName.replace("\r", "");
									}
									// prefer a lookup table that occurs only once and is no shortcut
									String[] temp = lookupTableName.split(",");
									if (temp.length > 1) {
										for (String tempStr : temp) {
											for (int y = 0; y < distinctLookuptableValueslist.size(); y++) {
												String distinctLookt = distinctLookuptableValueslist.get(y);
												if (tempStr.equals(distinctLookt)) {
													int lookupCount = countLookupTableList.get(y);
													// A shortcut entry of 'false' at the same index as
													// the distinct table marks that table as not a
													// shortcut.
													if (lookupCount == 1 && (distinctShortCutList.get(y).toString().equals("'false'"))){
														lookupTableName = distinctLookuptableValueslist.get(y);
														break;
													}
												}
											}
										}
									}
									lookupList.add(index + 1, lookupTableName);
									tempSelectValue.add(index + 1, tempSelectValue.get(i).toString());
									columnList.add(index + 1,
											"'" + tempIdForms.get(i).toString() + "'");
									tempIdForms.add(index + 1, tempIdForms.get(i).toString());
									// index steps over the inserted row so the loop does not
									// process it.
									index++;
								}

							}
						}

					}
				} else {
					boolean isCreated = false;
					// At the last row, the id rows come from joins. objLookup combines the row's
					// lookup table and id form, so 'T' and ID give 'T.ID', which is compared with
					// each join's lookup side.
					if (index + 1 == classNameValues.size()) {
						for (int i = index; i >= 0; i--) {
							if ("'2'".equals(qualificationValues.get(i).toString())|| ("'3'".equals(qualificationValues.get(i).toString()) && i > 0 && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
								continue;
							} else {
								int counter = 1;
								boolean found = false;
								idFormStr = tempIdForms.get(i).toString();
								String objLookup = lookupList.get(i).toString();
								objLookup = objLookup.replaceAll("'", "");
								objLookup = "'" + objLookup + "." + idFormStr + "'";
								// checkLookupTableAndId rereads the Joins sheet and returns the
								// lookup side and other side of each join as quoted strings, read
								// by the same index.
								lookUpAndOtherTableWithId = checkLookupTableAndId(objLookup);
								lookupWithId = lookUpAndOtherTableWithId.get(0);
								otherLookupWithId = lookUpAndOtherTableWithId.get(1);
								Boolean sameCombo = false;
								for(int y = 0; y < lookupWithId.size(); y++){
									int position;
									String tempOtherIdStr = "";
									String distinctLookup = "";
									String otherLookupList = lookupWithId.get(y).toString();
									if (objLookup.equals(otherLookupList)) {
										found = true;
										String ab = otherLookupWithId.get(y).toString();
										if (ab.contains(".")){
											position = ab.indexOf('.');
											distinctLookup = ab.substring(0, position);
											distinctLookup = distinctLookup.replaceAll("'", "");
											distinctLookup = distinctLookup.replaceAll("\"", "");
											tempOtherIdStr = ab.substring(position + 1, ab.length());
											tempOtherIdStr = tempOtherIdStr.replaceAll("'", "");
											tempOtherIdStr = tempOtherIdStr.replaceAll("\"", "");
										}
										// A join to a different id adds a row for the other table
										// and its id, named with U+058M. A join to the same id
										// only sets sameCombo.
										if (!idFormStr.equalsIgnoreCase(tempOtherIdStr)){
										tempIdForms.add(index + counter, tempOtherIdStr);
										objectNameValues.add(index + counter,"'" + tempOtherIdStr + "U+058M" + "'");
										classNameValues.add(index + counter,classNameValues.get(i).toString());
										qualificationValues.add(index + counter, "'1'");
										whereValues.add(index + counter, whereValues.get(index));
										typeValues.add(index + counter, typeValues.get(i).toString());
										descriptionValues.add(index + counter,descriptionValues.get(i).toString());
										lookupList.add(index + counter, "'" + distinctLookup + "'");
										expSrcTable.add(index + counter, "'" + distinctLookup + "'");
										columnList.add(index + counter, "'" + tempOtherIdStr + "'");
										markedAttrList.add(index + counter, true);
										heterogeneousFlag.add(index + counter, false);
										complexFactFlag.add(index + counter, false);
										checkIdFormFlag.add(index + counter, false);
										tempSelectValue.add(index + counter, objLookup);
										index++;
										}
										else {
											sameCombo = true;
										}
									}
								}
								// If any join matched, a row for the key's own id form follows. It
								// is marked and named U+058D when sameCombo is set, and otherwise
								// unmarked and named U+058M.
								if (found == true) {
									tempIdForms.add(index + counter, tempIdForms.get(i).toString());
									tempColumnName.add(index + counter, "'" + idFormStr + "'");
									classNameValues.add(index + counter,classNameValues.get(i).toString());
									qualificationValues.add(index + counter, "'1'");
									whereValues.add(index + counter, whereValues.get(index));
									typeValues.add(index + counter, typeValues.get(i).toString());
									descriptionValues.add(index + counter,descriptionValues.get(i).toString());
									if (sameCombo) {
										markedAttrList.add(index + counter, true);
										objectNameValues.add(index + counter,"'" + idFormStr + "U+058D" + "'");
									}
									else {
										markedAttrList.add(index + counter, false);
										objectNameValues.add(index + counter,"'" + idFormStr + "U+058M" + "'");
									}
									heterogeneousFlag.add(index + counter, false);
									complexFactFlag.add(index + counter, false);
									checkIdFormFlag.add(index + counter, false);
									lookupList.add(index + counter, lookupList.get(i).toString());
									expSrcTable.add(index + counter, lookupList.get(i).toString());
									tempSelectValue.add(index + counter, tempSelectValue.get(i).toString());
									index++;
								}
								break;
							}
						}
					} else {
						// Not the last row: rows are added only for aggregate_aware selects, and
						// only at a class end.
						if (!classNameValues.get(index).toString().equals(classNameValues.get(index + 1).toString())) {
							int i;
							for (i = index; i >= 0; i--) {
								if ("'2'".equals(qualificationValues.get(i).toString())	|| ("'3'".equals(qualificationValues.get(i).toString()) && i > 0 && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
									continue;
								} else {
									if (tempSelectValue.get(i).toString().contains("@aggregate_aware")) {
										idFormStr = tempIdForms.get(i).toString();
										objectNameValues.add(index + 1, "'" + idFormStr + "U+058D" + "'");
										classNameValues.add(index + 1,classNameValues.get(i).toString());
										qualificationValues.add(index + 1, "'1'");
										whereValues.add(index + 1, whereValues.get(index));
										typeValues.add(index + 1, typeValues.get(i).toString());
										descriptionValues.add(index + 1,descriptionValues.get(i).toString());
										markedAttrList.add(index + 1, true);
										heterogeneousFlag.add(index + 1, false);
										complexFactFlag.add(index + 1, false);
										checkIdFormFlag.add(index + 1, false);
										isCreated = true;
										break;
									}
									break;
								}
							}

							if (isCreated == true) {
								List tableInfo = objTableCreation.createLookupTableAndExpSrcTableForFormId(idFormStr);
								String expSrcTableName = tableInfo.get(0).toString();
								if (expSrcTableName.contains("[") || expSrcTableName.contains("]")
										|| expSrcTableName.contains("\"")) {
									expSrcTableName = expSrcTableName.replace("[", "");
									expSrcTableName = expSrcTableName.replace("]", "");
									expSrcTableName = expSrcTableName.replace("\"", "");
								}
								expSrcTable.add(index + 1, expSrcTableName);

								String lookupTableName = tableInfo.get(1).toString();
								if (lookupTableName.contains("[") || lookupTableName.contains("]")
										|| lookupTableName.contains("\"")) {
									lookupTableName = lookupTableName.replace("[", "");
									lookupTableName = lookupTableName.replace("]", "");
									lookupTableName = lookupTableName.replace("\"", "");
								}
								if (lookupTableName.contains("\n") || lookupTableName.contains("\r")) {
									lookupTableName = lookupTableName.replace("\n", "");
									lookupTableName = lookupTableName.replace("\r", "");
								}
								// prefer a lookup table that occurs only once and is no shortcut
								String[] temp = lookupTableName.split(",");
								if (temp.length > 1) {
									for (String tempStr : temp) {
										for (int y = 0; y < distinctLookuptableValueslist.size(); y++) {
											String distinctLookt = distinctLookuptableValueslist.get(y);
											if (tempStr.equals(distinctLookt)) {
												int lookupCount = countLookupTableList.get(y);
												if (lookupCount == 1 && distinctShortCutList.get(y).toString().equals("'false'")) {
													lookupTableName = distinctLookuptableValueslist.get(y);
													break;
												}
											}
										}
									}
								}
								lookupList.add(index + 1, lookupTableName);
								tempSelectValue.add(index + 1, tempSelectValue.get(i).toString());
								columnList.add(index + 1,
										"'" + tempIdForms.get(i).toString() + "'");
								tempIdForms.add(index + 1, tempIdForms.get(i).toString());
								index++;
							}

						}

					}
				}
				
				
			} else {
				// Rows flagged false get the join-based rows at the end of the list or at a class
				// end, in the same way as the last-row branch above.
				boolean isCreated = false;
				if (index + 1 == classNameValues.size()) {
					System.out.println("index" + index);
					for (int i = index; i >= 0; i--) {
						if("'2'".equals(qualificationValues.get(i).toString()) || ("'3'".equals(qualificationValues.get(i).toString()) && i > 0 && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
							continue;
						}
						else{
							int counter = 1;
							boolean found = false;
							idFormStr = tempIdForms.get(i).toString();
							String objLookup = lookupList.get(i).toString();
							objLookup = objLookup.replaceAll("'", "");
							objLookup = "'" + objLookup + "." + idFormStr + "'";
							lookUpAndOtherTableWithId = checkLookupTableAndId(objLookup);
							lookupWithId = lookUpAndOtherTableWithId.get(0);
							otherLookupWithId = lookUpAndOtherTableWithId.get(1);
							Boolean alreadyPresent = false;
							for(int y = 0; y < lookupWithId.size(); y++){
								String tempOtherIdStr = "";
								String distinctLookup = "";
								String otherLookupList = lookupWithId.get(y).toString();
								if (objLookup.equals(otherLookupList)) {
									found = true;
									String ab = otherLookupWithId.get(y).toString();
									if (ab.contains(".")){
										int position = ab.indexOf('.');
										distinctLookup = ab.substring(0, position);
										distinctLookup = distinctLookup.replaceAll("'", "");
										tempOtherIdStr = ab.substring(position + 1, ab.length());
										tempOtherIdStr = tempOtherIdStr.replaceAll("'", "");
									}
									if (!idFormStr.equalsIgnoreCase(tempOtherIdStr)){
										tempIdForms.add(index + counter, tempOtherIdStr);
										objectNameValues.add(index + counter,"'" + tempOtherIdStr + "U+058M" + "'");
										classNameValues.add(index + counter,classNameValues.get(i).toString());
										qualificationValues.add(index + counter, "'1'");
										whereValues.add(index + counter, whereValues.get(index));
										typeValues.add(index + counter, typeValues.get(i).toString());
										descriptionValues.add(index + counter,descriptionValues.get(i).toString());
										lookupList.add(index + counter, "'" + distinctLookup + "'");
										expSrcTable.add(index + counter, "'" + distinctLookup + "'");
										columnList.add(index + counter, "'" + tempOtherIdStr + "'");
										markedAttrList.add(index + counter, true);
										heterogeneousFlag.add(index + counter, false);
										complexFactFlag.add(index + counter, false);
										checkIdFormFlag.add(index + counter, false);
										tempSelectValue.add(index + counter, objLookup);
										index++;
									}
									else {
										alreadyPresent = true;
									}
								}		
							}
							if (found == true) {
								tempIdForms.add(index + counter, tempIdForms.get(i).toString());
								tempColumnName.add(index + counter, "'" + idFormStr + "'");
								classNameValues.add(index + counter,classNameValues.get(i).toString());
								qualificationValues.add(index + counter, "'1'");
								whereValues.add(index + counter, whereValues.get(index));
								typeValues.add(index + counter, typeValues.get(i).toString());
								descriptionValues.add(index + counter,descriptionValues.get(i).toString());
								if (alreadyPresent) {
									markedAttrList.add(index + counter, true);
									objectNameValues.add(index + counter,"'" + idFormStr + "U+058D" + "'");
								}
								else {
									markedAttrList.add(index + counter, false);
									objectNameValues.add(index + counter,"'" + idFormStr + "U+058M" + "'");
								}
								heterogeneousFlag.add(index + counter, false);
								complexFactFlag.add(index + counter, false);
								checkIdFormFlag.add(index + counter, false);
								lookupList.add(index + counter, lookupList.get(i).toString());
								expSrcTable.add(index + counter, lookupList.get(i).toString());
								tempSelectValue.add(index + counter, tempSelectValue.get(i).toString());
								index++;
							}
							break;
						}
					}
				} else {
					if (!classNameValues.get(index).toString().equals(classNameValues.get(index + 1).toString())) {
						for (int i = index; i >= 0; i--) {
							if("'2'".equals(qualificationValues.get(i).toString()) || ("'3'".equals(qualificationValues.get(i).toString()) && i > 0 && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
								continue;
							}
							else{
								int counter = 1;
								boolean found = false;
								idFormStr = tempIdForms.get(i).toString();
								String objLookup = lookupList.get(i).toString();
								objLookup = objLookup.replaceAll("'", "");
								objLookup = "'" + objLookup + "." + idFormStr + "'";
								lookUpAndOtherTableWithId = checkLookupTableAndId(objLookup);
								lookupWithId = lookUpAndOtherTableWithId.get(0);
								otherLookupWithId = lookUpAndOtherTableWithId.get(1);
								Boolean alreadyPresent = false;
								for(int y = 0; y < lookupWithId.size(); y++){
									String tempOtherIdStr = "";
									String distinctLookup = "";
									String otherLookupList = lookupWithId.get(y).toString();
									if (objLookup.equals(otherLookupList)) {
										found = true;
										String ab = otherLookupWithId.get(y).toString();
										if (ab.contains(".")){
											int position = ab.indexOf('.');
											distinctLookup = ab.substring(0, position);
											distinctLookup = distinctLookup.replaceAll("'", "");
											tempOtherIdStr = ab.substring(position + 1, ab.length());
											tempOtherIdStr = tempOtherIdStr.replaceAll("'", "");
										}
										if (!idFormStr.equalsIgnoreCase(tempOtherIdStr)){
											tempIdForms.add(index + counter, tempOtherIdStr);
											objectNameValues.add(index + counter,"'" + tempOtherIdStr + "U+058M" + "'");
											classNameValues.add(index + counter,classNameValues.get(i).toString());
											qualificationValues.add(index + counter, "'1'");
											whereValues.add(index + counter, whereValues.get(index));
											typeValues.add(index + counter, typeValues.get(i).toString());
											descriptionValues.add(index + counter,descriptionValues.get(i).toString());
											lookupList.add(index + counter, "'" + distinctLookup + "'");
											expSrcTable.add(index + counter, "'" + distinctLookup + "'");
											columnList.add(index + counter, "'" + tempOtherIdStr + "'");
											markedAttrList.add(index + counter, true);
											heterogeneousFlag.add(index + counter, false);
											complexFactFlag.add(index + counter, false);
											checkIdFormFlag.add(index + counter, false);
											tempSelectValue.add(index + counter, objLookup);
											index++;
										}
										else {
											alreadyPresent = true;
										}									
									}
								}
								if (found == true) {
									tempIdForms.add(index + counter, tempIdForms.get(i).toString());
									tempColumnName.add(index + counter, "'" + idFormStr + "'");
									classNameValues.add(index + counter,classNameValues.get(i).toString());
									qualificationValues.add(index + counter, "'1'");
									whereValues.add(index + counter, whereValues.get(index));
									typeValues.add(index + counter, typeValues.get(i).toString());
									descriptionValues.add(index + counter,descriptionValues.get(i).toString());
									if (alreadyPresent) {
										markedAttrList.add(index + counter, true);
										objectNameValues.add(index + counter,"'" + idFormStr + "U+058D" + "'");
									}
									else {
										markedAttrList.add(index + counter, false);
										objectNameValues.add(index + counter,"'" + idFormStr + "U+058M" + "'");
									}
									heterogeneousFlag.add(index + counter, false);
									complexFactFlag.add(index + counter, false);
									checkIdFormFlag.add(index + counter, false);
									lookupList.add(index + counter, lookupList.get(i).toString());
									tempSelectValue.add(index + counter, tempSelectValue.get(i).toString());
									expSrcTable.add(index + counter, lookupList.get(i).toString());
									index++;
								}
								break;
							}
						}
					}
				}
			}
			}  catch (Exception ex) {
				 // The failing row is handed to UniverseMigrationUtility.remove with every list
				 // and its index, and index is lowered so that the row now at that index is
				 // handled next.
				 manualLog.info("Please check the End of Class Attributes after"+ objectNameValues.get(index));
				 UniverseMigrationUtility.remove(classNameValues, objectNameValues, typeValues, descriptionValues, selectValues, whereValues, qualificationValues, expSrcTable, lookupList, columnList, idFormsValues, distinctShortCutList, heterogeneousFlag, complexFactFlag, markedAttrList, checkIdFormFlag, index);
				 index--;
			 }
		}
		// The fields now refer to the caller's lists, including the inserted rows.
		this.classNameValues = classNameValues;
		this.objectNameValues = objectNameValues;
		this.typeValues = typeValues;
		this.descriptionValues = descriptionValues;
		this.selectValues = selectValues;
		this.qualificationValues = qualificationValues;
		this.markedAttributeList = markedAttrList;
		this.complexFactFlag = complexFactFlag;
		this.hetrogeneousFlagList = heterogeneousFlag;
		this.whereValues = whereValues;
		System.out.println("In UniverseMigration class -- checkIdForm method");
		logger.info("In UniverseMigration class -- checkIdForm method");

	}
	//This function checks the lookup table and id form from join tab of excel sheet
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<List> checkLookupTableAndId(String objLookup) {
		// Rereads the Joins sheet and returns two lists read by the same index: each kept join's
		// lookup side and other side, quoted. Cardinality '3' makes the right side the lookup; any
		// other value makes it the left. The other side is cut at its first (. A read failure is
		// logged and gives an empty result.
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
			list.add(lookupTableList);
			list.add(shortCutTableList);
			list.add(cardinalityList);
			Sheet sh = wb.getSheet("Joins");
			int rows = sh.getRows();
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
			cardinalityList.remove(0);
			shortCutTableList.remove(0);
			String otherTableStr = "";
			for (int r = 0; r < lookupTableList.size(); r++) {
				// e is the size before any add, so add(e, ...) appends at the end.
				e = lookupTableList.size();
				String lookupTableValue = lookupTableList.get(r).toString();
				int andIndex;
				String partitionStr = "";
				if (lookupTableValue.contains(" and ")) {
					// The conjunction is the first " and " with its spaces, not the letters inside
					// a name. The +4 skips "and " to reach the partition condition.
					andIndex = lookupTableList.get(r).toString()
							.indexOf(" and ")+1;
					partitionStr = lookupTableValue.substring(
							andIndex + 4, lookupTableValue.length());
					lookupTableValue = lookupTableValue.substring(0, andIndex);
					lookupTableList.set(r, lookupTableValue.trim() + "'");
					lookupTableList.add(e, "'" + partitionStr);
					cardinalityList.add(e, cardinalityList.get(r));
					shortCutTableList.add(e, shortCutTableList.get(r));
				}
			}
			for(int l=0;l<lookupTableList.size();l++) {
				String joinData1 = lookupTableList.get(l).toString();
				String []joinDataArr = joinData1.split("=");
				if(joinDataArr.length > 1 && joinDataArr[0].contains(".") && joinDataArr[1].contains(".")) {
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
				 // Only the (+) text is removed here, and trim runs in every case.
				 if(conditionData[0].contains("(+)"))
					 conditionData[0] = conditionData[0].replace("(+)", "");
				 conditionData[0] = conditionData[0].trim();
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
			 lookupTblItr.set(tableNameLeft+"."+columnNameLeft+"="+tableNameRight+"."+columnNameRight);
			 
			}
		System.out.println("lookupTableList :"+lookupTableList);
		for (int i = 0; i < cardinalityList.size(); i++) {
				lookupTableStr = lookupTableList.get(i).toString();
				if("'2'".equals(cardinalityList.get(i).toString())) {

					if(lookupTableStr.contains("=")){
						int equalToIndex = lookupTableStr.indexOf('=');
						
						otherTableStr = lookupTableStr.substring(
							equalToIndex+1, lookupTableStr.length());
					// Worked: A.X=B.X(+)' gives the other side B.X(+)', which is cut at its first
					// ( to B.X.
					if(otherTableStr.contains("(")){
						int brckIndex = otherTableStr.indexOf('(');
						
						otherTableStr = otherTableStr.substring(0,brckIndex);
					}
					
					lookupTableStr = lookupTableStr.substring(0, equalToIndex);
					if(lookupTableStr.contains("(+)")||otherTableStr.contains("(+)"))
					{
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
					
					// For '3' the left side is the other side, and it is cut at its first (.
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
				
				// The lookup side is quoted again, so A.X becomes 'A.X'; the other side is quoted
				// the same way below.
				lookupTableStr = "'"+lookupTableStr+"'";
				lookupJoinTableList.add(lookupTableStr);
				joinsOtherTable.add("'"+otherTableStr + "'");

			}
			allList.add(lookupJoinTableList);
			allList.add(joinsOtherTable);
		} catch (Exception e1) {
			logger.error("Error : " + e1);
		}		
		return allList;

	}
	
	//Writes the syntax to a script file
		public void writeToScriptFile(String fileContents,String boObject) {
			// Writes the text to the script path for the type and runs cmdmgr on it. An unknown
			// type leaves outStream null. That case, a null text and any other failure are only
			// logged; with a null text, the file has already been created empty.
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
				
				// write(int) keeps the low eight bits of each char, so one byte is written per
				// character.
				for (int j = 0; j < fileContents.length(); j++) {
					outStream.write(fileContents.charAt(j));
					
				}
				outStream.close();
				// cmdmgr runs only after the stream is closed, so it reads the complete file.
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
				// The old contents of myScriptManualFilePath, if any, are copied before that file is
				// deleted. The manual script itself is written to scriptManualFilePath, appending
				// or overwriting according to isAppended.
				File manualFile = new File(myScriptManualFilePath);
				if (manualFile.exists()) {
					mstrlog.copyDataToOtherFile(myScriptManualFilePath, true);
					manualFile.delete();
				}
				FileOutputStream	outStream = new FileOutputStream(scriptManualFilePath, isAppended);
				for (int j = 0; j < fileContents.length(); j++) {
					
					outStream.write(fileContents.charAt(j));
				}
				
				outStream.close();
				// The manual script is closed before cmdmgr is run on it.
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
			// Empties manualJavaLog, loads tableColumnMap from Database Columns, then reads
			// Database Tables from row 1. Plain tables become entries such as 'TAB' PREFIX 'SCH',
			// which are handed to SyntaxCreation. Alias and derived tables are only logged for
			// manual work. Errors are logged to manualLog.
			try {
				isTablesWrite = true;
				int rowIndex, noOfRows;
				FileInputStream l_fileReader = new FileInputStream(filePath);
				Workbook l_workBook = Workbook.getWorkbook(l_fileReader);
				// A new FileWriter without append truncates the file, so manualJavaLog starts
				// empty on each run.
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
				// A failure while loading the column map is ignored, leaving tableColumnMap
				// without its keys.
				try
				{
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
				for (rowIndex = 1; rowIndex < noOfRows; rowIndex++) {
					String cellData = l_databaseTableSheet.getCell(databaseTablesSheet.TABLE_NAME.ordinal(), rowIndex).getContents();
					String derivedTableData = l_databaseTableSheet.getCell(databaseTablesSheet.DERIVE_TABLE.ordinal(), rowIndex).getContents();
					String aliasTableData = l_databaseTableSheet.getCell(databaseTablesSheet.ORIGINAL_TABLE.ordinal(), rowIndex).getContents();
					// An empty ORIGINAL_TABLE cell means the row is not an alias.
					Boolean aliasTableValue = aliasTableData.isEmpty();
				
					if (!cellData.isEmpty() ) {
						System.out.println("derivedTableData "+derivedTableData);
						// parseBoolean gives true only for the text true in any case, so empty or
						// any other text counts as not derived.
						Boolean derivedTableValue = Boolean.parseBoolean(derivedTableData);
						if(!aliasTableValue) {
							manualLog.info("The table " + cellData+" is an alias table to "+aliasTableData+" hence it is manual effort.");	
						} 
						else
						if(!derivedTableValue) {
						cellData = cellData.replace("\"", "").trim();
						// Worked: DB.SCH.TAB gives 'TAB' PREFIX 'SCH', SCH.TAB gives the same, and
						// a one-part name TAB gives 'TAB' with a trailing space. Four or more
						// parts also fall to the last case and keep the whole text.
						String [] metaData=cellData.split(Pattern.quote("."));
						String tableName = null;
						String schemaName="";
						if (!"".equalsIgnoreCase(cellData)) {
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
							// For a derived table with two parts, only the second part is logged;
							// with more parts, the logged name is empty.
							cellData = cellData.replace("\"", "").trim();
							
							String [] metaData=cellData.split(Pattern.quote("."));
							String deriveTableName= "";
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
				objSyntaxCreation.createScriptFileForDatabaseTables(excelSheetValues);
			
			} catch (Exception e) {
				manualLog.info("Error in creating table");
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("UniverseMigration::readDatabaseTablesFromExcelSheet").append(e).toString());
				}
			}
		}

		/**
		 * Treats null, the empty string and the two-character text '' as empty. A cell holding
		 * spaces is not empty.
		 */
		boolean isCellEmpty(String p_cellValue) {

			if (p_cellValue == null) {
				return true;
			}
			if ("''".equals(p_cellValue) || "".equals(p_cellValue)) {
				return true;
			}
			return false;
		}
		
	
	/** ROLE = FILTERS SECTION IN BO --------- PURPOSE OF THIS METHOD: For each Filter in
	 * BO, to get Filter Name, Description and Filter Definition and the attribute name used in the definition
	 * ------- Source = Conditions sheet in BO Excel Definition file */
	public ArrayList<ArrayList> createFilterObjects() {
		// Reads the Conditions sheet into four quoted lists and derives from each WHERE text the
		// attribute form it tests. Returns the class, condition, description, where and attribute
		// lists in that order. A missing workbook or sheet returns null; an exception is logged
		// only at debug level and gives an empty list.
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
				// A row counts when any of its four cells is neither empty nor ''.
				if (!isCellEmpty((l_objectSheet.getCell(conditionSheet.CLASS.ordinal(), rowIndex)).getContents())
						|| !isCellEmpty((l_objectSheet.getCell(conditionSheet.CONDITION.ordinal(), rowIndex)).getContents())
						|| !isCellEmpty((l_objectSheet.getCell(conditionSheet.DESCRIPTION.ordinal(), rowIndex)).getContents())
						|| !isCellEmpty((l_objectSheet.getCell(conditionSheet.WHERE.ordinal(), rowIndex)).getContents())) {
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
					// Worked: for 'F.T.REGION in ('A')' the word in is found, the text before it
					// is kept without quotes, and REGION, the part after the last dot, is taken.
					if (StringUtils.containsIgnoreCase(whereStatement, "not in")) {
						index = whereStatement.indexOf("not in");
						if (index == -1) {
							index = whereStatement.indexOf("not in".toUpperCase());
						}
					} else if (StringUtils.containsIgnoreCase(whereStatement, "in") && UniverseMigrationUtility.containsWord(whereStatement, "in")) {
						// the word "in", not those letters inside a name
						index = UniverseMigrationUtility.indexOfWord(whereStatement, "in");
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
						// Without in, not in or between, the attribute follows the last dot and
						// ends at =, at ) or at a space. T.C=5 gives C, and upper(T.C)='X' gives
						// Upper(C), because the ) comes before the =.
						whereStatement = whereStatement.substring(dotIndex + 1);
						if (whereStatement.contains("=")) {
							int equalIndex = whereStatement.indexOf("=");
							if (whereStatement.contains(")")) {
								int bracketIndex = whereStatement.indexOf(")");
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
					// For texts with @, the same search runs; but without in, not in or between,
					// the attribute is taken from the start of the text.
					if (StringUtils.containsIgnoreCase(whereStatement, "not in")) {
						index = whereStatement.indexOf("not in");
						if (index == -1) {
							index = whereStatement.indexOf("not in".toUpperCase());
						}
					} else if (StringUtils.containsIgnoreCase(whereStatement, "in") && UniverseMigrationUtility.containsWord(whereStatement, "in")) {
						// the word "in", not those letters inside a name
						index = UniverseMigrationUtility.indexOfWord(whereStatement, "in");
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
						// For an @ text where ) comes before =, the text from index 1 up to the )
						// is kept and ) is added back, which drops the leading quote.
						if (whereStatement.contains("=")) {
							int equalIndex = whereStatement.indexOf("=");
							if (whereStatement.contains(")")) {
								int bracketIndex = whereStatement.indexOf(")");
								if (bracketIndex < equalIndex) {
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
				// attributeForm keeps its value from the previous row when nothing above sets it.
				conditionAttributeList.add("'" + attributeForm + "'");
			}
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

	/**
	 * Walks the dot-separated segments of each join text, at index 2 of TableCreation's form-id
	 * result, that contains idFormStr. Worked: 'A.ID=B.ID' gives sources 'A' and 'B'; 'A.ID=B.BID'
	 * gives source 'A', other table B and other id BID. Returns [sources, other tables, other
	 * ids]. A failing entry adds Error to all three.
	 */
	public List setExpSrcTables(String idFormStr) throws IOException {
		TableCreation objTableCreation = new TableCreation();
		List<List> list = objTableCreation.createLookupTableAndExpSrcTableForFormId(idFormStr);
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
		if(lookupTable.contains(idFormStr)){
		while (lookupTable.contains(".")) {
			k = lookupTable.indexOf(".");
			s = lookupTable.substring(0, k);
			if (s.contains("'")) {
				s = s.replace("'","");
			}
			if (s.contains("=")) {
				String s2 = lookupTable.substring(k+1).replaceAll("'","");
				// the '=' is found in the segment itself, after its quotes were removed
				int l = s.indexOf("=");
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
						s = s.replaceAll("[(+)]","");
						s = s.trim();
					}
				}
			}
			s = "'"+s+"'";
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
			manualLog.info("Error while getting the expSrcTables while creating syntax for attribute for "+idFormStr);
			expSrcTableList.add("Error");
			otherTableList.add("Error");
			otherIdList.add("Error");
		}
		}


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

	/**
	 * Cuts after each dot and takes the text up to the first ), or else the first *, or else the
	 * first -. Worked: sum(A.X)*sum(B.Y) gives X, and then the rest, *sum(B.Y), gives Y.
	 */
	public ArrayList<String> createExpressionsForFact(String selectStmt) { // parse and create expressions from the parts that follow each dot
		ArrayList<String> expressionList = new ArrayList<String>();
		String expression = "";

		try {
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

	/**
	 * Each line with a comma maps the text before the first comma to the text between the first
	 * and second comma, so Upper,ucase maps Upper to ucase. A later line with the same key
	 * replaces the earlier one. A read failure keeps what was already loaded.
	 */
	public Map<String, Object> mappingBOFunctionsToMSTR() { // load mapping properties then create HashMap of the mapping properties
		Map<String, Object> boToMstrMap = new HashMap<String, Object>();
		try {
			BufferedReader br = null;
			String sCurrentLine = "";
			br = new BufferedReader(new FileReader(mappingPropertiesFilePath));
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
	 * Removes row w from the seven row lists and returns the index the caller should continue
	 * from: w − 1, or 0 when w is 0.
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
	// tableColumnMap must hold the columns key; without it the loop throws NullPointerException.
	// The {~} marker is removed first.
	String modifedValue = "";
	if(contentString.contains("{~}")){
		contentString = contentString.replace("{~}", "");
	}
	// Each known column is wrapped only where it occurs as a whole word and its wrapped form is
	// not already present.
	HashSet<String> values = tableColumnMap.get("columns");
	for (String value : values) { // Traverse through each of the column names
		value = value.replace("\"", "").trim();
		modifedValue = processSelectValue(value, true);
		// Replace the column names with brackets (refer processSelectValue method) if it not found already there but present in the select statement
		if (!StringUtils.containsIgnoreCase(contentString, modifedValue) && StringUtils.containsIgnoreCase(contentString, value) && UniverseMigrationUtility.containsWord(contentString, value)) {
			// The replacement ignores case and quotes both pattern and replacement, so characters
			// in column names are taken literally; only whole words are replaced, not the same
			// letters inside a longer name.
			contentString = contentString.replaceAll("(?i)\\b"+Pattern.quote(value)+"\\b", Matcher.quoteReplacement(modifedValue));
		}
	}
	logger.info("In UniverseMigration class -- modifyContentString method");
	return contentString;
}

// Wrap the selectValue with brackets when appendWithBrackets is set
public String processSelectValue(String selectValue, boolean appendWithBrackets) {
	// replaceWithBrackets gets the range 0 to length + 1 of the name.
	if (appendWithBrackets) {
		selectValue = UniverseMigrationUtility.replaceWithBrackets(selectValue, 0, selectValue.length() + 1);
	}
	logger.info("In UniverseMigration class -- processSelectValue method");
	return selectValue;
}


	// Create a map and populate the data from the Database Columns excel sheet
public void setTableColumnNameMap(Sheet databaseColumnSheet) throws Exception{
	// Reads rows from 1 on, using the column indexes given by ExcelColumnConstants. Both keys are
	// set at once, replacing any earlier sets, and a blank cell adds the empty string.
	HashSet<String> tableNames = new HashSet<>();
	HashSet<String> columnNames = new HashSet<>();
	
	int noOfRows1 = databaseColumnSheet.getRows();

	for (int rowIndex = 1; rowIndex < noOfRows1; rowIndex++) {
		String tablename = databaseColumnSheet.getCell(ExcelColumnConstants.DATABASECOLUMNS_TABLENAME, rowIndex).getContents();
		String columnname = databaseColumnSheet.getCell(ExcelColumnConstants.DATABASECOLUMNS_COLUMNNAME, rowIndex).getContents();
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
	// Returns a new list and leaves the input as it is. Both keys must be present in
	// tableColumnMap.
	List<String> modifiedList = new ArrayList<>();
	for (String currentItem : parameterList) {
		// Get the words enclosed with double quotes and remove the quotes
		for (String listItem : UniverseMigrationUtility.getListOfWordsWithDoubleQuotes(currentItem)) {
			String modifiedItem = listItem.replace("\"", "");
			// A double-quoted word loses its quotes only when the bare word is a known table or
			// column, so sum("AMT") becomes sum(AMT) if AMT is listed.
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
