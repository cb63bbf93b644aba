package com.beltevio.swt.fstool.carserver;

import com.torvatec.cascade.pruefstand.devices.DeviceIOException;
import com.torvatec.cascade.pruefstand.devices.carserver.CarServer;
import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import com.torvatec.swt.fstool.support.HexString;

/**
 * An extended access to the CARSERVER cascade device 
 * for the support of SWT (Software Technik).
 * In addition to the methods of the CARSERVER cascades device the additional
 * SWT commands swtGetStatus(...), swtActivate(...) und
 * swtDeactivate(...) are available in this class.
 */
public class CarServerSwt extends CarServer {

    /** The logger */
    private final static Logger LOGGER = Logger.getLogger(CarServerSwt.class
            .getName());

    /** The CIPBswt command */
    protected static class SwtCommand {
        /**
         * The wire form is a list holding this one table, with "CmdName" and an optional
         * "CmdParam" table of key/value pairs.
         */
        protected Hashtable command;
        
        protected Hashtable params;

        /**
         * Constructor 
         * @param cmd the command name
         */
        public SwtCommand(String cmd) {
            command = new Hashtable();
            params = new Hashtable();
            command.put("CmdName", cmd);
        }

        /**
         * Adds a parameter to the command
         * 
         * @param key the key of the parameter
         * @param value the value of the parameter
         */
        public void addParam(String key, Object value) {
            params.put(key, value);
        }

        /**
         * Gets the list object
         * @return the command list
         */ 
        public List asList() {
            // "CmdParam" is added only when at least one parameter exists, so a command without
            // parameters carries only "CmdName". The entry is put into the shared command table
            // and stays there; later addParam calls still show up, because the same params table
            // is referenced.
            if (!params.isEmpty()) {
                command.put("CmdParam", params);
            }
            List list = new ArrayList();
            list.add(command);
            return list;
        }

        /**
         * Calls asList, so printing a command can also add "CmdParam" to it.
         */
        public String toString() {
            return asList().toString();
        }
    }

    /** The prepared SWT command to execute */
    protected SwtCommand swtCommand;
    
    /** the Return value of the carserver */
    protected CarServerResults carserverResult = null;

    /** FSC certificate */
    public final static int SIGS_CERT = 1;

    /** FSCS certificate */
    public final static int FSCS_CERT = 2;

    /** Root certificate */
    public final static int ROOT_CERT = 3;

    /** Store the FSC without checking the consistency (divide, connect, ..) */
    public final static String ACTIVATE_STORE = "0";

    /** Update the FSC */
    public final static String ACTIVATE_UPDATE = "1";

    /** Update the FSC and extend its expiration date with the valid duration from the prior FSC */
    public final static String ACTIVATE_UPGRADE = "2";

    /** 
     * Default constructor 
     */
    public CarServerSwt() {
        LOGGER.entering("CarServerSwt", "<init>");
        LOGGER.exiting("CarServerSwt", "<init>");
    }

    /**
     * Constructor with parameter for old school SWT support
     * 
     * @param host the host to connect to
     * @param port the port number of the socket connection
     */
    public CarServerSwt(String host, int port) {
        LOGGER.entering("CarServerSwt", "<init>", new Object[] {host, new Integer(port) });
        
        // parameter für die Kommunikation mit dem Carserver übernehmen 
        setHost(host);
        setPortNumber(port);

        LOGGER.exiting("CarServerSwt", "<init>");
    }

    /**
     * Constructor with parameter for new school SWT support
     * 
     * @param host the host to connect to
     * @param port the port number of the socket connection
     * @param user the user name
     * @param pass the password of the user
     */
    public CarServerSwt(String host, int port, String user, String pass) {
        // the password is masked in the log
        LOGGER.entering("CarServerSwt", "<init>",
                new Object[] { host, new Integer(port), user, pass == null ? null : "****" });

        // parameter für die Kommunikation mit dem Carserver übernehmen 
        setHost(host);
        setPortNumber(port);

        // Only this constructor sets credentials and turns on authentication.
        setUsername(user);
        setPassword(pass);
        setAuthRequired(1);
        
        LOGGER.exiting("CarServerSwt", "<init>");
    }

