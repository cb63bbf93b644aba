package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.data.MSMVersion;
import java.io.File;
import java.util.List;

/**
 * Vehicle security functions: MSM challenges, VCM data signatures, certificates and transport keys.
 */
public interface FzgSecurity {

    void clear();

    void init(File zdFile, File pdxFolder);

    byte[] updateTransportKeyList(MSMVersion msmVer, byte[] cert, List cs);

    boolean verifyVCMData(byte[] vcm, byte[] sig, String sgbid);

    byte[] signVCMData(byte[] vcm, String sgbid);

    String getJKSPW();

    boolean verifyCertificate(byte[] certificateToBeTest);

    byte[] signChallengeMSM(byte[] challenge);
}
