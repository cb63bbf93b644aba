package com.torvatec.esys.domain.coding.verification;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.ReportEntry;
import com.torvatec.esys.domain.base.fal.FalUtils;
import com.torvatec.esys.domain.coding.CodingLogic;
import com.torvatec.esys.domain.coding.FwlLogic;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * CodingVerificationLogic.
 */
public class CodingVerificationLogic {

    /**
     * Static, so it applies to every instance. Only setReportWithoutDateTime changes it, and only
     * to true, so once set it stays set. It drops the timestamp from the report file name, the
     * report header date and FWL file names.
     */
    private static boolean reportWithoutDateTime = false;
    private final NcdLogic ncdLogic = new NcdLogic();

    /**
     * @return alle verfügbaren CAFs
     * @throws EsysException EsysException
     */
    public static List<File> getCafsInPsdzData() throws EsysException {
        return PsdzConfiguration.getInstance().findCafsInPsdzData();
    }

    /**
     * Erzeuge eine SVT mit der Zielstufe.
     *
     * @param monitor        Monitor.
     * @param falid          Fahrzeugauftrag.
     * @param iStufe         Zielstufe
     * @param trace          Tracing Parameter
     * @param svtTargetLogic svtTargetLogic
     * @return true bei ok und false bei abbruch
     * @throws EsysException EsysException
     */
    private boolean generateSvt(final IProgressMonitor monitor, final TFaList.Id falid, final String iStufe, final TraceParameter trace, SvtLogic svtTargetLogic) throws EsysException {
        // Appending "" passes a null iStufe as the text "null" instead of null.
        monitor.beginTask("C243", new Object[]{iStufe + "", falid.getName()});
        TSVT svt = svtTargetLogic.generateSvtTarget(falid, iStufe);
        String svtName = buildSvtName(falid, iStufe);
        // The generated SVT must be stored as the model, because verify reads it back through
        // getModel() after this call.
        svtTargetLogic.setModel(svt);
        if (trace.isSvtEnabled()) {
            File f = new File(trace.getDirectory(), svtName + ".svt");
            svtTargetLogic.save(f);
            monitor.addReport(Messages.getString("C246", new Object[]{f.getName()}, 3));
        }
        monitor.addReport(Messages.getString("C244", new Object[]{svtName}, 3));
        // Failures leave through EsysException, so a normal return is always true.
        return true;
    }

    /**
     * Erzeuge SVTs mit Zielstufe fuer die FAs.
     *
     * @param monitor        monitor.
     * @param falIds         falIds.
     * @param iStufe         iStufe.
     * @param trace          trace
     * @param svtTargetLogic svtTargetLogic
     * @return true bei erfolg.
     */
    public final boolean generateSvt(final IProgressMonitor monitor, final TFaList.Id[] falIds, final String iStufe, final TraceParameter trace, SvtLogic svtTargetLogic) {
        // The header is written once for the whole batch, before any FA.
        monitor.addReport("Verifikations-Report Codierung [" + buildReportDate() + "]");
        monitor.addReport("");
        boolean ok = true;
        for (TFaList.Id falId : falIds) {
            // Cancelling stops before the next FA and does not change ok, so a cancelled run
            // without errors so far still returns true.
            if (isMonitorCanceled(monitor)) {
                break;
            }
            try {
                if (!generateSvt(monitor, falId, iStufe, trace, svtTargetLogic)) {
                    return false;
                }
            } catch (EsysException e) {
                ok = false;
                monitor.addReport(EsysFactory.createErrorHandler().handle(e));
                monitor.incrementErrorNumber();
            }
            monitor.addReport("");
        }
        return ok;
    }

    /**
     * Ist der Monitor abgebrochen worden?
     *
     * @param monitor IProgressMonitor
     * @return true wenn der Monitor abgebrochen worden ist.
     */
    private boolean isMonitorCanceled(final IProgressMonitor monitor) {
        if (monitor.isCanceled()) {
            monitor.addReport(Messages.getString("C245", null, 3), 2);
            return true;
        }
        return false;
    }

