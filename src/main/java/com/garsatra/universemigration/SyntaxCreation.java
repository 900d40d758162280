/*
 * Turns the universe objects, held as index-aligned parallel lists (class, object, type,
 * description, select, where, qualification, tables, columns and flags), into command-script text
 * for folders, attributes, facts, filters, metrics, custom groups and warehouse tables. Each piece
 * of text is stored under a key in UniverseMigration.filecontentMap. createScriptFileForAttributes
 * first prunes and realigns the lists, then walks the objects by qualification: '1' and '2' rows
 * become attributes and forms, and '3' rows become facts and later metrics. Conditions from
 * createFilterObjects are parsed into table names and expressions, matched to objects and emitted
 * as filters. The static PROJECTNAME goes into every statement, and the static LOCATIONFORSCRIPT
 * built during that method is later expanded by the getListOf methods, so those run after it.
 */
package com.garsatra.universemigration;

import com.garsatra.utility.UniverseMigrationUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * The SyntaxCreation class generates the script syntax for each object mapped from the universe.
 **/
public class SyntaxCreation {

	/**
	 * Keywords are joined with single spaces into statements, so CREATE + " " + ATTRIBUTE gives
	 * "CREATE ATTRIBUTE"; changing one value changes every statement that uses it.
	 */
	public static final String CREATE = "CREATE";
	public static final String DELETE = "DELETE";
	public static final String ADD = "ADD";
	public static final String ALTER = "ALTER";
	public static final String REMOVE = "REMOVE";
	public static final String UPDATE = "UPDATE";
	public static final String SCHEMA = "SCHEMA";
	public static final String GET = "GET";
	public static final String LIST = "LIST";
	public static final String ATTRIBUTE = "ATTRIBUTE";
	public static final String ATTRIBUTES = "ATTRIBUTES";
	public static final String FACT = "FACT";
	public static final String FILTER = "FILTER";
	public static final String METRIC = "METRIC";
	public static final String PROMPT = "PROMPT";
	public static final String DESCRIPTION = "LONGDESCRIPTION";
	public static final String INFOLDER = "IN FOLDER";
	public static final String FOLDER = "FOLDER";
	public static final String ATTRIBUTEFORM = "ATTRIBUTEFORM";
	public static final String ATTRIBUTEFORMEXP = "ATTRIBUTEFORMEXP";
	public static final String FORMCATEGORY = "FORMCATEGORY";
	public static final String FORMTYPE = "FORMTYPE";
	public static final String TEXT = "TEXT";
	public static final String DETAIL = "'DETAIL";
	public static final String EXPRESSION = "EXPRESSION";
	public static final String EXPSRCTABLE = "EXPSOURCETABLES";
	public static final String LOOKUPTABLE = "LOOKUPTABLE";
	public static final String FORPROJECT = "FOR PROJECT";
	/**
	 * The path opens with a quote and ends in a backslash, so the class folder path from
	 * ScriptGeneration.pathOfObject is appended directly after it, and getListOfAllFolder closes
	 * it with a lone quote.
	 */
	public static final String LOCATION = "'\\Schema Objects\\Attributes\\";
	/**
	 * The fact folder is spelled with SCHEMA and FACTS in capitals; the metric code strips its
	 * quotes and uses it as the prefix of bracketed fact paths inside metric expressions.
	 */
	public static final String FACTLOCATION = "'\\SCHEMA Objects\\FACTS\\";
	/**
	 * With quotes removed, this becomes the head of bracketed metric paths such as [\Public
	 * Objects\Metrics\<folder>\<metric>] used by metric filters and custom metric expressions.
	 */
	public static final String METRICLOCATION = "'\\Public Objects\\Metrics\\";
	/**
	 * Unlike the other locations this one is already closed by a quote, so it is passed whole as
	 * the folder argument of the filter and metric procedures.
	 */
	public static final String FILTERLOCATION = "'\\Public Objects\\Filters'";
	public static final String PROMPTLOCATION = "'\\Public Objects\\Prompts\\";
	public static final String FILTERLOCATION1 = "'\\Public Objects\\Filters\\";
	/**
	 * A complete quoted path, used only in the list statement for custom groups.
	 */
	public static final String CUSTGROUPLOCATION = "'\\Public Objects\\Custom Groups'";
	public static final String WHTABLE = "WHTABLE";
	public static final String INPROJECT = "IN PROJECT";
	/**
	 * Static and shared by every instance; it must be set before any script is built, because Java
	 * string concatenation writes a null reference as the text "null" into every statement.
	 */
	public static String PROJECTNAME = null;
	
	
	//sets the table column name in each HashSet as the value for the globalTableColumn Map
	public HashMap<String, HashSet<String>> tableColumnMap = new HashMap<String, HashSet<String>>();

	public static final String TABLELOCATION = "'\\Schema Objects\\Tables'";

	/**
	 * Together with objectNameValuesForParent, this is filled from parentObjects after the object
	 * loop, one entry per pair, so both lists stay index-aligned; as instance fields they are not
	 * cleared between calls on the same object.
	 */
	List<String> classNameValuesForParent = new ArrayList<String>();

	List<String> objectNameValuesForParent = new ArrayList<String>();

	/**
	 * Holds "class~object" keys for '1' attributes that may take part in parent relations; the
	 * linked set keeps object order and drops a repeated pair.
	 */
	Set<String> parentObjects = new LinkedHashSet<String>();

	/**
	 * Static text of one LIST statement per class, with OBJECTNAME and PROJECTNAME placeholders;
	 * it is only appended to, so its lines build up across calls.
	 */
	public static String LOCATIONFORSCRIPT = "";
	/**
	 * The classNamesSet will only take the unique class names.
	 **/
	public static Set<String> classNamesSet = new HashSet<String>();

	/**
	 * logger records progress; manualLog records objects that could not be converted and must be
	 * migrated by hand.
	 */
	final static Logger logger = Logger.getLogger(SyntaxCreation.class);
	/**
	 * Every catch block in this class writes here and carries on, so one bad object is logged and
	 * skipped rather than stopping the whole script.
	 */
	final static Logger manualLog =Logger.getLogger("manualLog");

