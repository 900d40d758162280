package com.garsatra.universemigration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * The working directory of the tests (surefire's, one JVM per test class) laid out as the README's
 * start command lays it: the example settings at C:/RKonvert/Environment.properties, the function
 * mapping, a fresh metadata store holding the example project, and a universe workbook.
 */
public class Workspace {

	public static final File DIR = new File("").getAbsoluteFile();

	/** Empties the working directory, then copies the example settings, mapping and store. */
	public static void prepare() throws IOException {
		for (File f : DIR.listFiles()) {
			delete(f);
		}
		File conf = new File(System.getProperty("project.root"), "conf");
		new File(DIR, "C:/RKonvert").mkdirs();
		copy(new File(conf, "Environment.properties"), new File(DIR, "C:/RKonvert/Environment.properties"));
		copy(new File(conf, "BOFunctionMapping.csv"), new File(DIR, "BOFunctionMapping.csv"));
		copy(new File(conf, "mstr-store.txt"), new File(DIR, "mstr-store.txt"));
	}

	private static void delete(File f) {
		if (f.isDirectory()) {
			for (File c : f.listFiles()) {
				delete(c);
			}
		}
		f.delete();
	}

	private static void copy(File from, File to) throws IOException {
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(DIR, name).toPath()), StandardCharsets.ISO_8859_1);
	}

	public static void write(String name, String text) throws IOException {
		Files.write(new File(DIR, name).toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * A small universe: three tables joined in a star, a class nested under another, dimensions,
	 * a detail, an object with a constant select, a custom group, two measures, a plain condition
	 * and two prompted ones (IN and BETWEEN).
	 */
	public static Map<String, List<String[]>> universe() {
		Map<String, List<String[]>> sheets = new LinkedHashMap<String, List<String[]>>();
		sheets.put("Joins", rows(new String[] {"Join Expression", "Shortcut", "Cardinality", "Outer Join"},
				new String[] {"CUSTOMER.CUST_ID=SALES.CUST_ID", "False", "2", "False"},
				new String[] {"PRODUCT.PROD_ID=SALES.PROD_ID", "False", "2", "False"}));
		sheets.put("Database Tables", rows(new String[] {"Table Name", "Original Table", "Derived Table", "SQL"},
				new String[] {"SALES", "", "false", ""}, new String[] {"CUSTOMER", "", "false", ""},
				new String[] {"PRODUCT", "", "false", ""}));
		sheets.put("Database Columns", rows(new String[] {"Table Name", "Column Name", "Data Type"},
				new String[] {"SALES", "CUST_ID", "Number"}, new String[] {"SALES", "PROD_ID", "Number"},
				new String[] {"SALES", "AMOUNT", "Number"}, new String[] {"SALES", "QTY", "Number"},
				new String[] {"CUSTOMER", "CUST_ID", "Number"}, new String[] {"CUSTOMER", "CUST_NAME", "Character"},
				new String[] {"CUSTOMER", "CITY", "Character"}, new String[] {"PRODUCT", "PROD_ID", "Number"},
				new String[] {"PRODUCT", "PROD_NAME", "Character"}));
		sheets.put("Classes", rows(new String[] {"Class Name", "Parent Class", "Description"},
				new String[] {"Sales", "", "Sales"}, new String[] {"Customer", "Sales", "Customers"},
				new String[] {"Product", "", "Products"}));
		sheets.put("Objects", rows(new String[] {"Class", "Object", "Type", "Description", "Select", "Where", "Tables", "Qualification"},
				new String[] {"Customer", "Customer Id", "1", "Customer id", "CUSTOMER.CUST_ID", "", "CUSTOMER", "1"},
				new String[] {"Customer", "Customer Name", "1", "Customer name", "CUSTOMER.CUST_NAME", "", "CUSTOMER", "1"},
				new String[] {"Customer", "Channel", "1", "Sales channel", "'Retail'", "", "", "1"},
				new String[] {"Customer", "City", "1", "City", "CUSTOMER.CITY", "", "CUSTOMER", "2"},
				new String[] {"Customer", "Customer Group", "1", "Customer group",
						"CASE WHEN @Select(Customer\\Customer Name) IN ('A','B') THEN 'East' ELSE 'West' END", "", "CUSTOMER", "1"},
				new String[] {"Product", "Product Name", "1", "Product", "PRODUCT.PROD_NAME", "", "PRODUCT", "1"},
				new String[] {"Sales", "Amount", "2", "Sales amount", "sum(SALES.AMOUNT)", "", "SALES", "3"},
				new String[] {"Sales", "Quantity", "2", "Quantity", "sum(SALES.QTY)", "", "SALES", "3"}));
		sheets.put("Conditions", rows(new String[] {"Class", "Condition", "Description", "Where"},
				new String[] {"Customer", "Smith Customers", "Customers named Smith", "CUSTOMER.CUST_NAME = 'Smith'"},
				new String[] {"Customer", "Pick Customer", "Customers asked for",
						"@Select(Customer\\Customer Name) IN @Prompt('Customer','A','Customer\\Customer Name',multi,free)"},
				new String[] {"Product", "Product Range", "Products asked for",
						"@Select(Product\\Product Name) BETWEEN @Prompt('From','A',,mono,free) AND @Prompt('To','A',,mono,free)"}));
		return sheets;
	}

	private static List<String[]> rows(String[]... rows) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] row : rows) {
			list.add(row);
		}
		return list;
	}

	/** Writes the sheets, in order, to the workbook that the example settings name. */
	public static void writeWorkbook(Map<String, List<String[]>> sheets) throws Exception {
		WritableWorkbook workbook = Workbook.createWorkbook(new File(DIR, "universe.xls"));
		int index = 0;
		for (Map.Entry<String, List<String[]>> sheet : sheets.entrySet()) {
			WritableSheet s = workbook.createSheet(sheet.getKey(), index++);
			for (int r = 0; r < sheet.getValue().size(); r++) {
				for (int c = 0; c < sheet.getValue().get(r).length; c++) {
					s.addCell(new Label(c, r, sheet.getValue().get(r)[c]));
				}
			}
		}
		workbook.write();
		workbook.close();
	}

	/** A workspace with the small universe, converted and run by main, as the conversion leaves it. */
	public static void convert() throws Exception {
		prepare();
		writeWorkbook(universe());
		UniverseMigration.main(new String[0]);
	}
}
