/*
 * Fixed set of five shared constants, each carrying an integer identifier from 1 to 5; the private
 * constructor blocks other instances, so constants can be compared by reference.
 */
package com.torvatec.psdz.jobs;

public
class VCMVersionType {

  private int mIdentifier;

  public static final VCMVersionType SVT_SOLL = new VCMVersionType(1);
  public static final VCMVersionType SVT_IST = new VCMVersionType(2);
  public static final VCMVersionType FA = new VCMVersionType(3);
  public static final VCMVersionType FP = new VCMVersionType(4);
  public static final VCMVersionType BACKUP_BLOCK = new VCMVersionType(5);



  private
  VCMVersionType (int pIdentifier) {
    this.mIdentifier = pIdentifier;
  }



  public
  int getIdentifier () {
    return mIdentifier;
  }
}
