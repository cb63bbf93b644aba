/*
 * Checks arguments for the MCD layer and signals failure by throwing MCD exception types instead
 * of returning a status. Null or empty arguments raise a ParameterizationException. Values missing
 * from the database, given as null or as negative numbers, raise a DatabaseException, so callers
 * can tell a bad argument from missing data.
 */
package com.torvatec.prodias.mcd.util;

import asam.d.MCDDatabaseException;
import asam.d.MCDException;
import asam.d.MCDNamedObject;
import asam.d.MCDParameterizationException;

import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;

public class MCDPrecondition {

	private MCDPrecondition() {
		// utility class
	}

	public static void notNull(Object pValue) throws MCDParameterizationException {
		if (pValue == null) {
			throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_NULL);
		}
	}

	public static void isAvailable(Object pValue) throws MCDDatabaseException {
		if (pValue == null) {
			throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.NOT_AVAILABLE);
		}
	}

	/**
	 * A negative int or long stands for "not available"; zero passes.
	 */
	public static void isAvailable(int pValue) throws MCDDatabaseException {
		if (pValue < 0) {
			throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.NOT_AVAILABLE);
		}
	}

	public static void isAvailable(long pValue) throws MCDDatabaseException {
		if (pValue < 0) {
			throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.NOT_AVAILABLE);
		}
	}

	/**
	 * Null and empty raise different error codes. The null check runs first, so length() is never
	 * called on null.
	 */
	public static void notEmpty(String pValue) throws MCDParameterizationException {
		if (pValue == null) {
			throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_NULL);
		}
		if (pValue.length() == 0) {
			throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.STRING_PARAM_EMPTY);
		}
	}

	/**
	 * Returns the object's short name only if it is non-null and non-empty, using the same checks
	 * as notEmpty. Any MCDException thrown by getShortName propagates unchanged.
	 */
	public static String getShortName(MCDNamedObject pNamedObject) throws MCDException {
		if (pNamedObject == null) {
			throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_NULL);
		}
		String shortName = pNamedObject.getShortName();
		if (shortName == null) {
			throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_NULL);
		}
		if (shortName.length() == 0) {
			throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.STRING_PARAM_EMPTY);
		}
		return shortName;
	}

	/**
	 * Zero is accepted; only values below zero throw.
	 */
	public static void notNegative(long pValue) throws MCDParameterizationException {
		if (pValue < 0) {
			throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_NEGATIVE);
		}
	}
}
