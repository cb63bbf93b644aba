/*
 * Collects the text keys under which settings are named, as constants of one interface, so other
 * classes refer to a key by its constant instead of repeating the string. Every field is
 * implicitly public, static and final, whether or not those modifiers are written. Most keys are
 * plain literals, and the hidden-message keys are built by joining a shared prefix to a suffix.
 * Each value is a constant expression, so the compiler copies it into every class that reads it,
 * and changing a value means recompiling those classes as well.
 */
package com.torvatec.esys.commons;

/**
 * Declares no methods, so a class can implement it to use the keys unqualified, or name them as
 * PropertyConstants.KEY. No two fields shown here share a value, so each constant names a separate
 * entry.
 */
public interface PropertyConstants {

    //Frame-relevant
    String PROPERTY_FRAME_WIDTH = "frame_width";
    String PROPERTY_FRAME_HEIGHT = "frame_height";
    /**
     * The location keys add a segment that the width and height keys lack ("frame_location_X"
     * against "frame_width"), so a key's text cannot be worked out from its constant name.
     */
    String PROPERTY_FRAME_X = "frame_location_X";
    String PROPERTY_FRAME_Y = "frame_location_Y";
    String PROPERTY_CURRENT_MODULE = "currentView";

    // Paths
    String PROPERTY_EXTERNALEDITOR_PATH = "Path.ExternalEditor";
    /**
     * The "Path." part is written into each literal here, unlike the hidden-message block, which
     * builds its keys from a shared prefix constant.
     */
    String PROPERTY_HOME_PATH = "Path.Home";
    String PROPERTY_BROWSER_PATH = "Path.Browser";
    String PROPERTY_EST_PATH = "Path.EST";
    String PROPERTY_ODX_RULES_PATH = "Path.OdxRules";

    // Coding - Parameterliste
    String PROPERTY_CODING_DEALERID = "DealerID";
    String PROPERTY_CODING_PLANTID = "PlantIDdec";
    /**
     * This key is "PlantID", while the one above is "PlantIDdec", so the two constants name
     * different entries despite their similar names.
     */
    String PROPERTY_CODING_PLANTID_SYSTEMSUPPLIER = "PlantID";
    String PROPERTY_CODING_SYSTEMSUPPLIERID = "SystemSupplierIDdec";
    String PROPERTY_CODING_TESTEREINSATZKENNUNG = "Testereinsatzkennung";
    String PROPERTY_CODING_PROGRAMMIERGERAETETYPE = "ProgrammierGeraeteTyp";
    String PROPERTY_CODING_PROGRAMMIERGERAETESERIENNUMMER = "ProgrammierGeraeteSeriennummer";

    // Coding - Metaparameter
    String PROPERTY_CODING_BUSPRIORITAET = "BusPrioritaet";

    // ZGW
    String PROPERTY_ZGW_GATEWAY_URL = "GatewayUrl";

    // Connection
    String PROPERTY_CONNECTION = "CurrentConnection";
    /**
     * Every key in this connection block begins with "Current", for example "CurrentBus" and
     * "CurrentVehicleIStep".
     */
    String PROPERTY_CONNECTION_BUS = "CurrentBus";
    String PROPERTY_CONNECTION_INTERFACE = "CurrentInterface";
    String PROPERTY_CONNECTION_VEHICLE_ID = "CurrentVehicleId";
    String PROPERTY_CONNECTION_VEHICLE_PARAMETER_READ = "CurrentVehicleParamterRead";
    String PROPERTY_CONNECTION_VEHICLE_PARAMETER_VALUE_SERIES = "CurrentVehicleSeries";
    String PROPERTY_CONNECTION_VEHICLE_PARAMETER_VALUE_ISTEP = "CurrentVehicleIStep";

    //Target-selection settings
    String PROPERTY_CONNECTION_TARGET_FILTER_CONNECTION_TYPE = "CurrentTargetFilterConnectionType";
    String PROPERTY_CONNECTION_TARGET_FILTER_MAIN_SERIES = "CurrentTargetFilterMainSeries";

