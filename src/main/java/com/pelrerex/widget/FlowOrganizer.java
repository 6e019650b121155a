package com.pelrerex.widget;

/**
 * Type of App's unused _flow field; it has no members.
 */
public class FlowOrganizer {
}