    /**
     * Constructor with parameter for new school (config entry) SWT support
     * 
     * @param ifh the IFH
     * @param deviceUnit the Device unit
     * @param deviceApplication the device application
     * @param reserved the reserved
     */
    public CarServerSwt(String ifh, String deviceUnit,
            String deviceApplication, String reserved) {
        // The super call has to come first, so the entry log follows it.
        super(ifh, deviceUnit, deviceApplication, reserved);
        LOGGER.entering("CarServerSwt", "<init>");
        LOGGER.exiting("CarServerSwt", "<init>");
    }

    /**
     * Sets the SWT command name to be executed.
     * By this, a previously set command is lost.
     * 
     * @param cmd the name of the command to execute
     */
    public void prepareCommand(String cmd) {
        // Must run before addCommandParameter or executeCommand, because both use swtCommand,
        // which is null until the first call.
        swtCommand = new SwtCommand(cmd);
    }

    /**
     * Puts a parameter together with its value
     * into the internal parameter list 
     * 
     * @param param The parameter name
     * @param val The value of the parameter
     */
    public void addCommandParameter(String param, Object val) {
        swtCommand.addParam(param, val);
    }

    /**
     * Start the execution of the prepared command.
     * 
     * @return the results of the command
     * 
     * @throws DeviceIOException If there is a problem with the
     *                connection to the device.
     * @throws IOException If there is a problem in sending the
     *                command <br />
     */
    public CarServerResults executeCommand() throws DeviceIOException,
            IOException {
        // Each call rebuilds the list from the current prepared command, so parameters added since
        // the last call are included.
        return execute(swtCommand.asList());
    }

    /**
     * This method opens an IP connection locally (!) to the CARSERVER 
     * and starts a local CIPBsys object in the CARSERVER.<br />
     * The IP-port must be configured in the CARSERVER section
     * directly by entering the IP host and the port of the carserver.
     * 
     * @param carServerCfgPath the path and name of the cfg file describing 
     *        the adapters in the CARSERVER
     * @param traceLevel the Trace level of the carasim
     * @param tracefileName the full name of the trace file, 
     *        where carasim writes its log entries
     * 
     * @return the error code of the method
     */
    public int swtInitCarserver(String carServerCfgPath, int traceLevel,
            String tracefileName) {
        LOGGER.entering("CarServerSwt"
                , "swtInitCarserver"
                , new Object[]{ carServerCfgPath, new Integer( traceLevel), tracefileName });

        setCfgPath(carServerCfgPath);
        setTraceLevel(traceLevel);
        setTraceFile(tracefileName);
        // The result is kept so that getReturnCode, getErrorText and getErrorMessage refer to this
        // call.
        carserverResult = init();
        int rc = carserverResult.getReturnCode();

        LOGGER.exiting( "CarServerSwt", "swtInitCarserver", new Integer(rc));

        return rc;
    }

    /**
     * This method opens an IP connection locally (!) to the CARSERVER 
     * and starts a local CIPBsys object in the CARSERVER.<br />
     * The IP-port must be configured in the CARSERVER section
     * directly by entering the IP host and the port of the carserver.
     * 
     * @param carServerCfgPath the path and name of the cfg file describing 
     *        the adapters in the CARSERVER
     * @param traceLevel the Trace level of the carasim
     * @param tracefileName the full name of the trace file, 
     *        where carasim writes its log entries
     * @param majorOpFile not used
     * 
     * @return the error code of the method
     */
    public int swtInitCarserver(String carServerCfgPath, int traceLevel,
            String tracefileName, String majorOpFile) {
        LOGGER.entering("CarServerSwt"
                , "swtInitCarserver"
                , new Object[]{ carServerCfgPath, new Integer( traceLevel), tracefileName });

        // Only the first three parameters reach the server; majorOpFile is not passed on.
        setCfgPath(carServerCfgPath);
        setTraceLevel(traceLevel);
        setTraceFile(tracefileName);
        carserverResult = init();
        int rc = carserverResult.getReturnCode();

        LOGGER.exiting( "CarServerSwt", "swtInitCarserver", new Integer(rc));

        return rc;
    }
    
