/*
 * Builds a transaction list (TAL) for a vehicle by comparing an installed (ist) ECU software table
 * with a target (soll) one. It turns the differences into per-ECU transactions for hardware
 * install and deinstall, bootloader flash, software and coding deploy, individual data backup,
 * restore and delete, and FSC backup and deploy. generateTAL runs the calculate steps in a fixed
 * order, because earlier steps fill instance lists that later steps read. Each step asks the
 * TALFilter, per diagnostic address and category, whether a transaction is allowed or must be
 * generated. Public helpers then order, filter and complete the TAL and compute differential
 * programming filters.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.SVTDiff;
import com.torvatec.psdz.api.data.backupdata.ApplicationBackupData;
import com.torvatec.psdz.api.data.backupdata.ApplicationData;
import com.torvatec.psdz.api.data.backupdata.ApplicationMemoryObject;
import com.torvatec.psdz.api.data.backupdata.FSCBackupData;
import com.torvatec.psdz.api.data.dspar.ApplicationSpecificParameter;
import com.torvatec.psdz.api.data.dspar.ListEntryResult;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUMemoryLayout;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.ecu.MECU;
import com.torvatec.psdz.api.data.mvb.ECUIdentBN2000;
import com.torvatec.psdz.api.data.mvb.Mappings;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.data.sequence.CodingSeq;
import com.torvatec.psdz.api.data.sequence.ECUSeq;
import com.torvatec.psdz.api.data.sequence.FlashSeq;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCECU;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.LogistischesTeil;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.Prerequisite;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.pam.PAM;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * Holds per-call state in instance fields, namely the connection and the deploy lists, which
 * generateTAL resets at its start. The configuration is looked up in the registry once, when the
 * instance is created.
 */
public class TALGenerator {
    private static Logger sLogger = Logger.getLogger(TALGenerator.class);

    /**
     * File type key passed to Configuration.getFile to locate the data files that calculateFilter
     * reads record by record.
     */
    private static final String MSR = "msr";
    private final Configuration mConfig = (Configuration) Registry.getInstance().get(Configuration.class);
    /**
     * Set by each generateTAL call and read by calculateBLFlash, calculateSWDeploy and
     * calculateFilterForSWDeploy, so those steps rely on generateTAL having stored a connection
     * first.
     */
    private Connection mConnection;
    // diag addresses whose bl/sw/cd deploy tas are generated regardless of the svt comparison
    private List mListBLDeployAll = new ArrayList();
    /**
     * Each list has different writers. calculateHWInstallDeinstall adds to all three,
     * calculateBLFlash adds to the CD and SW lists, and calculateSWDeploy adds to the CD list.
     * Entries can repeat because add is not guarded, but readers only call contains.
     */
    private List mListCDDeployAll = new ArrayList();
    private List mListSWDeployAll = new ArrayList();

    /**
     * ECUs that received BL, CD or SW TAs, plus ECUs with a hardware exchange. calculateIDBackup
     * matches memory object use cases against them. generateTAL clears these lists at its start,
     * so they only hold entries of the current call.
     */
    private List mListBLDeployECUs = new ArrayList();
    private List mListCDDeployECUs = new ArrayList();
    private List mListHWExchangeECUs = new ArrayList();
    private List mListSWDeployECUs = new ArrayList();

    /**
     * Called first in each generateTAL, so that forced deploys and deploy records from an earlier
     * call on the same instance do not leak into the new TAL.
     */
    private void clearDeployLists() {
        mListBLDeployAll.clear();
        mListCDDeployAll.clear();
        mListSWDeployAll.clear();
        mListBLDeployECUs.clear();
        mListCDDeployECUs.clear();
        mListHWExchangeECUs.clear();
        mListSWDeployECUs.clear();
    }

