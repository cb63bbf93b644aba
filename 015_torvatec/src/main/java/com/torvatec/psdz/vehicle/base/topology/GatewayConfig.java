package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The states of the Ethernet gateways of a vehicle, by ECU.
 */
public class GatewayConfig {

	private final Map<ECUIdentifier, EthernetGateway> mGateways = new LinkedHashMap<>();

	public void addEthernetGatawayData(ECUIdentifier pEcu, EthernetGateway pGateway) {
		mGateways.put(pEcu, pGateway);
	}

	public boolean contains(ECUIdentifier pToCheck) {
		return mGateways.containsKey(pToCheck);
	}

	public Set<ECUIdentifier> getAll() {
		return Collections.unmodifiableSet(mGateways.keySet());
	}

	public EthernetGateway getOrCreateECUForIdentifier(ECUIdentifier pFor) {
		return mGateways.computeIfAbsent(pFor, EthernetGateway::new);
	}

	public Collection<DiagAddress> getReachableECUs(ECUIdentifier pFrom) {
		return Collections.unmodifiableList(mGateways.get(pFrom).getReachableDiagnosticAddresses());
	}

	public URI getURI(ECUIdentifier pFor) {
		return mGateways.get(pFor).getURI();
	}

	public void setURI(ECUIdentifier pFor, URI pUri) {
		getOrCreateECUForIdentifier(pFor).setURI(pUri);
	}

	/** A gateway is IP enabled when it has an address. */
	public boolean isIPEnabled(ECUIdentifier pToCheck) {
		return mGateways.get(pToCheck).getURI() != null;
	}

	@Override
	public String toString() {
		return "GatewayConfig " + mGateways.keySet();
	}
}
