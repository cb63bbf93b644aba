package com.torvatec.psdz.core.common.util;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility class to offer basic functionality for types like {@code SGBMID}.
 * 
 */
public final class SgbmidListUtil {

    private SgbmidListUtil () {
        // empty default constructor
    }

    /**
     * Creates a string representation of a {@link List} of {@link SGBMID}s
     * using their hex string representation.
     * 
     * @param pSgbmidList to be considered
     * @return A human readable string of the {@link SGBMID}s inside the
     *         provided {@code pSgbmidList}.
     */
    public static String createReadableSgbmidList ( final List<SGBMID> pSgbmidList ) {
        final List<String> sgbmidListReadable = new ArrayList<String>();
        // A null list or a null element throws NullPointerException. An empty list gives "[]", and
        // two entries give "[hex1, hex2]".
        for (final SGBMID sgbmid : pSgbmidList) {
            sgbmidListReadable.add(sgbmid.toHexString());
        }
        return Arrays.toString(sgbmidListReadable.toArray());
    }
}
