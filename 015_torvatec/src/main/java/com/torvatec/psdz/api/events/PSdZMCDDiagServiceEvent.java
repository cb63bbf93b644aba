package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The event, which is created when an error was detected on request of diag services of the ECUs.
 * 
 */
public class PSdZMCDDiagServiceEvent extends PSdZEvent
{
	/**
	 * The id of the error.
	 */
	private final int mErrorId;

	/**
	 * The name of the job which caused the error.
	 */
	private final String mJobName;

	/**
	 * The name of the service which caused the error.
	 */
	private final String mServiceName;

	/**
	 * The name of the link which caused the error.
	 */
	private final String mLinkName;
	
	/**
	 * The error name which was caused in the job execution.
	 */
	private final String mErrorName;
	
	/** The current event Id of the ongoing process (if any) in which this event was created. */
	private final String mEventID;
	
	/**
	 * The context in which this event was created, if not created from the 
	 * job running in a break. Otherwise, the execution context is null.
	 */
	private final ExecutionContext mExecutionContext;
    
	/**
	 * The enumeration which identifies the type of the event. 
	 */
	public enum ResponseType {
		
		/** The value for an undefined event type. */
		UNDEFINED(0, "error: undefined"),
		
		/** The value for an event type indicating there is an error caused by the response of a service execution. */
		ERROR(1, "error: response has error"),
		
		/** The value for an event type indicating there was a negative response caused by a service execution. */
		NEGATIVE(2, "error: negative response"),
		
		/** The value for an event type indicating there was a timeout caused by a service execution. */
		TIMEOUT(3, "error: timeout"),
		
		/** The value for an event type indicating there was a positive response with negative content caused by a service execution. */
		POS_RESPONSE_WITH_NEG_CONTENT(4, "error: positive response with negative content"),
		
		/** The value for an event type indicating there was a positive response caused by a service execution. */
		POSITIVE(5, "success: positive response"),
		
		/** The value for a special event type handling the timing violations. */
		TIMING(6, "warning: timing violation");
		
		/**
		 * Ids run from 0 to 6 and are the values that getResponseType computes from the error id.
		 */
		private final String mName;
		private final int mId;

		ResponseType(int pId, String pName) {
			this.mId = pId;
			this.mName = pName;
		}

		/**
		 * Retrieves the name of the response type corresponding to this enum constant.
		 * 
		 * @return the name of the response type.
		 */
		public String getName() {
			return this.mName;
		}

		/**
		 * Retrieves the id of the response type corresponding to this enum constant.
		 * 
		 * @return the id of the response type.
		 */
		public int getId() {
			return this.mId;
		}
		
		/**
		 * Returns the representing response type object for the given id. If the id has no representing
		 * response type object {@code ResponseType.UNDEFINED} is returned.
		 * 
		 * @param pId
		 *            the id of the response type which shall be returned.
		 * @return the response type corresponding to the given id or  {@code ResponseType.UNDEFINED}
		 *         in undefined case.            
		 */
		public static ResponseType valueOf(int pId) {
			// Overloads the generated valueOf(String). Unknown ids, including negative ones, give
			// UNDEFINED rather than an exception.
			for (ResponseType type : ResponseType.values()) {
				if (type.getId() == pId) {
					return type;
				}
			}
			return UNDEFINED;
		}

	}
	
	/**
	 * Creates an instance with. 
	 * 
	 * @param pSource
	 *            The source which caused this event, never {@code null}.
	 * @param pErrorId
	 *            The id of the occurred error.
	 * @param pJobName
	 *            The name of the job which caused the error.
	 * @param pServiceName
	 *            The name of the service which caused the error.
	 * @param pErrorName 
	 * 			  The name of the job error.
	 * @param pLinkName
	 *            The name of the link which caused the error.
	 * @param pBaseVariantName
	 *            The name of the base variance of that ECU from which the error occurred, or {@code null},
	 *            if not set (in this case the ecu reference will not be created, but all other event
	 *            information are generated).
	 * @param pCurrentEventID
	 * 			  The current event Id of the ongoing process (if any) in which this event was created.
	 * @param pExecutionContext
	 * 			  The context in which this event was created, if applicable.
	 */
	public PSdZMCDDiagServiceEvent(@Nonnull Object pSource, int pErrorId, @Nonnull String pJobName,
			@Nonnull String pServiceName, @Nonnull String pErrorName, @Nonnull String pLinkName, @Nullable String pBaseVariantName
			,  String pCurrentEventID, ExecutionContext pExecutionContext) 
	{
		// The timestamp is taken at the time of this call. A null base variant name is accepted
		// and only means that no ECU id is created.
		this(pSource, pErrorId, pJobName, pServiceName, pErrorName, pLinkName, pBaseVariantName,
				System.currentTimeMillis(), pCurrentEventID, pExecutionContext);
	}  
    
