package com.microstrategy.web.objects;

/** Stand-in for the MicroStrategy Web SDK: a filter, whose expression may hold prompts. */
public class WebFilter extends WebObjectInfo {

	private final WebExpression expression = new WebExpression();

	public WebExpression getExpression() {
		return expression;
	}
}
