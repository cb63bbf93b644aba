package com.torvatec.psdz.api.util;

import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * This class provides some utilities.
 */
public final class SecurityBackendUtils {

	/**
	 * Default ctor. There are only some static utility methods.
	 */
	private SecurityBackendUtils() {
		// Private so the class cannot be instantiated; it holds only static methods.
		super();
	}

	/**
	 * Filters the ECUs of the given SVT using the {@link SecureEcuModesAndFeatureActivation} service.
	 * 
	 * @param pSvt The current SVT.
	 * @param pWhiteList the white list of diagnose addresses.
	 * @param pBlackList the black list of diagnose addresses.
	 * 
	 * @return The filtered list.
	 */
	@PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
	public static Set<ECUIdentifier> filterEcuList(@Nonnull final SVT pSvt,
			@Nullable final Set<DiagAddress> pWhiteList, 
			@Nullable final Set<DiagAddress> pBlackList) {
		// The service is looked up on every call rather than cached, so each call uses whatever
		// the ServiceLocator returns at that time.
		final SecureEcuModesAndFeatureActivation service = ServiceLocator.locate(SecureEcuModesAndFeatureActivation.class);
		// Null white or black lists are passed on unchanged; how they are treated is left to the
		// service.
		return service.filterEcuList(pSvt, pWhiteList, pBlackList);
	}
	
	/**
	 * Filters the ECUs of the given SVT using the {@link SecureEcuModesAndFeatureActivation} service.
	 * 
	 * @param pSvt The current SVT.
	 * @param pWhiteList the white list of diagnose addresses.
	 * @param pBlackList the black list of diagnose addresses.
	 * @param pEcuFilterType the filter type to apply.
	 * 
	 * @return The filtered list.
	 */
	@PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
	public static Set<ECUIdentifierCto> filterEcuList(@Nonnull final SVT pSvt,
			@Nullable final Set<DiagAddressCto> pWhiteList, 
			@Nullable final Set<DiagAddressCto> pBlackList,
			final EcuFilterTypeEto pEcuFilterType) {
		final SecureEcuModesAndFeatureActivation service = ServiceLocator.locate(SecureEcuModesAndFeatureActivation.class);
		// Same lookup as the other overload, but it works on transport objects and passes the
		// filter type on unchanged.
		return service.filterEcuList(pSvt, pWhiteList, pBlackList, pEcuFilterType);
	}
}
