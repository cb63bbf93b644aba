package com.torvatec.ehl2.logging;

/**
 * Provides simple pool functionality for Formatter implementations.
 * @see AbstractObjectPool
 */
public class FormatterPool extends AbstractObjectPool
{

	/**
	 * Returns the Formatter in the pool with the given key.
	 * @param key String key under which the Formatter is associtated.
	 * @return the existing Formatter in the pool. Returns null if the
	 * key was not found in the pool (i.e. no Formatter with that key).
	 */
	public Formatter getExistingFormatter(String key)
	{
		// Throws ClassCastException if a non-Formatter was stored under this key through the base
		// pool.
		Formatter res = (Formatter) super.getExistingObject(key);
		return res;
	}

	/**
	 * Adds the specified Formatter to the pool.
	 * @param key String key under which the Formatter shall be associated.
	 */
	public void putFormatter(String key, Formatter formatter)
	{
		super.putObject(key, formatter);
	}

	/**
	 * Removes the Formatter with the specified key from the pool.
	 * @param key String key under which the Formatter is associtated.
	 */
	public void removeFormatter(String key)
	{
		super.removeObject(key);
	}

	/**
	 * Removes all Formatter objects registered in the pool.
	 */
	public void removeAllFormatters()
	{
		// Empties the whole pool, not only entries added through putFormatter.
		super.removeAllObjects();
	}

}