    /**
     * @param falId  falId
     * @param iStufe Zielstufe
     * @return SVT-Name
     */
    private String buildSvtName(final TFaList.Id falId, final String iStufe) {
        String faIndex = falId.getNo().toString();
        String faName = falId.getName();
        StringBuilder filename = new StringBuilder(faIndex).append("_");
        // The FA name is cut to its first 15 characters. Example: no 3, name "VERYLONGFANAME1234"
        // and iStufe "X" give "3_VERYLONGFANAME1_X".
        if (faName.length() > 15) {
            filename.append(faName.substring(0, 15));
        } else {
            filename.append(faName);
        }
        filename.append("_").append(iStufe);
        return filename.toString();
    }

    /**
     * Verify CAFs.
     *
     * @param monitor   monitor
     * @param falIds    falIds
     * @param cafs      cafs
     * @param pTrace    pTrace
     * @return boolean
     * @throws EsysException EsysException
     */
    public final boolean verifyCaf(final IProgressMonitor monitor, final TFaList.Id[] falIds, final String[] cafs, final TraceParameter pTrace)
            throws EsysException {
        // Which arguments are null selects the mode. Here the given CAF names are verified
        // directly and no SVT is used.
        return verify(monitor, falIds, cafs, null, null, pTrace, null);
    }

    /**
     * Verify KIS.
     *
     * @param monitor        monitor
     * @param falIds         falIds
     * @param iStufe         iStufe
     * @param trace          trace
     * @param svtTargetLogic svtTargetLogic
     * @return boolean
     * @throws EsysException EsysException
     */
    public final boolean verifyKis(final IProgressMonitor monitor, final TFaList.Id[] falIds, final String iStufe, final TraceParameter trace, SvtLogic svtTargetLogic) throws EsysException {
        // With cafs and svt both null, verify generates a target SVT from iStufe for each FA and
        // takes the CAFs from it.
        return verify(monitor, falIds, null, null, iStufe, trace, svtTargetLogic);
    }

    /**
     * Verify SVTs.
     *
     * @param monitor        monitor
     * @param falIds         falIds
     * @param svt            svt
     * @param trace          trace
     * @param svtTargetLogic svtTargetLogic
     * @return boolean
     * @throws EsysException EsysException
     */
    public final boolean verifySvt(final IProgressMonitor monitor, final TFaList.Id[] falIds, final TSVT svt, final TraceParameter trace, SvtLogic svtTargetLogic) throws EsysException {
        // The given SVT supplies the CAF list for every FA, and no SVT is generated.
        return verify(monitor, falIds, null, svt, null, trace, svtTargetLogic);
    }

    /**
     * Merge report und save to file.
     *
     * @param monitor monitor
     * @param pTrace  Tracing Parameter
     * @throws EsysAppException EsysAppException
     */
    private void saveReport(final IProgressMonitor monitor, final TraceParameter pTrace) throws EsysAppException {
        // The report file is only written when at least one trace kind is on. Otherwise the report
        // exists only in the monitor.
        if (pTrace.isFpEnabled() || pTrace.isNcdEnabled() || pTrace.isSvtEnabled() || pTrace.isFwlEnabled()) {
            StringBuffer text = new StringBuffer();
            File f = new File(pTrace.getDirectory(), buildReportName());
            for (ReportEntry e : monitor.getReport()) {
                // Each report entry becomes one line ending in CRLF.
                text.append(e.getMessage()).append("\r\n");
            }

            // write report.
            try {
                EsysFileUtils.saveFile(f, text.toString(), StandardCharsets.ISO_8859_1);
            } catch (IOException e1) {
                // Only the message code and the target path are passed on, not the IOException
                // itself.
                throw new EsysAppException("C1001", f.getAbsolutePath());
            }
        }
    }

    /**
     * Setzt globales Flag das dafür sorgt, dass keine Zeitstempel in den
     * Reports geschrieben werden.
     */
    public static final void setReportWithoutDateTime() {
        // There is no way to switch timestamps back on.
        reportWithoutDateTime = true;
    }

