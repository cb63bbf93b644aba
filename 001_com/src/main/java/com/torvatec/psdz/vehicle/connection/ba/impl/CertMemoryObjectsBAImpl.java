/*
 * Reads and writes certificate memory objects by running one diagnostic job per call through a job
 * wrapper. Each method checks that certificate management is available for the session, creates
 * the job for the ECU, sets its request parameters, executes it and calls terminateOnError, and
 * closes the job in a finally block.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.ba.CertMemoryObjectsBA;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class CertMemoryObjectsBAImpl implements CertMemoryObjectsBA {

	private static final Logger S_LOGGER = LoggerFactory.create();
	private final ConnectionInternal mConnection;
	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public CertMemoryObjectsBAImpl(ConnectionInternal pConnection,
			JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
		this.mConnection = pConnection;
		this.mJobWrapperFactory = pJobWrapperFactoryInternal;
	}

	@Override
  public final byte[] readCertMemoryObjects(ECUIdentifier pECUIdentifier, int pCertificateObjectType) {
    // The availability check comes before the job is created, so if the check throws there is no
    // job to close.
    JobVersionHelper.checkCertificateManagementAvailable(mConnection.getConnectionSessionData());

    S_LOGGER.trace("readCertMemoryObjectsJob started");

    JobWrapperFactory.JobWrapper readCertMemoryObjectsJob = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "READ_CERTIFICATE_OBJECT");
    try {
      readCertMemoryObjectsJob.setRequestParameter("CERTIFICATE_OBJECT_TYPE", pCertificateObjectType);
      readCertMemoryObjectsJob.execute().terminateOnError();
      // The CERTIFICATE_OBJECT response is converted to a byte array and returned; the finally
      // block still closes the job and logs the finish trace once this value has been computed.
      return readCertMemoryObjectsJob.getResponseParameter("CERTIFICATE_OBJECT", ParameterConversions.asBytes());
		} finally {
			readCertMemoryObjectsJob.close();
			S_LOGGER.trace("readCertMemoryObjectsJob finished");
		}
	}

	@Override
	public void writeCertMemoryObjects(ECUIdentifier pECUIdentifier, int pCertificateObjectType,
                                    byte[] pCertificateObject) {
	  // Unlike the read, this method logs its start trace before the availability check.
	  S_LOGGER.trace("writeCertMemoryObjects started");

	  JobVersionHelper.checkCertificateManagementAvailable(mConnection.getConnectionSessionData());
    JobWrapperFactory.JobWrapper writeCertMemoryObjectsJob =
        mJobWrapperFactory.createJobWrapper(pECUIdentifier, "WRITE_CERTIFICATE_OBJECT");
    try {
      writeCertMemoryObjectsJob.setRequestParameter("CERTIFICATE_OBJECT_TYPE", pCertificateObjectType);
      // The object bytes go into the request next to the type number; nothing is returned, so a
      // call that returns without an exception is the only result.
      writeCertMemoryObjectsJob.setRequestParameter("CERTIFICATE_OBJECT", pCertificateObject);
      writeCertMemoryObjectsJob.execute().terminateOnError();
    } finally {
      writeCertMemoryObjectsJob.close();
			S_LOGGER.trace("writeCertMemoryObjects finished");
		}
	}

}
