/*
 * Declares the security operations the SAD layer offers: certificate checks, challenge and data
 * signing, tester ID and authentication level lookup, library initialisation, and building
 * transport key lists, including two createTSL variants that assemble their own FsCSM input.
 */
package com.torvatec.psdz.sad.bci;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.bf.SadBF;
import com.torvatec.psdz.security.api.data.FsCSM;
import com.torvatec.psdz.security.api.data.MSMVersion;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Bound in the registry as a singleton whose implementor is SadBF, so all callers share one
 * instance.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SadBF.class)
public interface SadBCI {
    boolean vC(byte[] pC) throws PSdZSecurityException;

    /**
     * Takes the security-layer MSMVersion and a ready FsCSM list, unlike the createTSL methods
     * below, which take the API MSMVersion and build the list themselves.
     */
    byte[] updateTransportKeyList(MSMVersion pMSMVersion, byte[] pMSMCertificate, List<FsCSM> pFsCSM) throws PSdZSecurityException;

    byte[] signVCMData(byte[] pData, SGBMID pSGBMID) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    byte[] signChallengeMSM(byte[] pSeed) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    byte[] getTesterID() throws PSdZStateException;

    NcdSecurityValues signCodingData(NCDEntry[] pdata, NcdSecurityParams pNcdSecParams, SGBMID pSGBMID, boolean byteOrderLittleEndian) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    int diagnosticID2AuthLevel(int diagnosticID);

    /**
     * This overload passes an extra extended authentication value; the three-argument form omits
     * it.
     */
    byte[] signChallengeECU(int securityLevel, byte[] seed, SGBMID sgbmid, byte[] pExtendedAuthValue) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    byte[] signChallengeECU(int securityLevel, byte[] seed, SGBMID sgbmid) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    boolean checkFSCCertificate(byte[] dataFSC, byte[] dataCert) throws PSdZSecurityException, PSdZArgumentException;

    /**
     * Declares no exceptions; the implementation logs initialisation problems instead of throwing
     * them.
     */
    void initSecurityLibrary(File file);

    /**
     * Builds FsCSM entries only for the given diagnostic addresses, taking their data from the F11
     * result and their bootloader from the matching SVT ECU.
     */
    byte[] createTSLOnCSMResult(com.torvatec.psdz.api.data.msm.MSMVersion pMSMVersion, byte[] pMSMCertificate, Set<DiagAddress> pFsCSMAddrs, MSMResultF11 pCSMResultF11, Collection<ECU> pFsCSMsFromSVT);

    /**
     * Builds one entry with fixed default values for each ECU in the collection.
     */
    byte[] createTSLOnDefaultValues(com.torvatec.psdz.api.data.msm.MSMVersion pMSMVersion, byte[] pMSMCertificate, Collection<ECU> pFsCSMsFromSVT);
}
