/*
 * Maps int keys to int values through a HashMap of boxed Integers; getAsArray expects the keys to
 * form the dense range 0..size-1.
 */
package com.torvatec.psdz.util;

import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.util.HashMap;
import java.util.Map;

public class Int2IntMap {

	private Map mMap;

	public Int2IntMap() {
		mMap = new HashMap();
	}

	/**
	 * Throws instead of returning a default when the key is absent.
	 */
	public int get(int pIndex) {
		Object obj = mMap.get(new Integer(pIndex));
		if (obj == null)
			throw new PSdZStateException("L_2_3", 2, "No value stored at this index.", -1);
		return ((Integer) obj).intValue();
	}

	public boolean isSet(int pIndex) {
		Object obj = mMap.get(new Integer(pIndex));
		if (obj == null)
			return false;
		return true;
	}

	public void put(int pIndex, int pValue) {
		mMap.put(new Integer(pIndex), new Integer(pValue));
	}

	/**
	 * The array length is the entry count, and index i must hold key i. Keys {0,1,2} give a
	 * length-3 array; keys {0,2} or {1,2} give size 2 but lack key 1 or key 0, so the call throws.
	 */
	public int[] getAsArray() {
		int n = mMap.size();
		int[] result = new int[n];
		for (int i = 0; i < n; i++) {
			if (isSet(i)) {
				result[i] = get(i);
			} else {
				throw new PSdZStateException("C_2_3", 3, "Found hole in int2int map.", -1);
			}
		}
		return result;
	}

	/**
	 * Returns the live backing map, whose keys and values are Integer objects.
	 */
	public Map getMap() {
		return mMap;
	}

	public void clear() {
		mMap.clear();
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Int2IntMap))
			return false;
		Int2IntMap b = (Int2IntMap) o;
		return mMap.equals(b.mMap);
	}

	public int hashCode() {
		return mMap.hashCode();
	}
}
