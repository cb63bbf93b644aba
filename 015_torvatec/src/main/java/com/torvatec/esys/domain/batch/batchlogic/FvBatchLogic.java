/*
 * Runs a field action in up to four stages (VCM, TAL, CERT, SFA), each switched on by the
 * properties read from a configuration file, and gathers their outcomes into one extended return
 * code. The caller first calls initFvExecution, which reads the file and may open the PSdZ
 * connection, then passes the returned reader to executeFv. VCM, CERT and SFA reset the shared
 * PSdZ result service before their commands and read its overall result afterwards, so each stage
 * sees only its own results, and they write that result to the logbook. TAL is handed to
 * TalExecutionBatchLogic, which gathers and logs its own results.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.BlackWhiteListUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.FvDataCert;
import com.torvatec.esys.domain.batch.config.FvDataSfa;
import com.torvatec.esys.domain.batch.config.FvPropertiesReader;
import com.torvatec.esys.domain.batch.fv.FunctionGroup;
import com.torvatec.esys.domain.batch.fv.FvExtendedReturnCode;
import com.torvatec.esys.domain.batch.fv.FvLogBookWriter;
import com.torvatec.esys.domain.batch.fv.FvProperties;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzResultService;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Logic class for remote execution of field actions
 * 
 */
// CS¥ JavadocMethod OFF 8
public class FvBatchLogic extends AbstractBatchLogic
{
    /**
     * Writer, console buffer and monitor are kept so that each stage can build its own nested
     * batch logic on the same output.
     */
    private final PrintWriter out;
    private final StringBuilder console;
    private final IProgressMonitor monitor;
    /**
     * One return code per instance, filled stage by stage; executeFv returns this same object, so
     * a second run on the same instance overwrites the earlier statuses.
     */
    private final FvExtendedReturnCode returnCode;
    private final FvLogProperties fvLogging;
    
