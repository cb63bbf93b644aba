/*
 * Turns a localizable message into text for a given language. It checks that the message and its
 * id are present, then hands the language id, message id, arguments and this object's package and
 * simple class name to the injected language mapper.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.MessageLocalizer;
import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.Precondition;

public class MessageLocalizerBF implements MessageLocalizer {

	private final LanguageMapper mLanguageMapper;

	public MessageLocalizerBF(final LanguageMapper pLanguageMapper) {
		mLanguageMapper = pLanguageMapper;
	}

	@Override
	public String getLocalizedMessage(final String pLanguageId, final LocalizableMessageTo pLocalizableMessageTo) {
		Precondition.notNull(pLocalizableMessageTo, "LocalizableMessageTo");
		Precondition.notNull(pLocalizableMessageTo.getMessageId(), "psdzCode");

		// Both names come from getClass(), so a subclass passes its own package and class name
		// rather than this class's.
		final String packageName = getClass().getPackage().getName();
		final String className = getClass().getSimpleName();
		return mLanguageMapper.map(pLanguageId, pLocalizableMessageTo.getMessageId(), pLocalizableMessageTo.getArgs(),
				packageName, className);
	}

}
