/*
 * Assigns groups of MimeType values to the relative directory that a file of that type goes to
 * during import, and also defines a few file-name fragments and suffixes. Each group is a private
 * static HashMap built once when the class loads. Its public getter hands out a fresh HashMap
 * copy, so callers can add or remove entries without changing the shared tables. Paths under swe
 * and mapping have no leading separator, while the ODX paths start with Files.SEPARATOR_CHAR. A
 * MimeType that is in no group has no entry, and a get on the returned copy yields null for it.
 */
package com.torvatec.psdz.pdx.access.constants;

import com.torvatec.psdz.common.base.file.Files;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.Immutable;

/**
 * List with file names and paths for import.
 *
 */
@Immutable
public final class FileNamesAndPathsForImport {

    public static final String KIS_JAR = "kis.jar";
    /**
     * Directory name followed by the separator, whereas SECURITY below has the separator in front.
     */
    public static final String KISWB2 = "kiswb" + Files.SEPARATOR_CHAR;
    public static final String JAR = ".jar";
    public static final String ZIP = ".zip";
    public static final String BIN = "bin";
    public static final String USE_THIS_VERSION2 = "USE_THIS_VERSION";
    public static final String SECURITY = Files.SEPARATOR_CHAR + "security";
    /**
     * Both template prefixes end in a dot, so an extension appended after them completes the name,
     * e.g. TEMPLATE_GLOBAL + "xml" gives "template_global.xml".
     */
    public static final String TEMPLATE_GLOBAL = "template_global.";
    public static final String TEMPLATE_LOCAL = "template_local.";

    // Constructor is hidden
    private FileNamesAndPathsForImport() {
        // Nothing to do
    }

    /**
     * Binary (BSW) software types: each maps to swe plus a lowercase folder taken from the first
     * part of its MimeType name, e.g. BINBTLD ("BTLD/BSW") goes to swe/btld. MSR variants such as
     * MTBTLD are not keys here.
     */
    private static final Map<MimeType, String> BIN_SWE_MIME_TYPES_TO_PATH = new HashMap<MimeType, String>() {

        private static final long serialVersionUID = 1L;

        {
            put(MimeType.BINBTLD, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "btld");
            put(MimeType.BINBLUP, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "blup");
            put(MimeType.BINSWFL, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "swfl");
            put(MimeType.BINSWFK, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "swfk");
            put(MimeType.BINSWFF, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "swff");
            put(MimeType.BINTLRT, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "tlrt");
            put(MimeType.BINTPRG, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "tprg");
            put(MimeType.BINFLSL, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "flsl");
            put(MimeType.BINFLUP, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "flup");
            put(MimeType.BINIBAD, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "ibad");
        }
    };

    /**
     * The delta and null-delta variants of a type share one folder, so BTLD_DELTA and
     * BTLD_NULLDELTA both give swe/btld, which is the same folder as BINBTLD in the binary map.
     */
    private static final Map<MimeType, String> DELTA_MIME_TYPES_TO_PATH = new HashMap<MimeType, String>() {

        private static final long serialVersionUID = 1L;

        {
            put(MimeType.BTLD_DELTA, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "btld");
            put(MimeType.SWFL_DELTA, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "swfl");
            put(MimeType.SWFK_DELTA, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "swfk");
            put(MimeType.IBAD_DELTA, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "ibad");
            put(MimeType.BTLD_NULLDELTA, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "btld");
            put(MimeType.SWFL_NULLDELTA, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "swfl");
            put(MimeType.SWFK_NULLDELTA, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "swfk");
            put(MimeType.IBAD_NULLDELTA, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "ibad");

        }
    };

    private static final Map<MimeType, String> MAPPING_MIME_TYPES_TO_PATH = new HashMap<MimeType, String>() {

        private static final long serialVersionUID = 1L;

        {
            // Every mapping type gives the same value, the mapping name plus a trailing separator,
            // so the type does not select a subfolder.
            put(MimeType.MTBRREF, DirectoryNames.MAPPING_NAME + Files.SEPARATOR_CHAR);
            put(MimeType.MTSWISREF, DirectoryNames.MAPPING_NAME + Files.SEPARATOR_CHAR);
            put(MimeType.MTBREF_OLD, DirectoryNames.MAPPING_NAME + Files.SEPARATOR_CHAR);
            put(MimeType.MTSWID, DirectoryNames.MAPPING_NAME + Files.SEPARATOR_CHAR);
            put(MimeType.MTBLMAP, DirectoryNames.MAPPING_NAME + Files.SEPARATOR_CHAR);
            put(MimeType.MTSECOCBP, DirectoryNames.MAPPING_NAME + Files.SEPARATOR_CHAR);
            put(MimeType.MTDELAYEDRESET, DirectoryNames.MAPPING_NAME + Files.SEPARATOR_CHAR);
        }
    };

