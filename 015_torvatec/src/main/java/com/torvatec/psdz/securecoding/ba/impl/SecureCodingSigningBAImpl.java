/*
 * Gets signatures for NCDs from the local security adapter, from an online SWL-SEC backend, or
 * from both, depending on the config's BackendSignature setting. requestSignature first fills in
 * missing coding proof stamps for coding 2 and 3 NCDs, then dispatches. FORCE hashes every NCD
 * locally and polls the backend for the signatures. MUST_NOT uses only the security library.
 * ALLOW, and any other value, signs locally and sends online only the hashes the library left
 * unsigned. Online requests register an empty SwlSecResult under a random id before the backend
 * call, and that id is later polled. Failed bootloader ids are logged and also added as failure
 * entries to the returned result.
 */
package com.torvatec.psdz.securecoding.ba.impl;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.coding.coding3.spec.Coding3ServiceBCI;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.data.NcdHashBootloaderPair;
import com.torvatec.psdz.sad.data.NcdSignaturesResult;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.ba.SecureCodingDecisionsBA;
import com.torvatec.psdz.securecoding.ba.SecureCodingSigningBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.NCDRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securecoding.backend.bci.SecureCodingBackendServiceBCI;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecSignNCDRequestParameter;
import com.torvatec.psdz.securecoding.data.BackendSignature;
import com.torvatec.psdz.securecoding.data.NcdBtldrContainer;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.util.SecureCodingServiceHelper;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no mutable state of its own: every instance field is a final collaborator set in the
 * constructor, and each call builds its own result.
 */
public class SecureCodingSigningBAImpl implements SecureCodingSigningBA {

	private static final String PSDZ_SYSTEM_NAME = "PSdZ";
	private static final Logger LOGGER = LoggerFactory.create();
	/**
	 * Delay between polls of the security backend, passed with the timeout below to
	 * pollSecurityBackendResult.
	 */
	private static final int POLLING_DELAY_MILLISECONDS = 100;
	/**
	 * Timeout for polling a backend result; its unit is whatever pollSecurityBackendResult
	 * expects.
	 */
	private static final int DEFAULT_FETCHNIG_RESULT_TIMEOUT = 120;

