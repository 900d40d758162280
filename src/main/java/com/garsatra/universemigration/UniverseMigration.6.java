package com.garsatra.universemigration;
import com.garsatra.utility.UniverseMigrationUtility;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds the attribute lists that checkIdForm processes and keeps after it returns. Row n of each
 * list describes the same object.
 */
public class UniverseMigration{
	List<String> classNameValues = new ArrayList<String>();
	List<String> objectNameValues = new ArrayList<String>();
	List<String> typeValues = new ArrayList<String>();
	List<String> descriptionValues = new ArrayList<String>();
	List<String> selectValues = new ArrayList<String>();
	List<String> qualificationValues = new ArrayList<String>();
	List<String> whereValues = new ArrayList<String>();
	List<Boolean> markedAttributeList = new ArrayList<Boolean>();
	List<Boolean> hetrogeneousFlagList = new ArrayList<Boolean>();
	List<Boolean> complexFactFlag = new ArrayList<Boolean>();
	static final Logger logger = Logger.getLogger(UniverseMigration.class);
	static final Logger manualLog = Logger.getLogger("manualLog");
	
	/**
	 * Walks the parallel object lists and inserts extra rows for id forms. Every list indexed by
	 * row must receive an insert or removal at the same position, or the rows fall out of step.
	 * The lists passed in are changed in place, so the caller sees the new rows.
	 */
	public void checkIdForm( List classNameValues, List columnList, List idFormsValues, List selectValues, List<String> joinValues, List<String> expSrcTable, List<String> lookupList, List<Boolean> markedAttrList, List<String> qualificationValues, List<String> objectNameValues, List<String> typeValues, List<String> descriptionValues, List<Boolean> heterogeneousFlag, List<Boolean> complexFactFlag, List<String> whereValues, List distinctShortCutList, List<Boolean> checkIdFormFlag) throws IOException {
		// These are aliases, not copies. Adding through tempSelectValue, tempColumnName or
		// tempIdForms also changes selectValues, columnList and idFormsValues.
		List<String> tempSelectValue = selectValues;
		List<String> tempColumnName = columnList;
		List<String> tempIdForms = idFormsValues;
		TableCreation objTableCreation = new TableCreation();
		List<String> distinctLookuptableValueslist = new ArrayList<String>();
		List<List> lookUpAndOtherTableWithId=new ArrayList<List>();
		ArrayList<String> distinctIdBasedLookupTableList = new ArrayList<String>();
		List<String> lookupWithId =new ArrayList<String>();
		List<String> otherLookupWithId =new ArrayList<String>();
		List<Integer> countLookupTableList =new ArrayList<Integer>();
		List<List> LookupAndOtherList = new ArrayList<List>();
		// Element 0 holds the distinct lookup tables. countLookupTableList and
		// distinctShortCutList are read by the same position y as this list.
		LookupAndOtherList = defineJoinLookupTables();
		distinctLookuptableValueslist = LookupAndOtherList.get(0);
		distinctIdBasedLookupTableList = callLookupTableCount();
		// count how often each distinct lookup table occurs among the id based lookup tables
		int lookupC = 0;
		// Builds countLookupTableList position by position against distinctLookuptableValueslist.
		// For example, the list [A, B] checked against id-based tables [A, A, B] gives counts [2,
		// 1].
		for (int y = 0; y < distinctLookuptableValueslist.size(); y++) {
			for (int h = 0; h < distinctIdBasedLookupTableList.size(); h++) {
				if (distinctLookuptableValueslist.get(y).toString().equals(distinctIdBasedLookupTableList.get(h).toString())){
					lookupC++;
				}
				}
			
			countLookupTableList.add(lookupC);
			lookupC = 0;
		}
		// The bound is read again on every pass because rows are inserted into tempSelectValue
		// inside the loop.
		for (int index = 0; index < tempSelectValue.size(); index++) {
			try {
			String idFormStr = tempIdForms.get(index).toString();
			String columnName = tempColumnName.get(index).toString();
			// The column values are stored with single quotes, so the id form is quoted the same
			// way before comparing. For example, ID becomes 'ID'.
			String idFormString = "'" + idFormStr + "'";
			
			if (checkIdFormFlag.get(index).equals(true)) {
				if (tempSelectValue.get(index).toString().contains("@aggregate_aware")) {
					 // Reduces an ApplySimple expression to the text between the first "[" and the
					 // last "]". For example, ApplySimple("x",['ID']) becomes 'ID', so it can be
					 // compared with idFormString.
					 if (StringUtils.containsIgnoreCase(columnName, "ApplySimple(")) {
						 columnName = columnName
									.substring(columnName.indexOf("[") + 1, columnName.lastIndexOf("]")).intern();
					 }
					if (idFormString.equals(columnName)) {
						String expSrcTableValue2 = expSrcTable.get(index).toString();
						// Adds each table whose join expression mentions this id form to the row's
						// source tables. The table name is the text before the first dot with
						// double quotes removed. A table name already contained in the value is
						// not added again.
						for (int j=0;j < joinValues.size();j++) {
							 String joinOtherTavble = joinValues.get(j).toString();
							 if (joinOtherTavble.contains(idFormStr) && joinOtherTavble.contains(".")){
								 int pos = joinOtherTavble.indexOf('.');
								 joinOtherTavble= joinOtherTavble.substring(0,pos);
								 joinOtherTavble = joinOtherTavble.replaceAll("\"", "");
								 if(!expSrcTableValue2.contains(joinOtherTavble)) {
									 expSrcTableValue2 = expSrcTableValue2.concat(",'"+joinOtherTavble+"'"); 
								 }
							 }
						}
						expSrcTable.set(index, expSrcTableValue2);
					} 
					else {
						boolean isCreated = false;
						// On the last row there is no next row to compare with. A new row is only
						// added where the class name changes, which is the end of a class's
						// attributes.
						if (index + 1 != classNameValues.size()) {
							if (!classNameValues.get(index).toString()
									.equals(classNameValues.get(index + 1).toString())) {
								int i;
								// Walks back to the nearest row that is not qualification '2' and
								// not a '3' row sharing its class with the row before it. That row
								// supplies the id form, class, type and description for the
								// inserted row. The walk always stops at the first such row,
								// whether or not a row was created.
								for (i = index; i >= 0; i--) {
									if ("'2'".equals(qualificationValues.get(i).toString())	|| ("'3'".equals(qualificationValues.get(i).toString()) && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
										continue;
									} else {
										if (tempSelectValue.get(i).toString().contains("@aggregate_aware")) {
											idFormStr = tempIdForms.get(i).toString();
											// New rows go in at index + 1, directly after the
											// current row. All lists must receive the same insert
											// here or later positions shift apart.
											objectNameValues.add(index + 1, "'" + idFormStr + "U+058D" + "'");
											classNameValues.add(index + 1,classNameValues.get(i).toString());
											qualificationValues.add(index + 1, "'1'");
											whereValues.add(index + 1, whereValues.get(index));
											typeValues.add(index + 1, typeValues.get(i).toString());
											descriptionValues.add(index + 1,descriptionValues.get(i).toString());
											markedAttrList.add(index + 1, true);
											heterogeneousFlag.add(index + 1, false);
											complexFactFlag.add(index + 1, false);
											checkIdFormFlag.add(index + 1, true);
											isCreated = true;
											break;
										}
										break;
									}
								}
								if (isCreated == true) {
									// Element 0 of tableInfo is used as the source table and
									// element 1 as the lookup table.
									List tableInfo = objTableCreation.createLookupTableAndExpSrcTableForFormId(idFormStr);
									String expSrcTableName = tableInfo.get(0).toString();
									// Removes brackets and double quotes so the name matches the
									// plain table names used elsewhere.
									if (expSrcTableName.contains("[") || expSrcTableName.contains("]")
											|| expSrcTableName.contains("\"")) {
										expSrcTableName = expSrcTableName.replace("[", "");
										expSrcTableName = expSrcTableName.replace("]", "");
										expSrcTableName = expSrcTableName.replace("\"", "");
									}
									expSrcTable.add(index + 1, expSrcTableName);

									String lookupTableName = tableInfo.get(1).toString();
									if (lookupTableName.contains("[") || lookupTableName.contains("]")
											|| lookupTableName.contains("\"")) {
										lookupTableName = lookupTableName.replace("[", "");
										lookupTableName = lookupTableName.replace("]", "");
										lookupTableName = lookupTableName.replace("\"", "");
									}
									// The lookup name can contain line breaks, and these would
									// stop the equals checks against the distinct lookup list from
									// matching.
									if (lookupTableName.contains("\n") || lookupTableName.contains("\r")) {
										lookupTableName = lookupTableName.replace("\n", "");
										lookupTableName = lookupTableName.replace("\r", "");
									}
									// prefer a lookup table that occurs only once and is no shortcut
									String[] temp = lookupTableName.split(",");
									// When several lookup tables are listed, it picks one that
									// occurs exactly once and is not a shortcut. The break only
									// leaves the inner loop, so a later entry in temp that also
									// qualifies replaces an earlier choice. If none qualify, the
									// whole comma-joined name is kept.
									if (temp.length > 1) {
										for (String tempStr : temp) {
											for (int y = 0; y < distinctLookuptableValueslist.size(); y++) {
												String distinctLookt = distinctLookuptableValueslist.get(y);
												if (tempStr.equals(distinctLookt)) {
													int lookupCount = countLookupTableList.get(y);
													if (lookupCount == 1 && (distinctShortCutList.get(y).toString().equals("'false'"))){
														lookupTableName = distinctLookuptableValueslist.get(y);
														break;
													}
												}
											}
										}
									}
									lookupList.add(index + 1, lookupTableName);
									tempSelectValue.add(index + 1, tempSelectValue.get(i).toString());
									columnList.add(index + 1,
											"'" + tempIdForms.get(i).toString() + "'");
									tempIdForms.add(index + 1, tempIdForms.get(i).toString());
									// Moves past the row just inserted so the outer loop does not
									// process it again.
									index++;
								}

							}
						}

					}
				} else {
					boolean isCreated = false;
					// At the last row of the list, the lookup-table pairing from
					// checkLookupTableAndId is used instead of the aggregate-aware path.
					if (index + 1 == classNameValues.size()) {
						for (int i = index; i >= 0; i--) {
							if ("'2'".equals(qualificationValues.get(i).toString())|| ("'3'".equals(qualificationValues.get(i).toString()) && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
								continue;
							} else {
								int counter = 1;
								boolean found = false;
								idFormStr = tempIdForms.get(i).toString();
								String objLookup = lookupList.get(i).toString();
								objLookup = objLookup.replaceAll("'", "");
								// Builds the quoted lookup.id key used to match
								// checkLookupTableAndId results. For example, lookup 'LU_A' and id
								// form ID give 'LU_A.ID'.
								objLookup = "'" + objLookup + "." + idFormStr + "'";
								lookUpAndOtherTableWithId = checkLookupTableAndId(objLookup);
								lookupWithId = lookUpAndOtherTableWithId.get(0);
								otherLookupWithId = lookUpAndOtherTableWithId.get(1);
								Boolean sameCombo = false;
								// Element 0 and element 1 of the lookup result are read by the
								// same position y. Each match in element 0 takes its paired entry
								// from element 1.
								for(int y = 0; y < lookupWithId.size(); y++){
									int position;
									String tempOtherIdStr = "";
									String distinctLookup = "";
									String otherLookupList = lookupWithId.get(y).toString();
									if (objLookup.equals(otherLookupList)) {
										found = true;
										String ab = otherLookupWithId.get(y).toString();
										// Splits the paired entry at its first dot into a table
										// name and an id. If there is no dot, both stay empty
										// strings.
										if (ab.contains(".")){
											position = ab.indexOf('.');
											distinctLookup = ab.substring(0, position);
											distinctLookup = distinctLookup.replaceAll("'", "");
											distinctLookup = distinctLookup.replaceAll("\"", "");
											tempOtherIdStr = ab.substring(position + 1, ab.length());
											tempOtherIdStr = tempOtherIdStr.replaceAll("'", "");
											tempOtherIdStr = tempOtherIdStr.replaceAll("\"", "");
										}
										// A pair naming the same id form, ignoring case, adds no
										// row. It only sets sameCombo, which later picks the
										// marked flag and name suffix of the row added for the id
										// form itself.
										if (!idFormStr.equalsIgnoreCase(tempOtherIdStr)){
										// counter stays 1 and index rises after each insert, so
										// each new row lands right after the previous new one and
										// keeps their order.
										tempIdForms.add(index + counter, tempOtherIdStr);
										objectNameValues.add(index + counter,"'" + tempOtherIdStr + "U+058M" + "'");
										classNameValues.add(index + counter,classNameValues.get(i).toString());
										qualificationValues.add(index + counter, "'1'");
										whereValues.add(index + counter, whereValues.get(index));
										typeValues.add(index + counter, typeValues.get(i).toString());
										descriptionValues.add(index + counter,descriptionValues.get(i).toString());
										lookupList.add(index + counter, "'" + distinctLookup + "'");
										expSrcTable.add(index + counter, "'" + distinctLookup + "'");
										columnList.add(index + counter, "'" + tempOtherIdStr + "'");
										markedAttrList.add(index + counter, true);
										heterogeneousFlag.add(index + counter, false);
										complexFactFlag.add(index + counter, false);
										checkIdFormFlag.add(index + counter, false);
										tempSelectValue.add(index + counter, objLookup);
										index++;
										}
										else {
											sameCombo = true;
										}
									}
								}
								// Once any pair matched, one more row is added for the anchor
								// row's own id form, using its lookup table as both lookup and
								// source.
								if (found == true) {
									tempIdForms.add(index + counter, tempIdForms.get(i).toString());
									tempColumnName.add(index + counter, "'" + idFormStr + "'");
									classNameValues.add(index + counter,classNameValues.get(i).toString());
									qualificationValues.add(index + counter, "'1'");
									whereValues.add(index + counter, whereValues.get(index));
									typeValues.add(index + counter, typeValues.get(i).toString());
									descriptionValues.add(index + counter,descriptionValues.get(i).toString());
									if (sameCombo) {
										markedAttrList.add(index + counter, true);
										objectNameValues.add(index + counter,"'" + idFormStr + "U+058D" + "'");
									}
									else {
										markedAttrList.add(index + counter, false);
										objectNameValues.add(index + counter,"'" + idFormStr + "U+058M" + "'");
									}
									heterogeneousFlag.add(index + counter, false);
									complexFactFlag.add(index + counter, false);
									checkIdFormFlag.add(index + counter, false);
									lookupList.add(index + counter, lookupList.get(i).toString());
									expSrcTable.add(index + counter, lookupList.get(i).toString());
									tempSelectValue.add(index + counter, tempSelectValue.get(i).toString());
									index++;
								}
								// Only the nearest qualifying row is used, so later rows further
								// back are not examined.
								break;
							}
						}
					} else {
						// Not the last row: rows are added only at a class boundary, and only when
						// the anchor row is aggregate-aware.
						if (!classNameValues.get(index).toString().equals(classNameValues.get(index + 1).toString())) {
							int i;
							for (i = index; i >= 0; i--) {
								if ("'2'".equals(qualificationValues.get(i).toString())	|| ("'3'".equals(qualificationValues.get(i).toString()) && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
									continue;
								} else {
									if (tempSelectValue.get(i).toString().contains("@aggregate_aware")) {
										idFormStr = tempIdForms.get(i).toString();
										objectNameValues.add(index + 1, "'" + idFormStr + "U+058D" + "'");
										classNameValues.add(index + 1,classNameValues.get(i).toString());
										qualificationValues.add(index + 1, "'1'");
										whereValues.add(index + 1, whereValues.get(index));
										typeValues.add(index + 1, typeValues.get(i).toString());
										descriptionValues.add(index + 1,descriptionValues.get(i).toString());
										markedAttrList.add(index + 1, true);
										heterogeneousFlag.add(index + 1, false);
										complexFactFlag.add(index + 1, false);
										// Unlike the aggregate-aware branch above, this inserted
										// row is flagged false, so later passes do not treat it as
										// an id-form row.
										checkIdFormFlag.add(index + 1, false);
										isCreated = true;
										break;
									}
									break;
								}
							}

							if (isCreated == true) {
								List tableInfo = objTableCreation.createLookupTableAndExpSrcTableForFormId(idFormStr);
								String expSrcTableName = tableInfo.get(0).toString();
								if (expSrcTableName.contains("[") || expSrcTableName.contains("]")
										|| expSrcTableName.contains("\"")) {
									expSrcTableName = expSrcTableName.replace("[", "");
									expSrcTableName = expSrcTableName.replace("]", "");
									expSrcTableName = expSrcTableName.replace("\"", "");
								}
								expSrcTable.add(index + 1, expSrcTableName);

								String lookupTableName = tableInfo.get(1).toString();
								if (lookupTableName.contains("[") || lookupTableName.contains("]")
										|| lookupTableName.contains("\"")) {
									lookupTableName = lookupTableName.replace("[", "");
									lookupTableName = lookupTableName.replace("]", "");
									lookupTableName = lookupTableName.replace("\"", "");
								}
								if (lookupTableName.contains("\n") || lookupTableName.contains("\r")) {
									lookupTableName = lookupTableName.replace("\n", "");
									lookupTableName = lookupTableName.replace("\r", "");
								}
								// prefer a lookup table that occurs only once and is no shortcut
								String[] temp = lookupTableName.split(",");
								if (temp.length > 1) {
									for (String tempStr : temp) {
										for (int y = 0; y < distinctLookuptableValueslist.size(); y++) {
											String distinctLookt = distinctLookuptableValueslist.get(y);
											if (tempStr.equals(distinctLookt)) {
												int lookupCount = countLookupTableList.get(y);
												if (lookupCount == 1 && distinctShortCutList.get(y).toString().equals("'false'")) {
													lookupTableName = distinctLookuptableValueslist.get(y);
													break;
												}
											}
										}
									}
								}
								lookupList.add(index + 1, lookupTableName);
								tempSelectValue.add(index + 1, tempSelectValue.get(i).toString());
								columnList.add(index + 1,
										"'" + tempIdForms.get(i).toString() + "'");
								tempIdForms.add(index + 1, tempIdForms.get(i).toString());
								index++;
							}

						}

					}
				}
				
				
			} else {
				boolean isCreated = false;
				// Rows whose checkIdForm flag is false get the lookup-pairing treatment, both at
				// the last row and at each class boundary.
				if (index + 1 == classNameValues.size()) {
					System.out.println("index" + index);
					for (int i = index; i >= 0; i--) {
						if("'2'".equals(qualificationValues.get(i).toString()) || ("'3'".equals(qualificationValues.get(i).toString()) && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
							continue;
						}
						else{
							int counter = 1;
							boolean found = false;
							idFormStr = tempIdForms.get(i).toString();
							String objLookup = lookupList.get(i).toString();
							objLookup = objLookup.replaceAll("'", "");
							objLookup = "'" + objLookup + "." + idFormStr + "'";
							lookUpAndOtherTableWithId = checkLookupTableAndId(objLookup);
							lookupWithId = lookUpAndOtherTableWithId.get(0);
							otherLookupWithId = lookUpAndOtherTableWithId.get(1);
							Boolean alreadyPresent = false;
							for(int y = 0; y < lookupWithId.size(); y++){
								String tempOtherIdStr = "";
								String distinctLookup = "";
								String otherLookupList = lookupWithId.get(y).toString();
								if (objLookup.equals(otherLookupList)) {
									found = true;
									String ab = otherLookupWithId.get(y).toString();
									// Unlike the flagged branch, double quotes are not stripped
									// here, only single quotes.
									if (ab.contains(".")){
										int position = ab.indexOf('.');
										distinctLookup = ab.substring(0, position);
										distinctLookup = distinctLookup.replaceAll("'", "");
										tempOtherIdStr = ab.substring(position + 1, ab.length());
										tempOtherIdStr = tempOtherIdStr.replaceAll("'", "");
									}
									if (!idFormStr.equalsIgnoreCase(tempOtherIdStr)){
										tempIdForms.add(index + counter, tempOtherIdStr);
										objectNameValues.add(index + counter,"'" + tempOtherIdStr + "U+058M" + "'");
										classNameValues.add(index + counter,classNameValues.get(i).toString());
										qualificationValues.add(index + counter, "'1'");
										whereValues.add(index + counter, whereValues.get(index));
										typeValues.add(index + counter, typeValues.get(i).toString());
										descriptionValues.add(index + counter,descriptionValues.get(i).toString());
										lookupList.add(index + counter, "'" + distinctLookup + "'");
										expSrcTable.add(index + counter, "'" + distinctLookup + "'");
										columnList.add(index + counter, "'" + tempOtherIdStr + "'");
										markedAttrList.add(index + counter, true);
										heterogeneousFlag.add(index + counter, false);
										complexFactFlag.add(index + counter, false);
										checkIdFormFlag.add(index + counter, false);
										tempSelectValue.add(index + counter, objLookup);
										index++;
									}
									else {
										alreadyPresent = true;
									}
								}		
							}
							if (found == true) {
								tempIdForms.add(index + counter, tempIdForms.get(i).toString());
								tempColumnName.add(index + counter, "'" + idFormStr + "'");
								classNameValues.add(index + counter,classNameValues.get(i).toString());
								qualificationValues.add(index + counter, "'1'");
								whereValues.add(index + counter, whereValues.get(index));
								typeValues.add(index + counter, typeValues.get(i).toString());
								descriptionValues.add(index + counter,descriptionValues.get(i).toString());
								if (alreadyPresent) {
									markedAttrList.add(index + counter, true);
									objectNameValues.add(index + counter,"'" + idFormStr + "U+058D" + "'");
								}
								else {
									markedAttrList.add(index + counter, false);
									objectNameValues.add(index + counter,"'" + idFormStr + "U+058M" + "'");
								}
								heterogeneousFlag.add(index + counter, false);
								complexFactFlag.add(index + counter, false);
								checkIdFormFlag.add(index + counter, false);
								lookupList.add(index + counter, lookupList.get(i).toString());
								expSrcTable.add(index + counter, lookupList.get(i).toString());
								tempSelectValue.add(index + counter, tempSelectValue.get(i).toString());
								index++;
							}
							break;
						}
					}
				} else {
					// Only the last row of each class, where the next row's class differs, gets
					// the extra rows.
					if (!classNameValues.get(index).toString().equals(classNameValues.get(index + 1).toString())) {
						for (int i = index; i >= 0; i--) {
							if("'2'".equals(qualificationValues.get(i).toString()) || ("'3'".equals(qualificationValues.get(i).toString()) && classNameValues.get(i).equals(classNameValues.get(i - 1)))) {
								continue;
							}
							else{
								int counter = 1;
								boolean found = false;
								idFormStr = tempIdForms.get(i).toString();
								String objLookup = lookupList.get(i).toString();
								objLookup = objLookup.replaceAll("'", "");
								objLookup = "'" + objLookup + "." + idFormStr + "'";
								lookUpAndOtherTableWithId = checkLookupTableAndId(objLookup);
								lookupWithId = lookUpAndOtherTableWithId.get(0);
								otherLookupWithId = lookUpAndOtherTableWithId.get(1);
								Boolean alreadyPresent = false;
								for(int y = 0; y < lookupWithId.size(); y++){
									String tempOtherIdStr = "";
									String distinctLookup = "";
									String otherLookupList = lookupWithId.get(y).toString();
									if (objLookup.equals(otherLookupList)) {
										found = true;
										String ab = otherLookupWithId.get(y).toString();
										if (ab.contains(".")){
											int position = ab.indexOf('.');
											distinctLookup = ab.substring(0, position);
											distinctLookup = distinctLookup.replaceAll("'", "");
											tempOtherIdStr = ab.substring(position + 1, ab.length());
											tempOtherIdStr = tempOtherIdStr.replaceAll("'", "");
										}
										if (!idFormStr.equalsIgnoreCase(tempOtherIdStr)){
											tempIdForms.add(index + counter, tempOtherIdStr);
											objectNameValues.add(index + counter,"'" + tempOtherIdStr + "U+058M" + "'");
											classNameValues.add(index + counter,classNameValues.get(i).toString());
											qualificationValues.add(index + counter, "'1'");
											whereValues.add(index + counter, whereValues.get(index));
											typeValues.add(index + counter, typeValues.get(i).toString());
											descriptionValues.add(index + counter,descriptionValues.get(i).toString());
											lookupList.add(index + counter, "'" + distinctLookup + "'");
											expSrcTable.add(index + counter, "'" + distinctLookup + "'");
											columnList.add(index + counter, "'" + tempOtherIdStr + "'");
											markedAttrList.add(index + counter, true);
											heterogeneousFlag.add(index + counter, false);
											complexFactFlag.add(index + counter, false);
											checkIdFormFlag.add(index + counter, false);
											tempSelectValue.add(index + counter, objLookup);
											index++;
										}
										else {
											alreadyPresent = true;
										}									
									}
								}
								if (found == true) {
									tempIdForms.add(index + counter, tempIdForms.get(i).toString());
									tempColumnName.add(index + counter, "'" + idFormStr + "'");
									classNameValues.add(index + counter,classNameValues.get(i).toString());
									qualificationValues.add(index + counter, "'1'");
									whereValues.add(index + counter, whereValues.get(index));
									typeValues.add(index + counter, typeValues.get(i).toString());
									descriptionValues.add(index + counter,descriptionValues.get(i).toString());
									if (alreadyPresent) {
										markedAttrList.add(index + counter, true);
										objectNameValues.add(index + counter,"'" + idFormStr + "U+058D" + "'");
									}
									else {
										markedAttrList.add(index + counter, false);
										objectNameValues.add(index + counter,"'" + idFormStr + "U+058M" + "'");
									}
									heterogeneousFlag.add(index + counter, false);
									complexFactFlag.add(index + counter, false);
									checkIdFormFlag.add(index + counter, false);
									lookupList.add(index + counter, lookupList.get(i).toString());
									tempSelectValue.add(index + counter, tempSelectValue.get(i).toString());
									expSrcTable.add(index + counter, lookupList.get(i).toString());
									index++;
								}
								break;
							}
						}
					}
				}
			}
			}  catch (Exception ex) {
				 // Any failure while handling a row drops that row from every parallel list at
				 // once so the lists stay aligned.
				 manualLog.info("Please check the End of Class Attributes after"+ objectNameValues.get(index));
				 UniverseMigrationUtility.remove(classNameValues, objectNameValues, typeValues, descriptionValues, selectValues, whereValues, qualificationValues, expSrcTable, lookupList, columnList, idFormsValues, distinctShortCutList, heterogeneousFlag, complexFactFlag, markedAttrList, checkIdFormFlag, index);
				 // After the removal, the next row has moved into this position. Stepping back
				 // makes the loop process that row instead of skipping it.
				 index--;
			 }
		}
		// Stores the changed lists so they stay available on this instance after the call.
		this.classNameValues = classNameValues;
		this.objectNameValues = objectNameValues;
		this.typeValues = typeValues;
		this.descriptionValues = descriptionValues;
		this.selectValues = selectValues;
		this.qualificationValues = qualificationValues;
		this.markedAttributeList = markedAttrList;
		this.complexFactFlag = complexFactFlag;
		this.hetrogeneousFlagList = heterogeneousFlag;
		this.whereValues = whereValues;
		System.out.println("In UniverseMigration class -- checkIdForm method");
		logger.info("In UniverseMigration class -- checkIdForm method");

	}
}
