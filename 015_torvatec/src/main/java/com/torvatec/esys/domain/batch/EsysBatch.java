/*
 * Runs the application as a command-line batch tool. main hands the arguments to execute and turns
 * the returned return code, or a caught exception, into the process exit code. execute parses the
 * options, loads an optional property file and opens the batch module. It then picks exactly one
 * action, sets up logging and data directories, checks the Java version, and passes the command to
 * the current state. The instance is both the state machine and the state factory: createState
 * builds states around it, checkAction checks an action against the current state, and
 * setServerState records each transition.
 */
package com.torvatec.esys.domain.batch;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.JVMUtils;
import com.torvatec.esys.commons.util.LocaleUtils;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.cs.IState;
import com.torvatec.esys.domain.batch.cs.IStateFactory;
import com.torvatec.esys.domain.batch.cs.IllegalActionException;
import com.torvatec.esys.domain.batch.cs.StateConnected;
import com.torvatec.esys.domain.batch.cs.StateExecuting;
import com.torvatec.esys.domain.batch.cs.StateExecutingTal;
import com.torvatec.esys.domain.batch.cs.StateNone;
import com.torvatec.esys.domain.batch.cs.StateStarted;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Every state built by createState gets this instance in both of its first two constructor slots,
 * so states can trigger transitions here and ask for new states from here.
 */
public final class EsysBatch implements IStateMachine, IStateFactory
{
    /**
     * Separator placed between alternative usage lines; because it does not start with "-",
     * doPrintUsage prints it without the launcher prefix.
     */
    private static final String OR = " or"; //$NON-NLS-1$

    /**
     * Created lazily by getLogger and shared by the static and instance methods.
     */
    private static Logger log = null;

    /**
     * Stays null until execute has handled the property file and opened the module, which is why
     * the generic catch in main tests it before use.
     */
    private BatchLogic logic;

    /**
     * E-Sys can be started in batch mode. The E-Sys GUI is not visible during
     * this time. In some places of the code isBatchMode == true is checked.
     */
    public static boolean isBatchMode = false;
    public static boolean clientServerBatchMode = false;

    public EsysBatch()
    {
        // Setting this static flag in the constructor switches the whole JVM into batch mode as
        // soon as any instance exists; nothing here resets it.
        isBatchMode = true;
    }

    public static void main(String[] args)
    {
        // Create own instance
        EsysBatch batch = new EsysBatch();

        // Determine the return code of the executed process (exit code of
        // application)
        IBatchReturnCode exitCode = null;

        try
        {
            // Any exception thrown here is mapped to an exit code by the catch blocks below; a
            // normal return supplies the code directly.
            exitCode = batch.execute(args);

        }
        catch (BatchParameters.PrintUsageException ex)
        {
            // PrintUsageException is used to print usage information
            printUsage();
            // An explicit usage request counts as success, unlike the missing-argument cases
            // below, which also print usage but report an exception code.
            exitCode = StandardBatchReturnCode.RETURNCODE_OK;

        }
        catch (BatchParameters.MissingArgumentException | BatchParameters.MissingOptionParameterException ex)
        {
            // Missing arguments are logged through the batch logic and followed by usage text, so
            // the user sees both the error and the valid syntax.
            batch.logic.log(ex);

            printUsage();
            exitCode = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }
        catch (OutOfMemoryError ex)
        {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; the error
            // handler turns it into error objects and only the first one's log message is written.
            ErrorObject[] handle = EsysFactory.createErrorHandler().handle(ex);
            batch.logic.log(handle[0].getLogMessage());
            exitCode = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }
        catch (Exception ex)
        {
            // logic is still null if the failure happened before execute created it, for example
            // while parsing arguments, checking the property file or opening the module, so the
            // class logger is used instead.
            if (batch.logic != null)
            {
                batch.logic.log(ex);
            }
            else
            {
                getLogger().error(ex.getMessage(), ex);
            }
            exitCode = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
        }

        getLogger().log(Log.OFF, "Batch exit code: " + exitCode.toString()); //$NON-NLS-1$

        // The JVM ends with the numeric code that the return code object maps to, which is what
        // calling scripts will see.
        System.exit(exitCode.getRuntimeExitCode());
    }

