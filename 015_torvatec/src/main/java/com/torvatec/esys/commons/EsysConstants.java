/*
 * Holds the shared constants of the program: TAL filter categories and actions, settings file
 * names and keys, connection values, log settings, classpath paths of icons, images and files,
 * module ids and data directory names. It also has a few helpers that use them. createEsysDataDirs
 * builds the data directory tree from DataDirectory.ESYSDIRS and reports success through
 * isEsysDataDirCreated. ModuleId ties each module to its properties key through a lookup map that
 * is filled when the enum loads, and SwlSecConnectionType gives each option a display text and an
 * upper-case settings value. EsysModeProperty reads the "esys.mode" setting through
 * PropertyManager, holds a requested value beside it and writes that value back on setNewValue.
 */
package com.torvatec.esys.commons;

import com.torvatec.esys.commons.logging.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Every member is static, and the private constructor keeps the class from being instantiated.
 */
public final class EsysConstants {

    /**
     * E-Sys Title displayed in E-SYS title bar into title.
     */
    public static final String ESYS_TITEL = "E-Sys";

    /**
     * E-Sys Product description
     */
    public static final String ESYS_TYPE = "Programming Tool";

    /**
     * Name of E-Sys start batch file
     */
    public static final String ESYS_START_BATCH = "..\\..\\E-Sys.bat";

    /**
     * Both paths start with a backslash and use Windows separators, so they name batch files below
     * a base directory and are not complete paths on their own.
     */
    public static final String EXT_LIBS_CHANGE_CODESYS_PATH = "\\psdzdata\\extLibs\\setCodeSysEnv.bat";
    public static final String EXT_LIBS_CHANGE_KISLIB_PATH = "\\psdzdata\\extLibs\\setKISEnv.bat";
    /**
     * SET_KIS and SET_CODESYS end with "=", so a value appended to them forms a batch "set" line.
     * KIS_LIB and CODESYS_LIB hold the same variable names alone.
     */
    public static final String SET_KIS = "set KIS_LIB=";
    public static final String SET_CODESYS = "set CODESYS_LIB=";
    public static final String KIS_LIB = "KIS_LIB";
    public static final String CODESYS_LIB = "CODESYS_LIB";
    public static final String WIZARD_JAR = "psdz-wizard.jar";
    public static final String WIZARD_MAIN_CLASS = "com.torvatec.psdz.wizard.Main";

    /**
     * Unlike its neighbours this field is not final, so any class can assign it a new value.
     */
    public static String fscDeployPreHWD = "fscDeployPreHWD";

    /**
     * Filterings of a TAL filter: a category, or a category with a process class after a hyphen.
     */
    public static final String blUpdate = "blUpdate";
    /**
     * Each category name is a plain identifier. The combined forms below join a category and a
     * process class with a hyphen.
     */
    public static final String cdDeploy = "cdDeploy";
    public static final String fscBackup = "fscBackup";
    public static final String fscDeploy = "fscDeploy";
    public static final String hwDeinstall = "hwDeinstall";
    public static final String hwInstall = "hwInstall";
    public static final String idBackup = "idBackup";
    public static final String idDelete = "idDelete";
    public static final String idRestore = "idRestore";
    public static final String ibaDeploy = "ibaDeploy";
    public static final String hddUpdate = "hddUpdate";
    public static final String gatewayTableDeploy = "gatewayTableDeploy";
    public static final String swDeploy = "swDeploy";
    public static final String swDeployTA = "swDeployTA";
    public static final String all = "all";
    public static final String swfk = "swfk";
    public static final String swfl = "swfl";
    /**
     * Built from the constants above, so swDeployTAall is "swDeployTA-all" and swDeployTAswfl is
     * "swDeployTA-swfl".
     */
    public static final String swDeployTAall = swDeployTA + "-" + all;
    public static final String swDeployTAswfl = swDeployTA + "-" + swfl;
    public static final String swDeployTAswfk = swDeployTA + "-" + swfk;
    /**
     * No constant exists for the delete category alone, so its "swDeleteTA-" prefix is written out
     * here.
     */
    public static final String swDeleteTAall = "swDeleteTA-" + all;
    public static final String swDeleteTAswfk = "swDeleteTA-" + swfk;

