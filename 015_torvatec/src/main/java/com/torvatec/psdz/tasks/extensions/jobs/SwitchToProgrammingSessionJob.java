/*
 * Runs the diagnostic job "SWITCH_IPECU_TO_PS" to move one ECU, reached through a given gateway,
 * into programming session. A new job wrapper is created for each call and filled with the bus
 * name, the communication parameters and the diagnostic address and base variant of both ECUs,
 * then executed. Only on SUCCESS is the job's response handed to ModeChangeHelper, which updates
 * this session's topology manager with any gateway URIs reported back. The wrapper is closed in
 * every outcome.
 */
package com.torvatec.psdz.tasks.extensions.jobs;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.extensions.modechange.ModeChangeHelper;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class SwitchToProgrammingSessionJob implements SwitchToProgrammingSessionJobBCI {

  private static final Logger LOGGER = LoggerFactory.create();

  private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();
  /**
   * Source of a fresh multi-ECU job wrapper for each switch request.
   */
  private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
  /**
   * Used both to decide whether IP recovery is available and as the key for looking up this
   * session's TopologyManager in the registry.
   */
  private final ConnectionSessionData mConnectionSessionData;



  public SwitchToProgrammingSessionJob(@Nonnull JobWrapperFactoryInternalBCI pJobWrapperFactory,
      ConnectionSessionData pConnectionSessionData) {
    mJobWrapperFactory = pJobWrapperFactory;
    mConnectionSessionData = pConnectionSessionData;
  }

  @Override
  public TAResult switchEcuToProgrammingSession(@Nonnull ECUIdentifier pEcuToBeSwitched,
      @Nonnull ECUIdentifier pGatewayEcuOfEcuToSwitch, @Nonnull String pBusname,
      @Nonnull Map<String, String> pCommunicationParameters) {
    // Only the parameter map is checked at run time; the ECU identifiers and bus name rely on
    // their @Nonnull annotations alone.
    Precondition.notNull(pCommunicationParameters, "pCommunicationParameters");

    sMonitorLogger.trace("switchEcuToProgrammingSession started");

    // Created before the try block so that the finally block can close it on every path through
    // the job.
    final JobWrapperFactory.JobWrapper jobWrapper =
        mJobWrapperFactory.createJobWrapperForMultipleEcus("SWITCH_IPECU_TO_PS");

    try {

      TAResult taResult;

      jobWrapper.setRequestParameter("BUSNAME", pBusname);

      MCDRequestParameters reqParams = jobWrapper.getRequestParameters();

      // The IP-recovery flag is derived from the session data and changes how ParameterUtil writes
      // the communication parameters into the request.
      boolean ipRecoveryAvailable = JobVersionHelper.isIPRecoveryAvailable(this.mConnectionSessionData);
      ParameterUtil.handleCommunicationParameters(pCommunicationParameters, reqParams, ipRecoveryAvailable, false);

      // add the information about the gateway:
      final MCDRequestParameters gatewayParameter = reqParams.getItemByName("GW_ECU").getParameters();
      // "GW_ECU" and "SWITCH_ECU" are separate structures in the request, each filled with the
      // diagnostic address and base variant of its own ECU.
      ParameterUtil.fillDiagAddressAndBaseVariant(gatewayParameter, pGatewayEcuOfEcuToSwitch);

      // add the information about the ecu to reset:
      final MCDRequestParameters resetParameter = reqParams.getItemByName("SWITCH_ECU").getParameters();
      ParameterUtil.fillDiagAddressAndBaseVariant(resetParameter, pEcuToBeSwitched);



      LOGGER.debug("Start executing the job.");
      taResult = jobWrapper.execute();

      // Any return code other than SUCCESS is returned as is, without touching the topology.
      if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
        // A PSdZArgumentException raised here for a malformed URL in the response is not caught by
        // this method and leaves it after the wrapper is closed.
        ModeChangeHelper.handleTopologyChangeAfterReset(jobWrapper.getResponseParameters(),
            mConnectionSessionData, Registry.getInstance().get(TopologyManager.class, this.mConnectionSessionData));
      }

      return taResult;
    } catch (MCDException e) {// NOSONAR
      // An MCDException from setting parameters, reading request items or executing is turned into
      // a FAILED result instead of being rethrown.
      sMonitorLogger.trace("Caught exception " + e + " in order to return with FAILED.");
      return new TAResult(TAReturnCode.FAILED);
    } finally {
      sMonitorLogger.trace("switchEcuToProgrammingSession finished");
      // Runs after success, after a FAILED result and after an escaping exception alike.
      jobWrapper.close();
    }
  }

  public ConnectionSessionData getConnectionSessionData() {
	return mConnectionSessionData;
}
}
