/*
 * Writes the batch configuration to the console log as a block framed by two identical banner
 * lines. It first prints the four feature switches and the FA and SVT paths, then one section per
 * feature, which is printed only when that feature is enabled. Optional values print as NULL when
 * absent: the FA and SVT files, the server URL list and the black and white lists.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.domain.batch.config.FvPropertiesReader;
import com.torvatec.esys.domain.batch.config.TalData;

import java.io.File;
import java.io.PrintWriter;
import java.util.List;

import org.apache.log4j.Logger;

public class FvLogProperties extends AbstractBatchLogic {

	public FvLogProperties(PrintWriter out, StringBuilder console) {
		super(out, console, Logger.getLogger(FvLogProperties.class));
	}
	
	public void logProperties(FvPropertiesReader propertiesReader) {
		logConsole("***executeFv config***", true);
		logConsole("executeVcm: " + propertiesReader.isVcmEnabled(), true);
		logConsole("executeTal: " + propertiesReader.isTalEnabled(), true);
		logConsole("executeCert: " + propertiesReader.isCertEnabled(), true);
		// The ecu modes switch reflects isSfaEnabled, and logSfaProperties below prints its
		// details.
		logConsole("executeEcuModes: " + propertiesReader.isSfaEnabled(), true);
		File faFile = propertiesReader.getFaFile();
		File svtFile = propertiesReader.getSvtFile();
		// A null file prints NULL; otherwise the absolute path is shown.
		logConsole("FA: " + (faFile == null ? "NULL" : faFile.getAbsolutePath()), true);
		logConsole("SVT: " + (svtFile == null ? "NULL" : svtFile.getAbsolutePath()), true);
		// Sections appear in the same order as the switches above, and a disabled feature adds no
		// lines.
		logVcmProperties(propertiesReader);
		logTalProperties(propertiesReader);
		logCertProperties(propertiesReader);
		logSfaProperties(propertiesReader);
		logConsole("***executeFv config***", true);
	}

	private void logVcmProperties(FvPropertiesReader propertiesReader) {
		if(propertiesReader.isVcmEnabled()) {
			logConsole("ISTUFE_CURRENT: " + propertiesReader.getVcmData().getiStufen().getCurrent(), true);
			logConsole("ISTUFE_LAST: " + propertiesReader.getVcmData().getiStufen().getLast(), true);
			logConsole("ISTUFE_SHIPMENT: " + propertiesReader.getVcmData().getiStufen().getShipment(), true);
		}
	}

	private void logTalProperties(FvPropertiesReader propertiesReader) {
		if(propertiesReader.isTalEnabled()) {
			TalData talData = propertiesReader.getTalData();
			// Unlike the optional files, the TAL file is dereferenced without a null check, so an
			// enabled TAL config needs a TAL file set.
			logConsole("TAL: " + talData.getTalFile().getAbsolutePath(), true);
		}
	}

	private void logCertProperties(FvPropertiesReader propertiesReader) {
		if(propertiesReader.isCertEnabled()) {
			logConsole("CERT_VIN: " + propertiesReader.getCertData().getVin(), true);
			List<String> cbbURLs = propertiesReader.getCertData().getOptionalData().getCbbURLs();
			// The list prints in its toString form, for example [a, b], and null prints NULL.
			logConsole("CERT_SERVER_URL_LIST: " + (cbbURLs == null ? "NULL" : cbbURLs.toString()), true);
			File blacklist = propertiesReader.getCertData().getOptionalData().getBlacklistFile();
			logConsole("CERT_BLACKLIST: " + (blacklist == null ? "NULL" : blacklist.getAbsolutePath()), true);
			File whitelist = propertiesReader.getCertData().getOptionalData().getWhitelistFile();
			logConsole("CERT_WHITELIST: " + (whitelist == null ? "NULL" : whitelist.getAbsolutePath()), true);
			// The retry count and the time between retries are ints and print as bare numbers with
			// no unit.
			int retries = propertiesReader.getCertData().getOptionalData().getCertRetries();
			logConsole("CERT_RETRIES: " + retries, true);
			int time = propertiesReader.getCertData().getOptionalData().getTimeBetweenRetries();
			logConsole("CERT_TIME_BETWEEN_RETRIES: " + time, true);
		}
	}

	private void logSfaProperties(FvPropertiesReader propertiesReader) {
		if(propertiesReader.isSfaEnabled()) {
			// Both tokenset files are dereferenced directly, so an enabled SFA config needs both
			// set; only the black and white lists may be absent.
			logConsole("SFA_TOKENSET_ENG: " + propertiesReader.getSfaData().getFileTokensetEng().getAbsolutePath(), true);
			logConsole("SFA_TOKENSET_PLANT: " + propertiesReader.getSfaData().getFileTokensetPlant().getAbsolutePath(), true);
			File blacklist = propertiesReader.getSfaData().getOptionalData().getBlacklistFile();
			logConsole("SFA_BLACKLIST: " + (blacklist == null ? "NULL" : blacklist.getAbsolutePath()), true);
			File whitelist = propertiesReader.getSfaData().getOptionalData().getWhitelistFile();
			logConsole("SFA_WHITELIST: " + (whitelist == null ? "NULL" : whitelist.getAbsolutePath()), true);
		}
	}	
	
}
