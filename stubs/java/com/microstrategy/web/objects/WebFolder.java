package com.microstrategy.web.objects;

/** Stand-in for the MicroStrategy Web SDK: a folder. */
public class WebFolder extends WebObjectInfo {
}
