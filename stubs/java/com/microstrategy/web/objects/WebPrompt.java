package com.microstrategy.web.objects;

/** Stand-in for the MicroStrategy Web SDK: a prompt. */
public class WebPrompt extends WebObjectInfo {
}
