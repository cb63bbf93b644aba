/*
 * Shared constants for the pdx package: a change-property key, blumap category, MIME type, name
 * prefix and directory, a generic name, and three index numbers 0 to 2. The private constructor
 * prevents creating instances.
 */
package com.torvatec.esys.domain.pdx;

public final class PDXConstants {

  public static final String CHANGE_PROPERTY_BASEVARIANT_CHANGED = "PDXLogic.baseVariantChanged";

  public static final String BLUMAP_CATEGORY = "CONFIGURATION";
  public static final String BLUMAP_MIME_TYPE = "blupmap/xml";
  public static final String BLUMAP = "blumap_";
  public static final String ODXF_GENERIC = "GENERIC";
  public static final String BLUMAP_DIRECTORY = "config/blumaps";

  public static final int INDEX_TLRT_TPRG_SWES = 2;
  public static final int INDEX_SINGLE_SWES = 1;
  public static final int INDEX_MULTI_SWES = 0;

  private PDXConstants() {

  }
}
