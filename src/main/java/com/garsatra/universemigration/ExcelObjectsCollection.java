/*
 * Reads the migration workbook with the jxl library and counts or lists what it describes: prompt
 * conditions, custom groups, and folders, attributes, metrics, facts, filters and tables. Each
 * public method works alone: it builds a UniverseMigration and calls readPropertiesFile, and only
 * then opens the workbook at the static UniverseMigration.filePath. Row 0 of each sheet is skipped
 * as the header, and columns are found by the ordinal of enum constants in UniverseMigration. On a
 * read failure the error is only logged, and the method returns what it had gathered so far.
 */
package com.garsatra.universemigration;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.garsatra.utility.UniverseMigrationUtility;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class ExcelObjectsCollection {

	final static Logger logger = Logger.getLogger(ExcelObjectsCollection.class);

	/* Counts the conditions whose WHERE clause contains a prompt */
	public int countPromptConditions() {
		// String.contains is case-sensitive, so only the exact spelling "@Prompt" is counted here.
		String macthStr = Constants.BO_PROMOPT;
		int countPrompt = 0;
		try {
			UniverseMigration obj = new UniverseMigration();
			obj.readPropertiesFile(Constants.EMPTY_SPACE);
			FileInputStream l_fileReader = new FileInputStream(UniverseMigration.filePath);
			Workbook l_workBook = Workbook.getWorkbook(l_fileReader);
			Sheet l_objectSheet = l_workBook.getSheet("Conditions");
			int noOfRows = l_objectSheet.getRows();
			for (int rowIndex = 1; rowIndex < noOfRows; rowIndex++) {
				String where = l_objectSheet.getCell(UniverseMigration.conditionSheet.WHERE.ordinal(), rowIndex)
						.getContents().toString();
				if (where.length() > 0 && where.contains(macthStr)) {
					countPrompt++;
				}
			}
		} catch (IOException e) {
			logger.error(e.getMessage());
		} catch (BiffException e) {
			logger.error(e.getMessage());
		}
		return countPrompt;
	}

	/**
	 * Walks the Objects, Database Tables and Conditions sheets in that order and keys the lists by
	 * Constants names; the map is filled even after a read error, and repeated names, such as one
	 * class on two rows, appear twice.
	 */
	public Map<String, List> countMstrObjectsFromExcel() {
		UniverseMigration obj = new UniverseMigration();
		Map<String, List> listOfFolderAndQual = new HashMap<String, List>();
		List<String> listOfFolders = new ArrayList<String>();
		List<String> listOfTables = new ArrayList<String>();
		List<String> listofAttr = new ArrayList<String>();
		List<String> listofMetric = new ArrayList<String>();
		List<String> listoffact = new ArrayList<String>();
		List<String> listofselect = new ArrayList<String>();
		List<String> listOfFilter = new ArrayList<String>();
		List<String> listOfDerive = new ArrayList<String>();
		List<String> listofAlias = new ArrayList<String>();
		List<String> listofsql = new ArrayList<String>();
		List<String> listofPhysicalTable = new ArrayList<String>();
		List<String> listofDeriveTable = new ArrayList<String>();
		List<String> listofAliasTable = new ArrayList<String>();
		boolean isCustomGroup = false;

		try {
			obj.readPropertiesFile(Constants.EMPTY_SPACE);
			FileInputStream l_fileReader = new FileInputStream(UniverseMigration.filePath);
			Workbook l_workBook = Workbook.getWorkbook(l_fileReader);
			Sheet l_objectSheet = l_workBook.getSheet("Objects");
			int noOfRows = l_objectSheet.getRows();
			for (int rowIndex = 1; rowIndex < noOfRows; rowIndex++) {
				String folder = l_objectSheet.getCell(UniverseMigration.objectSheet.CLASS_NAME.ordinal(), rowIndex)
						.getContents().toString();
				// Rows with an empty class-name cell add no folder.
				if (folder.length() > 0) {
					listOfFolders.add(folder);
				}

				String select = l_objectSheet.getCell(UniverseMigration.objectSheet.SELECT.ordinal(), rowIndex)
						.getContents().toString();
				// A select is added for every row, even an empty one, so listofselect.get(rowIndex
				// - 1) below returns this same row's select.
				listofselect.add(select);
				String attribute = l_objectSheet.getCell(UniverseMigration.objectSheet.QUALIFICATION.ordinal(),
						rowIndex).getContents().toString();
				String objectName = l_objectSheet.getCell(UniverseMigration.objectSheet.OBJECT_NAME.ordinal(),
						rowIndex).getContents().toString();
				// Qualification "1" rows count as attributes unless extractCustomGroupString
				// reports a custom group; countCustomGroup counts those rows instead.
				if (attribute.equals("1")) {

					isCustomGroup = UniverseMigrationUtility.extractCustomGroupString(select);
					if (!isCustomGroup) {
						listofAttr.add(objectName);
					}
				} else if (attribute.equals("3")) {
					// The qualification text itself, always "3", is stored, so only the size of
					// the metric list carries information.
					listofMetric.add(attribute);
					String selectValue = listofselect.get(rowIndex - 1);
					// A metric's select becomes a fact unless it contains both "SUM(Case" and
					// "When" in any case or consists only of digits and dots; "[0-9]*" also
					// matches empty text, so "" and "12.5" are left out while "SUM(SALES)" is
					// kept.
					if (!(StringUtils.containsIgnoreCase(selectValue, "SUM(Case")
							&& StringUtils.containsIgnoreCase(selectValue, "When")) && !selectValue.matches("[0-9]*")
							&& !selectValue.matches("[0-9.]*")) {
						listoffact.add(selectValue);
					}
				}
			}
			Sheet l_databaseTableSheet = l_workBook.getSheet("Database Tables");
			int noOfDBTabRows = l_databaseTableSheet.getRows();
			for (int rowIndex = 1; rowIndex < noOfDBTabRows; rowIndex++) {
				String tableName = l_databaseTableSheet.getCell(
						UniverseMigration.databaseTablesSheet.TABLE_NAME.ordinal(), rowIndex).getContents().toString();
				if (tableName.length() > 0) {
					listOfTables.add(tableName);
				}

				String aliasTableName = l_databaseTableSheet.getCell(
						UniverseMigration.databaseTablesSheet.ORIGINAL_TABLE.ordinal(), rowIndex).getContents()
						.toString();
				listofAlias.add(aliasTableName);

				String deriveTableName = l_databaseTableSheet.getCell(
						UniverseMigration.databaseTablesSheet.DERIVE_TABLE.ordinal(), rowIndex).getContents()
						.toString();
				listOfDerive.add(deriveTableName);
				String sqlQuery = l_databaseTableSheet.getCell(
						UniverseMigration.databaseTablesSheet.SQLQUERY.ordinal(), rowIndex).getContents().toString();
				listofsql.add(sqlQuery);

			}

			// Each table name is paired with the derive flag, alias and SQL at the same index i:
			// flag false with no alias or SQL is physical, flag true with SQL and no alias is
			// derived, and any alias makes it an alias table.
			List<String> temptable = new ArrayList<String>(listOfTables);

			for (int i = 0; i < temptable.size(); i++) {
				String derivetab = listOfDerive.get(i);
				String sql = listofsql.get(i);
				String alias = listofAlias.get(i);
				if (derivetab.equalsIgnoreCase(Constants.DB_False_Str) && alias.equals("") && sql.equals("")) {
					listofPhysicalTable.add(temptable.get(i));

				}
				if (derivetab.equalsIgnoreCase("true") && alias.equals("") && !sql.equals("")) {
					listofDeriveTable.add(temptable.get(i));
				}
				if (!alias.equals("")) {
					listofAliasTable.add(temptable.get(i));
				}
			}

			Sheet l_conditionSheet = l_workBook.getSheet("Conditions");
			int noOfCondRows = l_conditionSheet.getRows();
			for (int rowIndex = 1; rowIndex < noOfCondRows; rowIndex++) {
				String filtername = l_conditionSheet.getCell(UniverseMigration.conditionSheet.WHERE.ordinal(),
						rowIndex).getContents().toString();
				// WHERE clauses containing "@prompt" in any case are left out, so prompt
				// conditions are not listed as filters.
				if (filtername.length() > 0 && !StringUtils.containsIgnoreCase(filtername, "@prompt")) {
					listOfFilter.add(filtername);
				}
			}
		} catch (IOException e) {
			logger.error(e.getMessage());
		} catch (BiffException e) {
			logger.error(e.getMessage());
		}

		listOfFolderAndQual.put(Constants.TABLE, listOfTables);
		listOfFolderAndQual.put(Constants.FOLDER, listOfFolders);
		listOfFolderAndQual.put(Constants.ATTRIBUTE, listofAttr);
		listOfFolderAndQual.put(Constants.METRIC, listofMetric);
		listOfFolderAndQual.put(Constants.FACT, listoffact);
		listOfFolderAndQual.put(Constants.FILTER, listOfFilter);
		listOfFolderAndQual.put(Constants.DERIVEDTABLE, listofDeriveTable);

		return listOfFolderAndQual;
	}

	/**
	 * Counts rows of the Objects sheet whose lower-cased select extractCustomGroupString reports
	 * as a custom group, over every row whatever its qualification; any exception is logged and
	 * the count so far is returned.
	 */
	public int countCustomGroup() {
		logger.info("Start countCustomGroup method in ExcelObjectCollection");
		int countCustGroup = 0;
		try {
			UniverseMigration obj = new UniverseMigration();
			obj.readPropertiesFile(Constants.EMPTY_SPACE);
			FileInputStream l_fileReader = new FileInputStream(UniverseMigration.filePath);
			Workbook l_workBook = Workbook.getWorkbook(l_fileReader);
			Sheet l_objectSheet = l_workBook.getSheet("Objects");
			int noOfRows = l_objectSheet.getRows();

			for (int rowIndex = 1; rowIndex < noOfRows; rowIndex++) {
				String select = l_objectSheet.getCell(UniverseMigration.objectSheet.SELECT.ordinal(), rowIndex)
						.getContents().toString().toLowerCase();
				boolean isCustomGroup = UniverseMigrationUtility.extractCustomGroupString(select);
				if (isCustomGroup) {
					countCustGroup++;
				}
			}
			logger.info("Finished countCustomGroup method in ExcelObjectCollection. Number of custom group are :"
					+ countCustGroup);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return countCustGroup;
	}

}
