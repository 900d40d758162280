package com.microstrategy.web.objects;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the MicroStrategy Web SDK: the prompts an operator of a filter asks. */
public class WebPromptInstances {

	final List<WebPrompt> prompts = new ArrayList<WebPrompt>();

	public void newPromptInstance(WebPrompt prompt) {
		prompts.add(prompt);
	}
}
