package com.torvatec.psdz.vehicle.configuration.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVKVersion;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

/**
 * Reads the SVK of an ECU with the job GET_SVK_FROM_ECU (its response DATA holds the SVK bytes).
 */
public class VehicleConfigurationJobs implements VehicleConfigurationJobsBCI {

	private static final String GET_SVK_FROM_ECU = "GET_SVK_FROM_ECU";

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public VehicleConfigurationJobs(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
		mJobWrapperFactory = pJobWrapperFactory;
	}

	@Override
	public StandardSVK requestSVKfromECU(ECUIdentifier pECUIdentifier, SVKVersion pSVKVersion) {
		return requestSVKfromECU(pECUIdentifier, pSVKVersion, null);
	}

	@Override
	public StandardSVK requestSVKfromECU(ECUIdentifier pECUIdentifier, SVKVersion pSVKVersion,
			SGBMID pRecentlyInstalledBootloader) {
		JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapper(pECUIdentifier, GET_SVK_FROM_ECU);
		try {
			jobWrapper.setSgbmId(pRecentlyInstalledBootloader);
			jobWrapper.execute().terminateOnError();
			byte[] data = jobWrapper.getResponseParameter("DATA", ParameterConversions.asBytes());
			if (data == null || data.length == 0) {
				throw new PSdZCommunicationException(PSdZErrorCodes.SVK_COULD_NOT_BE_READ_FROM_ECU);
			}
			StandardSVK svk = new StandardSVK();
			svk.parseStream(data, 0, data.length);
			return svk;
		} finally {
			jobWrapper.close();
		}
	}
}
