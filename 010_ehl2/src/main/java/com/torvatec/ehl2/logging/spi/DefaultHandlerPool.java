/*
 * Typed wrapper over AbstractObjectPool: each method forwards to the matching generic pool method
 * under a String key, so callers store and fetch Handlers without casting.
 */
package com.torvatec.ehl2.logging.spi;

import com.torvatec.ehl2.logging.AbstractObjectPool;
import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.HandlerPool;

/**
 * Internal pool for handler registration / removal.
 * 
 *
 */
public class DefaultHandlerPool extends AbstractObjectPool implements HandlerPool {

	public Handler getExistingHandler(String key) {
		// Casting a null result stays null, but an object of another type stored under key fails
		// here.
		Handler res = (Handler) getExistingObject(key);
		return res;
	}
	
	public void putHandler(String key, Handler handler) {
		putObject(key, handler);
	}
	
	public void removeHandler(String key) {
		removeObject(key);
	}
	
	public void removeAllHandlers() {
		removeAllObjects();
	}
}
