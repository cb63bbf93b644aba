package com.torvatec.psdz.spa;

/**
 * This interface bundles the names of the known roots.
 */

public interface Roots {


	/** ODX. */
	public static final String ODXROOT = "ODXROOT";
	
	/** Flash. */
	public static final String FLASHROOT = "FLASHROOT";
	
	/** Kis. */
	public static final String KISROOT = "KISROOT";
	
	/** Coding. */
	public static final String CODINGROOT = "CODINGROOT";
	
	/** PSdZ. */
	public static final String PSDZROOT = "PSDZROOT";	
	
}
