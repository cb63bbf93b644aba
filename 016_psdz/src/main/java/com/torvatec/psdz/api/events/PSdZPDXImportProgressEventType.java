package com.torvatec.psdz.api.events;

import javax.annotation.Nonnull;

/**
 * PDX import event type <br>
 * <br>
 * Constants of event types to identify the kind of PDX import progress<br>
 */
public class PSdZPDXImportProgressEventType 
{
	/**
	 * event to indicate that import of PDX file is started
	 **/
	public static final PSdZPDXImportProgressEventType IMPORT_STARTED = new PSdZPDXImportProgressEventType("pdx import started");
	
	/**
	 * event to indicate that a zip entry from PDX is processed
	 **/
	public static final PSdZPDXImportProgressEventType ZIP_ENTRY_PROCESSED = new PSdZPDXImportProgressEventType("pdx import: zip entry (file) processed");
	
	/**
	 * event to indicate that import of ODX file is started
	 **/
	public static final PSdZPDXImportProgressEventType ODX_IMPORT_STARTED = new PSdZPDXImportProgressEventType("odx import started");
	
	/**
	 * event to indicate that import of ODX file is finished
	 **/
	public static final PSdZPDXImportProgressEventType ODX_IMPORT_FINISHED = new PSdZPDXImportProgressEventType("odx import finished");
	
	/**
	 * event to indicate that import of PDX file ends
	 **/
	public static final PSdZPDXImportProgressEventType IMPORT_FINISHED = new PSdZPDXImportProgressEventType("pdx import finished");
	
	private final String						mMessage;

	/**
	 * Private constructor: the five constants are the only instances. equals is not overridden, so
	 * they compare by identity.
	 */
	private PSdZPDXImportProgressEventType(@Nonnull String pMessage)
	{
		mMessage = pMessage;
	}

	/**
	 * PSdZPDXImportProgressEvent passes this text as the single argument to its event code's
	 * message.
	 */
	public String getMessage()
	{
		return mMessage;
	}
}
