/*
 * Holds the TAL execution settings as a plain data holder. Package-private setters let readers in
 * this package fill it, and public getters hand the values to callers elsewhere. No validation
 * happens here: each value is stored as given and returned unchanged. Booleans and repeatsOnError
 * start as false and 0, and object fields start as null. The exceptions are programmingTokenList,
 * which starts empty, and the two maps, which are created once and filled entry by entry rather
 * than replaced.
 */
package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalData {

	private File talFile = null;
	private File talFilterFile = null;
	private File idrBackupFile = null;
	private boolean isParamModeSwitchCoding;
	private boolean isParamModeSwitchCodingGateways;
	private boolean isOptimizableBtldFlash;
	private boolean isRoEDeactivated;
	private boolean isHttpDeactivated;
	private boolean isParallelProgramming;
	private boolean isCheckProgrammingCounter;
	private boolean isModeSwitchProgramming;
	private boolean isFillInstalledEcuList;
	private boolean isEventsEnabled;
	private boolean isReadMileageFromGwsz;
	private boolean isExpSgbmidCheckActivated;

	private int repeatsOnError;
	private String hddUpdateUrl;
	private String gatewayList;
	private String ecusToPreventUDSFallback;
	private String mileage;
	private CodingType codingType = null;
	private TalExecutionSettings.ModifyTalType fillInstalledEcuListMode = null;
	private List<String> eventTypeFilter = null;
	private boolean useLocalNcd;
	private String pathNcd;
	private String swlSecConnectionType;
	/**
	 * Final and returned directly by getSgbmidToNcdMap, so entries added after a caller fetched
	 * the map are visible to that caller.
	 */
	private final Map<SGBMID, Object> cafdSgbmidToNcdMap = new HashMap<>();
	/**
	 * Holds an explicit on/off state per parameter. containsParameter treats a missing key as
	 * false.
	 */
	private final Map<TalExecutionPropertiesReader.ParameterType, Boolean> paramState = new HashMap<>();
	
	/**
	 * Starts as an empty list, but setProgrammingTokenList replaces the list object itself, so the
	 * getter returns whatever was set last.
	 */
	private List<ProgrammingTokenCto> programmingTokenList = new ArrayList<>();

	void setTalFile(File talFile) {
		this.talFile = talFile;
	}

	void setTalFilterFile(File talFilterFile) {
		this.talFilterFile = talFilterFile;
	}

	/**
	 * Stored in idrBackupFile and read back through getIdrBackupFile.
	 */
	void setIdrBackupPath(File idrBackup) {
		this.idrBackupFile = idrBackup;
	}

	void setParamModeSwitchCoding(boolean isParamModeSwitchCoding) {
		this.isParamModeSwitchCoding = isParamModeSwitchCoding;
	}

	void setParamModeSwitchCodingGateways(boolean isParamModeSwitchCodingGateways) {
		this.isParamModeSwitchCodingGateways = isParamModeSwitchCodingGateways;
	}

	void setOptimizableBtldFlash(boolean isOptimizableBtldFlash) {
		this.isOptimizableBtldFlash = isOptimizableBtldFlash;
	}

	void setRoEDeactivated(boolean isRoEDeactivated) {
		this.isRoEDeactivated = isRoEDeactivated;
	}

	void setHttpDeactivated(boolean isHttpDeactivated) {
		this.isHttpDeactivated = isHttpDeactivated;
	}

	void setParallelProgramming(boolean isParallelProgramming) {
		this.isParallelProgramming = isParallelProgramming;
	}

	void setCheckProgrammingCounter(boolean isCheckProgrammingCounter) {
		this.isCheckProgrammingCounter = isCheckProgrammingCounter;
	}

	void setModeSwitchProgramming(boolean isModeSwitchProgramming) {
		this.isModeSwitchProgramming = isModeSwitchProgramming;
	}

	void setFillInstalledEcuList(boolean isFillInstalledEcuList) {
		this.isFillInstalledEcuList = isFillInstalledEcuList;
	}

	void setEventsEnabled(boolean isEventsEnabled) {
		this.isEventsEnabled = isEventsEnabled;
	}

	void setReadMileageFromGwsz(boolean isReadMileageFromGwsz) {
		this.isReadMileageFromGwsz = isReadMileageFromGwsz;
	}

	void setRepeatsOnError(int repeatsOnError) {
		this.repeatsOnError = repeatsOnError;
	}

	/**
	 * Read back through getUrlHddUpdate.
	 */
	void setHddUpdateUrl(String hddUpdateUrl) {
		this.hddUpdateUrl = hddUpdateUrl;
	}

	void setGatewayList(String gatewayList) {
		this.gatewayList = gatewayList;
	}

	/**
	 * Keeps the raw string. Nothing here splits it into individual entries.
	 */
	void setECUsToPreventUDSFallback(String ecusToPreventUDSFallback) {
		this.ecusToPreventUDSFallback = ecusToPreventUDSFallback;
	}

	void setMileage(String mileage) {
		this.mileage = mileage;
	}

	void setCodingType(CodingType codingType) {
		this.codingType = codingType;
	}

	/**
	 * Read through getFillInstalledEcuListMode, separately from the isFillInstalledEcuList flag.
	 */
	void setFillInstalledEcuListMode(TalExecutionSettings.ModifyTalType fillInstalledEcuListMode) {
		this.fillInstalledEcuListMode = fillInstalledEcuListMode;
	}

	void setEventTypeFilter(List<String> eventTypeFilter) {
		this.eventTypeFilter = eventTypeFilter;
	}

	void setUseLocalNcd(boolean useLocalNcd) {
		this.useLocalNcd = useLocalNcd;
	}

	/**
	 * Stored in pathNcd and read through getLocalNcdPath. The matching flag is read through
	 * isCodingNcdLocal.
	 */
	void setLocalNcdPath(String pathNcd) {
		this.pathNcd = pathNcd;
	}

	void setSwlSecConnectionType(String swlSecConnectionType) {
		this.swlSecConnectionType = swlSecConnectionType;
	}

	/**
	 * Adding the same type again overwrites its earlier state. status must not be null, because
	 * containsParameter unboxes it to a boolean.
	 */
	void addParamState(TalExecutionPropertiesReader.ParameterType type, Boolean status) {
		paramState.put(type, status);
	}

	/**
	 * Adding the same SGBMID again replaces the value stored for it.
	 */
	void addCafdSgbmidToNcdMap(SGBMID sgbmid, Object obj) {
		cafdSgbmidToNcdMap.put(sgbmid, obj);
	}

	void setExpSgbmidCheckActivated(boolean isExpSgbmidCheckActivated) {
		this.isExpSgbmidCheckActivated = isExpSgbmidCheckActivated;
	}

	void setProgrammingTokenList(List<ProgrammingTokenCto> programmingTokenList) {
		this.programmingTokenList = programmingTokenList;
	}

	public File getTalFilterFile() {
		return talFilterFile;
	}

	public File getTalFile() {
		return talFile;
	}

	public File getIdrBackupFile() {
		return idrBackupFile;
	}

	public boolean isParamModeSwitchCoding() {
		return isParamModeSwitchCoding;
	}

	public boolean isParamModeSwitchCodingGateways() {
		return isParamModeSwitchCodingGateways;
	}

	/**
	 * Returns true only for a parameter stored with TRUE. For example, a type that was never
	 * added, or was added with FALSE, gives false.
	 */
	public boolean containsParameter(TalExecutionPropertiesReader.ParameterType param) {
		if (!paramState.containsKey(param)) {
			return false;
		}
		return paramState.get(param);
	}

	public boolean getOptimizeBtldFlash() {
		return isOptimizableBtldFlash;
	}

	public boolean getRoEDeactivated() {
		return isRoEDeactivated;
	}

	public boolean getHttpDeactivated() {
		return isHttpDeactivated;
	}

	public boolean getParallelProgramming() {
		return isParallelProgramming;
	}

	public int getRepeatsOnError() {
		return repeatsOnError;
	}

	public boolean getCheckProgrammingCounter() {
		return isCheckProgrammingCounter;
	}

	public boolean getModeSwitchProgramming() {
		return isModeSwitchProgramming;
	}

	public CodingType getCodingType() {
		return codingType;
	}

	public String getUrlHddUpdate() {
		return hddUpdateUrl;
	}

	public String getGatewayList() {
		return gatewayList;
	}

	public String getECUsToPreventUDSFallback() {
		return ecusToPreventUDSFallback;
	}

	/**
	 * Tells only whether the list is filled. The mode is returned by getFillInstalledEcuListMode,
	 * which stays null until it is set.
	 */
	public boolean getFillInstalledEcuList() {
		return isFillInstalledEcuList;
	}

	public TalExecutionSettings.ModifyTalType getFillInstalledEcuListMode() {
		return fillInstalledEcuListMode;
	}

	/**
	 * Null until setEventTypeFilter is called, so callers must handle a missing filter.
	 */
	public List<String> getEventTypeFilter() {
		return eventTypeFilter;
	}

	public boolean getEventsEnabled() {
		return isEventsEnabled;
	}

	public boolean getReadMileageFromGwsz() {
		return isReadMileageFromGwsz;
	}

	/**
	 * Returns the mileage as the string given to setMileage, not as a number.
	 */
	public String getMileage() {
		return mileage;
	}

	public String getSwlSecConnectionType() {
		return swlSecConnectionType;
	}

	public Map<SGBMID, Object> getSgbmidToNcdMap() {
		return cafdSgbmidToNcdMap;
	}

	/**
	 * Returns the flag stored by setUseLocalNcd.
	 */
	public boolean isCodingNcdLocal() {
		return useLocalNcd;
	}

	public String getLocalNcdPath() {
		return pathNcd;
	}

    public boolean isExpSgbmidCheckActivated() {
        return isExpSgbmidCheckActivated;
    }

    public List<ProgrammingTokenCto> getProgrammingTokenList() {
        return programmingTokenList;
    }
}
