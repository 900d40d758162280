package com.garsatra.universemigration;

import com.garsatra.utility.JoinsTabDataUitilty;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.apache.log4j.Logger;

public class UniverseMigration {

	/**
	 * The order of constants in these enums presumably mirrors the column order of the matching
	 * sheet, so reordering them could shift ordinals if they are used as indexes.
	 */
	public enum conditionSheet{
		CLASS,
		CONDITION,
		DESCRIPTION,
		WHERE;
	}

	public enum databaseTablesSheet {
		TABLE_NAME,
		ORIGINAL_TABLE,
		DERIVE_TABLE,
		SQLQUERY;	}

	public enum objectSheet{
		CLASS_NAME,
		OBJECT_NAME,
		TYPE,
		DESCRIPTION,
		SELECT,
		WHERE,
		TABLE_NAME,
		QUALIFICATION;			
	}


	public static String systemIP = "";  // for system IP
	public static String userName = ""; // username
	public static String password = ""; // password
	public static String filePath = ""; 
	public static String fileName = "";
	public static String batchFilePath = "";
	public static String scriptFilePath = "";
	public static String mappingPropertiesFilePath = "";

	/**
	 * The keys are the object type names TABLE, ATTRIBUTE, FACT, FILTER, METRIC and CUSTOMGROUP,
	 * as read in main. The map is shared by every instance because it is static.
	 */
	public static Map<String, String> filecontentMap = new HashMap<String, String>();

	public static String myScriptFilePath = "";
	public static String failedFileName = "";

	public static String scriptManualFilePath = "";
	public static String myScriptManualFilePath = "";
	public static String tempscriptFilePath = "";

	public static String fileNameForTable = "";
	public static String fileNameForAttribute = "";
	public static String fileNameForFact = "";
	public static String fileNameForFilter = "";
	public static String fileNameForMetric = "";
	public static String fileNameForCustomGroup = "";

	public static String scriptForTable = "";
	public static String scriptForAttribute = "";
	public static String scriptForFact = "";
	public static String scriptForFilter = "";
	public static String scriptForMetric = "";
	public static String scriptForCustomGroup = "";

	public static String myScriptTable = "";
	public static String myScriptAttribute = "";
	public static String myScriptFact = "";
	public static String myScriptFilter = "";
	public static String myScriptMetric = "";
	public static String myScriptCustomGroup = "";


	public static String archiveFilePath = "";
	public static String boLogFile = "";
	public static String mstrLogFile = "";
	public static String manualJavaLog = "";
	public static String consolidatedLogFile = "";
	public static String manualAndMstrMergeLog = "";

	public static int addLine;

	ArrayList<String> excelSheetValues = new ArrayList<String>();


	List<String> classNameValues = new ArrayList<String>();
	List<String> objectNameValues = new ArrayList<String>();
	List<String> typeValues  = new ArrayList<String>();
	List<String> descriptionValues = new ArrayList<String>();
	List<String> selectValues = new ArrayList<String>();
	List<String> qualificationValues = new ArrayList<String>(); 
	List<String> whereValues = new ArrayList<String>();


	public HashMap<String, HashSet<String>> tableColumnMap = new HashMap<String, HashSet<String>>();
	List<Boolean> markedAttributeList = new ArrayList();
	List<Boolean> hetrogeneousFlagList = new ArrayList();

	List<Boolean> complexFactFlag = new ArrayList();

	List<String> lookUpList = new ArrayList();
	List<Boolean> checkFlagForFormId1 = new ArrayList();
	List<List> lookUpListAndFlagList = new ArrayList();

	List<String> tempCoulmNameValueslist = new ArrayList<String>();

	Map<String, Object> keyValueMap = new HashMap();

	int countLookup = 0;
	List<List> listOfArrays = new ArrayList();
	
	boolean isTablesWrite = false;
	
	public static int numberOfTables = 0;
	public static int numberOfFolders = 0;


	static final Logger logger = Logger.getLogger(UniverseMigration.class);
	static final Logger manualLog = Logger.getLogger("manualLog");

