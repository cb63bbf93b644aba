/*
 * Loads the tool's settings from a properties file into the shared DataModel, and writes the
 * model's current values back to that file. readData fetches each key from a
 * PropertiesConfiguration, converts it (hex, int, boolean or plain text) and hands it to the
 * matching DataModel setter. A setter's false result, or a value that cannot be converted, is only
 * logged, and the read goes on with the next key. writeData takes every value from DataModel
 * getters and writes a fresh file with a banner and section comments, using hex for the same keys
 * that readData parses as hex so values survive a round trip. The static readConfig flag makes the
 * load happen once per run, and main chains a read with a write.
 */
package com.torvatec.swt.fstool.core;

import com.torvatec.swt.fstool.support.SwtFile;

import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.ConversionException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

/**
 * Configuration Verwaltung.
 */
public class SwtConfiguration {
    /**
     * Versionsinformation.
     */
    public static final String VERSION = "$Revision: #17 $/$DateTime: 2007/02/01 17:52:33 $";

    /**
     * Konfigurationsdatei.
     */
    public static final String PROPERTIES_FILE = "fstool-config.properties";

    /**
     * Logging.
     */
    private static final Logger log = Logger.getLogger(SwtConfiguration.class);

    /**
     * Trennzeichen.
     */
    private static final String DELIMITER = ",";

    /**
     * config "fstool.mode".
     */
    private static final String CONFIG_FSTOOL_MODE = "fstool.mode";

    /**
     * config "fscs.cert.filename".
     */
    private static final String CONFIG_FSCS_CERT_FILENAME = "fscs.cert.filename";

    /**
     * config "root.cert.filename".
     */
    private static final String CONFIG_ROOT_CERT_FILENAME = "root.cert.filename";

    /**
     * config "sig.cert.filename".
     */
    private static final String CONFIG_SIG_CERT_FILENAME = "sig.cert.filename";

    /**
     * config "algorithm.key".
     */
    private static final String CONFIG_ALGORITHM_KEY = "algorithm.key";

    /**
     * config "algorithm.sign".
     */
    private static final String CONFIG_ALGORITHM_SIGN = "algorithm.sign";

    /**
     * config "psdz.root.dir".
     */
    private static final String CONFIG_PSDZ_ROOT_DIR = "psdz.root.dir";

    /**
     * config "psdz.svt.ist".
     */
    private static final String CONFIG_PSDZ_SVT_IST = "psdz.svt.ist";

    /**
     * config "psdz.svt.soll".
     */
    private static final String CONFIG_PSDZ_SVT_SOLL = "psdz.svt.soll";

    /**
     * config "psdz.fa".
     */
    private static final String CONFIG_PSDZ_FA = "psdz.fa";

    /**
     * config "psdz.periodical.check".
     */
    private static final String CONFIG_PSDZ_PERIODICAL_CHECK = "psdz.periodical.check";

    /**
     * config "psdz.use.certificate".
     */
    private static final String CONFIG_PSDZ_USE_CERTIFICATE = "psdz.use.certificate";

    /**
     * config "parameter.diag.address".
     */
    private static final String CONFIG_PARAMETER_DIAG_ADDRESS = "parameter.diag.address";

    /**
     * config "parameter.base.variant".
     */
    private static final String CONFIG_PARAMETER_BASE_VARIANT = "parameter.base.variant";

    /**
     * config "parameter.application.number".
     */
    private static final String CONFIG_PARAMETER_APPLICATION_NUMBER = "parameter.application.number";

    /**
     * config "parameter.upgrade.index".
     */
    private static final String CONFIG_PARAMETER_UPGRADE_INDEX = "parameter.upgrade.index";

    /**
     * config "fsc.path".
     */
    private static final String CONFIG_FSC_PATH = "fsc.path";

    /**
     * config "fsc.verify.fsc".
     */
    private static final String CONFIG_FSC_VERIFY_FSC = "fsc.verify.fsc";

    /**
     * config "fsc.verify.signature".
     */
    private static final String CONFIG_FSC_VERIFY_SIGNATURE = "fsc.verify.signature";

    /**
     * config "connection.url".
     */
    private static final String CONFIG_CONNECTION_URL = "connection.url";

    /**
     * config "connection.port".
     */
    private static final String CONFIG_CONNECTION_PORT = "connection.port";

    /**
     * config "fscs.private.key.filename".
     */
    private static final String CONFIG_FSCS_PRIVATE_KEY_FILENAME = "fscs.private.key.filename";

    /**
     * config "fscs.public.key.filename".
     */
    private static final String CONFIG_FSCS_PUBLIC_KEY_FILENAME = "fscs.public.key.filename";

    /**
     * config "fscs.id".
     */
    private static final String CONFIG_FSCS_ID = "fscs.id";

    /**
     * config "carserver.trace.level".
     */
    private static final String CARSERVER_TRACE_LEVEL = "carserver.trace.level";

    /**
     * config "carserver.trace.file".
     */
    private static final String CARSERVER_TRACE_FILE = "carserver.trace.file";

    /**
     * config "carserver.path.config".
     */
    private static final String CARSERVER_PATH_CONFIG = "carserver.path.config";

    /**
     * config "carserver.path.search".
     */
    private static final String CARSERVER_PATH_SEARCH = "carserver.path.search";

    /**
     * config "carserver.auth.required".
     */
    private static final String CARSERVER_AUTH_REQUIRED = "carserver.auth.required";

    /**
     * config "carserver.searchbus".
     */
    private static final String CARSERVER_SEARCHBUS = "carserver.searchbus";

