/*
 * Keeps per-session answers to earlier checks in four concurrent maps, keyed by NCD path,
 * bootloader id or CAFD id, so repeated checks can reuse a stored result. Each check returns null
 * when nothing is stored for the key, which callers must treat as unknown rather than false.
 * clearDecisionsCache empties all four maps.
 */
package com.torvatec.psdz.securecoding.ba.impl;

import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.securecoding.ba.SessionDecisionsCacheBA;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionDecisionsCacheBAImpl implements SessionDecisionsCacheBA {

	/**
	 * ConcurrentHashMap rejects null keys and values, so any put with a null key, status or
	 * Boolean throws NullPointerException.
	 */
	Map<String, NcdStatus> ncdAvailability = new ConcurrentHashMap<>();
	Map<String, Boolean> validKeyData = new ConcurrentHashMap<>();
	Map<String, Boolean> cafAvailability = new ConcurrentHashMap<>();
	Map<String, Boolean> hashAlgorithmKnown = new ConcurrentHashMap<>();

	@Override
	public NcdStatus checkNcdAvailability(String path) {
		return ncdAvailability.get(path);
	}

	@Override
	public void putNcdAvailability(String path, NcdStatus ncdStatus) {
		ncdAvailability.put(path, ncdStatus);
	}

	@Override
	public Boolean checkValidKeyData(String btldId) {
		return validKeyData.get(btldId);
	}

	@Override
	public void putValidKeyData(String btldId, Boolean hasValidKey) {
		validKeyData.put(btldId, hasValidKey);
	}

	@Override
	public Boolean checkCafAvailability(String cafdId) {
		return cafAvailability.get(cafdId);
	}

	@Override
	public void putCafAvailability(String cafdId, Boolean cafAvailable) {
		cafAvailability.put(cafdId, cafAvailable);
	}

	@Override
	public Boolean checkHashAlgorithmKnown(String btldId) {
		return hashAlgorithmKnown.get(btldId);
	}

	@Override
	public void putHashAlgorithmKnown(String btldId, Boolean isKnown) {
		hashAlgorithmKnown.put(btldId, isKnown);
	}

	@Override
	public void clearDecisionsCache() {
		// The maps are cleared one after another, so a concurrent reader may briefly see some maps
		// emptied and others not.
		ncdAvailability.clear();
		validKeyData.clear();
		cafAvailability.clear();
		hashAlgorithmKnown.clear();
	}
}
