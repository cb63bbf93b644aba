package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCECU;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.backupdata.FSCBackupData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.BaseVariants;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Generates the FSC deploy and FSC backup TAs (FSC_DEPLOY, FSC_BACKUP) for the ECUs that the
 * filter allows. ECUs in the given deinstall set get no activation, and deactivation is made for
 * their applications.
 */
public class FscGenerator {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final TALFilter mTalFilter;

    private final Set<ECUIdentifier> mECUsToBeDeinstalled;

    public FscGenerator(TALFilter pTalFilter, Set<ECUIdentifier> pECUsToBeDeinstalled) {
        this.mTalFilter = pTalFilter;
        this.mECUsToBeDeinstalled = pECUsToBeDeinstalled;
    }

    private boolean isAllowedOrMustBeGenerated(DiagAddress pDa, TACategories pCategory) {
        return mTalFilter.isAllowed(pDa, pCategory, null, null) || mTalFilter.mustBeGenerated(pDa, pCategory, null, null);
    }

    private static ConfigurationBCI getConfig() {
        return Registry.getInstance().get(ConfigurationBCI.class);
    }

    /**
     * With a Sollverbauung: activation and deactivation from the FSC table, activation from the
     * backup, then the VIN write where needed.
     */
    public void generateFSCDeploy(TAL pAddTo, SWTAction pSWTAction, FSCBackupData pFSCBackup, SVT pSVTSoll, FSCTable pFSCTable, VIN pVinFromFa) {
        if (pFSCTable == null) {
            S_LOGGER.warn("FSCTable is null");
        } else {
            generateActivationForFSCECUs(pAddTo, pSWTAction, pSVTSoll, pFSCTable, pFSCBackup);
            if (pSWTAction != null) {
                generateDeactivationForFSCs(pAddTo, pSWTAction, pFSCTable);
            }
        }
        generateBackupForSollSWTECUs(pAddTo, pSWTAction, pSVTSoll, pFSCBackup);
        generateWriteVinIfNeeded(pAddTo, pSWTAction, pVinFromFa);
    }

    /**
     * Without a Sollverbauung: the SWT action is copied into FSC deploy TAs (write-VIN entries
     * excepted), and a VIN write is added when the ECU's VIN differs from the order's.
     */
    public void generateFSCDeploy(TAL pAddTo, SWTAction pSWTAction, VIN pVinFromFa) {
        if (pSWTAction == null) {
            return;
        }
        for (SWTECU swtecu : pSWTAction.getSWTECUs()) {
            if (isAllowedOrMustBeGenerated(swtecu.getECUIdentifier().getDiagAddress(), TACategories.FSC_DEPLOY)) {
                for (Object o : swtecu.getSWTApplications()) {
                    SWTApplication app = (SWTApplication) o;
                    if (app.getSWTActionType() != SWTActionType.TYPE_WRITE_VIN) {
                        pAddTo.createFSCDeployTA(swtecu.getECUIdentifier(), app.getSWTApplicationID(), app.getSWTActionType(), app.getFSC(), app.getFSCCert(), app.getPosition(), false);
                    }
                }
                addWriteVin(pAddTo, swtecu, pVinFromFa);
            }
        }
    }

    /**
     * A backup TA is made when no backup exists yet and an FSC deploy is planned, or when the
     * filter demands it; the application must allow backup. Runs after FSC deploy generation.
     */
    public void generateFSCBackup(TAL pAddTo, SWTAction pSWTAction, FSCBackupData pFSCBackup) {
        if (pSWTAction == null) {
            return;
        }
        for (SWTECU swtecu : pSWTAction.getSWTECUs()) {
            DiagAddress da = swtecu.getECUIdentifier().getDiagAddress();
            boolean mustBeGen = mTalFilter.mustBeGenerated(da, TACategories.FSC_BACKUP, null, null);
            if (mustBeGen || mTalFilter.isAllowed(da, TACategories.FSC_BACKUP, null, null)) {
                for (Object o : swtecu.getSWTApplications()) {
                    SWTApplication app = (SWTApplication) o;
                    boolean noBackup = pFSCBackup.getSWTApplication(da, app.getSWTApplicationID()) == null;
                    if ((noBackup && pAddTo.containsTA(swtecu.getECUIdentifier(), TACategories.FSC_DEPLOY) || mustBeGen) && app.isBackupPossible()) {
                        pAddTo.createFSCBackupTA(swtecu.getECUIdentifier(), app.getSWTApplicationID(), app.getFSC(), app.getFSCCert());
                    }
                }
            }
        }
    }

