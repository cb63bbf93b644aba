package com.torvatec.swt.fstool.core;

/**
 * Constant based class available from entire FsTool program.
 * 
 * 
 */
public class FsToolConstants {

    /** version number. */
    public static final String VERSION = "$Revision: #1 $/$DateTime: 2006/04/11 14:51:10 $";

    /** the resource bundle's name used in the whole FsTool programm. */
    public static final String RB_NAME = "messages";
}