	List<List> allLookupAndOtherList = null;
	List<String> lookuptableValueslist = null;
	List<String> lookupTableListWithId = null;
	List<String> otherLookupTableListWithId = null;

	public static void main( String[] args )
	{    	
		UniverseMigration obj = new UniverseMigration();
		JoinsTabDataUitilty joinsObj = new JoinsTabDataUitilty();
		try {
			try {
				// The first call passes an empty project name, so the project comes from the
				// project.MSTR property and filePath is set before the joins tab is read. The
				// second call then overrides the project name with a fixed one and rereads every
				// other property.
				obj.readPropertiesFile("");
			} catch (IOException f) {
				logger.error("Error : "+f);
			}
			joinsObj.readJoinsTab(filePath);
			obj.readPropertiesFile("BOTOMSTRDEMO");		
			obj.readDatabaseTablesFromExcelSheet();

			obj.readObjectsFromExcelSheet();

			System.out.println("table script file path is :" + scriptForTable);

			// A type missing from the map passes null content to writeToScriptFile.
			obj.writeToScriptFile(filecontentMap.get("TABLE"), "TABLE");
			obj.writeToScriptFile(filecontentMap.get("ATTRIBUTE"), "ATTRIBUTES");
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
	 * This sets the static credentials later passed to cmdmgr. It must run before runBatchFile or
	 * runBatchFileForFail, because otherwise the empty defaults are sent.
	 */
	public static void getLoginDetails(String system,String username,String password)
	{
		systemIP = system;  // for system IP
		userName = username; // username
		UniverseMigration.password = password; // password
	}

	/**
	 * Method for reading properties file
	 * @throws IOException exception.
	 */
	public void readPropertiesFile(String projectName) throws IOException
	{

		Properties configFileRead = new Properties();

		// The path is fixed, and the reader is never closed. A missing file surfaces as an
		// IOException to the caller.
		BufferedReader input = new BufferedReader(new FileReader("C://RKonvert//Environment.properties"));
		configFileRead.load(input);

		// an explicit project name wins over the one in the properties file
		if(!(projectName == "" || projectName == null)){
			SyntaxCreation.PROJECTNAME = projectName;
			// The explicit name gets a leading space before the quotes, but the property value
			// does not. For example, "X" becomes " 'X'" here and "'X'" below.
			SyntaxCreation.PROJECTNAME = " '"+SyntaxCreation.PROJECTNAME+"'";
		}else{
			SyntaxCreation.PROJECTNAME = configFileRead.getProperty("project.MSTR");
			// If project.MSTR is missing, getProperty returns null and this yields "'null'".
			SyntaxCreation.PROJECTNAME = "'"+SyntaxCreation.PROJECTNAME+"'";
		}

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

		// The keys are "ATTRIBUTES" in the plural, while main reads the content map with
		// "ATTRIBUTE". Callers must pass the plural form here.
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

		// Both this chain and the switch above must list the same six names. A name added to only
		// one of them leaves either cmdmgrCommand or pr null.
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



		// Only the standard output of the child is read, and the method returns as soon as that
		// stream ends, without waiting for the exit code. If boObject matches none of the six
		// names, pr is still null here and this line throws a NullPointerException.
		InputStream istr = pr.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(istr));
		String line = null;
		// drain the process output until it ends
		for (line = reader.readLine(); line != null; line = reader.readLine()) {
		}
		logger.info("In UniverseMigration class -- runBatchFile method");
	}



	/**
	 * This runs the manual script with the same credentials and the same output handling as
	 * runBatchFile.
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
	 * The argument array goes straight to the process without a shell, so values with spaces need
	 * no quoting. The password still ends up on the command line of the child. Each field read
	 * from the properties is null if its key is missing, and exec then rejects the array.
	 */
	private String[] buildCmdmgrCommand(String scriptFile, String outputFile) {
		return new String[] {"cmdmgr", "-n", systemIP, "-u", userName, "-p", password, "-f", scriptFile, "-o", outputFile};
	}





}