    /**
     * Actions of a TAL filter.
     */
    public static final String ALLOW = "allow";
    /**
     * The three actions allow, force and prohibit are lower-case words, and any text compared with
     * them must match that case exactly.
     */
    public static final String FORCE = "force";
    public static final String PROHIBIT = "prohibit";

    /**
     * The ODX checker program, relative to the E-Sys directory.
     */
    public static final String EXT_LIBS_ODX_CHECKER_LIGHT = "extLibs/odxChecker/odxCheckerLight.jar";

    /**
     * The five connection values run from 1 to 5 and are all distinct, so zero matches none of
     * them.
     */
    public static final int CONNECTION_VALUE_GATEWAY = 1;
    public static final int CONNECTION_VALUE_BUS = 2;
    public static final int CONNECTION_VALUE_B2V = 3;
    public static final int CONNECTION_VALUE_ICOM_CAN = 4;
    public static final int CONNECTION_VALUE_ICOM_ETHERNET = 5;

    /**
     * These are bare file names with no directory. Where they resolve depends on the code that
     * opens them.
     */
    public static final String ESYS_PROPERTIES_FILE_PATH = "Esys.properties";
    public static final String ESYS_PROPERTIES_RECENT_FILES = "RecentFiles.properties";
    public static final String ESYS_PROPERTIES_USER_FILE_PATH = "EsysUser.properties";
    public static final String ESYS_PROPERTIES_FIRST_RUN = "FirstRunAfterInstallation";

    /**
     ********* resources appearance: ************
     */
    public static final String LOOKANDFEEL = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

    /**
     * Port 30303 is used when no other batch server port is set.
     */
    public static final int DEFAULTVALUE_BATCH_SERVER_PORT = 30303;
    public static final String PROPERTY_PREFIX_UDV = "UDV_";
    /**
     * FSC_SIGN_ALG_DEFAULTVALUES has six entries, indices 0 to 5, so 5 is its highest index. For
     * example, index 5 gives "sha256withRSA", indices 1 to 4 give "md5withRSA", and index 0 holds
     * a text rather than an algorithm name.
     */
    public static final int FSC_MAX_DEFAULTVALUE = 5;
    public static final String[] FSC_SIGN_ALG_DEFAULTVALUES = {"noAlgorithmForVersion 0", "md5withRSA", "md5withRSA",
            "md5withRSA", "md5withRSA", "sha256withRSA"};
    public static final int MENUFILEINDEX = 0;
    public static final int MENUEDITINDEX = 1;

    public static final String PROPERTY_OPTION_ODXPATH = "Option.OdxPath";

    // Log settings
    public static final String LOGCONFIGNAME = "logconfigs.xml";
    public static final String EXTERNALAPPFILE = "externalApp.xml";
    /**
     * In the pattern syntax of java.util.logging.FileHandler, %h stands for the user's home
     * directory and %g for the generation number of a rotated file.
     */
    public static final String LOGFILENAMEPATTERN = "%h/esys%g.log";
    /**
     * The limit is 50000 bytes per file, the count is 10 files, and LOGFILEAPPEND is true.
     */
    public static final int LOGFILEBYTELIMIT = 50000;
    public static final int LOGFILEMAXCOUNT = 10;
    public static final boolean LOGFILEAPPEND = true;
    /**
     * Prefix and extension go around a name, so a name "Coding" gives "ESys_Coding.log".
     */
    public static final String LOGFILESYSTEMLOGGERNAME = "ESys_";
    public static final String LOGFILESYSTEMLOGGEREXTENSION = ".log";

    /**
     * Tree specific icons
     */
    public static final String ERROR_OPEN_FOLDER = "/com/esg/icons/error_open_folder.gif";
    /**
     * Each path starts with "/", so Class.getResource looks it up from the classpath root and not
     * relative to the calling class's package.
     */
    public static final String ERROR_CLOSED_FOLDER = "/com/esg/icons/error_closed_folder.gif";
    public static final String ERROR_LEAF = "/com/esg/icons/error_leaf.gif";
    public static final String CORRECT_LEAF = "/com/esg/icons/correct_leaf.gif";

