package com.torvatec.buildtools;

/**
 * Provides names for the different categories of codes in the generated XML file.
 * The string values will be added as category attribute of the text elements in the generated XML
 * file.
 */
public enum CodeCategory
{
    /**
     * The constant names are written as they stand, so renaming one changes the generated XML.
     */
    EVENT,
    ERROR,
    COMMON
}
