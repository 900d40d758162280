/*
 * Reads the "Joins" sheet of an Excel workbook via jxl and turns each join condition row into
 * lookup-table data. readJoinsTab loads the first three columns into parallel lists (conditions,
 * shortcuts, cardinalities), splits conditions joined by " and ", drops conditions without a
 * column reference on both sides, and normalises each side to table.column. It then uses the
 * cardinality to decide which side is the lookup side, collects the lookup table names and removes
 * repeats. The four resulting lists are returned and also passed to the static setters.
 */
package com.garsatra.utility;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.log4j.Logger;

/*************************************************************************************
 * Class Name				:	JoinsTabDataUitilty.java
 * Description				:	This class is unitility for reading the Join  attribute 
 * 								data 
 *************************************************************************************/

public class JoinsTabDataUitilty {
	
	//variable declarations
	public static List<List> allLookupAndOtherList = null;
	/**
	 * Distinct lookup table names from the latest readJoinsTab call, each wrapped in single
	 * quotes.
	 */
	public static List<String> dstctlookuptblVluslist = null;
	/**
	 * Lookup-side table.column references from the latest call, with the side chosen per row by
	 * cardinality.
	 */
	public static List<String> lookupTableListWithId = null;
	/**
	 * The opposite side of each join, aligned by index with lookupTableListWithId.
	 */
	public static List<String> otherLookupTableListWithId = null;
	public static List<String> initialJoinExpressions = null;
	static final Logger logger =  Logger.getLogger(JoinsTabDataUitilty.class);
	/**
	 * Named logger that records joins needing manual effort, such as constant-expression
	 * conditions or an unreadable sheet.
	 */
	static final Logger manualLog = Logger.getLogger("manualLog");
	
	/*************************************************************************************
	 * Name							:	readJoinsTab 
	 * @param 						: 	filePath
	 * Description 					: 	Reads the JOINS TAB data from excel sheet and returns 
	 * 									List.
	 ************************************************************************************/
	
