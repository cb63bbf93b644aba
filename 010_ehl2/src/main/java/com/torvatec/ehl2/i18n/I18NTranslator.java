package com.torvatec.ehl2.i18n;

import java.util.Locale;

/**
 * central interface to translate a given key to a localized message
 */
public interface I18NTranslator { 

  /**
   * get the localized message for the given key and locale
   * 
   * @param key a <code>String</code> value
   * @param locale a <code>Locale</code> value
   * @return a <code>String</code> value. This could be the translated message,
   * or if no translation is possible the original key or some default value provided
   * by the translator.
   */
   String getGlobalMessage(String key, Locale locale);

  
  /**
   * Determine whether the translator is able to perform a given translation operation.
   *
   * @param key a <code>String</code> value
   * @param locale a <code>Locale</code> value
   * @return a <code>boolean</code> value. 
   */
   boolean canTranslate(String key, Locale locale);
  
 
} // end of I18NTranslator
