package com.microstrategy.web.objects;

import java.io.IOException;

import standin.mstr.MetadataStore;

/**
 * Stand-in for the MicroStrategy Web SDK: the folders and objects of the session's project, read
 * from and written to the metadata store. Type numbers: 8 folder, 10 prompt, 12 attribute. Folder
 * names: 4 the public filters, 6 the public prompts.
 */
public class WebObjectSource {

	private final WebIServerSession session;

	public WebObjectSource(WebIServerSession session) {
		this.session = session;
	}

	private static String typeName(int type) {
		switch (type) {
		case 8:
			return "FOLDER";
		case 10:
			return "PROMPT";
		case 12:
			return "ATTRIBUTE";
		default:
			return "TYPE" + type;
		}
	}

	static WebObjectInfo wrap(MetadataStore.Entry entry) {
		WebObjectInfo info;
		if (entry.type.equals("FOLDER")) {
			info = new WebFolder();
		} else if (entry.type.equals("PROMPT")) {
			info = new WebElementsPrompt();
		} else if (entry.type.equals("FILTER")) {
			info = new WebFilter();
		} else {
			info = new WebObjectInfo();
		}
		info.id = entry.id;
		info.path = entry.path;
		return info;
	}

	/** Writes the store, its failure told as the SDK tells one. */
	public static void save(MetadataStore store) throws WebObjectsException {
		try {
			store.save();
		} catch (IOException e) {
			throw new WebObjectsException("Metadata store not written: " + e.getMessage());
		}
	}

	public String getFolderID(int folderName) throws WebObjectsException {
		String path = folderName == 4 ? "\\Public Objects\\Filters" : folderName == 6 ? "\\Public Objects\\Prompts" : null;
		if (path == null) {
			throw new WebObjectsException("Unknown folder name " + folderName);
		}
		return session.openProject().find(session.getProjectName(), "FOLDER", path).id;
	}

	public WebFolder createFolder(String name, String parentId) throws WebObjectsException {
		MetadataStore store = session.openProject();
		MetadataStore.Entry parent = store.findById(session.getProjectName(), parentId);
		if (parent == null || !parent.type.equals("FOLDER")) {
			throw new WebObjectsException("Parent folder " + parentId + " not found.");
		}
		String path = MetadataStore.join(parent.path, name);
		if (store.find(session.getProjectName(), null, path) != null) {
			throw new WebObjectsException("Folder '" + path + "' already exists.");
		}
		WebObjectInfo folder = wrap(store.add("FOLDER", session.getProjectName(), path, ""));
		save(store);
		return (WebFolder) folder;
	}

	public WebObjectInfo getObjectByPath(String path, int type) throws WebObjectsException {
		MetadataStore.Entry entry = session.openProject().find(session.getProjectName(), typeName(type), path);
		if (entry == null) {
			throw new WebObjectsException("Object '" + path + "' of type " + type + " not found.");
		}
		return wrap(entry);
	}

	public WebObjectInfo getObject(String id, int type) throws WebObjectsException {
		MetadataStore.Entry entry = session.openProject().findById(session.getProjectName(), id);
		if (entry == null || !entry.type.equals(typeName(type))) {
			throw new WebObjectsException("Object " + id + " of type " + type + " not found.");
		}
		return wrap(entry);
	}

	public WebFilter getNewFilter() {
		return new WebFilter();
	}

	/** Saves a new filter, with the ids of the prompts its expression holds, in that folder. */
	public WebObjectInfo save(WebObjectInfo object, String name, WebFolder folder) throws WebObjectsException {
		MetadataStore store = session.openProject();
		if (folder == null || store.findById(session.getProjectName(), folder.id) == null) {
			throw new WebObjectsException("No folder to save '" + name + "' in.");
		}
		String path = MetadataStore.join(folder.path, name);
		if (store.find(session.getProjectName(), null, path) != null) {
			throw new WebObjectsException("Object '" + path + "' already exists.");
		}
		StringBuilder prompts = new StringBuilder();
		for (WebOperatorNode node : ((WebFilter) object).getExpression().nodes) {
			for (WebPrompt prompt : node.getPromptInstances().prompts) {
				prompts.append(prompts.length() == 0 ? "" : ",").append(prompt.getID());
			}
		}
		MetadataStore.Entry entry = store.add("FILTER", session.getProjectName(), path, "prompts=" + prompts);
		save(store);
		return wrap(entry);
	}
}
