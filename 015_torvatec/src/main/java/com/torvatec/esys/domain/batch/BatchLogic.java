package com.torvatec.esys.domain.batch;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.BlackWhiteListUtils;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.ConsoleProgressMonitor;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.batch.batchlogic.AbstractBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.AnflashBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.CertBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.FvBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.FwlBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.LcsBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.NcdTestDataBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.PDXBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.ProxyBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.ScbBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.SecureCodingBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.SfaBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.TalExecutionBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.VcmBatchLogic;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.CertData;
import com.torvatec.esys.domain.batch.config.CertExecutionPropertiesReader;
import com.torvatec.esys.domain.batch.config.ConnectionPropertiesReader;
import com.torvatec.esys.domain.batch.config.FaVinReader;
import com.torvatec.esys.domain.batch.config.FvPropertiesReader;
import com.torvatec.esys.domain.batch.config.SwtReader;
import com.torvatec.esys.domain.batch.config.TalCalculationPropertiesReader;
import com.torvatec.esys.domain.batch.cs.AbstractState;
import com.torvatec.esys.domain.batch.cs.IState;
import com.torvatec.esys.domain.batch.cs.IStateFactory;
import com.torvatec.esys.domain.batch.cs.StateExecuting;
import com.torvatec.esys.domain.batch.cs.StateStarted;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.coding.verification.CodingVerificationLogic;
import com.torvatec.esys.domain.coding.verification.TraceParameter;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.fsc.SwtLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.obdcvn.ObdCvnLogic;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.esys.domain.tal.IAbortable;
import com.torvatec.esys.domain.tal.TalCalcConfig;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.domain.tsl.TslLogic;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <p><b>Purpose:</b> This class is used for executing the  application in batch mode.</p><p>
 * The command execution logic in batch can be executed either from an own console window or in the client/server-mode
 * over an additional client which connects to the batch server.</p>
 */

public final class BatchLogic extends AbstractBatchLogic {
    /**
     * One progress monitor, writing to the batch logger, is handed to every delegate this class
     * creates.
     */
    private final IProgressMonitor monitor;

    /**
     * Kept here so that the delegates created per call write to the same output and console
     * buffer.
     */
    private final PrintWriter out;
    private final StringBuilder console;

    /*
     * set once an error was rethrown from generatePdx, so later error files don't repeat the already logged errors
     */
    private boolean loggedAlready;

    /**
     * Local type logic for obd cvn request's.
     */
    private final ObdCvnLogic obdCvnLogic;

    /**
     * Resolution is to the minute (12 digits, year down to minute) and is shared by buildSaveFile
     * and convertOrderXml. SimpleDateFormat is not thread-safe, so this instance must stay
     * confined to one thread at a time.
     */
    private final SimpleDateFormat timeStampformat;

    /**
     * initTalExecution and executeTal always reach the same instance for this BatchLogic.
     */
    private TalExecutionBatchLogic talBatchLogic = null;

    public BatchLogic(PrintWriter out, StringBuilder console) {
        super(out, console, Logger.getLogger(BatchLogic.class));

        this.out = out;
        this.console = console;
        this.loggedAlready = false;
        // getBatchLogger is available because the super constructor has already run.
        this.monitor = new ConsoleProgressMonitor(getBatchLogger());
        this.obdCvnLogic = new ObdCvnLogic();
        this.timeStampformat = new SimpleDateFormat("yyyyMMddHHmm");
    }

    // talBatchLogic is created lazily on first use
    private TalExecutionBatchLogic getTalExecutionBatchLogic() {
        if (talBatchLogic == null) {
            talBatchLogic = new TalExecutionBatchLogic(out, console, monitor);
        }

        return talBatchLogic;
    }

    /**
     * Sends a command to the server in batch mode.
     * 
     * @param commandLine
     *            The commandline to execute.
     * @throws EsysException
     *             If executing the command fails.
     */
    public IBatchReturnCode requestServer(String commandLine) throws EsysException {
        getLogger().info("Request server with command line: " + commandLine);
        // A new Client is created for each request, and no connection is kept between commands.
        Client client = new Client();
        return client.execute(commandLine, getBatchLogger());
    }

    /**
     * Starts the server. This method is blocking and returns not until the server was stopped.
     * 
     * @throws EsysException
     *             If starting the server fails.
     */
    public IBatchReturnCode startServer(final IStateMachine stateMachine, final IStateFactory factory)
            throws EsysException {
        // Same property key and default as checkServerRunning. If one side changes, the other must
        // change with it, or the check reports the wrong port.
        int port = PropertyManager.getPropertyAsInt("BatchServer.port", 30303);

        getLogger().info("Start server on port " + port + ".");

        ServerSocket server;
        boolean stop;
        try {
            server = new ServerSocket(port);
            // The state becomes Started only after the port is bound. If the bind fails, the state
            // machine and the client/server flag are left untouched.
            stateMachine.setServerState(factory.createState(StateStarted.class));
            EsysBatch.clientServerBatchMode = true;
            System.out.println("Server started.");
            // server and stop are assigned only inside this try. The catch always returns, so both
            // are definitely assigned when the loop below starts.
            stop = false;
        } catch (IOException ex) {
            final EsysException e = new EsysException("Failed to start server", null, ex);
            EsysFactory.createErrorHandler().handle(e);
            return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }

        try {
            while (!stop) {
                Socket socket;
                try {
                    socket = server.accept(); // Wartet auf einen Client
                    ClientRequestHandler handler = new ClientRequestHandler(socket, stateMachine);
                    handler.init(); // Startet einen neuen Thread, der die Verbindung zum Client verwaltet.
                    // Clients are served one at a time. The next accept happens only after this
                    // handler has finished, so a second client waits until then. The server loop
                    // ends only when start() returns true.
                    stop = handler.start(); // Blockiert bis die Verbindung mit dem ClientRequestHandler geschlossen wird.
                } catch (IOException ex) {
                    EsysFactory.createErrorHandler().handle(
                            new EsysException("Failed to establish a connection to the client.", null, ex));
                    return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
                }
            }
            return StandardBatchReturnCode.RETURNCODE_OK;
        } finally {
            // Runs on every exit from the loop, normal or by exception, so the server socket is
            // closed and the client/server flag is cleared again.
            try {
                getLogger().info("Stop server on port " + port + ".");
                server.close();
                EsysBatch.clientServerBatchMode = false;
            } catch (IOException ex) {
                EsysFactory.createErrorHandler().handle(new EsysException("Failed to close server socket.", null, ex));
            }
        }
    }

    /**
     * Checks if the server is on port <code>BatchServer.port</code>. Otherwise, it shows a message to the user.
     * 
     * @param serverState
     *            The current state of the server.
     * @return The batch return code:
     * "<code>RETURNCODE_OK</code> if there is a server on the port or
     * <code>RETURNCODE_EXCEPTION</code> if the server is not running."
     */
    public IBatchReturnCode checkServerRunning(IState serverState) {
        IBatchReturnCode returnCode = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        // serverState must be an AbstractState, and any other IState implementation fails this
        // cast. A null passes the cast, matches neither state below, and ends in the error branch
        // with RETURNCODE_EXCEPTION.
        AbstractState state = (AbstractState) serverState;
        int port = PropertyManager.getPropertyAsInt("BatchServer.port", 30303);

        // Only Started and Executing count as running. Every other state, or null, keeps the
        // default RETURNCODE_EXCEPTION.
        if (state instanceof StateStarted || state instanceof StateExecuting) {
            logConsole(Messages.getString("C518", new Object[] { port }, 0), true);
            returnCode = StandardBatchReturnCode.RETURNCODE_OK;
        } else { // States other than Started and Executing are not expected.
            EsysFactory.createErrorHandler().handle(new EsysException("State is undefined.", null, null));
        }
        return returnCode;
    }

    /**
     * Reads the proxy status
     * 
     * @return batch return code
     */
    public IBatchReturnCode readStatusProxy() {
        // Each proxy command builds its own ProxyBatchLogic. No proxy state is kept in this class.
        return new ProxyBatchLogic(out, console, monitor).readStatusProxy();
    }

    /**
     * Let's the user set proxy settings from the given proxy configuration file
     * 
     * @param proxyConfigFile
     *            the configuration file location
     * @param useDialog
     *            <code>true</code> if a UI dialog should pop up, <code>false</code> if the user credentials should be
     *            read from file
     * @return batch return code
     * @throws EsysException
     *             if an error occurs
     */
    public IBatchReturnCode setProxy(final File proxyConfigFile, final boolean useDialog) throws EsysException {
        return new ProxyBatchLogic(out, console, monitor).setProxy(proxyConfigFile, useDialog);
    }

    /**
     * Let's the user reset proxy settings
     * 
     * @return batch return code
     * @throws EsysException
     *             if an error occurs
     */
    public IBatchReturnCode removeProxy() throws EsysException {
        return new ProxyBatchLogic(out, console, monitor).removeProxy();
    }

