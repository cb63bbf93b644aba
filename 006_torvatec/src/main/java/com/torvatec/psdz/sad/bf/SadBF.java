/*
 * Implements the SAD security service by delegating each operation to one of two registry-provided
 * components. AuS security handles tester ID, coding-data signing, ECU challenges and FSC checks.
 * Fzg security handles certificate verification, VCM and MSM signing, and transport key list
 * updates. The two createTSL methods first build an FsCSM list, either from an F11 result for
 * selected addresses or from fixed defaults for every ECU. They then log the addresses, convert
 * the API MSMVersion into the security-layer enum, and pass all three to updateTransportKeyList.
 * Library initialisation is forwarded to InitSecurityLibraryBA.
 */
package com.torvatec.psdz.sad.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.FsCSMVersionDT;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.ECUs;
import com.torvatec.psdz.sad.ba.InitSecurityLibraryBA;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.data.FsCSM;
import com.torvatec.psdz.security.api.data.FsCSMVersion;
import com.torvatec.psdz.security.api.data.IntegrityCheckFunction;
import com.torvatec.psdz.security.api.data.MSMVersion;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * Marked immutable: its only instance state is the two final component references, fixed at
 * construction.
 */
@Immutable
public class SadBF implements SadBCI {
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Resolved once when the object is built, so components registered later are not picked up by
     * this instance.
     */
    private final AuSSecurity mAuSSecurity = Registry.getInstance().get(AuSSecurity.class);
    private final FzgSecurity mFzgSecurity = Registry.getInstance().get(FzgSecurity.class);

    @Override
    public boolean vC(byte[] pC) throws PSdZSecurityException {
        return this.mFzgSecurity.verifyCertificate(pC);
    }

    @Override
    public byte[] updateTransportKeyList(MSMVersion pMSMVersion, byte[] pMSMCertificate, List<FsCSM> pCSMs) {
        // SEC_TIMING entries bracket the delegated call; the finish entry is not written if the
        // call throws.
        sLogger.log(LogLevel.SEC_TIMING, "updateTransportKeyList started");
        byte[] ret = this.mFzgSecurity.updateTransportKeyList(pMSMVersion, pMSMCertificate, pCSMs);
        sLogger.log(LogLevel.SEC_TIMING, "updateTransportKeyList finished");
        return ret;
    }

    @Override
    public byte[] signVCMData(byte[] pData, SGBMID pBootloaderID) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException {
        return this.mFzgSecurity.signVCMData(pData, pBootloaderID);
    }

    @Override
    public byte[] signChallengeMSM(byte[] pSeed) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException {
        return this.mFzgSecurity.signChallengeMSM(pSeed);
    }

    @Override
    public byte[] getTesterID() throws PSdZStateException {
        return this.mAuSSecurity.getTesterID();
    }

    @Override
    public NcdSecurityValues signCodingData(NCDEntry[] pdata, NcdSecurityParams pNcdSecParams, SGBMID pBootloaderID, boolean byteOrderLittleEndian) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException {
        return this.mAuSSecurity.signCodingData(pdata, pNcdSecParams, pBootloaderID, byteOrderLittleEndian);
    }

    @Override
    public int diagnosticID2AuthLevel(int pDiagnosticId) {
        return this.mAuSSecurity.diagnosticID2AuthLevel(pDiagnosticId);
    }

    @Override
    public byte[] signChallengeECU(int pAuthenticationLevel, byte[] pSeed, SGBMID pBootloaderID, byte[] pExtendedAuthValue) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException {
        return this.mAuSSecurity.signChallengeECU(pAuthenticationLevel, pSeed, pBootloaderID, pExtendedAuthValue);
    }

    @Override
    public byte[] signChallengeECU(int pAuthenticationLevel, byte[] pSeed, SGBMID pBootloaderID) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException {
        return this.mAuSSecurity.signChallengeECU(pAuthenticationLevel, pSeed, pBootloaderID);
    }

