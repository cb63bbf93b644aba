package com.torvatec.psdz.http.server.flash;

import java.io.File;

import javax.servlet.FilterConfig;

/**
 * Reads the init parameters of a filter, falling back to a default when a parameter is missing or malformed.
 */
class ParamUtil {

	private final FilterConfig mConfig;

	ParamUtil(FilterConfig pConfig) {
		mConfig = pConfig;
	}

	File getSafeInitParameter(String pName, File pDefault) {
		String value = mConfig.getInitParameter(pName);
		return value == null || value.isEmpty() ? pDefault : new File(value);
	}

	String getSafeInitParameter(String pName, String pDefault) {
		String value = mConfig.getInitParameter(pName);
		return value == null ? pDefault : value;
	}

	int getSafeInitParameter(String pName, int pDefault) {
		String value = mConfig.getInitParameter(pName);
		try {
			return value == null ? pDefault : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return pDefault;
		}
	}
}
