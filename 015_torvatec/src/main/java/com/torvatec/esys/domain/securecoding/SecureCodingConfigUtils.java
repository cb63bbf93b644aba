/*
 * Builds SecureCodingConfigCto objects for signing, test-data generation, permission checks and
 * SCB use. They differ in the backend calculation, backend signature and recalculation modes, the
 * URL list they fill and the authentication type. Retries and timeouts mostly come from
 * CodingPropertiesUtils and URL lists from SecureCodingUtils. The constructor takes the signing
 * URLs and then the SCB URLs, and each factory fills one list and leaves the other empty. Signing
 * configs use basic authentication unless certificate use is chosen, which switches both the auth
 * type and the URLs to their SSL variants.
 */
package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.psdz.api.data.securecoding.AuthenticationTypeEto;
import com.torvatec.psdz.api.data.securecoding.BackendNcdCalculationEto;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.NcdRecalculationEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Utility class for generating PSdZ config objects that are needed for NCD signing.<br/>
 * The configuration objects hold the relevant details required to interact with the PSdZ service.<br/>
 * 
 */
public class SecureCodingConfigUtils {

	/**
	 * Make the C'tor private so that no instance can be created from outside.
	 */
	private SecureCodingConfigUtils(){}

	/**
	 * Create a configuration that allows backend signing and forces NCD recalculation.
	 */
	public static SecureCodingConfigCto createConfigForSignNcdAllowBackendSignAndForceRecalc() {
		
		// The temporary NCD directory is null-checked in the private overload.
		File tempNcdDir = SecureCodingUtils.getTempNCDPath();
		BackendSignatureEto backendSignature = BackendSignatureEto.ALLOW;
		NcdRecalculationEto ncdRecalculation = NcdRecalculationEto.FORCE;
		
		// Backend signing is allowed and recalculation is forced, while the other methods here
		// allow or forbid them.
		return createConfigForSignNcd(tempNcdDir, backendSignature, ncdRecalculation);
	}
	
    /**
     * Create a configuration tailored for ncd signing.
     */
    public static SecureCodingConfigCto createConfigForSignNcdInBatch(boolean useCert, File ncdDir, BackendSignatureEto backendSignature) {
    	// For batches, the calculation mode comes from properties, recalculation is allowed and
    	// ncdDir is not null-checked.
    	BackendNcdCalculationEto backendNcdCalculation = CodingPropertiesUtils.getBackendNcdCalculationFromProperties();
    	NcdRecalculationEto ncdRecalculation = NcdRecalculationEto.ALLOW;
    	// Polling timeout is 0 and the SCB URL list is empty; only the SCB factories set both.
    	int scbPollingTimeoutValue = 0;
		int retriesValue = CodingPropertiesUtils.getRetriesFromProperties();
		int connectionTimeoutValue = CodingPropertiesUtils.getSwlSecConnectionTimeoutFromProperties();
		List<String> signNcdUrlList = getSwlSecUrlList(useCert);
		// One flag drives both the URL list and the auth type, so the two always match.
		AuthenticationTypeEto authType = useCert ? AuthenticationTypeEto.SSL : AuthenticationTypeEto.BASIC;
		return new SecureCodingConfigCto(backendNcdCalculation, backendSignature, ncdRecalculation, ncdDir, signNcdUrlList, new ArrayList<String>(), scbPollingTimeoutValue, retriesValue, connectionTimeoutValue, authType);
    }

	public static SecureCodingConfigCto createConfigForSignNcd() {
		
		File tempNcdDir = SecureCodingUtils.getTempNCDPath();
		// Forbids backend signing, unlike the ALLOW variant above.
		BackendSignatureEto backendSignature = BackendSignatureEto.MUST_NOT;
		NcdRecalculationEto ncdRecalculation = NcdRecalculationEto.ALLOW;
		
		return createConfigForSignNcd(tempNcdDir, backendSignature, ncdRecalculation);
	}
	
	/**
	 * Create a configuration tailored for ncd signing with backend.
	 */
	public static SecureCodingConfigCto createConfigForSignNcd(File ncdPath, final BackendSignatureEto backendSignature) {
		NcdRecalculationEto ncdRecalculation = NcdRecalculationEto.ALLOW;
		
		return createConfigForSignNcd(ncdPath, backendSignature, ncdRecalculation);
	}
	
	private static SecureCodingConfigCto createConfigForSignNcd(File ncdPath,
			BackendSignatureEto backendSignature,
			NcdRecalculationEto ncdRecalculation) {
		
		// Fails fast with a NullPointerException whose C548 message names ncdPath; the message is
		// built even when the path is present.
		Objects.requireNonNull(ncdPath, Messages.getString("C548", new Object[]{"ncdPath"}, 3));
		
    	int scbPollingTimeoutValue = 0;
		int retriesValue = CodingPropertiesUtils.getRetriesFromProperties();
		int connectionTimeoutValue = CodingPropertiesUtils.getSwlSecConnectionTimeoutFromProperties();
		final BackendNcdCalculationEto backendNcdCalculation = CodingPropertiesUtils.getBackendNcdCalculationFromProperties();
		
		List<String> signNcdUrlList = SecureCodingUtils.getSignNcdUrlsBasicAuth();
		
		AuthenticationTypeEto authType = AuthenticationTypeEto.BASIC;
		final SWLDeveloperLicence swlDeveloperLicence = SWLDeveloperLicence.getInstance();
		// SSL needs both a logged-in developer licence and a certificate setting in the
		// properties; otherwise basic auth and its URLs stay.
		if(swlDeveloperLicence.isLoggedIn() && CodingPropertiesUtils.isAuthTypeCertificate()){
			authType = AuthenticationTypeEto.SSL;
			signNcdUrlList = SecureCodingUtils.getSignNcdUrlsSSLAuth();
		}

		return new SecureCodingConfigCto(backendNcdCalculation, backendSignature, ncdRecalculation, ncdPath, signNcdUrlList, new ArrayList<String>(),
				scbPollingTimeoutValue, retriesValue, connectionTimeoutValue, authType);
	}
		