    /**
     * Each application goes to the ist ECU whose address the configuration gives for its
     * application number. Applications without such an ECU produce no TA.
     */
    public void calculateFSCDeploy(TAL pAddTo, List<SWTApplication> pSWTApplications, SVT pSVTist) {
        for (SWTApplication app : pSWTApplications) {
            int offset = getConfig().getDaForAn(app.getSWTApplicationID().getApplicationNumber());
            addForEcuWithOffset(pAddTo, pSVTist, offset, app.getSWTApplicationID(), app.getSWTActionType(), app.getFSC(), app.getFSCCert(), app.getPosition());
        }
    }

    /**
     * Same for applications of one SWT ECU, whose diagnostic address offset is given.
     */
    public void calculateFSCDeploy(TAL pAddTo, List<SWTApplicationInternal> pSWTApplications, SVT pSVTist, int pDiagAddressOffset) {
        for (SWTApplicationInternal app : pSWTApplications) {
            SWTApplicationID swid = new SWTApplicationID(app.getSWTApplicationID().getApplicationNumber(), app.getSWTApplicationID().getUpgradeIndex());
            SWTActionType type = app.getSWTActionType() == null ? null : SWTActionType.parse(app.getSWTActionType().getType());
            addForEcuWithOffset(pAddTo, pSVTist, pDiagAddressOffset, swid, type, app.getFSC(), app.getFSCCert(), app.getPosition());
        }
    }

    private void addForEcuWithOffset(TAL pAddTo, SVT pSVTist, int pOffset, SWTApplicationID pSwid, SWTActionType pType, byte[] pFsc, byte[] pCert, int pPosition) {
        for (ECU ecu : pSVTist.getECUList()) {
            if (ecu.getPrimaryDiagAddress().getOffsetAsInt() == pOffset
                && isAllowedOrMustBeGenerated(ecu.getPrimaryDiagAddress(), TACategories.FSC_DEPLOY)) {
                pAddTo.createFSCDeployTA(ecu.getPrimaryKey(), pSwid, pType, pFsc, pCert, pPosition, false);
            }
        }
    }

    // ECUs are matched by the offset of their first diag address; an FSC ECU without a soll ECU
    // aborts the generation.
    private static ECU findInSoll(SVT pSVTSoll, DiagAddress pDa, ExecutionContext pContext) {
        for (ECU ecu : pSVTSoll.getECUList()) {
            if (ecu.getDiagAddresses().get(0).getOffsetAsInt() == pDa.getOffsetAsInt()) {
                return ecu;
            }
        }
        throw new PSdZArgumentException(PSdZErrorCodes.FSCECU_IN_FSCTABLE_IS_NOT_PART_OF_SVTSOLL, pContext);
    }

    private void generateActivationForFSCECUs(TAL pTAL, SWTAction pSWTAction, SVT pSVTSoll, FSCTable pFSCTable, FSCBackupData pFSCBackup) {
        for (FSCECU fscEcu : pFSCTable.getFSCECUs()) {
            ECU ecu = findInSoll(pSVTSoll, fscEcu.getDiagAddress(), new ExecutionContext(ContextCategory.TAL, fscEcu.getDiagAddress().getOffsetAsInt(), null));
            String baseVariant = BaseVariants.getBaseVariant(ecu, getClass()).getName();
            DiagAddress da = ecu.getDiagAddresses().get(0);
            ECUIdentifier ecuid = new ECUIdentifier(da, baseVariant);
            boolean mustBeGen = mTalFilter.mustBeGenerated(da, TACategories.FSC_DEPLOY, null, null);
            if ((mustBeGen || mTalFilter.isAllowed(da, TACategories.FSC_DEPLOY, null, null)) && !mECUsToBeDeinstalled.contains(ecuid)) {
                SWTECU swtecu = null;
                if (pSWTAction != null) {
                    for (SWTECU s : pSWTAction.getSWTECUs()) {
                        if (s.getECUIdentifier().getDiagAddress().getOffsetAsInt() == da.getOffsetAsInt()) {
                            swtecu = s;
                            break;
                        }
                    }
                }
                addTAForEveryFSC(pTAL, pFSCBackup, fscEcu, baseVariant, da, ecuid, mustBeGen, swtecu);
            }
        }
    }

