/*
 * Checks prompt creation, from the universe's prompted conditions, on the metadata a full
 * conversion leaves. convert runs the conversion once and keeps the store text in converted. Each
 * test writes that text back first, so prompts, folders and filters from an earlier run can't
 * change the counts or lookups. Results are found in a MetadataStore by project, object type and
 * full folder path. A prompt's detail names the id of the attribute it is built on, and a filter's
 * detail names its prompt's id.
 */
package com.garsatra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.garsatra.pojo.MSTRLogin;
import com.garsatra.universemigration.Workspace;

import standin.mstr.MetadataStore;

/** The prompts of the universe's conditions, after the conversion in the same JVM. */
public class CreatePromptTest {

	/** The store as the conversion leaves it, before any prompt is created. */
	private static String converted;

	/**
	 * Shared by both tests and filled in convert, not at declaration.
	 */
	private static final MSTRLogin login = new MSTRLogin();

	@BeforeClass
	public static void convert() throws Exception {
		Workspace.convert();
		// Read right after the conversion, so the snapshot holds no prompt yet.
		converted = Workspace.read("mstr-store.txt");
		login.setSystem("localhost");
		login.setUserName("administrator");
		login.setPassword("");
		login.setProjectName("BOTOMSTRDEMO");
	}

	@Test
	public void promptsOfTheConditionsAreCreatedOnTheirAttributes() throws Exception {
		// Resets the store to the converted snapshot before creating prompts.
		Workspace.write("mstr-store.txt", converted);
		// The map carries the counts under TotalPromptCount and migratedPromptCount. Both are 2
		// here, which matches the two prompted conditions of the standard workbook.
		Map<String, Integer> counts = new CreatePrompt().createAllPrompt(login);

		assertEquals(Integer.valueOf(2), counts.get("TotalPromptCount"));
		assertEquals(Integer.valueOf(2), counts.get("migratedPromptCount"));
		MetadataStore store = new MetadataStore();
		String project = "BOTOMSTRDEMO";
		// Prompt folders follow the attribute's class path: Customer sits under Sales, while
		// Product is at the top level.
		assertNotNull(store.find(project, "FOLDER", "\\Public Objects\\Prompts\\Sales\\Customer"));
		assertNotNull(store.find(project, "FOLDER", "\\Public Objects\\Prompts\\Product"));
		String customerName = store.find(project, "ATTRIBUTE", "\\Schema Objects\\Attributes\\Sales\\Customer\\Customer Name").id;
		assertEquals("attribute=" + customerName,
				store.find(project, "PROMPT", "\\Public Objects\\Prompts\\Sales\\Customer\\Pick Customer").detail);
		String productName = store.find(project, "ATTRIBUTE", "\\Schema Objects\\Attributes\\Product\\Product Name").id;
		// The range condition's prompt is named after the condition with a 0 suffix. The filter of
		// the same name refers to that prompt by its id.
		MetadataStore.Entry range = store.find(project, "PROMPT", "\\Public Objects\\Prompts\\Product\\Product Range0");
		assertEquals("attribute=" + productName, range.detail);
		assertEquals("prompts=" + range.id, store.find(project, "FILTER", "\\Public Objects\\Filters\\Product Range").detail);
	}

	@Test
	public void aSecondReadUsesOnlyItsOwnConditionsAndAFailedConnectionCreatesNothing() throws Exception {
		Workspace.write("mstr-store.txt", converted);
		new CreatePrompt().createAllPrompt(login);
		Workspace.write("mstr-store.txt", converted);
		Map<String, List<String[]>> sheets = Workspace.universe();
		sheets.put("Conditions", Arrays.asList(new String[] {"Class", "Condition", "Description", "Where"},
				new String[] {"Product", "No Class", "", "@Select(Product Name) IN @Prompt('Name','A',,multi,free)"},
				new String[] {"Product", "Pick Product", "", "@Select(Product\\Product Name) IN @Prompt('Product','A',,multi,free)"},
				new String[] {"Customer", "Customer Range", "",
						"@Select(Customer\\Customer Name) BETWEEN @Prompt('MIN','A',,mono,free) AND @Prompt('MAX','A',,mono,free)"}));
		Workspace.writeWorkbook(sheets);

		// Three condition rows give 2. The two asserted below are the rows whose @Select names a
		// class path, so the No Class row, which lacks one, yields no prompt.
		assertEquals(Integer.valueOf(2), new CreatePrompt().createAllPrompt(login).get("migratedPromptCount"));
		MetadataStore store = new MetadataStore();
		String project = "BOTOMSTRDEMO";
		assertEquals("attribute=" + store.find(project, "ATTRIBUTE", "\\Schema Objects\\Attributes\\Product\\Product Name").id,
				store.find(project, "PROMPT", "\\Public Objects\\Prompts\\Product\\Pick Product").detail);
		MetadataStore.Entry range = store.find(project, "PROMPT", "\\Public Objects\\Prompts\\Sales\\Customer\\Customer Range0");
		assertEquals("attribute=" + store.find(project, "ATTRIBUTE", "\\Schema Objects\\Attributes\\Sales\\Customer\\Customer Name").id,
				range.detail);
		assertEquals("prompts=" + range.id, store.find(project, "FILTER", "\\Public Objects\\Filters\\Customer Range").detail);

		Workspace.write("mstr-store.txt", converted);
		String settings = Workspace.read("C:/RKonvert/Environment.properties");
		// Commenting out MSTR.PORT is the failing-connection case: the map then has no migrated
		// count, and the store gets no prompt.
		Workspace.write("C:/RKonvert/Environment.properties", settings.replace("MSTR.PORT=", "#MSTR.PORT="));
		try {
			assertNull(new CreatePrompt().createAllPrompt(login).get("migratedPromptCount"));
			assertNull(new MetadataStore().find(project, "PROMPT", "\\Public Objects\\Prompts\\Product\\Pick Product"));
		} finally {
			// Restores the settings and the standard workbook even if an assertion fails, since
			// later tests in the JVM read them.
			Workspace.write("C:/RKonvert/Environment.properties", settings);
			Workspace.writeWorkbook(Workspace.universe());
		}
	}
}
