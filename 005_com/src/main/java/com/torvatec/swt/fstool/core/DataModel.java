/*
 * Keeps the tool's settings, loaded keys and certificates, connection parameters and status texts
 * in one shared instance, and mirrors them into Swing components. GUI code registers components
 * under the *_GUI_INDEX slots through the write... methods or registerGuiComponent. Setters store
 * a value and push it to every component in the matching slot through updateGuiComponent and
 * writeDataIntoGui. Each GUI write ends in refreshGui, which recomputes which buttons and fields
 * are enabled from the communication mode, the connectionOpened flag and which FSC, certificates
 * and connection infos are present. File and directory setters first check the path, and for keys
 * and certificates also parse the file; if either step fails they return false and keep the old
 * value.
 */
package com.torvatec.swt.fstool.core;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.swt.fstool.container.SwtConnectionInfo;
import com.torvatec.swt.fstool.gui.support.GuiSupport;
import com.torvatec.swt.fstool.support.SwtFile;
import com.torvatec.swt.fstool.util.SecurityUtil;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * This class holds all global information and settings made in GUI. There is
 * only one instance of this class.
 */
public class DataModel
{

	public static final String VERSION = "$Revision: #22 $/$DateTime: 2007/02/27 14:19:35 $";

	/**
	 * Receives a warning for each component and value pair that writeDataIntoGui cannot handle,
	 * and a log line for each failed file, directory, key or certificate check.
	 */
	private static final Logger localLog = Logger.getLogger(DataModel.class);

	/**
	 * The bundle is loaded once, when the singleton is built, using the default locale at that
	 * moment. setFsLanguage later changes the default locale but does not reload this bundle, so
	 * FSC_NOT_LOADED keeps the text of the start-up language.
	 */
	private ResourceBundle localResourceBundle = ResourceBundle
			.getBundle("messages");

	/**
	 * Values for fsToolMode. isLightMode and isClassicMode compare against these, and writeMode
	 * passes them as a combo index, so item 0 must be light and item 1 classic.
	 */
	public static final int MODE_LIGHT = 0;

	public static final int MODE_CLASSIC = 1;

	/**
	 * Values for fsToolCommunicationMode. They reuse the numbers 0 and 1 of the tool modes but are
	 * kept in a separate field, so the two pairs never mix. refreshGui only recognises these two
	 * values; any other value leaves the connect button disabled.
	 */
	public static final int MODE_CARSERVER = 0;

	public static final int MODE_PSDZ = 1;

	/**
	 * Values meant for fsToolGetStatusMode through setGetSTatusMode. The field starts at 0, which
	 * matches none of them, until a caller sets it.
	 */
	public static final int GET_STATUS_FULL = 1;

	public static final int GET_STATUS_DA = 2;

	public static final int GET_STATUS_SWID = 3;

	public static final int GET_STATUS_WO = 4;

	/**
	 * Instance field, not static. Java runs field initializers in declaration order, so this one
	 * must stay after localResourceBundle and before fscFileName. Moving the bundle below it would
	 * throw a NullPointerException during construction; moving fscFileName above it would start
	 * that field as null.
	 */
	public final String FSC_NOT_LOADED = localResourceBundle
			.getString("swt.data.fsc.unload");

	/**
	 * Each *_GUI_INDEX value is a slot in fsToolGUIComponents that holds the components showing or
	 * controlled by one piece of data. The values run from 0 to 71 with each used once, and every
	 * one must stay below SUM_GUI_INDEX.
	 */
	public static final int CONNECTION_URL_GUI_INDEX = 0;

	public static final int CONNECTION_PORT_GUI_INDEX = 1;

	public static final int CONNECTION_INFO_GUI_INDEX = 2;

	public static final int SIG_CERT_STATUS_GUI_INDEX = 3;

	/**
	 * Only enabled or disabled by refreshGui, while disconnected and in PSDZ mode; no write method
	 * puts a value into this slot.
	 */
	public static final int CONNECTION_PARAMETER_BUTTION_GUI_INDEX = 4;

	/**
	 * Enabled only when the parameters of the current communication mode are complete and no
	 * connection is open; see refreshGui.
	 */
	public static final int CONNECTION_BUTTON_CONNECT_GUI_INDEX = 5;

	public static final int PSDZ_ROOT_DIR_GUI_INDEX = 6;

	public static final int PARAMETER_DIAG_ADDRESS_GUI_INDEX = 7;

	public static final int PARAMETER_BASE_VARIANT_GUI_INDEX = 8;

	public static final int PARAMETER_VIN_GUI_INDEX = 9;

	public static final int PARAMETER_APPLICATION_NUMBER_GUI_INDEX = 10;

	public static final int PARAMETER_UPGRADE_INDEX_GUI_INDEX = 11;

	/**
	 * Shows the FSCS certificate path. setFscsCertFilename updates it only after the certificate
	 * has been parsed successfully.
	 */
	public static final int FSCS_CERT_FILENAME_GUI_INDEX = 12;

	public static final int COMMON_LANGUAGE_GUI_INDEX = 13;

	public static final int FUNCTION_GET_STATUS_BUTTON_INDEX = 14;

	public static final int FUNCTION_ACTIVATE_STORE_BUTTON_INDEX = 15;

	public static final int FUNCTION_ACTIVATE_UPDATE_GUI_INDEX = 16;

	public static final int FUNCTION_ACTIVATE_UPGRADE_GUI_INDEX = 17;

	public static final int FUNCTION_DEACTIVATE_GUI_INDEX = 18;

	public static final int DEVELOP_EXECUTE_JOB_BUTTON_GUI_INDEX = 19;

	public static final int DEVELOP_EXECUTE_JOB_LIST_GUI_INDEX = 20;

	public static final int FSC_NEW_FSC_CLASSIC_BUTTON_INDEX = 21;

	public static final int FSC_NEW_FSC_SHORT_BUTTON_INDEX = 22;

	public static final int FSC_FROM_FILE_BUTTON_INDEX = 23;

	public static final int FSC_FROM_FQK_BUTTON_INDEX = 24;

	public static final int FSC_EDIT_BUTTON_INDEX = 25;

	public static final int FSC_DISPAY_BUTTON_INDEX = 26;

	/**
	 * This button slot is enabled by refreshGui whenever fscStatus is non-null.
	 */
	public static final int SWT_DATA_FSC_STATUS_BUTTON_GUI_INDEX = 27;

	public static final int SWT_DATA_FSC_BUTTON_GUI_INDEX = 28;

	public static final int SWT_DATA_FSCS_CERT_BUTTON_GUI_INDEX = 29;

	public static final int SWT_DATA_SIGS_CERT_BUTTON_GUI_INDEX = 30;

	public static final int SWT_DATA_ROOT_CERT_BUTTON_GUI_INDEX = 31;

	/**
	 * Shows fsStatus, written by setFsStatus and writeFsStatus.
	 */
	public static final int FS_STATUS_GUI_INDEX = 32;

	public static final int FSCS_CERT_STATUS_GUI_INDEX = 33;

	public static final int ROOT_CERT_STATUS_GUI_INDEX = 34;

	public static final int FSC_VERIFY_FSC_GUI_INDEX = 35;

	public static final int FSC_VERIFY_SIG_GUI_INDEX = 36;

	public static final int FSCS_PRIVATE_KEY_FILENAME_GUI_INDEX = 37;

	public static final int FSC_PATH_FQK_FSC_GUI_INDEX = 38;

	public static final int FSC_PATH_FSC_GUI_INDEX = 39;

	public static final int FSC_PATH_FQK_GUI_INDEX = 40;

	/**
	 * Despite its name, this slot displays fscStatus: writeFscStatus, setFscStatus and setFsc all
	 * write the status text here.
	 */
	public static final int FSC_LOAD_FSC_GUI_INDEX = 41;

	public static final int COMMON_MODE_GUI_INDEX = 42;

	public static final int FSCS_PUBLIC_KEY_FILENAME_GUI_INDEX = 43;

	public static final int ROOT_CERT_FILENAME_GUI_INDEX = 44;

	public static final int SIG_CERT_FILENAME_GUI_INDEX = 45;

	/**
	 * Enabled exactly while connectionOpened is true, the reverse of the connect button's
	 * condition.
	 */
	public static final int CONNECTION_BUTTON_DISCONNECT_GUI_INDEX = 46;

	public static final int PSDZ_FA_GUI_INDEX = 47;

	public static final int PSDZ_SVT_IST_GUI_INDEX = 48;

	public static final int PSDZ_SVT_SOLL_GUI_INDEX = 49;

	public static final int PERIODICAL_CHECK_GUI_INDEX = 50;

	public static final int USE_CERTIFICATE_GUI_INDEX = 51;

	/**
	 * Filled with the same connectionInfos array as CONNECTION_INFO_GUI_INDEX by writeBusInfos.
	 * refreshGui enables it whenever the tool is in PSDZ mode.
	 */
	public static final int BUS_GUI_INDEX = 52;

	/**
	 * This slot and the next four are not handled by refreshGui(); only
	 * setCarServerAuthenticationRequired enables or disables them. No write method targets them,
	 * so their components have to be registered through registerGuiComponent directly.
	 */
	public static final int CARSERVER_AUTH_REQ_CHECK_GUI_INDEX = 53;

	public static final int CARSERVER_AUTH_NAME_GUI_INDEX = 54;

	public static final int CARSERVER_AUTH_PWD_GUI_INDEX = 55;

