package com.garsatra.utility;

import com.garsatra.pojo.MSTRLogin;
import com.businessobjects.rebean.wi.ReportEngine;
import com.businessobjects.rebean.wi.ReportEngines;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;
import com.microstrategy.web.objects.WebIServerSession;
import com.microstrategy.web.objects.WebObjectsException;
import com.microstrategy.web.objects.WebObjectsFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Properties;

import org.apache.log4j.Logger;

/*************************************************************************************
 * Class Name				:	ConnectionManager.java
 * Description				:	This class handles SDK and Log in to the BusinessObjects 
 * 								and MicroStrategy servers 
 *************************************************************************************/

public class ConnectionManager {
	
	// variable declaration and initialization
	private static WebObjectsFactory factory = null;
	/**
	 * Shared by every call: each MicroStrategy connect replaces the session held here, so calls
	 * from several threads can overwrite one another's session.
	 */
	private static WebIServerSession serverSession = null;
	static final Logger logger =  Logger.getLogger(ConnectionManager.class);
	
	 /******************************************************************************
	 * @param 	: userId 	 - USer Id for BusinessObject connection 
	 * 			  password   - Password for BusinessObject connection
	 * 			  serverIP	 - Server IP for BusinessObject connection 
	 * 			  auth		 - Authentication type for BusinessObject connection 
	 * @throws 	: SDKException 
	 * @return 	: int(1) - Successful connection
	 *  				 (0) - Unsuccessful connection 		
	 * Description 	: This method connects to the BusinessObject Enterprise CMS server 
	********************************************************************************/

	public int connectToBusinessObject (String userId , String password, String serverIP, String auth)throws SDKException
	{
		
		// Any failure, including a logon failure that would be an SDKException, is caught below
		// and reported as 0, so callers see the result code rather than an exception.
		try
		{
			logger.info("Entered ConnectionManager:connectToBusinessObject method");
			//BO session variable declaration
			ISessionMgr mysessionMgr;
			IEnterpriseSession entSession;
			ReportEngines reportEngines = null;
			
			//getting session for BO login
			mysessionMgr = CrystalEnterprise.getSessionMgr();
			System.out.println("Connecting to CMS...");
			entSession = mysessionMgr.logon(userId, password, serverIP, auth);
			System.out.println("Connecting to CMS successful...");
			//getting report engines service
			reportEngines = (ReportEngines)entSession.getService("ReportEngines");
			
			// The document type is fixed to "wid", so the Web Intelligence engine branch is the
			// one taken.
			String strDocType = "wid";
			ReportEngine objReportEngine = null;				
			if (strDocType.equals("rep"))
			{
				objReportEngine = reportEngines.getService(ReportEngines.ReportEngineType.FC_REPORT_ENGINE);
			} else {//This is case for WEBI
				objReportEngine = reportEngines.getService(ReportEngines.ReportEngineType.WI_REPORT_ENGINE);
			}

			// Called only for its side effect on the engine; the returned size is not used.
			objReportEngine.getStorageTokenStackSize();					
			objReportEngine.setLocale("en_US");
			logger.info("Exiting ConnectionManager:connectToBusinessObject method");
		}catch (Exception e) {
			e.printStackTrace();
			// 0 signals failure to the caller; 1 below signals that logon and engine setup both
			// completed.
			return 0;
		}
		
		return 1;
	}
	
	/********************************************************************************
	 * @param 	: MSTRLogin 	 - parameter required for making MSTR connection
	 * @throws 	: WebObjectsException, Exception
	 *  Description 	: This method connects to the MicroStrategy server
	********************************************************************************/
	

	public WebObjectsFactory connectToMicroStrategy (MSTRLogin login )
	throws SDKException, WebObjectsException, Exception
	{		
		try{
			logger.info("Entered ConnectionManager:connectToMicroStrategy method");			
				Properties configFileRead = new Properties();
				// The MicroStrategy port is read from this properties file on every call, while
				// server, project and credentials come from the login object.
				BufferedReader input = new BufferedReader(new FileReader("C://RKonvert//Environment.properties"));								
				configFileRead.load(input);
				// Cleared first so the catch block closes only a session created by this call, not
				// one left from an earlier call.
				serverSession = null;
				factory = WebObjectsFactory.getInstance();
				serverSession = factory.getIServerSession();
				serverSession.setServerName(login.getSystem());
				// A missing MSTR.PORT key makes parseInt fail, which closes the new session and
				// rethrows.
				serverSession.setServerPort(Integer.parseInt(configFileRead.getProperty("MSTR.PORT")));
				serverSession.setProjectName(login.getProjectName());
				serverSession.setLogin(login.getUserName());
				serverSession.setPassword(login.getPassword());
				logger.info("Exiting ConnectionManager:connectToMicroStrategy method");			
		}catch (Exception e) {
			if(serverSession != null){
				serverSession.closeSession();
			}
			logger.error("Error:"+e);
			throw e;
		}
		// Returns the shared factory; the configured session stays in the static field and is not
		// returned.
		return factory;	
	}
	
}
