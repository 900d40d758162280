/*
 * Runs the whole conversion through UniverseMigration.main for a project named SALESDEMO, which is
 * set in the settings file and is the only project in the store. It checks the scripts main
 * writes, the logs read through MstrLogFileReader and the objects in the MetadataStore. convert
 * runs once before the class, and again in the finally of each test that alters the workbook,
 * because the other tests read what the standard workbook leaves. The altering tests edit the
 * sheets from Workspace.universe, write the workbook, reset the store and call main again before
 * they assert.
 */
package com.garsatra.universemigration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.mstr.MetadataStore;

/** The conversion through main, as the program runs it, and what rests on the scripts it leaves. */
public class ConverterTest {

	@BeforeClass
	public static void convert() throws Exception {
		Workspace.prepare();
		// a project other than the example's, in the settings and on the server
		Workspace.write("C:/RKonvert/Environment.properties",
				Workspace.read("C:/RKonvert/Environment.properties").replace("project.MSTR=BOTOMSTRDEMO", "project.MSTR=SALESDEMO"));
		// The store is reset to one SALESDEMO row, matching the project now named in the settings.
		Workspace.write("mstr-store.txt", "PROJECT\t1\tSALESDEMO\t\t\n");
		// Writes the standard sheets, which also undoes a test's edits when convert runs from that
		// test's finally.
		Workspace.writeWorkbook(Workspace.universe());
		UniverseMigration.main(new String[0]);
	}

	@Test
	public void mainWritesAndRunsTheScriptsOfTheConfiguredProject() throws Exception {
		String tables = Workspace.read("Table.scp");
		for (String table : Arrays.asList("SALES", "CUSTOMER", "PRODUCT")) {
			assertTrue(tables.contains("ADD WHTABLE '" + table + "'"));
		}
		String attributes = Workspace.read("Attribute.scp");
		assertTrue(attributes.contains("CREATE FOLDER 'Customer' IN '\\Schema Objects\\Attributes\\Sales\\'"));
		for (String attribute : Arrays.asList("Customer Id", "Customer Name", "Product Name")) {
			assertTrue(attributes.contains("CREATE ATTRIBUTE '" + attribute + "'"));
		}
		String facts = Workspace.read("Fact.scp");
		String metrics = Workspace.read("Metric.scp");
		for (String measure : Arrays.asList("Amount", "Quantity")) {
			assertTrue(facts.contains("CREATE FACT '" + measure + "'"));
			assertTrue(metrics.contains("Metric_Creation_complete('','" + measure + "'"));
		}
		assertTrue(Workspace.read("Filter.scp").contains("Filter_Creation_Complete("));
		assertTrue(Workspace.read("Filter.scp").contains("'Smith Customers'"));
		assertFalse((tables + attributes + facts + metrics).contains("BOTOMSTRDEMO"));

		MstrLogFileReader reader = new MstrLogFileReader();
		// Tables, folders and metrics are checked with containsAll, since their logs may list more
		// names. Attributes, facts and filters must match in exact order.
		assertTrue(reader.getMigratedObjectResult(UniverseMigration.myScriptTable).get("TABLE")
				.containsAll(Arrays.asList("SALES", "CUSTOMER", "PRODUCT")));
		Map<String, List<String>> created = reader.getMigratedObjectResult(UniverseMigration.myScriptAttribute);
		assertTrue(created.get("FOLDER").containsAll(Arrays.asList("Sales", "Customer", "Product")));
		assertEquals(Arrays.asList("Customer Id", "Customer Name", "Product Name"), created.get("ATTRIBUTE"));
		assertEquals(Arrays.asList("Amount", "Quantity"), reader.getMigratedObjectResult(UniverseMigration.myScriptFact).get("FACT"));
		assertEquals(Arrays.asList("Smith Customers"), reader.getMigratedObjectResult(UniverseMigration.myScriptFilter).get("FILTER"));
		assertTrue(reader.getMigratedObjectResult(UniverseMigration.myScriptMetric).get("METRIC")
				.containsAll(Arrays.asList("Amount", "Quantity")));
		// Every log must list no failed table, and each other type's failure list must hold "0" as
		// its first element.
		for (String log : Arrays.asList(UniverseMigration.myScriptTable, UniverseMigration.myScriptAttribute,
				UniverseMigration.myScriptFact, UniverseMigration.myScriptFilter, UniverseMigration.myScriptMetric)) {
			Map<String, List<String>> failed = reader.getFailedMigratedObjectResult(log);
			assertTrue(failed.get("TABLE").isEmpty());
			for (String type : Arrays.asList("ATTRIBUTE", "FACT", "FILTER", "METRIC")) {
				assertEquals(log + " " + type, "0", failed.get(type).get(0));
			}
		}

		// The created objects exist in the store under SALESDEMO, at paths built from their class
		// folders.
		MetadataStore store = new MetadataStore();
		assertNotNull(store.find("SALESDEMO", "ATTRIBUTE", "\\Schema Objects\\Attributes\\Sales\\Customer\\Customer Name"));
		assertNotNull(store.find("SALESDEMO", "FACT", "\\Schema Objects\\Facts\\Sales\\Amount"));
		assertNotNull(store.find("SALESDEMO", "METRIC", "\\Public Objects\\Metrics\\Sales\\Quantity"));
		assertNotNull(store.find("SALESDEMO", "FILTER", "\\Public Objects\\Filters\\Sales\\Customer\\Smith Customers"));
	}

