/*
 * Declares a logging service with an int threshold that ranges from THRESHOLD_NONE, 0, to
 * THRESHOLD_DEEP_TRACE, 5. Entries are read and cleared per string id and returned as raw Lists.
 */
package com.torvatec.psdz.api;

import java.io.File;
import java.util.List;

public interface Log extends Service {

	public static final int THRESHOLD_NONE = 0;

	public static final int THRESHOLD_INFO = 1;

	public static final int THRESHOLD_FINE = 2;

	public static final int THRESHOLD_DEBUG = 3;

	public static final int THRESHOLD_TRACE = 4;

	public static final int THRESHOLD_DEEP_TRACE = 5;

	public void setLogId(String name);

	void setLogId(String name, File logFile);

	/**
	 * Intended to take one of the THRESHOLD_ constants. The int parameter itself does not restrict
	 * values to 0 through 5.
	 */
	void setThreshold(int thresholdLevel);

	int getThreshold();

	List getLog(String id);

	List getAndClearLog(String id);

	void clearLog(String id);
}
