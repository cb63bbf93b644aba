package com.torvatec.psdz.pdx.access.constants;

/**
 * Defines the available MIME types.
 */
public enum MimeType {

	/**
	 * Each constant carries its type string. parse compares case-insensitively, so strings must
	 * stay distinct ignoring case, or the earlier declared constant wins.
	 */
	MTBRREF("BRREF/XML"), //$NON-NLS-1$
	MTBREF_OLD("BREF/XML"), //$NON-NLS-1$
	MTBLMAP("BLMAP/XML"), //$NON-NLS-1$

	KIS("KIS/JAR"), //$NON-NLS-1$
	KIS_WB("KISWB/ZIP"), //$NON-NLS-1$
	KIS_WB_OLD("KIS/WB"), //$NON-NLS-1$
	MTSYSJOBS("SYSJOBS/JAR"), //$NON-NLS-1$

	MTKEYS("KEYS/XML"),  //$NON-NLS-1$
	MTPEM("KEYS/PEM"), //$NON-NLS-1$

	FA2FP_MAPPING("FAFP/XML"), //$NON-NLS-1$
	// Mapping files
	MTZBMAP("ZBMAP/XML"), //$NON-NLS-1$
	MTHWELMAP("HWELMAP/XML"), //$NON-NLS-1$
	MTBTLDMAP("BTLDMAP/XML"), //$NON-NLS-1$
	MTCAFDMAP("CAFDMAP/XML"), //$NON-NLS-1$
	MTTYPNRMAP("TYPNRMAP/XML"), //$NON-NLS-1$
	// Container files
	MTCAF("CAF/XML"), //$NON-NLS-1$

	// ECU Flash files
	MTBTLD("BTLD/MSR"), //$NON-NLS-1$
	/**
	 * Flash kinds come as MSR/BSW pairs. Only the BSW members appear in mBinSweMimeTypesToPath.
	 */
	BINBTLD("BTLD/BSW"), //$NON-NLS-1$
	MTBLUP("BLUP/MSR"), //$NON-NLS-1$
	BINBLUP("BLUP/BSW"), //$NON-NLS-1$

	MTISTREF("ISTUFENREF/XML"), //$NON-NLS-1$

	MTSWFL("SWFL/MSR"), //$NON-NLS-1$
	BINSWFL("SWFL/BSW"), //$NON-NLS-1$
	MTSWFK("SWFK/MSR"), //$NON-NLS-1$
	BINSWFK("SWFK/BSW"), //$NON-NLS-1$
	MTSWFF("SWFF/MSR"), //$NON-NLS-1$
	BINSWFF("SWFF/BSW"), //$NON-NLS-1$
	MTSWPF("SWPF/MSR"), //$NON-NLS-1$
	BINSWPF("SWPF/BSW"), //$NON-NLS-1$
	MTSWID("FCFNLIST/XML"), //$NON-NLS-1$

	JAVA_JOBS_ARCHIVE("APPLICATION/X-JAVA-ARCHIVE"), //$NON-NLS-1$

	MTTLRT("TLRT/MSR"), //$NON-NLS-1$
	BINTLRT("TLRT/BSW"), //$NON-NLS-1$
	MTTPRG("TPRG/MSR"), //$NON-NLS-1$
	BINTPRG("TPRG/BSW"), //$NON-NLS-1$
	BINFLSL("FLSL/BSW"), //$NON-NLS-1$
	MTFLSL("FLSL/MSR"), //$NON-NLS-1$

	BINFLUP("FLUP/BSW"), //$NON-NLS-1$
	MTFLUP("FLUP/MSR"), //$NON-NLS-1$

	BINIBAD("IBAD/BSW"), //$NON-NLS-1$
	MTIBAD("IBAD/MSR"), //$NON-NLS-1$

	SECURITY_CERTIFICATE_X_X509_CA("APPLICATION/X-X509-CA-CERT"), //$NON-NLS-1$

	MTODXC("ODX-C/ODX-C"), //$NON-NLS-1$
	MTODXD("ODX-D/ODX-D"), //$NON-NLS-1$
	ODX_MULTIPLE_ECU_JOBS("ODX-M/ODX-M"), //$NON-NLS-1$
	ODX_VEHICLE_INFO_SPEC("ODX-V/ODX-V"), //$NON-NLS-1$
	ODX_FLASH("ODX-F/ODX-F"), //$NON-NLS-1$

	SEQUENCE("SEQUENCE/XML"),  //$NON-NLS-1$
	BOOTLOADER_UPDATER_MAP("BLUPMAP/XML"),  //$NON-NLS-1$
	TASKEXTENSIONS_CONFIG("TASKEXTENSIONS/XML"), //$NON-NLS-1$
	MAP2LOGICALLINKBASENAME("MAP2BASENAME/XML"), //$NON-NLS-1$
	CVN_POS("CVNPOS/XML"), //$NON-NLS-1$
	GATEWAYTABLE_BINARY("GWTB/BIN"), //$NON-NLS-1$
	CODING_JOBS("CODINGJOBS/XML"),
	PACKLISTE("PDPL/XML"), //$NON-NLS-1$
	APPLICATION_MSEXCEL("APPLICATION/MSEXCEL"), //$NON-NLS-1$

	APPLICATION_ZIP("APPLICATION/ZIP"), //$NON-NLS-1$
	APPLICATION_XML("APPLICATION/XML"), //$NON-NLS-1$

	SVT_XML("SVT/XML"),

	TEXT_PLAIN("TEXT/PLAIN"),

	;

	/**
	 * SEP is the platform separator, so on Windows PAODXC becomes "odx/src\odx-c". PAJAJO appends
	 * "/java-jobs" with '/' on every platform.
	 */
	public static final String SEP = System.getProperty("file.separator"); //$NON-NLS-1$
	public static final String ODXSRC = "odx/src"; //$NON-NLS-1$
	public static final String PAODXC = ODXSRC + SEP + "odx-c"; //$NON-NLS-1$
	public static final String PAODXD = ODXSRC + SEP + "odx-d"; //$NON-NLS-1$
	public static final String PAJAJO = PAODXD + "/java-jobs"; //$NON-NLS-1$
	public static final String PAMEJ = ODXSRC + SEP + "odx-m"; //$NON-NLS-1$
	public static final String PAODXV = ODXSRC + SEP + "odx-v"; //$NON-NLS-1$
	public static final String PAODXF = ODXSRC + SEP + "odx-f"; //$NON-NLS-1$

	private String mName;

	MimeType(String pString) {
		mName = pString;
	}

	public String getName() {
		return mName;
	}

	/**
	 * This is a linear scan over all constants. A null or unknown string throws
	 * IllegalArgumentException, because equalsIgnoreCase(null) is false.
	 */
	public static MimeType parse(String pString) {
		for (MimeType currMimeType : MimeType.values())
			if (currMimeType.getName().equalsIgnoreCase(pString))
				return currMimeType;
		throw new IllegalArgumentException("Unknown mime type: " + pString); //$NON-NLS-1$
	}

	/**
	 * True if "MSR" occurs anywhere in the type string. For example, MTSWFL "SWFL/MSR" is true and
	 * BINSWFL "SWFL/BSW" is false. A null argument throws NullPointerException.
	 */
	public static boolean isMSR(MimeType pMimeType) {
		String stringWithExtension = pMimeType.getName();
		if (stringWithExtension.contains("MSR"))
			return true;
		return false;
	}
}
