/*
 * Builds an EthernetTopology for a set of Ethernet ECUs by running the GENERATE_ETHERNET_TOPOLOGY
 * job with the master gateway's bus name, the ECU list and MODE set to PROG_MODE_FLAG. On success,
 * each entry of the response's IP_CONFIG_LIST becomes an EthernetNode, and these nodes plus the
 * caller's programming-mode priorities form the topology. Empty input, a non-success result, a
 * PSdZMCDErrorException with code 49184 and any other Throwable inside the job block all yield an
 * empty topology instead of an exception. A node whose response fields cannot be read is replaced
 * by an inconsistent node instead of failing the whole topology.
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
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.jobs.ParamKey;
import com.torvatec.psdz.vehicle.connection.ba.ReadBusNamesBA;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.NodeIdData;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;
import com.google.common.annotations.VisibleForTesting;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * Session-scoped and immutable: the connection, the bus-name reader and the event manager are
 * injected once and never reassigned.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = GenerateEthernetTopologyJob.class)
@Immutable
public final class GenerateEthernetTopologyJob {

  /**
   * Value sent as the MODE request parameter of every topology job.
   */
  private static final int PROG_MODE_FLAG = 1;

  private static final Logger sPsdZMonitorLogger = PSdZMonitorLogger.getLogger();

  private final ConnectionInternal mConnectionInternal;

  private final ReadBusNamesBA mReadBusNamesBA;

  private final EventManagerInternal mEventManager;

  /*default*/ GenerateEthernetTopologyJob(@Nonnull final ConnectionInternal pConnection,
      @Nonnull final ReadBusNamesBA pReadBusNamesBA, @Nonnull final EventManagerInternal pEventManager) {
    this.mConnectionInternal = pConnection;
    this.mReadBusNamesBA = pReadBusNamesBA;
    this.mEventManager = pEventManager;
  }

  public EthernetTopology createEthernetTopology(@Nonnull Set<ECUIdentifier> pEthernetEcus,
      @Nonnull final Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx)
      throws PSdZMCDErrorException {

    // A null or empty set returns an empty topology without creating any job.
    if(pEthernetEcus==null || pEthernetEcus.isEmpty()) {
      return EthernetTopology.createEmptyEthernetTopology();
    }

    final JobWrapperFactoryInternalBCI jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
        mConnectionInternal.getConnectionSessionData());
    JobWrapperFactory.JobWrapper job = null;
    EthernetTopology ethernetTopology;
    try {
      job = jobWrapperFactory.createJobWrapperForMultipleEcus("GENERATE_ETHERNET_TOPOLOGY");

      // The bus name of the access link to the master gateway is sent as a string.
      job.setRequestParameter("BUSNAME", mConnectionInternal.getAccessLinkToMasterGateway().getBusName().toString());

      // The whole ECU set is converted into the single IEL request parameter.
      job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pEthernetEcus));

      job.setRequestParameter(ParamKey.MODE, PROG_MODE_FLAG);

      TAResult taResult = job.execute();

      if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
        ethernetTopology = createEthernetTopologyFrom(job.getResponseParameters(), pProgrammingModePriorityFromOdx);
        sPsdZMonitorLogger.info("following ethernet topology could be build:\n" + ethernetTopology.getAsXML());
      } else {
        ethernetTopology = EthernetTopology.createEmptyEthernetTopology();
        // The replaced FAILED result keeps the job's exception but is used only in the log line
        // below; the caller receives just the empty topology.
        taResult = new TAResult(TAReturnCode.FAILED, taResult.getException());

        sPsdZMonitorLogger.error("Ethernet topology could not be build! " + taResult);
      }
    } catch (PSdZMCDErrorException mcdErrorException) {
      int error = mcdErrorException.getErrorCode();
      // Only code 49184 is downgraded; the event carries the exception and the job name nested in
      // an inner array.
      if (error == 49184) {
        this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this,
            PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED,
            new Object[]{mcdErrorException,new Object[] {"GENERATE_ETHERNET_TOPOLOGY"}}));
        sPsdZMonitorLogger.warn("Ethernet topology could not be build! Something went wrong: " + mcdErrorException.getMessage());
        return EthernetTopology.createEmptyEthernetTopology();
      } else {
        // The rethrown exception is not caught by the Throwable clause below, because a catch
        // clause does not cover exceptions thrown from a sibling catch; the finally block still
        // closes the job.
        throw mcdErrorException;
      }
    } catch (Throwable thorawable) {

      // Catches everything else raised in the try block, including an MCDException from reading
      // IP_CONFIG_LIST, logs only the message, and returns an empty topology.
      sPsdZMonitorLogger.warn("Ethernet topology could not be build! Something went wrong: " + thorawable.getMessage());

      return EthernetTopology.createEmptyEthernetTopology();
    } finally {
      // job is null when createJobWrapperForMultipleEcus threw.
      if (job != null) {
        job.close();
      }
    }
    return ethernetTopology;
  }

  @VisibleForTesting
  /*default*/ EthernetTopology createEthernetTopologyFrom(@Nonnull MCDResponseParameters pReadFrom, @Nonnull final Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx) throws MCDException {

    Precondition.notNull(pReadFrom, "pReadFrom");
    Precondition.notNull(pProgrammingModePriorityFromOdx, "pProgrammingModePriorityFromOdx");

    // Nodes that are equal by EthernetNode's equals are kept once, and response order is not kept.
    Set<EthernetNode> nodesToBeAdded = new HashSet<>();

    MCDResponseParameters ethernetEcus = pReadFrom.getItemByName("IP_CONFIG_LIST")
        .getParameters();
    // The count and indexes are long; a count of 0 produces a topology with no nodes.
    long numOfIPEnabledECUs = ethernetEcus.getCount();

    for (long currECUIndex = 0; currECUIndex < numOfIPEnabledECUs; currECUIndex++) {
      final MCDResponseParameters parametersForCurrentEthernetEcu = ethernetEcus
          .getItemByIndex(currECUIndex).getParameters();

      // Never throws for a bad entry; that entry becomes an inconsistent node and is still added.
      EthernetNode oneNode = createEthernetNodeFrom(parametersForCurrentEthernetEcu);

      nodesToBeAdded.add(oneNode);
    }

    // Priorities from the caller are passed through unchanged.
    return new EthernetTopology(nodesToBeAdded, false, pProgrammingModePriorityFromOdx);
  }

  @VisibleForTesting
  /*default*/ EthernetNode createEthernetNodeFrom(MCDResponseParameters pMcdResponseParams) {
    try {
    ECUIdentifier ecuIdentifier = ParameterUtil.parseEcuIdentifier(pMcdResponseParams);

    NodeIdData nodeIdForEthernetNode = new NodeIdData(ecuIdentifier);

    String busNameAsString = pMcdResponseParams
        .getItemByName("BUSNAME")
        .getValue()
        .getUnicode2string().trim();

    String tcpIpAddress = pMcdResponseParams
        .getItemByName("TCPIP_Address")
        .getValue()
        .getUnicode2string().trim();

    String portAsString = pMcdResponseParams
        .getItemByName("TCPIP_Port")
        .getValue()
        .getUnicode2string().trim();

    // An empty port string maps to 0; for example, " 6801 " trims to "6801" and parses to 6801. A
    // non-numeric value throws NumberFormatException, which the Throwable catch turns into an
    // inconsistent node.
    int tcpIpPort = portAsString.isEmpty() ? 0 : Integer.parseInt(portAsString);

    int flashModeType = pMcdResponseParams
        .getItemByName(ParamKey.PARALLEL_FLASH_MODE_TYPE)
        .getValue()
        .getInt32();

    int modeChangeParent = pMcdResponseParams
        .getItemByName(ParamKey.MODE_CHANGE_PARENT)
        .getValue()
        .getInt32();
    // Only the value 1 counts as true; 0, 2 or any other value gives false.
    boolean modeChangeParentAsBoolean = modeChangeParent == 1;

    NodeIdData nodeIdForParentOfEthernetNode = null;
    ECUIdentifier parentEcuId = ParameterUtil.parseEcuIdentifier(pMcdResponseParams, ParamKey.BASE_VARIANT_PARENT, ParamKey.DIAG_ADDRESS_PARENT);
    // An empty base variant is read as "no parent", so the parent node id stays null.
    if (!parentEcuId.getBaseVariant().isEmpty()) {
      nodeIdForParentOfEthernetNode = new NodeIdData(parentEcuId);
    }

    // Available buses are queried for every node, and the response's bus name string is matched
    // against them.
    final BusName[] busNames = mReadBusNamesBA.getAvailableBusses();
    final BusName busName = BusName.getBusName(busNames, busNameAsString);

    return new EthernetNode(nodeIdForEthernetNode, busName, tcpIpAddress, tcpIpPort,
        EthernetNode.FlashModeType.valueOfOrNoParallelFlashWhenNotFound(flashModeType), modeChangeParentAsBoolean,
        nodeIdForParentOfEthernetNode);
    } catch (MCDException mcdException) {
      // Any unreadable field makes the whole node inconsistent, not just the failing value.
      sPsdZMonitorLogger.error("MCDException for ethernet topology thrown: ", mcdException);
      return EthernetNode.createInconsistentEthernetNode();
    } catch (Throwable throwable) {
      sPsdZMonitorLogger.error("Throwable for ethernet topology thrown: ", throwable);
      return EthernetNode.createInconsistentEthernetNode();
    }
  }
}
