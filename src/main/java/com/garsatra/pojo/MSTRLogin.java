package com.garsatra.pojo;

/**
 * Login details of a MicroStrategy Intelligence Server: the server (system), the user, the
 * password and the project to work in.
 */
public class MSTRLogin {

	/**
	 * Plain holder with no checks: every field starts null, and setters keep null or empty values
	 * exactly as given.
	 */
	private String system;
	private String userName;
	private String password;
	private String projectName;

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