    /**
     * String constants here ////////////
     * <p/>
     * They are used to store and fetch important images or other resources
     */
    /**
     * Toolbar images
     */
    public static final String IMAGE_BACK_GIF = "/com/esg/icons/back.gif";
    /**
     * Most paths point below /com/esg/icons, and a few point below /com/torvatec/esys/gui/images.
     * A moved file needs its constant changed here.
     */
    public static final String IMAGE_FORWARD_GIF = "/com/esg/icons/forward.gif";
    public static final String IMAGE_CLOSE_GIF = "/com/esg/icons/close.gif";
    public static final String IMAGE_X16_GIF = "/com/torvatec/esys/gui/images/x16.gif";

    public static final String IMAGE_CONNECT_GIF = "/com/esg/icons/connect.gif";
    public static final String IMAGE_CONNECTOFF_GIF = "/com/esg/icons/connectOff.gif";
    public static final String IMAGE_NEWFILE_GIF = "/com/esg/icons/new.gif";
    public static final String IMAGE_NEW16_GIF = "/com/esg/icons/new16.gif";

    public static final String IMAGE_OPENFILE_GIF = "/com/esg/icons/open.gif";
    public static final String IMAGE_OPEN16_GIF = "/com/esg/icons/open16.gif";

    public static final String IMAGE_EXPORTFILE_GIF = "/com/esg/icons/export.gif";
    public static final String IMAGE_EXPORT16_GIF = "/com/esg/icons/export16.gif";

    public static final String IMAGE_IMPORTFILE_GIF = "/com/esg/icons/import.gif";
    public static final String IMAGE_IMPORT16_GIF = "/com/esg/icons/import16.gif";

    public static final String IMAGE_SAVEFILE_GIF = "/com/esg/icons/save.gif";
    public static final String IMAGE_SAVE16_GIF = "/com/esg/icons/save16.gif";

    public static final String IMAGE_APPLY16_GIF = "/com/torvatec/esys/gui/images/apply16.gif";

    public static final String IMAGE_COPY16_GIF = "/com/esg/icons/copy16.gif";
    public static final String IMAGE_PASTE16_GIF = "/com/esg/icons/paste16.gif";
    public static final String IMAGE_CUT16_GIF = "/com/esg/icons/cut16.gif";

    public static final String IMAGE_INFO_GIF = "/com/esg/icons/info.gif";
    public static final String IMAGE_INFO16_GIF = "/com/esg/icons/info16.gif";
    public static final String IMAGE_HELP_GIF = "/com/esg/icons/help.gif";
    public static final String IMAGE_HELP16_GIF = "/com/esg/icons/help16.gif";

    public static final String IMAGE_RESET_GIF = "/com/esg/icons/reset.gif";
    public static final String IMAGE_RESET16_GIF = "/com/esg/icons/reset16.gif";

    public static final String IMAGE_DELETE_GIF = "/com/esg/icons/delete.gif";
    public static final String IMAGE_DELETE16_GIF = "/com/esg/icons/delete16.gif";

    public static final String IMAGE_ADD_GIF = "/com/esg/icons/add.gif";
    public static final String IMAGE_ADD16_GIF = "/com/esg/icons/add16.gif";

    public static final String IMAGE_START_GIF = "/com/esg/icons/start.gif";
    public static final String IMAGE_START16_GIF = "/com/esg/icons/start16.gif";

    public static final String IMAGE_REFRESH_GIF = "/com/esg/icons/refresh.gif";
    public static final String IMAGE_REFRESH16_GIF = "/com/esg/icons/refresh16.gif";

    public static final String IMAGE_FIND16_GIF = "/com/esg/icons/find216.gif";
    public static final String IMAGE_EDITOR16_GIF = "/com/esg/icons/editor16.gif";
    public static final String IMAGE_EDITOR_GIF = "/com/esg/icons/editor.gif";

    public static final String IMAGE_FILTER_ICON = "/com/esg/icons/filter.gif";

    public static final String IMAGE_ESGLOGO = "/com/esg/images/esglogo.png";
    public static final String IMAGE_DOWNARROW16_GIF = "/com/esg/icons/downarrow16.gif";
    public static final String IMAGE_UPARROW16_GIF = "/com/esg/icons/uparrow16.gif";

    public static final String IMAGE_LOG_PNG = "/com/esg/icons/log24.png";
    /*
     * Internal files
     */
    public static final String FILE_SUPPLIER = "/com/torvatec/esys/gui/files/ZuliefererListe.xml";