    /**
     * Without a backup entry the TA follows the ECU's current FSC state; with one, the backup is
     * activated when the ECU holds the application not accepted, or when forced.
     */
    private void addTAForEveryFSC(TAL pTAL, FSCBackupData pFSCBackup, FSCECU fscEcu, String baseVariant, DiagAddress da, ECUIdentifier ecuid, boolean mustBeGen, SWTECU swtecu) {
        for (FSC fsc : fscEcu.getFSCs()) {
            SWTApplicationID swid = getConfig().requestSWID(fsc.getID());
            SWTApplication inEcu = lookupSWTApplication(swid, swtecu);
            SWTApplication backup = pFSCBackup.getSWTApplication(da, swid);
            if (backup == null) {
                if (fscEcu.getFSC(fsc.getID()) == null) {
                    throw new PSdZArgumentException(PSdZErrorCodes.NEITHER_BACKUP_NOR_BESTELL_INFO_AVAILABLE, new ExecutionContext(ContextCategory.TAL, fscEcu.getDiagAddress().getOffsetAsInt(), baseVariant));
                }
                FSCDeployTA ta = null;
                if (inEcu != null && FSCSStatus.STATUS_IMPORTED.equals(inEcu.getFSCSStatus()) && !mustBeGen) {
                    ta = (FSCDeployTA) pTAL.createFSCDeployTA(ecuid, swid, SWTActionType.TYPE_ACTIVATE_UPDATE, inEcu.getFSC(), inEcu.getFSCCert(), inEcu.getPosition(), false);
                } else if (inEcu == null || !FSCSStatus.STATUS_ACCEPTED.equals(inEcu.getFSCSStatus()) || mustBeGen) {
                    ta = (FSCDeployTA) pTAL.createFSCDeployTA(ecuid, swid, SWTActionType.TYPE_ACTIVATE_UPGRADE, null, null, 0, false);
                }
                if (ta != null) {
                    ta.setBestellInfo(fsc.getBestellInfo());
                }
            } else if (inEcu != null && !FSCSStatus.STATUS_ACCEPTED.equals(inEcu.getFSCSStatus()) || mustBeGen) {
                createFSCDeployActivateTA(pTAL, ecuid, backup, mustBeGen);
            }
        }
    }

    private static SWTApplication lookupSWTApplication(SWTApplicationID pSwid, SWTECU pSWTECU) {
        if (pSWTECU != null) {
            for (Object o : pSWTECU.getSWTApplications()) {
                if (pSwid.equals(((SWTApplication) o).getSWTApplicationID())) {
                    return (SWTApplication) o;
                }
            }
        }
        return null;
    }

    /**
     * Forced: upgrade with the full FSC data. IMPORTED: update without FSC data. Any status but
     * ACCEPTED: upgrade. ACCEPTED gives no TA.
     */
    private static void createFSCDeployActivateTA(TAL pAddTo, ECUIdentifier pECUID, SWTApplication pApp, boolean pMustBeGen) {
        if (!pMustBeGen && FSCSStatus.STATUS_IMPORTED.equals(pApp.getFSCSStatus())) {
            pAddTo.createFSCDeployTA(pECUID, pApp.getSWTApplicationID(), SWTActionType.TYPE_ACTIVATE_UPDATE, null, null, pApp.getPosition(), false);
        } else if (pMustBeGen || !FSCSStatus.STATUS_ACCEPTED.equals(pApp.getFSCSStatus())) {
            pAddTo.createFSCDeployTA(pECUID, pApp.getSWTApplicationID(), SWTActionType.TYPE_ACTIVATE_UPGRADE, pApp.getFSC(), pApp.getFSCCert(), pApp.getPosition(), false);
        }
    }

