/*
 * Prepares a TAL execution in batch mode, runs it and turns the outcome into a batch return code.
 * One of the two init methods must run first: each builds talExecControl, records whether
 * deprecated parameters are set and stores the mileage value in the TAL settings. executeTal then
 * runs the S1 verification, converts NCD coding input, sets up a proxy when needed and runs the
 * TAL. It closes a connection it was told about and derives the return code from the TAL status.
 * The fields readGWSZexception, parameterIsDeprecated and statusBatHafVerification carry state
 * from init and verification to the final warning check.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.ConnectionPropertiesReader;
import com.torvatec.esys.domain.batch.config.FaReader;
import com.torvatec.esys.domain.batch.config.TalData;
import com.torvatec.esys.domain.batch.config.TalExecutionPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.coding.CodingLogic;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.fdl.FdlLogic;
import com.torvatec.esys.domain.proxy.ProxyHandlerBatch;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.esys.domain.tal.IAbortable;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.S1VerificationLogic;
import com.torvatec.esys.domain.tal.TalExecutionBatchControl;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionStatus;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class executes a TAL.
 */
public class TalExecutionBatchLogic extends AbstractBatchLogic {

    /**
     * The monitor attribute to monitor the progressbar.
     */
    private final IProgressMonitor monitor;

    /**
     * Message taken from the mileage helper in setGwszValue; any non-null value turns a Finished
     * result into a warning instead of OK.
     */
    private String readGWSZexception = null;
    /**
     * Built by either init method or injected through the setter; executeTal and setGwszValue
     * dereference it, so it must be set before they run.
     */
    private TalExecutionBatchControl talExecControl;
    /**
     * Set by deprecatedParameterCheck and reset to false only in checkInternalWarnings, once it
     * has produced a warning.
     */
    private boolean parameterIsDeprecated = false;
    /**
     * False only when S1 verification failed and -ignoreBATHAF let execution go on; that false
     * makes a Finished result a warning.
     */
    private boolean statusBatHafVerification = false;