	/**
	 * Create a configuration tailored for NCD test data generation.
	 */
	public static SecureCodingConfigCto createConfigForNcdTestDataGeneration(File ncdPath, final BackendSignatureEto backendSignature, final String accessPointType, final boolean useSSL) {
		
		Objects.requireNonNull(ncdPath, Messages.getString("C548", new Object[]{"ncdPath"}, 3));
		
    	int scbPollingTimeoutValue = 0;
		int retriesValue = CodingPropertiesUtils.getRetriesFromProperties();
		int connectionTimeoutValue = CodingPropertiesUtils.getSwlSecConnectionTimeoutFromProperties();
		final BackendNcdCalculationEto backendNcdCalculation = CodingPropertiesUtils.getBackendNcdCalculationFromProperties();

		// accessPointType picks the URL variant, and the caller's useSSL flag replaces the licence
		// check used for signing configs.
		List<String> signNcdUrlList = SecureCodingUtils.getSignNcdUrlsBasicAuth(accessPointType);
		AuthenticationTypeEto authType = AuthenticationTypeEto.BASIC;
		if(useSSL){
			signNcdUrlList = SecureCodingUtils.getSignNcdUrlsSSLAuth(accessPointType);
			authType = AuthenticationTypeEto.SSL;
		}
		
		return new SecureCodingConfigCto(backendNcdCalculation, backendSignature, NcdRecalculationEto.ALLOW, ncdPath, signNcdUrlList, new ArrayList<String>(),
				scbPollingTimeoutValue, retriesValue, connectionTimeoutValue, authType);
	}
	
	/**
	 * CERTIFICATE maps to SSL; any other value, null included, maps to BASIC.
	 */
	public static SecureCodingConfigCto createConfigForCheckSwlSecPermissions(SWLDeveloperLicence.AuthType authType) {
		List<String> urlList = SecureCodingUtils.getCheckPermissionUrlsBasicAuth();
		AuthenticationTypeEto authTypeEto = authType == SWLDeveloperLicence.AuthType.CERTIFICATE ? AuthenticationTypeEto.SSL : AuthenticationTypeEto.BASIC;
		if(authTypeEto == AuthenticationTypeEto.SSL) {
			urlList = SecureCodingUtils.getCheckPermissionUrlsSSLAuth();
		}
		
		// The retry count is fixed at 0 instead of being read from properties.
		int retriesValue = 0;
		int connectionTimeoutValue = CodingPropertiesUtils.getSwlSecConnectionTimeoutFromProperties();
		
		// Every mode is FORCE, the directory is an empty path and the polling timeout is 0.
		return new SecureCodingConfigCto(BackendNcdCalculationEto.FORCE, BackendSignatureEto.FORCE, NcdRecalculationEto.FORCE, new File(""), urlList, new ArrayList<String>(),
				0, retriesValue, connectionTimeoutValue, authTypeEto);
	}

	public static SecureCodingConfigCto createConfigForSCB() {
		
		List<String> scbUrls = CodingPropertiesUtils.getScbUrlListFromProperties();
		int retries = CodingPropertiesUtils.getScbRetriesFromProperties();
		int connectionTimeout = CodingPropertiesUtils.getScbConnectionTimeoutFromProperties();
		// The polling timeout doubles with each retry: 3 retries and a timeout of 10 give 2^3 × 10
		// = 80. The int cast clamps results too large for an int to Integer.MAX_VALUE.
		int pollingTimeout  = (int) (Math.pow(2.0, retries) * connectionTimeout);
		
		return createConfigForSCB(scbUrls, retries, pollingTimeout, connectionTimeout);
	}

	/**
	 * Forces backend calculation, backend signature and recalculation, uses a fixed relative
	 * "ncdDir" path, no signing URLs and a null auth type.
	 */
	protected static SecureCodingConfigCto createConfigForSCB(List<String> scbUrls, int retries, int pollingTimeout, int connectionTimeout) {
		BackendNcdCalculationEto backendCalculation = BackendNcdCalculationEto.FORCE;
		BackendSignatureEto backendSignature = BackendSignatureEto.FORCE;
		NcdRecalculationEto ncdRecalculation = NcdRecalculationEto.FORCE;
		
		SecureCodingConfigCto config = new SecureCodingConfigCto(backendCalculation, 
				backendSignature, ncdRecalculation, new File("ncdDir"), new ArrayList<String>(), scbUrls,
				pollingTimeout, 
				retries, 
				connectionTimeout,
				null);
		return config;
	}
	
	/**
	 * The basic-auth list is fetched first and replaced by the SSL list when authTypeCert is true.
	 */
	public static List<String> getSwlSecUrlList(boolean authTypeCert) {
		List<String> urlList = SecureCodingUtils.getSignNcdUrlsBasicAuth();
		if(authTypeCert) {
			urlList = SecureCodingUtils.getSignNcdUrlsSSLAuth();
		}
		
		return urlList;
	}
}
