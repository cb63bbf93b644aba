package com.torvatec.psdz.core.common.constants;

/**
 * List of file names used by PSdZ-Core. Please use names following the
 * convention adopted by the rest of this class. Each file name should also
 * have an explicit comment.
 *
 */
public final class FileNames {

	/** File name for the SWID map */
	public static final String XMLFILE_SWIDMAP = "fcfnlist.xml";
	/** File name for the BLMAP file */
	public static final String XMLFILE_BLMAP = "blmap.xml";
	/** Filename used for the Brref.xml. */
	public static final String XMLFILE_BRREF = "brref.xml";
	/** Filename used for the swisref.xml. */
	public static final String XMLFILE_SWISREF = "swisref.xml";
	/** File name for the CVN file */
	public static final String XMLFILE_CVN_POSITIONS = "cvnpos.xml";
	/** File name for the MAP2BaseName file */
	public static final String XMLFILE_MAP2BASENAME = "map2basename.xml";
	/** File name for the CSEQ xml file */
	public static final String XMLFILE_CSEQ = "cseq.xml";
	/** File name for the FSEQ xml file */
	public static final String XMLFILE_FSEQ = "fseq.xml";
	/** File name for the TaskExtensions */
	public static final String XMLFILE_TASKEXTENSION = "taskextensions.xml";
	/** File name for the delayed reset file */
	public static final String XMLFILE_DELAYEDRESET = "delayedReset.xml";
	/** Filename for gwtbSeq.xml */
	public static final String XMLFILE_GWTBSEQ = "gwtbseq.xml";
	/** File name of the IDBackup. */
	public static final String ID_BACKUP_BAK_FILENAME = "IDBackup.bak";
	/** File name used for the secOC_BP.xml. */
	public static final String XMLFILE_SECOC_BP = "secOC_BP.xml";

	/**
	 * Only holds constants. These are compile-time constants, so other classes copy the values
	 * into their own class files, and changing a value means recompiling them.
	 */
	private FileNames() {
	}

}