    private static final Map<MimeType, String> ODX_C_ODX_M_MIME_TYPES_TO_PATH = new HashMap<MimeType, String>() {

        private static final long serialVersionUID = 1L;

        {
            // Unlike the swe and mapping values, ODX paths begin with the separator, e.g.
            // "/odx/src/odx-c" when the separator is '/'. The two types in this map get separate
            // odx-c and odx-m folders.
            put(MimeType.MTODXC, Files.SEPARATOR_CHAR + "odx" + Files.SEPARATOR_CHAR + "src" + Files.SEPARATOR_CHAR
                + "odx-c");
            put(MimeType.ODX_MULTIPLE_ECU_JOBS, Files.SEPARATOR_CHAR + "odx" + Files.SEPARATOR_CHAR + "src"
                + Files.SEPARATOR_CHAR + "odx-m");
        }
    };

    private static final Map<MimeType, String> ODX_D_MIME_TYPES_TO_PATH = new HashMap<MimeType, String>() {

        private static final long serialVersionUID = 1L;

        {
            put(MimeType.MTODXD, Files.SEPARATOR_CHAR + "odx" + Files.SEPARATOR_CHAR + "src" + Files.SEPARATOR_CHAR
                + "odx-d");
        }
    };

    private static final Map<MimeType, String> ODX_F_MIME_TYPES_TO_PATH = new HashMap<MimeType, String>() {

        private static final long serialVersionUID = 1L;

        {
            put(MimeType.ODX_FLASH, Files.SEPARATOR_CHAR + "odx" + Files.SEPARATOR_CHAR + "src" + Files.SEPARATOR_CHAR
                + "odx-f");
        }
    };

    private static final Map<MimeType, String> SWE_MIME_TYPES_TO_PATH = new HashMap<MimeType, String>() {

        private static final long serialVersionUID = 1L;

        {
            // The folder names here, cafd and gwtb, are not taken from the MimeType names
            // "CAF/XML" and "GWTB/BIN".
            put(MimeType.MTCAF, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "cafd");
            put(MimeType.GATEWAYTABLE_BINARY, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "gwtb");
        }
    };

    private static final Map<MimeType, String> FA_FP_MIME_TYPES_TO_PATH = new HashMap<MimeType, String>() {

        private static final long serialVersionUID = 1L;

        {
            put(MimeType.FA2FP_MAPPING, DirectoryNames.SWE_PLAIN + Files.SEPARATOR_CHAR + "fafp");
        }
    };

    
    public static Map<MimeType, String> getFaFpMimeTypesToPath() {
        // The copy constructor builds a new map on each call, so changes to the result never reach
        // FA_FP_MIME_TYPES_TO_PATH; the String values are immutable.
        return new HashMap<>(FA_FP_MIME_TYPES_TO_PATH);
    }

    public static Map<MimeType, String> getBinSweMimeTypesToPath() {
        return new HashMap<>(BIN_SWE_MIME_TYPES_TO_PATH);
    }

    public static Map<MimeType, String> getDeltaMimeTypesToPath() {
        return new HashMap<>(DELTA_MIME_TYPES_TO_PATH);
    }

    public static Map<MimeType, String> getMappingMimeTypesToPath() {
        return new HashMap<>(MAPPING_MIME_TYPES_TO_PATH);
    }

    public static Map<MimeType, String> getOdxCOdxMMimeTypesToPath() {
        return new HashMap<>(ODX_C_ODX_M_MIME_TYPES_TO_PATH);
    }

    public static Map<MimeType, String> getOdxDMimeTypesToPath() {
        return new HashMap<>(ODX_D_MIME_TYPES_TO_PATH);
    }

    public static Map<MimeType, String> getOdxFMimeTypesToPath() {
        return new HashMap<>(ODX_F_MIME_TYPES_TO_PATH);
    }

    public static Map<MimeType, String> getSweMimeTypesToPath() {
        return new HashMap<>(SWE_MIME_TYPES_TO_PATH);
    }

}
