package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.impl.CertificateManagementTaskFactoryBAImpl;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertificateMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertificateMemoryObjectTask;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Unlike the other BA interfaces here, the scope is SESSION, so each session gets its own factory.
 * Every method takes a collection of ECUs or certificates and returns a list of tasks, one per
 * ECU, to be executed and then passed to the matching evaluator method. Timeouts are given in
 * seconds, and writing takes no timeout argument.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CertificateManagementTaskFactoryBAImpl.class)
public interface CertificateManagementTaskFactoryBA {

	/**
	 * Creates a submit task with result callback
	 * 
	 * @param pWorthyEcuList
	 *            the for reading certificate required ecu list
	 * @param pSvt
	 *            the for reading certificate required svt
	 * @param pTimeout
	 *            time in seconds to wait for first result (certificate), after the result the time will be reset
	 * @return List<FetchEcuCertCheckingTask> one task for each ecu for reading certificate
	 */
	List<FetchEcuCertCheckingTask> createFetchEcuCertCheckingTasks(final Collection<ECUIdentifier> pWorthyEcuList,
			SVT pSvt, final int pTimeout);

	/**
	 * @param pWorthyEcuList
	 *            the for reading certificate required ecu list
	 * @param pSvt
	 *            the for reading certificate required svt
	 * @param pTimeout
	 *            default is getDefaultSubmitJobTimeoutInSeconds
	 *
	 * @return A ReadCertificateMemoryObjectTask for executing by the executeTask
	 */
	List<ReadCertificateMemoryObjectTask> createReadCertificateMemoryObjectTasks(
			final Collection<ECUIdentifier> pWorthyEcuList, SVT pSvt, final int pTimeout);

	/**
	 * @param pEcuList
	 *            the for requesting certificate required ecu list
	 * @param pSvt
	 *            the for requesting certificate required svt
	 * @param pTimeout
	 *            in seconds
	 * @return {@link RequestEcuCertCheckingTask}
	 */
	List<RequestEcuCertCheckingTask> createRequestEcuCertCheckingTasks(final Collection<ECUIdentifier> pEcuList,
			SVT pSvt, final int pTimeout);

	/**
	 * @param pCertMemObjects
	 *            the for writing certificate required certificates
	 * @param pSvt
	 *            the for writing certificate required svt
	 * @return {@link WriteCertificateMemoryObjectTask}
	 */
	List<WriteCertificateMemoryObjectTask> createWriteCertificateMemoryObjectTasks(Set<CertMemoryObject> pCertMemObjects,
			SVT pSvt);
}
