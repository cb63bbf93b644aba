package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.bf.SecurityServiceBF;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Session scope: each session gets its own instance, created from SecurityServiceBF.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecurityServiceBF.class)
public interface SecurityServiceBCI {

	/**
	 * Reads the certificate checking of the requested ECUs.
	 *
	 * @param pECUIdentifiers     requested ECUs
	 * @param pSvtIst             current SVT-IST of the vehicle
	 * @param pCheckingMode       checking mode
	 *
	 * @return FetchEcuSecCheckingResult containing the certificate status information for
	 *         requested ECUs.
	 **/
	public FetchEcuSecCheckingResult fetchEcuCertChecking(@Nonnull final Set<ECUIdentifier> pECUIdentifiers,
		@Nonnull final SVT pSvtIst, final int pCheckingMode);

	/**
	 * Reads the certificate checking of the requested ECUs.
	 *
	 * @param pECUIdentifiers     requested ECUs
	 * @param pSvtIst             current SVT-IST of the vehicle
	 * @param pCheckingMode       checking mode
	 *
	 * @return FetchEcuSecCheckingResult containing the certificate status information for
	 *         requested ECUs.
	 **/
	public FetchEcuSecCheckingResult fetchEcuCertCheckingOld(@Nonnull final Set<ECUIdentifier> pECUIdentifiers,
		@Nonnull final SVT pSvtIst, final int pCheckingMode);

	/**
	 * Requests the certificate checking of the requested ECUs.
	 *
	 * @param pECUIdentifiers     requested ECUs
	 * @param pSvtIst             current SVT-IST of the vehicle
	 * @param pCheckingMode       checking mode
	 *
	 * @return RequestEcuSecCheckingResult containing the failures if there were any.
	 **/
	public RequestEcuSecCheckingResult requestEcuCertChecking(@Nonnull final Set<ECUIdentifier> pECUIdentifiers,
		@Nonnull final SVT pSvtIst, final int pCheckingMode);

	/**
	 * Requests the certificate checking of the requested ECUs.
	 *
	 * @param pECUIdentifiers     requested ECUs
	 * @param pSvtIst             current SVT-IST of the vehicle
	 * @param pCheckingMode       checking mode
	 *
	 * @return RequestEcuSecCheckingResult containing the failures if there were any.
	 **/
	public RequestEcuSecCheckingResult requestEcuCertCheckingOld(@Nonnull final Set<ECUIdentifier> pECUIdentifiers,
		@Nonnull final SVT pSvtIst, final int pCheckingMode);

	/**
	 * Reads the security memory objects of the requested type from the requested ECUs.
	 *
	 * @param pECUIdentifiers      requested ECUs
	 * @param pSvtIst              current SVT-IST of the vehicle.
	 * @param pMemoryObjectType    requested type of memory object.
	 * 
	 * @return ReadSecurityMemoryObjectResult containing the requested memory objects or failure information.
	 */
	public ReadSecurityMemoryObjectResult readSecurityMemoryObjects(@Nonnull final Set<ECUIdentifier> pECUIdentifiers,
		@Nonnull final SVT pSvtIst, @Nonnull final SecurityMemoryObjectType pMemoryObjectType);

	/**
	 * Reads the security memory objects of the requested type from the requested ECUs.
	 *
	 * @param pECUIdentifiers      requested ECUs
	 * @param pSvtIst              current SVT-IST of the vehicle.
	 * @param pMemoryObjectType    requested type of memory object.
	 * 
	 * @return ReadSecurityMemoryObjectResult containing the requested memory objects or failure information.
	 */
	public ReadSecurityMemoryObjectResult readSecurityMemoryObjectsOld(@Nonnull final Set<ECUIdentifier> pECUIdentifiers,
		@Nonnull final SVT pSvtIst, @Nonnull final SecurityMemoryObjectType pMemoryObjectType);

	/**
	 * Writes the security objects to the ecus.
	 *
	 * @param pSecurityMemoryObjects to write
	 * @param pSvtIst                current SVT-IST of the vehicle
	 * 
	 * @return Failed writing tasks
	 * 
	 **/
	public Set<EcuFailureResponse> writeSecurityMemoryObjects(
		@Nonnull final Set<SecurityMemoryObject> pSecurityMemoryObjects, @Nonnull final SVT pSvtIst);

	/**
	 * Writes the security objects to the ecus.
	 *
	 * @param pSecurityMemoryObjects to write
	 * @param pSvtIst                current SVT-IST of the vehicle
	 * 
	 * @return Failed writing tasks
	 * 
	 **/
	public Set<EcuFailureResponse> writeSecurityMemoryObjectsOld(
		@Nonnull final Set<SecurityMemoryObject> pSecurityMemoryObjects, @Nonnull final SVT pSvtIst);

}
