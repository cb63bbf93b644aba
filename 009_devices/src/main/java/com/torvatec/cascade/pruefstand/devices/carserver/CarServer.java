/*
 * Sends CIPB commands to a CAR server over HTTP and turns the replies into CarServerResults. Each
 * command method builds a Hashtable with CmdName and optional CmdParam, puts it in a one-element
 * list and passes it to execute. execute serializes the list to WDDX, posts it through sendRequest
 * and has processError pull out the return code and error text. getVoltage takes the same path
 * with an empty list and its own URL. Settings come from PB at construction and can be changed by
 * setters, because each request rebuilds its URL and headers from the fields.
 */
package com.torvatec.cascade.pruefstand.devices.carserver;

import com.torvatec.cascade.pruefstand.devices.DeviceIOException;
import com.torvatec.cascade.pruefstand.devices.carserver.wddx.WddxParser;
import com.torvatec.cascade.pruefstand.devices.carserver.wddx.WddxSerializer;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import java.util.Base64;

/**
 * Implementierung der allgemeinen Schnittstelle(n) des CAR-Servers.
 * Die Kommandos werden als WDDX-Paket per HTTP an den CIPB-Server gesendet.
 */
public abstract class CarServer implements CarServerConstants {

    /**
     * Logger
     */
    private static final Logger LOGGER =
        Logger.getLogger("com.torvatec.cascade.pruefstand.devices.carserver.CarServer");

    /**
     * false: alter CIPB-Server, true: MultiInstance-CIPB-Server
     */
    private boolean multiInstance = false;

    /**
     * Port to which to connect
     */
    private int portNumber = 0;

    /**
     * != 0, CIPB-Server requires authentication
     */
    private int authRequired = 0;

    /**
     * The username which should connect to the CIPB-Server
     */
    private String username = "undefined";

    /**
     * The password which should connect to the CIPB-Server
     */
    private String password = "undefined";

    /**
     * URL-Parameter für die MultiInstance-Version
     */
    private String multiInstanceParameters = "";

    /**
     * Kommando-Action
     */
    private String command = PB.getString("cascade.pruefstand.devices.carserver.getcommand");

    /**
     * Kommando-Action für Spannungsabfrage
     */
    private String voltageCommand = PB.getString("cascade.pruefstand.devices.carserver.voltagecommand");

    /**
     * Protocol, host and command path are combined with portNumber into a new URL for every
     * request.
     */
    private String protocoll =
        PB.getString("cascade.pruefstand.devices.carserver.protocoll");

    private String host = PB.getString("cascade.pruefstand.devices.carserver.hostname");

    /**
     * Trace file, trace level and cfgPath are only sent by init, in the cipbInit parameters.
     */
    private String traceFile =
        PB.getString("cascade.pruefstand.devices.carserver.tracefile");

    private String cfgPath =
        PB.getString("cascade.pruefstand.devices.carserver.cfgpath");

    /**
     * The property must hold a decimal integer; otherwise Integer.parseInt throws
     * NumberFormatException while the object is being built.
     */
    private int traceLevel =
        Integer.parseInt(
            PB.getString("cascade.pruefstand.devices.carserver.tracelevel"));

    /**
     * When true, execute and getVoltage print the URL (execute only), the WDDX request and the raw
     * reply to standard output, in addition to the logger output.
     */
    public boolean debug = false;

    /**
     * Default-Konstruktor<BR>
     * Verbindet sich mit dem alten CIPB-Server.
     */
    public CarServer() {
        // Reads the single-instance port, auth flag and credentials from properties.
        // multiInstanceParameters stays "", so URLs use the command path alone.
        this.portNumber =
            Integer.parseInt(
                PB.getString("cascade.pruefstand.devices.carserver.port"));
        this.authRequired =
            Integer.parseInt(
                PB.getString("cascade.pruefstand.devices.carserver.authrequired"));
        this.username =
            PB.getString("cascade.pruefstand.devices.carserver.user");
        this.password =
            PB.getString("cascade.pruefstand.devices.carserver.password");
    }

