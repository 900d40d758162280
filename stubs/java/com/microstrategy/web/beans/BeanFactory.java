package com.microstrategy.web.beans;

/** Stand-in for the MicroStrategy Web SDK: makes the beans it knows by name. */
public class BeanFactory {

	public static BeanFactory getInstance() {
		return new BeanFactory();
	}

	public Object newBean(String name) {
		if (name.equals("PromptDefinitionBean")) {
			return new PromptDefinitionBean();
		}
		throw new IllegalArgumentException("No bean named " + name);
	}
}
