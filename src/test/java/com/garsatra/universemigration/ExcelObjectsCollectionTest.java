/*
 * Counts what the workbook holds per MicroStrategy object type, without converting it. workbook
 * writes the standard sheets plus a derived table row and two more custom group rows, and the test
 * then reads the counts back from ExcelObjectsCollection.
 */
package com.garsatra.universemigration;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The objects of a workbook, counted. */
public class ExcelObjectsCollectionTest {

	@BeforeClass
	public static void workbook() throws Exception {
		Workspace.prepare();
		Map<String, List<String[]>> universe = Workspace.universe();
		// SALES_SUMMARY, with its SQL in the last column, is expected in both the TABLE list and
		// the DERIVEDTABLE list.
		universe.get("Database Tables").add(new String[] {"SALES_SUMMARY", "", "true", "select CUST_ID, sum(AMOUNT) from SALES"});
		// custom groups whose ELSE value holds the letters "end", or that lack the END
		universe.get("Objects").add(new String[] {"Customer", "Week Group", "1", "",
				"CASE WHEN @Select(Customer\\City) IN ('Mon') THEN 'Workday' ELSE 'Weekend' END", "", "CUSTOMER", "1"});
		universe.get("Objects").add(new String[] {"Customer", "Open Group", "1", "",
				"CASE WHEN @Select(Customer\\City) IN ('Mon') THEN 'Workday' ELSE 'Other'", "", "CUSTOMER", "1"});
		Workspace.writeWorkbook(universe);
	}

	@Test
	public void theCountsMatchTheWorkbooksRows() {
		// Facts are listed by expression and filters by their where clause, not by object name.
		Map<String, List> counted = new ExcelObjectsCollection().countMstrObjectsFromExcel();
		assertEquals(Arrays.asList("SALES", "CUSTOMER", "PRODUCT", "SALES_SUMMARY"), counted.get("TABLE"));
		assertEquals(10, counted.get("FOLDER").size());
		assertEquals(Arrays.asList("Customer Id", "Customer Name", "Channel", "Product Name"), counted.get("ATTRIBUTE"));
		assertEquals(2, counted.get("METRIC").size());
		assertEquals(Arrays.asList("sum(SALES.AMOUNT)", "sum(SALES.QTY)"), counted.get("FACT"));
		assertEquals(Arrays.asList("CUSTOMER.CUST_NAME = 'Smith'"), counted.get("FILTER"));
		assertEquals(Arrays.asList("SALES_SUMMARY"), counted.get("DERIVEDTABLE"));
		assertEquals(2, new ExcelObjectsCollection().countPromptConditions());
		// 3 custom groups: the standard one, plus the two added rows. The added rows count even
		// though one ELSE value holds "end" and the other has no END.
		assertEquals(3, new ExcelObjectsCollection().countCustomGroup());
	}
}
