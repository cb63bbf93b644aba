package com.torvatec.ehl2.logging;

/**
 * Provides simple pool functionality for Handler implementations.
 */
public interface HandlerPool
{

	/**
	 * Returns the Handler in the pool with the given name.
	 * @param name case-insensitive String name under which the Handler is associtated.
	 * @return the existing Handler in the pool. Returns null if the
	 * key was not found in the pool (i.e. no Handler with that name).
	 */
	public Handler getExistingHandler(String name);

	/**
	 * Adds the specified Handler to the pool.
	 * Normally, pools should not run out of memory.
	 * @param name case-insensitive String name under which the Handler shall be associated.
	 */
	public void putHandler(String name, Handler handler);

	/**
	 * Removes the Handler with the specified name from the pool.
	 * @param name case-insensitive String key under which the Handler is associtated.
	 */
	public void removeHandler(String name);

	/**
	 * Removes all Handler objects registered in the pool.
	 * The subsequent use of all registered Handlers should give
	 * NullPointerException or NoSuchElementException errors
	 * until they are being put in the pool again.
	 */
	public void removeAllHandlers();

	/**
	 * @param key
	 * @return true, if the handler is already in the pool; otherwise false.
	 */
	public boolean checkExists(String key);
}
