/*
 * Holds five constant VCM data identifiers as strings. The private constructor means these
 * constants are the only instances.
 */
package com.torvatec.psdz.jobs.uds;

public class VCMDataNames {
  private String mIdentifier;
  public static final VCMDataNames SVT_IST = new VCMDataNames( "SVT-Ist" );
  public static final VCMDataNames SVT_SOLL = new VCMDataNames( "SVT-Soll" );
  public static final VCMDataNames FA = new VCMDataNames( "FA" );
  public static final VCMDataNames FP = new VCMDataNames( "FP" );
  /**
   * BACKUP_BLOCK is the only constant without a matching address entry in VCMAddresses.
   */
  public static final VCMDataNames BACKUP_BLOCK = new VCMDataNames( "BackupBlock" );

  private VCMDataNames(String pIdentifier) {
    mIdentifier = pIdentifier;
  }

  public String getIdentifier() {
    return mIdentifier;
  }
}