	public List<List> readJoinsTab(String filePath){
		
		  // Collects every cell of the first three columns in column order, with ",," marking the
		  // end of each column.
		  ArrayList<String> joinLookupTable = new ArrayList<String>();
		  ArrayList<String> cardinalityList = new ArrayList<String>();
		  ArrayList<String> lookupTableList = new ArrayList<String>();
		  ArrayList<String> lookupJoinTableList = new ArrayList<String>();
		  List<String> tempLookupJoinTables = new ArrayList<String>();
		  ArrayList<String> shortCutTableList = new ArrayList<String>();
		  // These locals shadow the static fields of the same names; they reach the statics only
		  // through the setters at the end.
		  List<String> lookupTableListWithId = new ArrayList<String>();
		  List<String> otherLookupTableListWithId = new ArrayList<String>();
		  List<List> allLookupAndOtherTableList = new ArrayList<List>();
		  // Holds the three per-column lists by index (0 conditions, 1 shortcuts, 2 cardinalities)
		  // so the split loop below can fill them by a running counter.
		  ArrayList<ArrayList> list = new ArrayList<ArrayList>();
		  
		try{
			FileInputStream fs = new FileInputStream(filePath);
			Workbook wb = Workbook.getWorkbook(fs); 
			//adding locally created Lookup Table Lists into another List
			list.add(lookupTableList);
			list.add(shortCutTableList);
			list.add(cardinalityList);
			Sheet sh = wb.getSheet("Joins");
            int rows= sh.getRows();
            // Only row 0 of the first column is skipped here; the header rows of the second and
            // third columns are read and removed later by remove(0).
            for(int col=0;col<3;col++){
                 for(int row=0;row<rows;row++){
                	 if(col==0 && row==0){
                         // header cell of the first column is skipped
                          }
                          else
                          {
                                joinLookupTable.add(sh.getCell(col,row).getContents().replaceAll("\"", ""));
                          }
                          if(row==(rows-1)){
                          // marks the end of a column
                          joinLookupTable.add(",,");
                          }
                 }
            }
              int count=0;
              int index=0;
	            // Each ",," marker closes a column: the entries between the previous marker and
	            // this one go, wrapped in single quotes, into list.get(count), and count moves on
	            // to the next column list.
	            for(int i=0;i<joinLookupTable.size();i++){
	              	try{
		            if(joinLookupTable.get(i)==",,")  
		            {
		              	for(int j=index;j<i;j++)
		              	{                                 
		              		list.get(count).add("'"+joinLookupTable.get(j).toString()+"'");
		              	}
		                count++;
		                index=i+1;
		            }
	              	}catch(Exception e)	{	
	              	e.printStackTrace();	
	              	logger.error("Error : " + e);
	              	}
	            }
              cardinalityList=list.get(2);
              lookupTableList=list.get(0);
              shortCutTableList=list.get(1);
 	          String lookupTableStr = "";
	          String otherLookupTableStr = "";
	          // Drops the header cells read from the second and third columns so all three lists
	          // line up by row; with an empty sheet these lists are empty and remove(0) throws,
	          // which lands in the outer catch.
	          cardinalityList.remove(0);
	          shortCutTableList.remove(0);              
	          
          for(int r=0;r<lookupTableList.size();r++)
          {
              String data=lookupTableList.get(r).toString();
              if(data.contains("(+)"))
              {
                // The character class removes every '(', '+' and ')' character, not just the "(+)"
                // sequence.
                data=data.replaceAll("[(+)]","");
                data=data.trim();
                lookupTableList.set(r, data);
              }
              String rightData=""; 
	          // A condition holding two clauses is split in two. For "'A.X=B.Y and C.Z=D.W'", k
	          // points at the 'a' of "and", the left part becomes "'A.X=B.Y'" and the right part
	          // "'C.Z=D.W'" is appended with copies of this row's cardinality and shortcut; since
	          // the loop bound reads the growing size, appended parts are checked again.
	          if(data.contains(" and "))
	          {              
	        	  int k=lookupTableList.get(r).toString().indexOf(" and ")+1;
	              rightData=data.substring(k+4).intern();  
	              data=data.substring(0,k).intern();
	              lookupTableList.set(r, data.trim()+("'"));
	              lookupTableList.add(lookupTableList.size(),("'")+rightData);
	         	  cardinalityList.add(cardinalityList.size(),cardinalityList.get(r));
	              shortCutTableList.add(shortCutTableList.size(),shortCutTableList.get(r));
	          }
          }
	          
		for(int l=0;l<lookupTableList.size();l++){
			String joinData = lookupTableList.get(l).toString();
			String [] joinDataArr = joinData.split("=");
			// A condition is kept only if it has at least one '=' and a dot on each side;
			// otherwise the row is removed from all three lists and l is stepped back so the
			// element shifted into this index is not skipped.
			if(joinDataArr.length < 2 || !joinDataArr[0].contains(".") || !joinDataArr[1].contains(".")){
				lookupTableList.remove(l);
				cardinalityList.remove(l);
				shortCutTableList.remove(l);
				manualLog.info("The joins condition "+joinData+" has constant Expression and hence it is manual effort.");
				l--;
			}
		}                 
	          
	    ListIterator<String> lookupTblItr = lookupTableList.listIterator();     
	    while(lookupTblItr.hasNext()){
	        String lookupTbl = lookupTblItr.next();
			String [] conditionData = lookupTbl.split("=");
			if(conditionData[0].contains("(+)")){
				conditionData[0] = conditionData[0].replace("(+)","");
				conditionData[0] = conditionData[0].trim();

			}
			String [] dataLeft = conditionData[0].split(Pattern.quote("."));
			String [] dataRight = conditionData[1].split(Pattern.quote("."));

			String tableNameLeft = null;
			String tableNameRight = null;
			String columnNameLeft = null;
			String columnNameRight = null;
			
			// Dot-separated names are read from the right: four parts take the third and fourth,
			// three parts the second and third, two parts the first and second, so "S.DB.T.C"
			// gives table T and column C; any other count leaves the name null.
			if(dataLeft.length==4){
				tableNameLeft = dataLeft[2];
				columnNameLeft = dataLeft[3];
			}else if(dataLeft.length==3){
				tableNameLeft = dataLeft[1];
				columnNameLeft = dataLeft[2];
			}else if(dataLeft.length==2){
				tableNameLeft = dataLeft[0];
				columnNameLeft = dataLeft[1];
			}

			System.out.println("tableName for schema is: "+tableNameLeft);

			if(dataRight.length==4){
				tableNameRight = dataRight[2];
				columnNameRight = dataRight[3];
			}else if(dataRight.length==3){
				tableNameRight = dataRight[1];
				columnNameRight = dataRight[2];
			}else if(dataRight.length==2){
				tableNameRight = dataRight[0];
				columnNameRight = dataRight[1];
			}

			System.out.println("tableName for schema is: "+tableNameLeft);

			// Replaces the element in place with the normalised "table.column=table.column" form.
			lookupTblItr.set(tableNameLeft+"."+columnNameLeft+"="+tableNameRight+"."+columnNameRight);

	    
	    }
		
	    System.out.println("lookupTableList :"+lookupTableList);
	              
          for(int i=0;i<cardinalityList.size();i++)
            {
               lookupTableStr = lookupTableList.get(i).toString();
               // Single and double quotes are removed before splitting on '=', so the stored
               // references carry only the quotes added below.
               lookupTableStr = lookupTableList.get(i).toString().replaceAll("'", "").replaceAll("\"", "");
               // Cardinality values keep the quotes added when they were read, so they are
               // compared in quoted form. For '2' and any value other than '3' the left side of
               // '=' is the lookup reference; for '3' the sides swap, so "A.X=B.Y" gives lookup
               // B.Y, opposite A.X and table 'B'.
               if("'2'".equals(cardinalityList.get(i).toString())){
               if(lookupTableStr.contains("="))
               {
                  int equalToIndex=lookupTableStr.indexOf('=');
                  otherLookupTableStr = lookupTableStr.substring(equalToIndex+1,lookupTableStr.length());
                  lookupTableStr=lookupTableStr.substring(0, equalToIndex);
                  lookupTableListWithId.add("'"+lookupTableStr+"'");
                  otherLookupTableListWithId.add("'"+otherLookupTableStr);
                  if(lookupTableStr.contains("."))
                  {
                     // The table name is the text before the first dot of the lookup reference.
                     int dotIndex=lookupTableStr.indexOf('.');
                     lookupTableStr= lookupTableStr.substring(0,dotIndex);
                     lookupTableStr = lookupTableStr.replaceAll("'", "");
                     if(lookupTableStr.contains("(+)"))
                     {
                        lookupTableStr = lookupTableStr.replaceAll("[(+)]", "");
                        lookupTableStr = lookupTableStr.trim();
                     }
                  }
               }
            }
            else if("'3'".equals(cardinalityList.get(i).toString()))
            {
               if(lookupTableStr.contains("="))
               {
                  int equalToIndex=lookupTableStr.indexOf('=');
                  otherLookupTableStr = lookupTableStr.substring(0,equalToIndex);
                  lookupTableStr=lookupTableStr.substring(equalToIndex+1, lookupTableStr.length());
                  lookupTableListWithId.add("'"+lookupTableStr+"'");
                  otherLookupTableListWithId.add(otherLookupTableStr+"'");
                  if(lookupTableStr.contains("."))
                  {
                     int dotIndex=lookupTableStr.indexOf('.');
                     lookupTableStr= lookupTableStr.substring(0,dotIndex);
                     lookupTableStr = lookupTableStr.replaceAll("'", "");
                     if(lookupTableStr.contains("(+)"))
                     {
                        lookupTableStr = lookupTableStr.replaceAll("[(+)]", "");
                        lookupTableStr = lookupTableStr.trim();
                     }
                  }
               }
            }else{
               if(lookupTableStr.contains("="))
               {
                  int equalToIndex=lookupTableStr.indexOf('=');
                  otherLookupTableStr = lookupTableStr.substring(equalToIndex+1,lookupTableStr.length());
                  lookupTableStr=lookupTableStr.substring(0, equalToIndex).intern();
                  lookupTableListWithId.add("'"+lookupTableStr+"'");
                  otherLookupTableListWithId.add("'"+otherLookupTableStr);
                  if(lookupTableStr.contains("."))
                  {
                     int dotIndex=lookupTableStr.indexOf('.');
                     lookupTableStr= lookupTableStr.substring(0,dotIndex);
                     lookupTableStr = lookupTableStr.replaceAll("'", "");
                     if(lookupTableStr.contains("(+)"))
                     {
                        lookupTableStr = lookupTableStr.replaceAll("[(+)]", "");
                        lookupTableStr = lookupTableStr.trim();
                     }
                  }
               }
           }
               lookupTableStr=lookupTableStr.replaceAll("\"", "");
               // Each row adds one quoted table name here, so repeats are possible and are removed
               // below.
               lookupTableStr=("'")+lookupTableStr+("'");
               lookupJoinTableList.add(lookupTableStr);
            }
          }catch(Exception e){
		 		// Any failure while reading or parsing stops processing and only logs a
		 		// manual-check message; the lists built so far are still returned.
		 		manualLog.info("Please check the joins tab for correct population");
		  		}
          
         // An entry is added when it differs, ignoring case, from at least one entry at index 1 or
         // later and is not yet present. For ['T1','T1','T2'] this yields ['T1','T2']; when every
         // entry is equal nothing is added here.
         for(int a=0;a<lookupJoinTableList.size();a++)
         {
            for(int b=1;b< lookupJoinTableList.size();b++){
               if(!lookupJoinTableList.get(a).toString().equalsIgnoreCase(lookupJoinTableList.get(b).toString())&& !tempLookupJoinTables.contains(lookupJoinTableList.get(a)))
               {
                  tempLookupJoinTables.add(lookupJoinTableList.get(a).toString());
               }
            }
         }
         // Adds the last entry if still absent, which covers a list whose entries are all equal,
         // such as ['T1','T1'] giving ['T1'].
         if(!lookupJoinTableList.isEmpty() && !tempLookupJoinTables.contains(lookupJoinTableList.get(lookupJoinTableList.size()-1)))
         {
            tempLookupJoinTables.add(lookupJoinTableList.get(lookupJoinTableList.size()-1).toString());
         }
         System.out.println("In UniverseMigration class -- defineJoinLookupTables method");
         logger.info("In UniverseMigration class -- defineJoinLookupTables method");
         logger.info("CREATED SET OF UNIQUE LOOKUP TABLES");
         // Result order: distinct lookup tables, lookup references, opposite references,
         // normalised join expressions.
         allLookupAndOtherTableList.add(tempLookupJoinTables);
         allLookupAndOtherTableList.add(lookupTableListWithId);
         allLookupAndOtherTableList.add(otherLookupTableListWithId);
         allLookupAndOtherTableList.add(lookupTableList);
         this.setDstctlookuptblVluslist(tempLookupJoinTables);
         this.setLookupTableListWithId(lookupTableListWithId);
         this.setOtherLookupTableListWithId(otherLookupTableListWithId);
         this.setInitialJoinExpressions(lookupTableList);
         this.setAllLookupAndOtherList(allLookupAndOtherTableList);
         return allLookupAndOtherTableList;
	}
	
