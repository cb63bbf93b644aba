package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.esys.domain.vcm.VCMLogic;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;

import org.apache.log4j.Logger;

/**
 * This class represents the batch logic for writing VCM data.
 */
public class VcmBatchLogic extends AbstractBatchLogic {

    /**
     * Constructor to initiate fields of class.
     * @param out The print writer to output the console.
     * @param console The content of the console as StringBuilder.
     */
    public VcmBatchLogic(PrintWriter out, StringBuilder console) {
        super(out, console, Logger.getLogger(VcmBatchLogic.class));
    }

    /**
     * Gets the IStufen from a file.
     *
     * @param inputFile The File which will be read to get the IStufen.
     *
     * @return The IStufen which are read from the input file.
     * @throws EsysException EsysException
     */
    public static IntegrationLevels getIStufenFromFile(File inputFile) throws EsysException {
        // Only the first three lines count, in the order shipment, last, current; a file with
        // fewer lines passes null for the missing levels.
        IntegrationLevels result = null;
        try {
            // The whole file is read into memory first and then split into lines.
            String inputFileString = EsysFileUtils.readFile(inputFile).toString();
            BufferedReader bufferedReader = new BufferedReader(new StringReader(inputFileString));
            String shipment = bufferedReader.readLine();
            String last = bufferedReader.readLine();
            String current = bufferedReader.readLine();
            bufferedReader.close();
            result = new IntegrationLevels(shipment, last, current);
        }
        catch (IOException ex) {
            // Any read failure is reported as C446 with the absolute path of the input file.
            throw new EsysException("C446", new Object[] { inputFile.getAbsolutePath() });
        }
        return result;
    }

    /**
     * Write a FA to master.
     *
     * @param inputFile The input file containing the fa.XML
     * @return return code.
     * @throws EsysException EsysException
     */
    public IBatchReturnCode vcmWriteMasterFa(File inputFile) throws EsysException {

        FalLogic falLogic = new FalLogic();
        falLogic.open(inputFile);
        // The FP is written only outside bike mode, and always before the FA.
        if (!EsysFactory.getApp().isModeBike()) {
            writeFp(falLogic);
        }
        writeFa(falLogic);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Write a FA to backup.
     *
     * @param inputFile The input file containing the fa.XML
     * @return return code.
     * @throws EsysException EsysException
     */
    public IBatchReturnCode vcmWriteBackupFa(File inputFile) throws EsysException {

        FalLogic falLogic = new FalLogic();
        falLogic.open(inputFile);
        // Backup writes only the FA; no FP is produced here, unlike the master write.
        falLogic.writeFaToBackup();
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Writes the FP to the master.
     *
     * @param falLogic The fa logic to get the fa information.
     * @throws EsysException EsysException
     */
    protected void writeFp(FalLogic falLogic) throws EsysException {
        FpLogic fpLogic = new FpLogic();
        // The FP is generated from the activated entries of the opened FA.
        fpLogic.generateFp(falLogic.getActivated());
        fpLogic.writeFp();
    }

    /**
     * Writes the FA to the master.
     *
     * @param falLogic The fa logic to get the fa information.
     * @throws EsysException EsysException
     */
    protected void writeFa(FalLogic falLogic) throws EsysException {
        falLogic.writeFa();
    }

    /**
     * Write a i-Stufen to master.
     *
     * @param integrationLevels i-stufe objekt.
     * @return return code.
     * @throws EsysException EsysException
     */
    public IBatchReturnCode vcmWriteMasterIstufen(IntegrationLevels integrationLevels) throws EsysException {
        VCMLogic vcmLogic = new VCMLogic();
        vcmLogic.setIntegrationLevels(integrationLevels);
        vcmLogic.writeIStufen();
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Write a i-Stufen to backup.
     *
     * @param integrationLevels i-stufe objekt.
     * @return return code.
     * @throws EsysException EsysException
     */
    public IBatchReturnCode vcmWriteBackupIstufen(IntegrationLevels integrationLevels) throws EsysException {
        VCMLogic vcmLogic = new VCMLogic();
        vcmLogic.setIntegrationLevels(integrationLevels);
        vcmLogic.writeIStufenToBackup();
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Write a target SVT to Master.
     *
     * @param inputFile The input file containing the svt.XML
     * @return return code.
     * @throws EsysException EsysException
     */
    public IBatchReturnCode vcmWriteMasterSvtSoll(File inputFile) throws EsysException {
        SvtLogicExtended logicSVT = new SvtLogicExtended();
        logicSVT.open(inputFile);
        // The SVT is filled before writing; the return code comes from the SVT warnings, so it can
        // be WARNING instead of OK.
        logicSVT.fillSvt();
        logicSVT.writeSvtSoll();
        return logInternalSvtWarnings(logicSVT);
    }
}
