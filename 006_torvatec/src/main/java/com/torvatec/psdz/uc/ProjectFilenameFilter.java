package com.torvatec.psdz.uc;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the project directory of an I-Stufe: "F020-17-07-500" is the project "F020_17_07_500",
 * in any case.
 */
public class ProjectFilenameFilter implements FilenameFilter {

	private final String mProjectName;

	public ProjectFilenameFilter(String pIStufe) {
		this.mProjectName = pIStufe.replace('-', '_');
	}

	@Override
	public boolean accept(File pDir, String pName) {
		return pName.equalsIgnoreCase(mProjectName) && new File(pDir, pName).isDirectory();
	}
}
