package com.microstrategy.web.objects;

import java.io.IOException;

import standin.mstr.MetadataStore;

/**
 * Stand-in for the MicroStrategy Web SDK: the settings of an Intelligence Server session. A
 * session with no server or login is refused when it is used.
 */
public class WebIServerSession {

	private String serverName;
	private int serverPort;
	private String projectName;
	private String login;
	private String password;

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getServerName() {
		return serverName;
	}

	public int getServerPort() {
		return serverPort;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getLogin() {
		return login;
	}

	public void closeSession() {
		password = null;
	}

	/** The store of the server, once the session's server and login are known. */
	MetadataStore open() throws WebObjectsException {
		if (serverName == null || serverName.isEmpty() || login == null || login.isEmpty()) {
			throw new WebObjectsException("Session refused: no server name or login.");
		}
		try {
			return new MetadataStore();
		} catch (IOException e) {
			throw new WebObjectsException("Metadata store unreadable: " + e.getMessage());
		}
	}

	/** The store, when the session's project is one the server holds. */
	public MetadataStore openProject() throws WebObjectsException {
		MetadataStore store = open();
		if (projectName == null || !store.hasProject(projectName)) {
			throw new WebObjectsException("Project '" + projectName + "' not found on the server.");
		}
		return store;
	}
}
