package com.torvatec.esys.commons.util;

/**
 * Diese Klasse sammelt Standard-Methoden für alle Strings und das ganze ohne Abhängigkeit von anderen Teilen des Systems.
 */
public final class StringUtils {

	/**
	 * Diese Methode prüft, ob der übergebene String null oder leer ("") ist.
	 * 
	 * @param test
	 *            Der zu testende String.
	 * @return true, wenn der String null oder leer ist.
	 */
	public static boolean isNullOrEmpty(String test) {
		// A string of only spaces is neither null nor empty here.
		return test == null || "".equals(test);
	}

	/**
	 * Checks whether the String is a boolean value ("true" or "false", in any case).
	 */
	public static boolean isBooleanValue(String test) {
		return Boolean.TRUE.toString().equalsIgnoreCase(test) || Boolean.FALSE.toString().equalsIgnoreCase(test);
	}

	/**
	 * Checks whether no String occurs twice in the list.
	 */
	public static boolean areAllUnique(java.util.List<String> values) {
		return new java.util.HashSet<>(values).size() == values.size();
	}

	private StringUtils() {
	}
}
