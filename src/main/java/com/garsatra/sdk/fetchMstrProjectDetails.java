/*
 * Reads server, login and password from a fixed properties file, opens a session with them on a
 * fixed port, and returns the project names that UniverseMigrationUtility.fetchProjectName gives
 * for the supplied login. The session is held in a static field but closed and cleared before the
 * method returns.
 */
package com.garsatra.sdk;

import com.garsatra.pojo.MSTRLogin;
import com.garsatra.utility.UniverseMigrationUtility;
import com.microstrategy.web.objects.WebIServerSession;
import com.microstrategy.web.objects.WebObjectsFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.log4j.Logger;

public class fetchMstrProjectDetails {
	private  static WebObjectsFactory  factory           =null;
	private  static WebIServerSession serverSession      =null;
	/**
	 * Fixed port, used in place of any value from the properties file.
	 */
	private  static final int PORT                       =34952;
	ArrayList<String> projectNameList                    = new ArrayList<>();
	static final Logger                logger            = Logger
            .getLogger(fetchMstrProjectDetails.class);
	
	public  ArrayList<String> establishConnection(MSTRLogin login){
		ArrayList<String> listOfprojectName				 =new ArrayList<>();
		try{
			Properties configFileRead = new Properties();
			String MstriSERVER = null;
			String MstrProject = null;
			String MstrLogin = null;
			String MstrPwd = null;
			String MstrAttrPath = null;
			String MstrMetricPath = null;
			String MstrFilterPath = null;
			String MstrReportFolderId = null;
			// Only project.MSTR, iSERVER.MSTR, login.MSTR and pwd.MSTR are read from this file.
			BufferedReader input=new BufferedReader(new FileReader("C://RKonvert//Environment.properties"));
			configFileRead.load(input);
			MstrProject = configFileRead.getProperty("project.MSTR");
			MstriSERVER = configFileRead.getProperty("iSERVER.MSTR");
			MstrLogin = configFileRead.getProperty("login.MSTR");
			MstrPwd = configFileRead.getProperty("pwd.MSTR");
			System.out.println("***MstriSERVER***"
					+ MstriSERVER + MstrLogin+MstrProject);
			
			// The session is static; each call sets it up, fetches the names and closes it.
			if (serverSession == null) {
				 factory = WebObjectsFactory.getInstance();
				serverSession = factory.getIServerSession();
				serverSession.setServerName(MstriSERVER);
				serverSession.setServerPort(PORT);
				serverSession.setLogin(MstrLogin);
				serverSession.setPassword(MstrPwd);
				// The names come from the login argument passed to fetchProjectName, not from the
				// session set up above.
				listOfprojectName = UniverseMigrationUtility.fetchProjectName(login);
				
				serverSession.closeSession();
				serverSession = null;
			} 
			
		}catch(Exception ex)
		{
			// Any failure is printed and logged, and the list returned is then empty.
			ex.printStackTrace();
			logger.error(ex.getMessage());
		}
	// Also empty when serverSession was already non-null on entry, since the fetch is skipped.
	return listOfprojectName ;
	}
}