    /**
     * @return Report Name: VReport_YYYY_MM_DD_HH_MM.txt
     */
    private String buildReportName() {
        String date;
        // With the flag set the name is always "VReport_.txt", so each run replaces the previous
        // report in the same directory. Without it the name has minute resolution, so two runs
        // within one minute also share a name.
        if (reportWithoutDateTime) {
            date = "";
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm");
            date = df.format(Calendar.getInstance().getTime());
        }
        return "VReport_" + date + ".txt";
    }

    private String buildReportDate() {
        String date;
        if (reportWithoutDateTime) {
            date = "";
        } else {
            // The date pattern comes from the message resources rather than a fixed pattern.
            SimpleDateFormat df = new SimpleDateFormat(Messages.getString("format.pattern.datetime", null, 3));
            date = df.format(Calendar.getInstance().getTime());
        }
        return date;
    }

    /**
     * Verify CAFs or SVTs.
     *
     * @param monitor        monitor
     * @param falIds         falIds
     * @param cafs           cafs
     * @param svt            svt
     * @param iStufe         iStufe
     * @param trace          trace
     * @param svtTargetLogic svtTargetLogic
     * @return boolean
     * @throws EsysAppException EsysAppException
     */
    private boolean verify(final IProgressMonitor monitor, final TFaList.Id[] falIds, final String[] cafs, final TSVT svt, final String iStufe, final TraceParameter trace, SvtLogic svtTargetLogic)
            throws EsysAppException {
        monitor.addReport("Verifikations-Report Codierung [" + buildReportDate() + "]");
        monitor.addReport("");
        boolean error = false;
        boolean canceled = false;
        TFzgAuftrag tfz;
        for (int z = 0; z < falIds.length && !canceled; z++) {
            canceled = isMonitorCanceled(monitor);
            if (canceled) {
                break;
            }
            TFaList.Id falId = falIds[z];
            tfz = falId.getFa();
            String faIndex = falIds[z].getNo().toString();
            String faName = falId.getName();
            try {
                monitor.beginTask("C247", new Object[]{faName});
                // FA and FP are built once per FA and shared by all CAFs of that FA.
                FA newfaPSdZ = FalLogic.getModelAsPsdz(FalUtils.convert2FalistId(tfz));
                // The FP must exist before any CAF check, since NCD generation takes it as input.
                FpLogic fpLogic = checkFP(monitor, falId, faIndex, faName, trace.isFpEnabled(), trace.getDirectory());
                FP fpPsdz = fpLogic.getModelAsPsdz();
                // get SVT
                TSVT svtWithCafs = svt;
                // An SVT is generated for this FA from iStufe only when neither CAF names nor an
                // SVT were given.
                if (cafs == null && svt == null) {
                    boolean ok = generateSvt(monitor, falId, iStufe, trace, svtTargetLogic);
                    if (ok) {
                        svtWithCafs = (TSVT) svtTargetLogic.getModel();
                    }
                }
                // Build cafs list
                final String[] cafsToVerify = buildCafs(cafs, svtWithCafs);

                // keep errors of earlier FAs
                if (!checkCafs(cafsToVerify, newfaPSdZ, faIndex, faName, fpPsdz, trace, monitor)) {
                    error = true;
                }
                monitor.addReport("");
                // FWL files are written for the same CAF list after the NCD checks. An FWL failure
                // can set error but never clears an earlier one.
                if (trace.isFwlEnabled()) {
                    final boolean success = buildFwls(cafsToVerify, newfaPSdZ, faIndex, faName, fpPsdz, trace, monitor);
                    if (!error) {
                        error = !success;
                    }
                }
            } catch (EsysException e) {
                error = true;
                monitor.addReport(Messages.getString("C252", null, 3), 2);
                monitor.incrementErrorNumber();
                monitor.addReport(EsysFactory.createErrorHandler().handle(e));
            }
            monitor.addReport("");
        }
        // One report file is written for the whole batch, after the last FA.
        saveReport(monitor, trace);
        return !error;
    }

