package com.torvatec.psdz.core.common.data.iba;

import com.torvatec.psdz.api.data.Baureihenverbund;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells whether the vehicle order (FP) of a main series needs the IBA adjustments of
 * {@link FpUpdater}. The affected main series are named, comma separated, by the system property
 * {@value #AFFECTED_PROPERTY}; none are affected by default.
 */
public final class IbaFpInspector {

	static final String AFFECTED_PROPERTY = "psdz.iba.affectedBaureihenverbuende";

	private IbaFpInspector() {
	}

	public static boolean isBaureihenverbundAffected(Baureihenverbund pBaureihenverbund) {
		Set<String> affected = new HashSet<>(Arrays.asList(System.getProperty(AFFECTED_PROPERTY, "").split("\\s*,\\s*")));
		return affected.contains(pBaureihenverbund.toString());
	}
}