	public static final int CARSERVER_AUTH_NAME_L_GUI_INDEX = 56;

	public static final int CARSERVER_AUTH_PWD_L_GUI_INDEX = 57;

	public static final int FUNCTION_INFO_FSC_GUI_INDEX = 58;

	public static final int FUNCTION_INFO_FSCSCERT_GUI_INDEX = 59;

	public static final int DEVELOP_INFO_FSC_GUI_INDEX = 60;

	public static final int DEVELOP_INFO_FSCSCERT_GUI_INDEX = 61;

	/**
	 * Shows fsStatusSource, set through setFscStatusSource.
	 */
	public static final int SWT_DATA_STATUS_SOURCE_GUI_INDEX = 62;

	public static final int SWT_DATA_SIG_CERT_NAME_GUI_INDEX = 63;

	public static final int SWT_DATA_ROOT_CERT_NAME_GUI_INDEX = 64;

	/**
	 * Written by setFscsCertName with the certificate name and by setFscsCertFilename with the
	 * file path, so the display shows whichever of the two ran last.
	 */
	public static final int SWT_DATA_FSCS_CERT_NAME_GUI_INDEX = 65;

	public static final int SWT_DATA_FSC_NAME_GUI_INDEX = 66;

	public static final int FS_SWSIG_STATUS_GUI_INDEX = 67;

	public static final int SWT_DATA_SIGID_GUI_INDEX = 68;

	public static final int FUNCTION_GET_STATUS_WO_BUTTON_INDEX = 69;

	public static final int FUNCTION_GET_STATUS_SWID_BUTTON_INDEX = 70;

	public static final int FUNCTION_GET_STATUS_DA_BUTTON_INDEX = 71;

	/**
	 * Sizes fsToolGUIComponents and is one more than the highest index. Adding a new index without
	 * raising this makes registerGuiComponent throw ArrayIndexOutOfBoundsException for it.
	 */
	public static final int SUM_GUI_INDEX = 72;

	/** mode of tool, see constant value for values */
	private int fsToolMode = MODE_CLASSIC;

	/** communication mode of tool, see constant for value */
	private int fsToolCommunicationMode = MODE_PSDZ;

	/** algorithm for public key cryptography, e.g. RSA, DSA */
	private String fsToolAlgorithmKey = null;

	/** Signing algorithm, e.g. SHA1with..., ... */
	private String fsToolAlgorithmSign = null;

	/** home directory of all FSC files */
	private String fsToolFSCPath = null;

	/** file containing the private key for the FSCS */
	private String fscsPrivateKeyFilename = null;

	/** file containing the public key for the FSCS */
	private String fscsPublicKeyFilename = null;

	/** private key of FSCS */
	private PrivateKey fscsPrivateKey = null;

	/** public key of FSCS */
	private PublicKey fscsPublicKey = null;

	/** ID for FSC (a.k.a magic) */
	private static long fscsId = 0L;

	/** Root Directory for FSC files loaded from the car/server */
	private String fsToolFQKPath = null;

	/** filename of the actually used FSC file which is loaded from the car/server */
	private String fsToolFQKFscPath = null;

	/** flag if online-state should be checked */
	private boolean fsToolPeriodicalCheck = false;

	/** flag if certificate should be used while requesting a FSC */
	private boolean fsToolUseCertificate = false;

	/** activated language of the tool */
	private String fsToolLanguage = null;

	/** Mode for CarServer StatusHandling */
	private int fsToolGetStatusMode = 0;

	//GUI Objects
	private ArrayList[] fsToolGUIComponents = null;

	//Connection specific
	/** URL of the carserver */
	private String connectionUrl = "";

	/** port of the carserver */
	private int connectionPort = -1;

	/**  actual selected connection information */
	private SwtConnectionInfo connectionInfo = null;

	/**  connection infos */
	private SwtConnectionInfo[] connectionInfos = null;

	/** flag is set if connection to carserver has been established */
	private boolean connectionOpened = false;

	/** flag controls if the carserver needs an authentification before connecting */
	private boolean carserverAuthenticationRequired = false;

	/** flag controls if the bus should be searched */
	private boolean carserverSearchBus = false;

	/** trace level of carjob */
	private int carserverTraceLevel = -1;

	/** trace file of carjob */
	private String carserverTraceFile = "";

	/** path to config directory */
	private String carserverPathConfig = "";

	/** path to search directory */
	private String carserverPathSearch = "";

	/** CarServer connection user name */
	private String carserverConnectionUser = "";

	/** CarServer connection user password */
	private String carserverConnectionUserPWD = "";

	//Parameter interface related
	private String psdzBusname = "";

	/** PSDZ root dir pointing to Sessions - Dir */
	private String psdzRootDir = null;

	//CARSEVER connection specific values
	/** base variant of DME */
	private String paramBaseVariant = null;

	/** last of using SVT-IST */
	private String psdzSvtIst = "";

	/** last of using SVT-SOLL */
	private String psdzSvtSoll = "";

	/** last of using FA */
	private String psdzFa = "";

	/** diagnostic address of DME */
	private int paramDiagAddress = -1;

	/** application number of DME */
	private int paramApplicationNumber = -1;

	/** application Index of DME */
	private int paramUpgradeIndex = -1;

	/** Vehicle Identification Number */
	private String paramVIN = null;

	/**  content of actually loaded FSC */
	private Fsc fscObject = null;

	/** file name of actual FSC file */
	private String fscFileName = FSC_NOT_LOADED;

	/** FSC status */
	private String fscStatus = null;

	/** source of the FS status */
	private String fsStatusSource = null;

	/** FS software status depending on FSC */
	private String fsStatus = null;

	/** FS signature validation status */
	private String fsSWSigStatus = null;

	/** FSCS certificate status */
	private String fscsCertStatus = null;

	/** FSCS certificate object */
	private X509Certificate fscsCert = null;

	/** file name of FSCS certificate file */
	private String fscsCertFilename = null;

	/** FSCS certificate name */
	private String fscsCertName = null;

	/** root certificate status */
	private String rootCertStatus = null;

	/** root certificate object */
	private X509Certificate rootCert = null;

	/** file name of root certificate file */
	private String rootCertFilename = null;

	/** root certificate name */
	private String rootCertName = null;

	/** signature certificate status */
	private String sigCertStatus = null;

	/** signature certificate object */
	private X509Certificate sigCert = null;

	/** file name of signature certificate file */
	private String sigCertFilename = null;

	/** Signature certificate name */
	private String sigCertName = null;

	/** SigID read from CARSERVER */
	private String sigID = null;

	/** singleton instance of DataModel */
	private static DataModel dataModel = null;

	/** Create the instance */
	private DataModel()
	{
		// Each slot stays null until its first registration. registerGuiComponent,
		// updateGuiComponent and refreshGui(int, boolean) all treat a null slot as having no
		// components.
		fsToolGUIComponents = new ArrayList[SUM_GUI_INDEX];
	}

	/** Get the instance */
	public static DataModel getInstance()
	{
		// The first call creates the instance; every later call returns that same object. All GUI
		// code therefore shares one set of values and one set of registrations.
		if (dataModel == null)
		{
			dataModel = new DataModel();
		}

		return dataModel;
	}

	/** Public write and register methods 
	 *  Methods with signature (JComponent guiComponent) 
	 *  writes the corresponding value into the GUI component
	 *  Methods with signature (JComponent guiComponent, boolean register)
	 *  registers a GUI component and writes the corresponding value into the GUI component */
	public void writeMode(JComponent component)
	{
		// The one-argument overloads only copy the current value into the component. The component
		// is not registered, so later setter calls will not update it.
		writeMode(component, false);
	}

	/**
	 * fsToolMode is passed as an Integer. For a JComboBox this selects the item at index 0 or 1; a
	 * text field shows "0" or "1".
	 */
	public void writeMode(JComponent component, boolean register)
	{
		writeDataIntoGui(component, new Integer(fsToolMode));
		if (register)
		{
			// Registration comes after the write. registerGuiComponent calls refreshGui, so the
			// new component also gets its enabled state straight away.
			registerGuiComponent(COMMON_MODE_GUI_INDEX, component);
		}
	}

	public void writeConnectionUrl(JComponent component)
	{
		writeConnectionUrl(component, false);
	}

	public void writeConnectionUrl(JComponent component, boolean register)
	{
		writeDataIntoGui(component, connectionUrl);
		if (register)
		{
			registerGuiComponent(CONNECTION_URL_GUI_INDEX, component);
		}
	}

	public void writeConnectionPort(JComponent component)
	{
		writeConnectionPort(component, false);
	}

	/**
	 * The port is passed as a String, so a text field shows it (for example "-1" before any port
	 * is set) and a combo selects the item whose text matches.
	 */
	public void writeConnectionPort(JComponent component, boolean register)
	{
		writeDataIntoGui(component, new Integer(connectionPort).toString());
		if (register)
		{
			registerGuiComponent(CONNECTION_PORT_GUI_INDEX, component);
		}
	}

	public void writeConnectionInfos(JComponent component)
	{
		writeConnectionInfos(component, false);
	}

	/**
	 * For a JComboBox the array replaces all items and selects the first active entry. A null
	 * array only empties the combo. For text components the array matches no value type, so their
	 * text is set to null.
	 */
	public void writeConnectionInfos(JComponent component, boolean register)
	{
		writeDataIntoGui(component, connectionInfos);
		if (register)
		{
			registerGuiComponent(CONNECTION_INFO_GUI_INDEX, component);
		}
	}