    /**
     * Closing the connection to the carserver
     * 
     * @return the return code
     */
    public int swtEndCarserver() {
        LOGGER.entering("CarServerSwt","swtEndCarserver");

        // The stored result is replaced, so later error queries describe the close call.
        carserverResult = ende();
        int rc = carserverResult.getReturnCode();
        LOGGER.exiting("CarServerSwt", "swtEndCarserver",new Integer(rc));

        return rc;
    }

    /**
     * Gets the return code from the carserver
     * @return the return code of the method 
     */
    public int getReturnCode() {
        // Before any command has run this returns 0, which cannot be told apart from success.
        if (carserverResult != null) {
            return carserverResult.getReturnCode();
        } else {
            return 0;
        }
    }
    
    /**
     * Gets the error text from the carserver
     * @return the error text 
     */
    public String getErrorText() {
        // Returns null both before the first command and when the server gave no text.
        if (carserverResult != null) {
            return carserverResult.getErrorText();
        } else {
            return null;
        }
    }

    /**
     * Get the error text or the detailed error text
     * @return the error message of the carserver
     */
    public String getErrorMessage() {
        LOGGER.entering("CarServerSwt", "getErrorMessage");

        String errortext = carserverResult.getErrorText();
        // The suffix always carries the code of the stored result, e.g. " (Return=-1)"; with error
        // text "Timeout" the message becomes "Timeout (Return=-1)". carserverResult must be set by
        // an earlier call before this method is used.
        String message = " (Return=" + carserverResult.getReturnCode() + ")";

        if ((errortext != null) && (errortext.length() > 0)) {
            message = errortext + message;
        } else {
            // This replaces the prepared command with "cipbGetLastErrorInfo", so a caller must
            // call prepareCommand again before the next executeCommand. The follow-up result is
            // kept local, so getReturnCode and getErrorText still report the failed call.
            prepareCommand("cipbGetLastErrorInfo");
            try {
                CarServerResults lastErrorResult = executeCommand();
                LOGGER.finest("lastErrorResult=" + lastErrorResult);

                if (lastErrorResult.getReturnCode() == 0) {
                    List resultList = lastErrorResult.getResults();
                    if (resultList != null) {
                        // Only the first entry of the result list is read for "ExtraInfo".
                        Hashtable lastErrorInfo = (Hashtable) resultList.get(0);
                        String extraInfo = (String)lastErrorInfo.get("ExtraInfo");
                        if (extraInfo != null) {
                            // The detail text is put in front of the return-code suffix, giving
                            // "<ExtraInfo> (Return=n)".
                            message = extraInfo + message;
                        }
                    }
                }
            } catch (Exception e) {
                // When the lookup fails, only the return-code suffix is returned.
                LOGGER.throwing("CarServerSwt", "getErrorMessage", e);
            }
        }

        LOGGER.exiting("CarServerSwt", "getErrorMessage");

        return message;
    }

