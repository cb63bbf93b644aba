package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.i18n.I18NTranslator;

/**
 * Interface for all {@link I18NTranslator} specific administrative tasks.
 */
public interface I18NAdministration {

  /**
   * Registers a {@link I18NTranslator} instance as global translator,
   * which means that it is used for every call of
   * <code>I18NTranslator.translateMessage</code> - independent from the
   * application specific I18NTranslators.
   * @param i18nTranslator {@link I18NTranslator} instance to be used for all
   * translation-tasks.
   */
  public void registerGlobalI18NTranslator(I18NTranslator i18nTranslator);

  /**
   * Registers a {@link I18NTranslator} instance to EHL I18N engine for a specific
   * application name.
   * @param applicationName name of the application for which the I18NTranslator
   * instance should be used for internationalization purposes
   * @param i18nTranslator {@link I18NTranslator} instance to be used for the specified
   * application
   */
  public void registerI18NTranslator(String applicationName, I18NTranslator i18nTranslator);

}
