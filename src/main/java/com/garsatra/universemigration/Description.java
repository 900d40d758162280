/*
 * Strips one leading and one trailing single quote from a description, then inserts a caret before
 * each single quote left inside it, so 'it's' becomes it^'s.
 */
package com.garsatra.universemigration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class Description {

	public String addCpBfrSpclChrctr(String desc) {
		if (StringUtils.startsWithIgnoreCase(desc, Constants.SINGLE_QUOTES))
			desc = desc.substring(1).intern();
		if (StringUtils.endsWithIgnoreCase(desc, Constants.SINGLE_QUOTES))
			desc = desc.substring(0, desc.length() - 1).intern();
		StringBuilder descSb = new StringBuilder();
		Pattern pattern = Pattern.compile("\\W");
		Matcher matcher = pattern.matcher(desc);
		int startIndex = 0;
		int i = 0;
		while (matcher.find()) {
			String group = matcher.group();
			if (!group.equalsIgnoreCase(Constants.DOT) && !group.equalsIgnoreCase(" ")
					&& !group.equalsIgnoreCase(Constants.COMMA) && !group.equalsIgnoreCase(Constants.EMPTY_SPACE)
					&& !group.equalsIgnoreCase("\n") && !group.equalsIgnoreCase("\r")
					&& group.equalsIgnoreCase(Constants.SINGLE_QUOTES)) {
				i++;
				descSb.append(desc.toString().substring(startIndex, matcher.start())).append("^").append(group);
				// Each caret adds one character, so subtracting i from the builder length gives
				// the index in desc just past the quote; for "it's", the builder holds "it^'" (4)
				// with i=1, so copying resumes at 3.
				startIndex = descSb.length() - i;
				System.out.println("descSb :" + descSb);
			}
		}
		// When desc ends in a quote the lengths already match and nothing is appended; with no
		// quotes the whole string is copied.
		if (descSb.length() - i != desc.length()) {
			descSb.append(desc.toString().substring(startIndex, desc.length()));
		}
		return descSb.toString();
	}

}