    private static void initLanguage()
    {
        // Called from execute only after the property file and module have been set up, so the
        // language is read from the final configuration.
        String language = LocaleUtils.getLanguage();
        LocaleUtils.initLanguage(language);
    }

    public IBatchReturnCode execute(String[] args) throws EsysException
    {
        // The initial state must exist before any transition, because setServerState reads the
        // current state's class name when it logs a change.
        serverState = createState(StateNone.class);
        // Removes the console log appender before any further logging happens in this run.
        Log.removeAppenderConsole();

        Arguments arguments = new Arguments();
        // OPTIONS_WITH_VALUE tells the parser which options take the following argument as their
        // value.
        arguments.parseArguments(args, BatchParameters.OPTIONS_WITH_VALUE);

        // We need to read the possible property file before creating the Propertymanager.
        // Therefore a special handling is necessary. For other Batch parameters handlePropertyFile() is used.
        handlePropertyFile(arguments);

        // Opened before BatchLogic and the command are created, after any custom property file has
        // been registered.
        EsysFactory.getApp().moduleOpen("Batch", null, null);

        // The new StringBuilder collects output for this run; getOutPrint later reads it back
        // through logic.
        logic = new BatchLogic(null, new StringBuilder());

        BatchAction action = determineRequestedCommand(args, arguments);
        // A null action means no argument mapped to an action; the "server" and "startserver"
        // branches always yield one.
        if (null == action)
        {
            throw new BatchParameters.MissingArgumentException(BatchParameters.OPTIONS_TRIGGERING_ACTIONS);
        }

        boolean serverRequest = (action == BatchAction.CS_REQUESTSERVER);
        // The command receives the full raw argument array, not the parsed Arguments, and shares
        // the same logic instance.
        BatchCommand command = action.createCommand(args, logic);

        String home = PropertyManager.getPropertyDataDirectory();
        initLanguage();

        // A server request only creates its own log file if a separate client log is configured
        boolean separateClientLog = PropertyManager.getPropertyAsBoolean("log.file.client"); //$NON-NLS-1$
        if (!serverRequest || separateClientLog)
        {
            // suffix stays null for normal runs. For a server request with a separate client log,
            // it becomes "_client_" plus the first parsed option found in
            // OPTIONS_TRIGGERING_ACTIONS, so an option named x gives "_client_x". The break keeps
            // only the first match in iteration order.
            String suffix = null;
            if (serverRequest)
            {
                for (Iterator<String> iter = arguments.iteratorOptions(); iter.hasNext();)
                {
                    String option = iter.next();
                    if (Arrays.asList(BatchParameters.OPTIONS_TRIGGERING_ACTIONS).contains(option))
                    {
                        suffix = "_client_" + option; //$NON-NLS-1$
                        break;
                    }
                }
            }

            // The full version info is logged for TAL file, TAL calculation and start server only
            boolean logFullversion = (command.getBatchAction() == BatchAction.TAL_FILE);
            logFullversion |= (command.getBatchAction() == BatchAction.TAL_CALCULATION);
            logFullversion |= (command.getBatchAction() == BatchAction.CS_STARTSERVER);

            // Starts a new log file under the data directory; the suffix keeps a client-side log
            // apart from the default file name.
            Log.beginNewLogFile(home, logFullversion, suffix);

            // Apply the log level configured in the properties
            Log.setLogLevel(Log.getLogLevelFromProperties());
        }

        // Runs for every action, including server requests; failures inside are only logged as
        // warnings and never stop the batch.
        initDirectoryStructure(home);

        // not needed if -server option is called only
        if (command.getBatchAction() != BatchAction.CS_REQUESTSERVER)
        {
            // Check whether Java Version is sufficient
            JVMUtils.checkJavaVersion();
        }

        getLogger().log(Log.DEEP_TRACE, "Start E-Sys in NOT client/server batch mode"); //$NON-NLS-1$
        // The first state decides whether the command may run, through checkAction, and moves the
        // machine on; its result becomes the exit code in main.
        return serverState.executeAction(this, command);
    }

