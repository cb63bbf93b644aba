package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.data.AbstractNcdCodingParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding3ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCodingMultipleOutputResult;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.api.data.SignatureKeyStatus;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.apache.log4j.Level;

/**
 * Security functions for FSC checks, ECU authentication and signing and hashing of coding data.
 */
public interface AuSSecurity {

    /** Authorisation Level programming. */
    int AUTH_LEVEL_PROG = 2;
    /** Authorisation Level development. */
    int AUTH_LEVEL_DEV = 79;
    /** Authorisation Level safety. */
    int AUTH_LEVEL_SAFTEY = 67;
    /** Authorisation Level coding. */
    int AUTH_LEVEL_CODING = 65;
    /** dummy ID acting as a place holder for the real test license ID */
    byte[] TESTER_ID = new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };

    void clear();

    void init(File keyRefDir, File pdxRootDir, Properties options);

    void init(File keyRefDir, File pdxRootDir, byte[] bTesterId, Properties options);

    int diagnosticID2AuthLevel(int diagID);

    byte[] signChallengeECU(int iAuthLevel, byte[] bContent, String strSgbmId, byte[] extAuth);

    byte[] signChallengeECU(int iAuthLevel, byte[] bContent, String strSgbmId);

    NcdSecurityValues signCodingData(Map ncd, NcdSecurityParams pNcdSecParams, String sgbmId, boolean setTesterLicId);

    byte[] getTesterlicenseId();

    NcdCodingMultipleOutputResult trySigningMultipleCodingData(List toHash, List toSignValidKey, List toSignInvalidKey);

    SignatureKeyStatus readKeyStatus(String btld);

    byte[] hashSingleNcd(AbstractNcdCodingParamsForSigning codingParams);

    boolean isHashAlgorithmKnown(String btld);

    byte[] signCoding2Data(NcdCoding2ParamsForSigning codingParams);

    byte[] signCoding3Data(NcdCoding3ParamsForSigning codingParams);

    boolean checkFSCCertificate(byte[] dataFSC, byte[] dataCert);

    byte[] getCertificate4fscClassic(byte[] dataFSC);

    byte[] getTesterID();
}
