package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Static helpers for converting IStufen to and from strings and directory names.
 */
public final class IStufen {

    private static final Logger sLogger = LoggerFactory.create();

    private IStufen() {
    }

    /**
     * Gets a readable representation of the specified IStufe.
     * 
     * @param pIStufen a collection with IStufen to return as Strings
     * @return a Set with the string visualization of the IStufen.
     */
    public static Set<String> getAsStrings(Collection<IStufe> pIStufen) {
        // Collects into a set, so IStufen with equal toString output collapse into one entry and
        // order is lost.
        Set<String> result = new HashSet<>();
        for (IStufe iStufe : pIStufen) {
            result.add(iStufe.toString());
        }
        return result;
    }

    /**
     * Generate List of IStufe from String Array, which typically comes from a call to
     * {@link #getAsStrings(Collection)}. Entries that cannot be parsed are skipped.
     */
    public static List<IStufe> parseIStufen(String[] pIStufen) {
        List<IStufe> result = new ArrayList<>();
        for (String aPi : pIStufen) {
            try {
                IStufe istufe = IStufe.valueOf(aPi);
                result.add(istufe);
            } catch (IllegalArgumentException e) {
                sLogger.warn("Could not parse IStufe " + aPi, e);
            }
        }
        return result;
    }

    /**
     * Returns null when the name is shorter than 9 characters or cannot be parsed, so callers must
     * check for null.
     */
    private static IStufe parseDirNameToIStufe(String pMainSeries, String pDirName) {
        IStufe istufe;
        if (pDirName.length() < 9) {
            // we can ignore the directory name, is too short
            istufe = null;
        } else {
            try {
                if (pDirName.startsWith(pMainSeries) && pDirName.length() >= 14) {
                    istufe = IStufe.valueOf(pDirName.substring(0, 14));
                } else {
                    istufe = IStufe.valueOf(pMainSeries + "-" + pDirName.substring(0, 9));
                }
            } catch (IllegalArgumentException e) {
                sLogger.warn("Could not parse IStufe " + pDirName, e);
                istufe = null;
            }
        }
        return istufe;
    }

    /**
     * Retrieves a set of all istufen from a given series path.
     * 
     * @param seriesDir the series path in the file system.
     * @param mainSeries the Main series whose directories shall be analyzed.
     * @param pRetainOnlyThese the IStufen to retain.
     * @return a set of all IStufen of a directory, or the empty list if the first path points to
     *         nothing.
     */
    public static Set<IStufe> getAllIStufenFromParentDir(File seriesDir, String mainSeries, Collection<IStufe> pRetainOnlyThese) {
        Set<IStufe> retVal = new HashSet<>();
        File[] listFiles = seriesDir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read. This yields
        // an empty set rather than an exception.
        if (listFiles == null) {
            return retVal;
        }
        for (File listFile : listFiles) {
            String name = listFile.getName();
            IStufe istufe = parseDirNameToIStufe(mainSeries, name);
            if (istufe != null && pRetainOnlyThese.contains(istufe)) {
                retVal.add(istufe);
            }
        }
        return retVal;
    }
}