    /**
     * Konstruktor fuer die MultiInstance-Version des CIPB-Servers<BR>
     * Die uebergebenen Parameter werden an die URL angefuegt.
     * <p>
     */
    public CarServer(String ifh, String deviceUnit, String deviceApplication, String reserved) {
        // Marks this instance as multi-instance, which makes execute append
        // multiInstanceParameters to the command URL.
        this.multiInstance = true;

        // The multi-instance variant reads its own port, auth flag and credential properties
        // instead of the single-instance ones.
        this.portNumber = // multi instance port
        Integer.parseInt(
                PB.getString("cascade.pruefstand.devices.carserver.portMultiInstance"));
        this.authRequired = // multi instance
        Integer.parseInt(
                PB.getString("cascade.pruefstand.devices.carserver.authrequiredMultiInstance"));
        this.username = // fuer multi instance
        PB.getString("cascade.pruefstand.devices.carserver.userMultiInstance");
        this.password = // fuer multi instance
        PB.getString("cascade.pruefstand.devices.carserver.passwordMultiInstance");
        // Each non-blank argument adds an "&Name=value" fragment, with the value as given. For
        // example, ifh "A" and deviceUnit "1" give "&DiagChannel=1&DevType=A". reserved is not
        // used.
        StringBuffer temp = new StringBuffer();
        if ((deviceUnit != null) && (deviceUnit.trim().length() > 0)) {
            temp.append("&DiagChannel=").append(deviceUnit);
        }
        if ((ifh != null) && (ifh.trim().length() > 0)) {
            temp.append("&DevType=").append(ifh);
        }
        if ((deviceApplication != null)
            && (deviceApplication.trim().length() > 0)) {
            temp.append("&DevApplication=").append(deviceApplication);
        }
        if ((deviceApplication != null)
            && (deviceApplication.trim().length() > 0)) {
        }
        this.multiInstanceParameters = new String(temp);
    }

    public boolean isMultiInstance() {
        return this.multiInstance;
    }

    /**
     * gibt die Portnummer an
     * @param p Portnummer
     */
    public void setPortNumber(int p) {
        // Setters only store the value; it takes effect on the next request because the URL and
        // headers are built per call.
        this.portNumber = p;
    }

    /**
     * gibt den hostnamen des Rechners an, auf dem der CAR-Server laeuft<br>
     * @param h Hostname
     */
    public void setHost(String h) {
        this.host = h;
    }

    /**
     * gibt an, ob Authorisierung erforderlich ist auf dem CAR-Server
     * @param aR 0: keine Authorisierung; sonst: Authorisierung wird benötigt
     */
    public void setAuthRequired(int aR) {
        // Any non-zero value makes every request carry an Authorization header built from username
        // and password.
        this.authRequired = aR;
    }

    /**
     * username bei Authorisierung
     * @param u Username
     */
    public void setUsername(String u) {
        this.username = u;
    }

    /**
     * Passwort bei Authorisierung
     * @param p Password
     */
    public void setPassword(String p) {
        this.password = p;
    }

    /**
     * Tracefile für error-Analysen
     * @param t
     */
    public void setTraceFile(String t) {
        this.traceFile = t;
    }

    /**
     * Tracelevel für error-Analysen
     * @param l
     */
    public void setTraceLevel(int l) {
        this.traceLevel = l;
    }

    /**
     * Konfigurationspfad, der bei cipbInit uebergeben wird
     * @param c
     */
    public void setCfgPath(String c) {
        // Only init reads this path, sending it as CfgPath to cipbInit.
        this.cfgPath = c;
    }