    /**
     * Precedence is fixed: "server" wins over "startserver", and both win over scanning for
     * actions. In the scan, each argument that maps to an action counts, so two such arguments,
     * for example two different action options, raise MismatchingArgumentException instead of
     * choosing one.
     */
    private BatchAction determineRequestedCommand(String[] args, Arguments arguments) throws BatchParameters.MismatchingToAllowedArgumentException,
            BatchParameters.MismatchingArgumentException
    {
        BatchAction action = null;
        getLogger().log(Log.DEEP_TRACE, "Batch arguments: " + Arrays.toString(args)); //$NON-NLS-1$

        if (arguments.containsOption("server")) //$NON-NLS-1$
        {
            getLogger().log(Log.DEEP_TRACE, "Request for server based batch mode"); //$NON-NLS-1$
            action = BatchAction.CS_REQUESTSERVER;
        }
        else if (arguments.containsOption("startserver")) //$NON-NLS-1$
        {
            getLogger().log(Log.DEEP_TRACE, "Request for start server based batch mode"); //$NON-NLS-1$
            // Rejects a start-server call that is combined with any action other than the few it
            // may carry.
            verifyStartserverArgs(args);
            action = BatchAction.CS_STARTSERVER;
        }
        else
        {
            getLogger().log(Log.DEEP_TRACE, "Not server based batch mode"); //$NON-NLS-1$
            for (String arg : args)
            {
                BatchAction currentAction = BatchAction.batchActionFromCmdlineOption(arg);
                if (null != currentAction)
                {
                    if (null != action)
                    {
                        // More than one action given!
                        throw new BatchParameters.MismatchingArgumentException(BatchParameters.OPTIONS_TRIGGERING_ACTIONS);
                    }
                    action = currentAction;
                }
            }
        }

        return action;
    }

    /**
     * Each argument that maps to an action must be start server, set proxy or authentication
     * coding; the first other action throws, and its message names start server and its two
     * allowed companions.
     */
    private void verifyStartserverArgs(String[] args) throws BatchParameters.MismatchingToAllowedArgumentException
    {
        for (String arg : args)
        {
            BatchAction currentAction = BatchAction.batchActionFromCmdlineOption(arg);
            // if a client/server action different from start server is called
            if ((currentAction != null))
            {
                if ((currentAction != BatchAction.CS_STARTSERVER) && (currentAction != BatchAction.CS_SET_PROXY)
                        && (currentAction != BatchAction.CS_AUTH_CODING_SWL_SEC))
                {
                    throw new BatchParameters.MismatchingToAllowedArgumentException(BatchAction.CS_STARTSERVER,
                            new Object[] {"setProxy", "authenticationCoding"});
                }
            }
        }
    }

    private IState serverState;

    /**
     * Logs the transition using the simple class names of both states. This requires the current
     * state to be non-null, which execute guarantees by creating StateNone first.
     */
    @Override
    public void setServerState(IState serverState)
    {
        getLogger().log(
                Log.FINE,
                "Change serverstate from " + this.serverState.getClass().getSimpleName() + " to "
                        + serverState.getClass().getSimpleName());
        this.serverState = serverState;
    }

    public IState getServerState()
    {
        return this.serverState;
    }

    /**
     * If the action is not allowed in the current state, the call throws and leaves the state
     * unchanged. Otherwise it switches to a new StateExecuting and returns the previous state, so
     * the caller still knows where the action started.
     */
    @Override
    public IState checkAction(BatchAction action) throws EsysException
    {
        IState stateResult = this.serverState;
        if (!stateResult.getAllowedActions().contains(action))
        {
            throw new IllegalActionException(action, stateResult);
        }
        setServerState(createState(StateExecuting.class));
        return stateResult;
    }

    /**
     * Checks whether '-prop' argument was provided or not. If not, then nothing happens. If yes,
     * then the given property file is set as configuration file of the PropertyManager.
     *
     * @param arguments list of arguments provided to E-Sys as batch
     * @throws EsysException if property file does not exist or is not a file
     */
    private void handlePropertyFile(Arguments arguments) throws EsysException
    {
        // A null value means "-prop" was not given, and the default configuration stays in effect.
        String propertyFileName = arguments.getOptionString("prop"); //$NON-NLS-1$

        if (propertyFileName == null)
        {
            // in this case do nothing
            return;
        }

        File propertyFile = new File(propertyFileName);
        // The path must exist and be a regular file; a directory or a missing path is reported
        // with its absolute path.
        if (!(propertyFile.exists() && propertyFile.isFile()))
        {
            throw new EsysAppException("C179", propertyFile.getAbsolutePath()); //$NON-NLS-1$
        }

        // This must run before the module is opened and before any PropertyManager lookups in
        // execute, so those lookups see the chosen file.
        PropertyManager.setConfigurationFile(propertyFile);
    }

