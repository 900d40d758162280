/*
 * Works on the files a conversion leaves in Workspace.DIR. The tests cover re-running a script
 * through writeToScriptFileForFail, reading created and failed names from logs with
 * MstrLogFileReader, archiving and renaming logs, and merging logs. convert runs once for the
 * class, and the tests then write their own small files into the workspace. Archived logs go to an
 * archive folder, named after the log with a 14-digit suffix. Tests compare the number of archived
 * files before and after a step.
 */
package com.garsatra.universemigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** On what the conversion leaves: the manual re-run, the results, the counts and the logs. */
public class ManualRunAndLogsTest {

	/**
	 * Three attribute statements, expected to fail for a missing folder, a missing lookup table
	 * and the Customer Name attribute that the conversion already created.
	 */
	private static final String FAILING = "CREATE ATTRIBUTE 'Region' IN FOLDER '\\Schema Objects\\Attributes\\Nowhere' LOOKUPTABLE 'CUSTOMER' FOR PROJECT 'BOTOMSTRDEMO';\r\n"
			+ "CREATE ATTRIBUTE 'Store' IN FOLDER '\\Schema Objects\\Attributes\\Sales' LOOKUPTABLE 'STORES' FOR PROJECT 'BOTOMSTRDEMO';\r\n"
			+ "CREATE ATTRIBUTE 'Customer Name' IN FOLDER '\\Schema Objects\\Attributes\\Sales\\Customer' LOOKUPTABLE 'CUSTOMER' FOR PROJECT 'BOTOMSTRDEMO';\r\n";

	private final MstrLogFileReader reader = new MstrLogFileReader();

	@BeforeClass
	public static void convert() throws Exception {
		Workspace.convert();
	}

	/**
	 * Returns an empty array before the archive folder exists, so a count taken before any
	 * archiving is 0.
	 */
	private static String[] archived() {
		File archive = new File(Workspace.DIR, "archive");
		return archive.exists() ? archive.list() : new String[0];
	}

	@Test
	public void theManualScriptRunsAlsoTheFirstTimeAndItsPreviousLogIsArchived() throws Exception {
		// Deleting the manual script makes the first call run with no earlier file.
		new File(Workspace.DIR, UniverseMigration.myScriptManualFilePath).delete();
		int archives = archived().length;
		String script = "ADD WHTABLE 'RETURNS' IN PROJECT 'BOTOMSTRDEMO';\r\n";
		new UniverseMigration().writeToScriptFileForFail(script, false);
		assertEquals(script, Workspace.read("Manual.scp"));
		assertEquals("Table 'RETURNS' has been added successfully.\n", Workspace.read("Manual_output.log"));
		// The first run leaves nothing to archive, since no earlier output log exists.
		assertEquals(archives, archived().length);

		new UniverseMigration().writeToScriptFileForFail(script, false);
		assertEquals("Table 'RETURNS' already exists.\n", Workspace.read("Manual_output.log"));
		// The second run archives the first run's output log before writing its own.
		assertEquals(archives + 1, archived().length);
		boolean found = false;
		for (String name : archived()) {
			found |= name.matches("Manual_output\\d{14}\\.log")
					&& Workspace.read("archive/" + name).equals("Table 'RETURNS' has been added successfully.\n");
		}
		assertTrue(found);
	}

	@Test
	public void failuresAreCountedPerTypeAndTheHierarchyRunIsSeen() throws Exception {
		new UniverseMigration().writeToScriptFileForFail(FAILING, false);
		Map<String, List<String>> failed = reader.getFailedMigratedObjectResult(UniverseMigration.myScriptManualFilePath);
		// a missing location counts for every type, a missing lookup table for attributes and facts
		assertEquals("3", failed.get("ATTRIBUTE").get(0));
		assertEquals("2", failed.get("FACT").get(0));
		assertEquals("1", failed.get("METRIC").get(0));
		assertEquals("1", failed.get("FILTER").get(0));
		assertTrue(reader.getMigratedObjectResult(UniverseMigration.myScriptManualFilePath).get("ATTRIBUTE").isEmpty());

		assertFalse(reader.isHierarchyExecuted(UniverseMigration.myScriptAttribute));
		Workspace.write("hierarchy.log", "Procedure 'ParentChildRel' execution completed.\n");
		assertTrue(reader.isHierarchyExecuted("hierarchy.log"));
		assertEquals(Arrays.asList("ParentChildRel"), reader.getMigratedObjectResult("hierarchy.log").get("HIERARCHY"));
		// A log that doesn't exist gives an empty map, not an exception.
		assertTrue(reader.getMigratedObjectResult("missing.log").isEmpty());
		// a name quoted at the very end of its line, and a line with one quote
		Workspace.write("tables.log", "Table already exists: 'HR'\nTable 'HALF already exists\nTable 'SALES' has been added successfully.\n");
		// HR, quoted at the very end of its line, is counted. 'HALF, which has only one quote, is
		// skipped.
		assertEquals(Arrays.asList("HR", "SALES"), reader.getMigratedObjectResult("tables.log").get("TABLE"));
	}

