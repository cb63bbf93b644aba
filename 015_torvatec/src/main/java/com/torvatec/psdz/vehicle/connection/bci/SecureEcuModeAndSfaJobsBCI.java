/*
 * Groups per-ECU jobs for secure ECU mode, secure tokens, SFA features and LCS values, together
 * with an ECU reset. Most methods take a single ECUIdentifier. Feature discovery instead takes a
 * set of identifiers and returns one flat list of raw status entries. Results come back as raw
 * transfer types, or as a plain String for the mode read.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.SecureEcuModeAndSfaJobsBF;
import com.torvatec.psdz.vehicle.connection.data.EcuLcsValueRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureLongStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureShortStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenFailures;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;
import com.torvatec.psdz.vehicle.connection.data.SfaSoftwareVersion;

import java.util.List;
import java.util.Map;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecureEcuModeAndSfaJobsBF.class)
public interface SecureEcuModeAndSfaJobsBCI {
	String readSecureEcuMode(ECUIdentifier ecuIdentifier);

	/**
	 * Takes a list of raw tokens, in spite of the parameter name, and returns any failures as a
	 * single SecureTokenFailures object.
	 */
	SecureTokenFailures writeSecureTokens(ECUIdentifier ecuIdentifier, List<SecureTokenRawType> secureTokenFailures);

	void switchToSecureEcuModeField(ECUIdentifier ecuIdentifier);

	SfaSoftwareVersion readSfaSoftwareVersion(ECUIdentifier ecuIdentifier);

	List<FeatureStatusRawType> discoverAllFeatureIds(Set<ECUIdentifier> ecuIdentifier);

	/**
	 * This is the paged feature read. Here absoluteId is an int, passed alongside featuresPage and
	 * perFeatureResult, while the single-feature reads, clear and delete below take a long.
	 */
	List<FeatureLongStatusRawType> readSfaFeatureStatus(ECUIdentifier ecuIdentifier, int featuresPage, int perFeatureResult,
			int absoluteId);

	FeatureLongStatusRawType readLongStatus(ECUIdentifier ecuIdentifier, long absoluteId);

	FeatureShortStatusRawType readShortStatus(ECUIdentifier ecuIdentifier, long absoluteId);

	void verifySecureToken(ECUIdentifier ecuIdentifier);

	void clearFeature(ECUIdentifier ecuIdentifier, long absoluteId);

	void deleteSecureToken(ECUIdentifier ecuIdentifier, long secureTokenId);

	List<EcuLcsValueRawType> readLcs(ECUIdentifier ecuIdentifier);

	/**
	 * The LCS entry is set from two ints, idLow and idValue. This is unlike readLcs, which returns
	 * a list of raw values.
	 */
	void setLcs(ECUIdentifier ecuIdentifier, int idLow, int idValue);

	/**
	 * Takes two ECUIdentifiers, the target and sgdbName, plus a string map of reset parameters.
	 */
	void resetEcu(ECUIdentifier ecuIdentifier, ECUIdentifier sgdbName, Map<String, String> resetParameters);
}