	public void writeBusInfos(JComponent component)
	{
		writeBusInfos(component, false);
	}

	/**
	 * Uses the same connectionInfos array as writeConnectionInfos but registers under
	 * BUS_GUI_INDEX, whose enabled state depends only on the communication mode.
	 */
	public void writeBusInfos(JComponent component, boolean register)
	{
		writeDataIntoGui(component, connectionInfos);
		if (register)
		{
			registerGuiComponent(BUS_GUI_INDEX, component);
		}
	}

	public void writePsdzRootDir(JComponent component)
	{
		writePsdzRootDir(component, false);
	}

	public void writePsdzRootDir(JComponent component, boolean register)
	{
		// psdzRootDir starts as null. A text field is cleared, and a combo loses all its items,
		// until setPsdzRootDir accepts a directory.
		writeDataIntoGui(component, psdzRootDir);
		if (register)
		{
			registerGuiComponent(PSDZ_ROOT_DIR_GUI_INDEX, component);
		}
	}

	public void writeFaFilename(JComponent component)
	{
		writeFaFilename(component, false);
	}

	public void writeFaFilename(JComponent component, boolean register)
	{
		// psdzFa starts as an empty string, not null, so a combo keeps its items and selects index
		// 0 because no item text matches.
		writeDataIntoGui(component, psdzFa);
		if (register)
		{
			registerGuiComponent(PSDZ_FA_GUI_INDEX, component);
		}
	}

	public void writeSvtIstFilename(JComponent component)
	{
		writeSvtIstFilename(component, false);
	}

	public void writeSvtIstFilename(JComponent component, boolean register)
	{
		writeDataIntoGui(component, psdzSvtIst);
		if (register)
		{
			registerGuiComponent(PSDZ_SVT_IST_GUI_INDEX, component);
		}
	}

	public void writeSvtSollFilename(JComponent component)
	{
		writeSvtSollFilename(component, false);
	}

	public void writeSvtSollFilename(JComponent component, boolean register)
	{
		writeDataIntoGui(component, psdzSvtSoll);
		if (register)
		{
			registerGuiComponent(PSDZ_SVT_SOLL_GUI_INDEX, component);
		}
	}

	public void writeDiagAddress(JComponent component)
	{
		writeDiagAddress(component, false);
	}

	public void writeDiagAddress(JComponent component, boolean register)
	{
		// The diagnostic address goes through GuiSupport.convertIntToHexString before display. The
		// unset value -1 goes through the same conversion.
		writeDataIntoGui(component, GuiSupport.convertIntToHexString(paramDiagAddress));
		if (register)
		{
			registerGuiComponent(PARAMETER_DIAG_ADDRESS_GUI_INDEX, component);
		}
	}

	public void writeBaseVariant(JComponent component)
	{
		writeBaseVariant(component, false);
	}

	public void writeBaseVariant(JComponent component, boolean register)
	{
		// paramBaseVariant is null until setBaseVariant runs. A null value removes all items from
		// a combo instead of clearing its selection.
		writeDataIntoGui(component, paramBaseVariant);
		if (register)
		{
			registerGuiComponent(PARAMETER_BASE_VARIANT_GUI_INDEX, component);
		}
	}

	public void writeVin(JComponent component)
	{
		writeVin(component, false);
	}

	public void writeVin(JComponent component, boolean register)
	{
		// paramVIN is null until setVin runs, so a registered text field stays empty until then.
		writeDataIntoGui(component, paramVIN);
		if (register)
		{
			registerGuiComponent(PARAMETER_VIN_GUI_INDEX, component);
		}
	}

	public void writeFsLanguage(JComponent component)
	{
		writeFsLanguage(component, false);
	}

	public void writeFsLanguage(JComponent component, boolean register)
	{
		// fsToolLanguage is null until setFsLanguage runs. In a combo, a null value removes all
		// language entries, so this should be called after the language has been set.
		writeDataIntoGui(component, fsToolLanguage);
		if (register)
		{
			registerGuiComponent(COMMON_LANGUAGE_GUI_INDEX, component);
		}
	}

	public void writeApplicationNumber(JComponent component)
	{
		writeApplicationNumber(component, false);
	}

	public void writeApplicationNumber(JComponent component, boolean register)
	{
		// Shown in the same hex form that setApplicationNumber pushes, so the initial and later
		// displays look alike.
		writeDataIntoGui(component, GuiSupport
				.convertIntToHexString(paramApplicationNumber));
		if (register)
		{
			registerGuiComponent(PARAMETER_APPLICATION_NUMBER_GUI_INDEX, component);
		}
	}

	public void writeUpgradeIndex(JComponent component)
	{
		writeUpgradeIndex(component, false);
	}

	public void writeUpgradeIndex(JComponent component, boolean register)
	{
		// Shown in the same hex form that setUpgradeIndex pushes.
		writeDataIntoGui(component, GuiSupport.convertIntToHexString(paramUpgradeIndex));
		if (register)
		{
			registerGuiComponent(PARAMETER_UPGRADE_INDEX_GUI_INDEX, component);
		}
	}

	public void writeFscsCertFilename(JComponent component)
	{
		writeFscsCertFilename(component, false);
	}

	public void writeFscsCertFilename(JComponent component, boolean register)
	{
		// Holds only a path that has passed checkFilename and been parsed as a certificate, or
		// null if none has succeeded yet.
		writeDataIntoGui(component, fscsCertFilename);
		if (register)
		{
			registerGuiComponent(FSCS_CERT_FILENAME_GUI_INDEX, component);
		}
	}

	public void writeSigCertFilename(JComponent component)
	{
		writeSigCertFilename(component, false);
	}

	public void writeSigCertFilename(JComponent component, boolean register)
	{
		writeDataIntoGui(component, sigCertFilename);
		if (register)
		{
			registerGuiComponent(SIG_CERT_FILENAME_GUI_INDEX, component);
		}
	}

	public void writeRootCertFilename(JComponent component)
	{
		writeRootCertFilename(component, false);
	}

	public void writeRootCertFilename(JComponent component, boolean register)
	{
		writeDataIntoGui(component, rootCertFilename);
		if (register)
		{
			registerGuiComponent(ROOT_CERT_FILENAME_GUI_INDEX, component);
		}
	}

	public void writeFscsPrivateKeyFilename(JComponent component)
	{
		writeFscsPrivateKeyFilename(component, false);
	}

	public void writeFscsPrivateKeyFilename(JComponent component, boolean register)
	{
		writeDataIntoGui(component, fscsPrivateKeyFilename);
		if (register)
		{
			registerGuiComponent(FSCS_PRIVATE_KEY_FILENAME_GUI_INDEX, component);
		}
	}

	public void writeFscsPublicKeyFilename(JComponent component)
	{
		writeFscsPublicKeyFilename(component, false);
	}

	public void writeFscsPublicKeyFilename(JComponent component, boolean register)
	{
		writeDataIntoGui(component, fscsPublicKeyFilename);
		if (register)
		{
			registerGuiComponent(FSCS_PUBLIC_KEY_FILENAME_GUI_INDEX, component);
		}
	}

	public void writeStatusSource(JComponent component)
	{
		writeStatusSource(component, false);
	}

	public void writeStatusSource(JComponent component, boolean register)
	{
		writeDataIntoGui(component, fsStatusSource);
		if (register)
		{
			registerGuiComponent(SWT_DATA_STATUS_SOURCE_GUI_INDEX, component);
		}
	}

	public void writeFsStatus(JComponent component)
	{
		writeFsStatus(component, false);
	}

	public void writeFsStatus(JComponent component, boolean register)
	{
		writeDataIntoGui(component, fsStatus);
		if (register)
		{
			registerGuiComponent(FS_STATUS_GUI_INDEX, component);
		}
	}

	public void writeFsSWSigStatus(JComponent component)
	{
		writeFsSWSigStatus(component, false);
	}

	public void writeFsSWSigStatus(JComponent component, boolean register)
	{
		writeDataIntoGui(component, fsSWSigStatus);
		if (register)
		{
			registerGuiComponent(FS_SWSIG_STATUS_GUI_INDEX, component);
		}
	}

	public void writeFscStatus(JComponent component)
	{
		writeFscStatus(component, false);
	}

	/**
	 * The status text goes to FSC_LOAD_FSC_GUI_INDEX, the same slot that setFsc refreshes with
	 * getFscStatus().
	 */
	public void writeFscStatus(JComponent component, boolean register)
	{
		writeDataIntoGui(component, fscStatus);
		if (register)
		{
			registerGuiComponent(FSC_LOAD_FSC_GUI_INDEX, component);
		}
	}

	public void writeFscsCertStatus(JComponent component)
	{
		writeFscsCertStatus(component, false);
	}

	public void writeFscsCertStatus(JComponent component, boolean register)
	{
		// Status strings are set from outside through setFscsCertStatus. Before that the value is
		// null and the component is cleared or emptied.
		writeDataIntoGui(component, fscsCertStatus);
		if (register)
		{
			registerGuiComponent(FSCS_CERT_STATUS_GUI_INDEX, component);
		}
	}

	public void writeRootCertStatus(JComponent component)
	{
		writeRootCertStatus(component, false);
	}

	public void writeRootCertStatus(JComponent component, boolean register)
	{
		writeDataIntoGui(component, rootCertStatus);
		if (register)
		{
			registerGuiComponent(ROOT_CERT_STATUS_GUI_INDEX, component);
		}
	}

