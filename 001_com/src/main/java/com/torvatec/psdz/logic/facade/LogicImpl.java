/*
 * Acts as a facade over vehicle-programming data (FA, SVT, FP, NCD, TAL). It checks arguments and
 * hands the work to collaborator services, either the five injected in the constructor or ones
 * fetched from the Registry on each call. Most target-installation (Sollverbauung) methods share
 * one path: build a TALFilter from the options' filter, adjust it for failed programming
 * dependencies, call the generator, keep only the first result, then add ECU properties from the
 * connection's session data to that result's SVT. The FA2FP methods look up a file by SGBMID,
 * parse it, and reject it when the SGBMID declared inside differs from the one requested. The
 * coding methods choose a signing path from the NCD's coding version and compare stored NCD files
 * against the vehicle's coding proof stamp. Apart from loggers, the only instance state is the
 * five final collaborator references, which are set once and never reassigned.
 */
package com.torvatec.psdz.logic.facade;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.ECUVariantInstance;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCECU;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.GatewayTableDeployTA;
import com.torvatec.psdz.api.data.tal.IBADeployTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.DetailedNcdInfo;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.ECUs;
import com.torvatec.psdz.cvn.facade.CvnGenerator;
import com.torvatec.psdz.cvn.facade.CvnPositions;
import com.torvatec.psdz.cvn.facade.SubCvnChecksumRepository;
import com.torvatec.psdz.cvn.spec.CvnPositionRepositoryBCI;
import com.torvatec.psdz.cvn.util.ObdHelper;
import com.torvatec.psdz.ecu.spec.ECUInternal;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;
import com.torvatec.psdz.kis.adapter.spec.SoftwarelogisticBCI;
import com.torvatec.psdz.kis.adapter.spec.SollverbauungsGeneratorBCI;
import com.torvatec.psdz.logic.util.LogicUtil;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;
import com.torvatec.psdz.tal.FilterAndTALModifier;
import com.torvatec.psdz.tal.TalGeneratorBCI;
import com.torvatec.psdz.uc.FillNcd;
import com.torvatec.psdz.vehicle.connection.bci.ObdJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.SvtUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * All instance fields are final references set once in the constructor, so the methods share
 * collaborators but no mutable state of their own; anything session-specific is reached through
 * the ConnectionInternal argument.
 */
public class LogicImpl implements LogicInternal {
    /**
     * Extension passed to getFile when an FA2FP SGBMID is resolved to a file; generateFP and
     * generateFPInterpretation both use it, so changing it changes which file both of them parse.
     */
    private static final String FA2FP_FILE_EXTENSION = "fap";
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Separate monitor log; in this class only requestCVNposition writes to it, recording the
     * version of the CVN position mapping.
     */
    private static final Logger PSDZ_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();
    /**
     * Not called directly here; it is passed on to the generator by generateSVTSollIntern and
     * generateSollverbauungVorschau.
     */
    private final SoftwarelogisticBCI mSoftwarelogisticBCI;
    /**
     * The generator that most Sollverbauung, SVT-Soll, I-Stufe, successor and CAF queries delegate
     * to.
     */
    private final SollverbauungsGeneratorBCI mSollverbauungsGeneratorBCI;
    /**
     * Provides BNTN names for fillBntnNames and the BRV lookup by vehicle type in
     * getErkennbareIStufen(FA).
     */
    private final KisBCI mKisBCI;
    /**
     * Resolves SGBMIDs to files, FA2FP ids, base variants, BLU map files and endianness;
     * decryptVerifyCAF(SGBMID) and fillFSCTable instead fetch a ConfigurationBCI from the Registry
     * at call time.
     */
    private final ConfigurationBCI mConfigurationBCI;
    /**
     * Signature service used for CAF decryption and verification, coding-data signing,
     * hash-algorithm checks and key status.
     */
    private final SadBCI mSadBci;

    public LogicImpl(SoftwarelogisticBCI pSoftwarelogisticBCI,
            SollverbauungsGeneratorBCI pSollverbauungsGeneratorBCI, KisBCI pKisBCI,
            ConfigurationBCI pConfigurationBCI, SadBCI pSadBci) {
        Registry.getInstance().get(Log.class);
        this.mSoftwarelogisticBCI = pSoftwarelogisticBCI;
        this.mSollverbauungsGeneratorBCI = pSollverbauungsGeneratorBCI;
        this.mKisBCI = pKisBCI;
        this.mConfigurationBCI = pConfigurationBCI;
        this.mSadBci = pSadBci;
    }

    /**
     * Shared body of both generateSVTSoll overloads; note its parameter order differs from theirs,
     * so each overload reorders its arguments. The connection may be null, which is what the
     * overload without a connection passes, and then no ECU properties are added to the result.
     */
    private SVT generateSVTSollIntern(FA pFAIst, SVT pSVTIst, String pIStufeIst,
            String pIStufeShipment, FA pFASoll, String pIStufeSoll,
            @Nullable ConnectionInternal pConnection) {
        SVT svb = mSollverbauungsGeneratorBCI.generateSVTSollIntern(pFAIst, pSVTIst, pIStufeIst,
                pIStufeShipment, pFASoll, pIStufeSoll, pConnection, mSoftwarelogisticBCI);
        // Only a connection carries session data from which ECU properties can be taken, so the
        // enrichment is skipped without one.
        if (pConnection != null) {
            SvtUtil.addECUPropertiesToSVT(pConnection.getConnectionSessionData(), svb);
        }
        // The guard keeps the full SVT from being rendered to a string when info logging is off.
        if (S_LOGGER.isInfoEnabled()) {
            S_LOGGER.info(
                    "KIS returned the following SVT-Soll: " + svb.getAsString());
        }
        return svb;
    }

    /**
     * Rejects an SVT with a PSdZArgumentException at the first ECU that is null, lacks a primary
     * diag address, has a null offset, or repeats an offset already seen. fillBntnNames calls it
     * first because mergeNamesIntoResultSvt matches ECUs by that offset and assumes every primary
     * address is present. An empty ECU list passes.
     */
    private static void checkSvt(StandardSVT pSVT) {
        List<ECU> ecus = pSVT.getECUs();
        Set<Integer> processedDas = new HashSet<>();
        for (ECU ecu : ecus) {
            if (ecu == null) {
                throw new PSdZArgumentException(PSdZErrorCodes.AN_ECU_OF_THE_SVT_IS_NULL);
            }
            DiagAddress daObject = ecu.getPrimaryDiagAddress();
            if (daObject == null) {
                throw new PSdZArgumentException(
                        PSdZErrorCodes.AN_ECU_OF_THE_SVT_HAS_NO_PRIMARY_DA);
            }
            // A null offset is rejected here so it never enters the set of processed addresses.
            Integer da = daObject.getOffsetAsInt();
            if (da == null) {
                throw new PSdZArgumentException(
                        PSdZErrorCodes.AN_ECU_OF_THE_SVT_HAS_NULL_AS_THE_PRIMARY_DA);
            }
            // The set holds the offsets of earlier ECUs; for example, ECUs at 0x10, 0x12, 0x10
            // fail on the third with TWO_ECUS_OF_THE_SVT_HAVE_THE_SAME_DA.
            if (processedDas.contains(da)) {
                throw new PSdZArgumentException(
                        PSdZErrorCodes.TWO_ECUS_OF_THE_SVT_HAVE_THE_SAME_DA);
            }
            processedDas.add(da);
        }
    }