    /**
     * @param cafsToVerify cafsToVerify
     * @param newfaPSdZ    newfaPSdZ
     * @param faIndex      faIndex
     * @param faName       faName
     * @param fpPsdz       fpPsdz
     * @param trace        trace
     * @param monitor      monitor
     * @return success value
     * @throws EsysException EsysException
     */
    private boolean checkCafs(final String[] cafsToVerify, final FA newfaPSdZ, final String faIndex, final String faName, final FP fpPsdz, final TraceParameter trace, final IProgressMonitor monitor)
            throws EsysException {
        boolean success = true;
        for (String cafName : cafsToVerify) {
            if (isMonitorCanceled(monitor)) {
                break;
            }
            monitor.beginTask("C249", new Object[]{cafName, faName});
            // This turns a CAF file name into an SGBMID name, e.g. "ABC.caf.1_2_3" becomes
            // "ABC_1_2_3". Every ".caf." in the name is replaced.
            String sgbmidName = cafName.replace(".caf.", "_");
            try {
                // A failing CAF is reported and counted, and the remaining CAFs are still checked.
                checkCAF(monitor, newfaPSdZ, faIndex, faName, fpPsdz, sgbmidName, cafName, trace.isNcdEnabled(), trace.getDirectory());
            } catch (EsysException e) {
                success = false;
                monitor.addReport(Messages.getString("C251", new Object[]{sgbmidName}, 3), 2);
                monitor.incrementErrorNumber();
                monitor.addReport(EsysFactory.createErrorHandler().handle(e));
            }
        }
        return success;
    }

    /**
     * @param cafsToVerify cafsToVerify
     * @param newfaPSdZ    newfaPSdZ
     * @param faIndex      faIndex
     * @param faName       faName
     * @param fpPsdz       fpPsdz
     * @param trace        trace
     * @param monitor      monitor
     * @return success value
     * @throws EsysException EsysException
     */
    private boolean buildFwls(final String[] cafsToVerify, final FA newfaPSdZ, final String faIndex, final String faName, final FP fpPsdz, final TraceParameter trace, final IProgressMonitor monitor)
            throws EsysException {
        boolean success = true;
        for (String cafName : cafsToVerify) {
            if (isMonitorCanceled(monitor)) {
                break;
            }
            monitor.beginTask("C424", new Object[]{cafName, faName});
            // Same name conversion as in checkCafs.
            String sgbmidName = cafName.replace(".caf.", "_");
            try {
                // The full FA name is used here, unlike the FP and SVT file names, which cut it to
                // 15 characters.
                final String fwlFileName = buildTraceFileName(sgbmidName, faIndex, faName, "fwl");
                final File fwlFile = new File(trace.getDirectory(), fwlFileName);
                monitor.addReport(Messages.getString("C426", new Object[]{cafName}, 3));
                // The NCD is generated again here rather than taken from checkCAF.
                writeFwl(newfaPSdZ, fpPsdz, DomainUtils.createSGBMID(sgbmidName), fwlFile);
                monitor.addReport(fwlFileName + " ok");
            } catch (EsysException e) {
                success = false;
                monitor.addReport(Messages.getString("C436", new Object[]{sgbmidName}, 3), 2);
                monitor.incrementErrorNumber();
                monitor.addReport(EsysFactory.createErrorHandler().handle(e));
            }
        }
        return success;
    }

