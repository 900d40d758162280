package com.garsatra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Map;

import org.junit.Test;

import com.garsatra.pojo.MSTRLogin;
import com.garsatra.universemigration.Workspace;

import standin.mstr.MetadataStore;

/** Job 8: the prompts of the universe's conditions, after job 1 in the same JVM. */
public class CreatePromptTest {

	@Test
	public void promptsOfTheConditionsAreCreatedOnTheirAttributes() throws Exception {
		Workspace.convert();
		MSTRLogin login = new MSTRLogin();
		login.setSystem("localhost");
		login.setUserName("administrator");
		login.setPassword("");
		login.setProjectName("BOTOMSTRDEMO");

		Map<String, Integer> counts = new CreatePrompt().createAllPrompt(login);

		assertEquals(Integer.valueOf(2), counts.get("TotalPromptCount"));
		assertEquals(Integer.valueOf(2), counts.get("migratedPromptCount"));
		MetadataStore store = new MetadataStore();
		String project = "BOTOMSTRDEMO";
		assertNotNull(store.find(project, "FOLDER", "\\Public Objects\\Prompts\\Sales\\Customer"));
		assertNotNull(store.find(project, "FOLDER", "\\Public Objects\\Prompts\\Product"));
		String customerName = store.find(project, "ATTRIBUTE", "\\Schema Objects\\Attributes\\Sales\\Customer\\Customer Name").id;
		assertEquals("attribute=" + customerName,
				store.find(project, "PROMPT", "\\Public Objects\\Prompts\\Sales\\Customer\\Pick Customer").detail);
		String productName = store.find(project, "ATTRIBUTE", "\\Schema Objects\\Attributes\\Product\\Product Name").id;
		MetadataStore.Entry range = store.find(project, "PROMPT", "\\Public Objects\\Prompts\\Product\\Product Range0");
		assertEquals("attribute=" + productName, range.detail);
		assertEquals("prompts=" + range.id, store.find(project, "FILTER", "\\Public Objects\\Filters\\Product Range").detail);
	}
}
