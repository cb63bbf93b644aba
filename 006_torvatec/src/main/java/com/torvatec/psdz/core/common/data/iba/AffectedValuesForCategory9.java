package com.torvatec.psdz.core.common.data.iba;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The criterion values (crit val) that, found in another FP category, are also placed under
 * category 9 by {@link FpUpdater}. The values are read once from the system property
 * {@value #PROPERTY} (comma separated); without it the set is empty and FpUpdater leaves category
 * 9 unchanged.
 */
public final class AffectedValuesForCategory9 {

	public static final String PROPERTY = "psdz.fp.affectedValuesForCategory9";

	private static final Set<String> VALUES = read();

	private AffectedValuesForCategory9() {
	}

	private static Set<String> read() {
		Set<String> values = new LinkedHashSet<>();
		String configured = System.getProperty(PROPERTY);
		if (configured != null) {
			for (String value : configured.split(",")) {
				if (!value.trim().isEmpty()) {
					values.add(value.trim());
				}
			}
		}
		return Collections.unmodifiableSet(values);
	}

	public static boolean containsValue(String pValue) {
		return pValue != null && VALUES.contains(pValue.trim());
	}

	public static Set<String> getValues() {
		return VALUES;
	}
}
