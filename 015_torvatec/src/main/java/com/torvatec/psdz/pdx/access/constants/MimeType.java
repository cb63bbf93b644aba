/*
 * Enumerates the data types known to the import, each carrying a name string of the form
 * "KIND/FORMAT". parse turns such a string back into a constant by a case-insensitive search. The
 * static predicates classify a constant by its name text, by a fixed set of constants, or together
 * with a file name.
 */
package com.torvatec.psdz.pdx.access.constants;

import javax.annotation.Nonnull;

/**
 * List of the known mime types (=data types)
 */
public enum MimeType {
    /**
     * These name strings are the texts that parse matches and isMSR inspects.
     */
    MTBRREF("BRREF/XML"),
    MTSWISREF("SWISREF/XML"),
    MTBREF_OLD("BREF/XML"),
    MTBLMAP("BLMAP/XML"),
    KIS("KIS/JAR"),
    KIS_WB("KISWB/ZIP"),
    KIS_WB_OLD("KIS/WB"),
    MTSYSJOBS("SYSJOBS/JAR"),
    MTKEYS("KEYS/XML"),
    MTPEM("KEYS/PEM"),
    FA2FP_MAPPING("FAFP/XML"),
    MTZBMAP("ZBMAP/XML"),
    MTHWELMAP("HWELMAP/XML"),
    MTBTLDMAP("BTLDMAP/XML"),
    MTCAFDMAP("CAFDMAP/XML"),
    MTTYPNRMAP("TYPNRMAP/XML"),
    MTCAF("CAF/XML"),
    MTBTLD("BTLD/MSR"),
    BINBTLD("BTLD/BSW"),
    MTBLUP("BLUP/MSR"),
    BINBLUP("BLUP/BSW"),
    MTISTREF("ISTUFENREF/XML"),
    MTSWFL("SWFL/MSR"),
    BINSWFL("SWFL/BSW"),
    MTSWFK("SWFK/MSR"),
    BINSWFK("SWFK/BSW"),
    MTSWFF("SWFF/MSR"),
    BINSWFF("SWFF/BSW"),
    MTSWID("FCFNLIST/XML"),
    JAVA_JOBS_ARCHIVE("APPLICATION/X-JAVA-ARCHIVE"),
    MTTLRT("TLRT/MSR"),
    BINTLRT("TLRT/BSW"),
    MTTPRG("TPRG/MSR"),
    BINTPRG("TPRG/BSW"),
    BINFLSL("FLSL/BSW"),
    MTFLSL("FLSL/MSR"),
    BINFLUP("FLUP/BSW"),
    MTFLUP("FLUP/MSR"),
    BINIBAD("IBAD/BSW"),
    MTIBAD("IBAD/MSR"),
    SECURITY_CERTIFICATE_X_X509_CA("APPLICATION/X-X509-CA-CERT"),
    MTODXC("ODX-C/ODX-C"),
    MTODXD("ODX-D/ODX-D"),
    ODX_MULTIPLE_ECU_JOBS("ODX-M/ODX-M"),
    ODX_VEHICLE_INFO_SPEC("ODX-V/ODX-V"),
    ODX_FLASH("ODX-F/ODX-F"),
    SEQUENCE("SEQUENCE/XML"),
    BOOTLOADER_UPDATER_MAP("BLUPMAP/XML"),
    TASKEXTENSIONS_CONFIG("TASKEXTENSIONS/XML"),
    MAP2LOGICALLINKBASENAME("MAP2BASENAME/XML"),
    CVN_POS("CVNPOS/XML"),
    GATEWAYTABLE_BINARY("GWTB/BIN"),
    CODING_JOBS("CODINGJOBS/XML"),
    PACKLISTE("PDPL/XML"),
    APPLICATION_MSEXCEL("APPLICATION/MSEXCEL"),
    APPLICATION_ZIP("APPLICATION/ZIP"),
    APPLICATION_XML("APPLICATION/XML"),
    SVT_XML("SVT/XML"),
    TEXT_PLAIN("TEXT/PLAIN"),
    DELTAMAP_XML("DELTAMAP/XML"),
    BTLD_DELTA("BTLD/DELTA"),
    SWFL_DELTA("SWFL/DELTA"),
    SWFK_DELTA("SWFK/DELTA"),
    IBAD_DELTA("IBAD/DELTA"),
    BTLD_NULLDELTA("BTLD/NULLDELTA"),
    SWFL_NULLDELTA("SWFL/NULLDELTA"),
    SWFK_NULLDELTA("SWFK/NULLDELTA"),
    IBAD_NULLDELTA("IBAD/NULLDELTA"),
    CAFCVN_XML("CAFCVN/XML"),
    MTSECOCBP("SECOC_BP/XML"),
    MTDELAYEDRESET("DELAYEDRESET/XML"),;

    /**
     * Set only by the constructor; getName, parse and isMSR all read it.
     */
    private String mName; // NOSONAR

    /**
     * Constructor
     */
    private MimeType(String pName) {
        mName = pName;
    }

    public String getName() {
        return mName;
    }

    /**
     * @param pName
     * @return
     * @throws IllegalArgumentException
     */
    public static MimeType parse(@Nonnull String pName) throws IllegalArgumentException {
        // Scans values() in declaration order and returns the first constant whose name equals
        // pName ignoring case, so "btld/bsw" yields BINBTLD.
        for (MimeType mimeType : MimeType.values()) {
            if (mimeType.getName().equalsIgnoreCase(pName)) {
                return mimeType;
            }
        }
        // Reached for any text that matches no name, including null, because equalsIgnoreCase
        // returns false for a null argument.
        throw new IllegalArgumentException("Unknown mime type: " + pName);
    }

    /**
     * @param pMimeType
     * @return true if it is an MSR mime type
     */
    public static boolean isMSR(@Nonnull MimeType pMimeType) {
        String stringWithExtension = pMimeType.getName();
        // Case-sensitive substring test on the whole name: "BTLD/MSR" gives true, "BTLD/BSW" gives
        // false, and a lower-case "msr" would not match.
        if (stringWithExtension.contains("MSR")) {
            return true;
        }
        return false;
    }

    /**
     * @param pMimeType
     * @return <code> true</code> if the mimetype is related to an L4 mapping
     */
    public static boolean isL4Mapping(@Nonnull MimeType pMimeType) {
        // Identity comparison is enough because enum constants are singletons; only these five map
        // types count as L4 mappings.
        return (pMimeType == MimeType.MTCAFDMAP) || (pMimeType == MimeType.MTTYPNRMAP)
            || (pMimeType == MimeType.MTZBMAP) || (pMimeType == MimeType.MTHWELMAP)
            || (pMimeType == MimeType.MTBTLDMAP);
    }

    /**
     * @param pMimeType
     * @param pFileName file name
     * @return <code> true</code> if is a KIS knowledge base in the format as present
     */
    public static boolean isKisWissensbasis(@Nonnull MimeType pMimeType,
        @Nonnull String pFileName) {
        // KIS_WB and KIS_WB_OLD qualify whatever the file name is. KIS qualifies only when the
        // file name contains ".zip" somewhere, case-sensitively, so "kis.zip" gives true while
        // "kis.jar" and "KIS.ZIP" give false.
        return (pMimeType == MimeType.KIS_WB)
            || (pMimeType == MimeType.KIS_WB_OLD)
            || ((pMimeType == MimeType.KIS) && (pFileName.indexOf(FileNamesAndPathsForImport.ZIP)
                > -1));
    }
}
