package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.Text;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Texts of the GUI bundle <code>com.torvatec.esys.gui.messages</code>; keys it lacks are read
 * from the core bundle <code>com.torvatec.esys.messages</code>.
 */
public final class Messages {

	private static final String BUNDLE_NAME = "com.torvatec.esys.gui.messages";

	private static final String LABEL = "Label";

	private Messages() {
	}

	public static String getString(String key) {
		return getString(key, null, com.torvatec.esys.commons.Messages.TYPE_GUI);
	}

	public static String getString(String key, Object... params) {
		return getString(key, params, com.torvatec.esys.commons.Messages.TYPE_GUI);
	}

	/**
	 * @param type one of the TYPE_ constants of {@link com.torvatec.esys.commons.Messages}
	 */
	public static String getString(String key, Object[] params, int type) {
		boolean log = type == com.torvatec.esys.commons.Messages.TYPE_LOG_KEY || type == com.torvatec.esys.commons.Messages.TYPE_LOG;
		Locale locale = log ? Text.LOCALE_LOG : Locale.getDefault();
		ResourceBundle rb = ResourceBundle.getBundle(BUNDLE_NAME, locale);
		if (!rb.containsKey(key)) {
			// message codes (G..., C...) stand in the common bundle
			return com.torvatec.esys.commons.Messages.getString(key, params, type);
		}
		return Text.i18n(rb, key, params,
				type == com.torvatec.esys.commons.Messages.TYPE_LOG_KEY || type == com.torvatec.esys.commons.Messages.TYPE_GUI_KEY);
	}

	/**
	 * Key of a property of a class: <code>owner-property</code>, with <code>+suffix</code> when a
	 * suffix is given.
	 */
	public static String buildKey(String owner, String property, String suffix) {
		String key = owner + "-" + property;
		return suffix == null ? key : key + "+" + suffix;
	}

	/** Label of a module or a full label key. */
	public static String getLabel(String key) {
		return getString(key);
	}

	/** Label of a property of a class. */
	public static String getLabel(String owner, String property) {
		return getLabel(buildKey(owner, property, LABEL));
	}

	/**
	 * Label of a property of a class; for a list property the label of its item type is used when
	 * the property has none.
	 */
	public static String getLabel(String owner, String property, Class<?> itemType) {
		String key = buildKey(owner, property, LABEL);
		String label = getString(key);
		if (itemType != null && label.startsWith(Text.PREFIX_MISSING_KEY)) {
			return getString(itemType.getName() + "+" + LABEL);
		}
		return label;
	}
}
