package com.garsatra.universemigration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class BOFunctions {
	/**
	 * Matching is case-insensitive and by substring, so a marker anywhere in the text counts. It
	 * returns false only when none of the markers occur.
	 */
	public static Boolean containsBOFunction(final String selectValue) {
		for (String boFunction : BOFunctions.boFunctionList()) {
			if (StringUtils.containsIgnoreCase(selectValue, boFunction)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new list is built on every call. Order has no effect because the caller stops at the first
	 * match.
	 */
	private static List<String> boFunctionList() {
		return new ArrayList<String>() {
			{
				add(Constants.BO_PROMOPT);
				add(Constants.BO_REPLACE);
				add(Constants.BO_SCRIPT);
				add(Constants.BO_SELECT);
				add(Constants.BO_VARIABLE);
				add(Constants.BO_WHERE);
			}
		};
	}

	/**
	 * For a three-part dotted value such as "S.T.C", only the middle part is collected. With any
	 * other dot count, the text from a "(" before the first dot (or from the second character) up
	 * to the first dot is used.
	 */
	public Set<String> collectingTblNms(String selectValue) {
		Set<String> expSrcSet = new HashSet<String>();
		int bracIndex=0;
		// Values without a dot give an empty set.
		if(selectValue.contains(".")){
			String[] selectData=selectValue.split(Pattern.quote("."));
			
	    	if(selectData.length==3){
	    		expSrcSet.add(selectData[1]);
	    	}else{
    			int dotIndex=selectValue.indexOf(".");
    			if(selectValue.contains("(") && selectValue.indexOf("(") < dotIndex){
    				bracIndex=selectValue.indexOf("(");
    			}
    			if(bracIndex!=0){
					expSrcSet.add(selectValue.substring(bracIndex+1,dotIndex).intern());
    			}else{
					expSrcSet.add(selectValue.substring(1,dotIndex).intern());
				}
    			
    			if(selectValue.contains(")")){
        			dotIndex=selectValue.indexOf(".");
        			expSrcSet.add(selectValue.substring(bracIndex+1,dotIndex).intern());
    			}else{
        			dotIndex=selectValue.indexOf(".");
        			int endIndex=selectValue.length();
    				expSrcSet.add(selectValue.substring(1,dotIndex).intern());
    			}
	    	}
		}	
		return expSrcSet;
	}
	
}
