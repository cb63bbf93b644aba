/*
 * Implements high-level vehicle workflows by chaining the VCM, Logic, ECU, Programming and PAM
 * services, which are fetched from the Registry by their interface Class when needed. Verification
 * methods build an installed-ECU list from an SVT and a diagnostic-address filter. They then
 * compare SVT contents, or per-ECU CPS bytes against the VIN, and return maps of mismatches.
 * Programming methods generate Sollverbauung results and a TAL and start the TAL asynchronously;
 * finalize distributes TSLs before rewriting FA, FP, I-Stufe and SVT in the VCM. Backup and
 * restore methods copy FA and I-Stufen between the VCM and its backup, and the Class lookups are
 * cached in static fields shared by all instances.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.Service;
import com.torvatec.psdz.api.VCM;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.SVTDiff;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.macros.Macros;
import com.torvatec.psdz.api.macros.ReadSVTIstFrom;
import com.torvatec.psdz.api.macros.SollverbauungTAL;
import com.torvatec.psdz.api.macros.VerificationTypes;
import com.torvatec.psdz.pam.PAM;
import com.torvatec.psdz.util.Registry;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * Holds no instance fields, and isSingleton reports true to the Service contract. The only mutable
 * state is the static Class cache below, which every instance shares.
 */
public class MacroImpl implements Macros, Service {
    /**
     * Class-wide logger, assigned once in the static initializer; within this class only
     * replaceSVTContent writes to it, at debug level.
     */
    private static final Logger sLogger;
    /**
     * Cached Class objects for the services this class looks up. Each starts null and is filled by
     * classForName the first time a method needs it, and later calls reuse the cached value.
     * Concurrent first calls may each resolve the name, which gives the same Class object for the
     * same loader.
     */
    static Class macroImplClass;
    static Class ecuClass;
    static Class logicClass;
    static Class vcmClass;
    static Class programmingClass;
    static Class pamClass;

    static {
        Class cls;
        // During class initialisation macroImplClass is still null, so this branch resolves
        // MacroImpl through classForName; a missing class would surface as NoClassDefFoundError.
        if (macroImplClass == null) {
            cls = classForName("com.torvatec.psdz.uc.MacroImpl");
            macroImplClass = cls;
        } else {
            cls = macroImplClass;
        }
        // The logger is keyed on this class, so the log configuration for
        // com.torvatec.psdz.uc.MacroImpl controls its output.
        sLogger = Logger.getLogger(cls);
    }

