/*
 * Groups helpers that turn object definitions, held as parallel lists of quoted strings, into
 * lookup-table choices and MicroStrategy script text. Small string helpers pick comma-separated
 * table names out of a lookup list, collect double-quoted spans, insert brackets, match whole
 * words and pull a regex group. getComplexJoinIds walks the parallel lists taken from two maps,
 * inserting a row after each marked object for every other id carried by the tables that hold its
 * id; remove and removeCreateExpression delete one index from the lists so they stay aligned.
 * createCustomGroup turns a CASE WHEN @Select expression into CREATE FILTER statements plus
 * CUSTOMGROUP statements that name those filters through a shared counter. fetchProjectName lists
 * the projects a login can reach.
 */
package com.garsatra.utility;

import com.garsatra.constants.ICommonConstatnts;
import com.garsatra.pojo.MSTRLogin;
import com.garsatra.universemigration.SyntaxCreation;
import com.garsatra.universemigration.TableCreation;
import com.garsatra.universemigration.UniverseMigration;
import com.microstrategy.web.objects.WebProjectInstances;
import com.microstrategy.web.objects.WebProjectSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class UniverseMigrationUtility implements ICommonConstatnts {

	static final Logger logger = Logger.getLogger(UniverseMigrationUtility.class);
	
	/**
	 * Named logger that receives the notes about objects needing a manual check, such as a lookup
	 * table chosen among several or a row dropped after a failure.
	 */
	static final Logger manualLog=Logger.getLogger("manualLog");
	
	/**
	 * Function names tested by containsAggFunc; each constant's name followed by "(" is searched
	 * for, so "SUM" is looked for as "SUM(".
	 */
	enum choices {SUM,MAX,ABS,MOD,COUNT};

	/**
	 * Splits a comma-separated table list, keeps the names that appear in the lookup list, and
	 * joins them with commas in input order. Returns null when the lookup list is null or nothing
	 * matches. For example, "A, B ,C" with lookup list [A, C] gives "A,C"; a name given twice is
	 * kept twice.
	 */
	public StringBuilder getLookUpTblNms(String expSrcTableName,List<String> lookuptableValuesList )
	{

	// Stays null until the first match, so the caller gets null rather than an empty builder when
	// no table matches.
	StringBuilder lookupTable=null;

	String[] expSrcArr=expSrcTableName.split("\\,");

	Iterator<String> itr=Arrays.asList(expSrcArr).iterator();

	while(itr.hasNext()){
		String table=itr.next().trim();

		// trim has already removed line breaks at the ends; this removes the ones inside a name,
		// such as "T1\nX" becoming "T1X".
		if (StringUtils.contains(table, "\n")) {
			table = table.replace("\n", "").intern();
		}if (StringUtils.contains(table, "\r")) {
			table = table.replace("\r", "").intern();
		}
		
		// List.contains compares with equals, so the match is exact and case-sensitive.
		if(lookuptableValuesList!=null  &&lookuptableValuesList.contains(table))
		{
			if(lookupTable==null){
				lookupTable=new StringBuilder();
				lookupTable.append(table);
			}else{
				// Every name after the first is preceded by a comma, so the result never starts or
				// ends with one.
				lookupTable.append(new StringBuilder(",").append(table).toString());
			}

		}
	}
		return lookupTable;
	}

	/**
	 * Collects each double-quoted span, quotes included. The non-greedy ".*?" stops at the next
	 * quote, and the set drops duplicates and keeps no order: input "a" x "b" "a" (with those
	 * quotes) gives two entries, the spans for a and b. An unpaired last quote is ignored.
	 */
	public static HashSet<String> getListOfWordsWithDoubleQuotes(final String input) {
		  final Pattern pattern = Pattern.compile("(\".*?\")"); // No escape characters.
		  final Matcher matcher = pattern.matcher(input);
		  final HashSet<String> listMatches = new HashSet<String>();
		  // Each find resumes after the previous match, so spans never overlap: in "a"b"c" (quotes
		  // as written) the b between them is not taken as a span.
		  while(matcher.find())
				  listMatches.add(matcher.group(0).toString());
		  	  logger.info("In UniverseMigrationUtility class -- getListOfWordsWithDoubleQuotes method");
		  return listMatches;
	}

	/**
	 * Inserts '[' at startingIndex and then ']' at endingIndex of the already shifted text, so
	 * endingIndex must count the inserted '['. Example: "abc", 1, 3 gives "a[bc" and then "a[b]c".
	 * An index past the current length throws StringIndexOutOfBoundsException.
	 */
	public static String replaceWithBrackets(String input,int startingIndex,int endingIndex)
	{
		StringBuilder sb = new StringBuilder(input); 
		sb.insert(startingIndex, '[');
		sb.insert(endingIndex, ']');
		logger.info("In UniverseMigrationUtility class -- replaceWithBrackets method");
		return sb.toString();
	}
	
	public static boolean containsWord(String text, String word) {
        // Case-insensitive, with the word quoted literally and bounded by \b on both sides.
        String REGEX_FIND_WORD = "((?i).*?\\b%s\\b.*?)";
		String regex = String.format(REGEX_FIND_WORD, Pattern.quote(word));
		logger.info("In UniverseMigrationUtility class -- containsWord method");
        // matches() must cover the whole text and '.' does not match line terminators, so text
        // that contains a line break yields false here.
        return text.matches(regex);
	}

	/**
	 * Where containsWord finds the word: the index of its first whole-word match, any case, or -1.
	 */
	public static int indexOfWord(String text, String word) {
		Matcher matcher = Pattern.compile("(?i)\\b" + Pattern.quote(word) + "\\b").matcher(text);
		// Unlike containsWord, find() scans any part of the text. Example: text "Sum of x" with
		// word "of" returns 4.
		return matcher.find() ? matcher.start() : -1;
	}
	
	/**
	 * Returns the chosen group of the first regex match with single quotes removed and trimmed, or
	 * "" when nothing matches. For example, regex "FROM\\s+(\\S+)" with group 1 on "SELECT * FROM
	 * 'T1'" gives T1. A group number the regex lacks throws IndexOutOfBoundsException.
	 */
	public static String getTableNameFromInputString(String inputString,String regex,int groupNumber){
		String tableName="";

		final Pattern pattern = Pattern.compile(regex);
		final Matcher matcher = pattern.matcher(inputString);
		logger.info("In UniverseMigrationUtility class -- getTableNameFromInputString method");						
		if (matcher.find()) {
			tableName = matcher.group(groupNumber).toString().replace("'", "").trim();
			logger.info("table Name ::"+tableName);
		}
		return tableName; 
	}

	/**
	 * 
	 * @return List of project
	 * 
	 */
	
	public static ArrayList<String> fetchProjectName(MSTRLogin login)
	{
		// Returns the names of every project the login can reach, in the order the project source
		// gives them. Any exception is printed and swallowed, so a failed login returns the names
		// gathered so far, usually an empty list.
		ConnectionManager cmanager=new ConnectionManager();
		ArrayList<String> projectNameList=new ArrayList<String>();

		try{
			// Hands the login's system, user name and password to UniverseMigration before the
			// connection is opened.
			UniverseMigration.getLoginDetails(login.getSystem(),login.getUserName(),login.getPassword());
			WebProjectSource projectSource = cmanager.connectToMicroStrategy(login).getProjectSource();
			WebProjectInstances  projectInstances=projectSource.getAccessibleProjects();

		for(int t=0;t<projectInstances.size();t++){

				System.out.println("List of Project name ="+projectInstances.get(t).getProjectName().toString());
				projectNameList.add(projectInstances.get(t).getProjectName().toString());
		}

		}
		catch(Exception e){
			// Not rethrown: the caller cannot tell an error from a login with no projects.
			e.printStackTrace();
		}

		return projectNameList;
	}
	
	
	//To get complex join attributes
		
	  public void getComplexJoinIds(Map<String,List<String>> objectsTabMap,Map<String,List<Boolean>> objectsTabFlagMap) throws IOException 
	  {
			// Every key must be present and every list mutable; the lists are parallel, so index i
			// is the same object row in each. Rows are inserted in place, which changes the
			// caller's lists. distinctShortCutList is indexed like the distinct lookup table list,
			// not by row, and is never resized here.
			List<String> classNameValues =objectsTabMap.get("classNameValues");
			List<String> objectNameValues =objectsTabMap.get("objectNameValues");
			List<String> typeValues =objectsTabMap.get("typeValues");
			List<String> descriptionValues =objectsTabMap.get("descriptionValues");
			List<String> selectValues =objectsTabMap.get("selectValues");
			List<String> whereValues =objectsTabMap.get("whereValues");
			List<String> qualificationValues =objectsTabMap.get("qualificationValues");
			List<String> expSrcTableList =objectsTabMap.get("expSrcTableList");
			List<String> lookupTableList =objectsTabMap.get("lookupTableList");
			List<String> columnNameList =objectsTabMap.get("columnNameList");
			List<String> idFormList =objectsTabMap.get("idFormList");
			List<String> distinctShortCutList =objectsTabMap.get("distinctShortCutList");
			List<Boolean> heterogeneousFlag =objectsTabFlagMap.get("heterogeneousFlag");
			List<Boolean> complexFactFlag =objectsTabFlagMap.get("complexFactFlag");
			List<Boolean> markedAttrList =objectsTabFlagMap.get("markedAttrList");
			List<Boolean> checkIdFormFlag =objectsTabFlagMap.get("checkIdFormFlag");
			
			// Object name of the current marked row, without its marker and leading quote; it also
			// names the row in the lookup-table log note.
			String objectNameData = null;
			
				Set<String> TblsofId=null;
				TableCreation objTableCreation=new TableCreation();
				
				// count how many ids each distinct lookup table carries
				Set<String> dstnctIdBasdLookupTblSet=new HashSet<String>(JoinsTabDataUitilty.getLookupTableListWithId());
				List<String> dstnctIdBasedLookupTbls=new ArrayList<String>();
				String lkupTblWthId=null;
				Iterator<String> dstnctIdBasdlkupTblSetItr=dstnctIdBasdLookupTblSet.iterator();
				while(dstnctIdBasdlkupTblSetItr.hasNext()){
					lkupTblWthId=dstnctIdBasdlkupTblSetItr.next();
					 // Keeps the table part before the first '.' and appends a quote, e.g.
					 // 'T1.CUST_ID' becomes 'T1', so it can be counted against the quoted distinct
					 // lookup table names.
					 dstnctIdBasedLookupTbls.add(new StringBuilder(lkupTblWthId.substring(0,lkupTblWthId.indexOf(".")).intern()).append("'").toString());
				}
				Iterator<String> dstctLkupTblesItr=JoinsTabDataUitilty.getDstctlookuptblVluslist().iterator();
				List<Integer> countLookupTableIdsList=new ArrayList<Integer>();
				while(dstctLkupTblesItr.hasNext()){
					 String lookupTbl=dstctLkupTblesItr.next();
					 // countMatches counts substring hits in the list's printed form: for ['T1',
					 // 'T1', 'T2'] the value 'T1' counts 2, meaning that table carries two ids.
					 int count=StringUtils.countMatches(dstnctIdBasedLookupTbls.toString() ,lookupTbl);
					 // Built in the same order as getDstctlookuptblVluslist, so index r of this
					 // list is the id count of lookup table r, read back in the table choice
					 // below.
					 countLookupTableIdsList.add(count);
				}
				
			// The bound is read on each pass because rows are inserted while looping.
			for(int i=0;i<objectNameValues.size();i++){
				try{
				// Rows without either marker are left untouched.
				if(objectNameValues.get(i).contains("U+058D") || objectNameValues.get(i).contains("U+058M") ){
					String[] objectNameDataArr=null;
				if(objectNameValues.get(i).contains("U+058D")){
				objectNameDataArr=objectNameValues.get(i).split("U\\+058D");
				}else if(objectNameValues.get(i).contains("U+058M")){
					objectNameDataArr=objectNameValues.get(i).split("U\\+058M");	
				}
				// Drops the first character, the opening quote: "'CUST_IDU+058D'" splits into
				// "'CUST_ID" and "'", giving CUST_ID.
				objectNameData= objectNameDataArr[0].substring(1).intern();
				
				TblsofId=new HashSet<String>();
				
				String tblWthId=null;
				Iterator<String> itr=dstnctIdBasdLookupTblSet.iterator();
				while(itr.hasNext()){
					tblWthId=itr.next().replace("'", "");
					
					// Case-insensitive substring test on "table.id", so the name may match within
					// the table part as well as the id part.
					if(StringUtils.containsIgnoreCase(tblWthId,objectNameData)){
						String table=tblWthId.substring(0,tblWthId.indexOf(".")).intern();
							TblsofId.add(table);
					}
				}
				
				String id=null;
				Set<String> complexJoinIds=new HashSet<String>();
				// Only an id found in more than one table produces join rows; an id held by a
				// single table adds nothing.
				if(TblsofId.size()>1){
					//join id creation 
					
					Iterator<String> TblsofIdItr=TblsofId.iterator();
					while(TblsofIdItr.hasNext()){
						String tableName=TblsofIdItr.next();
						
						// Walks the full table.id list of each table holding the object's id, so
						// every other id of those tables is considered; complexJoinIds stops the
						// same id from being inserted twice for this object.
						Iterator<String> itr1=JoinsTabDataUitilty.getLookupTableListWithId().iterator();
							while(itr1.hasNext()){
								tblWthId=itr1.next();
								
								if(StringUtils.containsIgnoreCase(tblWthId,tableName)){
									id=tblWthId.substring(tblWthId.indexOf(".")+1).replace("'", "").intern();
									
									// The object's own id needs no extra row.
									if(id.equalsIgnoreCase(objectNameData)){
										continue;
									}
									
									if(!complexJoinIds.contains(id)){
										// insert a new row right after the current one for this join id
										complexJoinIds.add(id);
										// Advancing i puts the new row right after the current one
										// and makes the outer loop skip it, although its name
										// carries the U+058D marker too.
										i=i+1;
										objectNameValues.add(i,("'"+id+"U+058D"+"'"));
										// Row i-1 is the original row or a row copied from it, so
										// each inserted row carries the original's class, type,
										// description, select, where and qualification.
										classNameValues.add(i,classNameValues.get(i-1));
										typeValues.add(i,typeValues.get(i-1));
										descriptionValues.add(i,descriptionValues.get(i-1));
										selectValues.add(i,selectValues.get(i-1));
										whereValues.add(i,whereValues.get(i-1));
										qualificationValues.add(i,qualificationValues.get(i-1));
										// Inserted rows are never heterogeneous or complex facts
										// and are always marked.
										heterogeneousFlag.add(i,false);
										complexFactFlag.add(i,false);
										markedAttrList.add(i,true);
										checkIdFormFlag.add(i,checkIdFormFlag.get(i-1));

										columnNameList.add(i,("'"+id+"'"));
										
										idFormList.add(i,id);
										
										// Element 0 holds the expression source tables and element
										// 1 the lookup table names for the id.
										List list = objTableCreation.createLookupTableAndExpSrcTableForFormId(id);
										 String expSrcTableName=list.get(0).toString();
										 // Square brackets and double quotes are removed so the
										 // names compare with the plain names in the lookup lists.
										 if( expSrcTableName.contains("[") ||  expSrcTableName.contains("]") ||  expSrcTableName.contains("\"")){
											  expSrcTableName =  expSrcTableName.replace("[", "");
											  expSrcTableName =  expSrcTableName.replace("]", "");
											  expSrcTableName =  expSrcTableName.replace("\"", "");  
										  }
										expSrcTableList.add(i, expSrcTableName);
										String lookupTableName=list.get(1).toString();
										
										 if( lookupTableName.contains("[") || lookupTableName.contains("]") || lookupTableName.contains("\"")){
											 lookupTableName = lookupTableName.replace("[",""); 
											 lookupTableName = lookupTableName.replace("]", "");
											 lookupTableName = lookupTableName.replace("\"", "");
										  }
										 if( lookupTableName.contains("\n") || lookupTableName.contains("\r")){
											 lookupTableName = lookupTableName.replace("\n",""); 
											 lookupTableName = lookupTableName.replace("\r", "");
										  }
										 
										 String s[] = lookupTableName.split(",");
								
										// With one candidate it is used as is; with several the
										// loop below may narrow the choice to one table.
										if(s.length >1){
												// several lookup tables: pick the first non-shortcut table that carries a single id
												lookupSearch:
												for(String temStr:s){
													for(int r=0;r<JoinsTabDataUitilty.getDstctlookuptblVluslist().size();r++){
											
														String distLookupStr= JoinsTabDataUitilty.getDstctlookuptblVluslist().get(r);
													
														if(temStr.equals(distLookupStr)){
													
															int q=countLookupTableIdsList.get(r);
													
															// A candidate wins only if it carries exactly one id
															// and its shortcut flag is the quoted string
															// 'false'. Example: candidates "T1,T2" where T1 has
															// two ids and T2 one non-shortcut id gives T2. If
															// none qualify, the comma-joined names are kept.
															if(q==1 && distinctShortCutList.get(r).toString().equalsIgnoreCase(("'false'"))){
															
															lookupTableName=JoinsTabDataUitilty.getDstctlookuptblVluslist().get(r);
															manualLog.info("Please check the LOOKUP table for"+objectNameData);
															// Leaves both loops, so the first qualifying
															// candidate in input order is chosen.
															break lookupSearch;
															}
														}
												}
												}
											
										}
										 
										// Added last, after expSrcTableList; a failure between the
										// two adds leaves this list one shorter, which the catch
										// block evens out.
										lookupTableList.add(i,lookupTableName);
										
									}
								}
							}
					}
				}
				
				}
				
				}catch(Exception e){
					manualLog.info("Check table migration class for generation of end of class attribute for object "+objectNameValues.get(i));
					// A row inserted above may be missing from the last lists; it gets an entry there
					// so that index i is the same row in every list.
					if(expSrcTableList.size()<objectNameValues.size()) expSrcTableList.add(i, "");
					if(lookupTableList.size()<objectNameValues.size()) lookupTableList.add(i, "");
					// Drops row i, which is the row just inserted when the failure came after an
					// insertion, or the marked row itself otherwise; any ids not yet handled for
					// that object get no rows.
					UniverseMigrationUtility.remove(classNameValues,objectNameValues, typeValues,descriptionValues,selectValues,whereValues, qualificationValues,expSrcTableList,lookupTableList , columnNameList,idFormList,distinctShortCutList, heterogeneousFlag,complexFactFlag,markedAttrList,checkIdFormFlag,i);
					// the next row has moved into index i
					i--;
				}
			}
		}

   
	  /**
	   * Deletes index i from fifteen parallel lists in a fixed order; distinctShortCutList is
	   * accepted but left untouched. Because i is an int, each call is List.remove(int), removing
	   * by position rather than by value. If a list is too short, the exception is logged and
	   * swallowed, so lists earlier in the order have already lost row i while the rest keep
	   * theirs.
	   */
	  public static void remove(List<String> classNameValues,List<String> objectNameValues, List<String> typeValues,List<String> descriptionValues,List<String> selectValues,List<String> whereValues,
			  List<String> qualificationValues,List<String> expSrcTableList,List<String> lookupTableList ,
				List<String> columnNameList,List<String> idFormList,List<String> distinctShortCutList,
				List<Boolean> heterogeneousFlag,List<Boolean> complexFactFlag,List<Boolean> markedAttrList,List<Boolean> checkIdFormFlag
				,int i)
	
	  {
	try{
			  classNameValues.remove(i);
				  
			  objectNameValues.remove(i);
				  
			  typeValues.remove(i);
				 				  
			  descriptionValues.remove(i);
				 
			  selectValues.remove(i);
				
			  whereValues.remove(i);
				 
			  qualificationValues.remove(i);
				 				  
			  expSrcTableList.remove(i);
				  
			  lookupTableList.remove(i);
				 
			  columnNameList.remove(i);
				 
			  idFormList.remove(i);
				 
			  heterogeneousFlag.remove(i);
				  
			  complexFactFlag.remove(i);
				
			  markedAttrList.remove(i);
			  
			  checkIdFormFlag.remove(i);
	}catch(Exception ex){
		// Not rethrown, so the caller continues even if the lists are now out of step.
		manualLog.info("Error while removing the rows from lists");
	}
				
	  
	  }		 		
	
	  
	  public static void removeCreateExpression(List<String> classNameValues,List<String> objectNameValues, List<String> typeValues,List<String> descriptionValues,List<String> expSrcTableValues,List<String> lookUpTableValues,
				List<String> columnNameList,List<String> qualificationValues,List<String> selectValues, List<String> whereValues,ArrayList<Boolean> heterogeneousFlagList,ArrayList<Boolean> complexFactFlag, ArrayList<Boolean> markedAttrList,
				List<Boolean> finalFlagValueslist,int i){
			
			try{
				// These seven lists may be shorter than the row lists, so each loses index i only
				// when it has one; a list with exactly i entries is skipped.
				if(columnNameList.size()>i){
			columnNameList.remove(i);
				}
				if(expSrcTableValues.size()>i){
			expSrcTableValues.remove(i);
				}
				if(lookUpTableValues.size()>i){
			lookUpTableValues.remove(i);	    	
				}
				if(finalFlagValueslist.size()>i){
			finalFlagValueslist.remove(i);
				}
				if(heterogeneousFlagList.size()>i){
			heterogeneousFlagList.remove(i);
				}
				if(complexFactFlag.size()>i){
			complexFactFlag.remove(i);
				}
				if(markedAttrList.size()>i){
			markedAttrList.remove(i);
				}
			// These seven lists must hold index i; if one does not, the exception ends the removal
			// there and is only logged.
			classNameValues.remove(i);  
			objectNameValues.remove(i);
			typeValues.remove(i);
			descriptionValues.remove(i);
			qualificationValues.remove(i);
			selectValues.remove(i);
			whereValues.remove(i);
			}catch(Exception ex){
				manualLog.info("Error while deleting rows from list");
			}
	 }
	  
	  		
	
      public static List<StringBuffer> createCustomGroup(String selectedValue, String objectName){
    	  // Builds CREATE FILTER statements and the matching CUSTOMGROUP statement from a CASE WHEN @Select(...) expression
    	   String[] whenArray  =  selectedValue.split("(?i)when");
    	   StringBuffer finalCaSeWhenStr=new StringBuffer("");    	  
    	   StringBuffer customGrpElementString=new StringBuffer("");
    	   StringBuffer notInString = new StringBuffer("");
    	   List<StringBuffer> list = new ArrayList<StringBuffer>();
    	   String obName="";
    	   int counter=0;	    	   
    	   String objectNameConst="";
    	   List<String> objNameList=new ArrayList<String>();
    	   // ends the CREATE CUSTOMGROUP statement after the filter of the second-last WHEN
    	   String closeCustomGroup="\" ENABLEHIERARCHICALDISPLAY TRUE IN FOLDER  '\\Public Objects\\Custom Groups' FOR PROJECT"+SyntaxCreation.PROJECTNAME+";\r\n";
    	   System.out.println(whenArray.length);
    	   // One WHEN branch per pass; each yields one CREATE FILTER statement and one piece of
    	   // the custom group script, tied together by counter.
    	   for(int ind3=1; ind3<=whenArray.length-1;ind3++){
    		   // Element 0 is the text before the first @Select, so the inner loop starts at 1.
    		   String[] selectArray = whenArray[ind3].split("(?i)@select");
    	   String insideInString="";
    	   String insideThenString="";
    	   String insideElseString="";
    	   String befplaceholder="";
    	   String selectConcatString="";
    	   String aftplaceholder="";
    	   System.out.println(selectArray.length);		    	 	 		    	 
    		   for(int ind=1; ind<=selectArray.length-1;ind++){	    				   				    			   
    			
    				   System.out.println(selectArray[ind] );	    				
    				  // for each @Select(...) clause of the WHEN branch
    				  int firstBracketPosition=selectArray[ind].indexOf("(");
    				  SyntaxCreation objSyntaxCreation=new SyntaxCreation();
    				  int closingIndex= objSyntaxCreation.findClosingParen(selectArray[ind].toCharArray(),firstBracketPosition);	    			   
    				  // insideString is the text between the first '(' and the index
    				  // findClosingParen returns for it, e.g. Customer\Region for
    				  // @Select(Customer\Region).
    				  String insideString = selectArray[ind].substring(firstBracketPosition+1,closingIndex);	

    				  String replacedString=selectArray[ind].replace(" ", "");
    				  if(replacedString.toLowerCase().indexOf("in(")==-1){
    					  // Branch for equality tests; without IN( or '=' the else break leaves
    					  // the select loop for this WHEN, so later selects in it are ignored.
    					  if(replacedString.toLowerCase().indexOf("=")!=-1){
    						  int index=-1;
							while((index=selectArray[ind].toLowerCase().indexOf("=",index+1))!=-1){
								  int indexOfIn=index+1;
								    // subInString runs from after the '=' and drops the segment's
								    // last character.
								    String subInString=selectArray[ind].substring(indexOfIn,selectArray[ind].length()-1);
								    for(int ind1=0;ind1<subInString.length();ind1++){
								    	if(subInString.charAt(ind1)!=' ' && subInString.charAt(ind1)!='\n' && subInString.charAt(ind1)!='\r'){
								    		if(subInString.charAt(ind1)=='\''){
								    			insideInString=subInString.substring(ind1+1,subInString.length());
								    			int closingInIndex=insideInString.indexOf("'");
								    			// A single-quoted value is re-wrapped with
								    			// caret-escaped double quotes: 'East' becomes
								    			// ^"East^".
								    			insideInString="^\""+insideInString.substring(0,closingInIndex)+"^\"";
								    			break;
								    		}else if(subInString.charAt(ind1)=='"'){
								    			insideInString=subInString.substring(ind1+1,subInString.length());
								    			int closingInIndex=insideInString.indexOf("\"");
								    			insideInString="\""+insideInString.substring(0,closingInIndex)+"\"";
								    			break;
								    		}else if(subInString.charAt(ind1)=='t'){
								    			//Quarter = 'Last Quarter' then 1 else 0
								    			insideInString=subInString.substring(ind1,subInString.length());
								    			int closingInIndex=insideInString.indexOf(")");
												insideInString="\""+subInString.substring(ind1, closingInIndex+3);
												// A value starting with 't' is taken up to a few
												// characters past its first ')' and wrapped as
												// ApplyComparison(^"...<#0^", with single quotes
												// removed; the CREATE FILTER step below recognizes
												// this form.
												insideInString="ApplyComparison(^"+insideInString.replaceAll("'", "")+"<#0^\",";
												
								    		}
								    		// Only the first non-blank character after '=' is
								    		// examined; a value starting with any other character
								    		// leaves insideInString unchanged. With several '='
								    		// signs the last one that sets a value wins.
								    		break;
									    }
								    }
							}
    					  }else
    						  break;
					}else{
						int index=-1;
						// Searches the lowercased letters "in" anywhere, including inside other
						// words; only occurrences followed, after blanks, by '(' set a value, and
						// the last one wins.
						while((index=selectArray[ind].toLowerCase().indexOf("in",index+1))!=-1){
							  int indexOfIn=index+2;
							    String subInString=selectArray[ind].substring(indexOfIn,selectArray[ind].length()-1);
							    for(int ind1=0;ind1<subInString.length();ind1++){
							    	if(subInString.charAt(ind1)!=' ' && subInString.charAt(ind1)!='\n' && subInString.charAt(ind1)!='\r'){
							    		if(subInString.charAt(ind1)=='('){
							    			int closingInIndex= objSyntaxCreation.findClosingParen(subInString.toCharArray(),ind1);
							    			insideInString=subInString.substring(ind1+1,closingInIndex);
							    			insideInString=insideInString.replaceAll("'", "\"");
							    			// Single quotes become double quotes and then each
							    			// double quote gains a caret: ('A','B') gives
							    			// ^"A^",^"B^".
							    			insideInString=insideInString.replaceAll("\"", "^\"");
							    			notInString.append(insideInString).append(",");
							    			break;
							    		}

							    		break;
								    }
							    }
						}
					}
    				  // The ELSE value, in either quote style, is stored wrapped in plain double
    				  // quotes; only the WHEN segment that reaches the ELSE normally has one.
    				  if(replacedString.toLowerCase().indexOf("else")!=-1){
    					  int index=-1;
							while((index=selectArray[ind].toLowerCase().indexOf("else",index+1))!=-1){
								  int indexOfIn=index+4;
								    String subInString=selectArray[ind].substring(indexOfIn,selectArray[ind].length()-1);
								    for(int ind1=0;ind1<subInString.length();ind1++){
								    	if(subInString.charAt(ind1)!=' ' && subInString.charAt(ind1)!='\n' && subInString.charAt(ind1)!='\r'){
								    		if(subInString.charAt(ind1)=='\''){
								    			insideElseString=subInString.substring(ind1+1,subInString.length());
								    			int closingInIndex=insideElseString.indexOf("'");
								    			insideElseString="\""+insideElseString.substring(0,closingInIndex)+"\"";
								    			break;
								    		}else if(subInString.charAt(ind1)=='"'){
								    			insideElseString=subInString.substring(ind1+1,subInString.length());
								    			int closingInIndex=insideElseString.indexOf("\"");
								    			insideElseString="\""+insideElseString.substring(0,closingInIndex)+"\"";
								    			break;
								    		}
									    }
								    }
							}
    					  
    				  }
    				  
    				  // The THEN value is read the same way; only the first WHEN's THEN value is
    				  // used, as the first custom group element name.
    				  if(replacedString.toLowerCase().indexOf("then")!=-1){
    					  int index=-1;
				            while((index=selectArray[ind].toLowerCase().indexOf("then",index+1))!=-1){
				                                  int indexOfIn=index+4;
				                                    String subInString=selectArray[ind].substring(indexOfIn,selectArray[ind].length()-1);
				                                    for(int ind1=0;ind1<subInString.length();ind1++){
				                                          if(subInString.charAt(ind1)!=' ' && subInString.charAt(ind1)!='\n' && subInString.charAt(ind1)!='\r'){
				                                                if(subInString.charAt(ind1)=='\''){
				                                                     insideThenString=subInString.substring(ind1+1,subInString.length());
				                                                     int closingInIndex=insideThenString.indexOf("'");
				                                                     insideThenString="\""+insideThenString.substring(0,closingInIndex)+"\"";

				                                                     break;
				                                                }else if(subInString.charAt(ind1)=='"'){
				                                                     insideThenString=subInString.substring(ind1+1,subInString.length());
				                                                     int closingInIndex=insideThenString.indexOf("\"");
				                                                     insideThenString="\""+insideThenString.substring(0,closingInIndex)+"\"";
				                                                     break;
				                                                }
				                                          }
				                                    }
				            }
					}
    				  
    				  // folder\object path: take the object name
    				  if(insideString.contains("\\")){
	    				  // Element 0 is the folder and element 1 the object name.
	    				  String[] folderObjectArray = insideString.split("\\\\");
	    				  String folderName = folderObjectArray[0];
	    				  String objectName1 = folderObjectArray[1];
	    			 
	    				  int counter1=0;
	    				  if (objectName1 != null) {
	    					  obName="";
	    					  // The first select of the first WHEN fixes the filter name prefix;
	    					  // every filter is named that prefix plus counter.
	    					  if(ind3==1 && ind==1)
	    						  objectNameConst=objectName1;
	    					  if(objNameList.contains(objectName1)){
	    						  for(String obN:objNameList)
	    							  if(obN.equalsIgnoreCase(objectName1))
	    								  counter1++;
	    						  
	    						  obName= objectName1+" ";
	    					  }else{
	    						  obName=objectName1;
	    					  }
	    					  objNameList.add(objectName1);
	    				  }
	    				
    				  }
    				  // trim removes the space added for a repeated name, so obName is the bare
    				  // object name either way. Without a backslash path it keeps the previous
    				  // select's name.
    				  obName=obName.trim();
    				  // The first select opens the CREATE FILTER statement; each later select in
    				  // the same WHEN adds an AND condition to it.
    				  if(ind==1){
    					  if(insideInString.contains("ApplyComparison")){
    						  // Comparison form: the ApplyComparison text followed by
    						  // [obName]@[obName] and a closing ')'.
    						  befplaceholder="CREATE FILTER "+"\""+objectNameConst+counter+"\""+" IN "+" \"\\Public Objects\\Filters\\"+objectName.replaceAll("'", "")+"\" EXPRESSION "+"\""+insideInString+" [" +obName+"]"+"@"+"["+obName+"]"+")"+" ";  	
    					  }else{
    					  befplaceholder="CREATE FILTER "+"\""+objectNameConst+counter+"\""+" IN "+" \"\\Public Objects\\Filters\\"+objectName.replaceAll("'", "")+"\" EXPRESSION "+"\""+"["+obName+"]"+"@"+"["+obName+"]"+" "+"In"+" ";
    					  selectConcatString="("+insideInString+")"+" ";
    					 
    					  }
    					  // aftplaceholder is still empty here because it is reset per WHEN, so
    					  // the statement is left open for AND clauses.
    					  finalCaSeWhenStr.append(befplaceholder).append(selectConcatString).append(aftplaceholder);  	
    					  
    				  }else{	    					  
    					  finalCaSeWhenStr.append("AND"+" "+"["+obName+"]"+"@"+"["+obName+"]"+" "+"In").append("("+insideInString+")"+" ");  
    					 
    				  }
    				  // Closing text for the filter, appended once after the last select of this
    				  // WHEN.
    				  aftplaceholder="\""+" "+"FOR PROJECT"+SyntaxCreation.PROJECTNAME+";"+"\r\n";
    				  
    				  }
    				  
    				  finalCaSeWhenStr.append(aftplaceholder);  	
    		
    				  // With three WHENs and an ELSE, filters prefix0 to prefix2 result: the
    				  // CREATE statement's element is named by the first THEN with expression
    				  // prefix0 or prefix1, closed after prefix1, and an ADD ELEMENT named by the
    				  // ELSE value uses prefix2.
    				  if(ind3==1){
    					  customGrpElementString.append("CREATE CUSTOMGROUP")
    					  .append(" ").append(objectName)
    					  .append(" ").append("ELEMENT")
    					  .append(" ").append(insideThenString)
    					  .append(" ").append("EXPRESSION")
    					  .append(" ")
    					  .append("\""+"[\\Public Objects\\Filters\\"+objectName.replaceAll("'", "")+"\\")
    					  .append(objectNameConst+counter)
    					  .append("]")
    					  .append(" ")
    					  // With two WHENs the first is also the second-last, so it closes the statement.
    					  .append(ind3>=whenArray.length-2 ? closeCustomGroup : "or ");
    					  
    				  }else{
    					 // A WHEN holding the ELSE value becomes its own ADD ELEMENT statement
    					 // instead of joining the first element's expression.
    					 if(!insideElseString.isEmpty()){
    						 customGrpElementString.append("ADD")
    						 .append(" ").append("ELEMENT")
    						 .append(" ").append(insideElseString)
    						 .append(" ").append("EXPRESSION")
    						 .append(" ").append("\" [\\Public Objects\\Filters\\"+objectName.replaceAll("'", "")+"\\")
    						 .append(objectNameConst+counter)
    						 .append("]\"")
    						 .append(" ").append("TO")
    						 .append(" ").append("CUSTOMGROUP")
    						 .append(" ").append(objectName)
    						 .append(" ").append("IN")
    						 .append(" ").append("FOLDER")
    						 .append(" ").append("'\\Public Objects\\Custom Groups'")
    						 .append(" ").append("FOR PROJECT")
    						 .append(SyntaxCreation.PROJECTNAME)
    						 .append(";")
    						 .append("\r\n");
    						 
    						 }else if( ind3==whenArray.length-2){
    							 
    						  // The second-last WHEN's filter ends the first element's OR chain
    						  // and closes the CREATE CUSTOMGROUP statement.
    						  customGrpElementString.append("[\\Public Objects\\Filters\\"+objectName.replaceAll("'", "")+"\\")
    					  .append(objectNameConst+counter)
    					  .append("]")
    					  .append(" ")
    					  .append(closeCustomGroup);
    				  }else{
    					  // Middle WHENs add their filter to the OR chain of the first element.
    					  customGrpElementString.append("[\\Public Objects\\Filters\\"+objectName.replaceAll("'", "")+"\\")
    					  .append(objectNameConst+counter)
    					  .append("]")
    					  .append(" ")
    					  .append("or")
    					  .append(" ");
    				  }
		    			   
    				  }
    				  
    				  // Counter is advanced once per WHEN, keeping filter name N and its custom
    				  // group reference in step.
    				  counter++;
    			   
    	   }
    	   
    	   // Element 0 holds all CREATE FILTER statements and element 1 the custom group
    	   // statements.
    	   list.add(finalCaSeWhenStr);
    	   list.add(customGrpElementString);
    	   return list;
		}
    	  
      
      /**
       * True if the text holds any listed function name followed directly by '(', in any case:
       * "Sum(Sales)" is true, "SUM (Sales)" is false.
       */
      public static boolean containsAggFunc(String metricName){
    	  boolean result = false;
    	  
    	  for (choices c : choices.values()){
    		  if (StringUtils.containsIgnoreCase(metricName, c + "(")) {
    		    result = true;
    		    break;
    		  }
    		  result = false;
    		}
    	  
    	return result;
    	  
      }
         
      
	  public static String createCondition(String whereString, List<String> objectNameValues, List<String> classNameValues,List<String> selectValues) {
		  
		  String firstPart = null;
		  String secondPart = null;
		  String extract="";
		  int eqIndex=0;
		  // Keeps the text up to the first '=' and after it, minus the final character: "a=b)"
		  // gives "a=b". Text without '=' comes back unchanged; text ending at its '=' throws
		  // StringIndexOutOfBoundsException.
		  if(whereString.contains("=")){
		  eqIndex = whereString.indexOf("=");
	      firstPart = whereString.substring(0,eqIndex);
		  secondPart = whereString.substring(eqIndex+1,whereString.length()-1);
		  whereString = firstPart + "=" + secondPart;
		 }
		 return whereString;
	  }
	  
	  
	  public static List<String> getClassName(String whereString, List<String> objectNameValues, List<String> classNameValues,List<String> selectValues) {
		 
		  String selectString = null;
		  String secondPart = null;
		  String classNm=null;
		  String objNm=null;
		  String extract="";
		  List<String> className= new ArrayList<String>();
		
		  // Class and object names are read from the lowercased text and compared with lowercased
		  // list values, so the lookup ignores case.
		  String arr1[]=whereString.toLowerCase().split("@Select");
		  for (int ind=0;ind<arr1.length;ind++) {
			 String arr[]= null;
			 if(arr1[ind].contains("\\")){
			  arr=arr1[ind].split("\\\\");
			  {
				    for(int i=0;i<classNameValues.size();i++){
				    	 // Class name is the text after the last '(' before the backslash, object
				    	 // name the text up to the first ')' after it: "@select(sales\revenue) >
				    	 // 0" gives sales and revenue. A missing ')' throws.
				    	 classNm=arr[0].substring(arr[0].lastIndexOf("(")+1, arr[0].length());
					     objNm=arr[1].substring(0,arr[1].indexOf(")"));
					     extract=objNm;
				    	// Compares with single quotes removed. The first matching row ends the
				    	// search; its select is returned without quotes unless it contains another
				    	// @select, in which case null is returned.
				    	if(classNameValues.get(i).replaceAll("'", "").toLowerCase().equals(classNm) && objectNameValues.get(i).replaceAll("'", "").toLowerCase().equals(objNm))
				    	   {
				    		if(StringUtils.containsIgnoreCase(selectValues.get(i),"@select")){
				    			break;
				    		}else
				    			selectString = selectValues.get(i).replaceAll("'", "");
					    		break;
				    	}
				    }
			  }
		  }
				
			}
		  
		  // Element 0 is the matched select or null; element 1 is the lowercased object name, or
		  // "" when there was no backslash path or the class list was empty.
		  className.add(selectString);
		  className.add(extract);
		  
		
		  return className;
	  }
	  
	  
		
	
	 /**
	  * True only when the text after the last ELSE, up to the last "end" and trimmed, begins and
	  * ends with a single quote, e.g. "ELSE 'Other' END".
	  */
	 public static boolean extractCustomGroupString(String select){
		 boolean isCustomGroup=false;
	
		 	// All three words must occur, in any case, before the ELSE value is examined;
		 	// otherwise the result is false.
		 	if(StringUtils.containsIgnoreCase(select,"case") && StringUtils.containsIgnoreCase(select,"When @Select") && StringUtils.containsIgnoreCase(select,"else"))
				{
				logger.info("Checking for custom group.....");
					// a quoted ELSE value marks a custom group
					String elseSelect=select.substring(select.toLowerCase().lastIndexOf("else")+4, select.length());
					// The value ends at the last "end", so an "end" inside it is kept; without one it
					// runs to the end of the text.
					int endIndex=elseSelect.toLowerCase().lastIndexOf("end");
					elseSelect=elseSelect.substring(0, endIndex < 0 ? elseSelect.length() : endIndex).trim();
					// An empty ELSE value, as in "ELSE END", throws
					// StringIndexOutOfBoundsException at charAt(0); a lone quote satisfies both
					// tests.
					if(elseSelect.charAt(0) == '\'' && elseSelect.charAt(elseSelect.length()-1) == '\''){
					
						isCustomGroup =true;
					}
					
				}
				
		return isCustomGroup;	 
		 
 }
	  
}
