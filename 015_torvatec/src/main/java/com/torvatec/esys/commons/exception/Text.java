package com.torvatec.esys.commons.exception;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.Messages;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class for internationalization. This class reads messages from resource bundle files with
 * special syntax rules. Keys missing in a resource bundle are looked up in the shared core
 * resource bundle.
 */
public final class Text implements Serializable {

    public static final String PREFIX_MISSING_KEY = "<";

    public static final String SUFFIX_MISSING_KEY = ">";

    public static final Locale LOCALE_LOG = Locale.ENGLISH;

    /**
     * The static variable <tt>EXCEPTION_RB_NAME</tt> contains the value "messages".
     */
    private static final String EXCEPTION_RB_NAME = "messages";

    /**
     * Maps keys made by createKey to a bundle or to null for a lookup that found nothing. It is
     * only read and written inside the synchronized loadResourceBundle, because HashMap is not
     * thread-safe.
     */
    private static final Map RSC_BUNDLES = new HashMap();

    private Text() {
    }

    /**
     * Create a description that a property is missing.
     * 
     * @param strKey key in resource bundle that is missing
     * 
     * @return A String info "<" + missing key + ">".
     */
    private static String createMissingRessourceString(String strKey) {
        StringBuffer tmpBuff = new StringBuffer();
        tmpBuff.append(PREFIX_MISSING_KEY);
        tmpBuff.append(strKey);
        tmpBuff.append(SUFFIX_MISSING_KEY);
        return tmpBuff.toString();
    }

    /**
     * Returns the package name of the specified class.
     * 
     * @param strClass Full qualified class name.
     * 
     * @return Package name of a class.
     */
    private static String resolvePackage(final String strClass) {
        // For example, "com.a.B" gives "com.a", and a name without a dot gives "".
        int iEnd = strClass.lastIndexOf('.');
        String strPackage = "";

        if (iEnd != -1) {
            strPackage = strClass.substring(0, iEnd);
        }

        return strPackage;
    }

    /**
     * Lookup resource bundle for specified name and locale. Look also in parent packages if a
     * resource bundle doesn't exists in current package. If a resource bundle couln't be found null
     * will be returned.
     * 
     * @param strPackage package where a resource bundle will be searched for.
     * @param strName name of a resource bundle.
     * @param loc Locale for resource bundle lookup.
     * 
     * @return the found ResourceBundle or <code>null</code>.
     */
    private static synchronized ResourceBundle loadResourceBundle(final String strPackage,
            final String strName, final Locale loc) {
        if (strPackage == null || strName == null) {
            return null;
        }

        ResourceBundle rb = null;

        // results (including misses) are cached per package, name and locale
        if (RSC_BUNDLES.containsKey(createKey(strPackage, strName, loc))) {
            return (ResourceBundle) RSC_BUNDLES.get(createKey(strPackage, strName, loc));
        } else {
            try {
                rb = ResourceBundle.getBundle(strPackage + "." + strName, loc);
            } catch (final MissingResourceException ex) {
                // try a parent package
                final int index = strPackage.lastIndexOf('.');
                // A package with no dot, including "", has no parent, so the search ends and rb
                // stays null.
                if (index != -1) {
                    rb = loadResourceBundle(strPackage.substring(0, index), strName, loc);
                }
            }
            // A miss is stored as null. HashMap accepts null values, so the containsKey check
            // above still hits and the lookup is not repeated. A bundle found in a parent package
            // is also stored under this package's key.
            RSC_BUNDLES.put(createKey(strPackage, strName, loc), rb);
            return rb;
        }
    }

    /**
     * composes a unique key from a resource bundle parameters for caching purposes.
     * 
     * @param strPackage package of caller of resource bundle
     * @param strName name of resource bundle
     * @param loc locale of resource bundle
     * 
     * @return key
     */
    private static String createKey(String strPackage, String strName, Locale loc) {
        StringBuffer buff = new StringBuffer();
        // For example, package "com.a", name "messages" and Locale.ENGLISH give
        // "com.a-messages+en", so each locale is cached separately.
        buff.append(strPackage).append("-").append(strName).append("+").append(loc.toString());
        return buff.toString();
    }

    /**
     * Translate a text with the given resource bundle and the given key. The key may contain
     * parameter like this {0}. The parameters content is specified with a value array. An inserted
     * text parameter is marked with quotes, a number is not. The translated text can be marked
     * with its key.
     * 
     * @param rb The resource bundle with the languages translated texts.
     * @param strKey The text key to be translated.
     * @param strParam The parameters to be inserted in the text. This parameter may be
     *            <code>null</code>. Quotes are only added for parameters marked with {0}, {1},
     *            ..., {8}.
     * @param isDisplayMessageKey If this flag is set to <code>true</code> then the key is appended
     *            within [ and ] to the text.
     * 
     * @return The translated text, or "<" + key + ">" if the key could not be found.
     */
    public static String i18n(ResourceBundle rb, String strKey, final Object[] strParam,
            final boolean isDisplayMessageKey) {
        EsysPreconditions.nonNull(rb);
        EsysPreconditions.nonNull(strKey);

        String strMessage;
        try {
            strMessage = getMessage(rb, strKey);
        } catch (final MissingResourceException e) {
            // The missing-key string never gets the " [key]" suffix, even when isDisplayMessageKey
            // is true.
            return createMissingRessourceString(strKey);
        }

        if (strParam != null) {
            // MessageFormat pattern syntax
            String aux = strMessage.replace("'", "''");
            aux = replaceParams(aux, strParam);
            strMessage = MessageFormat.format(aux, strParam);
        }

        if (isDisplayMessageKey) {
            return addMsgId(strMessage, strKey);
        }
        return strMessage;
    }

