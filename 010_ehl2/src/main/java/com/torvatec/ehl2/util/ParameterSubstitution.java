package com.torvatec.ehl2.util;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.i18n.I18NManager;
import com.torvatec.ehl2.util.internal.Logger;

import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;

/**
 * This class supports the substitution of placeholders
 * in text messages by parameter values and (resource)
 * attributes. By the usage of named placeholders some translation
 * work may be done automatically, if wanted. 
 * Although it is possible to mix the different
 * types of placeholders (and they also may be numbered in
 * some kind of weird mixed mode) it is depreciated to 
 * mix different types of placeholders and it is advised
 * to do the translation before the parameter substitution. 
 * <p>Placeholders are:<br>
 * <code>{0}</code>     - direct parameter replacement<br>
 * <code>{1}</code>     - direct parameter replacement<br>
 * <code>{i:usernm}</code> - i18n attribute translation<br>
 * <code>{a:name}</code>  - attribute replacement<br>
 * Please note, that the {i:...} and {a:...} markers
 * have to be translated too before they can be processed by the
 * Java formatter.</p>
 */
public class ParameterSubstitution {
	private static Logger logger = Logger.getLogger(ParameterSubstitution.class);
	/**
	 * Resolved once when the class is loaded, so the EHL context must be available before the
	 * first use of this class.
	 */
	private static I18NManager i18nmgr = EHLContext.getInstance().getI18NMgr();

	/**
	 * Substitutes direct parameters and attribute values in the
	 * given message and translates substrings which are marked
	 * with {i:...}.The placeholder markers have to be placed only
	 * around the resource keys, the default  messages are translated used the i18n 
	 * failsafe mechanism (The first message with the given key
	 * found in the locale possible) only if the resource bundle is 
	 * provided. The origin resource bundle has to be provided with param <code>origin</code></p>
	 * @param msg The global message containing the placeholder({0}, {1} and,
	 * if <code>translate</code> is <code>true</code>, the placeholders with {i:..}
	 * marker
	 * @param params the parameter used to replace the {n} placeholders
	 * @param origin the origin for translation with resource bundle
	 * @param locale the locale for the translation of the message
	 * @return The message with the parameter values replaced on the right 
	 * places and the {i:...} strings translated by key into the language as
	 * specified by the parameter <code>locale</code>.
	 */
	public static String substitute(String msg, Object[] params, Class origin, Locale locale) {  
		return substitute(msg, params, null, origin, locale, true);
	}


	/**
	 * Substitutes parameter and attribute values in the
	 * given message. The placeholder markers have to be placed only
	 * around the resource keys, the default  messages are translated 
	 * using the i18n failsafe mechanism (The first message with the given key
	 * found in the locale possible is returned.). The origin resource
	 * bundle has to be provided, if it cannot be determined otherwise.
	 * @param msg The global message containing the placeholder({0}, {1} and,
	 * if <code>translate</code> is <code>true</code>, the placeholders with {i:..}
	 * marker and {a:..} markers.
	 * @param params the parameter used to replace the {n} placeholders
	 * @return The message with the parameter values replaced on the right 
	 * places.
	 */
	public static String substitute(String msg, Object[] params)  {
		// These overloads without origin and locale never translate, so the content of {i:...} is
		// copied as the raw key.
		return substitute(msg, params, null, null, null, false);
	}

	/**
	 * Substitutes parameter and attribute values in the
	 * given message and translates substrings which are marked
	 * with {i:...}.The placeholder markers have to be placed only
	 * around the resource keys, the default  messages are translated used the i18n 
	 * failsafe mechanism (The first message with the given key
	 * found in the locale possible) only if the resource bundle is 
	 * provided.  The origin resource bundle has to be provided with param <code>origin</code>
	 * The attribute values will be used for
	 * the {a:..} place holders (ones they are translated to the {0}, {1},... type
	 * numbered placeholders.
	 * <br>This method is especially good to translate error
	 * messages including attribute placeholders.
	 * @param msg The global message containing the placeholder({0}, {1} and,
	 * if <code>translate</code> is <code>true</code>, the placeholders with {i:..}
	 * marker and {a:..} markers.
	 * @param params the parameter used to replace the {n} placeholders
	 * @param attributes the attributes used to replace the {a:..} placeholders
	 * @param origin the origin for translation with resource bundle
	 * @param locale the locale for the translation of the message
	 * @return The message with the parameter values replaced on the right 
	 * places and the {i:...} strings translated by key into the language as
	 * specified by the parameter <code>locale</code>.
	 */
	public static String substitute(String msg, 
			Object[] params, 
			Map attributes, 
			Class origin, 
			Locale locale)  
	{
		return substitute(msg, params, attributes, origin, locale, true);
	}

	/**
	 * Substitutes parameter and attribute values in the
	 * given message. The placeholder markers have to be placed only
	 * around the resource keys, the default  messages are translated 
	 * using the i18n failsafe mechanism (The first message with the given key
	 * found in the locale possible is returned.). The origin resource
	 * bundle has to be provided, if it cannot be determined otherwise.
	 * The attribute values will be used for
	 * the {a:..} place holders (ones they are translated to the {0}, {1},... type
	 * numbered placeholders.
	 * <br>This method is especially good to translate error
	 * messages including attribute placeholders.
	 * @param msg The global message containing the placeholder({0}, {1} and,
	 * if <code>translate</code> is <code>true</code>, the placeholders with {i:..}
	 * marker.
	 * @param params the parameter used to replace the {n} placeholders
	 * @param attributes the attributes used to replace the {a:..} placeholders
	 * @return The message with the parameter values replaced on the right 
	 * places.
	 */
	public static String substitute(String msg, 
			Object[] params, 
			Map attributes) 
	{
		return substitute(msg, params, attributes, null, null, false);
	}
	