    /**
     * Passes the file straight to the signature service, which decrypts it, verifies it and
     * returns the XML as a DOM Document. A null file is reported with the CAF-not-found code, with
     * the null itself as the message argument.
     */
    @Override
    public Document decryptVerifyCAF(File pCaf) {
        if (pCaf == null) {
            throw new PSdZArgumentException(
                    PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND,
                    new Object[] { pCaf });
        }
        return mSadBci.decryptVerifyXML(pCaf);
    }

    /**
     * Looks up the CAF file for the SGBMID with the "caf" extension through a ConfigurationBCI
     * from the Registry, not the injected field. If no file is found, a PSdZStateException carries
     * the SGBMID both as a context field and as its message argument. The two SEC_TIMING entries
     * bracket only the decrypt-and-verify call.
     */
    @Override
    public Document decryptVerifyCAF(SGBMID pCAF) {
        Precondition.notNull(pCAF, "pCAF");
        ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
        File file = config.getFile(pCAF, "caf");
        if (file == null) {
            String sgbmidInfo = String.valueOf(pCAF);
            ExecutionContext ec = new ExecutionContext();
            ec.setContextInfoField("SGBMID", pCAF);
            throw new PSdZStateException(
                    PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND, ec,
                    new Object[] { sgbmidInfo });
        }
        S_LOGGER.log(LogLevel.SEC_TIMING, "decryptVerifyXML started");
        Document doc = mSadBci.decryptVerifyXML(file);
        S_LOGGER.log(LogLevel.SEC_TIMING, "decryptVerifyXML finished");
        return doc;
    }

    /**
     * Validates and checks the SVT, builds a new SVT from it, asks the name service for BNTN names
     * by BRV, and merges the names into that new SVT, which is returned. The finally block logs
     * the result even when an exception is thrown; if the failure happens before the new SVT is
     * built, it logs null.
     */
    @Override
    public StandardSVT fillBntnNames(String pBRV, StandardSVT pSVT) {
        SVT resultSvt = null;
        try {
            Precondition.notNull(pSVT, "SVT");
            Precondition.notNull(pBRV, "BRV");
            checkSvt(pSVT);
            resultSvt = new SVT(pSVT);
            // A null answer is turned into an empty SVT, so the merge then clears every ECU's name
            // and logs a warning for each address.
            SVT filledSvt = this.mKisBCI.getBntnNamen(pBRV, resultSvt);
            if (filledSvt == null) {
                filledSvt = new SVT();
            }
            mergeNamesIntoResultSvt(resultSvt, filledSvt);
            return resultSvt;
        } finally {
            S_LOGGER.debug(
                    "fillBntnNames result: " + resultSvt);
        }
    }