	public void writeSigCertStatus(JComponent component)
	{
		writeSigCertStatus(component, false);
	}

	public void writeSigCertStatus(JComponent component, boolean register)
	{
		writeDataIntoGui(component, sigCertStatus);
		if (register)
		{
			registerGuiComponent(SIG_CERT_STATUS_GUI_INDEX, component);
		}
	}

	public void writeFscsCertName(JComponent component)
	{
		writeFscsCertName(component, false);
	}

	public void writeFscsCertName(JComponent component, boolean register)
	{
		// While fscsCertName is still null, getDisplayName shows empty brackets.
		writeDataIntoGui(component, getDisplayName(fscsCertName));
		if (register)
		{
			registerGuiComponent(SWT_DATA_FSCS_CERT_NAME_GUI_INDEX, component);
		}
	}

	public void writeRootCertName(JComponent component)
	{
		writeRootCertName(component, false);
	}

	public void writeRootCertName(JComponent component, boolean register)
	{
		// Root and signature names use the same bracketed short form as the FSCS name, so a null
		// name shows as "<>".
		writeDataIntoGui(component, getDisplayName(rootCertName));
		if (register)
		{
			registerGuiComponent(SWT_DATA_ROOT_CERT_NAME_GUI_INDEX, component);
		}
	}

	public void writeSigCertName(JComponent component)
	{
		writeSigCertName(component, false);
	}

	public void writeSigCertName(JComponent component, boolean register)
	{
		writeDataIntoGui(component, getDisplayName(sigCertName));
		if (register)
		{
			registerGuiComponent(SWT_DATA_SIG_CERT_NAME_GUI_INDEX, component);
		}
	}

	public void writeUseCertificate(JComponent component)
	{
		writeUseCertificate(component, false);
	}

	public void writeUseCertificate(JComponent component, boolean register)
	{
		// A Boolean only takes effect on a JCheckBox. A text component given this value gets null
		// text, and any other component only logs a warning.
		writeDataIntoGui(component, new Boolean(fsToolUseCertificate));
		if (register)
		{
			registerGuiComponent(USE_CERTIFICATE_GUI_INDEX, component);
		}
	}

	public void writePeriodicalCheck(JComponent component)
	{
		writePeriodicalCheck(component, false);
	}

	public void writePeriodicalCheck(JComponent component, boolean register)
	{
		writeDataIntoGui(component, new Boolean(fsToolPeriodicalCheck));
		if (register)
		{
			registerGuiComponent(PERIODICAL_CHECK_GUI_INDEX, component);
		}
	}

	public void writeCarServerAuthenticationRequired(JComponent component)
	{
		writeCarServerAuthenticationRequired(component, false);
	}

	public void writeCarServerAuthenticationRequired(JComponent component,
			boolean register)
	{
		// Registers the checkbox only. The related name and password fields are enabled separately
		// by setCarServerAuthenticationRequired.
		writeDataIntoGui(component, new Boolean(carserverAuthenticationRequired));
		if (register)
		{
			registerGuiComponent(CARSERVER_AUTH_REQ_CHECK_GUI_INDEX, component);
		}
	}

	public void writeFscName(JComponent component)
	{
		writeFscName(component, false);
	}

	public void writeFscName(JComponent component, boolean register)
	{
		// fscFileName starts as FSC_NOT_LOADED, so until setFsc stores a name this shows that
		// localized text inside angle brackets.
		writeDataIntoGui(component, getDisplayName(fscFileName));
		if (register)
		{
			registerGuiComponent(SWT_DATA_FSC_NAME_GUI_INDEX, component);
		}
	}

	public void writeFscPathFqkFsc(JComponent component)
	{
		writeFscPathFqkFsc(component, false);
	}

	public void writeFscPathFqkFsc(JComponent component, boolean register)
	{
		// fsToolFQKFscPath is validated with checkDir in setFqkFscPath, so it holds a directory
		// even though the name suggests a file.
		writeDataIntoGui(component, fsToolFQKFscPath);
		if (register)
		{
			registerGuiComponent(FSC_PATH_FQK_FSC_GUI_INDEX, component);
		}
	}

	public void writeFscPathFqk(JComponent component)
	{
		writeFscPathFqk(component, false);
	}

	public void writeFscPathFqk(JComponent component, boolean register)
	{
		writeDataIntoGui(component, fsToolFQKPath);
		if (register)
		{
			registerGuiComponent(FSC_PATH_FQK_GUI_INDEX, component);
		}
	}

	public void writeFscPathFsc(JComponent component)
	{
		writeFscPathFsc(component, false);
	}

	public void writeFscPathFsc(JComponent component, boolean register)
	{
		writeDataIntoGui(component, fsToolFSCPath);
		if (register)
		{
			registerGuiComponent(FSC_PATH_FSC_GUI_INDEX, component);
		}
	}

	public void writeFunctionInfoFsc(JComponent component)
	{
		writeFunctionInfoFsc(component, false);
	}

	public void writeFunctionInfoFsc(JComponent component, boolean register)
	{
		// The same FSC name is registered under three slots (function info, develop info and
		// SwtData name) so that setFsc can update each view separately.
		writeDataIntoGui(component, getDisplayName(fscFileName));
		if (register)
		{
			registerGuiComponent(FUNCTION_INFO_FSC_GUI_INDEX, component);
		}
	}

	public void writeDevelopInfoFsc(JComponent component)
	{
		writeDevelopInfoFsc(component, false);
	}

	public void writeDevelopInfoFsc(JComponent component, boolean register)
	{
		writeDataIntoGui(component, getDisplayName(fscFileName));
		if (register)
		{
			registerGuiComponent(DEVELOP_INFO_FSC_GUI_INDEX, component);
		}
	}

	public void writeFunctionInfoFSCSCert(JComponent component)
	{
		writeFunctionInfoFSCSCert(component, false);
	}

	public void writeFunctionInfoFSCSCert(JComponent component, boolean register)
	{
		// Shows the FSCS certificate path in short bracketed form. setFscsCertName writes the
		// certificate name into the same slot, so the last setter called wins.
		writeDataIntoGui(component, getDisplayName(fscsCertFilename));
		if (register)
		{
			registerGuiComponent(FUNCTION_INFO_FSCSCERT_GUI_INDEX, component);
		}
	}

	public void writeDevelopInfoFSCSCert(JComponent component)
	{
		writeDevelopInfoFSCSCert(component, false);
	}

	public void writeDevelopInfoFSCSCert(JComponent component, boolean register)
	{
		writeDataIntoGui(component, getDisplayName(fscsCertFilename));
		if (register)
		{
			registerGuiComponent(DEVELOP_INFO_FSCSCERT_GUI_INDEX, component);
		}
	}

	public void writeSigID(JComponent component)
	{
		writeSigID(component, false);
	}

	public void writeSigID(JComponent component, boolean register)
	{
		// sigID is shown as-is, without the bracketed short form used for names.
		writeDataIntoGui(component, sigID);
		if (register)
		{
			registerGuiComponent(SWT_DATA_SIGID_GUI_INDEX, component);
		}
	}

	/** This method register the GUI component which displays the specified data 
	 * 
	 * @param guiId Identification number of data value written in GUI component 
	 * @param component An instance of JComponent where this data should be written in
	 */
	public void registerGuiComponent(int guiId, JComponent component)
	{
		// The slot's list is created on the first registration. The contains check, which compares
		// with equals, stops a component from being added twice and so from being written twice
		// per update.
		if (fsToolGUIComponents[guiId] != null)
		{
			ArrayList arrayList = fsToolGUIComponents[guiId];
			if (!arrayList.contains(component))
			{
				arrayList.add(component);
			}
		}
		else
		{
			ArrayList arrayList = new ArrayList();
			arrayList.add(component);
			fsToolGUIComponents[guiId] = arrayList;
		}
		// Refreshing at this point makes a newly registered button or field take its enabled state
		// from the current data at once.
		refreshGui();
	}

	/** This method refresh all registered GUI components */
	public void updateGui()
	{
		// Public entry to the private full refresh, for callers that changed state through setters
		// that do not refresh themselves, such as setCommMode.
		refreshGui();
	}

