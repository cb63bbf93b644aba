package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.naming.OperationNotSupportedException;

import org.apache.log4j.Logger;

/**
 * SecureCodingConfigCto
 * 
 * Container for SecureCoding configuration
 *         
 */
public class SecureCodingConfigCto {

	private static final String EMPTY_STRING = "";
	/**
	 * Matches a final "/" or "\" followed by "v" and any number of digits, including none. Only
	 * one trailing segment goes: "base/v1/v2" becomes "base/v1", and "base\v10" becomes "base".
	 * "base/V2" and "base/v2/" stay unchanged.
	 */
	private static final String VERSION_PATTERN = "[\\/\\\\]v[0-9]*$";
	private static final Logger LOGGER = LoggerFactory.create();

	/** Enums */
	private BackendNcdCalculationEto backendNcdCalculation;
	private BackendSignatureEto backendSignature;
	private NcdRecalculationEto ncdRecalculation;

	/** NCD directory */
	private File ncdDirectory;

	/** Security backend URLs */
	private List<String> swlSecBackendUrls;
	private List<String> scbUrls;

	/** Configuration */
	private int scbPollingTimeout;
	private int retries;
	private int connectionTimeout;

	private AuthenticationTypeEto authenticationTypeSWL;

	/**
	 * Only the enums get defaults here. ncdDirectory and both URL lists stay null, and the three
	 * int settings stay 0, until their setters are called.
	 */
	public SecureCodingConfigCto() {
		backendNcdCalculation = BackendNcdCalculationEto.ALLOW;
		backendSignature = BackendSignatureEto.MUST_NOT;
		ncdRecalculation = NcdRecalculationEto.ALLOW;
		authenticationTypeSWL = AuthenticationTypeEto.BASIC;
	}

	/**
	 * 
	 * This constructor initializes all values of the object
	 * 
	 * @param backendNcdCalculation The type of usage of the security backend
	 * @param backendSignature      Should NCD be signed
	 * @param ncdRecalculation      Force calculation of a new NCD or just reuse
	 *                              new
	 * @param ncdDirectory          where NCD should be stored
	 * @param swlSecBackendUrls     URLs for FDT APIs
	 * @param scbUrls               URLs for new PSdZ APIs
	 * @param scbPollingTimeout     The timeout value for retries when calling
	 *                              synchronous security APIs
	 * @param retries               Number of retries to calculate NCD files
	 * @param connectionTimeout     Timeout value for the connection to the security
	 *                              backend
	 * @param crls                  Ignored
	 * @param authenticationTypeNCDSignature Authentication Type for SWL Backend
	 */
	@Deprecated
	public SecureCodingConfigCto(BackendNcdCalculationEto backendNcdCalculation, BackendSignatureEto backendSignature,
			NcdRecalculationEto ncdRecalculation, @Nonnull File ncdDirectory, @Nullable List<String> swlSecBackendUrls,
			@Nonnull List<String> scbUrls, int scbPollingTimeout, int retries, int connectionTimeout,
			@Nullable List<File> crls, @Nullable AuthenticationTypeEto authenticationTypeNCDSignature) {
		// ncdDirectory and scbUrls must not be null, while swlSecBackendUrls may be null and is
		// stored as is. crls is never read.
		Precondition.notNull(ncdDirectory, "ncdDirectory");
		Precondition.notNull(scbUrls, "scbUrls");

		// A null enum argument gets the same default as in the no-argument constructor.
		this.backendNcdCalculation = backendNcdCalculation == null ? BackendNcdCalculationEto.ALLOW : backendNcdCalculation;
		this.backendSignature = backendSignature == null ? BackendSignatureEto.MUST_NOT : backendSignature;
		this.ncdRecalculation = ncdRecalculation == null ? NcdRecalculationEto.ALLOW : ncdRecalculation;
		this.ncdDirectory = ncdDirectory;
		this.swlSecBackendUrls = swlSecBackendUrls;
		// A new list is built with version suffixes stripped, and the caller's list is not kept. A
		// null element throws NullPointerException.
		this.scbUrls = scbUrls2scbUrlsWithoutVersion(scbUrls);
		// Timeouts and retries are stored unchecked, so zero or negative values are accepted.
		this.scbPollingTimeout = scbPollingTimeout;
		this.retries = retries;
		this.connectionTimeout = connectionTimeout;
		// A null argument gets the same default BASIC as in the no-argument constructor.
		this.authenticationTypeSWL = authenticationTypeNCDSignature == null ? AuthenticationTypeEto.BASIC
				: authenticationTypeNCDSignature;
	}

