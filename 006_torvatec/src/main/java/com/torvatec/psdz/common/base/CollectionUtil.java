/*
 * Converts an object array into a new mutable list of strings through String.valueOf, so null
 * elements become "null" and a null array yields an empty list.
 */
package com.torvatec.psdz.common.base;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtil {
	private CollectionUtil() {
	}

	public static List<String> asStringList(Object[] pObjectArray) {
		List<String> result = new ArrayList<String>();

		if (pObjectArray == null) {
			return result;
		}

		for (Object element : pObjectArray) {
			result.add(String.valueOf(element));
		}

		return result;
	}
}
