package com.torvatec.psdz.backupdata;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The individual data of one ECU in an ID backup: its memory objects (each saved to a file) and
 * the data records of a light backup.
 */
public class ApplicationData {

	private final ECUIdentifier mECUIdentifier;
	private final List<ApplicationMemoryObject> mMemoryObjects = new ArrayList<>();
	private Map<Integer, byte[]> mIndivDataLight = new TreeMap<>();

	public ApplicationData(ECUIdentifier pECUIdentifier) {
		mECUIdentifier = pECUIdentifier;
	}

	public ECUIdentifier getECUIdentifier() {
		return mECUIdentifier;
	}

	/** A memory object saved to pSavedToFile (a name relative to the backup folder). */
	public void addTA(byte[] pMemoryObjectIdentifier, String pSavedToFile) {
		mMemoryObjects.add(new ApplicationMemoryObject(pMemoryObjectIdentifier, 0, pSavedToFile));
	}

	void addMemoryObject(ApplicationMemoryObject pMemoryObject) {
		mMemoryObjects.add(pMemoryObject);
	}

	public List<ApplicationMemoryObject> getMemoryObjectList() {
		return Collections.unmodifiableList(mMemoryObjects);
	}

	public Map<Integer, byte[]> getIndivDataLight() {
		return mIndivDataLight;
	}

	public void setIndivDataLight(Map<Integer, byte[]> pIndivDataLight) {
		mIndivDataLight = pIndivDataLight == null ? new TreeMap<Integer, byte[]>() : new TreeMap<>(pIndivDataLight);
	}
}
