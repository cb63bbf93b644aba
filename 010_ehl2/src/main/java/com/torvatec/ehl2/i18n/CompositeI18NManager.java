package com.torvatec.ehl2.i18n;

import com.torvatec.ehl2.clientmapping.ClientMap;
import com.torvatec.ehl2.util.internal.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class is an implementation of the I18NManager interface that delegates
 * to a list of delegates.
 * 
 * <p>
 * This class should be used if there are concurrent applications each providing
 * its own translations.
 */
public class CompositeI18NManager implements I18NManager {

  private static Logger logger = // 
          Logger.getLogger(CompositeI18NManager.class);
  private static final String APP_GLOBAL = "<global>";
  /**
   * Every translator ever added, held once across all applications. Access is guarded by
   * synchronizing on this list.
   */
  private ArrayList delegates;
  /**
   * Maps an application name to its translators in the order they were added. Each list is created
   * on first use and serves as its own lock.
   */
  private Map app2delegates = new HashMap();
  private ClientMap cMap;

  public CompositeI18NManager() {
    delegates = new ArrayList();
  } // end of CompositeI18NManager()

  /**
   * ClientMap is fetched on first use, so constructing the manager does not touch it.
   */
  private ClientMap clientMap() {
    if (cMap == null) {
      cMap = ClientMap.getInstance();
    } // end of if ()
    return cMap;
  } // end of clientMap()

  /**
   * registers an I18NTranslator for the global application
   * 
   * @param tr
   *          an <code>I18NTranslator</code> value
   */
  public void addI18NTranslator(I18NTranslator tr) {
    addI18NTranslator(APP_GLOBAL, tr);
  } // end of addI18NTranslator()

  /**
   * Add an I18NTranslator for the given application
   * 
   * @param application
   *          a <code>String</code> value
   * @param tr
   *          an <code>I18NTranslator</code> value
   */
  public void addI18NTranslator(String application, I18NTranslator tr) {
    synchronized (delegates) {
      // A translator registered for several applications is held once here but is added to each
      // application's list.
      if (!delegates.contains(tr)) {
        delegates.add(tr);
      } // end of if ()
    }
    // Unlike delegates, the per-application list is not checked for duplicates, so adding a
    // translator twice for one application lists it twice.
    List l = getListForApplication(application);
    synchronized (l) {
      l.add(tr);
    }
  } // end of addI18NTranslator()

  /**
   * get the localized message for the given key and locale within the
   * global application
   * <p>
   * If more than one translator is registered, the answer of the first
   * translator able to translate the key/locale is returned; if none can,
   * the key itself is returned
   * 
   * @param key
   *          a <code>String</code> value
   * @param locale
   *          a <code>Locale</code> value
   * @return a <code>String</code> value
   */
  public String getGlobalMessage(String key, Locale locale) {
    List l = getListForApplication(APP_GLOBAL);
    String res = findTranslationInList(key, locale, l);
    return res;
  } // end of getGlobalMessage()

  /**
   * get the localized message for the given key and locale within the given
   * class' application
   * 
   * @param origin
   *          a <code>Class</code> value
   * @param key
   *          a <code>String</code> value
   * @param locale
   *          a <code>Locale</code> value
   * @return a <code>String</code> value
   */
  public String getMessage(Class origin, String key, Locale locale) {
    // Only the class name decides the application, through the ClientMap lookup.
    String oStr = origin.getName();
    String application = mapOrigin2Application(oStr);

    List l = getListForApplication(application);
    String res = findTranslationInList(key, locale, l);
    return res;
  } // end of getMessage()

  /**
   * get the localized message for the given key and locale within the given
   * object's application
   * 
   * @param origin
   *          an <code>Object</code> value
   * @param key
   *          a <code>String</code> value
   * @param locale
   *          a <code>Locale</code> value
   * @return a <code>String</code> value
   */
  public String getMessage(Object origin, String key, Locale locale) {
    String oStr = origin.getClass().getName();
    String application = mapOrigin2Application(oStr);
    List l = getListForApplication(application);
    String res = findTranslationInList(key, locale, l);
    return res;
  } // end of getMessage()

