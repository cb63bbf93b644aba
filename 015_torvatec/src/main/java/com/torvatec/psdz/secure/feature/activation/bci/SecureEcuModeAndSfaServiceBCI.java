package com.torvatec.psdz.secure.feature.activation.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.bf.SecureEcuModeAndSfaServiceBF;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
import com.torvatec.psdz.secure.feature.activation.data.StatusRequestFeatureType;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * The registry binds this interface to SecureEcuModeAndSfaServiceBF with session scope.
 * SecureTokenManagerBCI and SfaSollBCI are registered as singletons instead.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecureEcuModeAndSfaServiceBF.class)
public interface SecureEcuModeAndSfaServiceBCI {

	/**
	 * @param ecus   List of ecus on which a check for the secure ecu mode should be performed
	 * @param svtIst Actual vehicle configuration
	 * @return Result of the secure ecu mode request. Notes the ecu identifier and if the ecu is in secure ecu mode.
	 */
	public ReadSecureEcuModeResult readSecureEcuMode(Set<ECUIdentifier> ecus, SVT svtIst);

	/**
	 * @param secureTokens List of secure tokens which should be writte on the respective ecu.
	 * @param svtIst Actual vehicle configuration
	 * @return Failures which occurred during the task execution. Notes the ecu identifier and the failure cause.
	 */
	public abstract Set<EcuFailureResponse> writeSecureTokens(Set<SecureToken> secureTokens, SVT svtIst);

	/**
	 * Works on one ECU and one feature. The implementation has no empty-input short cut, so the
	 * task factory always decides which tasks run.
	 */
	public Set<EcuFailureResponse> deleteSecureToken(ECUIdentifier ecuIdentifier, FeatureId featureId);

	/**
	 * An empty ECU set returns an empty failure set without building or running any task.
	 */
	public Set<EcuFailureResponse> switchToSecureEcuModeField(Set<ECUIdentifier> ecuIdentifiers, SVT svtIst);

	public SoftwareVersionResult readSoftwareVersion(ECUIdentifier ecuIdentifier);

	/**
	 * The SVT must not be null. There is no empty-set guard for the ECU set, unlike
	 * readSecureEcuMode and switchToSecureEcuModeField.
	 */
	public ReadLcsResult readLcs(@Nonnull SVT svt, Set<ECUIdentifier> ecuIdentifiers);

	/**
	 * Returns a List, unlike the other write operations, which return a Set.
	 */
	public abstract List<EcuFailureResponse> setLcs(Set<EcuLcsValue> ecuLcsValues);

	public Set<EcuFailureResponse> clearFeature(ECUIdentifier ecuIdentifier, FeatureId featureId);

	/**
	 * Verifies a secure token and returns the EcusFailureResponse.
	 * If an ECU is returns that it could not verify the secure token,
	 * then the feature Id was probably activated without a secure token.
	 */
	public Set<EcuFailureResponse> verifySecureTokens(Set<ECUIdentifier> ecuIdentifiers, SVT svt);

	/**
	 * Analyzes the read status result and returns a set of EcuFailureResponse
	 * which indicates all the ECUs from which faded in or first market feature status value
	 * was not a secure token problem
	 */
	public Set<EcuFailureResponse> verifySecureTokens(ReadStatusResult featureStatus, SVT svt);

	/**
	 * Discovers the status of all features on the ECUs installed according to the given SVT.
	 */
	public DiscoverFeatureStatusResult discoverAllFeatureStatus(SVT svt);

	/**
	 * Returns the read result
	 *
	 * @param ecuIdentifier The ECU to read status from
	 * @param featureId     The feature to read
	 */
	@PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
	public ReadShortStatusResult readShortStatus(@Nonnull ECUIdentifier ecuIdentifier,
												 @Nonnull FeatureId featureId);

	/**
	 * Returns the read result
	 *
	 * @param ecuIdentifier The ECU to read status from
	 * @param featureId     The feature to read
	 */
	@PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
	public ReadLongStatusResult readLongStatus(@Nonnull ECUIdentifier ecuIdentifier,
											   @Nonnull FeatureId featureId);

	/**
	 * The retry count and the delay between retries are passed only to the short status tasks.
	 * When extendedStatusRequest is true, a second pass reads the long status of the features that
	 * the first pass found.
	 */
	@PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
	public ReadStatusResult readStatus(@Nonnull StatusRequestFeatureType featureType, @Nonnull SVT svt,
									   @Nonnull Set<ECUIdentifier> ecuIdentifiers, boolean extendedStatusRequest, int maxFeatureTaskRetries,
									   int delayBetweenFeatureRetriesInSeconds);

	/**
	 * Resets the given ECUs.
	 */
	@PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
	public Set<EcuFailureResponse> resetEcus(SVT pSVTist, Set<ECUIdentifier> pECUListToReset);


}
