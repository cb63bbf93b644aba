package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.api.localization.LocalizableMessage;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Date;
import java.util.EventObject;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

/**
 * The base class for all kinds of events. 
 */
public abstract class PSdZEvent extends EventObject implements LocalizableMessage
{
	private static final long serialVersionUID = 1L;
	/**
	 * The logger, never {@code null}.
	 */
	private static final Logger SLOGGER = LoggerFactory.create();
	/** The prefix for argument placeholders. */
	private static final String PLACEHOLDER_PREFIX = "%";

	/** The identifier of the ECU. */
	protected ECUIdentifier mEcuId = null;

	/**
	 * The arguments which are inserted into the placeholders.
	 */
	protected Object[] mArgs = null;

	
	private long mTimestamp;
	/**
	 * The text id to one text want to show.
	 */
	private final PSdZCode mPSdZCode;
	/**
	 * The name of the class which created the event.
	 */
	private String mClassName;
	/**
	 * The name of the package of the class which created the event.
	 */
	private String mPackageName;


	/**
	 * Creates an instance which references the given source of this event.
	 * 
	 * @param pSource
	 *            The source which created this event, never {@code null}.
	 * @param pPSdZCode
	 *            The PSdZCode to this event, never {@code null}.
	 * @param pArgs
	 *            The arguments of the event which are inserted into the placeholders of the message text
	 *            string
	 */
	protected PSdZEvent(@Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode, @Nonnull Object... pArgs) {
		// The EventObject source is stored as a fully qualified class name string, not as the
		// object. A Class argument contributes its own name. A null source throws a
		// NullPointerException here.
		super(pSource instanceof Class ? ((Class<?>) pSource).getName() : pSource.getClass().getName());
		this.setTimeStamp(System.currentTimeMillis());
		this.mPSdZCode = pPSdZCode;
		this.mArgs = pArgs;
		// Must run after the super call because it reads the source. It relies on the source being
		// a String.
		this.initClassAndPackageName();
	}

	/**
	 * Initializes the class and package name out of the source.
	 */
	private void initClassAndPackageName() {
		// For example, "a.b.Foo" gives class "Foo" and package "a.b", and "a.B$C" gives class
		// "B$C". A name without a dot gives package "".
		String fullClassname = (String)this.getSource();
		int pos = fullClassname.lastIndexOf('.');
		if (pos == -1) {
			this.mClassName = fullClassname;
			this.mPackageName = "";
		}
		else {
			this.mClassName = fullClassname.substring(pos + 1);
			this.mPackageName = fullClassname.substring(0, pos);
		}
	}

	/**
	 * Gets the message with the provided arguments inserted in the placeholders.
	 *
	 * @return The filled message.
	 * 			
	 * @see StringUtil#replaceSignWithArguments(String, Object[], String)
	 */
	public String getMessage() {
		// Placeholders starting with "%" in the code's message are filled from mArgs.
		return StringUtil.replaceSignWithArguments(this.mPSdZCode.getMessage(), this.mArgs, PLACEHOLDER_PREFIX);
	}
	
	/**
	 * Gets the filled message.
	 */
	public String getFormattedMessage() {
		return this.getMessage();
	}

	/**
	 * Finds out which type the event is (:= which task created the event).
	 * 
	 * @return The respective event type to the source which created the event, never {@code null}.
	 */
	abstract public PSdZEventType getType();
	
	@Override
	public int getMessageId() {
		return this.mPSdZCode.getId();
	}
	
	@Override
	public String getLocalizedMessageInDefaultLanguage()
	{
		// A null language id is passed to the mapper as the default language.
		return this.getLocalizedMessage(null);
	}
	