    /**
     * Changes and returns the same SVT it was given: each ECU's variant name is requested over the
     * connection using the ECU's primary key. A null answer leaves that ECU's current variant
     * unchanged, so one ECU that cannot answer does not wipe the others.
     */
    @Override
    public StandardSVT fillEcuVariants(ConnectionInternal pConnection, StandardSVT pSVT) {
        ECU ecu;
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVT, "SVT");
        ECUInternal iECU = Registry.getInstance().get(ECUInternal.class);
        List<ECU> ecus = pSVT.getECUs();
        for (ECU it : ecus) {
            ecu = it;
            String variantName = iECU.requestECUVariantName(pConnection, ecu.getPrimaryKey());
            if (variantName != null) {
                ecu.setEcuVariant(variantName);
            }
        }
        return pSVT;
    }

    /**
     * The FillNcd instance is looked up for this connection's session data, so each session has
     * its own; the TAL, FA, FP, FDL, coding type and caller's error-ECU list are passed through,
     * and its boolean result is returned unchanged.
     */
    @Override
    public boolean fillNCD(ConnectionInternal pConnection, TAL pTAL, FA pFA, FP pFP, FDL pFDL,
            CodingType pCodingType, List<ECUIdentifier> pErrorECUs) {
        FillNcd fillNcd = Registry.getInstance().get(FillNcd.class,
                LogicUtil.getConnectionSessionData(pConnection));
        return fillNcd.fillNcd(pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs);
    }

    /**
     * Changes the given table in place and returns it. For every SWT application of every ECU, the
     * application ID is resolved to an SGBMID and each FSC with that ID is attached to the ECU's
     * diag address. For example, with a table holding FSCECU 0x12 with [A], a match of FSC B at
     * 0x12 gives [A, B], while a match at 0x40 appends a new FSCECU(0x40, [B]). Nothing removes
     * duplicates, so an FSC matched twice is added twice.
     */
    @Override
    public FSCTable fillFSCTable(FSCTable pTable, List<FSC> pFscs, List<SWTECU> pSWTECUs) {
        ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
        FSCTable resultFscTable = pTable;
        for (SWTECU ecu : pSWTECUs) {
            for (SWTApplication swtapp : (List<SWTApplication>) ecu.getSWTApplications()) {
                SGBMID sgbmid = configuration.requestSGBMID(swtapp.getSWTApplicationID());
                for (FSC fsc : pFscs) {
                    if (fsc.getID().equals(sgbmid)) {
                        boolean wasAddedToExistingFSCECU = false;
                        // The loop does not stop at the first match, so if several FSCECUs share
                        // the address, each of them gets the FSC.
                        for (int i = 0; i < resultFscTable.getFSCECUs().length; i++) {
                            FSCECU fscecu = resultFscTable.getFSCECUs()[i];
                            if (fscecu.getDiagAddress().equals(ecu.getECUIdentifier().getDiagAddress())) {
                                // The FSC array has a fixed length, so a longer array is built
                                // through a list and set back on the FSCECU.
                                FSC[] fscs = fscecu.getFSCs().clone();
                                List<FSC> fsclist = new ArrayList<>(Arrays.asList(fscs));
                                fsclist.add(fsc);
                                FSC[] fscarray = new FSC[fsclist.size()];
                                fscarray = fsclist.toArray(fscarray);
                                fscecu.setFSC(fscarray);
                                wasAddedToExistingFSCECU = true;
                            }
                        }
                        // no FSCECU for this diag address yet: append a new one
                        if (!wasAddedToExistingFSCECU) {
                            // The FSCECU array is grown the same way: copy it into a list, append,
                            // and write the new array back to the table.
                            FSCECU[] fscecus = resultFscTable.getFSCECUs().clone();
                            List<FSCECU> fseculist = new ArrayList<>(Arrays.asList(fscecus));
                            FSC[] newFscArray = new FSC[] { fsc };
                            FSCECU fscecuNew = new FSCECU(
                                    ecu.getECUIdentifier().getDiagAddress(), newFscArray);
                            fseculist.add(fscecuNew);
                            FSCECU[] fscecuarray = new FSCECU[fseculist.size()];
                            fscecuarray = fseculist.toArray(fscecuarray);
                            resultFscTable.setFSCECUs(fscecuarray);
                        }
                    }
                }
            }
        }
        return resultFscTable;
    }

    /**
     * Requires a valid FA. It maps the FA's development series to an FA2FP SGBMID, finds the file,
     * parses it, checks that the SGBMID inside matches, and fills a new FP from the FA2FP data and
     * the FA. Unknown series and a missing file are argument errors. Only FileNotFoundException is
     * translated into a PSdZSystemException; any other failure from parseXML propagates as is.
     */
    @Override
    public FP generateFP(FA pFA) {
        FP back;
        Precondition.notNull(pFA, "pFA");
        if (!pFA.isStandardValid())
            throw new PSdZArgumentException(PSdZErrorCodes.FA_IS_NOT_VALID);
        S_LOGGER.info(
                "Will access generate FP for FA: " + pFA.getAsStringForLogging());
        SGBMID fa2fpId = this.mConfigurationBCI.getFA2FP(pFA.getEntwicklungsbaureihe());
        if (fa2fpId == null)
            throw new PSdZArgumentException(
                    PSdZErrorCodes.NO_FA2FP_KNOWN_FOR_ENTWICKLUNGSBAUREIHE__,
                    new Object[] { pFA.getEntwicklungsbaureihe() });
        File fa2fpFile = this.mConfigurationBCI.getFile(fa2fpId, FA2FP_FILE_EXTENSION);
        if (fa2fpFile == null)
            throw new PSdZArgumentException(
                    PSdZErrorCodes.FA2FP_FILE_FOR_SGBMID__NOT_FOUND, new Object[] { fa2fpId });
        FA2FP fa2fp = new FA2FP();
        InputStream in = null;
        try {
            in = new FileInputStream(fa2fpFile);
            fa2fp.parseXML(new InputSource(in));
        } catch (FileNotFoundException e) {
            throw new PSdZSystemException(
                    PSdZErrorCodes.COULD_NOT_READ_FA2FP_FILE_FOR_SGBMID__, e,
                    new Object[] { fa2fpId });
        } finally {
            // The stream is closed whether parsing succeeds or not; a failure while closing is
            // ignored so it cannot hide the result or an earlier exception.
            try {
                if (in != null)
                    in.close();
            } catch (IOException iOException) {}
        }
        // The file found under an SGBMID must declare that same SGBMID; otherwise a
        // PSdZStateException reports both values.
        SGBMID internalFa2fpId = fa2fp.getSGBMID();
        if (!internalFa2fpId.equals(fa2fpId))
            throw new PSdZStateException(
                    PSdZErrorCodes.DETECTED_MISMATCH_BETWEEN_SGBMID_IN_FA2FP_FILE_NAME__AND_SGBMID__IN_THAT_FILE,
                    new Object[] { fa2fpId, internalFa2fpId });
        back = new FP();
        back.fillByFA(fa2fp, pFA);
        S_LOGGER.info(
                "FP generated: " + back.getAsStringForLogging());
        return back;
    }

    /**
     * Uses the same FA2FP lookup as generateFP but starts from a Baureihe string, and a missing
     * file is reported as a PSdZStateException rather than an argument error. The interpretation
     * is generated into the FP passed in, and that same object is returned.
     */
    @Override
    public FP generateFPInterpretation(String pBaureihe, FP pFP) {
        SGBMID id = this.mConfigurationBCI.getFA2FP(pBaureihe);
        if (id == null) {
            throw new PSdZArgumentException(
                    PSdZErrorCodes.NO_FA2FP_KNOWN_FOR_ENTWICKLUNGSBAUREIHE__,
                    new Object[] { pBaureihe });
        }
        File file = this.mConfigurationBCI.getFile(id, FA2FP_FILE_EXTENSION);
        if (file == null) {
            throw new PSdZStateException(
                    PSdZErrorCodes.COULD_NOT_FIND_FA2FP_FILE,
                    new FileNotFoundException(String.valueOf(id)));
        }
        FA2FP fap = new FA2FP();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            fap.parseXML(new InputSource(in));
        } catch (FileNotFoundException io) {
            throw new PSdZStateException(
                    PSdZErrorCodes.COULD_NOT_FIND_FA2FP_FILE, io);
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException iOException) {}
        }
        // As in generateFP, the SGBMID declared in the parsed file must equal the one the file was
        // looked up by.
        if (!fap.getSGBMID().equals(id)) {
            throw new PSdZStateException(
                    PSdZErrorCodes.SGBMID__IN_FA2FP_NOT_EQUAL_TO_EXPECTED_SGBMID__POSSIBLY_MANIPULATED,
                    new Object[] { fap.getSGBMID(), id });
        }
        pFP.generateInterpretation(fap);
        return pFP;
    }

    /**
     * Follows the shared Sollverbauung path, limited to the ECUs to be flashed. The adjusted
     * filter is a new TALFilter built from the options' filter, and it is passed separately from
     * the options. A null or empty result array gives null; if several results come back, only the
     * first is used and enriched.
     */
    @Override
    public Sollverbauung generateSollverbauungEinzelflash(ConnectionInternal pConnection,
            SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
            List<DiagAddress> pECUsToBeFlashed) {
        Precondition.notNull(pOptions, "Options");
        TALFilter talFilter = new TALFilter(pOptions.getTALFilter());
        FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, null,
                talFilter);
        Sollverbauung[] svbs = this.mSollverbauungsGeneratorBCI.generateSollverbauungEinzelflash(
                LogicUtil.getConnectionSessionData(pConnection), pSVTIst, pFASoll, pOptions,
                pECUsToBeFlashed, talFilter);
        if (svbs == null || svbs.length < 1) {
            return null;
        }
        // ECU properties from the connection's session data are written into the SVT of the
        // returned Sollverbauung.
        SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection),
                svbs[0].getSVT());
        return svbs[0];
    }

    /**
     * Requires non-null connection, build I-Stufe, target FA, target I-Stufe and diag address; the
     * actual SVT and options are passed on without a check here. Unlike the filter-based variants,
     * the generator returns a single Sollverbauung and no TAL filter is adjusted before the call.
     */
    @Override
    public Sollverbauung generateSollverbauungForDaService(ConnectionInternal pConnection,
            SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel,
            DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions) {

        Precondition.notNull(pConnection, "Connection");

        Precondition.notNull(pIStufeBau, "pIStufeBau");

        Precondition.notNull(pFaZiel, "pFaZiel");

        Precondition.notNull(pIStufeZiel, "pIStufeZiel");

        Precondition.notNull(pZuFlashendeDA, "pZuFlashendeDA");

        Sollverbauung svb = this.mSollverbauungsGeneratorBCI.generateSollverbauungForDaService(
                LogicUtil.getConnectionSessionData(pConnection), pSvtIst, pIStufeBau, pFaZiel,
                pIStufeZiel, pZuFlashendeDA, pOptions);

        SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection),
                svb.getSVT());
        return svb;
    }

    /**
     * Same checks and enrichment as generateSollverbauungForDaService; the only difference is the
     * generator method that is called.
     */
    @Override
    public Sollverbauung generateSollverbauungForDaWerk(ConnectionInternal pConnection,
            SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel,
            DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions) {

        Precondition.notNull(pConnection, "Connection");

        Precondition.notNull(pIStufeBau, "pIStufeBau");

        Precondition.notNull(pFaZiel, "pFaZiel");

        Precondition.notNull(pIStufeZiel, "pIStufeZiel");

        Precondition.notNull(pZuFlashendeDA, "pZuFlashendeDA");

        Sollverbauung svb = this.mSollverbauungsGeneratorBCI.generateSollverbauungForDaWerk(
                LogicUtil.getConnectionSessionData(pConnection), pSvtIst, pIStufeBau, pFaZiel,
                pIStufeZiel, pZuFlashendeDA, pOptions);

        SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection),
                svb.getSVT());
        return svb;
    }

    /**
     * The shared Sollverbauung path for a full flash: no ECU list, with the same null-or-empty
     * handling and the same first-result enrichment as the single-flash variant.
     */
    @Override
    public Sollverbauung generateSollverbauungGesamtflash(ConnectionInternal pConnection,
            SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions) {
        Precondition.notNull(pOptions, "Options");
        TALFilter talFilter = new TALFilter(pOptions.getTALFilter());
        FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, null,
                talFilter);
        Sollverbauung[] svbs = this.mSollverbauungsGeneratorBCI.generateSollverbauungGesamtflash(
                LogicUtil.getConnectionSessionData(pConnection), pSVTIst, pFASoll, pOptions,
                talFilter);
        if (svbs == null || svbs.length < 1) {
            return null;
        }
        SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection),
                svbs[0].getSVT());
        return svbs[0];
    }

    /**
     * Used by getSANrn to build a SollverbauungGenerateConfig from loose values: fault tolerance,
     * a target I-Stufe parsed with IStufe.valueOf, a maximum generation period only when one is
     * given (null keeps the config's own), and the filter. It then calls the public overload with
     * the SAB check off. The result is always a one-element array, whose element is null when the
     * overload returns null.
     */
    private Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionInternal pConnection,
            FA pFASoll, SVT pSVTIst, String pIStufeUnused, String pIStufeSoll,
            Integer pMaximaleLaufzeit, boolean pFehlertolerant, TALFilter pTALFilter) {
        SollverbauungGenerateConfig scp = new SollverbauungGenerateConfig();
        scp.setFaultTolerance(pFehlertolerant);
        scp.setIStufeSoll(IStufe.valueOf(pIStufeSoll));
        if (pMaximaleLaufzeit != null) {
            scp.setMaximumGenerationPeriod(pMaximaleLaufzeit);
        }
        scp.setTALFilter(pTALFilter);
        return new Sollverbauung[] {
                generateSollverbauungMontageFortschritt(pConnection, pSVTIst, pFASoll, scp, false) };
    }

    /**
     * The shared Sollverbauung path for assembly progress; pSABCheck is only forwarded to the
     * generator, together with the adjusted filter.
     */
    @Override
    public Sollverbauung generateSollverbauungMontageFortschritt(ConnectionInternal pConnection,
            SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck) {
        Precondition.notNull(pOptions, "Options");
        TALFilter talFilter = new TALFilter(pOptions.getTALFilter());
        FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, null,
                talFilter);
        Sollverbauung[] svbs = this.mSollverbauungsGeneratorBCI
                .generateSollverbauungMontageFortschritt(
                        LogicUtil.getConnectionSessionData(pConnection), pSVTIst, pFASoll, pOptions,
                        talFilter, pSABCheck);
        if (svbs == null || svbs.length < 1) {
            return null;
        }
        SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection),
                svbs[0].getSVT());
        return svbs[0];
    }

    /**
     * No filter is built here; the generator gets the connection, which may be null, and the
     * softwarelogistic service, and ECU properties are added only when a connection is present.
     */
    @Override
    public SVT generateSollverbauungVorschau(ConnectionInternal pConnection, FA pFASoll,
            String pIStufeSoll) {
        SVT svb = this.mSollverbauungsGeneratorBCI.generateSollverbauungVorschau(pConnection,
                pFASoll, pIStufeSoll, this.mSoftwarelogisticBCI);
        if (pConnection != null) {
            SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection), svb);
        }
        return svb;
    }

    /**
     * Computes the sub-CVN with CvnGenerator's default checksum settings.
     */
    @Override
    public SubCVN generateSubCVN(NCD pNCD) {
        return CvnGenerator.generateCVN(pNCD);
    }

    /**
     * Computes the sub-CVN with checksum settings supplied by the caller (polynomial, initial
     * value, byte order, reflected output, final XOR); all of them are passed through unchanged.
     */
    @Override
    public SubCVN generateSubCVN(NCD pNCN, long pPolynom, long pInitializeValue,
            boolean pBigEnddian, boolean pRefOut, long pXorOut) {
        return CvnGenerator.generateCVN(pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut,
                pXorOut);
    }

    /**
     * The connection is required here, so the resulting SVT always gets ECU properties from the
     * session.
     */
    @Override
    public SVT generateSVTSoll(ConnectionInternal pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst,
            String pIStufeShipment, String pIStufeIst, String pIStufeSoll) {
        Precondition.notNull(pConnection, "pConnection");
        return generateSVTSollIntern(pFAIst, pSVTIst, pIStufeIst, pIStufeShipment, pFASoll,
                pIStufeSoll, pConnection);
    }

    /**
     * Passes a null connection, so the SVT-Soll comes back without session ECU properties.
     */
    @Override
    public SVT generateSVTSoll(FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
            String pIStufeIst, String pIStufeSoll) {
        return generateSVTSollIntern(pFAIst, pSVTIst, pIStufeIst, pIStufeShipment, pFASoll,
                pIStufeSoll, null);
    }

    @Override
    public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV,
            DiagAddress pDiagAddress, SGBMID pBootloader) {
        return this.mSollverbauungsGeneratorBCI.getCAFsForSWE(pSGBMID, pBRV, pDiagAddress,
                pBootloader);
    }

    /**
     * Maps the FA's vehicle type to a BRV through the name service, fetches the recognisable
     * I-Stufen for that BRV, and parses each one with IStufe.valueOf. Collecting them in a set
     * removes duplicate strings.
     */
    @Override
    public Set<IStufe> getErkennbareIStufen(FA pFA) {
        String brv = this.mKisBCI.getBRVZuFahrzeugtyp(pFA.getType());
        String[] iStufen = getErkennbareIStufen(brv);
        Set<IStufe> result = new HashSet<IStufe>();
        for (String toBeParsed : iStufen)
            result.add(IStufe.valueOf(toBeParsed));
        return result;
    }

    @Override
    public String[] getErkennbareIStufen(String pBRV) {
        return this.mSollverbauungsGeneratorBCI.getErkennbareIStufen(pBRV);
    }

    @Override
    public FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID pSGBMID, String pBRV,
            ECUIdentifier pEcuId) {
        return this.mSollverbauungsGeneratorBCI.getFlashEraseRoutine(pSGBMID, pBRV, pEcuId);
    }

    /**
     * Gathers the SGBMIDs from every ECU's SVK in SVT order and returns, in that order, those for
     * which the Registry's Configuration has no file. Nothing removes duplicates, so an SGBMID
     * used by two ECUs is reported twice; an SVT without ECUs gives an empty array.
     */
    @Override
    public SGBMID[] getMissingSGBMIDs(SVT pSVT) {
        if (S_LOGGER.isDebugEnabled())
            S_LOGGER.debug(
                    "getMissingSGBMIDs enter, svt= " + pSVT);
        List<SGBMID> sgbmids = new ArrayList<SGBMID>();
        List<ECU> ecus = pSVT.getECUs();
        for (int i = 0, n = ecus.size(); i < n; i++) {
            ECU ecu = ecus.get(i);
            StandardSVK svk = ecu.getSVK();
            sgbmids.addAll(svk.getSGBMIDs());
        }
        Configuration config = Registry.getInstance().get(Configuration.class);
        // Sized for the case in which every collected SGBMID is missing.
        List<SGBMID> unknown = new ArrayList<SGBMID>(sgbmids.size());
        for (int i = 0, m = sgbmids.size(); i < m; i++) {
            SGBMID sgbmid = sgbmids.get(i);
            if (!config.existsFileForSGBMID(sgbmid))
                unknown.add(sgbmid);
        }
        if (S_LOGGER.isDebugEnabled())
            S_LOGGER.debug(
                    "getMissingSGBMIDs leave, unknown= " + unknown);
        return unknown.<SGBMID> toArray(new SGBMID[unknown.size()]);
    }

    @Override
    public String[] getPossibleIStufe(FA pFA) {
        return this.mSollverbauungsGeneratorBCI.getPossibleIStufe(pFA);
    }

    @Override
    public SGBMID[] getProgrammableSWEs(String[] pIStufen) {
        return this.mSollverbauungsGeneratorBCI.getProgrammableSWEs(pIStufen);
    }

    /**
     * Builds a filter that forces HW_DEINSTALL and HW_INSTALL handling for the single given ECU,
     * and generates an assembly-progress Sollverbauung with no connection and no actual SVT. It
     * then scans the order list's variant instances and returns a one-element array with the
     * SachNrTAIS of the first instance whose ECU has the requested offset among its addresses, or
     * an empty array if none does.
     */
    @Override
    public String[] getSANrn(SVT pSVTIst, FA pFASoll, String pIStufeSoll,
            DiagAddress pDiagAddress) {
        Precondition.notNull(pDiagAddress, "pDiagAddress");
        TALFilter talFilter = new TALFilter();
        List<TACategories> hwDeinstallAndInstall = new ArrayList<TACategories>();
        hwDeinstallAndInstall.add(TACategories.HW_DEINSTALL);
        hwDeinstallAndInstall.add(TACategories.HW_INSTALL);
        List<FilterOptionsForTACategories> pOptions = new ArrayList<FilterOptionsForTACategories>();
        // Both categories get MUST_BE_TREATED and no further options, so the order list includes
        // the hardware for that address.
        for (TACategories current : hwDeinstallAndInstall)
            pOptions.add(new FilterOptionsForTACategories(current, null,
                    ActionValues.MUST_BE_TREATED, null));
        talFilter.defineFilterForSelectedECUs(new DiagAddress[] { pDiagAddress }, pOptions);
        Sollverbauung[] svb = generateSollverbauungMontageFortschritt(null,
                pFASoll, null, null, pIStufeSoll, null, false, talFilter);
        // The helper always returns a one-element array, so in practice the null-element check is
        // what detects a failed generation; the error context carries the requested offset.
        if (svb == null || svb.length < 1 || svb[0] == null)
            throw new PSdZSystemException(
                    PSdZErrorCodes.COULD_NOT_GENERATE_SOLLVERBAUUNG,
                    new ExecutionContext(ContextCategory.DATA, pDiagAddress.getOffsetAsInt(), null));
        Sollverbauung s = svb[0];
        Bestelliste bl = s.getBestelliste();
        List<ECUVariantInstance> vis = bl.getBNTNVarianteInstanzen();
        for (ECUVariantInstance vi : vis) {
            List<DiagAddress> dast = vi.getECU().getDiagAddresses();
            for (DiagAddress diagAddress : dast) {
                // Addresses are compared by offset, not by DiagAddress identity; for example, a
                // request for 0x63 matches an instance whose ECU lists 0x60 and 0x63.
                if (diagAddress.getOffsetAsInt() == pDiagAddress.getOffsetAsInt()) {
                    String[] res = new String[1];
                    res[0] = vi.getSachNrTAIS();
                    return res;
                }
            }
        }
        return new String[0];
    }

    /**
     * Copies names by primary-address offset from the filled SVT into the original, ignoring
     * filled ECUs that are null, have no name or address, or whose address the original does not
     * have. Each offset that received a name is removed from the pending set; whatever remains has
     * its name cleared to null and is logged. For example, original {0x10, 0x12} with a name
     * returned only for 0x10 clears 0x12 and warns "0x12".
     */
    private static void mergeNamesIntoResultSvt(SVT pOriginalSVT, SVT pFilledSVT) {
        List<ECU> ecus = pOriginalSVT.getECUs();
        Set<Integer> originalDas = new HashSet<Integer>();
        for (ECU ecu : ecus) {
            DiagAddress daObject = ecu.getPrimaryDiagAddress();
            originalDas.add(daObject.getOffsetAsInt());
        }
        List<ECU> filledEcus = pFilledSVT.getECUs();
        for (ECU filledEcu : filledEcus) {
            if (filledEcu == null) {
                continue;
            }
            String bntnName = filledEcu.getBNTNName();
            if (bntnName == null) {
                continue;
            }
            DiagAddress daObject = filledEcu.getPrimaryDiagAddress();
            if (daObject == null) {
                continue;
            }
            int ecuDa = daObject.getOffsetAsInt();
            ECU resultEcu = pOriginalSVT.getEcu(ecuDa);
            if (resultEcu == null) {
                continue;
            }
            resultEcu.setBNTNName(bntnName);
            originalDas.remove(daObject.getOffsetAsInt());
        }
        // After checkSvt, every remaining offset belongs to an ECU of the original SVT, so getEcu
        // finds an ECU for it.
        for (Integer da : originalDas) {
            ECU resultEcu = pOriginalSVT.getEcu(da);
            resultEcu.setBNTNName(null);
            S_LOGGER.warn("ECU for this DA could not be filled: 0x"
                    + NumberFormats.formatAsTwoDigitHex(da.intValue()));
        }
    }

    /**
     * Every call reads the CVN position mapping's version from the global repository's mapping
     * root and logs it to the monitor log, then returns the position stored for the SGBMID.
     */
    @Override
    public int requestCVNposition(SGBMID pSgbmid) {
        CvnPositionRepositoryBCI posRepo =
                Registry.getInstance().get(CvnPositionRepositoryBCI.class);
        CvnPositions cvnPositions = posRepo.getCVNpositions();
        Version version =
                Files.getVersionFrom(posRepo.getGlobalRepository().getMappingRoot(),
                        posRepo.getCvnPositionPropFileAsString());
        PSDZ_MONITOR_LOGGER.info("Version of cvnpos.xml is: "
                + version.parametersAsThreeDecimalDigits());
        return cvnPositions.getCVNposition(pSgbmid);
    }

    /**
     * Builds a filter that applies to every ECU and marks all other TA categories
     * MUST_NOT_BE_TREATED, then has the Registry's TAL generator build a TAL from new SVT objects
     * made from the given actual and target SVTs.
     */
    @Override
    public TAL requestHDDUpdateTAL(ConnectionInternal pConnection, StandardSVT pSVTIst,
            StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile,
            @Nullable VIN vinFromFa) {
        // every category except UNKNOWN, FSC_DEPLOY and HDD_UPDATE is excluded
        Set<TACategories> excludedTACategories = new HashSet<TACategories>(
                Arrays.asList(TACategories.values()));
        excludedTACategories.remove(TACategories.UNKNOWN);
        excludedTACategories.remove(TACategories.FSC_DEPLOY);
        excludedTACategories.remove(TACategories.HDD_UPDATE);
        TALFilter hddUpdateTALFilter = new TALFilter();
        List<FilterOptionsForTACategories> options = new ArrayList<FilterOptionsForTACategories>();
        for (TACategories currentTaCategories : excludedTACategories)
            options.add(new FilterOptionsForTACategories(currentTaCategories, null,
                    ActionValues.MUST_NOT_BE_TREATED, null));
        // The exclusions apply to all ECUs, so the generated TAL can contain only the remaining
        // categories.
        hddUpdateTALFilter.defineFilterForAllECUs(options);
        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // The optional generator inputs are null; only the SWT action, the filter, the CSEQ input
        // and the VIN from the FA are supplied.
        return talGenerator.generateTAL(pConnection, new SVT(pSVTIst), new SVT(pSVTSoll),
                pSWTAction, hddUpdateTALFilter, null, null, null, pCSEQFile, null,
                vinFromFa);
    }

    /**
     * BLU map files are collected for the target selector's project only when the connection
     * yields session data; otherwise an empty set is passed, and the repository computes the
     * sub-CVN from whatever it receives.
     */
    @Override
    public SubCVN requestSubCVN(@Nullable ConnectionInternal pConnection, @Nonnull SGBMID pSgbmid)
            throws PSdZResourceException {

        SubCvnChecksumRepository subCVNRepo =
                Registry.getInstance().get(SubCvnChecksumRepository.class);

        ConnectionSessionData connectionSessionData =
                LogicUtil.getConnectionSessionData(pConnection);

        Collection<File> blueMapFiles;
        if (connectionSessionData != null) {
            blueMapFiles = mConfigurationBCI
                    .findBLUMapFiles(connectionSessionData.getTargetSelector().getProject(), null);
        } else {
            blueMapFiles = new HashSet<>();
        }

        return subCVNRepo.requestCVN(connectionSessionData, pSgbmid, blueMapFiles);
    }

    /**
     * Works out from the SVT which ECUs are OBD-relevant and with which SGBMIDs, then asks the
     * session's ObdJobsBCI for data, passing the IDs of all ECUs in the SVT together with that
     * mapping. An MCD error is wrapped in a PSdZResourceException naming the job.
     */
    @Override
    public Map<ECUIdentifier, ObdData> requestRelevantObdData(ConnectionInternal pConnection,
            SVT pSVTIst) throws PSdZResourceException {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSVTIst, "pSVT");

        Map<ECUIdentifier, List<SGBMID>> ecusWithRelevantObdSgbmidsFromCvnposFile =
                ObdHelper.getObdRelevantEcusWithRespectiveSgbmids(pSVTIst);

        ObdJobsBCI obdJobsBCI = Registry.getInstance().get(ObdJobsBCI.class,
                LogicUtil.getConnectionSessionData(pConnection));

        try {
            Map<ECUIdentifier, ObdData> ecusWithRelevantObdSgbmidsFromJob =
                    obdJobsBCI.requestRelevantObdData(ECUs.getEcuIds(pSVTIst.getECUs()),
                            ecusWithRelevantObdSgbmidsFromCvnposFile);
            return ecusWithRelevantObdSgbmidsFromJob;
        } catch (PSdZMCDErrorException mcdErrorException) {
            throw new PSdZResourceException(PSdZErrorCodes.PROBLEM_WHILE_CREATING_MCD_JOB__,
                    mcdErrorException, new Object[] { "REQUEST_OBD_RELEVANT_DATA" });
        }
    }

    /**
     * Besides the null checks, the SVT must report itself valid and the target I-Stufe must pass
     * IStufeHelper's syntax check before the generator is asked for successors of the ECU.
     */
    @Override
    public List<Successor> requestSuccessor(ConnectionInternal pConnection, SVT pSVTIst,
            DiagAddress pCurrentECU, String pSollIStufe) {
        Precondition.notNull(pCurrentECU, "pCurrentECU");
        Precondition.notNull(pSVTIst, "pSVTIst");
        Precondition.notNull(pSollIStufe, "pSollIStufe");
        Precondition.check(pSVTIst.isValid(), "SVT is invalid");
        Precondition.check(IStufeHelper.isValidIStufe(pSollIStufe),
                "IStufe " + pSollIStufe + " is invalid");

        return this.mSollverbauungsGeneratorBCI.requestSuccessor(pConnection, pSVTIst, pCurrentECU,
                pSollIStufe);
    }

    /**
     * Collects the SGBMIDs referenced by every TAL line: each TA in the bootloader-flash,
     * coding-data, software, IBA and gateway-table lists, plus the optional pre- and post-update
     * erase and flash routines. A set removes duplicates across lines, so the returned list's
     * order is the HashSet's iteration order, not the order in the TAL.
     */
    @Override
    public List<SGBMID> requestSWEList(TAL pTAL) {
        Set<SGBMID> set = new HashSet<SGBMID>();
        for (TALLine talLine : pTAL.getTALLines()) {
            // Each list is cast to its matching TA type; a TA of another type in that list would
            // throw ClassCastException.
            for (TA bl : talLine.getBLFlash().getTAs()) {
                BLFlashTA blFlashTA = (BLFlashTA) bl;
                set.add(blFlashTA.getSGBMID());
            }
            for (TA cd : talLine.getCDDeploy().getTAs()) {
                CDDeployTA cdDeployTA = (CDDeployTA) cd;
                set.add(cdDeployTA.getSGBMID());
            }
            for (TA bl : talLine.getSWDeploy().getTAs()) {

                // The software list can hold delete actions as well as deploy actions, so both
                // types are read.
                if (bl instanceof SWDeleteTA) {
                    SWDeleteTA swDelete = (SWDeleteTA) bl;
                    set.add(swDelete.getSGBMID());
                } else {
                    SWDeployTA sw = (SWDeployTA) bl;
                    set.add(sw.getSGBMID());
                }
            }
            for (TA ibaDeploy : talLine.getIBADeploy().getTAs()) {
                IBADeployTA ibaDeployTA = (IBADeployTA) ibaDeploy;
                set.add(ibaDeployTA.getSGBMID());
            }
            for (TA gatewayTableDeploy : talLine.getGatewayTableDeploy().getTAs()) {
                GatewayTableDeployTA gatewayTableDeployTA = (GatewayTableDeployTA) gatewayTableDeploy;
                set.add(gatewayTableDeployTA.getSGBMID());
            }
            // The routine SGBMIDs are optional per line; a null is skipped so it is not added to
            // the set.
            if (talLine.getPreBLUpdEraseRoutine() != null)
                set.add(talLine.getPreBLUpdEraseRoutine());
            if (talLine.getPreBLUpdFlashRoutine() != null)
                set.add(talLine.getPreBLUpdFlashRoutine());
            if (talLine.getPostBLUpdEraseRoutine() != null)
                set.add(talLine.getPostBLUpdEraseRoutine());
            if (talLine.getPostBLUpdFlashRoutine() != null)
                set.add(talLine.getPostBLUpdFlashRoutine());
        }
        return new ArrayList<SGBMID>(set);
    }

    /**
     * Returns the primary addresses of ECUs that have detail info reporting security enabled. If
     * all three arrays are empty, every such ECU is returned; otherwise only those whose address
     * appears in at least one array. For example, added = [0x10] with the others empty, and secure
     * ECUs 0x10 and 0x12, gives [0x10]. The arrays must be non-null but may be empty.
     */
    @Override
    public Collection<DiagAddress> getFsCSMDiagAddresses(List<ECU> pEcuList,
            DiagAddress[] pAddedEcuDAs, DiagAddress[] pExchangedEcuDAs,
            DiagAddress[] pBLupdatedEcuDAs) {
        Precondition.notNull(pEcuList, "pEcuList");
        Precondition.notNull(pAddedEcuDAs, "pAddedECU");
        Precondition.notNull(pExchangedEcuDAs, "pExchangedECU");
        Precondition.notNull(pBLupdatedEcuDAs, "pBLupdatedECU");
        List<DiagAddress> result = new ArrayList<DiagAddress>();
        boolean noWhiteListsSpecified = (pAddedEcuDAs.length == 0 && pExchangedEcuDAs.length == 0
                && pBLupdatedEcuDAs.length == 0);

        Set<DiagAddress> diagAddressWhiteSet =
                com.torvatec.psdz.common.base.collections.Arrays.asSet(new DiagAddress[][] { pAddedEcuDAs,
                        pExchangedEcuDAs, pBLupdatedEcuDAs });

        for (ECU ecu : pEcuList) {
            // With the double negations removed, the condition reads: detail info present and
            // security enabled.
            if (!(ecu.getDetailInfo() == null)
                    && !(!ecu.getDetailInfo().isSecurityEnabled())) {
                DiagAddress diagAddress = ecu.getPrimaryDiagAddress();
                if (noWhiteListsSpecified) {
                    result.add(diagAddress);
                } else {
                    // The set is the union of all three arrays, so an address needs to appear in
                    // only one of them.
                    boolean diagAddressContainedInWhiteLists = diagAddressWhiteSet.contains(diagAddress);
                    if (diagAddressContainedInWhiteLists) {
                        result.add(diagAddress);
                    }
                }

            }
        }
        return result;
    }

    /**
     * Lists the programmable SWEs of one I-Stufe and appends to the caller's list each one that
     * has no file, returning false if any is missing. The caller's list must be modifiable, and
     * its existing entries are kept, not cleared.
     */
    @Override
    public boolean checkSWEFileIntegrity(String pIStufe, List<SGBMID> pMissingFiles) {
        S_LOGGER.log(LogLevel.UC_TIMING, "checkSWEFileIntegrity started");
        boolean result = true;
        List<SGBMID> sweList = Arrays.asList(getProgrammableSWEs(
                new String[] { pIStufe }));
        for (SGBMID sgbmid : sweList) {
            if (!this.mConfigurationBCI.existsFileForSGBMID(sgbmid)) {
                pMissingFiles.add(sgbmid);
                result = false;
            }
        }
        return result;
    }

    /**
     * Works without a connection, so unlike the other filter-based variants it adds no ECU
     * properties; the base I-Stufe goes to the generator together with the adjusted filter.
     */
    @Override
    public Sollverbauung generateSollverbauungRsu(SVT pSVTIst, FA pFASoll,
            SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe) {
        Precondition.notNull(pOptions, "Options");
        Precondition.notNull(pSVTIst, "SVT");
        Precondition.notNull(pFASoll, "FA");
        Precondition.notNull(pBasisIStufe, "BasisIStufe");
        TALFilter talFilter = new TALFilter(pOptions.getTALFilter());
        FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, null,
                talFilter);
        Sollverbauung[] svbs = this.mSollverbauungsGeneratorBCI.generateSollverbauungRsu(pSVTIst,
                pFASoll, pOptions, talFilter, pBasisIStufe);
        if (svbs == null || svbs.length < 1) {
            return null;
        }
        return svbs[0];
    }

    /**
     * The path is chosen from the version prefix of the NCD's coding version. UNKNOWN falls
     * through to the version-1 path together with CODING_VERSION_1, and CODING_VERSION_2 uses the
     * second path. Any value matched by no case reaches the warning and the NCD_OBJECT_IS_INVALID
     * exception.
     */
    @Override
    public byte[] signCodingData(NCD pNCD, SGBMID pSGBMID) {
        CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(pNCD.getCodingVersion());
        switch (codingVersion) {
            case CODING_VERSION_1:

            case UNKNOWN:
                return signCodingDataVersion1(pNCD, pSGBMID);
            case CODING_VERSION_2:

                return signCodingDataVersion2(pNCD, pSGBMID);
        }
        S_LOGGER.warn("no version set in given ncd object.");
        throw new PSdZArgumentException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID);
    }

    /**
     * Changes the NCD as well as returning the signature. The user-data map taken from the NCD
     * goes into the security parameters; a TLID block address is set only when it is non-zero,
     * while the signature block address is always set. After the signature service signs with the
     * SGBMID's configured endianness, the same map is written back into the NCD's TLID block, and
     * the S-record string is rebuilt from its old header and the NCD's coding-1 user data.
     */
    private byte[] signCodingDataVersion1(NCD pNCD, SGBMID pSGBMID) {
        Map<Integer, byte[]> userData = NCDManager.getUserDataFromNcd(pNCD);
        PsdzNcdSecurityParams ncdSecParams = new PsdzNcdSecurityParams(userData);
        if (pNCD.getTlidBlockAddress() != 0) {
            ncdSecParams.setTlidBlockAddr(pNCD.getTlidBlockAddress());
        }
        ncdSecParams.setSignatureBlockAddr(pNCD.getSignatureBlockAddress());
        PsdzNcdSecurityValues ncdSecValues =
                this.mSadBci.signCodingData(ncdSecParams, pSGBMID, this.mConfigurationBCI.isLittleEndian(pSGBMID));
        NCDManager.replaceTlidDataBlock(pNCD, userData);
        String motorolaHeader = NCDManager.extractMotorolaHeader(pNCD.getAsMotorolaSString());
        pNCD.setMotorolaSString(NCDManager.getAsMotorolaSString(motorolaHeader, pNCD.getUserDataCoding1()));
        return ncdSecValues.getNCDsignature();
    }

    /**
     * For coding version 2 the signer gets the raw user data, the CAF id, the coding proof stamp
     * converted from its integer form to bytes, and the SGBMID as a string; the NCD itself is not
     * changed here.
     */
    private byte[] signCodingDataVersion2(NCD pNCD, SGBMID pSGBMID) {
        String sgbmid = pSGBMID.toString();
        byte[] userdata = pNCD.getUserDataCoding2();
        byte[] cafId = pNCD.getCafId();
        byte[] cps = ByteUtil.integerArrayToByteArray(pNCD.getCodingProofStamp());

        return this.mSadBci.signCodingData2(userdata, cafId, cps, sgbmid);
    }

    /**
     * Reads the three I-Stufe slots from the byte array; any slot that yields null stays null in
     * the triple, and the others are parsed with IStufe.valueOf. The constructor takes them in the
     * order shipment, last, current.
     */
    @Override
    public IStufenTriple convertByteArrayToIStufenTriple(byte[] pTriple) {
        String current = IStufeHelper.getIStufeAsString(pTriple, IStufeVersion.ISTUFE_CURRENT);
        String last = IStufeHelper.getIStufeAsString(pTriple, IStufeVersion.ISTUFE_LAST);
        String shipment = IStufeHelper.getIStufeAsString(pTriple, IStufeVersion.ISTUFE_SHIPMENT);
        return new IStufenTriple(shipment == null ? null : IStufe.valueOf(shipment),
                last == null ? null : IStufe.valueOf(last),
                current == null ? null : IStufe.valueOf(current));
    }

    /**
     * Turns each entry (diag address, raw SVK bytes) into an ECU with that single address, the
     * parsed SVK and the base variant configured for the SVK's master bootloader SGBMID. A missing
     * master SGBMID or base variant throws a PSdZStateException naming the address or the SGBMID.
     * ECU order follows the map's iteration order, and an empty map gives an SVT with no ECUs.
     */
    @Override
    public StandardSVT convertSVTLightToStandardSVT(Map<DiagAddress, byte[]> pSvtLight) {
        List<ECU> ecus = new ArrayList<ECU>();
        for (Map.Entry<DiagAddress, byte[]> entry : pSvtLight.entrySet()) {
            StandardSVK svk = new StandardSVK();
            // The whole byte array, from offset 0 to its length, is parsed as one SVK.
            svk.parseStream(entry.getValue(), 0, entry.getValue().length);
            SGBMID masterSgbmid = svk.getMasterBTLD();
            if (masterSgbmid == null) {
                throw new PSdZStateException(
                        PSdZErrorCodes.SVK_DOES_NOT_CONTAIN_A_MASTER_SGBMID__,
                        new ExecutionContext(ContextCategory.DATA),
                        new Object[] { entry.getKey().getOffsetAsHex() });
            }
            String baseVariant = this.mConfigurationBCI.getBaseVariant(masterSgbmid);
            if (baseVariant == null) {
                throw new PSdZStateException(
                        PSdZErrorCodes.NO_BASEVARIANTNAME_FOUND_FOR_BTLD__,
                        new ExecutionContext(ContextCategory.DATA), new Object[] { masterSgbmid });
            }

            ECU ecu = new ECU();
            ecu.addDiagAddress(entry.getKey());
            ecu.setSVK(svk);
            ecu.setBaseVariant(baseVariant);
            ecus.add(ecu);
        }
        ECU[] result = new ECU[ecus.size()];
        result = ecus.toArray(result);
        return new StandardSVT(result);
    }

    @Override
    public boolean isHashAlgorithmKnown(String pHashAlgorithm) {
        return mSadBci.isHashAlgorithmKnown(pHashAlgorithm);
    }

    @Override
    public SignatureKeyStatusEnum readKeyStatus(String pKeyId) {
        return mSadBci.readKeyStatus(pKeyId);
    }

    /**
     * Only checks that a file exists for the SGBMID; the CAF is neither decrypted nor verified
     * here.
     */
    @Override
    public boolean isCAFAvailable(@Nonnull SGBMID pSgbmid) {
        return mConfigurationBCI.existsFileForSGBMID(pSgbmid);
    }

    /**
     * A copy of the NCD with the coding proof stamp of the FA's vehicle.
     */
    @Override
    public NCD updateCps(@Nonnull NCD pNcd, @Nonnull FA pFa) {
        NCD updated = new NCD(pNcd);
        // The stamp comes from a VIN built from the FA's VIN string, and its bytes are converted
        // to the integer form the NCD stores; only the new NCD's stamp is set.
        updated.setCodingProofStamp(ByteUtil.byteArrayToIntegerArray(new VIN(pFa.getVIN()).getCPS()));
        return updated;
    }

    /**
     * The state of the NCD file of a CAFD and bootloader (the coding tasks pass the CAFD first):
     * none, coded for another vehicle, signed or unsigned.
     */
    @Override
    public NcdStatus checkNcdAvailability(SGBMID pCafd, SGBMID pBtld, File pNcdDirectory, VIN pVin) {
        // Only a PSdZResourceException while reading is mapped to NO_NCD; any other exception from
        // the read propagates.
        NCD ncd;
        try {
            ncd = Registry.getInstance().get(NcdCommonServiceBCI.class).readNcdFromFile(pNcdDirectory, pVin, pCafd, pBtld);
        } catch (PSdZResourceException e) {
            return NcdStatus.NO_NCD;
        }
        // Both stamps are compared element by element in integer form; any difference, including a
        // difference in length, gives CPS_INVALID before the signature is looked at.
        if (!Arrays.equals(ByteUtil.byteArrayToIntegerArray(pVin.getCPS()), ncd.getCodingProofStamp())) {
            return NcdStatus.CPS_INVALID;
        }
        // A zero-length signature counts as unsigned; any non-empty one counts as signed, with no
        // check of its content.
        return ncd.getSignature().length > 0 ? NcdStatus.SIGNED : NcdStatus.UNSIGNED;
    }

    /**
     * Produces one DetailedNcdInfo per CAFD/bootloader pair from the TAL, in the order LogicUtil
     * returns them. Each holds the status, the coding version and the executable diag addresses
     * for that pair.
     */
    @Override
    public CheckNcdResult checkNcdAvailabilityForGivenTal(@Nonnull TAL pTal, @Nonnull File pNcdDirectory,
            @Nonnull VIN pVin) {
        List<DetailedNcdInfo> infos = new ArrayList<DetailedNcdInfo>();
        for (RequestNcd request : LogicUtil.getCafdBtldPairsFromTal(pTal)) {
            NcdStatus status = checkNcdAvailability(request.getCafd(), request.getBtld(), pNcdDirectory, pVin);
            // Except for NO_NCD, the NCD file is read a second time to get its coding version; a
            // failure on that second read is not caught here.
            String codingVersion = status == NcdStatus.NO_NCD ? null
                    : Registry.getInstance().get(NcdCommonServiceBCI.class)
                            .readNcdFromFile(pNcdDirectory, pVin, request.getCafd(), request.getBtld()).getCodingVersion();
            infos.add(new DetailedNcdInfo(request.getCafd(), request.getBtld(), status, codingVersion,
                    LogicUtil.getExecutableDiagAdrForCafdBtldPairs(pTal, request.getCafd(), request.getBtld())));
        }
        return new CheckNcdResult(infos);
    }
}