	@Test
	public void measuresInTheFirstObjectRowsAreConvertedAsInTheUsualOrder() throws Exception {
		// Splitting on CRLF gives one entry per statement; both arrays are sorted before the
		// comparison, so only the statement order may differ.
		String[] usual = (Workspace.read("Fact.scp") + Workspace.read("Metric.scp")).split("\r\n");
		Map<String, List<String[]>> universe = Workspace.universe();
		List<String[]> objects = universe.get("Objects");
		// the two measures of Sales move to the first data rows
		objects.add(1, objects.remove(objects.size() - 1));
		objects.add(1, objects.remove(objects.size() - 1));
		try {
			Workspace.writeWorkbook(universe);
			Workspace.write("mstr-store.txt", "PROJECT\t1\tSALESDEMO\t\t\n");
			UniverseMigration.main(new String[0]);

			// The metric still refers to its fact by the fact's folder path.
			assertTrue(Workspace.read("Metric.scp").contains("'Sum([\\SCHEMA Objects\\FACTS\\Sales\\Amount]){~}'"));
			String[] moved = (Workspace.read("Fact.scp") + Workspace.read("Metric.scp")).split("\r\n");
			Arrays.sort(usual);
			Arrays.sort(moved);
			assertArrayEquals(usual, moved);
			// Measures placed ahead of the attributes must not add the end-of-class-attributes
			// note to ManualEffort.log.
			assertFalse(Workspace.read("ManualEffort.log").contains("Please check the End of Class Attributes"));
			MstrLogFileReader reader = new MstrLogFileReader();
			assertEquals(Arrays.asList("Amount", "Quantity"), reader.getMigratedObjectResult(UniverseMigration.myScriptFact).get("FACT"));
			assertTrue(reader.getMigratedObjectResult(UniverseMigration.myScriptMetric).get("METRIC").containsAll(Arrays.asList("Amount", "Quantity")));
		} finally {
			// the other tests read what the usual order leaves
			convert();
		}
	}

