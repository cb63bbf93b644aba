package com.torvatec.psdz.api;

/**
 * <p>
 * Version
 * </p>
 *
 * Contains version information
 */
public final class Version {

   /**
    * <p>
    * MAJOR
    * </p>
    *
    * The Major part of this version
    */
   public static final String MAJOR;

   /**
    * <p>
    * MINOR
    * </p>
    *
    * The Minor part of this version
    */
   public static final String MINOR;

   /**
    * <p>
    * PATCH
    * </p>
    *
    * Patch
    */
   public static final String PATCH;

   /**
    * <p>
    * BUILD
    * </p>
    *
    * Build
    */
   public static final String BUILD;

   /**
    * <p>
    * DATE
    * </p>
    *
    * Date
    */
   public static final String DATE;

   /**
    * <p>
    * VERSION
    * </p>
    *
    * The full version including the build date
    */
   public static final String VERSION;

   // version number, split by part()
   private static final String PARTS = "5.00.01";

   static {

      // With "5.00.01" this gives "5", "00" and "01", keeping leading zeros. BUILD gets "" because
      // there is no fourth piece.
      MAJOR = part(0);
      MINOR = part(1);
      PATCH = part(2);
      BUILD = part(3);
      DATE = "20140822-1343";
      VERSION = "5.00.01-20140822-1343";

   }

   /**
    * This is the minimum required version of a job, which can be executed by this version.
    *
    * @return the minimum required version.
    */
   public static com.torvatec.psdz.common.base.Version getMinimumRequiredJobVersion() {
      return com.torvatec.psdz.common.base.Version.valueOf("5.0.1");
   }

   /**
    * Holds only constants, so no instances.
    */
   private Version() {
   }

   /**
    * Splits PARTS on dots or hyphens and returns piece i, or an empty string instead of throwing
    * when i is past the end.
    */
   private static String part(final int i) {
      String[] parts = PARTS.split("[\\.-]");
      return parts.length > i ? parts[i] : "";
   }
}