    /**
     * config "fqk.path".
     */
    private static final String CONFIG_FQK_PATH = "fqk.path";

    /**
     * config "fqk.fsc.path".
     */
    private static final String CONFIG_FQK_FSC_PATH = "fqk.fsc.path";

    /**
     * config "fs.language".
     */
    private static final String CONFIG_FS_LANGUAGE = "fs.language";

    /**
     * Singleton-Instanz.
     */
    private static SwtConfiguration swtConfig = null;

    /**
     * Flag, ob Konfiguration gelesen wurde.
     */
    private static boolean readConfig = false;

    /**
     * erzeugt neue Instanz, private wegen Singleton.
     */
    private SwtConfiguration() {
    }

    /**
     * Instanz zurueck geben.
     * 
     * @return Konfiguration
     */
    public static SwtConfiguration getInstance() {
        // Lazy creation: the first call builds the instance and each later call returns that same
        // object. The private constructor keeps other classes on this path, but main in this class
        // builds its own instance.
        if (swtConfig == null) {
            swtConfig = new SwtConfiguration();
        }
        return swtConfig;
    }

    /**
     * Konfiguration einlesen.
     * 
     * @throws IOException
     *             Fehler beim initialisieren
     */
    public void readData() throws IOException {
        // Configuration schon gelesen?
        if (readConfig) {
            // readConfig is static, so this early return covers every instance, including one made
            // in main. After one read has finished, later calls leave DataModel untouched and do
            // not reload the file.
            log.info("Configuration already loaded.");            
            return;
        }

        // Configuration wird neu gelesen
        log.debug("Read configuration file: <"
            + SwtConfiguration.PROPERTIES_FILE
            + ">");
        // config stays null only if the constructor below throws, and that path leaves the method,
        // so every getX call further down works on a loaded configuration.
        PropertiesConfiguration config = null;
        // The initial 1 is used only by the error message in the catch below: when getInt fails,
        // the log shows this 1 rather than the text found in the file.
        int mode = 1;
        try {
            // The file-name constructor loads the file at once, so a missing or unreadable file
            // shows up here as ConfigurationException and not later.
            config = new PropertiesConfiguration(SwtConfiguration.PROPERTIES_FILE);
        } catch (ConfigurationException ce) {
            log.error("Error when reading configuration file: <"
                + SwtConfiguration.PROPERTIES_FILE
                + ">", ce);
            // This is the only failure that ends readData with an exception, and only the message
            // of the cause is kept. Everything below logs a bad value and carries on, so a caller
            // learns of bad single properties only through the log.
            throw new IOException(ce.getMessage());
        }

        // A ConversionException here means the value is not an integer, e.g. mode = classic. A
        // false from setMode means DataModel refused the number. Both cases only log, and the rest
        // of the file is still read.
        try {

            // Mode
            mode = config.getInt(CONFIG_FSTOOL_MODE);
            // Each key is logged at debug level before it is checked, so the raw value shows in
            // the log even when it is refused a moment later.
            log.debug("Property: " + CONFIG_FSTOOL_MODE + " = <" + String.valueOf(mode)
                + ">");
            // DataModel decides which numbers are valid. This class only reports the refusal and
            // keeps going.
            if (!DataModel.getInstance().setMode(mode)) {
                log.error("Invalid property: " + CONFIG_FSTOOL_MODE + " = <" + mode
                    + ">");
            }
        } catch (ConversionException ce) {
            log.error("Invalid property: " + CONFIG_FSTOOL_MODE + " = <" + mode
                + ">");
        }

        // "Dateinamen des FSCS-Zertifikats"
        String fscsCertFilename = config.getString(CONFIG_FSCS_CERT_FILENAME);
        log.debug("Property: " + CONFIG_FSCS_CERT_FILENAME + " = <"
            + fscsCertFilename
            + ">");
        // For this key and for the root and sig certificates, both algorithm names, the connection
        // URL and the two key file names, null and empty text are caught before the setter.
        // Because || short-circuits, the setter is called only with non-empty text.
        if (fscsCertFilename == null || fscsCertFilename.length() == 0
            || !DataModel.getInstance().setFscsCertFilename(fscsCertFilename)) {
            log.error("Invalid property: " + CONFIG_FSCS_CERT_FILENAME + " = <"
                + fscsCertFilename
                + ">");
        }

        // "Dateinamen des Root-Zertifikats"
        String rootCertFilename = config.getString(CONFIG_ROOT_CERT_FILENAME);
        log.debug("Property: " + CONFIG_ROOT_CERT_FILENAME + " = <"
            + rootCertFilename
            + ">");
        if (rootCertFilename == null || rootCertFilename.length() == 0
            || !DataModel.getInstance().setRootCertFilename(rootCertFilename)) {
            log.error("Invalid property: " + CONFIG_ROOT_CERT_FILENAME + " = <"
                + rootCertFilename
                + ">");
        }

        // "Dateiname des Sig-Zertifikats"
        String sigCertFilename = config.getString(CONFIG_SIG_CERT_FILENAME);
        log.debug("Property: " + CONFIG_SIG_CERT_FILENAME + " = <" + sigCertFilename
            + ">");
        if (sigCertFilename == null || sigCertFilename.length() == 0
            || !DataModel.getInstance().setSigCertFilename(sigCertFilename)) {
            log.error("Invalid property: " + CONFIG_SIG_CERT_FILENAME + " = <"
                + sigCertFilename
                + ">");
        }

        // "algorithm.key"
        String algorithmKey = config.getString(CONFIG_ALGORITHM_KEY);
        log.debug("Property: " + CONFIG_ALGORITHM_KEY + " = <" + algorithmKey + ">");
        if (algorithmKey == null || algorithmKey.length() == 0
            || !DataModel.getInstance().setAlgorithmKey(algorithmKey)) {
            log.error("Invalid property: " + CONFIG_ALGORITHM_KEY + " = <"
                + algorithmKey
                + ">");
        }

        // "algorithm.sign"
        String algorithmSign = config.getString(CONFIG_ALGORITHM_SIGN);
        log.debug("Property: " + CONFIG_ALGORITHM_SIGN + " = <" + algorithmSign
            + ">");
        if (algorithmSign == null || algorithmSign.length() == 0
            || !DataModel.getInstance().setAlgorithmSign(algorithmSign)) {
            log.error("Invalid property: " + CONFIG_ALGORITHM_SIGN + " = <"
                + algorithmSign
                + ">");
        }

        // "fsc.path"
        String fscPath = config.getString(CONFIG_FSC_PATH);
        log.debug("Property: " + CONFIG_FSC_PATH + " = <" + fscPath + ">");
        // The path-like keys (this one, the PSdZ root dir, base variant, SVT, FA, FQK and
        // CarServer paths, trace file) check only for null. An empty value still reaches the
        // setter, which decides on its own.
        if (fscPath == null || !DataModel.getInstance().setFscPath(fscPath)) {
            log.error("Invalid property: " + CONFIG_FSC_PATH + " = <" + fscPath + ">");
        }

        // "connection.url"
        String connectionUrl = config.getString(CONFIG_CONNECTION_URL);
        log.debug("Property: " + CONFIG_CONNECTION_URL + " = <" + connectionUrl + ">");
        if (connectionUrl == null || connectionUrl.length() == 0
            || !DataModel.getInstance().setConnectionUrl(connectionUrl)) {
            log.error("Invalid property: " + CONFIG_CONNECTION_URL + " = <"
                + connectionUrl
                + ">");
        }

        // "connection.port"
        int connectionPort = 0;
        try {
            // For example, connection.port = 8080 gives 8080. Text that cannot be turned into an
            // int raises ConversionException, and the log then shows the initial 0 instead of the
            // file text.
            connectionPort = config.getInt(CONFIG_CONNECTION_PORT);
            log.debug("Property: " + CONFIG_CONNECTION_PORT + " = <"
                + String.valueOf(connectionPort)
                + ">");
            if (!DataModel.getInstance().setConnectionPort(connectionPort)) {
                log.error("Invalid property: " + CONFIG_CONNECTION_PORT + " = <"
                    + connectionPort
                    + ">");
            }
        } catch (ConversionException ce) {
            log.error("Invalid property: " + CONFIG_CONNECTION_PORT + " = <"
                + connectionPort
                + ">");
        }

        // "psdz.root.dir"
        String psdzRootDir = config.getString(CONFIG_PSDZ_ROOT_DIR);
        log.debug("Property: " + CONFIG_PSDZ_ROOT_DIR + " = <" + psdzRootDir + ">");
        if (psdzRootDir == null || !DataModel.getInstance().setPsdzRootDir(psdzRootDir)) {
            log.error("Invalid property: " + CONFIG_PSDZ_ROOT_DIR + " = <"
                + psdzRootDir
                + ">");
        }

        // "parameter.diag.address"
        String diagAddress = config.getString(CONFIG_PARAMETER_DIAG_ADDRESS);
        log.debug("Property: " + CONFIG_PARAMETER_DIAG_ADDRESS + " = <"
            + diagAddress
            + ">");
        // The three parameter.* numbers are parsed as base-16 text without a prefix. "12" gives
        // 18, while "0x12" throws NumberFormatException because 'x' is not a hex digit. A missing
        // key yields null and is reported in this branch without parsing.
        if (diagAddress == null) {
            log.error("Invalid property: " + CONFIG_PARAMETER_DIAG_ADDRESS + " = <"
                + diagAddress
                + ">");
        } else {
            try {
                // Integer.parseInt with radix 16 also accepts a leading minus, so "-a" gives -10.
                // Any range check is left to setDiagAddress. writeData writes 18 back as
                // Integer.toString(18, 16) = "12", matching this parse.
                if (!DataModel.getInstance().setDiagAddress(Integer.parseInt(diagAddress, 16))) {
                    log.error("Invalid property: " + CONFIG_PARAMETER_DIAG_ADDRESS + " = <"
                        + diagAddress
                        + ">");
                }
            } catch (NumberFormatException nfe) {
                log.error("Invalid property: " + CONFIG_PARAMETER_DIAG_ADDRESS + " = <"
                    + diagAddress
                    + ">");
            }
        }

        // "parameter.base.variant"
        String baseVariant = config.getString(CONFIG_PARAMETER_BASE_VARIANT);
        log.debug("Property: " + CONFIG_PARAMETER_BASE_VARIANT + " = <" + baseVariant
            + ">");
        // Base variant is kept as text and checked only for null, unlike the neighbouring hex
        // parameters.
        if (baseVariant == null || !DataModel.getInstance().setBaseVariant(baseVariant)) {
            log.error("Invalid property: " + CONFIG_PARAMETER_BASE_VARIANT + " = <"
                + baseVariant
                + ">");
        }

        // "parameter.application.number"
        String applicationNumber = config.getString(CONFIG_PARAMETER_APPLICATION_NUMBER);
        log.debug("Property: " + CONFIG_PARAMETER_APPLICATION_NUMBER + " = <"
            + applicationNumber
            + ">");
        // Same hex handling as the diagnosis address: "ff" and "FF" both give 255, but writeData
        // always writes the lower-case form "ff".
        if (applicationNumber == null) {
            log.error("Invalid property: " + CONFIG_PARAMETER_APPLICATION_NUMBER + " = <"
                + applicationNumber
                + ">");
        } else {
            try {
                // Both a setter refusal and a parse failure log the original text, because
                // applicationNumber is still the string from the file.
                if (!DataModel.getInstance().setApplicationNumber(Integer.parseInt(applicationNumber, 16))) {
                    log.error("Invalid property: " + CONFIG_PARAMETER_APPLICATION_NUMBER + " = <"
                        + applicationNumber
                        + ">");
                }
            } catch (NumberFormatException nfe) {
                log.error("Invalid property: " + CONFIG_PARAMETER_APPLICATION_NUMBER + " = <"
                    + applicationNumber
                    + ">");
            }
        }

        // "parameter.upgrade.index"
        String upgradeIndex = config.getString(CONFIG_PARAMETER_UPGRADE_INDEX);
        log.debug("Property: " + CONFIG_PARAMETER_UPGRADE_INDEX + " = <"
            + upgradeIndex
            + ">");
        // Same hex rule again. For example "3" gives 3 and "10" gives 16, so a decimal reading of
        // the file would be wrong for any value above 9.
        if (upgradeIndex == null) {
            log.error("Invalid property: " + CONFIG_PARAMETER_UPGRADE_INDEX + " = <"
                + upgradeIndex
                + ">");
        } else {
            try {
                if (!DataModel.getInstance().setUpgradeIndex(Integer.parseInt(upgradeIndex, 16))) {
                    log.error("Invalid property: " + CONFIG_PARAMETER_UPGRADE_INDEX + " = <"
                        + upgradeIndex
                        + ">");
                }
            } catch (NumberFormatException nfe) {
                log.error("Invalid property: " + CONFIG_PARAMETER_UPGRADE_INDEX + " = <"
                    + upgradeIndex
                    + ">");
            }
        }

        // "psdz.svt.ist"
        String svtIst = config.getString(CONFIG_PSDZ_SVT_IST);
        log.debug("Property: " + CONFIG_PSDZ_SVT_IST + " = <" + svtIst + ">");
        // The SVT actual and target files and the FA file are checked only for null here. Their
        // content is not looked at in this class.
        if (svtIst == null || !DataModel.getInstance().setPsdzSvtIst(svtIst)) {
            log.error("Invalid property: " + CONFIG_PSDZ_SVT_IST + " = <" + svtIst
                + ">");
        }

        // "psdz.svt.soll"
        String svtSoll = config.getString(CONFIG_PSDZ_SVT_SOLL);
        log.debug("Property: " + CONFIG_PSDZ_SVT_SOLL + " = <" + svtSoll + ">");
        if (svtSoll == null || !DataModel.getInstance().setPsdzSvtSoll(svtSoll)) {
            log.error("Invalid property: " + CONFIG_PSDZ_SVT_SOLL + " = <" + svtSoll
                + ">");
        }

        // "psdz.fa"
        String fa = config.getString(CONFIG_PSDZ_FA);
        log.debug("Property: " + CONFIG_PSDZ_FA + " = <" + fa + ">");
        if (fa == null || !DataModel.getInstance().setPsdzFa(fa)) {
            log.error("Invalid property: " + CONFIG_PSDZ_FA + " = <" + fa + ">");
        }

        // "psdz.periodical.check"
        boolean periodicalCheck = false;
        try {
            // getBoolean raises ConversionException for text it cannot read as a boolean. The
            // catch then logs the initial false, not the file's text.
            periodicalCheck = config.getBoolean(CONFIG_PSDZ_PERIODICAL_CHECK);
            log.debug("Property: " + CONFIG_PSDZ_PERIODICAL_CHECK + " = <"
                + periodicalCheck
                + ">");
            if (!DataModel.getInstance().setPeriodicalCheck(periodicalCheck)) {
                log.error("Invalid property: " + CONFIG_PSDZ_PERIODICAL_CHECK + " = <"
                    + periodicalCheck
                    + ">");
            }
        } catch (ConversionException ce) {
            log.error("Invalid property: " + CONFIG_PSDZ_PERIODICAL_CHECK + " = <"
                + periodicalCheck
                + ">");
        }

        // "psdz.use.certificate"
        boolean useCertificate = false;
        try {
            // Same boolean handling as psdz.periodical.check. A refused or unreadable value leaves
            // DataModel with whatever it held before for this flag.
            useCertificate = config.getBoolean(CONFIG_PSDZ_USE_CERTIFICATE);
            log.debug("Property: " + CONFIG_PSDZ_USE_CERTIFICATE + " = <" + useCertificate
                + ">");
            if (!DataModel.getInstance().setUseCertificate(useCertificate)) {
                log.error("Invalid property: " + CONFIG_PSDZ_USE_CERTIFICATE + " = <"
                    + useCertificate
                    + ">");
            }
        } catch (ConversionException ce) {
            log.error("Invalid property: " + CONFIG_PSDZ_USE_CERTIFICATE + " = <"
                + useCertificate
                + ">");
        }

        // "fscs.private.key.filename"
        String fscsPrivateKeyFilename = config.getString(CONFIG_FSCS_PRIVATE_KEY_FILENAME);
        log.debug("Property: " + CONFIG_FSCS_PRIVATE_KEY_FILENAME + " = <"
            + fscsPrivateKeyFilename
            + ">");
        // The key file name is checked only for being non-empty before it goes to DataModel.
        // Whether the file exists is not checked here.
        if (fscsPrivateKeyFilename == null || fscsPrivateKeyFilename.length() == 0
            || !DataModel.getInstance().setFscsPrivateKeyFilename(fscsPrivateKeyFilename)) {
            log.error("Invalid property: " + CONFIG_FSCS_PRIVATE_KEY_FILENAME + " = <"
                + fscsPrivateKeyFilename
                + ">");
        }

        // "fscs.public.key.filename"
        String fscsPublicKeyFilename = config.getString(CONFIG_FSCS_PUBLIC_KEY_FILENAME);
        log.debug("Property: " + CONFIG_FSCS_PUBLIC_KEY_FILENAME + " = <"
            + fscsPublicKeyFilename
            + ">");
        if (fscsPublicKeyFilename == null || fscsPublicKeyFilename.length() == 0
            || !DataModel.getInstance().setFscsPublicKeyFilename(fscsPublicKeyFilename)) {
            log.error("Invalid property: " + CONFIG_FSCS_PUBLIC_KEY_FILENAME + " = <"
                + fscsPublicKeyFilename
                + ">");
        }

        // "fscs.id"
        long fscsId = 0;
        try {
            // The id is hex text without a prefix: "1a2b" gives 6699. If the key is missing,
            // getString returns null and Long.parseLong(null, 16) throws NumberFormatException, so
            // a missing id ends up in the same catch as a malformed one.
            fscsId = Long.parseLong(config.getString(CONFIG_FSCS_ID), 16);
            // The value is logged in decimal through String.valueOf, so the log shows 6699 while
            // the file holds 1a2b.
            log.debug("Property: " + CONFIG_FSCS_ID + " = <" + String.valueOf(fscsId)
                + ">");
            if (!DataModel.getInstance().setFscsId(fscsId)) {
                log.error("Invalid property: " + CONFIG_FSCS_ID + " = <" + fscsId
                    + ">");
            }
        } catch (NumberFormatException nfe) {
            // When parsing fails fscsId is still 0, so the message shows <0> rather than the text
            // that failed.
            log.error("Invalid property: " + CONFIG_FSCS_ID + " = <" + fscsId
                + ">");
        }

        // "fqk.path"
        String fqkPath = config.getString(CONFIG_FQK_PATH);
        log.debug("Property: " + CONFIG_FQK_PATH + " = <" + fqkPath + ">");
        // Both FQK paths check only for null. Empty text is passed on to DataModel to decide.
        if (fqkPath == null || !DataModel.getInstance().setFqkPath(fqkPath)) {
            log.error("Invalid property: " + CONFIG_FQK_PATH + " = <" + fqkPath
                + ">");
        }

        // "fqk.fsc.path"
        String fqkFscPath = config.getString(CONFIG_FQK_FSC_PATH);
        log.debug("Property: " + CONFIG_FQK_FSC_PATH + " = <" + fqkFscPath + ">");
        if (fqkFscPath == null || !DataModel.getInstance().setFqkFscPath(fqkFscPath)) {
            log.error("Invalid property: " + CONFIG_FQK_FSC_PATH + " = <" + fqkFscPath
                + ">");
        }

        // Sprache de, en
        String fsLanguage = config.getString(CONFIG_FS_LANGUAGE);
        log.debug("Property: " + CONFIG_FS_LANGUAGE + " = <" + fsLanguage + ">");
        // Only the exact lower-case strings "de" and "en" get through to setFsLanguage. "EN" or
        // "de_DE" is logged as invalid, and the short-circuit means the setter is never called
        // with it.
        if (fsLanguage == null || (!"de".equals(fsLanguage) && !"en".equals(fsLanguage))
            || !DataModel.getInstance().setFsLanguage(fsLanguage)) {
            log.error("Invalid property: " + CONFIG_FS_LANGUAGE + " = <" + fsLanguage
                + ">");
        }

        // "carserver.path.config"
        String cscfgpath = config.getString(CARSERVER_PATH_CONFIG);
        log.debug("Property: " + CARSERVER_PATH_CONFIG + " = <" + cscfgpath + ">");
        // The CarServer config and search paths are kept as plain text with a null check only.
        // Their meaning is up to DataModel and its users.
        if (cscfgpath == null || !DataModel.getInstance().setCarServerConfigPath(cscfgpath)) {
            log.error("Invalid property: " + CARSERVER_PATH_CONFIG + " = <"
                + cscfgpath + ">");
        }

        // "carserver.path.search"
        String csspath = config.getString(CARSERVER_PATH_SEARCH);
        log.debug("Property: " + CARSERVER_PATH_SEARCH + " = <" + csspath + ">");
        if (csspath == null || !DataModel.getInstance().setCarServerSearchPath(csspath)) {
            log.error("Invalid property: " + CARSERVER_PATH_SEARCH + " = <"
                + csspath + ">");
        }

        // "carserver.trace.file"
        String cstf = config.getString(CARSERVER_TRACE_FILE);
        log.debug("Property: " + CARSERVER_TRACE_FILE + " = <" + cstf + ">");
        // The trace file name is checked only for null, so an empty name still reaches
        // setCarServerTraceFile.
        if ((cstf == null) || !DataModel.getInstance().setCarServerTraceFile(cstf)) {
            log.error("Invalid property: " + CARSERVER_TRACE_FILE + " = <" + cstf
                + ">");
        }

        // "carserver.trace.level"
        int cstl = 0;
        try {
            // The trace level is read as hex, so the single digits 0 to 7 mean the same as in
            // decimal, but "10" becomes 16. A missing key gives parseInt(null, 16), which throws
            // NumberFormatException and is caught below.
            cstl = Integer.parseInt(config.getString(CARSERVER_TRACE_LEVEL), 16);
            log.debug("Property: " + CARSERVER_TRACE_LEVEL + " = <" + cstl + ">");
            if (!DataModel.getInstance().setCarServerTraceLevel(cstl)) {
                log.error("Invalid property: " + CARSERVER_TRACE_LEVEL + " = <" + cstl
                    + ">");
            }
        } catch (NumberFormatException nfe) {
            log.error("Invalid property: " + CARSERVER_TRACE_LEVEL + " = <" + cstl
                + ">");
        }

        // "carserver.auth.required"
        boolean csauthreq = false;
        try {
            // Same boolean handling as the PSdZ flags. Only ConversionException is caught, and the
            // message then shows the initial false.
            csauthreq = config.getBoolean(CARSERVER_AUTH_REQUIRED);
            log.debug("Property: " + CARSERVER_AUTH_REQUIRED + " = <" + csauthreq
                + ">");
            if (!DataModel.getInstance().setCarServerAuthenticationRequired(csauthreq)) {
                log.error("Invalid property: " + CARSERVER_AUTH_REQUIRED + " = <"
                    + csauthreq
                    + ">");
            }
        } catch (ConversionException ce) {
            log.error("Invalid property: " + CARSERVER_AUTH_REQUIRED + " = <"
                + csauthreq
                + ">");
        }

        // "carserver.searchbus"
        boolean cssearchbus = false;
        try {
            // Same pattern again for the search-bus flag. A refusal from the setter and an
            // unreadable value give the same log line.
            cssearchbus = config.getBoolean(CARSERVER_SEARCHBUS);
            log.debug("Property: " + CARSERVER_SEARCHBUS + " = <" + cssearchbus
                + ">");
            if (!DataModel.getInstance().setCarServerSearchBus(cssearchbus)) {
                log.error("Invalid property: " + CARSERVER_SEARCHBUS + " = <"
                    + cssearchbus
                    + ">");
            }
        } catch (ConversionException ce) {
            log.error("Invalid property: " + CARSERVER_SEARCHBUS + " = <"
                + cssearchbus
                + ">");
        }

        // Konfiguration wurde gelesen
        readConfig = true;
        // This point is reached after every key has been tried, whether valid or not. The flag set
        // just above makes later readData calls skip the file even if some values were refused
        // here.
        log.debug("Configuration complete.");
    }

