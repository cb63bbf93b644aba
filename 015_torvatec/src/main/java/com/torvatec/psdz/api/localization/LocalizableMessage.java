package com.torvatec.psdz.api.localization;

import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;

import javax.annotation.Nullable;

/**
 * A message which can be localized.
 */
public interface LocalizableMessage {
	
	/**
	 * Returns the message id for which this message can be used to write a localized message.
	 * 
	 * @return the message id
	 */
	@PsdzCaller(PsdzCallerConstants.ESYS)
	public int getMessageId();
	
	/**
	 * Returns the localized message for this id and the language.
	 * 
	 * @param pLang requested language
	 * 
	 * @return localized message
	 */
	@PsdzCaller(PsdzCallerConstants.ESYS)
	public String getLocalizedMessage(@Nullable final String pLang);
	
	/**
	 * Returns the localized message in default language.
	 * 
	 * @return the localized message in default language
	 */
	public String getLocalizedMessageInDefaultLanguage();
}
