/*
 * A failure cause that also keeps the event it came from, which is either a warning event or an
 * MCD diagnostic-service event. Each event type has two constructors. One takes an explicit code.
 * The other looks the code up through PSdZCodes from the event's message ID. The event is stored
 * only so getPSdZEvent can return it, and equality still depends on the ID alone.
 */
package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZCodes;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PSdZTALEvent extends FailureCause {

	/**
	 * Typed as the common supertype, so callers that need warning-specific or
	 * diag-service-specific data must check its runtime type.
	 */
	private PSdZEvent mPSdZEvent;

	public PSdZTALEvent(PSdZWarnEvent pPSdZEvent, TALElement pTalElement, String pID, PSdZCode pPSdZCode,
			Object... pMessageArgs) {
		super(pTalElement, pID, pPSdZCode, pMessageArgs);
		mPSdZEvent = pPSdZEvent;

	}

	public PSdZTALEvent(PSdZMCDDiagServiceEvent pPSdZEvent, TALElement pTalElement, String pID, PSdZCode pPSdZCode,
			Object... pMessageArgs) {
		super(pTalElement, pID, pPSdZCode, pMessageArgs);
		mPSdZEvent = pPSdZEvent;
	}

	public PSdZTALEvent(PSdZWarnEvent pPSdZEvent, TALElement pTalElement, String pID, Object... pMessageArgs) {
		// Here the code comes from the event's own message ID, so the event must not be null.
		super(pTalElement, pID, PSdZCodes.getPSdZCode(pPSdZEvent.getMessageId()), pMessageArgs);
		mPSdZEvent = pPSdZEvent;
	}

	public PSdZTALEvent(PSdZMCDDiagServiceEvent pPSdZEvent, TALElement pTalElement, String pID, Object... pMessageArgs) {
		super(pTalElement, pID, PSdZCodes.getPSdZCode(pPSdZEvent.getMessageId()), pMessageArgs);
		mPSdZEvent = pPSdZEvent;
	}

	public PSdZEvent getPSdZEvent() {
		return mPSdZEvent;
	}

	@Override
	public String toString() {
		// Wraps the base class output, so the event is printed before the ID, arguments, code,
		// element and timestamp.
		return "PSdZTALEvent [mPSdZEvent=" + mPSdZEvent + ", toString()=" + super.toString() + "]";
	}

}