	/**
	 * 
	 * This constructor initializes all values of the object
	 * 
	 * @param backendNcdCalculation The type of usage of the security backend
	 * @param backendSignature      Should NCD be signed
	 * @param ncdRecalculation      Force calculation of a new NCD or just reuse
	 *                              new
	 * @param ncdDirectory          where NCD should be stored
	 * @param swlSecBackendUrls     URLs for FDT APIs
	 * @param scbUrls               URLs for new PSdZ APIs
	 * @param scbPollingTimeout     The timeout value for retries when calling
	 *                              synchronous security APIs
	 * @param retries               Number of retries to calculate NCD files
	 * @param connectionTimeout     Timeout value for the connection to the security
	 *                              backend
	 * @param authenticationTypeNCDSignature Authentication Type for SWL Backend
	 */
	public SecureCodingConfigCto(BackendNcdCalculationEto backendNcdCalculation, BackendSignatureEto backendSignature,
			NcdRecalculationEto ncdRecalculation, @Nonnull File ncdDirectory, @Nullable List<String> swlSecBackendUrls,
			@Nonnull List<String> scbUrls, int scbPollingTimeout, int retries, int connectionTimeout,
			@Nullable AuthenticationTypeEto authenticationTypeNCDSignature) {
		// Same rules as the deprecated constructor: ncdDirectory and scbUrls must not be null, and
		// swlSecBackendUrls may be null.
		Precondition.notNull(ncdDirectory, "ncdDirectory");
		Precondition.notNull(scbUrls, "scbUrls");

		this.backendNcdCalculation = backendNcdCalculation == null ? BackendNcdCalculationEto.ALLOW : backendNcdCalculation;
		this.backendSignature = backendSignature == null ? BackendSignatureEto.MUST_NOT : backendSignature;
		this.ncdRecalculation = ncdRecalculation == null ? NcdRecalculationEto.ALLOW : ncdRecalculation;
		this.ncdDirectory = ncdDirectory;
		this.swlSecBackendUrls = swlSecBackendUrls;
		// A new list is built with version suffixes stripped. A null element throws
		// NullPointerException.
		this.scbUrls = scbUrls2scbUrlsWithoutVersion(scbUrls);
		this.scbPollingTimeout = scbPollingTimeout;
		this.retries = retries;
		this.connectionTimeout = connectionTimeout;
		// A null argument gets the same default BASIC as in the no-argument constructor.
		this.authenticationTypeSWL = authenticationTypeNCDSignature == null ? AuthenticationTypeEto.BASIC
				: authenticationTypeNCDSignature;
	}

	/**
	 * 
	 * @return Type of usage of the security backend, default
	 *         BackendNcdCalculationEto.ALLOW
	 */
	public BackendNcdCalculationEto getBackendNcdCalculation() {
		// The setters accept null, so this getter and the next two re-apply the defaults. None of
		// the three ever returns null.
		return backendNcdCalculation == null ? BackendNcdCalculationEto.ALLOW : backendNcdCalculation;
	}

	/**
	 * 
	 * @return If NCD files should be signed, default BackendSignatureEto.MUST_NOT
	 */
	public BackendSignatureEto getBackendSignature() {
		return backendSignature == null ? BackendSignatureEto.MUST_NOT : backendSignature;
	}

	/**
	 * 
	 * @return This enum defines if already calculated NCD files (new) can be reused
	 *         or if a new should be generate on the backend side
	 */
	public NcdRecalculationEto getNcdRecalculation() {
		return ncdRecalculation == null ? NcdRecalculationEto.ALLOW : ncdRecalculation;
	}

	/**
	 * 
	 * @return Where NCD should be stored
	 */
	public File getNcdDirectory() {
		return ncdDirectory;
	}

	/**
	 * 
	 * @return URLs for FDT APIs
	 */
	public List<String> getSwlSecBackendUrls() {
		return swlSecBackendUrls;
	}

	/**
	 * 
	 * @return URLs for new PSdZ APIs, without version suffix
	 */
	public List<String> getScbUrls() {
		return scbUrls;
	}

	/**
	 * 
	 * @return The timeout value for retries when calling synchronous security APIs
	 */
	public int getScbPollingTimeout() {
		return scbPollingTimeout;
	}

	/**
	 * 
	 * @return Number of retries to calculate NCD files
	 */
	public int getRetries() {
		return retries;
	}

	/**
	 * 
	 * @return Timeout value for the connection to the security backend
	 */
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * Not supported any more, always throws.
	 * 
	 * @throws OperationNotSupportedException always
	 */
	@Deprecated
	public static List<File> getCrls() throws OperationNotSupportedException {
		throw new OperationNotSupportedException("Since PSdZ release 5.13 method isn't implemented any more and "
				+ "will be removed with PSdZ 5.15.");
	}

	/**
	 * 
	 * @return Authentication Type for SWL Backend URLs, default
	 *         AuthenticationTypeEto.BASIC
	 */
	public AuthenticationTypeEto getAuthenticationTypeSWL() {
		return authenticationTypeSWL;
	}