    /**
     * Returns an Arraylist containing diagnosis values regarding activated FS<br />
     * The values are entered as a map:
     * <pre>
     * Key        Value
     * -------    ---------
     * Result     return code regarding one fs (0040 is ok)
     * ApplicationNr the application number of the fs
     * EcuNr      the ecu adress where the fs is stored
     * Sgbd       the Sgbd to work with the fs
     * Index      the Index regarding the fs and its cars
     * RemainingCounter  the remaining attempts to create fscs
     * FscInfo    the stored information in the car
     * EcuInfo    the information read from the fs
     * </pre>
     * @param br the Br to connect to
     * @param ecuNr the diag adress to connect to
     * @param applNr the siucation whether values regarding a single fs are wanted
     * @param withEcuInfo flag value to read the fs in the car for comparisation with the carserver fs
     *                    this allows e.g. to check the affiliation of a fs to one car
     *                    not checking the fs create a lot of polling access to the car
     *                    set withEcuInfo false for long time operation of this command
     * @return An ArrayList with a map regarding infos of fs
     */
    public List swtGetStatus(String br, int ecuNr, int applNr, boolean withEcuInfo) {

        LOGGER.entering("CarServerSwt"
                        , "swtGetStatus"
                        , new Object[]{ br, new Integer(applNr), new Boolean(withEcuInfo)});

        prepareCommand("cipbSWTGetStatus");

        // The string "0" means "no Br given". br must not be null, since equals is called on it.
        if (!br.equals("0")) {
            addCommandParameter("Br", br);
        }

        // Values of zero or below mean "not given" and are left out of the command; the same
        // applies to ecuNr below.
        if (applNr > 0) {
            addCommandParameter("ApplNr", new Integer(applNr));
        }

        if (ecuNr > 0) {
            addCommandParameter("DiagAddr", new Integer(ecuNr));
        }

        // "PeriodicalCheck" is only added when requested, since reading the car's data causes
        // repeated polling of the car.
        if (withEcuInfo) {
            addCommandParameter("PeriodicalCheck", new Integer(1));
        }

        try {
            carserverResult = executeCommand();

            // A non-zero return code leaves the server result in carserverResult and returns null,
            // so callers read getReturnCode and getErrorText for the reason.
            if (carserverResult.getReturnCode() == 0) {
                List resultList = carserverResult.getResults();
                if (resultList != null) {
                    // Only the first result entry is read. If it has no "StatusInfo", null is
                    // returned while the return code stays 0.
                    Map statusMap = (Map) resultList.get(0);
                    List list = (List) statusMap.get("StatusInfo");
                    LOGGER.exiting("CarServerSwt", "swtGetStatus", list);
                    return list;
                } else {
                    // A successful call without a result list is turned into return code -1 so
                    // callers see a failure instead of a silent null.
                    carserverResult = new CarServerResults(-1, "Keine Status-Informationen", null);
                }
            }
        } catch (Exception e) {
            LOGGER.throwing("CarServerSwt", "swtGetStatus", e);
            // Exceptions are not rethrown. They become return code -1 with the exception message
            // as error text.
            carserverResult = new CarServerResults(-1, e.getMessage(), null);
        }

        LOGGER.exiting("CarServerSwt", "swtGetStatus", null);
        return null;
    }

    /**
     * Returns an Arraylist containing diagnosis values regarding activated FS<br />
     * The values are entered as a map:
     * <pre>
     * Key        Value
     * -------    ---------
     * Result     return code regarding one fs (0040 is ok)
     * ApplicationNr the application number of the fs
     * EcuNr      the ecu adress where the fs is stored
     * Sgbd       the Sgbd to work with the fs
     * Index      the Index regarding the fs and its cars
     * RemainingCounter  the remaining attempts to create fscs
     * FscInfo    the stored information in the car
     * EcuInfo    the information read from the fs
     * </pre>
     * @param br the br to connect to
     * @param applNr the siucation whether values regarding a single fs are wanted
     * @return An ArrayList with a map regarding infos of fs
     */
    public List swtGetStatus(String br, int applNr) {

        // An ecuNr of 0 means no "DiagAddr" is sent.
        return swtGetStatus(br, 0, applNr, false);
    }

    /**
     * Same as the two-argument variant, with a choice whether the car data is read for comparison.
     */
    public List swtGetStatus(String br, int applNr, boolean withEcuInfo) {

        return swtGetStatus(br, 0, applNr, withEcuInfo);
    }
    
