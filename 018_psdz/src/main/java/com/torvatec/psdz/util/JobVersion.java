/*
 * Holds version parts and a build timestamp as static string constants.
 */
package com.torvatec.psdz.util;

public class JobVersion {

  /**
   * Private, so code outside this class cannot create instances.
   */
  private JobVersion() {
    // do nothing
  }

  public static final String MAJOR = "001";
  public static final String MINOR = "000";
  public static final String PATCH = "003";
  public static final String TIME = "2007-01-04 17:43:27";
}