	@Test
	public void compoundJoinsAndCustomGroupsOnSeveralConditionsAreConverted() throws Exception {
		Map<String, List<String[]>> universe = Workspace.universe();
		// a join of two columns wrapped in upper(), and a compound join whose first column holds the letters "and"
		universe.get("Joins").set(1, new String[] {"upper(CUSTOMER.CUST_ID)=upper(SALES.CUST_ID)", "False", "2", "False"});
		// The letters "and" inside brand_id must not split the compound join. Product Name is
		// expected to get a brand_id form.
		universe.get("Joins").set(2, new String[] {"PRODUCT.brand_id=SALES.brand_id and PRODUCT.PROD_ID=SALES.PROD_ID", "False", "2", "False"});
		// a join without "=", and two constant joins in a row
		universe.get("Joins").add(new String[] {"SALES.QTY BETWEEN PRODUCT.PROD_ID AND PRODUCT.PROD_ID", "False", "2", "False"});
		universe.get("Joins").add(new String[] {"SALES.CUST_ID=1", "False", "2", "False"});
		universe.get("Joins").add(new String[] {"SALES.PROD_ID=2", "False", "2", "False"});
		// Listing brand_id as a column of both tables lets the compound join's first column be
		// resolved.
		universe.get("Database Columns").add(new String[] {"PRODUCT", "brand_id", "Number"});
		universe.get("Database Columns").add(new String[] {"SALES", "brand_id", "Number"});
		// a custom group whose first WHEN joins two conditions with "and", in two WHENs
		universe.get("Objects").add(new String[] {"Customer", "Region Group", "1", "Region group", "CASE WHEN @Select(Customer\\Customer Name) IN ('A','B') "
				+ "and @Select(Customer\\City) = 'X' THEN 'East' WHEN @Select(Customer\\City) = 'Y' THEN 'North' ELSE 'West' END", "", "CUSTOMER", "1"});
		// a custom group whose WHEN compares with "="
		universe.get("Objects").add(new String[] {"Customer", "City Group", "1", "City group",
				"CASE WHEN @Select(Customer\\City) = 'X' THEN 'East' ELSE 'West' END", "", "CUSTOMER", "1"});
		// a select of two columns, then a reference to an object that does not exist
		universe.get("Objects").add(5, new String[] {"Customer", "City Or Name", "1", "City or name", "coalesce(CUSTOMER.CITY,CUSTOMER.CUST_NAME)", "", "CUSTOMER", "2"});
		// Inserted at index 6, right after the two-column select at 5, so that a dangling
		// reference follows it.
		universe.get("Objects").add(6, new String[] {"Customer", "Ghost", "1", "Ghost", "@Select(Customer\\Nothing)", "", "CUSTOMER", "2"});
		try {
			Workspace.writeWorkbook(universe);
			Workspace.write("mstr-store.txt", "PROJECT\t1\tSALESDEMO\t\t\n");
			UniverseMigration.main(new String[0]);

			assertTrue(Workspace.read("Attribute.scp").contains("CREATE ATTRIBUTE 'Customer Id' LONGDESCRIPTION 'Customer id' IN FOLDER "
					+ "'\\Schema Objects\\Attributes\\Sales\\Customer' ATTRIBUTEFORM 'CUST_ID' FORMCATEGORY 'ID' EXPRESSION '[CUST_ID]' EXPSOURCETABLES 'CUSTOMER','SALES'"));
			assertTrue(Workspace.read("Attribute.scp").contains("CREATE ATTRIBUTE 'Product Name' LONGDESCRIPTION 'Product' IN FOLDER "
					+ "'\\Schema Objects\\Attributes\\Product' ATTRIBUTEFORM 'brand_id'"));
			// The extra joins and objects leave the Amount fact as a plain '[AMOUNT]' expression.
			assertTrue(Workspace.read("Fact.scp").contains("CREATE FACT 'Amount' LONGDESCRIPTION 'Sales amount' IN FOLDER '\\SCHEMA Objects\\FACTS\\Sales' EXPRESSION '[AMOUNT]'"));
			MstrLogFileReader reader = new MstrLogFileReader();
			assertEquals(Arrays.asList("Amount", "Quantity"), reader.getMigratedObjectResult(UniverseMigration.myScriptFact).get("FACT"));
			// Region Group must exist with an element added. City Group's "=" comparison must give
			// a filter City 1 in its own folder. The custom group log must mention nothing missing
			// or not found.
			assertNotNull(new MetadataStore().find("SALESDEMO", "CUSTOMGROUP", "\\Public Objects\\Custom Groups\\Region Group"));
			String groups = Workspace.read(UniverseMigration.myScriptCustomGroup);
			assertTrue(groups.contains("Custom group 'Region Group' has been modified: element added."));
			assertNotNull(new MetadataStore().find("SALESDEMO", "FILTER", "\\Public Objects\\Filters\\City Group\\City 1"));
			assertFalse(groups, groups.contains("missing") || groups.contains("not found"));
		} finally {
			convert();
		}
	}

