/*
 * Maps a numeric message id to text in a given language. The constructor parses the bundled
 * default mapping resource, then a same-named user mapping file if the context class loader finds
 * one, both into one lookup table. map tries the requested language first, then "eng", and fills
 * in argument, class and package placeholders. getInstance creates one shared instance on first
 * call.
 */
package com.torvatec.psdz.system.configuration.languagemapper;

import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.file.Closeables;

import java.io.InputStream;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * Implementation of the language mapper.
 ***/
public class LanguageMapperImpl implements LanguageMapper {

  /**
   * Used when no language is passed, and as the fallback when the requested language has no text
   * for the id.
   */
  private static final String DEFAULT_LANGUAGE = "eng";
  private static final String LANGUAGE_MAPPING_FILE = "psdzcodes_languagemapping.xml";

  /**
   * Resolved relative to this class's package; if it is absent, construction fails through
   * Precondition.notNull.
   */
  private static final String LANGUAGE_MAPPING_DEFAULT_FILE = "generated_psdzcodes_languagemapping.xml";

  private static final String PLACEHOLDER_CLASSNAME = "%c";
  private static final String PLACEHOLDER_PACKAGENAME = "%p";
  /**
   * Passed to StringUtil.replaceSignWithArguments for argument placeholders; %c and %p are
   * replaced after that call.
   */
  private static final String PLACEHOLDER_PREFIX = "%";

  /**
   * Set once by getInstance under the class lock.
   */
  private static LanguageMapper mLanguageMapperInstance = null;
  private static final Logger sLogger = LoggerFactory.create();

  private final LookupTable mLookupTable;

  /**
   * creates the language mapper instance and reads all the language files in.
   */
  public LanguageMapperImpl() {
    mLookupTable = new LookupTable();

    InputStream defaultMappingStream = this.getClass().getResourceAsStream(LANGUAGE_MAPPING_DEFAULT_FILE);
    Precondition.notNull(defaultMappingStream,
      "default languagemapping file not found: " + LANGUAGE_MAPPING_DEFAULT_FILE);
    // The default must be parsed first, because a later parse replaces any interval that contains
    // one of its ids, so user texts override defaults.
    mLookupTable.parse(defaultMappingStream);
    Closeables.closeQuietly(defaultMappingStream);

    // The user file is looked up through the thread's context class loader, not this class's
    // loader, so it can sit anywhere on the application classpath.
    URL url = Thread.currentThread().getContextClassLoader().getResource(LANGUAGE_MAPPING_FILE);

    if (null == url) {
      sLogger.trace("No instance of '" + LANGUAGE_MAPPING_FILE
        + "' found in classpath, only the PSdZ internal default mapping file, including english language codes, is loaded.");
    } else {
      sLogger.trace("Found language mapping file '" + LANGUAGE_MAPPING_FILE
        + "' in classpath. Location is: '" + url.toString() + "'");

      InputStream mappingStreamProvidedByUser = Thread.currentThread().getContextClassLoader()
        .getResourceAsStream(LANGUAGE_MAPPING_FILE);
      mLookupTable.parse(mappingStreamProvidedByUser);
      Closeables.closeQuietly(mappingStreamProvidedByUser);
    }
  }

  @Override
  public String map(String pLanguage, int pID, Object[] pArgs, String pPackageName, String pClassName) {
    // An id of -1 is never looked up.
    if (pID == -1) {
      sLogger.trace(
        "Tried to map a message with id '-1'. This kind of mapping is currently not supported. Will return 'null' immediately.");
      return null;
    }

    // Get the current language
    String language = pLanguage;
    if (language == null) {
      sLogger.trace("No language specification passed for mapping, using '" + LanguageMapperImpl.DEFAULT_LANGUAGE
        + "' as default instead.");
      language = DEFAULT_LANGUAGE;
    }

    // Check if we have a mapping in the current language
    String customMappedMessage = mLookupTable.lookup(language, pID);
    if (customMappedMessage != null) {
      return replaceWildcardsInMappedMessage(customMappedMessage, pArgs, pPackageName, pClassName);
    }

    sLogger.trace("Custom language mapping to language '" + pLanguage + "' was not successful, using '"
      + DEFAULT_LANGUAGE + "' as default instead.");

    // If we don't have a mapping in the current language, get the text from
    // English
    String defaultMappedMessage = mLookupTable.lookup(DEFAULT_LANGUAGE, pID);
    if (defaultMappedMessage != null) {
      return replaceWildcardsInMappedMessage(defaultMappedMessage, pArgs, pPackageName, pClassName);
    }

    sLogger
      .trace("Error: Language Mapper could neither map error id '" + pID + "' to intended language '" + pLanguage
        + "' nor default language '" + DEFAULT_LANGUAGE + "'. Returning empty string instead.");
    // Null is returned when neither the requested language nor "eng" has an interval covering the
    // id.
    return null;
  }

  /**
   * pClassName and pPackageName must be non-null, since String.replace throws NullPointerException
   * on a null replacement. For example, "failed in %c" with class "Foo" becomes "failed in Foo".
   */
  private static String replaceWildcardsInMappedMessage(String pMessage, Object[] pArgs, String pPackageName,
    String pClassName) {
    String result = StringUtil.replaceSignWithArguments(pMessage, pArgs, PLACEHOLDER_PREFIX);
    result = result.replace(PLACEHOLDER_CLASSNAME, pClassName);
    result = result.replace(PLACEHOLDER_PACKAGENAME, pPackageName);
    return result;
  }

  /**
   * Synchronized, so concurrent first calls create and load only one instance; the first call pays
   * for all file parsing.
   */
  public synchronized static LanguageMapper getInstance() {
    if (mLanguageMapperInstance == null) {
      mLanguageMapperInstance = new LanguageMapperImpl();
    }
    return mLanguageMapperInstance;
  }

}
