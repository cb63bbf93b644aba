package com.torvatec.psdz.uc;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts BLUMap files ("blumap_" prefix, case-insensitive), optionally
 * restricted to a given base variant.
 */
public class BLUMapFilenameFilter implements FilenameFilter {

	private String mBasevariant = null;

	public BLUMapFilenameFilter() {
	}

	public BLUMapFilenameFilter(String pBasevariant) {
		this.mBasevariant = pBasevariant;
	}

	@Override
	public boolean accept(File pDir, String pName) {
		StringBuilder filePrefix = new StringBuilder("blumap_");
		// With no base variant only the prefix must match; with "F020", names must start with
		// "blumap_f020", in any case.
		filePrefix.append(mBasevariant == null ? "" : mBasevariant.toLowerCase());
		return pName.toLowerCase().startsWith(filePrefix.toString());
	}
}
