/*
 * Holds shared coding constants; the private constructor blocks instantiation.
 */
package com.torvatec.psdz.coding.common;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;

public final class CodingConstants {
    private CodingConstants() {
    }

    /**
     * A CAFD id with every numeric part set to all ones.
     */
    public static final SGBMID DEFAULT_CAF_ID = new SGBMID(ProcessClass.PC_CAFD, 0xFFFFFFFFL, 0xFF, 0xFF, 0xFF);
}