    @Override
    public boolean checkFSCCertificate(byte[] dataFSC, byte[] dataCert) throws PSdZSecurityException, PSdZArgumentException {
        return this.mAuSSecurity.checkFSCCertificate(dataFSC, dataCert);
    }

    @Override
    public void initSecurityLibrary(File pPsdzRootDirectory) {
        InitSecurityLibraryBA.initSecurityLibrary(pPsdzRootDirectory);
    }

    @Override
    public byte[] createTSLOnCSMResult(com.torvatec.psdz.api.data.msm.MSMVersion pMSMVersion, byte[] pMSMCertificate, Set<DiagAddress> pFsCSMAddrs, MSMResultF11 pCSMResultF11, Collection<ECU> pFsCSMsFromSVT) {
        // The list is built before logging, so a state exception from building it aborts the call
        // before any key list update.
        List<FsCSM> fsCSMsForTSLUpdate = addF11ResultToFsCSMs(pFsCSMAddrs, pCSMResultF11, pFsCSMsFromSVT);
        logCSMsForTSL(fsCSMsForTSLUpdate);
        // Versions other than UNKNOWN and ELEVEN adapt to null, which is passed on unchanged.
        com.torvatec.psdz.security.api.data.MSMVersion adaptedMSMVersion = adaptMSMVersion(pMSMVersion);
        return updateTransportKeyList(adaptedMSMVersion, pMSMCertificate, fsCSMsForTSLUpdate);
    }

    @Override
    public byte[] createTSLOnDefaultValues(com.torvatec.psdz.api.data.msm.MSMVersion pMSMVersion, byte[] pMSMCertificate, Collection<ECU> pFsCSMsFromSVT) {
        // Every ECU from the SVT gets an entry, with no address filtering and no bootloader check.
        List<FsCSM> fsCSMsForTSLUpdate = addDefaultValuesToFsCSMs(pFsCSMsFromSVT);
        logCSMsForTSL(fsCSMsForTSLUpdate);
        com.torvatec.psdz.security.api.data.MSMVersion adaptedMSMVersion = adaptMSMVersion(pMSMVersion);
        return updateTransportKeyList(adaptedMSMVersion, pMSMCertificate, fsCSMsForTSLUpdate);
    }

    /**
     * Each ECU yields one FsCSM with its primary diagnostic address and bootloader, plus fixed
     * values: version 1, F70, F30 support true and F25/F50 support false. Three ECUs give three
     * entries that differ only in address and bootloader.
     */
    private static List<FsCSM> addDefaultValuesToFsCSMs(Collection<ECU> pECUsToExtractFrom) {
        ArrayList<FsCSM> fsCSMResultList = new ArrayList<>();
        for (ECU tempECU : pECUsToExtractFrom) {
            DiagAddress tempDiagAddress = tempECU.getPrimaryDiagAddress();
            SGBMID tempBtld = tempECU.getBtld();
            FsCSMVersion tempVersion = new FsCSMVersion(1);
            IntegrityCheckFunction tempIntCheckFunc = IntegrityCheckFunction.F70;
            boolean f30 = true;
            boolean f50Andf25 = false;
            FsCSM tempFsCSM = new FsCSM(tempDiagAddress, tempBtld, tempVersion, tempIntCheckFunc, f30, f50Andf25);
            fsCSMResultList.add(tempFsCSM);
        }
        return fsCSMResultList;
    }