    /**
     * Prints the version to console.
     * 
     * @return batch return code with value <code>RETURNCODE_OK</code>
     */
    public IBatchReturnCode printVersion() {
        logConsole(Version.getVersionInfoEsys(), false);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Opens the connection
     * 
     * @param configurationFile
     *            The file that is parsed to read the connection data from.
     * @return batch return code with value <code>RETURNCODE_OK</code>
     * @throws EsysException
     */
    public IBatchReturnCode openConnection(File configurationFile) throws EsysException { 
        // The connection data is read from the same file the calling commands pass in, so
        // calculateTal and swtAction need the connection section in their own configuration file.
        ConnectionPropertiesReader connReader = new ConnectionPropertiesReader(new BatchConfigFile(configurationFile));
        connReader.read();
        ConnectionLogic.getInstance().openConnection(connReader.getConnectionProperties());
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Imports PDX file(s) to PSdZ data directory.
     * 
     * @param pdxImport
     *            Pdx file or directory to import
     * @param project
     *            the project to import for
     * @throws EsysException
     */
    public void importPdx(File pdxImport, String project) throws EsysException {
        // The path is logged before the import. A failure comes back only as an exception, since
        // there is no return code.
        logConsole("Importing PDX Container: " + pdxImport.getAbsolutePath(), true);

        PDXBatchLogic logic = new PDXBatchLogic(getBatchLogger());
        logic.importPdx(pdxImport, project, monitor);
    }

    /**
     * Executes the process for calculating the tal.
     * 
     * @param openConnection
     *            true if the connection should be opened, false if it should not be opened new (if it is already open)
     * @param configurationFile
     *            the file contains all needed data
     * @throws EsysException
     */
    public IBatchReturnCode calculateTal(final boolean openConnection, final File configurationFile)
            throws EsysException {
        // The configuration is read first. Its errors surface before any connection is opened, and
        // the TAL file path is already known for the log line.
        BatchConfigFile batchConfig = new BatchConfigFile(configurationFile);
        TalCalculationPropertiesReader calcPropertiesReader = new TalCalculationPropertiesReader(batchConfig);
        calcPropertiesReader.read();

        logConsole("Calculating TAL: " + calcPropertiesReader.getTalFile().getAbsolutePath(), true);

        if (openConnection) {
            openConnection(configurationFile);
        }
        EsysException warnException = null;
        try {
        // read ECUs
        ((SvtLogicExtended) calcPropertiesReader.getSvtActualLogic()).fillSvt();
        ((SvtLogicExtended) calcPropertiesReader.getSvtTargetLogic()).fillSvt();

        TalLogic logic = new TalLogic();
        TALFilter talFilter = ((TalFilterLogic) calcPropertiesReader.getTalFilterLogic()).getModelAsPsdz();
        // A missing filter is replaced by an empty TALFilter, so generateTal and the IDR calls
        // always get a non-null filter.
        if (talFilter == null) {
            talFilter = new TALFilter();
        }
        final TalCalcConfig talCalcConfig = new TalCalcConfig(
                calcPropertiesReader.getSvtActualLogic(),
                calcPropertiesReader.getSvtTargetLogic(),
                false,
                talFilter,
                calcPropertiesReader.getUseMirroProtocol());
        logic.generateTal(talCalcConfig);

        TalCalculationPropertiesReader.TalType talType = calcPropertiesReader.getTalType();
        // A missing tal type is treated as normal.
        if (talType == null || TalCalculationPropertiesReader.TalType.normal.equals(talType)) {
            //default
            warnException = logic.createWarnings();
            logTalWarnings(warnException);
            logic.save(calcPropertiesReader.getTalFile());
            logConsole("Tal calculation finished.", true);
            System.out.println("Tal calculation finished.");
        } else if (TalCalculationPropertiesReader.TalType.idrBackup.equals(talType)) {
            // The IDR backup TAL is built after generateTal, with the same filter, and only then
            // are warnings collected and the file saved.
            logic.generateIDBackup(calcPropertiesReader.getIdrBackupPath(), talFilter);
            warnException = logic.createWarnings();
            logTalWarnings(warnException);
            logic.save(calcPropertiesReader.getTalFile());
            logConsole("IDR-Backup-Tal calculation finished.", true);
            System.out.println("IDR-Backup-Tal calculation finished.");
        } else if (TalCalculationPropertiesReader.TalType.idrRestore.equals(talType)) {
            logic.generateIDRestore(calcPropertiesReader.getIdrBackupPath(), talFilter);
            warnException = logic.createWarnings();
            logTalWarnings(warnException);
            logic.save(calcPropertiesReader.getTalFile());
            logConsole("IDR-Restore-Tal calculation finished.", true);
            System.out.println("IDR-Restore-Tal calculation finished.");
        } else {
            // Any other TalType throws before a TAL file is saved.
            throw new IllegalArgumentException("Unknown tal-type \"" + talType + "\".");
        }

        } finally {
            // Closed only when this call opened it. An existing connection passed in with
            // openConnection false stays open.
            if (openConnection) {
                ConnectionLogic.getInstance().closeConnection();
            }
        }
        // SVT warnings are evaluated for both the actual and the target SVT, and only after the
        // connection is closed.
        IBatchReturnCode returnCodeSvtIst = logInternalSvtWarnings((SvtLogicExtended) calcPropertiesReader.getSvtActualLogic());
        IBatchReturnCode returnCodeSvtSoll = logInternalSvtWarnings((SvtLogicExtended) calcPropertiesReader.getSvtTargetLogic());
        
        // Any TAL warning makes the whole result ERROR, whatever the SVT warnings say. Only
        // without TAL warnings is the worse of the two SVT return codes used.
        if ( warnException == null ) {
            return returnCodeSvtIst.getWorstReturnCode(returnCodeSvtSoll);
        } else {
            return StandardBatchReturnCode.RETURNCODE_ERROR;
        }
    }

    /**
     * Logs the warnings of the tal logic
     * 
     * @param warnException
     *            the warnings encapsulated in EsysException to write to log
     */
    public void logTalWarnings(EsysException warnException) {

        if (warnException != null) {
            // A null argument means no warnings. Otherwise every message the handler returns is
            // printed to the console.
            ErrorObject[] errs = EsysFactory.createErrorHandler().handle(warnException);
            for (ErrorObject err : errs) {
                logConsole(err.getMessage(), false);
            }
        }
    }

    /**
     * Verifies the given CAFs (or all CAFs in the PSdZ data) against the FAs of the given FA list and writes the
     * traces to the given directory.
     * 
     * @throws EsysException
     */
    public IBatchReturnCode generateNcd(File ncdFa, File ncdTrace, String ncdCaf) throws EsysException {
        FalLogic logicFal = new FalLogic();
        Object o = logicFal.open(ncdFa);

        // The opened file must be an FA list, otherwise this cast fails.
        TFaList faList = (TFaList) o;
        List<TFaList.Id> ids = faList.getId();
        TFaList.Id[] faIds = ids.toArray(new TFaList.Id[ids.size()]);

        String[] cafs = null;
        if (ncdCaf != null) {
            // Names are split on commas only, without trimming. "a.caf, b.caf" yields " b.caf"
            // with a leading space.
            cafs = ncdCaf.split(",");
        } else {
            // Without ncdCaf, every CAF file found in the data directory is used, by file name
            // only.
            List<File> cafFiles = PsdzConfiguration.getInstance().findCafsInPsdzData();
            cafs = new String[cafFiles.size()];
            int i = 0;
            for (File f : cafFiles) {
                cafs[i] = f.getName();
                i++;
            }
        }

        // FP, NCD and FWL traces are written into ncdTrace, and SVT traces are not.
        TraceParameter trace = new TraceParameter();
        trace.setFpEnabled(true);
        trace.setNcdEnabled(true);
        trace.setFwlEnabled(true);
        trace.setSvtEnabled(false);
        trace.addDirectory(ncdTrace);

        CodingVerificationLogic logicCv = new CodingVerificationLogic();
        // A failed verification is reported as RETURNCODE_EXCEPTION, not ERROR.
        if (logicCv.verifyCaf(monitor, faIds, cafs, trace)) {
            return StandardBatchReturnCode.RETURNCODE_OK;
        }
        return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
    }

    public IBatchReturnCode generatePdx(final BatchAction action, final File pdxContainerDefinition,
            final File pdxContainerName, final File pdxStartContainerName, final File pdxTemplateName)

            throws EsysException {
        // True for generate and merge, false only once the update branch is reached. Generate and
        // merge return from inside the try, so their exceptions still land in the catch below with
        // the flag still true.
        boolean wirteErrorFile = true;
        try {
            final PDXBatchLogic logic = new PDXBatchLogic(getBatchLogger());
            IBatchReturnCode code;
            // Generate and merge return their result directly. Only update stores it in code and
            // falls through to the return after the switch.
            switch (action) {
                case PDX_GENERATE_CONTAINER: {
                    return logic.generatePDX(pdxContainerDefinition, pdxContainerName);
                }

                case PDX_MERGECONTAINER: {
                    /*
                     * Set the default result type explicitly as otherwise the file extension will be used as result
                     * container type.
                     */
                    logic.setResultContainerType(null);
                    return logic.mergePDX(pdxContainerDefinition, pdxContainerName);
                }

                case PDX_UPDATECONTAINER: {
                    wirteErrorFile = false;
                    /*
                     * Set the default result type explicitly as otherwise the file extension will be used as result
                     * container type.
                     */
                    logic.setResultContainerType(null);
                    code = logic.updatePDX(pdxStartContainerName, pdxTemplateName, pdxContainerName);
                    break;
                }

                default :
                    throw new IllegalArgumentException("Unknown action \"" + action + "\".");
            }

            return code;
        } catch (EsysException ex) {
            ErrorObject[] err = EsysFactory.createErrorHandler().handle(ex);
            // Once a non-warning error has been rethrown, every later failure passes an empty
            // error list, so the error file holds only the exception and the errors are not
            // repeated. The handler above still runs on each failure, and for warnings the full
            // list is still printed to the console below.
            ErrorObject[] errList = loggedAlready ? new ErrorObject[0] : err;

            // The error file is handled before the decision to rethrow, so it is dealt with on
            // both the warning and the error path. For PDX_UPDATECONTAINER the flag is false, but
            // the call is still made.
            PDXBatchLogic.writeErrorFile(wirteErrorFile, pdxContainerName, errList, ex);

            if (!ex.isBatchWarning()) {
                // Only the non-warning path sets this, and nothing in this class resets it. From
                // then on it stays true for the life of this BatchLogic and suppresses error lists
                // for every later generatePdx call.
                this.loggedAlready = true;
                throw ex;
            }

            for (ErrorObject element : err) {
                logConsole(element.getMessage(), false);
            }
            return StandardBatchReturnCode.RETURNCODE_ERROR;
        }
    }

    /**
     * Requests the SWT status, optionally of a single ECU given by diagnosis address and base variant
     * 
     * @param openConnection
     *            true if the connection should be opened and closed by this command
     * @param diagAddress
     *            optional diagnosis address of the ECU
     * @param baseVariant
     *            optional base variant of the ECU
     * @throws EsysException
     */
    public IBatchReturnCode swtStatus(final boolean openConnection,
            final String project,
            final String vehicleInfo,
            final String diagAddress,
            final String baseVariant) throws EsysException {
        // Here the connection comes from the settings for project and vehicleInfo, not from a
        // configuration file. It is closed again on both the success and the failure path below.
        if (openConnection) {
            ConnectionLogic.getInstance().openConnection(ConnectionPropertiesReader.readEsysProperties(project, vehicleInfo));
        }
        SwtLogic swt = new SwtLogic();
        swt.setEcuId(diagAddress, baseVariant);
        // Initialised up front so the catch block below can inspect it. If requestSwtStatus
        // throws, svtAction is still this freshly constructed object, not a partial result.
        SWTAction svtAction = new SWTAction();
        try {
            svtAction = swt.requestSwtStatus();
        } catch (Exception e) {
            logConsole(swt.getLog(), false);
            if (openConnection) {
                ConnectionLogic.getInstance().closeConnection();
            }
            log(e);
            // ERROR is returned only when a single ECU was requested, that is both diagAddress and
            // baseVariant are non-null, and no SWT ECU came back. Every other failure is
            // RETURNCODE_EXCEPTION.
            if (svtAction.getSWTECUs().isEmpty() && diagAddress != null && baseVariant != null) {
                return StandardBatchReturnCode.RETURNCODE_ERROR;
            } else {
                return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
            }
        }
        logConsole(swt.getLog(), false);
        if (openConnection) {
            ConnectionLogic.getInstance().closeConnection();
        }
        // An empty result counts as ERROR only for a single-ECU request. When all ECUs were
        // requested, an empty result is still RETURNCODE_OK.
        if (svtAction.getSWTECUs().isEmpty() && diagAddress != null && baseVariant != null) {
            return StandardBatchReturnCode.RETURNCODE_ERROR;
        } else {
            return StandardBatchReturnCode.RETURNCODE_OK;
        }
    }

    public IBatchReturnCode tslStatus() throws EsysException {
        /**
         * TODO: Connection is needed is this implementation
         * 
         */
        PsdzConnection.checkConnection();
        TslLogic tsl = new TslLogic();
        tsl.requestTslStatus();
        logConsole(tsl.getLog(), false);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    public IBatchReturnCode tslUpdate(String svt) throws EsysException {
        /**
         * TODO: Connection is needed is this implementation
         * 
         */
        PsdzConnection.checkConnection();
        TslLogic tsl = new TslLogic();
        // A false result gives RETURNCODE_EXCEPTION, after the TSL log with the failure's messages.
        boolean success = tsl.updateTSL(svt);
        if (success) {
            return StandardBatchReturnCode.RETURNCODE_OK;
        } else {
            logConsole(tsl.getLog(), false);
            return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }
    }

    /**
     * Executes the SWT action given in the configuration file
     * 
     * @param openConnection
     *            true if the connection should be opened and closed by this command
     * @param configurationFile
     *            the file contains all needed data
     * @throws EsysException
     */
    public IBatchReturnCode swtAction(final boolean openConnection, final File configurationFile) throws EsysException {
        BatchConfigFile batchConfig = new BatchConfigFile(configurationFile);
        FaVinReader configFaVin = new FaVinReader(batchConfig);
        SwtReader configSwt = new SwtReader(configFaVin);
        // The SWT settings are read through the FA/VIN reader, and swt is initialised before any
        // connection is opened, so configuration errors leave no open connection.
        configSwt.read();
        SwtLogic swt = new SwtLogic();
        swt.init(configFaVin, configSwt);
        if (openConnection) {
            openConnection(configurationFile);
        }
        // A false result maps to RETURNCODE_EXCEPTION.
        boolean result;
        try {
            result = swt.callSWTAction(configSwt.getSwtAction(), monitor);
            // The log is printed before the connection is closed, whatever the result.
            logConsole(swt.getLog(), false);
        } finally {
            if (openConnection) {
                ConnectionLogic.getInstance().closeConnection();
            }
        }
        if (result) {
            return StandardBatchReturnCode.RETURNCODE_OK;
        } else {
            return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }
    }

    public IAbortable initTalExecution(final boolean openConnection, final File configurationFile) throws EsysException {
        // Shares its TalExecutionBatchLogic with executeTal.
        return getTalExecutionBatchLogic().initTalExecution(openConnection, configurationFile);
    }

    /**
     * Executes the tal
     * 
     * @param openConnection
     *            true if the connection should be opened, false if it should not be creaated new (if it is already open)
     * @param idrbackup
     *            the IDR backup
     * @param ignoreBatHaf
     *            ignore problem with install battery or hardware
     * @throws EsysException
     */
    public IBatchReturnCode executeTal(final boolean openConnection,
            final File idrbackup,
            final boolean ignoreBatHaf)
                    throws EsysException {
        // Runs on the instance used by the preceding initTalExecution call.
        return getTalExecutionBatchLogic().executeTal(openConnection, idrbackup, ignoreBatHaf);
    }

    public IBatchReturnCode compareObcCvnsSvtRead(final ObdCvnLogic.SvtSourceType svtSourceType,
            final File faFile,
            final List<String> ecuFilter,
            final File traceDirectory,
            final boolean xmlReport) throws EsysException {
        return obdCvnLogic.compareObcCvnsSvtRead(svtSourceType, faFile, ecuFilter, traceDirectory, xmlReport);
    }

    public IBatchReturnCode compareObcCvns(final File svtFile,
            final File faFile,
            final List<String> ecuFilter,
            final File traceDirectory,
            final boolean xmlReport)
                    throws EsysException {
        SvtLogicExtended svtLogic = new SvtLogicExtended();
        // The SVT is opened and filled before the comparison. The result is the worse of the
        // comparison and the SVT warnings.
        svtLogic.open(svtFile);
        svtLogic.fillSvt();

        IBatchReturnCode returnCodeCommand = obdCvnLogic.compareObcCvns(svtLogic, faFile, ecuFilter, traceDirectory, xmlReport);
        IBatchReturnCode returnCodeSvt = logInternalSvtWarnings(svtLogic);
        return returnCodeSvt.getWorstReturnCode(returnCodeCommand);
    }

    /**
     * Calculates the OBD CVNs for the FAs of the given FA list with all CAFs found in the PSdZ data
     * 
     * @param faListFile
     *            the FA-List file
     * @param obdCvnFaListFile
     *            the file to write the result to
     * @throws EsysException
     */
    public IBatchReturnCode calculateObdCvnFaList(final File faListFile, final File obdCvnFaListFile)
            throws EsysException {
        List<String> cafIdList = new ArrayList<String>();
        final List<File> cafFileList = PsdzConfiguration.getInstance().findCafsInPsdzData();
        // The CAF IDs are the plain file names, in the order the search returned them.
        for (File cafFile : cafFileList) {
            cafIdList.add(cafFile.getName());
        }
        return calculateObdCvnFaList(faListFile, cafIdList, obdCvnFaListFile);
    }

    /**
     * Calculates the OBD CVNs for the FAs of the given FA list with the given CAFs
     * 
     * @param faListFile
     *            the FA-List file
     * @param cafIdList
     *            the CAFs to use
     * @param obdCvnFaListFile
     *            the file to write the result to
     * @throws EsysException
     */
    public IBatchReturnCode calculateObdCvnFaList(final File faListFile, final List<String> cafIdList, final File obdCvnFaListFile)
            throws EsysException {

        FalLogic faLogic = new FalLogic();
        faLogic.open(faListFile);
        // After open, the model is taken from getModel, which must be an FA list.
        TFaList faList = (TFaList) faLogic.getModel();

        List<TFaList.Id> faIdList = faList.getId();

        ObdCvnLogic logic = new ObdCvnLogic();
        // A separate ObdCvnLogic is created per call, not the shared obdCvnLogic field.
        logic.calculateCafCvns(faIdList, cafIdList, obdCvnFaListFile, monitor);

        // OK whenever nothing threw. There is no partial-failure code.
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Prints the BRV string of given ECU.
     * 
     * @param ebr
     *            The EBR-something of the ECU identifying the ECU.
     * @return batch return code with value <code>RETURNCODE_OK</code>
     * @throws EsysException
     *             If the operation fails.
     */
    public IBatchReturnCode printBrv(final String ebr) throws EsysException {
        String brv = PsdzConfiguration.getInstance().getBRV(ebr);
        logConsole(brv, false);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    private File buildSaveFile(String parentDirectoryOrFilename, String fileType, String fileExtension) {
        File saveFile = new File(parentDirectoryOrFilename);
        // Only a trailing platform separator marks the argument as a directory that may still need
        // creating. For example, "out/" on a '/' system creates out and then builds a name inside
        // it. Without the separator, a path that does not exist yet is taken as the file name
        // itself.
        if (parentDirectoryOrFilename.endsWith(File.separator)) {
            EsysFileUtils.makeDirsIfNotExist(saveFile);
        }
        // Reached both for a directory just created above and for one that already existed. For a
        // plain file name nothing is generated and the parent directory is not created.
        if (saveFile.isDirectory()) {
            String shortVin;
            try {
                // A failed VIN read is handled here and not rethrown, so the file is still saved,
                // with "VinNotAvailable" in place of the short VIN.
                PsdzVcm.getInstance().requestVinFromMaster();
                String longVin = PsdzVcm.getInstance().getStringFromPsdzResult();
                shortVin = getShortVin(longVin);
            } catch (EsysException ex) {
                EsysFactory.createErrorHandler().handle(ex);
                shortVin = "VinNotAvailable";
            }
            String timestamp = timeStampformat.format(new Date());
            // For example, type "FA", long VIN "ABCDEFGHIJ1234567" and extension "xml" give
            // FA_1234567_ followed by a 12-digit timestamp and .xml. The timestamp only resolves
            // to the minute, so two saves of the same type and VIN in one minute get the same
            // name.
            saveFile = new File(saveFile, fileType + "_" + shortVin + "_" + timestamp + "." + fileExtension);
        }
        return saveFile;
    }

    /**
     * Reads the current FA from the vehicle and saves in to file
     * 
     * @param parentDirectoryOrFilename
     *            Filename or directory where the FA will be saved. If the given file is a directory, the filename will
     *            be generated with the actual timestamp and the shortvin from the vehicle
     * @throws EsysException
     */
    public IBatchReturnCode readFa(final String parentDirectoryOrFilename) throws EsysException {
        // Requires an already open connection. Nothing here opens or closes one.
        PsdzConnection.checkConnection();
        // The FA is read before the save file is built, so the VIN request for the file name comes
        // after the read.
        FalLogic faLogic = FalLogic.readFA();
        File saveFile = buildSaveFile(parentDirectoryOrFilename, "FA", "xml");
        faLogic.save(saveFile);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Reads the current SVT from the vehicle and saves in to file
     * 
     * @param parentDirectoryOrFilename
     *            Filename or directory where the SVT will be saved. If the given file is a directory, the filename will
     *            be generated with the actual timestamp and the shortvin from the vehicle
     * @throws EsysException
     */
    public IBatchReturnCode readSvt(final String parentDirectoryOrFilename) throws EsysException {
        PsdzConnection.checkConnection();
        SvtLogic logicSVT = new SvtLogic();
        logicSVT.readSvtActualEcu();
        File saveFile = buildSaveFile(parentDirectoryOrFilename, "SVT", "xml");
        logicSVT.save(saveFile);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Reads the current NCDs from the vehicle and saves in to files
     * 
     * @param svtFile
     *            The SVT-file for reading the NCDs from
     * @throws EsysException
     */
    public IBatchReturnCode readNcd(final File svtFile, final File ncdDirectory) throws EsysException {
        PsdzConnection.checkConnection();
        SvtLogicExtended svtLogic = new SvtLogicExtended();
        svtLogic.open(svtFile);

        // svtFile is either a soll or an ist svt read by svtread.
        svtLogic.fillSvt();

        TSVT tSvt = (TSVT) svtLogic.getModel();
        CodingVerificationLogic logic = new CodingVerificationLogic();
        // Unlike buildSaveFile, a failure to read the VIN here is not caught and ends the command.
        PsdzVcm.getInstance().requestVinFromMaster();
        String longVin = PsdzVcm.getInstance().getStringFromPsdzResult();
        // On failure RETURNCODE_EXCEPTION is returned at once and SVT warnings are not logged.
        if (!logic.writeFwlsAndNcdsFromSvt(getShortVin(longVin), tSvt, ncdDirectory, monitor)) {
            return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }
        IBatchReturnCode returnCode = logInternalSvtWarnings(svtLogic);
        return returnCode;
    }

    public IBatchReturnCode convertOrderXml(final File foDirectory, final File faDirectory) {
        IBatchReturnCode retCode = StandardBatchReturnCode.RETURNCODE_OK;
        // Matches an uppercase 'A', exactly seven word characters (letters, digits or underscore)
        // and an .xml extension in any case. For example, "A1234567.xml" and "A_BC1234.XML" match,
        // while "a1234567.xml" and "A123456.xml" do not.
        final String FO_PATTERN = "^A\\w{7}\\.[xX][mM][lL]$";
        final FilenameFilter filter = (dir, name) -> name.matches(FO_PATTERN);
        boolean success = false; 
        final File[] foFiles = foDirectory.listFiles(filter);
        for (final File foFile : foFiles != null ? foFiles : new File[0]) {
            try {
                // The FA name keeps the whole order file name, extension included. "A1234567.xml"
                // becomes "A1234567.xml_FA_" plus the 12-digit timestamp plus ".xml". faDirectory
                // is used as given and is not created here.
                String faFileName = foFile.getName() + "_FA_" + timeStampformat.format(new Date()) + ".xml";
                File faFile = new File(faDirectory, faFileName);
                FalLogic logic = new FalLogic();
                logic.convertOrderXmlToFa(foFile);
                logic.save(faFile);
                success = true; 
            } catch (EsysException e) {
                ErrorObject[] errs = EsysFactory.createErrorHandler().handle(e);
                for (ErrorObject err : errs) {
                    logConsole(err.getMessage(), false);
                }
                retCode = StandardBatchReturnCode.RETURNCODE_ERROR;
            }
        }
        // Zero matching files, or every file failing, gives RETURNCODE_EXCEPTION. At least one
        // success gives OK, or ERROR if some other file failed. For example, 3 files with 1
        // failure return ERROR.
        if ( success ) {
            return retCode; 
        }
        else {
            return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }
    }

    /**
     * Returns the short VIN (last 7 digits)
     * 
     * @param longVin
     *            The long VIN
     * @return The short vin
     */
    private String getShortVin(String longVin) {
        String shortVin;
        // Keeps the last 7 characters. "ABCDEFGHIJ1234567" becomes "1234567", and a VIN of 7
        // characters or fewer is returned unchanged.
        if (longVin.length() > 7) {
            shortVin = longVin.substring(longVin.length() - 7);
        } else {
            shortVin = longVin;
        }
        return shortVin;
    }

    /**
     * Closes the vehicle connection
     * 
     * @return batch return code with value <code>RETURNCODE_OK</code>
     * @throws EsysException
     */
    public IBatchReturnCode closeConnection() throws EsysException {
        ConnectionLogic.getInstance().closeConnection();
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Tells callers whether generatePdx has already rethrown a non-warning error from this
     * instance.
     */
    public boolean isLoggedAlready() {
        return loggedAlready;
    }

    /**
     * Reads the backup FA from the vehicle and saves in to file
     * 
     * @param parentDirectoryOrFilename
     *            Filename or directory where the FA will be written. If the given file is a directory, the filename is
     *            generated with the actual timestamp and the shortvin from the vehicle.
     * @throws EsysException
     */
    public IBatchReturnCode vcmReadBackupFa(final String parentDirectoryOrFilename) throws EsysException {
        PsdzConnection.checkConnection();
        FalLogic falLogic = new FalLogic();
        falLogic.readFaFromBackup();
        File saveFile = buildSaveFile(parentDirectoryOrFilename, "FA_Backup", "xml");
        falLogic.save(saveFile);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Reads the backup I-Stufen from the vehicle and saves in to file
     * 
     * @param parentDirectoryOrFilename
     *            Filename or directory where the I-Stufen will be written. If the given file is a directory, the
     *            filename is generated with the actual timestamp and the shortvin from the vehicle.
     * @throws EsysException
     */
    public IBatchReturnCode vcmReadBackupIstufen(final String parentDirectoryOrFilename) throws EsysException {
        PsdzConnection.checkConnection();
        VCMLogic vcmLogic = new VCMLogic();
        IStufenTriple iStufen = vcmLogic.readIStufenFromBackup();
        // Three lines in fixed order: current, last, shipment. Each ends with CRLF, and the file
        // is saved as UTF-8.
        StringBuilder iStufenString = new StringBuilder();
        iStufenString.append(iStufen.getIStufeCurrent());
        iStufenString.append("\r\n");
        iStufenString.append(iStufen.getIStufeLast());
        iStufenString.append("\r\n");
        iStufenString.append(iStufen.getIStufeShipment());
        iStufenString.append("\r\n");

        File saveFile = buildSaveFile(parentDirectoryOrFilename, "ISTUFEN_Backup", "txt");
        try {
            EsysFileUtils.saveFile(saveFile, iStufenString.toString(), EsysFileUtils.UTF_8);
        } catch (IOException ex) {
            // A write failure is reported as C445 with the target path, replacing the IOException.
            throw new EsysException("C445", new Object[] {saveFile.getAbsolutePath()});
        }

        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Reads the master FA from the vehicle and saves its to file
     * 
     * @param parentDirectoryOrFilename
     *            Filename or directory where the FA will be written. If the given file is a directory, the filename is
     *            generated with the actual timestamp and the shortvin from the vehicle.
     * @throws EsysException
     */
    public IBatchReturnCode vcmReadMasterFa(final String parentDirectoryOrFilename) throws EsysException {
        PsdzConnection.checkConnection();
        FalLogic falLogic = new FalLogic();
        falLogic.readFaFromMaster();
        File saveFile = buildSaveFile(parentDirectoryOrFilename, "FA_Master", "xml");
        falLogic.save(saveFile);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Reads the master FP from the vehicle and saves its to file
     * 
     * @param parentDirectoryOrFilename
     *            Filename or directory where the FP will be written. If the given file is a directory, the filename is
     *            generated with the actual timestamp and the shortvin from the vehicle.
     * @throws EsysException
     */
    public IBatchReturnCode vcmReadMasterFp(final String parentDirectoryOrFilename) throws EsysException {
        PsdzConnection.checkConnection();

        // read FA from master
        FalLogic falLogic = new FalLogic();
        falLogic.readFaFromMaster();
        // The activated FA from the master supplies the series that readFp below needs. The FP
        // cannot be read without first reading the FA.
        TFzgAuftrag fa = falLogic.getActivated().getFa();
        FpLogic fpLogic = new FpLogic();
        // read FP
        fpLogic.readFp(fa.getStandardFA().getSeries());
        File saveFile = buildSaveFile(parentDirectoryOrFilename, "FP_Master", "xml");
        fpLogic.save(saveFile);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Reads the master I-Stufen from the vehicle and saves its to file
     * 
     * @param parentDirectoryOrFilename
     *            Filename or directory where the I-Stufen will be written. If the given file is a directory, the
     *            filename is generated with the actual timestamp and the shortvin from the vehicle.
     * @throws EsysException
     */
    public IBatchReturnCode vcmReadMasterIstufen(final String parentDirectoryOrFilename) throws EsysException {
        PsdzConnection.checkConnection();
        VCMLogic vcmLogic = new VCMLogic();
        IStufenTriple iStufen = vcmLogic.readIStufen();
        // Same three-line CRLF layout as the backup variant, in the order current, last, shipment.
        StringBuilder iStufenString = new StringBuilder();
        iStufenString.append(iStufen.getIStufeCurrent());
        iStufenString.append("\r\n");
        iStufenString.append(iStufen.getIStufeLast());
        iStufenString.append("\r\n");
        iStufenString.append(iStufen.getIStufeShipment());
        iStufenString.append("\r\n");

        File saveFile = buildSaveFile(parentDirectoryOrFilename, "ISTUFEN_Master", "txt");
        try {
            EsysFileUtils.saveFile(saveFile, iStufenString.toString(), EsysFileUtils.UTF_8);
        } catch (IOException ex) {
            throw new EsysException("C445", new Object[] {saveFile.getAbsolutePath()});
        }

        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Reads the master SVT-SOLL from the vehicle and saves its to file
     * 
     * @param parentDirectoryOrFilename
     *            Filename or directory where the SVT-SOLL will be written. If the given file is a directory, the
     *            filename is generated with the actual timestamp and the shortvin from the vehicle.
     * @throws EsysException
     */
    public IBatchReturnCode vcmReadMasterSvtsoll(final String parentDirectoryOrFilename) throws EsysException {
        PsdzConnection.checkConnection();
        SvtLogic logicSVT = new SvtLogic();
        // Read SVT-SOLL from master
        logicSVT.readSvtTarget();
        File saveFile = buildSaveFile(parentDirectoryOrFilename, "SVTSOLL_Master", "xml");
        logicSVT.save(saveFile);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Writes the given FA file to current backup
     * 
     * @param inputFile
     *            The FA file to write
     * @throws EsysException
     */
    public IBatchReturnCode vcmWriteBackupFa(File inputFile) throws EsysException {
        // Only checks for an existing connection. This command never opens one itself.
        PsdzConnection.checkConnection();
        return new VcmBatchLogic(out, console).vcmWriteBackupFa(inputFile);
    }

    /**
     * Writes the given I-Stufen file to backup
     * 
     * @param inputFile
     *            The I-Stufen file to write
     * @throws EsysException
     */
    public IBatchReturnCode vcmWriteBackupIstufen(File inputFile) throws EsysException {
        PsdzConnection.checkConnection();
        // The I-Stufen file is parsed before the write starts, so a malformed file fails without
        // any write to the vehicle.
        return new VcmBatchLogic(out, console).vcmWriteBackupIstufen(VcmBatchLogic.getIStufenFromFile(inputFile));
    }

    /**
     * Writes the given FA file to master
     * 
     * @param inputFile
     *            The FA file to write
     * @throws EsysException
     */
    public IBatchReturnCode vcmWriteMasterFa(File inputFile) throws EsysException {
        PsdzConnection.checkConnection();
        return new VcmBatchLogic(out, console).vcmWriteMasterFa(inputFile);
    }

    /**
     * Writes the given I-Stufen file to master
     * 
     * @param inputFile
     *            The I-Stufen file to write
     * @throws EsysException
     */
    public IBatchReturnCode vcmWriteMasterIstufen(File inputFile) throws EsysException {
        PsdzConnection.checkConnection();
        // The file is parsed first, as for the backup, before anything is written to the master.
        return new VcmBatchLogic(out, console).vcmWriteMasterIstufen(VcmBatchLogic.getIStufenFromFile(inputFile));
    }

    /**
     * Writes the given SVT-SOLL file to master
     * 
     * @param inputFile
     *            The SVT-SOLL file to write
     * @throws EsysException
     */
    public IBatchReturnCode vcmWriteMasterSvtsoll(File inputFile) throws EsysException {
        PsdzConnection.checkConnection();
        return new VcmBatchLogic(out, console).vcmWriteMasterSvtSoll(inputFile);
    }

    /**
     * Reads the backup VIN from the vehicle and logs it to console
     * 
     * @throws EsysException
     */
    public IBatchReturnCode vinReadBackup() throws EsysException {
        PsdzConnection.checkConnection();
        // Printed to standard output directly, not through logConsole.
        PsdzVcm.getInstance().requestVinFromBackup();
        System.out.println(PsdzVcm.getInstance().getStringFromPsdzResult());
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    /**
     * Reads the master VIN from the vehicle and logs it to console
     * 
     * @throws EsysException
     */
    public IBatchReturnCode vinReadMaster() throws EsysException {
        PsdzConnection.checkConnection();
        // Printed to standard output directly, not through logConsole.
        PsdzVcm.getInstance().requestVinFromMaster();
        System.out.println(PsdzVcm.getInstance().getStringFromPsdzResult());
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    private SVT getSvtForPsdzNoConnection(File svtFile) throws EsysException {
        // Returns null when svtFile is null, after logging that fact, so callers must accept a
        // null SVT.
        SVT svtForPsdz = null;
        if (svtFile != null) {
            logConsole("Take SVT from Arguments", true);
            SvtLogicExtended svtLogic = new SvtLogicExtended();
            svtLogic.open(svtFile);
            // Builds the model without a vehicle connection, unlike the getModelAsPsdz calls used
            // elsewhere in this class.
            svtForPsdz = svtLogic.getModelAsPsdzNoConnection();
        } else {
            logConsole("SVT from Arguments is NULL", true);
        }
        return svtForPsdz;
    }

    /**
     * Set SecOC counter to device for Black/Whitelisted ECUs
     * 
     * @param secOcCounter
     *            the SecOC counter value to write
     * @param diagAddress
     *            Optional parameter if only one device shall be updated
     * @param blacklistFile
     *            Optional blacklist file, used if no diagAddress is given.
     * @param whitelistFile
     *            Optional whitelist file, used if no diagAddress is given.
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             Something unexpected happened
     */

    public IBatchReturnCode setSecOcValue(long secOcCounter, final String diagAddress, final File blacklistFile, final File whitelistFile)
            throws EsysException {
        // null means no SVT file is given for this command.
        SvtLogicExtended svtLogic = getSvtForPsdz(null);
        SVT svtForPsdz = svtLogic.getModelAsPsdz();
        CertBatchLogic certBatchLogic = new CertBatchLogic(out, console, monitor);
        Set<ECUIdentifierCto> ecuSet;
        // A single diagAddress takes precedence: blacklistFile and whitelistFile are ignored, and
        // the address alone, parsed by HexUtils.hexStringToInt, forms the whitelist.
        if (diagAddress != null) {
            HashSet<DiagAddressCto> whitelist =
                    new HashSet<>(Arrays.asList(new DiagAddressCto(HexUtils.hexStringToInt(diagAddress))));
            ecuSet = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelist, null, EcuFilterTypeEto.SECOC);
        } else {
            ecuSet = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelistFile, blacklistFile, EcuFilterTypeEto.SECOC, this);
        }
        IBatchReturnCode commandStatus = certBatchLogic.setSecOcValue(ecuSet, secOcCounter);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogic);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Activates IPsec on all IPsec enabled ECUs
     * 
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             something unexpected happened
     * 
     */
    
    public IBatchReturnCode activateIPsec() throws EsysException {
        SvtLogicExtended svtLogic = getSvtForPsdz(null);
        SVT svtForPsdz = svtLogic.getModelAsPsdz();
        // Only IPsec-enabled ECUs are affected. No black or white list applies to this command.
        Set<ECUIdentifierCto> ecuSet = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, EcuFilterTypeEto.IPSEC_ENABLED);
        IBatchReturnCode commandStatus = new CertBatchLogic(out, console, monitor).activateIPsec(svtForPsdz, ecuSet);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogic);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Deactivates IPsec on all IPsec enabled ECUs
     * 
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             something unexpected happened
     */

    public IBatchReturnCode deactivateIPsec() throws EsysException {
        SvtLogicExtended svtLogic = getSvtForPsdz(null);
        SVT svtForPsdz = svtLogic.getModelAsPsdz();
        Set<ECUIdentifierCto> ecuSet = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, EcuFilterTypeEto.IPSEC_ENABLED);
        IBatchReturnCode commandStatus = new CertBatchLogic(out, console, monitor).deactivateIPsec(svtForPsdz, ecuSet);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogic);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Locks IPsec on all IPsec enabled ECUs.
     * 
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             something unexpected happened
     */
    
    public IBatchReturnCode lockIPsec() throws EsysException {
        SvtLogicExtended svtLogic = getSvtForPsdz(null);
        SVT svtForPsdz = svtLogic.getModelAsPsdz();
        Set<ECUIdentifierCto> ecuSet = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, EcuFilterTypeEto.IPSEC_ENABLED);
        IBatchReturnCode commandStatus = new CertBatchLogic(out, console, monitor).lockIPsec(svtForPsdz, ecuSet);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogic);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Generates and writes a signing request for whitelisted ECUs.
     * 
     * @param targetFile
     *            target file
     * @param vin
     *            vin that is set to cbb
     * @param whitelistFile
     *            optional whitelist file
     * @param blacklistFile
     *            optional blacklist file
     * @param secOCKeys
     *            true if SecOC Keys should be requested
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             something unexpected happened
     */
   
    public IBatchReturnCode generateCSR(File targetFile,
            VIN vin, final File whitelistFile,
            final File blacklistFile,
            final boolean secOCKeys)
                    throws EsysException {
        logConsole("Check Connection", true);
        // The connection is checked before anything is logged as requested from the vehicle, so a
        // missing connection fails first.
        PsdzConnection.checkConnection();
        
        logConsole("Request SVT from vehicle", true);
        // null means no SVT file is given, and the log line above announces the vehicle as the
        // source.
        SvtLogicExtended svtLogic = getSvtForPsdz(null);
        SVT svtIst = svtLogic.getModelAsPsdz();
        logConsole("Filter CERTEnabled ECUs", true);
        CertBatchLogic certBatchLogic = new CertBatchLogic(out, console, monitor);
        // Both ECU sets come from the same SVT and the same black/white lists and differ only in
        // the filter type: certificate-enabled here, SecOC below.
        Set<ECUIdentifierCto> pECUs = BlackWhiteListUtils.generateEcuCtoSet(
                svtIst, whitelistFile, blacklistFile, EcuFilterTypeEto.IS_CERT_ENABLED, this);
        
        logConsole("Filter SecOC ECUs", true);
        Set<ECUIdentifierCto> secOcECUs = BlackWhiteListUtils.generateEcuCtoSet(
                svtIst, whitelistFile, blacklistFile, EcuFilterTypeEto.SECOC, this);

        IBatchReturnCode commandStatus = certBatchLogic.generateCSR(targetFile, vin, svtIst, pECUs, secOcECUs, secOCKeys);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogic);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Generates response from a <request.bin> file containing a server request
     * 
     * @param requestFile
     *            The previously generated binary request.
     * @param targetFile
     *            The directory to store the response.
     * @return batch return code
     */
   
    public IBatchReturnCode getCbbResponseFromRequest(File requestFile, File targetFile) {
        return new CertBatchLogic(out, console, monitor).getCbbResponseFromRequest(requestFile, targetFile);
    }

    /**
     * Reads all certificates from whitelisted ECUs
     * 
     * @param svtFile
     *            Optional Svt File
     * @param blacklist
     *            An optional blacklist file.
     * @param whitelist
     *            An optional whitelist file.
     * @param pType
     *            The type of certificate to read.
     * @param targetDirectory
     *            The directory to store the requests in.
     * @return RETURNCODE_ERROR if reading failed for at least one ECU, otherwise the SVT warnings return code
     * @throws EsysException
     *             something unexpected happened.
     */
    
    public IBatchReturnCode readCert(File svtFile, File blacklist, File whitelist, SecurityMemoryObjectTypeEto pType, File targetDirectory)
            throws EsysException {
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_OK;
        SvtLogicExtended svtLogic = getSvtForPsdz(svtFile);
        SVT svtForPsdz = svtLogic.getModelAsPsdz();
        Set<ECUIdentifierCto> pECUs = null;
        CertBatchLogic certBatchLogic = new CertBatchLogic(out, console, monitor);
        // The filter depends on the type. SEC_OC_KEYLIST selects SecOC ECUs, and every other type
        // selects certificate-enabled ECUs.
        if (SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST.equals(pType)) {
            pECUs = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelist, blacklist, EcuFilterTypeEto.SECOC, this);
        } else {
            pECUs = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelist, blacklist, EcuFilterTypeEto.IS_CERT_ENABLED, this);
        }
        ReadSecurityMemoryObjectResultCto requestResult = certBatchLogic.readCert(svtForPsdz, pECUs, pType);
        Set<EcuFailureResponseCto> failedEcus = requestResult.getFailedEcus();
        // A null or empty failure set leaves the result OK. A single failed ECU makes it ERROR.
        if (failedEcus != null && !failedEcus.isEmpty()) {
            retVal = StandardBatchReturnCode.RETURNCODE_ERROR;
        }
        // The results are written even when some ECUs failed, so the successful ones are not lost.
        certBatchLogic.writeCertRequestsToFile(requestResult, targetDirectory);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogic);
        return retVal.getWorstReturnCode(svtStatus);
    }

    /**
     * Writes the bindings on all whitelisted ECUs
     * 
     * @param svtFile
     *            Optional Svt file
     * @param cbbResponseFile
     *            The file containing the CBB response binary.
     * @param secOCKeys
     *            true if request contains SecOC Keys
     * @param secOCKeysTargetFile
     *            target file name for SecOC Keys
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             something unexpected happened.
     */
    public IBatchReturnCode writeBindingsFromFile(File svtFile, File cbbResponseFile, boolean secOCKeys, File secOCKeysTargetFile)
            throws EsysException {
        logConsole("Processing writeCertMemoryObjects", true);
        SvtLogicExtended svtLogic = getSvtForPsdz(svtFile);
        IBatchReturnCode commandStatus =
                new CertBatchLogic(out, console, monitor).writeBindingsFromFile(svtLogic.getModelAsPsdz(), cbbResponseFile, secOCKeys, secOCKeysTargetFile);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogic);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Checks the certificates of the connected ECUs.
     * 
     * @param svtFile
     *            Optional SVT file
     * @param blacklist
     *            An optional blacklist file.
     * @param whitelist
     *            An optional whitelist file.
     * @param pRetries
     *            the number of retries to be done.
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             If the operation failed on an unexpected way
     */

    public IBatchReturnCode checkCERT(File svtFile, File blacklist, File whitelist, int pRetries) throws EsysException {
        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();
        CertBatchLogic certBatchLogic = new CertBatchLogic(out, console, monitor);
        Set<ECUIdentifierCto> pECUs =
                BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelist, blacklist, EcuFilterTypeEto.IS_CERT_ENABLED, this);

        IBatchReturnCode commandStatus = certBatchLogic.checkCERT(svtForPsdz, pECUs, pRetries);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Executing whole CERT process in one PSdZ-command.
     * 
     * @param needsPsdzConnection
     *            true if this command needs a vcm connection and will do one, false if no vcm connection is needed
     * @param configurationFile
     *            the CertExecutionData to execute
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             if the operation fails
     */

    public IBatchReturnCode executeCert(final boolean needsPsdzConnection, final File configurationFile) throws EsysException {
        CertBatchLogic certBatchLogic = new CertBatchLogic(out, console, monitor);

        // Initialisation comes first, and the flag decides whether it uses a vehicle connection.
        // The SVT file and the VIN used below both come from the reader it returns.
        final CertExecutionPropertiesReader certPropertiesReader = certBatchLogic.initCertExecution(configurationFile, needsPsdzConnection);

        final CertData data = certPropertiesReader.getCertData();

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(certPropertiesReader.getSvtFile());

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();
        VIN vin = new VIN(certPropertiesReader.getVehicleVin());

        // SecOC ECUs and certificate-enabled ECUs are filtered from the same lists and passed
        // together in a single executeCert call.
        Set<ECUIdentifierCto> secOcECUs =
                BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, data.getWhitelistFile(), data.getBlacklistFile(), EcuFilterTypeEto.SECOC, this);

        Set<ECUIdentifierCto> pEcuCert =
                BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, data.getWhitelistFile(), data.getBlacklistFile(), EcuFilterTypeEto.IS_CERT_ENABLED, this);

        IBatchReturnCode commandStatus = certBatchLogic.executeCert(svtForPsdz, pEcuCert, secOcECUs, vin, data);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Switches the SFA ECUs to field mode
     *
     * @param svtFile
     *            Optional SVT file
     * @param whitelistFile
     *            Optional whitelist file
     * @param blacklistFile
     *            Optional blacklist file
     * @return the worst of the command return code and the SVT warnings return code
     */
    
    public IBatchReturnCode switchSecureEcuModeField(final File svtFile, final File whitelistFile, final File blacklistFile) throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);
        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();

        Set<ECUIdentifierCto> ecuSetCto = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).switchSecureEcuModeField(svtForPsdz, ecuSetCto);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Switches the SFA ECUs with the secure tokens from the given file
     *
     * @param svtFile
     *            Optional Svt File
     * @param secureTokenSet
     *            File which holds the Secure Tokens
     * @param whitelistFile
     *            Optional whitelist file
     * @param blacklistFile
     *            Optional blacklist file
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             If the operation failed on an unexpected way
     */
    
    public IBatchReturnCode switchSecureEcuModeOffline(final File svtFile,
            final File secureTokenSet, final File whitelistFile, final File blacklistFile) throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();

        Set<ECUIdentifierCto> ecuSetCto = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);
        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).switchSecureEcuModeOffline(svtForPsdz, ecuSetCto, secureTokenSet);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Switches the SFA ECUs to the given mode
     *
     * @param ecuMode
     *            Mode to switch to
     * @param vin
     *            Optional vin parameter
     * @param svtFile
     *            Optional Svt File
     * @param whitelistFile
     *            Optional whitelist file
     * @param blacklistFile
     *            Optional blacklist file
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             If the operation failed on an unexpected way
     */
    
    public IBatchReturnCode switchSecureEcuModeOnline(final EcuMode ecuMode,
            final VIN vin,
            final File svtFile,
            final File whitelistFile,
            final File blacklistFile) throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();

        Set<ECUIdentifierCto> ecuSetCto = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).switchSecureEcuModeOnline(svtForPsdz, ecuSetCto, ecuMode, vin);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Creates a mode request from given input
     *
     * @param ecuMode
     *            Mode to request - Plant or Engineering
     * @param svtFile
     *            Optional Svt file
     * @param vin
     *            Optional vin
     * @param whitelistFile
     *            Optional whitelist file
     * @param blacklistFile
     *            Optional blacklist file
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             If the operation failed on an unexpected way
     */
    
    public IBatchReturnCode createRequestEcuMode(final EcuMode ecuMode,
            final File svtFile,
            final VIN vin,
            final File whitelistFile,
            final File blacklistFile)
                    throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();

        Set<ECUIdentifierCto> ecuSetCto = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        // Only PLANT and ENGINEERING are accepted. Any other mode, or null, throws after the SVT
        // has already been obtained and filtered, and no request is created.
        if (ecuMode != null && (ecuMode == EcuMode.PLANT || ecuMode == EcuMode.ENGINEERING)) {
            IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).createRequestEcuMode(svtForPsdz, ecuSetCto, ecuMode, vin);
            IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
            return commandStatus.getWorstReturnCode(svtStatus);
        } else {
            // toShortString and toHex are only called on a non-null mode. For null a fixed message
            // is used.
            String msg =
                    ecuMode == null ? "Unknown request mode \"null\""
                            : "Unknown request mode \"" + ecuMode.toShortString() + " (" + ecuMode.toHex() + ")\".";
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Creates an offline-request for available newest package
     * <ul>
     * <li>if {@code whitelistFile} is {@code null}: request the newest package for the vehicle</li>
     * <li>if {@code whitelistFile} is not {@code null}: read ECUs from file and request new packages</li>
     * </ul>
     * 
     * @param whitelistFile
     *            Optional whitelist file
     * @param vinString
     *            Order VIN
     * @param pRebuild
     *            force a complete package-rebuild in the backend
     * 
     * @return batch return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode createRequestNewestPackageOffline(final File whitelistFile,
            String vinString,
            final boolean pRebuild)
                    throws EsysException {
        SfaBatchLogic sfaBatchLogic = new SfaBatchLogic(out, console, monitor);

        // Without a whitelist the request covers the whole vehicle. With one, the ECUs are read
        // straight from the file, with no SVT and no SFA filtering.
        if (whitelistFile == null) {
            // Overall newest package for vin
            return sfaBatchLogic.requestNewestPackageForVehicleOffline(vinString, pRebuild);
        } else {
            // Overall newest package for specified ECUs
            final Set<ECUIdentifierCto> ecuSet = BlackWhiteListUtils.readFileToEcuSet(whitelistFile);
            return sfaBatchLogic.requestNewestPackageForEcuOffline(vinString, pRebuild, ecuSet);
        }
    }

    public IBatchReturnCode createRequestPackageForOrderOffline(String vinString, final boolean pRebuild)
            throws EsysException {
        return new SfaBatchLogic(out, console, monitor).requestPackageForOrderOffline(vinString, pRebuild);
    }

    /**
     * Get a response file from a local request and svt
     * 
     * @param svtFile
     *            svt file to use for local request
     * @param requestFile
     *            request file to use for local request
     * @param responseFile
     *            response file to write
     * @return batch return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode getResponseFromRequest(final File svtFile,
            final File requestFile,
            final File responseFile)
                    throws EsysException {
        // No vehicle connection is used. The SVT comes only from svtFile and is null when svtFile
        // is null.
        SVT svt = getSvtForPsdzNoConnection(svtFile);

        Set<ECUIdentifierCto> ecuCtoList = BlackWhiteListUtils.generateEcuCtoSet(svt, EcuFilterTypeEto.SFA);
        // The SFA ECU set is copied into a list, so the list order is the set's iteration order.
        List<ECUIdentifier> ecuList = new ArrayList<>(EcuIdentifierUtil.generateEcuSetFromEcuCtoSet(ecuCtoList));

        return new SfaBatchLogic(out, console, monitor).getResponseFromBackendWithRequest(svt, ecuList, requestFile, responseFile);
    }

    /**
     * Write secure tokens to the SFA ECUs.
     * 
     * @param svtFile
     *            Optional svt file
     * @param secureTokenSet
     *            secure token set file
     * @param whitelistFile
     *            Optional whitelist file
     * @param blacklistFile
     *            Optional blacklist file
     * @param disableDelete
     *            disables deleting tokens before writing
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode writeSecureTokens(final File svtFile,
            final File secureTokenSet,
            final File whitelistFile,
            final File blacklistFile,
            final boolean disableDelete)
                    throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();

        Set<ECUIdentifierCto> ecuSetCto = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        // The VIN is read from the VCM here, after filtering, and is not a parameter of this
        // command.
        String vinString = VCMUtils.readVinFromVCM();
        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).writeSecureTokens(
                svtForPsdz,
                vinString,
                ecuSetCto,
                secureTokenSet,
                disableDelete);

        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        // Logged after the SVT warnings, so it is the last console line of this command.
        logConsole("Processing writeSecureTokens finished.", true);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Read software version from one ECU
     * 
     * @param diagAddress
     *            Diagnosis address of destination ECU
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode readSoftwareVersion(final String diagAddress) throws EsysException {
        HashSet<DiagAddressCto> whitelist =
                new HashSet<>(Arrays.asList(new DiagAddressCto(HexUtils.hexStringToInt(diagAddress))));

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(null);
        Set<ECUIdentifierCto> ecuSet = getSfaEcus(svtLogicExtended.getModelAsPsdz(), whitelist);
        // getSfaEcus throws C525 on an empty set, so next() always finds an element. If several
        // ECUs match, only the first in iteration order is read.
        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).readSoftwareVersion(ecuSet.iterator().next());
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Verifies the secure tokens of Black/Whitelisted ECUs.
     * 
     * @param svtFile
     *            Optional svt file
     * @param whitelistFile
     *            Optional whitelist file
     * @param blacklistFile
     *            Optional blacklist file
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode verifySecureTokens(final File svtFile, final File whitelistFile, final File blacklistFile) throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();

        Set<ECUIdentifierCto> ecuSet = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).verifyTokens(svtForPsdz, ecuSet);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Verify tokens directly on Vehicle
     * 
     * @param svtFile
     *            Svt for Filter ECUs.
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             If any errors occur
     */
    
    public IBatchReturnCode verifySecureTokensVehicle(final File svtFile) throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();

        Set<ECUIdentifierCto> ecuSet = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, EcuFilterTypeEto.SFA);
        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).verifyTokensVehicle(svtForPsdz, ecuSet);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Discovers the status of all secure features
     * 
     * @param svtFile
     *            Optional svt file
     * @return batch return code
     * @throws EsysException
     *             if any errors occur
     */
   
