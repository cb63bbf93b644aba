package com.torvatec.ehl2.logging;

/**
 * Provides simple pool functionality for Filter implementations.
 * @see AbstractObjectPool
 */
public class FilterPool extends AbstractObjectPool
{

	/**
	 * Returns the Filter in the pool with the given key.
	 * @param key String key under which the Filter is associtated.
	 * @return the existing Filter in the pool. Returns null if the
	 * key was not found in the pool (i.e. no Filter with that key).
	 */
	public Filter getExistingFilter(String key)
	{
		// Throws ClassCastException if a non-Filter was stored under this key through the base
		// pool.
		Filter res = (Filter) super.getExistingObject(key);
		return res;
	}

	/**
	 * Adds the specified Filter to the pool.
	 * @param key String key under which the Filter shall be associated.
	 */
	public void putFilter(String key, Filter filter)
	{
		super.putObject(key, filter);
	}

	/**
	 * Removes the Filter with the specified key from the pool.
	 * @param key String key under which the Filter is associtated.
	 */
	public void removeFilter(String key)
	{
		super.removeObject(key);
	}

	/**
	 * Removes all Filter objects registered in the pool.
	 */
	public void removeAllFilters()
	{
		// Empties the whole pool, not only entries added through putFilter.
		super.removeAllObjects();
	}

}
