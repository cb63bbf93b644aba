/*
 * Holds a single string constant, UNKNOWN, on a class that cannot be instantiated.
 */
package com.torvatec.psdz.core.common.data.tal;

public final class BaseVariants {
	
	
	public static final String UNKNOWN = "UNKNOWN";
	
	
	private BaseVariants() {
	}
}
