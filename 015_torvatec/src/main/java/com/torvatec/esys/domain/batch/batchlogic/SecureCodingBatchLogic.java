/*
 * Batch entry points for secure coding: signing NCD files through a backend for the vehicle order
 * (FA) named in a config file, optionally generating signed shipment NCDs, authenticating to
 * SWL-Sec by certificate or credentials, checking signing permissions for VIN and SGBMNO lists,
 * and importing a PKCS12 client certificate. For signing, ncdSign reads the properties and
 * resolves the output folders. signNcdFiles then checks the VIN of every NCD against the FA,
 * groups BTLD entries into request batches, and hands each batch to doSignNcdFiles and, if
 * enabled, generateAndSignShipmentNcd. Return codes are merged so the worst one wins. The shared
 * SecureCodingLogic receives a fresh config before every backend call, and the useSwlSecCert field
 * set in signNcdFiles is read by the later signing steps.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.commons.format.StringFormat;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.HttpHeaderHelper;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence.AuthType;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.SecureCodingPropertiesReader;
import com.torvatec.esys.domain.batch.input.AbstractCredentialsReader;
import com.torvatec.esys.domain.batch.input.ConsoleReader;
import com.torvatec.esys.domain.batch.input.GuiReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.proxy.ProxyHandlerBatch;
import com.torvatec.esys.domain.securecoding.NcdType;
import com.torvatec.esys.domain.securecoding.SaveNcdLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class SecureCodingBatchLogic extends AbstractBatchLogic {

	/**
	 * Shared by all operations; each operation sets a new SecureCodingConfig on it before calling
	 * the backend, so the config set last decides the target folder and authentication of the next
	 * request.
	 */
	private final SecureCodingLogic logic;
	private final NcdLogic ncdLogic;
	private final IProgressMonitor monitor;
	/**
	 * Assigned in the public signNcdFiles and only read when the per-batch signing configs are
	 * built, so it keeps its default of false until a signing run has set it.
	 */
	private boolean useSwlSecCert = false;

	/**
	 * The same monitor is handed to SecureCodingLogic and kept for proxy handling, VIN
	 * verification and saving NCDs.
	 */
	public SecureCodingBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor) {
		super(out, console, Logger.getLogger(SecureCodingBatchLogic.class));
		this.logic = new SecureCodingLogic(monitor);
		this.ncdLogic = new NcdLogic();
		this.monitor = monitor;
	}

	/**
	 * Properties are read before they are logged and returned, because the getters used afterwards
	 * depend on read() having filled the reader.
	 */
	private SecureCodingPropertiesReader readConfigurationFile(File configurationFile) throws EsysException {
		final SecureCodingPropertiesReader propertiesReader = new SecureCodingPropertiesReader(
				new BatchConfigFile(configurationFile));
		propertiesReader.read();
		logProperties(propertiesReader);
		return propertiesReader;
	}

	/**
	 * Echoes every signing setting between two marker lines so a batch log shows which
	 * configuration was in effect.
	 */
	private void logProperties(SecureCodingPropertiesReader secureCodingProperties) {
		logConsole("***secure coding config***", true);
		logConsole("FA: " + secureCodingProperties.getFa().getAbsolutePath(), true);
		logConsole("BACKEND_SIGNATURE: " + secureCodingProperties.getBackendSignatureEto(), true);
		logConsole("SHIPMENT_NCD_GENERATION: " + secureCodingProperties.generateAndSignShipmentNcd(), true);
		logConsole("SIGNED_NCD_DIR: " + secureCodingProperties.getSignNcdDir(), true);
		logConsole("SHIPMENT_NCD_DIR: " + secureCodingProperties.getShipmentNcdDir(), true);
		logConsole("NCD_LISTs: " + secureCodingProperties.getBtldNcdFileMap(), true);
		logConsole("USE_SWL_SEC_CERTIFICATE: " + secureCodingProperties.useSwlSecCert(), true);
		logConsole("***secure coding config***", true);

	}

	/**
	 * Signs NCDs with the Backend.
	 * 
	 * 
	 * @param configurationFile Contains the path to the fa and the
	 *                          ncdsToBeSignedMap.
	 * @see SecureCodingConfigCto
	 */
	public IBatchReturnCode ncdSign(File configurationFile) throws EsysException {

		final SecureCodingPropertiesReader secureCodingProperties = readConfigurationFile(configurationFile);

		BackendSignatureEto backendSignature = secureCodingProperties.getBackendSignatureEto();
		// When the config gives no backend signature setting, the ALLOW constant is used.
		if (backendSignature == null) {
			backendSignature = BackendSignatureEto.valueOf("ALLOW");
		}
		// The default folders come from SecureCodingUtils and are not created here; only folders
		// named in the config are created when missing.
		File signNcdDir = SecureCodingUtils.getSignedNCDPath();
		if (secureCodingProperties.getSignNcdDir() != null) {
			signNcdDir = new File(secureCodingProperties.getSignNcdDir());
			EsysFileUtils.makeDirsIfNotExist(signNcdDir);
		}

		File shipmentNcdDir = SecureCodingUtils.getDefaultNCDPath();
		if (secureCodingProperties.getShipmentNcdDir() != null) {
			shipmentNcdDir = new File(secureCodingProperties.getShipmentNcdDir());
			EsysFileUtils.makeDirsIfNotExist(shipmentNcdDir);
		}

		final IBatchReturnCode exitCode = signNcdFiles(secureCodingProperties, backendSignature, signNcdDir,
				shipmentNcdDir);
		logConsole(Messages.getString("C569"), true);
		return exitCode;
	}

	/**
	 * Opens the FA file through FalLogic and converts its model to a PSdZ FA; the VIN of that FA
	 * is used both for NCD validation and as the name of the output subfolder.
	 */
	protected IBatchReturnCode signNcdFiles(SecureCodingPropertiesReader properties,
			BackendSignatureEto backendSignature, File signNcdDir, File shipmentNcdDir) throws EsysException {
		IBatchReturnCode exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		FA fa;
		FalLogic falLogic = new FalLogic();
		falLogic.open(properties.getFa());
		fa = (FA) FalLogic.getModelAsPsdz(falLogic.getModel());

		VIN vin = new VIN(fa.getVIN());
		
		boolean generateShipmentNcd = properties.generateAndSignShipmentNcd();
		
		useSwlSecCert = properties.useSwlSecCert();
		// In client-server batch mode, with a logged-in licence that uses certificate
		// authentication, the certificate is used even if the config sets it to false.
		if (EsysBatch.clientServerBatchMode && SWLDeveloperLicence.getInstance().isLoggedIn()
				&& SWLDeveloperLicence.getInstance().isCertAuthType()) {
			useSwlSecCert = true;
		}

		// Key and trust store are reloaded before any backend request is built with the
		// certificate setting.
		if (useSwlSecCert) {
			CertificateAdministration.getInstance().unloadAndLoadSwlSecKeyAndTrustStore();
		}

		if (SecureCodingUtils.isBackendReqPossible()) {
			new ProxyHandlerBatch(this).handleProxyForPsdz(monitor);
		}

		List<RequestSignatureNcdEto> ncdsToSign = new ArrayList<>();
		Iterator<Map.Entry<String, Set<File>>> iterator = properties.getBtldNcdFileMap().entrySet().iterator();

		// ncd validation before signing
		while (iterator.hasNext()) {
			Set<File> ncdFileSet = iterator.next().getValue();
			for (File ncdFile : ncdFileSet) {
				NCD ncd = NcdLogic.convertFileToNCD(ncdFile);

				NcdLogic.verifyVinInCoding3Ncd(vin, ncd, monitor);
			}
		}

		// Second pass: entries are collected into one batch until a BTLD brings an NCD already in
		// the batch. Example: A→{n1}, B→{n2}, C→{n1 again}. A and B are queued; at C the duplicate
		// is found, so A+B are signed, the list is cleared, and C is signed alone after the loop.
		iterator = properties.getBtldNcdFileMap().entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<String, Set<File>> entry = iterator.next();
			String btldId = entry.getKey();
			Set<File> ncdFileSet = entry.getValue();

			if (containsNcdAsKey(ncdsToSign, ncdFileSet)) {
				exitCode = signNcdFiles(exitCode, fa, ncdsToSign, backendSignature, signNcdDir, generateShipmentNcd,
						shipmentNcdDir);
				ncdsToSign.clear();
			}

			for (File ncdFile : ncdFileSet) {
				NCD ncd = NcdLogic.convertFileToNCD(ncdFile);
				ncdsToSign.add(new RequestSignatureNcdEto(ncd, btldId));
			}
			// Removes the processed entry from the map returned by getBtldNcdFileMap, so that map
			// holds no processed entries once the loop ends.
			iterator.remove();
		}

		// Signs the last batch, which the duplicate check inside the loop never flushes.
		if (!ncdsToSign.isEmpty()) {
			exitCode = signNcdFiles(exitCode, fa, ncdsToSign, backendSignature, signNcdDir, generateShipmentNcd,
					shipmentNcdDir);
		}

		// The reported location is the output folder plus a subfolder named after the VIN.
		logConsole(Messages.getString("C557",
				new Object[] { signNcdDir.getAbsoluteFile() + File.separator + vin.getVIN() }, 3), true);
		if (generateShipmentNcd)
			logConsole(Messages.getString("C558",
					new Object[] { shipmentNcdDir.getAbsoluteFile() + File.separator + vin.getVIN() }, 3), true);

		return exitCode;
	}

	/**
	 * Shipment generation runs even when signing of the batch failed; getWorstReturnCode keeps the
	 * more severe of the running code and each new result.
	 */
	private IBatchReturnCode signNcdFiles(IBatchReturnCode exitCode, FA fa, List<RequestSignatureNcdEto> ncdsToSign,
			BackendSignatureEto backendSignature, File signNcdDir, boolean generateShipmentNcd, File shipmentNcdDir) {
		IBatchReturnCode tmpExitCode;
		tmpExitCode = doSignNcdFiles(fa, ncdsToSign, backendSignature, signNcdDir);
		exitCode = exitCode.getWorstReturnCode(tmpExitCode);
		if (generateShipmentNcd) {
			tmpExitCode = generateAndSignShipmentNcd(fa, ncdsToSign, backendSignature, shipmentNcdDir);
			exitCode = exitCode.getWorstReturnCode(tmpExitCode);
		}
		return exitCode;
	}

	/**
	 * Two NCDs count as equal when their Motorola S-record strings and their advanced-coding user
	 * data bytes match; an empty batch always yields false. The file is converted again for every
	 * queued entry it is compared with.
	 */
	private boolean containsNcdAsKey(List<RequestSignatureNcdEto> ncdsToSign, Set<File> ncdFileSet)
			throws EsysException {
		for (File ncdFile : ncdFileSet) {
			for (RequestSignatureNcdEto requestSignatureNcd : ncdsToSign) {
				NCD singleNcd = requestSignatureNcd.getNcd();
				NCD ncdFromFile = NcdLogic.convertFileToNCD(ncdFile);
				if (singleNcd.getAsMotorolaSString().equals(ncdFromFile.getAsMotorolaSString())
						&& Arrays.equals(singleNcd.getUserDataAdvancedCoding(), ncdFromFile.getUserDataAdvancedCoding())) {
					return true;
				}
			}
		}
		return false;
	}

	private IBatchReturnCode doSignNcdFiles(FA fa, List<RequestSignatureNcdEto> ncdsToSign,
			BackendSignatureEto backendSignature, File signNcdDir) {
		IBatchReturnCode exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		// The config points the signed output at signNcdDir and carries the certificate flag and
		// the backend signature setting.
		logic.setSecureCodingConfig(
				SecureCodingConfigUtils.createConfigForSignNcdInBatch(useSwlSecCert, signNcdDir, backendSignature));

		try {
			RequestNcdSignatureResponseCto response = logic.requestNcdSignatureWithUpdateCPS(ncdsToSign, fa);

			logic.analyseNcdSignatureResponse(response, false);
			SaveNcdLogic saveNcdLogic = new SaveNcdLogic(monitor);
			// Successful signatures are saved under the FA's VIN even when other NCDs failed; any
			// entry in getFailures then turns the result into RETURNCODE_ERROR.
			saveNcdLogic.saveNcds(ncdsToSign, response, FalLogic.getVinFromFa(fa), signNcdDir, NcdType.FA_SIGN);
			exitCode = response.getFailures().isEmpty() ? exitCode : StandardBatchReturnCode.RETURNCODE_ERROR;
		} catch (EsysException e) {
			logConsole(e.getLocalizedMessage(), true);
			exitCode = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}
		return exitCode;
	}

	/**
	 * For each NCD of the batch, its SGBMID and BTLD are sent to the backend to generate and sign
	 * a shipment NCD with a CPS update; the first exception skips the remaining NCDs of the batch.
	 */
	private IBatchReturnCode generateAndSignShipmentNcd(FA fa, List<RequestSignatureNcdEto> normalNcdToSign,
			BackendSignatureEto backendSignature, File shipmentNcdDir) {
		IBatchReturnCode exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		logic.logGenerationAndSigningNcdShipmentStarted();

		logic.setSecureCodingConfig(
				SecureCodingConfigUtils.createConfigForSignNcdInBatch(useSwlSecCert, shipmentNcdDir, backendSignature));
		try {

			for (RequestSignatureNcdEto normalNcd : normalNcdToSign) {

				SGBMID sgbmIdFromNcd = NcdLogic.getSgbmIdFromNcd(normalNcd.getNcd());
				String btld = normalNcd.getBtld();

				logic.generateAndSignShipmentNcd(sgbmIdFromNcd, btld, fa,
						SecureCodingLogic.NcdSignatureMode.WITH_CPS_UPDATE);

			}
		} catch (EsysException e) {
			// The cause is logged first because it usually holds the backend detail the wrapping
			// message lacks.
			if (e.getCause() != null) {
				logConsole(e.getCause().getLocalizedMessage(), true);
			}
			logConsole(e.getLocalizedMessage(), true);
			exitCode = StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}
		return exitCode;
	}

	/**
	 * A null access point type falls back to the stored one and is then stored again. Certificate
	 * authentication reloads the key store; any other type prompts for credentials. The permission
	 * check runs with empty lists. The method always returns OK, so failures arrive only as
	 * exceptions.
	 */
	public IBatchReturnCode authCodingSwlSec(String accessPointType, String username, AuthType authType,
			boolean useDialog) throws EsysException {
		
		IBatchReturnCode exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		if (accessPointType == null) {
			accessPointType = CodingPropertiesUtils.getSwlSecAccessPointType();
		}

		CodingPropertiesUtils.setSwlSecAccessPointType(accessPointType);
		
		if (authType == AuthType.CERTIFICATE) {
			logConsole(Messages.getString("C587"), true);
			CertificateAdministration.getInstance().unloadAndLoadSwlSecKeyAndTrustStore();
		} else {
			logConsole(Messages.getString("C579"), true);
			setSwlSecCredentials(accessPointType, username, useDialog);
		}
		final ArrayList<String> emptyList = new ArrayList<>();
		checkSwlSecPermissions(emptyList, emptyList, useDialog, authType);

		printAuthStatus(authType);
		return exitCode;
	}

	private void checkSwlSecPermissions(List<String> sgbmnoList, List<String> vinList, boolean useDialog,
			AuthType authType) throws EsysException {
		// Proxy data is set in the HTTP header before the config is built and the backend is
		// called.
		setProxyHeader(useDialog);
		SecureCodingConfigCto config = SecureCodingConfigUtils.createConfigForCheckSwlSecPermissions(authType);
		logic.setSecureCodingConfig(config);

		logic.checkSwlSecPermissions(sgbmnoList, vinList);
	}

	/**
	 * Builds e.g. "ROLE (date | quota-label 5 - expiry)"; quota and expiry are shown only for
	 * certificate authentication.
	 */
	private void printAuthStatus(AuthType authType) {
		SWLDeveloperLicence licence = SWLDeveloperLicence.getInstance();
		StringBuilder sb = new StringBuilder();
		sb.append(licence.getESTRole().getAsString()).append(" (").append(licence.getValidityDate());
		if (authType == AuthType.CERTIFICATE) {
			sb.append(" | ").append(Messages.getString("C542")).append(" ").append(licence.getCertQuota()).append(" - ").append(licence.getCertExpiryTime());
		}
		sb.append(")");
		logConsole(Messages.getString("C572", new Object[] { sb.toString() }, 3), true);
	}

	private void setProxyHeader(boolean useDialog) throws EsysException {
		ProxyHandlerBatch proxyHandler = new ProxyHandlerBatch(this, useDialog);

		// The proxy is resolved only when a backend request is possible, but the header is set
		// from the handler's proxy data either way.
		if (SecureCodingUtils.isBackendReqPossible()) {
			proxyHandler.handleProxyForPsdz(monitor, false);
		}
		HttpHeaderHelper.setHeader(proxyHandler.getProxyData());
	}

	/**
	 * VINs must be exactly 17 characters and SGBMNOs exactly 8 hex characters; a null file gives
	 * an empty list. Outside client-server mode, certificate authentication is always used.
	 */
	public IBatchReturnCode backendCheckSigningPermission(File vinFile, File sgbmnoFile) throws EsysException {
		IBatchReturnCode exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		ArrayList<String> vinList = getStringList(vinFile, new StringFormat(17, 17));
		monitor.beginTask("C599", new Object[] { vinList });
		ArrayList<String> sgbmnoList = getStringList(sgbmnoFile, new HexStringFormat(8, 8));
		monitor.beginTask("C600", new Object[] { sgbmnoList });
		if (EsysBatch.clientServerBatchMode) {
			checkSigningPermissionsClientServerBatch(vinList, sgbmnoList);
		} else {
			doCheckSigningPermissions(vinList, sgbmnoList, AuthType.CERTIFICATE);
		}

		return exitCode;
	}

	private void checkSigningPermissionsClientServerBatch(ArrayList<String> vinList, ArrayList<String> sgbmnoList)
			throws EsysException {
		// Requires an existing login. The auth type is read before reset() clears the licence, and
		// the saved role, validity, quota and expiry are restored in finally, so the session's
		// licence state survives a failing check.
		if (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
			throw new EsysException("C585");
		}
		SWLDeveloperLicence license = SWLDeveloperLicence.getInstance();
		SWLDeveloperLicence.ESTRole estRoleBackup = license.getESTRole();
		String validityDateBackup = license.getValidityDate();
		int certQuota = license.getCertQuota();
		String certExpiryTime = license.getCertExpiryTime();
		AuthType authType = SWLDeveloperLicence.getInstance().isCertAuthType() ? AuthType.CERTIFICATE
				: AuthType.BASIC;
		try {
			SWLDeveloperLicence.getInstance().reset();
			doCheckSigningPermissions(vinList, sgbmnoList, authType);
		} finally {
			SWLDeveloperLicence.getInstance().setESTRole(estRoleBackup, validityDateBackup,certQuota,certExpiryTime);
		}
	}

	private void doCheckSigningPermissions(ArrayList<String> vinList, ArrayList<String> sgbmnoList, AuthType authType)
			throws EsysException {
		logConsole(Messages.getString("C587"), true);
		// The key and trust store are reloaded here even when the auth type passed in is BASIC.
		CertificateAdministration.getInstance().unloadAndLoadSwlSecKeyAndTrustStore();
		checkSwlSecPermissions(sgbmnoList, vinList, false, authType);
	}

	/**
	 * Username and access point type are preset on the reader before it prompts in a GUI dialog or
	 * on the console.
	 */
	private void setSwlSecCredentials(String accessPointType, String username, boolean useDialog) throws EsysException {
		AbstractCredentialsReader credentialsReader;
		if (useDialog) {
			credentialsReader = new GuiReader();
		} else {
			credentialsReader = new ConsoleReader();
		}
		credentialsReader.setConnectionType(accessPointType);
		credentialsReader.setDefaultUsername(username);
		credentialsReader.inputSwlSecCredentials();
	}

	/**
	 * Only the whole file content is trimmed; tokens are split on commas, and StringTokenizer
	 * skips empty tokens, so "a,,b" yields two entries. Each token is formatted first and then its
	 * length is checked, with -1 meaning no limit. Example: with HexStringFormat(8, 8), a
	 * 7-character formatted value throws C601 with the minimum 8.
	 */
	private ArrayList<String> getStringList(File file, DefaultFormat formatter) throws EsysException {
		if (file == null) {
			return new ArrayList<>();
		}
		String fileContent = getFileContent(file);
		StringTokenizer st = new StringTokenizer(fileContent.trim(), ",");
		ArrayList<String> list = new ArrayList<>();
		while (st.hasMoreTokens()) {
			String tempStr = st.nextToken();
			String string = tempStr;
			if (formatter != null) {
				formatter.isValid(string);
				string = formatter.format(tempStr);

				int length = string.length();
				if (formatter.getMinLength() != -1 && length < formatter.getMinLength()) {
					throw new EsysException("C601", new Object[] { string, Integer.valueOf(formatter.getMinLength()) },
							null);
				}
				if (formatter.getMaxLength() != -1 && length > formatter.getMaxLength()) {
					throw new EsysException("C602", new Object[] { string, Integer.valueOf(formatter.getMaxLength()) },
							null);
				}
			}

			list.add(string);
		}
		return list;
	}

	private String getFileContent(File file) throws EsysException {
		try {
			// An IOException is rethrown as EsysException C357 with the file's absolute path.
			return EsysFileUtils.readFile(file).toString();
		} catch (IOException e) {
			throw new EsysException("C357", new Object[] { file.getAbsoluteFile() }, e);
		}
	}

	/**
	 * Asks for the container password, then imports the PKCS12 file; the success message appears
	 * only when the import returns true, yet the result is OK in every case that does not throw.
	 */
	public IBatchReturnCode importSwlSecCert(File certContainer, boolean useDialog) throws EsysException {
		char[] password = getPasswordForPKCS12Container(useDialog);
		if (CertificateAdministration.getInstance()
				.importSwlSecClientCertificateFromFile(certContainer.getAbsolutePath(), password)) {
			logConsole(Messages.getString("C884"), true);
		}

		return StandardBatchReturnCode.RETURNCODE_OK;
	}

	/**
	 * Protected, so a subclass can supply the password without prompting; otherwise it is read
	 * from a GUI dialog or the console, depending on useDialog.
	 */
	protected char[] getPasswordForPKCS12Container(boolean useDialog) throws EsysException {
		AbstractCredentialsReader reader;
		if (useDialog) {
			reader = new GuiReader();
		} else {
			reader = new ConsoleReader();
		}
		return reader.inputPKCS12Password();
	}

}