    public FvBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor)
    {
        super(out, console, Logger.getLogger(FvBatchLogic.class));
        // Property logging writes to the same writer and console as the batch logger.
        this.fvLogging = new FvLogProperties(out, console);
        this.out = out;
        this.console = console;
        this.monitor = monitor;
        this.returnCode = new FvExtendedReturnCode();
    }

    /**
     * Init FV execution with a FV properties file.
     * @param configurationFile the properties file
     * @param needsPsdzConnection should connection to PSdZ be established or not
     * @return {@link FvPropertiesReader} has loaded the properties
     * @throws EsysException if an error occurred during initialization
     */
    public FvPropertiesReader initFvExecution(File configurationFile, boolean needsPsdzConnection) throws EsysException
    {
        // Read configuration file and return data model
        BatchConfigFile batchConfig = new BatchConfigFile(configurationFile);
        // read() must run before any getter on the reader, because the getters return what it
        // loaded.
        FvPropertiesReader propertiesReader = new FvPropertiesReader(batchConfig);
        propertiesReader.read();
        
        // When false, no connection is opened here; executeVcm still calls
        // PsdzConnection.checkConnection before it runs, but the other stages do not.
        if(needsPsdzConnection)
            initConnection(propertiesReader);
        
        return propertiesReader;
    }
    
    /**
     * The methods executes the actual FV process in the following order
     * 1. VCM
     * 2. TAL
     * 3. CERT
     * 4. SFA
     * @param fvProperties the loaded FV properties
     * @param ignoreBatHaf should bathaf be ignored
     * @throws EsysException if an error occurred during processing
     */
    public IBatchReturnCode executeFv(FvPropertiesReader fvProperties, boolean ignoreBatHaf) throws EsysException
    {
        // Log properties
        fvLogging.logProperties(fvProperties);

        // VCM
        if(fvProperties.isVcmEnabled())
        {
            // A stage that is switched off is marked not processed, so the return code still holds
            // a status for all four groups.
            executeVcm(fvProperties);
        }
        else
            returnCode.setVcmStatusToNotProcessed();

        // TAL
        if(fvProperties.isTalEnabled())
        {
            // TAL runs after VCM, so it sees the FA and integration levels that VCM wrote.
            executeTal(fvProperties, ignoreBatHaf);
        }
        else
            returnCode.setTalStatusToNotProcessed();
        
        // CERT
        if(fvProperties.isCertEnabled())
        {
            executeCert(fvProperties);
        }
        else
            returnCode.setCertStatusToNotProcessed();

        // SFA
        if(fvProperties.isSfaEnabled())
        {
        	// SFA runs last; its ECU mode switches come after any certificate work.
        	executeSfa(fvProperties);
        }
        else
            returnCode.setEcuModesStatusToNotProcessed();
        
        // The combined string of all four statuses goes to the console and the log file.
        logConsole("return code: " + returnCode.getStringRepresentation(), true);
        
        return returnCode;
    }

    /**
     * Checks only when at least one stage is enabled; when called from executeVcm the VCM flag
     * already makes the condition true.
     */
    private void checkConnection(FvPropertiesReader fvProperties) throws EsysAppException
    {
        if(fvProperties.isVcmEnabled() || fvProperties.isTalEnabled() || fvProperties.isCertEnabled() || fvProperties.isSfaEnabled())
            PsdzConnection.checkConnection();
    }
    
    private void initConnection(FvPropertiesReader fvProperties) throws EsysException
    {
        // If every stage is disabled, no connection is opened even when needsPsdzConnection is
        // true.
        if(fvProperties.isVcmEnabled() || fvProperties.isTalEnabled() || fvProperties.isCertEnabled() || fvProperties.isSfaEnabled())
        {
            ConnectionProperties connProperties = fvProperties.getConnectionProperties();
            ConnectionLogic.getInstance().openConnection(connProperties);
        }
    }

    private void executeVcm(FvPropertiesReader fvProperties) throws EsysException
    {
        checkConnection(fvProperties);
        
        // Clearing the shared result first makes the overall result read below hold only what the
        // VCM commands produced.
        PsdzResultService.getInstance().resetResult();
        runVcmBatchCommands(fvProperties);
        PSdZOverallResultCto<Object> vcmResult = PsdzResultService.getInstance().getOverallResult();
        returnCode.setExecuteVcmStatus(vcmResult);
        
        // The VIN comes straight from the FA, with no VCM fallback; if reading it fails, the
        // exception propagates after the VCM status has already been set.
        String vinFromFa = getVinFromFa(fvProperties.getFaFile());
        FvLogBookWriter.writeToLogbook(vcmResult, FunctionGroup.VCM, vinFromFa, monitor);
    }
    
    private void executeTal(FvPropertiesReader fvProperties, boolean ignoreBatHaf)
            throws EsysException
    {
        /* The PSDZ results are retrieved from within the control logic of the TAL Batch.
         * Also the logging is done from within there.
         */
        TalExecutionBatchLogic talBatchLogic = new TalExecutionBatchLogic(out, console, monitor);
        // The TAL logic gets the TAL data, FA and SVT before execution; executeTal depends on this
        // set-up.
        talBatchLogic.initTalExecutionForFv(fvProperties.getTalData(), fvProperties.getFaFile(), fvProperties.getSvtFile());
        // The IDR backup file from the TAL data is passed on, and the result is cast to
        // StandardBatchReturnCode before it is stored.
        StandardBatchReturnCode talResult = (StandardBatchReturnCode) talBatchLogic.executeTal(false, fvProperties.getTalData().getIdrBackupFile(), ignoreBatHaf);
        
        returnCode.setExecuteTalStatus(talResult);
    }
    
    private void executeCert(FvPropertiesReader fvProperties) throws EsysException
    {
        // Reset so that writeCertResult reads only the certificate run's results.
        PsdzResultService.getInstance().resetResult();

        try
        {
            // An EsysException here is not rethrown. It is logged and CERT is recorded as failed
            // in the return code and in the logbook.
            boolean executed = runCertBatchCommands(fvProperties);
            // executed is false only when neither the SecOC set nor the certificate-enabled set
            // holds an ECU; then nothing runs.
            if (executed)
            {
                writeCertResult(fvProperties.getCertData().getVin());                
            }
            else
            {
                logConsole(Messages.getString("C816"), true); //$NON-NLS-1$

                // No ECUs to process counts as finished with warnings, with an empty detail list
                // and no logbook entry.
                PSdZOverallResultCto<String> result = new PSdZOverallResultCto<>(PSdZFunctionTypeEto.CERT,
                        PsdzResultStatusEto.FINISHED_WITH_WARNINGS, new ArrayList<>());
                
                this.returnCode.setExecuteCertStatus(result);
            }
            
        }
        catch (EsysException e)
        {
            // Only EsysException is caught here; runtime exceptions still propagate out of
            // executeFv.
            logConsole("CERT execution failed: " + e.getMessage(), true);
            PSdZOverallResultCto<Object> certResult = new PSdZOverallResultCto<>(PSdZFunctionTypeEto.CERT,
                    PsdzResultStatusEto.FINISHED_WITH_ERROR, new ArrayList<>());
            returnCode.setExecuteCertStatus(certResult);
            // On failure the logbook entry uses the VIN from the CERT data, not one read from the
            // FA.
            FvLogBookWriter.writeToLogbook(certResult, FunctionGroup.CERT, fvProperties.getCertData().getVin(), monitor);
        }
    }
    
    private void executeSfa(FvPropertiesReader fvProperties) throws EsysException
    {
        /*
         * @see: executeVcm
         */
        PsdzResultService.getInstance().resetResult();
        // The SFA result is read from the same shared service, reset just above, the same way as
        // for VCM.
        runSfaBatchCommands(fvProperties);
        PSdZOverallResultCto<Object> ecuModesResult = PsdzResultService.getInstance().getOverallResult();
        this.returnCode.setExecuteEcuModesStatus(ecuModesResult);
        
        // Unlike VCM, SFA uses getVin, so an unreadable FA falls back to the VIN from the VCM.
        String vinFromFa = getVin(fvProperties.getFaFile());
        FvLogBookWriter.writeToLogbook(ecuModesResult, FunctionGroup.SFA, vinFromFa, monitor);
    }

    private void writeCertResult(String vin) throws EsysException
    {
        PSdZOverallResultCto<Object> certResult = PsdzResultService.getInstance().getOverallResult();
        // A null overall result after a run is turned into an error status, so the return code and
        // the logbook always get a non-null CERT result.
        if (certResult == null)
        {
        	// This means something went wrong, otherwise the result should be containing some information...
            certResult = new PSdZOverallResultCto<>(PSdZFunctionTypeEto.CERT, PsdzResultStatusEto.FINISHED_WITH_ERROR, new ArrayList<>());
        }
        returnCode.setExecuteCertStatus(certResult);
        
        FvLogBookWriter.writeToLogbook(certResult, FunctionGroup.CERT, vin, monitor);
    }    

    /**
     * Catches any Exception, including a null or VIN-less FA, and then reads the VIN from the VCM;
     * an EsysException from that fallback is not caught.
     */
    private String getVin(File faFile) throws EsysException
    {
        try
        {
            return getVinFromFa(faFile);
        }
        catch (Exception e)
        {
            logConsole("Read VIN from FA failed (FA is null or contains no VIN)", true);
            logConsole("Read VIN from VCM", true);
            return VCMUtils.readVinFromVCM();
        }
    }

    private String getVinFromFa(File faFile) throws EsysException
    {
        FalLogic faLogic = new FalLogic();
        faLogic.open(faFile);
        
        // The PSdZ model of an FA file is cast to FA so that its VIN can be extracted.
        FA fa = (FA) faLogic.getModelAsPsdz();

        VIN vinFromFa = FalLogic.getVinFromFa(fa);
        return vinFromFa.getVIN();
    }

    private void runVcmBatchCommands(FvPropertiesReader fvProperties) throws EsysException 
    {
        // The same FA file is written to both the master and the backup; the SVT is written to the
        // master only.
        File faFile = fvProperties.getFaFile();
        File svtFile = fvProperties.getSvtFile();
        IntegrationLevels integrationLevels = fvProperties.getVcmData().getiStufen();

        // Master FA, master integration levels and master target SVT are written first, then the
        // backup FA and backup levels.
        VcmBatchLogic vcmBatchLogic = new FvVcmBatchLogic(out, console);
        vcmBatchLogic.vcmWriteMasterFa(faFile);
        vcmBatchLogic.vcmWriteMasterIstufen(integrationLevels);
        vcmBatchLogic.vcmWriteMasterSvtSoll(svtFile);
        vcmBatchLogic.vcmWriteBackupFa(faFile);
        vcmBatchLogic.vcmWriteBackupIstufen(integrationLevels);
    }
    
    private boolean runCertBatchCommands(FvPropertiesReader fvProperties) throws EsysException 
    {
        // With no SVT file set, the SVT is requested from the vehicle; with a file, it is opened
        // and filled.
        SvtLogicExtended svtLogic = getSvtForPsdz(fvProperties.getSvtFile());
        SVT svt = svtLogic.getModelAsPsdz();

        FvDataCert certData = fvProperties.getCertData();
        
        // Get SecOC ECUs
        Set<ECUIdentifierCto> secOcECUs =
                BlackWhiteListUtils.generateEcuCtoSet(svt,
                                      certData.getOptionalData().getWhitelistFile(),
                                      certData.getOptionalData().getBlacklistFile(),
                                      EcuFilterTypeEto.SECOC,
                                      this,
                                      true);
        
        // Get PEcuCert-enabled ECUs
        Set<ECUIdentifierCto> pEcuCert =
                BlackWhiteListUtils.generateEcuCtoSet(svt,
                                      certData.getOptionalData().getWhitelistFile(),
                                      certData.getOptionalData().getBlacklistFile(),
                                      EcuFilterTypeEto.IS_CERT_ENABLED,
                                      this,
                                      false);
        // Certificates run if either set holds an ECU; both sets are still passed on, and either
        // may be empty.
        if (!pEcuCert.isEmpty() || !secOcECUs.isEmpty())
        {
            VIN vin = new VIN(certData.getVin());
            // The sub-tag names from the CERT data are handed to the CERT logic.
            FvCertBatchLogic certBatchLogic = new FvCertBatchLogic(certData.getSubTagNames(), out, console, monitor);
            certBatchLogic.executeCert(svt, pEcuCert, secOcECUs, vin, certData.getOptionalData());
            
            // SVT substitution warnings are written to the console only after certificates ran;
            // the warning code returned here is not stored.
            logInternalSvtWarnings(svtLogic);
        }
        else
        {
            // No ECUs means nothing to execute; executeCert then records a warning.
            return false;
        }

        return true;
    }
    
    private void runSfaBatchCommands(FvPropertiesReader fvProperties) throws EsysException 
    {
        // The SVT is loaded again for SFA, so the vehicle may be queried a second time when no SVT
        // file is set.
        SvtLogicExtended svtLogic = getSvtForPsdz(fvProperties.getSvtFile());
        SVT svt = svtLogic.getModelAsPsdz();
        FvDataSfa sfaData = fvProperties.getSfaData();
        
        FvSfaBatchLogic sfaBatchLogic = new FvSfaBatchLogic(sfaData, out, console, monitor);
        // One ECU set, filtered by the SFA whitelist, blacklist and the SFA filter type, is used
        // for every step below.
        Set<ECUIdentifierCto> ecuSetCto =
                BlackWhiteListUtils.generateEcuCtoSet(svt,
                        sfaData.getOptionalData().getWhitelistFile(),
                        sfaData.getOptionalData().getBlacklistFile(),
                        EcuFilterTypeEto.SFA,
                        this);

        // FIELD
        sfaBatchLogic.fvReadSecureEcuMode(svt, ecuSetCto);
        // The mode is read before and after switching to field, so the state after the switch is
        // recorded.
        sfaBatchLogic.fvSwitchSecureEcuModeField(svt, ecuSetCto);
        sfaBatchLogic.fvReadSecureEcuMode(svt, ecuSetCto);

        // ENGINEERING
        sfaBatchLogic.createRequestEcuMode(svt, ecuSetCto, EcuMode.ENGINEERING, null);
        // Engineering mode: a request is created and then applied offline with the engineering
        // token set; afterwards the plant and engineering features are cleared and the mode is
        // read again.
        sfaBatchLogic.switchSecureEcuModeOffline(svt, ecuSetCto, sfaData.getFileTokensetEng());
        sfaBatchLogic.fvReadSecureEcuMode(svt, ecuSetCto);
        sfaBatchLogic.fvClearSecureFeatures(ecuSetCto, EcuMode.PLANT.toFeatureIdCto(), FvProperties.FvSfaSubTagName.CLEAR_FEATURE_PLANT);
        sfaBatchLogic.fvClearSecureFeatures(ecuSetCto, EcuMode.ENGINEERING.toFeatureIdCto(), FvProperties.FvSfaSubTagName.CLEAR_FEATURE_ENG);
        sfaBatchLogic.fvReadSecureEcuMode(svt, ecuSetCto);

        // PLANT
        sfaBatchLogic.createRequestEcuMode(svt, ecuSetCto, EcuMode.PLANT, null);
        // Plant mode is applied last, offline, with the plant token set, and the mode is read once
        // more.
        sfaBatchLogic.switchSecureEcuModeOffline(svt, ecuSetCto, sfaData.getFileTokensetPlant());
        sfaBatchLogic.fvReadSecureEcuMode(svt, ecuSetCto);
        
        // As in CERT, SVT substitution warnings are written to the console at the end, and the
        // returned code is discarded.
        logInternalSvtWarnings(svtLogic);
    }
}
//CS¥ JavadocMethod ON 8
