/*
 * Holds twenty-one string fields, among them a VIN for the connection, an MCD project name, OS, OS
 * architecture and host name, kept as plain get/set pairs with no validation or cross-field logic.
 * Every field starts as an empty string, so a fresh instance returns "" rather than null. The
 * setters store whatever they are given, null included. The class is Serializable, so all these
 * fields travel with an instance when it is serialized.
 */
package com.torvatec.psdz.api.data.tal;

import java.io.Serializable;

public class Context implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible changes; changing it makes
	 * streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -3168604920211907683L;
	/**
	 * Empty-string defaults here and below mean a caller reading a field that was never set gets
	 * "" instead of null.
	 */
	private String mVinForConnection = "";
	private String mMcdProjectName = "";
	private String mVehicleInfo = "";
	private String mBaureihe = "";
	private String mBauIStufe = "";
	private String mAccessLink = "";
	private String mInterface = "";
	private String mApplication = "";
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
	private String mOs = "";
	private String mOsArch = "";
	private String mHostname = "";

	public String getVinForConnection() {
		return mVinForConnection;
	}

	/**
	 * sets the VIN used as reference for error logging
	 *
	 * @param pVinForConnection the VIN
	 */
	public void setVinForConnection(final String pVinForConnection) {
		// No check is made; a null or empty VIN is stored as given.
		mVinForConnection = pVinForConnection;
	}

	public String getMcdProjectName() {
		return mMcdProjectName;
	}

	/**
	 * Method to set the MCD project name used as reference for error logging.
	 *
	 * @param pMcdProjectName the reference for a corresponding IPSdZ configuration. No validity check performed
	 */
	public void setMcdProjectName(final String pMcdProjectName) {
		mMcdProjectName = pMcdProjectName;
	}

	public String getVehicleInfo() {
		return mVehicleInfo;
	}

	/**
	 * Like every setter here, this replaces the field directly; passing null undoes the
	 * empty-string default.
	 */
	public void setVehicleInfo(String pVehicleInfo) {
		mVehicleInfo = pVehicleInfo;
	}

	public String getBaureihe() {
		return mBaureihe;
	}

	public void setBaureihe(String pBaureihe) {
		mBaureihe = pBaureihe;
	}

	public String getBauIStufe() {
		return mBauIStufe;
	}

	public void setBauIStufe(String pBauIStufe) {
		mBauIStufe = pBauIStufe;
	}

	public String getAccessLink() {
		return mAccessLink;
	}

	public void setAccessLink(String pAccessLink) {
		mAccessLink = pAccessLink;
	}

	public String getInterface() {
		return mInterface;
	}

	/**
	 * The parameter name differs from the field, but the value lands in mInterface and is read
	 * back by getInterface.
	 */
	public void setInterface(String pConnectionInterface) {
		mInterface = pConnectionInterface;
	}

	public String getApplication() {
		return mApplication;
	}

	public String getApi() {
		return mApi;
	}

	public void setApplication(String pApplication) {
		mApplication = pApplication;
	}

	public void setApi(String pApi) {
		mApi = pApi;
	}

	public String getCore() {
		return mCore;
	}

	public void setCore(String pCore) {
		mCore = pCore;
	}

	public String getCodeSysLib() {
		return mCodeSysLib;
	}

	public void setCodeSysLib(String pCodeSysLib) {
		mCodeSysLib = pCodeSysLib;
	}

	public String getMcd() {
		return mMcd;
	}

	public void setMcd(String pMcd) {
		mMcd = pMcd;
	}

	public String getJobLib() {
		return mJobLib;
	}

	public void setJobLib(String pJobLib) {
		mJobLib = pJobLib;
	}

	public String getTemplateGlobal() {
		return mTemplateGlobal;
	}

	public void setTemplateGlobal(String pTemplateGlobal) {
		mTemplateGlobal = pTemplateGlobal;
	}

	public String getTemplateProject() {
		return mTemplateProject;
	}

	public void setTemplateProject(String pTemplateProject) {
		mTemplateProject = pTemplateProject;
	}

	public String getKisAL() {
		return mKisAL;
	}

	public void setKisAL(String pKisAL) {
		mKisAL = pKisAL;
	}

	public String getKisWB() {
		return mKisWB;
	}

	public void setKisWB(String pKisWB) {
		mKisWB = pKisWB;
	}

	public String getJavaRTE() {
		return mJavaRTE;
	}

	public void setJavaRTE(String pJavaRTE) {
		mJavaRTE = pJavaRTE;
	}

	public String getOs() {
		return mOs;
	}

	public void setOs(String pOs) {
		mOs = pOs;
	}

	public String getOsArch() {
		return mOsArch;
	}

	public void setOsArch(String pOsArch) {
		mOsArch = pOsArch;
	}

	public String getHostname() {
		return mHostname;
	}

	public void setHostname(String pHostname) {
		mHostname = pHostname;
	}
}