    /**
     * Constructor to initiate fields of class.
     * @param out The printwriter to output the console on.
     * @param console The content of the console as StringBuilder.
     * @param monitor The progress monitor.
     */
    public TalExecutionBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor) {
        // Hands the superclass a logger named after this class, so output written through
        // getLogger() is attributed here.
        super(out, console, Logger.getLogger(TalExecutionBatchLogic.class));
        this.monitor = monitor;
    }

    /**
     * Sets the TAL execution control.
     * @param talExecControl TalExecutionBatchControl
     */
    protected void setTalExecControl(TalExecutionBatchControl talExecControl) {
        this.talExecControl = talExecControl;
    }

    /**
     * Initializes the TalLogic for TAL execution.
     *
     * @param openConnection boolean to open the connection.
     * @param configurationFile File
     * @return TalLogic to execute the TAL.
     * @throws EsysException EsysException
     */
    public IAbortable initTalExecution(boolean openConnection, File configurationFile) throws EsysException {
        BatchConfigFile batchConfig = new BatchConfigFile(configurationFile);

        getLogger().log(Log.DEEP_TRACE, "Reading of configuration file started");
        // The execution properties and the FA file are read before the control is built, because
        // its constructor takes the reader and the FA file.
        TalExecutionPropertiesReader execPropertiesReader = new TalExecutionPropertiesReader(batchConfig);
        execPropertiesReader.read();
        FaReader faReader = new FaReader(batchConfig);
        faReader.read();
        getLogger().log(Log.DEEP_TRACE, "Reading of configuration file finished");
        getLogger().log(Log.DEEP_TRACE, "Initialization of TalExecutionBatchControl started");
        // Each call replaces any previous control, so settings from an earlier init do not carry
        // over.
        talExecControl = new TalExecutionBatchControl(execPropertiesReader, faReader.getFaFile(), monitor);
        getLogger().log(Log.DEEP_TRACE, "Initialization of TalExecutionBatchControl finished");
        deprecatedParameterCheck(execPropertiesReader.getData());

        // Connection properties are only read from the file when a connection is requested;
        // otherwise the caller is expected to provide one.
        if (openConnection) {
            ConnectionPropertiesReader connReader = new ConnectionPropertiesReader(batchConfig);
            getLogger().log(Log.DEEP_TRACE, "Load the connection properties");
            connReader.read();
            ConnectionProperties connProperties = connReader.getConnectionProperties();
            openConnection(connProperties);
        }

        // The SVT is filled only when the control created an SVT logic; otherwise this step is
        // skipped.
        if (talExecControl.getSvtLogic() != null) {
            talExecControl.getSvtLogic().fillSvt();
        }
        // Must follow the control's creation, because setGwszValue writes the mileage into
        // talExecControl's settings.
        setGwszValue(execPropertiesReader.getData());
        return talExecControl.getTalExecutionLogic();
    }

    /**
     * Set the gwsz value.
     * @param talData of type TALData
     */
    protected void setGwszValue(TalData talData) {
        GwszBatchLogicHelper helper = new GwszBatchLogicHelper(getBatchLogger());
        // The helper chooses the mileage from the read-from-GWSZ flag and the configured mileage.
        // Any failure text it reports is kept for the later warning check rather than aborting.
        int mileage = helper.getGwszValue(talData.getReadMileageFromGwsz(), talData.getMileage());
        readGWSZexception = helper.getExceptionMessage();
        logConsole("Used MILEAGE value: " + mileage, true);
        // The settings take the mileage as a string, so a value of 1500 is stored as "1500".
        talExecControl.getTalSettings().setGWSZ(String.valueOf(mileage));
    }

    /**
     * Checks for deprecated parameters and logs a message for each one that is set.
     * @param talData of type TALData
     */
    private void deprecatedParameterCheck(TalData talData) {
        // True if either switch is set; each switch also logs its own console message, so both set
        // gives two messages.
        parameterIsDeprecated = talData.isParamModeSwitchCoding() || talData.isParamModeSwitchCodingGateways();
        if (talData.isParamModeSwitchCoding()) {
            logConsole(Messages.getString("C451"), true);
        }
        if (talData.isParamModeSwitchCodingGateways()) {
            logConsole(Messages.getString("C452"), true);
        }
    }

    /**
     * Opens a connection with the given properties.
     *
     * @param connProperties The properties with these a connection will be established.
     * @throws EsysException EsysException
     */
    private void openConnection(ConnectionProperties connProperties) throws EsysException {
        getLogger().log(Log.DEEP_TRACE, "open connection started");
        // Opens the connection on the shared ConnectionLogic instance, which the later close calls
        // also use.
        ConnectionLogic.getInstance().openConnection(connProperties);
        getLogger().log(Log.DEEP_TRACE, "open connection finished");
    }

    /**
     * This method executes a Tal and writes the results into a BackupFile.
     *
     * @param openConnection boolean to open the connection.
     * @param idrbackup File
     * @param ignoreBatHaf boolean
     * @return the batch return code.
     * @throws EsysException EsysException
     */
    public IBatchReturnCode executeTal(boolean openConnection, File idrbackup, boolean ignoreBatHaf)
            throws EsysException {
        try {
            // If verification throws, which happens when S1 fails without ignoreBatHaf, the TAL is
            // never run. A connection opened by the caller's request is closed and the exception
            // code returned.
            statusBatHafVerification = startBatHafVerification(ignoreBatHaf);
        } catch (EsysException e) {
            getLogger().log(Log.INFO, e);
            logConsole("TAL-execution will be aborted: " + e.getLocalizedMessage(), true);
            if (openConnection) {
                ConnectionLogic.getInstance().closeConnection();
            }
            return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }

        // Runs before proxy setup and execution because it can switch the coding type and replace
        // the FDL, NCD map and secure coding settings that execution uses.
        setCodingTypeIfNcdCoding(talExecControl.getTalSettings().getCodingType(), talExecControl.getTalSettings());
        initProxy();
        TAL talResult = startTalExecution(openConnection, idrbackup);

        // No connection close is needed here, since startTalExecution already closed it in its
        // finally block.
        if (talResult == null) {
            logConsole("TAL execution may be aborted, because result TAL is null.", true);
            return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }
        logTalExecutionStatus(talResult);
        boolean isTalApplicationAttributeMissing = talExecControl.isTalApplicationAttributeMissing();
        // Starts from the SVT and application-attribute warnings; the TAL status then decides
        // whether this intermediate code matters.
        IBatchReturnCode logInternalWarnings = logInternalWarnings(talExecControl.getSvtLogic(),
                isTalApplicationAttributeMissing);
        TalExecutionStatus status = ProgrammingControl.getExecutionstatus(talResult);
        return getReturnCode(status, logInternalWarnings);
    }

    private boolean startBatHafVerification(boolean ignoreBatHaf) throws EsysException {
        S1VerificationLogic logic = new S1VerificationLogic(SvtLogic.readSvtActualFromEcu());
        // When no verification is needed the result counts as success, so it adds no warning.
        if (!logic.isVerificationNeeded()) {
            return true;
        }
        try {
            logic.startVerification();
            return true;
        } catch (EsysException e) {
            getLogger().log(Log.INFO, e);
            logConsole("Verification of S1 failed. Switch is not closed!", true);
            if (ignoreBatHaf) {
                logConsole("Verifivation of S1 failed, but TAL execution will be started because"
                        + " of parameter -ignoreBATHAF", true);
                return false;
            }
            throw new EsysException("TAL exexcution will be aborted!");
        }
    }

    private void initProxy() throws EsysException {
        // A proxy is set up either in client-server batch mode with a logged-in developer licence,
        // or when the control reports useSwlSecCert.
        if ((EsysBatch.clientServerBatchMode && SWLDeveloperLicence.getInstance().isLoggedIn())
            || talExecControl.useSwlSecCert()) {
            ProxyHandlerBatch proxyHandler = new ProxyHandlerBatch(this);
            proxyHandler.handleProxyForPsdz(monitor);
        }
    }

    private TAL startTalExecution(boolean openConnection, File idrbackup) throws EsysException {
        getLogger().log(Log.DEEP_TRACE, "TAL execution started");

        try {
            // The finally block closes a requested connection whether execute returns or throws;
            // an exception still propagates to executeTal's caller after the close.
            return talExecControl.execute(idrbackup);
        } finally {
            if (openConnection) {
                ConnectionLogic.getInstance().closeConnection();
            }
        }
    }

    /**
     * This method write the TAL-execution status into console.
     * @param talResult TAL to execute
     */
    private void logTalExecutionStatus(TAL talResult) {
        TALExecutionStatus executionStatus = talResult.getExecutionStatus();
        logConsole("Tal execution finished with status: " + executionStatus.toString(), false);
        // The full result TAL is only written as XML at debug level, while the console gets just
        // the status.
        getLogger().debug(talResult.getAsXML());
    }

    /**
     * Initializes the TalLogic for TAL execution for FV.
     *
     * @param talData The TALData which is need to do the configuration.
     * @param faFile The optional faFile for configuration of the VCM.
     * @param svtFile The SVT file.
     * @return TalLogic to execute the TAL.
     * @throws EsysException EsysException
     */
    public IAbortable initTalExecutionForFv(TalData talData, File faFile, File svtFile) throws EsysException {
        // Unlike initTalExecution, this variant reads no configuration file, opens no connection
        // and does not fill the SVT.
        talExecControl = new TalExecutionBatchControl(talData, faFile, svtFile, monitor);
        deprecatedParameterCheck(talData);
        setGwszValue(talData);

        return talExecControl.getTalExecutionLogic();
    }

    private void setCodingTypeIfNcdCoding(CodingType codingType, TalExecutionSettings talSettings)
            throws EsysException {
        // For any coding type other than NCD, the settings are left unchanged.
        if (!CodingType.NCD.equals(codingType)) {
            return;
        }
        Map<SGBMID, Object> map = talSettings.getSgbmidToNcdMap();
        Map<SGBMID, Object> cafSgbmidToNcdMap = new HashMap<>();
        for (Map.Entry<SGBMID, Object> entry : map.entrySet()) {
            // Each map value is cast to File, so the map must hold NCD files at this point;
            // another value type would throw ClassCastException.
            File ncdFile = (File) entry.getValue();
            NCD ncd = NcdLogic.convertFileToNCD(ncdFile);
            CodingVersion codingVersion = NcdLogic.getCodingVersionFromNcd(ncd);
            log("NCD-" + codingVersion + " " + ncdFile.getName());
            // A CODING_1 NCD is converted to an FDL and the coding type becomes FDL. The NCD file
            // is copied into a per-VIN temp folder and a signing config with backend signature
            // MUST_NOT is set. Each such entry sets the FDL again, so with several the last one
            // processed remains.
            if (codingVersion == CodingVersion.CODING_1) {
                CodingLogic.checkCafdExist(NcdLogic.getSgbmIdFromNcd(ncd));
                FDL fdlCaf = FdlLogic.generateFdlFromNCD(ncd, NcdLogic.getSgbmIdFromNcd(ncd));
                talSettings.setFdl(fdlCaf);
                talSettings.setCodingType(CodingType.FDL);
                String vin = talExecControl.getVin();
                File tempNCDDir = new File(SecureCodingUtils.getTempNCDPath(), vin);
                SecureCodingConfigCto config = SecureCodingConfigUtils.createConfigForSignNcd(
                        SecureCodingUtils.getTempNCDPath(), BackendSignatureEto.MUST_NOT);
                EsysFileUtils.copyFileToDirectory(ncdFile, tempNCDDir);
                talSettings.setSecureCodingConfigCto(config);
            } else {
                // Other versions collect the parsed NCD objects in a new map that replaces the
                // settings map. The iterated map is still the original, so the loop goes on
                // undisturbed. The coding type after the loop is whatever the last processed entry
                // set.
                cafSgbmidToNcdMap.put(entry.getKey(), ncd);
                talSettings.setSgbmidToNcdMap(cafSgbmidToNcdMap);
                talSettings.setCodingType(CodingType.NCD_PROVIDED);
            }
        }
    }

    private IBatchReturnCode logInternalWarnings(SvtLogicExtended svtLogic, boolean isTalApplicationAttributeMissing) {
        // The inherited SVT check gives the starting code; a missing TAL application attribute
        // then forces a warning whatever that code was.
        IBatchReturnCode returnCode = logInternalSvtWarnings(svtLogic);
        if (isTalApplicationAttributeMissing) {
            logConsole(Messages.getString("C157", new Object[]{ "" }, 0), true);
            returnCode = StandardBatchReturnCode.RETURNCODE_WARNING;
        }
        return returnCode;
    }

    private IBatchReturnCode getReturnCode(TalExecutionStatus executionstatus, IBatchReturnCode returnCode) {
        // Finished still goes through the internal warning check; a Warning status maps straight
        // to warning, and any other status maps to error.
        switch (executionstatus) {
            case Finished:
                return checkInternalWarnings(returnCode);
            case Warning:
                return StandardBatchReturnCode.RETURNCODE_WARNING;
            default:
                return StandardBatchReturnCode.RETURNCODE_ERROR;
        }
    }

    private IBatchReturnCode checkInternalWarnings(IBatchReturnCode returnCode) {
        // Example: Finished with no GWSZ message, no deprecated parameter, passed verification and
        // an OK code gives OK. The same run after an S1 failure ignored by -ignoreBATHAF gives a
        // warning, because statusBatHafVerification is false.
        if (readGWSZexception != null || parameterIsDeprecated || !statusBatHafVerification
                || returnCode == StandardBatchReturnCode.RETURNCODE_WARNING) {
            parameterIsDeprecated = false;
            return StandardBatchReturnCode.RETURNCODE_WARNING;
        }
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

}
