/*
 * Holds build version parts as fixed strings, with a combined dotted version label for display.
 */
package com.torvatec.swt.fstool.util;

/**
 * Version information class.
 */
public class Version {
  public static final String MAJOR = "03";
  public static final String MINOR = "01";
  public static final String PATCH = "02";
  public static final String DATE  = "2013-03-07";
  public static final String TIME  = "14:04:08";
  /**
   * Built at compile time from the three parts, keeping leading zeros: "03.01.02".
   */
  public static final String COMPLETE = MAJOR + "." + MINOR + "." + PATCH;
}
