/*
 * Builds a TAL, a list of per-ECU transaction lines, by comparing an installed (ist) SVT with a
 * target (soll) SVT through one SVTDiff. It also builds FSC, FCFN and SFA TALs, and passes ID
 * backup and restore TAL requests to a registry service. In createTAL the inner generators run in
 * a fixed order: hardware install and deinstall, bootloader flash, software deploy and delete, ECU
 * activation, IBA deploy and coding deploy, then ID backup and restore, FSC, HDD, BN2000 AIF data,
 * gateway tables and sequence files. The generators share the instance's ECU and address
 * collections, so a step moved earlier sees fewer entries. A WARN event listener built for the new
 * TAL is registered only while createTAL runs.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.data.svb.BestellTeil;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.ECUVariantInstance;
import com.torvatec.psdz.api.data.svb.LogistischesTeil;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.api.data.tal.EcuFeatureTokenRelationForTal;
import com.torvatec.psdz.api.data.tal.FeatureLongStatusForTal;
import com.torvatec.psdz.api.data.tal.SFADeleteTA;
import com.torvatec.psdz.api.data.tal.SFAVerifyTA;
import com.torvatec.psdz.api.data.tal.SFAWriteTA;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.FSCBackupData;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.connection.facade.ConnectionImpl;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.core.common.data.tal.BaseVariant;
import com.torvatec.psdz.core.common.data.tal.BaseVariants;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.logic.util.LogicUtil;
import com.torvatec.psdz.pdx.repository.blumap.BLUMap;
import com.torvatec.psdz.pdx.repository.blumap.BLUMapFactory;
import com.torvatec.psdz.programmer.spec.to.swt.SWTActionInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;
import com.torvatec.psdz.tal.behavior.SwisRefServiceBA;
import com.torvatec.psdz.tal.facade.CalculationStrategy;
import com.torvatec.psdz.tal.facade.TALGenerationForSfaConfigParams;
import com.torvatec.psdz.tal.idr.ba.IdrGeneratorBA;
import com.torvatec.psdz.tal.behavior.TalGenerationReportServiceBA;
import com.torvatec.psdz.tal.specification.TALContextBCI;
import com.torvatec.psdz.tal.specification.TALUpdateBCI;
import com.torvatec.psdz.vehicle.base.svb.BestellisteManager;
import com.torvatec.psdz.vehicle.connection.util.NoInterfaceConfigurator;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.ECUIdentBN2000;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

public class TALGenerator implements TalGeneratorBCI {
    private static final Logger S_LOGGER = LoggerFactory.create();
    private ApplicationBackupData mAppBackupData;
    /**
     * Bootloader flash generation asks this object whether a BLU map exists; setBluMapAvailability
     * can replace it with another implementation of the same check.
     */
    private BLUMapAvailability mBluMapAvailability = new BLUMapAvailability();
    /**
     * Filled by hardware deinstall and by ECUs whose TAL shows a hardware change, and handed to
     * every FscGenerator; hardware generation clears it before each run.
     */
    private final Set<ECUIdentifier> mECUsToBeDeinstalled = new HashSet<>();
    /**
     * Holds ECUs that get both an install and a deinstall for one SGBMID, or any hardware change
     * in the TAL; IdrGenerator reads it for ID backup and restore.
     */
    private final Set<ECUIdentifier> mECUsToBeExchanged = new HashSet<>();
    /**
     * Identifiers of ECUs that got a bootloader flash line; read by IdrGenerator after the main
     * generators have run.
     */
    private final Set<ECUIdentifier> mECUsToBLFlash = new HashSet<>();
    /**
     * Identifiers of ECUs that got at least one coding deploy line; filled by CdDeployGenerator
     * and read by IdrGenerator.
     */
    private final Set<ECUIdentifier> mECUsWithCodierdatenDeployment = new HashSet<>();
    /**
     * Addresses whose coding is deployed even when no CAFD changed. Entries come from the caller,
     * base variant changes, bootloader flash, hardware install and IBA deploy. CdDeployGenerator
     * runs last among the main steps, so it sees all of these additions.
     */
    private final List<DiagAddress> mListCDDeployAll = new ArrayList<>();
    /**
     * Handed to SwDeployGenerator together with the other shared lists.
     */
    private final Set<ECUIdentifier> mListSWDeleteECUs = new HashSet<>();
    /**
     * Addresses with a hardware install, a bootloader flash or a hardware base variant change. It
     * is passed to SwDeployGenerator and is returned by getListSWDeployAll.
     */
    private final List<DiagAddress> mHasHWOrBtldUpdate = new ArrayList<>();
    /**
     * Shared by SwDeployGenerator and IdrGenerator, which receive the same list object.
     */
    private final List<ECUIdentifier> mListSWDeployECUs = new ArrayList<>();
    /**
     * Addresses that got a hardware install. Because hardware generation runs before bootloader
     * flash generation, isBLFlashNeeded can force a flash for these new ECUs.
     */
    private final Set<DiagAddress> mNewECUsToBeInstalled = new HashSet<>();
    /**
     * Passed to IdrGenerator and to the check that fires events for lines that were not generated.
     */
    private final List<ECUIdentifier> mPiaClients = new ArrayList<>();
    /**
     * Set from IdrGenerator's PIA master lookup, but only when the session has an interface type
     * and the lookup does not throw.
     */
    private ECUIdentifier mPiaMaster;
    /** ECUs activated by ECU_ACTIVATE (dual memory); empty unless a generateTAL call passes them. */
    private EcusToActivate mEcusToActivate = new EcusToActivate();
    /** Filled by SW delete generation, read by the generation report. */
    private Map<ECUIdentifier, Boolean> mEcusCheckedForSupportingDeleteSwe = new HashMap<>();
    /**
     * Every inner generator reads the filter through this field. It is rebuilt from the caller's
     * filter at the start of each TAL generation, and createTAL may narrow it for failed
     * programming dependencies.
     */
    private TALFilter mTalFilter;
    private final MischverbauConverterBCI mMischverbauConverterBCI;
    private final TALContextBCI mTALContextBCI;
    private final TALUpdateBCI mTALUpdateBCI;
    private final TalGenerationReportServiceBA mTalGenerationReportService;

    public TALGenerator(MischverbauConverterBCI pMischverbauConverterBCI, TalGenerationReportServiceBA pTalGenerationReportService, TALContextBCI pTALContextBCI, TALUpdateBCI pTALUpdateBCI) {
        this.mMischverbauConverterBCI = pMischverbauConverterBCI;
        this.mTalGenerationReportService = pTalGenerationReportService;
        this.mTALContextBCI = pTALContextBCI;
        this.mTALUpdateBCI = pTALUpdateBCI;
    }

    /**
     * Only looks up existing lines, so no line is created. The SW and CD deploy lines of the ECU
     * that exist are marked not executable, and each one is reported with the same code and
     * arguments.
     */
    private static void disableBN2000TallinesForECUId(TAL pTAL, ECUIdentifier pEcuId, PSdZCode code, Object... args) {
        TALLine swDeploy = pTAL.getTALLineNoCreate(pEcuId, TACategories.SW_DEPLOY);
        if (swDeploy != null) {
            swDeploy.setToNotExecutable();
            TALGeneratorHelper.handlePossibleDisabledTalLine(pTAL, swDeploy, true, code, args);
        }
        TALLine cdDeploy = pTAL.getTALLineNoCreate(pEcuId, TACategories.CD_DEPLOY);
        if (cdDeploy != null) {
            cdDeploy.setToNotExecutable();
            TALGeneratorHelper.handlePossibleDisabledTalLine(pTAL, cdDeploy, true, code, args);
        }
    }

    /**
     * Returns the electronics, application and FR hardware SGBMIDs in SVK order; bootloader flash
     * lines use this list as their expected SGBMIDs.
     */
    private static List<SGBMID> findHardwareTechnischeEinheiten(ECU pFor) {
        List<SGBMID> hardwareTechnischeEinheiten = new ArrayList<>();
        for (SGBMID sgbmid : pFor.getSVK().getSGBMIDs()) {
            ProcessClass pc = sgbmid.getProcessClass();
            if (pc == ProcessClass.PC_HWEL || pc == ProcessClass.PC_HWAP || pc == ProcessClass.PC_HWFR) {
                hardwareTechnischeEinheiten.add(sgbmid);
            }
        }
        return hardwareTechnischeEinheiten;
    }

    /**
     * Lists every ECU of the ist SVT as installed, by primary key, whether or not it has a line.
     */
    private static void setInstalledEcuList(TAL pTal, SVT pSVTist) {
        for (ECU ecu : pSVTist.getECUList()) {
            pTal.addEcuIst(ecu.getPrimaryKey());
        }
    }

    /**
     * Hardware process classes are never skipped, and known non-hardware classes are always
     * skipped. For an unknown class the flag decides: hardware generation passes "ist contains an
     * HWEL", so with an HWEL present an unknown class is skipped, and without one it is handled as
     * hardware.
     */
    static boolean skipHardwareAction(ProcessClass pFor, boolean pSkipConditionIfUnknown) {
        if (pFor.isHW()) {
            return false;
        }
        if (!pFor.isUnknown()) {
            return true;
        }
        return pSkipConditionIfUnknown;
    }

    /**
     * The order of steps carries data. Hardware generation fills the new-install, HW/BTLD and
     * coding-deploy-all lists, and bootloader flash adds to them. SwDeployGenerator and
     * EcuActivateGenerator get those same list objects, and IBA deploy adds addresses that CD
     * deploy reads last. Calls from createTAL always pass null white and black lists.
     */
    private void callGenerateMainMethods(ConnectionSessionData pConnectionSessionData, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, Bestelliste hardwareBestellListe, SVT svtIst, SVT svtSoll, SVTDiff diff, TAL tal) {
        HwDeinstallAndInstallGenerator hwDeinstallAndInstallGenerator = new HwDeinstallAndInstallGenerator();
        hwDeinstallAndInstallGenerator.generateHwTAsAndUpdateListsForHardware(tal, diff, hardwareBestellListe, pInstalledECUWhiteList, pInstalledECUBlackList);
        BlFlashGenerator blFlashGenerator = new BlFlashGenerator();
        blFlashGenerator.generateBLFlash(pConnectionSessionData.getTargetSelector(), tal, diff);
        // SGBMIDs of intelligent sensors from the SWIS reference XML, given to software deploy
        // generation.
        List<String> intelligentSensors = Registry.getInstance().get(SwisRefServiceBA.class).getIsSgbmIdsFromSwisrefXml();
        SwDeployGenerator swDeployGenerator = new SwDeployGenerator(this.mHasHWOrBtldUpdate, this.mTalFilter, pConnectionSessionData, this.mListCDDeployAll, this.mListSWDeleteECUs, this.mListSWDeployECUs, this.mEcusToActivate, intelligentSensors);
        swDeployGenerator.generateSWDeploy(tal, diff);
        // Kept for the generation report, which reads it after the TAL is cleaned.
        this.mEcusCheckedForSupportingDeleteSwe = swDeployGenerator.generateSWDelete(tal, svtIst, diff, svtSoll);
        // Dual memory ECUs get ECU_ACTIVATE / ECU_POLL instead of SW deploy.
        new EcuActivateGenerator(this.mTalFilter, this.mEcusToActivate, this.mListCDDeployAll).generateTAs(tal, diff, svtSoll);
        IbaDeployGenerator ibaDeployGenerator = new IbaDeployGenerator();
        ibaDeployGenerator.generateIBADeploy(tal, diff);
        CdDeployGenerator cdDeployGenerator = new CdDeployGenerator();
        cdDeployGenerator.generateCDDeploy(tal, diff);
    }

    private SeqFilesEnforcer createSeqFilesEnforcer(ConnectionSessionData pConnectionSessionData) {
        return new SeqFilesEnforcer(pConnectionSessionData);
    }

    /**
     * Shared by every generateTAL overload. The target comes from the Sollverbauung when one is
     * given, otherwise from pSVTSoll. The caller's filter is only logged and used for the final
     * not-generated check; generation works on mTalFilter. A runtime failure in the main
     * generators propagates, and the event listener is still removed.
     */
    TAL createTAL(ConnectionInternal pConnectionInternal, SVT pSVTIst, SVT pSVTSoll, Sollverbauung pSollverbauung, SWTAction pSWTAction, @Nonnull TALFilter pTALFilter, List<DiagAddress> pCDDeployAll, List<DiagAddress> pEcusHwBaseVariantChange, InputSource pFSeqFile, InputSource pCSeqFile, TALGenerationConfigParams pConfigParams, VIN pVinFromFa) {
        // ECUs given for a complete coding deploy, and ECUs whose hardware base variant changes
        // (they get all their software and coding deployed).
        if (pCDDeployAll != null) {
            this.mListCDDeployAll.addAll(pCDDeployAll);
        }
        if (pEcusHwBaseVariantChange != null) {
            this.mHasHWOrBtldUpdate.addAll(pEcusHwBaseVariantChange);
            this.mListCDDeployAll.addAll(pEcusHwBaseVariantChange);
        }
        // These three stay null here; they go to hardware generation and to the TAL generation
        // context.
        File pBackupPath = null;
        List<DiagAddress> pInstalledECUWhiteList = null;
        List<DiagAddress> pInstalledECUBlackList = null;
        // Programming dependencies are checked unless config parameters turn it off, so a call
        // without config parameters checks them.
        boolean isCheckProgrammingDependencies;
        EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);
        S_LOGGER.trace("Start of TAL.generateTAL\n");
        S_LOGGER.trace("input TAL-Filter of generateTAL:\n" + pTALFilter.getAsXML());
        ConnectionSessionData connectionSessionData = LogicUtil.getConnectionSessionData(pConnectionInternal);
        this.mTalFilter = new TALFilter(pTALFilter);
        if (pConfigParams != null) {
            isCheckProgrammingDependencies = pConfigParams.isCheckProgrammingDependencies();
        } else {
            isCheckProgrammingDependencies = true;
        }
        S_LOGGER.info("programming dependencies check mode: " + isCheckProgrammingDependencies);
        Bestelliste hardwareBestellListe = null;
        SVT svtSoll;
        // Only a Sollverbauung supplies an order list (Bestelliste) and an FSC table. With a bare
        // target SVT no ECU is looked up as ordered, and FSC deploy uses the shorter overload.
        if (pSollverbauung != null) {
            svtSoll = pSollverbauung.getSVT();
            hardwareBestellListe = pSollverbauung.getBestelliste();
        } else {
            svtSoll = pSVTSoll;
        }
        // One diff serves all generators, so they compare the same ist and soll data.
        SVTDiff diff = getSvtDiff(pSVTIst, svtSoll);
        TAL tal = new TAL();
        // Registered before the try block so the finally clause can always remove it.
        TalGenerationListener eventListener = new TalGenerationListener(tal);
        // Listens for WARN events only while this TAL is built; the listener is removed when
        // generation ends, also if it fails.
        eventManager.addInternalPSdZEventListener(eventListener, null, new PSdZEventType[]{PSdZEventType.WARN});
        try {
        if (isCheckProgrammingDependencies) {
            // Runs before any generator reads mTalFilter, so lines for the affected ECUs are
            // filtered from the start.
            FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, svtSoll, this.mTalFilter);
        }
        // With a null pBackupPath, the file name resolves against the working directory.
        // No backup data reaches this generation (the callers pass sequence files): ID restore
        // from a backup is made by the ID restore TAL generation.
        this.mAppBackupData = new ApplicationBackupData("");
        callGenerateMainMethods(connectionSessionData, pInstalledECUWhiteList, pInstalledECUBlackList, hardwareBestellListe, pSVTIst, svtSoll, diff, tal);
        // Built after the main generators because it takes the exchanged, SW deploy, coding and BL
        // flash collections they filled.
        IdrGenerator idrGenerator = new IdrGenerator(connectionSessionData, this.mAppBackupData, this.mTalFilter, this.mECUsToBeExchanged, this.mListSWDeployECUs, this.mECUsWithCodierdatenDeployment, this.mECUsToBLFlash, this.mPiaClients);
        idrGenerator.generateIDBackup(tal, pSVTIst);
        idrGenerator.generateIDRestore(tal);
        // Runs after backup and restore generation, so both sets of lines exist when duplicate
        // restore TAs are looked for.
        idrGenerator.setDuplicateIdRestoreTAsToNotExecutable(tal);
        FscGenerator fscGenerator = new FscGenerator(this.mTalFilter, this.mECUsToBeDeinstalled);
        if (pSWTAction != null) {
            // Non-responding SWT ECUs are recorded in the generation report before FSC lines are
            // made.
            handleNonRespondingSWTECUs(tal, pSWTAction);
        }
        if (pSollverbauung != null) {
            // The backup data is filled during FSC deploy and then read to build the FSC backup
            // lines, so the two calls must stay in this order.
            FSCBackupData fscBackup = new FSCBackupData();
            fscGenerator.generateFSCDeploy(tal, pSWTAction, fscBackup, svtSoll, pSollverbauung.getFSCTable(), pVinFromFa);
            fscGenerator.generateFSCBackup(tal, pSWTAction, fscBackup);
        } else {
            fscGenerator.generateFSCDeploy(tal, pSWTAction, pVinFromFa);
        }
        new HddGenerator().generateHDDUpdate(tal, diff);
        // Needs the SW deploy lines already in the TAL, because it only sets AIF contents on lines
        // that exist. An ECU in the target SVT without detail info aborts the whole generation
        // here.
        setBN2000IdentData(tal, svtSoll);
        generateGatewayTablesDeploy(tal, this.mTalFilter, diff);
        // Applied once all lines exist; the returned sequence information goes into the TAL
        // context at the end.
        List<SequenceInformation> sequenceInformations = createSeqFilesEnforcer(connectionSessionData).applyAllSeqFiles(tal, pCSeqFile, pFSeqFile);
        try {
            // idrGenerator is never null at this point, so only a missing interface type skips the
            // PIA master lookup.
            if (!(idrGenerator == null || connectionSessionData.getInterfaceType() == null)) {
                ECUIdentifier piamasterECUId = idrGenerator.getPIAMasterECUId();
                this.mPiaMaster = piamasterECUId;
            }
        } catch (PSdZRuntimeException e) {
            S_LOGGER.trace("no logical link found in ODX project for name PIA_MASTER");
        }
        try {
            // A failure here is only traced; the TAL keeps its lines as they are.
            FilterAndTALModifier.disableTALLinesIfBLFlashNotExecutable(tal, this.mPiaMaster);
        } catch (PSdZRuntimeException e) {
            S_LOGGER.trace("Problem occured within method FilterAndTALModifier.disableTALLinesIfBLFlashNotExecutable()");
        }
        // Cleaned before logging, the not-generated check and the report, so those see the final
        // set of lines.
        tal.cleanTAL();
        S_LOGGER.trace("output TAL of generateTAL:\n" + tal.getAsXML());
        // Checked against the caller's filter rather than mTalFilter, so the check does not use
        // the programming-dependency adjustments.
        GeneratedTALChecker.fireEventForNotGeneratedTALLines(tal, pTALFilter, this.mPiaClients, this.mPiaMaster);
        List<SGBMID> intelligentSensorsInSvtIst = Registry.getInstance().get(SwisRefServiceBA.class).getIsSgbmIdsForSvt(pSVTIst);
        // Uses the ECUs that SW delete generation checked and the intelligent sensors found in the
        // ist SVT.
        this.mTalGenerationReportService.updateTalWithTalGenerationReportIfSvtIstContainsSurplus(tal, diff, pConnectionInternal.getConnectionSessionData(), this.mEcusCheckedForSupportingDeleteSwe, intelligentSensorsInSvtIst, pConfigParams);
        this.mTALUpdateBCI.updateExecutionStatusForTAL(tal);
        this.mTALContextBCI.addGenerationContextToTAL(tal, pConnectionInternal, pSollverbauung, pInstalledECUWhiteList, pInstalledECUBlackList, pConfigParams, pBackupPath, pVinFromFa, sequenceInformations);
        return tal;
        } finally {
            // Runs on success and on any exception, so the listener built for this TAL is never
            // left registered.
            eventManager.removeInternalPSdZEventListener(eventListener);
        }
    }

    /**
     * Reuses the TAL's report when it has one, else starts a new one. One exception is added for
     * each non-responding ECU whose FSC deploy the filter allows, with the next free exception ID.
     * The report is set only if it has entries. Example: two silent ECUs, one blocked by the
     * filter, give one exception.
     */
    private void handleNonRespondingSWTECUs(TAL pTAL, SWTAction pSWTAction) {
        List<ECUIdentifier> nonRespondedECUs = pSWTAction.getNonRespondedECUs();
        TalGenerationReport talGenReport = pTAL.getTalGenerationReport();
        if (talGenReport == null) {
            talGenReport = new TalGenerationReport();
        }
        for (ECUIdentifier ecuIdentifier : nonRespondedECUs) {
            if (this.mTalFilter.isAllowed(ecuIdentifier.getDiagAddress(), TACategories.FSC_DEPLOY, null, null)) {
                talGenReport.addThrowable(new PSdZTalGenerationException(TALGeneratorHelper.generateExceptionIdStringForTalGenerationReport(talGenReport.getNextExceptionId()), PSdZErrorCodes.SWTECU_DID_NOT_RESPOND_TO_SWT_STATUS_REQUEST__, new ExecutionContext(ContextCategory.TAL, ecuIdentifier.getDiagAddress().getOffsetAsInt(), ecuIdentifier.getBaseVariant()), new Object[]{ecuIdentifier}));
            }
        }
        if (!talGenReport.isEmpty()) {
            pTAL.setTalGenerationReport(talGenReport);
        }
    }

    SVTDiff getSvtDiff(SVT pIst, SVT pSoll) {
        return new SVTDiff(pIst, pSoll);
    }

    @Override
    public TAL generateFCFNTAL(List<SWTApplicationInternal> pSWTApplicationList, SVT pSVTist, TALFilter pTALFilter) {
        S_LOGGER.trace("input TAL-Filter of generateFCFNTAL:\n" + pTALFilter.getAsXML());
        this.mTalFilter = new TALFilter(pTALFilter);
        TAL fcfRenewTal = new TAL();
        FscGenerator fscGenerator = new FscGenerator(this.mTalFilter, this.mECUsToBeDeinstalled);
        ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
        // Each application goes to the ECU whose address the configuration gives for its number.
        for (SWTApplicationInternal application : pSWTApplicationList) {
            // The configuration maps the application number to a diagnostic address offset; that
            // ECU receives the FSC deploy.
            int offset = config.getDaForAn(application.getSWTApplicationID().getApplicationNumber());
            fscGenerator.calculateFSCDeploy(fcfRenewTal, Collections.singletonList(application), pSVTist, offset);
        }
        // Every ECU of the ist SVT is listed as installed, whether or not it got a line.
        setInstalledEcuList(fcfRenewTal, pSVTist);
        fcfRenewTal.cleanTAL();
        S_LOGGER.trace("output TAL of generateFCFNTAL:\n" + fcfRenewTal.getAsXML());
        return fcfRenewTal;
    }

    /**
     * Looks at every ECU of the diff; the empty set is a new one on each call.
     */
    static void generateGatewayTablesDeploy(TAL pAddTo, TALFilter pTalFilter, SVTDiff pDiff) {
        new GatewayTablesDeployGenerator(pDiff, pTalFilter).add(pAddTo, pDiff.getECUList(), new HashSet<>());
    }

    @Override
    public TAL generateTAL(@Nonnull ConnectionInternal pConnectionInternal, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, List<DiagAddress> pCDDeployAll, List<DiagAddress> pEcusHwBaseVariantChange, InputSource pFSeqFile, InputSource pCSeqFile, TALGenerationConfigParams pConfigParams, VIN vinFromFa) {
        return createTAL(pConnectionInternal, pSVTIst, null, pSollverbauung, pSWTAction, pTALFilter, pCDDeployAll, pEcusHwBaseVariantChange, pFSeqFile, pCSeqFile, pConfigParams, vinFromFa);
    }

    @Override
    public TAL generateTAL(@Nonnull ConnectionInternal pConnectionInternal, SVT pSVTIst, SVT pSVTSoll, SWTAction pSWTAction, TALFilter pTALFilter, List<DiagAddress> pCDDeployAll, List<DiagAddress> pEcusHwBaseVariantChange, InputSource pFSeqFile, InputSource pCSeqFile, TALGenerationConfigParams pConfigParams, VIN vinFromFa) {
        return createTAL(pConnectionInternal, pSVTIst, pSVTSoll, null, pSWTAction, pTALFilter, pCDDeployAll, pEcusHwBaseVariantChange, pFSeqFile, pCSeqFile, pConfigParams, vinFromFa);
    }

    @Override
    public TAL generateTAL(@Nonnull ConnectionInternal pConnectionInternal, @Nonnull SVT pSVTIst, @Nonnull Sollverbauung pSollverbauung, SWTAction pSWTAction, @Nonnull TALFilter pTALFilter, VIN pVin, EcusToActivate pEcusToActivate) {
        if (pEcusToActivate != null) {
            this.mEcusToActivate = pEcusToActivate;
        }
        return createTAL(pConnectionInternal, pSVTIst, null, pSollverbauung, pSWTAction, pTALFilter, null, null, null, null, null, pVin);
    }

    /**
     * FSC deploy lines for every SWT ECU of the action; every ECU of the ist SVT is listed as
     * installed.
     */
    @Override
    public TAL generateFSCTAL(@Nonnull SWTActionInternal pSWTAction, @Nonnull SVT pSVTIst, @Nonnull TALFilter pTALFilter) {
        TAL fscTal = new TAL();
        // The FscGenerator gets its own filter built from the given one and a new empty deinstall
        // set, so this TAL does not use the instance's collections.
        FilterAndTALModifier.addFSCTALLinesFromSWTAction(fscTal, pSWTAction, pSVTIst, new FscGenerator(new TALFilter(pTALFilter), new HashSet<>()));
        setInstalledEcuList(fscTal, pSVTIst);
        fscTal.cleanTAL();
        return fscTal;
    }

    /**
     * SFA deploy lines from the feature status read from the ECUs (ist) to the target feature
     * token relations (soll), after the feature ID lists and the ECU list of the config narrowed
     * both. A target token not yet active on its ECU is written (unless writes are suppressed); an
     * active token that the target no longer names for the ECU and feature is deleted, except with
     * UPDATE_WITHOUT_DELETE; an ECU with writes gets a verification of its tokens.
     */
    @Override
    public TAL generateTalForSfa(TAL pTalForSfa, TALGenerationForSfaConfigParams pConfigParams, Set<DiagAddress> pEcuList) {
        // Both calls change pConfigParams itself, so the ist, soll and token lists below are
        // already narrowed.
        pConfigParams.filterFeatureIds();
        pConfigParams.filterDiagAddresses(pEcuList);
        // Keyed by diagnostic address, so deletes, writes and the verify for one ECU share a
        // single SFA deploy line.
        Map<DiagAddress, TALLine> lines = new HashMap<>();
        if (pConfigParams.getCalculationStrategy() != CalculationStrategy.UPDATE_WITHOUT_DELETE) {
            for (FeatureLongStatusForTal ist : pConfigParams.getIstSfa()) {
                boolean keep = false;
                for (EcuFeatureTokenRelationForTal soll : pConfigParams.getSollSfa()) {
                    // An ist token is kept only if some soll entry has the same ECU address,
                    // feature ID and token ID. Example: feature 5 with token A on an ECU whose
                    // soll names token B for feature 5 gets a delete, and the write pass may then
                    // add token B.
                    keep |= isSameFeature(ist.getEcuIdentifier(), ist.getFeatureId(), soll.getEcuIdentifier(), soll.getFeatureId())
                            && Objects.equals(ist.getTokenId(), soll.getTokenId());
                }
                if (!keep) {
                    sfaLine(pTalForSfa, lines, ist.getEcuIdentifier()).getSFADeploy().add(new SFADeleteTA(ist.getFeatureId()));
                }
            }
        }
        Set<DiagAddress> written = new HashSet<>();
        for (EcuFeatureTokenRelationForTal soll : pConfigParams.getSollSfa()) {
            boolean active = false;
            for (FeatureLongStatusForTal ist : pConfigParams.getIstSfa()) {
                active |= isSameFeature(ist.getEcuIdentifier(), ist.getFeatureId(), soll.getEcuIdentifier(), soll.getFeatureId())
                        && Objects.equals(ist.getTokenId(), soll.getTokenId());
            }
            // An already active token needs no write. When writes are suppressed, no soll entry
            // produces a write or a verify.
            if (active || pConfigParams.isSuppressCreationOfSfaWriteTA()) {
                continue;
            }
            // Only the first activation token that matches address, feature and token ID is
            // written. A soll entry with no matching token gets no write, and its ECU gets no
            // verify unless another entry wrote.
            for (SecureTokenForTal token : pConfigParams.getFeatureActivationTokens()) {
                if (isSameFeature(token.getEcuIdentifier(), token.getFeatureId(), soll.getEcuIdentifier(), soll.getFeatureId())
                        && Objects.equals(token.getTokenId(), soll.getTokenId())) {
                    sfaLine(pTalForSfa, lines, soll.getEcuIdentifier()).getSFADeploy().add(new SFAWriteTA(token, soll.getFeatureId()));
                    written.add(soll.getEcuIdentifier().getDiagAddress());
                    break;
                }
            }
        }
        // One verify per ECU that got a write; it comes after that ECU's deletes and writes. The
        // map lookup cannot miss, because every written address was put there by sfaLine.
        for (DiagAddress da : written) {
            lines.get(da).getSFADeploy().add(new SFAVerifyTA());
        }
        return pTalForSfa;
    }

    /**
     * Base variants are ignored: two identifiers with the same diagnostic address and feature ID
     * count as the same feature.
     */
    private static boolean isSameFeature(ECUIdentifier pEcu, long pFeatureId, ECUIdentifier pOtherEcu, long pOtherFeatureId) {
        return pEcu.getDiagAddress().equals(pOtherEcu.getDiagAddress()) && pFeatureId == pOtherFeatureId;
    }

    /** The one SFA deploy line of the ECU (by diagnostic address), made on first use. */
    private static TALLine sfaLine(TAL pTal, Map<DiagAddress, TALLine> pLines, ECUIdentifier pEcu) {
        TALLine line = pLines.get(pEcu.getDiagAddress());
        if (line == null) {
            line = pTal.getTALLine(pEcu, TACategories.SFA_DEPLOY);
            pLines.put(pEcu.getDiagAddress(), line);
        }
        return line;
    }

    @Override
    public TAL generateIDBackupTAL(ConnectionInternal pConnect, File pTalDir, TAL pTALbackup, TALFilter pTALFilter) {
        // ID backup, restore and prognosis TALs are all built by the IdrGeneratorBA from the
        // registry; this class adds nothing to them.
        return Registry.getInstance().get(IdrGeneratorBA.class).createIDBackupTAL(pConnect, pTalDir, pTALbackup, pTALFilter);
    }

    @Override
    public TAL generateIDRestoreTAL(ConnectionInternal pConnect, File pTalDir, TAL pTALrestore, TALFilter pTALFilter) {
        return Registry.getInstance().get(IdrGeneratorBA.class).createIDRestoreTAL(pConnect, pTalDir, pTALrestore, pTALFilter);
    }

    @Override
    public TAL generateIDRestorePrognosisTAL(ConnectionInternal pConnect, File pTalDir, TAL pTALrestorePrognosis, TAL pTALbackup, TALFilter pTALFilter) {
        return Registry.getInstance().get(IdrGeneratorBA.class).createIDRestorePrognosisTAL(pConnect, pTalDir, pTALrestorePrognosis, pTALbackup, pTALFilter);
    }

    /**
     * True when the ECU has an address that is to be activated (dual memory ECU): such ECUs get
     * ECU_ACTIVATE instead of the given flash category.
     */
    static boolean ecuIsDualMemoryECU(ECU pEcu, EcusToActivate pEcusToActivate, TACategories pCategory) {
        // A null activation set, or a category that does not matter for a mode change, always
        // means no dual memory handling.
        if (pEcusToActivate == null || !pCategory.isRelevantFlashActionForModeChange()) {
            return false;
        }
        // Any one of the ECU's diagnostic addresses in the activation set is enough.
        for (DiagAddress address : pEcu.getDiagAddresses()) {
            if (pEcusToActivate.getEcusAddresses().contains(address)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The SGBMIDs expected in the ECU after activation: its hardware, bootloader, software and
     * data SGBMIDs in SVK order.
     */
    static List<SGBMID> generateExpectedSGBMIDsForMP(ECU pEcu) {
        List<SGBMID> expected = new ArrayList<>();
        for (SGBMID sgbmid : pEcu.getSVK().getSGBMIDs()) {
            ProcessClass pc = sgbmid.getProcessClass();
            // The same process classes as the expected list that CdDeployGenerator builds for
            // coding deploy lines.
            if (pc == ProcessClass.PC_HWEL || pc == ProcessClass.PC_HWAP || pc == ProcessClass.PC_HWFR || pc == ProcessClass.PC_BTLD || pc == ProcessClass.PC_SWFL || pc == ProcessClass.PC_IBAD || pc == ProcessClass.PC_NAVD || pc == ProcessClass.PC_FLSL) {
                expected.add(sgbmid);
            }
        }
        return expected;
    }

    /**
     * These getters return new collections, so changes made by a caller do not reach the
     * generator's state.
     */
    Set<ECUIdentifier> getECUsToBeDeinstalled() {
        return new HashSet<>(this.mECUsToBeDeinstalled);
    }

    Set<ECUIdentifier> getECUsToBeExchanged() {
        return new HashSet<>(this.mECUsToBeExchanged);
    }

    Set<ECUIdentifier> getECUsToBLFlash() {
        return new HashSet<>(this.mECUsToBLFlash);
    }

    Set<ECUIdentifier> getECUsWithCodierdatenDeployment() {
        return new HashSet<>(this.mECUsWithCodierdatenDeployment);
    }

    List<DiagAddress> getListCDDeployAll() {
        return new ArrayList<>(this.mListCDDeployAll);
    }

    /**
     * Returns the hardware-or-bootloader-update address list, not a software deploy list.
     */
    List<DiagAddress> getListSWDeployAll() {
        return new ArrayList<>(this.mHasHWOrBtldUpdate);
    }

    List<ECUIdentifier> getListSWDeployECUs() {
        return new ArrayList<>(this.mListSWDeployECUs);
    }

    Set<DiagAddress> getNewECUsToBeInstalled() {
        return new HashSet<>(this.mNewECUsToBeInstalled);
    }

    void setBluMapAvailability(BLUMapAvailability pBluMapAvailability) {
        this.mBluMapAvailability = pBluMapAvailability;
    }

    // Sets the AIF contents of SW deploy lines for ECUs that are not ISO 14229 enabled (BN2000).
    private void setBN2000IdentData(TAL pToModify, SVT pSVT) {
        AIFContents aifc;
        for (ECU ecu : pSVT.getECUList()) {
            // Checked for every ECU of the target SVT, including ISO 14229 enabled ones, before
            // the ISO flag is read.
            if (ecu.getDetailInfo() == null) {
                ECUIdentifier ecuId = ecu.getPrimaryKey();
                throw new PSdZStateException(PSdZErrorCodes.DETAIL_INFO_MUST_NOT_BE_NULL_FOR_ECU__, new ExecutionContext(ContextCategory.TAL, ecuId), new Object[]{ecuId.toString()});
            } else if (!ecu.getDetailInfo().isISO14229Enabled()) {
                // Same identifier form as the lines were created with: first diagnostic address
                // plus the base variant's name.
                ECUIdentifier ecuid = new ECUIdentifier(ecu.getDiagAddresses().get(0), BaseVariants.getBaseVariant(ecu, getClass()).getName());
                TALLine talline = pToModify.getTALLineNoCreate(ecuid, TACategories.SW_DEPLOY);
                if (talline != null) {
                    MECU mecu = null;
                    // If mapping fails, the SW and CD deploy lines are disabled and a warning is
                    // fired. mecu stays null, so the line gets AIFContents.INVALID below.
                    try {
                        mecu = this.mMischverbauConverterBCI.mapECUtoMECU(ecu);
                    } catch (PSdZRuntimeException e) {
                        PSdZCode code = PSdZEventCodes.DEACTIVATED_TALLINE_SINCE_AN_ERROR_OCCURED_IN_MVB_MAPPING;
                        disableBN2000TallinesForECUId(pToModify, ecuid, code);
                        EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
                        PSdZWarnEvent warning = new PSdZWarnEvent(this, e, code, eventManagerInternal.getCurrentEventID());
                        warning.setEcuId(ecu.getPrimaryKey());
                        eventManagerInternal.firePSdZEvent(warning);
                    }
                    if (mecu != null) {
                        ECUIdentBN2000 idBN2000 = mecu.getIDBN2000();
                        SNR swnr = mecu.getSWNr();
                        SNR typnr = mecu.getTypNr();
                        aifc = new AIFContents(idBN2000.getZBNr(), swnr, typnr, idBN2000.getProgrammRef());
                        // A missing or invalid assembly number or program reference disables the
                        // lines and warns. The broken contents are still set on the disabled SW
                        // deploy line.
                        if (aifc.getBMWAssemblyNumber() == null || SNR.INVALID.equals(aifc.getBMWAssemblyNumber()) || aifc.getProgRef() == null || PrgRef.INVALID.equals(aifc.getProgRef())) {
                            PSdZCode code = PSdZEventCodes.DEACTIVATED_SWDEPLOY_FOR__AS_AIFCONTENTS_ARE_BROKEN_NOTE_CHECK_MAPPING_FILES_ZBNR__PRG_REF__;
                            String bMWAssemblyNumber = aifc.getBMWAssemblyNumber() == null ? "null" : aifc.getBMWAssemblyNumber().getSNR();
                            String progRef = aifc.getProgRef() == null ? "null" : aifc.getProgRef().toString();
                            disableBN2000TallinesForECUId(pToModify, ecuid, code, ecuid, bMWAssemblyNumber, progRef);
                            EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
                            PSdZWarnEvent warning = new PSdZWarnEvent(this, (Throwable) null, code, eventManagerInternal.getCurrentEventID(), ecuid, bMWAssemblyNumber, progRef);
                            warning.setEcuId(ecuid);
                            eventManagerInternal.firePSdZEvent(warning);
                        }
                    } else {
                        aifc = AIFContents.INVALID;
                    }
                    // Set on every BN2000 SW deploy line that was found, whether the mapping
                    // worked or the line was disabled.
                    talline.getSWDeploy().setAIFContents(aifc);
                }
            }
        }
    }

    @Override
    public TAL generateTAL(TargetSelector pTargetSelector, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, TALGenerationConfigParams pConfigParams, VIN pVin) {
        // Builds a session without a vehicle connection from the target selector alone; no
        // sequence files or extra coding lists are used.
        ConnectionSessionData connectionSessionData = new ConnectionSessionData(pTargetSelector, new NoInterfaceConfigurator(), null, null);
        return createTAL(new ConnectionImpl(connectionSessionData), pSVTIst, null, pSollverbauung, pSWTAction, pTALFilter, null, null, null, null, pConfigParams, pVin);
    }

    /**
     * Answers per project of the target selector, ECU base variant and bootloader SGBMID.
     */
    class BLUMapAvailability {
        BLUMapAvailability() {
        }

        public boolean isBLUMapAvailible(TargetSelector pTargetSelector, ECU pECU, SGBMID pBLID) {
            return BLUMapFactory.isBLUMapAvailable(pTargetSelector.getProject(), pECU.getBaseVariant(), pBLID);
        }
    }

    private class BlFlashGenerator {
        private BlFlashGenerator() {
        }

        /**
         * For each ECU of the diff that needs a flash and whose base variant names a BTLD
         * bootloader, the ECU goes into the shared flash lists and gets one BL flash line. The
         * line's hardware expectations and flash/erase routines are set, and its FLSL loaders are
         * added. Without a BTLD ID no FLSL line is made, even if FLSL loaders differ.
         */
        private void generateBLFlash(TargetSelector pTargetSelector, TAL pAddTo, SVTDiff pSVTDiff) {
            for (ECU currSVTDiffECU : pSVTDiff.getECUList()) {
                BaseVariant baseVariant = BaseVariants.getBaseVariant(currSVTDiffECU, getClass());
                SGBMID btldBootloaderId = baseVariant.getBtldBootloaderId();
                List<SGBMID> flslBootloaderIds = baseVariant.getFlslBootloaderIds();
                DiagAddress currECUDiagnosticAddress = currSVTDiffECU.getDiagAddresses().get(0);
                ECUIdentifier ecuid = new ECUIdentifier(currECUDiagnosticAddress, baseVariant.getName());
                // When only the base variant changed and the hardware parts match, the line is
                // keyed by the ist identifier. The ECU is still flashed under its old variant, and
                // the new variant applies after the flash.
                ECUIdentifier toBeTested = changeECUIdentifierIfNeeded(pSVTDiff, currECUDiagnosticAddress);
                if (!(toBeTested == null || toBeTested.equals(ecuid))) {
                    TALGenerator.S_LOGGER.info(new StringBuilder().append(ecuid.getBaseVariant()).append(" changed to ").append(toBeTested.getBaseVariant()).append(" in TAL. Base variant will be changed after BLFlash.").toString());
                    ecuid = toBeTested;
                }
                boolean doBLFlash = isBLFlashNeeded(pSVTDiff, currSVTDiffECU, currECUDiagnosticAddress);
                if (doBLFlash && btldBootloaderId != null) {
                    TALGenerator.this.mHasHWOrBtldUpdate.add(currECUDiagnosticAddress);
                    TALGenerator.this.mListCDDeployAll.add(currECUDiagnosticAddress);
                    TALGenerator.this.mECUsToBLFlash.add(ecuid);
                    boolean ecuInSVTIst = pSVTDiff.isInSVTIst(currSVTDiffECU);
                    boolean blumapAvailableForBtld = TALGenerator.this.mBluMapAvailability.isBLUMapAvailible(pTargetSelector, currSVTDiffECU, btldBootloaderId);
                    // With a BLU map the bootloader must be updated from the installed one. An ECU
                    // missing from ist, or one with no installed BTLD, gets a line that is not
                    // executable. Otherwise the map's updater for the installed BTLD is flashed.
                    // Without a map the target bootloader is flashed directly.
                    if (blumapAvailableForBtld) {
                        if (!ecuInSVTIst) {
                            pAddTo.createBLDeployTA(ecuid, btldBootloaderId, false);
                            TALLine talLine = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
                            talLine.setToNotExecutable();
                            Object[] args = {ecuid};
                            PSdZCode code = PSdZEventCodes.BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_ECU_NOT_IN_SVT__;
                            TALGeneratorHelper.handlePossibleDisabledTalLine(pAddTo, talLine, true, code, args);
                        } else {
                            // Looked up by the possibly changed identifier, so the ist variant's
                            // SVK entry is found.
                            SVTDiff.SVKDiff svkDiff = pSVTDiff.getBoth().get(ecuid);
                            List<SGBMID> btldsInSvkIst = svkDiff.getSVKIst().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                            if (btldsInSvkIst.isEmpty()) {
                                pAddTo.createBLDeployTA(ecuid, btldBootloaderId, false);
                                TALLine talLine = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
                                talLine.setToNotExecutable();
                                Object[] args = {ecuid};
                                PSdZCode code = PSdZEventCodes.BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_NO_BOOTLOADER_IN_SVT__;
                                TALGeneratorHelper.handlePossibleDisabledTalLine(pAddTo, talLine, true, code, args);
                            } else {
                                // replace the target bootloader by the updater from the BLU map
                                SGBMID btldIst = btldsInSvkIst.get(0);
                                SGBMID updater = BLUMapFactory.getBLUMap(pTargetSelector.getProject(), currSVTDiffECU.getBaseVariant()).getUpdater(btldBootloaderId, btldIst);
                                TALGenerator.S_LOGGER.info(new StringBuilder().append("substituted Bootloader ").append(btldBootloaderId).append(" by updater ").append(updater).toString());
                                pAddTo.createBLDeployTA(ecuid, updater, btldBootloaderId, true);
                            }
                        }
                    } else {
                        pAddTo.createBLDeployTA(ecuid, btldBootloaderId, true);
                    }
                    TALLine line = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
                    line.getBLFlash().setExpectedSGBMIDs(TALGenerator.findHardwareTechnischeEinheiten(currSVTDiffECU));
                    LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
                    // The first four characters of the vehicle info select the routine, so the
                    // vehicle info must be at least four characters long or substring throws.
                    FlashEraseRoutineInfo feri = logic.getFlashEraseRoutine(btldBootloaderId, pTargetSelector.getVehicleInfo().substring(0, 4), ecuid);
                    pAddTo.getTALLine(ecuid, TACategories.BL_FLASH).setPreBLUpdFlashRoutine(feri.getFlashRoutine(), feri.getEraseRoutine());
                    // Availability is checked for the FLSL IDs of the base variant; FLSL entries
                    // of the SVK missing from this map count as unavailable in generateForSlaves.
                    Map<SGBMID, Boolean> blumapAvailabilityMapFlsl = new HashMap<>();
                    for (SGBMID sgbmid : flslBootloaderIds) {
                        blumapAvailabilityMapFlsl.put(sgbmid, Boolean.valueOf(TALGenerator.this.mBluMapAvailability.isBLUMapAvailible(pTargetSelector, currSVTDiffECU, sgbmid)));
                    }
                    generateForSlaves(pTargetSelector, pAddTo, pSVTDiff, currSVTDiffECU, ecuid, ecuInSVTIst, blumapAvailabilityMapFlsl);
                }
            }
        }

        /**
         * Returns the ist identifier only when the ist ECU is valid, has a base variant different
         * from the soll one, and has matching hardware; otherwise null, and the caller keeps the
         * soll identifier.
         */
        private ECUIdentifier changeECUIdentifierIfNeeded(@Nonnull SVTDiff pSVTDiff, @Nonnull DiagAddress pDiagAdd) {
            ECU inIst = pSVTDiff.getInSVTIst(pDiagAdd);
            ECU inSoll = pSVTDiff.getInSVTSoll(pDiagAdd);
            if (inIst.isValid() && inIst.getBaseVariant() != null && !inIst.getBaseVariant().equals(inSoll.getBaseVariant()) && areHwPartsEqual(pSVTDiff, inIst, inSoll)) {
                return new ECUIdentifier(pDiagAdd, inIst.getBaseVariant());
            }
            return null;
        }

        /**
         * Every HWAP and HWFR of ist must also be in soll (soll may have more), and then the HWEL
         * entries must be equal. Example: ist HWAP a against soll HWAP a and b passes the first
         * check. A missing primary address on either side counts as different hardware.
         */
        private boolean areHwPartsEqual(SVTDiff pSVDiff, ECU pIst, ECU pSoll) {
            if (pIst.getPrimaryDiagAddress() == null || pSoll.getPrimaryDiagAddress() == null) {
                return false;
            }
            List<SGBMID> isSgbmIDs = pSVDiff.getSGBMIDsInSVTIstFor(pIst);
            List<SGBMID> expectedSgbmIDs = pSVDiff.getSGBMIDsInSVTSollFor(pSoll);
            List<SGBMID> ist = SgbmIDs.searchWithGivenProcessClasses(isSgbmIDs, ProcessClass.PC_HWAP, ProcessClass.PC_HWFR);
            List<SGBMID> expected = SgbmIDs.searchWithGivenProcessClasses(expectedSgbmIDs, ProcessClass.PC_HWAP, ProcessClass.PC_HWFR);
            if (!expected.containsAll(ist)) {
                return false;
            }
            return isHwelEqual(pIst, isSgbmIDs, expectedSgbmIDs);
        }

        private boolean isHwelEqual(ECU pIst, List<SGBMID> isSgbmIDs, List<SGBMID> expectedSgbmIDs) {
            try {
                // An IllegalArgumentException from the HWEL search is logged with the ist address
                // and counts as different hardware.
                return SgbmIDs.searchWithGivenProcessClass(isSgbmIDs, ProcessClass.PC_HWEL).equals(SgbmIDs.searchWithGivenProcessClass(expectedSgbmIDs, ProcessClass.PC_HWEL));
            } catch (IllegalArgumentException e) {
                TALGenerator.S_LOGGER.error(new StringBuilder().append(e.getMessage()).append(" for ").append(pIst.getPrimaryDiagAddress()).toString());
                return false;
            }
        }

        /**
         * A filter that disallows BL flash always wins. For each bootloader-class SGBMID in this
         * ECU's SVK that is in soll, a forced category or a newly installed ECU means a flash, and
         * so does a bootloader not yet in ist. Example: a soll BTLD already in ist on an ECU that
         * is not new gives no flash unless forced.
         */
        private boolean isBLFlashNeeded(SVTDiff pSVTDiff, ECU currSVTDiffECU, DiagAddress da) {
            if (!TALGenerator.this.mTalFilter.isAllowed(da, TACategories.BL_FLASH, null, null)) {
                return false;
            }
            boolean mustBeGenerated = TALGenerator.this.mTalFilter.mustBeGenerated(da, TACategories.BL_FLASH, null, null);
            List<SGBMID> sgbmIds = SgbmIDs.getForProcessClasses(currSVTDiffECU.getSVK().getSGBMIDs(), ProcessClass.getBootloaderClasses());
            for (SGBMID sgbmid : sgbmIds) {
                if (pSVTDiff.isInSVTSoll(currSVTDiffECU, sgbmid)) {
                    if (mustBeGenerated) {
                        return true;
                    }
                    if (TALGenerator.this.mNewECUsToBeInstalled.contains(da) || !pSVTDiff.isInSVTIst(currSVTDiffECU, sgbmid)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * For each FLSL loader of the ECU's SVK: with a BLU map, an ECU missing from ist gets a
         * line that is not executable, and an ECU in ist gets the updater chosen from all its
         * installed FLSL loaders. Without a map the target loader is flashed directly.
         */
        private void generateForSlaves(TargetSelector pTargetSelector, TAL pAddTo, SVTDiff pSVTDiff, ECU currSVTDiffECU, ECUIdentifier ecuid, boolean ecuInSVTIst, Map<SGBMID, Boolean> availability) {
            for (SGBMID sgbmidFlslZiel : currSVTDiffECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_FLSL)) {
                if (availability.get(sgbmidFlslZiel) != null && availability.get(sgbmidFlslZiel).booleanValue()) {
                    if (!ecuInSVTIst) {
                        pAddTo.createBLDeployTA(ecuid, sgbmidFlslZiel, false);
                        TALLine talLine = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
                        talLine.setToNotExecutable();
                        Object[] args = {ecuid};
                        PSdZCode code = PSdZEventCodes.BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_ECU_NOT_IN_SVT__;
                        TALGeneratorHelper.handlePossibleDisabledTalLine(pAddTo, talLine, true, code, args);
                    } else {
                        SVTDiff.SVKDiff svkDiff = pSVTDiff.getBoth().get(ecuid);
                        Collection<SGBMID> possibleSGBMIDIst = svkDiff.getSVKIst().getSGBMIDsByProcessClass(ProcessClass.PC_FLSL);
                        SGBMID updater = BLUMapFactory.getBLUMap(pTargetSelector.getProject(), currSVTDiffECU.getBaseVariant()).getUpdaterByMultiplePossibleIst(sgbmidFlslZiel, possibleSGBMIDIst, ecuid);
                        TALGenerator.S_LOGGER.info(new StringBuilder().append("substituted Flashloader ").append(sgbmidFlslZiel).append(" by updater ").append(updater).toString());
                        pAddTo.createBLDeployTA(ecuid, updater, sgbmidFlslZiel, true);
                    }
                } else {
                    pAddTo.createBLDeployTA(ecuid, sgbmidFlslZiel, true);
                }
            }
        }
    }

    private class CdDeployGenerator {
        private CdDeployGenerator() {
        }

        /**
         * For each ECU of the diff, writes one CD deploy TA per soll CAFD, each with the ECU's
         * hardware, bootloader, software and data SGBMIDs as expected contents.
         */
        private void generateCDDeploy(TAL pAddTo, SVTDiff pSVTDiff) {
            for (ECU currSVTDiffECU : pSVTDiff.getECUList()) {
                List<SGBMID> expectedSGBMIDs = new ArrayList<>();
                boolean cdDeploy = false;
                for (SGBMID sgbmid : currSVTDiffECU.getSVK().getSGBMIDs()) {
                    ProcessClass pc = sgbmid.getProcessClass();
                    if (pc == ProcessClass.PC_CAFD) {
                        // coding data changed if the CAFD is only in one of ist and soll
                        cdDeploy = cdDeploy || (pSVTDiff.isInSVTIst(currSVTDiffECU, sgbmid) ^ pSVTDiff.isInSVTSoll(currSVTDiffECU, sgbmid));
                    } else if (pc == ProcessClass.PC_HWEL || pc == ProcessClass.PC_HWAP || pc == ProcessClass.PC_HWFR || pc == ProcessClass.PC_BTLD || pc == ProcessClass.PC_SWFL || pc == ProcessClass.PC_IBAD || pc == ProcessClass.PC_NAVD || pc == ProcessClass.PC_FLSL) {
                        expectedSGBMIDs.add(sgbmid);
                    }
                }
                DiagAddress currCUDiagAddr = currSVTDiffECU.getDiagAddresses().get(0);
                ECUIdentifier currECUId = new ECUIdentifier(currCUDiagAddr, BaseVariants.getBaseVariant(currSVTDiffECU, getClass()).getName());
                boolean isAllowed = TALGenerator.this.mTalFilter.isAllowed(currCUDiagAddr, TACategories.CD_DEPLOY, null, null);
                boolean mustBeGen = TALGenerator.this.mTalFilter.mustBeGenerated(currCUDiagAddr, TACategories.CD_DEPLOY, null, null);
                // A forced category ignores the allow check. Otherwise the filter must allow
                // coding and the ECU must be on the coding-deploy-all list or have a changed CAFD.
                if (mustBeGen || (isAllowed && (TALGenerator.this.mListCDDeployAll.contains(currCUDiagAddr) || cdDeploy))) {
                    for (SGBMID currTechEinheit : currSVTDiffECU.getSVK().getSGBMIDs()) {
                        if (currTechEinheit.getProcessClass() == ProcessClass.PC_CAFD && pSVTDiff.isInSVTSoll(currSVTDiffECU, currTechEinheit)) {
                            pAddTo.createCDDeployTA(currECUId, currTechEinheit, expectedSGBMIDs);
                            TALGenerator.this.mECUsWithCodierdatenDeployment.add(currECUId);
                        }
                    }
                }
            }
        }
    }

    private class IbaDeployGenerator {
        private IbaDeployGenerator() {
        }

        /**
         * An IBAD that is in soll but not in ist, or any IBAD when the category is forced, gets a
         * deploy TA. Its address also goes on the coding-deploy-all list, which CdDeployGenerator
         * reads later.
         */
        private void generateIBADeploy(TAL pAddTo, SVTDiff pSVTDiff) {
            for (ECU ecu : pSVTDiff.getECUList()) {
                ECUIdentifier ecuid = new ECUIdentifier(ecu.getDiagAddresses().get(0), BaseVariants.getBaseVariant(ecu, getClass()).getName());
                DiagAddress da = ecu.getDiagAddresses().get(0);
                boolean isAllowed = TALGenerator.this.mTalFilter.isAllowed(da, TACategories.IBA_DEPLOY, null, null);
                boolean mustBeGen = TALGenerator.this.mTalFilter.mustBeGenerated(da, TACategories.IBA_DEPLOY, null, null);
                for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
                    if (sgbmid.getProcessClass() == ProcessClass.PC_IBAD && (mustBeGen || (isAllowed && pSVTDiff.isInSVTSoll(ecu, sgbmid) && !pSVTDiff.isInSVTIst(ecu, sgbmid)))) {
                        TALGenerator.this.mListCDDeployAll.add(da);
                        pAddTo.createIBADeployTA(ecuid, sgbmid);
                    }
                }
            }
        }
    }

    private class HddGenerator {
        private HddGenerator() {
        }

        /**
         * NAVD and ENTD data follow the same rule as IBA deploy, but add nothing to the shared
         * lists.
         */
        private void generateHDDUpdate(TAL pAddTo, SVTDiff pSVTDiff) {
            for (ECU ecu : pSVTDiff.getECUList()) {
                ECUIdentifier ecuid = new ECUIdentifier(ecu.getDiagAddresses().get(0), BaseVariants.getBaseVariant(ecu, getClass()).getName());
                DiagAddress da = ecu.getDiagAddresses().get(0);
                boolean isAllowed = TALGenerator.this.mTalFilter.isAllowed(da, TACategories.HDD_UPDATE, null, null);
                boolean mustBeGen = TALGenerator.this.mTalFilter.mustBeGenerated(da, TACategories.HDD_UPDATE, null, null);
                for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
                    if (sgbmid.getProcessClass() == ProcessClass.PC_NAVD || sgbmid.getProcessClass() == ProcessClass.PC_ENTD) {
                        if (mustBeGen || (isAllowed && pSVTDiff.isInSVTSoll(ecu, sgbmid) && !pSVTDiff.isInSVTIst(ecu, sgbmid))) {
                            pAddTo.createHDDUpdateTA(ecuid, sgbmid);
                        }
                    }
                }
            }
        }
    }

    private class HwDeinstallAndInstallGenerator {
        private HwDeinstallAndInstallGenerator() {
        }

        /**
         * Clears the deinstall set, since FscGenerator reads it later, then handles each ECU of
         * the diff. Afterwards every ECU whose TAL shows a hardware change is added to both the
         * exchanged and the deinstall sets.
         */
        private void generateHwTAsAndUpdateListsForHardware(TAL pAddTo, SVTDiff pSVTDiff, Bestelliste pBestelliste, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList) {
            TALGenerator.this.mECUsToBeDeinstalled.clear();
            List<ECU> istAndSoll = pSVTDiff.getECUList();
            for (ECU currECU : istAndSoll) {
                generateHwInstallAndHWDeinstall(pAddTo, currECU, pSVTDiff, pBestelliste, pInstalledECUWhiteList, pInstalledECUBlackList);
            }
            updateHardwareListsFromTAL(istAndSoll, pAddTo);
        }

        private void generateHwInstallAndHWDeinstall(TAL pAddTo, ECU pEcu, SVTDiff pSVTDiff, Bestelliste pBestelliste, Collection<DiagAddress> pInstalledECUWhiteList, Collection<DiagAddress> pInstalledECUBlackList) {
            DiagAddress currECUDiagAddr = pEcu.getDiagAddresses().get(0);
            ECUIdentifier currECUId = new ECUIdentifier(currECUDiagAddr, BaseVariants.getBaseVariant(pEcu, getClass()).getName());
            // A set joins the SVK's SGBMIDs with the diff's SGBMIDs for the ECU, so an SGBMID
            // named in both is handled once.
            Set<SGBMID> allConcernedSGBMIDsForCurrECU = new HashSet<>();
            allConcernedSGBMIDsForCurrECU.addAll(pEcu.getSVK().getSGBMIDs());
            allConcernedSGBMIDsForCurrECU.addAll(pSVTDiff.getSGBMIDs(pEcu));
            boolean isHWELContainedInIst = containsElectronicsHardwareInIst(allConcernedSGBMIDsForCurrECU, pEcu, pSVTDiff);
            ECUVariantInstance currECUVariantInstanceFromBestelliste = BestellisteManager.getBNTNVariantInstance(currECUId, pBestelliste);
            boolean isCurrECUInBestelliste = currECUVariantInstanceFromBestelliste != null;
            // An ECU on the order list gets hardware actions for its installed and target SGBMIDs
            // whatever the diff says, and a warning event is fired once for the ECU.
            if (isCurrECUInBestelliste) {
                TALGenerator.S_LOGGER.debug("will generate hw actions for ECU, because it is in the Bestellliste, ECU is: " + pEcu.getPrimaryKey());
                EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
                PSdZWarnEvent event = new PSdZWarnEvent(this, (Throwable) null, PSdZEventCodes.GENERATING_HW_TA_FOR_ECU_ON_BESTELLLISTE__, eventManagerInternal.getCurrentEventID(), pEcu.getPrimaryKey());
                eventManagerInternal.firePSdZEvent(event);
            }
            for (SGBMID currSGBM : allConcernedSGBMIDsForCurrECU) {
                if (!TALGenerator.skipHardwareAction(currSGBM.getProcessClass(), isHWELContainedInIst)) {
                    boolean isCurrSGBMInSoll = pSVTDiff.isInSVTSoll(pEcu, currSGBM);
                    boolean isCurrSGBMInIst = pSVTDiff.isInSVTIst(pEcu, currSGBM);
                    boolean doInstallNeeded = isInstallNeeded(pSVTDiff, currSGBM);
                    boolean doDeInstallNeeded = isDeInstallNeeded(pSVTDiff, currSGBM);
                    // Without overrides, install needs the SGBMID only in soll, and deinstall
                    // needs it only in ist, in both cases with the holding ECUs at different
                    // addresses. Order list and filter overrides come next.
                    boolean doInstall = isCurrSGBMInSoll && !isCurrSGBMInIst && doInstallNeeded;
                    boolean doDeinstall = !isCurrSGBMInSoll && isCurrSGBMInIst && doDeInstallNeeded;
                    doDeinstall = generateHwDeinstall(pAddTo, currECUDiagAddr, currECUId, currSGBM, isCurrSGBMInIst, doDeinstall, isCurrECUInBestelliste);
                    doInstall = generateHwInstall(pAddTo, currECUDiagAddr, currECUId, currSGBM, isCurrSGBMInSoll, doInstall, currECUVariantInstanceFromBestelliste, isCurrECUInBestelliste);
                    if (isCurrSGBMInIst && !pAddTo.getInstalledECUList_ist().contains(currECUId)) {
                        pAddTo.addEcuIst(currECUId);
                    }
                    // An install and a deinstall for the same SGBMID mark the ECU as exchanged.
                    if (doInstall && doDeinstall) {
                        TALGenerator.this.mECUsToBeExchanged.add(currECUId);
                    }
                    // Decided at most once per ECU identifier: after an ECU is on the target
                    // installed list, later SGBMIDs do not re-check it.
                    if (!pAddTo.getInstalledECUList_soll().contains(currECUId)) {
                        addEcuToSollInstalledEcusInTAL(pAddTo, pEcu, pSVTDiff, pInstalledECUWhiteList, pInstalledECUBlackList, currECUId, doInstall, doDeinstall);
                    }
                }
            }
        }

        /**
         * A non-empty white list decides for ECUs in soll. If there is none, a non-empty black
         * list decides. Otherwise a planned install always inserts, and any other case goes to the
         * still-installed check.
         */
        private void addEcuToSollInstalledEcusInTAL(TAL pAddTo, ECU pFor, SVTDiff pSVTDiff, Collection<DiagAddress> pInstalledECUWhiteList, Collection<DiagAddress> pInstalledECUBlackList, ECUIdentifier currECUId, boolean doInstall, boolean doDeinstall) {
            boolean doInsert = false;
            boolean isECUInSoll = pSVTDiff.isInSVTSoll(pFor);
            boolean isECUInIst = pSVTDiff.isInSVTIst(pFor);
            if (isECUInSoll && pInstalledECUWhiteList != null && !pInstalledECUWhiteList.isEmpty()) {
                doInsert = pInstalledECUWhiteList.contains(currECUId.getDiagAddress());
            } else if (isECUInSoll && pInstalledECUBlackList != null && !pInstalledECUBlackList.isEmpty()) {
                doInsert = !pInstalledECUBlackList.contains(currECUId.getDiagAddress());
            } else if (!doInstall && !checkIfEcuIdentifierStillInstalledOrIsEcuInSoll(currECUId, pSVTDiff, isECUInSoll, isECUInIst, doDeinstall)) {
                doInsert = false;
            } else {
                doInsert = true;
            }
            if (doInsert) {
                pAddTo.addEcuSoll(currECUId);
            }
        }

        /**
         * False when either side has no ECU at the address. True when the ECU is in both SVTs and
         * not being deinstalled. With both sides valid, true if the addresses differ or the ECU is
         * in soll. A new ECU (ist invalid, soll valid) is true, and an ECU only valid in ist
         * counts only if not deinstalled.
         */
        private boolean checkIfEcuIdentifierStillInstalledOrIsEcuInSoll(ECUIdentifier pEcuIdentifier, SVTDiff pSvtDiff, boolean pEcuInSoll, boolean pEcuInIst, boolean pDoDeinstall) {
            ECU inIst = pSvtDiff.getInSVTIst(pEcuIdentifier.getDiagAddress());
            ECU inSoll = pSvtDiff.getInSVTSoll(pEcuIdentifier.getDiagAddress());
            if (inIst == null || inSoll == null) {
                return false;
            }
            if (pEcuInSoll && pEcuInIst && !pDoDeinstall) {
                return true;
            }
            if (inIst.isValid() && inSoll.isValid()) {
                ECUIdentifier istEcuId = new ECUIdentifier(inIst.getDiagAddresses().get(0), inIst.getBaseVariant());
                ECUIdentifier sollEcuId = new ECUIdentifier(inSoll.getDiagAddresses().get(0), inSoll.getBaseVariant());
                if (!istEcuId.getDiagAddress().equals(sollEcuId.getDiagAddress()) || pEcuInSoll) {
                    return true;
                }
                return false;
            } else if (!inIst.isValid() && inSoll.isValid()) {
                return true;
            } else {
                if (inIst.isValid() && !inSoll.isValid() && !pDoDeinstall) {
                    return true;
                }
                return false;
            }
        }

        /**
         * Uses the TAL itself, so hardware changes made through order list or filter overrides are
         * also recorded.
         */
        private void updateHardwareListsFromTAL(Iterable<ECU> pFor, TAL pTAL) {
            for (ECU ecu : pFor) {
                ECUIdentifier ecuid = new ECUIdentifier(ecu.getDiagAddresses().get(0), BaseVariants.getBaseVariant(ecu, getClass()).getName());
                if (TALs.containsHwChange(pTAL, ecuid)) {
                    TALGenerator.this.mECUsToBeExchanged.add(ecuid);
                    TALGenerator.this.mECUsToBeDeinstalled.add(ecuid);
                }
            }
        }

        /**
         * True as soon as one HWEL of the given SGBMIDs is in ist for this ECU.
         */
        private boolean containsElectronicsHardwareInIst(Iterable<SGBMID> pToCheck, ECU pFor, SVTDiff pToGetIstFrom) {
            for (SGBMID currSGBM : pToCheck) {
                if (currSGBM.getProcessClass().equals(ProcessClass.PC_HWEL) && pToGetIstFrom.isInSVTIst(pFor, currSGBM)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Compares the primary addresses of the ECUs that hold the SGBMID in soll and in ist. A
         * missing address on either side, or different addresses, means action is needed; the same
         * address means it is not.
         */
        private boolean isDeInstallNeeded(SVTDiff pSVDiff, SGBMID pSgbmid) {
            ECU inSoll = pSVDiff.getInSVTSoll(pSgbmid);
            ECU inIst = pSVDiff.getInSVTIst(pSgbmid);
            if (inIst.getPrimaryDiagAddress() == null || inSoll.getPrimaryDiagAddress() == null) {
                return true;
            }
            if (!inIst.getPrimaryDiagAddress().equals(inSoll.getPrimaryDiagAddress())) {
                return true;
            }
            return false;
        }

        /**
         * Same rule as isDeInstallNeeded: needed when either holder lacks a primary address or the
         * two addresses differ.
         */
        private boolean isInstallNeeded(SVTDiff pSVDiff, SGBMID pSgbmid) {
            ECU inSoll = pSVDiff.getInSVTSoll(pSgbmid);
            ECU inIst = pSVDiff.getInSVTIst(pSgbmid);
            if (inIst.getPrimaryDiagAddress() == null || inSoll.getPrimaryDiagAddress() == null) {
                return true;
            }
            if (!inIst.getPrimaryDiagAddress().equals(inSoll.getPrimaryDiagAddress())) {
                return true;
            }
            return false;
        }

        /**
         * Overrides apply in order: an ordered ECU deinstalls every installed SGBMID, a filter
         * that disallows clears the flag, and a forced category sets it again for installed
         * SGBMIDs. So forcing beats disallowing. The returned value feeds the exchanged check.
         */
        private boolean generateHwDeinstall(TAL pAddTo, DiagAddress currECUDiagAddr, ECUIdentifier currECUId, SGBMID currSGBM, boolean isCurrSGBMInIst, boolean doDeinstall, boolean isCurrECUInBestelliste) {
            if (isCurrECUInBestelliste && isCurrSGBMInIst) {
                doDeinstall = true;
            }
            if (!TALGenerator.this.mTalFilter.isAllowed(currECUDiagAddr, TACategories.HW_DEINSTALL, null, null)) {
                doDeinstall = false;
            }
            if (TALGenerator.this.mTalFilter.mustBeGenerated(currECUDiagAddr, TACategories.HW_DEINSTALL, null, null) && isCurrSGBMInIst) {
                doDeinstall = true;
            }
            if (doDeinstall) {
                pAddTo.createHWDeinstallTA(currECUId, currSGBM);
                TALGenerator.this.mECUsToBeDeinstalled.add(currECUId);
            }
            return doDeinstall;
        }

        /**
         * Same override order as deinstall. Each install also puts the address on the new-install,
         * hardware-or-bootloader and coding-deploy-all lists, which bootloader flash, software
         * deploy and coding deploy read later.
         */
        private boolean generateHwInstall(TAL pAddTo, DiagAddress currECUDiagAddr, ECUIdentifier currECUId, SGBMID currSGBM, boolean isCurrSGBMInSoll, boolean doInstall, ECUVariantInstance currECUVariantInstanceFromBestelliste, boolean isCurrECUInBestelliste) {
            if (isCurrECUInBestelliste && isCurrSGBMInSoll) {
                doInstall = true;
            }
            if (!TALGenerator.this.mTalFilter.isAllowed(currECUDiagAddr, TACategories.HW_INSTALL, null, null)) {
                doInstall = false;
            }
            if (TALGenerator.this.mTalFilter.mustBeGenerated(currECUDiagAddr, TACategories.HW_INSTALL, null, null) && isCurrSGBMInSoll) {
                doInstall = true;
            }
            if (doInstall) {
                TALGenerator.this.mNewECUsToBeInstalled.add(currECUDiagAddr);
                TALGenerator.this.mHasHWOrBtldUpdate.add(currECUDiagAddr);
                TALGenerator.this.mListCDDeployAll.add(currECUDiagAddr);
                generateHardwareInstalls(pAddTo, currECUId, currSGBM, currECUVariantInstanceFromBestelliste);
            }
            return doInstall;
        }

        /**
         * Without an order list entry the TA carries no part numbers. With a TAIS part number, the
         * TAIS numbers of the delivery parts follow in list order. Without one, the part number
         * becomes "unknown" and the array is empty.
         */
        private void generateHardwareInstalls(TAL pToFill, ECUIdentifier currECUid, SGBMID currSGBM, ECUVariantInstance currentFromBestelliste) {
            if (currentFromBestelliste == null) {
                pToFill.createHWInstallTA(currECUid, currSGBM, null, null);
                return;
            }
            BestellTeil bt = currentFromBestelliste.getBestellbaresTeil();
            String tais = bt.getSachNrTAIS();
            String[] arrayOf;
            if (tais != null) {
                List<LogistischesTeil> listOfLogTeil = bt.getLieferumfaenge();
                arrayOf = new String[listOfLogTeil.size()];
                for (int k = 0; k < listOfLogTeil.size(); k++) {
                    LogistischesTeil teil = listOfLogTeil.get(k);
                    arrayOf[k] = teil.getSachNrTAIS();
                }
            } else {
                arrayOf = new String[0];
                tais = "unknown";
            }
            pToFill.createHWInstallTA(currECUid, currSGBM, tais, arrayOf);
        }
    }
}
