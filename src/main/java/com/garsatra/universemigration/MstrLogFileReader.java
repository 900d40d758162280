package com.garsatra.universemigration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * This class perform following operation as follows : (a) Read log file and
 * fetch total number of objects success migrated to MicroStrategy in a map
 * collection. (b) Read log file and fetch total number of objects failed
 * migrated to MicroStrategy in a map collection. (c) Copy generated logs to
 * other destination location for archive purpose. (d) Rename current object
 * migration logs with a timestamp suffix.
 */
public class MstrLogFileReader {

	final static Logger logger = Logger.getLogger(MstrLogFileReader.class);

	/**
	 * This method will fetch success logs from MicroStrategy migration log
	 * file and store to Collection of Map.
	 * 
	 * 
	 * @param filePath
	 *            is log file path
	 * @return Map<String, List<String>> is logs summary in Collection of Map
	 */
	public Map<String, List<String>> getMigratedObjectResult(final String filePath) {

		Map<String, List<String>> mstrobjects = new HashMap<String, List<String>>();
		List<String> listofTable = new ArrayList<String>();
		List<String> listofFolder = new ArrayList<String>();
		List<String> listofAttribute = new ArrayList<String>();
		List<String> listofFact = new ArrayList<String>();
		List<String> listofFilter = new ArrayList<String>();
		List<String> listofMetric = new ArrayList<String>();
		List<String> listofHierarchy = new ArrayList<String>();

		BufferedReader br = null;
		String sCurrentLine = "";

		try {
			br = new BufferedReader(new FileReader(filePath));

			while ((sCurrentLine = br.readLine()) != null) {

				// Table names match case-insensitively, but "already", "exists", "added" and
				// "successfully" are case-sensitive. The && binds tighter than ||, so the line
				// needs "table" plus either "already exists" or "added successfully".
				if (StringUtils.containsIgnoreCase(sCurrentLine, "table")
						&& ((sCurrentLine.contains("already") && sCurrentLine
								.contains("exists")) || sCurrentLine
								.contains("added")
								&& sCurrentLine.contains("successfully"))) {

					int tabstart = 0;
					int tabend = 0;
					int count = 0;
					String tabname;

					// The first quote sets the start just past itself and the second sets the end
					// on itself; later quotes are ignored. For "table 'SALES' added successfully"
					// the name is SALES.
					for (int i = 0; i < sCurrentLine.length(); i++) {

						if (sCurrentLine.charAt(i) == '\'') {

							if (count == 0) {

								tabstart = i + 1;
								count++;

							} else if (count == 1) {

								tabend = i;
								count++;
							}
						}
					}
					// Takes the text between the first two single quotes, a closing quote in the
					// last character too. With fewer than two quotes the name is empty.
					tabname = count < 2 ? "" : sCurrentLine.substring(tabstart, tabend);

					// Names of one character or less, including the empty result of a line with no
					// quotes, are dropped.
					if (tabname.length() > 1) {
						listofTable.add(tabname);
					}
				}

				// Unlike tables, "Folder" is matched case-sensitively, so a line with a lowercase
				// "folder" is skipped.
				if (sCurrentLine.contains("Folder")
						&& ((sCurrentLine.contains("exists") && sCurrentLine
								.contains("already"))
						|| (sCurrentLine.contains("created") && sCurrentLine
								.contains("successfully")))) {

					int folderstart = 0;
					int folderend = 0;
					int count = 0;
					String folderName;

					for (int i = 0; i < sCurrentLine.length(); i++) {

						if (sCurrentLine.charAt(i) == '\'') {

							if (count == 0) {

								folderstart = i + 1;
								count++;

							} else if (count == 1) {

								folderend = i;
								count++;
							}
						}
					}

					folderName = count < 2 ? "" : sCurrentLine.substring(folderstart, folderend);

					if (folderName.length() > 1) {
						listofFolder.add(folderName);
					}
				}

				if (StringUtils.containsIgnoreCase(sCurrentLine, "attribute")
						&& sCurrentLine.contains("successfully")
						&& (sCurrentLine.contains("created")
								|| sCurrentLine.contains("modified") || sCurrentLine
									.contains("added"))) {

					int attributeStart = 0;
					int attributeEnd = 0;
					int count = 0;
					String attributeName;

					for (int i = 0; i < sCurrentLine.length(); i++) {

						if (sCurrentLine.charAt(i) == '\'') {

							if (count == 0) {

								attributeStart = i + 1;
								count++;

							} else if (count == 1) {

								attributeEnd = i;
								count++;
							}
						}
					}

					attributeName = count < 2 ? "" : sCurrentLine.substring(attributeStart,
							attributeEnd);

					if (attributeName.length() > 1) {
						listofAttribute.add(attributeName);
					}
				}

				// "fact" is case-sensitive here, so a line naming only "Fact" does not count.
				if (sCurrentLine.contains("fact")
						&& ((sCurrentLine.contains("created") || sCurrentLine
								.contains("added")) && sCurrentLine
								.contains("successfully"))) {

					int factStart = 0;
					int factEnd = 0;
					int count = 0;
					String factName;

					for (int i = 0; i < sCurrentLine.length(); i++) {

						if (sCurrentLine.charAt(i) == '\'') {

							if (count == 0) {

								factStart = i + 1;
								count++;

							} else if (count == 1) {

								factEnd = i;
								count++;
							}
						}
					}

					factName = count < 2 ? "" : sCurrentLine.substring(factStart, factEnd);

					if (factName.length() > 1) {
						listofFact.add(factName);
					}
				}

				if (sCurrentLine.contains("Filter")
						&& (sCurrentLine.contains("created") && sCurrentLine
								.contains("successfully"))) {

					int filterStart = 0;
					int filterEnd = 0;
					int count = 0;
					String filterName;

					for (int i = 0; i < sCurrentLine.length(); i++) {

						if (sCurrentLine.charAt(i) == '\'') {

							if (count == 0) {

								filterStart = i + 1;
								count++;

							} else if (count == 1) {

								filterEnd = i;
								count++;
							}
						}
					}

					filterName = count < 2 ? "" : sCurrentLine.substring(filterStart, filterEnd);

					if (filterName.length() > 1) {
						listofFilter.add(filterName);
					}
				}

				if (sCurrentLine.contains("Metric")
						&& (sCurrentLine.contains("created") && sCurrentLine
								.contains("successfully"))) {

					int metricStart = 0;
					int metricEnd = 0;
					int count = 0;
					String metricName;

					for (int i = 0; i < sCurrentLine.length(); i++) {

						if (sCurrentLine.charAt(i) == '\'') {

							if (count == 0) {

								metricStart = i + 1;
								count++;

							} else if (count == 1) {

								metricEnd = i;
								count++;
							}
						}
					}

					metricName = count < 2 ? "" : sCurrentLine.substring(metricStart, metricEnd);

					if (metricName.length() > 1) {

						listofMetric.add(metricName);
					}
				}

				// Hierarchy names come from lines reporting the ParentChildRel procedure
				// completed; the quoted text taken is the first quoted span on that line.
				if (sCurrentLine.contains("ParentChildRel")
						&& sCurrentLine.contains("completed")) {

					int hierarchyStart = 0;
					int hierarchyEnd = 0;
					int count = 0;
					String hierarchyName;

					for (int i = 0; i < sCurrentLine.length(); i++) {

						if (sCurrentLine.charAt(i) == '\'') {

							if (count == 0) {

								hierarchyStart = i + 1;
								count++;

							} else if (count == 1) {

								hierarchyEnd = i;
								count++;
							}
						}
					}

					hierarchyName = count < 2 ? "" : sCurrentLine
							.substring(hierarchyStart, hierarchyEnd);

					if (hierarchyName.length() > 1) {

						listofHierarchy.add(hierarchyName);
					}
				}

			}
			br.close();

			// Tables are de-duplicated through a HashSet, so their order is lost; the other lists
			// keep log order and may hold repeats.
			listofTable = new ArrayList<String>(new HashSet<String>(
					listofTable));
			mstrobjects.put("TABLE", listofTable);
			mstrobjects.put("FOLDER", listofFolder);
			mstrobjects.put("ATTRIBUTE", listofAttribute);
			mstrobjects.put("FACT", listofFact);
			mstrobjects.put("FILTER", listofFilter);
			mstrobjects.put("METRIC", listofMetric);
			mstrobjects.put("HIERARCHY", listofHierarchy);

			// A missing or unreadable file is only logged, and the partly filled map is returned
			// below instead of throwing.
			logger.info("Migrated mstr success objects map is :".concat(mstrobjects
					.entrySet().toString()));
			return mstrobjects;

		} catch (FileNotFoundException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return mstrobjects;

	}

	/**
	 * This method will read Universe migration log file and fetch failed logs
	 * from failed migration log file and store to Collection of Map.
	 * 
	 * @param filePath
	 *            is log file path
	 * @return Map<String, List<String>> is logs summary in Collection of Map
	 */
	public Map<String, List<String>> getFailedMigratedObjectResult(
			final String filePath) {

		Map<String, List<String>> mstrFailObjects = new HashMap<String, List<String>>();
		List<String> listofFailTable = new ArrayList<String>();
		List<String> listofFailFolder = new ArrayList<String>();
		List<String> listofFailAttribute = new ArrayList<String>();
		List<String> listofFailFact = new ArrayList<String>();
		List<String> listofFailFilter = new ArrayList<String>();
		List<String> listofFailMetric = new ArrayList<String>();
		List<String> listofFailHierarchy = new ArrayList<String>();

		BufferedReader br = null;
		String sCurrentLine = "";

		int countAttributes = 0;
		int countFacts = 0;
		int countMetrics = 0;
		int countFilters = 0;
		int countHierarchy = 0;

		try {
			br = new BufferedReader(new FileReader(filePath));

			while ((sCurrentLine = br.readLine()) != null) {

				if (StringUtils.containsIgnoreCase(sCurrentLine, "table")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"not found")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"warehouse")) {

					int tabstart = 0;
					int tabend = 0;
					int count = 0;
					String tabname;

					for (int i = 0; i < sCurrentLine.length(); i++) {

						if (sCurrentLine.charAt(i) == '\'') {

							if (count == 0) {

								tabstart = i + 1;
								count++;

							} else if (count == 1) {

								tabend = i;
								count++;
							}
						}
					}

					tabname = count < 2 ? "" : sCurrentLine.substring(tabstart, tabend);

					if (tabname.length() > 1) {
						listofFailTable.add(tabname);
					}
				}

				// Attribute failures are counted, not named. The && pairs bind before ||, so any
				// one of the five phrase pairs counts the line once.
				if (StringUtils.containsIgnoreCase(sCurrentLine,
						"location path")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"missing")
						|| StringUtils.containsIgnoreCase(sCurrentLine,
								"lookup table")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"not found")
						|| StringUtils.containsIgnoreCase(sCurrentLine,
								"provide")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"valid attribute")
						|| StringUtils.containsIgnoreCase(sCurrentLine,
								"attribute")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"already exists")
						|| StringUtils.containsIgnoreCase(sCurrentLine,
								"Attribute")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"not found")) {

					countAttributes++;
				}

				// A "location path ... missing" line counts at once toward attributes, facts,
				// metrics and filters, so these totals overlap and must not be summed.
				if (StringUtils.containsIgnoreCase(sCurrentLine,
						"location path")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"missing")
						|| StringUtils.containsIgnoreCase(sCurrentLine,
								"lookup table")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"not found")) {

					countFacts++;
				}

				if (StringUtils.containsIgnoreCase(sCurrentLine,
						"location path")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"missing")
						|| StringUtils.containsIgnoreCase(sCurrentLine,
								"does not exist")) {

					countMetrics++;
				}

				if (StringUtils.containsIgnoreCase(sCurrentLine,
						"location path")
						&& StringUtils.containsIgnoreCase(sCurrentLine,
								"missing")) {

					countFilters++;
				}

			}
			br.close();

			Set<String> setofTables = new HashSet<String>(listofFailTable);
			listofFailTable = new ArrayList<String>(setofTables);
			// Each failed-object list other than tables holds a single string: the count of
			// matching lines, for example "3".
			listofFailAttribute.add(Integer.toString(countAttributes));
			listofFailFact.add(Integer.toString(countFacts));
			listofFailMetric.add(Integer.toString(countMetrics));
			listofFailFilter.add(Integer.toString(countFilters));
			// Hierarchy failures are always reported as "0", since no line raises this count.
			listofFailHierarchy.add(Integer.toString(countHierarchy));
			mstrFailObjects.put("TABLE", listofFailTable);
			// The failed folder list is always empty.
			mstrFailObjects.put("FOLDER", listofFailFolder);
			mstrFailObjects.put("ATTRIBUTE", listofFailAttribute);
			mstrFailObjects.put("FACT", listofFailFact);
			mstrFailObjects.put("FILTER", listofFailFilter);
			mstrFailObjects.put("METRIC", listofFailMetric);
			mstrFailObjects.put("HIERARCHY", listofFailHierarchy);

			logger.info("Migrated mstr failed objects map is :".concat(mstrFailObjects
					.entrySet().toString()));
			return mstrFailObjects;

		} catch (FileNotFoundException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return mstrFailObjects;

	}

	/**
	 * This method will archive logs to specified directory with source file
	 * name with timestamp suffix. After write logs to other new, the source
	 * file is deleted.
	 * 
	 * @param sourceFilePath
	 *            is logs view file path
	 * @param isAppended
	 *            logs are appended to existing logs file or not.
	 * 
	 * @throws IOException
	 *             , if FileWriter are got interrupted.
	 */
	public void copyDataToOtherFile(String sourceFilePath, boolean isAppended)
			throws IOException {

		FileWriter writer = null;
		BufferedWriter outStream = null;
		BufferedReader br = null;
			
		String archiveRootPath = UniverseMigration.archiveFilePath;

		try {

			File archivefolder = new File(archiveRootPath);
			if (!archivefolder.exists()) {
				archivefolder.mkdir();
			}

			// The suffix has second resolution, so two archives of the same file within one second
			// share a name; isAppended then decides whether the second adds to or replaces the
			// first.
			String suffix = new SimpleDateFormat("ddMMyyyyHHmmss")
					.format(new Date());
			File file = new File(sourceFilePath);
			// The archive root is joined to the file name with plain concatenation, so it must
			// already end with a path separator.
			String archivePath = archiveRootPath.concat(file.getName());
			// The timestamp goes before the first dot of the whole path, not the last, so a dot in
			// a folder name or a name like "a.b.log" puts it early. A path with no dot makes
			// indexOf return -1 and substring throw. For "app.log" at 14:05:09 on 3 March 2021 the
			// result is "app03032021140509.log".
			int dotindex = archivePath.indexOf(".");
			String destfilePath = archivePath.substring(0, dotindex).concat(suffix)
					.concat(archivePath.substring(dotindex, archivePath.length()));

			logger.info("Log file are getting archived to :".concat(destfilePath));
			File isFileExist = new File(destfilePath);
			if (!isFileExist.exists()) {
				isFileExist.createNewFile();
			}

			/*
			 * If Log file is duplicated to other location then content written
			 * in existing file, if logs are appended flag will true else will be
			 * override the existing log file.
			 */
			writer = new FileWriter(destfilePath, isAppended);
			outStream = new BufferedWriter(writer);

			br = new BufferedReader(new FileReader(sourceFilePath));

			String sCurrentLine = "";
			while ((sCurrentLine = br.readLine()) != null) {
				outStream.write(sCurrentLine);
				outStream.newLine();
			}

		} finally {

			// If opening any stream failed, a later stream is still null and these calls throw,
			// hiding the first error.
			outStream.close();
			writer.close();
			br.close();

		}
		// The source is deleted only when the copy finished without an exception.
		File file = new File(sourceFilePath);
		file.delete();
	}

	/**
	 * This method will rename existing log file by adding a timestamp suffix
	 * before the extension.
	 * 
	 * @param sourceFile
	 *            Source filepath or filename to get rename.
	 */
	public void renameLogFile(String sourceFile) {

		String suffix = new SimpleDateFormat("ddMMyyyyHHmmss")
				.format(new Date());
		// Same first-dot rule as archiving: a name with no dot throws, and a dot in a parent
		// folder misplaces the suffix.
		int dotindex = sourceFile.indexOf(".");
		String destfilePath = sourceFile.substring(0, dotindex).concat(suffix)
				.concat(sourceFile.substring(dotindex, sourceFile.length()));

		File file = new File(sourceFile);
		// The boolean result of renameTo is ignored, so a failed rename passes silently.
		file.renameTo(new File(destfilePath));
	}

	/**
	 * This method will read the given file and collect the names of all
	 * "Name =" lines that are not warehouse entries.
	 * 
	 * @param filePath
	 *            is input file.
	 * @return List of table names found.
	 */
	public List<String> countManualMigratedTables(String filePath) {

		List<String> listofTables = new ArrayList<String>();
		BufferedReader br = null;
		String sCurrentLine = "";

		try {

			br = new BufferedReader(new FileReader(filePath));
			while ((sCurrentLine = br.readLine()) != null) {

				// The name is taken from two characters after the first '=', which assumes "= " is
				// followed by the name; a line ending in "=" throws
				// StringIndexOutOfBoundsException, which these catch blocks do not handle.
				// "Warehouse " with the trailing space is matched case-sensitively.
				if (sCurrentLine.contains("Name =")
						&& !sCurrentLine.contains("Warehouse ")) {

					int tabstart = sCurrentLine.indexOf('=');
					String tableName = sCurrentLine.substring(tabstart + 2,
							sCurrentLine.length());

					listofTables.add(tableName);
				}
			}
			br.close();
		} catch (FileNotFoundException e) {
			logger.error(e.getMessage());
		} catch (IOException e) {
			logger.error(e.getMessage());
		}
		return listofTables;
	}

	/**
	 * This method will read the given file and collect the names of all
	 * "Name =" lines.
	 * 
	 * @param filePath
	 *            is input file.
	 * @return List of object names found.
	 */
	public List<String> countManualMigratedObjects(String filePath) {

		List<String> listofFolders = new ArrayList<String>();
		BufferedReader br = null;
		String sCurrentLine = "";

		try {

			br = new BufferedReader(new FileReader(filePath));
			while ((sCurrentLine = br.readLine()) != null) {

				if (sCurrentLine.contains("Name =")) {

					int folderstart = sCurrentLine.indexOf('=');
					String FolderName = sCurrentLine.substring(folderstart + 2,
							sCurrentLine.length());

					listofFolders.add(FolderName);
				}
			}
			br.close();
		} catch (FileNotFoundException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return listofFolders;
	}

	/**
	 * This method will check whether the log file reports that the
	 * ParentChildRel procedure execution completed.
	 * 
	 * @param filePath
	 *            is log file path.
	 * @return true if the procedure execution was found.
	 */
	public boolean isHierarchyExecuted(String filePath) {

		BufferedReader br = null;
		String sCurrentLine = "";
		String procedureExec = "Procedure 'ParentChildRel' execution completed";
		boolean isExecute = false;

		try {
			br = new BufferedReader(new FileReader(filePath));

			while ((sCurrentLine = br.readLine()) != null) {

				// The whole file is always read even after a match; the result only says whether
				// some line contains the phrase, ignoring case.
				if (StringUtils.containsIgnoreCase(sCurrentLine, procedureExec)) {
					isExecute = true;
				}
			}
			br.close();

		} catch (FileNotFoundException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}

		return isExecute;
	}

	/**
	 * Copies the script log of the given object type into the merge log file
	 * and, for attributes, custom groups and tables, appends the matching
	 * manual lines read from the given file.
	 */
	public String mergeBOAndMSTRLogs(File file, char boObject)
			throws IOException {

		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		BufferedWriter bufferedWriter = null;
		StringBuilder mergeLogs = new StringBuilder();
		boolean isAppend = false;
		boolean isMstrLogExist = false;

		// Types 'A', 'C' and 'T' first overwrite the merge log with the script log, then add
		// matching manual lines. When the script log exists they append; otherwise the manual
		// lines overwrite the file. 'F', 'L' and 'M' copy only the script log. Any other character
		// does nothing and returns an empty string.
		switch (boObject) {
		case 'A':

			/**
			 * Write attribute script logs and manual attribute lines to the
			 * merge log file.
			 */
			try {
				String myScriptAttributes = UniverseMigration.myScriptAttribute;
				if (new File(myScriptAttributes).exists()) {
					writeContentToFile(UniverseMigration.manualAndMstrMergeLog,
							myScriptAttributes, false);
					isMstrLogExist = true;
				} else {
					logger.error(myScriptAttributes + " File is not created.");
				}

				if (file.exists()) {
					fileReader = new FileReader(file);
					bufferedReader = new BufferedReader(fileReader);
					String lineData = "";

					while ((lineData = bufferedReader.readLine()) != null) {
						if (lineData.contains("this attribute")
								&& lineData.contains("objects manually")) {
							mergeLogs = mergeLogs.append(lineData);
							mergeLogs = mergeLogs.append("\r\n");
						}
					}
					bufferedWriter = new BufferedWriter(new FileWriter(new File(
							UniverseMigration.manualAndMstrMergeLog),
							isMstrLogExist));
					bufferedWriter.write(mergeLogs.toString());

				}

			} catch (Exception e) {

				logger.info("Read manualattributes logs :"
						.concat(mergeLogs.toString()));

			} finally {

				// Flushing before close makes sure the manual lines reach the merge log even if
				// closing the reader fails afterwards.
				if (bufferedWriter != null) {
					bufferedWriter.flush();
					bufferedWriter.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (fileReader != null) {
					fileReader.close();
				}
			}
			break;

		case 'C':

			/**
			 * Write custom group script logs and manual custom group lines to
			 * the merge log file.
			 */
			try {

				String myScriptCustom = UniverseMigration.myScriptCustomGroup;
				if (new File(myScriptCustom).exists()) {
					writeContentToFile(UniverseMigration.manualAndMstrMergeLog,
							myScriptCustom, false);
					isMstrLogExist = true;
				} else {
					logger.error(myScriptCustom + " File is not created.");
				}

				if (file.exists()) {
					fileReader = new FileReader(file);
					bufferedReader = new BufferedReader(fileReader);
					String lineData = "";

					// A "custom group" line starts a block, and every later line is joined onto it
					// with no separator until a line containing "contains @select" (the starting
					// line included) ends the block with a line break. A block never closed runs to
					// end of file.
					while ((lineData = bufferedReader.readLine()) != null) {
						if (lineData.contains("custom group")) {
							mergeLogs = mergeLogs.append(lineData);
							isAppend = true;
						} else if (isAppend) {

							mergeLogs.append(lineData);

						}
						if (lineData.contains("contains @select") && isAppend) {
							isAppend = false;
							mergeLogs.append("\r\n");
						}
					}

					bufferedWriter = new BufferedWriter(new FileWriter(new File(
							UniverseMigration.manualAndMstrMergeLog),
							isMstrLogExist));
					bufferedWriter.write(mergeLogs.toString());

				} else {
					logger.error(file + " File is not created.");
				}

			} catch (Exception e) {

				logger.info("Read manual custom group logs :"
						.concat(mergeLogs.toString()));

			} finally {

				if (bufferedWriter != null) {
					bufferedWriter.flush();
					bufferedWriter.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (fileReader != null) {
					fileReader.close();
				}
			}
			break;

		case 'F':

			/**
			 * Write fact script logs to the merge log file.
			 */
			try {

				String myScriptFact = UniverseMigration.myScriptFact;
				if (new File(myScriptFact).exists()) {
					writeContentToFile(UniverseMigration.manualAndMstrMergeLog,
							myScriptFact, false);
				} else {
					logger.error(myScriptFact + " File is not created.");
				}

			} catch (Exception e) {
				logger.info("Read manualfact logs :".concat(mergeLogs
						.toString()));
			}
			break;

		case 'L':

			/**
			 * Write filter script logs to the merge log file.
			 */
			try {

				String myScriptFilter = UniverseMigration.myScriptFilter;
				if (new File(myScriptFilter).exists()) {
					writeContentToFile(UniverseMigration.manualAndMstrMergeLog,
							myScriptFilter, false);
				} else {
					logger.error(myScriptFilter + " File is not created.");
				}

			} catch (Exception e) {
				logger.info("Read manual filter logs :".concat(mergeLogs
						.toString()));
			}
			break;

		case 'M':

			/**
			 * Write metric script logs to the merge log file.
			 */
			try {

				String myScriptMetric = UniverseMigration.myScriptMetric;
				if (new File(myScriptMetric).exists()) {
					writeContentToFile(UniverseMigration.manualAndMstrMergeLog,
							myScriptMetric, false);
				} else {
					logger.error(myScriptMetric + " File is not created.");
				}

			} catch (Exception e) {
				logger.info("Read manual metric logs :".concat(mergeLogs
						.toString()));
			}
			break;

		case 'T':

			/**
			 * Write table script logs and manual derived table lines to the
			 * merge log file.
			 */
			try {

				String myScriptTable = UniverseMigration.myScriptTable;
				if (new File(myScriptTable).exists()) {
					writeContentToFile(UniverseMigration.manualAndMstrMergeLog,
							myScriptTable, false);
					isMstrLogExist = true;
				} else {
					logger.error(myScriptTable + " File is not created.");
				}

				if (file.exists()) {
					fileReader = new FileReader(file);
					bufferedReader = new BufferedReader(fileReader);
					String lineData = "";

					while ((lineData = bufferedReader.readLine()) != null) {
						if (lineData.contains("derive table")
								&& lineData.contains("manual")) {
							mergeLogs = mergeLogs.append(lineData);
							mergeLogs = mergeLogs.append("\r\n");
						}
					}
					bufferedWriter = new BufferedWriter(new FileWriter(new File(
							UniverseMigration.manualAndMstrMergeLog),
							isMstrLogExist));
					bufferedWriter.write(mergeLogs.toString());

				}

			} catch (Exception e) {
				logger.info("Read manualattributes logs :"
						.concat(mergeLogs.toString()));
				System.out.println("Read manualattributes logs :"
						.concat(mergeLogs.toString()));

			} finally {

				if (bufferedWriter != null) {
					bufferedWriter.flush();
					bufferedWriter.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (fileReader != null) {
					fileReader.close();
				}
			}
			break;

		default:
			break;
		}

		return mergeLogs.toString();

	}

	/**
	 * Write the content of a source file to the destination file. If source
	 * file is not avaiable, the logs wont be write.
	 * 
	 * @param destFilePath
	 *            Destination file path.
	 * @param filepath
	 *            Source file path.
	 * @param isAppend
	 *            whether content is appended to the destination file.
	 * @throws IOException
	 *             if stream is got interrupted.
	 */
	private void writeContentToFile(String destFilePath, String filepath,
			boolean isAppend) throws IOException {

		BufferedWriter writer = null;
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;

		try {

			fileReader = new FileReader(new File(filepath));
			bufferedReader = new BufferedReader(fileReader);

			// The destination is opened only after the source opens; a missing source is logged
			// and leaves the destination untouched rather than truncated.
			writer = new BufferedWriter(new FileWriter(new File(destFilePath),
					isAppend));
			String readLine = "";

			while ((readLine = bufferedReader.readLine()) != null) {
				writer.write(readLine);
				writer.newLine();

			}

		} catch (Exception e) {
			logger.error("Write " + filepath + " content in new file");
		} finally {
			if (writer != null) {
				writer.flush();
				writer.close();
			}
			if (bufferedReader != null) {
				bufferedReader.close();
			}
			if (fileReader != null) {
				fileReader.close();
			}
		}
	}

	/**
	 * Writes all existing script logs and the manual java log into the
	 * consolidated log file; the first one found overwrites it, the rest are
	 * appended except the table log which always starts a new file.
	 */
	public void generateConsolidateLogs() {

		try {
			// Only the table log is written with append false, so it alone truncates the
			// consolidated file. If it is missing, the other logs append to whatever the file
			// already held from an earlier run.
			if (new File(UniverseMigration.myScriptTable).exists()) {
				writeContentToFile(UniverseMigration.consolidatedLogFile,
						UniverseMigration.myScriptTable, false);
			}
			if (new File(UniverseMigration.myScriptAttribute).exists()) {
				writeContentToFile(UniverseMigration.consolidatedLogFile,
						UniverseMigration.myScriptAttribute, true);
			}
			if (new File(UniverseMigration.myScriptFact).exists()) {
				writeContentToFile(UniverseMigration.consolidatedLogFile,
						UniverseMigration.myScriptFact, true);
			}
			if (new File(UniverseMigration.myScriptMetric).exists()) {
				writeContentToFile(UniverseMigration.consolidatedLogFile,
						UniverseMigration.myScriptMetric, true);
			}
			if (new File(UniverseMigration.myScriptFilter).exists()) {
				writeContentToFile(UniverseMigration.consolidatedLogFile,
						UniverseMigration.myScriptFilter, true);
			}
			if (new File(UniverseMigration.myScriptCustomGroup).exists()) {
				writeContentToFile(UniverseMigration.consolidatedLogFile,
						UniverseMigration.myScriptCustomGroup, true);
			}
			// The manual java log goes last, so it always follows every script log in the
			// consolidated file.
			if (new File(UniverseMigration.manualJavaLog).exists()) {
				writeContentToFile(UniverseMigration.consolidatedLogFile,
						UniverseMigration.manualJavaLog, true);
			}

		} catch (IOException e) {
			logger.error(e.getMessage());
		}
	}
}