    /**
     * Same path as IMAGE_BMW_GIF below, so both constants show the same image.
     */
    public static final String IMAGE_ESG_GIF = "/com/esg/images/bmw.gif";

    public static final String IMAGE_ELEKTRONIKSYS_ENTW_JPG = "/com/esg/images/elektroniksys_entw.jpg";

    public static final String IMAGE_BMW_GIF = "/com/esg/images/bmw.gif";
    public static final String IMAGE_PROGRAMMINGVIEW_GIF = "/com/esg/images/ecu.gif";

    /**
     * Several view constants share one file, for example ecu.gif and codeecu.gif. Replacing such a
     * file changes every view that uses it.
     */
    public static final String IMAGE_TALCALCVIEW_GIF = "/com/esg/images/ecu.gif";
    public static final String IMAGE_TALPROCESSINGVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_SVTPROGRMMINGVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_CODINGVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_CODINGVERIFICATIONVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_TSLVIEW_GIF = "/com/esg/images/codeecu.gif";

    public static final String IMAGE_DIRECTCOMMANDVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_BATCHMODEVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_VCMVIEW_GIF = "/com/esg/images/codeecu.gif";

    public static final String IMAGE_FAFP_EDITOR_GIF = "/com/esg/images/fa.gif";

    public static final String IMAGE_TAL_EDITOR_GIF = "/com/esg/images/tal.gif";
    public static final String IMAGE_TALFILTER_EDITOR_GIF = "/com/esg/images/tal.gif";
    public static final String IMAGE_SVT_EDITOR_GIF = "/com/esg/images/svt.gif";
    public static final String IMAGE_SWESEQ_EDITOR_GIF = "/com/esg/images/sweseq.gif";

    public static final String IMAGE_FDLEDITORVIEW_GIF = "/com/esg/images/tal.gif";

    public static final String IMAGE_CAF_VIEWER_GIF = "/com/esg/images/viewer.gif";
    public static final String IMAGE_LOG_VIEWER_GIF = "/com/esg/images/viewer.gif";
    public static final String IMAGE_ODXCHARGERVIEW_GIF = "/com/esg/images/fileverwaltung.gif";
    public static final String IMAGE_LOGISTICDATAMANAGEMENTVIEW_GIF = "/com/esg/images/fileverwaltung.gif";

    public static final String IMAGE_SWEEXPLORERVIEW_GIF = "/com/esg/images/fileverwaltung.gif";
    public static final String IMAGE_ECCOUPDOWNVIEW_GIF = "/com/esg/images/fileverwaltung.gif";
    public static final String IMAGE_TOOLCONFIGURATIONVIEW_GIF = "/com/esg/images/fileverwaltung.gif";

    public static final String IMAGE_OPTIONSVIEW_GIF = "/com/esg/images/profileditor.gif";
    public static final String IMAGE_PROFILEDITORVIEW_GIF = "/com/esg/images/profileditor.gif";
    public static final String IMAGE_EXTERNALAPPLICATIONGVIEW_GIF = "/com/esg/images/externaltools.gif";
    public static final String IMAGE_RIGHT_ARROW_GIF = "/com/torvatec/esys/gui/images/right_arrow.gif";

    public static final String IMAGE_LEFT_ARROW_GIF = "/com/torvatec/esys/gui/images/left_arrow.gif";
    public static final String IMAGE_FILTER16_GIF = "/com/torvatec/esys/gui/images/filter16.gif";

    public static final String IMAGE_FOLDER_MIXED_GIF = "/com/torvatec/esys/gui/images/folder_mixed.gif";
    public static final String IMAGE_FOLDER_OPEN_MIXED_GIF = "/com/torvatec/esys/gui/images/folder_open_mixed.gif";

    public static final String IMAGE_HWTAUSCH_GIF = "/com/torvatec/esys/gui/images/hwtausch.gif";
    public static final String IMAGE_TALSTATUS_VIEWER_GIF = "/com/esg/images/viewer.gif";
    public static final String IMAGE_HDDVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_FSCCOMFORTVIEW_GIF = "/com/esg/images/ecu.gif";
    public static final String IMAGE_FSCEXPERTVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_FSC_EDITOR_GIF = "/com/esg/images/fa.gif";
    public static final String IMAGE_CERTIFICATEVIEW_GIF = "/com/esg/images/codeecu.gif";