    /**
     * Creates from a batch a directory structure.
     *
     * @param dirData program data directory
     */
    public static void initDirectoryStructure(String dirData)
    {
        // Any exception is logged as a warning and swallowed, so a directory problem never stops
        // the batch run.
        try
        {
            // Each source file is resolved against the working directory and moved only if it is
            // present there.
            File dir = new File(dirData);

            // Create all directories
            EsysConstants.createEsysDataDirs(dirData);

            // Move sampleFaList to FA directory
            moveifExist(new File("FaListSample.xml"), dir, "FA", "FaListSample.xml");

            // Move Asam rules to Rules directory
            moveifExist(new File("asamrules.jar"), dir, "Rules", "asamrules.jar");
            moveifExist(new File("checkRulesBMWCommon.jar"), dir, "Rules", "checkRulesBMWCommon.jar");
            moveifExist(new File("checkRulesBMWFlash.jar"), dir, "Rules", "checkRulesBMWFlash.jar");

        }
        catch (Exception e)
        {
            getLogger().log(Log.WARN, "Error during creation of initial directory structure.", e);
        }
    }

    /**
     * Moves a file to a directory with a new name.
     *
     * @param source File to be moved/renamed
     * @param datadir Datadirectory
     * @param subdir Subdirectory to be placed in
     * @param newStr New Filename
     */
    private static void moveifExist(File source, File datadir, String subdir, String newStr)
    {
        // A missing source makes the call a no-op, so repeated runs after the first move do
        // nothing.
        if (source.exists())
        {
            File dir = new File(datadir, subdir);
            File target = new File(dir, newStr);
            // How File.renameTo behaves when the target exists depends on the platform, so any
            // existing copy is deleted first; each step only logs on success.
            if (target.delete())
            {
                getLogger().log(Log.INFO, "Data directory - File \"" + target.getAbsolutePath() + "\" deleted.");
            }
            if (source.renameTo(target))
            {
                getLogger().log(Log.INFO,
                        "Data directory - File \"" + source.getAbsolutePath() + "\" moved to \"" + target.getAbsolutePath() + "\".");
            }

        }
    }

    /**
     * Creates the logger on first use, so static callers such as main and initDirectoryStructure
     * can log without an instance.
     */
    private static Logger getLogger()
    {
        if (log == null)
        {
            log = Logger.getLogger(EsysBatch.class);
        }
        return log;
    }

    /**
     * Only valid after execute has created logic; before that logic is null.
     */
    public String getOutPrint()
    {
        return logic.getOutPrint();
    }

