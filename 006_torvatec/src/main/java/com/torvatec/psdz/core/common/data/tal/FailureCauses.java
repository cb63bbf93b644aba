/*
 * Reports whether any TAL event in a list wraps an event with the same message ID as a given one;
 * an empty list gives false.
 */
package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.events.PSdZEvent;

import java.util.List;

public final class FailureCauses {
	
	
	private FailureCauses() {
	}
	
	
	public static boolean containsPSdZEvent(final List<PSdZTALEvent> pPSdZTalEvents, final PSdZEvent pPSdZEvent) {
		for (final PSdZTALEvent psdzTalEvent : pPSdZTalEvents) {
			if (psdzTalEvent.getPSdZEvent().getMessageId() == pPSdZEvent.getMessageId()) {
				return true;
			}
		}
		
		return false;
	}
}