    /**
     * Keys of the module sections
     */
    public static final String MODULE_SECTION_COMFORT = "module.section.comfort";
    /**
     * Each section key is a dotted name, and the constant must match the key used where the
     * section is looked up.
     */
    public static final String MODULE_SECTION_EXPERT = "module.section.expert";
    public static final String MODULE_SECTION_EDITORS = "module.section.editors";
    public static final String MODULE_SECTION_DATA = "module.section.data";
    public static final String MODULE_SECTION_EXTERNAPPS = "module.section.externalapps";
    public static final String MODULE_SECTION_USERDEFINED = "module.section.userdefined";


    /**
     * Two-letter language codes, lower case.
     */
    public static final String ENGLISH = "en";
    public static final String GERMAN = "de";

    public static final int HELPBUTTON_INDEX = 2;
    public static final int MAX_VALUE_CONN_ALL_ADD_TRANSMISSION_TIMEOUT = 10000;

    // Logging and Debugging
    private static Logger log;

    /**
     * Private, so no instance of the constants class can be made.
     */
    private EsysConstants() {
        // unused constructor for utility class
    }

    /**
     * Modules of E-Sys. The enum name is used as Modul-Id; the
     * {@link ModuleId#getKey()} String is the properties key of the module.
     *
     */
    public enum ModuleId {
        /**
         * The enum name serves as the module id and the argument is the properties key. They can
         * differ, for example FSLEDITORVIEW has the key "FDLEditor". Every key must stay unique,
         * because KEYS holds one constant per key and a duplicate would replace the earlier entry.
         */
        HDDVIEW("HDDUpdate"),
        TALCALCVIEW("TALCalculating"),
        FSCCOMFORTVIEW("FSCComfortViewer"),
        FSCEXPERTVIEW("FSCExpertViewer"),
        FSCVIEW("FSCViewer"),
        TALPROCESSINGVIEW("TALProcessing"),
        SVTPROGRMMINGVIEW("SVTProgrammingCoding"),
        CODINGVIEW("Coding"),
        CODINGVERIFICATIONVIEW("CodingVerifikation"),
        FAFPEDITORVIEW("FAFPEditor"),
        TALEDITORVIEW("TALEditor"),
        TALFILTEREDITORVIEW("TALFilterEditor"),
        SVTEDITORVIEW("SVTEditor"),
        FSLEDITORVIEW("FDLEditor"),
        CAFVIEWERVIEW("CAFViewer"),
        LOGVIEWERVIEW("LogViewer"),
        ODXCHARGERVIEW("ODX-Charger"),
        LOGISTICDATAMANAGEMENTVIEW("Logisticdatamanagement"),
        SWEEXPLORERVIEW("SWE-Explorer"),
        EXTERNALAPPLICATIONGVIEW("ExternalApplication"),
        VCMVIEW("VehicleConfigurationManagement"),
        TSLVIEW("Tranportschluessel-Update"),
        SWESEQEDITORVIEW("SWESEQEditor"),
        OBDCVNVIEW("OBDCVN"),
        TALSTATUSVIEWERVIEW("TalStatusViewer"),
        CERTIFICATEVIEW("CertificateManagement");



        /**
         * Set once in the constructor and returned unchanged by getKey.
         */
        private final String propertiesKey;
        /**
         * Maps each properties key to its constant for isValidKey. It is filled in the static
         * block and not in the constructor, because an enum constructor cannot use the enum's
         * static map, which is not yet set up while the constants are being built.
         */
        private static final Map<String, ModuleId> KEYS = new HashMap<String, ModuleId>();
        static {
            // Runs once, after all constants exist, so values() returns every module and each key
            // is entered.
            for (ModuleId m : values()) {
                KEYS.put(m.propertiesKey, m);
            }
        }

        /**
         * @param key The properties key of the module.
         */
        ModuleId(String key) {
            propertiesKey = key;
        }

        /**
         * The match is exact and case-sensitive: "Coding" gives true, while "coding" and the enum
         * name "CODINGVIEW" give false. A null key throws IllegalArgumentException rather than
         * returning false.
         */
        public static boolean isValidKey(String key) {
            if (key != null) {
                return KEYS.containsKey(key);
            }
            throw new IllegalArgumentException("Parameter \"key\" must not be null.");
        }

