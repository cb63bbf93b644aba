package com.torvatec.psdz.api.events;

/**
 * All types of events which are created within PSdZ.
 */
public enum PSdZEventType
{
	/**
	 * The text for the progress event.
	 */
	PROGRESS("Progress"),
	
	/**
	 * The text for the transaction event (starting and stopping a transaction)
	 * such as flashing, coding etc.
	 */
	TRANSACTION("Start or end of transaction execution"),
	
	/**
	 * The text for the DiagService error event.
	 */
	DIAGSERVICE("DiagService error"),
	
	/**
	 * The text for the TAL executed finished event ( identify, coding, flashing etc).
	 */
	TAL_EXECUTION_FINISHED("TAL execution finished"),
	
	/**
	 * The AEP event.
	 */
	AEP("AEP"),
	
	/**
	 * The event type for the provision of data during the PDX import.
	 */
	PDXIMPORT("PDX Import Progress"),

	/**
	 * The text for the warning event.
	 */
	WARN("Warning"),
	
	/**
	 * The text for a warning during TAL generation.
	 */
	TAL_GENERATION_WARN("Warning during TAL generation"),
	
	/**
	 * The text if a Throwable was reported.
	 */
	THROWABLE("Throwable");

	/**
	 * Display text returned by toString instead of the constant name. For example, TRANSACTION
	 * prints "Start or end of transaction execution".
	 */
	private final String mEventType;

	private PSdZEventType(String pEventType) {
		this.mEventType = pEventType;
	}

	@Override
	public String toString() {
		return this.mEventType;
	}
}
