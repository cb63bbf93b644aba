/*
 * Runs the certificate check as two diagnostic jobs on one ECU: START_CERTIFICATE_CHECK starts it
 * and reports a worst-case check time, and FETCH_CERTIFICATE_CHECK_RESULT reads the outcome into a
 * FetchEcuCertCheckResultCTO. Both methods check that certificate management is available for the
 * session, put the caller's retry count into the request, execute the job and close it in a
 * finally block. The fetch copies five overall status bytes and then three lists of per-role
 * entries from the structured response into sets of transfer objects.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.ba.EcuCertCheckingBA;
import com.torvatec.psdz.vehicle.connection.bci.to.BindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuCertCheckResultCTO;
import com.torvatec.psdz.vehicle.connection.bci.to.OnlineBindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.bci.to.OtherBindingsStatusETO;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class EcuCertCheckingBAImpl implements EcuCertCheckingBA
{

	private static final Logger S_LOGGER = LoggerFactory.create();
	private final ConnectionInternal mConnection;
	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public EcuCertCheckingBAImpl(ConnectionInternal pConnection,
			JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal)
	{
		this.mConnection = pConnection;
		this.mJobWrapperFactory = pJobWrapperFactoryInternal;
	}

	@Override
	public final int requestEcuCertChecking(ECUIdentifier pECUIdentifier, int pRetries) {
	  S_LOGGER.trace("requestEcuCertChecking started");
	  JobVersionHelper.checkCertificateManagementAvailable(mConnection.getConnectionSessionData());

    JobWrapperFactory.JobWrapper requestEcuCertCheckingJob =
        mJobWrapperFactory.createJobWrapper(pECUIdentifier, "START_CERTIFICATE_CHECK");
    try {
      // The retry count goes into NUMBER_RETRIES here, but into RETRIES in the fetch job.
      requestEcuCertCheckingJob.setRequestParameter("NUMBER_RETRIES", pRetries);
      requestEcuCertCheckingJob.execute().terminateOnError();
      // The value is returned as the job reports it after conversion to int; no unit conversion
      // happens here.
      return requestEcuCertCheckingJob.getResponseParameter("WORST_CASE_CHECK_TIME", ParameterConversions.asInt());
		} finally {
			requestEcuCertCheckingJob.close();
			S_LOGGER.trace("requestEcuCertChecking finished");
		}
	}

	@Override
	public final FetchEcuCertCheckResultCTO fetchEcuCertChecking(ECUIdentifier pECUIdentifier, int pRetries) {
	  S_LOGGER.trace("fetchEcuCertChecking started");

	  JobVersionHelper.checkCertificateManagementAvailable(mConnection.getConnectionSessionData());
    JobWrapperFactory.JobWrapper fetchEcuCertCheckingJob =
        mJobWrapperFactory.createJobWrapper(pECUIdentifier, "FETCH_CERTIFICATE_CHECK_RESULT");

    // The result object is created before the try, but it is returned only when every step below
    // succeeds, because any exception leaves the method from the try or the catch.
    FetchEcuCertCheckResultCTO fetchEcuCertCheckResultCTO = new FetchEcuCertCheckResultCTO();

		try {
			fetchEcuCertCheckingJob.setRequestParameter("RETRIES", pRetries);

			fetchEcuCertCheckingJob.execute().terminateOnError();

			// Each overall status keeps only the first byte of its response byte array, and an
			// empty array throws ArrayIndexOutOfBoundsException.
			fetchEcuCertCheckResultCTO.setOverallCertificatesStatus(
					fetchEcuCertCheckingJob.getResponseParameter("OVERALL_CERTIFICATES_STATUS", ParameterConversions.asBytes())[0]);

			fetchEcuCertCheckResultCTO.setOverallBindingsStatus(
					fetchEcuCertCheckingJob.getResponseParameter("OVERALL_BINDINGS_STATUS", ParameterConversions.asBytes())[0]);

			fetchEcuCertCheckResultCTO.setOverallOtherBindingsStatus(
					fetchEcuCertCheckingJob.getResponseParameter("OVERALL_OTHER_BINDINGS_STATUS", ParameterConversions.asBytes())[0]);

			fetchEcuCertCheckResultCTO.setOverallOnlineCertificatesStatus(
					fetchEcuCertCheckingJob.getResponseParameter("OVERALL_ONLINE_CERTIFICATES_STATUS", ParameterConversions.asBytes())[0]);

			fetchEcuCertCheckResultCTO.setOverallOnlineBindingsStatus(
					fetchEcuCertCheckingJob.getResponseParameter("OVERALL_ONLINE_BINDINGS_STATUS", ParameterConversions.asBytes())[0]);

			// bindings status per role
			MCDResponseParameters bindingstatusPerRole =
					fetchEcuCertCheckingJob.getResponseParameters().getItemByName("BINDINGS_STATUS").getParameters();

			// BINDINGS_STATUS holds one child entry per role, which the loop walks with a long
			// index from 0 up to getCount. The entries go into a HashSet, so response order is
			// lost and entries that are equal under BindingsStatusETO.equals collapse into one.
			final Set<BindingsStatusETO> bindingStatusPerRoleSet = new HashSet<>();

			// Example: a count of 2 visits indices 0 and 1 and adds two objects, or only one if
			// the two are equal.
			for (long currIndex = 0, max = bindingstatusPerRole.getCount(); currIndex < max; currIndex++) {

				final BindingsStatusETO bindingstatusEto = new BindingsStatusETO();

				// Each entry holds ROLE_NAME as a string and CERTIFICATE_STATUS and BINDING_STATUS
				// as byte arrays, of which only the first byte is kept.
				MCDResponseParameters bindingstatus = bindingstatusPerRole.getItemByIndex(currIndex).getParameters();
				bindingstatusEto.setRoleName(
						ParameterUtil.getParameterAsString(bindingstatus.getItemByName("ROLE_NAME")));

				// The raw value is cast to byte[], so a value of any other type fails with
				// ClassCastException.
				bindingstatusEto.setCertificateStatus(getFirstByteFromArray((byte[]) ParameterUtil
						.getResponseParameterValue(bindingstatus.getItemByName("CERTIFICATE_STATUS"))));

				bindingstatusEto.setBindingStatus(getFirstByteFromArray((byte[]) ParameterUtil
						.getResponseParameterValue(bindingstatus.getItemByName("BINDING_STATUS"))));

				bindingStatusPerRoleSet.add(bindingstatusEto);
			}
			fetchEcuCertCheckResultCTO.setBindingStatusPerRoleSet(bindingStatusPerRoleSet);

			// online bindings status per role
			final MCDResponseParameters onlinebindingstatusPerRole =
					fetchEcuCertCheckingJob.getResponseParameters().getItemByName("ONLINE_BINDINGS_STATUS").getParameters();
			// Online bindings use the same per-role layout as BINDINGS_STATUS and are collected
			// into their own HashSet.
			final Set<OnlineBindingsStatusETO> onlineBindingStatusPerRoleSet = new HashSet<>();

			for (long currIndex = 0, max = onlinebindingstatusPerRole.getCount(); currIndex < max; currIndex++) {

				final MCDResponseParameters onlinebindingstatus = onlinebindingstatusPerRole.getItemByIndex(currIndex).getParameters();

				final OnlineBindingsStatusETO onlinebindingstatusEto = new OnlineBindingsStatusETO();

				onlinebindingstatusEto.setRoleName(
						ParameterUtil.getParameterAsString(onlinebindingstatus.getItemByName("ROLE_NAME")));

				onlinebindingstatusEto.setCertificateStatus(getFirstByteFromArray((byte[]) ParameterUtil
						.getResponseParameterValue(onlinebindingstatus.getItemByName("CERTIFICATE_STATUS"))));

				onlinebindingstatusEto.setBindingStatus(getFirstByteFromArray((byte[]) ParameterUtil
						.getResponseParameterValue(onlinebindingstatus.getItemByName("BINDING_STATUS"))));

				onlineBindingStatusPerRoleSet.add(onlinebindingstatusEto);
			}

			fetchEcuCertCheckResultCTO.setOnlineBindingsStatusPerRoleSet(onlineBindingStatusPerRoleSet);

			// other bindings status per role
			final MCDResponseParameters otherbindingstatusPerRole =
					fetchEcuCertCheckingJob.getResponseParameters().getItemByName("OTHER_BINDINGS_STATUS").getParameters();
			// Other bindings have a different shape: each entry carries ROLE_NAME and ECU_NAME
			// strings and a single OTHER_BINDING_STATUS byte instead of the certificate and
			// binding statuses.
			final Set<OtherBindingsStatusETO> otherBindingStatusPerRoleSet = new HashSet<>();

			for (long currIndex = 0, max = otherbindingstatusPerRole.getCount(); currIndex < max; currIndex++)
			{

				final MCDResponseParameters otherbindingstatus = otherbindingstatusPerRole.getItemByIndex(currIndex).getParameters();

				final OtherBindingsStatusETO otherbindingstatusEto = new OtherBindingsStatusETO();

				otherbindingstatusEto.setRoleName(
						ParameterUtil.getParameterAsString(otherbindingstatus.getItemByName("ROLE_NAME")));

				otherbindingstatusEto.setEcuName(
						ParameterUtil.getParameterAsString(otherbindingstatus.getItemByName("ECU_NAME")));

				otherbindingstatusEto.setOtherBindingStatus(getFirstByteFromArray((byte[]) ParameterUtil
						.getResponseParameterValue(otherbindingstatus.getItemByName("OTHER_BINDING_STATUS"))));

				otherBindingStatusPerRoleSet.add(otherbindingstatusEto);

			}
			fetchEcuCertCheckResultCTO.setOtherBindingsStatusPerRoleSet(otherBindingStatusPerRoleSet);

		} catch (MCDException e) {
      // MCD errors are converted into a PSdZ runtime exception with an execution context for the
      // ECU; other exceptions pass through unchanged, and in both cases the finally block closes
      // the job.
      PSdZRuntimeException ex = MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(pECUIdentifier));
      throw ex;
		} finally {
			fetchEcuCertCheckingJob.close();
			S_LOGGER.trace("fetchEcuCertChecking finished");
		}
		return fetchEcuCertCheckResultCTO;
	}

	/**
	 * Keeps only element 0: an empty array throws ArrayIndexOutOfBoundsException, and a null array
	 * throws NullPointerException.
	 */
	private static byte getFirstByteFromArray(byte[] pArray) {
		return pArray[0];
	}
}
