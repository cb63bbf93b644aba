package com.torvatec.ehl2.util;

/**
 * An event for a key, remembered together with the point in time it occurred.
 */
public class KeyEvent {
	private String key;
	/**
	 * Compared in milliseconds against System.currentTimeMillis() by KeyTimer, so the value is
	 * expected on that scale.
	 */
	private long time;

	/**
	 * Creates an event for the given key.
	 * @param t The point in time.
	 * @param k The key. <code>null</code> is not allowed.
	 */
	public KeyEvent(long t, String k) {
		time = t;
		key = k;
	}
	
	/**
	 * Returns the point in time of this event.
	 * @return The point in time.
	 */
	public long getTime() {
		return time;
	}

	/**
	 * Returns the key of this event.
	 * @return The key.
	 */
	public String getKey() {
		return key;
	}
	
	public String toString() {
		return getClass().getName() + "[" + getTime() + ", " + getKey() + "]";
	}
}
