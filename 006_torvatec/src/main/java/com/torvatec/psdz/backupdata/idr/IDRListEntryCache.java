package com.torvatec.psdz.backupdata.idr;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The list entries of the ECUs' individual-data memory objects read so far, per logical link and
 * memory object identifier, so that each entry is requested from an ECU once.
 */
public class IDRListEntryCache {

	private final Map<String, Map<String, ListEntryResult>> mEntries = new HashMap<>();

	public IDRListEntryCache() {
	}

	public synchronized ListEntryResult get(String pLinkName, byte[] pMemoryObjectIdentifier) {
		Map<String, ListEntryResult> entries = mEntries.get(pLinkName);
		return entries == null ? null : entries.get(Arrays.toString(pMemoryObjectIdentifier));
	}

	public synchronized void put(String pLinkName, ListEntryResult pEntry) {
		mEntries.computeIfAbsent(pLinkName, k -> new HashMap<>())
				.put(Arrays.toString(pEntry.getMemoryObjectIdentifier()), pEntry);
	}

	/** All list entries read from the ECU behind the link; null if none were cached. */
	public synchronized java.util.List<ListEntryResult> get(String pLinkName) {
		Map<String, ListEntryResult> entries = mEntries.get(pLinkName);
		return entries == null ? null : new java.util.ArrayList<>(entries.values());
	}

	/** Replaces the cached list entries of the link (an empty list caches "none"). */
	public synchronized void put(String pLinkName, java.util.List<ListEntryResult> pEntries) {
		Map<String, ListEntryResult> entries = new java.util.LinkedHashMap<>();
		for (ListEntryResult each : pEntries) {
			entries.put(Arrays.toString(each.getMemoryObjectIdentifier()), each);
		}
		mEntries.put(pLinkName, entries);
	}

	public synchronized void clear() {
		mEntries.clear();
	}
}
