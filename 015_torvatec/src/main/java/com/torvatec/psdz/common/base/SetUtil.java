package com.torvatec.psdz.common.base;

import java.util.Set;

/**
 * Class with utility methods to handle Java {@link Set} objects.
 * 
 *
 */
public final class SetUtil {

	private SetUtil() {
		// utility constructor
	}

	/**
	 * Returns a human readable String representation of a given {@link Set} object.
	 * 
	 * @param inputSet
	 * @return
	 * @example <code>[2J, 67J, ]</code></br>
	 *          <code>[]</code></br>
	 *
	 */
	public static <T> String setToString(Set<T> inputSet) {
		// Each element is followed by ", ", the last too: "[2J, 67J, ]"; null and empty sets give
		// "[]".
		StringBuilder stringFromSet = new StringBuilder();
		stringFromSet.append("[");
		if (inputSet != null && !inputSet.isEmpty()) {
			for (T element : inputSet) {
				stringFromSet.append(element.toString());
				stringFromSet.append(", ");
			}
		}
		stringFromSet.append("]");
		return stringFromSet.toString();
	}
}
