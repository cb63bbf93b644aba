/*
 * Holds the settings for one run as plain mutable fields, each reached only through its own getter
 * and setter, with no checks, conversion or logic linking one field to another. String fields
 * start as empty strings and boolean flags start as false. The Integer, CodingType and list fields
 * start as null until they are set. Setters store the reference they are given, so passing null
 * replaces an empty-string default with null. The class has no locking, and nothing fixes the
 * order in which fields must be set or read.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.List;

public class Context {

	/**
	 * Each String field starts as an empty string, so its getter returns a non-null value unless
	 * the matching setter was given null.
	 */
	private String mVin = "";
	private String mMcdProjectName = "";
	private String mVehicleInfo = "";
	private String mBaureihe = "";
	private String mBauIStufe = "";
	
	private String mAccessLink = "";
	private String mInterface = "";
	private String mApi = "";
	private String mCore = "";
	private String mCodeSysLib = "";
	private String mMcd = "";
	private String mJobLib = "";
	
	private String mTemplateGlobal = "";
	private String mTemplateProject = "";
	
	private String mKisAL = "";
	private String mKisWB = "";

	private String mJavaRTE = "";
	
	/**
	 * Primitive flags start as false, so a flag that was never set reads as off.
	 */
	private boolean mParallel;
	/**
	 * This is boxed and stays null until set, unlike the flags; unboxing it into an int before it
	 * is set throws a NullPointerException.
	 */
	private Integer mTaMaxRepeat;
	private boolean mUseFlaMode;
	private boolean mUseProgCounter;
	private boolean mUseAEP;
	private CodingType mCodingType;
	/**
	 * Like mTaMaxRepeat, this is boxed and null until set, so a missing value is null rather than
	 * zero.
	 */
	private Integer mMileage;

	/**
	 * Each switch flag sits next to a gateway list, but the code never checks one against the
	 * other, so a flag may be true while its list is still null.
	 */
	private boolean mProgModeSwitchActive;
	/**
	 * Stays null until its setter is called and holds the caller's list itself, not a copy.
	 */
	private List<ECUIdentifier> mGwToSwitchToProgMode;
	private boolean mCodingModeSwitchActive;
	private List<ECUIdentifier> mGwToSwitchToCodingMode;
	
	private String mHddUpdateUrl = "";
	private String mTesterServiceID = "";
	private String mOrganizationID = "";
	private String mProgDevSerial = "";

    private String mProgDevType = "";

	
	public String getVin() {
		return mVin;
	}
	public void setVin(String vin) {
		this.mVin = vin;
	}
	
	public String getMcdProjectName() {
		return mMcdProjectName;
	}
	public void setMcdProjectName(String mcdProjectName) {
		this.mMcdProjectName = mcdProjectName;
	}
	
	public String getVehicleInfo() {
		return mVehicleInfo;
	}
	public void setVehicleInfo(String vehicleInfo) {
		this.mVehicleInfo = vehicleInfo;
	}

	public String getBaureihe() {
		return mBaureihe;
	}
	public void setBaureihe(String baureihe) {
		this.mBaureihe = baureihe;
	}

	public String getBauIStufe() {
		return mBauIStufe;
	}
	public void setBauIStufe(String bauIStufe) {
		this.mBauIStufe = bauIStufe;
	}
	
	public String getAccessLink() {
		return mAccessLink;
	}
	public void setAccessLink(String accessLink) {
		this.mAccessLink = accessLink;
	}

	public String getInterface() {
		return mInterface;
	}
	public void setInterface(String connectionInterface) {
		this.mInterface = connectionInterface;
	}
	
	public String getApi() {
		return mApi;
	}
	public void setApi(String api) {
		this.mApi = api;
	}
	
	public String getCore() {
		return mCore;
	}
	public void setCore(String core) {
		this.mCore = core;
	}
	
	public String getCodeSysLib() {
		return mCodeSysLib;
	}
	public void setCodeSysLib(String codeSysLib) {
		this.mCodeSysLib = codeSysLib;
	}

	public String getMcd() {
		return mMcd;
	}
	public void setMcd(String mcd) {
		this.mMcd = mcd;
	}

	public String getJobLib() {
		return mJobLib;
	}
	public void setJobLib(String jobLib) {
		this.mJobLib = jobLib;
	}
	
	public String getKisAL() {
		return mKisAL;
	}
	public void setKisAL(String kisAL) {
		this.mKisAL = kisAL;
	}
	
	public String getKisWB() {
		return mKisWB;
	}
	public void setKisWB(String kisWB) {
		this.mKisWB = kisWB;
	}
	
	public String getJavaRTE() {
		return mJavaRTE;
	}
	public void setJavaRTE(String javaRTE) {
		this.mJavaRTE = javaRTE;
	}
		
	public boolean isParallel() {
		return mParallel;
	}
	public void setParallel(boolean parallel) {
		this.mParallel = parallel;
	}
	
	/**
	 * Returns null if the setter was never called, so callers that need an int must test for null
	 * first.
	 */
	public Integer getTaMaxRepeat() {
		return mTaMaxRepeat;
	}
	public void setTaMaxRepeat(Integer taMaxRepeat) {
		this.mTaMaxRepeat = taMaxRepeat;
	}

	public boolean isUseFlaMode() {
		return mUseFlaMode;
	}
	public void setUseFlaMode(boolean useFlaMode) {
		this.mUseFlaMode = useFlaMode;
	}

	public boolean isUseProgCounter() {
		return mUseProgCounter;
	}
	public void setUseProgCounter(boolean useProgCounter) {
		this.mUseProgCounter = useProgCounter;
	}
	
	public boolean isUseAEP() {
		return mUseAEP;
	}
	public void setUseAEP(boolean useAEP) {
		this.mUseAEP = useAEP;
	}
	
	public CodingType getCodingType() {
		return mCodingType;
	}
	public void setCodingType(CodingType codingType) {
		this.mCodingType = codingType;
	}

	/**
	 * Returns null if never set, so a missing value cannot be mixed up with a reading of zero.
	 */
	public Integer getMileage() {
		return mMileage;
	}
	public void setMileage(Integer mileage) {
		this.mMileage = mileage;
	}
	
	public boolean isProgModeSwitchActive() {
		return mProgModeSwitchActive;
	}
	public void setProgModeSwitchActive(boolean progModeSwitchActive) {
		this.mProgModeSwitchActive = progModeSwitchActive;
	}
	
	/**
	 * Returns the stored list object itself, so any change a caller makes to it is seen by every
	 * later reader of this context.
	 */
	public List<ECUIdentifier> getGwToSwitchToProgMode() {
		return mGwToSwitchToProgMode;
	}
	/**
	 * Keeps the given reference, so later changes the caller makes to its own list also show up
	 * here.
	 */
	public void setGwToSwitchToProgMode(List<ECUIdentifier> gwToSwitchToProgMode) {
		this.mGwToSwitchToProgMode = gwToSwitchToProgMode;
	}
	
	public boolean isCodingModeSwitchActive() {
		return mCodingModeSwitchActive;
	}
	public void setCodingModeSwitchActive(boolean codingModeSwitchActive) {
		this.mCodingModeSwitchActive = codingModeSwitchActive;
	}
	
	public List<ECUIdentifier> getGwToSwitchToCodingMode() {
		return mGwToSwitchToCodingMode;
	}
	/**
	 * Behaves like the programming-mode setter: it stores the list reference as given, and null is
	 * accepted.
	 */
	public void setGwToSwitchToCodingMode(List<ECUIdentifier> gwToSwitchToCodingMode) {
		this.mGwToSwitchToCodingMode = gwToSwitchToCodingMode;
	}
	
	public String getHddUpdateUrl() {
		return mHddUpdateUrl;
	}
	public void setHddUpdateUrl(String hddUpdateUrl) {
		this.mHddUpdateUrl = hddUpdateUrl;
	}
	
	public String getTesterServiceID() {
		return mTesterServiceID;
	}
	public void setTesterServiceID(String testerServiceID) {
		this.mTesterServiceID = testerServiceID;
	}

	public String getOrganizationID() {
		return mOrganizationID;
	}
	public void setOrganizationID(String organizationID) {
		this.mOrganizationID = organizationID;
	}
	
	public String getProgDevSerial() {
		return mProgDevSerial;
	}
	public void setProgDevSerial(String progDevSerial) {
		this.mProgDevSerial = progDevSerial;
	}
	
	public String getProgDevType() {
		return mProgDevType;
	}
	public void setProgDevType(String progDevType) {
		mProgDevType = progDevType;
	}
}