	@Test
	public void manuallyMigratedNamesAreCounted() throws Exception {
		Workspace.write("manual-names.txt", "Name = SALES\nWarehouse Name = WH1\nOther line\nName = CUSTOMER\n");
		// Tables are taken only from lines that begin with "Name = ", while objects are also taken
		// from "Warehouse Name = ". Other lines are skipped in both.
		assertEquals(Arrays.asList("SALES", "CUSTOMER"), reader.countManualMigratedTables("manual-names.txt"));
		assertEquals(Arrays.asList("SALES", "WH1", "CUSTOMER"), reader.countManualMigratedObjects("manual-names.txt"));
	}

	@Test
	public void logsAreArchivedAndRenamed() throws Exception {
		Workspace.write("keep.log", "first\nsecond\n");
		int archives = archived().length;
		// With false the log is moved, not copied: it is gone from the workspace, and its full
		// text is in the archive.
		reader.copyDataToOtherFile("keep.log", false);
		assertFalse(new File(Workspace.DIR, "keep.log").exists());
		assertEquals(archives + 1, archived().length);
		for (String name : archived()) {
			if (name.startsWith("keep")) {
				assertTrue(name.matches("keep\\d{14}\\.log"));
				assertEquals("first\nsecond\n", Workspace.read("archive/" + name));
			}
		}

		Workspace.write("old.log", "old\n");
		// Renaming keeps the log in the workspace itself, with the 14-digit suffix, and not in the
		// archive.
		reader.renameLogFile("old.log");
		assertFalse(new File(Workspace.DIR, "old.log").exists());
		assertEquals(1, Workspace.DIR.list((dir, name) -> name.matches("old\\d{14}\\.log")).length);
	}

	@Test
	public void scriptAndManualLogsAreMergedAndConsolidated() throws Exception {
		File manual = new File(Workspace.DIR, "manual-lines.log");
		Workspace.write(manual.getName(), "Create this attribute: map its objects manually\n"
				+ "SALES_SUMMARY is a derive table Hence it is manual effort.\n"
				+ "this custom group 'A' contains @select ... manually\nthis custom group 'B' contains @select ... manually\n"
				+ "The custom group Region needs work\nwhen it contains @select\nunrelated line\n");
		String attributeLog = Workspace.read(UniverseMigration.myScriptAttribute);

		// A returns the attribute line ending in CRLF. Each call rewrites ManualAndMSTRMerge.log
		// as that type's script log followed by the returned lines.
		assertEquals("Create this attribute: map its objects manually\r\n", reader.mergeBOAndMSTRLogs(manual, 'A'));
		assertEquals(attributeLog + "Create this attribute: map its objects manually\r\n", Workspace.read("ManualAndMSTRMerge.log"));
		reader.mergeBOAndMSTRLogs(manual, 'T');
		assertEquals(Workspace.read(UniverseMigration.myScriptTable) + "SALES_SUMMARY is a derive table Hence it is manual effort.\r\n",
				Workspace.read("ManualAndMSTRMerge.log"));
		String customGroups = "this custom group 'A' contains @select ... manually\r\nthis custom group 'B' contains @select ... manually\r\n"
				+ "The custom group Region needs workwhen it contains @select\r\n";
		// C returns three entries: the "custom group Region" line lacks @select and is joined to
		// the next line, with no separator, into "needs workwhen". M returns nothing.
		assertEquals(customGroups, reader.mergeBOAndMSTRLogs(manual, 'C'));
		assertEquals(Workspace.read(UniverseMigration.myScriptCustomGroup) + customGroups, Workspace.read("ManualAndMSTRMerge.log"));
		assertEquals("", reader.mergeBOAndMSTRLogs(manual, 'M'));
		assertEquals(Workspace.read(UniverseMigration.myScriptMetric), Workspace.read("ManualAndMSTRMerge.log"));

		Workspace.write(UniverseMigration.manualJavaLog, "left for manual work\n");
		reader.generateConsolidateLogs();
		// Consolidated.log joins, in order, the table, attribute, fact, metric, filter and custom
		// group logs, then the manual Java log with its line ends unchanged.
		assertEquals(Workspace.read(UniverseMigration.myScriptTable) + attributeLog + Workspace.read(UniverseMigration.myScriptFact)
				+ Workspace.read(UniverseMigration.myScriptMetric) + Workspace.read(UniverseMigration.myScriptFilter)
				+ Workspace.read(UniverseMigration.myScriptCustomGroup) + "left for manual work\n", Workspace.read("Consolidated.log"));
	}
}
