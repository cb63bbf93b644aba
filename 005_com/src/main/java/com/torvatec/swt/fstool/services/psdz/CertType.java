package com.torvatec.swt.fstool.services.psdz;

/**
 * Definitions of certificate types.
 * <br>
 */
public class CertType {

  /**
   * Certificate types are plain German label strings rather than an enum, so any use matches them
   * by exact text.
   */
  public static final String VERSION =
      "$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";

  /** Root Certificate */
  public static final String ROOT_CERT = "Root-Zertifikat";

  /** SigS Certificate */
  public static final String SIG_CERT = "SigS-Zertifikat";

  /** FSCS Certificate */
  public static final String FSCS_CERT = "FSCS-Zertifikat";

}