	/**
	 * Gets the message mapped by the language mapper for the given language; if no mapping is
	 * available, the filled message is returned.
	 */
	@Override
	public String getLocalizedMessage(@Nullable String pLanguageID)
	{
		String filledmessage = null;
		// The mapper is looked up on every call. If none is registered, or it returns null, the
		// unlocalized filled message is returned.
		LanguageMapper languageMapper = Registry.getInstance().get(LanguageMapper.class);
		if (languageMapper == null)
		{
			SLOGGER.info("could not instantiate language mapper");
		}
		else
		{
			filledmessage = languageMapper.map(pLanguageID, this.mPSdZCode.getId(), this.mArgs, this.mPackageName, this.mClassName);	
			if (filledmessage != null)
			{
				return filledmessage;
			}
		}
		filledmessage = StringUtil.replaceSignWithArguments(this.mPSdZCode.getMessage(), this.mArgs, PLACEHOLDER_PREFIX);
		return filledmessage;
	}

	/**
	 * Gets the name of the class which created the event.
	 * 
	 * @return The name of the class which created the event, never {@code null}.
	 */
	public String getClassName() {
		return this.mClassName;
	}
	
	/**
	 * Returns the name of the package to which the affected class belongs. If the package name is ""
	 * then the class is in the default package.
	 * 
	 * @return The name of the package to which the affected class belongs.
	 */
	public String getPackageName()
	{
		return this.mPackageName;
	}
	
	/**
	 * Sets the name of the class which created the event.
	 * 
	 * @param pClassName
	 *            The name of the class which created the event, never {@code null}.
	 */
	public void setClassName(@Nonnull String pClassName) 
	{
		this.mClassName = pClassName;
	}

	/**
	 * Sets the package name of the source affected by the PSdZEvent.
	 * 
	 * @param pPackageName
	 *            The package name of the source; "" for the default package.
	 */
	public void setPackageName(@Nonnull String pPackageName) 
	{
		this.mPackageName = pPackageName;
	}

	public abstract String getEventID();

	/**
	 * Returns the ECU id, if present. If none has been set, it returns {@code null}.
	 * 
	 * @return The ecu id, or {@code null}.
	 * 
	 */
	public ECUIdentifier getEcuId() {
		return this.mEcuId;
	}

	/**
	 * Sets the ECU id. Might be {@code null}.
	 * 
	 * @param pEcuId The ecu id, or {@code null}.
	 */
	public void setEcuId(@Nullable ECUIdentifier pEcuId) {
		this.mEcuId = pEcuId;
	}

	/**
	 * Gets a copy of the arguments for this event, or {@code null} if there are none.
	 */
	public Object[] getArgs() {
		// mArgs is null only if the caller passed an explicit null array. The clone is shallow, so
		// the argument objects themselves are shared.
		if (this.mArgs == null) {
			return null;
		}
		return this.mArgs.clone();
	}
	
	/**
	 * When the event occurred, represented by milliseconds since midnight January 1, 1970 UTC.
	 * 
	 * @return When the event occurred, represented by milliseconds since midnight January 1, 1970 UTC.
	 */
	public long getTimestamp() {
		return this.mTimestamp;
	}

	/**
	 * Sets the timestamp for the event.
	 * 
	 * @param pTimeStamp
	 *            The timestamp in milliseconds to set. 
	 */
	public void setTimeStamp(long pTimeStamp) {
		// The constructor sets the current time; subclasses may overwrite it afterwards.
		this.mTimestamp = pTimeStamp;
	}
  
	/**
	 * Returns a string value representation of this object.
	 * 
	 * @return A string value representation of this object.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("PSdZEvent={");

		builder.append("message=").append(this.getMessage());
		builder.append(", timestamp=").append(new Date(this.mTimestamp));
		builder.append(", package name=").append(this.mPackageName);
		builder.append(", class name=").append(this.mClassName);
		builder.append(", text id=").append(this.mPSdZCode);
		builder.append(", event id=").append(this.getEventID());
		builder.append(", event type=").append(this.getType());
		// The ECU id is appended without a label; "null" is printed when none is set.
		builder.append(", ").append(this.mEcuId);
		builder.append('}');
		
		return builder.toString();
	}
}
