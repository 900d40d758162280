package com.microstrategy.web.objects;

/** Stand-in for the MicroStrategy Web SDK: an operator of a filter expression. */
public class WebOperatorNode {

	private final WebPromptInstances promptInstances = new WebPromptInstances();

	public WebPromptInstances getPromptInstances() {
		return promptInstances;
	}
}