    /**
     * The check is type.isAssignableFrom(StateX.class), so it matches when the requested type is
     * StateX or any supertype of it. The branches are tried in order and the first match wins; a
     * request for IState itself therefore yields a StateNone. Any type that matches no branch
     * throws.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends IState> T createState(Class<T> type) throws EsysException
    {
        if (type.isAssignableFrom(StateNone.class))
        {
            return (T) new StateNone(this, this, Logger.getLogger(StateNone.class));
        }

        if (type.isAssignableFrom(StateConnected.class))
        {
            return (T) new StateConnected(this, this, Logger.getLogger(StateConnected.class));
        }

        if (type.isAssignableFrom(StateExecuting.class))
        {
            return (T) new StateExecuting(this, this, Logger.getLogger(StateExecuting.class));
        }

        if (type.isAssignableFrom(StateExecutingTal.class))
        {
            return (T) new StateExecutingTal(this, this, Logger.getLogger(StateExecutingTal.class));
        }

        if (type.isAssignableFrom(StateStarted.class))
        {
            return (T) new StateStarted(this, this, Logger.getLogger(StateStarted.class));
        }

        throw new EsysException("State not defined: " + type.getName());
    }

    /**
     * Puts each string on its own line and prefixes only strings starting with "-" with "E-Sys.bat
     * ". For example, "-version" prints as "E-Sys.bat -version", while the OR separators and the
     * headings starting with "\n" print unchanged, and the headings add blank lines.
     */
    private static void doPrintUsage(String... strings)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\nUsage:"); //$NON-NLS-1$
        for (String s : strings)
        {
            sb.append("\n");
            if (s.startsWith("-"))
            {
                sb.append("E-Sys.bat ");
            }
            sb.append(s);
        }
        System.out.println(sb.toString());
    }

    /**
     * Prints a usage note to the command line
     */
    static void printUsage()
    {
        // Alternatives within a section are separated by OR; headings have no OR before them, so
        // each section starts fresh after its blank line.
        doPrintUsage("-version", OR,
                     "-talexecution <configuration file>", OR,
                     "-talcalculation <configuration file>", OR,
                     "-pdximport <PDX container name> -project <project name>", OR,
                     "-pdxupdate <PDX container name> -template <PDX template name> [-out <PDX container name>]", OR,
                     "-pdxcontainer <PDX container definition file> -out <PDX container name>", OR,
                     "-mergepdxcontainer <PDX container definition file> -out <PDX container name>", OR,
                     "-generateNcd <FA filename> -trace <trace directory> [-caf <CAF name>]", OR,
                     "-cvncalculation <FA filename> -out <OBD-CVN-FA-List file> [-caf <CAF name>]", OR,
                     "-swtaction <configuration file>", OR, "-swtstatus -project <project name> -vehicleinfo <vehicle info>"
                             + " -basevariant <basevariant> -diagaddress <diagnosis address>", OR,
                     "-tslstatus -connection <configuration file>", OR,
                     "-updatetsl <SVT filename> -connection <configuration file>", OR, "-getbrv <series>", OR,
                     "-readfa -out <FA-directory>  -connection <configuration file>", OR,
                     "-readsvt -out <SVT-directory> -connection <configuration file>", OR,
                     "-readNcd <SVT> -out <NCD-directory> -connection <configuration file>", OR,
                     "-fwl2Ncd <configuration file>", OR,
                     "-convertorderxml <FO-directory> -out <FA-directory>", OR,
                     "-comparecvn -trace <trace-directory> (-svt <SVT file>|-svtvcmist|-svtvcmsoll|-svtecu) [-fa <FA file>] [-sg <ecu list>]" +
                             " -connection <configuration file>",

                     "\n*** Vehicle Configuration Management commands:",
                     "-writeVcmMaster <FA|ISTUFEN|SVTSOLL> -in <source file> [-connection <configuration file>]", OR,
                     "-readVcmMaster <FA|FP|ISTUFEN|SVTSOLL> -out <target-directory> [-connection <configuration file>]", OR,
                     "-writeVcmBackup <FA|ISTUFEN> -in <source file> [-connection <configuration file>]", OR,
                     "-readVcmBackup <FA|ISTUFEN> -out <target-directory> [-connection <configuration file>]", OR,
                     "-readVinFromMaster [-connection <configuration file>]", OR,
                     "-readVinFromBackup [-connection <configuration file>]", OR,
                     "-server -readStatusProxy",

                     "\n*** Certificate management commands:",
                     "-readCERT -connection <configuration file> -type <certificate type> [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-generateCSR -connection <configuration file> -out <target file> [-blacklist < file>] [-whitelist < file>] [-secOCKeys]", OR,
                     "-writeBindings -connection <configuration file> -in <response file from CBB> [-svt <SVT file>] [-secOCKeys] "
                             + "[-secOCKeysPath <SecOCKeyPack target file>]", OR,
                     "-checkCERT -connection <configuration file> -retries <number between 1 and 10> [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-certexecution <configuration file>", OR,
                     "-getCbbResponseFromRequest <cbb request file> [-out <response file>]", OR,
                     "-setSecOCCounter -connection <configuration file> -value <hex value> [-blacklist < file>] [-whitelist < file>]", OR,
                     "-activateIPsec -connection <configuration file>", OR,
                     "-deactivateIPsec -connection <configuration file>", OR,
                     "-lockIPsec -connection <configuration file>",

                     "\n*** Secure Ecu Mode / Secure Feature Activation commands:",
                     "-createRequestEcuMode -plant -connection <configuration file> [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-createRequestEcuMode -engineering -connection <configuration file> [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-createRequestNewestPackage -vin <VIN17> [-rebuild] [-whitelist < file>]", OR,
                     "-createRequestPackageForOrder -vin <VIN17> [-rebuild]", OR,
                     "-getResponseFromRequest -svt <SVT file> -request <request file> [-out <response file>]", OR,
                     "-writeNewestPackageOnline -connection <configuration file> [-rebuild] [-disableDelete] [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-writePackageForOrderOnline -connection <configuration file> [-rebuild] [-disableDelete] [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-switchEcuModeOnline -plant -connection <configuration file> [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-switchEcuModeOnline -engineering -connection <configuration file> [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-switchEcuModeField -connection <configuration file> [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-switchEcuMode -connection <configuration file> -tokenset <SecureToken file> [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-writeSecureTokens -connection <configuration file> -tokenset <SecureToken file> [-disableDelete] [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-clearSecureToken -connection <configuration file> (-diagaddress <diagnosis address hex>|-svt <SVT file>) -featureid <FeatureID e.g. 0x23>", OR,
                     "-deleteSecureToken -connection <configuration file> -diagaddress <diagnosis address hex> -featureid <FeatureID e.g. 0x23>", OR,
                     "-discoverAllFeatureStatus -connection <configuration file> [-svt <SVT file>]", OR,
                     "-readShortStatus -connection <configuration file> -diagaddress <diagnosis address hex> -featureid <FeatureID e.g. 0x23>", OR,
                     "-verifySecureTokens -connection <configuration file> [-blacklist < file>] [-whitelist < file>] [-svt <SVT file>]", OR,
                     "-verifySecureTokensVehicle -connection <configuration file> [-svt <SVT file>]", OR,
                     "-readSoftwareVersion -connection <configuration file> -diagaddress <diagnosis address hex>", OR,
                     "-readLcs -connection <configuration file> [-lcsName <hex value>] [-svt <SVT file>] [-blacklist < file>] [-whitelist < file>]", OR,
                     "-setLcs -connection <configuration file> -lcsName <hex value> -lcsValue <hex value> [-noreset] [-svt <SVT file>] [-blacklist < file>] [-whitelist < file>]", OR,
                     "-writeLcsToken -connection <configuration file> -tokenset <JSON file> [-noreset] [-svt <SVT file>] [-blacklist < file>] [-whitelist < file>]",

                     "\n*** Import certificates commands:",
                     "-importSwlSecCertificate < file> [-dialog]",

                     "\n*** Flash verification commands:",
                     "-executeFv <configuration file>",

                     "\n*** Secure coding commands using SSL authentication (client certificate for SCB):",
                     "-createCustomerNcd <configuration file>",

                     "\n*** Secure coding commands supported in Client Batch-Mode only when using SSL authentication:",
                     "-signNcd <configuration file>", OR,
                     "-generateTestNcds <configuration file>", OR,
                     "-backendCheckSigning -vin < file> -sgbmno < file> -useSwlSecCertificate",

                     "\n*** Secure coding commands supported in Client/Server Batch-Mode using SSL or BASIC authentication:",
                     "-server -signNcd <configuration file>", OR,
                     "-server -generateTestNcds <configuration file>", OR,
                     "-server -authenticationCoding (-user <username>|-useSwlSecCertificate) -connection <bmw_intranet | internet>  [-dialog]", OR,
                     "-server -backendCheckSigning -vin < file> -sgbmno < file>",

                     "\nUse optional:",
                     "     -prop <property file>",

                     "\n\nFor Client/Server-based Batch-Mode use:\n",
                     "-startserver [-setProxy <configutaion file>] [-authenticationCoding (-user <username>|-useSwlSecCertificate)"
                             + " -connection <bmw_intranet | internet>]  [-dialog]", OR,
                     "-server -check", OR,
                     "-server -readStatusProxy", OR,
                     "-server -setProxy <configutaion file> [-dialog]", OR,
                     "-server -removeProxy", OR,
                     "-server -openconnection <configuration file>", OR,
                     "-server -talexecution <configuration file>", OR,
                     "-server -aborttalexecution", OR,
                     "-server -closeconnection", OR,
                     "-server -stop\n");
    }
}
