package com.torvatec.psdz.api.events;

import com.torvatec.psdz.common.base.codes.PSdZEventCodes;

import javax.annotation.Nonnull;

/*
 * The event that is thrown when an AEP event occurs.
 */
public class PSdZAEPEvent extends PSdZWarnEvent
{
	private final AEPEventType mAEPEventType;
	
	private static final long serialVersionUID = 909105210917558940L;
	/**
	 * Kept here so that getEventID returns the id of the process in which the event was created.
	 */
	private final String mEventID;
	
	public PSdZAEPEvent(@Nonnull Object pSource, @Nonnull PSdZEventCodes pPSdZCode, String pCurrentEventID, @Nonnull AEPEventType pAEPEventType) {
		// The message of the AEP event type is passed on to the warning event; the type itself is
		// kept for getAEPEventType.
		super(pSource, null, pPSdZCode, pCurrentEventID, null, pAEPEventType.getMessage());
		this.mAEPEventType = pAEPEventType;
		this.mEventID = pCurrentEventID;
	}
	
	public AEPEventType getAEPEventType(){
		return this.mAEPEventType;
	}

	/**
	 * Returns the event type which is an AEP event.
	 * 
	 * @see com.torvatec.psdz.api.events.PSdZEvent#getType()
	 */
	@Override
	public PSdZEventType getType() {
		return PSdZEventType.AEP;
	}
	
	@Override
	public String getEventID() {
		return this.mEventID;
	}
}
