/*
 * Reads and writes certificate objects on one ECU by running diagnostic jobs built by the injected
 * job wrapper factory. Each of the four methods follows the same steps. It checks the connection's
 * session data for the needed job set, creates a wrapper for the ECU and sets request parameters.
 * It then executes the job, passes the result to terminateOnError, and closes the wrapper in a
 * finally block. The read pair share READ_CERTIFICATE_OBJECT and the write pair share
 * WRITE_CERTIFICATE_OBJECT. Within each pair the methods differ in which availability check runs:
 * secure ECU mode jobs or security management.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.ba.SecurityMemoryObjectsBA;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class SecurityMemoryObjectsBAImpl implements SecurityMemoryObjectsBA {
   /**
    * One logger shared by all instances, unlike the sibling classes here that take theirs through
    * the constructor.
    */
   private static final Logger S_LOGGER = LoggerFactory.create();
   /**
    * Only its session data is used, as input to the availability checks.
    */
   private final ConnectionInternal mConnection;
   private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

   public SecurityMemoryObjectsBAImpl(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
      this.mConnection = pConnection;
      this.mJobWrapperFactory = pJobWrapperFactoryInternal;
   }

   @Override
   public final byte[] readSecurityMemoryObjects(ECUIdentifier pECUIdentifier, int pSecurityObjectType) {
      // Runs before the wrapper is created, so if the check throws there is no job to close.
      JobVersionHelper.checkSecureEcuModeJobsAvailable(this.mConnection.getConnectionSessionData());
      S_LOGGER.trace("readSecurityMemoryObjectsJob started");
      // Created outside the try, so a failure here skips the finally block and never calls close
      // on an unassigned wrapper.
      JobWrapperFactory.JobWrapper readSecurityMemoryObjectsJob = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "READ_CERTIFICATE_OBJECT");
      byte[] securityObject;
      try {
         readSecurityMemoryObjectsJob.setRequestParameter("CERTIFICATE_OBJECT_TYPE", pSecurityObjectType);
         // terminateOnError is applied to the execution result before the response parameter is
         // read.
         readSecurityMemoryObjectsJob.execute().terminateOnError();
         // The CERTIFICATE_OBJECT response is converted to a byte array by
         // ParameterConversions.asBytes().
         securityObject = readSecurityMemoryObjectsJob.getResponseParameter("CERTIFICATE_OBJECT", ParameterConversions.asBytes());
      } finally {
         // Closes the wrapper on both the normal path and an exception, and the finish trace is
         // logged in both cases.
         readSecurityMemoryObjectsJob.close();
         S_LOGGER.trace("readSecurityMemoryObjectsJob finished");
      }

      return securityObject;
   }

   /**
    * Same job, parameters and conversion as readSecurityMemoryObjects, but gated by the security
    * management check instead of the secure ECU mode check.
    */
   @Override
   public final byte[] readCertMemoryObjects(ECUIdentifier pECUIdentifier, int pSecurityObjectType) {
      JobVersionHelper.checkSecurityManagementAvailable(this.mConnection.getConnectionSessionData());
      S_LOGGER.trace("readSecurityMemoryObjectsJob started");
      JobWrapperFactory.JobWrapper readSecurityMemoryObjectsJob = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "READ_CERTIFICATE_OBJECT");
      byte[] securityObject;
      try {
         readSecurityMemoryObjectsJob.setRequestParameter("CERTIFICATE_OBJECT_TYPE", pSecurityObjectType);
         readSecurityMemoryObjectsJob.execute().terminateOnError();
         securityObject = readSecurityMemoryObjectsJob.getResponseParameter("CERTIFICATE_OBJECT", ParameterConversions.asBytes());
      } finally {
         readSecurityMemoryObjectsJob.close();
         S_LOGGER.trace("readSecurityMemoryObjectsJob finished");
      }

      return securityObject;
   }

   /**
    * Sends the object type and the byte payload in one job and returns nothing; success is
    * signalled only by terminateOnError not stopping the call.
    */
   @Override
   public void writeSecurityMemoryObjects(ECUIdentifier pECUIdentifier, int pSecurityObjectType, byte[] pSecurityObject) {
      S_LOGGER.trace("writeSecurityMemoryObjects started");
      JobVersionHelper.checkSecureEcuModeJobsAvailable(this.mConnection.getConnectionSessionData());
      JobWrapperFactory.JobWrapper writeSecurityMemoryObjectsJob = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "WRITE_CERTIFICATE_OBJECT");

      try {
         writeSecurityMemoryObjectsJob.setRequestParameter("CERTIFICATE_OBJECT_TYPE", pSecurityObjectType);
         // Both request parameters are set before execute, since the job runs once with whatever
         // has been set.
         writeSecurityMemoryObjectsJob.setRequestParameter("CERTIFICATE_OBJECT", pSecurityObject);
         writeSecurityMemoryObjectsJob.execute().terminateOnError();
      } finally {
         writeSecurityMemoryObjectsJob.close();
         S_LOGGER.trace("writeSecurityMemoryObjects finished");
      }

   }

   /**
    * Same job and parameters as writeSecurityMemoryObjects, but gated by the security management
    * check.
    */
   @Override
   public void writeCertMemoryObjects(ECUIdentifier pECUIdentifier, int pSecurityObjectType, byte[] pSecurityObject) {
      S_LOGGER.trace("writeSecurityMemoryObjects started");
      JobVersionHelper.checkSecurityManagementAvailable(this.mConnection.getConnectionSessionData());
      JobWrapperFactory.JobWrapper writeSecurityMemoryObjectsJob = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "WRITE_CERTIFICATE_OBJECT");

      try {
         writeSecurityMemoryObjectsJob.setRequestParameter("CERTIFICATE_OBJECT_TYPE", pSecurityObjectType);
         writeSecurityMemoryObjectsJob.setRequestParameter("CERTIFICATE_OBJECT", pSecurityObject);
         writeSecurityMemoryObjectsJob.execute().terminateOnError();
      } finally {
         writeSecurityMemoryObjectsJob.close();
         S_LOGGER.trace("writeSecurityMemoryObjects finished");
      }

   }
}