    /**
     * Kommentar zur Konfigurationsdatei schreiben.
     * 
     * @param out
     *            Ausgabe
     * @param comment
     *            Kommentar
     * @throws IOException
     *             Fehler beim Schreiben der Konfiguration
     */
    private void writeComment(final PropertiesConfiguration.PropertiesWriter out, final String comment) throws IOException {
        // Each entry is preceded by a blank line and its comment framed by empty comment lines,
        // which keeps the entries visually apart in the written file.
        out.write("\n");
        out.writeComment("");
        out.writeComment(comment);
        out.writeComment("");
    }

    /**
     * Uberschrift zur Konfigurationsdatei schreiben.
     * 
     * @param out
     *            Ausgabe
     * @param comment
     *            Kommentar
     * @throws IOException
     *             Fehler beim Schreiben der Konfiguration
     */
    private void writeCommentHeader(final PropertiesConfiguration.PropertiesWriter out, final String comment) throws IOException {
        // Sections get two blank lines and a dashed rule above and below their title, so they
        // stand out more than the single entries written by writeComment.
        out.write("\n");
        out.write("\n");                    
        out.writeComment("-----------------------------------------------------------------------------");
        out.writeComment(comment);
        out.writeComment("-----------------------------------------------------------------------------");
    }

    /**
     * Kommentarkopf zur Konfigurationsdatei schreiben.
     * 
     * @param out
     *            Ausgabe
     * @throws IOException
     *             Fehler beim Schreiben der Konfiguration
     */
    private void writeHeader(final PropertiesConfiguration.PropertiesWriter out) throws IOException {
        // A fixed banner and notes on properties syntax, written first so they open the file. The
        // block holds no setting values.
        out
            .writeComment("-----------------------------------------------------------------------------");
        out
            .writeComment("Copyright (c) 2005-2006, Example Corp           Author Sample Software Ltd");
        out
            .writeComment("-----------------------------------------------------------------------------");
        out
            .writeComment("$Id: //Vendor/FSTool/develop/freischalt-tool/src/com/torvatec/swt/fstool/core/SwtConfiguration.java#17 $");
        out
            .writeComment("-----------------------------------------------------------------------------");
        out.writeComment("");
        out.writeComment("Project: FsTool v2");
        out.writeComment("");
        out.writeComment("Description:");
        out.writeComment("Configuration file");
        out
            .writeComment("-----------------------------------------------------------------------------");
        out.writeComment("Note on properties syntax:");
        out.writeComment("Das Format der Einträge ist beschrieben in der Java-Klassen-Dokumentation");
        out.writeComment("(.z.B.: http://java.sun.com/j2se/1.5.0/docs/api/java/util/Properties.html): ");
        out.writeComment("- Zeichenkodierung ist ISO 8859-1 (iso-latin-1)");
        out.writeComment("- andere Zeichen sind als Unicode Escape-Sequencen einzugeben (Ü = Ü)");
        out.writeComment("- wenn das letzte Zeichen einer Zeile '' ist ist die naechste Zeile eine");
        out.writeComment("  Fortsetzungszeile");
        out.writeComment("- Kommentare starten mit '#'");
        out.writeComment("- Gliederungen mit Leerzeilen dienen nur der Uebersichtlichkeit");
        out
            .writeComment("-----------------------------------------------------------------------------");
    }