	@Test
	public void aUniverseWithoutJoinsAndWithUnusualRowsIsConvertedRowByRow() throws Exception {
		Map<String, List<String[]>> universe = Workspace.universe();
		List<String[]> joins = universe.get("Joins");
		// Clearing from index 1 leaves only the header row of Joins.
		joins.subList(1, joins.size()).clear();
		List<String[]> objects = universe.get("Objects");
		objects.add(3, new String[] {"Customer", "Income Band", "1", "Income band", "CUSTOMER.INCOME_BAND", "", "CUSTOMER", "1"});
		objects.add(5, new String[] {"Customer", "City Known", "1", "City known", "nvl2(DB.CUSTOMER.CITY,'Y','N')", "", "CUSTOMER", "2"});
		// a summed case whose two WHENs name other objects
		objects.add(objects.size() - 1, new String[] {"Sales", "Mixed Sales", "2", "Mixed", "sum(CASE WHEN @Select(Customer\\Customer Name) = 'A' THEN @Select(Sales\\Amount) "
				+ "WHEN @Select(Product\\Product Name) = 'B' THEN @Select(Sales\\Quantity) ELSE 0 END)", "", "SALES", "3"});
		// a summed case whose WHEN joins three conditions, left for manual work
		objects.add(objects.size() - 1, new String[] {"Sales", "Big Amount", "2", "Big",
				"sum(case when SALES.QTY > 1 and SALES.AMOUNT > 2 and SALES.CUST_ID = 3 then SALES.AMOUNT end)", "", "SALES", "3"});
		// the last row has no select
		objects.add(new String[] {"Sales", "Qty Label", "1", "Qty label", "", "", "SALES", "2"});
		// INCOME_BAND is added as a column, so that both Income Band and the IN condition on it
		// resolve.
		universe.get("Database Columns").add(new String[] {"CUSTOMER", "INCOME_BAND", "Character"});
		// a condition without a name, and an IN on a column whose name holds the letters "IN"
		universe.get("Conditions").add(1, new String[] {"Customer", "", "No name", "CUSTOMER.CITY = 'Paris'"});
		universe.get("Conditions").add(new String[] {"Customer", "Banded Customers", "Banded", "CUSTOMER.INCOME_BAND IN ('A','B')"});
		// a condition on a column that no object selects, then one of another class
		universe.get("Conditions").add(new String[] {"Sales", "Ghost Filter", "Ghost", "CUSTOMER.NOPE = 'X'"});
		universe.get("Conditions").add(new String[] {"Product", "Widget Products", "Widgets", "PRODUCT.PROD_NAME = 'Widget'"});
		// a child class before its parent, and a parent class without a row of its own
		List<String[]> classes = universe.get("Classes");
		// Removing index 2 and inserting it at 1 swaps rows 1 and 2, which puts the child class
		// ahead of its parent. Row 3 then becomes Product under a Catalog class that has no row of
		// its own.
		classes.add(1, classes.remove(2));
		classes.set(3, new String[] {"Product", "Catalog", "Products"});
		try {
			Workspace.writeWorkbook(universe);
			Workspace.write("mstr-store.txt", "PROJECT\t1\tSALESDEMO\t\t\n");
			UniverseMigration.main(new String[0]);

			String attributes = Workspace.read("Attribute.scp");
			// The DB. qualifier is dropped and nvl2 becomes an ApplySimple with #0 standing for
			// [CITY]; the quotes around Y and N are removed.
			assertTrue(attributes.contains("EXPRESSION \"ApplySimple(^\"nvl2(#0,Y,N)^\",[CITY])\""));
			// The row without a select still gets an attribute: its form is an empty ApplySimple
			// over [QTY].
			assertTrue(attributes.contains("CREATE ATTRIBUTE 'Qty Label' LONGDESCRIPTION 'Qty label' IN FOLDER '\\Schema Objects\\Attributes\\Sales' "
					+ "ATTRIBUTEFORM 'Qty Label' FORMCATEGORY 'ID' FORMDESC \"Implicit Attribute\" FORMTYPE TEXT REPORTSORT ASC EXPRESSION \"ApplySimple(^\"^\",[QTY])\""));
			// The "IN" inside INCOME_BAND must not be taken as the operator: the filter holds 'IN
			// (A,B)' on the Income Band path.
			assertTrue(Workspace.read("Filter.scp").contains("'\\Schema Objects\\Attributes\\Sales\\Customer\\Income Band','IN (A,B)','Banded Customers'"));
			// A WHEN that joins three conditions gets no metric; the Big Amount row is only for
			// manual work.
			assertFalse(Workspace.read("Metric.scp").contains("'Big Amount'"));
			// Each WHEN naming an attribute becomes a form comparison, and each THEN naming a
			// measure becomes that measure's metric path inside case().
			assertTrue(Workspace.read("Metric.scp").contains("'sum(case(([Customer Name]@[Customer Name]= \"A\"),[\\Public Objects\\Metrics\\Sales\\Amount],"
					+ "([Product Name]@[Product Name]= \"B\"),[\\Public Objects\\Metrics\\Sales\\Quantity],0)) {~ } '"));
			MstrLogFileReader reader = new MstrLogFileReader();
			assertEquals(Arrays.asList("Customer Id", "Customer Name", "Income Band", "Product Name", "Qty Label"),
					reader.getMigratedObjectResult(UniverseMigration.myScriptAttribute).get("ATTRIBUTE"));
			assertEquals(Arrays.asList("Amount", "Quantity"), reader.getMigratedObjectResult(UniverseMigration.myScriptFact).get("FACT"));
			// The nameless condition and Ghost Filter, whose column no object selects, give no
			// filter. Widget Products does, though its class is Product.
			assertEquals(Arrays.asList("Smith Customers", "Banded Customers", "Widget Products"),
					reader.getMigratedObjectResult(UniverseMigration.myScriptFilter).get("FILTER"));
			MetadataStore store = new MetadataStore();
			assertNotNull(store.find("SALESDEMO", "ATTRIBUTE", "\\Schema Objects\\Attributes\\Sales\\Customer\\Customer Name"));
			assertNotNull(store.find("SALESDEMO", "ATTRIBUTE", "\\Schema Objects\\Attributes\\Catalog\\Product\\Product Name"));
			// classNameArray is static state left by this run of main: the quoted class names,
			// with the child Customer ahead of Sales as in the reordered sheet.
			assertEquals(Arrays.asList("'Customer'", "'Sales'", "'Product'"), ScriptGeneration.classNameArray);
		} finally {
			convert();
		}
	}

