/*
 * Wraps the secure ECU mode and feature activation service of the PSdZ API in a lazily created
 * singleton. Each public method logs a start line, forwards its arguments to the shared service
 * and turns any exception into a PsdzException with a fixed code. Online token package requests
 * also pass backend URLs, a retry count and host and client info. Offline variants pass a request
 * file instead of URLs. Six methods also store their result in genericPsdzResult. In every method,
 * the finally block calls Psdz.psdzOperationFinally and logs an end line, whether the call
 * succeeded or threw.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.DiscoverFeatureStatusResultCto;
import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.data.to.ecu.SoftwareVersionResultEto;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Holds no connection state of its own: the connection, SVT and ECU sets are supplied by the
 * caller on each call, and only the last stored result is kept between calls.
 */
public class PsdzSfa extends AbstractPsdz {

	/**
	 * Set only inside getInstance under the class lock, so at most one instance is created through
	 * that method.
	 */
	protected static PsdzSfa instance = null;
	/**
	 * Read once when the class loads and passed as the client argument to every online and offline
	 * token package request.
	 */
	private static final String pClient = Version.getHostname();
	/**
	 * Read once when the class loads and passed as the system argument next to pClient in the same
	 * requests.
	 */
	private static final String pSystem = Version.getClientInfo();
	/**
	 * Fixed value, not read from properties, and passed as the timeout argument of the four online
	 * token package requests only.
	 */
	private final int fetchFromBackendTimeout = 600000;
	/**
	 * Static, so every instance and every caller shares the one located service.
	 */
	private static SecureEcuModesAndFeatureActivation secureEcuModesAndFeatureActivation = null;
	/**
	 * Overwritten by each storing method without synchronization, so with concurrent callers
	 * getGenericPsdzResult may return another call's result.
	 */
	private GenericPsdzResult<?> genericPsdzResult = null;

	/**
	 * constructors
	 */
	protected PsdzSfa() throws EsysException {
	}

	/**
	 * Synchronized so that concurrent first calls perform a single lookup. If locate returns null,
	 * the field stays null and the next call looks up again.
	 */
	private static synchronized SecureEcuModesAndFeatureActivation getSecureEcuModesAndFeatureActivation() {
		if (secureEcuModesAndFeatureActivation == null) {
			secureEcuModesAndFeatureActivation = ServiceLocator.locate(SecureEcuModesAndFeatureActivation.class);
		}

		return secureEcuModesAndFeatureActivation;
	}
	
	/**
	 * Fabrikmethode<br>
	 * liefert das einzige Exemplar dieser Klasse
	 * 
	 * @return Referenz auf das Exemplar
	 * @throws EsysException
	 */
	public static synchronized PsdzSfa getInstance() throws EsysException {
		// schon Exemplar vorhanden?
		if (instance == null) {
			// neu ein Exemplar schaffen und zurueckgeben
			instance = new PsdzSfa();
		}
		// Runs on every call, not only when the instance is first created, so a changed log level
		// takes effect on the next getInstance.
		updateLogLevel();

		return instance;
	}

	/**
	 * Returns null until one of the storing methods has succeeded. A failing call leaves the
	 * previous result in place, because the setter runs only after the service returns.
	 */
	public GenericPsdzResult<?> getGenericPsdzResult() {
		return genericPsdzResult;
	}

	/**
	 * Called only by readSecureEcuMode, switchToSecureEcuModeField,
	 * fetchCalculationOfSecureTokensOffline, writeSecureToken,
	 * requestDirectSecureTokensPackageOffline and clearFeature.
	 */
	private void setGenericPsdzResult(GenericPsdzResult<?> pGenericPsdzResult) {
		genericPsdzResult = pGenericPsdzResult;
	}

	/**
	 * Read again on every request, so a property change applies to the next call. A non-numeric
	 * value throws NumberFormatException inside the caller's try block, which then reports it
	 * under that caller's error code.
	 */
	private int getRetriesFromProperties() {
		return Integer.parseInt(PropertyManager.getProperty("BACKEND_CONNECTION_RETRIES", "1"));
	}

