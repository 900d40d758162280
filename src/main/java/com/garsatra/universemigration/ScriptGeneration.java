package com.garsatra.universemigration;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.log4j.Logger;

/**
 * This class generates the syntax for the objects.
 */
public class ScriptGeneration {

	static final Logger logger = Logger.getLogger(ScriptGeneration.class);
	static final Logger manualLog = Logger.getLogger("manualLog");
	Map<String, String> parentFolderMap = new HashMap<String, String>();
	public static List<String> classNameArray = new ArrayList<String>();
	public static List<String> parentClass = new ArrayList<String>();
	List<String> foldersWithOutObject = new ArrayList<String>();
	Set<String> classNameValuesSet = new HashSet<String>();
	List<String> folderExist = new ArrayList<String>();
	public static Map<String, String> pathOfObject = new HashMap<String, String>();

	/**
	 * This enum have the Class column names in the Class tab of excel.
	 */
	public enum classesSheet
	{
		CLASS_NAME,
		PARENT_CLASS,
		CLASS_DESCRIPTION;
	}

	/**
	 * This is used to decide whether value in cells is empty or not 
	 * @param p_cellValue
	 * @return type-{@code boolean}
	 */
	boolean isCellEmpty(String p_cellValue) {

		if (p_cellValue == null) {
			return true;
		}

		// Cell values are compared both bare and as a pair of quotes, so a quoted empty value
		// counts as empty.
		if (("''").equals(p_cellValue) || ("").equals(p_cellValue)) {
			return true;
		}

		return false;
	}
	/**
	 * This is used to get all the folder information from Class classeobject.. 
	 * @param classNameValues - {@code List of String}
	 * @param qualificationValues - {@code List of String}
	 * @param folderFileContents - {@code String}
	 * @return type-{@code String}
	 */
	public String createFolder(List<String> classNameValues,List<String> qualificationValues,String folderFileContents){
		 

		try
		{
			//Getting the excel sheet 
			FileInputStream l_fileReader = new FileInputStream(UniverseMigration.filePath);
			Workbook l_workBook = Workbook.getWorkbook(l_fileReader);
			if (l_workBook == null && logger.isDebugEnabled()) {
				logger.error("In Create Folder Unable to read From ExcelSheet = "+UniverseMigration.filePath);
			}
			Sheet l_objectSheet = l_workBook.getSheet("Classes");
			if (l_objectSheet == null && logger.isDebugEnabled()) {
				logger.error("In Create Folder Unreadable sheet = "+UniverseMigration.filePath);
			}
			int noOfRows = l_objectSheet.getRows();
			// A conversion starts from an empty list of classes, also after an earlier one in the
			// same process.
			classNameArray.clear();
			parentClass.clear();
	
			// Row 0 is the header row.
			for (int rowIndex = 1; rowIndex < noOfRows; rowIndex++) {
	
				// A row is kept if any one of its three columns has a value. Both values are
				// wrapped in quotes, so a blank parent becomes '' and marks a top-level class.
				if(!(isCellEmpty(l_objectSheet.getCell(classesSheet.CLASS_NAME.ordinal(),rowIndex).getContents()))
						|| !(isCellEmpty(l_objectSheet.getCell(classesSheet.PARENT_CLASS.ordinal(),rowIndex).getContents()))
						|| !(isCellEmpty(l_objectSheet.getCell(classesSheet.CLASS_DESCRIPTION.ordinal(),rowIndex).getContents()))) {
	
					classNameArray.add("'" + l_objectSheet.getCell(classesSheet.CLASS_NAME.ordinal(),rowIndex).getContents() + "'");
					parentClass.add("'" + l_objectSheet.getCell(classesSheet.PARENT_CLASS.ordinal(),rowIndex).getContents() + "'");
				} 
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// The two lists are filled in step, so index a pairs each class with its own parent. A
		// duplicate class name keeps the last parent read.
		for(int a=0;a<classNameArray.size();a++){
			parentFolderMap.put(classNameArray.get(a), parentClass.get(a));
		}
	
		Map<String,Set<String>> folderMap = new HashMap<String,Set<String>>();

		/**
		 * for each class this processes the right parent ,child  scriptGeneration in this it issaved in parentChildArray of each class. 
		 * and adds all the childs having same parent to folder 
		 */
		for (int p = 0; p < classNameArray.size(); p++) {
			folderFileContents = getScriptForCreateFolder(folderFileContents,classNameArray.get(p),folderMap);
		}	
		return folderFileContents;
	}
	/**
	 * This is used to get ParentChild relations among Folders.
	 */
	private String getScriptForCreateFolder(String folderFileContents,String className,Map<String,Set<String>> folderMap){
		List<String> parentClassChildArray = new ArrayList<String>();
		StringBuffer locationOfParentFolder = new StringBuffer();

		parentClassChildArray.add(className);
		locationOfParentFolder.delete(0, locationOfParentFolder.length());
		String classnamecopy = className;
		// Walks up the parent chain, at most one step per known class, and stops once the empty
		// parent '' is reached. For class B under A under the root, the chain is 'B','A',''.
		for (int a = 0; a < classNameArray.size(); a++) 
		{
			//here we getting parent of a class from parentFolderMap; a parent without its own row
			// is taken as a top-level class
			String temp = parentFolderMap.get(classnamecopy);
			if (temp == null) temp = "''";
			parentClassChildArray.add(temp);
			if (temp.contains("''")) 
			{
				break;
			}
			classnamecopy = temp;
		}

		// The chain is walked from the top, so a parent folder is created before its child.
		for (int y = parentClassChildArray.size() - 1; y >= 0; y--) 
		{
			String folder = parentClassChildArray.get(y);

			//To check if current object folder is already created
			if(!folderExist.contains(folder))
			{		
				// The root marker is no folder.
				if (folder.contains("''")) 
				{
					continue;
				}

				//For forming the path from the folders above this one
				locationOfParentFolder.setLength(0);
				for (int i = parentClassChildArray.size() - 1; i > y; i--) 
				{
					String parentTemp = parentClassChildArray.get(i);
					parentTemp = parentTemp.replaceAll("'", "");
					if (!(parentTemp.isEmpty()) && !(parentTemp.equals(null))) 
						locationOfParentFolder.append(parentTemp).append("\\");
				}
				
				//below line is for forming the script related to the folder creation
				folderFileContents = folderFileContents.concat("CREATE FOLDER " + folder + " " + "IN" + " '" + "\\SCHEMA Objects\\FACTS\\" + locationOfParentFolder + "'" + " " + "FOR PROJECT" + " " + SyntaxCreation.PROJECTNAME + ";\r\n");
				folderFileContents = folderFileContents.concat("CREATE FOLDER " + folder + " " + "IN" + " '" + "\\Public Objects\\Metrics\\" + locationOfParentFolder + "'" + " " + "FOR PROJECT" + " " + SyntaxCreation.PROJECTNAME + ";\r\n");
				folderFileContents = folderFileContents.concat("CREATE FOLDER " + folder + " " + "IN" + " '" + "\\Schema Objects\\Attributes\\" + locationOfParentFolder + "'" + " " + "FOR PROJECT" + " " + SyntaxCreation.PROJECTNAME + ";\r\n");
				folderFileContents = folderFileContents.concat("CREATE FOLDER " + folder + " " + "IN" + " '" + "\\Public Objects\\Filters\\" + locationOfParentFolder + "'" + " " + "FOR PROJECT" + " " + SyntaxCreation.PROJECTNAME + ";\r\n");
				
				//Adding current folder to exist list of folder
				folderExist.add(folder);
				String path = locationOfParentFolder.append(folder.replaceAll("'", "")).append("'").toString();
				pathOfObject.put(folder, path);
			}
		}
		return folderFileContents;
	}
	//To create filter based on condtion tab
	public String createFilter(Map<String, List<String>> conditionTabMap,String filterFileContents){
		List<String> conditionNameList = conditionTabMap.get("conditionNameList");
		List<String> conditiondescriptionValues = conditionTabMap.get("conditiondescriptionValues");
		List<String> conditionObjectNames = conditionTabMap.get("conditionObjectNames");
		List<String> conditionAttributeFormNames = conditionTabMap.get("conditionAttributeFormNames");
		List<String> conditionExpressionList = conditionTabMap.get("conditionExpressionList");
		List<String> conditionQualificationList = conditionTabMap.get("conditionQualificationList");
		List<String> conditionClassName = conditionTabMap.get("conditionClassName");
		List<String> conditionTabClassName = conditionTabMap.get("conditionClassNameList");

		for (int t = 0; t < conditionNameList.size(); t++) {
			try {
				String desc = conditiondescriptionValues.get(t).toString();
				if (desc.contains("'")) {
					desc = desc.replaceAll("'", "");
				}
				desc = "'" + desc + "'";
				conditiondescriptionValues.set(t, desc);

				String objName = conditionObjectNames.get(t).toString();
				objName = objName.replaceAll("'", "");

				String attributeName = conditionAttributeFormNames.get(t).toString();
				attributeName = attributeName.replaceAll("'", "");

				String exp = conditionExpressionList.get(t).toString();
				exp = exp.replaceAll("'", "").replaceAll("\"", "");
				// Quotes are stripped first, and then ~ and > are mapped back to a quote and a
				// double quote.
				exp = exp.replaceAll("~", "^'");
				exp = exp.replaceAll(">", "\"");;
				String temp = "'" + objName + "@" + attributeName + " " + exp + "'";
				
				boolean eqalFlag = false;
				// Keeps only the value after the first equals sign and remembers that it was an
				// equality test.
				if(exp.contains("=")){
					int equalIndex = exp.indexOf('=');
					exp = exp.substring(equalIndex+1, exp.length()).intern().trim();
					eqalFlag = true;
				}
				
				// Only rows whose qualification is '1' produce a filter; all other rows are left
				// unchanged.
				if (conditionQualificationList.get(t).toString().equals("'1'")) {
					String temp4 = "";
					// Digits-only values, and the empty string, are passed without double quotes;
					// any other value is wrapped in double quotes.
					if (exp.matches("[0-9]*")) {
						if(eqalFlag)
							conditionExpressionList.set(t, "'=" + exp + "'");
						else
							conditionExpressionList.set(t, "'" + exp + "'");
					} else {
						if(eqalFlag){
							temp4 = "'=\"" + exp + "\"" +"'";
							conditionExpressionList.set(t, temp4);
						}else
							conditionExpressionList.set(t, "'" + exp + "'");
					}

					filterFileContents = filterFileContents.concat("EXECUTE PROCEDURE"
							+ " Filter_Creation_Complete('\\Schema Objects\\Attributes\\" 
							+pathOfObject.get(conditionClassName.get(t)).replaceAll("'", "")+"\\"
							+ conditionObjectNames.get(t).toString().replaceAll("'", "")
							+"',"+ conditionExpressionList.get(t) + "," + conditionNameList.get(t) + "," + 
							"'\\Public Objects\\Filters\\"+pathOfObject.get(conditionTabClassName.get(t))+ "," + conditiondescriptionValues.get(t)
	 						+ "," + SyntaxCreation.PROJECTNAME + "," + conditionAttributeFormNames.get(t)+");\r\n");
					logger.info("CREATED FILTER " + conditionObjectNames.get(t).toString() + " successfully");
					System.out.println("EXECUTE PROCEDURE" + " Filter_Creation(" + conditionObjectNames.get(t).toString()
							+ "," + conditionExpressionList.get(t) + "," + conditionNameList.get(t) + "," +
							"'\\Public Objects\\Filters'" + "," + conditiondescriptionValues.get(t)
							+ "," + SyntaxCreation.PROJECTNAME + "," + conditionAttributeFormNames.get(t) + ");\r\n");
				} 
			} catch (Exception e) {
				manualLog.info("Please check for the conditions tab for correct object " + conditionNameList.get(t));
				// Removes the failed row from these lists, and t-- then revisits the same index,
				// which now holds the next row.
				if(conditionNameList.size() > t)
					conditionNameList.remove(t);
				if(conditiondescriptionValues.size() > t)
					conditiondescriptionValues.remove(t);
				if(conditionAttributeFormNames.size() > t)
					conditionAttributeFormNames.remove(t);
				if(conditionExpressionList.size() > t)
					conditionExpressionList.remove(t);
				if(conditionQualificationList.size() > t)
					conditionQualificationList.remove(t);
				if(conditionObjectNames.size() > t)
					conditionObjectNames.remove(t);
				if(conditionClassName.size() > t)
					conditionClassName.remove(t);
				if(conditionTabClassName.size() > t)
					conditionTabClassName.remove(t);
				t--;
			}
		}
		
		return filterFileContents;
	}
}