  /**
   * Translators are asked in registration order, and the first whose canTranslate is true supplies
   * the message. A null entry is removed without advancing i, so the next entry is read at the
   * same index. An empty list, or no match, returns the key itself.
   */
  private String findTranslationInList(String key, Locale locale, List l) {
    String res = null;
    int i = 0;
    synchronized (l) {
      while (res == null && i < l.size()) {
        I18NTranslator tr = (I18NTranslator) l.get(i);
        if (tr == null) {
          l.remove(i);
        } else {
          if (tr.canTranslate(key, locale)) {
            res = tr.getGlobalMessage(key, locale);
          } // end of if ()
          i++;
        } // end of else
      }
    }
    if (res == null) {
      res = key;
    } // end of if ()
    return res;
  } // end of findTranslationInList()

  private boolean isTranslationInList(String key, Locale locale, List l) {
    boolean res = false;
    synchronized (l) {
      int i = 0;
      while (res == false && i < l.size()) {
        I18NTranslator tr = (I18NTranslator) l.get(i);
        if (tr == null) {
          l.remove(i);
        } else {
          if (tr.canTranslate(key, locale)) {
            res = true;
          } // end of if ()
          i++;
        } // end of else
      }
    }
    return res;
  } // end of isTranslationInList()

  private List getListForApplication(String app) {
    synchronized (app2delegates) {
      // An unknown application gets an empty list, so getMessage for it falls back to the key.
      if (!app2delegates.containsKey(app)) {
        app2delegates.put(app, new ArrayList());
      } // end of if ()
      return (List) app2delegates.get(app);
    }
  } // end of getListForApplication()

  private boolean hasApplication(String app) {
    synchronized (app2delegates) {
      return app2delegates.containsKey(app);
    }
  } // end of hasApplication()

  private String mapOrigin2Application(String origin) {
    return clientMap().getApplicationName(origin);
  } // end of mapOrigin2Application()

  /**
   * Determine whether the key/locale value can be translated within the given
   * class' context
   * 
   * @param origin
   *          a <code>Class</code> value
   * @param key
   *          a <code>String</code> value
   * @param locale
   *          a <code>Locale</code> value
   * @return a <code>boolean</code> value
   */
  public boolean canTranslate(Class origin, String key, Locale locale) {
    boolean res = false;
    String app = mapOrigin2Application(origin.getName());
    // This is checked first so that asking about an application without translators answers false
    // without creating an empty list for it.
    if (hasApplication(app)) {
      List l = getListForApplication(app);
      res = isTranslationInList(key, locale, l);
    } // end of if ()
    return res;
  } // end of canTranslate()

  /**
   * Determine whether the key/locale value can be translated within the given
   * object's context
   * 
   * @param origin
   *          an <code>Object</code> value
   * @param key
   *          a <code>String</code> value
   * @param locale
   *          a <code>Locale</code> value
   * @return a <code>boolean</code> value
   */
  public boolean canTranslate(Object origin, String key, Locale locale) {
    boolean res = false;
    String app = mapOrigin2Application(origin.getClass().getName());
    if (hasApplication(app)) {
      List l = getListForApplication(app);
      res = isTranslationInList(key, locale, l);
    } // end of if ()
    return res;

  } // end of canTranslate()

  /**
   * Determine whether the key/locale value can be translated within the
   * global application
   * 
   * @param key
   *          a <code>String</code> value
   * @param locale
   *          a <code>Locale</code> value
   * @return a <code>boolean</code> value
   */
  public boolean canTranslate(String key, Locale locale) {
    boolean res = false;
    // As above, the global list is not created just to answer false.
    if (hasApplication(APP_GLOBAL)) {
      List l = getListForApplication(APP_GLOBAL);
      res = isTranslationInList(key, locale, l);
    } // end of if ()
    return res;
  } // end of canTranslate()

} // end of class CompositeI18NManager