	@Test
	public void theCustomGroupIsCreatedOnItsOwnFiltersAndNoStatementIsLost() throws Exception {
		// Reads what convert left. The standard custom group gets two filters in its own folder,
		// Customer Name and Customer Name 1, the second with a counter.
		MetadataStore store = new MetadataStore();
		assertNotNull(store.find("SALESDEMO", "FILTER", "\\Public Objects\\Filters\\Customer Group\\Customer Name"));
		assertNotNull(store.find("SALESDEMO", "FILTER", "\\Public Objects\\Filters\\Customer Group\\Customer Name 1"));
		assertNotNull(store.find("SALESDEMO", "CUSTOMGROUP", "\\Public Objects\\Custom Groups\\Customer Group"));
		assertTrue(Workspace.read(UniverseMigration.myScriptCustomGroup).contains("Custom group 'Customer Group' has been modified: element added."));
		// None of the six logs of the standard run may report anything missing or not found.
		for (String log : Arrays.asList(UniverseMigration.myScriptTable, UniverseMigration.myScriptAttribute, UniverseMigration.myScriptFact,
				UniverseMigration.myScriptFilter, UniverseMigration.myScriptMetric, UniverseMigration.myScriptCustomGroup)) {
			String text = Workspace.read(log);
			assertFalse(log + ": " + text, text.contains("missing") || text.contains("not found"));
		}
	}

