/*
 * Holds regular expressions for special XML file names.
 */
package com.torvatec.psdz.core.common.constants;

public final class FileNamePattern {

	/* XML: special patterns */
	public static final String XMLFILENAME_PATTERN_SWESEQ = "sweseq_[0-9a-zA-Z]{8}\\.xml";

	/**
	 * Requires a lowercase letter first, then lowercase letters, digits or underscores.
	 */
	public static final String XMLFILENAME_PATTERN_BLUMAP = "blumap_[a-z][a-z0-9_]*\\.xml";

	private FileNamePattern() {
	}

}