	/**
	 * 
	 * @param backendNcdCalculation
	 *            Type of usage of the security backend
	 */
	public void setBackendNcdCalculation(BackendNcdCalculationEto backendNcdCalculation) {
		// A null value is stored, and getBackendNcdCalculation then returns ALLOW.
		this.backendNcdCalculation = backendNcdCalculation;
	}

	/**
	 * 
	 * @param backendSignature
	 *            Set if NCD files should be signed
	 */
	public void setBackendSignature(BackendSignatureEto backendSignature) {
		this.backendSignature = backendSignature;
	}

	/**
	 * 
	 * @param ncdRecalculation
	 *            This enum defines if already calculated NCD files (new ) can be
	 *            reused or if a new should be generate on the backend side
	 */
	public void setNcdRecalculation(NcdRecalculationEto ncdRecalculation) {
		this.ncdRecalculation = ncdRecalculation;
	}

	/**
	 * 
	 * @param ncdDirectory
	 *            Where NCD should be stored
	 */
	public void setNcdDirectory(File ncdDirectory) {
		// No null check here, unlike the constructors, so getNcdDirectory may return null
		// afterwards.
		this.ncdDirectory = ncdDirectory;
	}

	/**
	 * 
	 * @param swlSecBackendUrls
	 *            URLs for FDT APIs
	 */
	public void setSwlSecBackendUrls(List<String> swlSecBackendUrls) {
		this.swlSecBackendUrls = swlSecBackendUrls;
	}

	/**
	 * 
	 * @param scbUrls
	 *            URLs for new PSdZ APIs, a version suffix is removed
	 */
	public void setScbUrls(List<String> scbUrls) {
		// A null list throws NullPointerException while it is copied, so the previous URLs are
		// kept.
		this.scbUrls = scbUrls2scbUrlsWithoutVersion(scbUrls);
	}

	/**
	 * 
	 * @param scbPollingTimeout
	 *            The timeout value for retries when calling synchronous security
	 *            APIs
	 */
	public void setScbPollingTimeout(int scbPollingTimeout) {
		this.scbPollingTimeout = scbPollingTimeout;
	}

	/**
	 * 
	 * @param retries
	 *            Number of retries to calculate NCD files
	 */
	public void setRetries(int retries) {
		this.retries = retries;
	}

	/**
	 * 
	 * @param connectionTimeout
	 *            Timeout value for the connection to the security backend
	 */
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	/**
	 * Not supported any more, always throws.
	 * 
	 * @param crls
	 *            Ignored
	 * @throws OperationNotSupportedException always
	 */
	@Deprecated
	public static void setCrls(List<File> crls) throws OperationNotSupportedException {
		throw new OperationNotSupportedException("Since PSdZ release 5.13 method isn't implemented any more and "
				+ "will be removed with PSdZ 5.15.");
	}

	/**
	 * 
	 * @param authenticationTypeSWL
	 *            : Authentication Type for SWL Backend
	 */
	public void setAuthenticationTypeSWL(AuthenticationTypeEto authenticationTypeSWL) {
		this.authenticationTypeSWL = authenticationTypeSWL;
	}

	/**
	 * Just remove any trailing "/v1", "/v2" etc from the URL
	 * 
	 * @param pScbUrls The List of URLs, cannot be <code>null</code>
	 * @return A list of the URLs without version suffix
	 */
	private static List<String> scbUrls2scbUrlsWithoutVersion(List<String> pScbUrls) {
		List<String> scbUrlList = new ArrayList<>();
		// Order and duplicates are kept, and each URL is handled on its own.
		for (String scbUrl : pScbUrls) {
			String scbUrlAdjusted = scbUrl.replaceAll(VERSION_PATTERN, EMPTY_STRING);
			// Logs a warning only when a suffix was actually removed, and the URL is still added
			// either way.
			if (!scbUrlAdjusted.equals(scbUrl)) {
				LOGGER.warn("Removed Version from url: [" + scbUrl + "] --> [" + scbUrlAdjusted + "]");
			}
			scbUrlList.add(scbUrlAdjusted);
		}
		return scbUrlList;
	}

	@Override
	public String toString() {
		return "SecureCodingConfigCto [backendNcdCalculation=" + backendNcdCalculation + ", backendSignature="
				+ backendSignature + ", ncdRecalculation=" + ncdRecalculation + ", ncdDirectory=" + ncdDirectory
				+ ", swlSecBackendUrls=" + swlSecBackendUrls + ", scbUrls=" + scbUrls + ", scbPollingTimeout="
				+ scbPollingTimeout + ", retries=" + retries + ", connectionTimeout=" + connectionTimeout
				+ ", authenticationTypeSWL=" + authenticationTypeSWL	 + "]";
	}

}
