/*
 * Translates keys into messages through Java resource bundles that share one base name, keeping a
 * cache of one loaded bundle per locale. Both public methods go through getBundle, which tries
 * this class's own class loader first and then the thread context class loader. Unless
 * fullJavaCompliantI18N is set, it rejects any bundle whose language differs from the requested
 * one. When no bundle is found, getGlobalMessage returns the key unchanged and canTranslate
 * returns false.
 */
package com.torvatec.ehl2.i18n;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.util.internal.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class ResourceBundleAdapter implements I18NTranslator { 

  private static Logger logger = // 
        Logger.getLogger(ResourceBundleAdapter.class);
  
  
  /**
   * Keys are Locale objects and values are loaded bundles; only bundles that pass the checks are
   * stored, so a locale whose lookup failed is looked up again on every call.
   */
  private Map locale2bundle = Collections.synchronizedMap(new HashMap());
  private String baseName;
  /**
   * While false, a bundle found by Java's fallback search for another language is treated as
   * missing.
   */
  private boolean fullJavaCompliantI18N = false;
  
  public ResourceBundleAdapter(String baseName) { 
    this.baseName = baseName;
  } // end of ResourceBundleAdapter()
  // *****************************************************************
  public String getGlobalMessage(String key, Locale locale) { 
    return getMessage(locale, key);
  } // end of getGlobalMessage()
  
  // *****************************************************************
  private String getMessage(Locale locale, String key) { 
    ResourceBundle rb = getBundle(locale);
    String res = key;
    if (rb != null) { 
      try { 
        res = rb.getString(key);
      } catch (MissingResourceException mre) { 
        // untranslated keys are returned unchanged
      } // end of catch
    } // end of if ()
    return res;
  } // end of getMessage()
  
  // *****************************************************************
  public boolean canTranslate(String key, Locale locale) { 
    boolean res = false;
    ResourceBundle rb = getBundle(locale);
    if (rb != null) { 
      try { 
        // getObject is used instead of getString, so a key mapped to any object counts as
        // translatable; any Throwable leaves the result false.
        rb.getObject(key);
        res = true;
      } catch (Throwable t) { 
        // any failure means the key cannot be translated
      } // end of catch
    } // end of if ()
   return res;
  } // end of canTranslate()
  
  // *****************************************************************
  private ResourceBundle getBundle(Locale locale) { 
    ResourceBundle res = (ResourceBundle) locale2bundle.get(locale);
    if (res == null) { 
      try {
          ClassLoader myCL = getClass().getClassLoader();
          res = // 
          PropertyResourceBundle.getBundle(baseName, locale, myCL);
          // Example: Locale "fr" is requested and only the base bundle exists, so Java returns it
          // with language "", which differs from "fr". The bundle is discarded and the exception
          // below sends control to the context class loader attempt.
          if (!fullJavaCompliantI18N) { 
            String rl = res.getLocale().getLanguage();
            if (// 
                    (rl == null) || rl.equals(locale.getLanguage()) == false) {
              res = null;
              throw new MissingResourceException(// 
                      "unable to get bundle '" + baseName +// 
                      "' for locale " + locale, baseName, "");
            } // end of if ()
          } // end of if ()
          locale2bundle.put(locale, res);
      } catch (RuntimeException e) {
          // Kept so that the log entry can report why the first attempt failed after the second
          // one has also failed.
          RuntimeException firstException = e;
          try {
              ClassLoader cl = Thread.currentThread().getContextClassLoader();
              res = // 
              PropertyResourceBundle.getBundle(baseName, locale, cl);
              if (!fullJavaCompliantI18N) { 
                String rl = res.getLocale().getLanguage();
                if (// 
                        (rl == null) || rl.equals(locale.getLanguage()) == false) {
                  res = null;
                  throw new MissingResourceException(// 
                          "unable to get bundle '" + baseName +// 
                          "' for locale " + locale, baseName, "");
                } // end of if ()
              } // end of if ()
              locale2bundle.put(locale, res);
          } catch (RuntimeException e2) {
              String msg = "ResourceBundleAdapter unable to get bundle '"
                      + baseName + "' for locale " + locale;
              // only an unexpected exception of the first attempt is logged
              // along with the message
              if (firstException instanceof MissingResourceException) {
                  firstException = null;
              }
              FrameworkLog.log(msg, firstException);
          }
      }
    } // end of if ()
    // This is null when both class loaders failed or the language check rejected both results.
    return res;
  } // end of getBundle()
  
  // ****************************************************************

  public void setFullJavaCompliantI18N(boolean enabled) { 
    // This affects only bundles loaded later; bundles already cached are not checked again.
    this.fullJavaCompliantI18N = enabled;
  } // end of setFullJavaCompliantI18N()
  
} // end of ResourceBundleAdapter