    //EDIABAS progress pdx-import
    String PROPERTY_LOG_PROGRESS_PDXIMPORT = "log-progress-pdximport";

    // Configurations providing the feature of accessing other apps//components from eSys
    String PROPERTY_CONFIG_TYPE_LOGCONFIG = "config.type.logconfigs";
    String PROPERTY_CONFIG_TYPE_EXTERNALPPS = "config.type.externalapps";

    // Tal request
    String PROPERTY_TAL_REQ_INTERVAL = "tal.requestexecutionstatus.interval";

    //Flah process
    String PROPERTY_TEST_MISSING_MODELVALIDATION = "test.missing.modelvalidation";

    //Hidden-messages
    static final String PROPERTY_PREFIX_MESSAGE_HIDDEN = "message.hide.";
    /**
     * Joining the prefix gives "message.hide.G080.module.exit"; the close key below shares the
     * "G080.module" part and differs only in its last segment. A sum of two constant strings is
     * still a compile-time constant, so it is inlined like the plain literals.
     */
    static final String PROPERTY_DO_NOT_CHECK_DIRTY_MODULE_EXIT = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G080.module.exit";
    static final String PROPERTY_DO_NOT_CHECK_DIRTY_MODULE_CLOSE = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G080.module.close";
    static final String PROPERTY_DO_NOT_SHOW_CANCELED_MESSAGE = PROPERTY_PREFIX_MESSAGE_HIDDEN + "C079";
    static final String PROPERTY_DO_NOT_SHOW_PDXCHARGER_WARNING_TALGENERATION = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G127";
    static final String PROPERTY_DO_NOT_SHOW_CONNECTION_ESTABLISHED_INFO = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G168";
    static final String PROPERTY_DO_NOT_SHOW_WARNING_OTHER_PROCESSES = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G172";
    /**
     * This resolves to "message.hide.G200"; any new key in this block keeps the "message.hide."
     * start only if it is built from the prefix constant.
     */
    static final String PROPERTY_DO_NOT_SHOW_INFO_FINISH_OF_TALEXECUTION = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G200";

    //UI
    static final String PROPERTY_LANGUAGE = "language";

    //Connections
    static final String PROPERTY_CONN_ALL_ADD_TRANSMISSION_TIMEOUT = "Connection.All.AddTransmissionTimeout";
    /**
     * Despite the block heading, the radio keys begin with "Funk." and not "Connection.", so the
     * two timeout keys are separate entries.
     */
    static final String PROPERTY_FUNK_CONN_ADD_TRANSMISSION_TIMEOUT = "Funk.AddTransmissionTimeout";
    static final String PROPERTY_FUNK_CONN_VIN = "Funk.VIN";
    static final String PROPERTY_FUNK_CONN_MDA_NO = "Funk.MDANo";

    //ICOM connections
    static final String PROPERTY_ICOM_CONN_URL_CAN = "ICOM.url.can";
    static final String PROPERTY_ICOM_CONN_URL_ETHERNET = "ICOM.url.ethernet";
    /**
     * Unlike the two lowercase "ICOM.url." keys above, this key uses "BasePort" in mixed case, so
     * the ICOM keys do not follow one naming form.
     */
    static final String PROPERTY_ICOM_CONN_BASE_PORT = "ICOM.BasePort";

    //HTTP Update Server Portnumber 
    static final String PROPERTY_HTTP_UPDATE_SERVERPORT = "HttpUpdate.ServerPort";
    static final String PROPERTY_HTTP_UPDATE_ACTIVATION = "HttpUpdate.Activation";

    // Components size properties
    static final String PROPERTY_DOC_COMPONENT_SIZE = "doc.component.size";

