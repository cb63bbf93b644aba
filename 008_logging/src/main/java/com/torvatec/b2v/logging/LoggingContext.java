/*
 * Holds per-thread logging state: constructing a context makes it the current thread's instance,
 * which getInstance returns until destroy clears it. Its attributes, debug flag and log-id counter
 * are read when records are decorated, and each construction on a thread assigns that thread's
 * next request number.
 */
package com.torvatec.b2v.logging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Defining the content to be added to the different B2V logging outputs.
 */
public class LoggingContext implements LoggingAttributes {
  
	public LoggingContext() {
		// The thread's identity hash in hex tags both ids; for example "T1a2b" yields request id
		// "T1a2b-0", then "T1a2b-1" for the next context built on that thread.
		String myThreadName = "T"+Integer.toHexString(System.identityHashCode(Thread.currentThread()));
    logIdStem = Long.toHexString(System.currentTimeMillis())+"-"+myThreadName+"-";
    Integer requestNr = (Integer)lastRequestNr.get();
    if (null == requestNr) {
      requestNr = new Integer(0);
    }
    else {
      requestNr = new Integer(requestNr.intValue()+1);
    }
    // The counter lives in its own thread-local, so it keeps counting across destroy and later
    // contexts on the same thread.
    lastRequestNr.set(requestNr);
    setRequestId(myThreadName+"-"+Integer.toString(requestNr.intValue()));
    
		threadLocalInstance.set(this);
  }

  // singleton access methods
  
  public static LoggingContext getInstance() throws IllegalStateException {
		LoggingContext ctx = (LoggingContext)threadLocalInstance.get();
		if (null == ctx) {
			// Code that may run without a context on its thread should check isSet first to avoid
			// this exception.
			throw new IllegalStateException("No LoggingContext set for thread named \""+Thread.currentThread().getName()+"\".");
		}
		return ctx;
	}
  
  public static boolean isSet() {
		return (null != threadLocalInstance.get());
	}

  public void destroy() {
		threadLocalInstance.set(null);
  }
  
  public void setDebugVehicle(boolean pIsDebug) {
  	debugVehicle = pIsDebug;
  }
  
  public boolean isDebugVehicle() {
  	return debugVehicle;
  }
  
  public void setComponent(String pComponentname) {
  	attributes.put(ATT_COMPONENT, pComponentname);
  }
  
  public void setRequestId(String pRequestId) {
  	attributes.put(ATT_REQUEST_ID, pRequestId);
  }

  public void setApplicationId(String pAppId) {
  	attributes.put(ATT_APP_ID, pAppId);
  }

  public void setUserId(String pUserId) {
  	attributes.put(ATT_USER_ID, pUserId);
  }

  public void setVin(String pVin) {
    attributes.put(ATT_VIN, pVin);
  }
    
  public Map getAttributes() {
  	return Collections.unmodifiableMap(attributes);	// read-only view
  }

	protected void setAttribute(String pKey, String pValue) {
		attributes.put(pKey, pValue);
	}

	String nextLogId() {
	  // Post-increment makes the first id end in 0; the stem stays fixed for this context, so only
	  // the suffix counts its entries.
	  return logIdStem+(nextLogId++);
	}

  ////////////////////////////////////////////////////////////////////////////////////////////////
  //
  // private stuff
  //
  ////////////////////////////////////////////////////////////////////////////////////////////////
  
  private Map attributes = new HashMap();
  private boolean debugVehicle = false;
	private int nextLogId = 0;
	private String logIdStem;
	
	private static final ThreadLocal threadLocalInstance = new ThreadLocal();
	private static final ThreadLocal lastRequestNr = new ThreadLocal();
	
}
