package com.microstrategy.web.beans;

import com.microstrategy.web.objects.WebIServerSession;
import com.microstrategy.web.objects.WebObjectSource;
import com.microstrategy.web.objects.WebObjectsException;
import com.microstrategy.web.objects.WebPrompt;

import standin.mstr.MetadataStore;

/**
 * Stand-in for the MicroStrategy Web SDK: defines a prompt on the attribute named in the request
 * (attributeID) and saves it in the metadata store. Prompt type 2 is an element prompt.
 */
public class PromptDefinitionBean {

	private WebIServerSession session;
	private int promptType;
	private String attributeId;
	private String name;
	private WebPrompt webPrompt;

	public void setSessionInfo(WebIServerSession session) {
		this.session = session;
	}

	public void setPromptType(int promptType) {
		this.promptType = promptType;
	}

	public void handleRequest(RequestKeys keys) {
		attributeId = keys.getValue("attributeID");
	}

	/** Checks that the prompt can be defined: an element prompt on an attribute of the project. */
	public void collectData() throws WebObjectsException {
		MetadataStore.Entry attribute = session.openProject().findById(session.getProjectName(), attributeId);
		if (promptType != 2 || attribute == null || !attribute.type.equals("ATTRIBUTE")) {
			throw new WebObjectsException("No attribute " + attributeId + " for an element prompt.");
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void saveAs(String name, String description, String folderId, boolean overwrite) throws WebObjectsException {
		collectData();
		MetadataStore store = session.openProject();
		MetadataStore.Entry folder = store.findById(session.getProjectName(), folderId);
		if (folder == null || !folder.type.equals("FOLDER")) {
			throw new WebObjectsException("Folder " + folderId + " not found.");
		}
		String path = MetadataStore.join(folder.path, name);
		MetadataStore.Entry prompt = store.find(session.getProjectName(), null, path);
		if (prompt != null && !(overwrite && prompt.type.equals("PROMPT"))) {
			throw new WebObjectsException("Object '" + path + "' already exists.");
		}
		if (prompt == null) {
			prompt = store.add("PROMPT", session.getProjectName(), path, "");
		}
		prompt.detail = "attribute=" + attributeId;
		WebObjectSource.save(store);
		webPrompt = (WebPrompt) new WebObjectSource(session).getObject(prompt.id, 10);
	}

	public WebPrompt getWebPrompt() {
		return webPrompt;
	}
}