	private final SecureCodingBackendServiceBCI secureCodingBackendService;
	private final SecurityBackendServiceBCI securityBackendService;
	private final SadBCI securityAdapter;
	private final SecureCodingDecisionsBA secureCodingDecisions;
	private final Coding2ServiceBCI coding2Service;
	private final Coding3ServiceBCI coding3Service;
	/**
	 * Four 0xFF bytes used as the VPC when coding 3 proof stamps are computed for SHIPMENT coding.
	 */
	private static final byte[] DEFAULT_VPC = new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };

	public SecureCodingSigningBAImpl(SecureCodingBackendServiceBCI secureCodingBackendService,
			SecurityBackendServiceBCI securityBackendService, SadBCI securityAdapter,
			SecureCodingDecisionsBA secureCodingDecisions, Coding2ServiceBCI coding2Service,
			Coding3ServiceBCI coding3Service) {
		this.secureCodingBackendService = secureCodingBackendService;
		this.securityBackendService = securityBackendService;
		this.securityAdapter = securityAdapter;
		this.secureCodingDecisions = secureCodingDecisions;
		this.coding2Service = coding2Service;
		this.coding3Service = coding3Service;
	}

	/**
	 * Hashes every NCD locally through requestHash, then registers and sends the request. The
	 * caller gets back only the request id and must poll the security backend for the result.
	 * Unlike requestSignature, this path does not fill in missing coding proof stamps.
	 */
	@Override
	public SecurityBackendRequestId requestNcdSignatureOnline(List<RequestSignatureNcd> ncdsToSign,
			SecureCodingConfig conf, VIN vin) {
		Precondition.notNull(ncdsToSign, "NCDs to Sign");
		Precondition.notNull(conf, "Secure Coding Congig");
		Precondition.notNull(vin, "VIN");
		SignNCDRequest signNCDRequest = generateSignNCDRequest(ncdsToSign);
		return requestNcdSignatureOnline(ncdsToSign, conf, vin, signNCDRequest);
	}

	@Override
	public SwlSecResult requestSignature(List<RequestSignatureNcd> ncdsToSign,
			SecureCodingConfig secureCodingParameters, VIN vin) {
		Precondition.notNull(ncdsToSign, "NCDs to Sign");
		Precondition.notNull(secureCodingParameters, "Secure Coding Congig");
		Precondition.notNull(vin, "VIN");
		// Stamps are filled in place on the caller's NCD objects before any signing path reads
		// them.
		fillMissedCps(ncdsToSign, vin);
		switch (secureCodingParameters.getBackendSignature()) {
		case FORCE:
			return signNcdsOnline(ncdsToSign, secureCodingParameters, vin);
		case MUST_NOT:
			return signNcdsOffline(ncdsToSign, secureCodingParameters);
		case ALLOW:
			return signNcdsAllSources(ncdsToSign, secureCodingParameters, vin);
		// Any BackendSignature value not listed above is handled the same as ALLOW.
		default:
			return signNcdsAllSources(ncdsToSign, secureCodingParameters, vin);
		}
	}

	@Override
	public SwlSecResult signNcdsOnline(List<RequestSignatureNcd> ncdsToSign, SecureCodingConfig secureCodingParameters,
			VIN vin) {
		SecurityBackendRequestId requestId = this.requestNcdSignatureOnline(ncdsToSign, secureCodingParameters, vin);
		LOGGER.trace("PollSecurityBackendResult started");
		// Blocks until polling ends. The cast relies on registerSwlSecRequest having registered an
		// SwlSecResult under this id.
		SwlSecResult result = (SwlSecResult) securityBackendService.pollSecurityBackendResult(requestId,
				DEFAULT_FETCHNIG_RESULT_TIMEOUT, POLLING_DELAY_MILLISECONDS);
		LOGGER.trace("PollSecurityBackendResult finished");
		return result;
	}

	/**
	 * Shared by both online paths: the id is registered with an empty result before the backend is
	 * called, so the entry already exists when the caller polls it.
	 */
	private SecurityBackendRequestId requestNcdSignatureOnline(List<RequestSignatureNcd> ncdsToSign,
			SecureCodingConfig conf, VIN vin, SignNCDRequest signNCDRequest) {
		// register request
		SecurityBackendRequestId requestID = registerSwlSecRequest();
		// select SWL-SEC 2 authentication type
		AuthenticationType authType = conf.getAuthenticationTypeSWL();
		LOGGER.trace("Selected " + authType + " for SWL-SEC 2 authentication");
		// place request to backend
		SwlSecSignNCDRequestParameter parameter = new SwlSecSignNCDRequestParameter(requestID,
				conf.getSwlSecBackendUrls(), getHostName(), PSDZ_SYSTEM_NAME, vin, conf.getRetries(),
				conf.getConnectionTimeout(), ncdsToSign, signNCDRequest, authType);
		secureCodingBackendService.requestNcdSignatureOnline(parameter);
		// return registerID
		return requestID;
	}

	private SwlSecResult signNcdsOffline(List<RequestSignatureNcd> ncdsToSign,
			SecureCodingConfig secureCodingParameters) {
		// No backend request is made on this path, so the result carries no request id.
		SwlSecResult swlSecResult = SwlSecResult.createWithoutRequest();
		NcdSignaturesResult ncdSignaturesResult = requestSecurityLibraryForNcdSignatures(ncdsToSign,
				secureCodingParameters);
		List<SignatureResult> convertedList = SecureCodingServiceHelper
				.convertSecLibResultSignatures(ncdSignaturesResult.getSuccessfullySigned(), ncdsToSign);
		swlSecResult.getSignatureResults().addAll(convertedList);
		// Signatures that succeeded are still returned; each failed bootloader id adds one failure
		// entry.
		if (!ncdSignaturesResult.getFailedBootloaderIds().isEmpty()) {
			addFailure(swlSecResult, ncdSignaturesResult, secureCodingParameters.getBackendSignature());
		}
		return swlSecResult;
	}

	private void addFailure(SwlSecResult swlSecResult, NcdSignaturesResult ncdSignaturesResult,
			BackendSignature backendSignature) {
		// The message arguments are, in order: whether valid key data exists, whether the hash
		// algorithm is known, the backend signature mode and the bootloader id.
		for (String btld : ncdSignaturesResult.getFailedBootloaderIds()) {
			SecurityBackendRequestFailure failure = new SecurityBackendRequestFailure("", 0,
					new LocalizableMessage(
							PSdZErrorCodes.SIG_CALC_NOT_POSSIBLE_IN_PSDZDATA_DIRECTORY__HASHALGORITHM__AND_BACKEND_SIGNATURE__BTLDID__,
							new Object[] { secureCodingDecisions.hasValidKeyData(btld),
									secureCodingDecisions.isHashAlgorithmKnown(btld), backendSignature, btld }));
			swlSecResult.addFailure(failure);
		}
	}

	private SwlSecResult signNcdsAllSources(List<RequestSignatureNcd> ncdsToSign,
			SecureCodingConfig secureCodingParameters, VIN vin) {
		SwlSecResult swlSecResult = SwlSecResult.createWithoutRequest();
		NcdSignaturesResult ncdSignaturesResult = requestSecurityLibraryForNcdSignatures(ncdsToSign,
				secureCodingParameters);
		// Only NCDs whose hashes the library left unsigned go online, and the request reuses those
		// hashes instead of hashing again. If none remain, no backend call is made and the
		// request-less result above is kept.
		List<RequestSignatureNcd> ncdsToSignOnline = SecureCodingServiceHelper.filterNcdsToSignOnline(ncdsToSign,
				ncdSignaturesResult.getUnsignedHashes());
		if (!ncdsToSignOnline.isEmpty()) {
			SignNCDRequest signNCDRequest = SecureCodingServiceHelper
					.generateSignNCDRequestWithHashes(ncdsToSignOnline, ncdSignaturesResult.getUnsignedHashes());
			SecurityBackendRequestId requestId = requestNcdSignatureOnline(ncdsToSignOnline, secureCodingParameters, vin,
					signNCDRequest);
			// The polled result replaces the empty one, and the offline signatures are appended to
			// it afterwards, so the returned list holds both kinds.
			swlSecResult = (SwlSecResult) securityBackendService.pollSecurityBackendResult(requestId,
					DEFAULT_FETCHNIG_RESULT_TIMEOUT, POLLING_DELAY_MILLISECONDS);
		}
		List<SignatureResult> offlineSignatures = SecureCodingServiceHelper
				.convertSecLibResultSignatures(ncdSignaturesResult.getSuccessfullySigned(), ncdsToSign);
		swlSecResult.getSignatureResults().addAll(offlineSignatures);
		if (!ncdSignaturesResult.getFailedBootloaderIds().isEmpty()) {
			// This path serves ALLOW and every unlisted value alike, so failures always report
			// ALLOW as the mode.
			addFailure(swlSecResult, ncdSignaturesResult, BackendSignature.ALLOW);
		}
		return swlSecResult;
	}

	/**
	 * @param ncdsToSign
	 *            List of NCDs to process. Must not be null.
	 * @return the ncdSignaturesResult for all Codings
	 */
	private NcdSignaturesResult requestSecurityLibraryForNcdSignatures(List<RequestSignatureNcd> ncdsToSign,
			SecureCodingConfig secureCodingParameters) {
		Precondition.notNull(ncdsToSign, "NCDs to Sign");
		// The container provides one list per coding version, and they are handed to the adapter
		// in the order coding 1, 2, 3.
		NcdBtldrContainer ncdBtldrContainer = NcdBtldrContainer.createContainer(ncdsToSign);

		NcdSignaturesResult ncdSignaturesResult = securityAdapter.requestSecurityLibraryForNcdSignatures(
				ncdBtldrContainer.getNcdsToSignCoding1(), ncdBtldrContainer.getNcdsToSignCoding2(),
				ncdBtldrContainer.getNcdsToSignCoding3());
		logFailedBootloaders(ncdSignaturesResult.getFailedBootloaderIds(), secureCodingParameters);
		// With MUST_NOT there is no online fallback, so the bootloaders behind unsigned hashes are
		// logged as failures too. A bootloader is logged once for each unsigned hash it appears
		// in.
		if (secureCodingParameters.getBackendSignature().equals(BackendSignature.MUST_NOT)) {
			List<String> failedBootloaderIds = new ArrayList<>();
			for (NcdHashBootloaderPair ncdHashBootloaderPair : ncdSignaturesResult.getUnsignedHashes()) {
				failedBootloaderIds.add(ncdHashBootloaderPair.getBootloaderId());
			}
			logFailedBootloaders(failedBootloaderIds, secureCodingParameters);
		}
		return ncdSignaturesResult;
	}

	/**
	 * Each pair yields one NCDRequest holding the bootloader number, the CAFD id formatted as
	 * id-main.sub.patch, the coding proof stamp and the Base64 text of the hash as bytes. For
	 * example, id X with versions 1, 2 and 3 becomes "X-1.2.3".
	 */
	private SignNCDRequest generateSignNCDRequest(List<RequestSignatureNcd> ncdBtldPairs) {
		SignNCDRequest signNCDRequest = new SignNCDRequest();
		for (RequestSignatureNcd ncdBtldPair : ncdBtldPairs) {
			NCD ncd = ncdBtldPair.getNcd();
			SGBMID btld = ncdBtldPair.getBtld();
			SGBMID.valueOf(ncdBtldPair.getNcd().getCafId());
			SGBMID originalCafd = ncdBtldPair.getCafdId();
			String originalCafdString = originalCafd.getID() + "-" + originalCafd.getMainVersion() + "."
					+ originalCafd.getSubVersion() + "." + originalCafd.getPatchVersion();
			// Throws PSdZResourceException when the NCD's coding version is not 1, 2 or 3.
			byte[] ncdHash = requestHash(ncd, btld);
			NCDRequest ncdRequest = new NCDRequest();
			ncdRequest.setBTLDSGBMNO(btld.getID());
			ncdRequest.setCAFDSGBMID(originalCafdString);
			ncdRequest.setCPS(SecureCodingServiceHelper.getCpsFromNcd(ncd));
			ncdRequest.setNCDHash(StringUtil.encodeBase64(ncdHash).getBytes());
			signNCDRequest.getNCDRequest().add(ncdRequest);
		}
		return signNCDRequest;
	}

	/**
	 * Fills only coding 2 and 3 NCDs whose stamp is empty. No VPC is passed, so a coding 3 stamp
	 * is set to null with a warning, while a coding 2 stamp is computed from the VIN.
	 */
	private void fillMissedCps(List<RequestSignatureNcd> ncdsToSign, VIN vin) {
		for (RequestSignatureNcd ncdBtldPair : ncdsToSign) {
			NCD ncd = ncdBtldPair.getNcd();
			CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
			if ((codingVersion.equals(CodingVersion.CODING_VERSION_2)
					|| codingVersion.equals(CodingVersion.CODING_VERSION_3)) && ncd.getCodingProofStamp().length == 0) {
				ncd.setCodingProofStamp(calculateCodingProofStamp(vin, null, codingVersion));
			}
		}
	}

	@Override
	public void fillMissedCps(List<RequestSignatureNcd> ncdsToSign, VIN pVin, byte[] pVpc, CodingType pCodingType) {
		for (RequestSignatureNcd ncdBtldPair : ncdsToSign) {
			NCD ncd = ncdBtldPair.getNcd();
			CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
			if ((codingVersion.equals(CodingVersion.CODING_VERSION_2)
					|| codingVersion.equals(CodingVersion.CODING_VERSION_3)) && ncd.getCodingProofStamp().length == 0) {
				if (codingVersion.equals(CodingVersion.CODING_VERSION_3)
						&& pCodingType.equals(CodingType.SHIPMENT)) {
					ncd.setCodingProofStamp(
							calculateCodingProofStamp(new VIN("\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff"),
									DEFAULT_VPC, codingVersion));
				} else {
					ncd.setCodingProofStamp(calculateCodingProofStamp(pVin, pVpc, codingVersion));
				}	
			}
		}
	}

	/**
	 * Returns null for a null VIN and for coding versions other than 2 and 3. Coding 2 uses the
	 * VIN's CPS form and ignores pVpc. Coding 3 needs pVpc and the full VIN; without pVpc it only
	 * warns and returns null. A missing tester licence id is replaced by a fixed five-byte array.
	 */
	@Override
	public int[] calculateCodingProofStamp(VIN pVin, byte[] pVpc, CodingVersion pCodingVersion) {
		if (pVin == null) {
			return null;
		}
		byte[] testerLicenseId = securityAdapter.getTesterLicenseID();
		int[] cps = null;
		if (pCodingVersion == CodingVersion.CODING_VERSION_2) {
			cps = coding2Service.calculateCodingProofStamp(FingerprintHelper.getTestereinsatzkennungAsInteger(),
					FingerprintHelper.plantIdAsIntArray(), FingerprintHelper.dealerIdAsIntArray(),
					testerLicenseId != null ? testerLicenseId : new byte[] { 0, 0, 0, 0, 0 }, pVin.getCPS());
		}
		if (pCodingVersion == CodingVersion.CODING_VERSION_3) {
			if (pVpc != null) {
				cps = coding3Service.calculateCodingProofStamp(FingerprintHelper.getTestereinsatzkennungAsInteger(),
						FingerprintHelper.plantIdAsIntArray(), FingerprintHelper.dealerIdAsIntArray(),
						testerLicenseId != null ? testerLicenseId : new byte[] { 0, 0, 0, 0, 0 }, pVpc, pVin.getVIN());
			} else {
				LOGGER.warn(
						"tried to calculate coding proof stamp for coding 3 but FP was not provided. CPS was not calculated!");
			}
		}
		return cps;
	}

	private byte[] requestHash(NCD ncd, SGBMID btld) {
		CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
		switch (codingVersion) {
		case CODING_VERSION_1:
			return securityAdapter.hashSingleNcd1(SecureCodingServiceHelper.buildPsdzNcdSecurityParams(ncd), btld);
		case CODING_VERSION_2:
			return securityAdapter.hashSingleNcd2(ncd, btld);
		case CODING_VERSION_3:
			return securityAdapter.hashSingleNcd3(ncd, btld);
		default:
			throw new PSdZResourceException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID);
		}
	}

	/**
	 * Gives each online request a fresh random id with an empty SwlSecResult entry, which the
	 * polling code later casts back to SwlSecResult.
	 */
	private SecurityBackendRequestId registerSwlSecRequest() {
		SecurityBackendRequestId requestID = securityBackendService.generateRandomId();
		securityBackendService.registerEntry(requestID, new SwlSecResult());
		return requestID;
	}

	private static String getHostName() {
		try {
			InetAddress addr;
			addr = InetAddress.getLocalHost();
			return addr.getHostName();
		} catch (UnknownHostException e) {
			return PSDZ_SYSTEM_NAME;
		}
	}

	/**
	 * Only logs: each id becomes a PSdZRuntimeException logged at error level, and nothing is
	 * thrown.
	 */
	private void logFailedBootloaders(List<String> failedBootloaderIds,
			SecureCodingConfig secureCodingParameters) {
		for (String btld : failedBootloaderIds) {
			LOGGER.error(new PSdZRuntimeException(
					PSdZErrorCodes.SIG_CALC_NOT_POSSIBLE_IN_PSDZDATA_DIRECTORY__HASHALGORITHM__AND_BACKEND_SIGNATURE__BTLDID__,
					new Object[] { secureCodingDecisions.hasValidKeyData(btld),
							secureCodingDecisions.isHashAlgorithmKnown(btld),
							secureCodingParameters.getBackendSignature(), btld }));
		}

	}

}