    /**
     * Reads the text for the given key from the resource bundle, falling back to the core
     * resource bundle of the same locale.
     * 
     * @param rb resource bundle to read from
     * @param strKey key of the text
     * 
     * @return the text for the key
     * @throws MissingResourceException if neither bundle contains the key
     */
    private static String getMessage(ResourceBundle rb, String strKey)
            throws MissingResourceException {
        String strMessage;
        try {
            strMessage = rb.getString(strKey);
        } catch (final MissingResourceException e) {
            // key is not in the given bundle: read it from the core bundle
            final String EXCEPTION_BASE_NAME = "com.torvatec.esys";
            // If the core bundle or the key in it is also missing, MissingResourceException
            // propagates, and i18n turns it into "<key>".
            ResourceBundle rbCore =
                    ResourceBundle.getBundle(EXCEPTION_BASE_NAME + "." + EXCEPTION_RB_NAME, rb
                            .getLocale());
            strMessage = rbCore.getString(strKey);
        }
        return strMessage;
    }

    /**
     * Replace params. The string parameters {0} ... {8} in the escaped message replaced by strings
     * with quotes.
     * 
     * @param msgEsc The input message string. Param replacing will be done only within this string.
     * @param params The params to be inserted into the message. Substitution of this parameter will
     *            be done only if the parameter can be a string.
     * 
     * @return The msgEsc string with all parameters of type string replaced by strings with quotes.
     */
    private static String replaceParams(final String msgEsc, final Object[] params) {
        // If there is nothing to replace, return 'as is'
        if (msgEsc.indexOf('{') == -1) {
            return msgEsc;
        }
        String tmp = msgEsc;
        // Only {0} to {8} are handled, because the splice below assumes a placeholder is exactly
        // three characters long.
        for (int i = 0; i < 9; i++) {
            // Do not replace types that are numeric or that start with a new line.
            // If an element should not be formatted with quotes, the programmer
            // has to pass an object that implements Messages.ParameterWithoutQuotes.
            if (i < params.length) {
                // Integer, Long, ParameterWithoutQuotes and text starting with a newline stay
                // unquoted. A null parameter, or a placeholder with no matching parameter, is
                // still quoted.
                if ((params[i] instanceof Integer) || (params[i] instanceof Long)
                        || (params[i] instanceof Messages.ParameterWithoutQuotes)
                        || ((params[i] != null) && (params[i].toString().indexOf('\n') == 0))) {
                    continue;
                }
            }
            // Search for the text {x}, and replace all instances with "{x}" (including quotes)
            String param = "{" + i + "}";
            int start = tmp.indexOf(param);
            // After the splice, the quoted "{x}" takes five characters from start. Searching again
            // from start + 5 skips the copy just inserted, so it is not quoted twice.
            for (; start != -1; start = tmp.indexOf(param, start + 5)) {
                tmp = tmp.substring(0, start) + "\"" + param + "\"" + tmp.substring(start + 3);
            }
        }
        return tmp;
    }

    static String addMsgId(String msg, String strTextId) {
        // For example, "Disk full" with id "E1" gives "Disk full [E1]".
        StringBuffer buffer = new StringBuffer().append(msg).append(" [").append(strTextId)
                .append("]");
        return buffer.toString();
    }

    /**
     * Translate text of an exception with the given resource bundle and the given key.
     * 
     * @param strCreatorClass Class of the exception to create (this is most probably the class
     *            which fired the exception. This name is used to determine the correct package in
     *            order to load the correct resource bundle.
     * @param strTextId Text key to be translated.
     * @param strParam Parameter values to be inserted in the translated text, or <code>null
     * </code> if there are no parameters.
     * 
     * @return The translated text with its key appended.
     */
    static String i18nExceptionMsg(String strCreatorClass, String strTextId, Object[] strParam) {
        // rb is null when no bundle is found up to the top-level package, and i18n requires a
        // non-null bundle.
        ResourceBundle rb =
                loadResourceBundle(resolvePackage(strCreatorClass), EXCEPTION_RB_NAME, Locale
                        .getDefault());

        String strMessage = i18n(rb, strTextId, strParam, true);

        return strMessage;
    }

    static String i18nExceptionMsgLog(final String creatorClass, final String id,
            final Object[] param) {

        // Log text always uses LOCALE_LOG, whatever the default locale is, while i18nExceptionMsg
        // follows Locale.getDefault().
        final ResourceBundle rb =
                loadResourceBundle(resolvePackage(creatorClass), EXCEPTION_RB_NAME, LOCALE_LOG);

        final String msg = i18n(rb, id, param, true);

        return msg;
    }

}
