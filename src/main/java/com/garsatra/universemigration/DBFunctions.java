/*
 * Rewrites SQL-style select expressions into text that begins with "ApplySimple(", swapping each
 * table-qualified column reference for a numbered placeholder (#0, #1, ...) and recording what
 * each placeholder stands for in placeholder-keyed maps. getMSTRData and callFnConcat do the
 * tokenising and numbering. othrCaseWhnDBFunction feeds one entry of a map such as the one
 * splitSubstr returns into getMSTRData, then turns the result into four single-string lists:
 * source tables, lookup tables, column value and a factless flag. getNvlSelect builds the same
 * four lists from its own inputs, and getDataFrmSubstrDB builds one substring expression. The only
 * mutable shared state is the instance field dbdataMap, which getDataFrmSubstrDB replaces on every
 * call.
 */
package com.garsatra.universemigration;

import com.garsatra.utility.JoinsTabDataUitilty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class DBFunctions {

	/**
	 * Used only by callFnConcat, to log entry and exit; the other methods write to standard
	 * output.
	 */
	final static Logger logger = Logger.getLogger(DBFunctions.class);
	/**
	 * Set only by getDataFrmSubstrDB, which replaces it with a new map on each call, so it holds
	 * the parts of the most recent call only.
	 */
	Map<String, String> dbdataMap = null;

	/*
	 * Returns true when the given select string contains any of the known db
	 * functions (case insensitive), otherwise false.
	 */
	public static Boolean containsDBFunction(String selectValue) {

		// Matching is by plain substring with case ignored, so a select text whose column name
		// merely contains a keyword such as "trim" or "when" also returns true; a null selectValue
		// matches nothing and gives false.
		Iterator<String> itr = dbFunctionList().iterator();
		while (itr.hasNext()) {
			String str = itr.next();
			if (StringUtils.containsIgnoreCase(selectValue, str)) {
				
				return true;
			} 
		}
		return false;
	}

	/**
	 * Builds a new list on every call, as an anonymous ArrayList subclass filled in its instance
	 * initializer; "DECODE" appears twice, which cannot change the boolean result of
	 * containsDBFunction.
	 */
	private static List<String> dbFunctionList() {
		List<String> dbFunction = new ArrayList<String>() {
			{
				add("case when");
				add("DECODE");
				add("nvl");
				add("substr");
				add("instr");
				add("nvl2");
				add("lower");
				add("trim");
				add("upper");
				add("case");
				add("when");
				add("to_char");
				add("to_number");
				add("to_date");
				add("DECODE");
				add("dbms_lob.substr");
				add("sign(abs(");
				add("trunc");
			}
		};

		return dbFunction;
	}

	/**
	 * Returns a new array one slot longer with the element in the last slot, e.g. ["a","b"] plus
	 * "c" gives ["a","b","c"]; the caller must store the result, since the passed array is not
	 * changed.
	 */
	static <T> T[] appendElement(T[] arr, T element) {
		final int N = arr.length;
		arr = Arrays.copyOf(arr, N + 1);
		arr[N] = element;
		return arr;
	}

	/*** Substr Functions call **** */
	public static Map<String, Map<String, String>> getMSTRData(String dataStr) {

		// Splits the text on single spaces and sorts each token by its dot count: exactly two
		// dots, more than two dots, one dot, or none. Every qualified reference becomes "#n",
		// where n comes from a case-insensitive map so repeated references share one number;
		// schemaMap and tableMap record each number's expression. dataStr must be non-null and
		// non-empty, since its last character is dropped first.
		int dotIndex = 0;
		int count = 0;
		int firstDotIndex = 0;
		int secondDotIndex = 0;
		int startIndex = 0;
		int endIndex = 0;
		int[] dotArr = null;
		/*
		 * count numbers each distinct column expression (#0, #1, ...), startIndex and
		 * endIndex delimit the expression inside the current token
		 */
		String expression = null;
		String[] dataArr = null;
		String firstPart = null;
		String secondPart = null;
		Map<String, String> schemaMap = new TreeMap<String, String>();
		Map<String, String> tableMap = new TreeMap<String, String>();
		Map<String, Integer> dbMap = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
		// Drop the last character of the string
		dataStr = dataStr.substring(0, dataStr.length() - 1);
		// Consecutive spaces yield empty tokens; these reach the final else branch and add just a
		// space to the output.
		dataArr = dataStr.split(" ");
		StringBuilder dataBuilder = new StringBuilder();
		StringBuilder columnBuilder = new StringBuilder();
		List<String> column = new ArrayList<>();
		int j = 0;
		// The loop bound is re-read on every pass, because the END handling below may grow dataArr
		// by one token while the loop runs.
		for (int i = 0; i < dataArr.length; i++) {
			int dotCount = 0;
			if (dataArr[i] != null) {
				if (i > 235) {
					System.out.println("i :" + i);
				}
				// Counts the characters equal to Constants.DOT_CHAR; the count picks the branch
				// below.
				for (int l = 0; l < dataArr[i].length(); l++) {
					if (dataArr[i].charAt(l) == Constants.DOT_CHAR) {
						dotCount = dotCount + 1;
					}
				}
				// A token with exactly two dots is read as a three-part reference; the index
				// checks add nothing once dotCount is 2.
				if (dataArr[i].contains(".") && dataArr[i].indexOf(".") != dataArr[i].lastIndexOf(".")
						&& dotCount == 2) {

					firstDotIndex = dataArr[i].indexOf(".");
					secondDotIndex = dataArr[i].lastIndexOf(".");
					// Walks left from the first dot to the nearest delimiter constant; startIndex
					// becomes the character after it, and firstPart (lower-cased) is everything up
					// to and including it. An "nvl(" prefix becomes "coalesce(". With no
					// delimiter, startIndex ends at 0 and firstPart is empty.
					for (j = firstDotIndex; j >= 0; j--) // extracting left side string to form schema
					{
						if (dataArr[i].charAt(j) == Constants.OPENPARENTHESIS
								|| dataArr[i].charAt(j) == Constants.COMMA_CHAR
								|| dataArr[i].charAt(j) == Constants.ASTRIX
								|| dataArr[i].charAt(j) == Constants.SPACE
								|| dataArr[i].charAt(j) == Constants.CLOSEPARENTHESIS
								|| dataArr[i].charAt(j) == Constants.EQUALTO) {
							startIndex = j + 1;
							firstPart = dataArr[i].substring(0, startIndex).toLowerCase();
							if (firstPart.contains("nvl")) {
								firstPart = firstPart.replace("nvl(", "coalesce(");

							}
							break;
						} else {
							startIndex = j;
							firstPart = "";
						}
					}
					// Walks right from the character after the last dot to the next delimiter;
					// endIndex stops on it and secondPart is the rest of the token from there.
					// With no delimiter, endIndex becomes the token length and secondPart is
					// empty.
					for (int k = secondDotIndex + 1; k < dataArr[i].length(); k++) {
						if (dataArr[i].charAt(k) == Constants.OPENPARENTHESIS
								|| dataArr[i].charAt(k) == Constants.COMMA_CHAR
								|| dataArr[i].charAt(k) == Constants.ASTRIX || dataArr[i].charAt(k) == Constants.SPACE
								|| dataArr[i].charAt(k) == Constants.CLOSEPARENTHESIS
								|| dataArr[i].charAt(k) == Constants.EQUALTO) {
							endIndex = k;
							secondPart = dataArr[i].substring(endIndex, dataArr[i].length());
							break;
						} else {
							endIndex = k + 1;
							secondPart = "";
						}
					}

					/*
					 * the expression is the part between the left side firstPart string and the
					 * right side secondPart string
					 */
					expression = dataArr[i].substring(startIndex, endIndex);
					// Quotes and line breaks are stripped, so the same reference written with or
					// without them maps to one placeholder key.
					if (StringUtils.contains(expression, "'")) {
						expression = expression.replace("'", "").intern();
					}
					if (StringUtils.contains(expression, "\n")) {
						expression = expression.replace("\n", "").intern();
					}
					if (StringUtils.contains(expression, "\r")) {
						expression = expression.replace("\r", "").intern();
					}
					// A reference glued to a trailing END (case ignored) loses those three
					// characters, and an extra "end" token is appended to dataArr so the keyword
					// is still emitted, through the no-dot branch, after the other tokens.
					if (StringUtils.endsWithIgnoreCase(expression, "END")) {
						expression = expression.substring(0, expression.length() - 3).intern();
						System.out.println("END*******************");
						 dataArr=appendElement(dataArr,"end");
					}
					
					/*
					 * a new expression is added to dataBuilder as #count together with firstPart
					 * and secondPart and registered in the maps; an expression already seen reuses
					 * its existing index
					 */
					if (dbMap.isEmpty()) {
						dataBuilder.append(" ").append(firstPart).append("#").append(count).append(secondPart);
						// dbMap uses case-insensitive ordering, so "S.T.C" and "s.t.c" share one
						// number; schemaMap keeps the full three-part text and tableMap only the
						// part after the first dot. This branch and the not-found branch below do
						// the same work.
						dbMap.put(expression, count);
						schemaMap.put("#" + count, expression);
						tableMap.put("#" + count, dataArr[i].substring(firstDotIndex + 1, endIndex));
						count = count + 1;
					} else if (dbMap.containsKey(expression)) {
						// For a repeated reference, an "end" inside secondPart is cut off before
						// being appended and re-added as a separate "End" token, e.g. ")end"
						// leaves ")" here and one extra token.
						if(secondPart.toLowerCase().contains("end"))
						{
							int ind=secondPart.toLowerCase().indexOf("end");
							secondPart=secondPart.substring(0,ind);
							 dataArr=appendElement(dataArr,"End");
						}
						dataBuilder.append(" ").append(firstPart).append("#").append(dbMap.get(expression))
								.append(secondPart);
					} else if (!dbMap.containsKey(expression)) {
						dataBuilder.append(" ").append(firstPart).append("#").append(count).append(secondPart);
						dbMap.put(expression, count);
						schemaMap.put("#" + count, expression);
						tableMap.put("#" + count, dataArr[i].substring(firstDotIndex + 1, endIndex));
						count = count + 1;

					}
				} else if (dotCount > 2) {
					String[] dataArr1 = null;

					if (dataArr[i].contains("-")) {
						dataArr1 = dataArr[i].split("-");
					}
					if (dataArr[i].contains(",")) {
						dataArr1 = dataArr[i].split(",");
					}
					for (int m = 0; m < dataArr1.length; m++) {
						// A piece with two or more distinct dots is handled like the three-part
						// case above, but firstPart keeps its case, nvl is not rewritten and
						// quotes are not stripped.
						if (dataArr1[m].contains(".") && dataArr1[m].indexOf(".") != dataArr1[m].lastIndexOf(".")) {
							firstDotIndex = dataArr1[m].indexOf(".");
							secondDotIndex = dataArr1[m].lastIndexOf(".");
							for (j = firstDotIndex; j >= 0; j--) // extracting left side string to form schema
							{
								if (dataArr1[m].charAt(j) == Constants.OPENPARENTHESIS
										|| dataArr1[m].charAt(j) == Constants.COMMA_CHAR
										|| dataArr1[m].charAt(j) == Constants.ASTRIX
										|| dataArr1[m].charAt(j) == Constants.SPACE
										|| dataArr1[m].charAt(j) == Constants.CLOSEPARENTHESIS
										|| dataArr1[m].charAt(j) == Constants.EQUALTO) {
									startIndex = j + 1;
									firstPart = dataArr1[m].substring(0, startIndex);
									break;
								} else {
									startIndex = j;
									firstPart = "";
								}
							}
							for (int k = secondDotIndex + 1; k < dataArr1[m].length(); k++) { // extracting right
																								// side string of dot
																								// to form column
								if (dataArr1[m].charAt(k) == Constants.OPENPARENTHESIS
										|| dataArr1[m].charAt(k) == Constants.COMMA_CHAR
										|| dataArr1[m].charAt(k) == Constants.ASTRIX
										|| dataArr1[m].charAt(k) == Constants.SPACE
										|| dataArr1[m].charAt(k) == Constants.CLOSEPARENTHESIS
										|| dataArr1[m].charAt(k) == Constants.EQUALTO) {
									endIndex = k;
									secondPart = dataArr1[m].substring(endIndex, dataArr1[m].length());
									break;
								} else {
									endIndex = k + 1;
									secondPart = "";
								}
							}
							expression = dataArr1[m].substring(startIndex, endIndex);
							if (dbMap.isEmpty()) {
								dataBuilder.append(" ").append(firstPart).append("#").append(count).append(secondPart);
								dbMap.put(expression, count);
								schemaMap.put("#" + count, expression);
								tableMap.put("#" + count, dataArr1[m].substring(firstDotIndex + 1, endIndex));
								count = count + 1;
							} else if (dbMap.containsKey(expression)) {
								dataBuilder.append(" ").append(firstPart).append("#").append(dbMap.get(expression))
										.append(secondPart);
							} else if (!dbMap.containsKey(expression)) {
								dataBuilder.append(" ").append(firstPart).append("#").append(count).append(secondPart);
								dbMap.put(expression, count);
								schemaMap.put("#" + count, expression);
								tableMap.put("#" + count, dataArr1[m].substring(firstDotIndex + 1, endIndex));
								count = count + 1;

							}
						} else {
							// A piece with one dot is a table.column reference: the left scan
							// stops at ( , * space or ), the right scan also at '='. Its schemaMap
							// entry is prefixed with Constants.DEFAULT and tableMap keeps the
							// reference itself.
							if (dataArr1[m].contains(".")) {

								dotIndex = dataArr1[m].indexOf(".");
								for (j = dotIndex; j >= 0; j--) {
									if (dataArr1[m].charAt(j) == '('
											|| dataArr1[m].charAt(j) == ','
											|| dataArr1[m].charAt(j) == '*'
											|| dataArr1[m].charAt(j) == ' '
											|| dataArr1[m].charAt(j) == ')') {
										startIndex = j + 1;
										firstPart = dataArr1[m].substring(0, startIndex);
										break;
									} else {
										startIndex = j;
										firstPart = "";
									}
								}

								for (int k = dotIndex + 1; k < dataArr1[m].length(); k++) {
									if (dataArr1[m].charAt(k) == '('
											|| dataArr1[m].charAt(k) == ','
											|| dataArr1[m].charAt(k) == '*'
											|| dataArr1[m].charAt(k) == ' '
											|| dataArr1[m].charAt(k) == ')'
											|| dataArr1[m].charAt(k) == '=') {
										endIndex = k;
										secondPart = dataArr1[m].substring(endIndex, dataArr1[m].length());
										break;
									} else {
										endIndex = k + 1;
										secondPart = "";
									}
								}
								expression = dataArr1[m].substring(startIndex, endIndex);
								String leftString = "";
								// Arithmetic glued to the reference is split off, e.g. "t.a-1"
								// gives the key "t.a" and leftString "-1"; only the text up to the
								// second '-' or '+' is kept, and leftString is emitted only when
								// the reference was already numbered.
								if (expression.contains("-")) {
									String[] exprArr = expression.split("-");
									expression = exprArr[0];
									leftString = "-" + exprArr[1];
								} else if (expression.contains("+")) {
									String[] exprArr = expression.split("\\+");
									expression = exprArr[0];
									leftString = "+" + exprArr[1];
								}

								if (dbMap.isEmpty()) {
									dataBuilder.append(" ").append(firstPart).append("#").append(count)
											.append(secondPart);
									dbMap.put(expression, count);
									schemaMap.put("#" + count, Constants.DEFAULT + expression);
									tableMap.put("#" + count, expression);
									count = count + 1;
								} else if (dbMap.containsKey(expression)) {
									// A reference repeated inside a multi-dot token is joined to
									// the output with ", " instead of a single space.
									dataBuilder.append(", ").append(firstPart).append("#").append(dbMap.get(expression))
											.append(secondPart).append(leftString);
								} else if (!dbMap.containsKey(expression)) {
									dataBuilder.append(" ").append(firstPart).append("#").append(count)
											.append(secondPart);
									dbMap.put(expression, count);
									schemaMap.put("#" + count, Constants.DEFAULT + expression);
									tableMap.put("#" + count, expression);
									count = count + 1;
								}
							}

							else {
								// Pieces without a dot, such as literals or operators, are copied
								// through unchanged.
								dataBuilder.append(" ").append(dataArr1[m]);
							}

						}
					}
				}

				else if (dataArr[i].contains(".")) {
					// One-dot token, traced: "upper(t.col)," has its dot at 7; the left scan stops
					// at '(' (index 5), so firstPart is "upper(" and startIndex is 6; the right
					// scan stops at ')' (index 11), so secondPart is ")," and the expression is
					// "t.col", emitted as " upper(#0),".
					dotIndex = dataArr[i].indexOf(".");
					for (j = dotIndex; j >= 0; j--) {
						if (dataArr[i].charAt(j) == '('
								|| dataArr[i].charAt(j) == ','
								|| dataArr[i].charAt(j) == '*' || dataArr[i].charAt(j) == ' '
								|| dataArr[i].charAt(j) == ')') {
							startIndex = j + 1;
							firstPart = dataArr[i].substring(0, startIndex);
							break;
						} else {
							startIndex = j;
							firstPart = "";
						}
					}

					for (int k = dotIndex + 1; k < dataArr[i].length(); k++) { // extracting right side string of dot to
																				// form column
						if (dataArr[i].charAt(k) == '('
								|| dataArr[i].charAt(k) == ','
								|| dataArr[i].charAt(k) == '*' || dataArr[i].charAt(k) == ' '
								|| dataArr[i].charAt(k) == ')'
								|| dataArr[i].charAt(k) == '=') {
							endIndex = k;
							secondPart = dataArr[i].substring(endIndex, dataArr[i].length());
							break;
						} else {
							endIndex = k + 1;
							secondPart = "";
						}
					}

					expression = dataArr[i].substring(startIndex, endIndex);
					if (dbMap.isEmpty()) {
						dataBuilder.append(" ").append(firstPart).append("#").append(count).append(secondPart);
						dbMap.put(expression, count);
						schemaMap.put("#" + count, Constants.DEFAULT + expression);
						tableMap.put("#" + count, expression);
						count = count + 1;
					} else if (dbMap.containsKey(expression)) {
						dataBuilder.append(" ").append(firstPart).append("#").append(dbMap.get(expression))
								.append(secondPart);
					} else if (!dbMap.containsKey(expression)) {
						dataBuilder.append(" ").append(firstPart).append("#").append(count).append(secondPart);
						dbMap.put(expression, count);
						schemaMap.put("#" + count, Constants.DEFAULT + expression);
						tableMap.put("#" + count, expression);
						count = count + 1;
					}
				}

				else {
					// A dot-free token containing "case" is emitted only if it holds a quote; the
					// quotes are removed, and the first token of the text opens the output with
					// "ApplySimple(^\"". A case token without quotes adds nothing.
					if ("Case".equalsIgnoreCase(dataArr[i].trim())||StringUtils.containsIgnoreCase(dataArr[i], "case")) {
						if (StringUtils.containsIgnoreCase(dataArr[i], "'")) {
							dataArr[i] = dataArr[i].replace("'", "");

							if (i == 0) {
								dataBuilder.append("ApplySimple(^\"").append(dataArr[i]);
							} else {
								dataBuilder.append(" '").append(dataArr[i]);
							}

						}

					} else {
						String data = dataArr[i];
						// i > length-2 holds only for the current last token, so only a final
						// token containing END has its quotes removed, e.g. with 5 tokens only i =
						// 4.
						if (StringUtils.containsIgnoreCase(data, "END") && i>(dataArr.length-2) ) {
							if (StringUtils.containsIgnoreCase(data, "'")) {
								data = data.replace("'", "").intern();
							}
							dataBuilder.append(" ").append(data);
						
						} else {
							dataBuilder.append(" ").append(dataArr[i]);
						}

					}

				}
			}
			// Closes the expression part with '^' after the current last token, which is an
			// appended "end" token if one was added.
			if (i == dataArr.length - 1) {
				dataBuilder.append("^");
			}

		}

		// schemaMap is a TreeMap with string keys, so columns follow text order of the keys: "#10"
		// comes before "#2". Each column is the text after the last dot, with quotes, line breaks,
		// '>' and a trailing END removed.
		for (String key : schemaMap.keySet()) {
			String exp = schemaMap.get(key);
			int index = exp.lastIndexOf(".");
			String columnName = exp.substring(index + 1, exp.length());
			if (StringUtils.contains(columnName, "'")) {
				columnName = columnName.replace("'", "").intern();
			}
			if (StringUtils.contains(columnName, "\n")) {
				columnName = columnName.replace("\n", "").intern();
			}
			if (StringUtils.contains(columnName, "\r")) {
				columnName = columnName.replace("\r", "").intern();
			}
			if(StringUtils.contains(columnName, ">")) {
				columnName=columnName.replace(">", "").intern();
			}
			if (StringUtils.endsWithIgnoreCase(columnName, "END")) {
				columnName = columnName.substring(0, columnName.length() - 3).intern();
			}

			columnBuilder.append(",").append(columnName);
		}

		// Result form: the placeholder expression, a closing quote, then ",col0,col1..." and ")",
		// so each column's position matches its placeholder order in schemaMap.
		String requiredMSTRData = dataBuilder.append("\"").append(columnBuilder).append(")").toString();

		System.out.println(requiredMSTRData);
		System.out.println("MAPS");
		System.out.println("Schema Map  :" + schemaMap);
		System.out.println("Table Map  :" + tableMap);
		// The test looks only for "'nvl(", but the replace then rewrites every "nvl(" in the text.
		if (requiredMSTRData.contains("'nvl(")) {
			requiredMSTRData = requiredMSTRData.replace("nvl(", "coalesce(");
		}
		// The full string rides in tableMap under "finalColumnNm"; othrCaseWhnDBFunction reads it
		// and removes it before treating the remaining entries as table references.
		tableMap.put("finalColumnNm", requiredMSTRData);
		Map<String, Map<String, String>> dataMap = new HashMap<>();
		dataMap.put("tableMap", tableMap);
		dataMap.put("schemaMap", schemaMap);

		Set<Map.Entry<String, Map<String, String>>> dataentrySet = dataMap.entrySet();
		for (Map.Entry<String, Map<String, String>> entry : dataentrySet) {
			System.out.println(entry.getKey() + ":" + entry.getValue());
		}
		return dataMap;

	}

	/**
	 * Checks the keys of sbStrPlnMap in a fixed order (sbStrList, nvlStr, tochar, decode, sign,
	 * abs, trunc), and only the first one present is passed to getMSTRData. Its string is then
	 * split into one quoted "ApplySimple(...)" entry per function, plain columns are added, and
	 * source and lookup table names come from the placeholder maps. The result is four one-element
	 * lists in this order: source tables, lookup tables, column value, and "true"/"false" for the
	 * factless flag.
	 */
	public static List<List<String>> othrCaseWhnDBFunction(Map<String, String> sbStrPlnMap,
			List<String> lookuptableValuesList, Boolean chckFrFctLssRqurd) {
		System.out.println("*************************** subStrFunction *****************");
		Map<String, String> tableMap = null;

		Map<String, String> schemaMap = null;

		Map<String, Map<String, String>> dataMap = null;
		String sb = null;
		Set<Map.Entry<String, String>> EntrySet = null;
		StringBuilder columnValueSB = new StringBuilder();
		StringBuilder expSrcTblNmSB = new StringBuilder();
		StringBuilder lookupTblNmSB = new StringBuilder();
		Map<String, String> clNmMap = new HashMap<String, String>();
		if (sbStrPlnMap != null) {
			if (sbStrPlnMap.containsKey("sbStrList")) {

				String str = sbStrPlnMap.get("sbStrList");

				/* drop the qualifier in front of substr and remove quotes */
				int index = str.indexOf("substr");
				// The text needs lowercase "substr" after at least one character. A value built by
				// splitSubstr starts with '[', e.g. "[substr(t.c,1,2)]", so nothing is cut here
				// and getMSTRData then drops the closing ']'.
				if (str.charAt(index - 1) == '.') {
					str = str.substring(index).intern();
					str = str.replace("'", "");

				}
				dataMap = getMSTRData(str);

			} else if (sbStrPlnMap.containsKey("nvlStr")) {
				/* here we are handling nvl */
				String nvlStr = sbStrPlnMap.get("nvlStr");
				// The check ignores case, but the replace removes only the exact lowercase
				// "@aggregate_aware(".
				if (StringUtils.containsIgnoreCase(nvlStr, "@aggregate_aware(")) {
					nvlStr = nvlStr.replace("@aggregate_aware(", "").intern();

				}
				dataMap = getMSTRData(nvlStr);
			} else if (sbStrPlnMap.containsKey("tochar")) {

				String toChar = sbStrPlnMap.get("tochar");
				dataMap = getMSTRData(toChar);

			} else if (sbStrPlnMap.containsKey("decode")) {

				String decode = sbStrPlnMap.get("decode");
				dataMap = getMSTRData(decode);

			} else if (sbStrPlnMap.containsKey("sign")) {

				String abs = sbStrPlnMap.get("sign");
				dataMap = getMSTRData(abs);

			} else if (sbStrPlnMap.containsKey("abs")) {
				String abs1 = sbStrPlnMap.get("abs");
				dataMap = getMSTRData(abs1);

			} else if (sbStrPlnMap.containsKey("trunc")) {

				String trunc = sbStrPlnMap.get("trunc");
				dataMap = getMSTRData(trunc);

			}
		}

		System.out.println("*************************** subStrFunction  2*****************");
		// dataMap stays null when sbStrPlnMap is null or none of the checked keys is present; then
		// tableMap, schemaMap and sb all stay null.
		if (dataMap != null) {
			tableMap = dataMap.get("tableMap");
			schemaMap = dataMap.get("schemaMap");
		}

		if (tableMap != null) {
			sb = tableMap.get("finalColumnNm");
		}

		System.out.println("sb :" + sb);

		String sb1 = "";
		// A non-empty sb1, the coalesce text up to its first ')', later selects the branches that
		// list columns from schemaMap instead of tableMap.
		if (StringUtils.containsIgnoreCase(sb, "coalesce") && StringUtils.containsIgnoreCase(sb, "#1")) {
			sb1 = sb.substring(0, sb.indexOf(")")).intern();
		}
		// A coalesce with no comma before its first ')' gets its second argument here. If
		// schemaMap "#0" holds two comma-separated values, the second becomes "#1" unless it
		// equals the first, e.g. "coalesce(#0" becomes "coalesce(#0,#1)^\"," followed by the
		// column names of every schemaMap entry and ")".
		if ((StringUtils.containsIgnoreCase(sb, "coalesce"))
				&& (!sb.substring(0, sb.indexOf(")")).intern().contains(","))) {

			sb1 = sb.substring(0, sb.indexOf(")")).intern();
			String[] schemaMapArr = schemaMap.get("#0").split("\\,");
			if (schemaMapArr.length > 1) {
				if (!schemaMapArr[0].equalsIgnoreCase(schemaMapArr[1])) {
					schemaMap.put("#1", schemaMapArr[1]);
				}
				schemaMap.put("#0", schemaMapArr[0]);
				sb1 = sb1.concat(",").concat("#1").concat(")").intern();
				sb = sb1 + "^\",".intern();
				sb.intern();
			}

			EntrySet = schemaMap.entrySet();
			int i = 0;
			for (Map.Entry<String, String> en : EntrySet) {
				if (i != 0) {
					sb = sb.concat(",").intern();
				}
				sb = sb.concat(en.getValue().substring(en.getValue().lastIndexOf(".") + 1)).intern();
				sb.intern();
				i++;
			}
			sb = sb.concat(")");
			sb.intern();

		}

		int i = 0;
		// The split at the first "\"," separates the expression from the column list; str2 drops
		// the final ')'. E.g. "\",c1,c2" splits into three parts, and the count minus one (2) is
		// how many column brackets the tableMap branch adds.
		if (StringUtils.containsIgnoreCase(sb, "\",")) {
			System.out.println("");
			int index = sb.indexOf("\",");
			String str = sb.substring(0, index).intern().trim();
			String str2 = sb.substring(index, sb.length() - 1);
			String[] StrArr2 = str2.split(",");

			System.out.println("str*************** :" + str);
			// Brackets and one surrounding quote are removed, and each SUBSTR/substr/coalesce is
			// marked with '@' so the split below gives one piece per function; the check only
			// looks at the start, but every occurrence is marked.
			if (StringUtils.containsIgnoreCase(str, "[") && StringUtils.containsIgnoreCase(sb, "]")) {
				str = str.replaceAll("\\[", "").replaceAll("\\]", "").intern().trim();

			}
			if (StringUtils.startsWith(str, "'")) {
				str = str.substring(1).intern();
			}
			if(StringUtils.endsWith(str, "'")) {
				str = str.substring(0,str.length()-1).intern();
			}
			if (StringUtils.startsWith(str, "SUBSTR")) {

				str = str.replaceAll("SUBSTR", "@SUBSTR").intern();
				str = str.replace("^", ")^");
			} else if (StringUtils.startsWith(str, "substr")) {
				str = str.replaceAll("substr", "@substr").intern();
				str = str.replace("^", ")^");
			}

			if (StringUtils.startsWith(str, "coalesce")) {
				str = str.replaceAll("coalesce", "@coalesce").intern();
			}

			String[] strArr = str.split("\\@");
			for (String str1 : strArr) {

				// Empty pieces and single-space pieces are skipped, but they still advance i
				// below.
				if (!StringUtils.isEmpty(str1) && !StringUtils.equalsIgnoreCase(str1, " ")) {

					if (str1.trim().endsWith(",")) {
						str1 = str1.substring(0, str1.trim().length() - 1).intern();
					}

					StringBuilder cLNm = new StringBuilder("ApplySimple(^\"");

					System.out.println("str1 :" + str1);
					int index1 = 0;

					// Reads the single digit after the first '#' as the placeholder number; a
					// String is never equal to a Character, so the loop exits on its first pass,
					// e.g. "substr(#3,1,2)" gives index1 3.
					for (int ind = str1.indexOf("#"); ind < str1.length(); ind++) {
						index1 = Integer.parseInt(str1.substring(ind + 1, ind + 2));
						if (".*\\d.*".equals(str1.charAt(ind + 2))) {
							index1 = index1 + str1.charAt(ind + 1);
						} else {
							break;
						}
					}

					System.out.println("index1 :" + index1);
					String tBlClNm = tableMap.get("#" + index1);
					String clValue = "";

					cLNm.append(str1).append("\"");

					// When sb1 is set, every schemaMap value is listed: text from any '/' on is
					// dropped, then the last dotted segment is bracketed, e.g. "s.t.c" adds
					// ",[c]", and one ')' closes the whole entry.
					if (sb1.length() > 0) {

						EntrySet = schemaMap.entrySet();
						for (Map.Entry<String, String> en : EntrySet) {
							cLNm.append(",");
							clValue = en.getValue();
							if (clValue.contains("/")) {
								clValue = clValue.substring(0, clValue.indexOf("/"));
							}

							clValue = clValue.substring(clValue.lastIndexOf(".") + 1);
							cLNm.append("[").append(clValue).append("]");

						}

						cLNm.append(")");

					} else {

						// Otherwise the column after the first dot of the placeholder's tableMap
						// value is added once per column in StrArr2, each as ",[col])"; both
						// index1 branches append the same text, e.g. "t.c" with two parts gives
						// ",[c])" once.
						for (int ind = 0; ind < StrArr2.length - 1; ind++) {

							clValue = tBlClNm.substring(tBlClNm.indexOf(".") + 1, tBlClNm.length());
							System.out.println("clValue :" + clValue);
							if ((index1 == 0)) {
								cLNm.append(",").append("[").append(clValue).append("])");
							} else if ((index1 > 0)) {
								cLNm.append(",").append("[").append(clValue).append("])");
							}
							++index1;
						}

					}

					System.out.println("clValue :" + clValue);
					// Any literal "U+058Q" text in the built entry is turned into a single space.
					if (StringUtils.containsIgnoreCase(cLNm.toString(), "U+058Q")) {
						cLNm = new StringBuilder(cLNm.toString().replace("U+058Q", " "));
					}
					// Each entry is wrapped in single quotes and joined with commas to form the
					// column value.
					if (columnValueSB.length() == 0) {
						columnValueSB.append("'" + cLNm.toString().trim() + "'");
					} else {
						columnValueSB.append(",'" + cLNm.toString().trim() + "'");
					}
				}
				i++;
			}

		}

		String plainList = null;
		if (sbStrPlnMap != null) {
			// plainList is a list's toString text such as "[t.c, s.t.d]": the brackets are removed
			// and each piece is split on dots, so the last segment is the column, the one before
			// it the table, and a third-from-last segment, only when there are exactly three, the
			// schema.
			if (sbStrPlnMap.containsKey("plainList")) {
				plainList = sbStrPlnMap.get("plainList");
				System.out.println("cLNmMap.get(plainList) :" + sbStrPlnMap.get("plainList"));
				if (StringUtils.containsIgnoreCase(plainList, "[")
						&& StringUtils.containsIgnoreCase(plainList, "]")) {
					plainList = plainList.replaceAll("\\[", "").replaceAll("\\]", "").intern();
				}
				String[] plainArr = plainList.split("\\,");
				for (String plnStr : plainArr) {
					String[] tblClArr = plnStr.split("\\.");
					int dataArrlength = tblClArr.length;

					// clNmMap has no entries at this point, so every plain piece is added, and i
					// keeps counting on from the loop above to give unique "ptblNm"/"pSchmNm"
					// keys.
					if (!clNmMap.containsValue(tblClArr[dataArrlength - 1])) {
						columnValueSB.append(",'" + tblClArr[dataArrlength - 1] + "'");
						tableMap.put("ptblNm" + i, tblClArr[dataArrlength - 2] + "." + tblClArr[dataArrlength - 1]);
						if (dataArrlength == 3) {
							schemaMap.put("pSchmNm" + i, tblClArr[dataArrlength - 3] + "." + tblClArr[dataArrlength - 2]
									+ "." + tblClArr[dataArrlength - 1]);
						}
						i++;
					}
				}
			}
		}

		// Leaves only reference entries in tableMap, because the table scan below takes the text
		// before the first dot of every value.
		tableMap.remove("finalColumnNm");
		System.out.println("****************final****************************");
		Set<Map.Entry<String, String>> tableEntrySet = tableMap.entrySet();

		/* From and Lookup Table Logic starts here */

		String tblNm = "";
		Boolean isFactLessObject = false;
		// In the coalesce case, tables come from the comma-separated "#0" value: a
		// DEFAULT-prefixed part first drops everything up to its first dot, then the text before
		// the next dot is the table. Duplicates are skipped, ignoring case.
		if (sb1.length() > 0) {
			String[] tblNms = schemaMap.get("#0").split("\\,");
			for (String tblNme : tblNms) {
				if (tblNme.contains("DEFAULT")) {
					tblNme = tblNme.substring(tblNme.indexOf(".") + 1, tblNme.length());
				}
				tblNme = tblNme.substring(0, tblNme.indexOf("."));

				if (expSrcTblNmSB.length() == 0) {
					expSrcTblNmSB.append("'" + tblNme + "'");
				} else {
					if (!StringUtils.containsIgnoreCase(expSrcTblNmSB.toString(), "'" + tblNme + "'")) {
						expSrcTblNmSB.append(",'" + tblNme + "'");
					}
				}

				// lookuptableValuesList holds quoted names, so each table is compared in the form
				// "'T'".
				if (lookuptableValuesList != null && lookuptableValuesList.contains("'" + tblNme + "'")) {
					if (lookupTblNmSB.length() == 0) {
						lookupTblNmSB.append("'" + tblNme + "'");
					} else {
						lookupTblNmSB.append(",'" + tblNme + "'");
					}
				}
			}

			// With more than one source table, "''" is appended to the lookup list, and the object
			// is factless when no table matched; with one table, the lookup list becomes the
			// source list.
			if (chckFrFctLssRqurd) {
				if (expSrcTblNmSB.toString().contains(",")) {
					// no source table is a lookup table
					if (lookupTblNmSB.length() == 0) {
						isFactLessObject = true;
					}
					lookupTblNmSB.append("''");
				} else {
					lookupTblNmSB = new StringBuilder();
					lookupTblNmSB.append(expSrcTblNmSB);
				}
			}
		} else {
			// Without sb1, each remaining tableMap value gives a table name before its first dot;
			// duplicates are not removed here, so "t.a" and "t.b" yield "'t','t'".
			for (Map.Entry<String, String> tableEntry : tableEntrySet) {
				tblNm = tableEntry.getValue();
				tblNm = tblNm.substring(0, tblNm.indexOf(".")).intern().trim();

				if (expSrcTblNmSB.length() == 0) {
					expSrcTblNmSB.append("'" + tblNm + "'");
				} else {
					expSrcTblNmSB.append(",'" + tblNm + "'");
				}

				// for lookup table values
				if (lookuptableValuesList != null && lookuptableValuesList.contains("'" + tblNm + "'")) {
					if (lookupTblNmSB.length() == 0) {
						lookupTblNmSB.append("'" + tblNm + "'");
					} else {
						lookupTblNmSB.append(",'" + tblNm + "'");
					}
				}

			}
			// This counts tableMap entries, not distinct tables, so two columns of one table still
			// take the multi-table path and get "''" appended.
			if (chckFrFctLssRqurd) {
				if (tableEntrySet.size() > 1) {
					// no source table is a lookup table
					if (lookupTblNmSB.length() == 0) {
						isFactLessObject = true;
					}
					lookupTblNmSB.append("''");
				} else {
					lookupTblNmSB = new StringBuilder();
					lookupTblNmSB.append(expSrcTblNmSB);
				}
			}
		}

		/* From and Lookup Table Logic ends here */
		String columnValue = columnValueSB.toString().trim();
		String expSrcTblNm = expSrcTblNmSB.toString();
		String lookupTblNm = lookupTblNmSB.toString();
		String isFactLessObj = isFactLessObject.toString();

		// Each string is wrapped in its own one-element list, in the order callers read: source
		// tables, lookup tables, column value, factless flag.
		List<List<String>> allList = new ArrayList<>();
		allList.add(new ArrayList<String>() {
			{
				add(expSrcTblNm);
			}
		});

		allList.add(new ArrayList<String>() {
			{
				add(lookupTblNm);
			}
		});
		allList.add(new ArrayList<String>() {
			{
				add(columnValue);
			}
		});

		allList.add(new ArrayList<String>() {
			{
				add(isFactLessObj);
			}
		});

		return allList;
	}

	/**
	 * Only a substr expression without "case" is split. In every other case, isCmbntnFun stays
	 * true and both lists stay empty.
	 */
	public static Map<String, String> splitSubstr(String dataStr) {
		// The text is split only when it contains "substr" and no "case", both with case ignored;
		// otherwise both lists stay empty and come back as "[]".
		Boolean isCmbntnFun = true;
		List<String> sbStrList = new ArrayList<String>();
		List<String> plainList = new ArrayList<String>();

		Map<Integer, String> columnNmMap = null;
		// Removes every "@aggregate_aware(" opening and then the last character, which is taken to
		// be the wrapper's closing parenthesis.
		if (StringUtils.containsIgnoreCase(dataStr, "@aggregate_aware")) {
			dataStr = dataStr.replaceAll("@aggregate_aware\\(", "").intern();
			dataStr = dataStr.substring(0, dataStr.length() - 1).intern();
		}
		System.out.println(" substr strings count are:" + StringUtils.countMatches(dataStr, "substr"));
		if (StringUtils.containsIgnoreCase(dataStr, "substr")) {
			 if (StringUtils.containsIgnoreCase(dataStr, "case")) { isCmbntnFun =
			  true; } else { isCmbntnFun = false; }
		}

		if (!isCmbntnFun) {
			int index = dataStr.indexOf("substr");

			// A qualifier directly before "substr", joined by a dot, is dropped so each piece
			// starts with the function name.
			if (dataStr.charAt(index - 1) == '.') {
				dataStr = dataStr.substring(index);

			}

			// Marking every "substr" with '@' and splitting on '@' gives pieces that each start
			// with "substr", apart from any text before the first occurrence.
			dataStr = dataStr.replaceAll("substr", "@substr").intern();

			String[] strArr = dataStr.split("\\@");

			sbStrList = new ArrayList<String>();

			plainList = new ArrayList<String>();
			columnNmMap = new HashMap<Integer, String>();

			Integer i = 0;
			// A substr piece that ends with ')' is kept whole; otherwise comma-separated items are
			// peeled from its end until the rest ends with ')'. E.g. "substr(t.c,1,2),t.d,t.e"
			// puts "t.e" then "t.d" into plainList and keeps "substr(t.c,1,2)".
			for (String str : strArr) {
					if (!StringUtils.isEmpty(str) ) {
						if (str.endsWith(",")) {
							str = str.substring(0, str.length() - 1).intern();
							
						}
						if (StringUtils.startsWithIgnoreCase(str.trim(), "SUBSTR")) {
							if (StringUtils.endsWithIgnoreCase(str, ")")) {
								if (!sbStrList.contains(str)) {
									sbStrList.add(str);
								}
								columnNmMap.put(i, str);
								i++;
							} else {
								while (!str.endsWith(")")) {
									String data = str.substring(str.lastIndexOf(",") + 1, str.length()).intern();
									columnNmMap.put(i, data);
									if (StringUtils.startsWithIgnoreCase(data, "substr")) {
										if (!sbStrList.contains(data)) {
											sbStrList.add(data);
										}
									} else {
										if (!plainList.contains(data)) {
											// A peeled plain item ending in ")'" loses those two
											// characters before it is stored.
											if (StringUtils.endsWithIgnoreCase(data, ")'")) {
												data = data.substring(0,data.length()-2).intern();
											}
											plainList.add(data);
										}
									}
									str = str.substring(0, str.lastIndexOf(",")).intern();
									i++;
								}
								// for elements with out ,
								if (StringUtils.startsWithIgnoreCase(str, "substr")) {
									if (!sbStrList.contains(str)) {
										sbStrList.add(str);
									}

								}
								columnNmMap.put(i, str);
								i++;
							}
						} else {

							if (!plainList.contains(str)) {
								plainList.add(str);
							}
							columnNmMap.put(i, str);
							i++;

						}
					}
					
				
			}

		}

		// Both lists go in as their toString text, e.g. "[substr(t.c,1,2)]" and "[t.e, t.d]";
		// peeled plain items keep their right-to-left order.
		Map<String, String> sbStrPlnMap = new HashMap<String, String>();
		sbStrPlnMap.put("plainList", plainList.toString());

		sbStrPlnMap.put("sbStrList", sbStrList.toString());
		System.out.println("tblClmnMap :" + sbStrPlnMap);

		return sbStrPlnMap;
	}

	/**
	 * Input shaped like "s.t.c,1,5": the first comma part is split on dots and stored from the
	 * last segment back as columnName, DBTableNm, schemaName; the second part becomes "index" and
	 * the third "value". The first part may have at most three segments, since nameArr1 has only
	 * three name slots before "index".
	 */
	public Map<String, String> getDataFrmSubstrDB(String dataStr) {
		String nameArr1[] = { "columnName", "DBTableNm", "schemaName", "index", "value" };
		// index into nameArr1, advanced for each stored part
		int nameArrIndex = 0;

		String[] strArr = dataStr.split(",");
		int length = strArr.length;

		// A new map on every call overwrites the field, so earlier results held by the instance
		// are lost.
		dbdataMap = new HashMap<>();

		for (int i = 0; i < length; i++) {
			if (i == 0) {
				String[] dataArr = strArr[i].split("\\.");
				int dataArrlength = dataArr.length;
				while (dataArrlength != 0) {
					dbdataMap.put(nameArr1[nameArrIndex], dataArr[dataArrlength - 1]);
					System.out.println(nameArr1[nameArrIndex] + ":" + dataArr[dataArrlength - 1]);
					nameArrIndex++;
					dataArrlength--;
				}

			} else {
				// nameArrIndex jumps to 3 for the second part and moves to 4 after it, so the
				// third part and any later parts are all written to "value", each overwriting the
				// last.
				if (i == 1) {
					nameArrIndex = 3;
				}
				dbdataMap.put(nameArr1[nameArrIndex], strArr[i]);
				System.out.println(nameArr1[nameArrIndex] + ":" + strArr[i]);

				if (i == 1) {
					nameArrIndex++;
				}

			}
		}

		System.out.println("*********data map*********");
		for (Map.Entry<String, String> map : dbdataMap.entrySet()) {
			System.out.println(map.getKey() + ":" + map.getValue());
		}
		// Traced with "s.t.c,1,5": the result stored as dbcolumnName is
		// ApplySimple("substring(#0,1,5)",[c]).
		StringBuilder sb = new StringBuilder("ApplySimple(\"substring(#0,");
		sb.append(dbdataMap.get("index")).append(",").append(dbdataMap.get("value")).append(")\",[");
		sb.append(dbdataMap.get("columnName")).append("])");
		System.out.println("sb :" + sb);
		System.out.println("dbdataMap.get(DBFunctions.DB_TABLE_NAME) :" + dbdataMap.get("DBTableNm"));

		dbdataMap.put("dbcolumnName", sb.toString());

		return dbdataMap;

	}

	/**
	 * map must hold two lists of equal order: "objectNameValues" with quoted object names and
	 * "columnNameList" with the matching column text. Work is done only when selectValue contains
	 * a backslash, which marks a nested object name, and the result is the same four one-element
	 * lists as in othrCaseWhnDBFunction.
	 */
	public List<List> getNvlSelect(Map<String, List<String>> map, Boolean chckFrFctLssRqurd, String selectValue) {
		List<String> objectNames = map.get("objectNameValues");
		List<String> columnNameList = map.get("columnNameList");
		String objectName = null;
		String tableNm = null;
		String lookupTbl = null;
		List<List> allList = null;
		String final_column = null;
		String Outer_Column = null;
		String tempSelect = selectValue;
		StringBuilder final_columnsb = null;
		Map<Integer, String> columnMap = new HashMap<Integer, String>();
		if (StringUtils.containsIgnoreCase(tempSelect, "\\")) {
			// inside db functions
			final_column = tempSelect.substring(0, tempSelect.indexOf(",")).replace("'", "").intern();
			final_column = final_column.replace("nvl", "coalesce");
			// Traced with "nvl(t.c,\Obj)": final_column is "coalesce(t.c", Outer_Column "c",
			// tableNm "t", and the builder starts as "ApplySimple(^"coalesce(#0, with a leading
			// double quote.
			Outer_Column = final_column.substring(final_column.indexOf(".") + 1).intern();
			tableNm = final_column.substring(0, final_column.indexOf(".")).intern();
			tableNm = tableNm.replace("coalesce(", "");
			columnMap.put(0, Outer_Column);
			final_columnsb = new StringBuilder();
			final_columnsb.append("\"ApplySimple(^\"");
			final_columnsb.append(final_column.substring(0, final_column.indexOf("(") + 1));
			final_columnsb.append("#0").append(",");
			System.out.println("final_columnsb : " + final_columnsb);
			// The object name runs from the backslash to the first ')', e.g. "Obj", and is looked
			// up in its quoted form "'Obj'".
			objectName = tempSelect.substring(tempSelect.indexOf("\\") + 1, tempSelect.indexOf(")"));
			if (objectNames.contains("'" + objectName + "'")) {
				int objectName_Index = objectNames.indexOf("'" + objectName + "'");
				String inner_columnNm = columnNameList.get(objectName_Index);

				// The number after the last '#', ending at whichever of ',' or ')' comes first, is
				// where renumbering starts.
				if (StringUtils.containsIgnoreCase(inner_columnNm, "#")) {
					int last_Index = inner_columnNm.lastIndexOf("#");
					String lastString = inner_columnNm.substring(last_Index + 1).intern();
					int commaIndex = lastString.indexOf(",");
					int closeIndex = lastString.indexOf(")");
					String value;
					int lastOpenBrckt_index;
					int lastCloseBrckt_index;
					int i = 0;
					if (commaIndex < closeIndex) {
						i = Integer.parseInt(lastString.substring(0, commaIndex));
					} else if (commaIndex > closeIndex) {
						i = Integer.parseInt(lastString.substring(0, closeIndex));
					}

					// Each placeholder of the inner column is shifted up by one so #0 stays free
					// for the outer column, and the last bracketed name is stored under the new
					// number. E.g. ApplySimple(^"substr(#0,1,2)^",[d]) gets #1 mapped to "d", is
					// cut at its last comma, and i drops to -1, ending the loop.
					while (StringUtils.contains(inner_columnNm, ("#" + String.valueOf(i)))) {
						int length = String.valueOf(i).length();
						int pointer = inner_columnNm.indexOf("#" + String.valueOf(i));
						String data = inner_columnNm.substring(pointer + length + 1, pointer + length + 2).intern();
						String end = null;
						if (StringUtils.endsWithIgnoreCase(data, ")")) {
							end = ")";
						} else if (StringUtils.endsWithIgnoreCase(data, ",")) {
							end = ",";
						}
						inner_columnNm = inner_columnNm
								.replace("#" + String.valueOf(i) + end, "#" + String.valueOf(++i) + end).intern();

						lastOpenBrckt_index = inner_columnNm.lastIndexOf("[");
						lastCloseBrckt_index = inner_columnNm.lastIndexOf("]");

						value = inner_columnNm.substring(lastOpenBrckt_index + 1, lastCloseBrckt_index).intern();

						columnMap.put(i, value);

						inner_columnNm = inner_columnNm.substring(0, inner_columnNm.lastIndexOf(","));
						i = i - 2;

					}

					// After the wrapper text, quotes and carets are removed, only the inner
					// function remains, e.g. "substr(#1,1,2)", nested inside the coalesce.
					inner_columnNm = inner_columnNm.replace("ApplySimple(", "").replace("\"", "").replace("^", "");
					final_columnsb.append(inner_columnNm);
				} else {
					// A plain inner column, with quotes removed, becomes the second argument #1.
					inner_columnNm = inner_columnNm.replaceAll("'", "");
					columnMap.put(1, inner_columnNm);
					final_columnsb.append("#1");
				}

				final_columnsb.append(")^\"");

				// Keys 0 to size inclusive are tried, so with one gap among the numbers the last
				// entry is still reached; the traced case ends as
				// "ApplySimple(^"coalesce(#0,substr(#1,1,2))^",[c],[d])" wrapped in double quotes.
				for (int key = 0; columnMap.size() >= key; key++) {
					if (columnMap.containsKey(key)) {
						final_columnsb.append(",").append("[").append(columnMap.get(key)).append("]");

					}

				}

				final_columnsb.append(")\"");
				System.out.println("final_columnsb : " + final_columnsb);

			}
		}

		String expSrcTblNmSB = null;
		String lookupTblNmSB = null;
		if (tableNm != null) {
			expSrcTblNmSB = "'" + tableNm + "'";
		}

		Boolean isFactLess = false;
		StringBuilder lookupsb = null;
		// A comma-separated table name is checked part by part against the static list from
		// JoinsTabDataUitilty, in quoted form, and the matches are collected in lookupsb.
		if (tableNm.contains(",")) {

			String[] tblArr = tableNm.split("\\,");
			for (String tbl : tblArr) {

				@SuppressWarnings("unused")
				JoinsTabDataUitilty joinsTabDataUitilty = new JoinsTabDataUitilty();
				if (JoinsTabDataUitilty.getDstctlookuptblVluslist().contains("'" + tbl + "'")) {
					if (lookupsb == null) {
						lookupsb = new StringBuilder();
						lookupsb.append("'" + tbl + "'");
					} else {
						lookupsb.append(",").append("'" + tbl + "'");

					}

				}
			}
			// lookupTbl is still null here, so the factless flag follows chckFrFctLssRqurd.
			if ((lookupTbl == null) && chckFrFctLssRqurd) {
				isFactLess = true;
			}
		} else {
			// With a single table, the lookup table is the source table.
			lookupTblNmSB = expSrcTblNmSB;
		}

		String columnValue = final_columnsb.toString().trim();
		String expSrcTblNm = expSrcTblNmSB.toString();
		String lookupTblNm = lookupTblNmSB.toString();
		String isFactLessObj = isFactLess.toString();

		allList = new ArrayList<>();
		allList.add(new ArrayList<String>() {
			{
				add(expSrcTblNm);
			}
		});

		allList.add(new ArrayList<String>() {
			{
				add(lookupTblNm);
			}
		});
		allList.add(new ArrayList<String>() {
			{
				add(columnValue);
			}
		});

		allList.add(new ArrayList<String>() {
			{
				add(isFactLessObj);
			}
		});

		return allList;
	}
	
	/*** Fn Concat functions begins here **/
	public static Map<String, Map<String, String>> callFnConcat(String tempString) {
		// Drops the last character, splits the text on "fn concat", and rebuilds it as nested "{fn
		// concat(...)}" calls with numbered placeholders inside 'ApplySimple("...",[col],...)'.
		// The first split part is replaced by the opening text; each later part gives one column.
		logger.info("Entering into DBFunctions class -- method:callFnConcat method");
		String expression = null;
		String[] dataArr = null;
		int noOfColumns = 0;

		/*
		 * dbMap avoids duplicate expressions: each unique expression is mapped to its
		 * index, which replaces the expression as #index in the result, so tableMap and
		 * schemaMap hold every expression only once
		 */
		Map<String, Integer> dbMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		tempString = tempString.substring(0, tempString.length() - 1);
		// Traced with "{fn concat('A',t.c)}": the trailing '}' is dropped, leaving parts "{" and
		// "('A',t.c)".
		dataArr = tempString.split("fn concat");

		Map<String, Map<String, String>> dataMap = new HashMap<String, Map<String, String>>();
		Map<String, String> schemaMap = new TreeMap<>();
		Map<String, String> tableMap = new TreeMap<>();

		StringBuilder dataBuilder = new StringBuilder();
		int dotIndex = 0;
		int count = 0;

		/*
		 * count is the index given to the next unique expression; startIndex and
		 * endIndex delimit the expression around the dot
		 */
		int startIndex = 0;
		int endIndex = 0;
		String firstPart = "";
		String secondPart = "";
		String str = "";
		String strRemovedQuotes = "";
		for (int i = 0; i < dataArr.length; i++) {

			if (i == 0) {
				dataBuilder.append(Constants.SINGLE_QUOTE).append("ApplySimple(").append("\"");

			} else {
				// if tempString contains dot(.)
				if (tempString.contains(".")) {
					// The dot test is made on the whole text, so each part is expected to hold its
					// own dot; the left scan gives startIndex, e.g. 5 for "('A',t.c)", just after
					// the ','.
					dotIndex = dataArr[i].indexOf(".");
					// extracting left side string to form schema
					for (int j = dotIndex; j >= 0; j--) {

						if (dataArr[i].charAt(j) == '('
								|| dataArr[i].charAt(j) == ','
								|| dataArr[i].charAt(j) == '*' || dataArr[i].charAt(j) == ' '
								|| dataArr[i].charAt(j) == ')') {
							startIndex = j + 1;
							firstPart = dataArr[i].substring(startIndex, dotIndex);
							break;
						} else {
							startIndex = j;
							firstPart = "";
						}
					}

					// A missing ')' is added so the right scan always finds a delimiter after the
					// column name.
					if (!dataArr[i].endsWith(")")) {
						dataArr[i] = dataArr[i] + ")";
					}

					// extracting right side string of dot to form column
					for (int k = dotIndex + 1; k < dataArr[i].length(); k++) {
						if (dataArr[i].charAt(k) == '('
								|| dataArr[i].charAt(k) == ','
								|| dataArr[i].charAt(k) == '*' || dataArr[i].charAt(k) == ' '
								|| dataArr[i].charAt(k) == ')'
								|| dataArr[i].charAt(k) == ']'
								|| dataArr[i].charAt(k) == ' ' || dataArr[i].charAt(k) == '=') {
							endIndex = k;
							secondPart = secondPart + "[" + (dataArr[i].substring(dotIndex + 1, endIndex)) + "]" + ",";
							noOfColumns++;
							break;
						} else {
							endIndex = k + 1;
						}
					}
					if (secondPart.equals(null)) {
						secondPart = dataArr[i].substring(dotIndex + 1, dataArr[i].length());
					}

					// str is the first argument, between the first '(' and the first ','; its
					// quotes become ^' so they survive inside the double-quoted text, e.g. "'A'"
					// becomes "^'A^'".
					int commaIndex = dataArr[i].indexOf(",");
					int openBrkt = dataArr[i].indexOf("(");
					/*
					 * the expression is the text between startIndex and endIndex around the dot;
					 * str is the first concat argument, with its quotes escaped as ^'
					 */
					expression = dataArr[i].substring(startIndex, endIndex);
					str = dataArr[i].substring(openBrkt + 1, commaIndex);
					strRemovedQuotes = str.replace("'", "^'");

					// When the first argument is the column itself, an open "{fn concat(#n," is
					// emitted so a later part can nest inside it; otherwise a closed "{fn
					// concat(literal,#n)}" is emitted, giving "{fn concat(^'A^',#0)}" in the
					// trace.
					if (expression.equals(strRemovedQuotes)) {
						if (dbMap.isEmpty()) { /* if the map is empty add expression for the first time ,set index */
							dataBuilder.append("{").append("fn concat").append("(").append("#").append(count)
									.append(",");
							dbMap.put(expression, count);
							schemaMap.put("#" + count, Constants.DEFAULT + expression);
							tableMap.put("#" + count, expression);
							count = count + 1;
						} else if (dbMap.containsKey(expression)) {
							dataBuilder.append("{").append("fn concat").append("(").append(" ").append("#")
									.append(dbMap.get(expression));
						} else if (!dbMap.containsKey(expression)) {
							dataBuilder.append("{").append("fn concat").append("(").append(" ").append("#")
									.append(count).append(",");
							dbMap.put(expression, count);
							schemaMap.put("#" + count, Constants.DEFAULT + expression);
							tableMap.put("#" + count, expression);
							count = count + 1;
						}
					} else {
						if (dbMap.isEmpty()) { /* if the map is empty add expression for the first time ,set index */
							dataBuilder.append("{").append("fn concat").append("(").append(strRemovedQuotes).append(",")
									.append("#").append(count).append(")").append("}");
							dbMap.put(expression, count);
							schemaMap.put("#" + count, Constants.DEFAULT + expression);
							tableMap.put("#" + count, expression);
							count = count + 1;
						} else if (dbMap.containsKey(expression)) {
							/*
							 * if the map already contains the expression, reuse its index
							 */
							dataBuilder.append("{").append("fn concat").append("(").append(strRemovedQuotes).append(",")
									.append("#").append(dbMap.get(expression)).append(")").append("}").append(",");
						} else if (!dbMap.containsKey(expression)) {
							dataBuilder.append("{").append("fn concat").append("(").append(strRemovedQuotes).append(",")
									.append("#").append(count).append(")").append("}").append(",");
							dbMap.put(expression, count);
							schemaMap.put("#" + count, Constants.DEFAULT + expression);
							tableMap.put("#" + count, expression);
							count = count + 1;
						}
					}
				}
			}
		}

		// With several columns, the trailing comma of both the column list and the builder is
		// removed and noOfColumns-1 nested calls are closed with ")}", the last followed by the
		// closing quote, before the bracketed columns.
		if (noOfColumns > 1) {
			secondPart = secondPart.substring(0, secondPart.length() - 1);
			int index = dataBuilder.lastIndexOf(",");
			dataBuilder.deleteCharAt(index);
			for (int k = 1; k < noOfColumns; k++) {
				dataBuilder.append(")").append("}");
				if (k == noOfColumns - 1) {
					dataBuilder.append("\"");
				}
			}
			dataBuilder.append(",").append(secondPart).append(")").append("'");
		} else if (noOfColumns == 1) {
			secondPart = secondPart.substring(0, secondPart.length() - 1);
			dataBuilder.append("\"").append(",").append(secondPart).append(")").append("'");
		}

		// As in getMSTRData, the finished string is stored in tableMap under "finalColumnNm" next
		// to the placeholder entries.
		tableMap.put("finalColumnNm", dataBuilder.toString());
		dataMap.put("schemaMap", schemaMap);
		dataMap.put("tableMap", tableMap);
		logger.info("Exiting from DBFunctions class -- method:callFnConcat method");
		return dataMap;
	}
}