    /**
     * Returns an Arraylist containing diagnosis values regarding activated FS<br />
     * The values are entered as a map:
     * <pre>
     * Key        Value
     * -------    ---------
     * Result     return code regarding one fs (0040 is ok)
     * ApplicationNr the application number of the fs
     * EcuNr      the ecu adress where the fs is stored
     * Sgbd       the Sgbd to work with the fs
     * Index      the Index regarding the fs and its cars
     * RemainingCounter  the remaining attempts to create fscs
     * FscInfo    the stored information in the car
     * EcuInfo    the information read from the fs
     * </pre>
     * @param ecuNr the ecu adress to connect to
     * @param applNr the siucation whether values regarding a single fs are wanted
     * @return An ArrayList with a map regarding infos of fs
     */
    public List swtGetStatus(int ecuNr, int applNr) {

        // "0" as Br leaves the Br parameter out, so the query is filtered by address and
        // application only.
        return swtGetStatus("0", ecuNr, applNr, false);
    }

    /**
     * Same as the two-argument variant, with optional reading of the car data.
     */
    public List swtGetStatus(int ecuNr, int applNr, boolean withEcuInfo) {

        return swtGetStatus("0", ecuNr, applNr, withEcuInfo);
    }
    
    /**
     * Returns an Arraylist containing diagnosis values regarding activated FS<br />
     * The values are entered as a map:
     * <pre>
     * Key        Value
     * -------    ---------
     * Result     return code regarding one fs (0040 is ok)
     * ApplicationNr the application number of the fs
     * EcuNr      the ecu adress where the fs is stored
     * Sgbd       the Sgbd to work with the fs
     * Index      the Index regarding the fs and its cars
     * RemainingCounter  the remaining attempts to create fscs
     * FscInfo    the stored information in the car
     * EcuInfo    the information read from the fs
     * </pre>
     * @param br the br to connect to
     * @return An ArrayList with a map regarding infos of fs
     */
    public List swtGetStatus(String br) {

        // Zero ecuNr and applNr add no filters besides Br.
        return swtGetStatus(br, 0, 0, false);
    }

    /**
     * Returns an Arraylist containing diagnosis values regarding activated FS<br />
     * The values are entered as a map:
     * <pre>
     * Key        Value
     * -------    ---------
     * Result     return code regarding one fs (0040 is ok)
     * ApplicationNr the application number of the fs
     * EcuNr      the ecu adress where the fs is stored
     * Sgbd       the Sgbd to work with the fs
     * Index      the Index regarding the fs and its cars
     * RemainingCounter  the remaining attempts to create fscs
     * FscInfo    the stored information in the car
     * EcuInfo    the information read from the fs
     * </pre>
     * @param ecuNr the ecu adress to connect to
     * @return An ArrayList with a map regarding infos of fs
     */
    public List swtGetStatus(int ecuNr) {

        // Filters by diagnosis address only.
        return swtGetStatus("0", ecuNr, 0, false);
    }

    /**
     * Returns an Arraylist containing diagnosis values regarding activated FS<br />
     * The values are entered as a map:
     * <pre>
     * Key        Value
     * -------    ---------
     * Result     return code regarding one fs (0040 is ok)
     * ApplicationNr the application number of the fs
     * EcuNr      the ecu adress where the fs is stored
     * Sgbd       the Sgbd to work with the fs
     * Index      the Index regarding the fs and its cars
     * RemainingCounter  the remaining attempts to create fscs
     * FscInfo    the stored information in the car
     * EcuInfo    the information read from the fs
     * </pre>
     * @return An ArrayList with a map regarding infos of fs
     */
    public List swtGetStatus() {

        // No filter parameters are sent, so the command carries only "CmdName".
        return swtGetStatus("0", 0, 0, false);
    }

