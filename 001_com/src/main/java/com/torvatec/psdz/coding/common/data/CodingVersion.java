/*
 * Maps a version string to a coding version by its prefix: "01." gives version 1 and "02." gives
 * version 2. Null and any other string, such as "2.0" or "03.1", give UNKNOWN.
 */
package com.torvatec.psdz.coding.common.data;

public enum CodingVersion {
  CODING_VERSION_1, CODING_VERSION_2, UNKNOWN;

  private static final String CODING_VERSION_2_PREFIX = "02.";

  private static final String CODING_VERSION_1_PREFIX = "01.";

  public static CodingVersion valueOfVersionPrefix(String version) {
    if (version == null) {
      return UNKNOWN;
    }
    if (version.startsWith(CODING_VERSION_1_PREFIX)) {
      return CODING_VERSION_1;
    } else if (version.startsWith(CODING_VERSION_2_PREFIX)) {
      return CODING_VERSION_2;
    } else {
      return UNKNOWN;
    }
  }
}