    /**
     * Returns a map from ECU identifier to the raw CPS bytes of each filtered ECU whose CPS prefix
     * does not match the VIN tail. Matching ECUs, and ECUs without a CAFD SGBMID in their SVK, are
     * left out, so an empty map means every checked ECU matched. pVIN needs at least 7 characters.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public Map checkCoding(Connection pConnection, StandardSVT pSVT, String pVIN, DiagAddress[] pECUs, boolean pIsBlackList) {
        Class cls;
        // Selects ECUs of pSVT by diagnostic address; see getInstalledECUList for how the
        // black/white list flag decides which ones are kept.
        List installedECUList = getInstalledECUList(pSVT, pECUs, pIsBlackList);
        if (ecuClass == null) {
            cls = classForName("com.torvatec.psdz.api.ECU");
            ecuClass = cls;
        } else {
            cls = ecuClass;
        }
        // The ECU service object is used below for one CPS request per qualifying ECU.
        ECU apiecu = (ECU) Registry.getInstance().get(cls);
        HashMap res = new HashMap();
        for (int i = 0; i < pSVT.getECUs().size(); i++) {
            com.torvatec.psdz.api.data.ecu.ECU ecu = (com.torvatec.psdz.api.data.ecu.ECU) pSVT.getECUs().get(i);
            // Only ECUs that pass the filter and carry at least one CAFD SGBMID are queried, so
            // the number of CPS requests equals the number of such ECUs.
            if (installedECUList.contains(ecu.getPrimaryKey()) && ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_CAFD).size() > 0) {
                byte[] cps = apiecu.requestCPS(pConnection, ecu.getPrimaryKey());
                boolean mismatch = false;
                // compare the first 7 CPS bytes against the last 7 VIN characters
                int j = 0;
                while (true) {
                    if (j >= 7) {
                        break;
                    }
                    // With a 17-character VIN the loop reads indexes 10 to 16 (17 - 7 + 0 up to 17
                    // - 7 + 6), so the last seven characters are compared. A VIN shorter than 7
                    // characters, or a CPS shorter than 7 bytes, throws an index exception. The
                    // cast keeps only the low 8 bits of each char.
                    byte b = (byte) pVIN.charAt((pVIN.length() - 7) + j);
                    // Example: for a VIN ending in 'AB12345', j = 0 reads 'A' (0x41). If cps[0] is
                    // 0x41 the loop moves on to 'B', otherwise the ECU is flagged and the
                    // remaining bytes are not compared.
                    if (b == cps[j]) {
                        j++;
                    } else {
                        mismatch = true;
                        break;
                    }
                }
                // The whole CPS array is stored as the map value, not only the bytes that differ.
                if (mismatch) {
                    res.put(ecu.getPrimaryKey(), cps);
                }
            }
        }
        return res;
    }

    /**
     * Returns a map from ECU to its SVK for each ECU whose software state differs. These are
     * filtered ECUs where some SGBMID is in only one of the two SVTs, plus unfiltered ECUs that
     * appear only in the actual SVT.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public Map checkSVT(Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, DiagAddress[] pECUs, boolean pIsBlackList) {
        Class cls;
        // The installed list is taken from the ECUs of pSVTSoll that pass the filter; ECUs in the
        // comparison but not in this list are handled by the getOnlyIst branch.
        List iel = getInstalledECUList(pSVTSoll, pECUs, pIsBlackList);
        if (logicClass == null) {
            cls = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls;
        } else {
            cls = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls);
        // Both StandardSVTs are wrapped in SVT objects before Logic compares them.
        SVTDiff diff = logic.generateSVTComparison(new SVT(pSVTIst), new SVT(pSVTSoll));
        HashMap res = new HashMap();
        for (int i = 0; i < diff.getECUList().size(); i++) {
            boolean hasDiff = false;
            com.torvatec.psdz.api.data.ecu.ECU ecu = (com.torvatec.psdz.api.data.ecu.ECU) diff.getECUList().get(i);
            ECUIdentifier ecuid = ecu.getPrimaryKey();
            StandardSVK svk = ecu.getSVK();
            if (iel.contains(ecuid)) {
                int j = 0;
                while (true) {
                    if (j < svk.getSGBMIDs().size()) {
                        SGBMID sgbmid = (SGBMID) svk.getSGBMIDs().get(j);
                        // XOR is true when the SGBMID sits in exactly one of the two SVTs, for
                        // example present in Ist but missing in Soll. One such SGBMID is enough,
                        // so the scan stops at the first hit.
                        if (diff.isInSVTIst(ecu, sgbmid) ^ diff.isInSVTSoll(ecu, sgbmid)) {
                            hasDiff = true;
                            break;
                        }
                        j++;
                    } else {
                        break;
                    }
                }
                if (hasDiff) {
                    res.put(ecu, svk);
                }
            } else if (diff.getOnlyIst().contains(ecu)) {
                res.put(ecu, svk);
            }
        }
        return res;
    }

    /**
     * Copies a list of DiagAddress into an exactly sized array. Every element must be a
     * DiagAddress, or toArray throws ArrayStoreException; an empty list gives an empty array.
     */
    private DiagAddress[] toDAArr(List pDAs) {
        DiagAddress[] res = new DiagAddress[pDAs.size()];
        return (DiagAddress[]) pDAs.toArray(res);
    }

