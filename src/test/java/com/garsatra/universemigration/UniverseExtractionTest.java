package com.garsatra.universemigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** The extraction script is run, then the workbook it leaves is converted. */
public class UniverseExtractionTest {

	@BeforeClass
	public static void workspace() throws Exception {
		Workspace.prepare();
		Workspace.write("UniverseExtraction.vbs", "' exports the universe into universe.xls\n");
	}

	@Test
	public void theWorkbookLeftIsConverted() throws Exception {
		Workspace.writeWorkbook(Workspace.universe());
		assertEquals("convertSuccess", new UniverseExtraction().executeMacro());
		assertTrue(UniverseMigration.filecontentMap.get("TABLE").contains("ADD WHTABLE 'CUSTOMER'  IN PROJECT 'BOTOMSTRDEMO';"));
		assertTrue(UniverseMigration.filecontentMap.get("FOLDER").contains("CREATE FOLDER 'Customer' IN '\\Schema Objects\\Attributes\\Sales\\'"));
		assertTrue(UniverseMigration.filecontentMap.get("ATTRIBUTE").contains("CREATE ATTRIBUTE 'Customer Name'"));
		assertTrue(UniverseMigration.filecontentMap.get("FACT").contains("CREATE FACT 'Amount'"));
		assertTrue(UniverseMigration.filecontentMap.get("METRIC").contains("Metric_Creation_complete('','Quantity'"));
		assertTrue(UniverseMigration.filecontentMap.get("FILTER").contains("'Smith Customers'"));
	}

	@Test
	public void withoutAWorkbookNothingIsConverted() throws Exception {
		new File(Workspace.DIR, "universe.xls").delete();
		UniverseMigration.filecontentMap.clear();
		assertEquals("", new UniverseExtraction().executeMacro());
		assertTrue(UniverseMigration.filecontentMap.isEmpty());
	}
}