	/**
	 * Creates an instance with. 
	 * 
	 * @param pSource
	 *            The source which caused this event, never {@code null}.
	 * @param pErrorId
	 *            The id of the occurred error.
	 * @param pJobName
	 *            The name of the job which caused the error.
	 * @param pServiceName
	 *            The name of the service which caused the error.
	 * @param pErrorName
	 * 			  The name of the job error.
	 * @param pLinkName
	 *            The name of the link which caused the error.
	 * @param pBaseVariantName
	 *            The name of the base variance of that ECU from which the error occurred; if not set (an empty
	 *            string), the corresponding ECU reference is not created, but other event information are
	 *            generated as usual.
	 * @param pTimeStamp
	 *            The point of time at which the event is to be generated (defined in milliseconds).
	 * @param pCurrentEventID
	 * 			  The current event Id of the ongoing process (if any) in which this event was created.
	 * @param pExecutionContext
	 * 			  The context in which this event was created, if applicable.
	 */
	public PSdZMCDDiagServiceEvent(@Nonnull Object pSource, int pErrorId, @Nonnull String pJobName,
			@Nonnull String pServiceName, @Nonnull String pErrorName, @Nonnull String pLinkName, @Nonnull String pBaseVariantName, long pTimeStamp
			, String pCurrentEventID, ExecutionContext pExecutionContext) 
	{
		
		// The order of these arguments fixes which placeholder of the event code message each
		// value fills.
		super(pSource, PSdZEventCodes.MCD_EVENT_ID__JOB__SERVICE__DESCRIPTION__LINK__
				,pErrorId, pJobName, pServiceName, pErrorName, pLinkName);
		this.mErrorId = pErrorId;
		this.mErrorName = pErrorName;
		
		this.mJobName = pJobName;
		this.mServiceName = pServiceName;
		this.mLinkName = pLinkName;
		
		// Null when the link name does not carry a diagnostic address for this base variant.
		this.mEcuId = PSdZMCDDiagServiceEvent.getEcuIdFromLinkName(this.mLinkName, pBaseVariantName);
		// Replaces the timestamp set by the super constructor with the given one.
		this.setTimeStamp(pTimeStamp);
		
		this.mEventID = pCurrentEventID;
		this.mExecutionContext = pExecutionContext;
	}

	/** Separates the fields of the text form that a job hands to the engine as its job info. */
	private static final String FIELD_SEPARATOR = "\u001F";

	/**
	 * Text form of an event that a job running in the diagnostic server passes to the engine as job
	 * info; {@link #deserialize(String)} turns it back into an event.
	 */
	public static String serialize(int pErrorId, String pJobName, String pServiceName, String pErrorName,
			String pLinkName, String pBaseVariantName) {
		return pErrorId + FIELD_SEPARATOR + pJobName + FIELD_SEPARATOR + pServiceName + FIELD_SEPARATOR + pErrorName
				+ FIELD_SEPARATOR + pLinkName + FIELD_SEPARATOR + (pBaseVariantName == null ? "" : pBaseVariantName)
				+ FIELD_SEPARATOR + System.currentTimeMillis();
	}

	/**
	 * Event of a text made by {@link #serialize(int, String, String, String, String, String)}, with
	 * the time the job made it.
	 */
	public static PSdZMCDDiagServiceEvent deserialize(String pSerialized) {
		String[] fields = pSerialized.split(FIELD_SEPARATOR, -1);
		if (fields.length != 7) {
			throw new IllegalArgumentException("not a serialized MCD diag service event: " + pSerialized);
		}
		return new PSdZMCDDiagServiceEvent(PSdZMCDDiagServiceEvent.class, Integer.parseInt(fields[0]), fields[1],
				fields[2], fields[3], fields[4], fields[5], Long.parseLong(fields[6]), null, null);
	}

	/**
	 * Returns the event type which is a DiagService error.
	 * 
	 * @see com.torvatec.psdz.api.events.PSdZEvent#getType()
	 */
	@Override
	public PSdZEventType getType() {
		return PSdZEventType.DIAGSERVICE;
	}

