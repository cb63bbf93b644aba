/*
 * Holds a job version with its generation date and reports whether that version reaches either of
 * two fixed minimum versions, 4.7.6 and 4.9.0. The static getters return the same thresholds that
 * the instance checks compare against.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.common.base.Version;

import javax.annotation.concurrent.Immutable;

@Immutable
public class JobVersion
{
  private static final Version PSDZ48_JOB_VERSION = new Version(4, 7, 6);
  private static final Version PSDZ49_JOB_VERSION = new Version(4, 9, 0);
  private final String mGenerationDate;
  private final Version mJobVersion;
  
  public JobVersion(Version pJobVersion, String pGenerationDate)
  {
    mJobVersion = pJobVersion;
    mGenerationDate = pGenerationDate;
  }
  
  public static Version getPSdZ48MinimumJobVersion()
  {
    return PSDZ48_JOB_VERSION;
  }
  
  public static Version getPSdZ49MinimumJobVersion()
  {
    return PSDZ49_JOB_VERSION;
  }
  
  public String getGenerationDate()
  {
    return mGenerationDate;
  }
  
  public Version getVersion()
  {
    return mJobVersion;
  }
  
  public boolean isPSdZ48JobVersion()
  {
    // True for any version equal to or above 4.7.6 under Version.compareTo. Because 4.9.0 is above
    // 4.7.6, any version that passes isPSdZ49JobVersion also passes this check.
    return mJobVersion.compareTo(PSDZ48_JOB_VERSION) >= 0;
  }
  
  public boolean isPSdZ49JobVersion()
  {
    return mJobVersion.compareTo(PSDZ49_JOB_VERSION) >= 0;
  }
  
  public String toString()
  {
    return mJobVersion.parametersAsThreeDecimalDigits() + " - " + mGenerationDate;
  }
}