    /**
     * Uploads a FS to a ecu
     * 
     * @param br The Br to connect to
     * @param ecuNr The ecu adress
     * @param applNr Applikation number of the fs content
     * @param fscMode the mode to store the fs
     * 0 : store the FS without checking the consistency (divide, connect, ..)
     * 1 : update the FS
     * 2 : update the FS and extend its expiration date with the valid duration from the prior FS
     * @param fsc The fs content
     * @param vin The fin to check the upload
     * @return The result value 0 : no error
     */
    public int swtActivate(String br, int ecuNr, int applNr, String fscMode,
            byte[] fsc, String vin) {

        int rc = -1;
        // The mode is converted with new Integer for the log, so a non-numeric fscMode throws
        // NumberFormatException here, before any command is prepared.
        LOGGER.entering("CarServerSwt", "swtActivate", new Object[]{br, new Integer(ecuNr), new Integer(applNr), new Integer(fscMode)
                        , fsc == null ? null : HexString.dump(fsc), vin });
        prepareCommand("cipbSWTActivate");

        // Either a Br other than "0" or a non-zero ecuNr is required. Otherwise -1 is returned
        // without contacting the server, and carserverResult is left unchanged, so getReturnCode
        // still reports the previous call.
        if (br.equals("0") && (ecuNr == 0)) {
            LOGGER.fine("swtActivate benötigt Parameter BR oder DA!");
            LOGGER.exiting("CarServerSwt", "swtActivate", null);
            return rc;
        }
        if (!br.equals("0")) {
            addCommandParameter("Br", br);
        }

        // A negative ecuNr passes the check above but adds no "DiagAddr", so with br "0" the
        // command then names no target.
        if (ecuNr > 0) {
            addCommandParameter("DiagAddr", new Integer(ecuNr));
        }

        addCommandParameter("ApplNr", new Integer(applNr));
        addCommandParameter("Action", fscMode);

        // Payload bytes are sent only for store ("0") and upgrade ("2"). In update mode ("1") fsc
        // is ignored and may be null; in the other two modes it must not be null.
        if (fscMode.equals(ACTIVATE_UPGRADE) || fscMode.equals(ACTIVATE_STORE)) {
            Vector vFsc = new Vector();

            for (int i = 0; i < fsc.length; i++) {
                // Java bytes are signed, so each value is shifted into 0..255 before it is boxed;
                // for example 0xF3 arrives as -13 and is sent as 243, while 0x7F stays 127.
                int b = fsc[i];
                if (b < 0) {
                    b += 256;
                }
                vFsc.add(new Integer(b));
            }

            addCommandParameter("Fsc", vFsc);
            // The length is the raw byte count, e.g. a 3-byte fsc gives FscLength 3 alongside a
            // 3-element "Fsc" vector.
            addCommandParameter("FscLength", new Integer(fsc.length));
        }

        addCommandParameter("VIN", vin);

        try {
            carserverResult = executeCommand();
        } catch (Exception e) {
            LOGGER.throwing("CarServerSwt", "swtActivate", e);
            // As in swtGetStatus, a failure is reported as return code -1 with the exception text,
            // never as an exception.
            carserverResult = new CarServerResults(-1, e.getMessage(), null);
        }

        rc = carserverResult.getReturnCode();

        LOGGER.exiting("CarServerSwt", "swtActivate", new Integer(rc));
        return rc;
    }