    /**
     * Functional (FCFN) applications are never deactivated; ACCEPTED or IMPORTED ones are when the
     * ECU is deinstalled, has no FSC table entry, or the table lacks the FSC.
     */
    private void generateDeactivationForFSCs(TAL pTAL, SWTAction pSWTAction, FSCTable pFSCTable) {
        for (SWTECU swtecu : pSWTAction.getSWTECUs()) {
            DiagAddress da = swtecu.getECUIdentifier().getDiagAddress();
            FSCECU fscecu = pFSCTable.requestFSCECU(da);
            if (!isAllowedOrMustBeGenerated(da, TACategories.FSC_DEPLOY)) {
                continue;
            }
            for (Object o : swtecu.getSWTApplications()) {
                SWTApplication app = (SWTApplication) o;
                SWTApplicationID swid = app.getSWTApplicationID();
                FSCSStatus status = app.getFSCSStatus();
                if (!getConfig().isFCFN(swid.getApplicationNumber()) && (status == FSCSStatus.STATUS_ACCEPTED || status == FSCSStatus.STATUS_IMPORTED)) {
                    SGBMID id = getConfig().requestSGBMID(swid);
                    if (mECUsToBeDeinstalled.contains(swtecu.getECUIdentifier()) || fscecu == null || fscecu.getFSC(id) == null) {
                        pTAL.createFSCDeployTA(swtecu.getECUIdentifier(), swid, SWTActionType.TYPE_DEACTIVATE, null, null, app.getPosition(), true);
                    }
                }
            }
        }
    }

    /**
     * FCFN/FCFA applications of the backup are activated for soll ECUs that have no FSC deploy
     * TA yet. Every backup ECU must be in the soll SVT.
     */
    private void generateBackupForSollSWTECUs(TAL pTAL, SWTAction pSWTAction, SVT pSVTSoll, FSCBackupData pFSCBackup) {
        for (SWTECU swtecu : pFSCBackup.getSWTECUs()) {
            ECU ecu = findInSoll(pSVTSoll, swtecu.getECUIdentifier().getDiagAddress(), new ExecutionContext(ContextCategory.TAL, swtecu.getECUIdentifier()));
            DiagAddress da = ecu.getDiagAddresses().get(0);
            boolean mustBeGen = mTalFilter.mustBeGenerated(da, TACategories.FSC_DEPLOY, null, null);
            if (!(mustBeGen || mTalFilter.isAllowed(da, TACategories.FSC_DEPLOY, null, null))) {
                continue;
            }
            for (Object o : swtecu.getSWTApplications()) {
                SWTApplication app = (SWTApplication) o;
                ProcessClass pc = getConfig().requestSGBMID(app.getSWTApplicationID()).getProcessClass();
                if (pc == ProcessClass.PC_FCFN || pc == ProcessClass.PC_FCFA) {
                    SWTApplication is = pSWTAction == null ? app : pSWTAction.getSWTApplication(da, app.getSWTApplicationID());
                    boolean created = false;
                    for (TALLine line : pTAL.getTALLines()) {
                        created |= da.equals(line.getECUIdentifier().getDiagAddress()) && !line.getFSCDeploy().getTAs().isEmpty();
                    }
                    if (is != null && !created) {
                        createFSCDeployActivateTA(pTAL, swtecu.getECUIdentifier(), is, mustBeGen);
                    }
                }
            }
        }
    }

    private void generateWriteVinIfNeeded(TAL pAddTo, SWTAction pSWTAction, VIN pVinFromFa) {
        if (pVinFromFa == null || pSWTAction == null || pSWTAction.getSWTECUs() == null) {
            return;
        }
        for (SWTECU swtEcu : pSWTAction.getSWTECUs()) {
            if (isAllowedOrMustBeGenerated(swtEcu.getECUIdentifier().getDiagAddress(), TACategories.FSC_DEPLOY)) {
                addWriteVin(pAddTo, swtEcu, pVinFromFa);
            }
        }
    }

    // A write-VIN TA is added when the ECU's VIN differs (ignoring case) and no FSC TA of the ECU
    // already writes the VIN (action types 1 to 3 implicitly, 6 explicitly).
    private static void addWriteVin(TAL pAddTo, SWTECU pSwtEcu, VIN pVinFromFa) {
        if (pVinFromFa == null || pVinFromFa.getVIN().equalsIgnoreCase(pSwtEcu.getVIN())) {
            return;
        }
        TALLine line = pAddTo.getTALLineNoCreate(pSwtEcu.getECUIdentifier(), TACategories.FSC_DEPLOY);
        if (line != null) {
            for (TA ta : line.getFSCDeploy().getTAs()) {
                int type = ((FSCDeployTA) ta).getAction().getType();
                if (type == 1 || type == 2 || type == 3 || type == 6) {
                    return;
                }
            }
        }
        pAddTo.createFSCDeployTA(pSwtEcu.getECUIdentifier(), null, SWTActionType.TYPE_WRITE_VIN, null, null, line == null ? 0 : line.getFSCDeploy().getTAs().size());
    }
}