	//getter and setter methods 
	
	public static List<List> getAllLookupAndOtherList() {
		return allLookupAndOtherList;
	}


	public static void setAllLookupAndOtherList(List<List> allLookupAndOtherList) {
		JoinsTabDataUitilty.allLookupAndOtherList = allLookupAndOtherList;
	}


	public static List<String> getDstctlookuptblVluslist() {
		return dstctlookuptblVluslist;
	}


	public static void setDstctlookuptblVluslist(List<String> dstctlookuptblVluslist) {
		JoinsTabDataUitilty.dstctlookuptblVluslist = dstctlookuptblVluslist;
	}


	public static List<String> getLookupTableListWithId() {
		return lookupTableListWithId;
	}


	public static void setLookupTableListWithId(List<String> lookupTableListWithId) {
		JoinsTabDataUitilty.lookupTableListWithId = lookupTableListWithId;
	}


	public static List<String> getOtherLookupTableListWithId() {
		return otherLookupTableListWithId;
	}


	public static void setOtherLookupTableListWithId(
			List<String> otherLookupTableListWithId) {
		JoinsTabDataUitilty.otherLookupTableListWithId = otherLookupTableListWithId;
	}


	public static List<String> getInitialJoinExpressions() {
		return initialJoinExpressions;
	}


	public static void setInitialJoinExpressions(
			List<String> initialJoinExpressions) {
	}
}
