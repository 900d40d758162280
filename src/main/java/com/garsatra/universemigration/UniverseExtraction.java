package com.garsatra.universemigration;

import com.garsatra.utility.JoinsTabDataUitilty;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * This class executes the VB Script to extract the information of Universe
 * into the Excel Sheet.
 *
 */

public class UniverseExtraction {

	/**
	 * vbScriptFileName-String
	 */
	public String vbScriptFileName = "";
	
	/**
	 * excelSheetFileName - String
	 */
	public String excelSheetFileName = "";

	/**
	 * This method executes the VBScript
	 * @throws IOException - IOException
	 */
	public String executeMacro() throws IOException {
		String result = "";
		readPropertiesFile();
		try {
			Runtime rt = Runtime.getRuntime();
			String[] commands = { "cscript", vbScriptFileName };
			// The Excel file is checked once the script has ended.
			rt.exec(commands).waitFor();

			File f = new File(excelSheetFileName);
			if (f.exists()) {
				UniverseMigration objUniverseMigration = new UniverseMigration();
				// the settings and the joins that the reads below rest on, as main reads them
				objUniverseMigration.readPropertiesFile("");
				new JoinsTabDataUitilty().readJoinsTab(excelSheetFileName);
				objUniverseMigration.readDatabaseTablesFromExcelSheet();
				objUniverseMigration.readObjectsFromExcelSheet();
				result = "convertSuccess";
			} else
				System.out.println("File not found!");
		} catch (Exception e) {
			// Any failure is reported only as "failed"; the cause is not kept.
			result = "failed";
		}
		return result;
	}
	
	/**
	 * This method reads the properties file.
	 * @throws IOException - IOException
	 */
	public void readPropertiesFile() throws IOException {
		Properties configFileRead = new Properties();
		BufferedReader input = new BufferedReader(new FileReader("C://RKonvert//Environment.properties"));
		configFileRead.load(input);
		vbScriptFileName = configFileRead.getProperty("vbScriptName");
		excelSheetFileName = configFileRead.getProperty("filePath");
	}
}
