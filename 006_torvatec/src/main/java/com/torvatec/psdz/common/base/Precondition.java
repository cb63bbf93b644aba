package com.torvatec.psdz.common.base;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;

public final class Precondition {
	private Precondition() {
		// prevent instantiation
	}

	/**
	 * Throws NullPointerException, not IllegalArgumentException like the other checks here.
	 */
	public static void notNull(Object fieldVal, String varName) throws NullPointerException {
		if (fieldVal == null) {
			throw new NullPointerException(String.format("'%s' must not be null", varName));
		}
	}

	/**
	 * Check if parameter <code>condition</code> is <code>true</code>. The <code>
	 * identifer</code> is used to identify the parameter for which the condition
	 * is checked. If the condition is not met, an IllegalArgumentException is thrown.
	 */
	public static void check(boolean condition, String identifer) throws IllegalArgumentException {

		if (!condition) {
			throw new IllegalArgumentException(String.format("%s - condition failed", identifer));
		}
	}

	/**
	 * Null, "" and whitespace-only strings all fail. The message shows the rejected value, for
	 * example 'null' or '  '.
	 */
	public static void notEmpty(String fieldVal, String varName) throws IllegalArgumentException {
		if (StringUtil.isNullEmptyOrOnlyWhitespace(fieldVal)) {
			String errorMessage = String.format("string parameter %s contained nothing, it was: '" + fieldVal + "'",
					varName);
			throw new IllegalArgumentException(errorMessage);
		}
	}

	/**
	 * if the collection or the identifier is null or the collection is empty, {@link IllegalArgumentException} is thrown
	 * @throws IllegalArgumentException
	 */
	public static void notEmptyCollection(@Nonnull final Collection<? extends Object> pValue,
			@Nonnull final String pIdentifier) throws IllegalArgumentException {
		
		// The @Nonnull annotations are not enforced at runtime, so nulls are checked here. They
		// raise IllegalArgumentException rather than NullPointerException.
		if (pValue == null || pIdentifier == null) {
			String errorMessage = String.format("input parameters can not be null!");
			throw new IllegalArgumentException(errorMessage);
		}

		if (pValue.isEmpty()) {
			String errorMessage = String.format("Collection %s can not be empty", pIdentifier);
			throw new IllegalArgumentException(errorMessage);
		}
	}

	/**
	 * Same rules as notEmptyCollection, applied to maps. The message still says "Collection".
	 */
	public static void notNullAndNotEmptyMap(@Nonnull Map<? extends Object, ? extends Object> pToBeChecked,
			@Nonnull String pIdentifier) throws IllegalArgumentException {
		if (pToBeChecked == null || pIdentifier == null) {
			String errorMessage = String.format("input parameters can not be null!");
			throw new IllegalArgumentException(errorMessage);
		}

		if (pToBeChecked.isEmpty()) {
			String errorMessage = String.format("Collection %s can not be empty", pIdentifier);
			throw new IllegalArgumentException(errorMessage);
		}
	}
}
