package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.SendRequestToCbbParameter;
import com.torvatec.psdz.certificate.management.bf.BindingServiceBF;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Business component interface BindingServiceBCI
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = BindingServiceBF.class)
public interface BindingServiceBCI {

	/**
	 * Merge the given binding containers from CBB and vehicle. Calculate the
	 * binding distribution between the vehicle ECUs for all the resulting
	 * bindings.
	 * 
	 * @param pBindingsFromCbb     container of bindings fetched from CBB (online or
	 *                             offline)
	 * @param pBindingsFromVehicle container of bindings fetched from the vehicle
	 * @return Merged container of bindings with detected containing ECUs
	 */
	Set<CertMemoryObject> calculateBindingDistribution(@Nonnull Set<CertMemoryObject> pBindingsFromCbb,
			@Nonnull Set<CertMemoryObject> pBindingsFromVehicle);

	/**
	 * Deletes all bindings on the given ECUs if the binding contains a certificate
	 * with the given role.
	 * 
	 * @param pRole          Role of the certificates that shall be deleted.
	 * @param pECUs          ECUs that should be searched for deletable bindings.
	 * @param pMemoryObjects Binding distribution containing the bindings on the
	 *                       vehicle.
	 */
	Set<CertMemoryObject> deleteCertificatesWithRole(@Nonnull String pRole, @Nonnull Set<ECUIdentifier> pECUs,
			@Nonnull Set<CertMemoryObject> pMemoryObjects);

	/**
	 * Request the CBB for a binding calculation
	 * 
	 * @param pSendRequestToCbbParameter Parameter for starting the binding
	 *                                   calculation
	 */
	void requestBindingCalculation(@Nonnull SendRequestToCbbParameter pSendRequestToCbbParameter);

	/**
	 * Method for fetching the results of a binding calculation request
	 * 
	 * @param pRequestIdInternal RequestId
	 * @return FetchBindingCalculationResult
	 */
	FetchBindingCalculationResult fetchBindingCalculation(@Nonnull BindingCalculationRequestId pRequestIdInternal);

	/**
	 * Build the request file for the offline binding calculation.
	 * 
	 * @param pCertificates Certificates that should be distributed
	 * @param pRequestFile  File for the request for a certificate binding
	 * @param pClient       Client-Identifier
	 * @param pSystem       System-Identifier
	 * @param pVin          Vehicle identification number
	 * @return Failures of the binding calculation request
	 */
	Set<BindingCalculationFailure> requestBindingCalculationOffline(@Nonnull Set<CertMemoryObject> pCertificates,
			@Nonnull File pRequestFile, @Nonnull String pClient, @Nonnull String pSystem, VIN pVin);

	/**
	 * Method for fetching the results of an offline binding calculation request
	 * 
	 * @param pBindingsFile File with the response for certificate bindings
	 * @return FetchBindingCalculationResult
	 */
	FetchBindingCalculationResult fetchBindingCalculationOffline(@Nonnull File pBindingsFile);

	/**
	 * Cancel all calls to CBB that are still running
	 */
	void cancelAllUnfinishedCbbRequests();

}