    /**
     * Refreshes the actual SVT in the VCM and builds the TSL distribution list from added,
     * exchanged and getBLUpdatedECUList ECUs. It then stores the generated TSL and waits for the
     * decryption check to end before distributing. pSVTSoll_Old is used only in the
     * getBLUpdatedECUList comparison.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public void distributeTSL(Connection pConnection, StandardSVT pSVTSoll_Old) {
        Class cls;
        Class cls2;
        Class cls3;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        if (logicClass == null) {
            cls2 = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls2;
        } else {
            cls2 = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls2);
        if (programmingClass == null) {
            cls3 = classForName("com.torvatec.psdz.api.Programming");
            programmingClass = cls3;
        } else {
            cls3 = programmingClass;
        }
        Programming prog = (Programming) Registry.getInstance().get(cls3);
        // generateSVTIst is called before requestSVT(SVT_IST), so the SVT read next is requested
        // after a fresh generation call.
        vcm.generateSVTIst(pConnection);
        StandardSVT svtIst = vcm.requestSVT(pConnection, SVTVersion.SVT_IST);
        // The added and exchanged ECU lists come from the VCM and are converted with toDAArr. The
        // third list comes from comparing the fresh actual SVT with the old target SVT.
        DiagAddress[] dist = logic.createTSLDistributionList(pConnection, svtIst, toDAArr(vcm.getAddedECUList(pConnection)), toDAArr(vcm.getExchangedECUList(pConnection)), logic.getBLUpdatedECUList(new SVT(svtIst), new SVT(pSVTSoll_Old)));
        // The TSL is generated and stored before the polling loop starts, and the loop then checks
        // its decryption.
        prog.generateAndStoreTSL(pConnection, svtIst);
        List errors = new ArrayList();
        // Polls once per second while the result is MSM_STILL_BUSY, with no limit on the number of
        // polls. Any result other than busy or no-error throws a PSdZRuntimeException, so
        // distribution happens only after MSM_NO_ERROR.
        while (true) {
            MSMResult res = prog.checkTSLDecryption(pConnection, errors);
            if (res == MSMResult.MSM_STILL_BUSY) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag before throwing, so callers further up can still
                    // see that the thread was interrupted.
                    Thread.currentThread().interrupt();
                    throw new PSdZRuntimeException("P_", 843, "Decryption check interrupted.", -1, ie);
                }
            } else if (res == MSMResult.MSM_NO_ERROR) {
                // The distribution array is passed as a fixed-size List view over the same array.
                prog.distributeTSLs(pConnection, Arrays.asList(dist));
                return;
            } else {
                throw new PSdZRuntimeException("P_", 843, "Decryption failed.", -1);
            }
        }
    }

    /**
     * Follows the same sequence as the overload that takes an old target SVT, except that the
     * added, exchanged and BL-updated lists are empty. The distribution list is therefore built
     * from the actual SVT alone.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public void distributeTSL(Connection pConnection) {
        Class cls;
        Class cls2;
        Class cls3;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        if (logicClass == null) {
            cls2 = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls2;
        } else {
            cls2 = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls2);
        if (programmingClass == null) {
            cls3 = classForName("com.torvatec.psdz.api.Programming");
            programmingClass = cls3;
        } else {
            cls3 = programmingClass;
        }
        Programming prog = (Programming) Registry.getInstance().get(cls3);
        vcm.generateSVTIst(pConnection);
        StandardSVT svtIst = vcm.requestSVT(pConnection, SVTVersion.SVT_IST);
        // One zero-length array is passed for all three list arguments.
        DiagAddress[] empty = new DiagAddress[0];
        DiagAddress[] dist = logic.createTSLDistributionList(pConnection, svtIst, empty, empty, empty);
        prog.generateAndStoreTSL(pConnection, svtIst);
        List errors = new ArrayList();
        while (true) {
            MSMResult res = prog.checkTSLDecryption(pConnection, errors);
            if (res == MSMResult.MSM_STILL_BUSY) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw new PSdZRuntimeException("P_", 843, "Decryption check interrupted.", -1, ie);
                }
            } else if (res == MSMResult.MSM_NO_ERROR) {
                prog.distributeTSLs(pConnection, Arrays.asList(dist));
                return;
            } else {
                throw new PSdZRuntimeException("P_", 843, "Decryption failed.", -1);
            }
        }
    }

    /**
     * Requires an FA, derives both the FP and the VIN from it, and starts the asynchronous TAL run
     * with AEP off. Returns the string produced by Programming.executeAsync.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public String executeTAL(Connection pConnection, TAL pTAL, FA pFA, boolean pDebugMode, boolean pParallel, boolean pStopOnError, boolean pDifferentialMode, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, boolean pCheckProgrammingCounter, boolean pIgnoreErrors, String pIStufe, List pSWTApplications) {
        Class cls;
        Class cls2;
        // Checked first because both the FP and the VIN are derived from pFA; a null FA fails here
        // with argument code 7 instead of inside generateFP.
        if (pFA == null) {
            throw new PSdZArgumentException("P_2_1", 7, "FA must not be null", -1);
        }
        if (logicClass == null) {
            cls = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls;
        } else {
            cls = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls);
        if (programmingClass == null) {
            cls2 = classForName("com.torvatec.psdz.api.Programming");
            programmingClass = cls2;
        } else {
            cls2 = programmingClass;
        }
        Programming prog = (Programming) Registry.getInstance().get(cls2);
        // fillFSC receives the TAL and the SWT application list before execution, and the same TAL
        // object is then passed to executeAsync.
        logic.fillFSC(pTAL, pSWTApplications);
        FP fp = logic.generateFP(pFA);
        VIN vin = new VIN(pFA.getVIN());
        // This overload always runs with AEP disabled; the overload below takes the flag from the
        // caller.
        boolean useAEP = false;
        return prog.executeAsync(pConnection, pTAL, pFA, fp, pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep, pUseFlaMode, pCheckProgrammingCounter, pIgnoreErrors, useAEP, vin);
    }

    /**
     * Variant in which the FA may be null, and the VIN and AEP flag come from the caller instead
     * of being derived from the FA.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public String executeTAL(Connection pConnection, TAL pTAL, FA pFA, boolean pDebugMode, boolean pParallel, boolean pStopOnError, boolean pDifferentialMode, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, boolean pCheckProgrammingCounter, boolean pIgnoreErrors, boolean pUseAEP, String pIStufe, List pSWTApplications, VIN pVIN) {
        Class cls;
        Class cls2;
        FP fp;
        if (logicClass == null) {
            cls = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls;
        } else {
            cls = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls);
        if (programmingClass == null) {
            cls2 = classForName("com.torvatec.psdz.api.Programming");
            programmingClass = cls2;
        } else {
            cls2 = programmingClass;
        }
        Programming prog = (Programming) Registry.getInstance().get(cls2);
        logic.fillFSC(pTAL, pSWTApplications);
        // With no FA there is no FP, so executeAsync receives null for both.
        if (pFA != null) {
            fp = logic.generateFP(pFA);
        } else {
            fp = null;
        }
        return prog.executeAsync(pConnection, pTAL, pFA, fp, pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep, pUseFlaMode, pCheckProgrammingCounter, pIgnoreErrors, pUseAEP, pVIN);
    }

    /**
     * Overloads rather than overrides Object.finalize, since it takes parameters. It reads the
     * target SVT stored in the VCM and distributes TSLs with it as the old target. Only after that
     * does it write the new FA, FP, I-Stufe and SVT through updateVCM.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public void finalize(Connection pConnection, StandardSVT pSVTSoll, FA pFA, String pIStufe, IStufeVersion pIStufeVersion, boolean pGenerateListOfSerialNo) {
        Class cls;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        // Read before updateVCM calls writeSVT with pSVTSoll, so this is the SVT_SOLL held by the
        // VCM before this call.
        StandardSVT old = vcm.requestSVT(pConnection, SVTVersion.SVT_SOLL);
        distributeTSL(pConnection, old);
        updateVCM(pConnection, pSVTSoll, pFA, pIStufe, pIStufeVersion, pGenerateListOfSerialNo);
    }

    /**
     * Returns the primary keys of ECUs in pSVT chosen by primary diagnostic address. As a
     * whitelist (isBlackList false) it keeps ECUs whose address is in the filter, and as a
     * blacklist it keeps the rest. Example: ECUs at addresses A, B, C with filter {B} give B's key
     * as a whitelist and A's and C's keys as a blacklist.
     */
    public List getInstalledECUList(StandardSVT pSVT, DiagAddress[] pECUFilterList, boolean isBlackList) {
        List res = new ArrayList();
        // A null filter acts as an empty one: a whitelist then selects no ECU, and a blacklist
        // selects every ECU.
        List filterList = pECUFilterList == null ? new ArrayList() : Arrays.asList(pECUFilterList);
        for (int i = 0; i < pSVT.getECUs().size(); i++) {
            com.torvatec.psdz.api.data.ecu.ECU ecu = (com.torvatec.psdz.api.data.ecu.ECU) pSVT.getECUs().get(i);
            DiagAddress da = ecu.getPrimaryDiagAddress();
            // Membership uses DiagAddress.equals through List.contains, so duplicate addresses in
            // the filter change nothing.
            boolean contained = filterList.contains(da);
            // Equivalent to contained != isBlackList.
            if ((contained && !isBlackList) || (!contained && isBlackList)) {
                ECUIdentifier ecuid = ecu.getPrimaryKey();
                res.add(ecuid);
            }
        }
        return res;
    }

