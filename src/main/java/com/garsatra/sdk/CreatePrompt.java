/*
 * Reads condition rows from the Conditions sheet of the workbook at UniverseMigration.filePath and
 * turns those whose where clause holds both @Select and @Prompt into MicroStrategy element
 * prompts. readPromptFromExcel parses each kept clause into parallel lists of condition name,
 * class, object and prompt count. createAllPrompt calls it first, connects, and builds one prompt
 * folder per class from ScriptGeneration's static hierarchy. It then saves one prompt for a count
 * of zero, or, for a higher count (set only for BETWEEN), that many numbered prompts plus a
 * filter. promptMap, className and objectName are static, so all instances share and overwrite
 * them.
 */
package com.garsatra.sdk;

import com.garsatra.pojo.MSTRLogin;
import com.garsatra.universemigration.ScriptGeneration;
import com.garsatra.universemigration.UniverseMigration;
import com.garsatra.utility.ConnectionManager;
import com.crystaldecisions.sdk.exception.SDKException;
import com.microstrategy.web.beans.BeanFactory;
import com.microstrategy.web.beans.GenericRequestKeys;
import com.microstrategy.web.beans.GenericWebEvent;
import com.microstrategy.web.beans.PromptDefinitionBean;
import com.microstrategy.web.beans.RequestKeys;
import com.microstrategy.web.objects.WebElementsPrompt;
import com.microstrategy.web.objects.WebExpression;
import com.microstrategy.web.objects.WebFilter;
import com.microstrategy.web.objects.WebFolder;
import com.microstrategy.web.objects.WebIServerSession;
import com.microstrategy.web.objects.WebObjectInfo;
import com.microstrategy.web.objects.WebObjectSource;
import com.microstrategy.web.objects.WebObjectsException;
import com.microstrategy.web.objects.WebObjectsFactory;
import com.microstrategy.web.objects.WebOperatorNode;
import com.microstrategy.web.objects.WebPrompt;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class CreatePrompt {
		/**
		 * Ordinals are the sheet's column indexes: CLASS_NAME 0, CONDITION_NAME 1,
		 * DESCRIPTION_NAME 2, WHERE 3; DESCRIPTION_NAME is never read here.
		 */
		public enum objectSheet {
		    CLASS_NAME,CONDITION_NAME,DESCRIPTION_NAME,WHERE
		}
		/**
		 * Static, so every instance shares the factory last set by createAllPrompt.
		 */
		private static WebObjectsFactory  factory           =null;
		private static WebIServerSession serverSession      =null;
		public static final String IN					    = "IN";
		public static final String PROMPT 					=  "@Prompt";
		public static final String SELECT 					= "@Select";
		public static final String BETWEEN					= "BETWEEN";
		/**
		 * Any where text from this phrase onward is cut off before the operator and prompts are
		 * parsed.
		 */
		public static final String ORALL        = " OR 'ALL' ";
		/**
		 * Object type passed to getObjectByPath when looking up the attribute behind a condition.
		 */
		public static final int    ATTRNUM      =12;
		/**
		 * Grows by one for each prompt saved and is never reset, so repeated createAllPrompt calls
		 * on the same instance keep adding to it.
		 */
		int  sucessPromptCount=0;


		static final Logger                logger            = Logger
                .getLogger(CreatePrompt.class);
		
		/**
		 * Holds TotalPromptCount and migratedPromptCount; it is static and is cleared at the start
		 * of each extractPromptList run.
		 */
		public static Map<String, Integer> promptMap           =    new HashMap<String,Integer>();
		
		/**
		 * Kept in step with className, objectName and promptCountList: index y in each of the four
		 * describes the same condition.
		 */
		public List<String>              conditionList         = new ArrayList<>();
		public static List<String>              className      =new ArrayList<>();
		public static List<String>              objectName     =new ArrayList<>();
		public List<Integer>             promptCountList  =new ArrayList<>();
		
		/**
		 * Loads the Conditions sheet into three quoted lists and hands them to extractPromptList,
		 * which fills the shared lists that createAllPrompt walks.
		 */
		public  Map<String, Integer> readPromptFromExcel(){
			UniverseMigration objUniverse           = new UniverseMigration();
			try{
				// A failure here is only logged; reading goes on with whatever
				// UniverseMigration.filePath already holds.
				objUniverse.readPropertiesFile("");
			}catch (IOException e1) {
				logger.error(e1.getMessage());
			}
			List<String> classNameList              = new ArrayList<>(); 
			List<String> conditionNameList          = new ArrayList<>(); 
			List<String> conditionWhereList          = new ArrayList<>(); 
			int promptCount=0;   
		try{
			FileInputStream l_fileReader ;
			l_fileReader = new FileInputStream(UniverseMigration.filePath);
			Workbook l_workBook = Workbook.getWorkbook(l_fileReader);
            if (l_workBook == null){
                  if (logger.isDebugEnabled()) {
                  logger.error("UniverseMigration::readObjects Unable to read From ExcelSheet = "
                                  + UniverseMigration.filePath);
                                  }
             }
                // A missing workbook or sheet is only logged; the next call then throws, and the
                // outer catch returns promptMap as it was.
                Sheet l_objectSheet = l_workBook.getSheet("Conditions");
                if (l_objectSheet == null) {
						if (logger.isDebugEnabled()) {
									logger.error("UniverseMigration::readObjects Unreadable sheet = "
											+ UniverseMigration.filePath);
						}
			    	}
               
                  int noOfRows = l_objectSheet.getRows();
                  
                  // Starts at 1 because row 0 is taken as the header.
                  for (int rowIndex = 1; rowIndex < noOfRows; rowIndex++) {
                        // A row is skipped only when class, condition and where are all empty
                        // (null, "" or "''"); a row with some empty cells is kept.
                        if (isCellEmpty(l_objectSheet.getCell((objectSheet.CLASS_NAME).ordinal(),
                                        rowIndex).getContents())
                                        && isCellEmpty(l_objectSheet.getCell(
                                                        (objectSheet.CONDITION_NAME).ordinal(), rowIndex)
                                                        .getContents())
                                        && isCellEmpty(l_objectSheet.getCell(
                                                        (objectSheet.WHERE).ordinal(), rowIndex)
                                                        .getContents())
                                        )
                                        {
                              continue;
                        }
                        // Each value is wrapped in single quotes, so Customer becomes 'Customer';
                        // later steps strip them again.
                        classNameList.add("'"+l_objectSheet.getCell((objectSheet.CLASS_NAME).ordinal(), rowIndex)
                                        .getContents()+"'");
                        conditionNameList.add("'"+l_objectSheet.getCell(
                                        ( objectSheet.CONDITION_NAME).ordinal(), rowIndex)
                                        .getContents()+"'");
                        conditionWhereList.add("'"+l_objectSheet.getCell((objectSheet.WHERE).ordinal(), rowIndex)
                                        .getContents()+"'");
                       
                  }
                     
                  // The returned map is the same static object, so this assignment keeps promptMap
                  // pointing at the freshly filled data.
                  promptMap = extractPromptList(conditionWhereList, conditionNameList);
			
		}catch(Exception e){
			logger.error("Error in readPromptFromExcel Method");
		}
		return promptMap;
		}
		private Map<String, Integer> extractPromptList(
				List<String> conditionWhereList, List<String> conditionNameList) {
			
			List<String> whereList                  =new ArrayList<>();
			int promptCount = 0;
			// All shared lists are emptied so indexes start at 0 for this run and line up across
			// the lists.
			promptCountList.clear();
			promptMap.clear();
			conditionList.clear();
			className.clear();
			objectName.clear();
			
			for(int i=0;i<conditionWhereList.size();i++)
			{
				// Rows without both markers are dropped, so conditionList indexes no longer match
				// spreadsheet rows.
				if(conditionWhereList.get(i).contains("@Select")&&conditionWhereList.get(i).contains("@Prompt")){
					whereList.add(conditionWhereList.get(i));
					if(conditionNameList.get(i).toString().contains("'")){
						// Removes every quote, including any inside the name itself, so 'O'Neil'
						// becomes ONeil.
						String conditionStr= conditionNameList.get(i).toString().replaceAll("'", "");
						conditionNameList.set(i, conditionStr);
					}
					conditionList.add(conditionNameList.get(i));
				}
			}
			for(int i=0;i<whereList.size();i++)
			{
				promptCount = 0;
				String whereValue=whereList.get(i).toString();
				if(whereValue.contains(ORALL)){
					int orALLIndex = whereValue.indexOf(ORALL);
					whereValue= whereValue.substring(0, orALLIndex);
				}
				int inIndex=0;
				boolean isBetween = false;
				// IN or BETWEEN is the operator that follows the @Select(...) part, not the same
				// letters inside a class, object or prompt name.
				int selectEnd = whereValue.indexOf(')', whereValue.indexOf(SELECT)) + 1;
				// For '@Select(Customer\Name) IN @Prompt(...)' this text is "IN @Prompt(...)'", so
				// the IN branch is taken.
				String operatorText = whereValue.substring(selectEnd).trim();
				if(operatorText.startsWith(IN))
				{
					inIndex = whereValue.indexOf(IN, selectEnd);
				}
				else if(operatorText.startsWith(BETWEEN))
				{
					inIndex=whereValue.indexOf(BETWEEN, selectEnd);
					isBetween = true;
				}
				// When the operator is neither IN nor BETWEEN, inIndex stays 0, this string is
				// empty, and the class and object come out empty.
				String whereSelectString=whereValue.substring(0, inIndex);
				whereSelectString=whereSelectString.replaceAll("'", "");
				whereSelectString.trim();
				// Each parenthesised group is visited and the last one wins, so
				// @Select(Customer\Name) yields Customer\Name.
				Matcher matcher = Pattern.compile("\\(([^)]+)\\)").matcher(whereSelectString);
			    String classObjString="";
				while (matcher.find())
			    {
			        System.out.println(matcher.group(1));
			        classObjString =matcher.group(1).intern();
			    }
				if(classObjString.contains("\\"))
				{
					int tempCount = 0;
					// Splits on a literal backslash; the first part is the class and the last part
					// is the object, so any middle parts are dropped.
					String[] tempClassObjStr = classObjString.split("\\\\");
					String classNameString = null;
					String objectNameString = null;
					 for (String tempStr : tempClassObjStr)
					 {
						 if(tempCount==0)
						 {
							 classNameString = tempStr;
							 tempCount++;
						 }
						 else
						 {
							 objectNameString = tempStr;
						 }
					 }
					 if(objectNameString.contains("'")||classNameString.contains("'"))
					 {
						 objectNameString=objectNameString.replaceAll("'", "");
						 classNameString = classNameString.replaceAll("'", "");
					 }
					 objectName.add(objectNameString);
					 className.add(classNameString);
				}
				else
				{
					// No class in the reference: the entries keep the lists in step with
					// conditionList, and this condition's attribute is not found.
					objectName.add(classObjString);
					className.add("");
				}
				
				 String promptString="";
				if(isBetween)
				{
					/*Prompt String starts after 'BETWEEN' statement. Hence, adding 7 characters to inIndex value.*/
					promptString = whereValue.substring(inIndex+7, whereValue.length());
				}
				else
				{
					/*Prompt String starts after 'IN' statement. Hence, adding 2 characters to inIndex value.*/
					promptString = whereValue.substring(inIndex+2, whereValue.length());
				}
				promptString = promptString.trim();
				
				if(isBetween)
				{
					// Two @Prompt markers give a count of 2 and a stored value of 1; a single
					// marker stores 0, which sends the condition down createAllPrompt's
					// single-prompt path.
					promptCount = StringUtils.countMatches(promptString, PROMPT);
					promptCountList.add(promptCount-1);
				}
				else
				{
					// IN conditions always store 0, since promptCount was reset at the top of the
					// loop.
					promptCountList.add(promptCount);
				}
			}
			// This is the number of kept conditions, not the number of prompts that will be
			// created.
			promptMap.put("TotalPromptCount", promptCountList.size());
			promptMap.put("TotalPromptCount", promptCountList.size());
			return promptMap;
		}
		
	
		

	
	/**
	 * Rereads the sheet, connects, creates the class folders, then saves the prompts and filters
	 * for each condition, returning promptMap with the migrated count added.
	 */
	public  Map<String, Integer> createAllPrompt(MSTRLogin login){
		 readPromptFromExcel() ;
		try {
			ConnectionManager connectionManager = new ConnectionManager();
			try {
				
				// On any connection failure, promptMap is returned as readPromptFromExcel left it,
				// with no migrated count added.
				factory = connectionManager.connectToMicroStrategy(login);
			} catch (SDKException e) {
				logger.error("Error in Connecting to MicroStrategy.");
				return promptMap;
			} catch (WebObjectsException e) {
				logger.error("Error in Connecting to MicroStrategy.");
				return promptMap;
			} catch (Exception e) {
				logger.error("Error in Connecting to MicroStrategy.");
				return promptMap;
			}
			// Always true, so the prompt-building blocks below always run.
			boolean elementPrompt = true;
			// After the quotes are stripped this is \Schema Objects\Attributes\, the root that
			// attribute paths are appended to.
			String path="'\\Schema Objects\\Attributes\\";
			if(path.contains("'"))
			 {
				 path=path.replaceAll("'", "");
			 }
			BeanFactory bf = BeanFactory.getInstance();
			PromptDefinitionBean pdb = (PromptDefinitionBean)bf.newBean("PromptDefinitionBean");
			WebObjectSource webObjectSource = factory.getObjectSource();
			serverSession = factory.getIServerSession();
			pdb.setSessionInfo(serverSession);
			
				   Map<String, String> folderNameAndId = new HashMap<String, String>();
				    // folderID is where filters are saved; promptFolderID is the parent of
				    // top-level class folders.
				    String folderID = webObjectSource.getFolderID(4);
				   
				    String promptFolderID = webObjectSource.getFolderID(6);
				     LinkedHashSet<String> setOfFolder = new LinkedHashSet<>();
				     // A class whose parent is "''" goes under promptFolderID; any other goes
				     // under its parent's stored ID, so a parent must appear earlier in
				     // classNameArray or the lookup gives null.
				     for(int j=0;j<ScriptGeneration.classNameArray.size();j++)
					    {
				    	 String classNameForPrompt = ScriptGeneration.classNameArray.get(j);
				    		   if((ScriptGeneration.parentClass.get(j)).equalsIgnoreCase("''")){
								    	
				    			   webObjectSource.createFolder( classNameForPrompt.replaceAll("'", ""), promptFolderID);
								    	String paths = ScriptGeneration.pathOfObject.get(classNameForPrompt);
								    	// The new folder is read back by its path to get its ID,
								    	// stored under the quoted class name that the prompt loop
								    	// looks up.
								    	WebFolder folder1 = (WebFolder) webObjectSource.getObjectByPath("Public Objects\\Prompts\\"+(paths.replaceAll("'", "")), 8); 
								 	    folderNameAndId.put(classNameForPrompt, folder1.getID());
							    }else{
							    	String parentId = folderNameAndId.get(ScriptGeneration.parentClass.get(j));
							    
							    	 webObjectSource.createFolder(classNameForPrompt.replaceAll("'", ""), parentId);
								    	String paths = ScriptGeneration.pathOfObject.get(classNameForPrompt);
								    	WebFolder folder1 = (WebFolder) webObjectSource.getObjectByPath("Public Objects\\Prompts\\"+(paths.replaceAll("'", "")), 8); 
								 	    folderNameAndId.put(classNameForPrompt, folder1.getID());
							    }
				    	
					    	}
			// An exception for one condition is logged and the loop moves on to the next
			// condition.
			for (int y =0;y<conditionList.size();y++) {
				try{
				
				RequestKeys frameKeys = new GenericRequestKeys();
				int promptCount = promptCountList.get(y);
				int g=0;
				if (promptCount == 0) {
					// If pathOfObject gives Sales\Customer for 'Customer' and the object is Name,
					// the path becomes \Schema Objects\Attributes\Sales\Customer\Name.
					String finalPath = path.concat("'"
							+ ScriptGeneration.pathOfObject.get("'"
									+ className.get(y) + "'") + "\\"
							+ objectName.get(y));
					finalPath = finalPath.replaceAll("'", "");
					WebObjectInfo attributeObj = webObjectSource
							.getObjectByPath(finalPath, ATTRNUM);
					if (elementPrompt) {
						// The attribute's ID and name go to the bean as request keys;
						// handleRequest and collectData build the prompt before saveAs stores it
						// under the condition name in the class folder.
						pdb.setPromptType(2);
						frameKeys.add(GenericWebEvent.URL_EVENT_NAME,
								"4097011");
						frameKeys.add(GenericWebEvent.URL_SOURCE_NAME,
								"pdb.4097011");
						String idFolder = folderNameAndId.get("'"+className.get(y)+"'");
						frameKeys.add("attributeID", attributeObj.getID());
						frameKeys.add("attributeName", objectName.get(y));
						pdb.handleRequest(frameKeys);
						pdb.collectData();
						pdb.setName(conditionList.get(y).toString());
						pdb.saveAs(conditionList.get(y).toString(),
								conditionList.get(y).toString(), idFolder, true);
						sucessPromptCount++;
					}

				} else {
					WebFolder folder = null;
					WebFilter filter=null;
					  int loopCount = 0;
					   filter = webObjectSource.getNewFilter();
					boolean isMorePrompt=false;
						// With a count of 1 for a condition named Sales Date, one prompt is saved
						// as Sales Date0; names carry the loop index.
						for(; g<promptCount;g++){
						
							 loopCount = g;
							isMorePrompt=true;
							String finalPath = path.concat("'"
									+ ScriptGeneration.pathOfObject.get("'"
											+ className.get(y) + "'") + "\\"
									+ objectName.get(y));
							finalPath = finalPath.replaceAll("'", "");
							WebObjectInfo attributeObj = webObjectSource
									.getObjectByPath(finalPath, ATTRNUM);
							if (elementPrompt) {
								pdb.setPromptType(2);
								frameKeys.add(GenericWebEvent.URL_EVENT_NAME,
										"4097011");
								frameKeys.add(GenericWebEvent.URL_SOURCE_NAME,
										"pdb.4097011");
								String idFolder = folderNameAndId.get("'"+className.get(y)+"'");
								
								frameKeys.add("attributeID",
										attributeObj.getID());
								frameKeys.add("attributeName", objectName.get(y));
								pdb.handleRequest(frameKeys);
								pdb.collectData();
								
								pdb.setName(conditionList.get(y).toString());
								pdb.saveAs (conditionList.get(y).toString()+g,
										conditionList.get(y).toString()+g, idFolder, true);
								sucessPromptCount++;
							} 
							// Each saved prompt is reopened as an elements prompt and attached to
							// the filter through a new operator node under the expression root.
							WebPrompt webPrompt = pdb.getWebPrompt();
					        WebElementsPrompt elementsPrompt = (WebElementsPrompt) webObjectSource.getObject(webPrompt.getID(), 10);
					        		WebExpression expression = filter.getExpression();
					        		WebOperatorNode weboperatornode = expression.createOperatorNode(1, 17, expression.getRootNode());
					        		weboperatornode.getPromptInstances().newPromptInstance(elementsPrompt); 
					            
					        	folder = (WebFolder) webObjectSource.getObject(folderID, 8);
						}
						
					 // isMorePrompt is always true here, since this branch runs only with a count
					 // above 0 and the loop runs at least once. The filter takes the condition's name.
					 if (isMorePrompt){
						
						 // The filter holding all of this condition's prompts is saved under the
						 // condition name in the folder for folderID.
						 filter = (WebFilter) webObjectSource.save(filter, conditionList.get(y).toString(), folder);
						
					}else{
					filter = (WebFilter) webObjectSource.save(filter, conditionList.get(y).toString(), folder);
					 
					}
					
				}
			}catch(Exception e){
				
				logger.error(" Prompt "+conditionList.get(y).toString()+"not Migrated.");
			}
			}
			// Stores the running counter, which includes prompts saved by earlier calls on this
			// instance.
			promptMap.put("migratedPromptCount", sucessPromptCount);
		} catch (Exception e) {
			logger.error(e.getMessage() + sucessPromptCount
					+ "Prompts Got Migrated");
		}
		return promptMap;
	
		
	}
	/**
	 * Treats null, "" and the quoted empty "''" as empty.
	 */
	boolean isCellEmpty(String p_cellValue) {
        if (p_cellValue == null) {
              return true;
        } else if (("''".equals(p_cellValue)) || ("".equals(p_cellValue))) {
              return true;
        } else {
              return false;
        }
  }
		
}
