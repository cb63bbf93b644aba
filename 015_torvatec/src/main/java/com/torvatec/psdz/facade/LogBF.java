package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.log.spec.LogInternal;
import java.io.File;
import java.util.Properties;

/**
 * Facade of the Log API: every method forwards to the engine's log (LogInternal).
 */
public class LogBF implements Log {

	private final LogInternal mLogInternal;

	/**
	 * Not checked for null; a null delegate fails only on the first forwarded call.
	 */
	public LogBF(LogInternal pLogInternal) {
		this.mLogInternal = pLogInternal;
	}

	@Override
	public void setLogId(String pLogName) {
		mLogInternal.setLogId(pLogName);
	}

	@Override
	public void setLogId(String pLogName, File pLogFile) {
		mLogInternal.setLogId(pLogName, pLogFile);
	}

	@Override
	public void setThreshold(int pThreshold) {
		mLogInternal.setThreshold(pThreshold);
	}

	@Override
	public int getThreshold() {
		return mLogInternal.getThreshold();
	}

	@Override
	public void closeLog(String pLogId) {
		mLogInternal.closeLog(pLogId);
	}

	@Override
	public void activateConsoleLog() {
		mLogInternal.activateConsoleLog();
	}

	@Override
	public void deactivateConsoleLog() {
		mLogInternal.deactivateConsoleLog();
	}

	@Override
	public void setProperties(Properties pProperties) {
		mLogInternal.setProperties(pProperties);
	}

	@Override
	public Properties getProperties() {
		return mLogInternal.getProperties();
	}

	@Override
	public String getCurrentLogId() {
		return mLogInternal.getCurrentLogId();
	}

	@Override
	public String getCurrentLogIdOrDefault() {
		return mLogInternal.getCurrentLogIdOrDefault();
	}
}