	/**
	 * Gets the ecuId from a link name and the given base variant name.
	 * 
	 * @param pLinkName
	 *            The name of a link.
	 * @param pBaseVariantName
	 *            The base variant name of an ecu.
	 * @return Gets the ecu id or {@code null}.
	 */
	private static ECUIdentifier getEcuIdFromLinkName(String pLinkName, String pBaseVariantName) {
		// Expects the link name to start with the base variant, followed by one separator
		// character and a hex address up to the next '_'. For example, variant "ABC" and link
		// "ABC_1A_X" give startPos 4, the substring "1A" and address 26. A null or empty variant
		// gives null.
		if ((pBaseVariantName != null) && (pLinkName.startsWith(pBaseVariantName)) && (!"".equals(pBaseVariantName))) {
			try {
				int startPos = pBaseVariantName.length() + 1;
				// Without a later '_', indexOf returns -1 and substring throws; that exception is
				// caught below, so null is returned.
				String diagAddressString = pLinkName.substring(startPos, pLinkName.indexOf('_', startPos));
				int diagAddress = Integer.parseInt(diagAddressString, 16);
				return new ECUIdentifier(new DiagAddress(diagAddress), pBaseVariantName);
			}
			// CHECKSTYLE:OFF
			catch (Exception e) {
				// no diag address in the link name, so no ECU reference is created
			}
			// CHECKSTYLE:ON
		}
		return null;
	}

	public int getErrorId() {
		return this.mErrorId;
	}
	
	public String getJobName() {
		return this.mJobName;
	}
	
	public String getServiceName() {
		return this.mServiceName;
	}
	
	public String getLinkName() {
		return this.mLinkName;
	}
	
	/**
	 * Checks if the event type is a timing error, based on the error ID.
	 * 
	 * @return {@code true} if it is an timing event, {@code false} otherwise.
	 */
	public boolean isTimingEvent() {
		// True for error ids whose remainder modulo 2000 lies between 1800 and 1999.
		return this.getResponseType() == ResponseType.TIMING ;
	}
	
	/**
	 * Retrieves the response type of this event based on the error ID.
	 * 
	 * @return the response type this event corresponds to.
	 */
	public ResponseType getResponseType() {
		// For example, error id 1850 gives 1850 / 300 = 6, which is TIMING. Error id 2300 gives
		// 300 / 300 = 1, which is ERROR, and 299 gives 0, which is UNDEFINED. Java's % keeps the
		// sign, so -300 gives -1 and therefore UNDEFINED.
		return ResponseType.valueOf((this.mErrorId % 2000) / 300);
	}

	/**
	 * Returns the name of the job error.
	 * @return The name of the job error.
	 */
	public String getErrorName() {
		return this.mErrorName;
	}
    
	/**
	 * The current event id of the ongoing process (if any) in which this event was created.
	 */
	@Override
	public String getEventID() {
		return this.mEventID;
	}
	
	/**
	 * Returns the context in which this event was created, if applicable, or<br>
	 * else {@code null}.<br>
	 * The only case in which an event is created out of context is when the
	 * event was generated by any job being run outside of any break.
	 * i.e. mExecutionContext == null. 
	 * 
	 * @return The execution context in which this event was created, or null.
	 * 
	 */
	public ExecutionContext getExecutionContext() {
		return this.mExecutionContext;
	}
        
	/**
	 * Checks if this instance is the same as the other instance.
	 * 
	 */
	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		}
		// Requires the exact same class, so an instance of a subclass is never equal to this one.
		if ((o == null) || (this.getClass() != o.getClass())) {
			return false;
		}

		PSdZMCDDiagServiceEvent other = (PSdZMCDDiagServiceEvent) o;

		if (this.mErrorId != other.mErrorId) {
			return false;
		}
		if (!this.mErrorName.equals(other.mErrorName)) {
			return false;
		}
		if (!this.mJobName.equals(other.mJobName)) {
			return false;
		}
		if (!this.mLinkName.equals(other.mLinkName)) {
			return false;
		}
		if (!this.mServiceName.equals(other.mServiceName)) {
			return false;
		}
		
		if ((this.mExecutionContext != null) ? !this.mExecutionContext.equals(other.mExecutionContext) : (other.mExecutionContext != null)) {
			return false;
		}

		// The source is the creating class name, so events from different instances of one class
		// can be equal. Timestamp, event id and ECU id are not compared.
		return this.getSource().equals(other.getSource());
	}
  
	/**
	 * Retrieves the hashCode of the instance.
	 * 
	 * @return hashCode of instance.
	 */
	@Override
	public int hashCode() {
		// Timestamp, event id and ECU id are left out, as in equals.
		int result = this.mErrorId;
		result = 31 * result + this.mJobName.hashCode();
		result = 31 * result + this.mServiceName.hashCode();
		result = 31 * result + this.mLinkName.hashCode();
		result = 31 * result + this.mErrorName.hashCode();
		result = 31 * result + (this.mExecutionContext != null ? this.mExecutionContext.hashCode() : 0);
		result = 31 * result + this.getSource().hashCode();
		return result;
	}
}
