/*
 * Mutable holder of settings and working data for one software tool run. The first group
 * configures the connection: PSdZ paths and names, and the car server URL, port, user, tracing and
 * search options. The second group fills in while the program works: application number, upgrade
 * index, FSC and certificate bytes, SWT type, diagnostic address, base variant, VIN, the two SVTs
 * and the FA, plus the last error text. No setter validates or converts its input, and array and
 * object arguments are kept as the same references the caller passed. The mode starts as light and
 * can be switched to classic at any time.
 */
package com.torvatec.swt.fstool.container;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.swt.SWTType;

/**
 * This class is a container for several parameters which are needed
 * to manage the software tool program.
 */
public class SwtParameter {

	public static final String VERSION="$Revision: #7 $/$DateTime: 2007/02/27 14:19:35 $";

	// application mode classic or light weight
	private static final int MODE_LIGHT = 0;
	/**
	 * The mode field holds one of these two values only, because setLightMode and setClassicMode
	 * are its only writers after the initializer.
	 */
	private static final int MODE_CLASSIC = 1;

	/**
	 * Texts returned by getModeAsString for the two modes.
	 */
	private static final String MODE_LIGHT_STRING = "light";
	private static final String MODE_CLASSIC_STRING = "classic";

	/////////////////////////////////////////////////////////////////////////////////////
	// the following parameter are used to initialize the connection 
	/////////////////////////////////////////////////////////////////////////////////////

	// PSdZ parameter
	private int mode = MODE_LIGHT;
	/**
	 * All PSdZ settings stay null until their setter runs, so callers must check for null before
	 * using them.
	 */
	private String psdzRootDir = null;
	private String psdzProjectName = null;
	private String psdzVehicleInfo = null;
	private String psdzBusname = null;
	private String psdzConnectionUrl = null;
	

	// Car server parameter
	private boolean carserverAuthenticationRequired = false;
	private boolean carserverSearchBus = false;
	/**
	 * Unset numeric car server settings read as -1. The trace file, config path and search path
	 * start as empty strings, not null, so their getters return "" when never set.
	 */
	private int carserverTraceLevel = -1;
	private String carserverTraceFile = "";
	private String carserverPathConfig = "";
	private String carserverPathSearch = "";
	private String carserverConnectionUrl = null;
	private int carserverConnectionPort = -1;
	private String carserverConnectionUser = null;
	private String carserverConnectionUserPWD = null;
	
	//////////////////////////////////////////////////////////////////////////////////////
	// the following parameter are used during the work of the programm
	//////////////////////////////////////////////////////////////////////////////////////
	
	private int applicationNumber = -1;
	/**
	 * Run data starts unset: ints at -1 and every reference at null.
	 */
	private int upgradeIndex = -1;
	/**
	 * The byte arrays are stored by reference. A caller that changes an array after passing it
	 * also changes what getFsc, getFscsCert or getSigCert return.
	 */
	private byte[] fsc = null;
	private byte[] fscsCert = null;
	private byte[] sigCert = null;
	private SWTType swtType = null;
	private int diagAddress = -1;
	private String baseVariant = null;
	private String vin = null;
	private SVT svtIst = null;
	private SVT svtSoll = null;
	private FA fa = null;

	/**
	 * Stays null until setLastError runs, and getLastError hides that null behind a fixed message.
	 */
	private String strLastError = null;
	/**
	 * Default constructor of this container.<br>
	 */
	public SwtParameter() {
	}
	
	public String getPsdzRootDir() {
		return psdzRootDir;
	}
	
	public void setPsdzRootDir(String strRootDir) {
		psdzRootDir = strRootDir;
	}
	
	public String getPsdzProjectName() {
		return psdzProjectName;
	}

	public void setPsdzProjectName(String projectName) {
		psdzProjectName = projectName;
	}

	public String getPsdzVehicleInfo() {
		return psdzVehicleInfo;
	}

	public void setPsdzVehicleInfo(String vehicleInfo) {
		psdzVehicleInfo = vehicleInfo;
	}

	public String getPsdzBusname() {
		return psdzBusname;
	}

	public void setPsdzBusname(String busname) {
		psdzBusname = busname;
	}

	public String getPsdzConnectionUrl() {
		return psdzConnectionUrl;
	}

	public void setPsdzConnectionUrl(String connectionUrl) {
		psdzConnectionUrl = connectionUrl;
	}
	
	public String getCarServerConnectionUrl() {
		return carserverConnectionUrl;
	}
	
	public void setCarServerConnectionUrl(String carServerUrl) {
		carserverConnectionUrl = carServerUrl;
	}
	
	public int getCarServerConnectionPort() {
		return carserverConnectionPort;
	}
	
	public void setCarServerConnectionPort(int carServerPort) {
		carserverConnectionPort = carServerPort;
	}
	
	public String getCarServerConnectionUser() {
		return carserverConnectionUser;
	}
	
	public void setCarServerConnectionUser(String carServerUser) {
		carserverConnectionUser = carServerUser;
	}
	
