/*
 * Builds vehicle-level workflows from lower services: reading the Ist SVT from the VCM or from the
 * ECUs, generating Soll data and TALs, comparing Ist against Soll per ECU, checking coding,
 * starting TAL execution, and reading and writing VCM records and their backups. The
 * Connection-based public methods do the work, and each ConnectionInternal override wraps its
 * connection in a ConnectionBF and delegates to them. The verification methods collect findings in
 * a LinkedHashMap keyed by VerificationTypes, filled in the order VIN, SVT, CODING. ECU selection
 * uses a DiagAddress array as either a whitelist or a blacklist, and the list-based filters treat
 * a null array as an empty list.
 */
package com.torvatec.psdz.macros.facade;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.VCM;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.macros.spec.MacrosBCI;
import com.torvatec.psdz.api.macros.ReadSVTIstFrom;
import com.torvatec.psdz.api.macros.SollverbauungTAL;
import com.torvatec.psdz.api.macros.VerificationTypes;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.macros.checkcoding.CheckCoding;
import com.torvatec.psdz.macros.data.CheckCodingResult;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.tal.FilterAndTALModifier;
import com.torvatec.psdz.tal.SVTDiff;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * Combines the Logic, VCM, Programming and ECU services into multi-step vehicle workflows. Each
 * method looks its services up in the Registry on every call and keeps no state of its own. Only
 * checkCoding and the TAL-returning verifyVehicle pass connection session data to that lookup.
 */
public class MacrosImpl implements MacrosBCI {
    /**
     * Shared by all methods. SEC_TIMING entries bracket each FSC certificate lookup in executeTAL.
     */
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Unlike the services, this one is looked up once, when the instance is built. It is used only
     * to fire a warn event when a certificate lookup fails.
     */
    private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

    @Override
    public CheckCodingResult checkCoding(ConnectionInternal pConnection, StandardSVT pSVT, String pVinAsString, DiagAddress[] pECUs, boolean pIsBlackList) {
        // The connection is wrapped in a ConnectionBF so the public overload can unwrap it again
        // to reach its session data. The map result is wrapped in a CheckCodingResult whose second
        // part is an empty set.
        return new CheckCodingResult(checkCoding(new ConnectionBF(pConnection), pSVT, pVinAsString, pECUs, pIsBlackList), new HashSet<>());
    }