    /**
     * Ediabas-Ini lesen<br>
     * @param action CIPB_EDIABAS_GETCONFIG_INITIAL, CIPB_EDIABAS_GETCONFIG_MODIFIED,
     * CIPB_EDIABAS_GETCONFIG_ACTUAL
     * @param rescan ggf.Hardwarescan
     * @return CarServerResults
     */
    public CarServerResults getEdiabasConfig(int action, boolean rescan) {

        // Returns the parsed reply; on any exception it returns a result with return code -1 and
        // the exception message.
        CarServerResults results = null;
        Hashtable params = new Hashtable();
        Hashtable command = new Hashtable();
        int ret = -1;
        String retString = null;

        // 1=Rescan
        if (rescan) {
            // Rescan is signalled by adding 1 to the mode, e.g. CIPB_EDIABAS_GETCONFIG_ACTUAL (8)
            // becomes 9.
            action++;
        }
        params.put("CfgMode", new Integer(action));
        command.put("CmdName", "cipbGetEdiabasConfig");
        command.put("CmdParam", params);
        ArrayList arrayList = new ArrayList();
        arrayList.add(command);

        try {
            // execute throws on transport or parse errors; catching here means callers check
            // hasErrors or the return code instead of handling exceptions.
            results = this.execute(arrayList);
        }
        catch (Exception e) {
            results = new CarServerResults(-1, e.getMessage(), null);
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Ediabas-Ini Schreiben<br>
     * Aufbau der Konfiguration:<pre>
     * 
     * <xml><array numItems="1"><struct type="component"><var name="CmdName"><string>cipbSetEdiabasConfig</string></var>
     * <var name="CmdParam"><struct><var name="CfgMode"><number> 1 </number></var><var name="Configuration">
     * <array numItems="2"><struct><var name="Element"><string>ErrorTrapBits</string></var>
     * <var name="Setting"><string>0x005</string></var></struct><struct><var name="Element">
     * <string>AppendResultFile</string></var><var name="Setting"><string>1</string></var></struct>
     * </array></var></struct></var></struct></array></xml><P></pre>
     * @param action
     * @param ediabasIniInfo
     * @return CarServerResults
     */
    public CarServerResults setEdiabasConfig(
        int action,
        Hashtable ediabasIniInfo) {

        CarServerResults results = null;
        Hashtable params = new Hashtable();
        Hashtable options = new Hashtable();
        Vector configuration = new Vector();
        Hashtable command = new Hashtable();
        int ret = -1;
        String retString = null;

        // Each map entry becomes a struct with Element (the key) and Setting (the value), in
        // Hashtable enumeration order. The order is not insertion order, and keys must be Strings.
        Enumeration myEnum = ediabasIniInfo.keys();
        while (myEnum.hasMoreElements()) {
            String key = (String) myEnum.nextElement();
            Hashtable temp = new Hashtable();
            temp.put("Element", key);
            temp.put("Setting", ediabasIniInfo.get(key));
            configuration.add(temp);
        }
        // action is sent unchanged as CfgMode, e.g. one of the CIPB_EDIABAS_SETCONFIG_* values.
        params.put("CfgMode", new Integer(action));
        params.put("Configuration", configuration);
        command.put("CmdName", "cipbSetEdiabasConfig");
        command.put("CmdParam", params);
        ArrayList arrayList = new ArrayList();
        arrayList.add(command);

        try {
            results = this.execute(arrayList);
        }
        catch (Exception e) {
            results = new CarServerResults(-1, e.getMessage(), null);
            e.printStackTrace();
        }

        return results;
    }

    /**
     * spezielles Kommando für die Spannungsabfrage
     * @return CarServerResults
     * @throws DeviceIOException
     * @throws IOException
     */
    public CarServerResults getVoltage()
        throws DeviceIOException, IOException {
        CarServerResults results = null;
        URL url = null;
        HttpURLConnection connection = null;

        try {
            // multiInstanceParameters is always appended here; for the single-instance constructor
            // it is "", so the URL is the voltage command alone.
            url =
                new URL(
                    protocoll,
                    host,
                    portNumber,
                    voltageCommand + multiInstanceParameters);
        }
        catch (MalformedURLException ex) {
            throw new DeviceIOException(
                "MalformedURLException: wrong protocoll/host/command");
        }

        // The body is an empty WDDX command list; the request is selected by the voltage URL, not
        // by a CmdName.
        String wddxCmds = WddxSerializer.serialize(new ArrayList());
        if (debug)
            System.out.println(wddxCmds);

        // getBytes uses the platform default charset, and Content-Length is the byte count of that
        // encoding, not the character count.
        byte[] wddxBody = wddxCmds.getBytes();
        int len = wddxBody.length;

        connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-Length", String.valueOf(len));
        connection.setRequestProperty("Content-Type", "text/xml");
        // Builds an HTTP Basic header: "username:password" encoded in Base64.
        if (this.authRequired != 0) {
            String userAuth = this.username + ":" + this.password;
            String b64EncodedAuth =
                Base64.getEncoder().encodeToString(userAuth.getBytes());
            connection.setRequestProperty(
                "Authorization",
                "BASIC " + b64EncodedAuth);
        }
        // sendRequest writes the body and returns the reply lines joined without line breaks; on
        // an IOException it disconnects and rethrows.
        StringBuffer inBuffer = sendRequest(connection, wddxBody);
        if (debug)
            System.out.println(inBuffer.toString());

        try {
            // Any failure while parsing the WDDX packet or reading its first entry is rethrown as
            // DeviceIOException carrying only the original message.
            List retList = WddxParser.getWddxPacket(inBuffer.toString());
            results = processError(retList);
        }
        catch (Exception e) {
            throw new DeviceIOException(e.getMessage());
        }
        return results;
    }

    /**
     * Kommandos kapseln<br>
     * @param cmds List
     * @return CarServerResults
     * @exception com.torvatec.cascade.pruefstand.devices.DeviceIOException
     * @exception java.io.IOException
     */
    public CarServerResults execute(List cmds) throws DeviceIOException, IOException {

        // Logs the command list on entry, and later the full request and reply strings at INFO
        // level.
        LOGGER.entering("CarServer", "execute", cmds);
        CarServerResults results = null;
        URL url = null;
        HttpURLConnection connection = null;

        // Normaler CIPB-Server?
        try {
            // Only a multi-instance object appends the DiagChannel/DevType/DevApplication fragment
            // to the command path.
            if (multiInstance == false) {
                // alter, normaler CIPB-Server
                url = new URL(protocoll, host, portNumber, command);
            }
            else {
                // neuer CIPBMulti-Server
                url =
                    new URL(
                        protocoll,
                        host,
                        portNumber,
                        command + multiInstanceParameters);
            }
        }
        catch (MalformedURLException ex) {
            throw new DeviceIOException(
                "MalformedURLException: wrong protocoll/host/command");
        }

        String wddxCmds = WddxSerializer.serialize(cmds);
        if (debug)
            System.out.println(url);
        if (debug)
            System.out.println(wddxCmds);
        // The whole serialized request is logged at INFO, including all command parameters.
        LOGGER.info("WDDX-Command-String:\n" + wddxCmds);
        byte[] wddxBody = wddxCmds.getBytes();
        int len = wddxBody.length;

        connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-Length", String.valueOf(len));
        connection.setRequestProperty("Content-Type", "text/xml");
        // Same Basic authentication header as in getVoltage, added only when authRequired is
        // non-zero.
        if (this.authRequired != 0) {
            String userAuth = this.username + ":" + this.password;
            String b64EncodedAuth =
                Base64.getEncoder().encodeToString(userAuth.getBytes());
            connection.setRequestProperty(
                "Authorization",
                "BASIC " + b64EncodedAuth);
        }
        StringBuffer inBuffer = sendRequest(connection, wddxBody);
        LOGGER.info("WDDX-Return-String:\n" + inBuffer);
        if (debug)
            System.out.println(inBuffer.toString());

        // processError expects the parsed list's first entry to be a Hashtable with an Integer
        // "Return". Missing or mistyped entries throw here and become DeviceIOException.
        try {
            List retList = WddxParser.getWddxPacket(inBuffer.toString());
            results = processError(retList);
            LOGGER.exiting("CarServer", "execute", results);
            return results;
        }
        catch (Exception e) {
            LOGGER.throwing("CarServer", "execute", e);
            throw new DeviceIOException(e.getMessage());
        }
    }

    /**
     * Aufruf des cipbInit <br>
     * @return CarServerResults
     * 
     **/
    public CarServerResults init() {
        CarServerResults results = null;
        Hashtable command = new Hashtable();
        Hashtable params = new Hashtable();
        int ret = -1;
        String retString = null;

        // Sends the current cfgPath, traceLevel and traceFile, taken from the properties or from
        // the setters if they were called before.
        params.put("CfgPath", cfgPath);
        params.put("TraceLevel", new Integer(traceLevel));
        params.put("TraceFilename", traceFile);

        command.put("CmdName", "cipbInit");
        command.put("CmdParam", params);

        ArrayList arrayList = new ArrayList();
        arrayList.add(command);

        try {
            results = this.execute(arrayList);
        }
        catch (Exception e) {
            results = new CarServerResults(-1, e.getMessage(), null);
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Aufruf des cipbEnd <br>
     * @return CarServerResults
     * 
     **/
    public CarServerResults ende() {
        CarServerResults results = null;
        Hashtable command = new Hashtable();
        int ret = -1;
        String retString = null;

        // cipbEnd is sent without a CmdParam entry.
        command.put("CmdName", "cipbEnd");

        ArrayList arrayList = new ArrayList();
        arrayList.add(command);

        try {
            results = this.execute(arrayList);
        }
        catch (Exception e) {
            results = new CarServerResults(-1, e.getMessage(), null);
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Aufruf des cipbGetLastErrorInfo <br>
     * @return CarServerResults
     * 
     **/
    public CarServerResults executeCipbGetLastErrorInfo() {
        CarServerResults results = null;
        Hashtable command = new Hashtable();

        // Like cipbEnd, this command carries no parameters; any error details come back through
        // the reply parsed by processError.
        command.put("CmdName", "cipbGetLastErrorInfo");

        ArrayList arrayList = new ArrayList();
        arrayList.add(command);

        try {
            results = this.execute(arrayList);
        }
        catch (Exception e) {
            results = new CarServerResults(-1, e.getMessage(), null);
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Aufruf des cipbGetErrorInfoList <br>
     * @return CarServerResults
     * 
     **/

    public CarServerResults executeCipbGetErrorInfoList() {
        CarServerResults results = null;
        Hashtable command = new Hashtable();

        // Same pattern as executeCipbGetLastErrorInfo, only with another command name.
        command.put("CmdName", "cipbGetErrorInfoList");

        ArrayList arrayList = new ArrayList();
        arrayList.add(command);

        try {
            results = this.execute(arrayList);
        }
        catch (Exception e) {
            results = new CarServerResults(-1, e.getMessage(), null);
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Ediabas-Job<br>
     * @param sgbd SGBD
     * @param job Jobname
     * @param parameter Jobparameter
     * @param diag_results gewuenschte Ergebnisse
     * @param apimode API-Modus
     * @return CarServerResults
     */
    public CarServerResults executeDiagJob(
        String sgbd,
        String job,
        String parameter,
        String diag_results,
        int apimode) {

        CarServerResults results = null;
        Hashtable command = new Hashtable();
        Hashtable params = new Hashtable();
        int ret = -1;
        String retString = null;

        // Arguments map one-to-one onto the Sgbd, Job, Params, Results and ApiMode parameters of
        // cipbCallEdiabasExt. apimode is boxed as Integer.
        params.put("Sgbd", sgbd);
        params.put("Job", job);
        params.put("Params", parameter);
        params.put("Results", diag_results);
        params.put("ApiMode", new Integer(apimode));

        command.put("CmdName", "cipbCallEdiabasExt");
        command.put("CmdParam", params);

        ArrayList arrayList = new ArrayList();
        arrayList.add(command);

        try {
            // Transport or parse failures give return code -1 with the exception message, so a
            // failed call never throws to the caller.
            results = this.execute(arrayList);
        }
        catch (Exception e) {
            results = new CarServerResults(-1, e.getMessage(), null);
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Writes the request body, then reads the whole reply; the connection is dropped if either
     * fails.
     */
    private static StringBuffer sendRequest(HttpURLConnection connection, byte[] wddxBody)
        throws IOException {
        StringBuffer inBuffer = new StringBuffer();
        try {
            // Try-with-resources closes the output stream before the input stream is requested, so
            // the request body is complete when the reply is read.
            try (BufferedOutputStream output =
                new BufferedOutputStream(connection.getOutputStream())) {
                output.write(wddxBody, 0, wddxBody.length);
                output.flush();
            }

            try (BufferedReader input =
                new BufferedReader(
                    new InputStreamReader(connection.getInputStream()))) {
                String inputLine;
                // readLine drops line terminators, so a multi-line reply is joined into one string
                // without separators.
                while ((inputLine = input.readLine()) != null) {
                    inBuffer.append(inputLine);
                }
            }
        }
        catch (IOException e) {
            // The connection is dropped only on failure, then the same exception is passed on to
            // the caller.
            connection.disconnect();
            throw e;
        }
        return inBuffer;
    }

    /**
     * Returncode und Errortext ermitteln<br>
     * @param rlist List
     * @return CarServerResults
     */
    private CarServerResults processError(List rlist) {
        String errorText = null;
        int returnCode = -1;

        // A null list gives return code -1 with no error text, which hasErrors reports as an
        // error.
        if (rlist != null) {
            // Only the first entry is read. An empty list throws here, and execute turns that into
            // DeviceIOException.
            Object obj = rlist.get(0);
            if (obj instanceof Hashtable) {

                returnCode = ((Integer) ((Hashtable) obj).get("Return")).intValue();
                errorText = (String) ((Hashtable) obj).get("ErrorText");

                // A server-supplied ErrorText is kept. Without one, the code range picks a generic
                // text: 1000-1499 gives "COAPI-Fehler", 2000-2499 gives "Ediabas-Fehler", and e.g.
                // 1700 keeps null.
                if (errorText == null) {
                    if (returnCode > 999 && returnCode < 1500)
                        errorText = "COAPI-Fehler";
                    if (returnCode > 1999 && returnCode < 2500)
                        errorText = "Ediabas-Fehler";
                }
            }
        }
        // The full parsed list is kept as results, so callers can read job results beyond the
        // first status entry.
        return new CarServerResults(returnCode, errorText, rlist);
    }

}