    //Option auswahl
    static final String PROPERTY_TAL_EXECUTION_AEP = "TalExecution.useAEP";
    /**
     * Most option keys here begin with "TalExecution.", but the SVT, recent-files and Java-version
     * keys use other forms.
     */
    static final String PROPERTY_OPTION_NOT_UPDATE_MSM = "TalExecution.doNotUpdateMsm";
    static final String PROPERTY_OPTION_NOT_UPDATE_VCM = "TalExecution.doNotUpdateVcm";
    static final String PROPERTY_OPTION_ROE_DEACTIVATE = "TalExecution.deactivateRoE";
    static final String PROPERTY_OPTION_SHOW_SVT_COLLAPSED = "SVT.Collapsed";
    static final String PROPERTY_OPTION_DELETE_RECENT_LIST = "ClearListOfRecentFiles";
    static final String PROPERTY_OPTION_SKIP_JAVA_VERSION_CHECK = "skipJavaVersionCheck";
    static final String PROPERTY_OPTION_NOT_CHECK_SWE = "TalExecution.doNotCheckSWE";
    static final String PROPERTY_OPTION_READ_SVT = "TalExecution.readSVT";
    
    // esys mode properties
    public static final String PROPERTY_ESYS_MODE = "esys.mode";

    //parameter tester
    static final String PROPERTY_TALEXE_PARAM_PARALLELPROG = "TalExecution.param.parallelProgramming";
    static final String PROPERTY_TALEXE_PARAM_REPEATONEROR = "TalExecution.param.repeatOnError";
    static final String PROPERTY_TALEXE_PARAM_NOFLAMODE = "TalExecution.param.noFlaMode";
    static final String PROPERTY_TALEXE_PARAM_DEACTIVATEHTTP = "TalExecution.param.deactivateHttp";
    static final String PROPERTY_TALEXE_PARAM_DONOTCHECKPROGCOUNTER = "TalExecution.param.doNotCheckProgCounter";
    static final String PROPERTY_TALEXE_LOG_EVENTSSWITCH = "TalExecution.log.eventsSwitch";
    static final String PROPERTY_TALEXE_PARAM_MODIFYTAL = "TalExecution.param.modifyTAL";
    /**
     * This key is the one above with ".type" added, so the two are distinct entries and not one.
     */
    static final String PROPERTY_TALEXE_PARAM_MODIFYTALTYPE = "TalExecution.param.modifyTAL.type";
    static final String PROPERTY_TALEXE_PARAM_PROGRAMMINGMODESWITCH = "TalExecution.param.ModeSwitchProgramming";
    static final String PROPERTY_TALEXE_PARAM_GWSTOSWITCHTOPROGRAMMINGMODE = "TalExecution.param.gWsToSwitchToProgrammingMode";

    static final String PROPERTY_LOG_FILE_CLIENT = "log.file.client";

    //batch server port
    static final String PROPERTY_BATCH_SERVER_PORT = "BatchServer.port";

    //OBD CVNs
    static final String PROPERTY_OBD_CVN_LIST = "ObdCvnList.file";

    //BTLD properties
    static final String PROPERTY_FSC_MAX = "FSC_Vmax";
    static final String PROPERTY_FSC_CERT_PATH = "FSC_CERT_PATH";
    /**
     * Here and in the next field the key text repeats the constant's own name, unlike the keys
     * around them.
     */
    static final String PROPERTY_FSC_PERIODICAL_CHECK = "PROPERTY_FSC_PERIODICAL_CHECK";
    static final String PROPERTY_FSC_VERIFY_ON = "PROPERTY_FSC_VERIFY_ON";
    static final String PROPERTY_FSC_KEY_ALG = "FSC_KEY_ALG";
    static final String PROPERTY_FSC_SIGN_ALG = "FSC_SIGN_ALG";

    //Certificate-server
    static final String PROPERTY_CERT_SERVER_URL_LIST = "CERT_SERVER_URL_LIST";

    //Certificate-Management
    static final String PROPERTY_RESULTFOLDER_CERT_MANAGEMENT = "CertManagement.resultFolder";
}