    /**
     * pConnection may be null, in which case CheckCoding is looked up without session data. The
     * checker gets two lists: every ECU of the SVT, and the filtered subset that carries CAFD
     * data, so an ECU can be installed without being checked.
     */
    public Map<ECUIdentifier, byte[]> checkCoding(Connection pConnection, StandardSVT pSVT, String pVinAsString, DiagAddress[] pECUs, boolean pIsBlackList) {
        // Session data exists only behind a connection, so it stays null when none is given.
        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = ConnectionBF.unwrapConnectionInternal(pConnection).getConnectionSessionData();
        }
        CheckCoding checkCoding = Registry.getInstance().get(CheckCoding.class, connectionSessionData);
        List<ECUIdentifier> installedEcus = getInstalledEcus(pSVT);
        List<ECUIdentifier> ecusToCheck = getEcusForCheckCoding(pSVT, pECUs, pIsBlackList);
        // The same CPS taken from the VIN is passed as the expected coding certification stamp for
        // every checked ECU.
        VIN vin = new VIN(pVinAsString);
        byte[] expectedCodingCertificationStamp = vin.getCPS();
        return checkCoding.checkCoding(installedEcus, ecusToCheck, expectedCodingCertificationStamp, vin);
    }

    /**
     * Every ECU of the SVT, in SVT order, with no filtering.
     */
    private static List<ECUIdentifier> getInstalledEcus(StandardSVT pSVT) {
        List<ECUIdentifier> installedEcus = new ArrayList<>();
        for (ECU ecu : pSVT.getECUs()) {
            installedEcus.add(ecu.getPrimaryKey());
        }
        return installedEcus;
    }

    /**
     * Keeps SVT order and returns only ECUs that pass the filter and carry at least one CAFD
     * SGBMID. ECUs without coding data are never checked.
     */
    private List<ECUIdentifier> getEcusForCheckCoding(StandardSVT pSVT, DiagAddress[] pECUs, boolean pIsBlackList) {
        List<ECUIdentifier> ecuIdsToCheck = new ArrayList<>();
        // The whitelist or blacklist is applied first, by primary diag address. Example: ECUs at
        // 10 (with CAFD), 12 (no CAFD) and 40 (with CAFD), blacklist {40}: the filter yields 10
        // and 12, the CAFD test drops 12, and the result is [10].
        List<ECUIdentifier> installedECUList = getInstalledECUList(pSVT, pECUs, pIsBlackList);
        for (int i = 0; i < pSVT.getECUs().size(); i++) {
            ECU ecu = pSVT.getECUs().get(i);
            // contains relies on ECUIdentifier equality between the filter result and this ECU's
            // primary key.
            if (installedECUList.contains(ecu.getPrimaryKey()) && containsCafInSvk(ecu)) {
                ecuIdsToCheck.add(ecu.getPrimaryKey());
            }
        }
        return ecuIdsToCheck;
    }

    /**
     * True when the ECU's SVK holds at least one SGBMID of process class CAFD.
     */
    private static boolean containsCafInSvk(ECU ecu) {
        return !ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_CAFD).isEmpty();
    }

    /**
     * Used by the Sollverbauung-based verifyVehicle. The FA-based variant calls the five-argument
     * overload with a different filter.
     */
    private Map<ECU, StandardSVK> checkSVT(StandardSVT pSVTIst, StandardSVT pSVTSoll, DiagAddress[] pECUs, boolean pIsBlackList) {
        // The empty negative filter excludes nothing, so this overload compares all process
        // classes.
        return checkSVT(pSVTIst, pSVTSoll, pECUs, pIsBlackList, ProcessClass.PCFilter.EMPTY.negative());
    }

    /**
     * Reports only ECUs that have at least one differing SGBMID after both filters. The SGBMIDs
     * examined come from the SVK of each ECU in the diff's ECU list, and that SVK is the value
     * stored for the ECU.
     */
    public Map<ECU, StandardSVK> checkSVT(StandardSVT pSVTIst, StandardSVT pSVTSoll, DiagAddress[] pECUs, boolean pIsECUBlacklist, ProcessClass.PCFilter pPcFilter) {
        // A null filter is taken as the empty negative filter, which excludes no process class, so
        // every SGBMID is compared.
        ProcessClass.PCFilter pcFilter = pPcFilter == null ? ProcessClass.PCFilter.EMPTY.negative() : pPcFilter;
        // Both StandardSVTs are turned into SVT objects so SVTDiff can answer per ECU and SGBMID
        // whether each side holds it.
        SVTDiff diff = new SVTDiff(new SVT(pSVTIst), new SVT(pSVTSoll));
        // A null ECU array becomes an empty list. A blacklist then compares every ECU, and a
        // whitelist compares none and returns an empty map.
        List<DiagAddress> ecuFilterList = pECUs == null ? new ArrayList<>() : Arrays.asList(pECUs);
        List<ECU> ecuList = diff.getECUList();
        // LinkedHashMap keeps the order of the diff's ECU list in the result.
        HashMap<ECU, StandardSVK> res = new LinkedHashMap<>();
        int n = ecuList.size();
        for (int i = 0; i < n; i++) {
            ECU ecu = ecuList.get(i);
            ECUIdentifier ecuid = ecu.getPrimaryKey();
            // Example with blacklist true and pECUs {40}: ECU 40 is contained and skipped, ECU 10
            // is not contained and compared. With blacklist false the same array compares only ECU
            // 40.
            boolean ecuContained = ecuFilterList.contains(ecuid.getDiagAddress());
            // An ECU is compared when it is on the whitelist or absent from the blacklist, i.e.
            // when "contained" differs from "blacklist".
            if ((!ecuContained && pIsECUBlacklist) || (ecuContained && !pIsECUBlacklist)) {
                StandardSVK svk = ecu.getSVK();
                int m = svk.getSGBMIDs().size();
                for (int j = 0; j < m; j++) {
                    SGBMID sgbmid = svk.getSGBMIDs().get(j);
                    // A SGBMID counts as a discrepancy only if its process class passes the filter
                    // and it is in exactly one of Ist and Soll (XOR). A positive filter compares
                    // only the listed classes, and a negative one skips them. Example: Ist holds
                    // A, Soll holds A and B, so B differs and the ECU is reported. One match is
                    // enough, so the loop breaks.
                    if ((pcFilter.isPositive() ? pcFilter.getProcessClasses().contains(sgbmid.getProcessClass()) : !pcFilter.getProcessClasses().contains(sgbmid.getProcessClass())) && diff.isInSVTIst(ecu, sgbmid) ^ diff.isInSVTSoll(ecu, sgbmid)) {
                        res.put(ecu, svk);
                        break;
                    }
                }
            }
        }
        return res;
    }

    public String executeTAL(Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, String pIStufe, List<SWTApplication> pSWTApplications, VIN pVIN, TALExecutionConfig pTALExecutionConfig) {
        return executeTAL(pConnection, pTAL, pSVTSoll, pFA, pSWTApplications, pVIN, pTALExecutionConfig);
    }

    @Override
    public String executeTAL(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, List<SWTApplication> pSWTApplications, VIN pVIN, TALExecutionConfig pTALExecutionConfig) {
        return executeTAL(new ConnectionBF(pConnection), pTAL, pSVTSoll, pFA, pSWTApplications, pVIN, pTALExecutionConfig);
    }

    /**
     * Runs in a fixed order: fill missing FSC certificates, copy the FSC data into the TAL, reset
     * non-executable FSC deploy TAs, then start execution. The returned string is the identifier
     * from Programming.executeAsync. The TAL and the application objects are modified in place.
     */
    public String executeTAL(Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, List<SWTApplication> pSWTApplications, VIN pVIN, TALExecutionConfig pTALExecutionConfig) {
        Logic logic = Registry.getInstance().get(Logic.class);
        Programming prog = Registry.getInstance().get(Programming.class);
        AuSSecurity auSSecurity = Registry.getInstance().get(AuSSecurity.class);
        sLogger.trace("Lookup certificate for FSCs.");
        // pSWTApplications must not be null. An empty list skips the certificate loop and goes
        // straight to fillFSC.
        int n = pSWTApplications.size();
        for (int i = 0; i < n; i++) {
            SWTApplication swtApp = pSWTApplications.get(i);
            // Only applications with an FSC but no certificate are looked up. Those without an
            // FSC, or already holding a certificate, are left as they are.
            if (!(swtApp.getFSC() == null || swtApp.getFSCCert() != null)) {
                try {
                    sLogger.log(LogLevel.SEC_TIMING, "getCertificate4fscClassic started");
                    // The certificate is stored on the caller's application object, so fillFSC
                    // below receives it.
                    byte[] cert = auSSecurity.getCertificate4fscClassic(swtApp.getFSC());
                    sLogger.log(LogLevel.SEC_TIMING, "getCertificate4fscClassic finished");
                    swtApp.setFSCCert(cert);
                } catch (Exception e) {
                    String appId = swtApp.getSWTApplicationID().toString();
                    mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZErrorCodes.COULD_NOT_FIND_CERTIFICATE_FOR_APP__, mEventManager.getCurrentEventID(), new Object[]{appId}));
                }
            }
        }
        logic.fillFSC(pTAL, pSWTApplications);
        // Runs after fillFSC, so every FSC deploy TA left non-executable is turned executable
        // again before the TAL reaches execution.
        changeExecutionStatusBackToExecutableForTAsWithMissingFSCs(pTAL);
        String id = prog.executeAsync(pConnection, pTAL, pSVTSoll, pFA, null, pVIN, pTALExecutionConfig);
        return id;
    }

    /**
     * Marks FSC deploy TAs that are not executable as executable again, and their TAL line too.
     */
    private static void changeExecutionStatusBackToExecutableForTAsWithMissingFSCs(TAL pTAL) {
        // Works on the TAL passed in. Each TAL line must return a non-null FSC deploy part.
        List<TALLine> talLines = pTAL.getTALLines();
        for (TALLine talLine : talLines) {
            List<TA> tas = talLine.getFSCDeploy().getTAs();
            boolean missingFSC = false;
            Iterator iterator = tas.iterator();
            // Every non-executable FSC deploy TA is set executable. The line and its FSC deploy
            // part are reset only if at least one TA was reset and the line itself is not
            // executable. A line without FSC deploy TAs is unchanged.
            while (true) {
                if (!iterator.hasNext()) {
                    // Example: a non-executable line whose FSC deploy TAs are [executable, not
                    // executable]. The second TA is reset, missingFSC becomes true, and the line
                    // and its FSC deploy part become EXECUTABLE. If every TA was already
                    // executable, a non-executable line keeps its status.
                    if (missingFSC && talLine.getStatus().isNotExecutable()) {
                        talLine.setStatus(ExecutionStatus.EXECUTABLE);
                        talLine.getFSCDeploy().setStatus(ExecutionStatus.EXECUTABLE);
                    }
                    break;
                } else {
                    TA ta = (TA) iterator.next();
                    if (ta.getStatus().isNotExecutable()) {
                        missingFSC = true;
                        ta.setStatus(ExecutionStatus.EXECUTABLE);
                    }
                }
            }
        }
    }

    @Override
    public List<ECUIdentifier> getInstalledECUList(StandardSVT pSVT, DiagAddress[] pECUFilterList, boolean pIsBlackList) {
        List<ECUIdentifier> res = new ArrayList<>();
        List<DiagAddress> filterList = pECUFilterList == null ? new ArrayList<>() : Arrays.asList(pECUFilterList);
        for (int i = 0; i < pSVT.getECUs().size(); i++) {
            ECU ecu = pSVT.getECUs().get(i);
            DiagAddress da = ecu.getPrimaryDiagAddress();
            boolean contained = filterList.contains(da);
            // The condition is the same as "contained differs from blacklist".
            if ((contained && !pIsBlackList) || (!contained && pIsBlackList)) {
                ECUIdentifier ecuid = ecu.getPrimaryKey();
                res.add(ecuid);
            }
        }
        return res;
    }

    @Override
    public List<ECUIdentifier> getInstalledECUList(FA pFA, String pIStufe, DiagAddress[] pECUFilterList, boolean pIsBlackList) {
        Logic logic = Registry.getInstance().get(Logic.class);
        SVT svt = logic.generateSollverbauungVorschau(null, pFA, pIStufe);
        return getInstalledECUList(svt, pECUFilterList, pIsBlackList);
    }

    /**
     * Reads the stored Ist SVT from the VCM without regenerating it first, then asks Logic for the
     * SA numbers of one ECU against the target FA and I-Stufe.
     */
    public String[] requestBestellNrForECU(Connection pConnection, DiagAddress pECU, String pIStufeSoll, FA pFASoll) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        Logic logic = Registry.getInstance().get(Logic.class);
        // The two getResultObject calls unwrap the nested result returned by the VCM service to
        // reach the StandardSVT.
        StandardSVT svt = vcm.requestSVT(pConnection, SVTVersion.SVT_IST).getResultObject().getResultObject();
        return logic.getSANrn(new SVT(svt), pFASoll, pIStufeSoll, pECU);
    }

    @Override
    public SVT requestSVTIstFunctional(ConnectionInternal pConnection, List<ECUIdentifier> pInstalledECUList) {
        return requestSVTIstFunctional(new ConnectionBF(pConnection), pInstalledECUList);
    }

    /**
     * Asks only the listed ECUs for their SVT. The ECU service is looked up here without
     * connection session data.
     */
    public SVT requestSVTIstFunctional(Connection pConnection, List<ECUIdentifier> pInstalledECUList) {
        com.torvatec.psdz.api.ECU ecu = Registry.getInstance().get(com.torvatec.psdz.api.ECU.class);
        return new SVT(ecu.requestSVT(pConnection, pInstalledECUList));
    }

    /**
     * The Logic call takes the I-Stufen in the order shipment, Ist, Soll, which is the reverse of
     * this method's parameter order.
     */
    public SVT requestSVTSoll(Connection pConnection, StandardSVT pSVTIst, String pIStufeSoll, String pIStufeIst, String pIStufeShip, FA pFA, TALFilter pTALFilter) {
        Logic logic = Registry.getInstance().get(Logic.class);
        return logic.generateSVTSoll(pConnection, pFA, pFA, new SVT(pSVTIst), pIStufeShip, pIStufeIst, pIStufeSoll);
    }

    /**
     * Reads the stored Ist from the VCM without regenerating it, then delegates to the overload
     * that takes an Ist.
     */
    public SVT requestSVTSoll(Connection pConnection, String pIStufeSoll, String pIStufeIst, String pIStufeShip, FA pFA, TALFilter pTALFilter) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        SVT ist = new SVT(vcm.requestSVT(pConnection, SVTVersion.SVT_IST).getResultObject().getResultObject());
        return requestSVTSoll(pConnection, ist, pIStufeSoll, pIStufeIst, pIStufeShip, pFA, pTALFilter);
    }

    /**
     * Writes to the VCM in a fixed order: FA, the FP generated from that same FA, the I-Stufe, the
     * SVT, and then the serial number list if requested. If one write throws, the later ones are
     * not made, so the VCM can be left partly updated.
     */
    public void updateVCM(Connection pConnection, StandardSVT pSVTSollNeu, FA pFA, String pIStufe, IStufeType pIStufeVersions, boolean pGenerateListOfSerialNo) {
        Logic logic = Registry.getInstance().get(Logic.class);
        VCM vcm = Registry.getInstance().get(VCM.class);
        vcm.writeFA(pConnection, pFA);
        FP fp = logic.generateFP(pFA);
        vcm.writeFP(pConnection, fp);
        vcm.writeIStufe(pConnection, pIStufeVersions, pIStufe);
        vcm.writeSVT(pConnection, pSVTSollNeu);
        if (pGenerateListOfSerialNo) {
            vcm.generateListOfSerialNoInVCM(pConnection);
        }
    }

    /**
     * Only the FA and the I-Stufe go to the backup. The FP and the SVT are not written there.
     */
    public void updateVCMBackup(Connection pConnection, FA pFA, String pIStufe, IStufeType pIStufeVersions) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        vcm.writeFAToBackup(pConnection, pFA);
        vcm.writeIStufeToBackup(pConnection, pIStufeVersions, pIStufe);
    }

    @Deprecated
    public TAL verifyVehicle(Connection pConnection, Sollverbauung pSVB, ReadSVTIstFrom pReadSVTIstFrom, List<ECUIdentifier> pInstalledECUList, DiagAddress[] pECUFilterList, boolean pIsBlackList) {
        // Same as the VIN overload, with a null VIN from the FA.
        return verifyVehicle(pConnection, pSVB, pReadSVTIstFrom, pInstalledECUList, pECUFilterList, pIsBlackList, null);
    }

    /**
     * Builds a TAL that brings the vehicle to the Sollverbauung while respecting the ECU whitelist
     * or blacklist. It reads the Ist, builds a new filter that does not use any caller filter,
     * disables ID backup and ID restore, generates the TAL, and then attaches a throwable for each
     * ECU with invalid programming dependencies.
     */
    public TAL verifyVehicle(Connection pConnection, Sollverbauung pSVB, ReadSVTIstFrom pReadSVTIstFrom, List<ECUIdentifier> pInstalledECUList, DiagAddress[] pECUFilterList, boolean pIsBlackList, VIN vinFromFa) {
        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = ConnectionBF.unwrapConnectionInternal(pConnection).getConnectionSessionData();
        }
        SVT ist;
        // The Ist is first regenerated in the VCM, then read through the ECU service for the given
        // installed ECUs. The order matters, so that the read sees the fresh Ist.
        if (pReadSVTIstFrom == ReadSVTIstFrom.VCM) {
            VCM vcm = Registry.getInstance().get(VCM.class);
            // Unlike requestSVTIstFunctional, this lookup passes the connection session data.
            com.torvatec.psdz.api.ECU ecu = Registry.getInstance().get(com.torvatec.psdz.api.ECU.class, connectionSessionData);
            vcm.generateSVTIst(pConnection);
            ist = new SVT(ecu.requestSVT(pConnection, pInstalledECUList));
        } else {
            ist = requestSVTIstFunctional(pConnection, pInstalledECUList);
        }
        // The filter is built from scratch here, so only pECUFilterList and pIsBlackList decide
        // what is allowed.
        TALFilter filter = new TALFilter();
        // Every category in this array is restricted by the filter built below. ID_BACKUP is
        // handled separately afterwards.
        TACategories[] almostAll = {TACategories.BL_FLASH, TACategories.CD_DEPLOY, TACategories.FSC_BACKUP, TACategories.FSC_DEPLOY, TACategories.HDD_UPDATE, TACategories.HW_DEINSTALL, TACategories.HW_INSTALL, TACategories.IBA_DEPLOY, TACategories.ID_DELETE, TACategories.ID_RESTORE, TACategories.SW_DEPLOY};
        // Example with whitelist {10}: all ECUs get MUST_NOT_BE_TREATED for the eleven categories,
        // and ECU 10 gets ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU for the same eleven, so
        // TAs in those categories appear only for ECU 10.
        List<FilterOptionsForTACategories> optionsForSelectedEcus = new ArrayList<>();
        // With a blacklist, the listed ECUs must not be treated in these categories, and all other
        // ECUs stay unrestricted.
        if (pIsBlackList) {
            for (TACategories current : almostAll) {
                optionsForSelectedEcus.add(new FilterOptionsForTACategories(current, null, ActionValues.MUST_NOT_BE_TREATED, null));
            }
            filter.defineFilterForSelectedECUs(pECUFilterList, optionsForSelectedEcus);
        } else {
            // With a whitelist, these categories are blocked for all ECUs and then allowed only
            // for the listed ECUs.
            List<FilterOptionsForTACategories> optionsForAllEcus = new ArrayList<>();
            for (TACategories currentTaCategories : almostAll) {
                optionsForAllEcus.add(new FilterOptionsForTACategories(currentTaCategories, null, ActionValues.MUST_NOT_BE_TREATED, null));
                optionsForSelectedEcus.add(new FilterOptionsForTACategories(currentTaCategories, null, ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU, null));
            }
            filter.defineFilterForAllECUs(optionsForAllEcus);
            filter.defineFilterForSelectedECUs(pECUFilterList, optionsForSelectedEcus);
        }
        // A null ECU asks about the filter for all ECUs. ID_BACKUP is not in the category list
        // above, so it is blocked here for all ECUs if the filter still allows it.
        if (filter.isAllowed(null, TACategories.ID_BACKUP, null, null)) {
            FilterOptionsForTACategories filterOptionsForTACategories = new FilterOptionsForTACategories(TACategories.ID_BACKUP, null, ActionValues.MUST_NOT_BE_TREATED, null);
            List<FilterOptionsForTACategories> options = new ArrayList<>();
            options.add(filterOptionsForTACategories);
            filter.defineFilterForAllECUs(options);
        }
        Logic logic = Registry.getInstance().get(Logic.class);
        // The returned filter replaces the local one, so the TAL is generated from the modified
        // filter.
        filter = FilterAndTALModifier.disableIdBackupIdRestore(filter);
        TALGenerationConfigParams configParams = new TALGenerationConfigParams();
        // vinFromFa is null when the deprecated overload is used. The configuration params are
        // left at their defaults.
        TAL returnvalue = logic.generateTAL(pConnection, ist, pSVB, null, filter, null, Collections.emptyList(), Collections.emptyList(), null, null, configParams, vinFromFa);
        List<ECU> eculist = ist.getECUs();
        // ECUs with unsuccessful programming dependencies do not abort generation. Each one adds a
        // throwable to the returned TAL, so callers must inspect the TAL's throwables as well as
        // its lines.
        for (int i = 0; i < ist.getECUs().size(); i++) {
            ECU ecu = eculist.get(i);
            if (!ecu.getSVK().hasValidProgDeps()) {
                ECUIdentifier ecuId = ecu.getPrimaryKey();
                sLogger.debug("svk with ProgrammingDependenciesChecked != success found: value = " + ecu.getSVK().getProgDepChecked() + ", ecu: " + ecuId.toString());
                PSdZStateException e = new PSdZStateException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.SVK_WITH_PROGRAMMING_DEPENDENCIES_CHECKED_SUCCESS_FOUND, new ExecutionContext(ContextCategory.TAL, ecuId), new Object[]{ecuId.toString()});
                PSdZTALThrowable psdzTalThrowable = new PSdZTALThrowable(e, returnvalue, null);
                returnvalue.addPSdZTALThrowable(psdzTalThrowable);
            }
        }
        return returnvalue;
    }

    /**
     * Returns entries only for the requested types. VIN appears only on a mismatch, and SVT and
     * CODING always appear when requested, even if empty. The map keeps the order VIN, SVT,
     * CODING.
     */
    public Map<VerificationTypes, Object> verifyVehicle(Connection pConnection, Sollverbauung pSVB, String pVIN, ReadSVTIstFrom pReadSVTIstFrom, List<ECUIdentifier> pInstalledECUList, List<VerificationTypes> pVerificationTypes, DiagAddress[] pECUFilterList, boolean pIsBlackList) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        Map<VerificationTypes, Object> res = new LinkedHashMap<>();
        // Example: the VCM master returns V1 and pVIN is V2, so VIN maps to V1. If they are equal,
        // nothing is stored for VIN.
        if (pVerificationTypes.contains(VerificationTypes.VIN)) {
            String vcmVin = vcm.requestVINFromMaster(pConnection).getResultObject().getResultObject();
            if (!vcmVin.equals(pVIN)) {
                res.put(VerificationTypes.VIN, vcmVin);
            }
        }
        if (pVerificationTypes.contains(VerificationTypes.SVT)) {
            // pSVB and its SVT are required only when SVT or CODING verification is requested.
            Precondition.notNull(pSVB, "pSVB");
            Precondition.notNull(pSVB.getSVT(), "pSVB.getSVT()");
            SVT svtSoll = pSVB.getSVT();
            SVT svtIst;
            // Here the VCM path reads the Ist from the VCM itself, not through the ECU service as
            // the TAL-returning variant does.
            if (pReadSVTIstFrom == ReadSVTIstFrom.VCM) {
                vcm.generateSVTIst(pConnection);
                svtIst = new SVT(vcm.requestSVT(pConnection, SVTVersion.SVT_IST).getResultObject().getResultObject());
            } else {
                svtIst = requestSVTIstFunctional(pConnection, pInstalledECUList);
            }
            // Uses the overload that compares every process class, unlike the FA-based variant,
            // which leaves out the KIS-invisible classes.
            Map<ECU, StandardSVK> discrepanciesSvtIstAndSoll = checkSVT(svtIst, svtSoll, pECUFilterList, pIsBlackList);
            res.put(VerificationTypes.SVT, discrepanciesSvtIstAndSoll);
            // Each ECU whose programming dependencies were not checked successfully replaces the
            // SVT entry. With several such ECUs, the last one in the list remains, so callers must
            // handle either a Map or an ECU under this key.
            Iterator iterator = svtIst.getECUs().iterator();
            while (iterator.hasNext()) {
                ECU ecu = (ECU) iterator.next();
                if (!ecu.getSVK().hasValidProgDeps()) {
                    ECUIdentifier ecuId = ecu.getPrimaryKey();
                    sLogger.debug("svk with ProgrammingDependenciesChecked != success found: value = " + ecu.getSVK().getProgDepChecked() + ", ecu: " + ecuId.toString());
                    res.put(VerificationTypes.SVT, ecu);
                }
            }
        }
        if (pVerificationTypes.contains(VerificationTypes.CODING)) {
            Precondition.notNull(pSVB, "pSVB");
            Precondition.notNull(pSVB.getSVT(), "pSVB.getSVT()");
            SVT svtSoll = pSVB.getSVT();
            // Coding is checked against the Soll SVT from pSVB.
            Map<ECUIdentifier, byte[]> cm = checkCoding(pConnection, svtSoll, pVIN, pECUFilterList, pIsBlackList);
            res.put(VerificationTypes.CODING, cm);
        }
        return res;
    }

    /**
     * Runs VIN, SVT and CODING checks in that order. The Soll SVT generated by the SVT step is
     * handed to the coding step, which generates its own Soll only when SVT was not requested.
     * doSAbCheck affects only the Sollverbauung generated for the SVT check.
     */
    public Map<VerificationTypes, Object> verifyVehicle(Connection pConnection, FA pFASoll, String pIStufeSoll, String pVIN, ReadSVTIstFrom pReadSVTIstFrom, List<VerificationTypes> pVerificationTypes, DiagAddress[] pECUFilterList, boolean pIsBlackList, boolean doSAbCheck) {
        Map<VerificationTypes, Object> resultMap = new LinkedHashMap<>();
        checkVin(pConnection, pVIN, pVerificationTypes, resultMap);
        SVT soll = null;
        if (pVerificationTypes.contains(VerificationTypes.SVT)) {
            soll = checkSvt(pConnection, pFASoll, pIStufeSoll, pReadSVTIstFrom, pECUFilterList, pIsBlackList, resultMap, doSAbCheck);
        }
        if (pVerificationTypes.contains(VerificationTypes.CODING)) {
            checkCoding(pConnection, pFASoll, pIStufeSoll, pVIN, pECUFilterList, pIsBlackList, resultMap, soll);
        }
        return resultMap;
    }

    /**
     * resultMap is filled in place under the CODING key.
     */
    private void checkCoding(Connection pConnection, FA pFASoll, String pIStufeSoll, String pVIN, DiagAddress[] pECUFilterList, boolean pIsBlackList, Map<VerificationTypes, Object> resultMap, SVT soll) {
        // soll is null when SVT was not requested. It is then generated from the FA and I-Stufe
        // alone.
        if (soll == null) {
            Logic logic = Registry.getInstance().get(Logic.class);
            // Only the FA and the Soll I-Stufe are passed, and the other Logic arguments are null.
            soll = logic.generateSVTSoll(pConnection, null, pFASoll, null, null, null, pIStufeSoll);
        }
        Map<ECUIdentifier, byte[]> cm = checkCoding(pConnection, soll, pVIN, pECUFilterList, pIsBlackList);
        resultMap.put(VerificationTypes.CODING, cm);
    }

    /**
     * Returns the generated Soll SVT so that the coding check can reuse it.
     */
    private SVT checkSvt(Connection pConnection, FA pFASoll, String pIStufeSoll, ReadSVTIstFrom pReadSVTIstFrom, DiagAddress[] pECUFilterList, boolean pIsBlackList, Map<VerificationTypes, Object> resultMap, boolean doSAbCheck) {
        // Same as the deprecated variant, with doSAbCheck passed to Sollverbauung generation.
        SVT svtIst = getSvtIst(pConnection, pFASoll, pIStufeSoll, pReadSVTIstFrom, pECUFilterList, pIsBlackList);
        SVT sollWhichIsTheResult = requestSollverbauungMontageFortschritt(pConnection, svtIst, pIStufeSoll, pFASoll, doSAbCheck).getSVT();
        // The negative KIS_INVISIBLE_PROCESSCLASSES filter means SGBMIDs of those process classes
        // never count as differences.
        Map<ECU, StandardSVK> cm = checkSVT(svtIst, sollWhichIsTheResult, pECUFilterList, pIsBlackList, ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
        resultMap.put(VerificationTypes.SVT, cm);
        // As in the Sollverbauung-based variant, an ECU with invalid programming dependencies
        // replaces the discrepancy map under SVT, and the last such ECU wins.
        for (ECU ecu : svtIst.getECUs()) {
            if (!ecu.getSVK().hasValidProgDeps()) {
                ECUIdentifier ecuId = ecu.getPrimaryKey();
                sLogger.debug("svk with ProgrammingDependenciesChecked != success found: value = " + ecu.getSVK().getProgDepChecked() + ", ecu: " + ecuId.toString());
                resultMap.put(VerificationTypes.SVT, ecu);
            }
        }
        return sollWhichIsTheResult;
    }

    /**
     * The VCM path regenerates and reads the full Ist and ignores the ECU filter. The functional
     * path queries only the ECUs of the Soll preview for pFASoll and pIStufeSoll that pass the
     * filter.
     */
    private SVT getSvtIst(Connection pConnection, FA pFASoll, String pIStufeSoll, ReadSVTIstFrom pReadSVTIstFrom, DiagAddress[] pECUFilterList, boolean pIsBlackList) {
        SVT svtIst;
        if (pReadSVTIstFrom == ReadSVTIstFrom.VCM) {
            VCM vcm = Registry.getInstance().get(VCM.class);
            vcm.generateSVTIst(pConnection);
            svtIst = new SVT(vcm.requestSVT(pConnection, SVTVersion.SVT_IST).getResultObject().getResultObject());
        } else {
            // The filter is applied to the Soll preview, so the ECUs queried are the expected ones
            // that pass the whitelist or blacklist.
            List<ECUIdentifier> installedECUs = getInstalledECUList(pFASoll, pIStufeSoll, pECUFilterList, pIsBlackList);
            svtIst = requestSVTIstFunctional(pConnection, installedECUs);
        }
        return svtIst;
    }

    /**
     * The VCM is queried only when VIN verification is requested.
     */
    private static void checkVin(Connection pConnection, String pVIN, List<VerificationTypes> pVerificationTypes, Map<VerificationTypes, Object> resultMap) {
        // The VCM service is looked up on every call. Only the VIN request depends on the
        // verification types.
        VCM vcm = Registry.getInstance().get(VCM.class);
        if (pVerificationTypes.contains(VerificationTypes.VIN)) {
            String vcmVin = vcm.requestVINFromMaster(pConnection).getResultObject().getResultObject();
            // A mismatch stores the VIN read from the VCM, not the expected one.
            if (!vcmVin.equals(pVIN)) {
                resultMap.put(VerificationTypes.VIN, vcmVin);
            }
        }
    }

    /**
     * The backup is written only after the update returns, with the same FA and I-Stufe. If the
     * update throws, no backup is written.
     */
    public void updateAndBackupVCM(Connection pConnection, StandardSVT pSVTSoll, FA pFA, String pIStufe, IStufeType pIStufeType, boolean pGenerateListOfSerialNo) {
        updateVCM(pConnection, pSVTSoll, pFA, pIStufe, pIStufeType, pGenerateListOfSerialNo);
        updateVCMBackup(pConnection, pFA, pIStufe, pIStufeType);
    }

    /**
     * Copies the current FA and all three I-Stufen into the VCM backup. The SVT is not backed up.
     */
    public void backupVCM(Connection pConnection) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        FA fa = new FA(vcm.requestFA(pConnection).getResultObject().getResultObject());
        IStufenTriple istufen = vcm.requestIStufen(pConnection).getResultObject().getResultObject();
        vcm.writeFAToBackup(pConnection, fa);
        // Argument order is shipment, last, current, each turned into a String with
        // String.valueOf.
        vcm.writeIStufenToBackup(pConnection, String.valueOf(istufen.getIStufeShipment()), String.valueOf(istufen.getIStufeLast()), String.valueOf(istufen.getIStufeCurrent()));
    }

    /**
     * Restores the FA and I-Stufen from the backup as the current values, regenerates the FP from
     * the restored FA, and writes the SVT supplied by the caller, since the SVT does not come from
     * the backup.
     */
    public void restoreVCM(Connection pConnection, StandardSVT pSVTSoll, boolean pGenerateListOfSerialNo) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        Logic logic = Registry.getInstance().get(Logic.class);
        FA fa = new FA(vcm.requestFAFromBackup(pConnection).getResultObject().getResultObject());
        IStufenTriple istufen = vcm.requestIStufenFromBackup(pConnection).getResultObject().getResultObject();
        vcm.writeFA(pConnection, fa);
        FP fp = logic.generateFP(fa);
        vcm.writeFP(pConnection, fp);
        vcm.writeIStufen(pConnection, String.valueOf(istufen.getIStufeShipment()), String.valueOf(istufen.getIStufeLast()), String.valueOf(istufen.getIStufeCurrent()));
        vcm.writeSVT(pConnection, pSVTSoll);
        if (pGenerateListOfSerialNo) {
            vcm.generateListOfSerialNoInVCM(pConnection);
        }
    }

    /**
     * Builds a new SVT from pOriginalSVT and swaps in each replacement ECU by primary diag
     * address. Replacements are applied in array order, so a later SVT wins for the same address.
     * Example: original ECUs 10 and 12, replacements [{12a}, {12b, 40}] give 10, 12b and 40.
     */
    public SVT replaceSVTContent(SVT pOriginalSVT, SVT[] pReplacementSVTs) {
        SVT copiedSVT = new SVT(pOriginalSVT);
        int length = pReplacementSVTs.length;
        for (int i = 0; i < length; i++) {
            SVT replacementSVT = pReplacementSVTs[i];
            Iterator iterator = replacementSVT.getECUList().iterator();
            while (iterator.hasNext()) {
                ECU ecu = (ECU) iterator.next();
                // A missing ECU is only logged, and the replacement is still added below, so
                // replacements can also bring in new ECUs.
                if (!copiedSVT.removeECU(ecu.getPrimaryDiagAddress())) {
                    sLogger.debug("removeECU() was called though the euc: " + ecu + " wasn't contained in the SVT: " + copiedSVT);
                }
                copiedSVT.addECU(ecu, true, true);
            }
        }
        return copiedSVT;
    }

    /**
     * There are three cases. A full I-Stufe gives itself as both selector values, or its
     * Baureihenverbund with "_IDENT" when pUseIdent is set. A string that is only a valid
     * Baureihenverbund B works only with pUseIdent, giving "B_IDENT". Anything else throws
     * PSdZArgumentException.
     */
    public TargetSelector buildTargetSelector(String pIStufe, boolean pUseIdent) {
        if (IStufe.isValid(pIStufe)) {
            IStufe parsedIStufe = IStufe.valueOf(pIStufe);
            // The main series is the Baureihenverbund taken from the parsed I-Stufe, so an ident
            // selector built from a full I-Stufe matches one built from its Baureihenverbund
            // alone.
            String mainseries = parsedIStufe.getBaureihenverbund().toString();
            if (pUseIdent) {
                return new TargetSelector(mainseries + "_IDENT", mainseries + "_IDENT");
            }
            return new TargetSelector(pIStufe, pIStufe);
        } else if (!Baureihenverbund.isValid(pIStufe)) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.MUST_PROVIDE_VALID_I_STUFE_OR_BRV);
        } else if (pUseIdent) {
            Baureihenverbund mainSeries = Baureihenverbund.valueOf(pIStufe);
            return new TargetSelector(mainSeries + "_IDENT", mainSeries + "_IDENT");
        } else {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.MUST_PROVIDE_COMPLETE_I_STUFE_FOR_TARGET_SELECTOR_CREATION_IF_NO_IDENT_PROJECT_IS_REQUESTED);
        }
    }

    @Override
    public boolean checkProgrammingCounter(ConnectionInternal pConnection, TAL pTAL, TALFilter pTALFilter) {
        return checkProgrammingCounter(new ConnectionBF(pConnection), pTAL, pTALFilter);
    }

    /**
     * Returns true when no ECU of the TAL has an exhausted programming counter. Otherwise it
     * modifies the caller's filter and returns false. For each listed ECU, both HW categories must
     * already be allowed, or PSdZStateException is thrown at once, and ECUs handled before that
     * keep their filter changes.
     */
    public boolean checkProgrammingCounter(Connection pConnection, TAL pTAL, TALFilter pTALFilter) {
        Programming prog = Registry.getInstance().get(Programming.class);
        List<ECUIdentifier> ecus = prog.checkProgrammingCounter(pConnection, pTAL);
        if (ecus.isEmpty()) {
            return true;
        }
        for (ECUIdentifier identifier : ecus) {
            // The extra isAllowed arguments are passed as null. The check uses the ECU's own diag
            // address.
            boolean hwInstallAllowed = pTALFilter.isAllowed(identifier.getDiagAddress(), TACategories.HW_INSTALL, null, null);
            boolean hwDeinstallAllowed = pTALFilter.isAllowed(identifier.getDiagAddress(), TACategories.HW_DEINSTALL, null, null);
            if (!hwInstallAllowed || !hwDeinstallAllowed) {
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.HWINSTALL_DE_INSTALL_NOT_ALLOWED_IN_FILTER_BUT_NECESSARY_AS_ECU_NEEDS_TO_BE_EXCHANGED_AS_PROGRAMMING_COUNTER_IS_EXHAUSTED);
            }
            DiagAddress[] address = {identifier.getDiagAddress()};
            TACategories[] pCategories = {TACategories.HW_INSTALL, TACategories.HW_DEINSTALL};
            List<FilterOptionsForTACategories> hwInstallAndDeinstall = new ArrayList<>();
            for (TACategories currrent : pCategories) {
                hwInstallAndDeinstall.add(new FilterOptionsForTACategories(currrent, null, ActionValues.MUST_BE_TREATED, null));
            }
            // Both HW_INSTALL and HW_DEINSTALL become MUST_BE_TREATED for this ECU, because the
            // ECU has to be exchanged.
            pTALFilter.defineFilterForSelectedECUs(address, hwInstallAndDeinstall);
        }
        return false;
    }

    @Override
    public List<SGBMID> checkSWEs(List<SGBMID> pSWEList) {
        // Returns, in input order, every SGBMID for which Configuration reports no file. An empty
        // result means all files exist, and a duplicate in the input is reported twice.
        List<SGBMID> missing = new ArrayList<>();
        Configuration config = Registry.getInstance().get(Configuration.class);
        for (SGBMID sgbmid : pSWEList) {
            if (!config.existsFileForSGBMID(sgbmid)) {
                missing.add(sgbmid);
            }
        }
        return missing;
    }

    /**
     * Always requests a full I-Stufe selector without ident, so a string that is only a
     * Baureihenverbund throws. The same connection object is changed and returned.
     */
    public Connection prepareConnectionForProgramming(Connection pConnection, String IStufeSoll) {
        TargetSelector ts = buildTargetSelector(IStufeSoll, false);
        pConnection.changeProgrammingTarget(ts);
        return pConnection;
    }

    /**
     * Falls back to the backup FA when the VCM returns no FA, and returns null only when both are
     * null.
     */
    public FA requestFAist(Connection pConnection) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        StandardFA fa = vcm.requestFA(pConnection).getResultObject().getResultObject();
        if (fa != null) {
            return new FA(fa);
        }
        fa = vcm.requestFAFromBackup(pConnection).getResultObject().getResultObject();
        if (fa != null) {
            return new FA(fa);
        }
        return null;
    }

    public IStufenTriple requestIStufen(Connection pConnection) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        return vcm.requestIStufen(pConnection).getResultObject().getResultObject();
    }

    /**
     * Only the Soll I-Stufe is set in the config. IStufe.valueOf is applied to the string as
     * given.
     */
    private static Sollverbauung requestSollverbauungMontageFortschritt(Connection pConnection, StandardSVT pSVTist, String pIStufeSoll, FA pFAsoll, boolean doSAbCheck) {
        Logic logic = Registry.getInstance().get(Logic.class);
        SollverbauungGenerateConfig config = new SollverbauungGenerateConfig();
        config.setIStufeSoll(IStufe.valueOf(pIStufeSoll));
        return logic.generateSollverbauungMontageFortschritt(pConnection, new SVT(pSVTist), pFAsoll, config, doSAbCheck);
    }

    @Override
    public SVT requestSVTist(ConnectionInternal pConnection, boolean pForceUpdate) {
        return requestSVTist(new ConnectionBF(pConnection), pForceUpdate);
    }

    /**
     * pForceUpdate true regenerates the Ist in the VCM before reading it, and false returns the
     * stored Ist.
     */
    public SVT requestSVTist(Connection pConnection, boolean pForceUpdate) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        if (pForceUpdate) {
            vcm.generateSVTIst(pConnection);
        }
        return new SVT(vcm.requestSVT(pConnection, SVTVersion.SVT_IST).getResultObject().getResultObject());
    }

    @Override
    public SollverbauungTAL requestTALEinzelflash(ConnectionInternal pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, Integer pMaximaleLaufzeit, boolean pFehlertolerant, List<DiagAddress> pECUsToBeFlashed, boolean pCheckProgrammingcounter, boolean pCheckProgDeps) {
        return requestTALEinzelflash(new ConnectionBF(pConnection), pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pMaximaleLaufzeit, pFehlertolerant, pECUsToBeFlashed, pCheckProgrammingcounter, pCheckProgDeps);
    }

    /**
     * Generates a Sollverbauung for the ECUs to be flashed, then a TAL from the same Ist and
     * filter, with pECUsToBeFlashed in the whitelist position and no blacklist. pFAsoll must not
     * be null, because its VIN is read for TAL generation, and both I-Stufe strings are parsed
     * with IStufe.valueOf.
     */
    public SollverbauungTAL requestTALEinzelflash(Connection pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, Integer pMaximaleLaufzeit, boolean pFehlertolerant, List<DiagAddress> pECUsToBeFlashed, boolean pCheckProgrammingcounter, boolean pCheckProgDeps) {
        Logic logic = Registry.getInstance().get(Logic.class);
        SollverbauungGenerateConfig scp = new SollverbauungGenerateConfig();
        scp.setFaultTolerance(pFehlertolerant);
        scp.setIStufeShipment(IStufe.valueOf(pIStufeShip));
        scp.setIStufeSoll(IStufe.valueOf(pIStufeSoll));
        // A null maximum runtime leaves the config's default generation period in place.
        if (pMaximaleLaufzeit != null) {
            scp.setMaximumGenerationPeriod(pMaximaleLaufzeit.intValue());
        }
        // The same filter object is used for Sollverbauung generation, TAL generation and the
        // programming counter check, so changes from that check appear in the caller's filter.
        scp.setTALFilter(pTALFilter);
        Sollverbauung svb = logic.generateSollverbauungEinzelflash(pConnection, new SVT(pSVTist), pFAsoll, scp, pECUsToBeFlashed);
        TALGenerationConfigParams configParams = new TALGenerationConfigParams();
        configParams.setCheckProgrammingDependencies(pCheckProgDeps);
        TAL tal = logic.generateTAL(pConnection, new SVT(pSVTist), svb, pSWTStatusIst, pTALFilter, pBackupPath, pECUsToBeFlashed, null, pFSEQFile, pCSEQFile, configParams, new VIN(pFAsoll.getVIN()));
        if (pCheckProgrammingcounter) {
            // The boolean result is not used. The TAL is filtered again because
            // checkProgrammingCounter may have just added HW install and deinstall requirements to
            // pTALFilter.
            checkProgrammingCounter(pConnection, tal, pTALFilter);
            logic.filterTAL(tal, pTALFilter);
        }
        return new SollverbauungTAL(svb, tal);
    }

    @Override
    public SollverbauungTAL requestTALGesamtflash(ConnectionInternal pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, Integer pMaximaleLaufzeit, boolean pFehlertolerant, boolean pCheckProgrammingcounter, boolean pCheckProgDeps) {
        return requestTALGesamtflash(new ConnectionBF(pConnection), pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pInstalledECUWhiteList, pInstalledECUBlackList, pMaximaleLaufzeit, pFehlertolerant, pCheckProgrammingcounter, pCheckProgDeps);
    }

    /**
     * Works like requestTALEinzelflash, except that the Sollverbauung covers the whole vehicle and
     * the caller's ECU whitelist and blacklist are passed on to TAL generation.
     */
    public SollverbauungTAL requestTALGesamtflash(Connection pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, Integer pMaximaleLaufzeit, boolean pFehlertolerant, boolean pCheckProgrammingcounter, boolean pCheckProgDeps) {
        Logic logic = Registry.getInstance().get(Logic.class);
        SollverbauungGenerateConfig scp = new SollverbauungGenerateConfig();
        scp.setFaultTolerance(pFehlertolerant);
        scp.setIStufeShipment(IStufe.valueOf(pIStufeShip));
        scp.setIStufeSoll(IStufe.valueOf(pIStufeSoll));
        if (pMaximaleLaufzeit != null) {
            scp.setMaximumGenerationPeriod(pMaximaleLaufzeit.intValue());
        }
        scp.setTALFilter(pTALFilter);
        Sollverbauung svb = logic.generateSollverbauungGesamtflash(pConnection, new SVT(pSVTist), pFAsoll, scp);
        TALGenerationConfigParams configParams = new TALGenerationConfigParams();
        configParams.setCheckProgrammingDependencies(pCheckProgDeps);
        // pFAsoll must not be null, because its VIN is passed to TAL generation.
        TAL tal = logic.generateTAL(pConnection, new SVT(pSVTist), svb, pSWTStatusIst, pTALFilter, pBackupPath, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, configParams, new VIN(pFAsoll.getVIN()));
        if (pCheckProgrammingcounter) {
            // Re-filters the TAL with the filter that checkProgrammingCounter may have widened.
            checkProgrammingCounter(pConnection, tal, pTALFilter);
            logic.filterTAL(tal, pTALFilter);
        }
        return new SollverbauungTAL(svb, tal);
    }

    @Override
    public TAL requestTALMontagefortschritt(ConnectionInternal pConnection, StandardSVT pSVTist, SWTAction pSWTActionIst, Sollverbauung pSVB, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, VIN vinFromFA, TALGenerationConfig pTALGenerationConfig) {
        return requestTALMontagefortschritt(new ConnectionBF(pConnection), pSVTist, pSWTActionIst, pSVB, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFA, pTALGenerationConfig);
    }

    /**
     * pTALGenerationConfig must not be null. Five of its settings are copied into the generation
     * params.
     */
    public TAL requestTALMontagefortschritt(Connection pConnection, StandardSVT pSVTist, SWTAction pSWTActionIst, Sollverbauung pSVB, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, VIN vinFromFA, TALGenerationConfig pTALGenerationConfig) {
        Logic logic = Registry.getInstance().get(Logic.class);
        TALGenerationConfigParams configParams = new TALGenerationConfigParams(pTALGenerationConfig.isCheckProgrammingDeps(), pTALGenerationConfig.isFilterIntelligentSensors(), pTALGenerationConfig.listAllAllowedIntelligentSensors(), pTALGenerationConfig.isUseMirrorProtocol(), pTALGenerationConfig.getECUsToSuppress());
        // TAL generation uses the filter returned by disableIdBackupIdRestore, not pTALFilter
        // directly.
        TALFilter talFilter = FilterAndTALModifier.disableIdBackupIdRestore(pTALFilter);
        return logic.generateTAL(pConnection, new SVT(pSVTist), pSVB, pSWTActionIst, talFilter, pBackupPath, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, configParams, vinFromFA);
    }

    public TAL requestTALMontagefortschritt(Connection pConnection, StandardSVT pSVTist, SWTAction pSWTActionIst, Sollverbauung pSVB, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, boolean pCheckProgDeps) {
        // Passes a null VIN from the FA.
        return requestTALMontagefortschritt(pConnection, pSVTist, pSWTActionIst, pSVB, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pInstalledECUWhiteList, pInstalledECUBlackList, null, new TALGenerationConfig(pCheckProgDeps, false, null));
    }

    /**
     * Uses the backup VIN when the master VIN is null or empty. The backup value is returned as it
     * is, even if null or empty.
     */
    public String requestVIN(Connection pConnection) {
        VCM vcm = Registry.getInstance().get(VCM.class);
        String vin = vcm.requestVINFromMaster(pConnection).getResultObject().getResultObject();
        if (vin == null || vin.length() == 0) {
            vin = vcm.requestVINFromBackup(pConnection).getResultObject().getResultObject();
        }
        return vin;
    }
}