	/**
	 * Builds the script contents for folders, attributes, hierarchy, facts, filters, metrics and custom groups
	 * and stores them in UniverseMigration.filecontentMap.
	 **/
	public String createScriptFileForAttributes(List<String> classNameValues, List<String> objectNameValues,
			List<String> typeValues, List<String> descriptionValues, List<String> expSrcTableList,
			List<String> lookupTableList, List<String> columnNameList, List<Boolean> markedAttrList,
			List<String> joinLookupTableList, List<String> qualificationValues, List<String> selectValues,
			List<Boolean> complexFactFlag, List<Boolean> heterogeneousFlag, List<String> whereValues,
			Map<String, Object> keyValueMap, List<Boolean> checkIdFormFlag, Map<String, String> markedSelectMap) throws IOException {

		// Names of the attribute forms created while walking the objects, or "" for rows that made
		// none; later steps read it by object index to pick display forms and the forms that
		// filters point at.
		ArrayList<String> attributeFormList = new ArrayList<String>();

		// A fresh UniverseMigration is given this object's table-column map and does the helper
		// work: removing quotes, checking id forms, building fact expressions and reading filter
		// objects.
		UniverseMigration objUniverseMigration = new UniverseMigration();
		objUniverseMigration.tableColumnMap = getTableColumnMap();
		String expr = "";
		String formCat = "";
		String className = "";
		String fileContents = "";
		String compoundExpr = "";
		// The class names go into a static set, so names from earlier calls stay and each class is
		// listed once in LOCATIONFORSCRIPT.
		classNamesSet.addAll(classNameValues);
		String folderFileContents = "";
		String attributeFileContents = "";
		String hierarchyFileContents = "";
		String factFileContents = "";
		String filterFileContents = "";
		String metricFileContents = "";
		String custGroupFileContents = "";
		// Indexes of the objects whose names carry the U+058D or U+058M marker, used to spot
		// repeats of the same marked object.
		ArrayList<Integer> indexNoter = new ArrayList<Integer>();

		// this loop is for removing items from all the list elements which involves space as a lookup table

		for(int i=0;i<classNameValues.size();i++)
		{
			// Read before the try so the log line can still name the object when one of the other
			// lists is shorter and its get throws.
			String objName = objectNameValues.get(i);
			try{
				// Only the fourteen lists below lose the row; joinLookupTableList and
				// markedSelectMap are not index-aligned with the objects and are left alone.
				if(lookupTableList.get(i).equals("Space"))
				{
					classNameValues.remove(i);
					objectNameValues.remove(i);
					typeValues.remove(i);
					descriptionValues.remove(i);
					expSrcTableList.remove(i);
					lookupTableList.remove(i);
					markedAttrList.remove(i);
					columnNameList.remove(i);
					qualificationValues.remove(i);
					selectValues.remove(i);
					complexFactFlag.remove(i);
					heterogeneousFlag.remove(i);
					whereValues.remove(i);
					checkIdFormFlag.remove(i);
					// the next row has moved into index i
					i--;
				}
			}catch(Exception ex)
			{
				manualLog.info("Check for the multiple lookup tables for the object"+objName);
			}
		}

		// re-inserts the rows stored in markedSelectMap for the unmarked objects
		int count1 = 0;
		// Re-inserts stored rows at the positions of unmarked objects so the text lists line up
		// again with the flag lists, which already hold an entry for them.
		for(int y= 0; y<markedAttrList.size();y++)
		{
			try{
				// Going through toString means a null flag throws, and the catch only logs it, so
				// such a row gets no restored data.
				if("false".equals(markedAttrList.get(y).toString()))
				{
					// Keys run "false0", "false1" and so on, in the order the unmarked rows
					// appear; a missing key gives null, the split throws and the row is only
					// logged.
					String data = markedSelectMap.get("false" + count1);
					// Each stored value holds seven fields joined by "@quli", in the order object,
					// class, description, type, select, where and qualification, matching the
					// inserts below.
					String[] arr = data.split("@quli");
					// Inserting at y shifts every later row down by one in these seven lists only.
					objectNameValues.add(y, arr[0]);
					classNameValues.add(y, arr[1]);
					descriptionValues.add(y, arr[2]);
					typeValues.add(y, arr[3]);
					selectValues.add(y, arr[4]);
					whereValues.add(y, arr[5]);
					qualificationValues.add(y, arr[6]);
					count1++;
				}
			}catch(Exception ex)
			{
				manualLog.info("Error in syntax creation while adding");
			}
		}

		//this loop is for adding a duplicate row if the object contains more than one tables in the universe
		for(int y= 0; y<complexFactFlag.size();y++)
		{
			// Only rows whose complex-fact flag is true get a copy; a null flag is skipped by the
			// null check.
			try{
				if((complexFactFlag.get(y)) != null && "true".equals(complexFactFlag.get(y).toString()))
				{
					// The row above is copied into position y of the seven text lists, so a fact
					// that spans several tables gets one row per table; at y equal to 0 the get at
					// -1 throws and is only logged.
					objectNameValues.add(y, objectNameValues.get(y-1));
					classNameValues.add(y, classNameValues.get(y-1));
					descriptionValues.add(y, descriptionValues.get(y-1));
					typeValues.add(y, typeValues.get(y-1));
					qualificationValues.add(y, qualificationValues.get(y-1));
					selectValues.add(y, selectValues.get(y-1));
					whereValues.add(y, whereValues.get(y-1));
				}
			}catch(Exception ex)
			{
				manualLog.info("Error while adding row "+ objectNameValues.get(y));
			}
		}
		// The cleaned lists replace the local references, so every later step, including
		// objectsTabMap, works on them.
		expSrcTableList = objUniverseMigration.removeDoubleQuotes(expSrcTableList);
		lookupTableList = objUniverseMigration.removeDoubleQuotes(lookupTableList);
		JoinsTableMigration objJoinsTableMigration = new JoinsTableMigration();
		// Called on the same instance before readObjectandJoinsFromExcel, with the column,
		// qualification, select and lookup lists.
		objJoinsTableMigration.getexpressionValues(columnNameList, qualificationValues, selectValues, lookupTableList);
		// Of the returned lists, position 0 holds id forms, 1 joins to other tables and 3
		// shortcuts; position 2 is not read here.
		List<List> joinsList = objJoinsTableMigration.readObjectandJoinsFromExcel();
		List<String> idFormList = new ArrayList<String>();
		List<String> distinctJoinsList = new ArrayList<String>();
		List<String> sampleLookupTable = new ArrayList<String>();
		List<String> distinctJoinsOtherTables = new ArrayList<String>();
		List<String> distinctShortCutList = new ArrayList<String>();
		// An empty sub-list leaves the fresh empty list in place, so later index reads on it throw
		// and land in the surrounding catch blocks.
		if(joinsList.get(0).size()!=0)
		{
			idFormList = joinsList.get(0);
		}
		if(joinsList.get(1).size()!=0)
		{
			distinctJoinsOtherTables= joinsList.get(1);
		}
		sampleLookupTable = lookupTableList;
		if(joinsList.get(3).size()!=0)
		{
			distinctShortCutList = joinsList.get(3);
		}
		// removes the objects whose id form was marked as an error
		for(int ixd= 0;ixd < idFormList.size();ixd++)
		{
			// The match ignores case, so "Error" and "ERROR" also drop the object.
			if(idFormList.get(ixd).toString().equalsIgnoreCase("error"))
			{
				// UniverseMigrationUtility.remove takes every aligned list plus the index, so all
				// of them, idFormList included, lose the same row.
				UniverseMigrationUtility.remove(classNameValues, objectNameValues, typeValues, descriptionValues, selectValues, whereValues, qualificationValues, expSrcTableList, lookupTableList, columnNameList, idFormList, distinctShortCutList, heterogeneousFlag, complexFactFlag, markedAttrList, checkIdFormFlag, ixd);
				// Stepping back rechecks index ixd, which now holds the row that followed the
				// removed one.
				ixd--;
			}
		}
		// The five returned lists are the condition class names, names, descriptions, where
		// clauses and attribute form names, all aligned by condition.
		ArrayList<ArrayList> list = objUniverseMigration.createFilterObjects();
		ArrayList<String> conditionClassNameList = new ArrayList<String>();
		ArrayList<String> conditionNameList = new ArrayList<String>();
		ArrayList<String> conditiondescriptionValues = new ArrayList<String>();
		ArrayList<String> conditionWhereList = new ArrayList<String>();
		ArrayList<String> conditionExpressionList = new ArrayList<String>();
		ArrayList<String> conditionTableNameList = new ArrayList<String>();
		ArrayList<String> conditionAttributeFormNames = new ArrayList<String>();
		if(list.get(0).size()!=0){
			conditionClassNameList = list.get(0);
		}
		if(list.get(1).size()!=0){
			conditionNameList = list.get(1);
		}
		if(list.get(2).size()!=0){
			conditiondescriptionValues = list.get(2);
		}
		if(list.get(3).size()!=0){
			conditionWhereList = list.get(3);
		}
		if(list.get(4).size()!=0){
			conditionAttributeFormNames = list.get(4);
		}


		// All lists are handed over together, after the error rows have gone, so the id forms and
		// the object rows still line up.
		objUniverseMigration.checkIdForm(classNameValues, columnNameList, idFormList,selectValues,distinctJoinsOtherTables,
				expSrcTableList,lookupTableList,markedAttrList, qualificationValues, objectNameValues, typeValues,
				descriptionValues, heterogeneousFlag, complexFactFlag,whereValues,distinctShortCutList,checkIdFormFlag);

		// Java maps hold the list objects themselves, so whatever getComplexJoinIds changes in
		// these lists is seen by the rest of this method.
		Map<String,List<String>> objectsTabMap = new HashMap<String, List<String>>();
		objectsTabMap.put("classNameValues", classNameValues);
		objectsTabMap.put("objectNameValues", objectNameValues);
		objectsTabMap.put("typeValues", typeValues);
		objectsTabMap.put("descriptionValues", descriptionValues);
		objectsTabMap.put("selectValues", selectValues);
		objectsTabMap.put("whereValues", whereValues);
		objectsTabMap.put("qualificationValues", qualificationValues);
		objectsTabMap.put("expSrcTableList", expSrcTableList);
		objectsTabMap.put("lookupTableList", lookupTableList);
		objectsTabMap.put("columnNameList", columnNameList);
		objectsTabMap.put("idFormList",idFormList);
		objectsTabMap.put("distinctShortCutList", distinctShortCutList);

		// The Boolean flag lists are grouped in a second map because their element type differs
		// from the text lists.
		Map<String,List<Boolean>> objectsTabFlagMap = new HashMap<String, List<Boolean>>();
		objectsTabFlagMap.put("heterogeneousFlag", heterogeneousFlag);
		objectsTabFlagMap.put("complexFactFlag", complexFactFlag);
		objectsTabFlagMap.put("markedAttrList", markedAttrList);
		objectsTabFlagMap.put("checkIdFormFlag", checkIdFormFlag);

		UniverseMigrationUtility universeMiUitil = new UniverseMigrationUtility();
		universeMiUitil.getComplexJoinIds(objectsTabMap, objectsTabFlagMap);

	    // The counts are logged because the lists must be the same length; a mismatch here
	    // explains later index errors.
	    logger.info("classNameValues count " + classNameValues.size());
	    logger.info("objectNameValues count " + objectNameValues.size());
		logger.info("descriptionValues count " + descriptionValues.size());
		logger.info("typeValues count " + typeValues.size());
		logger.info("qualificationValues count " + qualificationValues.size());
		logger.info("selectValues count " + selectValues.size());
		logger.info("whereValues count " + whereValues.size());
		logger.info("checkIdFormFlag count " + checkIdFormFlag.size());



		ScriptGeneration scriptGnrtnObj = new ScriptGeneration();
		// Folder statements are produced first from the class and qualification lists; the
		// custom-group code later appends its own folder statements to this text.
		folderFileContents = scriptGnrtnObj.createFolder(classNameValues,qualificationValues,folderFileContents);
		// Appends one LIST line per distinct class, for example "LIST OBJECTNAME IN FOLDER
		// '\Schema Objects\Attributes\" plus the class path, "FOR PROJECT 'PROJECTNAME';".
		Iterator itr1 = classNamesSet.iterator();
		while(itr1.hasNext())
		{
			// OBJECTNAME and PROJECTNAME are placeholders replaced by the getListOf methods
			LOCATIONFORSCRIPT = LOCATIONFORSCRIPT+LIST+" "+"OBJECTNAME"+" "+INFOLDER+"  "+LOCATION+ScriptGeneration.pathOfObject.get(itr1.next().toString())+" "+FORPROJECT+" "+"'"+"PROJECTNAME"+"';\n";
		}

		// The label lets the duplicate check in the nested loop move straight on to the next
		// object.
		objectLoop:
		for(int i = 0; i< objectNameValues.size() ; i++){
			try{

				// False only when the select holds @select in any case but no lower-case "nvl":
				// "@Select(Geo\Region)" gives false, "nvl(@select(Geo\Region),0)" keeps true.
				// False blocks the qualification-1 form branches and the search for earlier '1'
				// rows.
				boolean notSelectStatus = true;
				if(selectValues.get(i)!=null && selectValues.get(i).toString().toLowerCase().contains("@select"))
				{
					if(!selectValues.get(i).contains("nvl")){
						notSelectStatus = false;
					}
				}

				// object names marked with U+058D or U+058M are cut at the marker; repeated marked objects
				// with the same source and lookup tables are removed
				Boolean isCrtAttrbtEdOfClss = false;
				String objectNameData =null;
				// Marked objects are recorded before the duplicate check, so indexNoter also holds
				// the current index as its last entry.
				if(objectNameValues.get(i).contains("U+058D") || objectNameValues.get(i).contains("U+058M")){
					indexNoter.add(i);
					String[] objectNameDataArr =null;
					if(objectNameValues.get(i).contains("U+058D"))
					{
						// Only the U+058D marker sets this flag, which later suppresses the
						// description form and the extra qualification-1 expression for the
						// object.
						isCrtAttrbtEdOfClss = true;
						objectNameDataArr =objectNameValues.get(i).split("U\\+058D");
					}
					else if(objectNameValues.get(i).contains("U+058M"))
					{
						objectNameDataArr =objectNameValues.get(i).split("U\\+058M");
					}
					// The part before the marker gets a closing quote, so "'RegionU+058Dx'"
					// becomes "'Region'".
					objectNameData = objectNameDataArr[0]+"'";
					// Repeats are only looked for once more than two marked objects have been
					// seen.
					if(indexNoter.size()>2)
					{

						// The last entry is skipped because it is the current row; earlier rows
						// already hold their cut names, so they compare directly with
						// objectNameData.
						for( int j=0;j<indexNoter.size()-1;j++)
						{
							if(objectNameValues.get(indexNoter.get(j)).equals(objectNameData)
									&& expSrcTableList.get(indexNoter.get(j)).equals(expSrcTableList.get(i))
									&& lookupTableList.get(indexNoter.get(j)).equals(lookupTableList.get(i))){
								// A repeat with the same name, source tables and lookup table is
								// dropped from every aligned list instead of producing a second
								// CREATE ATTRIBUTE.
								UniverseMigrationUtility.remove(classNameValues, objectNameValues, typeValues, descriptionValues, selectValues, whereValues, qualificationValues, expSrcTableList, lookupTableList, columnNameList, idFormList, distinctShortCutList, heterogeneousFlag, complexFactFlag, markedAttrList, checkIdFormFlag, i);
								i--;
								continue objectLoop;
							}
						}
					}
					// The cut name replaces the marked one, so every statement and later
					// comparison uses it.
					objectNameValues.set(i,objectNameData);
				}
				className = classNameValues.get(i).toString();
				if("'1'".equals(typeValues.get(i))){
					expr = "'ID'";
					formCat= "'ID'";
				}else{
					expr = "'DESCRIPTION'";
					formCat= "'DESC'";
				}

				// Every branch below reads the select through this string; a null select throws
				// here and the outer catch drops the row.
				String selectValueStmt = selectValues.get(i).toString();
				//STATEMENT TO HANDLE THE IMPLICIT ATTRIBUTES
				formCat= "'ID'";
				// A one-character select once quotes are gone, such as "'1'", on a '1' or '2' row
				// becomes an implicit attribute whose ApplySimple keeps the 999 text and wraps the
				// column.
				if(selectValueStmt.toString().replaceAll("'", "").length() == 1 && (qualificationValues.get(i).equals("'1'") || qualificationValues.get(i).equals("'2'")))
				{
					// Implicit attributes get a text form with manual mapping and ascending report
					// sort, placed in the class folder named by pathOfObject.
					attributeFileContents = attributeFileContents.concat(CREATE+" "+
							ATTRIBUTE+" "+objectNameValues.get(i).toString()+" "+
							DESCRIPTION+" "+descriptionValues.get(i).toString()+" "+INFOLDER+" "+
							LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
							ATTRIBUTEFORM+" "+objectNameValues.get(i).toString()+" "+
							FORMCATEGORY+" "+formCat+" "+
							"FORMDESC \"Implicit Attribute\" "+
							FORMTYPE+" "+TEXT+" "+"REPORTSORT ASC "+	
							EXPRESSION+" "+"\"ApplySimple(^\"999^\",["+ columnNameList.get(i) +"])\""+
							"MAPPINGMODE MANUAL"+" "+
							EXPSRCTABLE+" "+expSrcTableList.get(i)+" "+LOOKUPTABLE+
							" "+lookupTableList.get(i)+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
					attributeFormList.add(objectNameValues.get(i).toString());
				}
				//STATEMENT TO HANDLE THE ATTRIBUTES WHICH CONTAINS QUALIFICATIONS
				else if(!selectValueStmt.isEmpty() && (!selectValueStmt.equals("''") || !qualificationValues.get(i).equals("'1'") && !qualificationValues.get(i).equals("'2'"))){
				// The outer test sends empty selects, and "''" on '1' or '2' rows, to the implicit
				// branch further down. Because && binds tighter than ||, this test passes for any
				// qualification other than '3', while a '3' row passes only with a select longer
				// than one character that is neither empty nor "''"; a select of "'5'" on a '3'
				// row is only logged.
				if(selectValueStmt.toString().replaceAll("'", "").length() != 1 && !selectValueStmt.isEmpty() && !selectValueStmt.equals("''") || !qualificationValues.get(i).equals("'3'")){
					//checks for the marked attribute
					if(markedAttrList.get(i) && "'1'".equals(qualificationValues.get(i).toString()) && notSelectStatus){
						List all = new ArrayList();
						// The result holds three lists: source tables, other tables and other ids;
						// only the first is used here.
						all = objUniverseMigration.setExpSrcTables(idFormList.get(i).toString());
						List expTableNameList = (List) all.get(0);
						List otherTable = (List) all.get(1);
						List otherId = (List) all.get(2);
						String expTableName= "";
						Iterator iter = expTableNameList.iterator();
						// Joins the source tables with commas, so ["A","B"] gives "A,B".
						for( int inde = 0 ; inde <expTableNameList.size();inde++){
							if(inde == 0){
								expTableName = expTableNameList.get(inde).toString();
							}
							else{
								String s = expTableNameList.get(inde).toString();
								expTableName = expTableName.concat ("," + s);
							}
						}
						// Any table name containing "Error" means no source could be found, so the
						// object is dropped everywhere.
						if(expTableName.contains("Error")){

							UniverseMigrationUtility.remove(classNameValues, objectNameValues, typeValues, descriptionValues, selectValues, whereValues, qualificationValues, expSrcTableList, lookupTableList, columnNameList, idFormList, distinctShortCutList, heterogeneousFlag, complexFactFlag, markedAttrList, checkIdFormFlag, i);
							
							// Steps back before the plain continue so the row that moved into
							// index i is processed next.
							i--;
							continue;
						}
						else{

							// When the flag is set, the id form comes from idFormList; otherwise
							// it is taken from the object's own column when that differs from the
							// id.
							if(checkIdFormFlag.get(i)){
								// For aggregate-aware selects the attribute uses the column as its
								// id form, and only when that column is not the id form itself.
								if(selectValueStmt.contains("@aggregate_aware(")){
									if (!columnNameList.get(i).toString().equals(idFormList.get(i).toString())) {
										formCat= "'ID'";
										attributeFileContents = attributeFileContents.concat(CREATE+" "+ATTRIBUTE+" "+
												objectNameValues.get(i).toString()+" "+DESCRIPTION+" "+descriptionValues.get(i).toString()+" "+
												INFOLDER+" "+LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
												ATTRIBUTEFORM+" "+objectNameValues.get(i).toString()+" "+FORMCATEGORY+" "+formCat+" "+
												EXPRESSION+" "+objUniverseMigration.modifyContentString(columnNameList.get(i).toString())+" "+
												EXPSRCTABLE+" "+expSrcTableList.get(i)+" "+LOOKUPTABLE+" "+
												lookupTableList.get(i)+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
										attributeFormList.add(objectNameValues.get(i).toString());
									}
								}
								else{
									// The id form is named after the quoted id column and built
									// from it over the joined source tables, while the lookup
									// table stays the object's own.
									formCat= "'ID'";	
									attributeFileContents = attributeFileContents.concat(CREATE+" "+ATTRIBUTE+" "+
											objectNameValues.get(i).toString()+" "+DESCRIPTION+" "+descriptionValues.get(i).toString()+" "+
											INFOLDER+" "+LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
											ATTRIBUTEFORM+" "+"'"+idFormList.get(i).toString()+"'"+" "+FORMCATEGORY+" "+formCat+" "+
											EXPRESSION+" "+"'"+objUniverseMigration.modifyContentString(idFormList.get(i).toString())+"'"+" "+
											EXPSRCTABLE+" "+expTableName+" "+LOOKUPTABLE+" "+
											lookupTableList.get(i)+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");

									// adding a description form to it in the expression.
									if(!isCrtAttrbtEdOfClss){
										// The description form is added only for objects without
										// the U+058D marker.
										formCat= "'DESC'";
										// For an ApplySimple column the description form takes the
										// object name, and the ALTER makes it the report and
										// browse display form.
										if(columnNameList.get(i).toString().toLowerCase().contains("applysimple")){
											attributeFileContents = attributeFileContents.concat("ADD"+" "+ATTRIBUTEFORM+" "+
													objectNameValues.get(i).toString()+" "+FORMTYPE+" "+
													TEXT+" "+FORMCATEGORY+" "+formCat+" "+EXPRESSION+" "+
													objUniverseMigration.modifyContentString(columnNameList.get(i).toString())+" "+
													EXPSRCTABLE+" "+expSrcTableList.get(i)+" "+LOOKUPTABLE+" "+
													lookupTableList.get(i)+" "+"TO"+" "+ATTRIBUTE+" "+objectNameValues.get(i).toString()+
													" "+"IN"+" "+LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
													FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
											// The ALTER keeps the name and folder and sets the
											// display forms and element options so the new
											// description form is the one shown.
											attributeFileContents = attributeFileContents.concat(ALTER+" "+ATTRIBUTE
													+" "+objectNameValues.get(i).toString()+" "+INFOLDER+" "+
													LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
													"NAME"+" "+objectNameValues.get(i).toString()+" "+FOLDER+" "+
													LOCATION+ScriptGeneration.pathOfObject.get(className)+
													"REPORTDISPLAYFORMS "+objectNameValues.get(i).toString()+" "+
													"BROWSEDISPLAYFORMS "+objectNameValues.get(i).toString()+" "+
													"ELEMDISPLAY UNLOCKED SECFILTERSTOELEMBROWSING TRUE ENABLEELEMCACHING TRUE "+
													FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
										}
										else{
											// Other columns give the form the column's own name,
											// and the same name is then used as the display form.
											attributeFileContents = attributeFileContents.concat("ADD"+" "+ATTRIBUTEFORM+" "+
													columnNameList.get(i).toString()+" "+FORMTYPE+" "+TEXT+" "+
													FORMCATEGORY+" "+formCat+" "+EXPRESSION+" "+objUniverseMigration.modifyContentString(columnNameList.get(i).toString())+" "+
													EXPSRCTABLE+" "+expSrcTableList.get(i)+" "+LOOKUPTABLE+" "+
													lookupTableList.get(i)+" "+"TO"+" "+ATTRIBUTE+" "+objectNameValues.get(i).toString()+
													" "+"IN"+" "+LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
													FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
											attributeFileContents = attributeFileContents.concat(ALTER+" "+ATTRIBUTE
													+" "+objectNameValues.get(i).toString()+" "+INFOLDER+" "+
													LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
													"NAME"+" "+objectNameValues.get(i).toString()+" "+FOLDER+" "+
													LOCATION+ScriptGeneration.pathOfObject.get(className)+
													"REPORTDISPLAYFORMS "+columnNameList.get(i).toString()+" "+
													"BROWSEDISPLAYFORMS "+columnNameList.get(i).toString()+" "+
													"ELEMDISPLAY UNLOCKED SECFILTERSTOELEMBROWSING TRUE ENABLEELEMCACHING TRUE "+
													FORPROJECT+" "+PROJECTNAME+";"+"\r\n");

										}
									}
									// The column name is recorded as this row's form, so a later
									// ALTER for a '2' row can point at it.
									attributeFormList.add(columnNameList.get(i).toString());
								}
							}
							else{
								// With no id-form flag, the object's column is the id form when it
								// differs from the id column; an ApplySimple column is written as
								// is, other columns go through modifyContentString.
								if(!columnNameList.get(i).toString().equals(idFormList.get(i).toString())){
									formCat= "'ID'";	
									if(StringUtils.containsIgnoreCase(columnNameList.get(i).toString(), "ApplySimple(")){
										attributeFileContents = attributeFileContents.concat(CREATE+" "+ATTRIBUTE+" "+
												objectNameValues.get(i).toString()+" "+DESCRIPTION+" "+
												descriptionValues.get(i).toString()+" "+INFOLDER+" "+
												LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
												ATTRIBUTEFORM+" "+objectNameValues.get(i).toString()+" "+FORMCATEGORY+" "+formCat+
												" "+EXPRESSION+" "+columnNameList.get(i).toString()+" "+EXPSRCTABLE +" "+
												expSrcTableList.get(i)+" "+LOOKUPTABLE+" "+
												lookupTableList.get(i)+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
									}
									else{
										attributeFileContents = attributeFileContents.concat(CREATE+" "+ATTRIBUTE+" "+objectNameValues.get(i).toString()+" "+DESCRIPTION
												+" "+descriptionValues.get(i).toString()+" "+INFOLDER+" "+LOCATION
												+ScriptGeneration.pathOfObject.get(className)+" "+ATTRIBUTEFORM+" "+
												objectNameValues.get(i).toString()+" "+FORMCATEGORY+" "+formCat+" "+	
												EXPRESSION+" "+objUniverseMigration.modifyContentString(columnNameList.get(i).toString())+" "+
												EXPSRCTABLE+" "+expSrcTableList.get(i)+" "+LOOKUPTABLE+" "+
												lookupTableList.get(i)+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");		
									}
									attributeFormList.add(objectNameValues.get(i).toString());
								}
								else{
									formCat= "'ID'";
									// When the column is the id column itself, the id form is
									// built from idFormList over the joined source tables, as in
									// the flagged branch.
									attributeFileContents = attributeFileContents.concat(CREATE+" "+ATTRIBUTE+" "+
											objectNameValues.get(i).toString()+" "+DESCRIPTION+" "+
											descriptionValues.get(i).toString()+" "+INFOLDER+" "+
											LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
											ATTRIBUTEFORM+" "+"'"+idFormList.get(i).toString()+"'"+" "+FORMCATEGORY+" "+formCat+" "+
											EXPRESSION+" "+"'"+objUniverseMigration.modifyContentString(idFormList.get(i).toString())+"'"+" "+
											EXPSRCTABLE+" "+expTableName+" "+LOOKUPTABLE+" "+
											lookupTableList.get(i)+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");	
									formCat= "'DESC'";
								}
							}
							logger.info("CREATED ATTRIBUTE "+objectNameValues.get(i).toString()+" "+"successfully");
						}
					}
					else { 
						//QUALIFICATION VALUE CHECKING FOR 1 STATEMENT
						if(isCrtAttrbtEdOfClss != true){
							if(checkIdFormFlag.get(i).toString().equals(true))
							{	
								if("'1'".equals(qualificationValues.get(i)) && notSelectStatus){
									className = classNameValues.get(i-1).toString();
									attributeFileContents = attributeFileContents.concat("ADD"+" "+ATTRIBUTEFORMEXP+" "+
											columnNameList.get(i).toString()+" "+EXPSRCTABLE+" "+
											expSrcTableList.get(i)+" "+LOOKUPTABLE+" "+lookupTableList.get(i)+
											" "+"TO"+" "+ATTRIBUTEFORM+" "+
											objectNameValues.get(i).toString()+" "+
											"FOR"+" "+ATTRIBUTE+" "+
											objectNameValues.get(i-1).toString()+" "+ "IN" +" "+ 
											LOCATION+ScriptGeneration.pathOfObject.get(className) + 
											" " +FORPROJECT + " " + PROJECTNAME +";"+"\r\n");
									attributeFormList.add(objectNameValues.get(i).toString());
									logger.info("ADDED AN ATTRIBUTEFORM EXPRESSION "+ objUniverseMigration.modifyContentString(columnNameList.get(i).toString())+ " TO ATTRIBUTE "+objectNameValues.get(i).toString()+"successfully");
									System.out.println("ADDED AN ATTRIBUTEFORM EXPRESSION "+ columnNameList.get(i).toString()+ " TO ATTRIBUTE "+objectNameValues.get(i).toString()+"successfully");
								}
							}
							else {
								// A '1' row that is not a new attribute adds its column as another
								// expression of the previous row's form, in the previous row's
								// class folder. For example, Region read from a second table
								// becomes "ADD ATTRIBUTEFORMEXP <column> ... TO ATTRIBUTEFORM
								// Region FOR ATTRIBUTE Region".
								if("'1'".equals(qualificationValues.get(i)) && notSelectStatus){
									// The class comes from row i-1; at i equal to 0 the get at -1
									// throws, and the outer catch removes the row.
									className = classNameValues.get(i-1).toString();
									attributeFileContents = attributeFileContents.concat(ADD+" "+ATTRIBUTEFORMEXP+" "+
											columnNameList.get(i).toString()+" "+EXPSRCTABLE+" "+
											expSrcTableList.get(i)+" "+LOOKUPTABLE+" "+lookupTableList.get(i)+
											" "+"TO"+" "+ATTRIBUTEFORM+" "+
											objectNameValues.get(i-1).toString()+" "+
											"FOR"+" "+ATTRIBUTE+" "+
											objectNameValues.get(i-1).toString()+" "+ "IN" +" "+ 
											LOCATION+ScriptGeneration.pathOfObject.get(className) + 
											" " +FORPROJECT + " " + PROJECTNAME +";"+"\r\n");
									attributeFormList.add(objectNameValues.get(i).toString());
									logger.info("ADDED AN ATTRIBUTEFORM EXPRESSION "+ columnNameList.get(i).toString()+ " TO ATTRIBUTE "+objectNameValues.get(i).toString()+"successfully");
									System.out.println("ADDED AN ATTRIBUTEFORM EXPRESSION "+ columnNameList.get(i).toString()+ " TO ATTRIBUTE "+objectNameValues.get(i).toString()+"successfully");
								}	
							}
						}
						//QUALIFICATION VALUE CHECKING FOR 1 STATEMENT ENDS HERE

						//QUALIFICATION VALUE CHECKING FOR TWO STATEMENTS
						if("'2'".equals(qualificationValues.get(i))){
							// A '2' row becomes a 'None' category form on the nearest earlier '1'
							// attribute, found by walking j back from i-1.
							int j= 0;
							// When the next row is a '1' row, which begins another attribute, the
							// ALTER below sets the display forms of the attribute just extended.
							int nextAttribute = i+1;
							boolean addAterStatement=false;
							if(nextAttribute < objectNameValues.size()){
								if(qualificationValues.get(nextAttribute).toString().equals("'1'") && notSelectStatus){
									addAterStatement =true;
								}else{
									addAterStatement = false;
								}
							}

							// If no earlier '1' row exists, the walk reaches -1, the get throws
							// and the outer catch drops the row.
							for(j=i-1; j<qualificationValues.size();j--){
								if("'1'".equals(qualificationValues.get(j).toString()) && notSelectStatus){
									break;
								}
							}
							// Forms added to an existing attribute get the 'None' category, unlike
							// the 'ID' and 'DESC' forms above.
							formCat= "'None'";
							attributeFileContents = attributeFileContents.concat
									("ADD"+" "+ATTRIBUTEFORM+" "+objectNameValues.get(i).toString()+" "+FORMTYPE+
											" "+TEXT+" "+FORMCATEGORY+" "+formCat+" "+EXPRESSION+" "
											+objUniverseMigration.modifyContentString(columnNameList.get(i).toString())+
											" "+EXPSRCTABLE+" "+ expSrcTableList.get(i)+" "+LOOKUPTABLE+" "+
											lookupTableList.get(i)+" "+"TO"+" "+ATTRIBUTE+" "+objectNameValues.get(j).toString()+" "+
											"IN"+ " "+LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+FORPROJECT +" "+PROJECTNAME+";"+"\r\n");
							logger.info("ADDED AN ATTRIBUTEFORM  "+ objectNameValues.get(i).toString()+ " TO ATTRIBUTE "+objectNameValues.get(j).toString()+"successfully");
							// The display forms come from attributeFormList at the attribute's
							// index, so that list must hold an entry for every earlier row.
							if(addAterStatement){

								attributeFileContents = attributeFileContents.concat
										(ALTER+" "+ATTRIBUTE+" "+objectNameValues.get(j).toString()+" "+INFOLDER+" "+LOCATION+
												ScriptGeneration.pathOfObject.get(className)+" "+"NAME" +" "+objectNameValues.get(j).toString()+" "+FOLDER+" "+
												LOCATION+ScriptGeneration.pathOfObject.get(className)+"REPORTDISPLAYFORMS "+attributeFormList.get(j).toString()+
												" "+"BROWSEDISPLAYFORMS "+
												attributeFormList.get(j).toString()+" "+
												"ELEMDISPLAY UNLOCKED SECFILTERSTOELEMBROWSING TRUE ENABLEELEMCACHING TRUE "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
								logger.info("ALTERED AN ATTRIBUTE  "+ objectNameValues.get(i).toString()+"successfully");
							}
							// An empty entry keeps attributeFormList's positions in step with the
							// rows for '2' rows.
							attributeFormList.add("");
						}
						//QUALIFICATION VALUE CHECKING FOR TWO STATEMENTS ENDS HERE

						//QUALIFICATION VALUE CHECKING FOR THREE STATEMENTS
						if("'3'".equals(qualificationValues.get(i)))
						{
							// '3' rows become facts, unless the select is a bare number or
							// contains "sum(case".
							boolean factFlag = false;
							String selectStmt = selectValues.get(i).toString();

							// a select statement holding only a number gets no fact
							if(selectStmt.matches("'[0-9]*'") || selectStmt.matches("'[0-9.]*'"))
							{
								// A purely numeric select such as "'5'" or "'0.5'" gets no fact;
								// the metric pass later turns it into Sum(5).
								attributeFormList.add("");
							}
							else{
								objUniverseMigration.createExpressionsForFact(selectStmt);
								// For non-heterogeneous rows, every later '3' row with the same
								// column adds any of its source tables missing from this row. With
								// "A" here and "B,A" later, the list becomes "A,B", since "A" is
								// already contained.
								if(!heterogeneousFlag.get(i)){
									if(qualificationValues.get(i).toString().equals("'3'")){
										factFlag=true;
									}
									if(factFlag==true){
										int endCounter = i+1;
										// The scan runs to the end of the list, so one fact can
										// gather tables from every later row that shares its
										// column.
										while(endCounter <objectNameValues.size()){
											if(qualificationValues.get(endCounter).equals("'3'")){
												String column1 = columnNameList.get(endCounter).toString();
												String column2 = columnNameList.get(i).toString();
												if(column1.equals(column2)){
													String table1 = expSrcTableList.get(i).toString();
													String table2 = expSrcTableList.get(endCounter).toString();
													if(!table1.equals(table2)){
														String[] complexExpSrcList = expSrcTableList.get(endCounter).toString().split(",");
														for(int p=0;p<complexExpSrcList.length;p++){
															// contains is a substring test, so a table whose
															// name sits inside another name already in the list
															// counts as present.
															if(expSrcTableList.get(i).toString().contains(complexExpSrcList[p])){
																factFlag = true;
															}
															else {
																String complexFactTable = complexExpSrcList[p];
																complexFactTable = expSrcTableList.get(i).toString() + "," + complexFactTable;
																expSrcTableList.set(i, complexFactTable);
																factFlag = true;
															}
														}
													}
													else{
														factFlag = true;
													}
												}
											}
											endCounter++;
										}
									}
								}
								else{
									// Heterogeneous rows always become facts, without merging
									// tables.
									factFlag=true;
								}
								// Selects containing "sum(case" are handled as metrics in the
								// @select pass and produce no fact here.
								if(factFlag == true && !selectStmt.toString().toLowerCase().contains("sum(case")){				
									String objName = objectNameValues.get(i).toString();
									if(objName.contains("\'"))
									{
										objName = objName.replaceAll("'", "");
									}
									String location="";
									String classname =classNameValues.get(i).toString();
									// Facts go to the class folder under the FACTS path, built
									// from the same literal as FACTLOCATION.
									location=new StringBuilder("'\\SCHEMA Objects\\FACTS\\").append(ScriptGeneration.pathOfObject.get(classname)).toString();
									// A marked row creates the fact; an unmarked row adds its
									// expression to the fact of the previous row.
									if(markedAttrList.get(i)){
										String factName = "";
										// A null or true complex flag falls to the else branch,
										// which names the fact after the column instead of the
										// object.
										if(complexFactFlag.get(i) != null && !complexFactFlag.get(i))
										{
											factName = objectNameValues.get(i).toString();
											if(factName.contains("_"))
											{
												// Underscores become spaces, so "'SALES_AMT'" is
												// named "'SALES AMT'".
												factName = factName.replace("_", " ");
											}
											factFileContents = factFileContents.concat(CREATE+" "+FACT+" "+factName+" "+
													DESCRIPTION+" "+descriptionValues.get(i).toString()+" "+INFOLDER+" " +location+" "+
													EXPRESSION+" "+objUniverseMigration.modifyContentString(columnNameList.get(i).toString())+" "+
													EXPSRCTABLE+" "+expSrcTableList.get(i).toString()+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n" );
											logger.info("CREATED"+" "+FACT+" "+factName+" "+"successfully");
										}
										else{
											factName = columnNameList.get(i).toString();
											if(factName.contains("_"))
											{
												factName = factName.replace("_", " ");
											}
											factFileContents = factFileContents.concat(CREATE+" "+FACT+" "+factName+" "+
													DESCRIPTION+" "+descriptionValues.get(i).toString()+" "+INFOLDER+" " +location+" "+
													EXPRESSION+" "+objUniverseMigration.modifyContentString(columnNameList.get(i).toString())+" "+
													EXPSRCTABLE+" "+expSrcTableList.get(i).toString()+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n" );
											logger.info("CREATED"+" "+FACT+" "+factName+" "+"successfully");

										}
										attributeFormList.add("");
									}
									else{
										// The fact named by row i-1 receives this row's column and
										// source tables as one more expression.
										factFileContents = factFileContents.concat(ADD+" "+
												EXPRESSION+" "+objUniverseMigration.modifyContentString(columnNameList.get(i).toString())+" "+
												EXPSRCTABLE+" "+expSrcTableList.get(i).toString()+" "+"TO"+" "+
												FACT+" "+objectNameValues.get(i-1).toString()+" "+INFOLDER+" "+
												FACTLOCATION+ScriptGeneration.pathOfObject.get(classname)+" "+
												FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
										logger.info("ADDED EXPRESSION" +columnNameList.get(i).toString() + " TO  " + FACT+" "+ objectNameValues.get(i-1).toString()+ " successfully");
										attributeFormList.add("");

									}
								}
								else
								{
									attributeFormList.add("");
								}
							}
						}
						//QUALIFICATION VALUE CHECKING FOR THREE STATEMENTS ENDS HERE
					}

					// For non-'3' rows, a lookup table that is not among the join lookup tables is
					// replaced by the one of the nearest earlier row that is.
					if(!"'3'".equals(qualificationValues.get(i)))
					{
						int s=0;
						int r=0;
						s=i;
						// Row 0 is skipped, since the checks need earlier rows.
						if(s>0){
							int count=0;
							// Line breaks are removed in place, so the comma split and the
							// equality tests below compare clean names.
							if(lookupTableList.get(s).toString().contains("\r") || lookupTableList.get(s).toString().contains("\n"))
							{
								String lookupTableStr = lookupTableList.get(s).toString().replaceAll("\r","");
								lookupTableStr = lookupTableStr.replaceAll("\n", "");
								lookupTableList.set(s, lookupTableStr);
							}
							// count is the number of comma-separated lookup tables that equal a
							// join lookup table; zero means none of them is joined.
							for(r=0;r<joinLookupTableList.size();r++){
								String str=lookupTableList.get(s).toString();
								String[] strArray = str.split(",");
								for(int c=0;c<strArray.length;c++){
									if(strArray[c].equals(joinLookupTableList.get(r).toString())){
										count++;
									}
								}
							}
							int v=0;
							if(count==0){
								// finds the nearest previous row whose lookup table is a join lookup table
								boolean found = false;
								// The walk stops above index 0; if no match is found, v ends at 0
								// and row 0's lookup table is used.
								for(v=i-1;v>0;v--){
									for(int q=0;q<joinLookupTableList.size();q++){
										if(lookupTableList.get(v).toString().equals(joinLookupTableList.get(q).toString())){
											found = true;
											break;
										}
									}
									if(found){
										break;
									}
								}
								// Only '2' rows are re-pointed; the form is named after the row's
								// own object.
								if("'2'".equals(qualificationValues.get(i))){
									formCat= objectNameValues.get(i).toString();
									int w=0;
									// w is the nearest earlier '1' row, or 0 if none is found, and
									// names the attribute that owns the form.
									for(w=i-1;w>0;w--){
										if("'1'".equals(qualificationValues.get(w).toString()) && notSelectStatus){
											formCat= objectNameValues.get(i).toString();
											break;
										}
									}
									// The ALTER moves the form's expression to row v's lookup
									// table, for example from an unjoined table to the joined
									// table of an earlier row.
									attributeFileContents = attributeFileContents.concat("ALTER"+" "+ATTRIBUTEFORMEXP+
											" "+columnNameList.get(i)+" "+LOOKUPTABLE+" "+
											lookupTableList.get(v).toString()+" "+
											"FOR"+" "+	ATTRIBUTEFORM+" "+formCat+" "+"FOR"+" "+ATTRIBUTE+ " "+
											objectNameValues.get(w).toString()+" IN FOLDER "+"'\\Schema Objects\\Attributes\\"+
											ScriptGeneration.pathOfObject.get(className)+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
									logger.info("ALTERED ATTRIBUTEFORM  EXPRESSION"+columnNameList.get(i).toString()+" "+"FOR ATTRIBUTE "+objectNameValues.get(w).toString()+" "+"successfully");	
								}
							}
						}
					}

				}
				else {
					// Reached for '3' rows whose select is empty, "''" or one character long after
					// quotes are removed; nothing is generated for them here.
					logger.info("Single character and empty select values are not handled for qualification value 3");

				}
				}
				else
				{
					// Empty selects, and "''" on '1' or '2' rows, become implicit attributes;
					// removing 999 from the text yields "ApplySimple(^"^",[<column>])".
					attributeFileContents = attributeFileContents.concat(CREATE+" "+
							ATTRIBUTE+" "+objectNameValues.get(i).toString()+" "+
							DESCRIPTION+" "+descriptionValues.get(i).toString()+" "+INFOLDER+" "+
							LOCATION+ScriptGeneration.pathOfObject.get(className)+" "+
							ATTRIBUTEFORM+" "+objectNameValues.get(i).toString()+" "+
							FORMCATEGORY+" "+formCat+" "+
							"FORMDESC \"Implicit Attribute\" "+
							FORMTYPE+" "+TEXT+" "+"REPORTSORT ASC "+	
							EXPRESSION+" "+"\"ApplySimple(^\"999^\",[".replaceAll("999", "")+ columnNameList.get(i) +"])\""+
							"MAPPINGMODE MANUAL"+" "+
							EXPSRCTABLE+" "+expSrcTableList.get(i)+" "+LOOKUPTABLE+
							" "+lookupTableList.get(i)+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
					// The object name is recorded as the form of this implicit attribute.
					attributeFormList.add(objectNameValues.get(i).toString());
				}

				//CHECKING THE CUSTOM GROUP STATEMENT
				if("'1'".equals(qualificationValues.get(i)))
				{
					// Objects whose select holds a custom-group pattern are never made parents.
					boolean isCustGrp = UniverseMigrationUtility.extractCustomGroupString(selectValueStmt);
					// A substring test on the attribute text, with quotes removed from the name,
					// so any statement mentioning the name counts as created.
					boolean isAttrCreated = attributeFileContents.contains(objectNameValues.get(i).replaceAll("'", ""));
					if(!isCustGrp && isAttrCreated){
						// Keys join class and object with "~" so the loop after the object loop
						// can split them back apart.
						parentObjects.add(classNameValues.get(i)+"~"+objectNameValues.get(i));
					}
				}
			}catch(Exception ex)
			{
				// Any failure while building one object's statements drops that object from every
				// aligned list and goes on.
				manualLog.info("Error occurred while creating syntax for " +objectNameValues.get(i));
				// attributeFormList is not in this call, so it keeps any entry already added for
				// the dropped row.
				UniverseMigrationUtility.remove(classNameValues, objectNameValues, typeValues, descriptionValues, selectValues, whereValues, qualificationValues, expSrcTableList, lookupTableList, columnNameList, idFormList, distinctShortCutList, heterogeneousFlag, complexFactFlag, markedAttrList, checkIdFormFlag, i);
				i--;
			}
		}

		// this is a loop for attribute parent

		Iterator itr = parentObjects.iterator();
		// Splits each "class~object" key back into the two parent lists, in insertion order.
		while(itr.hasNext()){
			String[] value = itr.next().toString().split("~");
			classNameValuesForParent.add(value[0]);
			objectNameValuesForParent.add(value[1]);
		}
		// Each entry that follows another of the same class, ignoring case, makes the earlier
		// object its parent.
		for( int index = 0; index < classNameValuesForParent.size(); index++)
		{	
			if(index > 0 && classNameValuesForParent.get(index).equalsIgnoreCase(classNameValuesForParent.get(index-1)))
			{
				// For classes [Geo, Geo, Time] with objects [Country, Region, Year], one statement
				// is written: Country as parent of Region, many to one; Year has no same-class
				// predecessor.
				attributeFileContents = attributeFileContents.concat(ADD+" "+"ATTRIBUTEPARENT"+" "+objectNameValuesForParent.get(index-1)+
						" IN FOLDER "+ LOCATION + ScriptGeneration.pathOfObject.get(classNameValuesForParent.get(index))+" RELATIONSHIPTYPE MANYTOONE TO ATTRIBUTE "
						+objectNameValuesForParent.get(index)+ " IN FOLDER "+ LOCATION+ScriptGeneration.pathOfObject.get(classNameValuesForParent.get(index))+
						" FOR PROJECT "+PROJECTNAME+";"+"\r\n");
			}
		}

		//****************************************************** end of attribute parent ********************************************************
		// removes the conditions without a name
		for(int c=0;c<conditionNameList.size();c++){
			// The row is removed from every condition list, so they keep lining up.
			if(conditionNameList.get(c).toString().equals("''")){
				// Unnamed conditions are those whose name is exactly "''".
				conditionNameList.remove(c);
				conditiondescriptionValues.remove(c);
				conditionClassNameList.remove(c);
				conditionWhereList.remove(c);
				conditionAttributeFormNames.remove(c);
				c--;
			}
		}
		// These are the same list objects under other names, so removals through them also shorten
		// the condition lists they came from.
		ArrayList<String> tempClassNameList = conditionClassNameList;
		ArrayList<String> tempNameList = conditionNameList;
		ArrayList<String> tempDescList = conditiondescriptionValues;

		//looping the condition array list
		for(int e=0; e<conditionWhereList.size();e++){
			// Each where clause is split into a table name and an expression; clauses that cannot
			// become a filter are removed from all five condition lists, and e steps back.
			try{
				// Only clauses that yield both a table name and an expression add an entry to
				// conditionTableNameList and conditionExpressionList.
				String whereString = conditionWhereList.get(e).toString();
				String tableName = "";
				String expression = "";

				// Clauses with "=" are split at the first "=", unless they hold @, "unknown" or
				// "from", which drop them.
				if(whereString.contains("=")){
					int equalsIndex = whereString.indexOf("=");
					// afterEq drops the last two characters, and only the database-function test
					// reads it.
					String afterEq = whereString.substring(equalsIndex+1, whereString.length()-2);

					//checks and gets the value for database functions in the expression
					if(DBFunctions.containsDBFunction(afterEq) && (!whereString.contains(".")))
					{
						// When a function appears after "=" and there is no ".", the table is the
						// text between the first character and "=", and the expression runs after
						// "=" to the last character. For "'CODE=fn(a)'" this gives CODE and fn(a),
						// with any quotes turned to "~".
						int k = whereString.indexOf("=");
						tableName = whereString.substring(1,k);
						expression = whereString.substring(k+1,whereString.length()-1);
						expression = expression.replaceAll("'", "~");
					}

					//checks for @ character in the expression
					else if(whereString.contains("@"))
					{
						// Clauses holding @ are dropped from the condition lists.
						tempDescList.remove(e);
						tempNameList.remove(e);
						tempClassNameList.remove(e);
						conditionWhereList.remove(e);
						conditionAttributeFormNames.remove(e);
						e--;
					}

					//checks for unknown string in the expression
					else if(whereString.toLowerCase().contains("unknown"))
					{
						tempDescList.remove(e);
						tempNameList.remove(e);
						tempClassNameList.remove(e);
						conditionWhereList.remove(e);
						conditionAttributeFormNames.remove(e);
						e--;
					}

					//checks for From string in the expression
					else if(whereString.toLowerCase().contains("from"))
					{
						tempDescList.remove(e);
						tempNameList.remove(e);
						tempClassNameList.remove(e);
						conditionWhereList.remove(e);
						conditionAttributeFormNames.remove(e);
						e--;
					}

					//checks for brackets in the expression
					else if(!whereString.contains("(") && ! whereString.contains(")")){
						// Without parentheses, the table is group 2 of "((.*?)=.*)", the text
						// before the first "=", and the expression runs from "=" on; "T.COL = 5"
						// gives "= 5".
						int k = whereString.indexOf("=");
						tableName = UniverseMigrationUtility.getTableNameFromInputString
								(whereString,"((.*?)=.*)", 2);
						expression = whereString.substring(k,whereString.length());
					}

					else{
						// With parentheses, the table is the text inside the first pair:
						// "upper(T.COL)='A'" gives T.COL and "='A'".
						int p = whereString.indexOf("(");
						int l = whereString.indexOf(")");
						int k = whereString.indexOf("=");
						tableName = whereString.substring(p+1,l);
						expression = whereString.substring(k,whereString.length());
					}
				}

				else if(StringUtils.containsIgnoreCase(whereString, "@select") && !StringUtils.containsIgnoreCase(whereString, "between")){
					// Clauses without "=" that hold @select but no BETWEEN are dropped.
					tempDescList.remove(e);
					tempNameList.remove(e);
					tempClassNameList.remove(e);
					conditionWhereList.remove(e);
					conditionAttributeFormNames.remove(e);
					e--;
				}

				else if(StringUtils.containsIgnoreCase(whereString, "sysdate") && !DBFunctions.containsDBFunction(whereString)){
					tempDescList.remove(e);
					tempNameList.remove(e);
					tempClassNameList.remove(e);
					conditionWhereList.remove(e);
					conditionAttributeFormNames.remove(e);
					e--;
				}

				else if(whereString.toLowerCase().contains("from"))
				{
					tempDescList.remove(e);
					tempNameList.remove(e);
					tempClassNameList.remove(e);
					conditionWhereList.remove(e);
					conditionAttributeFormNames.remove(e);
					e--;
				}

				else if(whereString.contains("@Prompt")){
					tempDescList.remove(e);
					tempNameList.remove(e);
					tempClassNameList.remove(e);
					conditionWhereList.remove(e);
					conditionAttributeFormNames.remove(e);
					e--;
				}

				else if(StringUtils.containsIgnoreCase(whereString, "between")){
					// For BETWEEN clauses without @, the table is the text before the word BETWEEN
					// and the expression starts at "between", found in the lower-cased clause.
					if(!whereString.contains("@")){
						int k = whereString.toLowerCase().indexOf("between");
						tableName = UniverseMigrationUtility.getTableNameFromInputString(whereString,
								"((.*?)(?i)\\bBETWEEN\\b.*)", 2);
						expression = whereString.substring(k, whereString.length());	
					}

					else if(whereString.toLowerCase().contains("@select")){
						// A BETWEEN clause with @select is kept as well; its @select operands are
						// rewritten further down.
						int k = whereString.toLowerCase().indexOf("between");
						tableName = UniverseMigrationUtility.getTableNameFromInputString(whereString,
								"((.*?)(?i)\\bBETWEEN\\b.*)", 2);
						expression = whereString.substring(k, whereString.length());	
					}

					else{
						// A BETWEEN clause that holds @ without @select is dropped.
						tempDescList.remove(e);
						tempNameList.remove(e);
						tempClassNameList.remove(e);
						conditionWhereList.remove(e);
						conditionAttributeFormNames.remove(e);
						e--;
					}
				}

				else if(StringUtils.containsIgnoreCase(whereString, "not in")){
					if(!whereString.contains("@")){
						// The lower-case form is tried first, then the upper-case form, to find
						// where NOT IN starts.
						int k = whereString.indexOf("not in");

						if(k== -1)
							k = whereString.indexOf("not in".toUpperCase());

						tableName = UniverseMigrationUtility.getTableNameFromInputString(whereString,
								"((.*?)(?i)\\bNOT IN\\b.*)", 2);
						expression = whereString.substring(k, whereString.length());
					}

					else{
						tempDescList.remove(e);
						tempNameList.remove(e);
						tempClassNameList.remove(e);
						conditionWhereList.remove(e);
						conditionAttributeFormNames.remove(e);
						e--;
					}
				}

				else if(StringUtils.containsIgnoreCase(whereString, "in") && UniverseMigrationUtility.containsWord(whereString, "in")){
					if(!whereString.contains("@")){
						// The expression starts at the word "in", not at those letters inside a name.
						int k = UniverseMigrationUtility.indexOfWord(whereString, "in");

						tableName = UniverseMigrationUtility.getTableNameFromInputString(whereString,
								"((.*?)(?i)\\bIN\\b.*)", 2);
						expression = whereString.substring(k, whereString.length());
					}
					else{
						tempDescList.remove(e);
						tempNameList.remove(e);
						tempClassNameList.remove(e);
						conditionWhereList.remove(e);
						conditionAttributeFormNames.remove(e);
						e--;
					}
				}

				else if(whereString.contains("IS")){
					// This test is case-sensitive, so only an upper-case "IS" matches, and the
					// expression starts there.
					int k = whereString.indexOf("IS");
					tableName = UniverseMigrationUtility.getTableNameFromInputString(whereString,
							"((.*?)(?i)\\bIS\\b.*)", 2);
					expression = whereString.substring(k, whereString.length());
				}

				else if(whereString.contains("@select") || whereString.contains("@Select")){
					tempDescList.remove(e);
					tempNameList.remove(e);
					tempClassNameList.remove(e);
					conditionWhereList.remove(e);
					conditionAttributeFormNames.remove(e);
					e--;
				}


				else if(whereString.toLowerCase().contains("sysdate")){
					tempDescList.remove(e);
					tempNameList.remove(e);
					tempClassNameList.remove(e);
					conditionWhereList.remove(e);
					conditionAttributeFormNames.remove(e);
					e--;
				}

				else if(whereString.contains("@Prompt")){
					tempDescList.remove(e);
					tempNameList.remove(e);
					tempClassNameList.remove(e);
					conditionWhereList.remove(e);
					conditionAttributeFormNames.remove(e);
					e--;
				}

				// Only clauses that gave both a table and an expression are finished and recorded.
				if(tableName.length() != 0 && expression.length() != 0){
					// cleans the table name and resolves @ references to the class name
					if(tableName.contains("'")){
						// Quotes are removed before trimming, so "'T '" becomes "T".
						tableName = tableName.replace("'","");
						tableName = tableName.trim();
					}

					if(tableName.contains("@")) {

						List<String> classNameList = new ArrayList<String>();
						// A table written as an @ reference is resolved through the object lists;
						// the first element of the result names the table.
						classNameList = UniverseMigrationUtility.getClassName(tableName,objectNameValues, classNameValues, selectValues);
						tableName = classNameList.get(0).replaceAll("'", "");
						tableName = tableName.trim();
					}

					// Expressions with functions or @ are rewritten into ApplySimple calls.
					if(DBFunctions.containsDBFunction(expression) || expression.contains("@")){
						String exp = "";
						// Without an "and", the expression is wrapped once: "fn(x)" becomes
						// "=ApplySimple("fn(x)",0)", with single quotes removed.
						if(!expression.toLowerCase().contains("and")){
							expression = "=ApplySimple(\"" + expression.replaceAll("'", "") + "\",0)" ;
						}
						else if(expression.toLowerCase().contains("between")){
							// The lower-cased text is split at "between" and each part at "and".
							// "between 1 and 10" gives "BETWEEN "ApplySimple(>1>,0)" AND
							// "ApplySimple(>10>,0)"", while @select operands become
							// "ApplySimple(>#0>,"[obj]@[obj])".
							String[] arr = expression.toLowerCase().split("between");
							for (int ind = 0; ind < arr.length; ind++) {

								String[] andArr = arr[ind].toString().toLowerCase().split("and");
								if(!andArr[ind].isEmpty()){
									for( int index =0; index<andArr.length;index++)
									{
										if(andArr[index].toString().toLowerCase().contains("@select"))
										{
											List<String> classNameList = new ArrayList<String>();
											classNameList = UniverseMigrationUtility.getClassName(andArr[index],objectNameValues, classNameValues, selectValues);
											// The second element from getClassName names the
											// object used inside the ApplySimple brackets.
											String objNm = classNameList.get(1).replaceAll("'", "");
											if(index==0){
												exp = exp + " BETWEEN \"ApplySimple(>#0>,\""+"[" + objNm + "]@"+ "["+objNm+"])\"";
											}
											else if(index>0){
												exp = exp + " AND \"ApplySimple(>#0>,\""+"[" + objNm + "]@"+ "["+objNm+"])\"";
											}
										}
										else{
											if(index==0){
												exp = exp + "BETWEEN \"ApplySimple(>" + andArr[index].trim().intern()+ ">,0)\"";
											}
											else if(index>0){
												exp = exp + " AND \"ApplySimple(>" + andArr[index].trim().intern()+ ">,0)\"";
											}
										}
									}
								}
							}
							expression = exp;
						}
					}

					// Quotes are removed from plain expressions only; an ApplySimple keeps them.
					if(expression.contains("'") && !expression.contains("ApplySimple")){
						expression = expression.replace("'", "");
					}

					// Line breaks are removed from plain expressions only.
					if(!expression.contains("ApplySimple")){
						if(expression.contains("\r") || expression.contains("\n")){
							expression = expression.replace("\n", "");
							expression = expression.replace("\r", "");
						}
					}

					// A single-character value after "=" is put in double quotes; only the first
					// character of the expression, the "=" in the "=" branches, is kept, so "= 5"
					// becomes "="5"".
					if(expression.contains("=")){
						int equalToIndex = expression.indexOf("=");
						String charToCheck = expression.substring(equalToIndex+1, expression.length());
						charToCheck = charToCheck.trim();
						if(charToCheck.length() ==1){
							charToCheck = '"'+ charToCheck +'"';
							expression = expression.substring(0, 1);
							expression = expression +charToCheck ;
						}
					}

					// The table and the quoted expression are added together, so these two lists
					// stay aligned with each other.
					conditionTableNameList.add(tableName);
					// The whole expression is wrapped in single quotes, for example "'="5"'".
					expression = "'"+expression+"'";
					conditionExpressionList.add(expression);
				}

			}catch(Exception ex)
			{
				manualLog.info("Error while creating Condition Expression for"+conditionNameList.get(e));
			}
		}

		// For each condition kept, the attribute form of its matched object, taken from
		// attributeFormList.
		ArrayList<String> attrList = new ArrayList<String>();
		Boolean toInclude = false;
		int l= 0;
		int m=0;
		ArrayList<String> conditionObjectNames = new ArrayList<String>();
		ArrayList<String> conditionclassNames = new ArrayList<String>();
		// Each condition's attribute form name is matched to an object, either by name or by
		// column and table.
		for(l=0;l<conditionAttributeFormNames.size();l++){
			try{
				// The name is reduced to one set of quotes around trimmed text, so it compares
				// equal to the quoted object names.
				String conditionExpression = conditionAttributeFormNames.get(l).toString();
				conditionExpression = conditionExpression.replaceAll("'", "");
				conditionExpression =conditionExpression.trim();
				conditionExpression = "'"+conditionExpression+"'";
				String tablename= conditionTableNameList.get(l);
				// A reference such as "'@Select(Geo\Region)'" is cut to the text between the first
				// backslash and the first ")", giving "'Region'".
				if(conditionExpression.contains("\\"))
				{
					int a = conditionExpression.indexOf("\\");	
					conditionExpression = "'"+conditionExpression.substring(a+1,conditionExpression.indexOf(")"))+"'";
				}

				tablename=tablename.trim();
				// The scan stops at the first object whose quoted name equals the form name, or
				// whose column equals it and whose select contains the table name.
				for(m=0;m<objectNameValues.size();m++)
				{
					String selectStmt = selectValues.get(m);
					String globalExpression = columnNameList.get(m).toString();
					String a = objectNameValues.get(m).toString(); 
					if(conditionExpression.equals(a)){
						toInclude=true;
						conditionObjectNames.add(objectNameValues.get(m).toString());
						conditionclassNames.add(classNameValues.get(m).toString());
						break;
					}
					else if(!conditionExpression.equalsIgnoreCase(globalExpression)){
						// An object whose column differs from the form name is passed over.
						toInclude=false;
					}
					else if(StringUtils.containsIgnoreCase(selectStmt, tablename)){
						// Column and table both match, so this object is the one the condition
						// filters on.
						toInclude=true;
						conditionObjectNames.add(objectNameValues.get(m).toString());
						conditionclassNames.add(classNameValues.get(m).toString());
						break;
					}
				}
				// m reaches the size only when no object matched and no break occurred.
				if(m == objectNameValues.size()){
					// No object selects the condition's column: the condition is left for manual
					// work and taken out of the condition lists, so the next ones keep their names.
					manualLog.info("Please check for the conditions tab for correct object " + tempNameList.get(l));
					// The condition is removed from all six condition lists at once, and l steps
					// back, so the lists stay aligned.
					tempNameList.remove(l);
					tempDescList.remove(l);
					tempClassNameList.remove(l);
					conditionExpressionList.remove(l);
					conditionTableNameList.remove(l);
					conditionAttributeFormNames.remove(l);
					l--;
				}
				else if(toInclude==true){
					// The matched object's form is taken at the same index m, which relies on
					// attributeFormList being aligned with the objects.
					attrList.add(attributeFormList.get(m).toString());
				}
			}catch(Exception ex){
				manualLog.info("Table in condition tab is not matched with tables in Objects tab");
			}
		}
		// The raw names are replaced by the matched forms, one per matched condition.
		conditionAttributeFormNames = attrList;
		// The hierarchy script holds only the schema update statement.
		hierarchyFileContents=hierarchyFileContents.concat(UPDATE+" "+SCHEMA+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");
		// These were aliases of the same list objects already, so this only restores the original
		// names.
		conditionNameList = tempNameList;
		conditionClassNameList = tempClassNameList;
		conditiondescriptionValues = tempDescList;

		ArrayList<String> conditionQualificationList = new ArrayList<String>();

		// Each matched object's qualification is found by its first name match, so this list lines
		// up with conditionObjectNames.
		for(int q=0;q<conditionObjectNames.size();q++)
		{
			for(int y=0;y<objectNameValues.size();y++){
				if(conditionObjectNames.get(q).toString().equals(objectNameValues.get(y).toString()))
				{
					conditionQualificationList.add(qualificationValues.get(y).toString());
					break;
				}
			}
		}

		// createFilter looks up the lists by these keys, and it receives the filter text built so
		// far.
		Map<String,List<String>> conditionTabMap = new HashMap<String, List<String>>();
		conditionTabMap.put("conditionNameList", conditionNameList);
		conditionTabMap.put("conditiondescriptionValues", conditiondescriptionValues);
		conditionTabMap.put("conditionObjectNames", conditionObjectNames);
		conditionTabMap.put("conditionAttributeFormNames", conditionAttributeFormNames);
		conditionTabMap.put("conditionExpressionList", conditionExpressionList);
		conditionTabMap.put("conditionQualificationList", conditionQualificationList);
		conditionTabMap.put("conditionClassName", conditionclassNames);
		conditionTabMap.put("conditionClassNameList", conditionClassNameList);

		filterFileContents = scriptGnrtnObj.createFilter(conditionTabMap,filterFileContents);

		// Rows are walked backwards down to index 0. Metrics come from qualification
		// 3 rows that have no @select.
		for (int i = objectNameValues.size() - 1; i >= 0 ; i--){
			// Walks the rows backwards; '3' rows without @select become metrics here, while
			// @select rows wait for the next pass.
			if(!selectValues.get(i).toString().toLowerCase().contains("@select")
					&& qualificationValues.get(i).toString().equals("'3'"))
			{
				String metricClassNameValue = classNameValues.get(i);
				String selectStmt = selectValues.get(i).toString();
				// The fact path without quotes, used as the head of bracketed fact references in
				// metric expressions.
				String factLocation = FACTLOCATION.replaceAll("'", "");
				// A bare number becomes a sum of the number: "'5'" gives the metric expression
				// "'Sum(5){~}'".
				if(selectStmt.matches("'[0-9]*'") || selectStmt.matches("'[0-9.]*'")){
					try{
						selectStmt = selectStmt.replaceAll("['']", "");
						String classname=classNameValues.get(i).toString();
						String location=new StringBuilder(METRICLOCATION).append(ScriptGeneration.pathOfObject.get(classname)).toString();
						String metricName = new StringBuilder("'Sum(").append(selectStmt).append(")").append("{~}'").toString();
						logger.info("metricName  "+ metricName);
						String conditionListValue="";
						// An empty or "''" where clause passes "''" as the condition, meaning no
						// filter.
						if((whereValues.get(i).toString().equals("''") || whereValues.get(i).toString().equals(""))){
							conditionListValue = "''";
						}
						else{
							conditionListValue = whereValues.get(i).toString();
						}

						// Arguments in order: condition name, object, metric folder, description,
						// project, metric expression and filter folder.
						metricFileContents = metricFileContents.concat("EXECUTE PROCEDURE Metric_Creation_complete(" + 
								conditionListValue +"," + objectNameValues.get(i).toString() +"," + location 
								+"," + descriptionValues.get(i).toString() + "," +
								PROJECTNAME + "," + metricName +"," + FILTERLOCATION +");"+"\r\n");
					}
					catch(Exception e){
						manualLog.info("Error occurred while creation of Metrics having numbers");
					}
				}
				else
				{
					try{
						String metricName = "";
						String expressionName = "";	
						// The function is the value of the first map entry, in the map's own
						// iteration order, whose key occurs in the select text.
						Set set = keyValueMap.entrySet();
						Iterator rIterator = set.iterator();
						String metricFunctionName = "";
						while(rIterator.hasNext()){
							Map.Entry me = (Map.Entry)rIterator.next();
							if(selectValues.get(i).toString().contains(me.getKey().toString())){
								metricFunctionName = me.getValue().toString();
								break;
							}
						}
						expressionName = metricFunctionName;
						int bracketCount = 0;
						String colName= "";
						if(qualificationValues.get(i).toString().equals("'3'")){
							// Heterogeneous rows reference the fact created for them; complex and
							// basic rows follow below.
							if(heterogeneousFlag.get(i))
							{
								String classname=classNameValues.get(i).toString();
								String location=METRICLOCATION.concat(ScriptGeneration.pathOfObject.get(classname));
								colName=columnNameList.get(i).toString();
								// The search starts at i, so row i matches itself first and its
								// column is replaced by its own object name.
								for(int j=i;j>=0;j--){
									if(colName.equals(columnNameList.get(j))){
										columnNameList.set(i, objectNameValues.get(j));
										break;
									}
								}
								try{
									colName = columnNameList.get(i).toString();
									// The reference becomes the fact path: "\SCHEMA
									// Objects\FACTS\", then the class path without quotes, a
									// backslash and the name.
									colName = factLocation + ScriptGeneration.pathOfObject.get(metricClassNameValue).replaceAll("'", "") + "\\" +  colName;
									// With Sum as the function and the object "Sales_Amt", the
									// result is "'Sum([\SCHEMA Objects\FACTS\<folder>\Sales
									// Amt]){~}'"; underscores become spaces and quotes are removed
									// before re-wrapping.
									expressionName = expressionName.concat("(");
									expressionName = expressionName.concat("[" +  colName + "]){~}");
									expressionName = expressionName.replaceAll("_", " ");
									expressionName = expressionName.replaceAll("'", "");
									expressionName = "'"+expressionName+"'";
									metricName = expressionName;
								}catch(Exception ex)
								{
									manualLog.info("Error while creating expression name for non heterogeniety metrics"+objectNameValues.get(i));
								}

								// Only unmarked heterogeneous rows emit the metric here.
								if(!markedAttrList.get(i)){
									try{
										if((whereValues.get(i).toString().equals("''") || whereValues.get(i).toString().equals(""))){
											String conditionListValue = "''";
											metricFileContents = metricFileContents.concat("EXECUTE PROCEDURE Metric_Creation_complete(" + 
													conditionListValue +"," + objectNameValues.get(i).toString() +"," + location 
													+"," + descriptionValues.get(i).toString() + "," +
													PROJECTNAME + "," + metricName +"," + FILTERLOCATION +");"+"\r\n");
											logger.info("CREATED METRIC " + metricName + " " + "successfully");

										}
										else {
											String objectsWhereStmt = whereValues.get(i).toString();
											String conditionListValue = "";
											// The condition whose where text matches the object's
											// where text supplies the filter name, or "''" if none
											// does.
											ArrayList<String> conditionList = captureConditionName
													(objectsWhereStmt, conditionWhereList, conditionNameList);
											if(conditionList.size() == 0 ){
												conditionListValue = "";
											}
											else{
												conditionListValue = conditionList.get(0).toString();
											}

											if(conditionListValue.length() == 0){
												conditionListValue = "''";
											}
											// The matched condition also gets its filter written
											// here: a '1' condition through Filter_Creation, a '3'
											// condition through Metric_Filter.
											for(int filterCount = 0; filterCount < conditionNameList.size();filterCount++){
												if(conditionListValue.equals(conditionNameList.get(filterCount).toString())){
													if(conditionQualificationList.get(filterCount).toString().equals("'1'")){

														filterFileContents = filterFileContents.concat("EXECUTE PROCEDURE Filter_Creation(" +
																conditionObjectNames.get(filterCount).toString()+"," +
																conditionExpressionList.get(filterCount) + "," +
																conditionNameList.get(filterCount)+"," +
																FILTERLOCATION + "," +
																conditiondescriptionValues.get(filterCount) + "," +
																PROJECTNAME + "," +
																conditionAttributeFormNames.get(filterCount) +");"+"\r\n");

														logger.info("CREATED FILTER " + conditionObjectNames.get(filterCount).toString() + " successfully");
													}
													else if (conditionQualificationList.get(filterCount).toString().equals("'3'")){

														String nameOfMetric = "";
														// A '3' condition filters on a metric, addressed as
														// "'[\Public Objects\Metrics\<class>\<object>]'".
														nameOfMetric = nameOfMetric.concat("'[");
														String metricLoc = METRICLOCATION.replaceAll("'", "");
														nameOfMetric = nameOfMetric.concat(metricLoc);
														String metricClassName = conditionClassNameList.get(filterCount).toString();
														metricClassName = metricClassName.replaceAll("'", "");
														nameOfMetric = nameOfMetric.concat(metricClassName + "\\");
														String metricObjName = conditionObjectNames.get(filterCount).toString();
														metricObjName = metricObjName.replaceAll("'", "");	
														nameOfMetric = nameOfMetric.concat(metricObjName+"]'");

														String descValue = conditiondescriptionValues.get(filterCount);
														descValue = descValue.replaceAll("'", "");
														descValue = "'" + descValue + "'";
														filterFileContents = filterFileContents.concat("EXECUTE PROCEDURE Metric_Filter(" +
																conditionNameList.get(filterCount).toString()+"," +
																FILTERLOCATION + "," +descValue + "," +PROJECTNAME + "," +
																conditionExpressionList.get(filterCount) + "," + nameOfMetric +");"+"\r\n"); 
														logger.info("CREATED FILTER " + conditionObjectNames.get(filterCount).toString() + " successfully");						
													}
												}
											}
											metricFileContents = metricFileContents.concat("EXECUTE PROCEDURE Metric_Creation_complete(" + conditionListValue +"," + objectNameValues.get(i).toString() +"," +
													location +"," + descriptionValues.get(i).toString() + "," + PROJECTNAME + "," + 
													metricName +"," + FILTERLOCATION +");"+"\r\n");
											logger.info("CREATED METRIC " + metricName + " " + "successfully");
										}
									}
									catch(Exception ex)
									{
										manualLog.info("Error while creaing non heterogenity metrics with filters "+objectNameValues.get(i));
									}
								}
							}
							else{
								// Complex facts spread over several consecutive '3' rows are
								// merged into one nested expression.
								if(complexFactFlag.get(i)!= null && complexFactFlag.get(i).booleanValue() == true)
								{
									// Counts the run of '3' rows with a null or true complex flag,
									// walking back from i. For rows 4, 5 and 6 with row 3 outside
									// the run, starting at 6 gives bracketCount 3 and i set to 4.
									for(int j=i;j>0;j--){
										if(qualificationValues.get(j).toString().equals("'3'") && (complexFactFlag.get(j)==null || complexFactFlag.get(j).booleanValue() == true)){
											bracketCount = bracketCount + 1;
											continue;
										}
										else{ 
											// Moving the outer index to the first row of the run
											// means its decrement next lands above the run, so
											// each run is built once.
											i = j+1;
											break;
										}
									}
									// One opening bracket per row, so three rows give "fn(((".
									for(int q=0;q<bracketCount;q++){
										expressionName = expressionName.concat("(");
									}
									// Only selects with *, -, + or backslash are split into
									// operands; others keep just the opening brackets.
									if(selectValues.get(i).toString().contains("*") || selectValues.get(i).toString().contains("-") || selectValues.get(i).toString().contains("+")
											||	selectValues.get(i).toString().contains("\\")){
										try{
											String expression = selectValues.get(i).toString();
											int astrixIndex = expression.length();
											int minusIndex = expression.length();
											int plusIndex = expression.length();
											int divideIndex = expression.length();
											int count = bracketCount;
											int index = i;
											// Each pass takes the next row's column and the first
											// operator left in the select. With two rows and
											// "a*b+c": the first pass gives "fn(([c1]*", the
											// second "fn(([c1]*[c2])+", and the trailing "+" is
											// cut.
											while((!(expression.length() == 0)) && index < objectNameValues.size() && count != 0){
												// Each pass looks in the remaining expression only.
												astrixIndex = expression.contains("*") ? expression.indexOf("*") : expression.length();
												plusIndex = expression.contains("+") ? expression.indexOf("+") : expression.length();
												minusIndex = expression.contains("-") ? expression.indexOf("-") : expression.length();
												divideIndex = expression.contains("\\") ? expression.indexOf("\\") : expression.length();
												// The operator that comes first in the remaining
												// expression is chosen. Indexes that have not been
												// found are the length, so they never win.
												int chosenIndex = (astrixIndex < minusIndex && astrixIndex < divideIndex && astrixIndex < plusIndex)?astrixIndex : (minusIndex < divideIndex && minusIndex < plusIndex)?minusIndex:(divideIndex<plusIndex)?divideIndex:plusIndex;   
												// The rest after the chosen operator becomes the
												// text for the next pass.
												String tempExpession = expression.substring(chosenIndex+1,expression.length());
												char symbol = expression.charAt(chosenIndex);
												colName=columnNameList.get(index).toString();
												// A column already seen in an earlier row, down to
												// index 1, is replaced by that row's object name.
												for(int j=i-1;j>0;j--){
													if(colName.equals(columnNameList.get(j))){
														columnNameList.set(index, objectNameValues.get(j));
														break;
													}
												}
												String columnName = columnNameList.get(index).toString().replaceAll("'", "");
												expressionName = expressionName.concat("[" +  columnName + "]");
												// The first operand opens no bracket pair of its
												// own; every later operand closes one.
												if(count != bracketCount)
													expressionName = expressionName.concat(")");
												expressionName = expressionName.concat(symbol +"");
												index= index + 1;
												expression = tempExpession;
												count = count - 1;
											}
											// A trailing operator is dropped; the closing ")" and
											// {~} come from the shared ending below.
											if( expressionName.charAt(expressionName.length() -1) == '*'
													|| expressionName.charAt(expressionName.length() -1) == '+'
													|| expressionName.charAt(expressionName.length() -1) == '-'
													|| expressionName.charAt(expressionName.length() -1) == '/'){
												expressionName = expressionName.substring(0, expressionName.length() -1);
											}
										}
										catch(Exception ex)
										{
											manualLog.info("Error in generating the expression name of complex metrics");
										}
									}
									// The built expression is the metric, without its closing
									// bracket, which the shared ending adds.
									metricName = expressionName;

									Set setBasic = keyValueMap.entrySet();
									Iterator qIterator = setBasic.iterator();
									String metricFunctionNameBasic = "";
									while(qIterator.hasNext()){
										Map.Entry me = (Map.Entry)qIterator.next();
										if(selectValues.get(i).toString().contains(me.getKey().toString())){
											metricFunctionNameBasic = me.getValue().toString();
											break;
										}
									}
								}
								else
								{
									try{
										// Quotes are removed from both sides, so "'REV'" and "REV"
										// compare equal.
										colName=columnNameList.get(i).toString().replaceAll("'", "");
										// The walk starts at i, so row i itself matches and the
										// reference becomes its own object name under the fact
										// path.
										for(int j=i;j>=0;j--){
											String colNameToCompare=columnNameList.get(j).toString();
											colNameToCompare=colNameToCompare.replaceAll("'", "");
											if(colName.equals(colNameToCompare)){
												columnNameList.set(i, objectNameValues.get(j));
												colName=columnNameList.get(i);
												colName = colName.replace("'", "");
												colName = factLocation + ScriptGeneration.pathOfObject.get(metricClassNameValue).replaceAll("'", "") + "\\" +  colName;
												break;
											}
										}
										Set setBasic = keyValueMap.entrySet();
										Iterator qIterator = setBasic.iterator();
										String metricFunctionNameBasic = "";
										while(qIterator.hasNext()){
											Map.Entry me = (Map.Entry)qIterator.next();
											if(selectValues.get(i).toString().contains(me.getKey().toString())){
												metricFunctionNameBasic = me.getValue().toString();
												break;
											}
										}
										// The bracket is left open here; the shared ending closes
										// it, giving "fn([<fact path>])".
										metricName = metricFunctionNameBasic +"([" + colName  +"]";
									}
									catch(Exception ex)
									{
										manualLog.info("Error in generating metric name for basic metrics"+objectNameValues.get(i));
									}
								}

								// A division is carried over from the first "/" up to two
								// characters before the first ","; "x/10 ,y" adds "/10".
								if(selectStmt.contains("/")){
									int index1 = selectStmt.indexOf("/");
									int index2 = selectStmt.indexOf(",");
									String remaining = selectStmt.substring(index1,index2-1);
									metricName = metricName + remaining;
								}

								if(metricName.contains("_")){
									metricName = metricName.replaceAll("_", " ");
								}
								// Closes the metric and adds the {~} suffix, wrapped in quotes,
								// for example "'Sum([c]){~}'".
								metricName =  "'" + metricName.concat("){~}") + "'";
								String classname = classNameValues.get(i).toString();
								String location=METRICLOCATION.concat(ScriptGeneration.pathOfObject.get(classname));
								String filterLocation = FILTERLOCATION;
								String conditionListValue = "''";
								// Expressions without an aggregate function are made into a Max.
								boolean resultAgg =UniverseMigrationUtility.containsAggFunc(metricName);

								if(!resultAgg){
									// The opening quote is cut and "'Max" put in its place, so
									// "'([c]){~}'" becomes "'Max([c]){~}'".
									metricName = metricName.substring(1);
									metricName = "'Max"+metricName;

								}

								try{
									// A non-empty where clause is matched to a condition name;
									// here only the name is passed, no filter is written.
									if(!whereValues.get(i).toString().equals("''") && !whereValues.get(i).toString().equals("")){
										String objectsWhereStmt = whereValues.get(i).toString();
										ArrayList<String> conditionList = captureConditionName
												(objectsWhereStmt, conditionWhereList, conditionNameList);
										if(conditionList.size() == 0 ){
											conditionListValue = "''";
										}
										else{
											conditionListValue = conditionList.get(0).toString();
										}
									}
									else{
										conditionListValue = "''";
									}
									// Complex and basic metrics are written with the same
									// procedure and argument order as the others.
									metricFileContents = metricFileContents.concat("EXECUTE PROCEDURE Metric_Creation_complete(" + conditionListValue +"," + objectNameValues.get(i).toString() +"," +
											location +"," + descriptionValues.get(i).toString() + "," + PROJECTNAME + "," + 
											metricName +"," + FILTERLOCATION +");"+"\r\n");
									logger.info("CREATED METRIC " + metricName + " " + "successfully");
								}
								catch(Exception ex)
								{
									manualLog.info("Error in creation of Metrics with filters");
								}
							}

						}
					}
					catch(Exception ex){
						manualLog.info("Error during the creation of metrics for " + objectNameValues.get(i));
					}

				}

			}
		}

		// objects whose select statement contains @select become metrics or custom groups
		ArrayList<String> obNamesList = new ArrayList<String>();
		// Lower-case names without quotes, aligned with the objects, so a reference such as
		// Geo\Region finds its row whatever the case.
		for(String obname:objectNameValues)
			obNamesList.add(obname.replaceAll("'", "").toLowerCase());
		// The walk goes backwards and stops above index 0, so the first row is never checked here.
		int sIndex=objectNameValues.size()-1;
		ArrayList<String> duplicateObj = new ArrayList<String>();
		// sIndex is decremented after the try, so a row that throws still lets the walk move on.
		while(sIndex>0){
			try{
				if(selectValues.get(sIndex).toString().toLowerCase().contains("@select")){
					List<String> objNameList = new ArrayList<String>();

					// Names already turned into sum metrics are skipped, so an earlier row with
					// the same name is not built again.
					if(!duplicateObj.contains(obNamesList.get(sIndex))){
						boolean dbFuncStat=false;
						boolean caseWhenElseSelect=false;
						boolean caseWhenElseConstant=false;
						// Spaces are removed only for these keyword tests; the code below still
						// parses the original select text.
						String replacedStr = selectValues.get(sIndex).toString().replace(" ", "");
						// Any of sum(, nvl(, CASE with WHEN, or to_char( marks the select as using
						// database functions.
						if(replacedStr.toLowerCase().contains("sum(") || replacedStr.toLowerCase().contains("nvl(")
								|| StringUtils.containsIgnoreCase(replacedStr, "case when")
								|| StringUtils.containsIgnoreCase(replacedStr, "case") && StringUtils.containsIgnoreCase(replacedStr, "when")
								|| replacedStr.toLowerCase().contains("to_char(")){
							dbFuncStat=true;
						}
						// Without "sum", each ELSE is followed to the first quote or to the first
						// @select; only a quote, meaning a constant ELSE value, keeps the select
						// convertible.
						if(!replacedStr.toLowerCase().contains("sum") && (replacedStr.toLowerCase().indexOf("else")!=-1)){
							int index=-1;
							while((index=replacedStr.toLowerCase().indexOf("else",index+1))!=-1){
								int indexOfIn = index+4;
								String subInString = replacedStr.substring(indexOfIn, replacedStr.length()-1);
								for(int ind1=0;ind1<subInString.length();ind1++){
									if(subInString.charAt(ind1) ==' ' || subInString.charAt(ind1) =='\n' || subInString.charAt(ind1)=='\r'){
										continue;
									}
									else if(subInString.charAt(ind1) =='\''){
										caseWhenElseConstant=true;
										break;
									}
									else if(subInString.charAt(ind1) =='"'){
										caseWhenElseConstant=true;
										break;
									}
									else if(ind1==subInString.toLowerCase().indexOf("@select")){
										caseWhenElseSelect=true;
										break;
									}
									else{
										continue;
									}
								}
							}
							// When no ELSE was followed by a constant, the select is marked as
							// needing manual work.
							if(!caseWhenElseConstant)
								caseWhenElseSelect=true;
						}

						// A '3' row with no database function becomes a concat metric over the
						// objects it references.
						if(qualificationValues.get(sIndex).toString().trim().equals("'3'") && !dbFuncStat && !caseWhenElseSelect){
							String selectedValue = selectValues.get(sIndex).toString();
							// Element 0 is the text before the first @select and is skipped; each
							// later element starts with one reference.
							String selectArray[] = selectedValue.split("(?i)@select");
							StringBuffer finalMetricStr = new StringBuffer("CREATE METRIC ");
							finalMetricStr.append("\""+objectNameValues.get(sIndex).toString().replaceAll("'", "")+"\"");
							finalMetricStr.append(" IN FOLDER "+"\"\\Public Objects\\METRICS\\"+ScriptGeneration.pathOfObject.get(classNameValues.get(sIndex))+" EXPRESSION ");
							StringBuffer selectConcatString = new StringBuffer("");
							String aftplaceholder="";
							String befplaceholder="";
							int ind=0;
							for(ind=1;ind<=selectArray.length-1;ind++){
								int firstBracketPosition=selectArray[ind].indexOf("(");
								SyntaxCreation objSyntaxCreation = new SyntaxCreation();
								// The reference is the text inside the first bracket pair, found
								// by depth counting, so nested brackets stay inside it.
								int closingIndex=objSyntaxCreation.findClosingParen(selectArray[ind].toCharArray(), firstBracketPosition);
								String insideString=selectArray[ind].substring(firstBracketPosition+1,closingIndex);
								if(insideString.contains("\\")){
									// Splits on one backslash: "Geo\Region" gives the folder Geo
									// and the object Region.
									String[] folderObjectArray=insideString.split("\\\\");
									String folderName=folderObjectArray[0];
									String objectName=folderObjectArray[1];
									if(objectName!=null && obNamesList.contains(objectName.toLowerCase())){
										int currIndex=obNamesList.indexOf(objectName.toLowerCase());
										String qualValue = qualificationValues.get(currIndex).toString();
										// A referenced '3' object is used as a metric inside
										// concat, with smart metrics allowed.
										if(qualValue.trim().equals("'3'")){
											befplaceholder=" \"concat(";
											selectConcatString.append("[\\PUBLIC OBJECTS\\METRICS\\"+folderName+"\\"+objectName+"],");
											aftplaceholder=")\" ALLOWSMARTMETRIC TRUE FOR PROJECT "+PROJECTNAME+";\r\n";
										}
										else if((qualValue.trim()).equals("'1'") || (qualValue.trim()).equals("'2'")){
											// A referenced '1' or '2' object is used as an
											// attribute inside max(concat(...)). The last
											// reference decides the wrapper, so two attributes
											// give "max(concat([\SCHEMA
											// OBJECTS\ATTRIBUTES\Geo\Country],[\SCHEMA
											// OBJECTS\ATTRIBUTES\Geo\Region]))".
											befplaceholder=" \"max(concat(";
											selectConcatString.append("[\\SCHEMA OBJECTS\\ATTRIBUTES\\"+folderName+"\\"+objectName+"],");
											aftplaceholder="))\" FOR PROJECT "+PROJECTNAME+";\r\n";										
										}
									}
								}
							}
							// Drops the trailing comma; when no reference matched, the buffer is
							// empty, the cut throws and the catch logs the object.
							String finalSelStr=selectConcatString.toString().substring(0, selectConcatString.length()-1);
							finalMetricStr.append(befplaceholder+finalSelStr+aftplaceholder);
							metricFileContents=metricFileContents.concat(finalMetricStr.toString());
						}

						else if(dbFuncStat && !caseWhenElseSelect && !replacedStr.toLowerCase().contains("sum")){
							// Database functions other than CASE WHEN cannot be rewritten here and
							// go to manual work.
							if(!StringUtils.containsIgnoreCase(replacedStr, "case when") && (!StringUtils.containsIgnoreCase(replacedStr, "case") || !StringUtils.containsIgnoreCase(replacedStr, "when"))){
								manualLog.info("this attribute "+ objectNameValues.get(sIndex)+" with the definition" +selectValues.get(sIndex)+" contains@select Expression for this object contains object with db functions. So please migrate the objects manually");
							}
							else if(qualificationValues.get(sIndex).toString().trim().equals("'1'")){
								String ObjectName=objectNameValues.get(sIndex).toString().trim();
								String startString="CREATE FOLDER "+ObjectName+" IN  '\\Public Objects\\Filters' FOR PROJECT"+PROJECTNAME+";";
								// The path of that folder; the custom group's filters are created in it.
								String filterFolder="\\Public Objects\\Filters\\"+ObjectName.replaceAll("'", "");
								StringBuffer customGrpElementString = new StringBuffer("");
								StringBuffer finalCaSeWhenStr = new StringBuffer("");

								String elseString = "";
								String selectedValue = selectValues.get(sIndex).toString();
								String selectArray[] = selectedValue.split("(?i)@select");
								// A select without a lower-case "and" is parsed here, one WHEN
								// value per @select; with "and" it is handed to createCustomGroup.
								if(!selectValues.get(sIndex).toString().contains("and")){
									StringBuffer notInString = new StringBuffer("");
									int gobCounter=0;
									String obCounter="";
									int ind=0;
									// The folder statement goes into the folder script, so it is
									// created before the filters placed in it.
									folderFileContents = folderFileContents.concat(startString.toString());
									// Each @select part yields one filter and one custom-group
									// element.
									for(ind=1;ind<=selectArray.length-1;ind++){
										int firstBracketPosition=selectArray[ind].indexOf("(");
										SyntaxCreation objSyntaxCreation = new SyntaxCreation();
										int closingIndex=objSyntaxCreation.findClosingParen(selectArray[ind].toCharArray(), firstBracketPosition);
										String insideString=selectArray[ind].substring(firstBracketPosition+1,closingIndex);
										String insideInString = "";
										String insideThenString = "";
										String replacedString=selectArray[ind].replace(" ","");
										// Values inside IN (...) are taken, single quotes turned
										// to double quotes and each double quote marked with ^:
										// "in ('A','B')" gives ^"A^",^"B^".
										if(replacedString.toLowerCase().indexOf("in(")!=-1){
											int index=-1;
											while((index=selectArray[ind].toLowerCase().indexOf("in",index+1))!=-1){
												int indexOfIn = index+2;
												String subInString = selectArray[ind].substring(indexOfIn, selectArray[ind].length()-1);
												for(int ind1=0;ind1<subInString.length();ind1++){
													if(subInString.charAt(ind1) ==' ' || subInString.charAt(ind1) =='\n' || subInString.charAt(ind1)=='\r'){
														continue;
													}
													else if(subInString.charAt(ind1) =='('){
														// The closing bracket is found by depth, so a value
														// list containing brackets stays whole.
														int closingInIndex=objSyntaxCreation.findClosingParen(subInString.toCharArray(), ind1);
														insideInString=subInString.substring(ind1+1,closingInIndex);
														// The same values are also gathered into notInString
														// for the catch-all filter.
														insideInString = insideInString.replaceAll("'", "\"");
														insideInString = insideInString.replaceAll("\"", "^\"");
														notInString.append(insideInString+",");
														break;
													}
													else{
														break;
													}
												}
											}
										}
										else if(replacedString.toLowerCase().indexOf("=")!=-1){
											int index=-1;
											// For "=" the first quoted value after it is taken, in
											// either quote style, and added to notInString in the
											// same ^" form.
											while((index=selectArray[ind].toLowerCase().indexOf("=",index+1))!=-1){
												int indexOfIn = index+1;
												String subInString = selectArray[ind].substring(indexOfIn, selectArray[ind].length()-1);
												for(int ind1=0;ind1<subInString.length();ind1++){
													if(subInString.charAt(ind1) ==' ' || subInString.charAt(ind1) =='\n' || subInString.charAt(ind1)=='\r'){
														continue;
													}
													else if(subInString.charAt(ind1) =='\''){
														insideInString = subInString.substring(ind1+1,subInString.length());
														int closingInIndex = insideInString.indexOf("'");
														insideInString ="'" + insideInString.substring(0, closingInIndex) + "'";
														notInString.append(insideInString.replaceAll("'", "\"").replaceAll("\"", "^\"")+",");
														break;
													}
													else if(subInString.charAt(ind1) =='"'){
														insideInString = subInString.substring(ind1+1,subInString.length());
														int closingInIndex = insideInString.indexOf("\"");
														insideInString ="\"" +insideInString.substring(0, closingInIndex) + "\"";
														notInString.append(insideInString.replaceAll("'", "\"").replaceAll("\"", "^\"")+",");
														break;
													}
													else{
														break;
													}
												}
											}
										}
										else{
											// A part with neither IN nor "=" ends the loop, so the
											// parts after it are not processed.
											break;
										}
										String insideElseString = "";
										// The first quoted value after THEN becomes the element's
										// name, in double quotes.
										if(replacedString.toLowerCase().indexOf("then")!=-1){
											int index=-1;
											while((index=selectArray[ind].toLowerCase().indexOf("then",index+1))!=-1){
												int indexOfIn = index+4;
												String subInString = selectArray[ind].substring(indexOfIn, selectArray[ind].length()-1);
												for(int ind1=0;ind1<subInString.length();ind1++){
													if(subInString.charAt(ind1) ==' ' || subInString.charAt(ind1) =='\n' || subInString.charAt(ind1)=='\r'){
														continue;
													}
													else if(subInString.charAt(ind1) =='\''){
														insideThenString = subInString.substring(ind1+1,subInString.length());
														int closingInIndex = insideThenString.indexOf("'");
														insideThenString = "\"" + insideThenString.substring(0, closingInIndex) + "\"";
														break;
													}
													else if(subInString.charAt(ind1) =='"'){
														insideThenString = subInString.substring(ind1+1,subInString.length());
														int closingInIndex = insideThenString.indexOf("\"");
														insideThenString = "\"" + insideThenString.substring(0, closingInIndex) + "\"";
														break;
													}
												}
											}
										}
										// The quoted value after ELSE names the element that the
										// catch-all filter feeds.
										if(replacedString.toLowerCase().indexOf("else")!=-1){
											int index=-1;
											while((index=selectArray[ind].toLowerCase().indexOf("else",index+1))!=-1){
												int indexOfIn = index+4;
												String subInString = selectArray[ind].substring(indexOfIn, selectArray[ind].length()-1);
												for(int ind1=0;ind1<subInString.length();ind1++){
													if(subInString.charAt(ind1) ==' ' || subInString.charAt(ind1) =='\n' || subInString.charAt(ind1)=='\r'){
														continue;
													}
													else if(subInString.charAt(ind1) =='\''){
														insideElseString = subInString.substring(ind1+1,subInString.length());
														int closingInIndex = insideElseString.indexOf("'");
														insideElseString = "\"" + insideElseString.substring(0, closingInIndex) + "\"";
														elseString=insideElseString;
														break;
													}
													else if(subInString.charAt(ind1) =='"'){
														insideElseString = subInString.substring(ind1+1,subInString.length());
														int closingInIndex = insideElseString.indexOf("\"");
														insideElseString = "\"" + insideElseString.substring(0, closingInIndex) + "\"";
														elseString=insideElseString;
														break;
													}
												}
											}
										}
										// Only references of the form folder\object produce a
										// filter and an element.
										if(insideString.contains("\\")){
											String[] folderObjectArray=insideString.split("\\\\");
											String folderName=folderObjectArray[0];
											String objectName=folderObjectArray[1];
											int counter = 0;
											if(objectName!=null){
												String obName = "";
												// Repeated objects get numbered filter names: the
												// first use of Region is "Region", the second
												// "Region 1", the third "Region 2".
												if(objNameList.contains(objectName)){
													for(String obN: objNameList){
														if(obN.equalsIgnoreCase(objectName)){
															counter++;
														}
													}
													obName=objectName+" "+counter;
												}
												else{
													obName=objectName;
												}
												objNameList.add(objectName);
												// The filter tests the object against the IN or "="
												// values, for example "Region@Region In (^"A^")".
												String befplaceholder="CREATE FILTER \""+obName+"\" IN  \""+filterFolder+"\" EXPRESSION \"" +objectName+"@"+objectName+" In ";
												String selectConcatString = "("+insideInString+")\" ";
												String aftplaceholder="FOR PROJECT"+PROJECTNAME+";\r\n";
												// The first element creates the custom group itself;
												// later ones are added to it.
												if(ind==1 ){
													customGrpElementString.append("CREATE CUSTOMGROUP "+ objectNameValues.get(sIndex) + " ELEMENT "+insideThenString+ " EXPRESSION "+
															"\"["+filterFolder+"\\"+obName+"]\"" +
															" ENABLEHIERARCHICALDISPLAY TRUE IN FOLDER  '\\Public Objects\\Custom Groups' FOR PROJECT"+PROJECTNAME+";\r\n");
												}
												else{
													customGrpElementString.append("ADD ELEMENT "+insideThenString+ " EXPRESSION "+
															"\" ["+filterFolder+"\\"+obName+"]\""
															+" TO CUSTOMGROUP "+objectNameValues.get(sIndex) +" "+"IN FOLDER  '\\Public Objects\\Custom Groups' FOR PROJECT"+PROJECTNAME+";\r\n");
												}
												finalCaSeWhenStr.append(befplaceholder+selectConcatString+aftplaceholder);
												// The last object and counter are kept to name the
												// catch-all filter.
												obCounter=objectName;
												gobCounter=counter;
											}
										}
									}
									if(!notInString.toString().equals("")){
										// Drops the trailing comma of the collected values.
										String finalNotInStr=notInString.toString().substring(0, notInString.length()-1);
										// The IN and = values are gathered into one extra Not In filter,
										// numbered one past the last counter, so it catches every
										// row not matched above.
										String befplaceholder="CREATE FILTER \""+obCounter+" "+(gobCounter+1)+"\" IN  \""+filterFolder+"\" EXPRESSION \"" +obCounter+"@"+obCounter+" [Not In] ";
										String selectConcatString = "("+finalNotInStr+")\" ";
										String aftplaceholder="FOR PROJECT "+PROJECTNAME+";\r\n";
										custGroupFileContents=custGroupFileContents.concat(finalCaSeWhenStr.append(befplaceholder+selectConcatString+aftplaceholder).toString());
									}
									else{
										custGroupFileContents=custGroupFileContents.concat(finalCaSeWhenStr.toString());
									}
									// The ELSE element points at the catch-all filter; after uses
									// numbered 0 and 1, the filter is "Region 2".
									if(!elseString.equals("")){
										customGrpElementString.append("ADD ELEMENT "+elseString+ " EXPRESSION "+
												"\" ["+filterFolder+"\\"+ obCounter+" "+(gobCounter+1)+"]\""
												+" TO CUSTOMGROUP "+objectNameValues.get(sIndex) +" "+"IN FOLDER  '\\Public Objects\\Custom Groups' FOR PROJECT"+PROJECTNAME+";\r\n");
										custGroupFileContents=custGroupFileContents.concat(customGrpElementString.toString());
									}
									else{
										custGroupFileContents=custGroupFileContents.concat(customGrpElementString.toString());
									}
								}

								else{

									folderFileContents = folderFileContents.concat(startString.toString());
									List<StringBuffer> list1 = new ArrayList<StringBuffer>();
									// createCustomGroup returns two buffers, appended in order to
									// the custom-group text.
									list1 = UniverseMigrationUtility.createCustomGroup(selectedValue, objectNameValues.get(sIndex));
									customGrpElementString.append(list1.get(0));
									customGrpElementString.append(list1.get(1));
									custGroupFileContents=custGroupFileContents.concat(customGrpElementString.toString());
								}

							}
						}
						else if(dbFuncStat && !caseWhenElseSelect && replacedStr.toLowerCase().contains("sum")){
							// A sum over CASE on a '3' row becomes one metric built from its WHEN
							// branches.
							if(qualificationValues.get(sIndex).toString().trim().equals("'3'")){

								String selectedValue = selectValues.get(sIndex).toString();
								// Splits on WHEN in any case; element 0 is the text before the
								// first WHEN.
								String whenArray[] = selectedValue.split("(?i)when");
								String selectArray[];
								StringBuffer customGrpElementString1 = new StringBuffer();
								StringBuffer elseString = new StringBuffer();
								String insideEqualsString = "";
								Map<String, String> objQalMap = new LinkedHashMap<String, String>();
								String sumCase = "";
								String slashString="";
								StringBuffer appendedString = new StringBuffer();
								int ind2 = 0;
								// That leading text, lower-cased and trimmed, opens the metric
								// expression and also prefixes each branch whose two objects are
								// both metrics.
								sumCase = whenArray[0].toString().toLowerCase().substring(0,whenArray[0].length()).trim();
								className = classNameValues.get(sIndex);
								// The procedure call is started here and closed after all
								// branches, with the object's where clause passed as the
								// condition.
								customGrpElementString1.append("EXECUTE PROCEDURE Metric_Creation_complete(" + whereValues.get(sIndex) +"," + objectNameValues.get(sIndex) +"," +"'" +
										METRICLOCATION.replaceAll("'", "") +ScriptGeneration.pathOfObject.get(className) +"," + 
										descriptionValues.get(sIndex)+ "," + PROJECTNAME + "," + " "+ sumCase + "(");

								for(int count=1;count<whenArray.length;count++){
									// each WHEN pairs its own objects
									objQalMap.clear();
									// Each WHEN branch is split into its @select references.
									selectArray = whenArray[count].trim().split("(?i)@select");
									int ind =0;
									for(ind=1;ind<=selectArray.length-1;ind++){


										int firstBracketPosition=selectArray[ind].indexOf("(");

										int closingIndex=findClosingParen(selectArray[ind].toCharArray(), firstBracketPosition);
										String insideString=selectArray[ind].substring(firstBracketPosition+1,closingIndex);
										String replacedString=selectArray[ind].replace("","").toLowerCase();

										// A quoted value after the Constants.EQUALTO marker
										// becomes insideEqualsString, "=" and Constants.SPACE
										// followed by the value in double quotes.
										if(replacedString.indexOf(Constants.EQUALTO)!=-1){
											int index=-1;
											while((index=selectArray[ind].toLowerCase().indexOf(Constants.EQUALTO,index+1))!=-1){
												int indexOfIn = index+1;
												String subInString = selectArray[ind].substring(indexOfIn, selectArray[ind].length()-1);
												for(int ind1=0;ind1<subInString.length();ind1++){
													if(subInString.charAt(ind1) ==Constants.SPACE || subInString.charAt(ind1) =='\n' || subInString.charAt(ind1)=='\r'){
														continue;
													}
													else if(subInString.charAt(ind1) ==Constants.SINGLE_QUOTE){
														insideEqualsString = subInString.substring(ind1+1,subInString.length());
														int closingInIndex = insideEqualsString.indexOf(Constants.SINGLE_QUOTE);
														insideEqualsString ="="+Constants.SPACE+"\"" + insideEqualsString.substring(0, closingInIndex) + "\"".trim();
														break;
													}
													else if(subInString.charAt(ind1) ==Constants.DOUBLE_QUOTE){
														insideEqualsString = subInString.substring(ind1+1,subInString.length());
														int closingInIndex = insideEqualsString.indexOf("\"");
														insideEqualsString ="="+Constants.SPACE+"\"" +insideEqualsString.substring(0,closingInIndex) + "\"".trim();
														break;
													}
													else{
														break;
													}
												}
											}
										}
										// The text between ELSE and the first END is added to
										// elseString, once for each ELSE found.
										if(replacedString.indexOf("else")!=-1){
											int index=-1;
											while((index=selectArray[ind].toLowerCase().indexOf("else",index+1))!=-1){
												int indexOfIn = index+4;
												int indexOfEnd = selectArray[ind].toString().toLowerCase().indexOf("end");
												elseString.append(selectArray[ind].substring(indexOfIn, indexOfEnd).trim());
											}
										}
										// The text after "/" up to the next WHEN, ELSE or end of
										// the part becomes slashString, added after the second
										// operand when it is a metric.
										if(replacedString.indexOf("/")!=-1){
											int index=-1;
											while((index=selectArray[ind].toLowerCase().indexOf("/",index+1))!=-1){
												int indexOfIn = index+1;
												int closeInd = 0;
												if(replacedString.contains("when")){
													closeInd = selectArray[ind].toString().toLowerCase().indexOf("when");
												}
												else if(replacedString.contains("else")){
													closeInd = selectArray[ind].toString().toLowerCase().indexOf("else");
												}
												else{
													closeInd = replacedString.length();
												}
												slashString = "/" + selectArray[ind].substring(indexOfIn, closeInd).trim();
											}
										}

										// Each referenced object's qualification is stored under
										// its name, in first-seen order, so the first two
										// references become the two operands.
										if(insideString.contains("\\")){
											String[] folderObjectArray=insideString.split("\\\\");
											String objectName=folderObjectArray[1];
											for( ind2 = 0;ind2<selectValues.size();ind2++){
												String ab = objectNameValues.get(ind2).toString().toLowerCase().replaceAll("'", "");
												if(ab.equalsIgnoreCase(objectName)){
													// The match ignores case and quotes and stops at the
													// first object of that name.
													objQalMap.put(objectName, (qualificationValues.get(ind2).toString())+ "@quli" +objectName);
													break;
												}
											}
										}
									}
									String qualificationValueOne = null;
									String qualificationValueTwo = null;
									String objectNameOne = null;
									String objectNameTwo = null;
									Set<Map.Entry<String, String>> entrySet = objQalMap.entrySet();
									int i = 0;
									// The first entry is operand one; any later entry overwrites
									// operand two, so the last reference wins.
									for(Map.Entry<String, String> entry : entrySet){
										String[] arr = entry.getValue().split("@quli");
										if(i==0){	
											qualificationValueOne = arr[0];
											objectNameOne = arr[1];
											i = i + 1;
										}
										else{
											qualificationValueTwo = arr[0];
											objectNameTwo = arr[1];
										}
									}

									// A '1' operand is written as [obj]@[obj] and a '3' operand as
									// a metric path. Each branch needs two referenced objects;
									// with fewer, operand two stays null and the comparison
									// throws, which the outer catch logs.
									if(qualificationValueOne.equalsIgnoreCase("'1'") && qualificationValueTwo.equalsIgnoreCase("'1'")){
										appendedString.append("(" + "[" + objectNameOne + "]@" + "["  + objectNameOne + "]" + insideEqualsString +')' + ',' + "[" + objectNameTwo + "]@" + "["  + objectNameTwo + "]" +',');
									}
									else if(qualificationValueOne.equalsIgnoreCase("'1'") && qualificationValueTwo.equalsIgnoreCase("'3'")){
										// An attribute compared with a value, then a metric with
										// the division suffix, for example "([Region]@[Region]=
										// "A"),[\Public Objects\Metrics\<folder>\Revenue]/100,".
										appendedString.append("(" + "[" + objectNameOne + "]@" + "["  + objectNameOne + "]" + insideEqualsString+ ')' + ',' + 	"[" + METRICLOCATION.replaceAll("'", "") +ScriptGeneration.pathOfObject.get(classNameValues.get(sIndex)).replaceAll("'", "")+ "\\"+objectNameTwo + "]"           + slashString + "," );
									}
									else if(qualificationValueOne.equalsIgnoreCase("'3'") && qualificationValueTwo.equalsIgnoreCase("'1'")){
										appendedString.append("(" + "[" + METRICLOCATION.replaceAll("'", "") +ScriptGeneration.pathOfObject.get(classNameValues.get(sIndex)).replaceAll("'", "")+ "\\"+objectNameOne + "]" + insideEqualsString + ')' + ',' + "[" + objectNameTwo + "]@" + "["  + objectNameTwo + "]"+',');
									}
									else if(qualificationValueOne.equalsIgnoreCase("'3'") && qualificationValueTwo.equalsIgnoreCase("'3'")){
										appendedString.append(sumCase+"("+"[" + METRICLOCATION.replaceAll("'", "") +ScriptGeneration.pathOfObject.get(classNameValues.get(sIndex)).replaceAll("'", "")+ "\\"+objectNameOne+"]" + insideEqualsString + ')' + ',' + "[" + METRICLOCATION.replaceAll("'", "") +ScriptGeneration.pathOfObject.get(classNameValues.get(sIndex)).replaceAll("'", "")+"\\" + objectNameTwo + "]" + slashString + "," );
									}

								}
								// The branches, the ELSE text and the closing "))" with the {~ }
								// suffix complete the call, with the filter folder as the last
								// argument.
								customGrpElementString1.append((appendedString.toString() +elseString+ ")) {~ } ',"+FILTERLOCATION +");\r\n"));
								logger.info("Syntax for Multiple @select inside CASE WHEN before writing it into script file : :"+customGrpElementString1);
								metricFileContents = metricFileContents.concat(customGrpElementString1.toString());
							}
							// The name is recorded for every sum-and-function select, whatever its
							// qualification, so rows above with the same name are skipped.
							duplicateObj.add(obNamesList.get(sIndex));
						}
						else if(caseWhenElseSelect){
							// Custom groups without a constant ELSE cannot be expressed and are
							// listed for manual migration.
							manualLog.info("this custom group "+ objectNameValues.get(sIndex)+" with the definition" +selectValues.get(sIndex)+" contains @select statement does not contain a constant value along with the attribute or metric. So please migrate the objects manually");
						}
						else if(qualificationValues.get(sIndex).toString().trim().equals("'1'") || qualificationValues.get(sIndex).toString().trim().equals("'2'")){
							// '1' and '2' rows with @select that match no branch above are listed
							// for manual migration.
							manualLog.info("this attribute "+ objectNameValues.get(sIndex)+" with the definition" +selectValues.get(sIndex)+" contains @select object contains object with qualification 1 or 2 along with the attribute or metric. So please migrate the objects manually");
						}
					}

				}
			}
			catch(Exception ex){
				manualLog.info("Error occurred while creating the custom group for "+ objectNameValues.get(sIndex));
			}
			sIndex--;
		}



		// Descriptions are normalised to one set of quotes; only '3' conditions are written here,
		// as metric filters.
		for(int t=0;t<conditionNameList.size();t++)
		{
			try {
				String desc = conditiondescriptionValues.get(t).toString();
				if(desc.contains("\'"))
				{
					desc = desc.replaceAll("'", "");
				}
				// Stored back in the list, so later users of conditiondescriptionValues see the
				// quoted form.
				desc =  "'"+desc+"'";
				conditiondescriptionValues.set(t,desc);
				String objName = conditionObjectNames.get(t).toString();
				objName = objName.replaceAll("'", "");
				String attributeName =conditionAttributeFormNames.get(t).toString();
				attributeName = attributeName.replaceAll("'", "");
				String exp = conditionExpressionList.get(t).toString();
				exp = exp.replaceAll("'", "");
				exp = "'"+objName+"@"+attributeName+" "+exp+"'";


				// '1' conditions get no statement in this loop.
				if(conditionQualificationList.get(t).toString().equals("'3'"))
				{
					{
						String nameOfMetric = "";
						nameOfMetric = nameOfMetric.concat("'[");
						String metricLoc = METRICLOCATION.replaceAll("'", "");
						nameOfMetric = nameOfMetric.concat(metricLoc);
						String metricClassName = conditionClassNameList.get(t).toString();
						metricClassName = metricClassName.replaceAll("'", "");
						nameOfMetric = nameOfMetric.concat(metricClassName + "\\");
						String metricObjName = conditionObjectNames.get(t).toString();
						metricObjName = metricObjName.replaceAll("'", "");	
						nameOfMetric = nameOfMetric.concat(metricObjName+"]'");
						String descValue = conditiondescriptionValues.get(t);
						descValue = descValue.replaceAll("'", "");
						descValue = "'" + descValue + "'";
						// Arguments in order: filter name, filter folder, description, project,
						// expression and the bracketed metric path.
						filterFileContents = filterFileContents.concat("EXECUTE PROCEDURE Metric_Filter(" +
								conditionNameList.get(t).toString()+"," +
								FILTERLOCATION + "," +descValue + "," +PROJECTNAME + "," +
								conditionExpressionList.get(t) + "," + nameOfMetric +");"+"\r\n"); 
						logger.info("CREATED FILTER " + conditionObjectNames.get(t).toString() + " successfully");						
					}
				}
			}
			catch(Exception e) {
				manualLog.info("Check the Conditions tab, condition tab is not populated in a right manner");
			}

		}

		// The fact script ends with a schema update so the new facts take effect.
		factFileContents = factFileContents.concat(UPDATE+" "+SCHEMA+" "+FORPROJECT+" "+PROJECTNAME+";"+"\r\n");

		// Each script is stored under a fixed key; any later user of filecontentMap reads it by
		// that key.
		UniverseMigration.filecontentMap.put("FOLDER", folderFileContents);
		UniverseMigration.filecontentMap.put("ATTRIBUTE", attributeFileContents);
		UniverseMigration.filecontentMap.put("HIERARCHY", hierarchyFileContents);
		UniverseMigration.filecontentMap.put("FACT", factFileContents);
		UniverseMigration.filecontentMap.put("FILTER", filterFileContents);
		UniverseMigration.filecontentMap.put("METRIC", metricFileContents);
		UniverseMigration.filecontentMap.put("CUSTOMGROUP", custGroupFileContents);

		// The returned string is the empty fileContents; the scripts themselves are only in
		// UniverseMigration.filecontentMap.
		return fileContents;
	}

	/**
	 * This method captures the filter name for the condition expression
	 **/

	public ArrayList<String> captureConditionName(String objectsWhereStmt,ArrayList<String> conditionWhereList, ArrayList<String> conditionNameList ){
		// Gives at most one name: that of the first condition whose where text equals the
		// object's, with line breaks removed from both. The match is exact and case-sensitive, and
		// an empty list means no match. conditionNameList must be aligned with conditionWhereList.
		ArrayList<String> conditionNames = new ArrayList<String>();
		for(int counter=0 ; counter< conditionWhereList.size();counter++){
			String conditionToBeCompared = conditionWhereList.get(counter).toString();
			if(conditionToBeCompared.contains("\n") || conditionToBeCompared.contains("\r")){
				conditionToBeCompared = conditionToBeCompared.replace("\n", "");
				conditionToBeCompared = conditionToBeCompared.replace("\r", "");
			}
			// The object's where text is cleaned inside the loop; after the first pass it has no
			// line breaks left, so later passes leave it unchanged.
			if(objectsWhereStmt.contains("\n")|| objectsWhereStmt.contains("\r"))
			{
				objectsWhereStmt = objectsWhereStmt.replace("\n", "");
				objectsWhereStmt = objectsWhereStmt.replace("\r", "");
			}

			System.out.println("###### conditionToBeCompared " + conditionToBeCompared
					+ " " + "objectsWhereStmt " +objectsWhereStmt);
			// The first equal where text wins and the loop stops there.
			if(objectsWhereStmt.equals(conditionToBeCompared)){
				conditionNames.add(conditionNameList.get(counter).toString());
				break;
			}
		}
		return conditionNames;
	}

	/**
	 * This method is for generating Tables Syntax
	 **/

	public String createScriptFileForDatabaseTables(ArrayList<String> excelSheetValues){

		// Writes one ADD WHTABLE line per table name, ends with a schema update, stores the text
		// under "TABLE" and returns it. ["ORDERS"] gives "ADD WHTABLE ORDERS IN PROJECT
		// <project>;" and then "UPDATE SCHEMA FOR PROJECT <project>;".
		String tablefileContents = "";
		// Both branches append the same line, so the first table is written like the others.
		for(int i = 0; i<excelSheetValues.size(); i++)
		{
			try{
				if(tablefileContents.equals("")){
					tablefileContents = ADD +" "+WHTABLE+" "+
							excelSheetValues.get(i).toString()+" "
							+INPROJECT+" "+PROJECTNAME+";"+"\r\n";
				}
				else{
					tablefileContents  = tablefileContents.concat(
							ADD  +" "+ WHTABLE+" "+
									excelSheetValues.get(i).toString()+" "+INPROJECT+" "+PROJECTNAME+";"+"\r\n");
				}
			}catch(Exception ex)
			{manualLog.info("Error while creating the Database tables");

			}
		}
		// The schema update is added even when the list is empty, so the script is never empty.
		tablefileContents = tablefileContents.concat(UPDATE
				+" "+ SCHEMA+" "+FORPROJECT+" "+PROJECTNAME + ";" + "\r\n");

		UniverseMigration.filecontentMap.put("TABLE", tablefileContents);
		System.out.println("Added DATABASE TABLES successfully");
		logger.info("Added DATABASE TABLES successfully");
		return tablefileContents;
	}

	/**
	 * This method is for finding the closing index of the opening parenthesis
	 **/

	public int findClosingParen(char[] text, int openPos) {
		// Returns the index of the ")" matching the "(" at openPos by counting depth from 1. For
		// "f(a(b))" with openPos 1: index 3 raises the depth to 2, index 5 lowers it to 1 and
		// index 6 to 0, so 6 is returned.
		int closePos = openPos;
		int counter = 1;
		while (counter > 0) {
			// Without a matching ")" the index runs past the array and throws; with openPos -1, as
			// indexOf gives when there is no "(", scanning starts at index 0.
			char c = text[++closePos];
			if (c == '(') {
				counter++;
			}
			else if (c == ')') {
				counter--;
			}
		}
		return closePos;
	}

	/**
	 * Gives one LIST statement for every table in the tables folder, with the project name in
	 * quotes.
	 */
	public String getListOfAllTables (String projectName)
	{
		String fileContents = "";
		fileContents =LIST + " "+ "ALL" + " "+ "TABLES" + " "+ INFOLDER+" "+
				"'\\Schema Objects\\Tables'" + " " + 
				FORPROJECT + " " + "'" + projectName + "'" + ";" ;
		return fileContents;
	}

	/**
	 * Gives four LIST FOLDERS statements, for attributes, facts, metrics and filters, joined
	 * without line breaks.
	 */
	public String getListOfAllFolder(String projectName)
	{
		String fileContents = "";
		// The three open paths are closed with a lone quote, so LOCATION becomes "'\Schema
		// Objects\Attributes\'"; FILTERLOCATION is already closed and gets no extra quote.
		fileContents +=LIST + "  "+ 
				FOLDER + "S IN "+ LOCATION  + "'" + " " +FORPROJECT + " " + "'" 
				+ projectName + "'" + ";";
		fileContents +=LIST + "  "+ 
				FOLDER + "S IN "+ FACTLOCATION  + "'" + " " +FORPROJECT + " " + "'" 
				+ projectName + "'" + ";";
		fileContents +=LIST + "  "+ 
				FOLDER + "S IN "+ METRICLOCATION  + "'" + " " +FORPROJECT + " " + "'" 
				+ projectName + "'" + ";";
		fileContents +=LIST + "  "+ 
				FOLDER + "S IN "+ FILTERLOCATION  + " "+FORPROJECT + " " + "'" 
				+ projectName + "'" + ";";

		return fileContents;
	}

	/**
	 * Expands the per-class lines gathered in LOCATIONFORSCRIPT, so it must run after
	 * createScriptFileForAttributes has built them.
	 */
	public String getListOfAllAttributes(String projectName)
	{
		String fileContents = "";
		// projectName is a regex replacement string, so a "$" or backslash in it is handled
		// specially by replaceAll.
		fileContents = LOCATIONFORSCRIPT.replaceAll("PROJECTNAME", projectName).replaceAll("OBJECTNAME", "ATTRIBUTES");
		return fileContents;
	}

	/**
	 * Reuses the attribute lines and swaps the folder name for FACTS.
	 */
	public String getListOfAllFact(String projectName)
	{
		String fileContents = "";
		// Every "Attributes" in the text is replaced, including any inside a class path, giving
		// "'\Schema Objects\FACTS\<class path>".
		fileContents = LOCATIONFORSCRIPT.replaceAll("PROJECTNAME", projectName).replaceAll("OBJECTNAME", "FACTS").
				replaceAll("Attributes","FACTS");
		return fileContents;
	}

	/**
	 * Reuses the attribute lines and also moves the root from Schema Objects to Public Objects.
	 */
	public String getListOfAllFilter(String projectName)
	{
		String fileContents = "";
		// OBJECTNAME becomes FILTERS, and the path becomes "'\Public Objects\FILTERS\<class
		// path>".
		fileContents = LOCATIONFORSCRIPT.replaceAll("PROJECTNAME", projectName).replaceAll("OBJECTNAME", "FILTERS").
				replaceAll("Attributes","FILTERS").replaceAll("Schema Objects", "Public Objects");
		return fileContents;
	}

	/**
	 * Built like the filter list, with METRICS as both the object keyword and the folder.
	 */
	public String getListOfAllMetric(String projectName)
	{
		String fileContents = "";
		fileContents = LOCATIONFORSCRIPT.replaceAll("PROJECTNAME", projectName).replaceAll("OBJECTNAME", "METRICS").
				replaceAll("Attributes","METRICS").replaceAll("Schema Objects", "Public Objects");
		return fileContents;
	}

	/**
	 * A single statement listing every custom group in the fixed custom-group folder.
	 */
	public String getListOfCustomGroup(String projectName)
	{
		String fileContents = "";
		// "CUSTOMGROUP" and "S" are joined into the plural keyword CUSTOMGROUPS.
		fileContents = LIST + " " + "ALL" + "  " + "CUSTOMGROUP"+
				"S" + " "+ INFOLDER + " " +CUSTGROUPLOCATION+ " " + FORPROJECT + 
				" " + "'" + projectName + "'" + ";";
		return fileContents;
	}

	/**
	 * createScriptFileForAttributes passes this map to its UniverseMigration helper, so it should
	 * be set beforehand through setTableColumnMap.
	 */
	public HashMap<String, HashSet<String>> getTableColumnMap() {
		return tableColumnMap;
	}

	/**
	 * Replaces the map itself, so later calls share the caller's map.
	 */
	public void setTableColumnMap(HashMap<String, HashSet<String>> tableColumnMap) {
		this.tableColumnMap = tableColumnMap;
	}

}
