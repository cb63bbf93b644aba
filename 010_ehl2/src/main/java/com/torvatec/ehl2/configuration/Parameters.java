package com.torvatec.ehl2.configuration;

/**
 * Contains Handler parameter names.
 */
public interface Parameters {
	/** 
	 * Parameter of FileHandler.
	 */
	public static final String FILEHANDLER_FILENAME = "filename";
	/** 
	 * Parameter of DBHandler.
	 */
	public static final String DBHANDLER_USER = "user";
	/** 
	 * Parameter of DBHandler.
	 */
	public static final String DBHANDLER_PASSWORD = "password";
	/** 
	 * Parameter of DBHandler.
	 */
	public static final String DBHANDLER_HOST = "host";
	/** 
	 * Parameter of DBHandler.
	 */
	public static final String DBHANDLER_DATABASE = "database";
}
