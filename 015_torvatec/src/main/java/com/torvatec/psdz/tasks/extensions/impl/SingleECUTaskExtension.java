/*
 * Base for task extensions that act on one ECU. executeExtension looks the ECU up in the topology
 * by diagnostic address, and fires a warning event and cancels when the ECU is missing or not
 * accessible. Otherwise it stores the ECU id and its gateway in shared fields before handing over
 * to the subclass. Subclasses read mEcuId and mGatewayEcuOfEcuId in executeSingleEcuExtension and
 * toString, so those fields stay null until a lookup succeeds.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

abstract class SingleECUTaskExtension extends TaskExtension {

	private static final Logger LOGGER = LoggerFactory.create();

	private final DiagAddress mEcuAddress;
	protected ECUIdentifier mEcuId;
	protected ECUIdentifier mGatewayEcuOfEcuId;
	private final Topology mTopology;
	/**
	 * Fetched from the registry when the instance is built, so the registry must already hold an
	 * EventManagerInternal at that point.
	 */
	private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

	SingleECUTaskExtension(@Nonnull DiagAddress pEcuAddress, @Nonnull Topology pTopology) {
		super();
		mEcuAddress = pEcuAddress;
		mTopology = pTopology;
	}

	@Override
	protected TAResult executeExtension() {
		Node relevantNode = mTopology.getNode(mEcuAddress);
		if(relevantNode == null) {
			PSdZWarnEvent event = new PSdZWarnEvent(this, null, PSdZErrorCodes.TOPOLOGY_ERROR_NO_ECU_FOUND__,
				mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL), new Object[] {"0x" + mEcuAddress.getOffsetAsHex()});
			mEventManager.firePSdZEvent(event);
			return new TAResult(TAReturnCode.CANCEL);
		}
		if(relevantNode.isAccessible() == false) {
			Node.NodeNotAccessibleCause notAccessibleCause = relevantNode.getNotAccessibleCause();
			String additionalParameter = notAccessibleCause.getAdditionalArguments().get(Node.NodeNotAccessibleCause.MessageArguments.ARG_1);
			PSdZWarnEvent event = new PSdZWarnEvent(this, null, notAccessibleCause.getPsdzCommonCode(),
				mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL), new Object[] {relevantNode.getECUId(), additionalParameter != null ? additionalParameter : new Object[0]});
			mEventManager.firePSdZEvent(event);
			return new TAResult(TAReturnCode.CANCEL);
		}
		
		mEcuId = relevantNode.getECUId();
		Node gatewayOfRelevantNode = relevantNode.getGateway();
		// A node without a gateway counts as its own gateway, so mGatewayEcuOfEcuId is set to the
		// ECU itself.
		if (gatewayOfRelevantNode == null) {
			mGatewayEcuOfEcuId = mEcuId;
		} else {
			mGatewayEcuOfEcuId = gatewayOfRelevantNode.getECUId();
		}
		final com.torvatec.psdz.api.data.tal.TaskExtension taskExtensionTalElement = getTaskExtensionTALElement();
		// Naming happens after mEcuId is set, so the TAL element gets the resolved ECU id plus any
		// subclass detail, such as a job name.
		taskExtensionTalElement.setName(toString());
		return executeSingleEcuExtension();
	}

	protected abstract TAResult executeSingleEcuExtension();

	/**
	 * The master gateway of the topology, or null when it cannot be determined.
	 */
	protected static ECUIdentifier masterGatewayOrNull(Topology pTopology) {
		// Only PSdZStateException is turned into null; any other exception reaches the caller.
		try {
			return pTopology.getMasterGateway();
		} catch (PSdZStateException exc) {
			LOGGER.info("Determining Master-Gateway for bus selection failed with exception: " + exc);
			return null;
		}
	}

	@Override
	public String toString() {
		if (mEcuId == null) {
			return getClass().getSimpleName() + ": " + mEcuAddress;
		}
		return getClass().getSimpleName() + ": " + mEcuId;
	}
}