	/** Method to update one explicit GUI component 
	 * 
	 * @param guiId components identification number
	 * @param value New value to be written into GUI component*/
	private void updateGuiComponent(int guiId, Object value)
	{

		// With n components in a slot, n writes happen, and each write runs a full refreshGui, so
		// one setter call causes n refreshes.
		if (fsToolGUIComponents[guiId] != null)
		{
			ArrayList arrayList = fsToolGUIComponents[guiId];
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext())
			{

				JComponent component = (JComponent) iterator.next();

				writeDataIntoGui(component, value);
			}
		}
	}

	/** This method writes any kind of data type into GUI components
	 * @param component component in which the value is put in
	 * @param value data to be put in GUI component 
	 *  
	 * */
	private void writeDataIntoGui(JComponent component, Object value)
	{
		// intValue and boolValue keep these defaults only when the value is of another type. In
		// that case they are never read, because the later branches also test the value's type.
		// text stays null for Booleans, arrays and null, which clears text components.
		Integer intValue = new Integer(0);
		Boolean boolValue = new Boolean(false);
		String text = null;
		if (value instanceof String)
		{
			text = (String) value;
		}
		else if (value instanceof Integer)
		{
			intValue = (Integer) value;
			text = intValue.toString();
		}
		else if (value instanceof Boolean)
		{
			boolValue = (Boolean) value;
		}

		// The component's type is checked first. Every text component accepts any value and gets
		// either the String form or null, so the value-specific combo branches below apply only to
		// combos.
		if (component instanceof JTextField)
		{
			JTextField textField = (JTextField) component;
			textField.setText(text);
		}
		else if (component instanceof JPasswordField)
		{
			JPasswordField passwordField = (JPasswordField) component;
			passwordField.setText(text);
		}
		else if (component instanceof JTextArea)
		{
			JTextArea textArea = (JTextArea) component;
			textArea.setText(text);
		}
		else if (component instanceof JComboBox && value == null)
		{
			JComboBox comboBox = (JComboBox) component;
			comboBox.removeAllItems();
		}
		else if (component instanceof JComboBox && value instanceof Integer)
		{
			JComboBox comboBox = (JComboBox) component;
			// Selects by position. An index outside -1 to size-1 makes JComboBox throw
			// IllegalArgumentException, so a mode combo needs at least two items.
			comboBox.setSelectedIndex(intValue);
		}
		else if (component instanceof JComboBox && value instanceof String)
		{
			// Items are compared by toString(). If nothing matches, index 0 is selected; for
			// example, with items "de" and "en" the value "fr" selects "de". On an empty combo,
			// selecting index 0 throws IllegalArgumentException.
			JComboBox comboBox = (JComboBox) component;
			ComboBoxModel comboBoxModel = comboBox.getModel();
			int index = 0;
			for (int i = 0; i < comboBoxModel.getSize(); i++)
			{
				if (comboBoxModel.getElementAt(i).toString().equals(value))
				{
					index = i;
					break;
				}
			}
			comboBox.setSelectedIndex(index);
		}
		else if (component instanceof JComboBox && value instanceof SwtConnectionInfo[])
		{
			// Items are rebuilt in array order, and then the first entry whose isActive() is true
			// is selected. If none is active the first entry is selected. An empty array leaves
			// the combo empty without any select call.
			JComboBox comboBox = (JComboBox) component;
			comboBox.removeAllItems();
			SwtConnectionInfo[] connectionInfo = (SwtConnectionInfo[]) value;
			for (int i = 0; i < connectionInfo.length; i++)
			{
				comboBox.addItem(connectionInfo[i]);
			}
			int index = 0;
			for (int i = 0; i < connectionInfo.length; i++)
			{
				if (connectionInfo[i].isActive())
				{
					index = i;
					break;
				}
			}
			if (connectionInfo.length > 0)
			{
				comboBox.setSelectedIndex(index);
			}
		}
		else if (component instanceof JCheckBox && value instanceof Boolean)
		{
			// This is the only branch that uses a Boolean value.
			JCheckBox checkBox = (JCheckBox) component;
			checkBox.setSelected(boolValue.booleanValue());
		}
		else
		{
			// Reached for any other pair, for example an Integer or array for a JCheckBox, or any
			// value for a component that is not a text field, text area, combo or checkbox.
			localLog.warn("Invalid component or value!");
		}
		// Runs after every single write, including each write inside updateGuiComponent's loop, so
		// enabled states always follow the latest data.
		refreshGui();
	}

	/** Method to control GUI state depending of program's state and dataModels data  */
	private void refreshGui()
	{
		// In CARSERVER mode, connecting needs a non-empty URL, a port above 0 and no open
		// connection. For example, URL "host" with port 0 keeps the button disabled. In PSDZ mode
		// it needs a selected connectionInfo, a non-empty connectionInfos array and no open
		// connection.
		boolean basicConnParameterValid = false;

		if (fsToolCommunicationMode == MODE_CARSERVER)
		{
			basicConnParameterValid = connectionUrl != null
					&& connectionUrl.length() > 0 && connectionPort > 0
					&& !connectionOpened;
		}
		else if (fsToolCommunicationMode == MODE_PSDZ)
		{
			basicConnParameterValid = connectionInfo != null
					&& connectionInfos != null && connectionInfos.length > 0
					&& !connectionOpened;

		}
		refreshGui(CONNECTION_BUTTON_CONNECT_GUI_INDEX,
				basicConnParameterValid);
		// The connection list can be changed only in PSDZ mode, while disconnected, and when at
		// least one entry exists.
		refreshGui(CONNECTION_INFO_GUI_INDEX, connectionInfos != null
				&& connectionInfos.length > 0 && !connectionOpened
				&& (fsToolCommunicationMode == MODE_PSDZ));
		refreshGui(BUS_GUI_INDEX, (fsToolCommunicationMode == MODE_PSDZ));
		refreshGui(CONNECTION_PARAMETER_BUTTION_GUI_INDEX, !connectionOpened
				&& (fsToolCommunicationMode == MODE_PSDZ));

		boolean bIPConnectNecessary = false;

		// URL and port are needed in CARSERVER mode, or in PSDZ mode when the bus name equals
		// BusName.BUSNAME_ETHERNET ignoring case. psdzBusname starts as "", so in PSDZ mode these
		// fields begin disabled.
		if (fsToolCommunicationMode == MODE_CARSERVER
				|| (fsToolCommunicationMode == MODE_PSDZ && getPsdzBusname()
						.equalsIgnoreCase(BusName.BUSNAME_ETHERNET.getAsString())))
		{
			bIPConnectNecessary = true;
		}

		refreshGui(CONNECTION_URL_GUI_INDEX, !connectionOpened
				&& bIPConnectNecessary);
		refreshGui(CONNECTION_PORT_GUI_INDEX, !connectionOpened
				&& bIPConnectNecessary);
		refreshGui(CONNECTION_BUTTON_DISCONNECT_GUI_INDEX, connectionOpened);

		//Features
		refreshGui(PARAMETER_APPLICATION_NUMBER_GUI_INDEX, connectionOpened);
		refreshGui(PARAMETER_BASE_VARIANT_GUI_INDEX, connectionOpened);
		refreshGui(PARAMETER_DIAG_ADDRESS_GUI_INDEX, connectionOpened);
		refreshGui(PARAMETER_UPGRADE_INDEX_GUI_INDEX, connectionOpened);
		refreshGui(PARAMETER_VIN_GUI_INDEX, connectionOpened);
		refreshGui(FUNCTION_GET_STATUS_BUTTON_INDEX, connectionOpened);
		refreshGui(FUNCTION_GET_STATUS_WO_BUTTON_INDEX, connectionOpened);
		refreshGui(FUNCTION_GET_STATUS_SWID_BUTTON_INDEX, connectionOpened);
		refreshGui(FUNCTION_GET_STATUS_DA_BUTTON_INDEX, connectionOpened);
		refreshGui(FUNCTION_ACTIVATE_STORE_BUTTON_INDEX, connectionOpened);
		refreshGui(FUNCTION_ACTIVATE_UPDATE_GUI_INDEX, connectionOpened);
		refreshGui(FUNCTION_ACTIVATE_UPGRADE_GUI_INDEX, connectionOpened);
		refreshGui(FUNCTION_DEACTIVATE_GUI_INDEX, connectionOpened);

		//Develop
		refreshGui(DEVELOP_EXECUTE_JOB_BUTTON_GUI_INDEX, connectionOpened);
		refreshGui(DEVELOP_EXECUTE_JOB_LIST_GUI_INDEX, connectionOpened);

		//FSC
		refreshGui(FSC_FROM_FILE_BUTTON_INDEX, true);
		refreshGui(FSC_FROM_FQK_BUTTON_INDEX, true);
		refreshGui(FSC_EDIT_BUTTON_INDEX, fscObject != null);
		refreshGui(FSC_DISPAY_BUTTON_INDEX, fscObject != null);

		//SwtData
		refreshGui(SWT_DATA_FSC_STATUS_BUTTON_GUI_INDEX, this.fscStatus != null);
		refreshGui(SWT_DATA_FSC_BUTTON_GUI_INDEX, fscObject != null);
		refreshGui(SWT_DATA_FSCS_CERT_BUTTON_GUI_INDEX, fscsCert != null);
		refreshGui(SWT_DATA_SIGS_CERT_BUTTON_GUI_INDEX, sigCert != null);
		refreshGui(SWT_DATA_ROOT_CERT_BUTTON_GUI_INDEX, rootCert != null);
	}

	/** Method to enable/disable GUI components  	
	 * @param enabled change to 
	 * @param guiId GUI components identification number 
	 */
	private void refreshGui(int guiId, boolean enabled)
	{
		// An index with no registered components is skipped without any error.
		if (fsToolGUIComponents[guiId] != null)
		{
			ArrayList arrayList = fsToolGUIComponents[guiId];
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext())
			{

				JComponent component = (JComponent) iterator.next();

				// Every branch ends in setEnabled. On a JScrollPane this does not change the
				// enabled state of the component it shows.
				if (component instanceof JTextField)
				{
					JTextField textField = (JTextField) component;
					textField.setEnabled(enabled);
				}
				else if (component instanceof JComboBox)
				{
					JComboBox comboBox = (JComboBox) component;
					comboBox.setEnabled(enabled);
				}
				else if (component instanceof JScrollPane)
				{
					JScrollPane scrollPane = (JScrollPane) component;
					scrollPane.setEnabled(enabled);
				}
				else
				{
					component.setEnabled(enabled);
				}
			}
		}
	}

	/** GETTER & SETTER  */
	public SwtConnectionInfo getConnectionInfo()
	{
		return connectionInfo;
	}

	public SwtConnectionInfo[] getConnectionInfos()
	{
		return connectionInfos;
	}

	/**
	 * The active flag is first cleared on every known entry and then set on the new one. An entry
	 * not in the array is still marked active, and null leaves all entries inactive. No GUI write
	 * or refresh happens here.
	 */
	public void setConnectionInfo(SwtConnectionInfo connectionInfo)
	{
		if (connectionInfos != null)
		{
			for (int i = 0; i < connectionInfos.length; i++)
			{
				connectionInfos[i].setActive(false);
			}
		}

		if (connectionInfo != null)
		{
			connectionInfo.setActive(true);
		}

		this.connectionInfo = connectionInfo;
	}

	/**
	 * Only the CONNECTION_INFO_GUI_INDEX components are refilled. Components under BUS_GUI_INDEX
	 * keep their old items until written again.
	 */
	public void setConnectionInfos(SwtConnectionInfo[] connectionInfos)
	{
		this.connectionInfos = connectionInfos;

		updateGuiComponent(DataModel.CONNECTION_INFO_GUI_INDEX,
				connectionInfos);
	}

	public int getMode()
	{
		return fsToolMode;
	}

	/**
	 * Always returns true. A mode combo registered under COMMON_MODE_GUI_INDEX is moved to the
	 * item at index mode.
	 */
	public boolean setMode(int mode)
	{
		localLog.debug("MODE: " + mode);
		this.fsToolMode = mode;

		updateGuiComponent(COMMON_MODE_GUI_INDEX, new Integer(mode));
		return true;
	}

	public int getCommMode()
	{
		return fsToolCommunicationMode;
	}

	/**
	 * Stores the mode without any refresh. Enabled states reflect the new mode only after the next
	 * refreshGui, for example through updateGui().
	 */
	public boolean setCommMode(int comm_mode)
	{
		localLog.debug("COMM MODE: " + comm_mode);
		this.fsToolCommunicationMode = comm_mode;

		return true;
	}

	public String getConnectionUrl()
	{
		return connectionUrl;
	}

	/**
	 * null is accepted. refreshGui treats a null URL like an empty one, and isConnectionUrl
	 * reports it as unset.
	 */
	public boolean setConnectionUrl(String connectionUrl)
	{
		this.connectionUrl = connectionUrl;

		updateGuiComponent(CONNECTION_URL_GUI_INDEX, connectionUrl);

		return true;
	}

	public int getConnectionPort()
	{
		return connectionPort;
	}

	/**
	 * The port is pushed as a String like in writeConnectionPort. isConnectionPort counts 0 as
	 * set, but refreshGui enables connecting only for ports above 0.
	 */
	public boolean setConnectionPort(int connectionPort)
	{
		this.connectionPort = connectionPort;

		updateGuiComponent(CONNECTION_PORT_GUI_INDEX, new Integer(connectionPort)
				.toString());

		return true;
	}

	public int getCarServerTraceLevel()
	{
		return carserverTraceLevel;
	}

	public boolean setCarServerTraceLevel(int carserverTraceLevel)
	{
		this.carserverTraceLevel = carserverTraceLevel;

		return true;
	}

	public String getCarServerTraceFile()
	{
		return carserverTraceFile;
	}

	public boolean setCarServerTraceFile(String carserverTraceFile)
	{
		this.carserverTraceFile = carserverTraceFile;

		return true;
	}

	public boolean isCarserverAuthenticationRequired()
	{
		return carserverAuthenticationRequired;
	}

	/**
	 * The four authentication slots are evaluated only here and are disabled while a connection is
	 * open. A later setConnectionOpened does not re-evaluate them.
	 */
	public boolean setCarServerAuthenticationRequired(
			boolean carserverAuthenticationRequired)
	{
		this.carserverAuthenticationRequired = carserverAuthenticationRequired;

		refreshGui(CARSERVER_AUTH_NAME_GUI_INDEX,
				carserverAuthenticationRequired && !isConnectionOpened());
		refreshGui(CARSERVER_AUTH_PWD_GUI_INDEX,
				carserverAuthenticationRequired && !isConnectionOpened());

		refreshGui(CARSERVER_AUTH_NAME_L_GUI_INDEX,
				carserverAuthenticationRequired && !isConnectionOpened());
		refreshGui(CARSERVER_AUTH_PWD_L_GUI_INDEX,
				carserverAuthenticationRequired && !isConnectionOpened());
		return true;
	}

	public boolean getCarServerSearchBus()
	{
		return carserverSearchBus;
	}

	public boolean setCarServerSearchBus(boolean carserverSearchBus)
	{
		this.carserverSearchBus = carserverSearchBus;

		return true;
	}

	public String getCarServerConfigPath()
	{
		return carserverPathConfig;
	}

	public boolean setCarServerConfigPath(String carserverPathConfig)
	{
		this.carserverPathConfig = carserverPathConfig;

		return true;
	}

	public String getCarServerSearchPath()
	{
		return carserverPathSearch;
	}

	public boolean setCarServerSearchPath(String carserverPathSearch)
	{
		this.carserverPathSearch = carserverPathSearch;

		return true;
	}

	public boolean isPeriodicalCheck()
	{
		return fsToolPeriodicalCheck;
	}

	public boolean setPeriodicalCheck(boolean periodicalCheck)
	{
		this.fsToolPeriodicalCheck = periodicalCheck;

		return true;
	}

	public String getFscsPublicKeyFilename()
	{
		return fscsPublicKeyFilename;
	}

	/**
	 * The file must pass checkFilename before it is read with fsToolAlgorithmKey, so
	 * setAlgorithmKey has to be called first. On a check or IOException failure, false is returned
	 * and the previous key and file name stay in place.
	 */
	public boolean setFscsPublicKeyFilename(String fscsPublicKeyFilename)
	{
		boolean check = checkFilename(fscsPublicKeyFilename);
		if (check)
		{
			try
			{
				PublicKey publicKey = SecurityUtil.readPublicKey(
						fscsPublicKeyFilename, fsToolAlgorithmKey);
				// The key is stored before the file name, so the name is only recorded after a
				// successful parse.
				this.setFscsPublicKey(publicKey);
				this.fscsPublicKeyFilename = fscsPublicKeyFilename;
				updateGuiComponent(FSCS_PUBLIC_KEY_FILENAME_GUI_INDEX,
						fscsPublicKeyFilename);
			}
			catch (IOException e)
			{
				localLog
						.error("Error when reading public key: <" + fscsPublicKeyFilename + ">",e);
				return false;
			}
		}
		return check;
	}

	public PublicKey getFscsPublicKey()
	{
		return fscsPublicKey;
	}

	public boolean setFscsPublicKey(PublicKey fscsPublicKey)
	{
		this.fscsPublicKey = fscsPublicKey;
		return true;
	}

	public PrivateKey getFscsPrivateKey()
	{
		return fscsPrivateKey;
	}

	public boolean setFscsPrivateKey(PrivateKey fscsPrivateKey)
	{
		this.fscsPrivateKey = fscsPrivateKey;
		return true;
	}

	public String getFscsPrivateKeyFilename()
	{
		return fscsPrivateKeyFilename;
	}

	/**
	 * Follows the same steps as setFscsPublicKeyFilename: check the file, read it with
	 * fsToolAlgorithmKey, store the key, and only then store and display the file name.
	 */
	public boolean setFscsPrivateKeyFilename(String fscsPrivateKeyFilename)
	{
		boolean check = checkFilename(fscsPrivateKeyFilename);
		if (check)
		{
			try
			{
				PrivateKey privateKey = SecurityUtil.readPrivateKey(
						fscsPrivateKeyFilename, fsToolAlgorithmKey);
				this.setFscsPrivateKey(privateKey);
				this.fscsPrivateKeyFilename = fscsPrivateKeyFilename;
				updateGuiComponent(FSCS_PRIVATE_KEY_FILENAME_GUI_INDEX,
						fscsPrivateKeyFilename);
			}
			catch (IOException e)
			{
				localLog
						.error("Error when reading private key: <" + fscsPrivateKeyFilename + ">",e);
				return false;
			}
		}
		return check;
	}

	public String getAlgorithmKey()
	{
		return fsToolAlgorithmKey;
	}

	public boolean setAlgorithmKey(String algorithmKey)
	{
		this.fsToolAlgorithmKey = algorithmKey;
		return true;
	}

	public String getAlgorithmSign()
	{
		return fsToolAlgorithmSign;
	}

	public boolean setAlgorithmSign(String algorithmSign)
	{
		this.fsToolAlgorithmSign = algorithmSign;
		return true;
	}

	public String getFscsCertFilename()
	{
		return fscsCertFilename;
	}

	/**
	 * After a successful parse, the path goes to the file-name slot, and its bracketed short form
	 * goes to the three name slots that setFscsCertName also writes.
	 */
	public boolean setFscsCertFilename(String fscsCertFilename)
	{
		boolean check = checkFilename(fscsCertFilename);
		if (check)
		{
			try
			{

				X509Certificate fscsCert = SecurityUtil
						.readCertificate(fscsCertFilename);
				this.setFscsCert(fscsCert);
				this.fscsCertFilename = fscsCertFilename;
				updateGuiComponent(FSCS_CERT_FILENAME_GUI_INDEX,
						fscsCertFilename);
				updateGuiComponent(SWT_DATA_FSCS_CERT_NAME_GUI_INDEX,
						getDisplayName(fscsCertFilename));
				updateGuiComponent(FUNCTION_INFO_FSCSCERT_GUI_INDEX,
						getDisplayName(fscsCertFilename));
				updateGuiComponent(DataModel.DEVELOP_INFO_FSCSCERT_GUI_INDEX,
						getDisplayName(fscsCertFilename));
			}
			catch (IOException e)
			{
				localLog
						.error("Error when reading fscs cert: <" + fscsCertFilename + ">", e);
				return false;
			}
		}
		return check;
	}

	public String getFscsCertName()
	{
		return fscsCertName;
	}

	/**
	 * Writes to the same three slots as setFscsCertFilename, replacing the bracketed path with the
	 * bracketed name.
	 */
	public boolean setFscsCertName(String fscsCertName)
	{
		this.fscsCertName = fscsCertName;

		updateGuiComponent(SWT_DATA_FSCS_CERT_NAME_GUI_INDEX,
				getDisplayName(fscsCertName));
		updateGuiComponent(FUNCTION_INFO_FSCSCERT_GUI_INDEX,
				getDisplayName(fscsCertName));
		updateGuiComponent(DataModel.DEVELOP_INFO_FSCSCERT_GUI_INDEX,
				getDisplayName(fscsCertName));

		return true;
	}

	public String getRootCertName()
	{
		return rootCertName;
	}

	/**
	 * Only the SwtData root name slot is updated. A null name shows as "<>".
	 */
	public boolean setRootCertName(String rootCertName)
	{
		this.rootCertName = rootCertName;
		updateGuiComponent(SWT_DATA_ROOT_CERT_NAME_GUI_INDEX,
				getDisplayName(rootCertName));

		return true;
	}

	public String getSigCertName()
	{
		return sigCertName;
	}

	public boolean setSigCertName(String sigCertName)
	{
		this.sigCertName = sigCertName;
		updateGuiComponent(SWT_DATA_SIG_CERT_NAME_GUI_INDEX,
				getDisplayName(sigCertName));
		return true;
	}

	public String getSigID()
	{
		return sigID;
	}

	/**
	 * The value is pushed unchanged. A null sigID clears text components and empties a combo.
	 */
	public boolean setSigID(String sigID)
	{
		this.sigID = sigID;
		updateGuiComponent(SWT_DATA_SIGID_GUI_INDEX, sigID);
		return true;
	}

	public String getRootCertFilename()
	{
		return rootCertFilename;
	}

	/**
	 * Unlike the FSCS certificate setter, this updates only the file-name slot and leaves the root
	 * name display unchanged.
	 */
	public boolean setRootCertFilename(String rootCertFilename)
	{
		boolean check = checkFilename(rootCertFilename);
		if (check)
		{
			try
			{
				X509Certificate rootCert = SecurityUtil
						.readCertificate(rootCertFilename);
				this.setRootCert(rootCert);
				this.rootCertFilename = rootCertFilename;
				updateGuiComponent(ROOT_CERT_FILENAME_GUI_INDEX,
						rootCertFilename);
			}
			catch (IOException e)
			{
				localLog
						.error("Error when reading root cert: <" + rootCertFilename + ">", e);
				return false;
			}
		}
		return check;
	}

	public String getSigCertFilename()
	{
		return sigCertFilename;
	}

	/**
	 * Same flow as setRootCertFilename: check, parse, store the certificate, then store and show
	 * the path. A failure returns false.
	 */
	public boolean setSigCertFilename(String sigCertFilename)
	{
		boolean check = checkFilename(sigCertFilename);
		if (check)
		{
			try
			{
				X509Certificate sigCert = SecurityUtil
						.readCertificate(sigCertFilename);
				this.setSigCert(sigCert);
				this.sigCertFilename = sigCertFilename;
				updateGuiComponent(SIG_CERT_FILENAME_GUI_INDEX,
						sigCertFilename);
			}
			catch (IOException e)
			{
				localLog
						.error("Error when reading sig cert: <" + sigCertFilename + ">", e);
				return false;
			}
		}
		return check;
	}

	public X509Certificate getFscsCert()
	{
		return fscsCert;
	}

	/**
	 * Plain store without refresh; the SwtData FSCS button follows at the next refreshGui.
	 */
	public void setFscsCert(X509Certificate fscsCert)
	{
		this.fscsCert = fscsCert;
	}

	public X509Certificate getSigCert()
	{
		return sigCert;
	}

	public void setSigCert(X509Certificate sigCert)
	{
		this.sigCert = sigCert;
	}

	public X509Certificate getRootCert()
	{
		return rootCert;
	}

	public void setRootCert(X509Certificate rootCert)
	{
		this.rootCert = rootCert;
	}

	public String getFscPath()
	{
		return fsToolFSCPath;
	}

	/**
	 * A path that fails checkDir is ignored and false is returned, keeping the previous directory.
	 */
	public boolean setFscPath(String fscPath)
	{
		boolean check = checkDir(fscPath);
		if (check)
		{
			this.fsToolFSCPath = fscPath;
			updateGuiComponent(FSC_PATH_FSC_GUI_INDEX, fscPath);
		}
		return check;
	}

	public String getFqkPath()
	{
		return fsToolFQKPath;
	}

	public boolean setFqkPath(String fqkPath)
	{
		boolean check = checkDir(fqkPath);
		if (check)
		{
			this.fsToolFQKPath = fqkPath;
			updateGuiComponent(FSC_PATH_FQK_GUI_INDEX, fqkPath);
		}
		return check;
	}

	public String getFqkFscPath()
	{
		return fsToolFQKFscPath;
	}

	/**
	 * Validated with checkDir, so the value must name an existing, readable directory.
	 */
	public boolean setFqkFscPath(String fqkFscPath)
	{
		boolean check = checkDir(fqkFscPath);
		if (check)
		{
			this.fsToolFQKFscPath = fqkFscPath;
			updateGuiComponent(FSC_PATH_FQK_FSC_GUI_INDEX, fqkFscPath);
		}
		return check;
	}

	public long getFscsId()
	{
		return fscsId;
	}

	/**
	 * Stored in a static field, so the value belongs to the class rather than to the singleton
	 * object.
	 */
	public boolean setFscsId(long fscsId)
	{
		DataModel.fscsId = fscsId;
		return true;
	}

	public String getFsLanguage()
	{
		return fsToolLanguage;
	}

	/**
	 * The JVM default locale is set before the value is stored. Registered components are not
	 * rewritten and the message bundle is not reloaded.
	 */
	public boolean setFsLanguage(String fsLanguage)
	{
		setSystemLanguage(fsLanguage);
		this.fsToolLanguage = fsLanguage;
		return true;
	}

	public String getCarServerConnectionUser()
	{
		return carserverConnectionUser;
	}

	/**
	 * Stored without any GUI write; the credentials are only kept for later use by callers.
	 */
	public void setCarServerConnectionUser(String carserverConnectionUser)
	{
		this.carserverConnectionUser = carserverConnectionUser;
	}

	public String getCarServerConnectionUserPWD()
	{
		return carserverConnectionUserPWD;
	}

	public void setCarServerConnectionUserPWD(String carserverConnectionUserPWD)
	{
		this.carserverConnectionUserPWD = carserverConnectionUserPWD;
	}

	public String getPsdzRootDir()
	{
		return psdzRootDir;
	}

	public boolean setPsdzRootDir(String psdzRootDir)
	{
		boolean check = checkDir(psdzRootDir);
		if (check)
		{
			this.psdzRootDir = psdzRootDir;
			updateGuiComponent(PSDZ_ROOT_DIR_GUI_INDEX, psdzRootDir);
		}
		return check;
	}

	/**
	 * No refresh here. refreshGui reads this name to decide whether the URL and port fields are
	 * needed.
	 */
	public boolean setPsdzBusname(String psdzBusname)
	{
		this.psdzBusname = psdzBusname;
		return true;
	}

	public String getPsdzBusname()
	{
		return psdzBusname;
	}

	/**
	 * Must pass checkFilename; otherwise the previous SVT-IST path stays and false is returned.
	 */
	public boolean setPsdzSvtIst(String psdzSvtIst)
	{
		boolean check = checkFilename(psdzSvtIst);
		if (check)
		{
			this.psdzSvtIst = psdzSvtIst;
			updateGuiComponent(PSDZ_SVT_IST_GUI_INDEX, psdzSvtIst);
		}
		return check;
	}

	public String getPsdzSvtIst()
	{
		return psdzSvtIst;
	}

	public boolean setPsdzSvtSoll(String psdzSvtSoll)
	{
		boolean check = checkFilename(psdzSvtSoll);
		if (check)
		{
			this.psdzSvtSoll = psdzSvtSoll;
			updateGuiComponent(PSDZ_SVT_SOLL_GUI_INDEX, psdzSvtSoll);
		}
		return check;
	}

	public String getPsdzSvtSoll()
	{
		return psdzSvtSoll;
	}

	public boolean setPsdzFa(String psdzFa)
	{
		boolean check = checkFilename(psdzFa);
		if (check)
		{
			this.psdzFa = psdzFa;
			updateGuiComponent(PSDZ_FA_GUI_INDEX, psdzFa);
		}
		return check;
	}

	public String getPsdzFa()
	{
		return psdzFa;
	}

	/**
	 * A null base variant is pushed as well, which empties any registered combo.
	 */
	public boolean setBaseVariant(String baseVariant)
	{
		this.paramBaseVariant = baseVariant;
		updateGuiComponent(PARAMETER_BASE_VARIANT_GUI_INDEX, baseVariant);
		return true;
	}

	public String getBaseVariant()
	{
		return paramBaseVariant;
	}

	/**
	 * The value is stored as given and displayed in hex. -1 marks it as unset for isDiagAddress.
	 */
	public boolean setDiagAddress(int diagAddress)
	{
		this.paramDiagAddress = diagAddress;
		updateGuiComponent(PARAMETER_DIAG_ADDRESS_GUI_INDEX, GuiSupport
				.convertIntToHexString(diagAddress));
		return true;
	}

	public int getDiagAddress()
	{
		return paramDiagAddress;
	}

	public boolean setApplicationNumber(int applicationNumber)
	{
		this.paramApplicationNumber = applicationNumber;
		updateGuiComponent(PARAMETER_APPLICATION_NUMBER_GUI_INDEX, GuiSupport
				.convertIntToHexString(applicationNumber));
		return true;
	}

	public int getApplicationNumber()
	{
		return paramApplicationNumber;
	}

	public boolean setUpgradeIndex(int upgradeIndex)
	{
		this.paramUpgradeIndex = upgradeIndex;
		updateGuiComponent(PARAMETER_UPGRADE_INDEX_GUI_INDEX, GuiSupport
				.convertIntToHexString(upgradeIndex));
		return true;
	}

	public int getUpgradeIndex()
	{
		return paramUpgradeIndex;
	}

	/**
	 * The status goes to FSC_LOAD_FSC_GUI_INDEX, whose components also enable nothing by
	 * themselves. The SwtData status button follows at the next refreshGui.
	 */
	public void setFscStatus(String fscStatus)
	{
		this.fscStatus = fscStatus;
		updateGuiComponent(FSC_LOAD_FSC_GUI_INDEX, fscStatus);
	}

	public String getFscStatus()
	{
		return fscStatus;
	}

	public void setFsStatus(String fsStatus)
	{
		this.fsStatus = fsStatus;
		updateGuiComponent(FS_STATUS_GUI_INDEX, fsStatus);
	}

	public String getFsStatus()
	{
		return fsStatus;
	}

	public void setFsSWSigStatus(String fsSWSigStatus)
	{
		this.fsSWSigStatus = fsSWSigStatus;
		updateGuiComponent(FS_SWSIG_STATUS_GUI_INDEX, fsSWSigStatus);
	}

	public String getFsSWSigStatus()
	{
		return fsSWSigStatus;
	}

	public void setFscStatusSource(String fscStatusSource)
	{
		fsStatusSource = fscStatusSource;
		updateGuiComponent(SWT_DATA_STATUS_SOURCE_GUI_INDEX, fscStatusSource);
	}

	public String getFscStatusSource()
	{
		return fsStatusSource;
	}

	public void setFscsCertStatus(String fscsCertStatus)
	{
		this.fscsCertStatus = fscsCertStatus;
		updateGuiComponent(FSCS_CERT_STATUS_GUI_INDEX, fscsCertStatus);
	}

	public String getFscsCertStatus()
	{
		return fscsCertStatus;
	}

	public void setRootCertStatus(String rootCertStatus)
	{
		this.rootCertStatus = rootCertStatus;
		updateGuiComponent(ROOT_CERT_STATUS_GUI_INDEX, rootCertStatus);
	}

	public String getRootCertStatus()
	{
		return rootCertStatus;
	}

	public void setSigCertStatus(String sigCertStatus)
	{
		this.sigCertStatus = sigCertStatus;
		updateGuiComponent(SIG_CERT_STATUS_GUI_INDEX, sigCertStatus);
	}

	public String getSigCertStatus()
	{
		return sigCertStatus;
	}

	public void setVin(String vin)
	{
		paramVIN = vin;
		updateGuiComponent(PARAMETER_VIN_GUI_INDEX, vin);
	}

	public String getVin()
	{
		return paramVIN;
	}

	public String getFscName()
	{
		return fscFileName;
	}

	/**
	 * Only stores the name. The name displays are updated through setFsc, not through this setter.
	 */
	public void setFscName(String fscName)
	{
		this.fscFileName = fscName;
	}

	public int getGetSTatusMode()
	{
		return fsToolGetStatusMode;
	}

	public void setGetSTatusMode(int statusMode)
	{
		this.fsToolGetStatusMode = statusMode;
	}

	/**
	 * After storing both values, the current fscStatus (unchanged here) and the bracketed name are
	 * pushed. refreshGui then runs even when nothing is registered, so a null fsc always disables
	 * the edit and display buttons.
	 */
	public void setFsc(Fsc fsc, String fscName)
	{
		this.fscObject = fsc;
		this.fscFileName = fscName;

		updateGuiComponent(FSC_LOAD_FSC_GUI_INDEX, getFscStatus());
		updateGuiComponent(FUNCTION_INFO_FSC_GUI_INDEX,
				getDisplayName(fscFileName));
		updateGuiComponent(DataModel.DEVELOP_INFO_FSC_GUI_INDEX,
				getDisplayName(fscFileName));
		updateGuiComponent(SWT_DATA_FSC_NAME_GUI_INDEX,
				getDisplayName(fscFileName));

		refreshGui();
	}

	public Fsc getFsc()
	{
		return fscObject;
	}

	/**
	 * The string is taken as a language code for new Locale. Locale.setDefault affects the whole
	 * JVM, including later ResourceBundle lookups and formatting.
	 */
	private void setSystemLanguage(String language)
	{
		Locale locale = new Locale(language);
		localLog.debug("Set system language: Use local: <" + locale.toString() + ">");
		Locale.setDefault(locale);
	}

	public boolean isLightMode()
	{
		return fsToolMode == MODE_LIGHT;
	}

	public boolean isClassicMode()
	{
		return fsToolMode == MODE_CLASSIC;
	}

	public boolean isUseCertificate()
	{
		return fsToolUseCertificate;
	}

	public boolean setUseCertificate(boolean useCertificate)
	{
		this.fsToolUseCertificate = useCertificate;
		return true;
	}

	/**
	 * A full refresh switches all connection-dependent controls, but not the four authentication
	 * slots.
	 */
	public void setConnectionOpened(boolean isConnectionOpened)
	{
		this.connectionOpened = isConnectionOpened;
		refreshGui();
	}

	public boolean isConnectionOpened()
	{
		return connectionOpened;
	}

	/**
	 * Checks run in order: exists, is a regular file, is readable. The first failure is logged at
	 * error level and returns false.
	 */
	private boolean checkFilename(String filename)
	{
		SwtFile file = new SwtFile(filename);

		if (!file.exists())
		{
			localLog.error("File does not exist: <" + filename + ">");
			return false;
		}
		if (!file.isFile())
		{
			localLog.error("Invalid file type: <" + filename + ">");
			return false;
		}
		if (!file.canRead())
		{
			localLog.error("Can not read file: <" + filename + ">");
			return false;
		}

		return true;
	}

	/**
	 * Same order of checks as checkFilename, but for a directory, and failures are logged only at
	 * warn level.
	 */
	private boolean checkDir(String dirname)
	{
		localLog.debug("Check directory: <" + dirname + ">");

		SwtFile dir = new SwtFile(dirname);

		if (!dir.exists())
		{

			localLog.warn("Directory does not exist: <" + dirname + ">");
			return false;
		}
		if (!dir.isDirectory())
		{

			localLog.warn("Invalid directory type: <" + dirname + ">");
			return false;
		}
		if (!dir.canRead())
		{

			localLog.warn("Can not read directory: <" + dirname + ">");
			return false;
		}

		return true;
	}

	/**
	 * -1 is the initial value and marks an unset number; any value from 0 upwards counts as set.
	 */
	public boolean isApplicationNumber()
	{
		return paramApplicationNumber > -1;
	}

	public boolean isDiagAddress()
	{
		return paramDiagAddress > -1;
	}

	/**
	 * String parameters count as set when non-null; an empty string counts as set.
	 */
	public boolean isBaseVariant()
	{
		return paramBaseVariant != null;
	}

	public boolean isUpgradeIndex()
	{
		return paramUpgradeIndex > -1;
	}

	public boolean isFsc()
	{
		return fscObject != null;
	}

	public boolean isFscsCert()
	{
		return fscsCert != null;
	}
	
	public boolean isVin()
	{
		return paramVIN != null;
	}
	
	public boolean isPsdzRootDir()
	{
		return psdzRootDir != null;
	}
	
	public boolean isConnectionInfo()
	{
		return connectionInfo != null;
	}

	/**
	 * connectionUrl starts as "", so this returns true before any URL is given, while refreshGui
	 * still treats an empty URL as missing.
	 */
	public boolean isConnectionUrl()
	{
		return connectionUrl != null;
	}
	
	/**
	 * The initial -1 counts as unset. A port of 0 counts as set here even though connecting
	 * requires a port above 0.
	 */
	public boolean isConnectionPort()
	{
		return connectionPort > -1;
	}

	/** Shortens long names to start and end and wraps them in angle brackets */
	private String getDisplayName(String param)
	{
		// Names longer than 38 characters keep their first 12 and last 21 characters around "...",
		// which leaves 36 characters inside the brackets. A 50-character name becomes characters
		// 0-11, then "...", then characters 29-49. A name of exactly 38 characters is kept whole
		// and shown as 40 characters with brackets. A null argument is shown as empty brackets.
		if (param == null)
			param = "";
		String strDisplayName = "";
		if (param.length() > 38)
			strDisplayName = param.substring(0, 12) + "..."
					+ param.substring(param.length() - 21, param.length());
		else
			strDisplayName = param;
		return "<" + strDisplayName + ">";
	}
}