    /**
     * @param cafs cafs
     * @param svt  svt
     * @return CAF-ID list
     * @throws EsysException EsysException
     */
    private String[] buildCafs(final String[] cafs, final TSVT svt) throws EsysException {
        String[] result;
        // Explicit CAF names take precedence over the SVT.
        if (cafs != null) {
            return cafs;
        }
        if (svt != null && svt.getStandardSVT() != null) {
            List<String> result2 = new ArrayList<>();
            List<TStandardSVT.Ecu> ecuList = svt.getStandardSVT().getEcu();
            for (TStandardSVT.Ecu ecu : ecuList) {
                List<TSVK.PartIdentification> list = ecu.getStandardSVK().getPartIdentification();
                for (TSVK.PartIdentification pi : list) {
                    // Only CAFD parts become entries. An SVT without any yields an empty list, so
                    // nothing is checked for that FA and the check counts as passed.
                    if (TProcessClass.CAFD.equals(pi.getProcessClass())) {
                        result2.add(DomainUtils.buildSgbmidFileNamePsdz(pi, "caf"));
                    }
                }
            }
            result = result2.toArray(new String[result2.size()]);
        } else {
            // This exception is unchecked, so the EsysException handler in verify does not catch
            // it. It leaves verify before the report is saved.
            throw new IllegalArgumentException("One parameters must not be null!");
        }
        return result;
    }

    /**
     * Generate and check FP.
     *
     * @param monitor monitor
     * @param fa      fa
     * @param faIndex faIndex
     * @param faName  faName
     * @param save    save
     * @param path    path
     * @return FPLogic
     * @throws EsysException EsysException
     */
    private FpLogic checkFP(final IProgressMonitor monitor, final TFaList.Id fa, final String faIndex, final String faName, final boolean save, final File path) throws EsysException {
        monitor.addReport("FA " + faName);
        FpLogic fpLogic = new FpLogic();
        fpLogic.generateFp(fa);
        monitor.addReport(Messages.getString("C253", null, 3));
        // A failed FP save is reported and counted but not rethrown. The FP is still returned and
        // used, and the result of verify is not changed by it.
        if (save) {
            String filename = faIndex + "_";
            // Same 15-character cut as buildSvtName, without the iStufe. Example: no 3 and
            // "VERYLONGFANAME1234" give "3_VERYLONGFANAME1.fpl".
            if (faName.length() > 15) {
                filename += faName.substring(0, 15);
            } else {
                filename += faName;
            }
            filename += ".fpl";
            try {
                File fpFile = new File(path, filename);
                fpLogic.save(fpFile);
                monitor.addReport(filename + " ok");
            } catch (EsysException e) {
                monitor.addReport(Messages.getString("C254", new Object[]{filename}, 3), 2);
                monitor.incrementErrorNumber();
                monitor.addReport(EsysFactory.createErrorHandler().handle(e));
            }
        }
        return fpLogic;
    }

    /**
     * Generate and check NCD.
     *
     * @param monitor   monitor
     * @param fa        fa
     * @param faIndex   faIndex
     * @param faName    faName
     * @param fp        fp
     * @param sgbmidName sgbmidName
     * @param cafName   cafName
     * @param saveNCD   saveNCD
     * @param path      path
     * @return NCD
     * @throws EsysException EsysException
     */
    private NCD checkCAF(final IProgressMonitor monitor, final FA fa, final String faIndex, final String faName, final FP fp, final String sgbmidName, final String cafName, final boolean saveNCD, final File path)
            throws EsysException {
        SGBMID sgbmid = DomainUtils.createSGBMID(sgbmidName);
        // PSdZ NCD check.
        NCD[] ncd = PsdzLogic.getInstance().generateNoVehicleNCD(new SGBMID[]{sgbmid}, fa, fp);
        // Only one SGBMID is passed in, so only the first NCD of the result is used.
        NCD ncdWithCps = ncd[0];
        monitor.addReport(Messages.getString("C255", new Object[]{cafName}, 3));
        // save NCD
        if (saveNCD) {
            String fileName = buildTraceFileName(sgbmidName, faIndex, faName, "ncd");
            File ncdFile = new File(path, fileName);
            ncdLogic.writeNcd(monitor, ncdFile, ncdWithCps);
        }
        return ncdWithCps;
    }