        /**
         * @return The properties key of the module.
         */
        public String getKey() {
            return propertiesKey;
        }
    }

    /**
     * This Class exists only as container for static constants describing the
     * E-Sys data directory structure.
     *
     */
    public static final class DataDirectory {

        /**
         * PSDZDATADIR, BACKUPDIR and NCDESYSDIR are not in ESYSDIRS, so createEsysDataDirs does
         * not create them.
         */
        public static final String PSDZDATADIR = "psdzdata";
        public static final String LOGESYSDIR = "Logs";
        public static final String CAFESYSDIR = "CAF";
        public static final String ETCESYSDIR = "Etc";
        public static final String FAESYSDIR = "FA";
        /**
         * FDLESYSDIR has the same value as CAFESYSDIR, so both name the same "CAF" folder.
         */
        public static final String FDLESYSDIR = "CAF";
        public static final String FPESYSDIR = "FP";
        public static final String ODXESYSDIR = "ODX";
        public static final String SVTESYSDIR = "SVT";
        public static final String SWEESYSDIR = "SWE";
        public static final String TALESYSDIR = "TAL";
        public static final String SWTESYSDIR = "SWT";
        public static final String RULESDIR = "Rules";
        public static final String BACKUPDIR = "Backup";
        public static final String EXECUTEDTALDIR = "ExecutedTAL";
        public static final String TALFILTERDIR = "TalFilter";
        public static final String CERTESYSDIR = "CERT";
        /** Default NCD root below the data directory (setting Path.NcdRootDir). */
        public static final String NCDESYSDIR = "NCD";

        /**
         * createEsysDataDirs creates these 14 subfolders in the order listed. LOGESYSDIR must stay
         * in the list, since isEsysDataDirCreated decides success by whether the Logs folder
         * exists.
         */
        public static final String[] ESYSDIRS = {LOGESYSDIR, CAFESYSDIR, CERTESYSDIR, ETCESYSDIR, FAESYSDIR, FPESYSDIR, ODXESYSDIR, SVTESYSDIR,
                SWEESYSDIR, TALESYSDIR, SWTESYSDIR, RULESDIR, EXECUTEDTALDIR, TALFILTERDIR};


    }

    /**
     * Directories below the NCD root directory (property Path.NcdRootDir).
     */
    public static final class NcdDirectory {

        /**
         * Holds one name, "temp", with no separator, so it is joined to the NCD root by the
         * caller.
         */
        public static final String TEMPNCDDIR = "temp";

        private NcdDirectory() {
        }
    }

    /**
     * Access points and authentication types of the secure coding backend. toString gives the
     * text shown in the dialogs, getAsProperty the value stored in the settings (upper case).
     */
    public enum SwlSecConnectionType {
        /**
         * Two backend access points and two authentication types share this one enum.
         */
        SWL_SEC_BACKEND_01_BMW_INTRANET("Intranet"),
        SWL_SEC_BACKEND_02_INTERNET("Internet"),
        SWL_SEC_AUTH_BASIC("Basic"),
        SWL_SEC_AUTH_CERTIFICATE("Certificate");

        private final String text;

        SwlSecConnectionType(String text) {
            this.text = text;
        }

        public String getAsProperty() {
            // The upper case uses Locale.ENGLISH, so "Intranet" always becomes "INTRANET". Under a
            // Turkish default locale, the plain toUpperCase would turn the "i" into a dotted
            // capital I.
            return text.toUpperCase(java.util.Locale.ENGLISH);
        }

        @Override
        public String toString() {
            // Returns the mixed-case text for display, such as "Certificate", while the settings
            // value comes from getAsProperty.
            return text;
        }
    }

    /**
     * The logger is made on first use.
     */
    private static Logger getLogger() {
        if (log == null) {
            log = Logger.getLogger(EsysConstants.class);
        }
        return log;
    }