    /**
     * Konfiguration schreiben.
     * 
     * @throws IOException
     *             Fehler beim Schreiben
     */
    public void writeData() throws IOException {
        // writeData does not check readConfig, so it can run without a prior read. It then writes
        // whatever DataModel holds at that moment.
        log.debug("Write configuration: <"
            + SwtConfiguration.PROPERTIES_FILE
            + ">");
        // The same relative name that readData loads is used here. The canonical path logged next
        // shows where the file actually lands.
        SwtFile file = new SwtFile(SwtConfiguration.PROPERTIES_FILE);
        log.debug("Config file: <" + file.getCanonicalPath() + ">");
        // FileWriter replaces any existing file, so the whole file is rebuilt from DataModel. Keys
        // or hand-written comments that are not produced below are dropped. The comma given to the
        // writer is its delimiter for multi-valued properties.
        PropertiesConfiguration.PropertiesWriter out = new PropertiesConfiguration.PropertiesWriter(
            new FileWriter(file),
            DELIMITER.charAt(0));
        // commons-configuration 1.7+ writes no separator unless one is set
        out.setGlobalSeparator(" = ");

        // The header has to come before any property so that it opens the file.
        writeHeader(out);

        // FsTool Mode
        writeComment(out, "FsTool Modes (0=Light; 1=Classic)");
        // Every value comes from DataModel getters, not from the loaded configuration. A key that
        // readData refused is therefore written with whatever the model holds for it.
        out.writeProperty(CONFIG_FSTOOL_MODE, Integer.toString(DataModel.getInstance().getMode()));

        // "Dateinamen des FSCS-Zertifikats"
        writeComment(out, "Dateiname (inclusive Pfad) des FSCS-Zertifikats");
        out.writeProperty(CONFIG_FSCS_CERT_FILENAME, DataModel.getInstance().getFscsCertFilename());

        // "Dateinamen des Root-Zertifikats"
        writeComment(out, "Dateiname (inclusive Pfad) des Root-Zertifikats");
        out.writeProperty(CONFIG_ROOT_CERT_FILENAME, DataModel.getInstance().getRootCertFilename());

        // "Dateiname des Sig-Zertifikats"
        writeComment(out, "Dateiname (inclusive Pfad) des Sig-Zertifikats");
        out.writeProperty(CONFIG_SIG_CERT_FILENAME, DataModel.getInstance().getSigCertFilename());

        // "Name der Datei, die den FSCS-Private Key enthält"
        writeComment(out, "Name der Datei, die den FSCS-Private Key enthält");
        out.writeProperty(CONFIG_FSCS_PRIVATE_KEY_FILENAME, DataModel.getInstance().getFscsPrivateKeyFilename());

        // "Name der Datei, die den FSCS-Public Key enthält"
        writeComment(out, "Name der Datei, die den FSCS-Public Key enthält (bei SWT-Light)");
        out.writeProperty(CONFIG_FSCS_PUBLIC_KEY_FILENAME, DataModel.getInstance().getFscsPublicKeyFilename());

        // "FSCS-ID"
        writeComment(out, "FSCS-ID (Seriennummer des Zertifikats)");
        // Written in hex without a prefix and in lower case, matching Long.parseLong(..., 16) in
        // readData: 6699 becomes "1a2b" and reads back as 6699.
        out.writeProperty(CONFIG_FSCS_ID, Long.toString(DataModel.getInstance().getFscsId(), 16));

        // "algorithm.key"
        writeComment(out, "Name des Verschlüsselungsalgorithmus");
        out.writeProperty(CONFIG_ALGORITHM_KEY, DataModel.getInstance().getAlgorithmKey());

        // "algorithm.sign"
        writeComment(out, "Name des Signierungsalgorithmus");
        out.writeProperty(CONFIG_ALGORITHM_SIGN, DataModel.getInstance().getAlgorithmSign());

        // Connection Einstellungen
        writeCommentHeader(out, "Connection Einstellungen");

        // "connection.url"
        writeComment(out, "IP Adresse bzw. URL des Carservers bzw. des PSdZ");
        out.writeProperty(CONFIG_CONNECTION_URL, DataModel.getInstance().getConnectionUrl());

        // "connection.port"
        writeComment(out, "Port des Carservers/PSdZ");
        // The port is written in decimal, matching config.getInt in readData, unlike the hex
        // parameter values below.
        out.writeProperty(CONFIG_CONNECTION_PORT, Integer.toString(DataModel.getInstance().getConnectionPort()));

        // Parameter
        writeCommentHeader(out, "Parameter");

        // "parameter.diag.address"
        writeComment(out, "Diagnose adresse");
        // The three parameter numbers go out in hex, e.g. 255 becomes "ff", so that readData's
        // Integer.parseInt(..., 16) gets the same number back.
        out.writeProperty(CONFIG_PARAMETER_DIAG_ADDRESS, Integer.toString(DataModel.getInstance().getDiagAddress(), 16));

        // "parameter.base.variant"
        writeComment(out, "Basis Variante");
        out.writeProperty(CONFIG_PARAMETER_BASE_VARIANT, DataModel.getInstance().getBaseVariant());

        // "parameter.application.number"
        writeComment(out, "Applikation-Nummer");
        out.writeProperty(CONFIG_PARAMETER_APPLICATION_NUMBER, Integer.toString(DataModel.getInstance().getApplicationNumber(), 16));

        // "parameter.upgrade.index"
        writeComment(out, "Upgrade Index");
        out.writeProperty(CONFIG_PARAMETER_UPGRADE_INDEX, Integer.toString(DataModel.getInstance().getUpgradeIndex(), 16));

        // Psdz Einstellungen
        writeCommentHeader(out, "PSdZ Einstellungen");

        // "psdz.root.dir"
        writeComment(out, "Pfad zum PSdZ Root directory");
        out.writeProperty(CONFIG_PSDZ_ROOT_DIR, DataModel.getInstance().getPsdzRootDir());

        // "psdz.svt.ist"
        writeComment(out, "SVT Ist Datei");
        out.writeProperty(CONFIG_PSDZ_SVT_IST, DataModel.getInstance().getPsdzSvtIst());

        // "psdz.svt.soll"
        writeComment(out, "SVT Soll Datei");
        out.writeProperty(CONFIG_PSDZ_SVT_SOLL, DataModel.getInstance().getPsdzSvtSoll());

        // "psdz.fa"
        writeComment(out, "FA Datei");
        out.writeProperty(CONFIG_PSDZ_FA, DataModel.getInstance().getPsdzFa());

        // "psdz.periodical.check"
        writeComment(out, "Flag, ob 'periodical check' benutzt werden soll");
        // The boolean is passed as the property value unconverted. Both PSdZ flags are written
        // this way and read back with getBoolean.
        out.writeProperty(CONFIG_PSDZ_PERIODICAL_CHECK, DataModel.getInstance().isPeriodicalCheck());

        // "psdz.use.certificate"
        writeComment(out, "Flag, ob im Classic Mode Zertifikate benutzt werden sollen");
        out.writeProperty(CONFIG_PSDZ_USE_CERTIFICATE, DataModel.getInstance().isUseCertificate());

        // Parameter für Filedialoge
        writeCommentHeader(out, "FSC Dateien - Einstellungen");

        // "fsc.path"
        writeComment(out, "Pfad der im Importieren- und Speichern als-Dialog " + "für FSC Dateien vorgegeben wird");
        out.writeProperty(CONFIG_FSC_PATH, DataModel.getInstance().getFscPath());

        // Parameter für FQK Dateien
        writeCommentHeader(out, "FQK Dateien - Einstellungen");

        // "fqk.path"
        writeComment(out, "Pfad der im Importieren-Dialog für FQK Dateien vorgegeben wird");
        out.writeProperty(CONFIG_FQK_PATH, DataModel.getInstance().getFqkPath());

        // "fqk.fsc.path"
        writeComment(out, "Pfad in welchem die FSCs abgelegt werden, " + "welche aus einer FQK Datei extrahiert wurden.");
        out.writeProperty(CONFIG_FQK_FSC_PATH, DataModel.getInstance().getFqkFscPath());

        // Spracheinstellung
        writeCommentHeader(out, "Spracheinstellung");
        // Sprache de, en
        writeComment(out, "FS Tool Sprache (de, en)");
        out.writeProperty(CONFIG_FS_LANGUAGE, DataModel.getInstance().getFsLanguage());

        // CarServer
        writeCommentHeader(out, "CarServer");
        writeComment(out, "CarServer benoetigt Authentisierung (false, true)");
        // The CarServer keys are written in a different order than readData reads them. Reading
        // looks keys up by name, so order in the file does not matter.
        out.writeProperty(CARSERVER_AUTH_REQUIRED, DataModel.getInstance().isCarserverAuthenticationRequired());
        writeComment(out, "CarServer soll in diese Datei Traces schreiben. Datei ist lokal beim CarServer gespeichert");
        out.writeProperty(CARSERVER_TRACE_FILE, DataModel.getInstance().getCarServerTraceFile());
        writeComment(out, "Level der Traces (0 wenig - 7 viel)");
        // The trace level is written in hex, in step with readData. Levels 0 to 7 look the same in
        // hex and decimal.
        out.writeProperty(CARSERVER_TRACE_LEVEL, Integer.toString(DataModel.getInstance().getCarServerTraceLevel(), 16));
        writeComment(out, "CarServer soll bei Verbindungsaufbau ein funktionales Lesen durchfuehren" + " (false, true)");
        // The search-bus flag uses a getter named getCarServerSearchBus while the other flags use
        // isX. Its value is written like the other booleans.
        out.writeProperty(CARSERVER_SEARCHBUS, DataModel.getInstance().getCarServerSearchBus());
        writeComment(out, "Interne CarServer Einstellung");
        out.writeProperty(CARSERVER_PATH_CONFIG, DataModel.getInstance().getCarServerConfigPath());
        writeComment(out, "Interne CarServer Einstellung");
        out.writeProperty(CARSERVER_PATH_SEARCH, DataModel.getInstance().getCarServerSearchPath());

        // Flush and close finish the file. An IOException from any write above leaves the method
        // before this point.
        out.flush();
        out.close();
        log.debug("Configuration complete.");
    }

    /**
     * Startfunktion.
     * 
     * @param args
     *            unused
     */
    public static void main(final String[] args) {
        System.out.println("Start main...");

        // main builds its own instance instead of calling getInstance. Because readConfig is
        // static, a read done earlier in the same run would make readData below return at once.
        SwtConfiguration swtConfiguration = new SwtConfiguration();

        try {
            swtConfiguration.readData();
            // writeData runs only when readData did not throw. Since single bad values never
            // throw, the file is rewritten even after logged errors, with hex in lower case and
            // unknown keys dropped.
            swtConfiguration.writeData();
        } catch (IOException ioe) {
            // A load or write failure is only printed to standard error. main still reaches its
            // closing message.
            ioe.printStackTrace();
        }

        System.out.println("End main...");
    }
}
