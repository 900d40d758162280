package com.garsatra.universemigration;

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
			// The script is started without waiting for it, so the check for the Excel file may
			// run before the script writes it.
			rt.exec(commands);

			File f = new File(excelSheetFileName);
			if (f.exists()) {
				UniverseMigration objUniverseMigration = new UniverseMigration();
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
		throw new IOException();
	}
}
