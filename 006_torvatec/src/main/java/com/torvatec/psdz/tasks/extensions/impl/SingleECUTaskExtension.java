/*
 * Base for extensions that act on one ECU. executeExtension finds the ECU's node in the topology
 * given at construction and cancels with a warning event if the node is missing or not accessible.
 * Otherwise it records the ECU identifier and its gateway identifier, names the TAL element after
 * toString, and calls executeSingleEcuExtension. Subclasses can rely on mEcuId and
 * mGatewayEcuOfEcuId only inside that call; before the checks pass they are null.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import javax.annotation.Nonnull;

abstract class SingleECUTaskExtension extends TaskExtension {

  private final DiagAddress mEcuAddress;

  private final Topology mTopology;

  /**
   * Stays null until the checks pass, and toString switches on it.
   */
  protected ECUIdentifier mEcuId;

  /**
   * A node without a gateway is recorded as its own gateway.
   */
  protected ECUIdentifier mGatewayEcuOfEcuId;

  /**
   * Fetched once at construction from the registry, without a session key.
   */
  private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

  /**
   * Default extension.
   *
   * @param pEcuAddress The address on which the extension should be executed.
   * @param pTopology The actual topology.
   */
  SingleECUTaskExtension(@Nonnull DiagAddress pEcuAddress, @Nonnull Topology pTopology) {
    super();
    this.mEcuAddress = pEcuAddress;
    this.mTopology = pTopology;
  }

  @Override
  protected TAResult executeExtension() {
    Node relevantNode = mTopology.getNode(mEcuAddress);

    if (relevantNode == null) {
      PSdZWarnEvent event =
          new PSdZWarnEvent(this, PSdZErrorCodes.TOPOLOGY_ERROR_NO_ECU_FOUND__,
              new Object[] {"0x" + mEcuAddress.getOffsetAsHex()});

      mEventManager.firePSdZEvent(event);
      return new TAResult(TAReturnCode.CANCEL);
    }

    if (!relevantNode.isAccessible()) {
      Node.NodeNotAccessibleCause notAccessibleCause = relevantNode.getNotAccessibleCause();
      String additionalParameter =
          (String) notAccessibleCause.getAdditionalArguments().get(Node.NodeNotAccessibleCause.MessageArguments.ARG_1);
      PSdZWarnEvent event =
          new PSdZWarnEvent(this, notAccessibleCause.getPsdzCommonCode(), new Object[] {
              relevantNode.getECUId(), (additionalParameter != null) ? additionalParameter
                  : new Object[] {}});
      mEventManager.firePSdZEvent(event);
      // Both failure cases cancel without calling the subclass.
      return new TAResult(TAReturnCode.CANCEL);
    }
    mEcuId = relevantNode.getECUId();
    Node gatewayOfRelevantNode = relevantNode.getGateway();
    if (gatewayOfRelevantNode == null) {
      mGatewayEcuOfEcuId = mEcuId;
    } else {
      mGatewayEcuOfEcuId = gatewayOfRelevantNode.getECUId();
    }

    com.torvatec.psdz.api.data.tal.TaskExtension taskExtensionTalElement = getTaskExtensionTALElement();
    // The name is set after mEcuId is known, so the TAL element shows the resolved identifier
    // rather than the raw address.
    taskExtensionTalElement.setName(this.toString());

    return executeSingleEcuExtension();
  }

  @Override
  public String toString() {
    if (mEcuId == null) {
      return getClass().getSimpleName() + ": " + mEcuAddress;
    } else {
      return getClass().getSimpleName() + ": " + mEcuId;
    }
  }

  protected abstract TAResult executeSingleEcuExtension();

}