	public String getCarServerConnectionUserPWD() {
		return carserverConnectionUserPWD;
	}
	
	public void setCarServerConnectionUserPWD(String carServerUserPwd) {
		carserverConnectionUserPWD = carServerUserPwd;
	}
	
	public String getCarServerConfigPath() {
		return carserverPathConfig;
	}
	
	/**
	 * The boolean-returning car server setters all return true unconditionally, so a false result
	 * never occurs and the return value cannot signal a rejected value.
	 */
	public boolean setCarServerConfigPath(String strPath) {
		carserverPathConfig = strPath;
		return true;
	}

	public String getCarServerSearchPath() {
		return carserverPathSearch;
	}
	
	public boolean setCarServerSearchPath(String strPath) {
		carserverPathSearch = strPath;
		return true;
	}
	
	public boolean getCarServerSearchBus() {
		return carserverSearchBus;
	}
	
	public boolean setCarServerSearchBus(boolean bSearchBus) {
		carserverSearchBus = bSearchBus;
		return true;
	}
	
	public String getCarServerTraceFile() {
		return carserverTraceFile;
	}
	
	public boolean setCarServerTraceFile(String strTraceFile) {
		carserverTraceFile = strTraceFile;
		return true;
	}
	
	public int getCarServerTraceLevel() {
		return carserverTraceLevel;
	}
	
	public boolean setCarServerTraceLevel(int traceLevel) {
		carserverTraceLevel = traceLevel;
		return true;
	}
	
	public boolean isCarserverAuthenticationRequired() {
		return carserverAuthenticationRequired;
	}

	public boolean setCarServerAuthenticationRequired(boolean carserverAuthenticationRequired) {
		this.carserverAuthenticationRequired = carserverAuthenticationRequired;
		return true;
	}

	public int getApplicationNumber() {
		return applicationNumber;
	}

	public void setApplicationNumber(int applicationNumber) {
		this.applicationNumber = applicationNumber;
	}

	public int getUpgradeIndex() {
		return upgradeIndex;
	}

	/**
	 * Any int is accepted here, including -1, which is the same as the initial unset value.
	 */
	public void setUpgradeIndex(int upgradeIndex) {
		this.upgradeIndex = upgradeIndex;
	}

	public byte[] getFsc() {
		return fsc;
	}

	public void setFsc(byte[] fsc) {
		this.fsc = fsc;
	}

	public byte[] getFscsCert() {
		return fscsCert;
	}

	public void setFscsCert(byte[] fscsCert) {
		this.fscsCert = fscsCert;
	}

	public SWTType getSwtType() {
		return swtType;
	}

	public void setSwtType(SWTType type) {
		swtType = type;
	}
	
	public String getLastError() {
		// Without a prior setLastError this returns "LastError not set". After setLastError(null)
		// it returns the same text again, because null is stored as is.
		if( strLastError == null){
			return "LastError not set";
		}else{
			return strLastError;
		}
	}

	public void setLastError(String strError) {
		strLastError = strError;
	}

	public int getDiagAddress() {
		return diagAddress;
	}

	public void setDiagAddress(int diagAddress) {
		this.diagAddress = diagAddress;
	}

	public String getBaseVariant() {
		return baseVariant;
	}

	public void setBaseVariant(String baseVariant) {
		this.baseVariant = baseVariant;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public SVT getSvtIst() {
		return svtIst;
	}

	public void setSvtIst(SVT svtIst) {
		this.svtIst = svtIst;
	}

	public SVT getSvtSoll() {
		return svtSoll;
	}

	public void setSvtSoll(SVT svtSoll) {
		this.svtSoll = svtSoll;
	}

	public FA getFa() {
		return fa;
	}

	public void setFa(FA fa) {
		this.fa = fa;
	}
	
	public void setLightMode() {
		this.mode = MODE_LIGHT;
	}
	
	public void setClassicMode() {
		this.mode = MODE_CLASSIC;
	}
	
	/**
	 * Since mode only ever takes the two constant values, exactly one of isLightMode and
	 * isClassicMode is true at any time.
	 */
	public boolean isLightMode() {
		return (this.mode == MODE_LIGHT);
	}

	public boolean isClassicMode() {
		return (this.mode == MODE_CLASSIC);
	}

	/**
	 * Maps MODE_CLASSIC to "classic" and MODE_LIGHT to "light". The trailing null return is only
	 * reached for a mode value that no method of this class assigns.
	 */
	public String getModeAsString() {
		if(this.mode == MODE_CLASSIC) { 
			return MODE_CLASSIC_STRING;
		} else if (this.mode == MODE_LIGHT) {
			return MODE_LIGHT_STRING;
		} 
		return null;
	}

	/**
	 * The array is kept as passed, with no copy and no null check.
	 */
	public void setSigCert(byte[] data) {
		this.sigCert = data;		
	}
	
	public byte[] getSigCert() {
		return this.sigCert;
	}
	
}