	/**
	 * Performs the attribute substitution and 
	 * the translation, if requested.
	 * @param msg the original message
	 * @param params the parameters for the direct replacement
	 * @param attributes the attributes for the attribute replacement
	 * @param origin the origin for translation with resource bundle
	 * @param locale the locale
	 * @param translate flag if the resource keys have to be translated
	 * @return the message with attribute and parametere replace and translated
	 */
	private static String substitute(String msg, 
			Object[] params, 
			Map attributes, 
			Class origin, 
			Locale locale,
			boolean translate) 
	{
		String res;
		// A message without '{' cannot contain a marker, so scanning is skipped. With translate
		// set, the whole message is then used as one resource key.
		if (msg.indexOf('{') >= 0) {
			// only do scanning if the curly brackets are there
			StringBuffer sb = new StringBuffer();
			StringReader in = new StringReader(msg);
			MessageStringScanner scanner = new MessageStringScanner(in);
			try {
				// Tokens are read until the EOF symbol. The numbered cases are the scanner's token
				// values, and the two flags tell whether the current text lies inside an {i:...}
				// or {a:...} marker.
				Symbol s = scanner.next_token();
				boolean inI18 = false;
				boolean inAtt = false;
				while (s.sym != sym.EOF) {
					switch (s.sym) {
					case 101 : // opening "{i:"
						// Nesting and unbalanced markers are only logged. The flag is set anyway
						// and scanning continues.
						if (inI18) {
							FrameworkLog.log(
								"[ParameterSubstitution.substitute] warning - syntax error "
									+ "in message string \""
									+ msg
									+ "\". (unexpected opening \"{i:\")",
								null);
						}
						inI18 = true;
						break;
					case 102 : // closing '}' of "{i:"
						if (!inI18) {
							FrameworkLog.log(
								"[ParameterSubstitution.substitute] warning - syntax error "
									+ "in message string \""
									+ msg
									+ "\". (unexpected closing '}')",
								null);
						}
						inI18 = false;
						break;
					case 105 : // opening "{a:"
						if (inAtt) {
							FrameworkLog.log(
								"[ParameterSubstitution.substitute] warning - syntax error "
									+ "in message string \""
									+ msg
									+ "\". (unexpected opening \"{a:\")",
								null);
						}
						inAtt = true;
						break;
					case 106 : // closing '}' of "{a:"
						if (!inAtt) {
							FrameworkLog.log(
								"[ParameterSubstitution.substitute] warning - syntax error "
									+ "in message string \""
									+ msg
									+ "\". (unexpected closing '}')",
								null);
						}
						inAtt = false;
						break;
					case 103 : // text or key
						// Text inside {i:...} is translated only when translation was requested.
						// Otherwise it falls through and is copied unchanged, or is looked up as
						// an attribute when inside {a:...}.
						if (inI18 && translate) {
							sb.append(translate((String) s.value, origin, locale));
						}
						else {
							if (inAtt) {
								// Without an attribute map, every {a:...} placeholder becomes '?'.
								// A name missing from a given map is appended as "null" by
								// StringBuffer.append(Object).
								if (attributes == null) {
									sb.append('?');
									break;
								}
								Object attribute = attributes.get(s.value);
								sb.append(attribute);
								break;
							}
							// Text outside markers is copied unchanged, so that formatMessage
							// still sees any remaining numbered placeholders.
							sb.append((String) s.value);
						}
						break;
					} // switch
					s = scanner.next_token();
				}
				res = sb.toString();
			}
			catch (Exception e) {
				// On any failure while scanning, the original message is used as is. It is still
				// passed on to formatMessage.
				FrameworkLog.log(
					"[ParameterSubstitution.substitute] Exception while scanning message string",
					e);
				res = msg;
			}

		}
		else {
			if (translate) {
				// no '{' but we want to translate
				res = translate(msg, origin, locale);
			}
			else {
				res = msg;
			}
		}
		// Numbered parameters are filled in last, so translated texts and attribute values that
		// contain {n} are formatted as well.
		res = formatMessage(res, params);
		return res;
	}

	/**
	 * Put the parameters into the message string
	 * @param msg the message string which may still contain placeholders for the parameters ({0}, ...)
	 * @param params An Array of Parameters putting into the place holders like {0} in the message string
	 * @return the formatted string
	 */
	private static String formatMessage(String msg, Object[] params) {
		String result = msg;
		// Apostrophes are quote characters for MessageFormat, e.g. "don't {0}" becomes "dont {0}"
		// with the parameter not inserted. Placeholders without a matching parameter, e.g. {2}
		// with two params or with params null, stay in the text.
		if (msg.indexOf('{') >= 0) {
			// only do the formatting if this makes sense
			try {
				MessageFormat mf = new MessageFormat(msg);
				// An invalid pattern such as "{x}" makes MessageFormat throw
				// IllegalArgumentException. The text is then returned unformatted.
				result = mf.format(params);
			}
			catch (IllegalArgumentException e) {
				//nothing to do here
			}
		}
		return result;
	}
	
	/**
	 * Performs the translation
	 * @param str then string with the resource key
	 * @param origin the origin for translation with resource bundle
	 * @param locale the locale
	 * @return the resolved translation
	 */
	private static String translate(String str, Class origin, Locale locale) {
		String res;
		// The origin's bundle is tried first. A result equal to the key counts as not found, and
		// the global messages are consulted instead.
		if(origin != null) {
			res = i18nmgr.getMessage(origin, str, locale);
			if (res.equals(str)) {
				res = i18nmgr.getGlobalMessage(str, locale);
				
			}
		} else {
			res = i18nmgr.getGlobalMessage(str, locale);
		}
		return res;
		
	}
	
}