    /**
     * Uploads a FS to a ecu
     * 
     * @param br The Br to connect to
     * @param ecuNr The ecu adress
     * @param applNr Applikation number of the fs content
     * @param fscMode the mode to store the fs
     * 0 : store the FS without checking the consistency (divide, connect, ..)
     * 1 : update the FS
     * 2 : update the FS and extend its expiration date with the valid duration from the prior FS
     * @param fsc The fs content
     * @param fscs The fscs content
     * @param vin The fin to check the upload
     * @return The result value 0 : no error
     */
    public int swtActivate(String br, int ecuNr, int applNr, String fscMode,
            byte[] fsc, byte[] fscs, String vin) {

        int rc = -1;
        LOGGER.entering("CarServerSwt", "swtActivate", new Object[]{br, new Integer(ecuNr), new Integer(applNr), new Integer(fscMode)
                        , fsc == null ? null : HexString.dump(fsc)
                        , fscs == null ? null : HexString.dump(fscs)
                        , vin });
        prepareCommand("cipbSWTActivate");

        // Same rule as the five-byte-array variant: without Br or DiagAddr, -1 is returned and
        // nothing is sent.
        if (br.equals("0") && (ecuNr == 0)) {
            LOGGER.fine("swtActivate benötigt Parameter BR oder DA!");
            LOGGER.exiting("CarServerSwt", "swtActivate", null);
            return rc;
        }
        if (!br.equals("0")) {
            addCommandParameter("Br", br);
        }
        
        if (ecuNr > 0) {
            addCommandParameter("DiagAddr", new Integer(ecuNr));
        }
        addCommandParameter("ApplNr", new Integer(applNr));
        addCommandParameter("Action", fscMode);

        // In update mode neither "Fsc" nor "Certificate" is sent, so both arrays may be null
        // there.
        if (fscMode.equals(ACTIVATE_UPGRADE) || fscMode.equals(ACTIVATE_STORE)) {
            Vector vFsc = new Vector();

            for (int i = 0; i < fsc.length; i++) {
                // Same signed-to-unsigned mapping as for the certificate below: a byte of -1
                // becomes 255, so every element of "Fsc" lies in 0..255.
                int b = fsc[i];
                if (b < 0) {
                    b += 256;
                }
                vFsc.add(new Integer(b));
            }

            addCommandParameter("Fsc", vFsc);
            addCommandParameter("FscLength", new Integer(fsc.length));

            // the certificate is optional
            if (fscs != null) {
                Vector vFscs = new Vector();
                for (int i = 0; i < fscs.length; i++) {
                    // Certificate bytes get the same 0..255 mapping; -128 becomes 128.
                    int b = fscs[i];
                    if (b < 0) {
                        b += 256;
                    }
                    vFscs.add(new Integer(b));
                }

                addCommandParameter("Certificate", vFscs);
                addCommandParameter("CertLength", new Integer(fscs.length));
            }
        }

        addCommandParameter("VIN", vin);

        try {
            carserverResult = executeCommand();
        } catch (Exception e) {
            LOGGER.throwing("CarServerSwt", "swtActivate", e);
            carserverResult = new CarServerResults(-1, e.getMessage(), null);
        }

        rc = carserverResult.getReturnCode();

        LOGGER.exiting("CarServerSwt", "swtActivate", new Integer(rc));
        return rc;
    }

    /**
     * Uploads a FS to a ecu
     * 
     * @param br The Br to connect to
     * @param applNr Applikation number of the fs content
     * @param fscMode the mode to store the fs
     * 0 : store the FS without checking the consistency (divide, connect, ..)
     * 1 : update the FS
     * 2 : update the FS and extend its expiration date with the valid duration from the prior FS
     * @param fsc The fs content
     * @param vin The fin to check the upload
     * @return The result value 0 : no error
     */
    public int swtActivate(String br, int applNr, String fscMode, byte[] fsc,
            String vin) {

        // Passes null for fscs, so no certificate is sent.
        return swtActivate(br, 0, applNr, fscMode, fsc, null, vin);
    }

    /**
     * Uploads a FS to a ecu
     * 
     * @param br The Br to connect to
     * @param applNr Applikation number of the fs content
     * @param fscMode the mode to store the fs
     * 0 : store the FS without checking the consistency (divide, connect, ..)
     * 1 : update the FS
     * 2 : update the FS and extend its expiration date with the valid duration from the prior FS
     * @param fsc The fs content
     * @param fscs The fscs content
     * @param vin The fin to check the upload
     * @return The result value 0 : no error
     */
    public int swtActivate(String br, int applNr, String fscMode, byte[] fsc,
            byte[] fscs, String vin) {

        return swtActivate(br, 0, applNr, fscMode, fsc, fscs, vin);
    }

