/*
 * Resets one ECU by filling and running the diagnostic job RESET_ECU_NEW through a job wrapper
 * from the injected factory. performECUReset sets the bus name and, when available, the TCP/IP
 * communication parameters. It also fills in the diagnostic address and base variant of the
 * gateway and of the target ECU, plus the bootloader-update flag, and then executes the job. An
 * MCDException while filling or executing becomes a FAILED result instead of propagating.
 */
package com.torvatec.psdz.tasks.extensions.jobs;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tasks.extensions.bci.ResetJobBCI;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class ResetJob implements ResetJobBCI {
	private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();
	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public ResetJob(@Nonnull JobWrapperFactoryInternalBCI pJobWrapperFactory) {
		Precondition.notNull(pJobWrapperFactory, "pJobWrapperFactory");
		this.mJobWrapperFactory = pJobWrapperFactory;
	}

	@Override
	public TAResult performECUReset(ECUIdentifier pEcuToBeReset, boolean pIsBLUpdate,
			ECUIdentifier pGatewayOfEcuToBeReset, String pBusName, Map<String, String> pCommunicationParameters) {
		Precondition.notNull(pCommunicationParameters, "pCommunicationParameters");
		sMonitorLogger.trace("performECUReset started");

		// The wrapper is created outside the try so the finally block can close it; if creation
		// itself fails there is nothing to close.
		JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapperForMultipleEcus("RESET_ECU_NEW");

		try {
			jobWrapper.setRequestParameter("BUSNAME", pBusName);
			String ipAddress = pCommunicationParameters.get("TCPIP_Address");
			String ipPort = pCommunicationParameters.get("TCPIP_Port");
			MCDRequestParameters resetMulti = jobWrapper.getRequestParameters();

			// Communication parameters are copied into the request only when the map holds both
			// TCPIP_Address and TCPIP_Port; a map with just the address leaves them unwritten.
			if (ipAddress != null && ipPort != null) {
				ParameterUtil.setCommunicationParamaters(resetMulti, pCommunicationParameters, false);
			}

			// Gateway and target ECU go into two separate named sub-structures of the same
			// request, GW_ECU and RESET_ECU.
			MCDRequestParameters gwECU = resetMulti.getItemByName("GW_ECU").getParameters();
			ParameterUtil.fillDiagAddressAndBaseVariant(gwECU, pGatewayOfEcuToBeReset);

			MCDRequestParameters resetECU = resetMulti.getItemByName("RESET_ECU").getParameters();
			ParameterUtil.fillDiagAddressAndBaseVariant(resetECU, pEcuToBeReset);

			// The job takes the flag as an integer, so true becomes 1 and false becomes 0.
			int isBootloaderUpdateParameter = pIsBLUpdate ? 1 : 0;
			jobWrapper.setRequestParameter("IS_BLU", Integer.valueOf(isBootloaderUpdateParameter));

			return jobWrapper.execute();
		} catch (MCDException mcdException) {
			sMonitorLogger.error("performECUReset failed", mcdException);
			return new TAResult(TAReturnCode.FAILED);
		} finally {
			sMonitorLogger.trace("performECUReset finished");
			jobWrapper.close();
		}
	}
}