	/**
	 * Used only by readStatus, as the pause between retries. It defaults to "20000" and is parsed
	 * on each call like the retry count.
	 */
	private int getTimeoutFromProperties() {
		return Integer.parseInt(PropertyManager.getProperty("BACKEND_CONNECTION_TIME_BETWEEN_RETRIES", "20000"));
	}

	/**
	 * Used only by the four online token package requests. With no property set, the empty default
	 * is handed to getURLListFromProperty.
	 */
	private List<String> getUrls() {
		return PropertyManager.getURLListFromProperty("SFA_SERVER_URL_LIST", "");
	}

	/**
	 * Stores its result so that later callers can read it through getGenericPsdzResult.
	 */
	public GenericPsdzResult<ReadSecureEcuModeResultCto> readSecureEcuMode(Connection pConnection, Set<ECUIdentifierCto> pEcus,
			SVT pSvtIst) throws EsysException {
		GenericPsdzResult<ReadSecureEcuModeResultCto> genericPsdzResult;

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readSecureEcuMode");

            genericPsdzResult = getSecureEcuModesAndFeatureActivation().readSecureEcuMode(pConnection, pEcus, pSvtIst);

			setGenericPsdzResult(genericPsdzResult);

			return genericPsdzResult;
		} catch (Exception ex) {
			// Every exception, including runtime ones, is wrapped with code C511 and no message
			// arguments, keeping the original as the cause.
			throw new PsdzException("C511", null, ex);
		} finally {
			// Runs after the return value is computed and also when the catch block throws, so
			// every call is closed the same way.
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readSecureEcuMode Ende");
		}
	}

	/**
	 * Stores its result like readSecureEcuMode. A failure is reported as C512.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> switchToSecureEcuModeField(Connection pConnection,
			Set<ECUIdentifierCto> pEcus, SVT pSvtIst) throws EsysException {
		GenericPsdzResult<Set<EcuFailureResponseCto>> genericPsdzResult;

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: switchToSecureEcuModeField");

            genericPsdzResult = getSecureEcuModesAndFeatureActivation().switchToSecureEcuModeField(pConnection, pEcus, pSvtIst);
			
			setGenericPsdzResult(genericPsdzResult);

			return genericPsdzResult;
		} catch (Exception ex) {
			throw new PsdzException("C512", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: switchToSecureEcuModeField Ende");
		}
	}

	/**
	 * Works from a token file instead of a vehicle connection. Its result is stored, and a failure
	 * is reported as C517.
	 */
	public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchCalculationOfSecureTokensOffline(
			File pSecureTokenFile, SVT pSVTist) throws EsysException {
		GenericPsdzResult<FetchCalculationSecureTokensResultCto> genericPsdz;

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchCalculationOfSecureTokensOffline");

            genericPsdz = getSecureEcuModesAndFeatureActivation().fetchCalculationOfSecureTokensOffline(pSecureTokenFile, pSVTist);

			setGenericPsdzResult(genericPsdz);

			return genericPsdz;
		} catch (Exception ex) {
			throw new PsdzException("C517", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchCalculationOfSecureTokensOffline Ende");
		}
	}

	/**
	 * Takes the request id that the online request methods below return. Its result is not stored
	 * in genericPsdzResult.
	 */
	public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchResultOfSecureTokenCalculation(
			SecurityBackendRequestIdEto pSecurityBackensRequestIdEto) throws EsysException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchResultOfSecureTokenCalculation");

            return getSecureEcuModesAndFeatureActivation().fetchResultOfSecureTokenCalculation(pSecurityBackensRequestIdEto);
		} catch (Exception ex) {
			throw new PsdzException("C516", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchResultOfSecureTokenCalculation Ende");
		}
	}

	public GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecureToken(Connection pConnection,
			Set<SecureTokenEto> pSecureTokens, SVT pSvtIst) throws EsysException {
		// Runs before the try block. If it throws, the exception is not wrapped as C515,
		// psdzOperationFinally is not called and neither log line is written.
		PsdzConnection.checkConnection();
		GenericPsdzResult<Set<EcuFailureResponseCto>> genericPsdzResult;

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: writeSecureToken");

            genericPsdzResult = getSecureEcuModesAndFeatureActivation().writeSecureToken(pConnection, pSecureTokens, pSvtIst);

			setGenericPsdzResult(genericPsdzResult);

			return genericPsdzResult;
		} catch (Exception ex) {
			throw new PsdzException("C515", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: writeSecureToken Ende");
		}
	}

	/**
	 * The returned request id has the type that fetchResultOfSecureTokenCalculation takes, so the
	 * token calculation result is fetched in a second call.
	 */
	public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(VIN pVin17, SVT pSvtIst,
			SecureTokenRequestCto pSecureTokenRequest) throws EsysException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestDirectSecureTokensPackage");

            // URLs and retries are read at call time, while client, system and timeout come from
            // fields. Only the vehicle, SVT and request come from the caller.
            return getSecureEcuModesAndFeatureActivation().requestDirectSecureTokensPackage(getUrls(), pClient, pSystem,
                    getRetriesFromProperties(), this.fetchFromBackendTimeout, pVin17, pSvtIst, pSecureTokenRequest);
		} catch (Exception ex) {
			throw new PsdzException("C514", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestDirectSecureTokensPackage Ende");
		}
	}

	/**
	 * Shares error code C514 with the other three online requests, so the code alone does not tell
	 * which request failed.
	 */
	public SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(VIN pVin17, SVT pSvtIst, boolean pRebuild,
			String pFeatureRef) throws EsysException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSecureTokenPackageForOrder");

            // Same leading backend arguments as requestDirectSecureTokensPackage, followed by the
            // rebuild flag and the feature reference.
            return getSecureEcuModesAndFeatureActivation().requestSecureTokenPackageForOrder(getUrls(), pClient, pSystem,
                    getRetriesFromProperties(), this.fetchFromBackendTimeout, pVin17, pSvtIst, pRebuild, pFeatureRef);
		} catch (Exception ex) {
			throw new PsdzException("C514", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSecureTokenPackageForOrder Ende");
		}
	}

	/**
	 * Requests the token package for the whole vehicle. Unlike the ECU variant below, it takes no
	 * ECU identifier.
	 */
	public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(VIN pVin17, SVT pSvtIst,
			boolean pRebuild) throws EsysException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNewestSecureTokenPackageForVehicle");

            return getSecureEcuModesAndFeatureActivation().requestNewestSecureTokenPackageForVehicle(getUrls(), pClient, pSystem,
                    getRetriesFromProperties(), this.fetchFromBackendTimeout, pVin17, pSvtIst, pRebuild);
		} catch (Exception ex) {
			throw new PsdzException("C514", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNewestSecureTokenPackageForVehicle Ende");
		}
	}

	/**
	 * Narrows the vehicle request to one ECU by passing pEcu after the rebuild flag.
	 */
	public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu(VIN pVin17, SVT pSvtIst, boolean pRebuild,
			ECUIdentifierCto pEcu) throws EsysException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNewestSecureTokenPackageForEcu");

            return getSecureEcuModesAndFeatureActivation().requestNewestSecureTokenPackageForEcu(getUrls(), pClient, pSystem,
                    getRetriesFromProperties(), this.fetchFromBackendTimeout, pVin17, pSvtIst, pRebuild, pEcu);
		} catch (Exception ex) {
			throw new PsdzException("C514", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNewestSecureTokenPackageForEcu Ende");
		}
	}

	/**
	 * The only one of the four offline requests that stores its result. All four report failure as
	 * C513.
	 */
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestDirectSecureTokensPackageOffline(
			File pRequestFile, VIN pVin17, SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest)
			throws EsysException {
		GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> genericPsdzResult;

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestDirectSecureTokensPackageOffline");

            // Passes client and system info but no URLs, retries or timeout, since the request
            // goes to pRequestFile.
            genericPsdzResult = getSecureEcuModesAndFeatureActivation().requestDirectSecureTokensPackageOffline(pRequestFile,
                    pClient, pSystem, pVin17, pSvtIst, pSecureTokenRequest);
			
			setGenericPsdzResult(genericPsdzResult);

			return genericPsdzResult;
		} catch (Exception ex) {
			throw new PsdzException("C513", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestDirectSecureTokensPackageOffline Ende");
		}
	}

	/**
	 * Takes the rebuild flag as a boxed Boolean, unlike the online variant's primitive boolean,
	 * and hands it to the service unchanged.
	 */
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForVehicleOffline(
			File pRequestFile, VIN pVin17, Boolean pRebuildTokens) throws EsysException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNewestSecureTokenPackageForVehicleOffline");

            return getSecureEcuModesAndFeatureActivation().requestNewestSecureTokenPackageForVehicleOffline(pRequestFile,
                    pClient, pSystem, pVin17, pRebuildTokens);
		} catch (Exception ex) {
			throw new PsdzException("C513", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNewestSecureTokenPackageForVehicleOffline Ende");
		}
	}

	/**
	 * Offline counterpart of requestNewestSecureTokenPackageForEcu. It is not stored in
	 * genericPsdzResult.
	 */
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForEcuOffline(
			File pRequestFile, VIN pVin17, Boolean pRebuildTokens, ECUIdentifierCto pEcu) throws EsysException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNewestSecureTokenPackageForEcuOffline");

            return getSecureEcuModesAndFeatureActivation().requestNewestSecureTokenPackageForEcuOffline(pRequestFile, pClient,
                    pSystem, pVin17, pRebuildTokens, pEcu);
		} catch (Exception ex) {
			throw new PsdzException("C513", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNewestSecureTokenPackageForEcuOffline Ende");
		}
	}

	/**
	 * Offline counterpart of requestSecureTokenPackageForOrder. The feature set reference is
	 * passed last, as in the online call.
	 */
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestSecureTokenPackageForOrderOffline(
			File pRequestFile, VIN pVin17, Boolean pRebuildTokens, String pFeatureSetReference) throws EsysException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSecureTokenPackageForOrderOffline");

            return getSecureEcuModesAndFeatureActivation().requestSecureTokenPackageForOrderOffline(pRequestFile, pClient,
                    pSystem, pVin17, pRebuildTokens, pFeatureSetReference);
		} catch (Exception ex) {
			throw new PsdzException("C513", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSecureTokenPackageForOrderOffline Ende");
		}
	}

	/**
	 * Declares only PsdzException, since every failure is wrapped as C526. It is the one method
	 * that uses both retry properties.
	 */
	public GenericPsdzResult<ReadStatusResultCto> readStatus(StatusRequestFeatureTypeEto pFeatureType,
			Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus, boolean pExtendedStatus)
			throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readStatus");

            // With default properties this passes 1 retry and 20000 as the time between retries,
            // both after the caller's own arguments.
            return getSecureEcuModesAndFeatureActivation().readStatus(pFeatureType, pConnection, pSvt, pEcus, pExtendedStatus,
                    getRetriesFromProperties(), getTimeoutFromProperties());
		} catch (Exception ex) {
			throw new PsdzException("C526", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readStatus Ende");
		}
	}

	/**
	 * Needs only a connection and SVT, with no ECU set. Failure is reported as C529.
	 */
	public GenericPsdzResult<DiscoverFeatureStatusResultCto> discoverAllFeatureStatus(Connection pConnection, SVT pSvt)
			throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: discoverAllFeatureStatus");

            return getSecureEcuModesAndFeatureActivation().discoverAllFeatureStatus(pConnection, pSvt);
		} catch (Exception ex) {
			throw new PsdzException("C529", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: discoverAllFeatureStatus Ende");
		}
	}

	/**
	 * Reads the status of one feature on one ECU and is not stored.
	 */
	public GenericPsdzResult<ReadShortStatusResultCto> readShortStatus(Connection pConnection,
			ECUIdentifierCto pEcuIdentifierCto, FeatureIdCto pFeatureIdCto) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readShortStatus");

            return getSecureEcuModesAndFeatureActivation().readShortStatus(pConnection, pEcuIdentifierCto, pFeatureIdCto);
		} catch (Exception ex) {
			// Passes the feature and the ECU as message arguments, in that order, so the error
			// text can name both.
			throw new PsdzException("C532", new Object[] { pFeatureIdCto, pEcuIdentifierCto }, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readShortStatus Ende");
		}
	}

	/**
	 * Stores its result, unlike deleteSecureToken, which takes the same arguments.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> clearFeature(Connection pConnection,
			ECUIdentifierCto pEcuIdentifierCto, FeatureIdCto pFeatureIdCto) throws PsdzException {
		GenericPsdzResult<Set<EcuFailureResponseCto>> genericPsdzResult;

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: clearFeature");

            genericPsdzResult = getSecureEcuModesAndFeatureActivation().clearFeature(pConnection, pEcuIdentifierCto, pFeatureIdCto);

			setGenericPsdzResult(genericPsdzResult);

			return genericPsdzResult;
		} catch (Exception ex) {
			// Uses the same feature-then-ECU argument order as readShortStatus under code C530.
			throw new PsdzException("C530", new Object[] { pFeatureIdCto, pEcuIdentifierCto }, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: clearFeature Ende");
		}
	}

	/**
	 * Returns its result without storing it, so getGenericPsdzResult keeps the previous value.
	 * Failure is reported as C534 with the feature and the ECU.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> deleteSecureToken(Connection pConnection,
			ECUIdentifierCto pEcuIdentifierCto, FeatureIdCto pFeatureIdCto) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: deleteSecureToken");

            return getSecureEcuModesAndFeatureActivation().deleteSecureToken(pConnection, pEcuIdentifierCto, pFeatureIdCto);
		} catch (Exception ex) {
			throw new PsdzException("C534", new Object[] { pFeatureIdCto, pEcuIdentifierCto }, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: deleteSecureToken Ende");
		}
	}

	/**
	 * Verifies the tokens of the given ECU set. The overload below takes a read status result
	 * instead, and both report failure as C531.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(Connection pConnection,
			Set<ECUIdentifierCto> pEcuIdentifiers, SVT pSvt) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: verifySecureTokens");

            return getSecureEcuModesAndFeatureActivation().verifySecureTokens(pConnection, pEcuIdentifiers, pSvt);
		} catch (Exception ex) {
			throw new PsdzException("C531", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: verifySecureTokens Ende");
		}
	}

	/**
	 * Lets a caller verify directly from a readStatus result instead of an ECU set.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(Connection pConnection,
			ReadStatusResultCto pReadStatusResultCto, SVT pSvt) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: verifySecureTokens");

            return getSecureEcuModesAndFeatureActivation().verifySecureTokens(pConnection, pReadStatusResultCto, pSvt);
		} catch (Exception ex) {
			throw new PsdzException("C531", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: verifySecureTokens Ende");
		}
	}

	/**
	 * Failure is reported as C533 with the ECU identifier as the only message argument.
	 */
	public GenericPsdzResult<SoftwareVersionResultEto> readSoftwareVersion(Connection pConnection,
			ECUIdentifierCto pEcuIdentifier) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readSoftwareVersion");

            return getSecureEcuModesAndFeatureActivation().readSoftwareVersion(pConnection, pEcuIdentifier);
		} catch (Exception ex) {
			throw new PsdzException("C533", new Object[] { pEcuIdentifier }, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readSoftwareVersion Ende");
		}
	}

	/**
	 * Reads the LCS values of the given ECUs. Failure is reported as C522.
	 */
	public GenericPsdzResult<ReadLcsResultCto> readLcs(Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus)
			throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readLcs");

            return getSecureEcuModesAndFeatureActivation().readLcs(pConnection, pSvt, pEcus);
		} catch (Exception ex) {
			throw new PsdzException("C522", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readLcs Ende");
		}
	}

	/**
	 * Returns ECU failures as a List, while the other writing methods return a Set. Failure is
	 * reported as C523.
	 */
	public GenericPsdzResult<List<EcuFailureResponseCto>> setLcs(Connection pConnection,
			Set<EcuLcsValueCto> pLcsValues) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: setLcs");

            return getSecureEcuModesAndFeatureActivation().setLcs(pConnection, pLcsValues);
		} catch (Exception ex) {
			throw new PsdzException("C523", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: setLcs Ende");
		}
	}

	/**
	 * Resets the given ECUs and returns their failure responses without storing them. Failure is
	 * reported as C521.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> resetEcus(Connection pConnection, SVT pSVTist,
			Set<ECUIdentifierCto> pEcusToBeReset) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: resetEcus");

            return getSecureEcuModesAndFeatureActivation().resetEcus(pConnection, pSVTist, pEcusToBeReset);
		} catch (Exception ex) {
			throw new PsdzException("C521", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: resetEcus Ende");
		}
	}

}