    /**
     * Uploads a FS to a ecu
     * 
     * @param ecuNr The ecu adress
     * @param applNr Applikation number of the fs content
     * @param fscMode the mode to store the fs
     * 0 : store the FS without checking the consistency (divide, connect, ..)
     * 1 : update the FS
     * 2 : update the FS and extend its expiration date with the valid duration from the prior FS
     * @param fsc The fs content
     * @param vin The fin to check the upload
     * @return The result value 0 : no error
     */
    public int swtActivate(int ecuNr, int applNr, String fscMode, byte[] fsc,
            String vin) {

        // "0" as Br means the target is selected only by ecuNr, which must therefore be non-zero.
        return swtActivate("0", ecuNr, applNr, fscMode, fsc, null, vin);
    }

    /**
     * Uploads a FS to a ecu
     * 
     * @param ecuNr The ecu adress
     * @param applNr Applikation number of the fs content
     * @param fscMode the mode to store the fs
     * 0 : store the FS without checking the consistency (divide, connect, ..)
     * 1 : update the FS
     * 2 : update the FS and extend its expiration date with the valid duration from the prior FS
     * @param fsc The fs content
     * @param fscs The fscs content
     * @param vin The fin to check the upload
     * @return The result value 0 : no error
     */
    public int swtActivate(int ecuNr, int applNr, String fscMode, byte[] fsc,
            byte[] fscs, String vin) {

        // Selects by ecuNr only; a zero ecuNr returns -1 without sending anything.
        return swtActivate("0", ecuNr, applNr, fscMode, fsc, fscs, vin);
    }

    /**
     * Removes an uploaded FS on a ecu 
     * @param br The br to connect to
     * @param ecuNr The diag adress to connect to
     * @param applNr Applikation number of the fs content
     * @return The result value 0 : no error
     */
    public int swtDeactivate(String br, int ecuNr, int applNr) {

        int rc = -1;
        // Deactivation sends no "Action" and no "VIN", only the target and "ApplNr".
        LOGGER.entering("CarServerSwt", "swtDeactivate",
                new Object[] { br, new Integer(ecuNr), new Integer(applNr) });
        prepareCommand("cipbSWTDeActivate");

        // Without Br or DiagAddr, -1 is returned before anything is sent, and the stored result is
        // not replaced.
        if (br.equals("0") && (ecuNr == 0)) {
            LOGGER.fine("swtDeactivate benötigt Parameter BR oder DA!");
            LOGGER.exiting("CarServerSwt", "swtDeactivate", null);
            return rc;
        }
        if (!br.equals("0")) {
            addCommandParameter("Br", br);
        }
        if (ecuNr > 0) {
            addCommandParameter("DiagAddr", new Integer(ecuNr));
        }
        addCommandParameter("ApplNr", new Integer(applNr));

        try {
            carserverResult = executeCommand();
        } catch (Exception e) {
            LOGGER.throwing("CarServerSwt", "swtDeactivate", e);
            carserverResult = new CarServerResults(-1, e.getMessage(), null);
        }

        rc = carserverResult.getReturnCode();

        LOGGER.exiting("CarServerSwt", "swtDeactivate", new Integer(rc));
        return rc;
    }

    /**
     * Removes an uploaded FS on a ecu 
     * @param br The br to connect to
     * @param applNr Applikation number of the fs content
     * @return The result value 0 : no error
     */
    public int swtDeactivate(String br, int applNr) {

        // With ecuNr 0, br must not be "0", or -1 is returned.
        return swtDeactivate(br, 0, applNr);
    }

    /**
     * Removes an uploaded FS on a ecu 
     * @param ecuNr The ecu adress
     * @param applNr Applikation number of the fs content
     * @return The result value 0 : no error
     */
    public int swtDeactivate(int ecuNr, int applNr) {

        // Selects by diagnosis address only, so ecuNr must be non-zero.
        return swtDeactivate("0", ecuNr, applNr);
    }
}