    public IBatchReturnCode discoverAllFeatureStatus(final File svtFile) throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);
        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).discoverAllFeatureStatus(svtLogicExtended.getModelAsPsdz());
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Reads the short status for given ECU and secureFeature
     * 
     * @param diagAddress
     *            diagnose address
     * @param featureId
     *            feature id in hex
     * @return batch return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode readShortStatus(final String diagAddress, final String featureId) throws EsysException {

        FeatureIdCto featureIdCto = new FeatureIdCto(HexUtils.hexStringToLong(featureId));
        HashSet<DiagAddressCto> whitelist =
                new HashSet<>(Arrays.asList(new DiagAddressCto(HexUtils.hexStringToInt(diagAddress))));

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(null);
        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();
        Set<ECUIdentifierCto> ecuSet = getSfaEcus(svtForPsdz, whitelist);

        // The set is never empty here because of getSfaEcus. Only the first ECU in iteration order
        // is queried for the feature's short status.
        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).readShortStatus(ecuSet.iterator().next(), featureIdCto);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);

    }

    /**
     * get a filtered set of ecu cto which are SfaEcus via whitelist or all
     * 
     * @param svtForPsdz
     *            svt for vin
     * @param whitelist
     *            the given ecu as whitelist
     * @return filtered
     * @throws EsysException
     *             if no ECU remains after filtering
     */
    
    private Set<ECUIdentifierCto> getSfaEcus(final SVT svtForPsdz, final HashSet<DiagAddressCto> whitelist) throws EsysException {
        // A null whitelist is passed on unchanged, which is how clearSecureFeatures asks for all
        // SFA ECUs.
        Set<ECUIdentifierCto> ecuSet = BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelist, null, EcuFilterTypeEto.SFA);

        // An empty result throws C525, so callers never act on an empty ECU set.
        if (ecuSet.isEmpty()) {
            throw new EsysException("C525");
        }
        return ecuSet;
    }

    /**
     * Clears the given secureFeature on the given ECU
     * 
     * @param diagAddress
     *            diagnose address
     * @param featureId
     *            feature id in hex
     * @return batch return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode clearSecureFeature(final String diagAddress, final String featureId) throws EsysException {

        FeatureIdCto featureIdCto = new FeatureIdCto(HexUtils.hexStringToLong(featureId));
        HashSet<DiagAddressCto> whitelist =
                new HashSet<>(Arrays.asList(new DiagAddressCto(HexUtils.hexStringToInt(diagAddress))));

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(null);
        Set<ECUIdentifierCto> ecuSet = getSfaEcus(svtLogicExtended.getModelAsPsdz(), whitelist);

        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).clearSecureFeatures(ecuSet, featureIdCto);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Clears the given secureFeature on all SFA ECUs
     * 
     * @param svtFile
     *            Optional svt file
     * @param featureId
     *            feature id in hex
     * @return batch return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode clearSecureFeatures(final File svtFile, final String featureId) throws EsysException {
        FeatureIdCto featureIdCto = new FeatureIdCto(HexUtils.hexStringToLong(featureId));
        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        // A null whitelist selects every SFA ECU of the SVT instead of a single address.
        Set<ECUIdentifierCto> ecuSet = getSfaEcus(svtLogicExtended.getModelAsPsdz(), null);

        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).clearSecureFeatures(ecuSet, featureIdCto);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Delete secure token for given diagAddress on given featureId
     * 
     * @param diagAddress
     *            diagnose address
     * @param featureId
     *            feature id in hex
     * @return batch return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode deleteSecureToken(final String diagAddress, final String featureId) throws EsysException {

        FeatureIdCto featureIdCto = new FeatureIdCto(HexUtils.hexStringToLong(featureId));
        HashSet<DiagAddressCto> whitelist =
                new HashSet<>(Arrays.asList(new DiagAddressCto(HexUtils.hexStringToInt(diagAddress))));
        SvtLogicExtended svtLogicExtended = getSvtForPsdz(null);
        Set<ECUIdentifierCto> ecuSet = getSfaEcus(svtLogicExtended.getModelAsPsdz(), whitelist);

        IBatchReturnCode commandStatus = new SfaBatchLogic(out, console, monitor).deleteSecureToken(ecuSet, featureIdCto);
        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    /**
     * Requests package for specified order and writes tokens.
     * 
     * @param svtFile
     *            Optional svt file
     * @param vin
     *            the order vin
     * @param whitelistFile
     *            Optional whitelist file
     * @param blacklistFile
     *            Optional blacklist file
     * @param disableDelete
     *            disables deleting tokens before writing
     * @param rebuild
     *            force a complete package-rebuild in the backend
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode writePackageForOrderOnline(final File svtFile,
            final VIN vin,
            final File whitelistFile,
            final File blacklistFile,
            final boolean disableDelete,
            final boolean rebuild)
                    throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();

        Set<ECUIdentifierCto> ecuCtoList =
                BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        IBatchReturnCode commandStatus =
                new SfaBatchLogic(out, console, monitor).writePackageForOrderOnline(svtForPsdz, ecuCtoList, vin, disableDelete, rebuild);

        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }
    
    /**
     * Requests newest package and writes tokens.
     * <ul>
     * <li>if {@code whitelistFile} and {@code blacklistFile} are {@code null}: newest package for the vehicle</li>
     * <li>otherwise: newest package for the filtered ECUs</li>
     * </ul>
     * 
     * @param svtFile
     *            Optional svt file
     * @param vin
     *            the order vin
     * @param whitelistFile
     *            Optional whitelist file
     * @param blacklistFile
     *            Optional blacklist file
     * @param disableDelete
     *            disables deleting tokens before writing
     * @param rebuild
     *            force a complete package-rebuild in the backend
     * @return the worst of the command return code and the SVT warnings return code
     * @throws EsysException
     *             if any errors occur
     */
    
    public IBatchReturnCode writeNewestPackageOnline(final File svtFile,
            final VIN vin,
            final File whitelistFile,
            final File blacklistFile,
            final boolean disableDelete,
            final boolean rebuild)
                    throws EsysException {

        SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);

        SVT svtForPsdz = svtLogicExtended.getModelAsPsdz();

        Set<ECUIdentifierCto> ecuCtoList =
                BlackWhiteListUtils.generateEcuCtoSet(svtForPsdz, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        SfaBatchLogic sfaBatchLogic = new SfaBatchLogic(out, console, monitor);

        IBatchReturnCode commandStatus;
        // The choice depends only on whether either list file was given, not on how many ECUs the
        // filter kept. An ECU set is computed and passed in both cases.
        if (whitelistFile == null && blacklistFile == null) {
            // Overall newest package for vin
            commandStatus = sfaBatchLogic.writeNewestPackageForVehicleOnline(svtForPsdz, ecuCtoList, vin, disableDelete, rebuild);
        } else {
            // Overall newest package for specified ECUs
            commandStatus = sfaBatchLogic.writeNewestPackageForEcuOnline(svtForPsdz, ecuCtoList, vin, disableDelete, rebuild);
        }

        IBatchReturnCode svtStatus = logInternalSvtWarnings(svtLogicExtended);
        return commandStatus.getWorstReturnCode(svtStatus);
    }

    public IBatchReturnCode ncdSign(File configurationFile) throws EsysException {
        return new SecureCodingBatchLogic(out, console, monitor).ncdSign(configurationFile);
    }

    public IBatchReturnCode createCustomerNcd(File configFile) throws EsysException {
        return new ScbBatchLogic(out, console, monitor).createCustomerNcd(configFile);
    }

    public IBatchReturnCode authCodingSwlSec(final String accessPointType,
            final String username,
            final SWLDeveloperLicence.AuthType authType,
            final boolean useDialog)
                    throws EsysException {
        return new SecureCodingBatchLogic(out, console, monitor).authCodingSwlSec(accessPointType, username, authType, useDialog);
    }

    public IBatchReturnCode backendCheckSigningPermission(File vinList, File sgbmnoList) throws EsysException {
        return new SecureCodingBatchLogic(out, console, monitor).backendCheckSigningPermission(vinList, sgbmnoList);
    }

    public IBatchReturnCode generateNcdsFromFwls(File configFile) throws EsysException {
        return new FwlBatchLogic(out, console, monitor).generateNcds(configFile);
    }

    public IBatchReturnCode generateTestNcds(File configFile) throws EsysException {
        return new NcdTestDataBatchLogic(out, console, monitor).generateTestNcds(configFile);
    }

    public IBatchReturnCode executeFv(boolean needsPsdzConnection, File configFile, boolean ignoreBatHaf) throws EsysException {
        FvBatchLogic fvBatchLogic = new FvBatchLogic(out, console, monitor);
        // Initialisation decides from needsPsdzConnection whether a vehicle connection is used,
        // before execution.
        FvPropertiesReader fvProperties = fvBatchLogic.initFvExecution(configFile, needsPsdzConnection);
        return fvBatchLogic.executeFv(fvProperties, ignoreBatHaf);
    }

    public IBatchReturnCode importSwlSecCertificate(File certContainer, boolean useDialog) throws EsysException {
        return new SecureCodingBatchLogic(out, console, monitor).importSwlSecCert(certContainer, useDialog);
    }

    public IBatchReturnCode anflash(File masterConfig, boolean ignoreBatHaf) throws EsysException {
        // ignoreBatHaf is fixed for the whole run through the constructor.
        return new AnflashBatchLogic(out, console, monitor, ignoreBatHaf).execute(masterConfig);
    }

    public IBatchReturnCode readLcs(String lcsName, File svtFile, File blacklistFile, File whitelistFile) throws EsysException {
        final SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);
        final SVT svt = svtLogicExtended.getModelAsPsdz();

        final Set<ECUIdentifierCto> ecuSet =
                BlackWhiteListUtils.generateEcuCtoSet(svt, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        // The result is the LCS result alone. SVT warnings are neither logged nor merged here,
        // unlike the SFA commands.
        return new LcsBatchLogic(out, console, monitor).readLcs(ecuSet, svt, lcsName);
    }

    public IBatchReturnCode writeLcs(final String lcsName, final String lcsValue, final File svtFile, final File blacklistFile, final File whitelistFile, final boolean doReset)
            throws EsysException {
        final SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);
        final SVT svt = svtLogicExtended.getModelAsPsdz();

        final Set<ECUIdentifierCto> ecuSet =
                BlackWhiteListUtils.generateEcuCtoSet(svt, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        // The return code is the LCS result only, without merged SVT warnings.
        return new LcsBatchLogic(out, console, monitor).setLcs(ecuSet, lcsName, lcsValue, svt, doReset);
    }

    public IBatchReturnCode writeLcsWithToken(final File tokenSetFile, final File svtFile, final File blacklistFile, final File whitelistFile, final boolean doReset)
            throws EsysException {
        final SvtLogicExtended svtLogicExtended = getSvtForPsdz(svtFile);
        final SVT svt = svtLogicExtended.getModelAsPsdz();

        final Set<ECUIdentifierCto> ecuSet =
                BlackWhiteListUtils.generateEcuCtoSet(svt, whitelistFile, blacklistFile, EcuFilterTypeEto.SFA, this);

        // Tokens come from tokenSetFile, and only SFA-filtered ECUs are written.
        return new LcsBatchLogic(out, console, monitor).writeLcsWithToken(ecuSet, tokenSetFile, svt, doReset);
    }
}
