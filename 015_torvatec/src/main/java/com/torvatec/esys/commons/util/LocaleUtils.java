package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;

import java.util.Locale;

/**
 * Utility methods regarding the locale.
 */
public class LocaleUtils
{
	/**
	 * Returns the current language code as two-letter ISO-639
	 * 
	 * @return language as two-letter ISO-639 or default if not defined 
	 */
	public static String getLanguage()
	{
		try {
			// Falls back to "de" only when PropertyManager throws EsysIllegalStateException.
			return PropertyManager.getProperty("language");
		} catch (EsysIllegalStateException e)
		{
			return "de";
		}
	}

	/**
	 * Only "en" and "de" change the default locale; any other code leaves it as is. A null
	 * argument throws NullPointerException.
	 */
	public static void initLanguage(String pLanguage)
	{
		if (pLanguage.equals("en"))
		{
			Locale.setDefault(Locale.ENGLISH);
		}
		else if (pLanguage.equals("de"))
		{
			Locale.setDefault(Locale.GERMAN);
		}
	}

}
