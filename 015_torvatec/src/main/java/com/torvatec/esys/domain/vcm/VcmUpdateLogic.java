package com.torvatec.esys.domain.vcm;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.base.tal.TalUtils;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.tal.TSGBMIdentifier;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.svt.SvtLogic;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Writes FA/FP, integration levels and SVT to the VCM, then repeats FA and integration levels to
 * the backup.
 */
public final class VcmUpdateLogic {

    private final VCMLogic logicVcm;
    private final SvtLogic logicSvt;
    private final Tal tal;
    private final FalLogic logicFal;

    private final boolean writeISteps;

    private static Logger log = Logger.getLogger(VcmUpdateLogic.class);

    public VcmUpdateLogic(Tal tal, FalLogic faLogic, VCMLogic vcmLogic, SvtLogic svtLogic, boolean writeISteps) {
        // faLogic is not checked; a null one only means FA and FP are skipped.
        EsysPreconditions.nonNull(tal);
        EsysPreconditions.nonNull(vcmLogic);
        EsysPreconditions.nonNull(svtLogic);
        this.tal = tal;
        this.logicFal = faLogic;
        this.logicSvt = svtLogic;
        this.logicVcm = vcmLogic;
        this.writeISteps = writeISteps;
    }

    public void updateVcm(IProgress monitor) throws EsysException {
        try {
            // Order: VCM first, SVT next, backup last. A failure stops the remaining steps, so the
            // backup is written only after the VCM and SVT writes succeeded.
            writeFaFp(monitor, false);
            if (writeISteps) {
                writeIntegrationLevel(monitor, false);
            }
            writeSvt(monitor);
            writeFaFp(monitor, true);
            if (writeISteps) {
                writeIntegrationLevel(monitor, true);
            }
            beginTask("C195", monitor, Log.INFO);
        } catch (EsysException ex) {
            // The failure message is logged and shown, then the original exception is rethrown
            // unchanged.
            beginTask("C196", monitor, Log.INFO);
            throw ex;
        }
    }

    private void writeIntegrationLevel(IProgress monitor, boolean backup) throws EsysException {
        if (backup) {
            beginTask("C187", monitor);
            logicVcm.writeIStufenToBackup();
        } else {
            beginTask("C186", monitor);
            logicVcm.writeIStufen();
            }        
    }

    private void writeFaFp(IProgress monitor, boolean backup) throws EsysException {
        // No FAL or no activated FA means nothing is written, in either the VCM or the backup
        // pass.
        if (logicFal == null || logicFal.getActivated() == null) {
            return;
        }
        // The backup pass writes only the FA. The FP is generated and written only in the VCM
        // pass, and never in bike mode.
        if (backup) {
            beginTask("C189", monitor);
            logicFal.writeFaToBackup();
        } else {
            beginTask("C188", monitor);
            logicFal.writeFa();
            if (!EsysFactory.getApp().isModeBike()) {
                beginTask("C190", monitor);
                FpLogic logicFp = new FpLogic();
                logicFp.generateFp(logicFal.getActivated());
                logicFp.writeFp();
            }
        }
    }

    public static void beginTask(String msgId, IProgress monitor, Log.Level logLevel) {
        // monitor must not be null. Steps log at FINE by default; the closing summary messages use
        // INFO.
        monitor.beginTask(msgId, null);
        log.log(logLevel, Messages.getString(msgId, null, 0));
    }

    public static void beginTask(String msgId, IProgress monitor) {
        beginTask(msgId, monitor, Log.FINE);
    }

    private void writeSvt(IProgress monitor) throws EsysException {
        beginTask("C191", monitor);
        TSVT current = logicSvt.readSvtActualEcu();
        beginTask("C192", monitor);
        // The TAL is compared before the status bits are switched and before anything is written;
        // a mismatch throws C178 and the write is skipped.
        compareTalToSvt(current);
        SvtUtils.switchStatusBits(current);
        // In bike mode the SVT is still read and checked but not written.
        if (!EsysFactory.getApp().isModeBike()) {
            beginTask("C193", monitor);
            logicSvt.writeSvtSoll();
        }
    }