    /**
     * mkdirs creates any missing parents and returns false when the directory already exists, so
     * the log line appears only for a folder created by this call. A null datadir makes the File
     * constructor throw NullPointerException.
     */
    public static boolean createEsysDataDirs(String datadir) {
        File newDataDir = new File(datadir);
        if (newDataDir.mkdirs()) {
            getLogger()
                    .log(Log.INFO, "Data directory - created \"" + newDataDir.getAbsolutePath() + "\".");
        }
        // The loop goes on when one subfolder cannot be made. A failure shows only through the
        // check at the end, and only for Logs.
        for (int i = 0; i < DataDirectory.ESYSDIRS.length; i++) {
            File fileNewEsysDir = new File(newDataDir, DataDirectory.ESYSDIRS[i]);
            if (fileNewEsysDir.mkdirs()) {
                getLogger()
                        .log(Log.INFO, "Data directory - created \"" + fileNewEsysDir.getAbsolutePath() + "\".");
            }
        }
        // For "C:/Data", the method creates C:/Data and its 14 subfolders, then returns true if
        // C:/Data is a directory and C:/Data/Logs exists. A failure on any other subfolder still
        // returns true.
        return isEsysDataDirCreated(newDataDir);

    }

    /**
     * Checks only that the root exists as a directory and that Logs exists below it, not that Logs
     * is a directory or that the other subfolders exist. A missing root gives false.
     */
    public static boolean isEsysDataDirCreated(File datadir) {
        return datadir.exists() && datadir.isDirectory()
                && new File(datadir, DataDirectory.LOGESYSDIR).exists();
    }

    /**
     * helper class for the esys mode property: normal car mode or motorbike mode
     */
    public static class EsysModeProperty {
        /**
         * Car is 0, bike is 1, and the default is car.
         */
        public static final int VALUE_CAR = 0;
        public static final int VALUE_BIKE = 1;
        public static final int VALUE_DEFAULT = VALUE_CAR;

        /**
         * valueCurrent is the setting as last read, and valueNew is the mode to be stored. Both
         * are equal until a bike or car mode is requested.
         */
        private int valueCurrent;
        private int valueNew;

        public EsysModeProperty() {
            init();
        }

        /**
         * this() first reads the stored mode into both fields, and init(modeBike) then changes
         * only valueNew. valueChanged therefore compares the stored mode with the requested one.
         */
        public EsysModeProperty(boolean modeBike) {
            this();
            init(modeBike);
        }

        private void init() {
            // PropertyManager.getPropertyAsInt is passed VALUE_DEFAULT, which is car, as its
            // default. valueNew is then reset to the value just read.
            valueCurrent = PropertyManager.getPropertyAsInt("esys.mode", VALUE_DEFAULT);
            valueNew = valueCurrent;
        }

        /**
         * Sets only the requested value and leaves valueCurrent as read, so nothing is stored
         * until setNewValue.
         */
        private void init(boolean modeBike) {
            if (modeBike) {
                valueNew = VALUE_BIKE;
            } else {
                valueNew = VALUE_CAR;
            }
        }

        public boolean valueChanged() {
            return valueCurrent != valueNew;
        }

        /**
         * Car is stored by removing "esys.mode", so the default passed in init stands for car.
         * Bike is stored as the text "1". init() then reads the setting again, bringing
         * valueCurrent and valueNew back to the stored value.
         */
        public void setNewValue() {
            if (valueNew == VALUE_CAR) {
                PropertyManager.removeProperty("esys.mode");
            } else {
                PropertyManager.setProperty("esys.mode", valueNew + "");
            }
            init();
        }

        /**
         * Both tests use valueCurrent, so a requested mode counts only after setNewValue. A stored
         * value other than 0 or 1 makes isBike and isCar both false.
         */
        public boolean isBike() {
            return valueCurrent == VALUE_BIKE;
        }

        public boolean isCar() {
            return valueCurrent == VALUE_CAR;
        }
    }

    /**
     * This Class exists only as container for static constants describing the
     * names of executed TALs.
     *
     */
    public static final class ExecutedTalName {

        /**
         * SWT_ACTIONS ends with an underscore and is a prefix, while the other four are complete
         * names.
         */
        public static final String SWT_ACTIONS = "TAL_FSC_";
        public static final String HDD_UPDATE = "TAL_HDD_Update";
        public static final String CODING_FA = "TAL_Coding_FA";
        public static final String CODING_SHIPMENT = "TAL_Coding_Shipment";
        public static final String CODING_FDL = "TAL_Coding_FDL";
    }

}
