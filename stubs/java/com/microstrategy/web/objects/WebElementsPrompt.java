package com.microstrategy.web.objects;

/** Stand-in for the MicroStrategy Web SDK: a prompt on the elements of an attribute. */
public class WebElementsPrompt extends WebPrompt {
}