    /**
     * Creates BL deploy TAs per ECU of the comparison. A PC_BTLD SGBMID gets a TA when the filter
     * forces it, or when it is allowed and either an earlier hardware install forced the address
     * or the SGBMID is in soll but not in ist. Any created TA adds the address to the SW and CD
     * deploy-all lists, which is why calculateSWDeploy and calculateCDDeploy must run afterwards.
     */
    private TAL calculateBLFlash(SVTDiff pSVTDiff, TAL pTAL, TALFilter pTALFilter) {
        for (int i = 0; i < pSVTDiff.getECUList().size(); i++) {
            ECU ecu = (ECU) pSVTDiff.getECUList().get(i);
            // The first PC_BTLD SGBMID serves as bootloader key for the base variant and flash
            // routine lookups. For an ECU without one, get(0) throws IndexOutOfBoundsException.
            SGBMID blid = (SGBMID) ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD).get(0);
            String base = mConfig.getBaseVariant(blid);
            DiagAddress da = (DiagAddress) ecu.getDiagAddresses().get(0);
            // The ECU is identified by its first diagnostic address plus the configured base
            // variant. The deploy lists and the getTALLine lookups depend on this pair matching
            // across the steps.
            ECUIdentifier ecuid = new ECUIdentifier(da, base);
            boolean doFlashRoutine = false;
            // check whether TACategory is constrained
            boolean isAllowed = pTALFilter.isAllowed(da, TACategories.BL_FLASH);
            boolean mustBeGenerated = pTALFilter.mustBeGenerated(da, TACategories.BL_FLASH);
            // iterate over each sgbmid to decide whether a blupdate is necessary
            for (int j = 0; j < ecu.getSVK().getSGBMIDs().size(); j++) {
                SGBMID sgbmid = (SGBMID) ecu.getSVK().getSGBMIDs().get(j);
                if (sgbmid.getProcessClass() == ProcessClass.PC_BTLD) {
                    // blupdate forced by a previous hw install
                    boolean blDeployAll = mListBLDeployAll.contains(da);
                    // condition for blupdate: mustBeGenerated, or isAllowed and additionally one of the
                    // following: 1) blDeployAll, 2) sgbmid only exists in setSoll
                    if (mustBeGenerated
                            || (isAllowed && (blDeployAll
                                    || (!pSVTDiff.isInSVTIst(ecu, sgbmid) && pSVTDiff.isInSVTSoll(ecu, sgbmid))))) {
                        doFlashRoutine = true;
                        // Forcing SW and CD deploys for this address makes the later steps reflash
                        // software and recode the ECU even if those SGBMIDs did not change.
                        mListSWDeployAll.add(da);
                        mListCDDeployAll.add(da);
                        pTAL.createBLDeployTA(ecuid, sgbmid);
                        // Recorded once per ECU, so that calculateIDBackup can match memory object
                        // use cases against BL deploys.
                        if (!mListBLDeployECUs.contains(ecuid)) {
                            mListBLDeployECUs.add(ecuid);
                        }
                    }
                }
            }
            // The flash and erase routines are fetched once per ECU, after all of its BL TAs
            // exist. They are stored as pre-update routines on the BL_FLASH line returned by
            // getTALLine.
            if (doFlashRoutine) {
                Logic logic = (Logic) Registry.getInstance().get(Logic.class);
                FlashEraseRoutineInfo feri =
                    logic.getFlashEraseRoutine(blid, mConnection.getTargetSelector().getVehicleInfo());
                TALLine tl = pTAL.getTALLine(ecuid, TACategories.BL_FLASH);
                tl.setPreBLUpdFlashRoutine(feri.getFlashRoutine(), feri.getEraseRoutine());
            }
        }
        return pTAL;
    }

    /**
     * Creates CD deploy TAs per ECU. Coding counts as changed when any PC_CAFD SGBMID is in
     * exactly one of ist and soll. The TAs are made when the filter forces them, or when coding is
     * allowed and either it changed or an earlier HW install, BL flash or SW deploy forced it.
     * Only CAFDs present in soll get a TA, so a CAFD that was only removed triggers coding of the
     * remaining soll CAFDs.
     */
    private TAL calculateCDDeploy(SVTDiff pSVTDiff, TAL pTAL, TALFilter pTALFilter) {
        for (int i = 0; i < pSVTDiff.getECUList().size(); i++) {
            ECU ecu = (ECU) pSVTDiff.getECUList().get(i);
            SGBMID blid = (SGBMID) ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD).get(0);
            String base = mConfig.getBaseVariant(blid);
            DiagAddress da = (DiagAddress) ecu.getDiagAddresses().get(0);
            ECUIdentifier ecuid = new ECUIdentifier(da, base);
            List expectedSGBMIDs = new ArrayList();
            boolean cdDeploy = false;
            // collect the non-coding sgbmids and check whether the coding data changed
            for (int j = 0; j < ecu.getSVK().getSGBMIDs().size(); j++) {
                SGBMID sgbmid = (SGBMID) ecu.getSVK().getSGBMIDs().get(j);
                if (sgbmid.getProcessClass() == ProcessClass.PC_CAFD) {
                    // coding is needed if the cafd is contained in only one of ist and soll
                    cdDeploy = cdDeploy || (pSVTDiff.isInSVTIst(ecu, sgbmid) ^ pSVTDiff.isInSVTSoll(ecu, sgbmid));
                } else {
                    // Every non-CAFD SGBMID of the SVK goes into this list, including bootloader,
                    // software and hardware entries. The same list object is passed to each CD TA
                    // of this ECU.
                    expectedSGBMIDs.add(sgbmid);
                }
            }
            boolean cdDeployAll = mListCDDeployAll.contains(da);
            // check whether TACategory is constrained
            boolean isAllowed = pTALFilter.isAllowed(da, TACategories.CD_DEPLOY);
            // check mustBeGenerated
            boolean mustBeGen = pTALFilter.mustBeGenerated(da, TACategories.CD_DEPLOY);
            // Worked example: coding is unchanged, but the address is in the CD deploy-all list
            // because its software was deployed. If CD_DEPLOY is allowed, every soll CAFD of the
            // ECU still receives a TA.
            if (mustBeGen || (isAllowed && (cdDeployAll || cdDeploy))) {
                for (int j = 0; j < ecu.getSVK().getSGBMIDs().size(); j++) {
                    SGBMID sgbmid = (SGBMID) ecu.getSVK().getSGBMIDs().get(j);
                    // Worked example: soll has CAFDs A and B, ist has only A. B makes the XOR
                    // true, and both A and B then receive a TA because both are in soll.
                    if ((sgbmid.getProcessClass() == ProcessClass.PC_CAFD) && pSVTDiff.isInSVTSoll(ecu, sgbmid)) {
                        // pass the non-coding SGBMIDs of this ECU
                        pTAL.createCDDeployTA(ecuid, sgbmid, expectedSGBMIDs);
                        if (!mListCDDeployECUs.contains(ecuid)) {
                            mListCDDeployECUs.add(ecuid);
                        }
                    }
                }
            }
        }
        return pTAL;
    }

    /**
     * Computes differential programming filters for a software deploy by reading the new and old
     * files record by record in lockstep. Both records must share start address and length, and
     * the start must be an unmatched segment start of the memory layout; the first block of each
     * record whose hex text differs becomes a filter. The TA's filters are replaced only when a
     * file ends and every segment start was matched. A mismatch or any exception leaves them
     * unchanged and is logged at debug level only.
     */
    public static void calculateFilter(ECUMemoryLayout pMemoryLayout, SWDeployTA pSwDeployTA, File pNewSWFile,
        File pOldSWFile) {
        BufferedReader newReader = null, oldReader = null;
        try {
            newReader = new BufferedReader(new FileReader(pNewSWFile));
            oldReader = new BufferedReader(new FileReader(pOldSWFile));
            // hash remained lines as keys
            Map start2Line = new HashMap();
            List memoryLines = pMemoryLayout.getSegmentationLines();
            for (int i = 0, size = memoryLines.size(); i < size; ++i) {
                ECUMemoryLayout.Line memoryLine = (ECUMemoryLayout.Line) memoryLines.get(i);
                for (long segment = 0; segment < memoryLine.getNoOfSegments(); ++segment) {
                    start2Line.put(new Long(memoryLine.getStartAddress() + segment * memoryLine.getBlockSize()),
                        new ECUMemoryLayout.Line(memoryLine.getBlockSize(),
                            memoryLine.getStartAddress() + segment * memoryLine.getBlockSize(), 1L));
                }
            }
            List filters = new ArrayList();
            MSRData newData = new MSRData();
            MSRData oldData = new MSRData();
            // A side counts as finished once its MSRData reports a complete record. The two sides
            // are compared only when both are finished.
            boolean newFinished = false, oldFinished = false;
            String lastNewLine = null, lastOldLine = null;
            String newLine, oldLine;
            while (true) {
                // A side whose record is already complete gets its completing line again instead
                // of a new line. That way it waits for the other side without consuming input, and
                // the end-of-file check below is not triggered.
                newLine = (lastNewLine != null) ? lastNewLine : (newFinished ? "" : newReader.readLine());
                oldLine = (lastOldLine != null) ? lastOldLine : (oldFinished ? "" : oldReader.readLine());
                // The || short-circuits, so a finished side's repeated line is not fed to
                // addRecord again while that side waits for the other.
                newFinished = newFinished || newData.addRecord(newLine);
                oldFinished = oldFinished || oldData.addRecord(oldLine);
                lastNewLine = newFinished ? newLine : null;
                lastOldLine = oldFinished ? oldLine : null;
                // Compares the two completed records. The new record's start address is the key
                // into the segment map.
                if (newFinished && oldFinished) {
                    Long startAddress = new Long(newData.getStartAddress());
                    ECUMemoryLayout.Line memoryLine = (ECUMemoryLayout.Line) start2Line.get(startAddress);

                    // A different start address or length, or a start that is not an unmatched
                    // segment start, abandons the whole comparison without touching the TA's
                    // filters. Matched starts are removed below, so a second record at the same
                    // start also ends up here.
                    if (newData.getStartAddress() != oldData.getStartAddress()
                        || newData.getLength() != oldData.getLength() || memoryLine == null) {
                        if (sLogger.isEnabledFor(Appender.DEBUG)) {
                            sLogger.log(Appender.DEBUG, "data block mismatch detected, skip diff. prog.");
                        }
                        break;
                    }
                    long blockSize = memoryLine.getBlockSize();
                    // Each byte is two hex characters, so a block of 256 bytes fills 512 chars.
                    // All offsets in the following loop are in characters.
                    char newDataHex[] = new char[(int)blockSize * 2], oldDataHex[] = new char[newDataHex.length];
                    // Worked example: a 600-byte record with block size 256 has lenInChars 1200.
                    // That gives the chunks 0 to 512, 512 to 1024 and 1024 to 1200; Math.min clips
                    // the last one.
                    for (long offset = 0, lenInChars = newData.getLength() * 2; offset < lenInChars; offset += blockSize
                        * 2) {
                        newData.getHexChars(offset, Math.min(lenInChars, offset + blockSize * 2), newDataHex);
                        oldData.getHexChars(offset, Math.min(lenInChars, offset + blockSize * 2), oldDataHex);
                        boolean needsFilter = !Arrays.equals(newDataHex, oldDataHex);
                        if (!needsFilter) {
                            continue;
                        }
                        // register the range as Filter, only the first differing block of a record
                        SWDeployTA.Filter filter = new SWDeployTA.Filter(
                            startAddress.intValue() + (offset / 2), startAddress.intValue() + (offset / 2) + blockSize);
                        filters.add(filter);
                        // Only one filter is made per record. Later differing blocks of the same
                        // record are not listed.
                        break;
                    }
                    // Removing the matched start lets the end-of-file check tell whether every
                    // segment was seen.
                    start2Line.remove(startAddress);
                    // Fresh MSRData objects and cleared flags start the next pair of records.
                    newData = new MSRData();
                    oldData = new MSRData();
                    newFinished = oldFinished = false;
                    // the lines that completed the records are fed again into the next records
                    lastNewLine = newLine;
                    lastOldLine = oldLine;
                }
                // A null line means one reader reached end of file. The loop then stops, whether
                // or not the other file still has data.
                if ((newLine == null) || (oldLine == null)) {
                    // All segment starts were matched, so the collected filters replace the TA's
                    // filter list. The list can end up empty when no block differed.
                    if (start2Line.size() == 0) {
                        pSwDeployTA.getFilters().clear();
                        pSwDeployTA.getFilters().addAll(filters);
                    } else {
                        if (sLogger.isEnabledFor(Appender.DEBUG)) {
                            sLogger.log(Appender.DEBUG, "not all lines were containted, skip diff. prog.");
                        }
                    }
                    break;
                }
            }
        } catch (IOException ioe) {
            if (sLogger.isEnabledFor(Appender.DEBUG)) {
                sLogger.log(Appender.DEBUG, "I/O problems during file reading for diff. prog. ", ioe);
            }
        } catch (Exception ex) {
            if (sLogger.isEnabledFor(Appender.DEBUG)) {
                sLogger.log(Appender.DEBUG, "Problems during file reading for diff. prog.", ex);
            }
        } finally {
            // Each reader is closed in its own try, so that a failure while closing the new file
            // still lets the old file be closed.
            try {
                if (newReader != null) {
                    newReader.close();
                }
            } catch (IOException io) {
                // ignored
            }
            try {
                if (oldReader != null) {
                    oldReader.close();
                }
            } catch (IOException io) {
                // ignored
            }
        }
    }

    /**
     * Only ECUs whose detail info reports differential programmability get filters. The files of
     * the soll and ist SGBMIDs are resolved through the configuration, and the memory layout is
     * requested from the ECU over the stored connection.
     */
    private void calculateFilterForSWDeploy(ECUIdentifier pECUID, SWDeployTA pTA, SGBMID pSWEIst, SGBMID pSWESoll,
        ECUDetailInfo pECUCapabilities) {
        if (pECUCapabilities.isDifferentiallyProgrammable()) {
            PAM pam = (PAM) Registry.getInstance().get(PAM.class);
            File newSWFile = mConfig.getFile(pSWESoll, MSR);
            File oldSWFile = mConfig.getFile(pSWEIst, MSR);
            calculateFilter(pam.requestECUMemoryLayout(mConnection, pECUID), pTA, newSWFile, oldSWFile);
        }
    }

    /**
     * Creates FSC backup TAs for the SWT applications of each SWT ECU that the filter allows or
     * forces. An application already present in the FSC backup data is skipped unless forced.
     * Applications that do not allow backup are never backed up, even when forced.
     */
    private TAL calculateFSCBackup(SWTAction pSWTAction, FSCBackupData pFSCBackup, TAL pTAL,
        TALFilter pTALFilter) {
        for (int i = 0; i < pSWTAction.getSWTECUs().size(); i++) {
            SWTECU swtecu = (SWTECU) pSWTAction.getSWTECUs().get(i);
            // check whether TACategory is constrained
            boolean isAllowed = pTALFilter.isAllowed(swtecu.getECUIdentifier().getDiagAddress(),
                TACategories.FSC_BACKUP);
            // check mustBeGenerated
            boolean mustBeGen = pTALFilter.mustBeGenerated(swtecu.getECUIdentifier().getDiagAddress(),
                TACategories.FSC_BACKUP);
            if (isAllowed || mustBeGen) {
                for (int j = 0; j < swtecu.getSWTApplications().size(); j++) {
                    SWTApplication swtApplication = (SWTApplication) swtecu.getSWTApplications().get(j);
                    SWTApplication swtapp =
                        pFSCBackup.getSWTApplication(swtecu.getECUIdentifier().getDiagAddress(),
                            swtApplication.getSWTApplicationID());
                    // backup must not be contained in backupData
                    if (((swtapp == null) || (mustBeGen)) && swtApplication.isBackupPossible()) {
                        pTAL.createFSCBackupTA(swtecu.getECUIdentifier(), swtApplication.getSWTApplicationID(),
                            swtApplication.getFSC(), swtApplication.getFSCCert());
                    }
                }
            }
        }
        return pTAL;
    }

    /**
     * Builds FSC deploy TAs in three passes. With an FSC table, the first pass activates each
     * table entry's applications and the second deactivates PC_FCFA applications the table no
     * longer lists. The third pass also runs without a table and reactivates PC_FCFN applications
     * found in the FSC backup. createFSCDeployActivateTA chooses the action type from the
     * application status.
     */
    private TAL calculateFSCDeploy(SWTAction pSWTAction, SVT pSVTSoll, FSCTable pFSCTable,
        Bestelliste pBestelliste, FSCBackupData pFSCBackup, TAL pTAL, TALFilter pTALFilter) {
        if (pFSCTable != null) {
            // iterate over FSCTable first
            for (int i = 0; i < pFSCTable.getFSC_ECUs().length; i++) {
                FSCECU fscEcuEntry = pFSCTable.getFSC_ECUs()[i];
                ECU ecu = null;
                for (int j = 0; j < pSVTSoll.getECUList().size(); j++) {
                    ECU candidate = (ECU) pSVTSoll.getECUList().get(j);
                    if (((DiagAddress) candidate.getDiagAddresses().get(0)).getOffset() ==
                        fscEcuEntry.getDiagAddress().getOffset()) {
                        ecu = candidate;
                        break;
                    }
                }
                if (ecu == null) {
                    throw new PSdZArgumentException("2_3", 703, "FSCECU in FSCTable is not part of SVTSoll.",
                        fscEcuEntry.getDiagAddress().getOffsetAsInt());
                }
                SGBMID blid = (SGBMID) ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD).get(0);
                String base = mConfig.getBaseVariant(blid);
                DiagAddress da = (DiagAddress) ecu.getDiagAddresses().get(0);
                ECUIdentifier ecuid = new ECUIdentifier(da, base);
                // check whether TACategory is constrained
                boolean isAllowed = pTALFilter.isAllowed(da, TACategories.FSC_DEPLOY);
                // check mustBeGenerated
                boolean mustBeGen = pTALFilter.mustBeGenerated(da, TACategories.FSC_DEPLOY);
                if (isAllowed || mustBeGen) {
                    // SWTECU check
                    SWTECU swtecu = null;
                    for (int j = 0; j < pSWTAction.getSWTECUs().size(); j++) {
                        SWTECU candidateSwtEcu = (SWTECU) pSWTAction.getSWTECUs().get(j);
                        if (candidateSwtEcu.getECUIdentifier().getDiagAddress().getOffset() == da.getOffset()) {
                            swtecu = candidateSwtEcu;
                            break;
                        }
                    }
                    // Without an SWT ECU, the applications come only from the table. Each FSC is
                    // mapped to its SWT application ID through the configuration.
                    if (swtecu == null) {
                        // swt.ecu does not exist for identified ecu
                        for (int j = 0; j < fscEcuEntry.getFSCs().length; j++) {
                            FSC fsc = fscEcuEntry.getFSCs()[j];
                            SGBMID id = fsc.getID();
                            SWTApplicationID swid = mConfig.requestSWID(id);
                            SWTApplication backup = pFSCBackup.getSWTApplication(da, swid);
                            // backup must not be contained in backupData
                            if (backup == null) {
                                FSC intfsc = fscEcuEntry.getFSC(id);
                                if (intfsc == null) {
                                    throw new PSdZArgumentException("2_3", 788,
                                        "Neither backup nor bestellInfo available.",
                                        fscEcuEntry.getDiagAddress().getOffsetAsInt());
                                }
                                FSCDeployTA ta =
                                    (FSCDeployTA) pTAL.createFSCDeployTA(ecuid, swid,
                                        SWTActionType.TYPE_ACTIVATE_UPGRADE, null, null, 0, "");
                                ta.setBestellInfo(fsc.getBestellInfo());
                            } else
                                createFSCDeployActivateTA(pTAL, ecuid, backup, "", mustBeGen);
                        }
                    } else {
                        // iterate over swtecu's swtapps
                        for (int j = 0; j < swtecu.getSWTApplications().size(); j++) {
                            SWTApplication swtApplication = (SWTApplication) swtecu.getSWTApplications().get(j);
                            SWTApplication bap =
                                pFSCBackup.getSWTApplication(ecuid.getDiagAddress(), swtApplication.getSWTApplicationID());
                            if (bap != null) {
                                createFSCDeployActivateTA(pTAL, ecuid, bap, swtecu.getVIN(), mustBeGen);
                            } else {
                                createFSCDeployActivateTA(pTAL, ecuid, swtApplication, swtecu.getVIN(), mustBeGen);
                            }
                        }
                    }
                }
            }
            // iterate over SWTECUs to decide which SWTApplications are no longer needed
            for (int i = 0; i < pSWTAction.getSWTECUs().size(); i++) {
                SWTECU swtecu = (SWTECU) pSWTAction.getSWTECUs().get(i);
                FSCECU fscecu = pFSCTable.requestFSC_ECU(swtecu.getECUIdentifier().getDiagAddress());
                // check whether TACategory is constrained
                boolean isAllowed = pTALFilter.isAllowed(swtecu.getECUIdentifier().getDiagAddress(),
                    TACategories.FSC_DEPLOY);
                // check mustBeGenerated
                boolean mustBeGen = pTALFilter.mustBeGenerated(swtecu.getECUIdentifier().getDiagAddress(),
                    TACategories.FSC_DEPLOY);
                if (isAllowed || mustBeGen) {
                    if (fscecu == null) {
                        for (int j = 0; j < swtecu.getSWTApplications().size(); j++) {
                            SWTApplication swtApplication = (SWTApplication) swtecu.getSWTApplications().get(j);
                            SGBMID id = mConfig.requestSGBMID(swtApplication.getSWTApplicationID());
                            // Worked example: an SWT ECU with no table entry and two applications,
                            // one PC_FCFA and one PC_FCFN, gets exactly one DEACTIVATE TA, for the
                            // PC_FCFA application.
                            if (id.getProcessClass().equals(ProcessClass.PC_FCFA)) {
                                pTAL.createFSCDeployTA(swtecu.getECUIdentifier(),
                                    swtApplication.getSWTApplicationID(), SWTActionType.TYPE_DEACTIVATE, null, null,
                                    swtApplication.getPosition(), swtecu.getVIN());
                            }
                        }
                    } else {
                        for (int j = 0; j < swtecu.getSWTApplications().size(); j++) {
                            SWTApplication swtApplication = (SWTApplication) swtecu.getSWTApplications().get(j);
                            SGBMID id = mConfig.requestSGBMID(swtApplication.getSWTApplicationID());
                            if (id.getProcessClass().equals(ProcessClass.PC_FCFA)) {
                                FSC fsc = fscecu.getFSC(id);
                                if (fsc == null) {
                                    pTAL.createFSCDeployTA(swtecu.getECUIdentifier(),
                                        swtApplication.getSWTApplicationID(), SWTActionType.TYPE_DEACTIVATE, null,
                                        null, swtApplication.getPosition(), swtecu.getVIN());
                                }
                            }
                        }
                    }
                }
            }
        } else {
            sLogger.log(Appender.WARN, "FSCTable is null");
        }
        // iterate over Backups to decide which SWTApplications have to be activated
        for (int i = 0; i < pFSCBackup.getSWTECUs().size(); i++) {
            SWTECU swtecu = (SWTECU) pFSCBackup.getSWTECUs().get(i);
            // identify the ecu in SVTSoll first
            ECU ecu = null;
            for (int j = 0; j < pSVTSoll.getECUList().size(); j++) {
                ECU candidate = (ECU) pSVTSoll.getECUList().get(j);
                if (((DiagAddress) candidate.getDiagAddresses().get(0)).getOffset() ==
                    swtecu.getECUIdentifier().getDiagAddress().getOffset()) {
                    ecu = candidate;
                    break;
                }
            }
            if (ecu == null) {
                throw new PSdZArgumentException("2_3", 703, "FSCECU in FSCTable is not part of SVTSoll.",
                    swtecu.getECUIdentifier().getDiagAddress().getOffsetAsInt());
            }
            SGBMID blid = (SGBMID) ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD).get(0);
            mConfig.getBaseVariant(blid);
            DiagAddress da = (DiagAddress) ecu.getDiagAddresses().get(0);
            // check whether TACategory is constrained
            boolean isAllowed = pTALFilter.isAllowed(da, TACategories.FSC_DEPLOY);
            // check mustBeGenerated
            boolean mustBeGen = pTALFilter.mustBeGenerated(da, TACategories.FSC_DEPLOY);
            if (isAllowed || mustBeGen) {
                for (int j = 0; j < swtecu.getSWTApplications().size(); j++) {
                    SWTApplication swtApplication = (SWTApplication) swtecu.getSWTApplications().get(j);
                    SGBMID id = mConfig.requestSGBMID(swtApplication.getSWTApplicationID());
                    if (id.getProcessClass().equals(ProcessClass.PC_FCFN)) {
                        // The application is taken from the SWT action, not from the backup, so
                        // its current status decides the action in createFSCDeployActivateTA.
                        SWTApplication appToActivate =
                            pSWTAction.getSWTApplication(swtecu.getECUIdentifier().getDiagAddress(),
                                swtApplication.getSWTApplicationID());
                        createFSCDeployActivateTA(pTAL, swtecu.getECUIdentifier(), appToActivate, swtecu.getVIN(),
                            mustBeGen);
                    }
                }

            }
        }
        return pTAL;
    }

    /**
     * Chooses the FSC action. Forced generation always upgrades with the application's FSC and
     * certificate. Otherwise status IMPORTED gives an update without FSC or certificate, status
     * ACCEPTED gives no TA, and any other status gives an upgrade with FSC and certificate.
     */
    private void createFSCDeployActivateTA(TAL pTAL, ECUIdentifier pECUID, SWTApplication pApplication,
        String pVIN, boolean pMustBeGen) {
        if (pMustBeGen) {
            pTAL.createFSCDeployTA(pECUID, pApplication.getSWTApplicationID(), SWTActionType.TYPE_ACTIVATE_UPGRADE,
                pApplication.getFSC(), pApplication.getFSCCert(), pApplication.getPosition(), pVIN);
        } else {
            // Worked example: not forced with status ACCEPTED creates nothing. The same
            // application with a forced filter still gets an upgrade TA.
            if (pApplication.getFSCSStatus().equals(FSCSStatus.STATUS_IMPORTED))
                pTAL.createFSCDeployTA(pECUID, pApplication.getSWTApplicationID(),
                    SWTActionType.TYPE_ACTIVATE_UPDATE, null, null, pApplication.getPosition(), pVIN);
            else if (!pApplication.getFSCSStatus().equals(FSCSStatus.STATUS_ACCEPTED)) {
                pTAL.createFSCDeployTA(pECUID, pApplication.getSWTApplicationID(),
                    SWTActionType.TYPE_ACTIVATE_UPGRADE, pApplication.getFSC(), pApplication.getFSCCert(),
                    pApplication.getPosition(), pVIN);
            }
        }
    }

    /**
     * Used by the SVT-based generateTAL; no table or backup is consulted. For every allowed or
     * forced SWT ECU, each application's own action type, FSC, certificate and position are copied
     * into a TA with the ECU's VIN.
     */
    private TAL calculateFSCDeploy(SWTAction pSWTAction, TAL pTAL, TALFilter pTALFilter) {
        for (int i = 0; i < pSWTAction.getSWTECUs().size(); i++) {
            SWTECU swtecu = (SWTECU) pSWTAction.getSWTECUs().get(i);
            // check whether TACategory is constrained
            boolean isAllowed = pTALFilter.isAllowed(swtecu.getECUIdentifier().getDiagAddress(),
                TACategories.FSC_DEPLOY);
            // check mustBeGenerated
            boolean mustBeGen = pTALFilter.mustBeGenerated(swtecu.getECUIdentifier().getDiagAddress(),
                TACategories.FSC_DEPLOY);
            if (isAllowed || mustBeGen) {
                for (int j = 0; j < swtecu.getSWTApplications().size(); j++) {
                    SWTApplication swtApplication = (SWTApplication) swtecu.getSWTApplications().get(j);
                    pTAL.createFSCDeployTA(swtecu.getECUIdentifier(), swtApplication.getSWTApplicationID(),
                        swtApplication.getSWTActionType(), swtApplication.getFSC(), swtApplication.getFSCCert(),
                        swtApplication.getPosition(), swtecu.getVIN());
                }
            }
        }
        return pTAL;
    }

    /**
     * Creates HW install and deinstall TAs for each PC_HWEL or PC_HWAP SGBMID, and records ECUs in
     * the TAL's installed-ist and installed-soll lists. The decision depends on whether the ECU as
     * a whole is in soll, in ist or in both. An install TA forces BL, SW and CD deploys for the
     * address, so this step must run before calculateBLFlash.
     */
    private TAL calculateHWInstallDeinstall(SVTDiff pSVTDiff, Bestelliste pBestelliste, TAL pTAL,
        TALFilter pTALFilter, List pInstalledECUWhiteList, List pInstalledECUBlackList) {
        for (int i = 0; i < pSVTDiff.getECUList().size(); i++) {
            ECU ecu = (ECU) pSVTDiff.getECUList().get(i);
            SGBMID blid = (SGBMID) ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD).get(0);
            String base = mConfig.getBaseVariant(blid);
            DiagAddress da = (DiagAddress) ecu.getDiagAddresses().get(0);
            ECUIdentifier ecuid = new ECUIdentifier(da, base);
            // analyze sollverbauung
            // check whether TACategory is constrained (deinstall)
            boolean deinstallAllowed = pTALFilter.isAllowed(da, TACategories.HW_DEINSTALL);
            // check mustBeGenerated
            boolean deinstallMustBeGen = pTALFilter.mustBeGenerated(da, TACategories.HW_DEINSTALL);
            // check whether TACategory is constrained (install)
            boolean installAllowed = pTALFilter.isAllowed(da, TACategories.HW_INSTALL);
            // check mustBeGenerated
            boolean installMustBeGen = pTALFilter.mustBeGenerated(da, TACategories.HW_INSTALL);
            for (int j = 0; j < ecu.getSVK().getSGBMIDs().size(); j++) {
                SGBMID sgbmid = (SGBMID) ecu.getSVK().getSGBMIDs().get(j);
                if (sgbmid.getProcessClass() == ProcessClass.PC_HWEL ||
                    sgbmid.getProcessClass() == ProcessClass.PC_HWAP) {
                    boolean doInstall = false;
                    boolean doDeinstall = false;
                    // Decide whether sgbmid gets installed or deinstalled with the active vehicleconfiguration.
                    // If not contained in ist, based on sollverbauung install needs to be done
                    if (pSVTDiff.isInSVTSoll(ecu) && !pSVTDiff.isInSVTIst(ecu)) {
                        // An install follows only when allowed. Otherwise only the
                        // must-be-generated flag below can still create the TA.
                        doInstall = installAllowed;
                    }
                    // If not contained in sollverbauung, based on ist the intersection of sgbmid and ecu are
                    // deinstalled
                    if (!pSVTDiff.isInSVTSoll(ecu) && pSVTDiff.isInSVTIst(ecu)) {
                        // ECUs present in ist are listed once in the installed-ist list, whether
                        // they are being removed or kept.
                        boolean contained = pTAL.getInstalledECUList_ist().contains(ecuid);
                        if (!contained) {
                            pTAL.getInstalledECUList_ist().add(ecuid);
                        }
                        doDeinstall = deinstallAllowed;
                    }
                    // When the ECU is in both tables, nothing is installed or removed unless the
                    // filter forces it below.
                    if (pSVTDiff.isInSVTSoll(ecu) && pSVTDiff.isInSVTIst(ecu)) {
                        boolean contained = pTAL.getInstalledECUList_ist().contains(ecuid);
                        if (!contained) {
                            pTAL.getInstalledECUList_ist().add(ecuid);
                        }
                        doInstall = false;
                        doDeinstall = false;
                    }
                    // A must-be-generated flag creates the TA even when the ECU's presence says
                    // otherwise.
                    if (doDeinstall || deinstallMustBeGen) {
                        pTAL.createHWDeinstallTA(ecuid, sgbmid);
                    }
                    if (doInstall || installMustBeGen) {
                        mListBLDeployAll.add(da);
                        mListSWDeployAll.add(da);
                        mListCDDeployAll.add(da);
                        // With a Bestelliste, the TAIS number and Lieferumfaenge come from its
                        // logistic part for this address.
                        if (pBestelliste == null) {
                            // no TAISNr and Lumf available in this case
                            pTAL.createHWInstallTA(ecuid, sgbmid, null, null);
                        } else {
                            LogistischesTeil lt = pBestelliste.getLogistischesTeil(da);
                            String tasnr = lt.getSachNrTAIS();
                            String[] lumf = lt.getLieferumfaenge();
                            pTAL.createHWInstallTA(ecuid, sgbmid, tasnr, lumf);
                        }
                        // HWE TAL mit diesem DiagAddress anlegen
                        if (doDeinstall || deinstallMustBeGen) {
                            mListHWExchangeECUs.add(ecuid);
                        }
                    }
                    // Soll registration happens once per ECU. A whitelist wins over a blacklist.
                    boolean contains = pTAL.getInstalledECUList_soll().contains(ecuid);
                    if (!contains) {
                        boolean doInsert = false;
                        if (pInstalledECUWhiteList != null) {
                            // With a whitelist, only listed addresses are registered, regardless
                            // of which TAs were created.
                            doInsert = pInstalledECUWhiteList.contains(ecuid.getDiagAddress());
                        } else if (pInstalledECUBlackList != null) {
                            doInsert = !(pInstalledECUBlackList.contains(ecuid.getDiagAddress()));
                        } else {
                            if (doInstall || installMustBeGen) {
                                doInsert = true;
                            } else if (doDeinstall || deinstallMustBeGen) ;
                            else {
                                doInsert = true;
                            }
                        }
                        if (doInsert) {
                            pTAL.getInstalledECUList_soll().add(ecuid);
                        }
                    }
                }
            }
        }
        return pTAL;
    }

    /**
     * Adds AIF contents to the SW_DEPLOY line of every ECU that is not ISO 14229 enabled; ECUs
     * without such a line are skipped. The values come from mapping the ECU to an MECU: getZBNr
     * and getProgrammRef of its BN2000 identification, plus its SW and type numbers. It must run
     * after the SW deploy step so that the lines exist.
     */
    public TAL calculateBN2000IdentData(SVT pSVT, TAL pTAL) {
        for (int i = 0; i < pSVT.getECUList().size(); i++) {
            ECU ecu = (ECU) pSVT.getECUList().get(i);
            if (ecu.getDetailInfo().isISO14229Enabled() == false) {
                SGBMID blid = (SGBMID) ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD).get(0);
                String base = mConfig.getBaseVariant(blid);
                DiagAddress da = (DiagAddress) ecu.getDiagAddresses().get(0);
                ECUIdentifier ecuid = new ECUIdentifier(da, base);
                TALLine talline = pTAL.getTALLine(ecuid, TACategories.SW_DEPLOY);
                if (talline != null) {
                    MECU mecu = null;
                    mecu = new Mappings().mapECUtoMECU(ecu);
                    ECUIdentBN2000 idBN2000 = mecu.getIDBN2000();
                    SNR swnr = mecu.getSWNr();
                    SNR typnr = mecu.getTypNr();
                    AIFContents aifc = new AIFContents(idBN2000.getZBNr(), swnr, typnr,
                        idBN2000.getProgrammRef());
                    talline.getSWDeploy().setAIFContents(aifc);
                }
            }
        }
        return pTAL;
    }

    /**
     * Plans ID backup, restore and delete TAs for ist ECUs whose status info reports individual
     * data. Each memory object the ECU lists has use-case bits, which are matched against the TAs
     * planned earlier in this call; that is why this step follows the HW, BL, SW and CD steps.
     * Existing ID backup data for the ECU suppresses allowed TAs, while must-be-generated flags
     * create them regardless.
     */
    private TAL calculateIDBackup(SVT pSVTIst, ApplicationBackupData pBackup, TAL pTAL, TALFilter pTALFilter,
        Connection pConnection) {
        for (int i = 0; i < pSVTIst.getECUList().size(); i++) {
            ECU ecu = (ECU) pSVTIst.getECUList().get(i);
            // This identifier uses the ECU's primary address and its own base variant. The deploy
            // lists are searched with contains, so matching depends on it being equal to the
            // identifiers the earlier steps built from the first address and the configured base
            // variant.
            ECUIdentifier ecuid =
                new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());
            // check whether the ECU has individual data
            ECUStatusInfo ecuStatusInfo = ecu.getStatusInfo();
            // A missing status info counts as no individual data, so such ECUs get no ID TAs at
            // all.
            if ((ecuStatusInfo == null) ? false : ecuStatusInfo.isHasIndividualData()) {
                // check whether TACategory is constrained
                boolean iaBackup = pTALFilter.isAllowed(ecuid.getDiagAddress(), TACategories.ID_BACKUP);
                // check mustBeGenerated
                boolean mbgBackup = pTALFilter.mustBeGenerated(ecuid.getDiagAddress(), TACategories.ID_BACKUP);
                // check whether TACategory is constrained
                boolean iaRestore = pTALFilter.isAllowed(ecuid.getDiagAddress(), TACategories.ID_RESTORE);
                // check mustBeGenerated
                boolean mbgRestore = pTALFilter.mustBeGenerated(ecuid.getDiagAddress(), TACategories.ID_RESTORE);
                // check whether TACategory is constrained
                boolean iaDelete = pTALFilter.isAllowed(ecuid.getDiagAddress(), TACategories.ID_DELETE);
                // check mustBeGenerated
                boolean mbgDelete = pTALFilter.mustBeGenerated(ecuid.getDiagAddress(), TACategories.ID_DELETE);
                boolean contHWEx = mListHWExchangeECUs.contains(ecuid);
                boolean contBLDep = mListBLDeployECUs.contains(ecuid);
                boolean contSWDep = mListSWDeployECUs.contains(ecuid);
                boolean contCDDep = mListCDDeployECUs.contains(ecuid);
                PAM pam = (PAM) Registry.getInstance().get(PAM.class);
                // Asks the ECU over the connection for its memory objects, once per ECU with
                // individual data.
                List memObjList = pam.requestApplicationDataList(pConnection, ecuid);
                ApplicationData ad = pBackup.getApplicationData(ecuid);
                for (int j = 0; j < memObjList.size(); j++) {
                    ListEntryResult memoryObject = (ListEntryResult) memObjList.get(j);
                    byte useCase = memoryObject.getApplicationSpecificParameter(ApplicationSpecificParameter.USE_CASES);
                    // match the use cases of the memory object against the generated tas
                    boolean doBR = (contHWEx && ((useCase & 1) > 0)) ||
                        ((contBLDep || contSWDep) && ((useCase & 8) > 0)) ||
                        (contCDDep && ((useCase & 2) > 0));
                    // Backup and restore share one condition: allowed, no saved data for the ECU,
                    // and a matching use case. Worked example: use cases 9 with only an SW deploy
                    // match through bit 8, while use cases 2 with only an SW deploy do not. Bit 1
                    // counts only for a hardware exchange and bit 2 only for a CD deploy.
                    if ((iaBackup && (ad == null) && doBR) || mbgBackup) {
                        pTAL.createIDBackupTA(ecuid, memoryObject);
                    }
                    if ((iaRestore && (ad == null) && doBR) || mbgRestore) {
                        // The restore TA gets no saved file here, unlike the ones from
                        // calculateIDRestore.
                        pTAL.createIDRestoreTA(ecuid, memoryObject.getMemoryObjectIdentifier(),
                            memoryObject.getMemorySize(), null);
                    }
                    // Deletion follows only a hardware exchange with use-case bit 1; deploys never
                    // cause it.
                    boolean doDel = contHWEx && ((useCase & 1) > 0);
                    if ((iaDelete && (ad == null) && doDel) || mbgDelete) {
                        pTAL.createIDDeleteTA(ecuid, memoryObject);
                    }
                }
            }
        }
        return pTAL;
    }

    /**
     * Sets the action type of every FSC deploy TA whose application ID is in the first list to the
     * type at the same index in the second list. A duplicate ID resolves to its first occurrence
     * through indexOf, and TAs with unlisted IDs keep their action. Example: IDs [A, B] with types
     * [T1, T2] give every TA for B the type T2.
     */
    public TAL changeSWTActionType(TAL pTAL, List pSWTApplicationIDs, List pSWTActionTypes) {
        if (pSWTApplicationIDs.size() != pSWTActionTypes.size()) {
            throw new PSdZArgumentException("2_3", 789, "List sizes must be identical", -1);
        }
        for (int i = 0; i < pTAL.getTALLines().size(); i++) {
            TALLine tl = (TALLine) pTAL.getTALLines().get(i);
            FSCDeploy fscd = tl.getFSCDeploy();
            for (int j = 0; j < fscd.getTAs().size(); j++) {
                FSCDeployTA ta = (FSCDeployTA) fscd.getTAs().get(j);
                int idx = pSWTApplicationIDs.indexOf(ta.getApplicationID());
                if (idx == -1) {
                    continue;
                }
                ta.setAction((SWTActionType) pSWTActionTypes.get(idx));
            }
        }
        return pTAL;
    }

    /**
     * Creates a restore TA for every memory object of every ECU in the ID backup data that the
     * filter allows or forces. Each TA uses that object's key, size and saved file, so a restore
     * is planned whenever backup data exists.
     */
    private TAL calculateIDRestore(ApplicationBackupData pBackup, TAL pTAL, TALFilter pTALFilter) {
        for (int i = 0; i < pBackup.getApplicationDataList().size(); i++) {
            ApplicationData applicationData = (ApplicationData) pBackup.getApplicationDataList().get(i);
            // check whether TACategory is constrained
            boolean isAllowed =
                pTALFilter.isAllowed(applicationData.getECUIdentifier().getDiagAddress(),
                    TACategories.ID_RESTORE);
            // check mustBeGenerated
            boolean mustBeGen =
                pTALFilter.mustBeGenerated(applicationData.getECUIdentifier().getDiagAddress(),
                    TACategories.ID_RESTORE);
            if (isAllowed || mustBeGen) {
                for (int j = 0; j < applicationData.getMemoryObjectList().size(); j++) {
                    ApplicationMemoryObject memoryObject =
                        (ApplicationMemoryObject) applicationData.getMemoryObjectList().get(j);
                    pTAL.createIDRestoreTA(applicationData.getECUIdentifier(), memoryObject.getKey(),
                        memoryObject.getMemorySize(), memoryObject.getSavedToFile());
                }
            }
        }
        return pTAL;
    }

    /**
     * Creates SW deploy TAs for PC_SWFL SGBMIDs present in soll. A TA is made when forced, or when
     * allowed and either the address is in the SW deploy-all list or the SGBMID is new in soll.
     * Even forced TAs need the SGBMID to be in soll and of class PC_SWFL. Each TA adds the address
     * to the CD deploy-all list, so calculateCDDeploy must run afterwards.
     */
    private TAL calculateSWDeploy(SVTDiff pSVTDiff, TAL pTAL, TALFilter pTALFilter) {
        for (int i = 0; i < pSVTDiff.getECUList().size(); i++) {
            ECU ecu = (ECU) pSVTDiff.getECUList().get(i);
            SGBMID blid = (SGBMID) ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD).get(0);
            String base = mConfig.getBaseVariant(blid);
            DiagAddress da = (DiagAddress) ecu.getDiagAddresses().get(0);
            ECUIdentifier ecuid = new ECUIdentifier(da, base);
            boolean doFlashLoschRoutine = false;
            // check whether TACategory is constrained
            boolean isAllowed = pTALFilter.isAllowed(da, TACategories.SW_DEPLOY);
            // check mustBeGenerated
            boolean mustBeGen = pTALFilter.mustBeGenerated(da, TACategories.SW_DEPLOY);
            // check mandatory
            boolean swDeployAll = mListSWDeployAll.contains(da);
            // iterate over each sgbmid from soll to decide whether a swdeploy is necessary
            for (int j = 0; j < ecu.getSVK().getSGBMIDs().size(); j++) {
                SGBMID sgbmid = (SGBMID) ecu.getSVK().getSGBMIDs().get(j);
                if ((mustBeGen ||
                        // the sgbmid is not necessarily contained in the istVerbauung in the case of BL programming
                        // deploy is only done in the case of pc swfl and if sgbmid is contained in sollverbauung
                        (isAllowed && (swDeployAll || (pSVTDiff.isInSVTSoll(ecu, sgbmid) && (!pSVTDiff.isInSVTIst(ecu, sgbmid)))))) &&
                    pSVTDiff.isInSVTSoll(ecu, sgbmid) && (sgbmid.getProcessClass() == ProcessClass.PC_SWFL)) {
                    doFlashLoschRoutine = true;
                    // Recorded for calculateCDDeploy and, once per ECU, for the use-case matching
                    // in calculateIDBackup.
                    mListCDDeployAll.add(da);
                    pTAL.createSWDeployTA(ecuid, sgbmid);
                    if (!mListSWDeployECUs.contains(ecuid)) {
                        mListSWDeployECUs.add(ecuid);
                    }
                    if (ecu.getDetailInfo().isDifferentiallyProgrammable()) {
                    }
                }
            }
            // As in the BL step, the flash and erase routines are fetched once per ECU. Here they
            // are stored as post-update routines on the SW_DEPLOY line.
            if (doFlashLoschRoutine) {
                Logic logic = (Logic) Registry.getInstance().get(Logic.class);
                FlashEraseRoutineInfo feri =
                    logic.getFlashEraseRoutine(blid, mConnection.getTargetSelector().getVehicleInfo());
                pTAL.getTALLine(ecuid, TACategories.SW_DEPLOY).setPostBLUpdFlashRoutine(feri.getFlashRoutine(),
                    feri.getEraseRoutine());
            }
        }
        return pTAL;
    }

    /**
     * Reads the coding sequence that the configuration provides for the connection and applies it
     * to the TAL.
     */
    public void createCodingSeqs(TAL pTAL, Connection pConnection) {
        Configuration config = (Configuration) Registry.getInstance().get(Configuration.class);
        CodingSeq cs = config.getCodingSeq(pConnection);
        createCodingSeqsInternal(pTAL, cs);
    }

    /**
     * Parses a coding sequence from the given XML source and applies it in the same way.
     */
    public void createCodingSeqs(TAL pTAL, InputSource pCSeqFile) {
        CodingSeq cs = new CodingSeq();
        cs.parseXML(pCSeqFile);
        createCodingSeqsInternal(pTAL, cs);
    }

    /**
     * For each dependency entry, every dependor ECU whose TAL line has CD TAs gets a coding
     * prerequisite on the line ID of each precondition ECU that also has CD TAs. Dependencies
     * involving ECUs without coding TAs add nothing. Each dependor and precondition pair scans all
     * TAL lines.
     */
    private void createCodingSeqsInternal(TAL pTAL, CodingSeq pCS) {
        for (int i = 0; i < pCS.getDependencies().size(); i++) {
            ECUSeq.DepEntry depEntry = (ECUSeq.DepEntry) pCS.getDependencies().get(i);
            for (int j = 0; j < depEntry.getDependors().size(); j++) {
                ECUIdentifier ecuIdentifier = (ECUIdentifier) depEntry.getDependors().get(j);
                for (int k = 0; k < pTAL.getTALLines().size(); k++) {
                    TALLine talLine = (TALLine) pTAL.getTALLines().get(k);
                    if (talLine.getECUIdentifier().equals(ecuIdentifier)) {
                        // only create coding dependencies if taline has a cddeployta
                        if (talLine.getCDDeploy().getTAs().size() > 0) {
                            for (int l = 0; l < depEntry.getPreconditions().size(); l++) {
                                ECUIdentifier ecuid = (ECUIdentifier) depEntry.getPreconditions().get(l);
                                for (int m = 0; m < pTAL.getTALLines().size(); m++) {
                                    TALLine inner = (TALLine) pTAL.getTALLines().get(m);
                                    if (inner.getECUIdentifier().equals(ecuid) &&
                                        inner.getCDDeploy().getTAs().size() > 0) {
                                        talLine.addCodingPrerequisites(new Prerequisite(inner.getID()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    private TAL createEmptyTAL() {
        return new TAL();
    }

    /**
     * Reads the flash sequence that the configuration provides for the connection and applies it
     * to the TAL.
     */
    public void createFlashSeqs(TAL pTAL, Connection pConnection) {
        Configuration config = (Configuration) Registry.getInstance().get(Configuration.class);
        FlashSeq seq = config.getFlashSeq(pConnection);
        createFlashSeqsInternal(pTAL, seq);
    }

    /**
     * Parses a flash sequence from the given XML source and applies it in the same way.
     */
    public void createFlashSeqs(TAL pTAL, InputSource pFS) {
        FlashSeq fs = new FlashSeq();
        fs.parseXML(pFS);
        createFlashSeqsInternal(pTAL, fs);
    }

    /**
     * Matches like createCodingSeqsInternal, but checks SW deploy TAs and adds flash prerequisites
     * between the lines.
     */
    private void createFlashSeqsInternal(TAL pTAL, FlashSeq pFS) {
        for (int i = 0; i < pFS.getDependencies().size(); i++) {
            ECUSeq.DepEntry depEntry = (ECUSeq.DepEntry) pFS.getDependencies().get(i);
            for (int j = 0; j < depEntry.getDependors().size(); j++) {
                ECUIdentifier ecuIdentifier = (ECUIdentifier) depEntry.getDependors().get(j);
                for (int k = 0; k < pTAL.getTALLines().size(); k++) {
                    TALLine talLine = (TALLine) pTAL.getTALLines().get(k);
                    if (talLine.getECUIdentifier().equals(ecuIdentifier)) {
                        // only create flash dependencies if taline has a swdeployta
                        if (talLine.getSWDeploy().getTAs().size() > 0) {
                            for (int l = 0; l < depEntry.getPreconditions().size(); l++) {
                                ECUIdentifier ecuid = (ECUIdentifier) depEntry.getPreconditions().get(l);
                                for (int m = 0; m < pTAL.getTALLines().size(); m++) {
                                    TALLine inner = (TALLine) pTAL.getTALLines().get(m);
                                    if (inner.getECUIdentifier().equals(ecuid) &&
                                        inner.getSWDeploy().getTAs().size() > 0) {
                                        talLine.addFlashPrerequisites(new Prerequisite(inner.getID()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills missing FSCs into activate-store and activate-upgrade TAs that are active and sit in
     * active FSC deploy lines, taking them from the given applications by application ID. A later
     * application with the same ID replaces an earlier one in the map. A TA without a matching
     * application raises an exception. A null FSC or certificate in the application leaves the
     * TA's value as it is, while the position is always overwritten.
     */
    public TAL fillFSC(TAL pTAL, List pSWTApplications) {
        Map appsById = new HashMap();
        for (int i = 0; i < pSWTApplications.size(); i++) {
            SWTApplication swtApplication = (SWTApplication) pSWTApplications.get(i);
            appsById.put(swtApplication.getSWTApplicationID(), swtApplication);
        }
        for (int i = 0; i < pTAL.getTALLines().size(); i++) {
            TALLine talLine = (TALLine) pTAL.getTALLines().get(i);
            if ((talLine.getFSCDeploy().getTAs().size() > 0) &&
                !(talLine.getFSCDeploy().getStatus() == ExecutionStatus.INACTIVE)) {
                for (int j = 0; j < talLine.getFSCDeploy().getTAs().size(); j++) {
                    FSCDeployTA ta = (FSCDeployTA) talLine.getFSCDeploy().getTAs().get(j);
                    if ((ta.getFSC() == null) && !(ta.getStatus() == ExecutionStatus.INACTIVE) &&
                        ((ta.getAction() == SWTActionType.TYPE_ACTIVATE_STORE) ||
                            (ta.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE))) {
                        SWTApplication app = (SWTApplication) appsById.get(ta.getApplicationID());
                        if (app == null) {
                            throw new PSdZArgumentException("2_3", 705, "No FSC found.",
                                talLine.getECUIdentifier().getDiagAddress().getOffsetAsInt());
                        }
                        if (app.getFSC() != null) {
                            ta.setFSC(app.getFSC());
                        }
                        if (app.getFSCCert() != null) {
                            ta.setFSCCert(app.getFSCCert());
                        }
                        ta.setPosition(app.getPosition());
                    }
                }
            }
        }
        return pTAL;
    }

    /**
     * Works like the list variant, except that the application is looked up in the SWT action by
     * the line's diagnostic address and the TA's application ID. Equal IDs on different ECUs
     * therefore stay apart.
     */
    public TAL fillFSC(TAL pTAL, SWTAction pSWTAction) {
        for (int i = 0; i < pTAL.getTALLines().size(); i++) {
            TALLine talLine = (TALLine) pTAL.getTALLines().get(i);
            if ((talLine.getFSCDeploy().getTAs().size() > 0) &&
                !(talLine.getFSCDeploy().getStatus() == ExecutionStatus.INACTIVE)) {
                for (int j = 0; j < talLine.getFSCDeploy().getTAs().size(); j++) {
                    FSCDeployTA ta = (FSCDeployTA) talLine.getFSCDeploy().getTAs().get(j);
                    if ((ta.getFSC() == null) && !(ta.getStatus() == ExecutionStatus.INACTIVE) &&
                        ((ta.getAction() == SWTActionType.TYPE_ACTIVATE_STORE) ||
                            (ta.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE))) {
                        SWTApplication app =
                            pSWTAction.getSWTApplication(talLine.getECUIdentifier().getDiagAddress(),
                                ta.getApplicationID());
                        if (app == null) {
                            throw new PSdZArgumentException("2_3", 705, "No FSC found.",
                                talLine.getECUIdentifier().getDiagAddress().getOffsetAsInt());
                        }
                        if (app.getFSC() != null) {
                            ta.setFSC(app.getFSC());
                        }
                        if (app.getFSCCert() != null) {
                            ta.setFSCCert(app.getFSCCert());
                        }
                        ta.setPosition(app.getPosition());
                    }
                }
            }
        }
        return pTAL;
    }

    /**
     * Generates an NCD for each active CD TA of an active CD line that has none yet. Logic is
     * called once per TA with a one-element SGBMID array, and the first result is taken; TAs that
     * already carry an NCD keep it.
     */
    public TAL fillNCD(Connection pConnection, TAL pTAL, FA pFA, FP pFP) {
        Logic logic = (Logic) Registry.getInstance().get(Logic.class);
        for (int i = 0; i < pTAL.getTALLines().size(); i++) {
            TALLine talLine = (TALLine) pTAL.getTALLines().get(i);
            if ((talLine.getCDDeploy().getTAs().size() > 0) &&
                !(talLine.getCDDeploy().getStatus() == ExecutionStatus.INACTIVE)) {
                for (int j = 0; j < talLine.getCDDeploy().getTAs().size(); j++) {
                    CDDeployTA ta = (CDDeployTA) talLine.getCDDeploy().getTAs().get(j);
                    if ((ta.getNCD() == null) && !(ta.getStatus() == ExecutionStatus.INACTIVE)) {
                        SGBMID[] sgbmids = new SGBMID[1];
                        sgbmids[0] = ta.getSGBMID();
                        ta.setNCD(logic.generateNCD(pConnection, talLine.getECUIdentifier(), sgbmids, pFA, pFP)[0]);
                    }
                }
            }
        }
        return pTAL;
    }

    /**
     * <b>positiveECURegistration:</b> <li>pInstalledECUWhiteList != null: ECUs in
     * the whitelist are registered.</li> <li>pInstalledECUWhiteList == null and
     * pInstalledECUBlackList != null: Blacklist defined, registration for all
     * ECUs, except those in the blacklist.</li> <li>pInstalledECUWhiteList ==
     * null and pInstalledECUBlackList == null: ECUs with install TAs and ECUs
     * with neither install nor deinstall TAs are registered; ECUs with only
     * deinstall TAs are not.</li>
     */
    public TAL generateTAL(Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
        TALFilter pTALFilter, File pBackupPath, List pInstalledECUWhiteList, List pInstalledECUBlackList,
        InputSource pFSeqFile, InputSource pCSeqFile) {
        // The connection is stored before any step because the BL and SW steps read it for flash
        // routines. The lists are cleared so that only this call's deploys influence later steps.
        mConnection = pConnection;
        clearDeployLists();
        // Both backup files are expected in pBackupPath. A missing file yields empty backup data,
        // so every ID and FSC decision then behaves as if nothing was saved.
        ApplicationBackupData apd = readAppBackup(new File(pBackupPath, "IDBackup.bak"));
        FSCBackupData fpd = readFSCBackup(new File(pBackupPath, "FSCBackup.bak"));
        Logic logic = (Logic) Registry.getInstance().get(Logic.class);
        SVTDiff diff = logic.generateSVTComparison(pSVTIst, pSollverbauung.getSVT());
        TAL tal = createEmptyTAL();
        // The step order matters. HW fills all deploy-all lists, BL adds SW and CD, SW adds CD,
        // then CD runs; ID backup reads the deploy ECU lists, BN2000 data needs the SW lines, and
        // the sequences need all deploy TAs. Reordering would drop forced deploys or
        // prerequisites.
        calculateHWInstallDeinstall(diff, pSollverbauung.getBestelliste(), tal, pTALFilter, pInstalledECUWhiteList,
            pInstalledECUBlackList);
        calculateBLFlash(diff, tal, pTALFilter);
        calculateSWDeploy(diff, tal, pTALFilter);
        calculateCDDeploy(diff, tal, pTALFilter);
        calculateIDBackup(pSVTIst, apd, tal, pTALFilter, pConnection);
        calculateFSCBackup(pSWTAction, fpd, tal, pTALFilter);
        calculateFSCDeploy(pSWTAction, pSollverbauung.getSVT(), pSollverbauung.getFSCTable(),
            pSollverbauung.getBestelliste(), fpd, tal, pTALFilter);
        calculateIDRestore(apd, tal, pTALFilter);
        calculateBN2000IdentData(pSollverbauung.getSVT(), tal);
        // An explicit sequence source takes precedence over the one the configuration provides for
        // the connection.
        if (pFSeqFile != null) {
            createFlashSeqs(tal, pFSeqFile);
        } else {
            createFlashSeqs(tal, pConnection);
        }
        if (pCSeqFile != null) {
            createCodingSeqs(tal, pCSeqFile);
        } else {
            createCodingSeqs(tal, pConnection);
        }
        // cleanTAL runs last, after all TAs and prerequisites have been added.
        tal.cleanTAL();
        return tal;
    }

    /**
     * Variant for a plain soll SVT. There is no Bestelliste, so HW install TAs carry no TAIS
     * number or Lieferumfaenge. No FSC backup is read or created, and FSC deploy TAs are copied
     * straight from the SWT action. Otherwise it keeps the same step order and sequence handling
     * as the Sollverbauung variant.
     */
    public TAL generateTAL(Connection pConnection, SVT pSVTIst, SVT pSVTSoll, SWTAction pSWTAction,
        TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList,
        InputSource pFSeqFile, InputSource pCSeqFile) {
        mConnection = pConnection;
        clearDeployLists();
        ApplicationBackupData apd = readAppBackup(new File(pBackupData, "IDBackup.bak"));
        Logic logic = (Logic) Registry.getInstance().get(Logic.class);
        SVTDiff diff = logic.generateSVTComparison(pSVTIst, pSVTSoll);
        TAL tal = createEmptyTAL();
        calculateHWInstallDeinstall(diff, null, tal, pTALFilter, pInstalledECUWhiteList, pInstalledECUBlackList);
        calculateBLFlash(diff, tal, pTALFilter);
        calculateSWDeploy(diff, tal, pTALFilter);
        calculateCDDeploy(diff, tal, pTALFilter);
        calculateIDBackup(pSVTIst, apd, tal, pTALFilter, pConnection);
        calculateFSCDeploy(pSWTAction, tal, pTALFilter);
        calculateIDRestore(apd, tal, pTALFilter);
        calculateBN2000IdentData(pSVTSoll, tal);
        if (pFSeqFile != null) {
            createFlashSeqs(tal, pFSeqFile);
        } else {
            createFlashSeqs(tal, pConnection);
        }
        if (pCSeqFile != null) {
            createCodingSeqs(tal, pCSeqFile);
        } else {
            createCodingSeqs(tal, pConnection);
        }
        tal.cleanTAL();
        return tal;
    }

    /**
     * Collects, in TAL order, the order info of every active FSC deploy TA without an FSC in an
     * active line. A TA with neither FSC nor order info raises an exception. TAs made from the FSC
     * table without a backup carry order info.
     */
    public List getFSCBestellInfo(TAL pTAL) {
        ArrayList bestellInfoList = new ArrayList();
        for (int i = 0; i < pTAL.getTALLines().size(); i++) {
            TALLine talLine = (TALLine) pTAL.getTALLines().get(i);
            if ((talLine.getFSCDeploy().getTAs().size() > 0) &&
                !(talLine.getFSCDeploy().getStatus() == ExecutionStatus.INACTIVE)) {
                for (int j = 0; j < talLine.getFSCDeploy().getTAs().size(); j++) {
                    FSCDeployTA ta = (FSCDeployTA) talLine.getFSCDeploy().getTAs().get(j);
                    if ((ta.getFSC() == null) && !(ta.getStatus() == ExecutionStatus.INACTIVE)) {
                        if (ta.getBestellInfo() == null) {
                            throw new PSdZArgumentException("2_3", 706,
                                "No FSC and no Bestellinfo, car cannot be built",
                                talLine.getECUIdentifier().getDiagAddress().getOffsetAsInt());
                        } else {
                            bestellInfoList.add(ta.getBestellInfo());
                        }
                    }
                }
            }
        }
        return bestellInfoList;
    }

    /**
     * Keeps only the FSC deploy TAs whose application ID the whitelist contains or the blacklist
     * does not. Exactly one list must be given; both null or both set raise an exception before
     * any line is changed.
     */
    public TAL deleteSWTTransactions(TAL pTAL, List pSWTApplicationWhiteList, List pSWTApplicationBlackList) {
        if ((pSWTApplicationWhiteList == null) ^ (pSWTApplicationBlackList == null)) {
            for (int i = 0; i < pTAL.getTALLines().size(); i++) {
                TALLine talLine = (TALLine) pTAL.getTALLines().get(i);
                FSCDeploy fscd = talLine.getFSCDeploy();
                List newTAs = new ArrayList();
                for (int j = 0; j < fscd.getTAs().size(); j++) {
                    FSCDeployTA ta = (FSCDeployTA) fscd.getTAs().get(j);
                    if (pSWTApplicationWhiteList != null) {
                        if (pSWTApplicationWhiteList.contains(ta.getApplicationID())) {
                            newTAs.add(ta);
                        }
                    } else {
                        // black list
                        if (!pSWTApplicationBlackList.contains(ta.getApplicationID())) {
                            newTAs.add(ta);
                        }
                    }
                }
                // Each line gets a new TA list, even when nothing was removed from it.
                fscd.setTAs(newTAs);
            }
        } else {
            throw new PSdZArgumentException("2_3", 790,
                "Black- or whitelist have to be supplied exclusively.", -1);
        }
        return pTAL;
    }

    /**
     * Removes the whole TAL line, not only this category, when the category has TAs and the filter
     * does not allow it. mustBeGenerated is not consulted here.
     */
    private TAL filterTACategory(TAL pTAL, TALLine pTALLine, TALFilter pTALFilter, TACategory pTACategory,
        TACategories pTACategoryName) {
        if (!(pTACategory.isEmpty())) {
            boolean isAllowed =
                pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName);
            if (!isAllowed) {
                pTAL.remove(pTALLine);
            }
        }
        return pTAL;
    }

    /**
     * Removing a line during the pass shifts the next line to the current index, which the for
     * loop then skips. The outer loop therefore repeats passes until one removes nothing. Example:
     * with lines L0, L1 and L2, removing L1 moves L2 to index 1, and L2 is only checked in the
     * next pass.
     */
    public TAL filterTAL(TAL pTAL, TALFilter pTALFilter) {
        int numLines;
        do {
            numLines = pTAL.getTALLines().size();
            for (int i = 0; i < pTAL.getTALLines().size(); i++) {
                TALLine tl = (TALLine) pTAL.getTALLines().get(i);
                filterTACategory(pTAL, tl, pTALFilter, tl.getIDBackup(), TACategories.ID_BACKUP);
                filterTACategory(pTAL, tl, pTALFilter, tl.getFSCBackup(), TACategories.FSC_BACKUP);
                filterTACategory(pTAL, tl, pTALFilter, tl.getHWInstall(), TACategories.HW_INSTALL);
                filterTACategory(pTAL, tl, pTALFilter, tl.getHWDeinstall(), TACategories.HW_DEINSTALL);
                filterTACategory(pTAL, tl, pTALFilter, tl.getBLFlash(), TACategories.BL_FLASH);
                filterTACategory(pTAL, tl, pTALFilter, tl.getSWDeploy(), TACategories.SW_DEPLOY);
                filterTACategory(pTAL, tl, pTALFilter, tl.getCDDeploy(), TACategories.CD_DEPLOY);
                filterTACategory(pTAL, tl, pTALFilter, tl.getFSCDeploy(), TACategories.FSC_DEPLOY);
                filterTACategory(pTAL, tl, pTALFilter, tl.getIDRestore(), TACategories.ID_RESTORE);
                filterTACategory(pTAL, tl, pTALFilter, tl.getIDDelete(), TACategories.ID_DELETE);
            }
        } while (numLines != pTAL.getTALLines().size());
        return pTAL;
    }

    /**
     * Returns a new ApplicationBackupData without reading anything when the file is null or
     * absent. Otherwise it parses the file as XML, passing the file's parent directory, and closes
     * the stream in finally. An IOException becomes a PSdZArgumentException.
     */
    public ApplicationBackupData readAppBackup(File pBackupFile) {
        try {
            if ((pBackupFile == null) || !(pBackupFile.exists())) {
                return new ApplicationBackupData("");
            }
            // The stream is reached again through getByteStream so that the finally block can
            // close it. The cast holds because the InputSource was built from a FileInputStream.
            InputSource is = new InputSource(new FileInputStream(pBackupFile));
            try {
                ApplicationBackupData abd = ApplicationBackupData.parseXML(is, pBackupFile.getParentFile());
                return abd;
            } finally {
                ((FileInputStream) is.getByteStream()).close();
            }
        } catch (IOException io) {
            throw new PSdZArgumentException("C_0_2", 793, "IO Error during backup read", -1, io);
        }
    }

    /**
     * Same contract as readAppBackup, for the FSC backup file. A missing file gives an empty
     * FSCBackupData; otherwise the file is parsed into a fresh one and the stream is closed in
     * finally.
     */
    public FSCBackupData readFSCBackup(File pBackupFile) {
        try {
            if ((pBackupFile == null) || !(pBackupFile.exists())) {
                return new FSCBackupData();
            }
            InputSource is = new InputSource(new FileInputStream(pBackupFile));
            try {
                FSCBackupData fbd = new FSCBackupData();
                fbd.parseXML(is);
                return fbd;
            } finally {
                ((FileInputStream) is.getByteStream()).close();
            }
        } catch (IOException io) {
            throw new PSdZArgumentException("C_0_2", 793, "IO Error during backup read", -1, io);
        }
    }
}
