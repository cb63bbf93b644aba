package com.torvatec.psdz.certificate.management.bf;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.BindingCalculationBA;
import com.torvatec.psdz.certificate.management.ba.CbbResponseStoreBA;
import com.torvatec.psdz.certificate.management.ba.ExecutorBA;
import com.torvatec.psdz.certificate.management.ba.SendRequestToCbbParameter;
import com.torvatec.psdz.certificate.management.bci.BindingServiceBCI;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.sad.bci.SadBCI;

import java.io.File;
import java.util.Set;

/**
 * Business facade BindingServiceBF
 */
public class BindingServiceBF implements BindingServiceBCI {

	/**
	 * Each method checks its arguments with Precondition and then delegates. Apart from the four
	 * injected collaborators, this facade keeps no state of its own.
	 */
	private final BindingCalculationBA mBindingCalculationBA;
	private final ExecutorBA mExecutorBA;
	private final CbbResponseStoreBA mCbbResponseStoreBA;
	private final SadBCI mSadBCI;

	/**
	 * Constructor BindingServiceBF.
	 */
	public BindingServiceBF(BindingCalculationBA pBindingCalculationBA, ExecutorBA pExecutorBA,
			CbbResponseStoreBA pCbbResponseStoreBA, SadBCI pSadBCI) {
		mBindingCalculationBA = pBindingCalculationBA;
		mExecutorBA = pExecutorBA;
		mCbbResponseStoreBA = pCbbResponseStoreBA;
		mSadBCI = pSadBCI;
	}

	@Override
	public Set<CertMemoryObject> calculateBindingDistribution(Set<CertMemoryObject> pBindingsFromCbb,
			Set<CertMemoryObject> pBindingsFromVehicle) {
		Precondition.notNull(pBindingsFromCbb, "pBindingsFromCbb");
		Precondition.notNull(pBindingsFromVehicle, "pBindingsFromVehicle");
		// The merge has to come first. The distribution is calculated over the combined set from
		// CBB and vehicle, not over either input alone.
		Set<CertMemoryObject> bindingsFromCbbAndVehicle = mBindingCalculationBA
				.mergeBindingContainers(pBindingsFromCbb, pBindingsFromVehicle);
		return mBindingCalculationBA.calculateBindingDistribution(bindingsFromCbbAndVehicle);
	}

	@Override
	public Set<CertMemoryObject> deleteCertificatesWithRole(String pRole, Set<ECUIdentifier> pECUs,
			Set<CertMemoryObject> pMemoryObjects) {
		Precondition.notNull(pRole, "pRole");
		Precondition.notNull(pECUs, "pECUs");
		Precondition.notNull(pMemoryObjects, "pMemoryObjects");
		return mBindingCalculationBA.deleteCertificatesWithRole(pRole, pECUs, pMemoryObjects);
	}

	/**
	 * Request the CBB for a binding calculation
	 *
	 * @param pSendRequestToCbbParameter Parameter for starting the binding
	 *                                   calculation
	 *
	 */
	@Override
	public void requestBindingCalculation(SendRequestToCbbParameter pSendRequestToCbbParameter) {
		Precondition.notNull(pSendRequestToCbbParameter, "pSendRequestToCbbParameters");
		// The key store password is read from mSadBCI on every request and handed to the runnable,
		// so a password set after startup still takes effect. The same parameter object goes to
		// both initRunnable and execute.
		Runnable cbbRunnable = mExecutorBA.initRunnable(pSendRequestToCbbParameter, mSadBCI.getJavaKeyStorePassword());
		mExecutorBA.execute(pSendRequestToCbbParameter, cbbRunnable);
	}

	/**
	 * Method for fetching the results of a binding calculation request
	 *
	 * @param pRequestIdInternal RequestId
	 * @return FetchBindingCalculationResult
	 */
	@Override
	public FetchBindingCalculationResult fetchBindingCalculation(BindingCalculationRequestId pRequestIdInternal) {
		Precondition.notNull(pRequestIdInternal, "pRequestId");
		return mBindingCalculationBA.fetchBindingCalculation(pRequestIdInternal);
	}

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
	@Override
	public Set<BindingCalculationFailure> requestBindingCalculationOffline(Set<CertMemoryObject> pCertificates,
			File pRequestFile, String pClient, String pSystem, VIN pVin) {
		// pVin is not checked, matching the interface, which leaves it without @Nonnull. A null
		// VIN is passed on unchanged.
		Precondition.notNull(pCertificates, "pCertificates");
		Precondition.notNull(pRequestFile, "pRequestFile");
		Precondition.notNull(pClient, "pClient");
		Precondition.notNull(pSystem, "pSystem");
		return mBindingCalculationBA.requestBindingCalculationOffline(pCertificates, pRequestFile, pClient, pSystem,
				pVin);
	}

	/**
	 * Method for fetching the results of an offline binding calculation request
	 *
	 * @param pBindingsFile File with the response for certificate bindings
	 * @return FetchBindingCalculationResult
	 */
	@Override
	public FetchBindingCalculationResult fetchBindingCalculationOffline(File pBindingsFile) {
		Precondition.notNull(pBindingsFile, "pBindingsFile");
		return mBindingCalculationBA.fetchBindingCalculationOffline(pBindingsFile);
	}

	@Override
	public void cancelAllUnfinishedCbbRequests() {
		// Cancelling goes through the response store rather than mExecutorBA, so it affects the
		// calls that store tracks as unfinished.
		mCbbResponseStoreBA.cancelAllUnfinishedCallsToCbb();
	}

}
