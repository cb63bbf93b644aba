package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.bf.CertificateServiceBF;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.FetchEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadCertMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuCertCheckingResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Business component interface CertificateServiceBCI
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CertificateServiceBF.class)
public interface CertificateServiceBCI {

	/**
	 * Asynchronous execute the fetch certificate recovery checking routine on the
	 * given ECUs and start reading the diagnose result.
	 *
	 * 
	 * @param pEcus ECU's to check for certificate recovery executions.
	 * @return Result of fetching routine activity check, found certificates and occured
	 *         failures.
	 */
	FetchEcuCertCheckingResult fetchEcuCertChecking(@Nonnull Set<ECUIdentifier> pEcus, @Nonnull SVT pSvtIst,
			int pRetries);

	/**
	 * Asynchronous request the check certificate recovery routine on the given ECUs
	 * and start reading the certificate response from the invoked routine
	 *
	 * 
	 * @param pEcus ECU's to check for certificate recovery executions.
	 * @return Result of request routine activity check, found certificates and occured
	 *         failures.
	 */
	RequestEcuCertCheckingResult requestEcuCertChecking(@Nonnull Set<ECUIdentifier> pEcus, @Nonnull SVT pSvtIst,
			int pRetries);

	/**
	 * Asynchronous read all certificate memory objects of the provided ECUs.
	 *
	 * 
	 * @param pEcus     Target ECUs for scanning for existing certificate memory
	 *                  objects.
	 * @param pSvtIst   Vehicle Functional State
	 * @param pCertType MemoryObjectType of certificates to be searched for
	 * @return Result of all found certificates and occured failures.
	 */
	ReadCertMemoryObjectResult readCertMemoryObjects(@Nonnull Set<ECUIdentifier> pEcus, @Nonnull SVT pSvtIst,
			@Nonnull CertMemoryObjectType pCertType);

	/**
	 * Asynchronous write memory certificate objects to their target ECU.
	 *
	 * 
	 * @param pCertificates Certificate objects to write to the target ECU.
	 * @param pSvtIst       Vehicle Functional State.
	 * @return Occured failures.
	 */
	Set<EcuFailureResponse> writeCertMemoryObjects(@Nonnull Set<CertMemoryObject> pCertificates, @Nonnull SVT pSvtIst);

}