	@Test
	public void aConstantSelectLeavesTheOtherObjectsTheirColumns() throws Exception {
		// City keeps its own column as a form, and both facts keep theirs; Channel, the object
		// with the constant select, gets no statement at all in the attribute script.
		assertTrue(Workspace.read("Attribute.scp").contains("ADD ATTRIBUTEFORM 'City' FORMTYPE TEXT FORMCATEGORY 'None' EXPRESSION '[CITY]'"));
		String facts = Workspace.read("Fact.scp");
		assertTrue(facts.contains("CREATE FACT 'Amount' LONGDESCRIPTION 'Sales amount' IN FOLDER '\\SCHEMA Objects\\FACTS\\Sales' EXPRESSION '[AMOUNT]'"));
		assertTrue(facts.contains("CREATE FACT 'Quantity' LONGDESCRIPTION 'Quantity' IN FOLDER '\\SCHEMA Objects\\FACTS\\Sales' EXPRESSION '[QTY]'"));
		assertFalse(Workspace.read("Attribute.scp").contains("Channel"));
	}

	@Test
	public void theObjectsOfTheAttributeScriptAreCounted() {
		// Counts names from the attribute script only, so the TABLE and FACT lists are empty. The
		// ATTRIBUTE list holds form names such as CUST_NAME as well as attribute names.
		Map<String, List<String>> counted = new ScriptFileReader().getMstrObjctCount();
		assertEquals(13, counted.get("FOLDER").size());
		// the lines that create an attribute or add or alter its forms
		assertEquals(11, counted.get("ATTRIBUTE").size());
		assertTrue(counted.get("ATTRIBUTE").containsAll(Arrays.asList("Customer Id", "CUST_NAME", "City", "Product Name")));
		assertTrue(counted.get("TABLE").isEmpty());
		assertTrue(counted.get("FACT").isEmpty());
	}

	@Test
	public void listStatementsNameTheProjectAndTheConvertedClassFolders() {
		SyntaxCreation syntax = new SyntaxCreation();
		assertEquals("LIST ALL TABLES IN FOLDER '\\Schema Objects\\Tables' FOR PROJECT 'SALESDEMO';", syntax.getListOfAllTables("SALESDEMO"));
		String attributes = syntax.getListOfAllAttributes("SALESDEMO");
		assertTrue(attributes.contains("LIST ATTRIBUTES IN FOLDER  '\\Schema Objects\\Attributes\\Sales\\Customer' FOR PROJECT 'SALESDEMO';"));
		assertTrue(attributes.contains("'\\Schema Objects\\Attributes\\Product' FOR PROJECT 'SALESDEMO';"));
		assertTrue(syntax.getListOfAllMetric("SALESDEMO").contains("LIST METRICS IN FOLDER  '\\Public Objects\\METRICS\\Sales'"));
		assertTrue(syntax.getListOfAllFolder("SALESDEMO").contains("FOLDERS IN '\\Public Objects\\Filters' FOR PROJECT 'SALESDEMO';"));
	}
}
