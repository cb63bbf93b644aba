/*
 * Builds relative directory names and paths by joining plain names with Files.SEPARATOR_CHAR, so
 * each composite value follows from the simpler names declared before it. Constants named
 * *_PREFIX, and PSDAMASE, end in the separator so a file name can be appended directly. SWE_PATH
 * and PSDZDATA_MAINSERIES do not end in the separator. PROCESS_CLASS_TO_PATH is filled once in a
 * static block and gives every ProcessClass constant a directory name.
 */
package com.torvatec.psdz.pdx.access.constants;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.common.base.file.Files;

import java.util.HashMap;
import java.util.Map;

/**
 * Class holding the directory names.
 */
public final class DirectoryNames {

    public static final String TEMP = "temp"; //$NON-NLS-1$

    /**
     * Path relative to TEMP; LOCAL_TEMPLATE_FILES and TEMP_IMPORTEDCONTAINERS both sit one level
     * below it.
     */
    public static final String LOCAL_TEMPLATE_FILES = TEMP + Files.SEPARATOR_CHAR + "localTemplateFiles"; //$NON-NLS-1$

    public static final String TEMP_IMPORTEDCONTAINERS = TEMP + Files.SEPARATOR_CHAR + "importedContainers"; //$NON-NLS-1$

    public static final String PSDZDATA = "psdzdata"; //$NON-NLS-1$

    /** "psdzdata" followed by the separator, like the other *_PREFIX constants. */
    public static final String PSDZ_PREFIX = PSDZDATA + Files.SEPARATOR_CHAR;

    public static final String SWE_PLAIN = "swe"; //$NON-NLS-1$

    public static final String SWE_PATH = PSDZDATA + Files.SEPARATOR_CHAR + SWE_PLAIN;

    public static final Map<ProcessClass, String> PROCESS_CLASS_TO_PATH;
    static {
        // Anonymous HashMap subclass filled in its instance initializer; the serialVersionUID is
        // declared because HashMap is Serializable.
        Map<ProcessClass, String> map = new HashMap<ProcessClass, String>() {
            private static final long serialVersionUID = 1929706532034765945L;

            {
                for (ProcessClass pc : ProcessClass.values()) {
                    // The directory name is the key's toString lowercased, so a constant whose
                    // toString is "ABC" maps to "abc".
                    put(pc, pc.toString().toLowerCase());
                }
            }
        };
        PROCESS_CLASS_TO_PATH = map;
    }

    public static final String MAINSERIES = "mainseries"; //$NON-NLS-1$

    public static final String MAPPING_NAME = "mapping"; // $NON-NLS-1$

    /**
     * MAPPING_PREFIX and PSDAMASE end with the separator, while PSDZDATA_MAINSERIES is the same
     * main-series path without it.
     */
    public static final String MAPPING_PREFIX = PSDZDATA + Files.SEPARATOR_CHAR + MAPPING_NAME + Files.SEPARATOR_CHAR;
    public static final String PSDAMASE = PSDZDATA + Files.SEPARATOR_CHAR + MAINSERIES + Files.SEPARATOR_CHAR;
    public static final String PSDZDATA_MAINSERIES = PSDZDATA + Files.SEPARATOR_CHAR + MAINSERIES;

    /**
     * ODXDIST and ODXSRC are not placed under PSDZDATA, unlike the *_PREFIX constants.
     */
    public static final String ODXDIST = "odx" + Files.SEPARATOR_CHAR + "dist"; //$NON-NLS-1$//$NON-NLS-2$

    public static final String ODXSRC = "odx" + Files.SEPARATOR_CHAR + "src"; //$NON-NLS-1$//$NON-NLS-2$

    public static final String SECURITY_PREFIX = PSDZDATA + Files.SEPARATOR_CHAR + "security" + Files.SEPARATOR_CHAR; //$NON-NLS-1$

    public static final String EXT_LIBS = "extLibs"; //$NON-NLS-1$
    public static final String EXTLIB_PREFIX = PSDZDATA + Files.SEPARATOR_CHAR + EXT_LIBS + Files.SEPARATOR_CHAR;

    public static final String KISWB = "kiswb";

    public static final String KISWB_PREFIX = PSDZDATA + Files.SEPARATOR_CHAR + KISWB + Files.SEPARATOR_CHAR;

    public static final String BLUMAP_DIR_NAME = "blumaps"; //$NON-NLS-1$

    // Constructor is hidden
    private DirectoryNames() {
        // Nothing to do
    }

}