    /**
     * For each ECU in pSVT whose primary diagnostic address is in pReadFromECUs, reads the NCD of
     * every CAFD SGBMID. Each NCD is turned into an FDL, and its XML is written to pTargetDir as
     * the SGBMID text plus ".FDL". pReadFromECUs must not be null. Processing stops at the first
     * write failure, and files already written stay in place.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public void readNCD(Connection pConnection, StandardSVT pSVT, DiagAddress[] pReadFromECUs, String pTargetDir) {
        Class cls;
        Class cls2;
        if (ecuClass == null) {
            cls = classForName("com.torvatec.psdz.api.ECU");
            ecuClass = cls;
        } else {
            cls = ecuClass;
        }
        ECU apiecu = (ECU) Registry.getInstance().get(cls);
        if (logicClass == null) {
            cls2 = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls2;
        } else {
            cls2 = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls2);
        for (int i = 0; i < pSVT.getECUs().size(); i++) {
            com.torvatec.psdz.api.data.ecu.ECU ecu = (com.torvatec.psdz.api.data.ecu.ECU) pSVT.getECUs().get(i);
            // The requested addresses are wrapped with Arrays.asList again for each ECU, and the
            // lookup is a linear scan.
            if (Arrays.asList(pReadFromECUs).contains(ecu.getPrimaryDiagAddress())) {
                for (int j = 0; j < ecu.getSVK().getSGBMIDs().size(); j++) {
                    SGBMID sgbmid = (SGBMID) ecu.getSVK().getSGBMIDs().get(j);
                    if (sgbmid.getProcessClass() == ProcessClass.PC_CAFD) {
                        ECUIdentifier ecuid = ecu.getPrimaryKey();
                        NCD ncd = apiecu.requestNCD(pConnection, ecuid, sgbmid);
                        FDL fdl = logic.generateFDL(ncd, sgbmid);
                        try {
                            // The file name comes from SGBMID.toString, so an existing file of
                            // that name in pTargetDir is overwritten; FileWriter encodes with the
                            // platform default charset.
                            FileWriter fw = new FileWriter(new File(pTargetDir, new StringBuffer().append(sgbmid.toString()).append(".FDL").toString()));
                            try {
                                fw.write(fdl.getAsXML());
                            } finally {
                                // Closing in finally releases the file even when write throws.
                                fw.close();
                            }
                        } catch (IOException io) {
                            // The exception carries the failing ECU's diagnostic address offset as
                            // its int argument.
                            throw new PSdZRuntimeException("C_0_2", 844, "Could not write FDL to file.", ecu.getPrimaryDiagAddress().getOffsetAsInt());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the stored actual SVT from the VCM, without calling generateSVTIst first.
     * Logic.getSANrn then computes the result strings for one ECU against the target FA and
     * I-Stufe.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public String[] requestBestellNrForECU(Connection pConnection, DiagAddress pECU, String pIStufeSoll, FA pFASoll) {
        Class cls;
        Class cls2;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        if (logicClass == null) {
            cls2 = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls2;
        } else {
            cls2 = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls2);
        StandardSVT svt = vcm.requestSVT(pConnection, SVTVersion.SVT_IST);
        return logic.getSANrn(new SVT(svt), pFASoll, pIStufeSoll, pECU);
    }

    /**
     * Generates Sollverbauung results through Logic and returns the SVT of the first one. pSVTIst,
     * pIStufeIst, pIStufeShip and pFAIst must be either all null or all non-null, otherwise
     * argument error 988 is thrown.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public SVT requestSollverbauung(Connection pConnection, StandardSVT pSVTIst, String pIStufeSoll, String pIStufeIst, String pIStufeShip, FA pFAIst, FA pFASoll, TALFilter pTALFilter, Integer pMaxResultNumber, Boolean pVerlaengerteGueltigkeit, Boolean pAltteileAufbrauch, Boolean pVariantenreduzierung, Integer pMaximaleLaufzeit) {
        Class cls;
        // Example: giving pSVTIst and pFAIst but null I-Stufen matches neither clause, so the call
        // falls through to the exception below.
        if ((pSVTIst == null && pIStufeIst == null && pIStufeShip == null && pFAIst == null) || (pSVTIst != null && pIStufeIst != null && pIStufeShip != null && pFAIst != null)) {
            if (logicClass == null) {
                cls = classForName("com.torvatec.psdz.api.Logic");
                logicClass = cls;
            } else {
                cls = logicClass;
            }
            Logic logic = (Logic) Registry.getInstance().get(cls);
            // Only index 0 of the returned array is used, and pSVTIst is wrapped in an SVT only
            // when it is present.
            return logic.generateSollverbauung(pConnection, pFAIst, pFASoll, pSVTIst == null ? null : new SVT(pSVTIst), pIStufeShip, pIStufeIst, pIStufeSoll, pMaxResultNumber, pVerlaengerteGueltigkeit, pAltteileAufbrauch, pVariantenreduzierung, pMaximaleLaufzeit, pTALFilter)[0].getSVT();
        }
        throw new PSdZArgumentException("2_1", 988, "SVTIst, IStufeIst, IStufeShip, FAIst must all be null or all not be null.", -1);
    }

    /**
     * Calls generateSVTSoll with a null connection to get an SVT from the FA and I-Stufe alone,
     * and picks its installed ECUs with the filter. It then asks the ECU service over pConnection
     * for the actual SVT of just those ECUs.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public SVT requestSVTIstFunctional(Connection pConnection, FA pFASoll, String pIStufeSoll, DiagAddress[] pECUFilterList, boolean pIsBlackList) {
        Class cls;
        if (logicClass == null) {
            cls = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls;
        } else {
            cls = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls);
        StandardSVT svt = logic.generateSVTSoll(null, pFASoll, null, null, null, pIStufeSoll);
        List iel = getInstalledECUList(svt, pECUFilterList, pIsBlackList);
        // Uses the same lazy Class cache as the other methods, written as a single conditional
        // expression.
        ECU ecu = (ECU) Registry.getInstance().get(ecuClass == null ? (ecuClass = classForName("com.torvatec.psdz.api.ECU")) : ecuClass);
        return new SVT(ecu.requestSVT(pConnection, iel));
    }

    /**
     * Delegates to Logic.generateSVTSoll, wrapping pSVTIst in a new SVT and passing the single pFA
     * in both FA positions.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public SVT requestSVTSoll(Connection pConnection, StandardSVT pSVTIst, String pIStufeSoll, String pIStufeIst, String pIStufeShip, FA pFA, TALFilter pTALFilter) {
        return ((Logic) Registry.getInstance().get(logicClass == null ? (logicClass = classForName("com.torvatec.psdz.api.Logic")) : logicClass)).generateSVTSoll(pConnection, pFA, pFA, new SVT(pSVTIst), pIStufeShip, pIStufeIst, pIStufeSoll);
    }

    /**
     * Reads the stored actual SVT from the VCM and hands it to the other overload; SVT can be
     * passed where StandardSVT is expected, as that call shows.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public SVT requestSVTSoll(Connection pConnection, String pIStufeSoll, String pIStufeIst, String pIStufeShip, FA pFA, TALFilter pTALFilter) {
        Class cls;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        SVT ist = new SVT(vcm.requestSVT(pConnection, SVTVersion.SVT_IST));
        return requestSVTSoll(pConnection, ist, pIStufeSoll, pIStufeIst, pIStufeShip, pFA, pTALFilter);
    }

    /**
     * Generates Sollverbauung results, takes the first, reads the SWT status and builds a TAL from
     * them, returning the pair as a SollverbauungTAL. The actual-state arguments follow the same
     * all-null-or-all-set rule as requestSollverbauung.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public SollverbauungTAL requestTAL(Connection pConnection, StandardSVT pSVTIst, String pIStufeSoll, String pIStufeIst, String pIStufeShip, FA pFAIst, FA pFASoll, Integer pMaxResultNr, Boolean pVerlGueltigkeit, Boolean pAltteileAufbrauch, Boolean pVariantenreduzierung, Integer pMaximaleLaufzeit, TALFilter pTALFilter, File pBackupPath, List pInstalledECUWhiteList, List pInstalledECUBlackList, File pFSEQFile, File pCSEQFile) {
        Class cls;
        Class cls2;
        if ((pSVTIst == null && pIStufeIst == null && pIStufeShip == null && pFAIst == null) || (pSVTIst != null && pIStufeIst != null && pIStufeShip != null && pFAIst != null)) {
            if (logicClass == null) {
                cls = classForName("com.torvatec.psdz.api.Logic");
                logicClass = cls;
            } else {
                cls = logicClass;
            }
            Logic logic = (Logic) Registry.getInstance().get(cls);
            if (programmingClass == null) {
                cls2 = classForName("com.torvatec.psdz.api.Programming");
                programmingClass = cls2;
            } else {
                cls2 = programmingClass;
            }
            Programming programming = (Programming) Registry.getInstance().get(cls2);
            Sollverbauung[] svs = logic.generateSollverbauung(pConnection, pFAIst, pFASoll, pSVTIst == null ? null : new SVT(pSVTIst), pIStufeShip, pIStufeIst, pIStufeSoll, pMaxResultNr, pVerlGueltigkeit, pAltteileAufbrauch, pVariantenreduzierung, pMaximaleLaufzeit, pTALFilter);
            // A null or empty result becomes state error 915 rather than an index error.
            if (svs != null && svs.length >= 1) {
                Sollverbauung sv = svs[0];
                // The SWT status is requested with a null second argument and a false flag, and
                // its result is passed to generateTAL.
                SWTAction swt = programming.requestSWTStatus(pConnection, pSVTIst == null ? null : new SVT(pSVTIst), null, false);
                try {
                    // Each sequence file is optional. A given file that cannot be opened raises
                    // FileNotFoundException, an IOException, which is rethrown as error 853 with
                    // the cause attached.
                    InputSource fseq = pFSEQFile == null ? null : new InputSource(new FileReader(pFSEQFile));
                    InputSource cseq = pCSEQFile == null ? null : new InputSource(new FileReader(pCSEQFile));
                    TAL tal = logic.generateTAL(pConnection, pSVTIst == null ? null : new SVT(pSVTIst), sv, swt, pTALFilter, pBackupPath, pInstalledECUWhiteList, pInstalledECUBlackList, fseq, cseq);
                    return new SollverbauungTAL(sv, tal);
                } catch (IOException io) {
                    throw new PSdZRuntimeException("C_0_2", 853, "Could not find FSEQ or CSEQ file.", -1, io);
                }
            }
            throw new PSdZStateException("2_", 915, "Could not generate sollverbauung.", -1);
        }
        throw new PSdZArgumentException("2_1", 988, "SVTIst, IStufeIst, IStufeShip, FAIst must all be null or all not be null.", -1);
    }

    /**
     * Writes vehicle data into the VCM in a fixed order: FA, then the FP derived from that FA,
     * then the I-Stufe, then the new target SVT. A failure in any step leaves the earlier writes
     * in place.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public void updateVCM(Connection pConnection, StandardSVT pSVTSollNeu, FA pFA, String pIStufe, IStufeVersion pIStufeVersions, boolean pGenerateListOfSerialNo) {
        Class cls;
        Class cls2;
        if (logicClass == null) {
            cls = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls;
        } else {
            cls = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls);
        if (vcmClass == null) {
            cls2 = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls2;
        } else {
            cls2 = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls2);
        vcm.writeFA(pConnection, pFA);
        // The FP is regenerated from pFA each time, so the stored FA and FP come from the same FA.
        FP fp = logic.generateFP(pFA);
        vcm.writeFP(pConnection, fp);
        vcm.writeIStufe(pConnection, pIStufeVersions, pIStufe);
        vcm.writeSVT(pConnection, pSVTSollNeu, pGenerateListOfSerialNo);
    }

    /**
     * Writes only FA and I-Stufe to the backup; no FP or SVT is written here.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public void updateVCMBackup(Connection pConnection, FA pFA, String pIStufe, IStufeVersion pIStufeVersions) {
        Class cls;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        vcm.writeFAToBackup(pConnection, pFA);
        vcm.writeIStufeToBackup(pConnection, pIStufeVersions, pIStufe);
    }

    /**
     * Runs the requested checks and returns a map keyed by VerificationTypes. VIN maps to the VIN
     * read from the VCM master when it differs from pVIN, SVT to the checkSVT result, and CODING
     * to the checkCoding result. Types that are not requested, and a matching VIN, add no entry.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public Map verifyVehicle(Connection pConnection, FA pFASoll, String pIStufeSoll, String pVIN, ReadSVTIstFrom pReadSVTIstFrom, List pVerificationTypes, DiagAddress[] pECUFilterList, boolean pIsBlackList) {
        Class cls;
        Class cls2;
        if (logicClass == null) {
            cls = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls;
        } else {
            cls = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls);
        if (vcmClass == null) {
            cls2 = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls2;
        } else {
            cls2 = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls2);
        Map res = new HashMap();
        if (pVerificationTypes.contains(VerificationTypes.VIN)) {
            String vcmVin = vcm.requestVINFromMaster(pConnection);
            if (!vcmVin.equals(pVIN)) {
                res.put(VerificationTypes.VIN, vcmVin);
            }
        }
        SVT ist = null;
        SVT soll = null;
        // The actual and target SVTs are built once and shared by the SVT and CODING checks. When
        // neither check is requested they stay null and are not used.
        if (pVerificationTypes.contains(VerificationTypes.SVT) || pVerificationTypes.contains(VerificationTypes.CODING)) {
            // With ReadSVTIstFrom.VCM the actual SVT is regenerated in the VCM and read back; any
            // other value queries the filtered ECUs directly through requestSVTIstFunctional.
            if (pReadSVTIstFrom == ReadSVTIstFrom.VCM) {
                vcm.generateSVTIst(pConnection);
                ist = new SVT(vcm.requestSVT(pConnection, SVTVersion.SVT_IST));
            } else {
                ist = requestSVTIstFunctional(pConnection, pFASoll, pIStufeSoll, pECUFilterList, pIsBlackList);
            }
            // The target SVT is generated from pFASoll and pIStufeSoll only, with the actual-state
            // arguments null.
            soll = logic.generateSVTSoll(pConnection, null, pFASoll, null, null, null, pIStufeSoll);
        }
        if (pVerificationTypes.contains(VerificationTypes.SVT)) {
            Map cm = checkSVT(pConnection, ist, soll, pECUFilterList, pIsBlackList);
            res.put(VerificationTypes.SVT, cm);
        }
        if (pVerificationTypes.contains(VerificationTypes.CODING)) {
            // Coding is checked against the target SVT, so the ECUs considered come from soll
            // rather than from the actual state.
            Map cm2 = checkCoding(pConnection, soll, pVIN, pECUFilterList, pIsBlackList);
            res.put(VerificationTypes.CODING, cm2);
        }
        return res;
    }

    /**
     * Writes the VCM first and the backup second, with the same FA and I-Stufe in both.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public void updateAndBackupVCM(Connection pConnection, StandardSVT pSVTSoll, FA pFA, String pIStufe, IStufeVersion pIStufeVersion, boolean pGenerateListOfSerialNo) {
        updateVCM(pConnection, pSVTSoll, pFA, pIStufe, pIStufeVersion, pGenerateListOfSerialNo);
        updateVCMBackup(pConnection, pFA, pIStufe, pIStufeVersion);
    }

    /**
     * Reports a single shared instance to the Service contract; the class keeps no per-instance
     * state.
     */
    @Override // com.torvatec.psdz.api.Service
    public boolean isSingleton() {
        return true;
    }

