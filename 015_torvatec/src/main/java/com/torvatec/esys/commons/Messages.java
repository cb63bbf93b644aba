package com.torvatec.esys.commons;

import com.torvatec.esys.commons.exception.Text;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Texts of the message bundle <code>com.torvatec.esys.commons.messages</code>; keys it lacks are
 * read from the core bundle <code>com.torvatec.esys.messages</code>.
 */
public final class Messages {

    private static final String BUNDLE_NAME = "com.torvatec.esys.commons.messages";

    /** Text in the log language with the key appended. */
    public static final int TYPE_LOG_KEY = 0;
    /** Text in the log language. */
    public static final int TYPE_LOG = 1;
    /** Text in the user's language with the key appended. */
    public static final int TYPE_GUI_KEY = 2;
    /** Text in the user's language. */
    public static final int TYPE_GUI = 3;

    private Messages() {
    }

    /**
     * A message parameter that is inserted as it is, without quotes.
     */
    public static class ParameterWithoutQuotes {

        private final String value;

        public ParameterWithoutQuotes(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static String getString(String key) {
        return getString(key, null, TYPE_GUI);
    }

    public static String getString(String key, Object[] params) {
        return getString(key, params, TYPE_GUI);
    }

    public static String getString(String key, Object[] params, int type) {
        boolean log = type == TYPE_LOG_KEY || type == TYPE_LOG;
        Locale locale = log ? Text.LOCALE_LOG : Locale.getDefault();
        ResourceBundle rb = ResourceBundle.getBundle(BUNDLE_NAME, locale);
        return Text.i18n(rb, key, params, type == TYPE_LOG_KEY || type == TYPE_GUI_KEY);
    }
}
