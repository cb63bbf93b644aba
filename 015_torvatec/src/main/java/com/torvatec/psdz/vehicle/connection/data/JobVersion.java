/*
 * Pairs the version of a diagnostic job with its generation date string and answers whether that
 * version reaches each of a fixed set of threshold versions. Every isPSdZ check compares the
 * stored version against one shared constant with compareTo and counts a result of zero or more as
 * reached. toString joins the version's three-digit form and the date with " - ".
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.common.base.Version;

import javax.annotation.concurrent.Immutable;

@Immutable
public class JobVersion {
   /**
    * Thresholds in ascending order, each written as major, minor and patch numbers. They are
    * shared static instances, so every JobVersion compares against the same objects.
    */
   public static final Version PSDZ592_JOB_VERSION = new Version(5, 9, 2);
   public static final Version PSDZ5114_JOB_VERSON = new Version(5, 11, 4);
   public static final Version PSDZ5130_JOB_VERSON = new Version(5, 13, 0);
   public static final Version PSDZ5170_JOB_VERSON = new Version(5, 17, 0);
   public static final Version PSDZ5224_JOB_VERSON = new Version(5, 22, 4);
   public static final Version PSDZ5240_JOB_VERSON = new Version(5, 24, 0);
   public static final Version PSDZ5250_JOB_VERSON = new Version(5, 25, 0);
   public static final Version PSDZ5270_JOB_VERSON = new Version(5, 27, 0);
   public static final Version PSDZ5330_JOB_VERSON = new Version(5, 33, 0);
   public static final Version PSDZ5340_JOB_VERSON = new Version(5, 34, 0);
   public static final Version PSDZ5350_JOB_VERSON = new Version(5, 35, 0);
   public static final Version PSDZ5360_JOB_VERSON = new Version(5, 36, 0);
   public static final Version PSDZ5370_JOB_VERSON = new Version(5, 37, 0);
   public static final Version PSDZ5371_JOB_VERSON = new Version(5, 37, 1);
   public static final Version PSDZ5401_JOB_VERSON = new Version(5, 40, 1);
   private final String mGenerationDate;
   private final Version mJobVersion;

   /**
    * There is no null check: a null version makes every isPSdZ check and toString throw
    * NullPointerException.
    */
   public JobVersion(Version pJobVersion, String pGenerationDate) {
      this.mJobVersion = pJobVersion;
      this.mGenerationDate = pGenerationDate;
   }

   public String getGenerationDate() {
      return this.mGenerationDate;
   }

   public Version getVersion() {
      return this.mJobVersion;
   }

   public boolean isPSdZ5130JobVersion() {
      // Inclusive test: a version comparing equal to 5.13.0 passes. Since the thresholds rise, a
      // version that passes one check also passes every check against a lower threshold.
      return this.mJobVersion.compareTo(PSDZ5130_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ592JobVersion() {
      return this.mJobVersion.compareTo(PSDZ592_JOB_VERSION) >= 0;
   }

   public boolean isPSdZ5114JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5114_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5170JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5170_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5224JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5224_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5240JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5240_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5250JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5250_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5270JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5270_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5330JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5330_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5340JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5340_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5350JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5350_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5360JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5360_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5370JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5370_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5371JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5371_JOB_VERSON) >= 0;
   }

   public boolean isPSdZ5401JobVersion() {
      return this.mJobVersion.compareTo(PSDZ5401_JOB_VERSON) >= 0;
   }

   @Override
   public String toString() {
      // Uses the version's parametersAsThreeDecimalDigits form, followed by the raw generation
      // date string.
      return this.mJobVersion.parametersAsThreeDecimalDigits() + " - " + this.mGenerationDate;
   }
}
