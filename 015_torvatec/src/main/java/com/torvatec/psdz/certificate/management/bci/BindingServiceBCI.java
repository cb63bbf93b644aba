/*
 * Declares the binding, certificate and keypack operations: merging and distributing bindings,
 * deleting certificates by role, online requests to the security backend with a later fetch by
 * request id, offline exchange through files, and cancelling open backend requests. Each online
 * and offline request or fetch operation has an Old twin with the same signature.
 */
package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.bf.BindingServiceBF;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.io.File;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Registered as one shared instance, built by BindingServiceBF.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = BindingServiceBF.class)
public interface BindingServiceBCI {

	/**
	 * Tags each input object with its origin, then merges and distributes; the caller's objects
	 * are modified.
	 */
	public Set<SecurityMemoryObject> calculateBindingDistribution(@Nonnull final Set<SecurityMemoryObject> pBindingsFromCbb,
		@Nonnull final Set<SecurityMemoryObject> pBindingsFromVehicle);

	public Set<SecurityMemoryObject> deleteCertificatesWithRole(@Nonnull final String pRole, @Nonnull final Set<ECUIdentifier> pECUs,
		@Nonnull final Set<SecurityMemoryObject> pMemoryObjects);

	/**
	 * Returns nothing; the outcome is read later through fetchCertificatesBindingsAndKeypacks with
	 * the parameter's request id.
	 */
	public void requestCertificatesBindingsAndKeypacks(@Nonnull final SendRequestToSecurityBackendParameter pSendRequestToCbbParameter);

	public void requestCertificatesBindingsAndKeypacksOld(@Nonnull final SendRequestToSecurityBackendParameter pSendRequestToCbbParameter);

	/**
	 * Takes the id used in the earlier request call; the result's progress status tells whether
	 * that request went on or was marked as an error.
	 */
	public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacks(@Nonnull final SecurityBackendRequestId pRequestIdInternal);

	public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOld(@Nonnull final SecurityBackendRequestId pRequestIdInternal);

	public Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOffline(
		@Nonnull final Set<SecurityMemoryObject> pCertificates, @Nonnull final File pRequestFile, @Nonnull final String pClient,
		@Nonnull final String pSystem, final VIN pVin);
	
	public Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOfflineOld(
		@Nonnull final Set<SecurityMemoryObject> pCertificates, @Nonnull final File pRequestFile, @Nonnull final String pClient,
		@Nonnull final String pSystem, final VIN pVin);

	public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOffline(@Nonnull final File pBindingsFile);

	
	public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOfflineOld(@Nonnull final File pBindingsFile);
	
	public void cancelAllUnfinishedCbbRequests();

}
