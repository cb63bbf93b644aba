package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores the gateway data, including the reachable ECUs, for every registered ECU
 * 
 */
public class GatewayConfigData {

	/**
	 * Entries are created on demand through getOrCreateECUForIdentifier. Methods that call get()
	 * directly assume the ECU was registered earlier.
	 */
	private final Map<ECUIdentifier, EthernetGatewayData> mEcuIdToGatewayMap = new HashMap<ECUIdentifier, EthernetGatewayData>();

	/**
	 * Returns the live map, not a copy, so changes made through it affect this object directly.
	 */
	public Map<ECUIdentifier, EthernetGatewayData> getEcuIdToGatewayMap() {
		return mEcuIdToGatewayMap;
	}

	/**
	 * Checks whether the inspected ECU has previously been stored or not
	 */
	public boolean contains(ECUIdentifier pToCheck) {
		return mEcuIdToGatewayMap.containsKey(pToCheck);
	}

	/**
	 * Returns an unmodifiable view of all registered ECUs
	 */
	public Set<ECUIdentifier> getAll() {
		return Collections.unmodifiableSet(mEcuIdToGatewayMap.keySet());
	}

	/**
	 * Reading a mode registers the ECU as a side effect if it was unknown.
	 */
	public ModeData getMode(ECUIdentifier pFor) {
		return getOrCreateECUForIdentifier(pFor).getMode();
	}

	/**
	 * Returns the stored gateway data if it was found, otherwise creates and
	 * stores a new entry
	 * 
	 * @param pFor
	 *            what ECU to search for
	 */
	public EthernetGatewayData getOrCreateECUForIdentifier(ECUIdentifier pFor) {
		EthernetGatewayData result = mEcuIdToGatewayMap.get(pFor);
		if (result == null) {
			result = new EthernetGatewayData(pFor);
			mEcuIdToGatewayMap.put(pFor, result);
		}
		return result;
	}

	/**
	 * Returns an unmodifiable list with all Diagnosis ECU Addresses which we can
	 * reach from our parameter
	 * 
	 * @param pFrom
	 *            Currently ECU we are on
	 */
	public Collection<DiagAddress> getReachableECUs(ECUIdentifier pFrom) {
		// pFrom must already be registered. Unlike getMode, this never creates an entry.
		return Collections.unmodifiableList(mEcuIdToGatewayMap.get(pFrom).getReachableDiagnosticAddresses());
	}

	/**
	 * Returns the assigned Uniform Resource Identifier from the ECU represented by
	 * the parameter
	 */
	public URI getURI(ECUIdentifier pFor) {
		// pFor must already be registered. This never creates an entry.
		return mEcuIdToGatewayMap.get(pFor).getURI();
	}

	/**
	 * Returns all identifiers of ECUs which are currently in error mode
	 */
	public Set<ECUIdentifier> getAllInErrorMode() {
		Set<ECUIdentifier> result = new HashSet<>();
		// Every key already exists, so isInErrorMode never inserts while this loop walks the key
		// set.
		for (ECUIdentifier ecuId : mEcuIdToGatewayMap.keySet()) {
			if (isInErrorMode(ecuId)) {
				result.add(ecuId);
			}
		}
		return result;
	}

	/**
	 * Checks whether the ECU represented by the parameter is currently in error
	 * mode
	 * 
	 * @param pFor
	 *            ECU to check for
	 * 
	 */
	public boolean isInErrorMode(ECUIdentifier pFor) {
		// Checking an unknown ECU registers it with a fresh entry.
		return getOrCreateECUForIdentifier(pFor).isInErrorMode();
	}

	/**
	 * pToCheck must already be registered. IP capability means a non-null URI was stored for it.
	 */
	public boolean isIPEnabled(ECUIdentifier pToCheck) {
		return mEcuIdToGatewayMap.get(pToCheck).getURI() != null;
	}

	public void putInErrorMode(ECUIdentifier pFor) {
		getOrCreateECUForIdentifier(pFor).setInErrorMode(true);
	}

	/**
	 * Sets the gateway mode for the ECU which is represented by the first
	 * parameter
	 * 
	 * @param pFor
	 *            the ECU to set
	 * @param pToSet
	 *            the new gateway mode
	 */
	public void putInMode(ECUIdentifier pFor, ModeData pToSet) {
		getOrCreateECUForIdentifier(pFor).setMode(pToSet);
	}

	public void setReachableDiagnosticAddresses(ECUIdentifier pToSet, List<DiagAddress> pReachableDiagnosticAdresses) {
		getOrCreateECUForIdentifier(pToSet).setReachableDiagnosticAddresses(pReachableDiagnosticAdresses);
	}

	/**
	 * Stores the URI for the given ECU; a non-null URI marks the ECU as IP
	 * enabled
	 * 
	 * @param pToSet
	 *            the ECU to store the URI
	 * @param pURI
	 *            the URI to be stored
	 */
	public void setURI(ECUIdentifier pToSet, URI pURI) {
		getOrCreateECUForIdentifier(pToSet).setURI(pURI);
	}

	@Override
	public String toString() {
		return "EthernetTopology [mEcuIdToGatewayMap=" + mEcuIdToGatewayMap + "]";
	}
}