    /**
     * Copies the FA and all three I-Stufen currently held by the VCM into its backup, wrapping the
     * FA in a new FA before writing.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public void backupVCM(Connection pConnection) {
        Class cls;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        FA fa = new FA(vcm.requestFA(pConnection));
        IStufenTriple istufen = vcm.requestIStufen(pConnection);
        vcm.writeFAToBackup(pConnection, fa);
        vcm.writeIStufenToBackup(pConnection, istufen.getIStufeShipment(), istufen.getIStufeLast(), istufen.getIStufeCurrent());
    }

    /**
     * Does the reverse of backupVCM and adds an SVT write. It reads FA and I-Stufen from the
     * backup, writes them to the VCM with a freshly derived FP, then writes pSVTSoll.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public void restoreVCM(Connection pConnection, StandardSVT pSVTSoll, boolean pGenerateListOfSerialNo) {
        Class cls;
        Class cls2;
        Class cls3;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        if (pamClass == null) {
            cls2 = classForName("com.torvatec.psdz.pam.PAM");
            pamClass = cls2;
        } else {
            cls2 = pamClass;
        }
        PAM pam = (PAM) Registry.getInstance().get(cls2);
        if (logicClass == null) {
            cls3 = classForName("com.torvatec.psdz.api.Logic");
            logicClass = cls3;
        } else {
            cls3 = logicClass;
        }
        Logic logic = (Logic) Registry.getInstance().get(cls3);
        FA fa = new FA(vcm.requestFAFromBackup(pConnection));
        IStufenTriple istufen = vcm.requestIStufenFromBackup(pConnection);
        vcm.writeFA(pConnection, fa);
        // The backup holds no FP, so the FP is regenerated from the restored FA.
        FP fp = logic.generateFP(fa);
        vcm.writeFP(pConnection, fp);
        vcm.writeIStufen(pConnection, istufen.getIStufeShipment(), istufen.getIStufeLast(), istufen.getIStufeCurrent());
        vcm.writeSVT(pConnection, pSVTSoll, pGenerateListOfSerialNo);
    }

    /**
     * Returns a new SVT built from pOriginalSVT in which each ECU of each replacement replaces the
     * ECU at the same primary diagnostic address, or is added if there is none. Replacements apply
     * in array order, so a later one wins on a shared address. Example: original {A, B} with
     * replacements [{B'}, {C}] gives {A, B', C}.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public SVT replaceSVTContent(SVT pOriginalSVT, SVT[] pReplacementSVTs) {
        SVT copiedSVT = new SVT(pOriginalSVT);
        for (int i = 0; i < pReplacementSVTs.length; i++) {
            SVT replacementSVT = pReplacementSVTs[i];
            List ecus = replacementSVT.getECUList();
            Iterator iterator = ecus.iterator();
            while (iterator.hasNext()) {
                com.torvatec.psdz.api.data.ecu.ECU ecu = (com.torvatec.psdz.api.data.ecu.ECU) iterator.next();
                // A false return only means the address was absent; it is logged at debug level,
                // and the ECU is still added below.
                if (!copiedSVT.removeECU(ecu.getPrimaryDiagAddress())) {
                    sLogger.debug(new StringBuffer().append("removeECU() was called though the ecu: ").append(ecu).append(" wasn't contained in the SVT: ").append(copiedSVT).toString());
                }
                copiedSVT.addECU(ecu, true, true);
            }
        }
        return copiedSVT;
    }

    /**
     * Element 0 holds the FA as returned by requestFA, and element 1 holds the VIN read from the
     * VCM master.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public Object[] requestFAAndVIN(Connection pConnection) {
        Class cls;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        Object[] ret = new Object[2];
        ret[0] = vcm.requestFA(pConnection);
        ret[1] = vcm.requestVINFromMaster(pConnection);
        return ret;
    }

    /**
     * Uses the same two-element layout as requestFAAndVIN, with both values read from the backup.
     */
    @Override // com.torvatec.psdz.api.macros.Macros
    public Object[] requestFAAndVINFromBackup(Connection pConnection) {
        Class cls;
        if (vcmClass == null) {
            cls = classForName("com.torvatec.psdz.api.VCM");
            vcmClass = cls;
        } else {
            cls = vcmClass;
        }
        VCM vcm = (VCM) Registry.getInstance().get(cls);
        Object[] ret = new Object[2];
        ret[0] = vcm.requestFAFromBackup(pConnection);
        ret[1] = vcm.requestVINFromBackup(pConnection);
        return ret;
    }

    /**
     * Resolves a class by name with Class.forName and this class's loader. The checked
     * ClassNotFoundException becomes an unchecked NoClassDefFoundError that keeps the original
     * exception as its cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
