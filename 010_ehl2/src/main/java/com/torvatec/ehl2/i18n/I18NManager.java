package com.torvatec.ehl2.i18n;

import java.util.Locale;

/**
 * central interface to receive a localized message for a given origin,
 * key and locale
 */
public interface I18NManager extends I18NTranslator { 

  /**
   * get the localized message for the given key and locale within the
   * global application
   * 
   * @param key a <code>String</code> value
   * @param locale a <code>Locale</code> value
   * @return a <code>String</code> value
   */
   String getGlobalMessage(String key, Locale locale);
  
  /**
   * get the localized message for the given key and locale within the given
   * class' application
   * 
   * @param origin a <code>Class</code> value
   * @param key a <code>String</code> value
   * @param locale a <code>Locale</code> value
   * @return a <code>String</code> value
   */
   String getMessage(Class origin, String key, Locale locale);
   
  /**
   * get the localized message for the given key and locale within the given
   * object's application
   * 
   * @param origin an <code>Object</code> value
   * @param key a <code>String</code> value
   * @param locale a <code>Locale</code> value
   * @return a <code>String</code> value
   */
   String getMessage(Object origin, String key, Locale locale);
  
  /**
   * Determine whether the key/locale value can be translated  
   *
   * @param key a <code>String</code> value
   * @param locale a <code>Locale</code> value
   * @return a <code>boolean</code> value
   */
   boolean canTranslate(String key, Locale locale);
  
  /**
   * Determine whether the key/locale value can be translated within the given
   * class' context
   * 
   * @param origin a <code>Class</code> value
   * @param key a <code>String</code> value
   * @param locale a <code>Locale</code> value
   * @return a <code>boolean</code> value
   */
   boolean canTranslate(Class origin, String key, Locale locale);
 
  /**
   * Determine whether the key/locale value can be translated within the given
   * object's context
   * 
   * @param origin an <code>Object</code> value
   * @param key a <code>String</code> value
   * @param locale a <code>Locale</code> value
   * @return a <code>boolean</code> value
   */
   boolean canTranslate(Object origin, String key, Locale locale);
  
  
} // end of I18NManager
