package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ODXOverrideResultCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.ODXOverrideResultMapper;
import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;
import com.torvatec.psdz.vehicle.connection.bci.ComParamOverrideBCI;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;
import java.io.File;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Facade of the Configuration API: every method forwards to the configuration of the engine (ConfigurationBCI), the ODX overrides to ComParamOverrideBCI, the PDX import to PdxImportBCI.
 */
public class ConfigurationBF implements Configuration {

	private final ConfigurationBCI mConfigurationBCI;
	private final ComParamOverrideBCI mComParamOverrideBCI;
	private final PdxImportBCI mPdxImportBCI;

	/**
	 * Not checked for null; a null delegate fails only on the first forwarded call.
	 */
	public ConfigurationBF(ConfigurationBCI pConfigurationBCI, ComParamOverrideBCI pComParamOverrideBCI,
			PdxImportBCI pPdxImportBCI) {
		this.mConfigurationBCI = pConfigurationBCI;
		this.mComParamOverrideBCI = pComParamOverrideBCI;
		this.mPdxImportBCI = pPdxImportBCI;
	}

	@Override
	public File getRootDirectory() {
		return mConfigurationBCI.getRootDirectory();
	}

	@Override
	public void setRootDirectory(File pRootDirectory) {
		mConfigurationBCI.setRootDirectory(pRootDirectory);
	}

	@Override
	public void unsetRootDirectory() {
		mConfigurationBCI.unsetRootDirectory();
	}

	@Override
	public boolean shutdownPsdz() {
		return mConfigurationBCI.shutdownPsdz();
	}

	@Override
	public boolean isRootDirectorySet() {
		return mConfigurationBCI.isRootDirectorySet();
	}

	@Override
	public void importPDX(File pPdxFile, File[] pTargetFiles, boolean pLogging, boolean pForceDeletion, String pTraceId) {
		mPdxImportBCI.importPDX(pPdxFile, pTargetFiles, pLogging, pForceDeletion, pTraceId);
	}

	@Override
	public boolean existsFileForSGBMID(SGBMID pSGBMID) {
		return mConfigurationBCI.existsFileForSGBMID(pSGBMID);
	}

	@Override
	public Set<SGBMID> requestSWEsForProcessClass(ProcessClass pProcessClass) {
		return mConfigurationBCI.requestSWEsForProcessClass(pProcessClass);
	}

	@Override
	public Properties getPSdZProperties() {
		return mConfigurationBCI.getPSdZProperties();
	}

	@Override
	public void setPSdZProperties(Properties pProperties) {
		mConfigurationBCI.setPSdZProperties(pProperties);
	}

	@Override
	@Deprecated
	public BusName[] getAvailableBusses() {
		return mConfigurationBCI.getAvailableBusses();
	}

	@Override
	public VersionInfo getVersion() {
		return mConfigurationBCI.getVersion();
	}

	@Override
	public void loadInterfaceChannelConfig(File pFile) {
		mConfigurationBCI.loadInterfaceChannelConfig(pFile);
	}

	@Override
	public List<String> requestInstalledIStufen() {
		return mConfigurationBCI.requestInstalledIStufen();
	}

	@Override
	public void deleteIStufen(Set<IStufe> pIStufen) {
		mConfigurationBCI.deleteIStufen(pIStufen);
	}

	/**
	 * The estimates are not kept by this build, so there is nothing to switch off.
	 */
	@Override
	public void disableTALExecutionTimeEstimates() {
		return;
	}

	@Override
	public Baureihenverbund requestBaureihenverbund(Baureihe pBaureihe) {
		return mConfigurationBCI.requestBaureihenverbund(pBaureihe);
	}

	@Override
	public void setSessionId(String pSessionId) {
		mConfigurationBCI.setSessionId(pSessionId);
	}

	@Override
	public void setCallerApplication(String pApplicationId) {
		mConfigurationBCI.setCallerApplication(pApplicationId);
	}

	@Override
	public String[] requestMainseries() {
		return mConfigurationBCI.requestMainseries();
	}

	@Override
	public String[] getProgrammierbareIStufenBezeichner(String pBaureihe) {
		return mConfigurationBCI.getProgrammierbareIStufenBezeichner(pBaureihe);
	}

	@Override
	public GenericPsdzResult<ODXOverrideResultCto> configureODXOverride(Connection pConnection, File pFile) {
		ODXOverrideResult result = mComParamOverrideBCI.configureODXOverride(ConnectionBF.unwrapConnectionInternal(pConnection), pFile);
		return toResult(result);
	}

	@Override
	public GenericPsdzResult<ODXOverrideResultCto> resetODXOverride(Connection pConnection) {
		ODXOverrideResult result = mComParamOverrideBCI.resetODXOverride(ConnectionBF.unwrapConnectionInternal(pConnection));
		return toResult(result);
	}

	/**
	 * A result with errors is FINISHED_WITH_ERROR, else FINISHED.
	 */
	private static GenericPsdzResult<ODXOverrideResultCto> toResult(ODXOverrideResult pResult) {
		ODXOverrideResultCto cto = ODXOverrideResultMapper.mapToCto(pResult);
		boolean hasErrors = cto != null && !cto.getErrors().isEmpty();
		return new GenericPsdzResult<>(cto, hasErrors ? PsdzResultStatusEto.FINISHED_WITH_ERROR : PsdzResultStatusEto.FINISHED);
	}
}