    /**
     * @param sgbmIdName sgbmIdName
     * @param faIndex    faIndex
     * @param faName     faName
     * @param extension  extension
     * @return file name
     */
    private String buildTraceFileName(final String sgbmIdName, final String faIndex, final String faName, final String extension) {
        // Example: index "3", FA "MYFA", SGBMID name "ABC_1_2_3" and extension "ncd" give
        // "3_MYFA_ABC_1_2_3.ncd".
        StringBuilder fileName = new StringBuilder(faIndex).append("_").append(faName);
        fileName.append("_").append(sgbmIdName).append(".").append(extension);
        return fileName.toString();
    }

    /**
     * @param fa     fa
     * @param fp     fp
     * @param sgbmid sgbmid
     * @param file   file
     * @throws EsysException EsysException
     */
    private void writeFwl(FA fa, FP fp, SGBMID sgbmid, File file) throws EsysException {
        // Only the first NCD is used, as in checkCAF.
        NCD[] ncds = PsdzLogic.getInstance().generateNoVehicleNCD(new SGBMID[]{sgbmid}, fa, fp);
        FwlLogic.saveFwl(ncds[0], sgbmid, file);
    }

    /**
     * Erzeugt ein FWL und ein NCD pro Steuergeraet zu einem SVT.
     * <p>
     * Logging of errors is done in this method!
     *
     * @param shortVin Fahrgestellnummer
     * @param svt      Software-Tree.
     * @param monitor  monitor
     * @return success value
     * @throws EsysException Fehler beim Schreiben
     */
    public boolean writeFwlsAndNcdsFromSvt(final String shortVin, final TSVT svt, final File fwlDirectory, final IProgressMonitor monitor) throws EsysException {
        // success only ever goes to false, and every part of every ECU is attempted even after a
        // failure.
        boolean success = true;
        EcuIdentifier ecuId;
        // svt.getStandardSVT() must not be null here.
        for (final TStandardSVT.Ecu ecuType : svt.getStandardSVT().getEcu()) {
            // Only the first diagnostic address of each ECU is used, so the list must hold at
            // least one entry.
            final TDiagnosticAddress address = ecuType.getDiagnosticAddresses().getDiagnosticAddress().get(0);
            ecuId = new EcuIdentifier(address.getPhysicalOffset(), ecuType.getBaseVariant());
            for (final TSVK.PartIdentification partIdend : ecuType.getStandardSVK().getPartIdentification()) {
                final boolean hasError = !writeFwlAndNcd(shortVin, partIdend, ecuId, fwlDirectory, monitor);
                if (hasError) {
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Erzeugt ein einzelnes FWL und ein NCD.
     * <p>
     * Logging of errors is done in this method!
     *
     * @param shortVin    Fahrgestellnummer
     * @param partIdend   Part SG/CAF-ID
     * @param ecuId       ECU ID
     * @param fwlDirectory fwlDirectory
     * @param monitor     monitor
     * @return was generation successful (e.g. no error)
     */
    private boolean writeFwlAndNcd(final String shortVin, final TSVK.PartIdentification partIdend, final EcuIdentifier ecuId, final File fwlDirectory, final IProgressMonitor monitor) {
        boolean hasErrors = false;
        // get FWL for this SGBM id.
        CodingLogic codingLogic = new CodingLogic(null, null);
        // The SGBMID is created before the try so the catch block can name it in its message.
        final SGBMID sgbmid = DomainUtils.createSGBMID(partIdend);
        try {

            // Parts of any other process class are skipped and count as success.
            if (TProcessClass.CAFD.equals(partIdend.getProcessClass())) {
                // request NCD
                final NCD ncd = codingLogic.readNCD(ecuId, partIdend);
                // calculate FWL filename
                final File fwlFile = new File(fwlDirectory, getFwlFilename(shortVin, ecuId, sgbmid.toString()));
                // create FWL.
                writeFwlFile(ncd, sgbmid, fwlFile, monitor);
                // create NCD
                writeNcdFile(ncd, sgbmid, fwlDirectory, monitor);
            }
        } catch (EsysException e) {
            // Errors go to the monitor through beginTask, one call per error object, and are not
            // counted with incrementErrorNumber. The method returns false instead of throwing.
            ErrorObject[] err = EsysFactory.createErrorHandler().handle(e);
            for (ErrorObject element : err) {
                monitor.beginTask("C425", new Object[]{sgbmid.toString(), element.getMessage()});
            }
            hasErrors = true;
        }
        return !hasErrors;
    }

    /**
     * @param shortVin    shortVin
     * @param ecuId       ecuId
     * @param sgbmIdName sgbmIdName
     * @return fwl filename.
     */
    private String getFwlFilename(final String shortVin, final EcuIdentifier ecuId, final String sgbmIdName) {
        String dateTime;
        // Example: VIN "AB12345", SGBMID text S and base variant V give
        // "AB12345_S_V_<yyyyMMddHHmm>.fwl" with the current minute, or "AB12345_S_V_.fwl" when
        // timestamps are off.
        if (reportWithoutDateTime) {
            dateTime = "";
        } else {
            SimpleDateFormat timeStampformat = new SimpleDateFormat("yyyyMMddHHmm");
            dateTime = timeStampformat.format(new Date());
        }
        return shortVin + "_" + sgbmIdName
                + "_" + ecuId.getBaseVariant()
                + "_" + dateTime
                + ".fwl";
    }

    /**
     * Writes FWL to a given location.
     *
     * @param ncd     ncd
     * @param sgbmid  sgbmid
     * @param fwlFile fwlFile
     * @param monitor monitor
     * @throws EsysException EsysException
     */
    private void writeFwlFile(final NCD ncd, final SGBMID sgbmid, final File fwlFile, final IProgressMonitor monitor)
            throws EsysException {
        monitor.beginTask("C428", new Object[]{fwlFile.getAbsolutePath()});
        FwlLogic.saveFwl(ncd, sgbmid, fwlFile);
    }

    /**
     * @param sgbmid sgbmid
     * @return NCD filename.
     */
    private String getNcdFilename(final SGBMID sgbmid) {
        // The name carries neither VIN nor ECU, so parts with the same SGBMID written to one
        // directory share a file. Example: ID "ABC" with versions rendered as 1, 2 and 3 gives
        // "ABC.caf.1_2_3.ncd".
        return sgbmid.getID() + ".caf." +
                sgbmid.getMainVersionAsIntStr() + "_" +
                sgbmid.getSubVersionAsIntStr() + "_" +
                sgbmid.getPatchVersionAsIntStr() + ".ncd";
    }

    /**
     * Writes NCD to a given location.
     *
     * @param ncd     ncd
     * @param sgbmid  sgbmid
     * @param ncdPath ncdPath
     * @param monitor monitor
     * @throws EsysException EsysException
     */
    private void writeNcdFile(final NCD ncd, final SGBMID sgbmid, final File ncdPath, final IProgressMonitor monitor)
            throws EsysException {
        final File ncdFile = new File(ncdPath, getNcdFilename(sgbmid));
        ncdLogic.writeNcd(monitor, ncdFile, ncd);
    }

    /**
     * @param mainSeries mainSeries
     * @return recognizable iStufen for the given main series
     */
    public final String[] getPossibleIStufen(final String mainSeries) {
        // A null series returns an empty array without calling PSdZ.
        if (mainSeries == null) {
            return new String[0];
        }
        String[] s;
        try {
            s = PsdzLogic.getInstance().getErkennbareIStufen(mainSeries);
        } catch (EsysException ex) {
            // The error goes to the handler and is not rethrown. Callers get an empty array and
            // cannot tell an error from no results.
            EsysFactory.createErrorHandler().handle(ex);
            s = new String[0];
        }
        return s;
    }

    /**
     * @return main series
     */
    public final String[] getMainseries() {
        String[] s;
        try {
            s = PsdzConfiguration.getInstance().requestMainseries();
        } catch (EsysException ex) {
            // As in getPossibleIStufen, an error yields an empty array.
            EsysFactory.createErrorHandler().handle(ex);
            s = new String[0];
        }
        return s;
    }

}