    /**
     * Builds one FsCSM per requested address, in the iteration order of that collection. Each
     * entry combines the matching ECU's bootloader with the version, integrity check function and
     * feature flags read from the F11 result.
     */
    private static List<FsCSM> addF11ResultToFsCSMs(Collection<DiagAddress> pCSMsToExtractFrom, MSMResultF11 pMSMResultForCSMs, Collection<ECU> pECUs) {
        ArrayList<FsCSM> fsCSMResultList = new ArrayList<>();
        for (DiagAddress tempCSM : pCSMsToExtractFrom) {
            ECU tempECU = ECUs.getECUByDiagAddress(tempCSM, pECUs);
            // An invalid ECU, or one without a bootloader, aborts the whole list with a state
            // exception carrying the TSL context and the address offset; entries already built are
            // discarded.
            if (!tempECU.isValid() || tempECU.getBtld() == null) {
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NOT_EXACTLY_ONE_BOOTLOADER_IN_ECU_FOUND__, new ExecutionContext(ContextCategory.TSL, tempCSM.getOffsetAsInt()));
            }
            SGBMID tempBtld = tempECU.getBtld();
            FsCSMTslData tempFsCSMTslData = pMSMResultForCSMs.getTslData(tempCSM);
            com.torvatec.psdz.api.data.msm.IntegrityCheckFunction tempIntegCheckFuncMSM = tempFsCSMTslData.getIntegrityCheckFunction();
            IntegrityCheckFunction tempIntegCheckFuncSec = adaptIntegrityCheckFunction(tempIntegCheckFuncMSM);
            FsCSMVersionDT tempFsCSMVersionMSM = tempFsCSMTslData.getVersionCore();
            FsCSMVersion tempFsCSMVersionSec = adaptFsCSMVersion(tempFsCSMVersionMSM);
            boolean f30Support = tempFsCSMTslData.isF30();
            // The single F50 flag from the result fills the combined F25 and F50 parameter.
            boolean f25Andf50Support = tempFsCSMTslData.isF50();
            FsCSM tempFsCSM = new FsCSM(tempCSM, tempBtld, tempFsCSMVersionSec, tempIntegCheckFuncSec, f30Support, f25Andf50Support);
            fsCSMResultList.add(tempFsCSM);
        }
        return fsCSMResultList;
    }

    private static void logCSMsForTSL(List<FsCSM> fsCSMsToLog) {
        // Null and any empty list take the fallback message, since an empty List equals
        // Collections.emptyList().
        if (fsCSMsToLog != null && !fsCSMsToLog.equals(Collections.emptyList())) {
            StringBuilder buffer = new StringBuilder("Determined the following FsCSMs from SVT-Soll for F310 (DiagAddresses in hex format): ");
            // Puts the separator before every entry but the first, so two entries log as their two
            // hex offsets joined by a comma and a space.
            boolean appendToken = false;
            for (FsCSM csm : fsCSMsToLog) {
                if (appendToken) {
                    buffer.append(", ");
                }
                DiagAddress csmAddr = csm.getDiagAddress();
                buffer.append(csmAddr.getOffsetAsHex());
                appendToken = true;
            }
            sLogger.info(buffer.toString());
            return;
        }
        sLogger.info("no fsCSMs found, empty TSL will be stored");
    }

    private static IntegrityCheckFunction adaptIntegrityCheckFunction(com.torvatec.psdz.api.data.msm.IntegrityCheckFunction pIntegrityCheckFunction) {
        // Maps by matching constant; any other constant gives null, and a null argument makes the
        // switch throw NullPointerException.
        switch (pIntegrityCheckFunction) {
            case None:
                return IntegrityCheckFunction.None;
            case F70:
                return IntegrityCheckFunction.F70;
            case F71:
                return IntegrityCheckFunction.F71;
            default:
                return null;
        }
    }

    private static FsCSMVersion adaptFsCSMVersion(com.torvatec.psdz.common.base.data.FsCSMVersionDT pFsCSMVersion) {
        // Copies only the numeric version into the security-layer type.
        return new FsCSMVersion(pFsCSMVersion.getFsCSMVersion());
    }

    private static com.torvatec.psdz.security.api.data.MSMVersion adaptMSMVersion(com.torvatec.psdz.api.data.msm.MSMVersion pMSMVersion) {
        // Only UNKNOWN and ELEVEN have counterparts; every other constant returns null, and a null
        // argument throws NullPointerException from the switch.
        switch (pMSMVersion) {
            case UNKNOWN:
                return com.torvatec.psdz.security.api.data.MSMVersion.UNKNOWN;
            case ELEVEN:
                return com.torvatec.psdz.security.api.data.MSMVersion.ELEVEN;
            default:
                return null;
        }
    }
}
