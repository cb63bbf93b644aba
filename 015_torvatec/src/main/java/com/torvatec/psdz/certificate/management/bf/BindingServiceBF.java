/*
 * Implements the binding service by checking arguments and delegating: binding merge,
 * distribution, role deletion and offline file exchange go to BindingCalculationBA, while online
 * requests are wrapped in a runnable by ExecutorBA and run there. Request progress and results are
 * read from SecurityBackendServiceBCI by request id, so a request call followed by a fetch with
 * the same id forms the online flow. The Old variants follow the same path, differing at most in
 * which ExecutorBA or BindingCalculationBA method they call.
 */
package com.torvatec.psdz.certificate.management.bf;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.BindingCalculationBA;
import com.torvatec.psdz.certificate.management.ba.ExecutorBA;
import com.torvatec.psdz.certificate.management.bci.BindingServiceBCI;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.io.File;
import java.util.Set;

public class BindingServiceBF implements BindingServiceBCI {

	/**
	 * Collaborators injected through the constructor; the class holds no other state, so
	 * concurrent calls share only what these objects keep.
	 */
	private final BindingCalculationBA mBindingCalculationBA;
	private final ExecutorBA mExecutorBA;
	private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;

	public BindingServiceBF(final BindingCalculationBA pBindingCalculationBA, final ExecutorBA pExecutorBA,
		final SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
		this.mBindingCalculationBA = pBindingCalculationBA;
		this.mExecutorBA = pExecutorBA;
		this.mSecurityBackendServiceBCI = pSecurityBackendServiceBCI;
	}

	@Override
	public Set<SecurityMemoryObject> calculateBindingDistribution(
		final Set<SecurityMemoryObject> pBindingsFromCbb,
		final Set<SecurityMemoryObject> pBindingsFromVehicle) {
		Precondition.notNull(pBindingsFromCbb, "pBindingsFromCbb");
		Precondition.notNull(pBindingsFromVehicle, "pBindingsFromVehicle");

		// Tags are written onto the caller's objects before merging so the merged set still tells
		// where each binding came from. If one instance appears in both sets, the vehicle loop
		// runs second and that instance ends as VEHICLE.
		for (final SecurityMemoryObject certMem : pBindingsFromCbb) {
			certMem.setSource(SecurityMemoryObjectSource.CBB);
		}
		for (final SecurityMemoryObject certMem : pBindingsFromVehicle) {
			certMem.setSource(SecurityMemoryObjectSource.VEHICLE);
		}
		final Set<SecurityMemoryObject> bindingsFromCbbAndVehicle = this.mBindingCalculationBA
			.mergeBindingContainers(pBindingsFromCbb, pBindingsFromVehicle);

		// Distribution is computed on the merged set, not on either input alone.
		return this.mBindingCalculationBA.calculateBindingDistribution(bindingsFromCbbAndVehicle);
	}

	@Override
	public Set<SecurityMemoryObject> deleteCertificatesWithRole(final String pRole,
		final Set<ECUIdentifier> pECUs, final Set<SecurityMemoryObject> pMemoryObjects) {
		Precondition.notNull(pRole, "pRole");
		Precondition.notNull(pECUs, "pECUs");
		Precondition.notNull(pMemoryObjects, "pMemoryObjects");

		return this.mBindingCalculationBA.deleteCertificatesWithRole(pRole, pECUs, pMemoryObjects);
	}

	@Override
	public void requestCertificatesBindingsAndKeypacks(
		final SendRequestToSecurityBackendParameter pSendRequestToCbbParameter) {
		Precondition.notNull(pSendRequestToCbbParameter, "pSendRequestToSecurityBackendParameters");
		// An empty URL list means no backend can be contacted, so no work is scheduled and the
		// request's stored result is marked ERROR instead; callers learn this only by fetching
		// with the same id.
		if (!pSendRequestToCbbParameter.getSecurityBackendUrls().isEmpty()) {
			// The key-list variant of the runnable is the only difference from the Old method
			// below.
			final Runnable cbbRunnable = this.mExecutorBA.initRunnableWithKeyLists(pSendRequestToCbbParameter,
				this.mSecurityBackendServiceBCI);
			this.mExecutorBA.execute(pSendRequestToCbbParameter, cbbRunnable);
		} else {
			// Assumes a result object already exists under this request id, since its status is
			// set in place rather than created here.
			this.mSecurityBackendServiceBCI.fetchSecurityBackendResult(pSendRequestToCbbParameter.getRequestId())
				.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
		}
	}
	
