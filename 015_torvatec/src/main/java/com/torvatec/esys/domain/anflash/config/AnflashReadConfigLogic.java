/*
 * Loads an ANFLASH master configuration, resolves the ECU configuration files it lists, checks
 * that each of them exists and parses each one into EcuCfgData. readAllConfigFiles runs these
 * steps in order. readMasterConfig fills masterCfgData and the file list, and also the connection
 * when that is enabled. Verification then walks that list, and parsing appends one EcuCfgData per
 * file in the same order. The getters for both lists hand out copies, so callers cannot change the
 * loaded state.
 */
package com.torvatec.esys.domain.anflash.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.ConnectionPropertiesReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnflashReadConfigLogic {

	private MasterCfgData masterCfgData;
	private final List<EcuCfgData> ecuControlData = new ArrayList<>();

	/**
	 * Stays null unless readMasterConfig has run with useConnection set to true.
	 */
	private ConnectionProperties connection = null;

	private final List<File> sortedEcuFileList = new ArrayList<>();

	private final File masterConfigFile;
	private final boolean useConnection;

	public AnflashReadConfigLogic(final File masterConfigFile, final boolean useConnection) {
		this.masterConfigFile = masterConfigFile;
		this.useConnection = useConnection;
	}

	/**
	 * Reads connection properties from the master file by default.
	 */
	public AnflashReadConfigLogic(final File masterConfigFile) {
		this(masterConfigFile, true);
	}

	/**
	 * Joins the resolved FA folder and the file name, so folder /cfg/fa and name fa.xml give
	 * /cfg/fa/fa.xml.
	 */
	public static File getFaFile(final MasterCfgData data) {
		return new File(data.getFaAbsolutePath(), data.getFaFilename());
	}

	public MasterCfgData getMasterCfgData() {
		return masterCfgData;
	}

	/**
	 * Each entry is rebuilt through the EcuCfgData copy constructor, so editing the returned
	 * entries leaves the loaded data unchanged.
	 */
	public List<EcuCfgData> getEcuControlData() {
		List<EcuCfgData> copyOf = new ArrayList<>();
		for (final EcuCfgData data : ecuControlData) {
			copyOf.add(new EcuCfgData(data));
		}
		return copyOf;
	}

	public ConnectionProperties getConnection() {
		return connection;
	}

	public List<File> getSortedEcuFileList() {
		List<File> copyOf = new ArrayList<>();
		for (final File file : sortedEcuFileList) {
			copyOf.add(new File(file.getAbsolutePath()));
		}

		return copyOf;
	}

	public void readAllConfigFiles() throws EsysException {
		readMasterConfig();
		// Every file is checked for existence before any is parsed, so a missing file fails before
		// any ECU data is collected.
		verifyEcuConfigFiles();
		readEcuConfigFiles();
	}

	public void readMasterConfig() throws EsysException {
		final BatchConfigFile batchConfig = new BatchConfigFile(masterConfigFile);

		final MasterCfgPropertiesReader masterReader = new MasterCfgPropertiesReader(batchConfig);
		masterReader.read();
		masterCfgData = masterReader.getAnflashMasterData();
		// The config map is a TreeMap, so files are listed in ascending number order, e.g.
		// ECU_CONFIG_2 before ECU_CONFIG_10.
		for (final String cfgName : masterCfgData.getEcuConfigMap().values()) {
			sortedEcuFileList.add(new File(masterCfgData.getEcuAbsolutePath(), cfgName));
		}

		if (useConnection) {
			// Shares the master reader's BatchConfigFile, so the connection settings come from the
			// master file itself.
			final ConnectionPropertiesReader connectionReader = new ConnectionPropertiesReader(batchConfig);
			connectionReader.read();
			connection = connectionReader.getConnectionProperties();
		}
	}

	private void verifyEcuConfigFiles() throws EsysException {
		for (final File cfgFile : getSortedEcuFileList()) {
			verifyEcuConfigFile(cfgFile);
		}
	}

	private void verifyEcuConfigFile(final File cfgFile) throws EsysException {
		if (!cfgFile.exists()) {
			throw new EsysAppException("C1015", cfgFile.getName());
		}
	}

	private void readEcuConfigFiles() throws EsysException {
		for (final File cfgFile : getSortedEcuFileList()) {
			try {
				readEcuConfig(cfgFile);
			} catch (final EsysException e) {
				// Wraps the parser's error with the file name so the failing ECU file can be
				// identified.
				throw new EsysAppException("Configuration File '" + cfgFile.getName() + "' can not be parsed.", e);
			}
		}
	}

	private void readEcuConfig(final File configurationFile) throws EsysException {
		final BatchConfigFile batchConfig = new BatchConfigFile(configurationFile);
		final EcuCfgPropertiesReader reader = new EcuCfgPropertiesReader(batchConfig);
		reader.read();
		ecuControlData.add(reader.getData());
	}

}
