/*
 * Builds the TALExecutionConfigInternal used by the coding tasks from a public TALExecutionConfig.
 * When the caller set no secure coding parameters, a fixed default secure coding configuration
 * marked as old API is used. Otherwise the given parameters are converted by
 * SecureCodingConfigMapper. Either way the original config travels along inside the internal
 * object.
 */
package com.torvatec.psdz.facade.util;

import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.facade.mapper.SecureCodingConfigMapper;
import com.torvatec.psdz.securecoding.data.BackendNcdCalculation;
import com.torvatec.psdz.securecoding.data.BackendSignature;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;

import java.io.File;
import java.util.ArrayList;

public class TALExecutionConfigInternalWrapper {

	/**
	 * Choosing the branch calls getSecureCodingParams on the argument, so a null config throws
	 * NullPointerException.
	 */
	public static TALExecutionConfigInternal getInternal(TALExecutionConfig talExecutionConfig) {
		if (talExecutionConfig.getSecureCodingParams() == null) {
			return setDefaultSecureCodingConfigForOldApi(talExecutionConfig);
		}

		return mapSecureCodingConfig(talExecutionConfig);
	}

	private static TALExecutionConfigInternal setDefaultSecureCodingConfigForOldApi(TALExecutionConfig talExecutionConfig) {
		// The default rules out backend NCD calculation and backend signature, forces NCD
		// recalculation, and passes an empty file path and two empty lists. It also passes three
		// numeric settings of 1 and BASIC authentication.
		SecureCodingConfig secureCodingParamsInternal = new SecureCodingConfig(BackendNcdCalculation.MUST_NOT, BackendSignature.MUST_NOT,
				NcdRecalculation.FORCE, new File(""), new ArrayList<String>(), new ArrayList<String>(), 1, 1, 1,
				AuthenticationType.BASIC);
		// The old API flag lets later code tell this filled-in default apart from parameters the
		// caller gave.
		secureCodingParamsInternal.setOldApi(true);
		return new TALExecutionConfigInternal(talExecutionConfig, secureCodingParamsInternal);
	}

	private static TALExecutionConfigInternal mapSecureCodingConfig(TALExecutionConfig talExecutionConfig) {
		SecureCodingConfig secureCodingConfig = SecureCodingConfigMapper.INSTANCE
				.mapToInternal(talExecutionConfig.getSecureCodingParams());
		return new TALExecutionConfigInternal(talExecutionConfig, secureCodingConfig);
	}
}