	@Override
	public void requestCertificatesBindingsAndKeypacksOld(
		final SendRequestToSecurityBackendParameter pSendRequestToCbbParameter) {
		Precondition.notNull(pSendRequestToCbbParameter, "pSendRequestToSecurityBackendParameters");
		if (!pSendRequestToCbbParameter.getSecurityBackendUrls().isEmpty()) {
			// Same flow as the method above, but builds the runnable through initRunnable.
			final Runnable cbbRunnable = this.mExecutorBA.initRunnable(pSendRequestToCbbParameter,
				this.mSecurityBackendServiceBCI);
			this.mExecutorBA.execute(pSendRequestToCbbParameter, cbbRunnable);
		} else {
			this.mSecurityBackendServiceBCI.fetchSecurityBackendResult(pSendRequestToCbbParameter.getRequestId())
				.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
		}
	}


	@Override
	public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacks(
		final SecurityBackendRequestId pRequestIdInternal) {
		Precondition.notNull(pRequestIdInternal, "pRequestId");
		// The stored result is cast, so the id must belong to a bindings and keypacks request; any
		// other result type throws ClassCastException.
		return (FetchCertificatesBindingsAndKeypacksResult) this.mSecurityBackendServiceBCI
			.fetchSecurityBackendResult(pRequestIdInternal);
	}
	
	@Override
	public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOld(
		final SecurityBackendRequestId pRequestIdInternal) {
		Precondition.notNull(pRequestIdInternal, "pRequestId");
		// Identical to the non-Old fetch; both read from the same backend service.
		return (FetchCertificatesBindingsAndKeypacksResult) this.mSecurityBackendServiceBCI
			.fetchSecurityBackendResult(pRequestIdInternal);
	}


	@Override
	public Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOffline(
		final Set<SecurityMemoryObject> pCertificates, final File pRequestFile,
		final String pClient, final String pSystem, final VIN pVin) {
		// pVin is not checked and may be null, matching the interface, which leaves it
		// unannotated.
		Precondition.notNull(pCertificates, "pCertificates");
		Precondition.notNull(pRequestFile, "pRequestFile");
		Precondition.notNull(pClient, "pClient");
		Precondition.notNull(pSystem, "pSystem");
		return this.mBindingCalculationBA.requestCertificatesBindingsAndKeypacksOffline(pCertificates, pRequestFile,
			pClient, pSystem, pVin);
	}
	
	@Override
	public Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOfflineOld(
		final Set<SecurityMemoryObject> pCertificates, final File pRequestFile,
		final String pClient, final String pSystem, final VIN pVin) {
		Precondition.notNull(pCertificates, "pCertificates");
		Precondition.notNull(pRequestFile, "pRequestFile");
		Precondition.notNull(pClient, "pClient");
		Precondition.notNull(pSystem, "pSystem");
		return this.mBindingCalculationBA.requestCertificatesBindingsAndKeypacksOfflineOld(pCertificates, pRequestFile,
			pClient, pSystem, pVin);
	}

	@Override
	public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOffline(
		final File pBindingsFile) {
		Precondition.notNull(pBindingsFile,
			"pBindingsFile");
		// The calculation component's result is cast to the bindings result type, so a different
		// type there surfaces as ClassCastException.
		return (FetchCertificatesBindingsAndKeypacksResult) this.mBindingCalculationBA
			.fetchCertificatesBindingsAndKeypacksOffline(pBindingsFile);
	}
	
	@Override
	public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOfflineOld(
		final File pBindingsFile) {
		Precondition.notNull(pBindingsFile,
			"pBindingsFile");
		return (FetchCertificatesBindingsAndKeypacksResult) this.mBindingCalculationBA
			.fetchCertificatesBindingsAndKeypacksOfflineOld(pBindingsFile);
	}
	
	@Override
	public void cancelAllUnfinishedCbbRequests() {
		// Delegates entirely; this class keeps no request state of its own to clear.
		this.mSecurityBackendServiceBCI.cancelAllUnfinishedCallsToCbb();
	}

}
