/*
 * Pairs each of four VCM data identifiers from VCMDataNames with a numeric object address. The
 * private constructor limits instances to these constants, which are compared by reference.
 */
package com.torvatec.psdz.jobs.uds;

public class VCMAddresses {
  private String object;
  private int objectAddress;
  /**
   * Example: SVT_IST holds the identifier "SVT-Ist" and address 0x3f00.
   */
  public static final VCMAddresses SVT_IST = new VCMAddresses(
      VCMDataNames.SVT_IST.getIdentifier(), 0x3f00
  );
  public static final VCMAddresses SVT_SOLL = new VCMAddresses(
      VCMDataNames.SVT_SOLL.getIdentifier(), 0x3f01
  );
  public static final VCMAddresses FA = new VCMAddresses(
      VCMDataNames.FA.getIdentifier(), 0x3f06
  );
  public static final VCMAddresses FP = new VCMAddresses(
      VCMDataNames.FP.getIdentifier(), 0x3f09
  );

  private VCMAddresses(String pObject, int pObjectAddress) {
    this.object = pObject;
    this.objectAddress = pObjectAddress;
  }

  public String getObject() {
    return object;
  }

  public int getObjectAddress() {
    return objectAddress;
  }
}
