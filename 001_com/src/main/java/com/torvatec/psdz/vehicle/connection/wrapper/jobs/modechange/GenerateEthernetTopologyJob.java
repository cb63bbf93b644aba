/*
 * Asks the diagnostic system to run the GENERATE_ETHERNET_TOPOLOGY job for a list of Ethernet ECUs
 * and turns its response into an EthernetTopology. createEthernetTopology builds the job request
 * from the connection's master-gateway bus, the ECU list and the programming-mode flag, runs it,
 * and passes the response to createEthernetTopologyFrom. That method walks IP_CONFIG_LIST and
 * calls createEthernetNodeFrom once per entry. Most failures are logged and give an empty topology
 * or an inconsistent node instead of an exception. The one exception is an MCD error whose code is
 * not 49184, which is rethrown.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.jobs.ParamKey;
import com.torvatec.psdz.vehicle.connection.ba.ReadBusNamesBA;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.NodeIdData;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * Generate ethernet topology.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = GenerateEthernetTopologyJob.class)
@Immutable
public final class GenerateEthernetTopologyJob {

  /**
   * Sent as the MODE request parameter with the value 1.
   */
  private static final int PROG_MODE_FLAG = 0b1;

  private static final Logger sPsdZMonitorLogger = PSdZMonitorLogger.getLogger();

  private final ConnectionInternal mConnectionInternal;
  private final EventManagerInternal mEventManager;
  private final ReadBusNamesBA mReadBusNamesBA;


  /**
   * Package-private, so instances come through the registry named in the class annotation, not
   * through direct construction by callers.
   */
  GenerateEthernetTopologyJob(@Nonnull ConnectionInternal pConnection,
      @Nonnull ReadBusNamesBA pReadBusNamesBA, @Nonnull EventManagerInternal pEventManager) {
    mConnectionInternal = pConnection;
    mReadBusNamesBA = pReadBusNamesBA;
    mEventManager = pEventManager;
  }

  /**
   * Generate ethernet topology based on given ecu identifiers.
   *
   * @param pEthernetEcus The list of ethernet ECUs for which we want to request the IP addresses
   * @param pProgrammingModePriorityFromOdx The priority list for DOIP programming modes.
   * @return Ethernet topology for given programming ecus.
   * @throws PSdZMCDErrorException in case of an MCD error other than a missing job.
   */
  public EthernetTopology createEthernetTopology(@Nonnull List<ECUIdentifier> pEthernetEcus,
      @Nonnull Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx)
      throws PSdZMCDErrorException {
    // A null or empty ECU list returns at once, so no job wrapper is created or closed.
    if ((pEthernetEcus == null) || pEthernetEcus.isEmpty()) {
      return EthernetTopology.createEmptyEthernetTopology();
    }

    // The factory is looked up per connection session, so each session builds jobs against its own
    // session data.
    final JobWrapperFactoryInternalBCI jobWrapperFactory = Registry.getInstance().get(
        JobWrapperFactoryInternalBCI.class, mConnectionInternal.getConnectionSessionData());
    // Starts as null so the finally block can tell whether a wrapper was ever created and needs
    // closing.
    JobWrapperFactory.JobWrapper job = null;
    EthernetTopology ethernetTopology;

    try {
      job = jobWrapperFactory.createJobWrapperForMultipleEcus("GENERATE_ETHERNET_TOPOLOGY");
      job.setRequestParameter("BUSNAME",
          mConnectionInternal.getAccessLinkToMasterGateway().getBusName().toString());
      job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pEthernetEcus));
      job.setRequestParameter(ParamKey.MODE, Integer.valueOf(PROG_MODE_FLAG));

      // This parameter is optional. Error 49184 only logs a warning carrying the job version, and
      // the job runs without it. Any other error is rethrown to the outer catch, which rethrows it
      // again because its code is not 49184.
      try {
        job.setRequestParameter("PARALLEL_FLASH_MODE_TYPE_4_ENABLED", Boolean.TRUE);
      } catch (PSdZMCDErrorException mcdErrorException) {
        if (mcdErrorException.getErrorCode() == 49184) {
          final JobVersion jobVersion = JobVersionHelper
              .getJobVersion(this.mConnectionInternal.getConnectionSessionData());
          generateLogMessage(jobVersion,
              PSdZErrorCodes.PARALLEL_FLASH_MODE_TYPE_4_ENABLED_PARAMETER_NOT_AVAILABLE__);
        } else {
          throw mcdErrorException;
        }
      }

      TAResult taResult = job.execute();

      // On any return code other than SUCCESS, the response is not read and an empty topology is
      // returned. taResult is rewrapped as FAILED, keeping the original exception, only for the
      // log line.
      if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
        ethernetTopology = createEthernetTopologyFrom(job.getResponseParameters(),
            pProgrammingModePriorityFromOdx);
        sPsdZMonitorLogger
            .info("following ethernet topology could be build:\n" + ethernetTopology.getAsXML());
      } else {
        ethernetTopology = EthernetTopology.createEmptyEthernetTopology();
        taResult = new TAResult(TAReturnCode.FAILED, taResult.getException());
        sPsdZMonitorLogger.error("Ethernet topology could not be build! " + taResult);
      }

    } catch (PSdZMCDErrorException mcdErrorException) {
      // Error 49184 raised outside the optional parameter, for example when creating the job or
      // setting the required parameters, fires a warning event naming the job and returns an empty
      // topology. Other codes propagate, and the finally block still closes the job.
      int error = mcdErrorException.getErrorCode();
      if (error == 49184) {
        mEventManager.firePSdZEvent(new PSdZWarnEvent(this,
            PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED,
            mEventManager.getCurrentEventID(), mcdErrorException,
            new Object[] {"GENERATE_ETHERNET_TOPOLOGY"}));
        sPsdZMonitorLogger.warn(
            "Ethernet topology could not be build! Something went wrong: " + mcdErrorException.getMessage());

        return EthernetTopology.createEmptyEthernetTopology();
      }
      throw mcdErrorException;
    } catch (Throwable thorawable) {
      sPsdZMonitorLogger
          .warn("Ethernet topology could not be build! Something went wrong: " + thorawable.getMessage());
      return EthernetTopology.createEmptyEthernetTopology();
    } finally {
      // Runs on every path, including the early returns inside the catch blocks, so a created
      // wrapper is always closed.
      if (job != null) {
        job.close();
      }
    }

    return ethernetTopology;
  }

  /**
   * Fills the error code's message with the job version string, or "UNKNOWN" when no version could
   * be read, and logs it as a warning.
   */
  private static void generateLogMessage(@Nonnull final JobVersion jobVersion,
      @Nonnull final PSdZErrorCodes pPsdzErrorCode) {
    Precondition.notNull(pPsdzErrorCode, "pPsdzErrorCodes");

    final Object[] args;
    if (jobVersion != null) {
      args = new Object[] {JobVersionHelper.getVersionFromJobVersion(jobVersion)};
    } else {
      args = new Object[] {"UNKNOWN"};
    }
    sPsdZMonitorLogger
        .warn(StringUtil.replaceDefaultSignWithArguments(pPsdzErrorCode.getMessage(), args));
  }

  /**
   * Read out part of the response from the Job and transform it into an object model.
   *
   * @param pReadFrom The part of the response coming from the job execution, which should be read
   *        out.
   * @param pProgrammingModePriorityFromOdx The priority list for DOIP programming modes.
   * @return The ethernet topology built from the nodes found in the MCDResponseParameters.
   * @throws MCDException If reading the MCDResponseParameters fails.
   */
  EthernetTopology createEthernetTopologyFrom(@Nonnull MCDResponseParameters pReadFrom,
      @Nonnull Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx) throws MCDException {
    Precondition.notNull(pReadFrom, "pReadFrom");
    Precondition.notNull(pProgrammingModePriorityFromOdx, "pProgrammingModePriorityFromOdx");

    // A set, so entries that EthernetNode's equals treats as equal end up as one node, and the
    // iteration order of the result is not the response order.
    final Set<EthernetNode> nodesToBeAdded = new HashSet<>();
    final MCDResponseParameters ethernetEcus =
        pReadFrom.getItemByName("IP_CONFIG_LIST").getParameters();

    // MCD collections are indexed with long. A count of 0 yields a topology with no nodes.
    final long numOfIpEnabledEcus = ethernetEcus.getCount();
    for (long currEcuIndex = 0; currEcuIndex < numOfIpEnabledEcus; currEcuIndex++) {
      final MCDResponseParameters parametersForCurrEthernetEcu =
          ethernetEcus.getItemByIndex(currEcuIndex).getParameters();
      // Never throws, because a failing entry becomes an inconsistent node, so one bad entry
      // cannot abort the loop over the others.
      final EthernetNode oneNode = createEthernetNodeFrom(parametersForCurrEthernetEcu);

      nodesToBeAdded.add(oneNode);
    }

    // The raw IP_CONFIG_LIST parameters are passed along with the parsed nodes and the ODX
    // priority map.
    return new EthernetTopology(nodesToBeAdded, false, pProgrammingModePriorityFromOdx,
        ethernetEcus);
  }

  /**
   * Reads one IP_CONFIG_LIST entry into a node. Any MCDException or other Throwable is logged and
   * returns an inconsistent node instead of failing the caller.
   */
  EthernetNode createEthernetNodeFrom(MCDResponseParameters pMcdResponseParams) {
    try {
      final ECUIdentifier ecuIdentfier = ParameterUtil.parseEcuIdentifier(pMcdResponseParams);
      final NodeIdData nodeIdForEthernetNode = new NodeIdData(ecuIdentfier);

      final String busNameAsString =
          pMcdResponseParams.getItemByName("BUSNAME").getValue().getUnicode2string().trim();
      final String tcpIpAddress =
          pMcdResponseParams.getItemByName("TCPIP_Address").getValue().getUnicode2string().trim();
      // could also be that responseParams does not include a port
      final String portAsString =
          pMcdResponseParams.getItemByName("TCPIP_Port").getValue().getUnicode2string().trim();
      // An empty port string becomes 0; "13400" parses to 13400. A non-numeric value throws
      // NumberFormatException, which ends in the Throwable catch and yields an inconsistent node.
      final int tcpIpPort = portAsString.isEmpty() ? 0 : Integer.parseInt(portAsString);
      final int flashModeType = pMcdResponseParams
          .getItemByName(ParamKey.PARALLEL_FLASH_MODE_TYPE).getValue().getInt32();
      final int modeChangeParent =
          pMcdResponseParams.getItemByName(ParamKey.MODE_CHANGE_PARENT).getValue().getInt32();
      // Only the value 1 counts as true; 0, 2 or any other value gives false.
      final boolean modeChangeParentAsBoolean = modeChangeParent == 1;
      // The parent ECU is parsed from the parent-specific base-variant and diagnostic-address
      // parameters instead of the node's own.
      final ECUIdentifier parentEcuId = ParameterUtil.parseEcuIdentifier(pMcdResponseParams,
          ParamKey.BASE_VARIANT_PARENT, ParamKey.DIAG_ADDRESS_PARENT);
      final NodeIdData nodeIdForParentOfEthernetNode = new NodeIdData(parentEcuId);

      // The bus name text from the response is matched against the buses that are currently
      // available.
      final BusName[] busNames = mReadBusNamesBA.getAvailableBusses();
      final BusName busName = BusName.getBusName(busNames, busNameAsString);

      return new EthernetNode(nodeIdForEthernetNode, busName, tcpIpAddress, tcpIpPort,
          EthernetNode.FlashModeType.valueOfOrNoParallelFlashWhenNotFound(flashModeType),
          modeChangeParentAsBoolean, nodeIdForParentOfEthernetNode);
    } catch (MCDException mcdException) {
      // Logged at error level, but the caller still gets a node back and keeps building the
      // topology.
      sPsdZMonitorLogger.error("MCDException for ethernet topology thrown: ", mcdException);
      return EthernetNode.createInconsistentEthernetNode();
    } catch (Throwable throwable) {
      sPsdZMonitorLogger.error("Throwable for ethernet topology thrown: ", throwable);
      return EthernetNode.createInconsistentEthernetNode();
    }
  }
}