    void compareTalToSvt(final TSVT current) throws EsysException {

        final List<TTalLine> talLine = tal.getTalLine();
        // A null or empty TAL passes without any check.
        if ((talLine == null) || (talLine.size() < 1)) {
            return;
        }
        for (final TTalLine line : talLine) {
            checkSgbmid(line, current);
        }
    }

/**
     * Checks the state of the SGBM IDs contained in a given {@link TTalLine} against the data of a given
     * {@link TSVT}. For a comparison of the state the TAL filter lines are applied.
     * @param line Line to check.
     * @param svt {@link TSVT} to check against.
     * @throws EsysAppException If filter lines are applied but the related SGBM ID is different in the SVT or not
     * part of the SVT at all.
     */
    private void checkSgbmid(TTalLine line, TSVT svt) throws EsysAppException {

        // Get SGBM IDs related to a specific TAL line
        TSGBMIdentifier[] talSgbmids = TalUtils.findSgbmids(line);
        // TAL lines without SGBM ID filters are not checked.
        if (talSgbmids.length == 0) { // no filter for any SGBM ID
            return;
        }

        // Get the corresponding SVK from the installed SVT
        int da = Integer.parseInt(line.getDiagAddress(), 16);
        // The diagnosis address is read as hex, e.g. "12" becomes 18. A non-hex value throws
        // NumberFormatException rather than EsysAppException.
        TSVK svk = SvtUtils.findSvk(svt, line.getBaseVariant(), da);

        // Compare the SGBM IDs related to the installed SVT to the IDs of the given TAL line
        for (TSGBMIdentifier talSgbmid : talSgbmids) {
            // Every filtered ID must be present; the first missing one aborts with C178, naming
            // base variant, address and ID.
            if (!svkContainsId(talSgbmid, svk)) {
                throw new EsysAppException("C178", line.getBaseVariant(), line.getDiagAddress(),
                        TalUtils.toString(talSgbmid));
            }
        }
    }

    /**
     * Checks the SGBM IDs of a given {@link TSVK} to be equal to a given ID via {@link #equals}.
     * @param identifier One SGBM ID specified in the related TAL line.
     * @param svk A {@link TSVK} to compare with the given SGBM ID. Must not be <code>null</code>.
     * @return <code>true</code> if the SVK contains the identifier; <code>false</code> if the SVK does not contain the
     * identifier or the SVK does not provide any SGBM IDs.
     */
    private boolean svkContainsId(TSGBMIdentifier identifier, TSVK svk) {
        List<TSVK.PartIdentification> svkSgbmids = svk.getPartIdentification();
        for (TSVK.PartIdentification part : svkSgbmids) {
            if (equals(identifier, part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares a given SGBM ID to a specified SGBM ID. The method uses a detailed compare as follows:
     * Those details are:
     * <li>ID and ProcessClass are tested for equity via String comparison.
     * <li>Versions must evaluate to an <code>int</code> and must be equivalent numerically.
     *
     * @param identifier One SGBM ID specified in the related TAL line.
     * @param part One SGBM ID specified in the related {@link TSVK}.
     *
     * @return <code>true</code> if IDs are equal, <code>false</code> otherwise.
     *
     */
    public static boolean equals(TSGBMIdentifier identifier, TSVK.PartIdentification part) {

        // Compare IDs and process classes specified as String
        if (!(identifier.getId().equals(part.getId()))) {
            return false;
        }
        // Process classes match by enum constant name, so two different enum types agree when
        // their names do. Versions are parsed only after ID and process class matched, so a
        // non-numeric version throws only for a matching part.
        if (!(identifier.getProcessClass().name().equals(part.getProcessClass().name()))) {
            return false;
        }
        // Compare versions numerically
        if (!equalsVersion(identifier.getMainVersion(), part.getMainVersion())) {
            return false;
        }
        if (!equalsVersion(identifier.getSubVersion(), part.getSubVersion())) {
            return false;
        }
        if (!equalsVersion(identifier.getPatchVersion(), part.getPatchVersion())) {
            return false;
        }

        return true;
    }

    /**
     * Compares String values as <code>int</code> values. This overcomes problems with
     * e.g. {02} and {2} which are treated unequal via String compare, but equal by int
     * comparison.
     * @param versionA First <code>int</code> value.
     * @param versionB Second <code>int</code> value.
     * @return <code>true</code> if both values are numerically equal, <code>false</code> otherwise.
     */
    public static boolean equalsVersion(String versionA, String versionB) {
        // Example: "02" and "2" both parse to 2 and match. A null or non-numeric value throws
        // NumberFormatException.
        int a = Integer.parseInt(versionA);
        int b = Integer.parseInt(versionB);
        return a == b;
    }
}
